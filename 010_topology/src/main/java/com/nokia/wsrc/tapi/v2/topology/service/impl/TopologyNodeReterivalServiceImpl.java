/*
 * Delegates node and owned edge point lookups one-to-one to TopologyNodeReterivalDao, keeping
 * argument order and adding no logic. Results, nulls and InvalidUuidException therefore all come
 * from the dao. The bean is named topologyNodeReterivalService and exists only when tapiVersion is
 * Tapi251 or unset.
 */
package com.nokia.wsrc.tapi.v2.topology.service.impl;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.topology.dao.TopologyNodeReterivalDao;
import com.nokia.wsrc.tapi.v2.topology.service.I_TopologyNodeReterivalService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

/**
 * This service implementation contains various functions
 * used to retrieve Topology node related details using the node dao.
 *
 */
@Service("topologyNodeReterivalService")
@ConditionalOnProperty(name="tapiVersion",havingValue = "Tapi251", matchIfMissing=true)
public class TopologyNodeReterivalServiceImpl implements I_TopologyNodeReterivalService{

	/**
	 * Sole collaborator; each method below is a single call on it.
	 */
	@Autowired
	private TopologyNodeReterivalDao topologyNodeReterivalDao;
	
	@Override
	public TapiTopologyNode getTapiTopologyNode(String topologyUuid,String nodeUuid, TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException {
		return topologyNodeReterivalDao.getTapiTopologyNode(topologyUuid,nodeUuid,aInDepthEnum);
	}

	/**
	 * Forwards to the dao's differently named getTapiTopologyOwnedNodeEdgePoint with the same four
	 * arguments; the depth is not checked here.
	 */
	@Override
	public TapiTopologyNodeOwnedNodeEdgePoint getTapiOwnedNodeEdgePoint(String uuid, String nodeUuid,
			String ownedNodeEdgePointUuid, TapiObjectDepthEnumType aInDepthEnum) {
		return topologyNodeReterivalDao.getTapiTopologyOwnedNodeEdgePoint(uuid,nodeUuid,ownedNodeEdgePointUuid,aInDepthEnum);
	}

	/**
	 * Addresses the edge point by its uuid path, whereas the edge point service's
	 * getInterDomainPlugId takes tpid, layerrate and nneType.
	 */
	@Override
	public TapiTopologyInterDomainPlugIdPac getInterDomainPlugId(String uuid, String nodeUuid,
			String ownedNodeEdgePointUuid, TapiObjectDepthEnumType aInDepthEnum) {
		return topologyNodeReterivalDao.getInterDomainPlugId(uuid, nodeUuid, ownedNodeEdgePointUuid, aInDepthEnum);
	}

}
