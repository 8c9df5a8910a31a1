/*
 * Declares lookups of a single topology node, of one node edge point owned by a node, and of that
 * edge point's inter-domain plug-id pack, each keyed by UUIDs and a requested object depth.
 */
package com.nokia.wsrc.tapi.v2.topology.dao;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;

public interface TopologyNodeReterivalDao
{

    public TapiTopologyNode getTapiTopologyNode(String topologyUuid, final String nodeUuid,
            final TapiObjectDepthEnumType objectDepth) throws InvalidUuidException;


    /**
     * Unlike the node lookup, neither edge point method declares InvalidUuidException, so a bad
     * UUID is not reported through a checked exception.
     */
    public TapiTopologyNodeOwnedNodeEdgePoint getTapiTopologyOwnedNodeEdgePoint(
            final String nodeUuid, final String nodeEdgePointUuid, final String topologyUuid,
            final TapiObjectDepthEnumType objectDepth);


    public TapiTopologyInterDomainPlugIdPac getInterDomainPlugId(final String nodeUuid,
            final String nodeEdgePointUuid, final String topologyUuid,
            final TapiObjectDepthEnumType objectDepth);


}
