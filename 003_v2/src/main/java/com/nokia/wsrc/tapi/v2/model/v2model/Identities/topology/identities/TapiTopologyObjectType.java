package com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * possible types of topology object
 */

@SuppressWarnings("squid:S1214")
@Schema(
		example = "TOPOLOGY_OBJECT_TYPE_NODE",
		oneOf = {
				TopologyObjectTypeNode.class,
				TopologyObjectTypeNodeEdgePoint.class,
				TopologyObjectTypeLink.class,
				TopologyObjectTypeRule.class,
				TopologyObjectTypeNodeRuleGroup.class,
				TopologyObjectTypeInterRuleGroup.class,
				TopologyObjectTypeTopology.class,
				TopologyObjectTypeNetworkTopologyService.class
		})
public interface TapiTopologyObjectType extends TapiObjectType {
}
