/*
 * Holds the single topology profile type identity and maps a string to it. The constant keeps its
 * bare name and its "tapi-topology:"-prefixed name, and lookups compare the input against both.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * topology type qualifier in topology service.
 *
 */

@SuppressWarnings("squid:S1214")
public class TapiTopologyTopologyProfileType_Identities {
	private static final String PREFIX = "tapi-topology";

	private static class TapiTopologyTopologyProfileTypeImpl implements TapiTopologyTopologyProfileType {
		private final String name;
		private final String prefixedName;

		private TapiTopologyTopologyProfileTypeImpl(String name) {
			this.name = name;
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
		 * Jackson writes the identity as this one string rather than as an object.
		 */
		@JsonValue
		public String toString() {
			return getDefaultNameRepresentation();
		}
	}

	private TapiTopologyTopologyProfileType_Identities() {
	}

	public static final TapiTopologyTopologyProfileType TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY = new TapiTopologyTopologyProfileTypeImpl(
			"TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY");

	/**
	 * Matches either spelling, e.g. "TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY" or
	 * "tapi-topology:TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY"; any other string, and null,
	 * returns null because equals with a null argument is false.
	 */
	public static TapiTopologyTopologyProfileType getValue(String name) {
		if (!TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY.getName().equals(name) &&
				!TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY.getPrefixedName().equals(name))
			return null;
		else
			return TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY;
	}

	public static TapiTopologyTopologyProfileType valueOf(String name) {
		return getValue(name);
	}
}
