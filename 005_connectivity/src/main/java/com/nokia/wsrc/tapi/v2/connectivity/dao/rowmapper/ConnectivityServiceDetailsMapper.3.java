package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.ConnectivityServiceColumns;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiCepRefWrapper;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityServiceUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Registered only when the property tapiVersion is "Tapi251" or unset. With any other value, this
 * mapper bean does not exist.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceDetailsMapper {

    @Autowired
    private TapiConnectivityServiceUtil connServiceUtil;

    /**
     * Prepares the connectivity service end point for src2 terminations.
     * If the SIP UUID is "findsip", the SIP FDN and UUID are resolved through the caches.
     */
    private TapiConnectivityConnectivityServiceEndPoint prepareEndPoint3(Object[] attributes,
                                                                         Map<String, Map<String, String>> tpCache,
                                                                         Map<String, Map<String, String>> connectionCache,
                                                                         Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                                                         String spectrumWidth,
                                                                         TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier,
                                                                         String connectionName,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                                                         TapiObjectDepthEnumType aInDepthEnum,
                                                                         Map<String, String> lTpLayerRateMap,
                                                                         Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                                                         Map<String, String> sipFdnUuidCache,
                                                                         Map<String, TapiCepRefWrapper> cepCache) {

        // Every column is read by the ordinal of its ConnectivityServiceColumns constant, so the
        // row array must follow the enum's declaration order exactly. Reordering or inserting
        // constants shifts every read and write in this class.
        String serviceIntefacePointUuid = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3_UUID.ordinal()];
        String neid = (String) attributes[ConnectivityServiceColumns.srcNodeid2.ordinal()];
        String tpSlotinfo = (String) attributes[ConnectivityServiceColumns.src2tpslotinfo.ordinal()];
        String otsilist = (String) attributes[ConnectivityServiceColumns.src2tpOtsiList.ordinal()];
        String ptpnativename = (String) attributes[ConnectivityServiceColumns.src2ptpnativename.ordinal()];
        String effectiveRate = (String) attributes[ConnectivityServiceColumns.src2EFFECTIVERATE.ordinal()];
        // getLayerRate receives the end point's own effective rate together with the
        // connection-level effective rate and rate. The connection-level columns are the same for
        // all three end points.
        String connectionRate = (String) attributes[ConnectivityServiceColumns.connectionrate.ordinal()];
        String connectionEffectiverate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];

        // "findsip" in the UUID column, in any case, marks a SIP that has not been resolved yet.
        // Any other value, including null, is used as given and the FDN is taken from the row.
        if (serviceIntefacePointUuid != null && serviceIntefacePointUuid.equalsIgnoreCase("findsip")) {
            String sipFDN = connServiceUtil.buildCSEPFDN(
                    neid,
                    tpSlotinfo,
                    otsilist,
                    ptpnativename,
                    connServiceUtil.getLayerRate(effectiveRate, connectionEffectiverate, connectionRate));
            // When no FDN can be built, the FDN column is cleared in the row as well, so later
            // readers of the row see no SIP for this end point instead of a stale value.
            if (!StringUtils.hasText(sipFDN)) {
                attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3.ordinal()] = null;
                return null;
            }
            // The resolved FDN is written back into the shared row before the UUID lookup. If that
            // lookup then fails, the FDN column stays filled while the UUID column still holds
            // "findsip".
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3.ordinal()] = sipFDN;

            // A FDN with no entry in sipFdnUuidCache yields no end point, even though the FDN
            // itself was built.
            serviceIntefacePointUuid = sipFdnUuidCache.get(sipFDN);
            if (serviceIntefacePointUuid == null) {
                return null;
            }
            // Stored back so that the row carries the resolved UUID for any later use of the same
            // attributes.
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3_UUID.ordinal()] = serviceIntefacePointUuid;
        }

        String serviceIntefacePointFdn = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3.ordinal()];

        // Proceeds only with a real FDN. An FDN column that is blank, or that still holds the
        // "findsip" placeholder in any case, yields null.
        if (StringUtils.hasText(serviceIntefacePointFdn) && !serviceIntefacePointFdn.equalsIgnoreCase("findsip")) {
            String tpDirection = (String) attributes[ConnectivityServiceColumns.src2Tpdirection.ordinal()];
            String tpPortRole = (String) attributes[ConnectivityServiceColumns.src2_portrole.ordinal()];
            BigDecimal ctpId = (BigDecimal) attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()];
            BigDecimal eneCtpId = (BigDecimal) attributes[ConnectivityServiceColumns.SRC2ENETPID.ordinal()];
            String userlabel = (String) attributes[ConnectivityServiceColumns.srcnode2userlabel.ordinal()];
            BigDecimal nnetype = (BigDecimal) attributes[ConnectivityServiceColumns.SRCNODE2NNETYPE.ordinal()];
            BigDecimal ptpid = (BigDecimal) attributes[ConnectivityServiceColumns.SRC2PTPID.ordinal()];
            String adminState = (String) attributes[ConnectivityServiceColumns.src2_admin_state.ordinal()];
            BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
            // connectionCache is keyed by String.valueOf(connectionId), which is
            // BigDecimal.toString and may have an exponent (5E+2 gives "5E+2", not "500"). A null
            // id gives the key "null".
            Map<String, String> connectionParameters = connectionCache.get(String.valueOf(connectionId));

            String layerProtocol = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
            // A tributary slot is taken only when the layer protocol is exactly "ODU"
            // (case-sensitive) and the connection has parameters. This end point reads the A2
            // timeslot map; the other methods read Z1 and A1.
            String tributarySlot = "ODU".equals(layerProtocol) && connectionParameters != null ? connectionParameters.get("A2_Timeslot_Map") : null;

            // otuType is "" when the connection has no parameters, but null when the parameters
            // lack an "otutype" entry. Downstream code sees either.
            String otuType = connectionParameters != null ? connectionParameters.get("otutype") : "";
            String tributaryPortNumber = (String) attributes[ConnectivityServiceColumns.SRC2_REL_TIME_SLOT.ordinal()];

            // ctpId must be non-null here. The cache key uses toPlainString, which never has an
            // exponent: a value stored as 1E+3 gives the key "1000". The cache maps must be keyed
            // the same way.
            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = photoMediaEndPointCacheMap.get(ctpId.toPlainString());
            // effectiveRate must be non-null at this point. Only an OTSIGTUNNEL end point is given
            // an empty spec when the cache has none. For any other rate the spec passed on may be
            // null.
            if (effectiveRate.equalsIgnoreCase("OTSIGTUNNEL") && null == tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec) {
                tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
            }

            // The spec is settled before this call, so for OTSIGTUNNEL the populate step receives
            // the new empty spec rather than null. The caller's application identifier is replaced
            // by the returned one for this end point only.
            tapiPhotonicMediaApplicationIdentifier = populateTapiPhotonicMediaApplicationIdentifier(connectionParameters, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, tapiPhotonicMediaApplicationIdentifier, connectionId, connectionCache, lineModeProfileDataCache);
            // The two MCG cache maps may be null and then give no spec. photoMediaEndPointCacheMap
            // is read without a check, so it must be non-null.
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEndPointCache = mcEndPointCacheMap != null ? mcEndPointCacheMap.get(ctpId.toPlainString()) : null;
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEneEndPointCache = mcEneEndPointCacheMap != null ? mcEneEndPointCacheMap.get(ctpId.toPlainString()) : null;

            // The mutated row and all caches are passed on unchanged, so getServiceInterfacePoint
            // sees the FDN and UUID resolved above.
            return getServiceInterfacePoint(serviceIntefacePointFdn, tpDirection, tpPortRole, effectiveRate,
                    adminState, ctpId, ptpnativename, userlabel, nnetype, ptpid, serviceIntefacePointUuid,
                    tributarySlot, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, mcEndPointCache,
                    spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCache,
                    aInDepthEnum, lTpLayerRateMap, attributes, tpCache, tributaryPortNumber, otuType, cepCache,
                    eneCtpId, lineModeProfileDataCache, connectionParameters);
        }
        // Returned when the row has no usable SIP FDN for this end point.
        return null;
    }

    /**
     * Prepares the connectivity service end point for sink1 terminations.
     * If the SIP UUID is "findsip", the SIP FDN and UUID are resolved through the caches.
     */
    private TapiConnectivityConnectivityServiceEndPoint prepareEndPoint2(Object[] attributes,
                                                                         Map<String, Map<String, String>> tpCache,
                                                                         Map<String, Map<String, String>> connectionCache,
                                                                         Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                                                         String spectrumWidth,
                                                                         TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier,
                                                                         String connectionName,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                                                         TapiObjectDepthEnumType aInDepthEnum,
                                                                         Map<String, String> lTpLayerRateMap,
                                                                         Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                                                         Map<String, String> sipFdnUuidCache,
                                                                         Map<String, TapiCepRefWrapper> cepCache) {
        String serviceIntefacePointUuid = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2_UUID.ordinal()];
        String ptpnativename = (String) attributes[ConnectivityServiceColumns.sink1ptpnativename.ordinal()];
        String neid = (String) attributes[ConnectivityServiceColumns.sinkNodeid1.ordinal()];
        String tpSlotinfo = (String) attributes[ConnectivityServiceColumns.sink1tpslotinfo.ordinal()];
        String otsilist = (String) attributes[ConnectivityServiceColumns.sink1tpOtsiList.ordinal()];
        String effectiveRate = (String) attributes[ConnectivityServiceColumns.sink1EFFECTIVERATE.ordinal()];
        String connectionRate = (String) attributes[ConnectivityServiceColumns.connectionrate.ordinal()];
        String connectionEffectiverate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];

        // Same resolution as prepareEndPoint3, but it reads and writes the SERVICEINTERFACEPOINT2
        // columns and uses the sink1 node, slot, OTSi list, port and rate columns.
        if (serviceIntefacePointUuid != null && serviceIntefacePointUuid.equalsIgnoreCase("findsip")) {
            String sipFDN = connServiceUtil.buildCSEPFDN(
                    neid,
                    tpSlotinfo,
                    otsilist,
                    ptpnativename,
                    connServiceUtil.getLayerRate(effectiveRate, connectionEffectiverate, connectionRate));
            // Clears the sink1 FDN column so the row shows no SIP when none could be built.
            if (!StringUtils.hasText(sipFDN)) {
                attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2.ordinal()] = null;
                return null;
            }
            // Written before the UUID lookup, so a failed lookup leaves this FDN set and the UUID
            // column still "findsip".
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2.ordinal()] = sipFDN;

            serviceIntefacePointUuid = sipFdnUuidCache.get(sipFDN);
            if (serviceIntefacePointUuid == null) {
                return null;
            }
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2_UUID.ordinal()] = serviceIntefacePointUuid;
        }

        String serviceIntefacePointFdn = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2.ordinal()];

        if (StringUtils.hasText(serviceIntefacePointFdn) && !serviceIntefacePointFdn.equalsIgnoreCase("findsip")) {
            String tpDirection = (String) attributes[ConnectivityServiceColumns.sink1Tpdirection.ordinal()];
            String tpPortRole = (String) attributes[ConnectivityServiceColumns.sink1_portrole.ordinal()];
            BigDecimal ctpId = (BigDecimal) attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()];
            BigDecimal eneCtpId = (BigDecimal) attributes[ConnectivityServiceColumns.SINK1ENETPID.ordinal()];
            String userlabel = (String) attributes[ConnectivityServiceColumns.sinknode1userlabel.ordinal()];
            BigDecimal nnetype = (BigDecimal) attributes[ConnectivityServiceColumns.SINKNODE1NNETYPE.ordinal()];
            BigDecimal ptpid = (BigDecimal) attributes[ConnectivityServiceColumns.SINK1PTPID.ordinal()];
            String adminState = (String) attributes[ConnectivityServiceColumns.sink1_admin_state.ordinal()];
            BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];

            Map<String, String> connectionParameters = connectionCache.get(String.valueOf(connectionId));
            String tributaryPortNumber = (String) attributes[ConnectivityServiceColumns.SINK1_REL_TIME_SLOT.ordinal()];

            String layerProtocol = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
            // For ODU, the sink1 end point takes the Z1 timeslot map of the connection.
            String tributarySlot = "ODU".equals(layerProtocol) && connectionParameters != null ? connectionParameters.get("Z1_Timeslot_Map") : null;
            String otuType = connectionParameters != null ? connectionParameters.get("otutype") : "";

            // ctpId is SINKTPID1 here and must be non-null. Its plain-string form keys all three
            // spec caches.
            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = photoMediaEndPointCacheMap.get(ctpId.toPlainString());
            // effectiveRate is the sink1 rate and must be non-null. Only OTSIGTUNNEL gets an empty
            // spec when none is cached.
            if (effectiveRate.equalsIgnoreCase("OTSIGTUNNEL") && null == tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec) {
                tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
            }

            tapiPhotonicMediaApplicationIdentifier = populateTapiPhotonicMediaApplicationIdentifier(connectionParameters, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, tapiPhotonicMediaApplicationIdentifier, connectionId, connectionCache, lineModeProfileDataCache);
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEndPointCache = mcEndPointCacheMap != null ? mcEndPointCacheMap.get(ctpId.toPlainString()) : null;
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEneEndPointCache = mcEneEndPointCacheMap != null ? mcEneEndPointCacheMap.get(ctpId.toPlainString()) : null;
            return getServiceInterfacePoint(serviceIntefacePointFdn, tpDirection, tpPortRole, effectiveRate,
                    adminState, ctpId, ptpnativename, userlabel, nnetype, ptpid, serviceIntefacePointUuid,
                    tributarySlot, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, mcEndPointCache,
                    spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCache,
                    aInDepthEnum, lTpLayerRateMap, attributes, tpCache, tributaryPortNumber, otuType, cepCache,
                    eneCtpId, lineModeProfileDataCache, connectionParameters);
        }
        return null;
    }

    /**
     * Prepares the connectivity service end point for src1 terminations.
     * If the SIP UUID is "findsip", the SIP FDN and UUID are resolved through the caches.
     */
    private TapiConnectivityConnectivityServiceEndPoint prepareEndPoint1(Object[] attributes,
                                                                         Map<String, Map<String, String>> tpCache,
                                                                         Map<String, Map<String, String>> connectionCache,
                                                                         Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                                                         String spectrumWidth,
                                                                         TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier,
                                                                         String connectionName,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                                                         TapiObjectDepthEnumType aInDepthEnum,
                                                                         Map<String,String> lTpLayerRateMap,
                                                                         Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                                                         Map<String, String> sipFdnUuidCache,
                                                                         Map<String, TapiCepRefWrapper> cepCache) {

        String serviceIntefacePointUuid = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1_UUID.ordinal()];
        String ptpnativename = (String) attributes[ConnectivityServiceColumns.src1ptpnativename.ordinal()];
        String srcneid = (String) attributes[ConnectivityServiceColumns.srcNodeid1.ordinal()];
        String tpSlotinfo = (String) attributes[ConnectivityServiceColumns.src1tpslotinfo.ordinal()];
        String otsilist = (String) attributes[ConnectivityServiceColumns.src1tpOtsiList.ordinal()];
        String effectiveRate=(String)attributes[ConnectivityServiceColumns.src1EFFECTIVERATE.ordinal()];
        String connectionRate = (String) attributes[ConnectivityServiceColumns.connectionrate.ordinal()];
        String connectionEffectiverate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];

        // Same resolution as the other two methods, here on the SERVICEINTERFACEPOINT1 columns
        // with the src1 node, slot, OTSi list, port and rate columns.
        if (serviceIntefacePointUuid != null && serviceIntefacePointUuid.equalsIgnoreCase("findsip")) {
            String sipFDN = connServiceUtil.buildCSEPFDN(
                    srcneid,
                    tpSlotinfo,
                    otsilist,
                    ptpnativename,
                    connServiceUtil.getLayerRate(effectiveRate, connectionEffectiverate, connectionRate)
            );
            // Clears the src1 FDN column when no FDN can be built, so the row does not keep the
            // placeholder as a FDN.
            if (!StringUtils.hasText(sipFDN)) {
                attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1.ordinal()] = null;
                return null;
            }

            // Written before the UUID lookup, so a failed lookup leaves this FDN set and the UUID
            // column still "findsip".
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1.ordinal()] = sipFDN;

            serviceIntefacePointUuid = sipFdnUuidCache.get(sipFDN);
            if (serviceIntefacePointUuid == null) {
                return null;
            }
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1_UUID.ordinal()] = serviceIntefacePointUuid;
        }

        String serviceIntefacePointFdn = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1.ordinal()];

        if (StringUtils.hasText(serviceIntefacePointFdn) && !serviceIntefacePointFdn.equalsIgnoreCase("findsip")) {

            String tpDirection = (String) attributes[ConnectivityServiceColumns.src1Tpdirection.ordinal()];
            String tpPortRole = (String) attributes[ConnectivityServiceColumns.src1_portrole.ordinal()];
            BigDecimal ctpId = (BigDecimal) attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()];
            BigDecimal eneCtpId = (BigDecimal) attributes[ConnectivityServiceColumns.SRC1ENETPID.ordinal()];
            String userlabel = (String) attributes[ConnectivityServiceColumns.srcnode1userlabel.ordinal()];
            BigDecimal nnetype = (BigDecimal) attributes[ConnectivityServiceColumns.SRCNODE1NNETYPE.ordinal()];
            BigDecimal ptpid = (BigDecimal) attributes[ConnectivityServiceColumns.SRC1PTPID.ordinal()];
            String tributaryPortNumber = (String) attributes[ConnectivityServiceColumns.SRC1_REL_TIME_SLOT.ordinal()];
            String adminState = (String) attributes[ConnectivityServiceColumns.src1_admin_state.ordinal()];
            BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];

            Map<String, String> connectionParameters = connectionCache.get(String.valueOf(connectionId));
            String layerProtocol = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
            // For ODU, the src1 end point takes the A1 timeslot map of the connection.
            String tributarySlot = "ODU".equals(layerProtocol) && connectionParameters != null ? connectionParameters.get("A1_Timeslot_Map") : null;
            String otuType = connectionParameters != null ? connectionParameters.get("otutype") : "";

            // ctpId is SRCTPID1 here and must be non-null. Its plain-string form keys all three
            // spec caches.
            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = photoMediaEndPointCacheMap.get(ctpId.toPlainString());
            // effectiveRate is the src1 rate and must be non-null. Only OTSIGTUNNEL gets an empty
            // spec when none is cached.
            if (effectiveRate.equalsIgnoreCase("OTSIGTUNNEL") && null == tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec) {
                tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
            }

            tapiPhotonicMediaApplicationIdentifier = populateTapiPhotonicMediaApplicationIdentifier(connectionParameters, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, tapiPhotonicMediaApplicationIdentifier, connectionId, connectionCache, lineModeProfileDataCache);
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEndPointCache = mcEndPointCacheMap != null ? mcEndPointCacheMap.get(ctpId.toPlainString()) : null;
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEneEndPointCache = mcEneEndPointCacheMap != null ? mcEneEndPointCacheMap.get(ctpId.toPlainString()) : null;
            return getServiceInterfacePoint(serviceIntefacePointFdn, tpDirection, tpPortRole, effectiveRate,
                    adminState, ctpId, ptpnativename, userlabel, nnetype, ptpid, serviceIntefacePointUuid,
                    tributarySlot, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, mcEndPointCache,
                    spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCache,
                    aInDepthEnum, lTpLayerRateMap, attributes, tpCache, tributaryPortNumber, otuType, cepCache,
                    eneCtpId, lineModeProfileDataCache, connectionParameters);
        }

        return null;
    }

}
