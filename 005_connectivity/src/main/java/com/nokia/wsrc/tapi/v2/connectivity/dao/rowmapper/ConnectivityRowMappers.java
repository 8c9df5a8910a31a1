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
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityServiceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyCepNepRetrievalQueries;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import javax.validation.ConstraintViolationException;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiFaultConditionDetermination;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriod;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimeUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceTopologyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResiliencyRouteConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPathComputationTopologyConstraint;
import java.math.BigDecimal;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCommonPac;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.stream.Collectors;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRestorationPolicy;
import java.util.Collections;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyRange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOmsConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsMediaConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumPac;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaLaserPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiTerminationPacV1;

/**
 * Created as the bean named connectivityRowMappers only when the tapiVersion property equals
 * Tapi251 or is not set at all; with any other value Spring does not create this class.
 */
@Repository("connectivityRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers {

    /**
   * logger for this class.
   */
    private static final Logger logger = LoggerFactory.getLogger(ConnectivityRowMappers.class);

    /**
     * Maps an effective rate to a DSR layer protocol qualifier. The CEP mapper leaves the
     * qualifier unset when the rate has no entry, while the service mappers fall back to the rate
     * text itself.
     */
    @Resource @Qualifier("signalTypeDsrProperties") private Map<String, String> signalTypeDsrProperties;
    /**
     * Maps an ODU effective rate to its qualifier. It is consulted for DIGITAL_OTN CEPs other than
     * OTSiMCA and for service rates that start with ODU, with the same missing-key behaviour as
     * the DSR map.
     */
    @Resource @Qualifier("signalTypeOduProperties") private Map<String, String> signalTypeOduProperties;
    /**
     * Maps photonic names to qualifiers. It is looked up by layer-rate name for OMS, OTS, MC and
     * OCH, by the upper-cased name OTSIMCA for OTSiMCA CEPs, and by effective rate for any other
     * photonic CEP.
     */
    @Resource @Qualifier("signalTypePhotonicMediaProperties") private Map<String, String> signalTypePhotonicMediaProperties;
    /**
     * Maps an effective rate to a capacity string of the form number_unit;
     * populateConnectivityServiceAttribute splits it on the underscore, reading the first part as
     * a BigDecimal and resolving the second through TapiCapacityUnit.
     */
    @Resource @Qualifier("tapiCapacityRateProperties") private Map<String, String> tapiCapacityRateProperties;
    /**
     * Supplies the connection references attached to each connectivity service, by numeric
     * connection id and depth.
     */
    @Autowired private ConnectionDaoImpl connectiondaoimpl;
    /**
     * Runs the heavier statements: the ENE end point row set, the ZR profile lookup and the OMS
     * and OTS spectrum queries.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate") @Autowired protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    /**
     * Runs the short lookups: client NEPs, end point protection, Y-cable end points, client
     * connection ids and the ASON group count.
     */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")  @Autowired private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
    /**
     * Resolves interface point UUIDs from FDNs and finds the connection behind a CEP for the OMS
     * and OTS spectrum code.
     */
    @Autowired private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    /**
     * Derives layer protocol qualifiers from an effective rate and protocol name, and adds
     * connection id and type names for services.
     */
    @Autowired private TapiConnectionUtil tapiConnectionUtil;
    /**
     * Provides the spectrum query text, chosen by whether an OMS is flex-grid capable.
     */
    @Autowired private CommonRowMappers commonRowMappers;
    /**
     * Converts switch modes, builds ODU end point specs, and adds ASON-routed and path-alarm names
     * for services.
     */
    @Autowired private ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper;
    /**
     * Builds CEP references from a CTP id and a connection rate, and tells whether a resilience
     * type is control-plane managed.
     */
    @Autowired AbstractConnectionDetailsExtractor connectionDetailsExtractor;
    /**
     * Builds interface point FDNs and layer rates, and overrides service attributes from a stored
     * JSON payload.
     */
    @Autowired private TapiConnectivityServiceUtil connServiceUtil;
    /**
   * Tapi Cep Nep Row Mapper initialization.
   **/
    @Autowired
    TapiCepNepRowMapper tapiCepNepRowMapper;
    /**
	 * Entries are compared with the text of the service's TapiProtectionType value
	 * (protectionForEndPoints) or matched as substrings of the protection type name
	 * (protectionForEndPointsYcable).
	 */
    private List<String> getProtectionType = Arrays.asList(new String[]{"PROTECTED", "OPSA", "SNCP", "OMSP", "ESNCP",
            "SNC_I", "SNC_N", "SNC_NC", "SNCP_N", "OLP"});
    /**
     * Holds the end point protection SQL once protectionForEndPoints has built it; null until that
     * first call, after which the same text serves every service.
     */
    private String protectionForEndPointsQuery = null;
    /**
     * The same lazy cache for the Y-cable protection query built by protectionForEndPointsYcable.
     */
    private String protectionForEndPointsYcableQuery = null;
    /**
     * The same lazy cache for the ENE end point query built by updateEndPointOfEne; only the bound
     * ctpid changes between calls.
     */
    private String updateEndPointOfEneQuery = null;
    /**
     * Fills photonic media details of service end points and records wave key data into the
     * attribute cache the caller passes in.
     */
    @Autowired private TapiPhotonicMediaConnectivityServiceEndPointHandler tapiPhotonicMediaConnectivityServiceEndPointHandler;
    /**
     * Supplies the SQL that lists the Y-cable end points of a connection, used by both Y-cable end
     * point builders.
     */
    @Autowired private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;

    /**
     * Returns a mapper that builds one CEP per row. A non-null layerrate fixes the layer rate for
     * every row and also means the UUID and CEP reference are not read from the row; a null one
     * reads the layerrate column per row. topoUuid is stamped on every client NEP reference, and
     * aInDepthEnum decides how much nested detail is filled.
     */
    public RowMapper<TapiConnectivityCeplistConnectionEndPoint> getTapiConnectivityConnectionEndPointByIdRowMapper(String layerrate,String topoUuid, TapiObjectDepthEnumType aInDepthEnum) {
        return new RowMapper<TapiConnectivityCeplistConnectionEndPoint>() {

            @Override
            public TapiConnectivityCeplistConnectionEndPoint mapRow(ResultSet rs, int rownum) throws SQLException {
                // A fresh CEP per row; the anonymous mapper keeps no state between rows apart from
                // the arguments it captured.
                TapiConnectivityCeplistConnectionEndPoint tapiConnectivityConnectionEndPoint = new TapiConnectivityCeplistConnectionEndPoint();
                // Holds the qualifier found for DSR and DIGITAL_OTN rows; the photonic branch uses
                // its own variable.
                String lpq = null;
                // Stays null unless the photonic branch runs the generic photonic properties call;
                // when that call fills it, it later adds wave key and phase encoding names.
                HashMap<String, String> cacheForPhotonicMediaMap = null;
                // A fixed layer rate passed to the factory wins over the row's layerrate column,
                // so one mapper can serve a query for a single rate.
                String layerRateName = layerrate == null ? rs.getString("layerrate") : layerrate;
                // The resolved protocol name decides which of the three qualifier branches runs; a
                // name other than DSR, DIGITAL_OTN or PHOTONIC_MEDIA gets no qualifier here.
                TapiCommonLayerProtocolName tapiCommonLayerProtocolName = tapiCepNepRowMapper.getTapiCommonLayerProtocolName(layerRateName);
                String layerProtocol = tapiCommonLayerProtocolName.name();
                String effectiverate = rs.getString("EFFECTIVERATE");
                // Example: EFFECTIVERATE OCHT with connectioneffectiverate set swaps in the
                // connection's rate; if that column is null, or the rate is anything other than
                // DSR or OCHT, the CEP's own rate is kept.
                if( ("DSR".equals(effectiverate) || "OCHT".equals(effectiverate)) && rs.getString("connectioneffectiverate") != null){
                    // prefer the connection's effective rate over the generic DSR/OCHT rate
                    effectiverate = rs.getString("connectioneffectiverate");
                }

                // DSR: the qualifier comes straight from the DSR map; a null rate, a missing key
                // or a blank mapped value leaves the CEP without a qualifier.
                if (layerProtocol.equalsIgnoreCase("dsr")){
                    lpq = effectiverate != null ? signalTypeDsrProperties.get(effectiverate) : null;
                    if(StringUtils.hasText(lpq)) {
                        tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(lpq);
                    }
                }
                else if (layerProtocol.equalsIgnoreCase("DIGITAL_OTN") ) {
                    // Tributary slot details are filled for every DIGITAL_OTN CEP before the
                    // qualifier is chosen, from the TPID, RELATIVETIMESLOT and neType columns and
                    // the effective rate.
                    tapiCepNepRowMapper.prepareConnectionEndPointTributaryDetails(tapiConnectivityConnectionEndPoint, rs.getString("TPID"), rs.getInt("RELATIVETIMESLOT"), rs.getString("neType"), effectiverate, aInDepthEnum);
                    // The exact name OTSiMCA takes its qualifier from the photonic map under the
                    // key OTSIMCA; every other OTN rate uses the ODU map keyed by effective rate.
                    if(layerRateName.equals("OTSiMCA")){
                        lpq = signalTypePhotonicMediaProperties.get(layerRateName.toUpperCase());
                        if(StringUtils.hasText(lpq)) {
                            tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(lpq);
                        }
                    } else {
                        lpq = effectiverate != null ? signalTypeOduProperties.get(effectiverate) : null;
                    if(StringUtils.hasText(lpq)) {
                        tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(lpq);
                        }
                    }
                }
                else if (layerProtocol.equalsIgnoreCase("PHOTONIC_MEDIA") ) {
                    // Set only when a photonic qualifier is found; without one the CEP keeps no
                    // qualifier.
                    String photonicLayerQualifierValue = null;
                    // True for OMS, MC and OCH, whose dedicated preparation takes the place of the
                    // generic photonic properties call; OTS and all other photonic rates leave it
                    // false.
                    Boolean mcFlag = false;
                    //Prepare PhotonicMediaMediaPropertiesPac for OMS , OTS, MC and OCH  on connection endpoint
                    if("OMS".equals(layerRateName) && EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerRateName) ) {
                        // OMS: the qualifier is looked up by layer-rate name and the OMS
                        // properties are filled by the CEP/NEP mapper from tpid and
                        // actualeffectiverate.
                        photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
                        tapiCepNepRowMapper.prepareOMSPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint, rs.getString("tpid"), rs.getString("actualeffectiverate"),cacheForPhotonicMediaMap,aInDepthEnum);
                        mcFlag = true;
                    } else if("OTS".equals(layerRateName)&& EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerRateName) ) {
                        // OTS: the spectrum of the OTS CEP is gathered from its client connections
                        // by this class's own OTS method.
                        photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
                        prepareOTSPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint, rs.getString("TPID".toLowerCase(Locale.ENGLISH)), rs.getString("actualeffectiverate"),aInDepthEnum);
                    } else if(("MC".equals(layerRateName) || "OCH".equals(layerRateName)) && EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerRateName) ) {
                        // MC and OCH get a media channel spec built from the line mode profile,
                        // spectrum band and power of the CEP.
                        photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
                        preparePhotonicMediaChannelPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint, rs.getString("tpid"),aInDepthEnum);
                        mcFlag = true;
                    } else {
                        // Any other photonic rate: the qualifier is keyed by effective rate, but
                        // only if that rate is itself a PhotonicLayerQualifier constant;
                        // EnumUtils.isValidEnum returns false for null, so a null rate gives no
                        // qualifier.
                        if(EnumUtils.isValidEnum(PhotonicLayerQualifier.class, effectiverate) ) {
                            photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(effectiverate);
                        }
                    }
                    // The cache map is created only here, so it stays null for OMS, MC and OCH;
                    // only the generic photonic call receives a map to fill.
                    if(!mcFlag){
                        cacheForPhotonicMediaMap = new HashMap<String,String>();
                        tapiCepNepRowMapper.preparePhotonicMediaPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint, rs.getString("tpid"),rs.getString("actualeffectiverate"),cacheForPhotonicMediaMap,aInDepthEnum);
                    }
                    // The qualifier is written last in the photonic branch, so a found value
                    // always lands on the CEP regardless of which properties step ran.
                    if(photonicLayerQualifierValue != null) {
                        if(logger.isInfoEnabled()) logger.info("Photonic Layer Qualifier:{} for effective rate:{}" ,photonicLayerQualifierValue ,effectiverate);
                        tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(photonicLayerQualifierValue);
                    }
                }

                if(tapiConnectivityConnectionEndPoint !=null) {

                    // Only a mapper built without a fixed layer rate reads UUID and CEP reference
                    // from the row; with a fixed rate those fields are left as they are.
                    if(layerrate == null) tapiCepNepRowMapper.setUuidAndCEPRef(tapiConnectivityConnectionEndPoint, rs, aInDepthEnum);

                    //set the layer protocol for OTSi CEP to DIGITAL_OTN
                    if(layerRateName.startsWith("OTSiMCA")) {
                        tapiCommonLayerProtocolName = TapiCommonLayerProtocolName.DIGITAL_OTN;
                    }

                    tapiConnectivityConnectionEndPoint.setLayerProtocolName(tapiCommonLayerProtocolName);

                    // A port role, when present, decides the direction; otherwise the numeric
                    // TPDIRECTION code is used.
                    String tpPortRole = rs.getString("TPPORTROLE");
                    // getInt returns 0 for SQL NULL, which falls through to UNDEFINED_OR_UNKNOWN
                    // below.
                    Integer tpDirection = rs.getInt("TPDIRECTION");


                    // Mappers are created per row and cast to EnumValuesMapper to look up
                    // CONNECTION_ENDPOINT values.
                    TapiCommonLifecycleStateMapper mapper = new TapiCommonLifecycleStateMapper();
                    TapiCommonOperationalStateMapper mapper1 = new TapiCommonOperationalStateMapper();

                    // CEP_NAME from TPNATIVENAME is always the first entry, followed by any wave
                    // key and phase encoding entries.
                    List<TapiCommonNameAndValue> nodeNameList = new LinkedList<TapiCommonNameAndValue>();
                    TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
                    tapiCommonNameAndValue.setValueName("CEP_NAME");
                    tapiCommonNameAndValue.setValue(rs.getString("TPNATIVENAME"));
                    nodeNameList.add(tapiCommonNameAndValue);
                    // Only the generic photonic call fills the cache, so non-photonic, OMS, MC and
                    // OCH CEPs never get wave key names.
                    if(cacheForPhotonicMediaMap !=null && !cacheForPhotonicMediaMap.isEmpty())  {
                        tapiCepNepRowMapper.populateWaveKeyandPhaseEncoding(cacheForPhotonicMediaMap,nodeNameList);
                    }

                    // At DEPTH_1 or less the name is an empty list rather than null, so the field
                    // stays present in the output without content.
                    if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                        tapiConnectivityConnectionEndPoint.setName(nodeNameList);
                    }else{
                        tapiConnectivityConnectionEndPoint.setName(new ArrayList<TapiCommonNameAndValue>());
                    }

                    // A fixed value; no column of the row affects it.
                    tapiConnectivityConnectionEndPoint
                            .setTerminationState(TapiCommonTerminationState.CAN_NEVER_TERMINATE);

                    tapiConnectivityConnectionEndPoint
                            .setLifecycleState((TapiCommonLifecycleState) ((EnumValuesMapper) mapper).getMappedValue(TapiEntity.CONNECTION_ENDPOINT,
                                    rs.getString("LIFECYCLE_STATE")));

                    // Operational state is derived from the ADMIN_STATE column: null yields
                    // ENABLED, any other value is translated by the operational state mapper.
                    if(rs.getString("ADMIN_STATE") == null) {
                        tapiConnectivityConnectionEndPoint
                        .setOperationalState(TapiCommonOperationalState.ENABLED);
                    }
                    else {
                    tapiConnectivityConnectionEndPoint
                            .setOperationalState((TapiCommonOperationalState) ((EnumValuesMapper) mapper1).getMappedValue(TapiEntity.CONNECTION_ENDPOINT,
                                    rs.getString("ADMIN_STATE")));
                    }

                    // Example: TPPORTROLE null and TPDIRECTION 2 gives SOURCE; TPDIRECTION 1 gives
                    // BIDIRECTIONAL, 3 gives SINK, and any other code UNDEFINED_OR_UNKNOWN.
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
                    // Every CEP built here has the SYMMETRIC port role.
                    tapiConnectivityConnectionEndPoint.setConnectionPortRole(TapiCommonPortRole.SYMMETRIC);

                    // The trimmed PTP native name is one of the keys of the client NEP lookup.
                    String tpNativename = rs.getString("PTPNATIVENAME");
                    // keep only the part after the first '-'
                    if(StringUtils.hasText(tpNativename)) {
                        // Example: a name A-B-C splits into A and B-C, so B-C is kept; a name with
                        // no dash yields one element and stays whole.
                        String[] nativeNameArr = tpNativename.split("-", 2);
                        if(nativeNameArr.length==2) {
                            tpNativename = nativeNameArr[1];
                        }
                    }

                    // Client NEPs are looked up by layer rate, CEP and PTP ids and the trimmed
                    // native name; the lower-cased column names reach the same columns, since JDBC
                    // column names are matched without regard to case.
                    List<TapiTopologyNodeEdgePointRef> clientNodeEdgePoint = tapiCepNepRowMapper.getClientNodeEdgePointForCep(layerRateName,rs.getString("TPID".toLowerCase(Locale.ENGLISH)),rs.getString("PTPID".toLowerCase(Locale.ENGLISH)), tpNativename);
                    if(clientNodeEdgePoint !=null && !clientNodeEdgePoint.isEmpty()){
                        // Each reference is stamped with the topology UUID given to the factory.
                        clientNodeEdgePoint.forEach(nep -> nep.setTopologyUuid(topoUuid));
                    }
                    // A null or empty lookup leaves the client NEP field untouched; otherwise it
                    // is filled above DEPTH_1 and set to an empty list at lower depth.
                    if(clientNodeEdgePoint !=null && !clientNodeEdgePoint.isEmpty()) {
                        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                            tapiConnectivityConnectionEndPoint.setClientNodeEdgePoint(clientNodeEdgePoint);
                        } else {
                            tapiConnectivityConnectionEndPoint.setClientNodeEdgePoint(new ArrayList<TapiTopologyNodeEdgePointRef>());
                        }
                    }

                    // OTU- or OTSi-prefixed layer rates, compared upper-cased, get an OTU spec
                    // whose only content is the FEC type.
                    if(layerRateName.toUpperCase(Locale.ENGLISH).startsWith("OTU") || layerRateName.toUpperCase(Locale.ENGLISH).startsWith("OTSI")){
                        TapiDigitalOtnOtuConnectionEndPointSpec otuCepSpec = new TapiDigitalOtnOtuConnectionEndPointSpec();
                        TapiDigitalOtnOtuTtpPac otuCepTtpPac= new TapiDigitalOtnOtuTtpPac();
                        TapiDigitalOtnFecType fecType = new TapiDigitalOtnFecType();
                        String fecValue = rs.getString("FEC_TYPE");
                        // A null or empty FEC_TYPE column becomes USE_NE_VALUE, so the FEC type is
                        // never blank.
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

            // Builds the media channel spec of an MC or OCH CEP. If neither spectrum band nor
            // power exists for the tpid, nothing is set; at DEPTH_1 or less an empty spec is set;
            // otherwise a populated spec is trimmed one level lower by
            // getLayeredMediaChannelConnectionEndPointSpec.
            private void preparePhotonicMediaChannelPropertiesOfConnectionEndPoint(
                    TapiConnectivityCeplistConnectionEndPoint tapiConnectivityConnectionEndPoint, String tpid, TapiObjectDepthEnumType aInDepthEnum) {

                // The profile id is fetched first because it decides whether measured power may be
                // reported.
                String lineModeProfileId = tapiCepNepRowMapper.getLineModeProfileIdForCEP(tpid);
                TapiPhotonicMediaSpectrumBand tapiPhotonicMediaSpectrumBand = tapiCepNepRowMapper.populateTapiPhotonicMediaSpectrumBandForCEP(tpid);
                TapiPhotonicMediaPowerPropertiesPac photonicMediaPowerPropertiesPac = tapiCepNepRowMapper.populateTapiPhotonicMediaPowerPropertiesPacForCEP(tpid);

                if(tapiPhotonicMediaSpectrumBand != null || photonicMediaPowerPropertiesPac != null) { //if no values for both spectrum and power at CEP then no need to prepare CEP/MC Layered prop obj

                    // At DEPTH_1 or less an empty spec marks the presence of channel data without
                    // details.
                    if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                        tapiConnectivityConnectionEndPoint.setMediaChannelConnectionEndPointSpec(new TapiPhotonicMediaMediaChannelConnectionEndPointSpec());
                        return;
                    }

                    TapiPhotonicMediaMediaChannelConnectionEndPointSpec mediaChannelAug = new TapiPhotonicMediaMediaChannelConnectionEndPointSpec();
                    TapiPhotonicMediaMediaChannelPropertiesPac photonicMediaMediaChannelPropertiesPac = new TapiPhotonicMediaMediaChannelPropertiesPac();

                    if(tapiPhotonicMediaSpectrumBand != null)
                        photonicMediaMediaChannelPropertiesPac.setOccupiedSpectrum(tapiPhotonicMediaSpectrumBand);
                    // Measured egress power is attached only when the line mode profile allows
                    // power reporting and a power pac was found.
                    if(tapiCepNepRowMapper.isLineModeProfileValidForPower(lineModeProfileId) && photonicMediaPowerPropertiesPac != null)
                        photonicMediaMediaChannelPropertiesPac.setMeasuredPowerEgress(photonicMediaPowerPropertiesPac);

                    mediaChannelAug.setMediaChannel(photonicMediaMediaChannelPropertiesPac);

                    // The spec passes through the depth trimmer one level lower, so nested
                    // spectrum and power are kept or emptied according to the remaining depth.
                    tapiConnectivityConnectionEndPoint.setMediaChannelConnectionEndPointSpec(getLayeredMediaChannelConnectionEndPointSpec(
                            mediaChannelAug, aInDepthEnum.decrement(), lineModeProfileId));
                }
            }
        };
    }

  /**
   * Returns, for a CEP id and PTP native name, a map from client layer rate name to PTP id. If two
   * rows share a layer rate name the later PTP id replaces the earlier one, and no rows give an
   * empty map.
   */
  protected Map<String, String> getNepsFromLcc(String ctpid, String tpNativename) {

    Map<String, Object> params = new HashMap<>();

    params.put("ctpid", ctpid);

    params.put("tpnativename", tpNativename);

    // The lambda is a ResultSetExtractor, so it drives rs.next() itself over the whole result.
    return namedParameterJdbcTemplateForSmallQuery.query(
        TapiTopologyCepNepRetrievalQueries.getClientNepQuery(), params, rs -> {
          Map<String, String> clientNep = new HashMap<>();

          while (rs.next()) {
            clientNep.put(rs.getString("LAYERRATENAME"), rs.getString("PTPID"));
          }

          return clientNep;

        });
  }

  /**
   * One shared mapper that keeps no state and reads only LOCAL_ID; the getter below hands out this
   * same instance.
   */
  private RowMapper<String> connectivityServiceEndPointsRowMapper = new RowMapper<String>() {

    @Override
    public String mapRow(ResultSet rs, int rownum) throws SQLException {
      return rs.getString("LOCAL_ID");
    }
  };

  public RowMapper<String> getConnectivityServiceEndPointsRowMapper() {
    return connectivityServiceEndPointsRowMapper;
  }

  /**
   * Derives an operational state code for TapiOperationalStateMapper. Connection states 8 and 9
   * consult OPERATIONAL_STATE: null, 0 or 2 give 0 and any other value gives 1; every other
   * connection state gives 1. Example: state 9 with OPERATIONAL_STATE 2 gives 0, while state 4
   * gives 1 whatever the second column holds.
   */
  private String getOperationalStatusCode(ResultSet rs) throws SQLException {
    String operationalState = null;
    String connectionState = rs.getString("connectionstate");

    if (connectionState.equals("8") || connectionState.equals("9")) {
      String opState = rs.getString("OPERATIONAL_STATE");

      if (opState != null && !opState.equals("0") && !opState.equals("2")) {
        operationalState = "1";
      } else {
        operationalState = "0";
      }

    } else {
      operationalState = "1";
    }
    logger.debug("operationalState:{}", operationalState);
    return operationalState;
  }

  private RowMapper<TapiConnectivityConnectivityServiceRef> tapiConnectivityConnectivityServiceRefRowMapper =
      new RowMapper<TapiConnectivityConnectivityServiceRef>() {

        @Override
        public TapiConnectivityConnectivityServiceRef mapRow(
            ResultSet rs, int rownum) {
          TapiConnectivityConnectivityServiceRef tapiConnectivityConnectivityServiceRef = null;

          try {
            tapiConnectivityConnectivityServiceRef = new TapiConnectivityConnectivityServiceRef();

          } catch (IllegalArgumentException e) {
            logger.warn("error in ConnectivieService RowMapper:", e);
          }

          return tapiConnectivityConnectivityServiceRef;
        }

      };

  public RowMapper<TapiConnectivityConnectivityServiceRef> getTapiConnectivityConnectivityServiceRefRowMapper() {
    return tapiConnectivityConnectivityServiceRefRowMapper;
  }

  /**
   * Mapper for ASON SNC rows: each row yields a service whose only filled part is the resilience
   * constraint from updateAsonAttributes.
   */
  private RowMapper<TapiConnectivityConnectivitycontextConnectivityService> tapiConnectivityConnectivityServiceAsonSncRowMapper(
      TapiObjectDepthEnumType aInDepthEnum) {
    return new RowMapper<TapiConnectivityConnectivitycontextConnectivityService>() {

      @Override
      public TapiConnectivityConnectivitycontextConnectivityService mapRow(
          ResultSet rs, int rownum) throws SQLException {
        TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService =
            new TapiConnectivityConnectivitycontextConnectivityService();

        updateAsonAttributes(tapiConnectivityService, rs, aInDepthEnum);

        return tapiConnectivityService;
      }

    };
  }

  /**
   * Builds the full connectivity service for one row. uuid becomes the service id, and payload,
   * when present, is a JSON form of the service whose client-configurable attributes override the
   * row-derived values at the end. The steps run in a fixed order because later ones read what
   * earlier ones set: base attributes, end points, protection roles, connections, ASON resilience,
   * then depth pruning.
   */
  private RowMapper<TapiConnectivityConnectivitycontextConnectivityService> tapiConnectivityConnectivityServiceRowMapper(
      TapiObjectDepthEnumType aInDepthEnum, final String uuid, final String payload) {
    return new RowMapper<TapiConnectivityConnectivitycontextConnectivityService>() {

      @Override
      public TapiConnectivityConnectivitycontextConnectivityService mapRow(
          ResultSet rs, int rownum) throws SQLException {
        // Logged at info level for every row, with the full payload text.
        logger.info("Fetching connectivity service for UUID:{} and payload:{}", uuid, payload);
        TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService = null;
        TapiConnectivityConnectivitycontextConnectivityService dbPayload = null;

        try {
          // A payload that fails to parse is logged and ignored, leaving dbPayload null so no
          // override happens.
          if (null != payload) {
            ObjectMapper objMapper = new ObjectMapper();
            dbPayload = objMapper.readValue(payload,
                TapiConnectivityConnectivitycontextConnectivityService.class);
          }
        } catch (JsonProcessingException je) {
          logger.warn("JSON processing exception occurred:{}", je);
        }

        // Filled while end points are built, by the photonic media handler, and read at the end to
        // append wave key and phase encoding names.
        HashMap<String, String> cacheForAttribute = new HashMap<String, String>();

        try {
          tapiConnectivityService = new TapiConnectivityConnectivitycontextConnectivityService();
          tapiConnectivityService.setUuid(uuid);
          List<TapiCommonNameAndValue> names = new ArrayList<>();
          // PROTECTIONTYPE holds the ordinal of TapiProtectionType. A null or non-numeric value
          // makes Integer.valueOf throw NumberFormatException, an IllegalArgumentException caught
          // below, so the row yields a service with little more than its uuid.
          TapiProtectionType value =
              TapiProtectionType.fromOrdinal(Integer.valueOf(rs.getString("PROTECTIONTYPE")));
          // The connection name feeds both the SERVICE_NAME pair and the end point builders.
          String connName = rs.getString("CONNECTIONNAME");

          // Name/value pairs are collected only above DEPTH_1: service name first, then the
          // attribute pairs, then latency figures.
          if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            populateTapiCommonNameAndValueForCs("SERVICE_NAME", connName, names);
            populateNameValuePairForCs(rs, names, value);
            prepareNameAndValueComputeLatency(rs, names);
          }

          String connEffectiveRate = rs.getString("EFFECTIVERATE");
          // Fills states, direction, layer protocol, qualifier and the connectivity, resilience
          // and topology constraints from the row.
          populateConnectivityServiceAttribute(tapiConnectivityService, rs, connEffectiveRate, value,
              aInDepthEnum);

          // Builds end points from the four interface point column groups; the list comes back
          // de-duplicated and without nulls.
          List<TapiConnectivityConnectivityServiceEndPoint> endPoints =
              getEndPoint(rs, connName, cacheForAttribute, aInDepthEnum);
          String signalRate = "";

          // signalRate is the qualifier later given to end points of OPSB or ODUFLEX services; a
          // rate that is not a map key is used as is, e.g. an unmapped rate X gives X.
          if (connEffectiveRate.startsWith("ODU")) {
            signalRate = (signalTypeOduProperties.get(connEffectiveRate) != null)
                ? signalTypeOduProperties.get(connEffectiveRate) : connEffectiveRate;
          } else {
            signalRate = (signalTypeDsrProperties.get(connEffectiveRate) != null)
                ? signalTypeDsrProperties.get(connEffectiveRate) : connEffectiveRate;
          }

          // Compared as text, unlike the ordinal lookup above.
          String protectType = rs.getString("PROTECTIONTYPE");
          String connectionId = rs.getString("connectionid");
          // Queried per row through the CEP/NEP mapper by connection id.
          final boolean isYcableProtected = tapiCepNepRowMapper.isProtTypeYCable(connectionId);

          // Protection type 3, or type 2 on a Y-cable, rebuilds the end points from the Y-cable data
          if ("3".equals(protectType) || ("2".equals(protectType) && isYcableProtected)) {
            // The Y-cable end points replace the four-group list entirely, and their roles come
            // from the Y-cable port parameters instead of the route components alone.
            endPoints = updateEndPointsForYcable(tapiConnectivityService, connectionId,
                cacheForAttribute, connName, aInDepthEnum, rs.getString("NO_OF_CARRIER"),
                rs.getString("connectionrate"), rs.getString("LINE_MODE_PROFILEID"));
            protectionForEndPointsYcable(endPoints, rs, uuid);

          } else {
            // The regular case assigns WORK, PROTECT, PROTECTED or NA to every end point from the
            // route components of the connection.
            protectionForEndPoints(endPoints, rs, uuid);
          }

          // An empty list leaves the end point field unset rather than setting an empty list.
          if (endPoints != null && !endPoints.isEmpty()) {
            tapiConnectivityService.setEndPoint(endPoints);
          }

          // Runs after the protection roles so the layer protocol constraint lands on the final
          // end point list.
          populateEndPointDetails(value, connEffectiveRate, endPoints, aInDepthEnum, signalRate,
              rs);

          // Connection references are fetched by the numeric CONNECTIONID at the requested depth.
          List<TapiConnectivityConnectionRef> connections =
              connectiondaoimpl.getConnectionsRefForConnectivityService(
                  rs.getInt("CONNECTIONID"), aInDepthEnum);
          tapiConnectivityService.setConnection(connections);

          // LAYERPROTOCOL must be an exact constant name of TapiCommonLayerProtocolName; any other
          // value throws IllegalArgumentException, caught below.
          TapiCommonLayerProtocolName layerProtocolName =
              TapiCommonLayerProtocolName.valueOf(rs.getString("LAYERPROTOCOL"));

          // Only DSR services whose end nodes all report the product name Service Router get the
          // otsigtunnel profile ids added to their names.
          if (layerProtocolName.equals(TapiCommonLayerProtocolName.DSR)
              && isServiceOnZrNodes(rs)) {
            populateProfileIDForZrService(connections, names);
          }

          // Two or more end points make the service POINT_TO_POINT_CONNECTIVITY; the connectivity
          // constraint exists here because populateConnectivityServiceAttribute has set one.
          if (endPoints != null && !endPoints.isEmpty()) {
            int connectionCount = tapiConnectivityService.getEndPoint().size();

            if (connectionCount
                >= 2) {
              tapiConnectivityService.getConnectivityConstraint()
                  .setServiceType(TapiConnectivityServiceType.POINT_TO_POINT_CONNECTIVITY);
            }
          }

          // Reuses the resilience constraint set earlier, so wait-to-revert, hold-off, fault
          // condition and switching flag survive, but the restore priority is rewritten from
          // DEFAULTPRIORITY and the resilience type is rebuilt.
          updateAsonAttributes(tapiConnectivityService, rs, aInDepthEnum);

          // Restore priority is cleared unless the resilience type is control-plane managed or the
          // names contain ASON_ROUTED with value TRUE. Because names are gathered only above
          // DEPTH_1, at lower depth only the control-plane test can keep it.
          if (!connectionDetailsExtractor
              .isControlPlaneManaged(tapiConnectivityService.getResilienceConstraint()
                  .getResilienceType())
              && names.stream().noneMatch(
                  x -> x.getValueName().equals("ASON_ROUTED") && x.getValue().equals("TRUE"))) {
            tapiConnectivityService.getResilienceConstraint().setRestorePriority(null);
          }

          // Hold-off time is cleared when there is no resilience type or the service is
          // NO_PROTECTION. At DEPTH_1 updateAsonAttributes leaves the protection type null, so the
          // hold-off read from the row is kept.
          if (tapiConnectivityService.getResilienceConstraint().getResilienceType() == null || (tapiConnectivityService
              .getResilienceConstraint().getResilienceType().getProtectionType() != null
              && tapiConnectivityService.getResilienceConstraint().getResilienceType()
                  .getProtectionType().equals(TapiTopologyProtectionType.NO_PROTECTION))) {
            tapiConnectivityService.getResilienceConstraint().setHoldOffTime(null);
          }

          // The override comes after all row-derived values, so stored payload values take
          // precedence.
          if (dbPayload != null) {
            connServiceUtil.overrideClientConfigurableAttributes(tapiConnectivityService,
                dbPayload);
          }

          // Wave key and phase encoding names gathered while building end points are appended
          // last, above DEPTH_1 only.
          if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            tapiCepNepRowMapper.populateWaveKeyandPhaseEncoding(cacheForAttribute, names);
          }

          // At DEPTH_1 or less the list is empty but still set.
          tapiConnectivityService.setName(names);

          // End points are computed at every depth because protection and point-to-point logic
          // need them, and only emptied here at DEPTH_1 or less.
          if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            tapiConnectivityService.setEndPoint(new ArrayList<>());

          }

        } catch (IllegalArgumentException | SQLException | ConstraintViolationException e) {
          logger.error("Exception while fetching connectivity service object: {}", e.getMessage());
        }

        return tapiConnectivityService;
      }

    };
  }

  /**
   * True only when at least one of the four product-name columns has text and every non-blank one
   * equals Service Router. Example: src1 and sink1 both Service Router with the others null gives
   * a one-element set and true; one different name makes the set two long and false.
   */
  private boolean isServiceOnZrNodes(ResultSet rs) throws SQLException {
    String srcProductName1 = rs.getString("srcProductName1");
    String sinkProductName1 = rs.getString("sinkProductName1");
    String srcProductName2 = rs.getString("srcProductName2");
    String sinkProductName2 = rs.getString("sinkProductName2");
    boolean isServiceOnZrNodes = false;
    Set<String> productNames = new HashSet<>();

    if (StringUtils.hasText(srcProductName1)) {
      productNames.add(srcProductName1);
    }
    if (StringUtils.hasText(sinkProductName1)) {
      productNames.add(sinkProductName1);
    }
    if (StringUtils.hasText(srcProductName2)) {
      productNames.add(srcProductName2);
    }
    if (StringUtils.hasText(sinkProductName2)) {
      productNames.add(sinkProductName2);
    }

    if (!productNames.isEmpty() && productNames.size() == 1
        && productNames.contains("Service Router")) {
      isServiceOnZrNodes = true;
    }

    return isServiceOnZrNodes;
  }

  /**
   * Adds line mode profile names for the otsigtunnel connections among the given connection
   * references. Each result row adds LINE_MODE_PROFILEID and, when the actual profile differs from
   * its base, CUSTOM_PROFILEID; the baud rate column is selected as NULL, so BAUD_RATE is never
   * added here. A null or empty list does nothing, and any query failure is logged without failing
   * the service.
   */
  private void populateProfileIDForZrService(final List<TapiConnectivityConnectionRef> connections,
      final List<TapiCommonNameAndValue> names) {
    final Map<String, String> lMap = new HashMap<String, String>();
    if (Objects.nonNull(connections) && !connections.isEmpty()) {
      StringBuilder queryBuilder = new StringBuilder();
      // The selected aliases match the columns populateLineModeProfileId reads, so the shared name
      // helper can map these rows.
      queryBuilder.append("\tSELECT cp.CONNECTIONPARAMETERVALUE AS LINE_MODE_PROFILEID,\t");
      queryBuilder.append("\tlmp.baseprofileid AS BASE_PROFILE_ID, NULL AS BAUD_RATE\t");
      queryBuilder.append(
          "\tFROM CONNECTIONPARAMETERS cp JOIN tapi_connection_uuid_fdn_mapper tcufm\t");
      queryBuilder.append(
          "\tON cp.CONNECTIONID =TCUFM.IDENTIFIER\t");
      queryBuilder.append(
          "\tJOIN line_mode_profiles lmp on lmp.linemodeprofileid=cp.CONNECTIONPARAMETERVALUE\t");
      queryBuilder.append("\tWHERE uuid in ( :allConn )\t");
      queryBuilder.append(
          "\tAND tcufm.layerrate='otsigtunnel' AND cp.CONNECTIONPARAMETERNAME ='ProfileId' ");

      // Connection UUIDs are bound as a list to the IN clause named allConn;
      // NamedParameterJdbcTemplate expands a collection into one placeholder per element.
      List<String> allUuid = new ArrayList<>();

      for (TapiConnectivityConnectionRef connection : connections) {
        allUuid.add(connection.getConnectionUuid());
      }

      Map<String, List<String>> paramsMap = new HashMap<String, List<String>>();
      paramsMap.put("allConn", allUuid);

      try {
        // The mapper is used only for its effect on names; the map it returns is not read.
        namedParameterJdbcTemplate.query(queryBuilder.toString(), paramsMap, new RowMapper<Object>() {

          @Override
          public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            populateLineModeProfileId(rs, names);
            return lMap;
          }

        });
      } catch (Exception e) {
        logger.warn("Exception while fetching otsigtunnel profile id for Zr DSR Service : {}",
            e.getMessage());
      }
    }
  }

    /**
     * Fills base service attributes from the row. A new resilience constraint is always created
     * and replaces any existing one at the end, while an existing connectivity constraint is
     * reused and updated. Mapped enum values are converted through their text with valueOf, so a
     * mapper result that is not a constant name throws IllegalArgumentException.
     */
    public void populateConnectivityServiceAttribute(
            TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
            ResultSet rs, String connEffectiveRate, TapiProtectionType value, TapiObjectDepthEnumType inDepthEnum)
            throws SQLException {
        TapiConnectivityResilienceConstraint connectivityResilienceConstraint = new TapiConnectivityResilienceConstraint();
        TapiConnectivityConnectivityConstraint connectivityConstraint = tapiConnectivityService
                .getConnectivityConstraint() == null ? new TapiConnectivityConnectivityConstraint()
                        : tapiConnectivityService.getConnectivityConstraint();
        TapiConnectivityConnectivityserviceTopologyConstraint connectivityTopologyConstraint = null;
        EnumValuesMapper enumValueMapper = new TapiCommonAdminStateMapper();
        // Administrative state is mapped from ADMIN_STATE for the CONNECTIVITY_SERVICE entity.
        tapiConnectivityService.setAdministrativeState(TapiCommonAdministrativeState
                .valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE,
                        rs.getString("ADMIN_STATE")).toString()));
        // Operational state uses the derived code from getOperationalStatusCode rather than a raw
        // column.
        String operationalStatus = getOperationalStatusCode(rs);
        enumValueMapper = new TapiOperationalStateMapper();
        tapiConnectivityService.setOperationalState(TapiCommonOperationalState
                .valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE,
                        operationalStatus).toString()));
        enumValueMapper = new TapiLifecycleStateMapper();
        // Lifecycle handling lives in its own method because the column may hold a comma-separated
        // list.
        populateLifeCycleStateForCs(enumValueMapper, rs, tapiConnectivityService);
        enumValueMapper = new TapiDirectionMapper();
        tapiConnectivityService.setDirection(TapiCommonForwardingDirection
                .valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE,
                        rs.getString("CONNECTIONDIRECTION")).toString()));
        // Checked with getString first because getInt would turn SQL NULL into priority 0.
        if (rs.getString("PRIORITY") != null) {
            connectivityResilienceConstraint.setRestorePriority(rs.getInt("PRIORITY"));
        }
        String waitToRevertTime = rs.getString("WAITTOREVERTTIME");
        String reversionMode = rs.getString("REVERSIONMODE");
        // Example: WAITTOREVERTTIME 5 with REVERSIONMODE ENABLED gives a 5 minute wait-to-revert;
        // DISABLED or DISABLE in any case, or either column null, gives none. A non-numeric time
        // throws NumberFormatException.
        if (waitToRevertTime != null && reversionMode != null && !reversionMode.equalsIgnoreCase("DISABLED")
                && !reversionMode.equalsIgnoreCase("DISABLE")) {
            TapiCommonTimePeriod tapiCommonTimePeriod = new TapiCommonTimePeriod();
            tapiCommonTimePeriod.setValue(Long.valueOf(waitToRevertTime));
            tapiCommonTimePeriod.setUnit(TapiCommonTimeUnit.MINUTES);
            connectivityResilienceConstraint.setWaitToRevertTime(tapiCommonTimePeriod);
        }
        // The service-level SWITCH_MODE wins; NETWORK_SWITCH_MODE is the fallback, and when both
        // are null the coordinated-switching flag is null.
        String switchMode = rs.getString("SWITCH_MODE") == null ? rs.getString("NETWORK_SWITCH_MODE")
                : rs.getString("SWITCH_MODE");
        connectivityResilienceConstraint
                .setIsCoordinatedSwitchingBothEnds(switchMode != null
                        ? connectivityServiceDetailsMapper.getIsCoordinatedSwitchingBothEnds(switchMode)
                        : null);

        String layerProtocolName = rs.getString("LAYERPROTOCOL");
        // The protocol name goes through the CEP/NEP mapper's rate lookup rather than valueOf,
        // unlike the main mapper's later check.
        TapiCommonLayerProtocolName tapiCommonLayerProtocolName = tapiCepNepRowMapper
                .getTapiCommonLayerProtocolName(layerProtocolName);
        tapiConnectivityService.setLayerProtocolName(tapiCommonLayerProtocolName);

        // The qualifier is derived from the service effective rate and the resolved protocol name;
        // a blank result leaves it unset.
        String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(connEffectiveRate,
                tapiCommonLayerProtocolName.toString());
        if (StringUtils.hasText(supportedQualifier)) {
            tapiConnectivityService.setLayerProtocolQualifier(supportedQualifier);
        }
        // Only SNC_I, SNC_N and SNC_NC protection produce a fault condition determination.
        String faultConditionDetermination = getFaultConditionDetermination(value);
        if (faultConditionDetermination != null) {
            connectivityResilienceConstraint.setFaultConditionDetermination(faultConditionDetermination);
        }
        // A topology constraint is created only when PREF_TRANSPORT_LAYER is set. Above DEPTH_1
        // any ODU-prefixed value becomes DIGITAL_OTN, e.g. ODU4 gives DIGITAL_OTN, and other
        // values must be exact TapiCommonLayerProtocolName names; at lower depth the constraint
        // carries no preferred layer.
        String preTransportLayer = rs.getString("PREF_TRANSPORT_LAYER");
        if (preTransportLayer != null) {
            connectivityTopologyConstraint = new TapiConnectivityConnectivityserviceTopologyConstraint();
            if (inDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                if (preTransportLayer.startsWith("ODU")) {
                    preTransportLayer = "DIGITAL_OTN";
                }
                TapiCommonLayerProtocolName preferedTransportLayer = TapiCommonLayerProtocolName.valueOf(preTransportLayer);
                connectivityTopologyConstraint.setPreferredTransportLayer(preferedTransportLayer);
            } else {
                connectivityTopologyConstraint.setPreferredTransportLayer(null);
            }
        }
        // Hold-off is stored as the number from the column with no unit conversion; a non-numeric
        // value throws NumberFormatException.
        String holdOfTime = rs.getString("HOLDOFFTIME");
        if (holdOfTime != null) {
            connectivityResilienceConstraint.setHoldOffTime(Long.valueOf(holdOfTime));
        }

        if (connEffectiveRate != null) {
            // A capacity entry nests by depth: DEPTH_1 or less gives an empty capacity, DEPTH_2 a
            // capacity with an empty value, and above DEPTH_2 the value and unit. Example: an
            // entry 100_X yields value 100 and the unit TapiCapacityUnit resolves from X.
            String capacity = tapiCapacityRateProperties.get(connEffectiveRate);
            if (capacity != null) {
                String[] splitValues = capacity.split("_");
                TapiCommonCapacity tapiCommonCapacity = new TapiCommonCapacity();
                if (inDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    TapiCommonCapacityValue capcityValue = new TapiCommonCapacityValue();
                    if (inDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                        capcityValue.setValue(new BigDecimal(splitValues[0]));
                        capcityValue.setUnit(TapiCapacityUnit.getEnumValue(splitValues[1]));
                    }
                    tapiCommonCapacity.setTotalSize(capcityValue);
                }
                connectivityConstraint.setRequestedCapacity(tapiCommonCapacity);
            }

            // Flexible rates size the capacity from the time slot count and replace any capacity
            // taken from the rate map.
            if ("ODUFLEX".equalsIgnoreCase(connEffectiveRate) || "FlexClientRate".equalsIgnoreCase(connEffectiveRate)) {

                String bandwidth = rs.getString("TSCOUNT");
                if (StringUtils.hasText(bandwidth)) {
                    TapiCommonCapacity tapiCommonCapacity = new TapiCommonCapacity();
                    if (inDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                        TapiCommonCapacityValue capcityValue = new TapiCommonCapacityValue();

                        if (inDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                            String isTributarySize = rs.getString("IS_TRIBUTARY_SIZE");
                            // Example: TSCOUNT 8 gives 8 × 1250000 = 10000000 KBPS; with
                            // IS_TRIBUTARY_SIZE exactly true the slot is 5000000, giving 40000000
                            // KBPS. The depth nesting matches the map-based capacity.
                            int slotSize = 1250000;
                            if (StringUtils.hasText(isTributarySize) && isTributarySize.equals("true")) {
                                slotSize = 5000000;

                            }
                            capcityValue.setValue(new BigDecimal(Integer.parseInt(bandwidth) * slotSize));
                            capcityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                        }
                        tapiCommonCapacity.setTotalSize(capcityValue);
                    }
                    connectivityConstraint.setRequestedCapacity(tapiCommonCapacity);
                }
            }

        }
        // Both constraints are set even when nothing was added to them, so later steps can rely on
        // them being present.
        tapiConnectivityService.setConnectivityConstraint(connectivityConstraint);
        tapiConnectivityService.setResilienceConstraint(connectivityResilienceConstraint);
        // The topology constraint is appended to an existing list when the service already has
        // one; otherwise it becomes a one-element list.
        List<TapiConnectivityConnectivityserviceTopologyConstraint> tapiConnectivityServicePayloadTopologyConstraintList = tapiConnectivityService
                .getTopologyConstraint();
        if (tapiConnectivityServicePayloadTopologyConstraintList != null && connectivityTopologyConstraint != null) {

            tapiConnectivityServicePayloadTopologyConstraintList.add(connectivityTopologyConstraint);

        } else if (connectivityTopologyConstraint != null) {

            tapiConnectivityService.setTopologyConstraint(
                    Arrays.asList(connectivityTopologyConstraint));
        }
    }

    /**
     * Maps the protection type to its fault condition text; every type other than the three SNC
     * variants yields null, which the caller skips.
     */
    private String getFaultConditionDetermination(TapiProtectionType value) {
        String faultConditionDetermination = null;
        switch (value) {
            case SNC_I:
                faultConditionDetermination = TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_INHERENT
                        .toString();
                break;
            case SNC_N:
                faultConditionDetermination = TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE
                        .toString();
                break;
            case SNC_NC:
                faultConditionDetermination = TapiFaultConditionDetermination.OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT
                        .toString();
                break;
            default:
                faultConditionDetermination = null;
                break;
        }
        return faultConditionDetermination;
    }

    /**
     * Adds the attribute name/value pairs in a fixed order, so the names list follows the call
     * order. An exception in any step is logged and stops the remaining steps, but pairs already
     * added stay in the list.
     */
    public void populateNameValuePairForCs(ResultSet rs, List<TapiCommonNameAndValue> names,
            TapiProtectionType value) {

        try {
            // Runs first and catches its own errors, so a failure there never stops the later
            // steps.
            populateOpenSncpNameValuePairForCS(rs, names);
            populateSubSeaNameValuePairForCS(rs, names);
            tapiConnectionUtil.prepareConnectionIdAndConnectionType(rs, names);
            populateProtectionAndSwitchCriteriaNameValuePairForCS(names, value);
            populateOperationStateForCs(rs, names);
            populateSliceIdForCs(rs, names);
            populateLineModeProfileId(rs, names);
            populateWaveKeyForCs(rs, names);
            prepareNameAndValuePMDetailConnService(rs, names);
            prepareNameAndValueOtuType(rs, names);
            // The path-alarm move settings, transport network and WDM trail layer are converted
            // into names by the details mapper.
            connectivityServiceDetailsMapper.prepareNameValueForPathAlarmBasedMovements(
                    rs.getString("PATHALARMMOVEMAXATTEMPTS"),
                    rs.getString("PATHALARMMOVEHOLDOFFTIME"),
                    rs.getString("TRANSPORTNTW"),
                    rs.getString("WDMTRAILLAYER"),
                    names);
            populateAllowAsonForCs(rs, names);
            populateLBandForCs(rs, names);
            populateAlarmProfileForCS(rs, names);

        } catch (Exception e) {
            logger.error("Exception while fetching connectivity service object: {}",
                    e.getMessage());
        }
    }

    /**
     * LIFECYCLE_STATE can hold comma-separated values; with two or more, only the first is mapped,
     * e.g. a,b uses a. A single value is mapped whole.
     */
    private void populateLifeCycleStateForCs(EnumValuesMapper enumValueMapper, ResultSet rs,
            TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService)
            throws SQLException {
        List<String> lifeCycleStateList = Arrays.asList(rs.getString("LIFECYCLE_STATE").split(","));
        if (lifeCycleStateList != null && lifeCycleStateList.size() > 1) {
            String lifeCyclevalue = lifeCycleStateList.get(0);
            if (lifeCyclevalue != null) {
                tapiConnectivityService.setLifecycleState(TapiCommonLifecycleState.valueOf(
                        enumValueMapper
                                .getMappedValue(TapiEntity.CONNECTIVITY_SERVICE,
                                        lifeCyclevalue)
                                .toString()));
            }
        } else {
            tapiConnectivityService
                    .setLifecycleState(TapiCommonLifecycleState.valueOf(
                            enumValueMapper
                                    .getMappedValue(TapiEntity.CONNECTIVITY_SERVICE,
                                            rs.getString("LIFECYCLE_STATE"))
                                    .toString()));
        }
    }

    /**
     * Adds L_BAND with value TRUE only when the column equals L ignoring case; any other value
     * adds nothing.
     */
    private void populateLBandForCs(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String lBand = rs.getString("L_BAND");
        if (StringUtils.hasText(lBand) && "L".equalsIgnoreCase(lBand)) {
            populateTapiCommonNameAndValue(names, "TRUE", "L_BAND");
        }

    }

    /**
     * yes maps to ENABLED and no to DISABLED, ignoring case; any other non-blank text becomes
     * USE_NE_VALUE, and a blank column adds nothing.
     */
    private void populateAlarmProfileForCS(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String alarmProfile = rs.getString("IS_ALARM_ENABLE");
        if (StringUtils.hasText(alarmProfile)) {
            if ("yes".equalsIgnoreCase(alarmProfile)) {
                populateTapiCommonNameAndValue(names, "ENABLED", "ALARM_PROFILE");
            } else if ("no".equalsIgnoreCase(alarmProfile)) {
                populateTapiCommonNameAndValue(names, "DISABLED", "ALARM_PROFILE");
            } else {
                populateTapiCommonNameAndValue(names, "USE_NE_VALUE", "ALARM_PROFILE");
            }

        }
    }

    /**
     * Only a value equal to true ignoring case is added, written upper-cased as TRUE.
     */
    private void populateAllowAsonForCs(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String allowAson = rs.getString("ALLOW_ASON");
        if (StringUtils.hasText(allowAson)
                && "TRUE".equals(allowAson.toUpperCase(Locale.ENGLISH))) {
            populateTapiCommonNameAndValue(names, allowAson.toUpperCase(Locale.ENGLISH), "ALLOW_ASON");
        }

    }

    /**
     * A WAVE_KEY containing UNKEY, ignoring case, is reported as unkeyed plus a derived
     * WAVE_KEY_TYPE: Automatic if it also contains AUTO, Manual otherwise. Any other key is
     * reported as is. The WAVE_KEY_TYPE column is used only when no type was derived, so both
     * never appear together.
     */
    private void populateWaveKeyForCs(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String waveKey = rs.getString("WAVE_KEY");
        TapiCommonNameAndValue wvKeyType = null;
        if (waveKey != null) {
            TapiCommonNameAndValue wvKey = new TapiCommonNameAndValue();
            wvKey.setValueName("WAVE_KEY");
            if (waveKey.toUpperCase().contains("UNKEY")) {
                wvKey.setValue("unkeyed");
                names.add(wvKey);
                wvKeyType = new TapiCommonNameAndValue();
                wvKeyType.setValueName("WAVE_KEY_TYPE");
                if (waveKey.toUpperCase().contains("AUTO")) {
                    wvKeyType.setValue("Automatic");
                } else {
                    wvKeyType.setValue("Manual");
                }
                names.add(wvKeyType);
            } else {
                wvKey.setValue(waveKey);
                names.add(wvKey);
            }
        }
        if (null == wvKeyType) {
            String waveKeyType = rs.getString("WAVE_KEY_TYPE");
            if (waveKeyType != null) {
                populateTapiCommonNameAndValueForCs("WAVE_KEY_TYPE", waveKeyType, names);
            }
        }
    }

    /**
     * Equal base and line mode profile ids give one LINE_MODE_PROFILEID entry. Different ids
     * report the base as LINE_MODE_PROFILEID and the actual id as CUSTOM_PROFILEID, e.g. base P1
     * and actual P7. If either id is null no profile entry is added; BAUD_RATE is added on its own
     * when present.
     */
    private void populateLineModeProfileId(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String baseProfileId = rs.getString("BASE_PROFILE_ID");
        String lineModeProfileId = rs.getString("LINE_MODE_PROFILEID");
        if (baseProfileId != null && lineModeProfileId != null && baseProfileId.equals(lineModeProfileId)) {
            populateTapiCommonNameAndValueForCs("LINE_MODE_PROFILEID", baseProfileId, names);

        }
        if (baseProfileId != null && lineModeProfileId != null && !baseProfileId.equals(lineModeProfileId)) {
            populateTapiCommonNameAndValueForCs("LINE_MODE_PROFILEID", baseProfileId, names);
            populateTapiCommonNameAndValueForCs("CUSTOM_PROFILEID", lineModeProfileId, names);
        }
        String baudRate = rs.getString("BAUD_RATE");
        if (baudRate != null)
            populateTapiCommonNameAndValueForCs("BAUD_RATE", baudRate, names);
    }

    /**
     * Added only when SLICE_ID is non-null; an empty string is still added.
     */
    private void populateSliceIdForCs(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String sliceIdValue = rs.getString("SLICE_ID");
        if (sliceIdValue != null) {
            populateTapiCommonNameAndValueForCs("SLICE_ID", sliceIdValue, names);
        }
    }

    /**
     * Sets explicitRoute on the first resiliency route constraint: 0 gives false, 1 gives true,
     * and any other non-null value only ensures a topology constraint exists. A null BACKUPROUTE
     * leaves the resilience constraint untouched. Without an existing route list a new one-element
     * list is created and set.
     */
    private void populateAsonBackUpRouteForCs(ResultSet rs,
            TapiConnectivityResilienceConstraint connectivityResilienceConstraint)
            throws SQLException {
        String asonbackupRoute = rs.getString("BACKUPROUTE");
        if (asonbackupRoute != null) {
            List<TapiConnectivityResiliencyRouteConstraint> resilienceRouteConstraintList = connectivityResilienceConstraint
                    .getResiliencyRouteConstraint();
            TapiConnectivityResiliencyRouteConstraint resilienceRoute = new TapiConnectivityResiliencyRouteConstraint();
            if (resilienceRouteConstraintList == null || resilienceRouteConstraintList.isEmpty()) {
                resilienceRouteConstraintList = new ArrayList<>();
                resilienceRouteConstraintList.add(resilienceRoute);
            } else {
                // the first existing route is updated in place
                resilienceRoute = resilienceRouteConstraintList.get(0);
            }
            if (resilienceRoute.getTopologyConstraint() == null) {
                resilienceRoute.setTopologyConstraint(new TapiPathComputationTopologyConstraint());
            }
            if (asonbackupRoute.equals("0")) {
                resilienceRoute.getTopologyConstraint().setExplicitRoute(false);
            } else if (asonbackupRoute.equals("1")) {
                resilienceRoute.getTopologyConstraint().setExplicitRoute(true);
            }

            connectivityResilienceConstraint.setResiliencyRouteConstraint(resilienceRouteConstraintList);
        }
    }

    /**
     * Only OPERATIONAL_STATE 2 adds OperationalState Degraded; other values add nothing.
     */
    private void populateOperationStateForCs(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String opState = rs.getString("OPERATIONAL_STATE");
        if (opState != null && opState.equals("2")) {
            populateTapiCommonNameAndValueForCs("OperationalState", "Degraded", names);
        }
    }

    /**
     * Unlike populateTapiCommonNameAndValue this adds the pair even when the value is null or
     * blank, so callers check for null first.
     */
    private void populateTapiCommonNameAndValueForCs(String name, String value,
            List<TapiCommonNameAndValue> names) {
        TapiCommonNameAndValue connectionName = new TapiCommonNameAndValue();
        connectionName.setValueName(name);
        connectionName.setValue(value);
        names.add(connectionName);
    }

    /**
     * Adds the preferred protection type name and value pair unless the service is unprotected.
     */
    private void populateProtectionAndSwitchCriteriaNameValuePairForCS(
            List<TapiCommonNameAndValue> names, TapiProtectionType value) {
        if (value != TapiProtectionType.NA && value != TapiProtectionType.UN_PROTECTED) {
            populateTapiCommonNameAndValueForCs("preferred-protection-type", value.name(), names);
        }
    }

	/**
	 * This method populate the name value pair for subsea Connectivity service
	 * based on subsea connectivity service constraint.
	 * 
	 * @param rs
	 * @param names
	 * @throws SQLException
	 */
	private void populateSubSeaNameValuePairForCS(final ResultSet rs, List<TapiCommonNameAndValue> names) throws SQLException {
		// Matches Yes in any case; the pair name is the fixed text Subsea 1.25GHZ.
		String subSea = rs.getString("subsea");
		if (subSea != null && "Yes".equalsIgnoreCase(subSea)) {
			populateTapiCommonNameAndValueForCs("Subsea 1.25GHZ", "Yes", names);
		}
	}

	/**
	 * This method populate OPEN_SNCP name value pair for Connectivity service.
	 * 
	 * @param rs
	 * @param names
	 */
	private void populateOpenSncpNameValuePairForCS(final ResultSet rs, List<TapiCommonNameAndValue> names) {
		// Errors are caught here, so a failure in this step does not stop the later name steps.
		try {
			String openSncp = rs.getString("OPEN_SNCP");
			String asonProtection = rs.getString("ASON_PROTECTION");

			boolean isAsonConnId = false;
			// OPEN_SNCP is reported upper-cased and only when ASON_PROTECTION has text other than
			// None.
			if (StringUtils.hasText(asonProtection) && !asonProtection.equalsIgnoreCase("None")
					&& StringUtils.hasText(openSncp)) {
				populateTapiCommonNameAndValueForCs("OPEN_SNCP", openSncp.toUpperCase(), names);
			}

			String layerProtocol = rs.getString("LAYERPROTOCOL");
			// getInt yields 0 for SQL NULL and never null, so the group lookup runs for every row
			// that has a layer protocol.
			Integer ncGroupId = rs.getInt("NCGROUPID");
			String connCategory = rs.getString("CONNECTIONCATEGORY");
			if (ncGroupId != null && layerProtocol != null) {
				// Costs one count query per row; its result only matters for category 1 DSR
				// services.
				boolean isAsonConn = isAsonConnectionId(ncGroupId);
				// For connection category 1, an ODU service hides its ASON protection from the
				// ASON-routed names, and a DSR service in a group holding a matching ODU
				// connection is flagged as an ASON connection.
				if ("1".equals(connCategory)) {
					if (layerProtocol.equalsIgnoreCase("ODU")) {
						asonProtection = null;
					}
					if (isAsonConn && layerProtocol.equalsIgnoreCase("DSR")) {
						isAsonConnId = true;
					}
				}

			}
			// CONNECTIONCATEGORY is read again as an int here, so a null category reaches the
			// mapper as 0.
			connectivityServiceDetailsMapper.prepareNameAndValueAsonRouted(names, rs.getInt("CONNECTIONCATEGORY"), asonProtection,
					rs.getString("ASON_CONNECTIONTYPE"), isAsonConnId);
		} catch (Exception e) {
			logger.error("Exception while fetching connectivity service object: {}", e.getMessage());
		}
	}
	
	/**
	 * Sets the layer protocol qualifier and, for ODUFLEX, the ODU layer protocol
	 * constraint of the connectivity service end points.
	 * 
	 * @param value
	 * @param connEffectiveRate
	 * @param endPoints
	 * @param aInDepthEnum
	 * @param signalRate
	 * @param rs
	 */
	private void populateEndPointDetails(TapiProtectionType value, String connEffectiveRate,
			List<TapiConnectivityConnectivityServiceEndPoint> endPoints, TapiObjectDepthEnumType aInDepthEnum,
			String signalRate, ResultSet rs) {
		try {
			TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityserviceendpointLayerProtocolConstraint=null;
			
			// Runs only for OPSB protection or an ODUFLEX rate; other services keep their end
			// points as built. Exceptions are logged, and end points processed before the failure
			// keep their changes.
			if (value.toString().equals("OPSB") || "ODUFLEX".equalsIgnoreCase(connEffectiveRate)) {
				for (TapiConnectivityConnectivityServiceEndPoint endPoint : endPoints) {
					
					// The FE signal rate is written as an empty qualifier rather than the text FE.
					if ("FE".equals(signalRate)) {
						endPoint.setLayerProtocolQualifier("");
					} else {
						endPoint.setLayerProtocolQualifier(signalRate);
					}
					
					// ODUFLEX end points get a new one-element layer protocol constraint list,
					// replacing any list set earlier by setLayerProtocolConstraint.
					if ("ODUFLEX".equalsIgnoreCase(connEffectiveRate)) {
						List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> 
						connectivityserviceendpointLayerProtocolConstraintList= 
								new ArrayList<>();
						TapiDigitalOtnOduConnectivityServiceEndPointSpec oduConnectivityServiceEndPointSpec
							= new TapiDigitalOtnOduConnectivityServiceEndPointSpec();
						
						// Depth nesting: the common pac appears above DEPTH_2, and the ODU rate
						// inside it only above DEPTH_3.
						if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
							TapiDigitalOtnOduCsepCommonPac oduOduCsepCommonPac = new TapiDigitalOtnOduCsepCommonPac();
							if( aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_3)){
								String bandwidth = rs.getString("TSCOUNT");
					            if (StringUtils.hasText(bandwidth)) {
					            	String isTributarySize = rs.getString("IS_TRIBUTARY_SIZE");
					            	// Example: TSCOUNT 2 gives an ODU rate of 2 × 1250000 =
					            	// 2500000, or 10000000 when IS_TRIBUTARY_SIZE is exactly true.
					            	int slotSize = 1250000;
					            	if(StringUtils.hasText(isTributarySize) && isTributarySize.equals("true")) {
					            		slotSize = 5000000;
					            	}
					            	oduOduCsepCommonPac.setOduRate(Integer.parseInt(bandwidth) * slotSize);// transforms 1:slotSize bits
					            }
							}
							oduConnectivityServiceEndPointSpec.setOduCsepCommonPac(oduOduCsepCommonPac);
						}
						connectivityserviceendpointLayerProtocolConstraint= new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
						connectivityserviceendpointLayerProtocolConstraint.setOduConnectivityServiceEndPointSpec(oduConnectivityServiceEndPointSpec);
						// The spec was just set to a non-null object, so the constraint is always
						// completed with the end point's protocol name and qualifier.
						if(connectivityserviceendpointLayerProtocolConstraint.getOduConnectivityServiceEndPointSpec()!=null) {
							connectivityserviceendpointLayerProtocolConstraint.setLayerProtocolName(endPoint.getLayerProtocolName());
							connectivityserviceendpointLayerProtocolConstraint.setLayerProtocolQualifier(endPoint.getLayerProtocolQualifier());
							connectivityserviceendpointLayerProtocolConstraintList.add(connectivityserviceendpointLayerProtocolConstraint);
							endPoint.setLayerProtocolConstraint(connectivityserviceendpointLayerProtocolConstraintList);
						}
					}
				}
			}
		}
		catch (Exception e) {
			logger.warn("Exception while fetching Bandwidth information from DB : {}", e);
		}
	}

	/**
	 * This will prepare the Name value pairs for connection service based on COMPUTE LATENCY request.
	 * 
	 * @param rs
	 * @param names
	 * @throws SQLException
	 */
	private void prepareNameAndValueComputeLatency(ResultSet rs, List<TapiCommonNameAndValue> names)
			throws SQLException {
		//Fetch the layer protocol
		String lLayerProtocol = rs.getString("LAYERPROTOCOL");
		if(logger.isDebugEnabled())
		{
			logger.debug(" prepareNameAndValueComputeLatency : Layer Protocol: {} ", lLayerProtocol);
		}
		// Latency names apply only to DSR services; any other protocol returns without adding
		// names.
		if (!lLayerProtocol.equalsIgnoreCase("DSR")) {
			if(logger.isDebugEnabled())
			{
				logger.debug(" Unsupported Layer Protocol for compute latency ...");
			}
			return;
		}
		// Example: ACTUAL_LATENCY_WORK 250 is reported as 250 microsec.
		String latencyWork = rs.getString("ACTUAL_LATENCY_WORK");
		if (StringUtils.hasText(latencyWork)) {
			latencyWork = latencyWork + " microsec";
			populateTapiCommonNameAndValue(names,latencyWork,"ACTUAL_LATENCY_WORK");
		}
		String lProtectType = rs.getString("PROTECTIONTYPE");
		// Protection latency is reported for every protection type except 1.
		if(!lProtectType.equals("1")) {
			String latencyProt = rs.getString("ACTUAL_LATENCY_PROTECTION");
			if (StringUtils.hasText(latencyProt)) {
				latencyProt = latencyProt + " microsec";
				populateTapiCommonNameAndValue(names,latencyProt,"ACTUAL_LATENCY_PROTECTION");
			}
		}
		String latencyStatusValue = rs.getString("LATENCY_STATUS");
		// A missing status is reported as NOT COMPUTED; a present one is reported as is, and only
		// SUCCESS also reports the timestamp.
		if (StringUtils.hasText(latencyStatusValue)) {
			populateTapiCommonNameAndValue(names,latencyStatusValue,"LATENCY_STATUS");
			if(latencyStatusValue.equalsIgnoreCase("SUCCESS"))
			{
				String latencyTimeStampValue = rs.getString("LATENCY_TIMESTAMP");
				if(StringUtils.hasText(latencyTimeStampValue))
				{
					// LATENCY_TIMESTAMP holds epoch seconds; multiplying by 1000 gives the
					// milliseconds Date expects, and the result is formatted in UTC. Since the
					// milliseconds are always a multiple of 1000, the SS field always prints 00.
					SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
					lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
					Date lDate = new Date(Long.parseLong(latencyTimeStampValue) * 1000);
					latencyTimeStampValue=lSimpleDateFormat.format(lDate);
					populateTapiCommonNameAndValue(names,latencyTimeStampValue,"LATENCY_TIMESTAMP");
				}
			}
		}
		else {
			populateTapiCommonNameAndValue(names, "NOT COMPUTED", "LATENCY_STATUS");
		}
	}
	
	/**
	 * This method get and populate OTU_TYPE name value pairs.
	 * @param rs
	 * @param names
	 * @throws SQLException
	 */
	private void prepareNameAndValueOtuType(ResultSet rs, List<TapiCommonNameAndValue> names) throws SQLException 
	{
		// OTU_TYPE is added only when it has text.
		String lOtuType = rs.getString("OTU_TYPE");
		logger.debug(" lOtuType : {}",lOtuType);
		if (StringUtils.hasText(lOtuType)) {
			populateTapiCommonNameAndValue(names, lOtuType, "OTU_TYPE");
		}
	}
	
	/**
	 * This method used to add name value pairs into a list.
	 * @param names
	 * @param value
	 * @param valueName
	 */
	private void populateTapiCommonNameAndValue(List<TapiCommonNameAndValue> names, String value, String valueName)
	{
		// Blank or null values are dropped without notice.
		if(StringUtils.hasText(value))
		{
			TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
			tapiCommonNameAndValue.setValueName(valueName);
			tapiCommonNameAndValue.setValue(value);
			names.add(tapiCommonNameAndValue);
		}
	}
	
	/**
	 * This Method is used to prepare name and value pair for 15Min and 24HR PM Detail
	 * @param rs
	 * @param names
	 * @throws SQLException
	 */

	private void prepareNameAndValuePMDetailConnService(ResultSet rs, List<TapiCommonNameAndValue> names) throws SQLException {

		// The 15-minute and 24-hour settings follow the same rule: an enable value of Enabled or
		// Disabled, ignoring case, together with a non-null monitoring column adds two pairs. Any
		// other enable value, or a null monitoring column, adds nothing.
		String pm15MinEnabled = rs.getString("PM_15M_ENABLE");
		String pm15MinMonitor = rs.getString("PM_15M_MONITORING_PORTS");
		if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Enabled")
				&& pm15MinMonitor != null) {
			TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
			pm15MinEn.setValueName("PM_15M_ENABLE");
			pm15MinEn.setValue("Enabled");
			names.add(pm15MinEn);
			TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
			pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");
			// EndpointsOnly is shown as End-points only and All as All; any other monitoring value
			// leaves the pair with a null value, which is still added.
			if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
				pm15MinMonitoring.setValue("End-points only");
			} else if (pm15MinMonitor.equalsIgnoreCase("All")) {
				pm15MinMonitoring.setValue("All");
			}
			names.add(pm15MinMonitoring);
		} else if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Disabled")
				&& pm15MinMonitor != null) {
			TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
			pm15MinEn.setValueName("PM_15M_ENABLE");
			pm15MinEn.setValue("Disabled");
			names.add(pm15MinEn);
			TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
			pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");
			if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
				pm15MinMonitoring.setValue("End-points only");
			} else if (pm15MinMonitor.equalsIgnoreCase("All")) {
				pm15MinMonitoring.setValue("All");
			}
			names.add(pm15MinMonitoring);
		}
		// Same rules as the 15-minute block, applied to the 24-hour columns.
		String pm24HourEnabled = rs.getString("PM_24H_ENABLE");
		String pm24HourMonitor = rs.getString("PM_24H_MONITORING_PORTS");
		if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Enabled")
				&& pm24HourMonitor != null) {
			TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
			pm24HourEn.setValueName("PM_24H_ENABLE");
			pm24HourEn.setValue("Enabled");
			names.add(pm24HourEn);
			TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
			pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");
			if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
				pm24HourMonitoring.setValue("End-points only");
			} else if (pm24HourMonitor.equalsIgnoreCase("All")) {
				pm24HourMonitoring.setValue("All");
			}
			names.add(pm24HourMonitoring);
		} else if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Disabled")
				&& pm24HourMonitor != null) {
			TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
			pm24HourEn.setValueName("PM_24H_ENABLE");
			pm24HourEn.setValue("Disabled");
			names.add(pm24HourEn);
			TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
			pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");
			if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
				pm24HourMonitoring.setValue("End-points only");
			} else if (pm24HourMonitor.equalsIgnoreCase("All")) {
				pm24HourMonitoring.setValue("All");
			}
			names.add(pm24HourMonitoring);
		}
	}
	
	/**
	 * This Method is used to set the protection roles of the end points from the route components
	 * @param endPoints
	 * @param rs
	 * @param uuid
	 * @throws SQLException
	 */
	private void protectionForEndPoints(List<TapiConnectivityConnectivityServiceEndPoint> endPoints, ResultSet rs,
			String uuid) throws SQLException {
		// Reads the route components of the service's network connection and records, per TP id,
		// every route protection type plus the NC component and source flag of the last row seen.
		String connectionId = rs.getString("CONNECTIONID");
		logger.debug("Protection Role for end Points");
		// The SQL is built once and kept in the field for later calls.
		if (protectionForEndPointsQuery == null) {
			String query = "select distinct rcomp.ROUTEPROTECTIONTYPE, tp.tpid ,ncc.NCCOMPONENTID,\r\n"
					+ "case when tp.tpid=ncc.srctpid then 'TRUE' else 'FALSE' end as ISSOURCETP \r\n"
					+ "from ROUTECOMPONENT rcomp \r\n"
					+ "join NCCOMPONENT ncc on(ncc.NCCOMPONENTID = rcomp.NCCOMPONENTID)\r\n"
					+ "join networkconnection nc on(nc.CONNECTIONID = ncc.CONNECTIONID)\r\n"
					+ "join tp tp on (Ncc.Srctpid = tp.tpid or ncc.sinktpid = tp.tpid)\r\n"
					+ "where \r\n"
					+ "nc.CONNECTIONID = :CONNECTIONID";
			protectionForEndPointsQuery = query;
		}
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("CONNECTIONID", connectionId);
		Map<String, List<String>> protectionMap = new HashMap<>();
		Map<String, Map<String, String>> workProtectMap = new HashMap<>();
		List<String> protectionRoles = new ArrayList<>();
		namedParameterJdbcTemplateForSmallQuery.query(protectionForEndPointsQuery, parameters,
				new ResultSetExtractor<List<String>>() {

					@Override
					public List<String> extractData(ResultSet rs) throws SQLException, DataAccessException {

						// A TP that ends several components collects one entry per distinct row,
						// so its list can hold several types.
						while (rs.next()) {
							String tpid = rs.getString("TPID");
							if (!protectionMap.containsKey(tpid)) {
								protectionMap.put(rs.getString("TPID"), new ArrayList<>());
							}
							protectionMap.get(tpid).add(rs.getString("ROUTEPROTECTIONTYPE"));
							Map<String, String> workProtectValueMap = new HashMap<>();
							workProtectValueMap.put("NCCOMPONENTID", rs.getString("NCCOMPONENTID"));
							workProtectValueMap.put("ISSOURCETP", rs.getString("ISSOURCETP"));
							// Both maps get an entry for every row, so any TP id in protectionMap
							// also has source data in workProtectMap.
							workProtectMap.put(tpid, workProtectValueMap);
						}
						return protectionRoles;
					}
				});
		// The service protection type is needed only for the fallback rule on two-ended services.
		TapiProtectionType value = TapiProtectionType.fromOrdinal(Integer.valueOf(rs.getString("PROTECTIONTYPE")));
		// End points are matched to TPs by local id, which holds the CTP id. Example: types 2 and
		// 3 give PROTECTED, only 2 gives WORK, only 3 gives PROTECT; a TP with type 1 in a
		// two-end-point service whose type name is in the protection list also gets PROTECTED, and
		// everything else NA.
		for (TapiConnectivityConnectivityServiceEndPoint endPoint : endPoints) {
			String tpid = endPoint.getLocalId();
			List<String> type = Arrays.asList("2", "3");
			if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).containsAll(type)) {
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
			} else if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).contains("2")) {
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.WORK);
				setProtectingConnectivityServiceEndPointInfo(endPoints, protectionMap, workProtectMap, endPoint, tpid, uuid);
			} else if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).contains("3")) {
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECT);
				setProtectingConnectivityServiceEndPointInfo(endPoints, protectionMap, workProtectMap, endPoint, tpid, uuid);
			} else if (getProtectionType.stream()
					.anyMatch(protectionType -> String.valueOf(value).equals(protectionType))
					&& endPoints.size() == 2 && protectionMap.containsKey(tpid)
					&& protectionMap.get(tpid).contains("1")) {
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
			} else {
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.NA);
			}

		}
	}

	/**
	 * This Method is to set protection role for connectivity service end point, and
	 * protecting connectivity service end point for its corresponding protect or
	 * work
	 * 
	 * @param endPoints
	 * @param protectionMap
	 * @param workProtectMap
	 * @param endPoint
	 * @param tpid
	 * @param csUuid
	 */
	private void setProtectingConnectivityServiceEndPointInfo(List<TapiConnectivityConnectivityServiceEndPoint> endPoints,
			Map<String, List<String>> protectionMap, Map<String, Map<String, String>> workProtectMap,
			TapiConnectivityConnectivityServiceEndPoint endPoint, String tpid, String csUuid) {
		// Only a four-end-point service with four distinct TPs gets a partner link. The partner is
		// the TP with a different route protection list on the same side, judged by ISSOURCETP.
		// Example: source TPs A with types [2] and B with [3] point at each other, as do the sink
		// TPs. If several TPs match, their ids are joined into one string that matches no local
		// id, and no link is set.
		if (endPoints.size() == 4 && protectionMap.keySet().size() == 4) {
			String isSource = workProtectMap.get(tpid).get("ISSOURCETP");
			String protectedTpId = protectionMap.entrySet().stream().filter(e -> !e.getKey().equals(tpid)
					&& !e.getValue().equals(protectionMap.get(tpid))
					&& workProtectMap.get(e.getKey()).get("ISSOURCETP").equals(isSource))
					.map(x -> x.getKey()).collect(Collectors.joining());
			for (TapiConnectivityConnectivityServiceEndPoint protectingCsep : endPoints) {
				if (protectingCsep.getLocalId().equals(protectedTpId)) {
					TapiConnectivityConnectivityServiceEndPointRef csepRef = new TapiConnectivityConnectivityServiceEndPointRef();
					csepRef.setConnectivityServiceUuid(csUuid);
					// The partner's interface point UUID is stored as the referenced end point's
					// local id.
					csepRef.setConnectivityServiceEndPointLocalId(protectingCsep.getServiceInterfacePoint().getServiceInterfacePointUuid());
					endPoint.setProtectingConnectivityServiceEndPoint(csepRef);
				}
			}
		}
	}

	/**
	 * Derives the resilience type and reversion mode. DEFAULTREROUTING 1 means dynamic and 2
	 * precomputed restoration; protection counts as enabled for any non-null PROTECTIONTYPE other
	 * than 0 and 1. Example: DEFAULTREROUTING 2 with PROTECTIONTYPE 3 gives
	 * ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION with PER_DOMAIN_RESTORATION. An
	 * existing resilience constraint is updated in place, so fields set by earlier steps persist.
	 */
	private void updateAsonAttributes(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
			ResultSet rs, TapiObjectDepthEnumType aInDepthEnum) throws SQLException
	{
		TapiConnectivityResilienceConstraint connectivityResilienceConstraint = tapiConnectivityService.getResilienceConstraint();
		if (connectivityResilienceConstraint == null)
			connectivityResilienceConstraint = new TapiConnectivityResilienceConstraint();
		String defaultrerouting = rs.getString("DEFAULTREROUTING");
		boolean isDynamicRestoration = (defaultrerouting != null && defaultrerouting.equals("1")) ? true
				: false;
		boolean isPrecomputedRestoration = (defaultrerouting != null && defaultrerouting.equals("2"))
				? true
				: false;
		String nfmtProtection = rs.getString("PROTECTIONTYPE");
		boolean isNfmtProtectionEnabled = (nfmtProtection != null && !nfmtProtection.equals("0") && !nfmtProtection.equals("1"))
				? true
				: false;
		logger.debug("updateAsonAttributes, defaultrerouting = {}", defaultrerouting);
		TapiTopologyProtectionType protectionType = null;
		// DEFAULTREVERSIONMODE 1 maps to NON_REVERTIVE and 2 or 3 to REVERTIVE in every branch;
		// other values leave the mode untouched.
		String reversion = rs.getString("DEFAULTREVERSIONMODE");
		String reversionMode=rs.getString("REVERSIONMODE");
		if (isDynamicRestoration && isNfmtProtectionEnabled)
		{
			protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION;
			if(reversion != null && reversion.equals("1")){
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			}
			else if(reversion != null && (reversion.equals("2") || reversion.equals("3")))
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		}
		else if (isDynamicRestoration)
		{
			protectionType = TapiTopologyProtectionType.DYNAMIC_RESTORATION;
			if(reversion != null && reversion.equals("1")){
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			}
			else if(reversion != null && (reversion.equals("2") || reversion.equals("3")))
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		}
		else if (isPrecomputedRestoration && isNfmtProtectionEnabled)
		{
			protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION;
			if(reversion != null && reversion.equals("1")){
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			}
			else if(reversion != null && (reversion.equals("2") || reversion.equals("3")))
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		}
		else if (isPrecomputedRestoration)
		{
			protectionType = TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION;
			if(reversion != null && reversion.equals("1")){
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			}
			else if(reversion != null && (reversion.equals("2") || reversion.equals("3")))
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		}
		else if (isNfmtProtectionEnabled)
		{
			protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION;
			if(reversion != null && reversion.equals("1")){
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			}
			else if(reversion != null && (reversion.equals("2") || reversion.equals("3")))
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
			
			// Fall back to the textual reversion mode when the default one gave no answer
			if(connectivityResilienceConstraint.getReversionMode() == null) {
				// Example: REVERSIONMODE Enabled gives REVERTIVE and Disable gives NON_REVERTIVE,
				// ignoring case; other text leaves the mode unset.
				if(reversionMode!=null && (reversionMode.equalsIgnoreCase("ENABLE") || reversionMode.equalsIgnoreCase("ENABLED"))) {
					connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
				}else if(reversionMode!=null && (reversionMode.equalsIgnoreCase("DISABLE")|| reversionMode.equalsIgnoreCase("DISABLED"))) {
					connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
				}
			}
		}
		// Above DEPTH_1 the protection type is set with its restoration policy; at lower depth an
		// empty resilience type is still attached.
		if (protectionType != null)
		{
			TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			{
				tapiTopologyResilienceType.setProtectionType(protectionType);
				// A null DEFAULTREROUTING can only reach here with plain ONE_PLUS_ONE_PROTECTION,
				// so NA matches what the switch would give.
				if (defaultrerouting != null)
				{
					switch (protectionType)
					{
						// Pure protection types get NA; every restoration variant gets
						// PER_DOMAIN_RESTORATION.
						case NO_PROTECTION :
						case ONE_PLUS_ONE_PROTECTION :
							tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
							break;
						case DYNAMIC_RESTORATION :
						case PRE_COMPUTED_RESTORATION :
						case ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION :
						case ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION :
							tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.PER_DOMAIN_RESTORATION);
							break;
						default :
							tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
					}
				}
				else
				{
					tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
				}
			}
			connectivityResilienceConstraint.setResilienceType(tapiTopologyResilienceType);
		}
		else
		{
			// With neither restoration nor protection the type is NO_PROTECTION with policy NA
			// above DEPTH_1.
			TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			{
				tapiTopologyResilienceType
						.setProtectionType(TapiTopologyProtectionType.NO_PROTECTION);
				tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
			}
			connectivityResilienceConstraint.setResilienceType(tapiTopologyResilienceType);
		}
		// Overwrites any restore priority set from PRIORITY; getInt gives 0 when DEFAULTPRIORITY
		// is null.
		connectivityResilienceConstraint.setRestorePriority(rs.getInt("DEFAULTPRIORITY"));
		populateAsonBackUpRouteForCs(rs, connectivityResilienceConstraint);
		tapiConnectivityService.setResilienceConstraint(connectivityResilienceConstraint);
	}

	/**
	 * Public factory for the ASON SNC mapper at the given depth.
	 */
	public RowMapper<TapiConnectivityConnectivitycontextConnectivityService> getTapiConnectivityConnectivityServiceAsonSncDetailsRowMapper(
			TapiObjectDepthEnumType aInDepthEnum)
	{
		return tapiConnectivityConnectivityServiceAsonSncRowMapper(aInDepthEnum);
	}

	/**
	 * Public factory for the full service mapper; uuid and payload are fixed for every row it
	 * maps.
	 */
	public RowMapper<TapiConnectivityConnectivitycontextConnectivityService> getTapiConnectivityConnectivityServiceRowMapper(TapiObjectDepthEnumType aInDepthEnum,
			String uuid,
			String payload)
	{
		return tapiConnectivityConnectivityServiceRowMapper(aInDepthEnum, uuid, payload);
	}

	/**
	 * Y-cable variant of protectionForEndPoints. TPs are found through the service's four port
	 * parameters: a parameter value matches the PTP id of a TP with tptype 1 and the TP id
	 * otherwise, and each TP is tied to the route components it starts or ends. Per TP the route
	 * protection types and the last parameter name are kept.
	 */
	private void protectionForEndPointsYcable(List<TapiConnectivityConnectivityServiceEndPoint> endPoints, ResultSet rs, String uuid) throws SQLException
	{
		String connectionId = rs.getString("CONNECTIONID");
		logger.debug("Protection Role for end Points of YCABLE");
		if (protectionForEndPointsYcableQuery == null)
		{
			String query = "select distinct rcomp.ROUTEPROTECTIONTYPE, tp.tpid, conparam.Connectionparametername from "
					+ " connectionparameters conparam" + "\r\n" + "join tp tp on "
					+ "conparam.CONNECTIONPARAMETERVALUE = (case when tp.tptype = 1 then tp.ptpid else tp.tpid end) "
					+ "\r\n" + "join ROUTECOMPONENT rcomp on (tp.tpid = Rcomp.Srctpid or tp.tpid = Rcomp.Sinktpid) "
					+ "\r\n" + "where" + "\r\n" + "conparam.Connectionid = :CONNECTIONID and" + "\r\n"
					+ "conparam.Connectionparametername in ('fromProtectionPort', 'fromWorkingPort', 'toProtectionPort', 'toWorkingPort')";
			protectionForEndPointsYcableQuery = query;
		}
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("CONNECTIONID", connectionId);
		final Map<String, List<String>> protectionMap = new HashMap<String, List<String>>();
		final Map<String, String> protectionWorkpairMap = new HashMap<String, String>();
		final List<String> protectionRoles = new ArrayList<String>();
		namedParameterJdbcTemplateForSmallQuery.query(protectionForEndPointsYcableQuery, parameters, new ResultSetExtractor<List<String>>()
		{
			@Override
			public List<String> extractData(ResultSet rs) throws SQLException, DataAccessException
			{
				while (rs.next())
				{
					String tpid = rs.getString("TPID");
					if (!protectionMap.containsKey(tpid))
						protectionMap.put(rs.getString("TPID"), new ArrayList<>());
					protectionMap.get(tpid).add(rs.getString("ROUTEPROTECTIONTYPE"));
					protectionWorkpairMap.put(tpid, rs.getString("CONNECTIONPARAMETERNAME"));
				}
				return protectionRoles;
			}
		});
		final TapiProtectionType value = TapiProtectionType
				.fromOrdinal(Integer.valueOf(rs.getString("PROTECTIONTYPE")));
		for (TapiConnectivityConnectivityServiceEndPoint endPoint : endPoints)
		{
			String tpid = endPoint.getLocalId();
			List<String> type = Arrays.asList(new String[]
			{ "2", "3" });
			// Same role rules as the regular case with two differences: the fallback accepts a
			// type name that contains any list entry as a substring rather than equalling one, and
			// an end point matching no rule is left without a role instead of NA.
			if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).containsAll(type))
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
			else if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).contains("2"))
			{
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.WORK);
				setProtectingConnectivityServiceForYCable(tpid, endPoints, uuid, protectionWorkpairMap,
						endPoint, true);
			} else if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).contains("3"))
			{
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECT);
				setProtectingConnectivityServiceForYCable(tpid, endPoints, uuid, protectionWorkpairMap,
						endPoint, false);
			} else if (getProtectionType.stream().anyMatch(protectionType -> String.valueOf(value).contains(protectionType)) &&
					endPoints.size() == 2 && protectionMap.containsKey(tpid)
					&& protectionMap.get(tpid).contains("1"))
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
		}
	}

	/**
	 * Links a Y-cable end point to its partner on the same side. For a working end point on
	 * fromWorkingPort the partner is fromProtectionPort, for any other working parameter
	 * toProtectionPort; for a protecting end point on fromProtectionPort it is fromWorkingPort,
	 * otherwise toWorkingPort. Only applies with four end points and four TPs.
	 */
	private void setProtectingConnectivityServiceForYCable(String tpid,
			List<TapiConnectivityConnectivityServiceEndPoint> endPoints,
			String uuid, final Map<String, String> protectionWorkpairMap,
			TapiConnectivityConnectivityServiceEndPoint endPoint, boolean isWork)
	{
		if (endPoints.size() == 4 && protectionWorkpairMap.keySet().size() == 4)
		{
			final String fromOrToWork = protectionWorkpairMap.get(tpid);
			if (fromOrToWork != null)
			{
				String filteringFromOrToWork; 
				if(isWork) {
					filteringFromOrToWork = fromOrToWork.equals("fromWorkingPort") ? "fromProtectionPort"
							: "toProtectionPort";
					} else {
						filteringFromOrToWork = fromOrToWork.equals("fromProtectionPort") ? "fromWorkingPort"
								: "toWorkingPort";
					}
				// Several matches are joined into one string that matches no local id; the
				// reference is then still set, with an empty id.
				String workOrProtpId = protectionWorkpairMap.entrySet().stream()
						.filter(e -> e.getValue().equals(filteringFromOrToWork))
						.map(x -> x.getKey())
						.collect(Collectors.joining());
				String protectingServiceEndpointUuid = endPoints.stream()
						.filter(e -> e.getLocalId().equals(workOrProtpId))
						.map(e -> e.getServiceInterfacePoint().getServiceInterfacePointUuid())
						.collect(Collectors.joining());
				TapiConnectivityConnectivityServiceEndPointRef csepRef = new TapiConnectivityConnectivityServiceEndPointRef();
				csepRef.setConnectivityServiceUuid(uuid);
				csepRef.setConnectivityServiceEndPointLocalId(protectingServiceEndpointUuid);
				endPoint.setProtectingConnectivityServiceEndPoint(csepRef);
			}
		}
	}

	/**
	 * Rebuilds the service end points from the Y-cable query, one per row that has an interface
	 * point UUID; rows without one are skipped. Photonic end points get their media details, and
	 * each end point gets a CEP reference from its TPID when the extractor returns one. The depth
	 * is lowered one level, as for the regular end points.
	 */
	private List<TapiConnectivityConnectivityServiceEndPoint> updateEndPointsForYcable(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
			String connectionId, HashMap<String, String> cacheForAttribute, String connName,
			TapiObjectDepthEnumType aInDepthEnum, String noOfCarrier, String connectionRate, String lineModeProfileId)
	{
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("CONNECTIONID", connectionId);
		List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints = new ArrayList<TapiConnectivityConnectivityServiceEndPoint>();
		TapiObjectDepthEnumType lEndPointDepthEnum = aInDepthEnum.decrement();
		return namedParameterJdbcTemplateForSmallQuery.query(connectivityServiceQueryBuilder.getYCableForConnectivityServiceEndPoint(),
				parameters, new ResultSetExtractor<List<TapiConnectivityConnectivityServiceEndPoint>>()
				{
					@Override
					public List<TapiConnectivityConnectivityServiceEndPoint> extractData(ResultSet rs) throws SQLException,
							DataAccessException
					{
						while (rs.next())
						{
							TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
							TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
							String sipFdn=rs.getString("SERVICEINTEFACEPOINTFDN");
							String uuid=rs.getString("SERVICEINTEFACEPOINTUUID");
							if(uuid!=null) {
								populateYcableEndPointDetails(endPoint, uuid,sipFdn, tapiSipRef,
										rs, lEndPointDepthEnum);
								// Photonic details are filled with no FEC type and the non-ENE
								// flag.
								if(TapiCommonLayerProtocolName.PHOTONIC_MEDIA.equals(endPoint.getLayerProtocolName()))
									tapiPhotonicMediaConnectivityServiceEndPointHandler.populateTapiPhotonicMediaConnectivityServiceEndPoint(endPoint,
										rs.getString("TPID"), cacheForAttribute, connectionId, connName, null, false,
										lEndPointDepthEnum, noOfCarrier, lineModeProfileId);
								List<TapiConnectivityConnectionEndPointRef> cepRef = new ArrayList<>();
								String cepCtpId = rs.getString("TPID");
								if (StringUtils.hasText(cepCtpId)) {
									// The CEP reference uses the service connection rate, not the
									// row's own rate.
									TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = connectionDetailsExtractor.prepareTapiConnectivityConnectionEndPointRef(cepCtpId, connectionRate);
									if(tapiConnectivityConnectionEndPointRef != null)
										cepRef.add(tapiConnectivityConnectionEndPointRef);
								}
								endPoint.connectionEndPoint(cepRef);
								listEndPoints.add(endPoint);
							}
							logger.debug("updateEndPointsForYcable, listEndPoints : {}", listEndPoints);
						}
						listEndPoints.removeAll(Collections.singletonList(null));
						return listEndPoints;
					}
				});
	}

	/**
	 * Builds end points from the four column groups in the order source 1, sink 1, source 2, sink
	 * 2; each group adds zero, one or, for ENE nodes, several end points. End point content uses
	 * one level less depth.
	 */
	public List<TapiConnectivityConnectivityServiceEndPoint> getEndPoint(final ResultSet rs, String connectionName,
			final HashMap<String, String> cacheForAttribute, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {

		List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints = new ArrayList<TapiConnectivityConnectivityServiceEndPoint>();

		TapiObjectDepthEnumType lEndPointDepthEnum = aInDepthEnum.decrement();

		String connectionId = rs.getString("connectionid");
		// Every column name in these calls is passed as text, so a changed query alias must be
		// changed here as well.
		getServiceInterfacePoint(rs, "SERVICEINTERFACEPOINT1", "src1Tpdirection", "src1EFFECTIVERATE",
				"src1_admin_state", "src1_lifecycle_state", "SRCTPID1", "src1ptpnativename", "srcnode1userlabel",
				"SRCNODE1NNETYPE", "SRC1PTPID", "SERVICEINTERFACEPOINT1_UUID", "SRC1_TIME_SLOT", "src1relativetimeslot",
				"src1_portrole", "SRCNODEID1", "SRC1SLOTINFO", connectionId, connectionName, cacheForAttribute,
				lEndPointDepthEnum, listEndPoints);

		getServiceInterfacePoint(rs, "SERVICEINTERFACEPOINT2", "sink1Tpdirection", "sink1EFFECTIVERATE",
				"sink1_admin_state", "sink1_lifecycle_state", "SINKTPID1", "sink1ptpnativename", "sinknode1userlabel",
				"SINKNODE1NNETYPE", "SINK1PTPID", "SERVICEINTERFACEPOINT2_UUID", "SINK1_TIME_SLOT",
				"sink1relativetimeslot", "sink1_portrole", "SINKNODEID1", "SINK1SLOTINFO", connectionId, connectionName,
				cacheForAttribute, lEndPointDepthEnum, listEndPoints);

		getServiceInterfacePoint(rs, "SERVICEINTERFACEPOINT3", "src2Tpdirection", "src2EFFECTIVERATE",
				"src2_admin_state", "src2_lifecycle_state", "SRCTPID2", "src2ptpnativename", "srcnode2userlabel",
				"SRCNODE2NNETYPE", "SRC2PTPID", "SERVICEINTERFACEPOINT3_UUID", "SRC2_TIME_SLOT", "src2relativetimeslot",
				"src2_portrole", "SRCNODEID2", "SRC2SLOTINFO", connectionId, connectionName, cacheForAttribute,
				lEndPointDepthEnum, listEndPoints);

		getServiceInterfacePoint(rs, "SERVICEINTERFACEPOINT4", "sink2Tpdirection", "sink2EFFECTIVERATE",
				"sink2_admin_state", "sink2_lifecycle_state", "SINKTPID2", "sink2ptpnativename", "sinknode2userlabel",
				"SINKNODE2NNETYPE", "SINK2PTPID", "SERVICEINTERFACEPOINT4_UUID", "SINK2_TIME_SLOT",
				"sink2relativetimeslot", "sink2_portrole", "SINKNODEID2", "SINK2SLOTINFO", connectionId, connectionName,
				cacheForAttribute, lEndPointDepthEnum, listEndPoints);

		// remove any Null elements from the list
		listEndPoints.removeAll(Collections.singletonList(null));

		// Remove the duplicates from list
		Set<TapiConnectivityConnectivityServiceEndPoint> setEndPoints = new HashSet<TapiConnectivityConnectivityServiceEndPoint>(
				listEndPoints);
		// Passing through a HashSet drops end points equal under the model's equals, and the
		// returned order follows the set's iteration, not the column group order.
		List<TapiConnectivityConnectivityServiceEndPoint> list = new ArrayList<TapiConnectivityConnectivityServiceEndPoint>(
				setEndPoints);
		return list;
	}

	/**
	 * Populate y-cable endpoint details.
	 *
	 * @param endPoint        the end point
	 * @param uuid            the uuid
	 * @param sipFdn          the sip fdn
	 * @param tapiSipRef      the tapi sip ref
	 * @param rs              the rs
	 * @param lEndPointDepthEnum the l end point depth enum
	 * @throws SQLException the SQL exception
	 */
	private void populateYcableEndPointDetails(TapiConnectivityConnectivityServiceEndPoint endPoint, String uuid,
			String sipFdn, TapiCommonServiceInterfacePointRef tapiSipRef, ResultSet rs,
			TapiObjectDepthEnumType lEndPointDepthEnum) throws SQLException {

		// The interface point reference is always attached, but it carries the UUID only above
		// DEPTH_1.
		if (lEndPointDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			tapiSipRef.serviceInterfacePointUuid(uuid);
		}
		endPoint.setServiceInterfacePoint(tapiSipRef);

		endPoint.setLocalId(rs.getString("TPID"));

		// The layer protocol is the second colon-separated part of the FDN: e.g. x:DSR:y gives
		// DSR, any part starting with ODU gives DIGITAL_OTN, and other text must be an exact
		// constant name or valueOf throws.
		String[] splipValues = sipFdn.split(":");
		if (splipValues[1].startsWith("ODU")) {
			endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
		} else {
			endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
		}

		List<TapiCommonNameAndValue> listName = new ArrayList<TapiCommonNameAndValue>();

		// CSEP_NAME joins USERLABEL and PTPNATIVENAME with a colon; DSR end points also get
		// FEC_TYPE, which falls back to USE_NE_VALUE when blank.
		if (lEndPointDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
			tapiCommonNameAndValue.setValueName("CSEP_NAME");
			tapiCommonNameAndValue.setValue(rs.getString("USERLABEL").concat(":").concat(rs.getString("PTPNATIVENAME")));
			listName.add(tapiCommonNameAndValue);

			// add FEC_TYPE attribute to endpoint name when LPN is DSR
			if (TapiCommonLayerProtocolName.DSR.equals(endPoint.getLayerProtocolName())) {
				TapiCommonNameAndValue tapiCommonNameAndValue_fectype = new TapiCommonNameAndValue();
				String fecType = populateFecType_YCable(rs);
				tapiCommonNameAndValue_fectype.setValueName("FEC_TYPE");
				if (!StringUtils.hasText(fecType)) {
					tapiCommonNameAndValue_fectype.setValue("USE_NE_VALUE");
				} else {
					tapiCommonNameAndValue_fectype.setValue(fecType);
				}
				listName.add(tapiCommonNameAndValue_fectype);
			}
		}
		endPoint.setName(listName);

		EnumValuesMapper enumValueMapper = new TapiDirectionMapper();
		// The port role wins over the TPDIRECTION code when both exist.
		if (rs.getString("TPPORTROLE") != null) {
			endPoint.setDirection(TapiCommonDirection.fromValue(enumValueMapper
					.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("TPPORTROLE")).toString()));
		} else {
			endPoint.setDirection(TapiCommonDirection.fromValue(enumValueMapper
					.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("TPDIRECTION")).toString()));
		}

		// Get the LayerProtocolQualifier via the effectiveRate
		String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(rs.getString("EFFECTIVERATE"),
				endPoint.getLayerProtocolName().toString());
		if (StringUtils.hasText(supportedQualifier)) {
			endPoint.setLayerProtocolQualifier(supportedQualifier);
		}

		enumValueMapper = new TapiCommonAdminStateMapper();
		// Both administrative and operational state come from the ADMINSTATE column, each through
		// its own mapper.
		endPoint.setAdministrativeState(TapiCommonAdministrativeState.fromValue(enumValueMapper
				.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("ADMINSTATE")).toString()));

		enumValueMapper = new TapiOperationalStateMapper();
		endPoint.setOperationalState(TapiCommonOperationalState.fromValue(enumValueMapper
				.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("ADMINSTATE")).toString()));

		// Lifecycle and role are fixed for every Y-cable end point.
		endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
		endPoint.setRole(TapiCommonPortRole.SYMMETRIC);

	}
    
    
    
    /**
     * Adds the end points of one interface point column group; every String parameter before
     * connID names a column, so the same code serves all four groups. An NE type of 2 reads end
     * points from the ENE query by the group's CTP id, any other non-null type builds one end
     * point from this row, and a null type adds nothing.
     */
    @SuppressWarnings("unlikely-arg-type")
    public void getServiceInterfacePoint(final ResultSet rs, final String serviceIntefacePointFdn,
            final String tppdirection, final String effectiverate, final String adminstate,
            final String lifecyclestate, final String ctpid, final String ptpnativename,
            final String userlabel, final String nnetype, final String ptpid,
            final String serviceIntefacePointUuid, final String adap_ODU_TRIBUTARYTIMESLOTNUMBER1,
            String adap_ODU_RELATIVETIMESLOTNUMBER1, String csluniteTpportrole, String nodeID,
            String slotInfo, final String connID, String connName,
            final HashMap<String, String> cacheForAttribute, final TapiObjectDepthEnumType depthEnum,
            final List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints)
            throws SQLException {

        String uuid = rs.getString(serviceIntefacePointUuid);
        String type = rs.getString(nnetype);
        String tributaryTimeSlot = null;
        String tributaryPortNumber = null;
        String otuType = null;
        String lineModeProfileId = null;
        
        // Tributary time slots apply to ODU services only; the relative slot number is read for
        // every service.
        if ("ODU".equals(rs.getString("LAYERPROTOCOL"))) {
            tributaryTimeSlot = rs.getString(adap_ODU_TRIBUTARYTIMESLOTNUMBER1);
            if (tributaryTimeSlot==null)
            {
                tributaryTimeSlot=null;
            }
        }
        tributaryPortNumber = rs.getString(adap_ODU_RELATIVETIMESLOTNUMBER1);
        if (tributaryPortNumber==null)
        {
            tributaryPortNumber=null;
        }
        // OTU type and line mode profile come from service-level columns shared by all four
        // groups.
        otuType = rs.getString("OTU_TYPE");
        lineModeProfileId = rs.getString("LINE_MODE_PROFILEID");

        // NE type "2": the end points are read from a separate query on the PTP and CTP ids
        if (type != null && type.equals("2")) {
            // A null row set, which updateEndPointOfEne returns on failure, adds no end points for
            // this group.
            final ResultSet rs1 = this.updateEndPointOfEne(rs.getString(ptpid), rs.getString(ctpid));
            if (rs1 != null) {
                while (rs1.next()) {
                    String sipFdn = rs1.getString("SERVICEINTEFACEPOINTFDN");
                    uuid = rs1.getString("SERVICEINTEFACEPOINTUUID");
                    TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
                    TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
                    List<TapiConnectivityConnectionEndPointRef> cepRef = new ArrayList<TapiConnectivityConnectionEndPointRef>(); 

                    // Rows whose interface point FDN has no UUID mapping are skipped.
                    if (uuid != null) {

                        if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                            tapiSipRef.serviceInterfacePointUuid(uuid);
                        }
                        endPoint.setServiceInterfacePoint(tapiSipRef);
                        // The local id is the CTP id echoed by the ENE query, which is the CTP id
                        // of this group.
                        endPoint.setLocalId(rs1.getString("CTPID")); 
                        
                        // enetpid is the TP at the far end of the LCC link; it becomes the CEP
                        // reference.
                        final String eneTpid =  rs1.getString("enetpid"); 
                            if (StringUtils.hasText(eneTpid)) {
                               cepRef.add(connectionDetailsExtractor.prepareTapiConnectivityConnectionEndPointRef(eneTpid,
                                        rs.getString("connectionrate")));
                            }
                            endPoint.connectionEndPoint(cepRef );

                        List<TapiCommonNameAndValue> listName = new ArrayList<TapiCommonNameAndValue>();
                        // ptpnativename is a column name such as src1ptpnativename, and
                        // populateFecType picks the A- or Z-end FEC column from the src or sink in
                        // that name.
                        final String fecType = populateFecType(rs, ptpnativename); 
                        if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                            final TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
                            tapiCommonNameAndValue.setValueName("CSEP_NAME"); 
                            tapiCommonNameAndValue.setValue(rs1.getString("USERLABEL").concat(":")
                                    .concat(rs1.getString("PTPNATIVENAME")));
                            listName.add(tapiCommonNameAndValue);

                            // FEC_TYPE is named only on DSR services and falls back to
                            // USE_NE_VALUE when blank.
                            if ("DSR".equals(rs.getString("LAYERPROTOCOL"))) {
                                final TapiCommonNameAndValue tapiCommonNameAndValueFec = new TapiCommonNameAndValue();
                                tapiCommonNameAndValueFec.setValueName("FEC_TYPE");
                               
                                if(!StringUtils.hasText(fecType))
                                {    
                                   tapiCommonNameAndValueFec.setValue("USE_NE_VALUE");  
                                }
                                else
                                {
                                    tapiCommonNameAndValueFec.setValue(fecType);
                                }
                                listName.add(tapiCommonNameAndValueFec);
                            }
                        }

                        endPoint.setName(listName);

                        String[] splipValues = sipFdn.split(":");

                        // ODU interface points are DIGITAL_OTN unless the service OTU_TYPE
                        // contains OTU, which makes them PHOTONIC_MEDIA; other FDN parts must be
                        // exact protocol names.
                        if (splipValues[1].startsWith("ODU")) {
                            endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                            if (StringUtils.hasText(otuType)) {
                                if (otuType.contains("OTU")) {
                                    endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
                                }
                            }
                        } else {
                            endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
                        }
                        // The ENE path maps direction with the termination direction mapper, as
                        // the regular path does.
                        EnumValuesMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
                        if (rs1.getString("TPPORTROLE") != null) {
                            endPoint.setDirection(TapiCommonDirection.fromValue(
                                    enumValueMapper
                                            .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                                    rs1.getString("TPPORTROLE"))
                                            .toString()));
                        } else {
                            endPoint.setDirection(TapiCommonDirection.fromValue(enumValueMapper
                                    .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                            rs1.getString("TPDIRECTION"))
                                    .toString()));
                        }
                        
                        
                        String lEndPointEffectiveRate = rs1.getString("EFFECTIVERATE");
						String lCsLayerProtocol = rs.getString("LAYERPROTOCOL");
						// On a DSR service an end point whose FDN part is not DSR is still
						// reported as DSR, and its qualifier uses the service EFFECTIVERATE
						// instead of the ENE row's rate.
						if (lCsLayerProtocol.equalsIgnoreCase("DSR")
								&& !splipValues[1].equals("DSR")) {
							endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
							lEndPointEffectiveRate = rs.getString("EFFECTIVERATE");
						}
                        
                        final String supportedQualifier =  tapiConnectionUtil.getSupportedQualifier(lEndPointEffectiveRate,
                                endPoint.getLayerProtocolName().toString());
                        if(StringUtils.hasText(supportedQualifier)) {
                        	endPoint.setLayerProtocolQualifier(supportedQualifier); 
                        }
                        // Called after the qualifier is set so the constraint can copy it.
                        this.setLayerProtocolConstraint(endPoint, tributaryTimeSlot,
                                tributaryPortNumber, otuType);
                        enumValueMapper = new TapiCommonAdminStateMapper();
                        endPoint.setAdministrativeState(TapiCommonAdministrativeState
                                .fromValue(enumValueMapper
                                        .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                                rs1.getString("ADMINSTATE"))
                                        .toString()));
                        // Operational state is mapped from ADMINSTATE, the same column as the
                        // administrative state.
                        enumValueMapper = new TapiOperationalStateMapper();
                        endPoint.setOperationalState(TapiCommonOperationalState
                                .fromValue(enumValueMapper
                                        .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                                rs1.getString("ADMINSTATE"))
                                        .toString()));
                        endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
                        endPoint.setRole(TapiCommonPortRole.SYMMETRIC);
                        // Photonic end points get media details from the handler; the true flag
                        // marks the ENE path, and the group's FEC type is passed along.
                        if (TapiCommonLayerProtocolName.PHOTONIC_MEDIA.equals(endPoint.getLayerProtocolName())) {
                            this.tapiPhotonicMediaConnectivityServiceEndPointHandler
                                    .populateTapiPhotonicMediaConnectivityServiceEndPoint(endPoint,
                                            rs1.getString("CTPID"), cacheForAttribute, connID, connName,
                                            fecType, true, depthEnum,
                                            rs.getString("NO_OF_CARRIER"), lineModeProfileId);
                        }                        
                        listEndPoints.add(endPoint);
                    }

                }
            }
        } else if (type != null && !type.equals("2")) {

            String sipFdn = rs.getString(serviceIntefacePointFdn);
            TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
            TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
            List<TapiConnectivityConnectionEndPointRef> cepRef = new ArrayList<TapiConnectivityConnectionEndPointRef>(); 
            // Without a UUID value in the row, the interface point FDN is rebuilt from node id,
            // slot, native name and layer rate and resolved through the UUID/FDN mapper; a blank
            // FDN or missing record leaves the group without an end point.
            if (uuid == null) {
                final String connectionEffectiverate = rs.getString("EFFECTIVERATE");
                final String connectionRate = rs.getString("connectionrate");
                
                final String sipFdnNew = connServiceUtil.buildCSEPFDN(rs.getString(nodeID), rs.getString(slotInfo), null,
                        rs.getString(ptpnativename),
                        connServiceUtil.getLayerRate(rs.getString(effectiverate), connectionEffectiverate,connectionRate));
                if (StringUtils.hasText(sipFdnNew)) {
                    TapiServiceInterfacePointUuidFdnMapper mapperSip = (TapiServiceInterfacePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                            .fetchSingleRecord("fdn", sipFdnNew, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                    if (mapperSip != null) {
                        uuid = mapperSip.getUuid();
                    }
                }
            }

            if (uuid != null) {
                if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    tapiSipRef.serviceInterfacePointUuid(uuid);
                }
                endPoint.setServiceInterfacePoint(tapiSipRef);
                // The local id is the group's CTP id, which is also the TP id
                // protectionForEndPoints uses to assign roles.
                endPoint.setLocalId(rs.getString(ctpid)); 

                List<TapiCommonNameAndValue> listName = new ArrayList<TapiCommonNameAndValue>();
                final String fecType = populateFecType(rs, ptpnativename);
                if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                	 final TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
                     tapiCommonNameAndValue.setValueName("CSEP_NAME"); 
                     tapiCommonNameAndValue
                             .setValue(rs.getString(userlabel).concat(":").concat(rs.getString(ptpnativename)));
                     listName.add(tapiCommonNameAndValue);

                     if ("DSR".equals(rs.getString("LAYERPROTOCOL"))) {
                                 
                         final TapiCommonNameAndValue tapiCommonNameAndValueFec = new TapiCommonNameAndValue();
                         tapiCommonNameAndValueFec.setValueName("FEC_TYPE");
                      
                         if(!StringUtils.hasText(fecType))
                         {    
                            tapiCommonNameAndValueFec.setValue("USE_NE_VALUE");  
                         }
                         else
                         {
                             tapiCommonNameAndValueFec.setValue(fecType);
                         }
                         listName.add(tapiCommonNameAndValueFec);
                     }
                }
                
               
                
                endPoint.setName(listName);

                String[] splipValues = sipFdn.split(":");
                // ODU FDN parts and a service EFFECTIVERATE of OTSIGTUNNEL, ignoring case, give
                // DIGITAL_OTN; other parts must be exact protocol names.
                if (splipValues[1].startsWith("ODU")) {
                    endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                } else if (rs.getString("EFFECTIVERATE").equalsIgnoreCase("OTSIGTUNNEL")) {
                    endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                } else {
                    endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
                }
                EnumValuesMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
                // The group's port role column wins over its direction column.
                if (rs.getString(csluniteTpportrole) != null) {
                    endPoint.setDirection(TapiCommonDirection
                            .fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                    rs.getString(csluniteTpportrole)).toString()));
                } else {
                    endPoint.setDirection(TapiCommonDirection
                            .fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                    rs.getString(tppdirection)).toString()));
                }
                
                // The group's own effective rate drives the qualifier, unless a DSR service
                // replaces it below with the service rate.
                String lEndPointEffectiveRate = rs.getString(effectiverate);
              
                String lCsLayerProtocol = rs.getString("LAYERPROTOCOL");
                if (lCsLayerProtocol.equalsIgnoreCase("DSR")
                        && !splipValues[1].equals("DSR")) {
                    endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
                    lEndPointEffectiveRate = rs.getString("EFFECTIVERATE");
                }
                
               final String supportedQualifier =  tapiConnectionUtil.getSupportedQualifier(lEndPointEffectiveRate,
                        endPoint.getLayerProtocolName().toString());
                if(StringUtils.hasText(supportedQualifier)) {
                	endPoint.setLayerProtocolQualifier(supportedQualifier); 
                }
                // The constraint copies the qualifier just set, so this call must stay after the
                // qualifier step.
                this.setLayerProtocolConstraint(endPoint, tributaryTimeSlot, tributaryPortNumber,
                        otuType);
              
                
                enumValueMapper = new TapiCommonAdminStateMapper();
                endPoint.setAdministrativeState(TapiCommonAdministrativeState
                        .fromValue(enumValueMapper
                                .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                        rs.getString(adminstate))
                                .toString()));
                enumValueMapper = new TapiOperationalStateMapper();
                endPoint.setOperationalState(TapiCommonOperationalState
                        .fromValue(enumValueMapper
                                .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                        rs.getString(adminstate))
                                .toString()));
                
                endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
                
             
                // A CEP reference is added only when the CTP id has text and the extractor returns
                // a reference; otherwise the list stays empty.
                final String cepCtpId = rs.getString(ctpid);
                if (StringUtils.hasText(cepCtpId)) {
                    TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef     =  connectionDetailsExtractor.prepareTapiConnectivityConnectionEndPointRef(cepCtpId,
                            rs.getString("connectionrate"));
                    if (tapiConnectivityConnectionEndPointRef != null) {
                       cepRef.add(tapiConnectivityConnectionEndPointRef);
                    }
                }
                endPoint.connectionEndPoint(cepRef); 
                endPoint.setRole(TapiCommonPortRole.SYMMETRIC);

                if (TapiCommonLayerProtocolName.PHOTONIC_MEDIA.equals(endPoint.getLayerProtocolName())) {
                    this.tapiPhotonicMediaConnectivityServiceEndPointHandler
                            .populateTapiPhotonicMediaConnectivityServiceEndPoint(endPoint,
                                    rs.getString(ctpid), cacheForAttribute, connID, connName, fecType,
                                    false, depthEnum, rs.getString("NO_OF_CARRIER"), lineModeProfileId);
                }                

                // An OTSIGTUNNEL end point reported as DIGITAL_OTN also gets photonic details from
                // the handler.
                if (TapiCommonLayerProtocolName.DIGITAL_OTN.equals(endPoint.getLayerProtocolName())) {
                    if ("OTSIGTUNNEL".equalsIgnoreCase(lEndPointEffectiveRate)) {
                        this.tapiPhotonicMediaConnectivityServiceEndPointHandler
                                .populateTapiPhotonicMediaConnectivityServiceEndPoint(endPoint,
                                        rs.getString(ctpid), cacheForAttribute, connID, connName, fecType,
                                        false, depthEnum, rs.getString("NO_OF_CARRIER"), lineModeProfileId);
                    }
                }
                listEndPoints.add(endPoint);
            }
        }
    }
    
    /**
     * Attaches an ODU layer protocol constraint when the details mapper builds a spec from the
     * time slot, port number and OTU type; a null spec leaves the end point unchanged. The new
     * one-element list replaces any existing constraint list. An ODUCn TTP pac takes the qualifier
     * derived for ODUC; otherwise the end point's own qualifier is copied when set.
     */
    private void setLayerProtocolConstraint(
            TapiConnectivityConnectivityServiceEndPoint endPoint, final String tributaryTimeSlot,
            final String tributaryPortNumber, final String otuType) {
        TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityserviceendpointLayerProtocolConstraint = null;
        List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList = new ArrayList<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint>();
        connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
        connectivityserviceendpointLayerProtocolConstraint
                .setOduConnectivityServiceEndPointSpec(connectivityServiceDetailsMapper
                        .prepareTapiOduOduConnectivityServiceEndPointSpec(tributaryTimeSlot,
                                tributaryPortNumber, otuType));

        if (connectivityserviceendpointLayerProtocolConstraint
                .getOduConnectivityServiceEndPointSpec() != null) {
            connectivityserviceendpointLayerProtocolConstraint
                    .setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
            if (connectivityServiceDetailsMapper.isOduCnCsepTtpPac(connectivityserviceendpointLayerProtocolConstraint)) {

                final String supportedQualifier =  tapiConnectionUtil.getSupportedQualifier("ODUC","DIGITAL_OTN");
                if(StringUtils.hasText(supportedQualifier)) {
                    connectivityserviceendpointLayerProtocolConstraint.setLayerProtocolQualifier(supportedQualifier); 
                }
            } else if(null != endPoint.getLayerProtocolQualifier()) {
                connectivityserviceendpointLayerProtocolConstraint
                		.setLayerProtocolQualifier(endPoint.getLayerProtocolQualifier());            	
            }
            connectivityserviceendpointLayerProtocolConstraintList
                    .add(connectivityserviceendpointLayerProtocolConstraint);
            endPoint.setLayerProtocolConstraint(connectivityserviceendpointLayerProtocolConstraintList);
        }
    }

	/**
	 * Returns an empty string when no FEC type is found, which callers turn into USE_NE_VALUE. An
	 * OTSIGTUNNEL layer rate name uses the tunnel FEC; otherwise the column name decides: one
	 * containing src reads A_FEC_TYPE and one containing sink reads Z_FEC_TYPE, e.g.
	 * sink2ptpnativename reads Z_FEC_TYPE.
	 */
	private String populateFecType(ResultSet rs, String ptpnativename) throws SQLException {

		String fecType = "";

		String TunnelFecType = rs.getString("TUNNEL_FEC_TYPE");
		String aEndFecType = rs.getString("A_FEC_TYPE");
		String zEndFecType = rs.getString("Z_FEC_TYPE");
		String LayerRate = rs.getString("LAYERRATENAME");

		if (StringUtils.hasText(LayerRate) && "OTSIGTUNNEL".equals(LayerRate)) {
			if (StringUtils.hasText(TunnelFecType)) {
				fecType = TunnelFecType;
			} else {
				logger.warn("Fec Type value is empty for tunnel, LayerRate:{}, TunnelFecType :{}", LayerRate,
						TunnelFecType);
			}
		} else {
			if (ptpnativename.contains("src")) {
				if (StringUtils.hasText(aEndFecType)) {
					fecType = aEndFecType;
				} else {
					logger.warn("Fec Type value is empty for CS, LayerRate:{}, aEndFecType :{}", LayerRate, aEndFecType);
				}
			}
			if (ptpnativename.contains("sink")) {
				if (StringUtils.hasText(zEndFecType)) {
					fecType = zEndFecType;
				} else {
					logger.warn("Fec Type value is empty for CS, LayerRate:{}, zEndFecType :{}", LayerRate, zEndFecType);
				}
			}
		}
		return fecType;

	}

	/**
	 * Y-cable end points read the single FEC_TYPE column; a blank value gives an empty string and
	 * a warning.
	 */
	private String populateFecType_YCable( ResultSet rs) throws SQLException {

		String fecType = "";
		String EndFecType = rs.getString("FEC_TYPE");
		if (StringUtils.hasText(EndFecType)) {
			fecType = EndFecType;
		} else {
			logger.warn("Fec Type value is empty for CS, LayerRate:{}, aEndFecType :{}", "DSR", EndFecType);
		}
		return fecType;
	}

	/**
	 * Returns the end points across LCC links from a CTP. The cached query finds the TP at the
	 * other end of each link touching the CTP, except links with lcrate 200, moves to its PTP, and
	 * builds an interface point FDN whose protocol part follows the CTP effective rate: OTU, OCH
	 * or OTSIGTunnel give PHOTONIC_MEDIA, ODU gives ODU and anything else DSR.
	 */
	private ResultSet updateEndPointOfEne(String ptpid, String ctpid) {

		try {
			if (this.updateEndPointOfEneQuery == null) {
				StringBuilder queryBuilder = new StringBuilder();
				queryBuilder.append(
						"            with filteredtp as (");
				queryBuilder.append(
						"            select case when srctp=:ctpid then sinktp else srctp end tpid from lcc lc");
				queryBuilder.append(
						"            where  (lc.srctp=:ctpid or lc.sinktp=:ctpid) and lc.lcrate<>200 ),");
				queryBuilder.append(
						"            Managed_NE_Port as( ");
				queryBuilder.append(
						"            select case when tp.ptpid is not null then tp.ptpid else tp.tpid end tpid, ftp.tpid as enetpid from tp tp join filteredtp ftp");
				queryBuilder.append("            on tp.tpid=ftp.tpid      ");
				queryBuilder.append("            ),");
				queryBuilder.append(
						"            SERVICE_INTERFACE_POINT2 as(   ");
				queryBuilder.append(
						"            select   distinct   ");
				queryBuilder.append(
						"            case          ");
				queryBuilder.append(
						"                 when (ctp.effectiverate like 'OTU%' or ctp.effectiverate like 'OCH' or ctp.effectiverate like 'OTSIGTunnel')         ");
				queryBuilder.append(
						"                 then 'sipn'||node.neid||':'||'PHOTONIC_MEDIA'||(select getFDNforPorts(node.neid,  case when ptp.tptype =1 then ptp.ptpid else ptp.tpid end, ptp.tptype) from dual )      ");
				queryBuilder.append(
						"                 when (ctp.effectiverate like 'ODU%')         ");
				queryBuilder.append(
						"                 then 'sipn'||node.neid||':'||'ODU'||(select getFDNforPorts(node.neid,  case when ptp.tptype =1 then ptp.ptpid else ptp.tpid end, 0) from dual )          ");
				queryBuilder.append(
						"                 else 'sipn'||node.neid||':'||'DSR'||(select getFDNforPorts(node.neid,  case when ptp.tptype =1 then ptp.ptpid else ptp.tpid end, ptp.tptype) from dual)    ");
				queryBuilder.append(
						"             end  ");
				queryBuilder.append(
						"            as serviceIntefacePointFdn ,     ");
				queryBuilder.append(
						"            :ctpid as ctpid, ctp.tpdirection,  ctp.effectiverate, ptp.tpnativename as ptpnativename, node.userlabel,       ");
				queryBuilder.append(
						"            tpparams.NETWORKPARAMETERVALUE as adminState, tpparams1.NETWORKPARAMETERVALUE as TPPORTROLE, mgnport.enetpid       ");
				queryBuilder.append("            from Managed_NE_Port mgnport       ");
				queryBuilder.append("            join tp ptp on (ptp.tpid = mgnport.tpid) ");
				// The CTP row joins every peer row, so its effective rate and direction apply to
				// all returned end points.
				queryBuilder.append("            Left join tp ctp on (ctp.tpid = :ctpid) ");
				queryBuilder.append(
						"            join ason_ne node on (node.wdmnodehandle = ptp.neid"
								+ " and node.productname <> 'External Network')       ");
				// The parameter rows with these codes supply the adminState and TPPORTROLE
				// columns, taken from the PTP when the TP has one.
				queryBuilder.append(
						"            LEFT OUTER join TPPARAMETERS tpparams on (case when ptp.ptpid is null then mgnport.tpid else ptp.ptpid end = tpparams.TPID AND tpparams.PARAMETERNAME in(426))    ");
				queryBuilder.append(
						"            LEFT OUTER join TPPARAMETERS tpparams1 on (case when ptp.ptpid is null then mgnport.tpid else ptp.ptpid end = tpparams1.TPID AND tpparams1.PARAMETERNAME in(1639))    ");
				queryBuilder.append(
						"            )\t ");
				queryBuilder.append(
						"         Select distinct   ");
				queryBuilder.append(
						"            sip2.serviceIntefacePointFdn , tapiServ.uuid  serviceIntefacePointuuid,   ");
				queryBuilder.append(
						"            sip2.ctpid, sip2.tpdirection,  sip2.effectiverate, sip2.ptpnativename, sip2.userlabel,       ");
				queryBuilder.append(
						"            sip2.adminState, sip2.tpportrole, sip2.enetpid   ");
				queryBuilder.append("            from SERVICE_INTERFACE_POINT2 sip2   ");
				// The left join keeps interface points without a mapping, with a null UUID that
				// callers skip.
				queryBuilder.append(
						"            left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper tapiServ on (tapiServ.fdn = sip2.serviceIntefacePointFdn) ");
				this.updateEndPointOfEneQuery = queryBuilder.toString();
			}

			// The query's only parameter is :ctpid, used in the link filter and echoed as the
			// ctpid column.
			MapSqlParameterSource paramSource = new MapSqlParameterSource();
			paramSource.addValue("ctpid", ctpid);
			// queryForRowSet returns a disconnected, cached copy of the rows, so the result set
			// can be iterated after the query completes; any failure returns null and callers add
			// no end points.
			ResultSetWrappingSqlRowSet wrappedResultSet = (ResultSetWrappingSqlRowSet) this.namedParameterJdbcTemplate
					.queryForRowSet(this.updateEndPointOfEneQuery, paramSource);
			return wrappedResultSet.getResultSet();
		}

		catch (Exception e) {
			System.out.println(e);
			return null;
		}

	}

	/**
	 * Attaches the OMS spectrum to a CEP. The CEP's connection is found by tpid and the
	 * lower-cased rate, and whether that OMS is flex-grid capable picks the spectrum query. Each
	 * row with both frequencies adds a spectrum pac to one shared list, so the spec set on the CEP
	 * holds all qualifying rows. No connection means no spec.
	 */
	private void prepareOMSPropertiesOfConnectionEndPoint(
			TapiConnectivityCeplistConnectionEndPoint tapiPhotonicMediaConnectionEndPointSpecAugmentation, String tpid,
			String actualeffectiverate, HashMap<String, String> cacheForPhotonicMediaMap,
			TapiObjectDepthEnumType aInDepthEnum) {

		TapiConnectionUuidFdnMapper conn = (TapiConnectionUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchConnectionFromCEP(tpid,
				actualeffectiverate.toLowerCase(), ElementTypeEnum.CONNECTION);
		if (null != conn) {
			Integer connId = Integer.valueOf(conn.getIdentifier());

			Integer isflexgridcapableoms = tapiCepNepRowMapper.checkIfOMSisFlexGridCapable(connId);

			Map<String, Object> mapParams = new HashMap<>();
			mapParams.put("ncid", connId);

			final String query = commonRowMappers.getSpectrumPacQueryForOMS(isflexgridcapableoms);

			TapiPhotonicMediaOmsConnectionEndPointSpec omsCepSpec = new TapiPhotonicMediaOmsConnectionEndPointSpec();

			final List<TapiPhotonicMediaSpectrumPac> spectrumPacs = new ArrayList<>();
			this.namedParameterJdbcTemplate.query(query, mapParams,
					(final ResultSet rs, final int row) -> {
						if (rs.getString("maxfreq") != null && rs.getString("minfreq") != null) {
							TapiPhotonicMediaSpectrumPac spectrumPac = new TapiPhotonicMediaSpectrumPac();
							TapiPhotonicMediaFrequencyRange frequencyRange = new TapiPhotonicMediaFrequencyRange();
							 // Frequencies are scaled as (10000 + f) / 100 × 1000000, truncated to
							 // long, then × 1000000. Example: maxfreq 500 gives 105.0, then
							 // 105000000, then 105000000000000.
							 float f = Float.parseFloat(rs.getString("maxfreq"));
			                 double finaltarget = (10000 + f) / 100.0;
			                 long targetmaxfreq = (long) (finaltarget * 1000000);
							frequencyRange.setUpperFrequency(targetmaxfreq * 1000000L);

							float f1 = Float.parseFloat(rs.getString("minfreq"));
			                  double finaltarget2 = (10000 + f1) / 100.0;
			                  long targetminfreq = (long) (finaltarget2 * 1000000);
							frequencyRange.setLowerFrequency(targetminfreq * 1000000L);

							spectrumPac.setOccupiedSpectrum(frequencyRange);
							spectrumPacs.add(spectrumPac);
							// The same list and spec object are set again for each qualifying row,
							// so the result reflects all rows.
							omsCepSpec.setSpectrumPac(spectrumPacs);
							tapiPhotonicMediaConnectionEndPointSpecAugmentation.setOmsConnectionEndPointSpec(omsCepSpec);
						}
						return tapiPhotonicMediaConnectionEndPointSpecAugmentation;
					});
		}

	}
	
	/**
	 * Attaches the OTS spectrum to a CEP only when the rate is non-null. Above DEPTH_2 the server
	 * connection behind the CEP is found, and the spectrum of each of its client connections is
	 * appended to one spec; at lower depth an empty spec is attached. Any exception is logged and
	 * keeps whatever was attached before it.
	 */
	private void prepareOTSPropertiesOfConnectionEndPoint(
			TapiConnectivityCeplistConnectionEndPoint tapiPhotonicMediaConnectionEndPointSpecAugmentation, String tpid,
			String actualeffectiverate, TapiObjectDepthEnumType aInDepthEnum) {
		logger.info("prepareOTSPropertiesOfConnectionEndPoint called for tpid:{} for effective rate:{}",tpid,actualeffectiverate);
		if(actualeffectiverate != null) {
			try {
			TapiPhotonicMediaOtsMediaConnectionEndPointSpec otsCepSpec = new TapiPhotonicMediaOtsMediaConnectionEndPointSpec();
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
				TapiConnectionUuidFdnMapper conn = (TapiConnectionUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchConnectionFromCEP(tpid,actualeffectiverate.toLowerCase(), ElementTypeEnum.CONNECTION);
				if(conn != null) {
					Integer serverConnId = Integer.valueOf(conn.getIdentifier());
					List<Integer> clientConnIdsForServerId = getClientConnIdsForServerId(serverConnId);
					for(Integer connId : clientConnIdsForServerId) {

			// Each client connection may use a different spectrum query, depending on its own
			// flex-grid capability.
			Integer isflexgridcapableoms = tapiCepNepRowMapper.checkIfOMSisFlexGridCapable(connId);

			Map<String, Object> mapParams = new HashMap<>();
			mapParams.put("ncid", connId);

			final String query = commonRowMappers.getSpectrumPacQueryForOMS(isflexgridcapableoms);

			final List<TapiPhotonicMediaSpectrumPac> spectrumPacs = new ArrayList<>();
			this.namedParameterJdbcTemplate.query(query, mapParams,
					(final ResultSet rs, final int row) -> {
						if (rs.getString("maxfreq") != null && rs.getString("minfreq") != null) {
							TapiPhotonicMediaSpectrumPac spectrumPac = new TapiPhotonicMediaSpectrumPac();
							TapiPhotonicMediaFrequencyRange frequencyRange = new TapiPhotonicMediaFrequencyRange();
							 // Same frequency scaling as the OMS method.
							 float f = Float.parseFloat(rs.getString("maxfreq"));
			                 double finaltarget = (10000 + f) / 100.0;
			                 long targetmaxfreq = (long) (finaltarget * 1000000);
							frequencyRange.setUpperFrequency(targetmaxfreq * 1000000L);

							float f1 = Float.parseFloat(rs.getString("minfreq"));
			                  double finaltarget2 = (10000 + f1) / 100.0;
			                  long targetminfreq = (long) (finaltarget2 * 1000000);
							frequencyRange.setLowerFrequency(targetminfreq * 1000000L);

							spectrumPac.setOccupiedSpectrum(frequencyRange);
							// Pacs from all client connections accumulate in the single OTS spec,
							// which is set on the CEP at the first qualifying row.
							otsCepSpec.addSpectrumPacItem(spectrumPac);
							tapiPhotonicMediaConnectionEndPointSpecAugmentation.setOtsMediaConnectionEndPointSpec(otsCepSpec);
						}
						return tapiPhotonicMediaConnectionEndPointSpecAugmentation;
					});
			}
		}
			}else {
				tapiPhotonicMediaConnectionEndPointSpecAugmentation.setOtsMediaConnectionEndPointSpec(otsCepSpec);
			}
			
    	}catch (Exception e) {
			logger.error("error in prepareOTSPropertiesOfConnectionEndPoint: {}", e);
		}
	  }
	}

	/**
	 * Returns the client connection ids whose server is the given connection, empty when none. The
	 * column is read by the lower-cased alias connid and parsed as an int.
	 */
	private List<Integer> getClientConnIdsForServerId(Integer connId) {
		Map<String, Object> params = new HashMap<>();
		params.put("serverconnid", connId);
		return namedParameterJdbcTemplateForSmallQuery.query(
				"SELECT nc.connectionid as connid\n" +
						"FROM networkconnection nc\n" +
						"JOIN connclientserver cs ON nc.connectionid = cs.clientncid\n" +
						"WHERE cs.serverncid = :serverconnid",
				params,
				rs -> {
					List<Integer> clientConnIds = new ArrayList<>();
					while (rs.next()) {
						clientConnIds.add(Integer.parseInt(rs.getString("CONNID".toLowerCase(Locale.ENGLISH))));
					}
					logger.debug("returning getClientConnIdsForServerId: clientConnIds.size = {}",clientConnIds.size());
					return clientConnIds;
				});
	}

    /**
     * Trims a media channel spec to the given depth. A null input gives null and a spec without a
     * media channel gives an empty spec. At DEPTH_1 or less only an empty channel pac is kept.
     * Deeper, the occupied spectrum is re-layered one more level down when the remaining depth
     * exceeds DEPTH_1 or replaced by an empty band, and measured power is kept or emptied the same
     * way when the profile allows power.
     */
    private TapiPhotonicMediaMediaChannelConnectionEndPointSpec getLayeredMediaChannelConnectionEndPointSpec(
            TapiPhotonicMediaMediaChannelConnectionEndPointSpec aInEndPointSpec, TapiObjectDepthEnumType aInDepthEnum, String lineModeProfileId) {
        if(aInEndPointSpec == null) {
            return null;
        }

        TapiPhotonicMediaMediaChannelConnectionEndPointSpec lLayeredEndPointSpec = new TapiPhotonicMediaMediaChannelConnectionEndPointSpec();


        TapiPhotonicMediaMediaChannelPropertiesPac lMediaChannelPac = aInEndPointSpec.getMediaChannel();

        if(lMediaChannelPac == null) {
            return lLayeredEndPointSpec;
        }

        TapiPhotonicMediaMediaChannelPropertiesPac lLayeredMediaChannelPac = new TapiPhotonicMediaMediaChannelPropertiesPac();
        lLayeredEndPointSpec.setMediaChannel(lLayeredMediaChannelPac);

        if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            return lLayeredEndPointSpec;
        }

        // Nested members are judged one level lower than the spec itself.
        TapiObjectDepthEnumType lMediaChannelDepthEnum = aInDepthEnum.decrement();

        if(lMediaChannelPac.getOccupiedSpectrum() != null) {
            if(lMediaChannelDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lLayeredMediaChannelPac.setOccupiedSpectrum(tapiCepNepRowMapper.getLayeredSpectrumBand(lMediaChannelPac.getOccupiedSpectrum(), lMediaChannelDepthEnum.decrement()));
            } else {
                lLayeredMediaChannelPac.setOccupiedSpectrum(new TapiPhotonicMediaSpectrumBand());
            }
        }

        if (tapiCepNepRowMapper.isLineModeProfileValidForPower(lineModeProfileId) && lMediaChannelPac.getMeasuredPowerEgress() != null) {
            if(lMediaChannelDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lLayeredMediaChannelPac.setMeasuredPowerEgress(lMediaChannelPac.getMeasuredPowerEgress());
            } else {
                lLayeredMediaChannelPac.setMeasuredPowerEgress(new TapiPhotonicMediaPowerPropertiesPac());
            }
        }

        return lLayeredEndPointSpec;
    }

  /**
   * Trims an OTSi spec to the given depth in the same way: null gives null, no termination pac
   * gives an empty spec, and DEPTH_1 or less an empty pac. Deeper, application identifier,
   * received and transmitted power and laser properties are kept or emptied by the remaining
   * depth, the selected spectrum is re-layered, the central frequency is kept when present and the
   * modulation is always carried over.
   */
  private TapiPhotonicMediaOtsiConnectionEndPointSpec
      getLayeredMediaOtsiConnectionEndPointSpec(TapiPhotonicMediaOtsiConnectionEndPointSpec aInEndPointSpec,
          TapiObjectDepthEnumType aInDepthEnum) {
    if (aInEndPointSpec == null) {
      return null;
    }

    TapiPhotonicMediaOtsiConnectionEndPointSpec lLayeredEndPointSpec =
        new TapiPhotonicMediaOtsiConnectionEndPointSpec();
    TapiPhotonicMediaOtsiTerminationPacV1 lTerminationPac = aInEndPointSpec.getOtsiTermination();

    if (lTerminationPac == null) {
      return lLayeredEndPointSpec;
    }

    TapiPhotonicMediaOtsiTerminationPacV1 lLayeredTerminationPac = new TapiPhotonicMediaOtsiTerminationPacV1();
    lLayeredEndPointSpec.setOtsiTermination(lLayeredTerminationPac);

    if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
      return lLayeredEndPointSpec;
    }

    TapiObjectDepthEnumType lTerminationPacDepthEnum = aInDepthEnum.decrement();

    if (lTerminationPac.getSelectedApplicationIdentifier() != null) {
      if (lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        lLayeredTerminationPac.setSelectedApplicationIdentifier(lTerminationPac.getSelectedApplicationIdentifier());
      } else {
        lLayeredTerminationPac.setSelectedApplicationIdentifier(new TapiPhotonicMediaApplicationIdentifier());
      }
    }

    if (lTerminationPac.getReceivedPower() != null) {
      if (lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        lLayeredTerminationPac.setReceivedPower(lTerminationPac.getReceivedPower());
      } else {
        lLayeredTerminationPac.setReceivedPower(new TapiPhotonicMediaPowerPropertiesPac());
      }
    }

    if (lTerminationPac.getSelectedCentralFrequency() != null) {
      lLayeredTerminationPac.setSelectedCentralFrequency(lTerminationPac.getSelectedCentralFrequency());
    }

    if (lTerminationPac.getTransmitedPower() != null) {
      if (lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        lLayeredTerminationPac.setTransmitedPower(lTerminationPac.getTransmitedPower());
      } else {
        lLayeredTerminationPac.setTransmitedPower(new TapiPhotonicMediaPowerPropertiesPac());
      }
    }

    lLayeredTerminationPac.setSelectedModulation(lTerminationPac.getSelectedModulation());

    if (lTerminationPac.getLaserProperties() != null) {
      if (lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        lLayeredTerminationPac.setLaserProperties(lTerminationPac.getLaserProperties());
      } else {
        lLayeredTerminationPac.setLaserProperties(new TapiPhotonicMediaLaserPropertiesPac());
      }
    }

    if (lTerminationPac.getSelectedSpectrum() != null) {
      if (lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        lLayeredTerminationPac
            .setSelectedSpectrum(tapiCepNepRowMapper.getLayeredSpectrumBandOtsi(lTerminationPac.getSelectedSpectrum(),
                lTerminationPacDepthEnum.decrement()));
      } else {
        lLayeredTerminationPac.setSelectedSpectrum(new TapiPhotonicMediaSpectrumBand());
      }
    }
    return lLayeredEndPointSpec;
  }

  /**
   * Uses Row Mapper to obtain Connectivity Service details from SQL query as per the given Depth.
   **/

  public RowMapper<List<TapiConnectivityConnectivitycontextConnectivityService>>
      getTapiConnectivityConnectivityServiceRowMapperForNotification(TapiObjectDepthEnumType aInDepthEnum) {
    // Wraps the private factory so callers get the list-producing notification mapper.
    return tapiConnectivityConnectivityServiceRowMapperForNotification(aInDepthEnum);
  }

  /**
   * Uses Row Mapper to obtain Connectivity Service details from SQL query as per the given Depth.
   * It obtain the Connectivity Service list's using the Row Mapper.
   **/

  private RowMapper<List<TapiConnectivityConnectivitycontextConnectivityService>>
      tapiConnectivityConnectivityServiceRowMapperForNotification(TapiObjectDepthEnumType aInDepthEnum) {
    List<TapiConnectivityConnectivitycontextConnectivityService> lList = new ArrayList<>();
    // Each row yields a service carrying only its resilience constraint: ASON attributes first,
    // then wait-to-revert and hold-off on that same constraint, and the service is added to the
    // list that mapRow returns.
    return new RowMapper<List<TapiConnectivityConnectivitycontextConnectivityService>>() {
      @Override
      public List<TapiConnectivityConnectivitycontextConnectivityService> mapRow(ResultSet rs, int rownum)
          throws SQLException {
        TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService = null;
        try {
          tapiConnectivityService = new TapiConnectivityConnectivitycontextConnectivityService();

          String waitToRevertTime = rs.getString("WAITTOREVERTTIME");
          String reversionMode = rs.getString("REVERSIONMODE");

          updateAsonAttributes(tapiConnectivityService, rs, aInDepthEnum);

          // Wait-to-revert follows the same rule as populateConnectivityServiceAttribute: minutes,
          // set only when reversion is not disabled.
          if (waitToRevertTime != null && reversionMode != null
              && !reversionMode.equalsIgnoreCase("DISABLED")
              && !reversionMode.equalsIgnoreCase("DISABLE")) {
            TapiCommonTimePeriod tapiCommonTimePeriod = new TapiCommonTimePeriod();
            tapiCommonTimePeriod.setValue(Long.valueOf(waitToRevertTime));
            tapiCommonTimePeriod.setUnit(TapiCommonTimeUnit.MINUTES);
            tapiConnectivityService.getResilienceConstraint().setWaitToRevertTime(tapiCommonTimePeriod);
          }
          String holdOfTime = rs.getString("HOLDOFFTIME");
          // Hold-off is set only for a protection type other than NO_PROTECTION; at DEPTH_1 the
          // protection type is null, so no hold-off is set.
          if ((tapiConnectivityService.getResilienceConstraint().getResilienceType() != null && tapiConnectivityService
              .getResilienceConstraint().getResilienceType().getProtectionType() != null
              && !tapiConnectivityService.getResilienceConstraint().getResilienceType().getProtectionType()
                  .equals(TapiTopologyProtectionType.NO_PROTECTION)
              && holdOfTime != null)) {
            tapiConnectivityService.getResilienceConstraint().setHoldOffTime(Long.valueOf(holdOfTime));
          }
          lList.add(tapiConnectivityService);

        } catch (IllegalArgumentException | SQLException | ConstraintViolationException e) {
          // Errors are logged and the failing row adds nothing to the list.
          logger.error("error in ConnectivityServiceRowMapper: {}", e);
        }
        return lList;
      }
    };
  }

  /**
   * Uses Row Mapper to obtain Connectivity Service details from SQL query with the default Depth.
   **/

  public RowMapper<TapiConnectivityConnectivitycontextConnectivityService>
      getTapiConnectivityConnectivityServiceForNotification() {
    // Uses DEPTH_DEFAULT for every row.
    return tapiConnectivityConnectivityServiceNotifRowMapper(TapiObjectDepthEnumType.DEPTH_DEFAULT);
  }

  /**
   * Uses Row Mapper to obtain Connectivity Service details from SQL query as per the given Depth.
   **/

  private RowMapper<TapiConnectivityConnectivitycontextConnectivityService>
      tapiConnectivityConnectivityServiceNotifRowMapper(TapiObjectDepthEnumType aInDepthEnum) {
    // Notification form of the full service mapper. Names are gathered at every depth, end points
    // use the lighter notification path with no FEC names, CEP references or layer constraints,
    // and there is no payload override, ZR profile step, protection role assignment or final depth
    // pruning.
    return new RowMapper<TapiConnectivityConnectivitycontextConnectivityService>() {
      @Override
      public TapiConnectivityConnectivitycontextConnectivityService mapRow(ResultSet rs, int rownum) {
        TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService = null;
        try {
          tapiConnectivityService = new TapiConnectivityConnectivitycontextConnectivityService();
          List<TapiCommonNameAndValue> names = new ArrayList<>();
          TapiProtectionType value = TapiProtectionType.fromOrdinal(Integer.valueOf(rs.getString("PROTECTIONTYPE")));
          // Unlike the full mapper, names are gathered without a depth check and without the
          // service name or latency entries.
          populateNameValuePairForCs(rs, names, value);
          String connEffectiveRate = rs.getString("EFFECTIVERATE");
          populateConnectivityServiceAttribute(tapiConnectivityService, rs, connEffectiveRate, value, aInDepthEnum);
          // The four-group end points are set at once, so the service always has an end point
          // list, possibly empty.
          List<TapiConnectivityConnectivityServiceEndPoint> endPoints = getEndPointForNotif(rs);
          tapiConnectivityService.setEndPoint(endPoints);
          String signalRate = "";
          if (connEffectiveRate.startsWith("ODU")) {
            signalRate = signalTypeOduProperties.get(connEffectiveRate) != null
                ? signalTypeOduProperties.get(connEffectiveRate)
                : connEffectiveRate;
          } else {
            signalRate = signalTypeDsrProperties.get(connEffectiveRate) != null
                ? signalTypeDsrProperties.get(connEffectiveRate)
                : connEffectiveRate;
          }
          String protectType = rs.getString("PROTECTIONTYPE");
          String connectionId = rs.getString("connectionid");
          boolean isYcableProtected = tapiCepNepRowMapper.isProtTypeYCable(connectionId);
          // Type "3", or type "2" on a Y-cable connection, replaces the endpoints with the Y-cable
          // set. Later steps use the same Y-cable set held by the service.
          if (protectType.equals("3") || (protectType.equals("2") && isYcableProtected)) {
            endPoints = updateEndPointsForYcableNotif(connectionId, aInDepthEnum);
            tapiConnectivityService.setEndPoint(endPoints);
          }
          // Runs after any Y-cable replacement so constraints land on the list held by the
          // service.
          populateEndPointDetails(value, connEffectiveRate, endPoints, aInDepthEnum, signalRate, rs);
          List<TapiConnectivityConnectionRef> connections = ConnectivityRowMappers.this.connectiondaoimpl
              .getConnectionsRefForConnectivityService(rs.getInt("CONNECTIONID"), aInDepthEnum);
          tapiConnectivityService.setConnection(connections);
          // The end point list is non-null here because a list was always set above.
          int connectionCount = tapiConnectivityService.getEndPoint().size();
          if (connectionCount >= 2) {
            tapiConnectivityService.getConnectivityConstraint()
                .setServiceType(TapiConnectivityServiceType.POINT_TO_POINT_CONNECTIVITY);
          }

          tapiConnectivityService.setName(names);
          // Runs after populateConnectivityServiceAttribute so it reuses that resilience
          // constraint; DEFAULTPRIORITY overwrites the restore priority.
          updateAsonAttributes(tapiConnectivityService, rs, aInDepthEnum);
          if (tapiConnectivityService.getResilienceConstraint() != null
              && tapiConnectivityService.getResilienceConstraint().getResilienceType() == null
              || (tapiConnectivityService.getResilienceConstraint().getResilienceType().getProtectionType() != null
                  && tapiConnectivityService.getResilienceConstraint().getResilienceType().getProtectionType()
                      .equals(TapiTopologyProtectionType.NO_PROTECTION))) {
            tapiConnectivityService.getResilienceConstraint().setHoldOffTime(null);
          }
        } catch (IllegalArgumentException | SQLException | ConstraintViolationException e) {
          logger.error("Exception while fetching connectivity service object: {}", e.getMessage());
        }

        return tapiConnectivityService;
      }
    };
  }

    /**
     * Notification variant of getServiceInterfacePoint. The interface point UUID and CSEP_NAME are
     * always set whatever the depth, direction uses TapiDirectionMapper, and there is no FEC name,
     * CEP reference, layer constraint, photonic detail or FDN-based UUID lookup; a group without a
     * UUID adds nothing.
     */
    public void getServiceInterfacePointForNotification(ResultSet rs , String serviceIntefacePointFdn,String tpDirection,
    		String effectiveRate , String adminState , String ctpId, String ptpnativename,String userlabel, String nnetype,
    		String ptpid, String serviceIntefacePointUuid, String tpPortRole, List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints) throws SQLException {

    		String uuid = rs.getString(serviceIntefacePointUuid);
    		String type  = rs.getString(nnetype);

		if(type != null && type.equals("2")) {

			// NE type 2 reads its end points from the same ENE query as the full path.
			ResultSet rs1 = updateEndPointOfEne(rs.getString(ptpid), rs.getString(ctpId));
			if(rs1 != null) {
				while (rs1.next()) {
					TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
					TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();

					String sipFdn = rs1.getString("SERVICEINTEFACEPOINTFDN");
					uuid = rs1.getString("SERVICEINTEFACEPOINTUUID");

					if (uuid != null) {
						tapiSipRef.serviceInterfacePointUuid(uuid);
						endPoint.setServiceInterfacePoint(tapiSipRef);
						endPoint.setLocalId(rs1.getString("CTPID"));
						List<TapiCommonNameAndValue> listName = new ArrayList<TapiCommonNameAndValue>();

						TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
						tapiCommonNameAndValue.setValueName("CSEP_NAME");
						tapiCommonNameAndValue.setValue(rs1.getString("USERLABEL").concat(":")
								.concat(rs1.getString("PTPNATIVENAME")));

						listName.add(tapiCommonNameAndValue);

						endPoint.setName(listName);
						// The protocol comes from the second colon-separated FDN part, with ODU
						// parts reported as DIGITAL_OTN.
						String[] splipValues = sipFdn.split(":");

						if (splipValues[1].startsWith("ODU")) {
							endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
						} else {
							endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
						}

						EnumValuesMapper enumValueMapper = new TapiDirectionMapper();
						if(rs1.getString("TPPORTROLE") != null) {						
							endPoint.setDirection(TapiCommonDirection.fromValue(
									enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs1.getString("TPPORTROLE")).toString()));

						}else {							
							endPoint.setDirection(TapiCommonDirection.fromValue(
									enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs1.getString("TPDIRECTION")).toString()));

						}
						String lEndPointEffectiveRate = rs1.getString("EFFECTIVERATE");
						String lCsLayerProtocol = rs.getString("LAYERPROTOCOL");
						// A DSR service reports non-DSR interface points as DSR and takes their
						// qualifier from the service EFFECTIVERATE.
						if(lCsLayerProtocol.equalsIgnoreCase(TapiCommonLayerProtocolName.DSR.name()) && !splipValues[1].equals(TapiCommonLayerProtocolName.DSR.name())) {
							endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
							lEndPointEffectiveRate = rs.getString("EFFECTIVERATE");
						}
						String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(lEndPointEffectiveRate,
								endPoint.getLayerProtocolName().toString());
						if (StringUtils.hasText(supportedQualifier))
							endPoint.setLayerProtocolQualifier(supportedQualifier);

						enumValueMapper = new TapiCommonAdminStateMapper();
						endPoint.setAdministrativeState(TapiCommonAdministrativeState
								.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs1.getString("ADMINSTATE")).toString()));

						enumValueMapper = new TapiOperationalStateMapper();
						endPoint.setOperationalState(TapiCommonOperationalState
								.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs1.getString("ADMINSTATE")).toString()));
						endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
						endPoint.setRole(TapiCommonPortRole.SYMMETRIC);
						listEndPoints.add(endPoint);
					}
				}
			}			
		}else if(type != null && !type.equals("2")) {
			TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
			TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
			String sipFdn = rs.getString(serviceIntefacePointFdn);
			// Without a UUID in the row this path adds no end point for the group.
			if (uuid != null) {
				tapiSipRef.serviceInterfacePointUuid(uuid);
				endPoint.setServiceInterfacePoint(tapiSipRef);
				endPoint.setLocalId(rs.getString(ctpId));
				List<TapiCommonNameAndValue> listName = new ArrayList<TapiCommonNameAndValue>();

				TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
				tapiCommonNameAndValue.setValueName("CSEP_NAME");
				tapiCommonNameAndValue.setValue(rs.getString(userlabel).concat(":")
						.concat(rs.getString(ptpnativename)));

				listName.add(tapiCommonNameAndValue);

				endPoint.setName(listName);
				String[] splipValues = sipFdn.split(":");

				if (splipValues[1].startsWith("ODU")) {
					endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
				} else {
					endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
				}

				EnumValuesMapper enumValueMapper = new TapiDirectionMapper();
				if(rs.getString(tpPortRole) != null) {						
					endPoint.setDirection(TapiCommonDirection.fromValue(
							enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString(tpPortRole)).toString()));

				}else {							
					endPoint.setDirection(TapiCommonDirection.fromValue(
							enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString(tpDirection)).toString()));

				}
				String lEndPointEffectiveRate = rs.getString(effectiveRate);
				String lCsLayerProtocol = rs.getString("LAYERPROTOCOL");
				if(lCsLayerProtocol.equalsIgnoreCase(TapiCommonLayerProtocolName.DSR.name()) && !splipValues[1].equals(TapiCommonLayerProtocolName.DSR.name())) {
					endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
					lEndPointEffectiveRate = rs.getString("EFFECTIVERATE");
				}
				String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(lEndPointEffectiveRate,
						endPoint.getLayerProtocolName().toString());
				if (StringUtils.hasText(supportedQualifier))
					endPoint.setLayerProtocolQualifier(supportedQualifier);

				enumValueMapper = new TapiCommonAdminStateMapper();
				endPoint.setAdministrativeState(TapiCommonAdministrativeState
						.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString(adminState)).toString()));

				enumValueMapper = new TapiOperationalStateMapper();
				endPoint.setOperationalState(TapiCommonOperationalState
						.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString(adminState)).toString()));
				endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
				endPoint.setRole(TapiCommonPortRole.SYMMETRIC);
				listEndPoints.add(endPoint);
			}
		}
	}

    /**
     * Same four groups and HashSet de-duplication as getEndPoint, so the result order is not the
     * group order.
     */
    public List<TapiConnectivityConnectivityServiceEndPoint> getEndPointForNotif(ResultSet rs) throws SQLException {
	List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints = new ArrayList<TapiConnectivityConnectivityServiceEndPoint>();

	getServiceInterfacePointForNotification(rs, "SERVICEINTERFACEPOINT1", "src1Tpdirection",
			"src1EFFECTIVERATE", "src1_admin_state", "SRCTPID1", "src1ptpnativename",
			"srcnode1userlabel", "SRCNODE1NNETYPE", "SRC1PTPID", "SERVICEINTERFACEPOINT1_UUID", "src1_portrole",
			listEndPoints);
	getServiceInterfacePointForNotification(rs, "SERVICEINTERFACEPOINT2", "sink1Tpdirection",
			"sink1EFFECTIVERATE", "sink1_admin_state", "SINKTPID1", "sink1ptpnativename",
			"sinknode1userlabel", "SINKNODE1NNETYPE", "SINK1PTPID", "SERVICEINTERFACEPOINT2_UUID", "sink1_portrole",
			listEndPoints);
	getServiceInterfacePointForNotification(rs, "SERVICEINTERFACEPOINT3", "src2Tpdirection",
			"src2EFFECTIVERATE", "src2_admin_state", "SRCTPID2", "src2ptpnativename",
			"srcnode2userlabel", "SRCNODE2NNETYPE", "SRC2PTPID", "SERVICEINTERFACEPOINT3_UUID", "src2_portrole",
			listEndPoints);
	getServiceInterfacePointForNotification(rs, "SERVICEINTERFACEPOINT4", "sink2Tpdirection",
			"sink2EFFECTIVERATE", "sink2_admin_state", "SINKTPID2", "sink2ptpnativename",
			"sinknode2userlabel", "SINKNODE2NNETYPE", "SINK2PTPID", "SERVICEINTERFACEPOINT4_UUID", "sink2_portrole",
			listEndPoints);

	listEndPoints.removeAll(Collections.singletonList(null)); 
	
	Set<TapiConnectivityConnectivityServiceEndPoint> setEndPoints = new HashSet<>(listEndPoints);
	List<TapiConnectivityConnectivityServiceEndPoint> list = new ArrayList<>(setEndPoints);
		
	return list;

	}
    
    /**
     * Y-cable end points for notifications: the same query and per-row details as
     * updateEndPointsForYcable, without photonic enrichment or CEP references.
     */
    private List<TapiConnectivityConnectivityServiceEndPoint> updateEndPointsForYcableNotif(String connectionId, TapiObjectDepthEnumType aInDepthEnum) {

		Map<String, Object> parameters = new HashMap<>();
		parameters.put("CONNECTIONID", connectionId);
		List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints = new ArrayList<TapiConnectivityConnectivityServiceEndPoint>();
		TapiObjectDepthEnumType lEndPointDepthEnum = aInDepthEnum.decrement();

		return namedParameterJdbcTemplateForSmallQuery.query(connectivityServiceQueryBuilder.getYCableForConnectivityServiceEndPoint(),
				parameters,new ResultSetExtractor<List<TapiConnectivityConnectivityServiceEndPoint>>() {
					@Override
					public List<TapiConnectivityConnectivityServiceEndPoint> extractData(ResultSet rs)
							throws SQLException, DataAccessException {

						while (rs.next()) {

							TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();						
							TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
							String sipFdn = rs.getString("SERVICEINTEFACEPOINTFDN");
							String uuid = rs.getString("SERVICEINTEFACEPOINTUUID");							
							if (uuid != null) {
								populateYcableEndPointDetails(endPoint, uuid, sipFdn, tapiSipRef, rs, lEndPointDepthEnum);								
								listEndPoints.add(endPoint);
							}
							logger.debug("updateEndPointsForYcable, listEndPoints : {}", listEndPoints);
						}
						listEndPoints.removeAll(Collections.singletonList(null));
						return listEndPoints;
					}
				});

	}
    
    /**
     * True when the NC group holds at least one connection whose EFFECTIVERATE contains ODU, whose
     * category is 2 to 6 and whose rate is not 200. A null count or any query error gives false,
     * so a failed lookup treats the connection as non-ASON.
     */
    private boolean isAsonConnectionId(int ncGroupid) {
    	String query = "select count(*) from networkconnection where ncgroupid = :ncGroupid and connectionrate <> 200 AND connectioncategory in (2,3,4,5,6) AND EFFECTIVERATE LIKE '%ODU%'";
		Map<String, String> params = new HashMap<>();
		params.put("ncGroupid", String.valueOf(ncGroupid));	
		
		try {
			Integer count = namedParameterJdbcTemplateForSmallQuery.queryForObject(query,params, Integer.class);
			if(count == null) {
				logger.debug("Unable to retrieve the data from DB for ncGroupid :{} ",ncGroupid);
				return false;
			}				
			else if(count > 0)
				return true;
		}catch (Exception e) {
			logger.warn("Exception while checking ason connection for ncgroupid: {}",ncGroupid);
		}
		return false;
    }

}
