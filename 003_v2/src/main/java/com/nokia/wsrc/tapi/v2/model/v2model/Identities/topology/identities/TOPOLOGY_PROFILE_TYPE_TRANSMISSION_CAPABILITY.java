package com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities;

/**
 * topology type qualifier identities defining a dedicated topology profile type.
 *
 */

@SuppressWarnings("squid:S1214")
public interface TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY extends TapiTopologyTopologyProfileType {
}
