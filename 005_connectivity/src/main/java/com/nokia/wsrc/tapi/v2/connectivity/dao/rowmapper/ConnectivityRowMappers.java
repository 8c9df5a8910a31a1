package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.dao.rowmapper.CommonRowMappers;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.AbstractConnectionDetailsExtractor;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDaoImpl;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.TapiPhotonicMediaConnectivityServiceEndPointHandler;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityServiceUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPortRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTerminationState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnFecType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOtuConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOtuTtpPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaMediaChannelConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaMediaChannelPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.PhotonicLayerQualifier;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import jakarta.annotation.Resource;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.EnumUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * This bean exists only when tapiVersion is Tapi251 or the property is absent.
 */
@Repository("connectivityRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers {

    private static final Logger logger = LoggerFactory.getLogger(ConnectivityRowMappers.class);

    /**
     * Each map gives the layer protocol qualifier for a rate string. DSR and ODU are keyed by
     * effective rate; photonic media is keyed by layer rate name or effective rate.
     */
    @Resource @Qualifier("signalTypeDsrProperties") private Map<String, String> signalTypeDsrProperties;
    @Resource @Qualifier("signalTypeOduProperties") private Map<String, String> signalTypeOduProperties;
    @Resource @Qualifier("signalTypePhotonicMediaProperties") private Map<String, String> signalTypePhotonicMediaProperties;
    @Resource @Qualifier("tapiCapacityRateProperties") private Map<String, String> tapiCapacityRateProperties;
    @Autowired private ConnectionDaoImpl connectiondaoimpl;
    @Qualifier("primaryNamedParameterJdbcTemplate") @Autowired protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")  @Autowired private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
    @Autowired private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    @Autowired private TapiConnectionUtil tapiConnectionUtil;
    @Autowired private CommonRowMappers commonRowMappers;
    @Autowired private ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper;
    @Autowired AbstractConnectionDetailsExtractor connectionDetailsExtractor;
    @Autowired private TapiConnectivityServiceUtil connServiceUtil;
    @Autowired
    TapiCepNepRowMapper tapiCepNepRowMapper;
    private List<String> getProtectionType = Arrays.asList(new String[]{"PROTECTED", "OPSA", "SNCP", "OMSP", "ESNCP",
            "SNC_I", "SNC_N", "SNC_NC", "SNCP_N", "OLP"});
    private String protectionForEndPointsQuery = null;
    private String protectionForEndPointsYcableQuery = null;
    private String updateEndPointOfEneQuery = null;
    @Autowired private TapiPhotonicMediaConnectivityServiceEndPointHandler tapiPhotonicMediaConnectivityServiceEndPointHandler;
    @Autowired private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;

    /**
     * Returns a mapper for connection endpoints. A null layerrate means the layer rate is read per
     * row from the "layerrate" column. topoUuid is stamped on every client node edge point. Depth
     * above DEPTH_1 is needed for names, client edge points and media channel details.
     */
    public RowMapper<TapiConnectivityCeplistConnectionEndPoint> getTapiConnectivityConnectionEndPointByIdRowMapper(String layerrate,String topoUuid, TapiObjectDepthEnumType aInDepthEnum) {
        return new RowMapper<TapiConnectivityCeplistConnectionEndPoint>() {

            @Override
            public TapiConnectivityCeplistConnectionEndPoint mapRow(ResultSet rs, int rownum) throws SQLException {
                TapiConnectivityCeplistConnectionEndPoint tapiConnectivityConnectionEndPoint = new TapiConnectivityCeplistConnectionEndPoint();
                String lpq = null;
                HashMap<String, String> cacheForPhotonicMediaMap = null;
                String layerRateName = layerrate == null ? rs.getString("layerrate") : layerrate;
                TapiCommonLayerProtocolName tapiCommonLayerProtocolName = tapiCepNepRowMapper.getTapiCommonLayerProtocolName(layerRateName);
                String layerProtocol = tapiCommonLayerProtocolName.name();
                String effectiverate = ((String)rs.getString("EFFECTIVERATE"));
                // A DSR or OCHT rate is replaced by the connection's rate only when that column is
                // non-null; otherwise the generic rate stays and drives the qualifier lookups
                // below.
                if( ("DSR".equals(effectiverate) || "OCHT".equals(effectiverate)) && rs.getString("connectioneffectiverate") != null){
                    // prefer the connection's effective rate over the generic DSR/OCHT rate
                    effectiverate = rs.getString("connectioneffectiverate");
                }

                if (layerProtocol.equalsIgnoreCase("dsr")){
                    // The qualifier is set only when the map yields text; an unknown or null rate
                    // leaves it unset.
                    lpq = effectiverate != null ? signalTypeDsrProperties.get(effectiverate) : null;
                    if(StringUtils.hasText(lpq)) {
                        tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(lpq);
                    }
                }
                else if (layerProtocol.equalsIgnoreCase("DIGITAL_OTN") ) {
                    tapiCepNepRowMapper.prepareConnectionEndPointTributaryDetails(tapiConnectivityConnectionEndPoint, rs.getString("TPID"), rs.getInt("RELATIVETIMESLOT"), rs.getString("neType"), effectiverate, aInDepthEnum);
                    // An exact OTSiMCA match takes its qualifier from the photonic media map,
                    // keyed by the upper-cased layer rate name, even though its protocol is
                    // DIGITAL_OTN. Tributary details above are still prepared for it.
                    if(layerRateName.equals("OTSiMCA")){
                        lpq = signalTypePhotonicMediaProperties.get(((String)layerRateName).toUpperCase());
                        if(StringUtils.hasText(lpq)) {
                            tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(lpq);
                        }
                    } else {
                        // ODU qualifiers are keyed by effective rate, whereas the OTSiMCA lookup
                        // above is keyed by layer rate name.
                        lpq = effectiverate != null ? signalTypeOduProperties.get(effectiverate) : null;
                    if(StringUtils.hasText(lpq)) {
                        tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(lpq);
                        }
                    }
                }
                else if (layerProtocol.equalsIgnoreCase("PHOTONIC_MEDIA") ) {
                    String photonicLayerQualifierValue = null;
                    // OMS, MC and OCH set this flag and so skip the generic photonic property step
                    // below. OTS and any other rate leave it false, so OTS gets both its own
                    // properties and the generic ones.
                    Boolean mcFlag = false;
                    //Prepare PhotonicMediaMediaPropertiesPac for OMS , OTS, MC and OCH  on connection endpoint
                    if("OMS".equals(layerRateName) && EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerRateName) ) {
                        photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
                        tapiCepNepRowMapper.prepareOMSPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint, rs.getString("tpid"), rs.getString("actualeffectiverate"),cacheForPhotonicMediaMap,aInDepthEnum);
                        mcFlag = true;
                    } else if("OTS".equals(layerRateName)&& EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerRateName) ) {
                        photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
                        prepareOTSPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint, rs.getString("TPID".toLowerCase(Locale.ENGLISH)), rs.getString("actualeffectiverate"),aInDepthEnum);
                    } else if(("MC".equals(layerRateName) || "OCH".equals(layerRateName)) && EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerRateName) ) {
                        photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
                        preparePhotonicMediaChannelPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint, rs.getString("tpid"),aInDepthEnum);
                        mcFlag = true;
                    } else {
                        // A null effective rate is not a valid enum name, so the qualifier stays
                        // null and is not set.
                        if(EnumUtils.isValidEnum(PhotonicLayerQualifier.class, effectiverate) ) {
                            photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(effectiverate);
                        }
                    }
                    if(!mcFlag){
                        // The cache exists only on the non-flagged path. That means wave key and
                        // phase encoding names are added only for OTS and unmatched photonic
                        // rates; OMS is handed the still-null cache.
                        cacheForPhotonicMediaMap = new HashMap<String,String>();
                        tapiCepNepRowMapper.preparePhotonicMediaPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint, rs.getString("tpid"),rs.getString("actualeffectiverate"),cacheForPhotonicMediaMap,aInDepthEnum);
                    }
                    // Unlike the DSR and ODU branches, any non-null mapped value is set here, an
                    // empty string included.
                    if(photonicLayerQualifierValue != null) {
                        if(logger.isInfoEnabled()) logger.info("Photonic Layer Qualifier:{} for effective rate:{}" ,photonicLayerQualifierValue ,effectiverate);
                        tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(photonicLayerQualifierValue);
                    }
                }

                if(tapiConnectivityConnectionEndPoint !=null) {

                    // UUID and CEP reference are filled only when no layer rate was supplied, i.e.
                    // when it was read from the row.
                    if(layerrate == null) tapiCepNepRowMapper.setUuidAndCEPRef(tapiConnectivityConnectionEndPoint, rs, aInDepthEnum);

                    //set the layer protocol for OTSi CEP to DIGITAL_OTN
                    if(layerRateName.startsWith("OTSiMCA")) {
                        tapiCommonLayerProtocolName = TapiCommonLayerProtocolName.DIGITAL_OTN;
                    }

                    tapiConnectivityConnectionEndPoint.setLayerProtocolName(tapiCommonLayerProtocolName);

                    String tpPortRole = rs.getString("TPPORTROLE");
                    // getInt yields 0 for SQL NULL, and 0 falls through to UNDEFINED_OR_UNKNOWN
                    // below.
                    Integer tpDirection = rs.getInt("TPDIRECTION");


                    TapiCommonLifecycleStateMapper mapper = new TapiCommonLifecycleStateMapper();
                    TapiCommonOperationalStateMapper mapper1 = new TapiCommonOperationalStateMapper();

                    List<TapiCommonNameAndValue> nodeNameList = new LinkedList<TapiCommonNameAndValue>();
                    TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
                    tapiCommonNameAndValue.setValueName("CEP_NAME");
                    tapiCommonNameAndValue.setValue(rs.getString("TPNATIVENAME"));
                    nodeNameList.add(tapiCommonNameAndValue);
                    if(cacheForPhotonicMediaMap !=null && !cacheForPhotonicMediaMap.isEmpty())  {
                        tapiCepNepRowMapper.populateWaveKeyandPhaseEncoding(cacheForPhotonicMediaMap,nodeNameList);
                    }

                    // Shallow depth still gets an empty name list, never null.
                    if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                        tapiConnectivityConnectionEndPoint.setName(nodeNameList);
                    }else{
                        tapiConnectivityConnectionEndPoint.setName(new ArrayList<TapiCommonNameAndValue>());
                    }

                    tapiConnectivityConnectionEndPoint
                            .setTerminationState(TapiCommonTerminationState.CAN_NEVER_TERMINATE);

                    // LIFECYCLE_STATE is mapped in the CONNECTION_ENDPOINT context, as is
                    // ADMIN_STATE below.
                    tapiConnectivityConnectionEndPoint
                            .setLifecycleState((TapiCommonLifecycleState) ((EnumValuesMapper) mapper).getMappedValue(TapiEntity.CONNECTION_ENDPOINT,
                                    rs.getString("LIFECYCLE_STATE")));

                    // A missing admin state is reported as ENABLED instead of going through the
                    // mapper.
                    if(rs.getString("ADMIN_STATE") == null) {
                        tapiConnectivityConnectionEndPoint
                        .setOperationalState(TapiCommonOperationalState.ENABLED);
                    }
                    else {
                    tapiConnectivityConnectionEndPoint
                            .setOperationalState((TapiCommonOperationalState) ((EnumValuesMapper) mapper1).getMappedValue(TapiEntity.CONNECTION_ENDPOINT,
                                    rs.getString("ADMIN_STATE")));
                    }

                    // A non-empty port role takes precedence over the numeric direction. Direction
                    // is used only as a fallback: 1 bidirectional, 2 source, 3 sink, anything else
                    // unknown.
                    if (tpPortRole !=null && !tpPortRole.isEmpty()) {
                        EnumValuesMapper enumValuesMapper = new TapiCommonTerminationDirectionMapper();
                        tapiConnectivityConnectionEndPoint
                                .setDirection((TapiCommonDirection) enumValuesMapper.getMappedValue(TapiEntity.CONNECTION_ENDPOINT,
                                        tpPortRole));
                    }
                    else if (tpDirection == 1) {
                        tapiConnectivityConnectionEndPoint.setDirection(TapiCommonDirection.BIDIRECTIONAL);
                    } else if (tpDirection == 2) {
                        tapiConnectivityConnectionEndPoint.setDirection(TapiCommonDirection.SOURCE);
                    } else if (tpDirection == 3) {
                        tapiConnectivityConnectionEndPoint.setDirection(TapiCommonDirection.SINK);
                    } else {
                        tapiConnectivityConnectionEndPoint.setDirection(TapiCommonDirection.UNDEFINED_OR_UNKNOWN);
                    }
                    // Every endpoint mapped here is reported with a symmetric port role and as
                    // never terminating.
                    tapiConnectivityConnectionEndPoint.setConnectionPortRole(TapiCommonPortRole.SYMMETRIC);

                    String tpNativename = rs.getString("PTPNATIVENAME");
                    // keep only the part after the first '-'
                    if(StringUtils.hasText(tpNativename)) {
                        // A limit of 2 splits only at the first dash, so later dashes are kept:
                        // "x-y-z" gives "y-z". A name without a dash stays whole.
                        String[] nativeNameArr = tpNativename.split("-", 2);
                        if(nativeNameArr.length==2) {
                            tpNativename = nativeNameArr[1];
                        }
                    }

                    List<TapiTopologyNodeEdgePointRef> clientNodeEdgePoint = tapiCepNepRowMapper.getClientNodeEdgePointForCep(layerRateName,rs.getString("TPID".toLowerCase(Locale.ENGLISH)),rs.getString("PTPID".toLowerCase(Locale.ENGLISH)), tpNativename);
                    if(clientNodeEdgePoint !=null && !clientNodeEdgePoint.isEmpty()){
                        // The topology UUID is stamped before the depth check. A null or empty
                        // result leaves the client NEP list unset rather than empty.
                        clientNodeEdgePoint.forEach(nep -> nep.setTopologyUuid(topoUuid));
                    }
                    if(clientNodeEdgePoint !=null && !clientNodeEdgePoint.isEmpty()) {
                        // At depth 1 or lower the list is replaced by an empty one, so the lookup
                        // still runs but its result is dropped.
                        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                            tapiConnectivityConnectionEndPoint.setClientNodeEdgePoint(clientNodeEdgePoint);
                        } else {
                            tapiConnectivityConnectionEndPoint.setClientNodeEdgePoint(new ArrayList<TapiTopologyNodeEdgePointRef>());
                        }
                    }

                    // The case-insensitive prefix covers OTU rates and every OTSi rate, OTSiMCA
                    // included. A null or empty FEC type becomes USE_NE_VALUE, so the spec always
                    // carries a value.
                    if(layerRateName.toUpperCase(Locale.ENGLISH).startsWith("OTU") || layerRateName.toUpperCase(Locale.ENGLISH).startsWith("OTSI")){
                        TapiDigitalOtnOtuConnectionEndPointSpec otuCepSpec = new TapiDigitalOtnOtuConnectionEndPointSpec();
                        TapiDigitalOtnOtuTtpPac otuCepTtpPac= new TapiDigitalOtnOtuTtpPac();
                        TapiDigitalOtnFecType fecType = new TapiDigitalOtnFecType();
                        String fecValue = rs.getString("FEC_TYPE");
                        if(fecValue == null) {
                            fecType.setProprietaryFecType("USE_NE_VALUE");
                        }
                        else {
                            fecType.setProprietaryFecType(fecValue.isEmpty()?"USE_NE_VALUE":fecValue);
                        }

                        otuCepTtpPac.setFecType(fecType);
                        otuCepSpec.setOtuTtpPac(otuCepTtpPac);
                        tapiConnectivityConnectionEndPoint.setOtuConnectionEndPointSpec(otuCepSpec);
                    }
                    //prepare protection type for the cep
                    tapiCepNepRowMapper.prepareProtectionForConnectionEndPoint(tapiConnectivityConnectionEndPoint, rs.getString("TPID"));
                }
                else {
                    return null;
                }
                return tapiConnectivityConnectionEndPoint;

            }

            // Builds the media channel spec for MC and OCH endpoints. With neither spectrum nor
            // power found, the spec is left unset. At depth 1 or lower an empty spec is set.
            // Otherwise the spec is layered with one depth level less.
            private void preparePhotonicMediaChannelPropertiesOfConnectionEndPoint(
                    TapiConnectivityCeplistConnectionEndPoint tapiConnectivityConnectionEndPoint, String tpid, TapiObjectDepthEnumType aInDepthEnum) {

                String lineModeProfileId = tapiCepNepRowMapper.getLineModeProfileIdForCEP(tpid);
                TapiPhotonicMediaSpectrumBand tapiPhotonicMediaSpectrumBand = tapiCepNepRowMapper.populateTapiPhotonicMediaSpectrumBandForCEP(tpid);
                TapiPhotonicMediaPowerPropertiesPac photonicMediaPowerPropertiesPac = tapiCepNepRowMapper.populateTapiPhotonicMediaPowerPropertiesPacForCEP(tpid);

                if(tapiPhotonicMediaSpectrumBand != null || photonicMediaPowerPropertiesPac != null) { //if no values for both spectrum and power at CEP then no need to prepare CEP/MC Layered prop obj

                    if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                        tapiConnectivityConnectionEndPoint.setMediaChannelConnectionEndPointSpec(new TapiPhotonicMediaMediaChannelConnectionEndPointSpec());
                        return;
                    }

                    TapiPhotonicMediaMediaChannelConnectionEndPointSpec mediaChannelAug = new TapiPhotonicMediaMediaChannelConnectionEndPointSpec();
                    TapiPhotonicMediaMediaChannelPropertiesPac photonicMediaMediaChannelPropertiesPac = new TapiPhotonicMediaMediaChannelPropertiesPac();

                    if(tapiPhotonicMediaSpectrumBand != null)
                        photonicMediaMediaChannelPropertiesPac.setOccupiedSpectrum(tapiPhotonicMediaSpectrumBand);
                    // Measured egress power is attached only when the line mode profile allows
                    // power; spectrum needs no such check.
                    if(tapiCepNepRowMapper.isLineModeProfileValidForPower(lineModeProfileId) && photonicMediaPowerPropertiesPac != null)
                        photonicMediaMediaChannelPropertiesPac.setMeasuredPowerEgress(photonicMediaPowerPropertiesPac);

                    mediaChannelAug.setMediaChannel(photonicMediaMediaChannelPropertiesPac);

                    tapiConnectivityConnectionEndPoint.setMediaChannelConnectionEndPointSpec(getLayeredMediaChannelConnectionEndPointSpec(
                            mediaChannelAug, aInDepthEnum.decrement(), lineModeProfileId));
                }
            }
        };
    }

}
