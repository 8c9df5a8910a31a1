/*
 * Defines a fixed set of capacity-unit identities as shared constants and looks them up by string.
 * Each constant stores a bare name and a name qualified by the common "tapi-common" prefix. A
 * static map indexes every constant under both forms, so either spelling resolves to the same
 * instance. Static initialisers run in textual order, so the constants must be declared before the
 * list that gathers them, and the list before the block that builds the map.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TapiCommonCapacityUnit_Identities {
	private static final String PREFIX = "tapi-common";

	private TapiCommonCapacityUnit_Identities() {
	}

	/**
	 * The identities are singletons, so callers can compare them with ==. Each one is created only
	 * here, because the constructor is private.
	 */
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_Hz = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_Hz");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_GHz = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_GHz");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_KBPS = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_KBPS");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_MBPS = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_MBPS");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_GB = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_GB");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_THz = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_THz");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_MB = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_MB");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_TB = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_TB");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_KB = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_KB");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_TBPS = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_TBPS");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_GBPS = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_GBPS");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_BPS = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_BPS");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_KHz = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_KHz");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_MHz = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_MHz");
	public static final TapiCommonCapacityUnit CAPACITY_UNIT_B = new TapiCommonCapacityUnitImpl("CAPACITY_UNIT_B");

	private static class TapiCommonCapacityUnitImpl implements TapiCommonCapacityUnit {
		private final String name;
		private final String prefixedName;

		private TapiCommonCapacityUnitImpl(String name) {
			this.name = name;
			// The qualified name is computed once at construction, for example "CAPACITY_UNIT_GB"
			// becomes "tapi-common:CAPACITY_UNIT_GB".
			this.prefixedName = PREFIX + ":" + name;
		}

		@Override
		public String getPrefix() {
			return PREFIX;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getPrefixedName() {
			return prefixedName;
		}

		@Override
		@JsonValue
		public String toString() {
			return getDefaultNameRepresentation();
		}

	}

	/**
	 * Any new constant must also be added here, or getIdentities and the lookup methods will not
	 * see it.
	 */
	private static final List<TapiCommonCapacityUnit> list = 
			Arrays.asList(CAPACITY_UNIT_Hz, CAPACITY_UNIT_GHz, CAPACITY_UNIT_KBPS, CAPACITY_UNIT_MBPS, CAPACITY_UNIT_GB, 
					CAPACITY_UNIT_THz, CAPACITY_UNIT_MB, CAPACITY_UNIT_TB, CAPACITY_UNIT_KB, 
					CAPACITY_UNIT_TBPS, CAPACITY_UNIT_GBPS, CAPACITY_UNIT_BPS, CAPACITY_UNIT_KHz, 
					CAPACITY_UNIT_MHz, CAPACITY_UNIT_B);

	private static final Map<String, TapiCommonCapacityUnit> valuesMap;
	static {
		// There are 15 identities with two keys each, which gives 30 entries. That stays below 37,
		// the resize threshold of a 50-slot map at the default 0.75 load factor.
		Map<String, TapiCommonCapacityUnit> map = new HashMap<>(50);
		for (TapiCommonCapacityUnit identity : list) {
			map.put(identity.getName(), identity);
			map.put(identity.getPrefixedName(), identity);
		}
		valuesMap = map;
	}

	public static List<TapiCommonCapacityUnit> getIdentities() {
		return list;
	}

	public static TapiCommonCapacityUnit getValue(String name) {
		// Matching is exact and case-sensitive. It returns null for an unknown name or for null.
		return valuesMap.get(name);
	}

	/**
	 * @see #getValue(String)
	 */
	public static TapiCommonCapacityUnit valueOf(String name) {
		return getValue(name);
	}
}
