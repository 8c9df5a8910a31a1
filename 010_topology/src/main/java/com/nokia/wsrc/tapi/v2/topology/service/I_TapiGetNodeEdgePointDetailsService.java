/*
 * Declares the node edge point lookups: a bulk fetch for a list of nodes that returns a map of
 * lists, all edge points of one node, one edge point at a requested depth, the inter-domain plug
 * id for a termination point, and the wavelite mode details. The node-level methods take those
 * wavelite details as an input map.
 */
package com.nokia.wsrc.tapi.v2.topology.service;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiSapiDapiModel;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.WaveliteNe;

import java.util.List;
import java.util.Map;

public interface I_TapiGetNodeEdgePointDetailsService {
    Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>> getAllNodeEdgePointsDetails(List<String> nodeSubList,
                                                                                       TapiObjectDepthEnumType aInDepthEnum,
                                                                                       Map<String, WaveliteNe> aInWaveliteModeDetails,
                                                                                       Map<String, TapiSapiDapiModel> sapiDapi);

    /**
     * skipCepNepDetail chooses between two ways of building the result, as the implementation
     * below shows.
     */
    List<TapiTopologyNodeOwnedNodeEdgePoint> getAllNodeEdgePointsDetailsForNode(String uuid,
                                                                                 TapiObjectDepthEnumType aInDepthEnum,
                                                                                 Map<String, WaveliteNe> aInWaveliteModeDetails,
                                                                                 Map<String, TapiSapiDapiModel> sapiDapi,boolean skipCepNepDetail);

    TapiTopologyNodeOwnedNodeEdgePoint getNodeEdgePointDetails(String aInUuid,
                                                                TapiObjectDepthEnumType aInDepthEnum);

    TapiTopologyInterDomainPlugIdPac getInterDomainPlugId(String tpid, String layerrate, String nneType);
    
    /**
     * Produces the same Map<String, WaveliteNe> shape that the node-level methods accept as
     * aInWaveliteModeDetails.
     */
    Map<String, WaveliteNe> prepareWaveliteModeDetails(String nodeEdgePointuuid);
}
