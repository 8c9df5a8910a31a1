/*
 * Declares read access below the topology level: a node by topology and node uuid, one owned node
 * edge point addressed by topology, node and edge point uuid, and that edge point's inter-domain
 * plug id. Only the node lookup declares InvalidUuidException; the two edge point calls declare no
 * checked exception.
 */
package com.nokia.wsrc.tapi.v2.topology.service;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;

/**
 * This interface contains various functions
 * used to retrieve Topology node related details.
 *
 */
public interface I_TopologyNodeReterivalService {

	public TapiTopologyNode getTapiTopologyNode(String topologyUuid, String nodeUuid,
			TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException;

	public TapiTopologyNodeOwnedNodeEdgePoint getTapiOwnedNodeEdgePoint(String aInUuid, String nodeUuid,
			String ownedNodeEdgePointUuid, TapiObjectDepthEnumType aInDepthDetails);

	public TapiTopologyInterDomainPlugIdPac getInterDomainPlugId(String uuid, String nodeUuid,
			String ownedNodeEdgePointUuid, TapiObjectDepthEnumType aInDepthEnum);

}
