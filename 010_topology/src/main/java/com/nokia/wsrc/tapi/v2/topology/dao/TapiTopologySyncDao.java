/*
 * Declares the persistence side of topology synchronisation: writing and updating lists of model
 * objects of a given element type, removing stale records by UUID list or by FDN list, and loading
 * existing link and node details into maps keyed by string.
 */
package com.nokia.wsrc.tapi.v2.topology.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNodeEdgePointModel;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNodeModel;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public interface TapiTopologySyncDao
{

    /**
     * Along with the objects and their element type, callers pass string-keyed maps of node edge
     * points, a per-key NEPs-per-node flag and a subnetwork-to-node mapping.
     */
    public void persistTopologyObjects(List<Object> tapiTopologyModelList,
            final ElementTypeEnum elementType,
            final Map<String, TapiNodeEdgePointModel> nodeEdgePoints,
            final Map<String, Boolean> isNepsPerNode, final Map<String, String> subnetworkVsNodes);


    public void updateTopologyObjects(List<Object> tapiTopologyModelList,
            final ElementTypeEnum elementType);


    /**
     * Only this removal method declares SQLException, so callers must handle database failures
     * from it themselves.
     */
    public void removeBulkStaleTapiObjects(final List<String> uuidList,
            final ElementTypeEnum elementType, final String parent) throws SQLException;


    public Map<String, TapiLinkUuidFdnMapper> getAllLinkDetails(final String tableName,
            final Map<String, Map<String, String>> userDefinedLabelMap,
            final ExecutorService executorService, final List<String> neIds);


    public Map<String, TapiNodeModel> getAllNodeDetails(String parentName, String tableName);


    public List<String> getListOfIdentifiers(ElementTypeEnum elementType, String parent);


    public void deleteTapiStaleRecordsList(List<String> fdnList);


    public HashMap<String, TapiLinkUuidFdnMapper> prepareLinkCache();


    public void updateNepUuidIdentifier();

}
