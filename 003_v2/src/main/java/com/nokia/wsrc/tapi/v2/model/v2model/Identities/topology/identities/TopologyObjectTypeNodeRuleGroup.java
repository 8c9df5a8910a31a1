/*
 * Empty subtype of the topology object type, listed in its schema as
 * TOPOLOGY_OBJECT_TYPE_NODE_RULE_GROUP.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@SuppressWarnings("squid:S1214")
@Schema(name = "TOPOLOGY_OBJECT_TYPE_NODE_RULE_GROUP")
public interface TopologyObjectTypeNodeRuleGroup extends TapiTopologyObjectType {
}
