/*
 * Defines the fixed set of topology object type identities and resolves strings to them. Each
 * constant stores its bare name and its name prefixed with "tapi-topology:". A static list fixes
 * the set and its order. A map built from that list sends either spelling to the same shared
 * instance, so identities can be compared by reference.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * possible types of topology object
 */

@SuppressWarnings("squid:S1214")
public final class TapiTopologyObjectType_Identities {
	/**
	 * Shared by every identity here and placed before the colon in each prefixed name.
	 */
	private static final String PREFIX = "tapi-topology";

	private static class TapiTopologyObjectTypeImpl implements TapiTopologyObjectType {
		private final String name;
		private final String prefixedName;

		private TapiTopologyObjectTypeImpl(String name) {
			this.name = name;
			// Built once, e.g. "TOPOLOGY_OBJECT_TYPE_LINK" becomes
			// "tapi-topology:TOPOLOGY_OBJECT_TYPE_LINK".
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

		/**
		 * Jackson writes each identity as the single string this returns, not as an object with
		 * fields.
		 */
		@JsonValue
		public String toString() {
			return getDefaultNameRepresentation();
		}
	}

	private TapiTopologyObjectType_Identities() {
	}

	public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_LINK = new TapiTopologyObjectTypeImpl("TOPOLOGY_OBJECT_TYPE_LINK");
	public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_NETWORK_TOPOLOGY_SERVICE = new TapiTopologyObjectTypeImpl("TOPOLOGY_OBJECT_TYPE_NETWORK_TOPOLOGY_SERVICE");
	public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT = new TapiTopologyObjectTypeImpl("TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT");
	public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_RULE = new TapiTopologyObjectTypeImpl("TOPOLOGY_OBJECT_TYPE_RULE");
	public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_NODE = new TapiTopologyObjectTypeImpl("TOPOLOGY_OBJECT_TYPE_NODE");
	public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_NODE_RULE_GROUP = new TapiTopologyObjectTypeImpl("TOPOLOGY_OBJECT_TYPE_NODE_RULE_GROUP");
	public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_INTER_RULE_GROUP = new TapiTopologyObjectTypeImpl("TOPOLOGY_OBJECT_TYPE_INTER_RULE_GROUP");
	public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_TOPOLOGY = new TapiTopologyObjectTypeImpl("TOPOLOGY_OBJECT_TYPE_TOPOLOGY");

	/**
	 * Must stay below the constants, since static fields initialise in textual order and placing
	 * it earlier would store nulls; the list is fixed-size.
	 */
	private static final List<TapiTopologyObjectType> list =
			Arrays.asList(
					TOPOLOGY_OBJECT_TYPE_TOPOLOGY
					, TOPOLOGY_OBJECT_TYPE_NODE
					, TOPOLOGY_OBJECT_TYPE_LINK
					, TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT
					, TOPOLOGY_OBJECT_TYPE_RULE
					, TOPOLOGY_OBJECT_TYPE_NODE_RULE_GROUP
					, TOPOLOGY_OBJECT_TYPE_INTER_RULE_GROUP
					, TOPOLOGY_OBJECT_TYPE_NETWORK_TOPOLOGY_SERVICE);

	private static final Map<String, TapiTopologyObjectType> valuesMap = new HashMap<>();

	static {
		// Registers each identity under both spellings, so getValue accepts input with or without
		// the prefix.
		for (TapiTopologyObjectType id : list) {
			valuesMap.put(id.getName(), id);
			valuesMap.put(id.getPrefixedName(), id);
		}
	}

	public static List<TapiTopologyObjectType> getIdentities() {
		return list;
	}

	/**
	 * Unknown strings give null, as does null itself, because HashMap.get returns null for absent
	 * keys.
	 */
	public static TapiTopologyObjectType getValue(String name) {
		return valuesMap.get(name);
	}

	public static TapiTopologyObjectType valueOf(String name) {
		return getValue(name);
	}
}
