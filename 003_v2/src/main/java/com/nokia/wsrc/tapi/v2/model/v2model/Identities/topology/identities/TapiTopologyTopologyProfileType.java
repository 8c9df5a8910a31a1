package com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiProfileType;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * topology type qualifier in topology service.
 *
 */

@SuppressWarnings("squid:S1214")
@Schema(
		example = "TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY",
		oneOf = {
				TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY.class
		})
public interface TapiTopologyTopologyProfileType extends TapiProfileType {
}
