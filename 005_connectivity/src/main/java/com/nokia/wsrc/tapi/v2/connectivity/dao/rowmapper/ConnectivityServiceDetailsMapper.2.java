package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.ConnectivityServiceColumns;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiCepRefWrapper;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityServiceUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCommonPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Active when tapiVersion is Tapi251 or the property is absent. It turns a connectivity service
 * row, an Object[] indexed by ConnectivityServiceColumns ordinals, into TAPI end points.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion",havingValue = "Tapi251",matchIfMissing = true)
public class ConnectivityServiceDetailsMapper {

    private static final Logger logger = LoggerFactory.getLogger(ConnectivityServiceDetailsMapper.class);

    /**
     * This map and the next translate an effective rate name into the signal type used as the
     * layer protocol qualifier.
     */
    @Resource
    @Qualifier("signalTypeDsrProperties")
    private Map<String, String> signalTypeDsrProperties;

    @Resource
    @Qualifier("signalTypeOduProperties")
    private Map<String, String> signalTypeOduProperties;

    @Autowired
    private TapiConnectivityServiceUtil connServiceUtil;

    private void prepareEndPointsList(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
                                      Object[] attributes,
                                      Map<String, Map<String, String>> tpCache,
                                      Map<String, Map<String, String>> connectionCache,
                                      Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                      Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                      Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                      TapiObjectDepthEnumType aInDepthEnum,
                                      Map<String, String> lTpLayerRateMap,
                                      Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                      Map<String, String> sipFdnUuidCache,
                                      Map<String, TapiCepRefWrapper> cepCache) {
        List<TapiConnectivityConnectivityServiceEndPoint> endPoints = new ArrayList<>();
        TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint
                connectivityserviceendpointLayerProtocolConstraint=null;
        // End points are built one depth step below the service, while the ODUFLEX branch below
        // checks the service depth.
        TapiObjectDepthEnumType lEndPointDepthEnum = aInDepthEnum.decrement();
        String serviceinterfacepointfdn1 = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1.ordinal()];
        String serviceinterfacepointfdn2 = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2.ordinal()];
        String serviceinterfacepointfdn3 = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3.ordinal()];
        String serviceinterfacepointfdn4 = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4.ordinal()];
        BigDecimal srctpId1 = (BigDecimal) attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()];
        BigDecimal sinktpId1 = (BigDecimal) attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()];

        BigDecimal srctpId2 = (BigDecimal) attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()];
        BigDecimal sinktpId2 = (BigDecimal) attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()];

        endPoints.add(prepareEndPoint(1, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        endPoints.add(prepareEndPoint(2, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        // End point 3 is built only when its source TP id is present and differs from the other
        // three TP ids, so a second source that repeats an existing TP adds nothing. When that
        // test fails, a SIP 3 FDN that is present and differs from SIP 1, 2 and 4 still admits end
        // point 3. The FDNs compared are the ones read above, before any builder runs.
        if (srctpId2 != null && !(srctpId2).equals(srctpId1) && !srctpId2.equals(sinktpId1) && !srctpId2.equals(sinktpId2)) {
            endPoints.add(prepareEndPoint(3, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        } else if (serviceinterfacepointfdn3 != null && !serviceinterfacepointfdn3.equals(serviceinterfacepointfdn1) && !serviceinterfacepointfdn3.equals(serviceinterfacepointfdn2) && !serviceinterfacepointfdn3.equals(serviceinterfacepointfdn4)) {
            endPoints.add(prepareEndPoint(3, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        }
        // End point 4 follows the same rule, using the second sink TP id first and the fourth SIP
        // FDN as the fallback.
        if (sinktpId2 != null && !(sinktpId2).equals(srctpId1) && !sinktpId2.equals(sinktpId1) && !sinktpId2.equals(srctpId2)) {
            endPoints.add(prepareEndPoint(4, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        } else if (serviceinterfacepointfdn4 != null && !serviceinterfacepointfdn4.equals(serviceinterfacepointfdn1) && !serviceinterfacepointfdn4.equals(serviceinterfacepointfdn2) && !serviceinterfacepointfdn4.equals(serviceinterfacepointfdn3)) {
            endPoints.add(prepareEndPoint(4, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        }
        // This removes every null, not just the first. A builder returns null when its SIP cannot
        // be resolved or when it logged an exception.
        endPoints.removeAll(Collections.singletonList(null));
        String protectionType = (String) attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
        // PROTECTIONTYPE holds an ordinal as text. A null or non-numeric value throws
        // NumberFormatException.
        TapiProtectionType value = TapiProtectionType.fromOrdinal(Integer.valueOf(protectionType));

        String connEffectiveRate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];
        String signalRate = "";
        // Rates starting with "ODU" are looked up in the ODU map and all others in the DSR map. An
        // unmapped rate is used as its own signal type. connEffectiveRate must be non-null.
        if (connEffectiveRate.startsWith("ODU")) {
            signalRate = signalTypeOduProperties.get(connEffectiveRate) != null ? signalTypeOduProperties.get(connEffectiveRate) : connEffectiveRate;
        } else {
            signalRate = signalTypeDsrProperties.get(connEffectiveRate) != null ? signalTypeDsrProperties.get(connEffectiveRate) : connEffectiveRate;
        }

        // Qualifiers are set here only for OPSB protection or ODUFLEX services. Other services
        // keep what the builders set.
        if (value.toString().equals("OPSB") || "ODUFLEX".equalsIgnoreCase(connEffectiveRate)){
            for (TapiConnectivityConnectivityServiceEndPoint endPoint : endPoints) {
                // "FE" maps to an empty qualifier instead of the signal type.
                if("FE".equals(signalRate)){
                    endPoint.setLayerProtocolQualifier("");
                }else {
                    endPoint.setLayerProtocolQualifier(signalRate);
                }
                // ODUFLEX end points get an ODU rate derived from the tributary slot count
                if("ODUFLEX".equalsIgnoreCase(connEffectiveRate)){
                    List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList = new ArrayList<>();
                    TapiDigitalOtnOduConnectivityServiceEndPointSpec oduConnectivityServiceEndPointSpec = new TapiDigitalOtnOduConnectivityServiceEndPointSpec();
                    // The service's own depth decides detail here, not the decremented end point
                    // depth. Above DEPTH_2 a common pac is attached, and only above DEPTH_3 does
                    // it carry an ODU rate.
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                        TapiDigitalOtnOduCsepCommonPac oduOduCsepCommonPac = new TapiDigitalOtnOduCsepCommonPac();
                        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_3)) {
                            String bandwidth = (String) attributes[(ConnectivityServiceColumns.tscount.ordinal())];
                            if (StringUtils.hasText(bandwidth)) {
                                BigDecimal connectionId = (BigDecimal) attributes[(ConnectivityServiceColumns.connectionid.ordinal())];
                                // Here the cache must hold an entry for the connection id, because
                                // the parameters are read without a null check.
                                Map<String, String> connectionParameters = connectionCache.get(String.valueOf(connectionId));
                                String isTributarySize = connectionParameters.get("is5gtributarysize");
                                // This is the rate per tributary slot. The 5G size applies only
                                // when the flag is exactly "true".
                                int slotSize = 1250000;
                                if(StringUtils.hasText(isTributarySize) && isTributarySize.equals("true")){
                                    slotSize = 5000000;
                                }
                                // Example: tscount "8" gives 8 * 1250000 = 10000000, or 40000000
                                // with 5G slots. This is int arithmetic, so counts above 1717 (or
                                // 429 with 5G slots) exceed the int range. A non-numeric count
                                // throws NumberFormatException, which is not caught in this
                                // method.
                                oduOduCsepCommonPac.setOduRate(Integer.parseInt(bandwidth) * slotSize);
                            }
                        }
                        oduConnectivityServiceEndPointSpec.setOduCsepCommonPac(oduOduCsepCommonPac);
                    }
                    connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
                    connectivityserviceendpointLayerProtocolConstraint.setOduConnectivityServiceEndPointSpec(oduConnectivityServiceEndPointSpec);
                    if(connectivityserviceendpointLayerProtocolConstraint.getOduConnectivityServiceEndPointSpec() != null) {
                        populateLayerProtocolConstraintAttribute(connectivityserviceendpointLayerProtocolConstraint,
                                connectivityserviceendpointLayerProtocolConstraintList, endPoint);
                    }
                }
            }
        }
        // Protection roles are applied after nulls are removed and before duplicates are merged.
        populateConnectivityServiceEndPointProtectionRole(attributes, endPoints, value);
        // The HashSet drops end points that the model's equals treats as the same. The stored list
        // then follows hash iteration order, not end point numbers 1 to 4.
        tapiConnectivityService.setEndPoint(new ArrayList<TapiConnectivityConnectivityServiceEndPoint>(new HashSet<TapiConnectivityConnectivityServiceEndPoint>(endPoints)));
    }

    /**
     * Dispatches on end point numbers 1 to 4; any other number returns null. The photonic
     * application identifier passed on is always null, and each builder derives its own.
     */
    private TapiConnectivityConnectivityServiceEndPoint prepareEndPoint(int endPointNumber, Object[] attributes,
                                                                        Map<String, Map<String, String>> tpCache,
                                                                        Map<String, Map<String, String>> connectionCache,
                                                                        Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                                                        Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                                                        Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                                                        TapiObjectDepthEnumType aInDepthEnum,
                                                                        Map<String, String> lTpLayerRateMap,
                                                                        Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                                                        Map<String, String> sipFdnUuidCache,
                                                                        Map<String, TapiCepRefWrapper> cepCache) {
        TapiConnectivityConnectivityServiceEndPoint endPoint = null;
        // Any failure in a builder is logged and turns into null, so one bad end point does not
        // abort the whole service. The caller strips the nulls.
        try{
            String spectrumWidth = (String) attributes[(ConnectivityServiceColumns.spectrumwidth.ordinal())];
            String connectionName = (String) attributes[(ConnectivityServiceColumns.connectionname.ordinal())];
            TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier=null;
            if(endPointNumber==1){
                endPoint = prepareEndPoint1(attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap, spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCacheMap, aInDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache);

            }else if(endPointNumber==2){
                endPoint = prepareEndPoint2(attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap, spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCacheMap,aInDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache);

            } else if (endPointNumber==3) {
                endPoint = prepareEndPoint3(attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap, spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCacheMap,aInDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache);
            }else if(endPointNumber==4){
                endPoint = prepareEndPoint4(attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap, spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCacheMap,aInDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache);
            }
        }catch(Exception e){
            logger.error("Exception while fetching end points for Connectivity Service:{}",e);
        }
        return endPoint;

    }

    /**
     * Builds the second sink end point from the sink-2 columns. It returns null when no SIP can be
     * resolved or the SIP FDN is blank. It may rewrite the SIP 4 columns in attributes, an array
     * the caller shares.
     */
    private TapiConnectivityConnectivityServiceEndPoint prepareEndPoint4(Object[] attributes,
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
        String serviceIntefacePointUuid = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4_UUID.ordinal()];
        String ptpnativename = (String) attributes[ConnectivityServiceColumns.sink2ptpnativename.ordinal()];
        String neid = (String) attributes[ConnectivityServiceColumns.sinkNodeid2.ordinal()];
        String otsilist = (String) attributes[ConnectivityServiceColumns.sink2tpOtsiList.ordinal()];
        String tpSlotinfo = (String) attributes[ConnectivityServiceColumns.sink2tpslotinfo.ordinal()];
        String effectiveRate = (String)attributes[ConnectivityServiceColumns.sink2EFFECTIVERATE.ordinal()];
        String connectionRate = (String)attributes[ConnectivityServiceColumns.connectionrate.ordinal()];
        // This is the service-wide effective rate. It is used with this end point's rate and the
        // connection rate to pick the layer rate.
        String connectionEffectiverate = (String) attributes[(ConnectivityServiceColumns.EFFECTIVERATE.ordinal())];

        // "findsip" in the UUID column means the SIP is resolved here. Its FDN is built from node
        // id, slot info, OTSi list, PTP native name and layer rate, then looked up in
        // sipFdnUuidCache.
        if (serviceIntefacePointUuid != null && serviceIntefacePointUuid.equalsIgnoreCase("findsip")) {
            String sipFDN = connServiceUtil.buildCSEPFDN(neid, tpSlotinfo, otsilist, ptpnativename, connServiceUtil.getLayerRate(effectiveRate, connectionEffectiverate, connectionRate));
            // A blank FDN clears SIP 4 in the shared row, so later readers of attributes see no
            // SIP, and the end point is dropped.
            if(!StringUtils.hasText(sipFDN)){
                attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4.ordinal()] = null;
                return null;
            }
            // The FDN is written back before the UUID lookup. If the lookup then misses, the row
            // keeps the resolved FDN while the UUID column still holds "findsip".
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4.ordinal()] = sipFDN;
            serviceIntefacePointUuid = sipFdnUuidCache.get(sipFDN);
            if(serviceIntefacePointUuid == null){
                return null;
            }
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4_UUID.ordinal()] = serviceIntefacePointUuid;
        }
        // The FDN is re-read from attributes so a value resolved above is used. A blank value or
        // the literal "findsip" yields no end point.
        String serviceIntefacePointFdn = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4.ordinal()];
        if (StringUtils.hasText(serviceIntefacePointFdn) && (!serviceIntefacePointFdn.equalsIgnoreCase("findsip"))) {
            String tpDirection = (String) attributes[ConnectivityServiceColumns.sink2Tpdirection.ordinal()];
            String tpPortRole = (String) attributes[ConnectivityServiceColumns.sink2_portrole.ordinal()];
            BigDecimal ctpId = (BigDecimal) attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()];
            BigDecimal eneCtpId = (BigDecimal) attributes[ConnectivityServiceColumns.SINK2ENETPID.ordinal()];
            String userlabel = (String) attributes[ConnectivityServiceColumns.sinknode2userlabel.ordinal()];
            BigDecimal nnetype = (BigDecimal) attributes[ConnectivityServiceColumns.SINKNODE2NNETYPE.ordinal()];
            BigDecimal ptpid = (BigDecimal) attributes[ConnectivityServiceColumns.SINK2PTPID.ordinal()];
            String adminState = (String) attributes[ConnectivityServiceColumns.sink2_admin_state.ordinal()];
            BigDecimal connectionId = (BigDecimal) attributes[(ConnectivityServiceColumns.connectionid.ordinal())];
            String tributaryPortNumber = (String) attributes[ConnectivityServiceColumns.SINK2_REL_TIME_SLOT.ordinal()];
            Map<String, String> connectionParameters = connectionCache.get(String.valueOf(connectionId));
            String layerProtocol = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
            // The tributary slot map applies only to the ODU layer protocol. It stays null when
            // the connection has no cached parameters.
            String tributarySlot = "ODU".equals(layerProtocol) && connectionParameters != null ? connectionParameters.get("Z2_Timeslot_Map") : null;
            // otuType defaults to empty, not null, when no parameters are cached.
            String otuType = connectionParameters != null ? connectionParameters.get("otutype") : "";
            // Cache keys are plain strings of the CTP id, e.g. a BigDecimal 1E+3 looks up "1000".
            // ctpId and this map must be non-null, whereas the two MC caches below may be null.
            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = photoMediaEndPointCacheMap.get(ctpId.toPlainString());
            // An OTSIGTUNNEL end point always gets an OTSiA spec, which is empty when the cache
            // had none. effectiveRate must be non-null here.
            if(effectiveRate.equalsIgnoreCase("OTSIGTUNNEL") && null == tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec) {
                    tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
            }
            tapiPhotonicMediaApplicationIdentifier = populateTapiPhotonicMediaApplicationIdentifier(connectionParameters,tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec,tapiPhotonicMediaApplicationIdentifier,connectionId,connectionCache,lineModeProfileDataCache);
            // Both MC lookups are keyed by ctpId. A null map yields no spec.
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEndPointCache = mcEndPointCacheMap != null ? mcEndPointCacheMap.get(ctpId.toPlainString()) : null;
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEneEndPointCache = mcEneEndPointCacheMap != null ? mcEneEndPointCacheMap.get(ctpId.toPlainString()) : null;
            return getServiceInterfacePoint(serviceIntefacePointFdn, tpDirection, tpPortRole, effectiveRate, adminState, ctpId, ptpnativename, userlabel, nnetype, ptpid, serviceIntefacePointUuid, tributarySlot, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, mcEndPointCache, spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCache, aInDepthEnum, lTpLayerRateMap, attributes, tpCache, tributaryPortNumber, otuType, cepCache, eneCtpId, lineModeProfileDataCache,connectionParameters);
        }
        return null;
    }

}
