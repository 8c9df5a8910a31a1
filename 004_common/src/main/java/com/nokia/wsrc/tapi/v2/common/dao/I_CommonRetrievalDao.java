/*
 * Read contract over TAPI context data: it returns the context and its service interface points,
 * either as detail shaped by a TapiObjectDepthEnumType or as reference lists. It also answers
 * node-level lookups, mapping a node id plus a name or a shelf, slot and port to tp and ftp
 * identifiers, and checks node connectivity.
 */
package com.nokia.wsrc.tapi.v2.common.dao;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;

import java.util.List;
import java.util.Map;

public interface I_CommonRetrievalDao {

    /**
     * The uuid lookup declares the checked InvalidUuidException, so every caller must catch or
     * rethrow it.
     */
    public TapiCommonContextServiceInterfacePoint getTapiCommonServiceInterfacePointDetail(
                                                                                           String siepUuid,
                                                                                           TapiObjectDepthEnumType listDepth) throws InvalidUuidException;

    public TapiCommonContext getTapiCommonTapiContextDetail(TapiObjectDepthEnumType listDepth,
                                                            List<String> includeChildren);

    public Map<String, String> getNodeDetails(int nodeId);

    public String getFtpIDFromPtpName(int nodeID, String name);

    public List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePointsRefList();

    public TapiCommonContext getTapiCommonTapiContextRef();

    public boolean isOTUConnectionPresent(int nodeId, String name);

    public boolean isImmediateServerConnection(int nodeId1, int nodeId2);

    public Map<String, String> getPsdModeOContainer(int nodeId);

    public List<String> getFtpIDListFromShelfSlotPort(int nodeId, String shelfNo, String slotNo,
                                                      String portNo);

    /**
     * Unlike the other node lookups, this takes the node id as a long, so int ids widen to it
     * implicitly.
     */
    public String getTpIDFromPtpName(long nodeId, String destinationTp);

}
