/*
 * Builds service interface point (SIP) model objects from SQL result rows, and supplies the lookup
 * maps and SQL text they need. The bulk path, processingSipDetailsAsync, loads capacity, profile,
 * connection-frequency, spectrum and LCC maps once, then passes each distinct SIP row to
 * getServiceInterfacePoint. The single-SIP row mapper instead queries per row.
 * getServiceInterfacePoint fills names, supported qualifiers, capacities, photonic-media spectrum
 * and state enums, in more or less detail by the requested depth. populateFrequencyDetails and
 * populateFrequency turn frequency text from TP parameter strings into band edges, which the
 * spectrum-band helpers wrap. Available-capacity and profile maps are cached through the cache
 * service, and four query strings are cached in fields on first use.
 */
package com.nokia.wsrc.tapi.v2.common.dao.rowmapper;

import com.google.common.collect.Sets;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.service.TapiCacheService;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.enums.TapiAdjustmentGranularity;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiGridType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonSupportedLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumCapabilityPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardModulationTechnique;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.stereotype.Repository;

/**
 * Provides RowMapper implementation for common mapping across services. Not all
 * classes or attributes in tapi yang will have same capability.
 *
 */
@Repository("commonRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class CommonRowMappers {

    /**
     * Logger field.
     */
    private static final Logger logger = LoggerFactory.getLogger(CommonRowMappers.class);

    /**
     * Maps a DSR rate name to the qualifier string put on the SIP. The name comes from the
     * comma-separated qualifier column or from a value of psdModeBasedDSRMapping. In the non-PSD
     * branch a rate with no entry adds nothing.
     */
    @Resource
    @Qualifier("signalTypeDsrProperties")
    private Map<String, String> signalTypeDsrProperties;

    /**
     * signalTypeODUProperties map.
     */
    @Resource
    @Qualifier("signalTypeOduProperties")
    private Map<String, String> signalTypeOduProperties;

    /**
     * signalTypePhotonicMediaProperties map.
     */
    @Resource
    @Qualifier("signalTypePhotonicMediaProperties")
    private Map<String, String> signalTypePhotonicMediaProperties;

    /**
     * capacityRateProperties map.
     */
    @Resource
    @Qualifier("tapiCapacityRateProperties")
    private Map<String, String> tapiCapacityRateProperties;

    /**
     * Supplies a persisted UUID for an FDN when the reference row carries none. It is called once
     * per such row, so each row without a stored UUID costs an extra lookup.
     */
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;

    /**
     * Runs every query issued from this class; the accessor pair below exposes it so it can be
     * read or replaced.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    /**
     * Holds the text built by getPhotonicMediaPropertiesQuery after its first call; null means it
     * has not been built yet.
     */
    private String photonicMediaPropertiesQuery;

    /**
     * Keeps the available-capacity and profile maps between calls under the two key constants
     * below, so the bulk queries behind them run only when the cache has no entry.
     */
    @Autowired
    private TapiCacheService cacheService;
    
    /**
     * Builds the INVENTORY_ID value and normalises the raw admin_state column before it is mapped
     * to state enums.
     */
    @Autowired
    private TapiCommonUtil tapiCommonUtil;
    
    /**
     * Cache key for the map from connection id to otsig_count and noOfCarrier, which
     * getTotalPotentialCapacity reads for OTSIGTunnel qualifiers.
     */
    private static final String KEY_PROFILE_CACHE_FOR_SIP_QUERY = "key_profile_cache_for_sip_query";
    /**
     * Cache key for the map from SIP UUID to available capacity and connection id that
     * getAvailableCapacityList builds.
     */
    private static final String KEY_AVAILABLE_CAPACITY_CACHE_FOR_SIP_QUERY = "key_available_capacity_cache_for_sip_query";
    /**
     * Any layer protocol starting with ODU is rewritten to this name, and getSupportedQualifier
     * tests for it when adding OTN qualifiers.
     */
    private static final String DIGITAL_OTN = "DIGITAL_OTN";
    
    /**
     * Maps a PSD_MODE value to one rate or a comma-separated list of rates. It is used only for
     * DSR SIPs whose NE_TYPE contains PSD, and replaces the row's own qualifier list.
     */
    @Resource(name = "psdModeBasedDSRMapping")
    private Map<String,String> psdModeBasedDSRMapping;
    
    /**
     * ODU counterpart of the DSR mode map, used for DIGITAL_OTN SIPs on NE types containing PSD
     * when a mode is present.
     */
    @Resource(name = "psdModeBasedODUMapping")
    private Map<String,String> psdModeBasedODUMapping;

	private String sipOtsOrMcFrequencyBulkQuery;
	
	private String sipOtsOrMcFrequencyIndividualQuery;
	
	/**
	 * Cached text of the bulk query for SIPs at the far end of links from external-network nodes;
	 * getEneSipOTSOrMcFrequencyBulkQuery builds it once.
	 */
	private String sipEneOtsOrMcFrequencyBulkQuery;
	
	/**
	 * Cached text of the single-SIP external-network query, bound to :uuid;
	 * getEneSipOTSOrMcFrequencyQuery builds it once.
	 */
	private String sipEneOtsOrMcFrequencyIndividualQuery;

    /**
     * Exposes the template that every query in this class runs on.
     */
    public NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
        return namedParameterJdbcTemplate;
    }

    /**
     * Replaces the template for all later queries. That includes the ones that refill the cached
     * capacity and profile maps when their cache entries are missing.
     */
    public void setNamedParameterJdbcTemplate(final NamedParameterJdbcTemplate aInNamedParameterJdbcTemplate) {
        namedParameterJdbcTemplate = aInNamedParameterJdbcTemplate;
    }

    /**
     * Reads only the SIP UUID column. An SQLException is rethrown to the template, not logged.
     */
    private RowMapper<String> serviceInterfacePointsRowMapper = new RowMapper<String>() {

        @Override
        public String mapRow(ResultSet rs, final int rownum) throws SQLException {
            return rs.getString("SERVICE_INTERFACE_POINT_UUID");
        }

    };

    public RowMapper<String> getServiceInterfacePointsRowMapper() {
        return serviceInterfacePointsRowMapper;
    }

    /**
     * Builds one SIP reference per row, preferring the stored UUID and falling back to the
     * persisted UUID for the row's FDN. Any failure is logged and the reference is still returned,
     * possibly without a UUID, so callers get one entry per row.
     */
    private RowMapper<TapiCommonServiceInterfacePointRef> serviceInterfacePointsRefRowMapper = new RowMapper<TapiCommonServiceInterfacePointRef>() {

        @Override
        public TapiCommonServiceInterfacePointRef mapRow(final ResultSet rs, final int rownum) {
            final TapiCommonServiceInterfacePointRef tapiCommonServiceInterfacePointRef = new TapiCommonServiceInterfacePointRef();
            String fdn = null;
            try {
                // Read before the UUID so the FDN is known to the constraint-violation log even
                // when the later lookup fails.
                fdn = rs.getString("SERVICE_INTERFACE_POINT_FDN");
                String uuid = rs.getString("SERVICE_INTERFACE_POINT_UUID");
                if (uuid != null) {
                    tapiCommonServiceInterfacePointRef.setServiceInterfacePointUuid(uuid);
                } else {
                    //If DB doesn't have UUID to FDN mapping persisted
                    uuid = tapiUuidFdnMapperDaoImpl.getPersistedUuid(fdn, null, null, null, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                    tapiCommonServiceInterfacePointRef.setServiceInterfacePointUuid(uuid);
                }
            } catch (final IllegalArgumentException e) {
                logger.warn("error in SipRowMapper:{}", e);
            } catch (final SQLException ex) {
                logger.warn("SQLException in SipRowMapper:{}", ex);
            } catch (ConstraintViolationException ex) {
                // A constraint violation from the UUID lookup is logged with the FDN only, and the
                // reference is returned without a UUID.
                logger.warn("ConstraintViolationException for FDN : {}",fdn); 
            }
            return tapiCommonServiceInterfacePointRef;
        }

    };

	/**
	 * Holds the text built by getPhotonicMediaPropertiesQueryForOtsig after its first call.
	 */
	private String photonicMediaPropertiesQueryForOtsig;

    public RowMapper<TapiCommonServiceInterfacePointRef> getServiceInterfacePointsRefRowMapper() {
        return serviceInterfacePointsRefRowMapper;
    }

    /**
     * Returns a mapper for retrieving one SIP by UUID. Available capacity for that UUID is queried
     * once here, when the mapper is built, not once per row. The three maps passed on start empty.
     * With isIndividual set to true, getServiceInterfacePoint fetches DSR connection data and,
     * where needed, spectrum details itself for each row.
     */
    public RowMapper<TapiCommonContextServiceInterfacePoint> getTapiCommonServiceInterfacePointRowMapper(final Map<String, Map<String, String>> profileCache,
            final TapiObjectDepthEnumType aInDepthEnum, final String uuid) {
        final Map<String, HashMap<String, String>> capacityMap = getAvailableCapacity(uuid);
    	Map<String,String> lDsrTpidList = new HashMap<>();
    	Map<String, HashMap<String, String>> otsiAndMcSpecDetails = new HashMap<>();
    	Map<String, HashMap<String, String>> eneOtsiAndMcSpecDetails = new HashMap<>();
        return new RowMapper<TapiCommonContextServiceInterfacePoint>() {
            @Override
            public TapiCommonContextServiceInterfacePoint mapRow(final ResultSet rs, final int row) {
                try {
                    // No LCC frequency map is passed. An OCH SIP mapped here therefore falls back
                    // from the tpparameters and external-network data straight to the frequency
                    // column, and then to the fixed bands.
                    TapiCommonContextServiceInterfacePoint sip = getServiceInterfacePoint(rs, true, capacityMap, profileCache, aInDepthEnum,lDsrTpidList,otsiAndMcSpecDetails,eneOtsiAndMcSpecDetails,null);
                    if (sip != null) {
                        return sip;
                    }
                    // A null result from getServiceInterfacePoint, which means an SQL or general
                    // failure inside it, becomes an empty SIP here so the row still appears in the
                    // result.
                    return new TapiCommonContextServiceInterfacePoint();
                } catch (final Exception e) {
                    logger.error("Exception in SipRowMapper: {}", e.getMessage());
                    return null;
                }
            }
        };

    }

    /**
     * Builds one SIP from the current row. isIndividual true means the caller passed placeholder
     * maps, so DSR connection data and spectrum details are queried for this SIP alone. false
     * means the maps were preloaded for all SIPs. Depth above DEPTH_1 fills names, qualifiers,
     * capacities and photonic spectrum. Otherwise only empty placeholder objects mark which parts
     * exist. An IllegalArgumentException keeps the partly built SIP; any other exception returns
     * null.
     */
    public TapiCommonContextServiceInterfacePoint getServiceInterfacePoint(final ResultSet rs, final boolean isIndividual,
            final Map<String, HashMap<String, String>> capacityMap, final Map<String, Map<String, String>> profileCache, final TapiObjectDepthEnumType aInDepthEnum,Map<String, String> lDsrTpidList,Map<String, HashMap<String, String>> sipSpecDetails,Map<String, HashMap<String, String>> eneSipSpecDetails,Map<String, HashMap<String, String>> lFreqFromlccMap) {
        TapiCommonContextServiceInterfacePoint sip = null;
        try {
            sip = new TapiCommonContextServiceInterfacePoint();
            // Read up front because several branches test it: OS suppresses total capacity, and
            // OCH gates the low-depth spec placeholder.
            final String effectiverate = rs.getString("EFFECTIVERATE");
            final String sipUuid = rs.getString("SERVICE_INTERFACE_POINT_UUID");
            // Used as a plain string throughout. A null qualifier throws at its first use, and the
            // row then yields null through the generic catch.
            final String layerProtocolQualifier = rs.getString("LAYERPROTOCOLQUALIFIER");
            HashMap<String, String> lSipSpecMap = null;
            if(isIndividual) {
            	// Replaces the caller's map with one keyed by this row's TPID. The result is null
            	// when TPID is blank or the query fails, and then the connection parsing below is
            	// skipped.
            	lDsrTpidList = getAvailableCapacityForDsr(rs.getString("TPID"));
            	// Only qualifiers containing OTU, or equal to och in any case, get spectrum data
            	// queried here.
            	if(layerProtocolQualifier.contains("OTU") || layerProtocolQualifier.equalsIgnoreCase("och")) {
            		// Tries the tpparameters-based lookup first, and the external-network lookup
            		// only when the first returns empty, so at most one source feeds lSipSpecMap.
            		sipSpecDetails = getSipOtsiOrMCFrequency(Boolean.TRUE,sipUuid,null);
            		if(sipSpecDetails != null && !sipSpecDetails.isEmpty()) {
            			lSipSpecMap = sipSpecDetails.get(sipUuid);
            			// Adds an LCC frequency to TPPARAM when it has none. The entry is changed
            			// in place inside sipSpecDetails, which the later OTU and OCH branches
            			// read again.
            			populateTpParam(lSipSpecMap);
            		}else {
            			eneSipSpecDetails = getEneSipOtsiOrMCFrequency(Boolean.TRUE,sipUuid,null);
            			if(eneSipSpecDetails != null && !eneSipSpecDetails.isEmpty()) {
            				lSipSpecMap = eneSipSpecDetails.get(sipUuid);
                			populateTpParam(lSipSpecMap);
            			}
            		}
            	}
            	
            }
            String protocolname = rs.getString("LAYERPROTOCOL");
            // ODU names become DIGITAL_OTN before the enum lookup. A null LAYERPROTOCOL throws
            // inside this call, and the row yields null.
            protocolname = mapOduToDigitalOtn(protocolname);
            String layerProtocol = "";
            if (StringUtils.isNotEmpty(protocolname)) {
                // valueOf throws IllegalArgumentException for a name outside the enum. That catch
                // keeps the SIP built so far, which then lacks the uuid, states and direction set
                // later.
                final TapiCommonLayerProtocolName tapiCommonLayerProtocolName = TapiCommonLayerProtocolName.valueOf(protocolname);
                layerProtocol = tapiCommonLayerProtocolName.name();
                sip.setLayerProtocolName(tapiCommonLayerProtocolName);
            }
            final List<TapiCommonNameAndValue> listTapiCommonNameAndValue = new ArrayList<>();
            // capability and the DSR connection rate together decide the zero-available-capacity
            // case at both depth levels.
            final String capability = rs.getString("capability");
            String connectionRate = null;
            String connectionid = null;
            // The map value has the form connectionid-connectionrate: 4711-200 gives connectionid
            // 4711 and connectionRate 200. A value with any other number of dashes leaves both
            // null.
            if(lDsrTpidList != null && !lDsrTpidList.isEmpty()) {
            	String connectionParam = lDsrTpidList.get(rs.getString("TPID"));
            	if(org.springframework.util.StringUtils.hasText(connectionParam)) {
            		String[] param = connectionParam.split("-");
            		if(param != null && param.length == 2) {
            			connectionid = param[0];
            			connectionRate = param[1];
            		}
            	}
            }
            
            // Full-detail branch. The else branch only plants empty objects so the output shows
            // which members exist.
            if ((aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))) {
                // SIP_NAME is NENAME:TPNAME. populateTapiCommonNameAndValue returns null for a
                // blank value, and that null is still added to the list.
                listTapiCommonNameAndValue.add(populateTapiCommonNameAndValue("SIP_NAME",
                        rs.getString("NENAME").concat(":").concat(rs.getString("TPNAME"))));
                // SIGNAL_TYPE repeats EFFECTIVERATE. INVENTORY_ID is built from TP name, NE name,
                // slot info and NE type by the shared utility.
                listTapiCommonNameAndValue.add(populateTapiCommonNameAndValue("SIGNAL_TYPE", rs.getString("EFFECTIVERATE")));
                final String inventoryId = new StringBuilder().append(tapiCommonUtil.prepareInventoryID(
                        rs.getString("TPNAME"), rs.getString("NENAME"), rs.getString("SLOTINFO"), rs.getString("NE_TYPE"))).toString();
                listTapiCommonNameAndValue.add(populateTapiCommonNameAndValue("INVENTORY_ID", inventoryId));
                sip.setName(listTapiCommonNameAndValue);
                // Qualifiers come from the comma-split LAYERPROTOCOLQUALIFIER and the layer
                // protocol after ODU rewriting. PSD_MODE and NE_TYPE switch DSR and OTN SIPs on
                // PSD NEs to the mode-based maps.
                sip.setSupportedCepLayerProtocolQualifierInstances(new ArrayList<>(getSupportedQualifier(new LinkedList<>(
                        Arrays.asList(rs.getString("LAYERPROTOCOLQUALIFIER").split(","))), layerProtocol, rs.getString("PSD_MODE"),rs.getString("NE_TYPE"),rs.getString("EFFECTIVERATE"))));
                // A DSR connection rate of 200 or a capability of 32 gives the SIP zero available
                // capacity. Capability 32 also suppresses total potential capacity, both here and
                // in the fallback below.
                if((org.springframework.util.StringUtils.hasText(connectionRate) && "200".equals(connectionRate)) || (org.springframework.util.StringUtils.hasText(capability) && "32".equals(capability))) {
                	prepareAvailableCapacityDetails(sip, aInDepthEnum.decrement(), layerProtocolQualifier, capability,effectiverate);
                }else if((layerProtocolQualifier.contains("ODU") || layerProtocolQualifier
                        .contains("OTSIGTunnel"))) {
                	// An ODU or OTSIGTunnel SIP with an available-capacity row gets both available
                	// and total capacity, at the decremented depth. Otherwise only total capacity
                	// is derived from the qualifier, the DSR connection id and the profile cache,
                	// at the undecremented depth.
                	if (capacityMap != null && capacityMap.size() > 0) {
                		if (capacityMap.get(sipUuid) != null) {
                			prepareCapacityDetails(capacityMap.get(sipUuid), layerProtocolQualifier, sip,
                					profileCache, aInDepthEnum.decrement(),effectiverate);
                		}else {
                    		prepareCapacityDetailsForODU(connectionid, layerProtocolQualifier, sip, profileCache, aInDepthEnum,effectiverate);
                		}
                }else {
                	prepareCapacityDetailsForODU(connectionid, layerProtocolQualifier, sip, profileCache, aInDepthEnum,effectiverate);
                	}
                }
                // Fallback total capacity from the qualifier or effective rate alone, for a SIP
                // that got none above. The capability test reduces to capability not equal to 32,
                // null included. For example, a rate whose property entry is 10_GBPS yields
                // 10000000 KBPS.
                if(sip.getTotalPotentialCapacity() == null && (StringUtils.isEmpty(capability) || 
                		(StringUtils.isNotEmpty(capability) && !"32".equals(capability)))) {
                	final TapiCommonCapacity totalCapacity = new TapiCommonCapacity();
                    final TapiCommonCapacityValue totalCapacityValue = new TapiCommonCapacityValue();
                  Integer totalPotentialCapacity = getTotalPotentialCapacity(layerProtocolQualifier, null, null,effectiverate);
                    if (totalPotentialCapacity != null) {
                        totalCapacityValue.setValue(new BigDecimal(totalPotentialCapacity.intValue()));
                        totalCapacityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                        totalCapacity.setTotalSize(totalCapacityValue);
                        sip.setTotalPotentialCapacity(totalCapacity);
                    }
                }
                // OTU qualifiers without an X get an OTSi spec. In the bulk path lSipSpecMap is
                // still null here, so the tpparameters-then-external-network order is applied now.
                if(layerProtocolQualifier.contains("OTU") && !layerProtocolQualifier.toUpperCase().contains("X")) {
                	if(lSipSpecMap == null) {
                		lSipSpecMap = sipSpecDetails.get(sipUuid);
                	}
                	if(lSipSpecMap == null || lSipSpecMap.isEmpty()) {
                    	lSipSpecMap = eneSipSpecDetails.get(sipUuid);
                	}
                    // Only a map whose TPPARAM has text yields a spec. The spec is attached only
                    // when populateTapiPhotonicMediaOtsiSipNepSpec set a capability pac, which
                    // happens only above DEPTH_2.
                    if(lSipSpecMap != null && !lSipSpecMap.isEmpty() && org.springframework.util.StringUtils.hasText(lSipSpecMap.get("TPPARAM"))) {
                        TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec sipSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
                        // false selects the plain OTSi layout: the supportable spectrum is the
                        // primary band plus any dual band, with no occupied spectrum.
                        populateTapiPhotonicMediaOtsiSipNepSpec(lSipSpecMap,aInDepthEnum,sipSpec,false);
                        if(sipSpec.getSpectrumCapabilityPac() != null) {
                            sip.setPhotonicMediaServiceInterfacePointSpec(sipSpec);
                        }
                    }
                }
                // OCH SIPs take the first spectrum source that has data: the tpparameters or
                // external-network map, then the LCC map (bulk path only), then the frequency
                // column, and last the two fixed bands.
                if(layerProtocolQualifier.equalsIgnoreCase("och")){
                	if(lSipSpecMap == null) {
                		lSipSpecMap = sipSpecDetails.get(sipUuid);
                	}
                	if(lSipSpecMap == null || lSipSpecMap.isEmpty()) {
                    	lSipSpecMap = eneSipSpecDetails.get(sipUuid);
                	}
                	HashMap<String, String> lSipSpecMapFromLcc = null;
                	// The LCC map is consulted only when neither spec map has an entry for this
                	// UUID.
                	if((lSipSpecMap == null || lSipSpecMap.isEmpty()) && lFreqFromlccMap != null && !lFreqFromlccMap.isEmpty()) {
                		lSipSpecMapFromLcc = lFreqFromlccMap.get(sipUuid);
                	}
                	// Read in every case, but used only when neither map nor LCC entry has data.
                	String frequency = rs.getString("frequency");
                	if(lSipSpecMap != null && !lSipSpecMap.isEmpty()) {
                		sip.setPhotonicMediaServiceInterfacePointSpec(populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(lSipSpecMap,rs.getString("TPNAME"),aInDepthEnum));
                	}else if(lSipSpecMapFromLcc != null && !lSipSpecMapFromLcc.isEmpty()) {
                		sip.setPhotonicMediaServiceInterfacePointSpec(populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecFromLcc(lSipSpecMapFromLcc,rs.getString("TPNAME"),aInDepthEnum));
                	}else if (org.springframework.util.StringUtils.hasText(frequency)) {  
                		sip.setPhotonicMediaServiceInterfacePointSpec(populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(frequency,aInDepthEnum));
                	}else {
                		sip.setPhotonicMediaServiceInterfacePointSpec(populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency(aInDepthEnum));
                	}
                }
            } else {
                // Depth not above DEPTH_1: empty capacity and spec objects stand in for the detail
                // the branch above would fill.
                sip.setName(listTapiCommonNameAndValue);
                if( ((layerProtocolQualifier.contains("ODU") || layerProtocolQualifier
                        .contains("OTSIGTunnel")))) {
                	if(capacityMap != null && capacityMap.size() > 0 && capacityMap.get(sipUuid) != null) {
                		sip.setAvailableCapacity(new TapiCommonCapacity());
                	
                    }
                	// Still computes total capacity for ODU and OTSIGTunnel, but passes the
                	// decremented depth. When that depth is not above DEPTH_1, only an empty
                	// capacity wrapper is set.
                	prepareCapacityDetailsForODU(connectionid, layerProtocolQualifier, sip, profileCache, aInDepthEnum.decrement(),effectiverate);
                	
                }else if((org.springframework.util.StringUtils.hasText(connectionRate) && "200".equals(connectionRate)) || (org.springframework.util.StringUtils.hasText(capability) && "32".equals(capability))) {
                	sip.setAvailableCapacity(new TapiCommonCapacity());
                }
                sip.setSupportedCepLayerProtocolQualifierInstances(new ArrayList<>());
                if(layerProtocolQualifier.contains("OTU") && !layerProtocolQualifier.toUpperCase().contains("X")) {
                	// An empty spec object marks an OTU SIP that has an entry in either spectrum
                	// map.
                	Map<String, String> lMap = sipSpecDetails.get(sipUuid);
                    if(lMap == null || lMap.isEmpty()) {
                    	lMap = eneSipSpecDetails.get(sipUuid);
                    }
                	if(lMap != null && !lMap.isEmpty() ) {
                        sip.setPhotonicMediaServiceInterfacePointSpec(new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec());
                    }
                }
                if(layerProtocolQualifier.equalsIgnoreCase("och")){
                	Map<String, String> lMap = sipSpecDetails.get(sipUuid);
                	String frequency = rs.getString("frequency");
                    if(lMap == null || lMap.isEmpty()) {
                    	lMap = eneSipSpecDetails.get(sipUuid);
                    }
                	if(lMap != null && !lMap.isEmpty()) {
                		sip.setPhotonicMediaServiceInterfacePointSpec(new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec());
                	}else if (org.springframework.util.StringUtils.hasText(frequency) && "OCH".equalsIgnoreCase(effectiverate)) {  
                		sip.setPhotonicMediaServiceInterfacePointSpec(new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec());
                	} 
                }
            }
            // The UUID is set after the detail work, so a row that failed earlier with
            // IllegalArgumentException comes back without it.
            sip.setUuid(sipUuid);
            EnumValuesMapper enumValueMapper = new TapiCommonAdminStateMapper();
            // A null prepared admin state maps both administrative and operational state from
            // OOS-AUMA. Otherwise both come from the same prepared value, each through its own
            // mapper.
            final String adminState = tapiCommonUtil.prepareAdminstate(rs.getString("admin_state"));
            sip.setAdministrativeState(
                    adminState == null ? TapiCommonAdministrativeState
                            .fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, "OOS-AUMA").toString())
                            : TapiCommonAdministrativeState
                                    .fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, adminState).toString()));

            enumValueMapper = new TapiOperationalStateMapper();
            sip.setOperationalState(adminState == null ? TapiCommonOperationalState
                    .fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, "OOS-AUMA").toString())
                    : TapiCommonOperationalState
                            .fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, adminState).toString()));

            enumValueMapper = new TapiLifecycleStateMapper();
            // Lifecycle state always comes from the fixed input 4, for every SIP.
            sip.setLifecycleState(
                    TapiCommonLifecycleState.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, "4").toString()));

            enumValueMapper = new TapiCommonTerminationDirectionMapper();
            // TPPORTROLE takes precedence; TPDIRECTION is used only when the role column is null.
            if (rs.getString("TPPORTROLE") != null) {
                final TapiCommonDirection tapiCommonPortDirection = TapiCommonDirection.fromValue(
                        enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("TPPORTROLE")).toString());
                sip.setDirection(tapiCommonPortDirection);
            } else {
                final TapiCommonDirection tapiCommonPortDirection = TapiCommonDirection.fromValue(
                        enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("TPDIRECTION")).toString());
                sip.setDirection(tapiCommonPortDirection);
            }
        } catch (IllegalArgumentException ie) {
            // Logged, then control falls through to return the partly built SIP; the other two
            // catches return null instead.
            logger.warn("Illegal argument exception in SipRowMapper:{}", ie);
        } catch (final SQLException ex) {
            logger.warn("SQLException in SipRowMapper:{}", ex);
            logger.debug("SQLException occurred while fetching SIP information " + ex.getMessage());
            return null;
        } catch (final Exception e) {
            logger.warn("Exception in SipRowMapper:{}", e);
            logger.debug("Exception occurred while fetching SIP information " + e.getMessage());
            return null;
        }
        return sip;
    }

    /**
     * Any name starting with ODU, such as ODU2, becomes DIGITAL_OTN so it matches the layer
     * protocol enum; other names pass unchanged. A null name throws.
     */
    private String mapOduToDigitalOtn(String protocolName) {
		if (protocolName.startsWith("ODU")){
			return DIGITAL_OTN;
		}
		return protocolName;
	}

	/**
	 * Makes sure TPPARAM carries a 19= pair. If TPPARAM has text containing neither 19 nor 774
	 * anywhere, the LCC frequency of the entry's connection is appended when found. This is a
	 * plain substring test over names and values. For example, 1553=1.25 with frequency 9350.0
	 * becomes 1553=1.25,19=9350.0. When TPPARAM is absent, it is built from the lookup result
	 * alone. The map is changed in place.
	 */
	public void populateTpParam(HashMap<String, String> lMap) {
		if(lMap != null && !lMap.isEmpty()) {
			String tpparam = lMap.get("TPPARAM");
			if (org.springframework.util.StringUtils.hasLength(tpparam) && !tpparam.contains("19") && !tpparam.contains("774")) {
				final String connectionid = lMap.get("connectionid");
				String frequency = getIndividualFrequencyForLcc(connectionid);
				if (org.springframework.util.StringUtils.hasText(frequency)) {
					tpparam = tpparam.concat(",19=" + frequency);
					lMap.put("TPPARAM", tpparam);
				}
			} else if (tpparam == null) {
				final String connectionid = lMap.get("connectionid");
				String frequency = getIndividualFrequencyForLcc(connectionid);
				tpparam = "19=" + frequency;
				lMap.put("TPPARAM", tpparam);
			}
		}
	}

	/**
	 * Builds an OCH media-channel spec from a spectrum map. The occupied spectrum is the LFRE to
	 * UFRE band derived from TPPARAM and spectrumwidth, plus the DLFRE to DUFRE band when present.
	 * A port whose name ends in a numeric segment counts as fixed and reuses each occupied band as
	 * supportable. Other ports take supportable bands from rfrequency or tfrequency. Returns null
	 * when TPPARAM is blank.
	 */
	private TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(
			Map<String, String> lMap, String portName, TapiObjectDepthEnumType aInDepthEnum) {
		final String lTpParam = lMap.get("TPPARAM");
		if (org.springframework.util.StringUtils.hasText(lTpParam)) {
			boolean fixedFlag = validateFixedPort(portName);
            TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
            final TapiPhotonicMediaSpectrumCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
            // Bands are computed only above DEPTH_2; at DEPTH_2 the pac is attached empty below.
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
            	HashMap<String,String> lFreqMap = populateFrequencyDetails(lTpParam,lMap.get("spectrumwidth"));    
                if (lFreqMap != null && !lFreqMap.isEmpty()) {
                	String lowerFreq = lFreqMap.get("LFRE");
					String upperFreq = lFreqMap.get("UFRE");
					String dualLowerFreq = lFreqMap.get("DLFRE");
					String dualUpperFreq = lFreqMap.get("DUFRE");
					String cGridType = lFreqMap.get("CWDM");
					// Without a primary band nothing is set, even when a dual band exists, because
					// the dual band is read only inside this check.
					if (org.springframework.util.StringUtils.hasText(lowerFreq) && org.springframework.util.StringUtils.hasText(upperFreq)) {
						String gridStep = lFreqMap.get("gridtype");
						List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList();
						List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum = new ArrayList();
						// gridStep and cGridType come from the same parsed map: TRUE there sets
						// the CWDM grid, and 1.25 sets 1.25 GHz granularity.
						TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(lowerFreq, upperFreq,gridStep,cGridType);	
						occupiedSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
                        if(fixedFlag) {
                        	supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
                        }
                        else {
                            String frequency = lFreqMap.get("rfrequency");
                            if (org.springframework.util.StringUtils.hasText(frequency)) {
                                // For a whole-number frequency such as 1551 this is the band
                                // between the light_speed quotients at 1561 and 1541. For a
                                // decimal it is the whole C or L band containing the frequency, or
                                // nothing when it lies in neither.
                                lTapiPhotonicMediaCentralFrequencyBand = populateSupportableSpectrum(frequency, Boolean.TRUE);
                                if (lTapiPhotonicMediaCentralFrequencyBand != null) {
                                    supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
                                }
                            } 
                        }
						// The dual band's supportable counterpart uses tfrequency, mirroring the
						// rfrequency use above.
						if (org.springframework.util.StringUtils.hasText(dualLowerFreq) && org.springframework.util.StringUtils.hasText(dualUpperFreq)) {
						    lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(dualLowerFreq, dualUpperFreq,gridStep,cGridType);	
	                        occupiedSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
	                        if(fixedFlag) {
	                        	supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
	                        }
	                        else {
	                            String frequency = lFreqMap.get("tfrequency");
	                            if (org.springframework.util.StringUtils.hasText(frequency)) {
	                                lTapiPhotonicMediaCentralFrequencyBand = populateSupportableSpectrum(frequency, Boolean.TRUE);
	                                if (lTapiPhotonicMediaCentralFrequencyBand != null) {
	                                    supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
	                                }
	                            } 
	                        }
						}
						lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setOccupiedSpectrum(occupiedSpectrum);
						if(supportableSpectrum != null && !supportableSpectrum.isEmpty()) {
							lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setSupportableSpectrum(supportableSpectrum);
						}
					}
				}
			}
            // DEPTH_2 returns the empty pac. Deeper levels with no band at all fall back to the
            // two fixed bands, and any derived pac is kept as is.
            if (aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_2)) {
                lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
                return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
            } else if (lTapiPhotonicMediaMediaChannelPoolCapabilityPac.getOccupiedSpectrum() == null
                    && lTapiPhotonicMediaMediaChannelPoolCapabilityPac.getSupportableSpectrum() == null) {
                lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency(aInDepthEnum);
            
            } else {
                lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
            }
            return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;

        }
		return null;
	}
	
	/**
	 * True when the last dash-separated segment of the port name is all digits, for example
	 * 1-1-3-7 but not 1-1-3-L1. A blank name gives false.
	 */
	private boolean validateFixedPort(String portName) {
	    if (org.springframework.util.StringUtils.hasText(portName)) {
	        String[] port = portName.split("-");
	        return port[port.length - 1].matches("-?\\d+");
        }
	    return false;
    }
	
	/**
	 * Fills the spectrum pac of either a SIP spec or a NEP spec, chosen by the target's runtime
	 * type; any other target is left untouched. Work happens only above DEPTH_2, so at lower depth
	 * the target keeps a null pac, which callers test. With TPPARAM, the supportable spectrum is
	 * the primary band plus any dual band. With no TPPARAM, a frequency entry gives one
	 * supportable band.
	 */
	public void populateTapiPhotonicMediaOtsiSipNepSpec(Map<String, String> lMap,TapiObjectDepthEnumType aInDepthEnum, Object tapiPhotonicMediaSpec,boolean ochFilterPack) {
		final String lTpParam = lMap.get("TPPARAM");
		if (org.springframework.util.StringUtils.hasText(lTpParam) || org.springframework.util.StringUtils.hasText(lMap.get("frequency"))) {
			final TapiPhotonicMediaSpectrumCapabilityPac photonicMediaSpectrumCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
            	if(org.springframework.util.StringUtils.hasText(lTpParam)) {
                	HashMap<String,String> lFreqMap = populateFrequencyDetails(lTpParam,lMap.get("spectrumwidth"));    
	                if (lFreqMap != null && !lFreqMap.isEmpty()) {
	                	String lowerFreq = lFreqMap.get("LFRE");
						String upperFreq = lFreqMap.get("UFRE");
						String dualLowerFreq = lFreqMap.get("DLFRE");
						String dualUpperFreq = lFreqMap.get("DUFRE");
						String cGridType = lFreqMap.get("CWDM");
						if (org.springframework.util.StringUtils.hasText(lowerFreq) && org.springframework.util.StringUtils.hasText(upperFreq)) {
							List<TapiPhotonicMediaSpectrumBand> photonicMediaSpectrumBands = new ArrayList();
							String gridStep = lFreqMap.get("gridtype");
							photonicMediaSpectrumBands.add(populateTapiPhotonicMediaSpectrumBand(lowerFreq, upperFreq,gridStep,cGridType));
							if (org.springframework.util.StringUtils.hasText(dualLowerFreq) && org.springframework.util.StringUtils.hasText(dualUpperFreq)) {
								photonicMediaSpectrumBands.add(populateTapiPhotonicMediaSpectrumBand(dualLowerFreq, dualUpperFreq,gridStep,cGridType));
							}
							photonicMediaSpectrumCapabilityPac.setSupportableSpectrum(photonicMediaSpectrumBands);
							// The filter-pack layout makes the primary band the occupied spectrum.
							// It replaces the supportable list set just above only when an
							// rfrequency band is found; otherwise the earlier list stays.
							if(ochFilterPack) {
                                List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum = new ArrayList();
                                List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList();
                                TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(lowerFreq, upperFreq,gridStep,cGridType);
                                occupiedSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
                                photonicMediaSpectrumCapabilityPac.setOccupiedSpectrum(occupiedSpectrum);
                                String frequency = lFreqMap.get("rfrequency");
                                if (org.springframework.util.StringUtils.hasText(frequency)) {
                                    lTapiPhotonicMediaCentralFrequencyBand = populateSupportableSpectrum(frequency, Boolean.TRUE);
                                    if (lTapiPhotonicMediaCentralFrequencyBand != null) {
                                        supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
                                        photonicMediaSpectrumCapabilityPac.setSupportableSpectrum(supportableSpectrum);
                                    }
                                } 
                            }
						}
					}
                }else if(org.springframework.util.StringUtils.hasText(lMap.get("frequency"))) {
                	// Reached only when TPPARAM is blank. populateSupportableSpectrum with TRUE
                	// gives the ±10 quotient band for a whole number, or the whole containing C or
                	// L band for a decimal.
                	String frequency = lMap.get("frequency");
                    List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList();
                	TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateSupportableSpectrum(frequency, Boolean.TRUE);
                	if (lTapiPhotonicMediaCentralFrequencyBand != null) {
                		supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
                		photonicMediaSpectrumCapabilityPac.setSupportableSpectrum(supportableSpectrum);
                	}	
                }    
                // The target is typed Object so one method serves both SIP and NEP specs.
                if(tapiPhotonicMediaSpec instanceof TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec) {
                	((TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec) tapiPhotonicMediaSpec).setSpectrumCapabilityPac(photonicMediaSpectrumCapabilityPac);
                } else if(tapiPhotonicMediaSpec instanceof TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec) {
                	((TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec) tapiPhotonicMediaSpec).setSpectrumCapabilityPac(photonicMediaSpectrumCapabilityPac);
                }
                
            }
        }
		
	}

	/**
	 * Turns LFRE and UFRE text into a band, multiplying each by 1,000,000; for example 193475000
	 * becomes 193475000000000. The constraint gets the CWDM grid type only for the exact text
	 * TRUE, and 1.25 GHz granularity only for the exact grid step 1.25; other values leave those
	 * fields unset. Non-numeric text throws NumberFormatException.
	 */
	private TapiPhotonicMediaSpectrumBand populateTapiPhotonicMediaSpectrumBand(String lowerFreq, String upperFreq,String gridStep,String cGridType) {
		final TapiPhotonicMediaSpectrumBand photonicMediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();
		photonicMediaSpectrumBand.setLowerFrequency(Long.parseLong(lowerFreq) * 1000000L);
		photonicMediaSpectrumBand.setUpperFrequency(Long.parseLong(upperFreq) * 1000000L);
        TapiPhotonicMediaFrequencyConstraint lTapiPhotonicMediaFrequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
        if("TRUE".equals(cGridType)) {
        	lTapiPhotonicMediaFrequencyConstraint.setGridType(TapiGridType.GRID_TYPE_CWDM);
        }
        if("1.25".equals(gridStep)) {
        	lTapiPhotonicMediaFrequencyConstraint.setAdjustmentGranularity(TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_1_25GHZ);
        }
        photonicMediaSpectrumBand.setFrequencyConstraint(lTapiPhotonicMediaFrequencyConstraint);
		return photonicMediaSpectrumBand;
	}

	/**
	 * Parses TPPARAM, a comma-separated list of name=value pairs, into named keys: 1553 to
	 * gridtype, 19 to rfrequency, 774 to tfrequency, 1336 to modulationTechnique. Pairs without
	 * exactly one = are skipped, and a repeated name keeps its last value. For example,
	 * 1553=1.25,19=9350.0 with spectrumwidth 50000 gives gridtype 1.25 and rfrequency 9350.0, then
	 * LFRE 193475000 and UFRE 193525000.
	 */
	private HashMap<String,String> populateFrequencyDetails(String tpParam,String spectrumwidth) {
        final HashMap<String,String> lMap = new HashMap<String,String>();
        String frequency = null;
		String dualFrequency = null;
		String gridtype=null;
		String modulationTechnique = null;
        if(org.springframework.util.StringUtils.hasText(tpParam)) {
        	String[] tpParamList = tpParam.split(",");
        	for(String tParam:tpParamList) {
        		String[] lParam = tParam.split("=");
        		if(lParam != null && lParam.length == 2) {
        			if("1553".equals(lParam[0])) {
						gridtype = lParam[1];
            			lMap.put("gridtype", gridtype);
            		}
        			if("19".equals(lParam[0])) {
        				frequency = lParam[1];
        				lMap.put("rfrequency", frequency);
        			}
        			if("774".equals(lParam[0])) {
        				dualFrequency = lParam[1];
        				lMap.put("tfrequency", dualFrequency);
        			}
                    if("1336".equals(lParam[0])) {
                        modulationTechnique = lParam[1];
                        lMap.put("modulationTechnique", modulationTechnique);
                    }
                    // spectrumwidth is copied only once a well-formed pair is seen.
                    // populateFrequency reads it from this map, and without it the band width is
                    // zero.
                    if (org.springframework.util.StringUtils.hasText(spectrumwidth)) {
                    	lMap.put("spectrumwidth", spectrumwidth);
                	}
        		}
        	}
        }
        // Equal 19 and 774 values produce only the primary band. A 774 value without a 19 value
        // fills only the dual keys, and callers read those only after finding the primary ones, so
        // no band results.
        if(org.springframework.util.StringUtils.hasText(frequency) && org.springframework.util.StringUtils.hasText(dualFrequency) && !frequency.equals(dualFrequency)) {
        	populateFrequency(frequency,lMap,Boolean.TRUE);
        	populateFrequency(dualFrequency,lMap,Boolean.FALSE);
        }else if(org.springframework.util.StringUtils.hasText(frequency)) {
        	populateFrequency(frequency,lMap,Boolean.TRUE);
        }else if (org.springframework.util.StringUtils.hasText(dualFrequency)) {
        	populateFrequency(dualFrequency,lMap,Boolean.FALSE);
        }

        return lMap;
    }

  
	/**
	 * Computes band edges into lMap: LFRE and UFRE when flag is true, DLFRE and DUFRE otherwise. A
	 * value with a decimal point is offset by 10000, divided by 100, widened each side by half of
	 * spectrumwidth/1,000,000, then scaled by 1,000,000. For example, 9350.0 with width 50000
	 * gives 193.5 ± 0.025, so 193475000 and 193525000, with CWDM FALSE. Parse errors are logged
	 * and leave the map unchanged.
	 */
	public void populateFrequency(String frequency,HashMap<String,String> lMap,Boolean flag) {
		double light_speed = 299792.458 * 1000000 ; 
		double spectrumwidth = 0;
		logger.debug("Frequency Value :{}",frequency);
		try {
			// spectrumwidth is parsed as a float. Without the key the width is 0, and both edges
			// equal the centre.
			if(lMap.get("spectrumwidth") != null) {
				spectrumwidth = Float.parseFloat(lMap.get("spectrumwidth"));
			}
			if (frequency.contains(".")) {
				float freq = Float.parseFloat(frequency);
				double value = 10000 + freq;
				double value2 = value/100;
				double value1 = spectrumwidth/1000000; 
				double value3 = value1/2;
				double subt = value2-value3;
				double sum = value2+value3;
				// Rounded to int; the band helper later parses these as long and multiplies them
				// by 1,000,000.
				Integer lowerFreq = (int) Math.round(subt * 1000000);
				Integer upperFreq = (int) Math.round(sum * 1000000);
				if (flag) {
					lMap.put("LFRE", String.valueOf(lowerFreq));
					lMap.put("UFRE", String.valueOf(upperFreq));
				} else {
					lMap.put("DLFRE", String.valueOf(lowerFreq));
					lMap.put("DUFRE", String.valueOf(upperFreq));
				}
				// CWDM FALSE marks the decimal case; populateTapiPhotonicMediaSpectrumBand sets
				// the CWDM grid type only for TRUE.
				lMap.put("CWDM", "FALSE");
			} else {
				// light_speed is divided by the value minus 10 and by the value plus 10. The
				// larger divisor gives the smaller result, so the two are swapped when stored. For
				// 1551: 299792458000/1541 rounds to 194544100 and /1561 to 192051543, giving LFRE
				// 192051543, UFRE 194544100 and CWDM TRUE.
				int input = Integer.parseInt(frequency);
				Integer lowerFreq = (int) Math.round(light_speed / (input - 10));
				Integer upperFreq = (int) Math.round(light_speed / (input + 10));

				if (flag) {
					lMap.put("LFRE", String.valueOf(upperFreq));
					lMap.put("UFRE", String.valueOf(lowerFreq));
				}else {
					lMap.put("DLFRE", String.valueOf(upperFreq));
					lMap.put("DUFRE", String.valueOf(lowerFreq));
				}
				lMap.put("CWDM", "TRUE");
			}
		}catch(Exception e) {
			logger.error("Exception while fetching frequency details:{}",e);
		}
	}
	/**
	 * Returns total potential capacity as a whole number in the unit callers label KBPS, from rate
	 * property entries of the form number_unit. Effective rate OS returns null. OTSIGTunnel with a
	 * profile cache scales the OTU4 entry by this connection's counts; without one it uses the
	 * effective rate's entry. A comma list picks the highest ODU rate present, single ODU names
	 * match ignoring case, and any other name is looked up unchanged. A missing entry gives null.
	 */
	private Integer getTotalPotentialCapacity(String layerRate, String connectionId, Map<String, Map<String, String>> profileCache,String effectiverate) {
        String totalCapacity = null;
        
        if (!StringUtils.isEmpty(effectiverate) && "OS".equalsIgnoreCase(effectiverate)) {
            return null;
        }

        // Every value this branch gives goes through the GBPS/MBPS scaling at the end of the
        // method.
        if (layerRate.contains("OTSIGTunnel")) {
            // Without profile data the effective rate's own property entry is used; OS was already
            // excluded above.
            if (profileCache == null || profileCache.isEmpty()) {
                if (!StringUtils.isEmpty(effectiverate) && !"OS".equalsIgnoreCase(effectiverate)) {
                    totalCapacity = tapiCapacityRateProperties.get(effectiverate);
                }
            } else {
                Integer otsig_count = null;
                Integer noOfCarrier = null;
                // A connection id absent from the cache, including the placeholder connectionID1,
                // leaves otsig_count null, and the effective rate is used instead.
                Map<String, String> profileMap = profileCache.get(connectionId);
                if (null != profileMap && profileMap.size() > 0) {
                    otsig_count = Integer.parseInt(profileMap.get("otsig_count"));
                    noOfCarrier = Integer.parseInt(profileMap.get("noOfCarrier"));
                    // noOfCarrier multiplies only when both counts are positive: otsig_count 2 and
                    // noOfCarrier 2 give 4. An otsig_count of 0, which is what a NULL column
                    // becomes in getProfileCache, gives a capacity of 0.
                    if (otsig_count != null && otsig_count > 0 && noOfCarrier > 0) {
                        otsig_count = otsig_count * noOfCarrier;
                    }
                }
                totalCapacity = tapiCapacityRateProperties.get("OTU4");
                if (otsig_count == null) {
                	if (!StringUtils.isEmpty(effectiverate) && !"OS".equalsIgnoreCase(effectiverate)) {
                        totalCapacity = tapiCapacityRateProperties.get(effectiverate);
                    } else {
                        return null;
                    }
                } else {
                    // Keeps the unit suffix with its underscore, so an OTU4 entry of 100_GBPS
                    // times 4 becomes 400_GBPS, returned as 400000000.
                    totalCapacity = (Integer.parseInt(totalCapacity.substring(0, totalCapacity.indexOf('_'))) * otsig_count)
                            + totalCapacity.substring(totalCapacity.indexOf('_'));
                }
            }
        } else if (layerRate.contains(",")) { // This condition is for NC Layer Rate.
            // Checked from highest to lowest, so ODU2,ODU4 gives the ODU4 entry. The test here is
            // case-sensitive, unlike the single-name branches below, and a list with none of these
            // names leaves the capacity null.
            final Set<String> layerRateSet = new HashSet<String>(Arrays.asList(layerRate.split(",")));
            if (layerRateSet.contains("ODU4")) {
                totalCapacity = tapiCapacityRateProperties.get("ODU4");
            } else if (layerRateSet.contains("ODU3E2")) {
                totalCapacity = tapiCapacityRateProperties.get("ODU3e2");
            } else if (layerRateSet.contains("ODU3")) {
                totalCapacity = tapiCapacityRateProperties.get("ODU3");
            } else if (layerRateSet.contains("ODU2E")) {
                totalCapacity = tapiCapacityRateProperties.get("ODU2e");
            } else if (layerRateSet.contains("ODU2")) {
                totalCapacity = tapiCapacityRateProperties.get("ODU2");
            } else if (layerRateSet.contains("ODU1")) {
                totalCapacity = tapiCapacityRateProperties.get("ODU1");
            } else if (layerRateSet.contains("ODU0")) {
                totalCapacity = tapiCapacityRateProperties.get("ODU0");
            }
        } else if (layerRate.equalsIgnoreCase("ODU3E2")) {
            totalCapacity = tapiCapacityRateProperties.get("ODU3e2");
        } else if (layerRate.equalsIgnoreCase("ODU3")) {
            totalCapacity = tapiCapacityRateProperties.get("ODU3");
        } else if (layerRate.equalsIgnoreCase("ODU2E")) {
            totalCapacity = tapiCapacityRateProperties.get("ODU2e");
        } else if (layerRate.equalsIgnoreCase("ODU2")) {
            totalCapacity = tapiCapacityRateProperties.get("ODU2");
        } else if (layerRate.equalsIgnoreCase("ODU1")) {
            totalCapacity = tapiCapacityRateProperties.get("ODU1");
        } else if (layerRate.equalsIgnoreCase("ODU0")) {
            totalCapacity = tapiCapacityRateProperties.get("ODU0");
        } else {
            totalCapacity = tapiCapacityRateProperties.get(layerRate);
        }
        logger.debug("Total capacity computed for layerRate:{} is :{}", layerRate, totalCapacity);
        // Only the text before the first underscore is parsed: 100_GBPS gives 100000000, 100_MBPS
        // gives 100000, and 100_KBPS gives 100. An entry with no underscore throws from substring.
        if (!StringUtils.isEmpty(totalCapacity)) {
            if (totalCapacity.contains("GBPS")) {
                return Integer.parseInt(totalCapacity.substring(0, totalCapacity.indexOf('_'))) * 1000000;
            } else if (totalCapacity.contains("MBPS")) {
                return Integer.parseInt(totalCapacity.substring(0, totalCapacity.indexOf('_'))) * 1000;
            } else {
                return Integer.parseInt(totalCapacity.substring(0, totalCapacity.indexOf('_')));
            }

        } else {
            return null;
        }
    }

    /**
     * Returns null, not an empty entry, when either name or value is blank; the SIP name list in
     * getServiceInterfacePoint adds the result without checking.
     */
    public TapiCommonNameAndValue populateTapiCommonNameAndValue(final String name, final String value) {
        if (org.springframework.util.StringUtils.hasText(name) && org.springframework.util.StringUtils.hasText(value)) {
            final TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName(name);
            tapiCommonNameAndValue.setValue(value);
            return tapiCommonNameAndValue;
        }
        return null;
    }

    /**
     * Lazily builds and keeps a query for OTU connections through the TP bound to :tpid. Laser
     * status, grid step, modulation, wave shape and phase encoding are joined from the parameter
     * tables. The MHz band edges use the same arithmetic as populateFrequency, taking the TP
     * frequency first and the ason_lc wdmfrequency otherwise.
     */
    public String getPhotonicMediaPropertiesQuery() {
        if (photonicMediaPropertiesQuery == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("             select params1.NETWORKPARAMETERVALUE laserstatus,params2.networkparametervalue gridstepsize,nc.connectionid,nc.spectrumwidth,nc.connectionrate,tpc.*,ochctp.tpnativename,  ");
            queryBuilder.append("            ochctp.tpprimaryrate,ochctp.frequency,ochctp.effectiverate, params.NETWORKPARAMETERVALUE modulation_technique, lc.wdmfrequency,  ");
            queryBuilder.append("            case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000");
            queryBuilder.append("                when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000");
            queryBuilder.append("                end lowerFreqInMhz,");
            queryBuilder.append("                case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100) * 1000000");
            queryBuilder.append("                when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000");
            queryBuilder.append("                end centerFreqInMhz,");
            queryBuilder.append("                case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000");
            queryBuilder.append("                when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000");
            queryBuilder.append("                end upperFreqInMhz  ");
            queryBuilder.append("            ,connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING  ");            
            queryBuilder.append("            from networkconnection nc  ");
            queryBuilder.append("            inner join (select srctpid tpid,connectionid from nccomponent union select sinktpid tpid,connectionid from nccomponent) tpc  ");
            queryBuilder.append("            on (nc.connectionid=tpc.connectionid) inner join tp ochctp on (tpc.tpid=ochctp.tpid)  ");
            queryBuilder.append("            left join  tpparameters params on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params.tpid ) and params.PARAMETERNAME =1336 )  ");
            queryBuilder.append("            left join  tpparameters params1 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params1.tpid ) and params1.PARAMETERNAME =172 )  ");
            queryBuilder.append("            left join  tpparameters params2 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params2.tpid ) and params2.PARAMETERNAME = 1553 )  ");
            queryBuilder.append("            left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=nc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'  ");
            queryBuilder.append("            left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=nc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'    ");
            queryBuilder.append("            left join ason_lc lc on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null");
            queryBuilder.append("             left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1");
            queryBuilder.append("             where nc.effectiverate like 'OTU%' and ochctp.tpid= :tpid  ");
            photonicMediaPropertiesQuery = queryBuilder.toString();

        }
        return photonicMediaPropertiesQuery;
    }
    
    /**
     * Lazily builds and keeps a query that starts from the TP bound to :tpid and derives a search
     * string from its native name. It returns TPs of type 0 on the same NE whose native names end
     * with that string and that have a child TP of primary rate 229. Each comes with its
     * connection, band edges, wave shape, phase encoding and modulation values.
     */
    public String getPhotonicMediaPropertiesQueryForOtsig() {
        if (photonicMediaPropertiesQueryForOtsig == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // The search string takes the native name, replaces its fourth dash-separated token
            // with the first otsilist entry before any &, and deletes the text of the first token.
            queryBuilder.append(" with ftps as ( ")
            			.append(" select replace(replace(TPNATIVENAME || 'test', regexp_substr(TPNATIVENAME || 'test', '[^-]+', 1,4), case when instr(otsilist,'&',1) <> 0 then substr(otsilist,0,instr(otsilist,'&',1)-1) else otsilist end),regexp_substr(TPNATIVENAME || 'test', '[^-]+', 1,1),'') searchstring ")
            			.append("  ,neid, :tpid ftpid from tp where tpid =:tpid )  ")
            			.append("  select distinct params1.NETWORKPARAMETERVALUE laserstatus,nc.connectionid,nc.spectrumwidth,nc.connectionrate, ")
            			.append("  tps.tpnativename, params2.NETWORKPARAMETERVALUE gridstepsize,  ")
            			.append(" tps.tpprimaryrate,ctps.frequency,tps.effectiverate,lc.wdmfrequency,   ")
            			.append("                        case when ctps.frequency is not null then ((10000+to_number(ctps.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000 ")
            			.append("                           when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000 ")
            			.append("                           end lowerFreqInMhz, ")
            			.append("                           case when ctps.frequency is not null then ((10000+to_number(ctps.frequency))/100) * 1000000 ")
            			.append("                           when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000 ")
            			.append("                           end centerFreqInMhz, ")
            			.append("                           case when ctps.frequency is not null then ((10000+to_number(ctps.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000 ")
            			.append("                           when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000 ")
            			.append("                           end upperFreqInMhz   ")
            			.append("                        ,connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,lmp.phaseencoding As PHASEENCODING,connparam1.CONNECTIONPARAMETERVALUE as modulation_technique   ")
            			.append("  from tp tps join ftps ftps on tps.neid = ftps.neid ")
            			.append("  inner join nccomponent ncc on ncc.srctpid = ftps.ftpid or ncc.sinktpid = ftps.ftpid ")
            			.append("  inner join networkconnection nc on nc.connectionid = ncc.connectionid ")
            			.append("  inner join tp ctps on ctps.ptpid = tps.tpid and ctps.tpprimaryrate = 229 ")
            			.append("  left join tpparameters params1 on params1.tpid = tps.tpid and params1.PARAMETERNAME =172 ")
            			.append("  left join tpparameters params2 on params2.tpid = tps.tpid and params2.PARAMETERNAME =1553 ")
            			.append("  left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=nc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'   ")
            			.append(" left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=nc.connectionid and connparam1.CONNECTIONPARAMETERNAME='Encoding'     ")
						.append(" left join  CONNECTIONPARAMETERS connparam2 on connparam2.connectionid=nc.connectionid and connparam2.CONNECTIONPARAMETERNAME='BaseProfileId'     ")	
						.append(" left join line_mode_profiles       lmp      ON connparam2.connectionparametervalue = lmp.linemodeprofileid     ")	
			            .append(" left join ason_lc lc on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null ")
			            .append(" left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1             ")
			            .append("  where tps.tptype = 0 and tps.tpnativename like '%'||ftps.searchstring ");
            photonicMediaPropertiesQueryForOtsig = queryBuilder.toString();

        }
        return photonicMediaPropertiesQueryForOtsig;
    }

    /**
     * Builds an OMS spectrum query over the in-use LCCs, bound to :ncid. A flag of exactly 1
     * selects the flex-grid form, with edges at center ± 0.625 × spectrumwidth / 6250 / 2; a width
     * of 50000 gives center ± 2.5. Any other value selects the fixed-grid form. Its width is the
     * frequency gap between the first pair of LCCs found with consecutive unit numbers, with edges
     * at center ± half that gap. A null flag throws on unboxing.
     */
    public String getSpectrumPacQueryForOMS(final Integer isflexgridcapableoms) {
        final StringBuilder queryBuilder = new StringBuilder();
        if (isflexgridcapableoms == 1) {
            //Flex Grid
            queryBuilder.append(" SELECT centerfreq + ( 0.625 * ((spectrumwidth/(6.25 * 1000))/2)) AS maxfreq, ")
                    .append("  centerfreq - ( 0.625 * (spectrumwidth/(6.25 * 1000))/2 ) AS minfreq, ")
                    .append(" spectrumwidth, centerfreq FROM ")
                    .append(" ( SELECT distinct frequency AS centerfreq, inusespectrumwidth as spectrumwidth FROM lcc ")
                    .append(" WHERE ncid = :ncid AND inuseconnectionid <> -1) ");
        } else {
            //Fixed Grid
            queryBuilder.append(" WITH fixedgridwidth AS ( SELECT  lcc2.frequency - lcc1.frequency as fixedgridwidth ")
                    .append(" FROM lcc lcc1 JOIN lcc lcc2 ON lcc1.unit = lcc2.unit - 1  ")
                    .append(" WHERE lcc1.ncid = :ncid and lcc2.ncid= :ncid and rownum <= 1) ")
                    .append(" SELECT centerfreq + fixedgridwidth/2 AS maxfreq, centerfreq - fixedgridwidth/2 AS minfreq, fixedgridwidth, centerfreq FROM ")
                    .append(" (SELECT distinct frequency AS centerfreq, fixedgridwidth from lcc, fixedgridwidth  WHERE ncid = :ncid AND inuseconnectionid <> -1 ) ");
        }
        return queryBuilder.toString();
    }

    /**
     * Maps the SIP's comma-split rates to supported CEP qualifiers for its layer protocol. DSR and
     * DIGITAL_OTN SIPs on an NE type containing PSD, with a mode, take their rates from the mode
     * maps and ignore the row's list. Others map each rate through the signal-type properties,
     * skipping rates with no entry. PHOTONIC_MEDIA rates with no entry fall back by pattern to the
     * OTSiMCA, OTSiMC or MC entries.
     */
    private Set<TapiCommonSupportedLayerProtocolQualifier> getSupportedQualifier(final List<String> supportedCtpRates, final String layerProtocol, final String mode, final String neType
    		, final String effectiveRate) {
        final Set<TapiCommonSupportedLayerProtocolQualifier> mappedCtpTRatesSet = new HashSet<>();
        for (final String supportedCtpRate : supportedCtpRates) {
            if (layerProtocol.equals("DSR")) {
            	String ctpRate = null;
                // The PSD branch runs for every rate in the list but reads only mode, so it builds
                // the same qualifiers once per rate.
                if(neType != null && mode != null && neType.contains("PSD")) {             	
                	ctpRate = psdModeBasedDSRMapping.get(mode);
                	if (org.springframework.util.StringUtils.hasText(ctpRate)) {
                		if(ctpRate.contains(",")) {
                			// the mode maps to several comma-separated rates
                			final Set<String> cepLayerRateSet = Sets.newHashSet(Arrays.asList(ctpRate.split(",")));
                            cepLayerRateSet.stream().forEach(cepLayerRate -> {
                            	TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier1 = new TapiCommonSupportedLayerProtocolQualifier();
                            	supportedLayerProtocolQualifier1.setLayerProtocolQualifier(signalTypeDsrProperties.get(cepLayerRate));
                            	mappedCtpTRatesSet.add(supportedLayerProtocolQualifier1);
                            });
                		}else {
                    		TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                            supportedLayerProtocolQualifier.setLayerProtocolQualifier(signalTypeDsrProperties.get(ctpRate));
                            mappedCtpTRatesSet.add(supportedLayerProtocolQualifier);
                		}
                	}
                }else {
                	 ctpRate = signalTypeDsrProperties.get(supportedCtpRate);
                	 if (ctpRate != null) {
                     	TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                         supportedLayerProtocolQualifier.setLayerProtocolQualifier(ctpRate);
                         mappedCtpTRatesSet.add(supportedLayerProtocolQualifier);
                     }
                }
               
            }

            // This test and the general DIGITAL_OTN block below can both apply to one rate. That
            // gives a photonic-media qualifier and, if the ODU map has the rate, an ODU one as
            // well.
            if (layerProtocol.equals(DIGITAL_OTN) && supportedCtpRate.contains("OTSIGTunnel")) {
                final TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                supportedLayerProtocolQualifier.setLayerProtocolQualifier(signalTypePhotonicMediaProperties.get(supportedCtpRate));
                mappedCtpTRatesSet.add(supportedLayerProtocolQualifier);
            }
            if (layerProtocol.equals("DIGITAL_OTN")) {
            	String ctpRate = null;
            	if(neType != null && mode != null && neType.contains("PSD")) {
            		ctpRate = psdModeBasedODUMapping.get(mode);
                	if (org.springframework.util.StringUtils.hasText(ctpRate)) {
                		if(ctpRate.contains(",")) {
                			// the mode maps to several comma-separated rates
                			final Set<String> cepLayerRateSet = Sets.newHashSet(Arrays.asList(ctpRate.split(",")));
                            cepLayerRateSet.stream().forEach(cepLayerRate -> {
                            	TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier1 = new TapiCommonSupportedLayerProtocolQualifier();
                            	supportedLayerProtocolQualifier1.setLayerProtocolQualifier(signalTypeOduProperties.get(cepLayerRate));
                            	mappedCtpTRatesSet.add(supportedLayerProtocolQualifier1);
                            });
                		}else {
                    		TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                            supportedLayerProtocolQualifier.setLayerProtocolQualifier(signalTypeOduProperties.get(ctpRate));
                            mappedCtpTRatesSet.add(supportedLayerProtocolQualifier);
                		}
                	}

            	}else {
                    ctpRate = signalTypeOduProperties.get(supportedCtpRate);
                    if (ctpRate != null) {
                    	TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                        supportedLayerProtocolQualifier.setLayerProtocolQualifier(ctpRate);
                        mappedCtpTRatesSet.add(supportedLayerProtocolQualifier);
                    }
            	}
        	}
            // Photonic-media SIPs first look each rate up directly in the photonic-media map.
            if (layerProtocol.equals("PHOTONIC_MEDIA")) {
                String ctpRate = signalTypePhotonicMediaProperties.get(supportedCtpRate);
                if (ctpRate != null) {
                    final TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                    supportedLayerProtocolQualifier.setLayerProtocolQualifier(ctpRate);
                    mappedCtpTRatesSet.add(supportedLayerProtocolQualifier);
                } else {
                    // Every OTSIGTunnel rate also contains OTSI, so testing it first is what sends
                    // such rates to OTSiMCA rather than OTSiMC.
                    if (supportedCtpRate.contains("OTSIGTunnel")) {
                        final TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                        supportedLayerProtocolQualifier.setLayerProtocolQualifier(signalTypePhotonicMediaProperties.get("OTSiMCA"));
                        mappedCtpTRatesSet.add(supportedLayerProtocolQualifier);
                    } else if(supportedCtpRate.startsWith("OTU") || supportedCtpRate.contains("OTSI")) {
                        final TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                        supportedLayerProtocolQualifier.setLayerProtocolQualifier(signalTypePhotonicMediaProperties.get("OTSiMC"));
                        mappedCtpTRatesSet.add(supportedLayerProtocolQualifier);
                    }
                    else if(supportedCtpRate.startsWith("OCH")) {
                        final TapiCommonSupportedLayerProtocolQualifier supportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                        supportedLayerProtocolQualifier.setLayerProtocolQualifier(signalTypePhotonicMediaProperties.get("MC"));
                        mappedCtpTRatesSet.add(supportedLayerProtocolQualifier);
                    }
                }
            }
        }

        mappedCtpTRatesSet.remove("OS");
        mappedCtpTRatesSet.remove("DSR");

        return mappedCtpTRatesSet;
    }

    /**
     * Maps a whole SIP result set in one pass on the caller's thread. All lookup maps are loaded
     * once up front. Only the first row for each FDN is mapped; later duplicates are skipped.
     * Failing rows, and a failure that stops the iteration, are logged, and the SIPs mapped so far
     * are returned without nulls.
     */
    public TapiCommonContext processingSipDetailsAsync(final ResultSetWrappingSqlRowSet wrappedResultSet, final TapiObjectDepthEnumType aInDepthEnum) {
    	TapiCommonContext sipContext = new TapiCommonContext();
        ResultSet rs = wrappedResultSet.getResultSet();
        List<TapiCommonContextServiceInterfacePoint> sipAvailable = new ArrayList<>();
		Set<String> serviceInterfacePointSet = new HashSet<>();
		final Map<String, HashMap<String, String>> capacityMap = getAvailableCapacityList();
        final Map<String, Map<String, String>> profileCache = new ConcurrentHashMap<>();
        // Copies the profile map into a ConcurrentHashMap, which rejects null keys and values, so
        // such an entry throws here before the loop.
        profileCache.putAll(getProfileCache());
        Map<String,String> lTpidList = getAvailableCapacityListForDsr();
        // Loaded first because both spectrum queries fold these frequencies into TPPARAM as an
        // added 19= pair.
        Map<String, String> lConnFrequencyMap = getFrequencyForLcc();
        Map<String, HashMap<String, String>> otsiAndMcSpecDetails = getSipOtsiOrMCFrequency(Boolean.FALSE,null,lConnFrequencyMap);
        Map<String, HashMap<String, String>> eneOtsiAndMcSpecDetails = getEneSipOtsiOrMCFrequency(Boolean.FALSE,null,lConnFrequencyMap);
        Map<String, HashMap<String, String>> lFrequencyDetailforlcc = getFrequencyAndSpectrumwidthDetailsForLcc();
        try {
            while (rs.next()) {
				// Set.add returns false for an FDN already seen, so the first row per FDN wins.
				if (serviceInterfacePointSet.add(rs.getString("SERVICE_INTERFACE_POINT_FDN"))) {
					sipAvailable.add(getServiceInterfacePoint(rs, false, capacityMap, profileCache, aInDepthEnum,lTpidList,otsiAndMcSpecDetails,eneOtsiAndMcSpecDetails,lFrequencyDetailforlcc));
				}
			}
			serviceInterfacePointSet = null;
        }catch (final SQLException e) {
            logger.warn("SQLException in SipRowMapper:{}", e);
			serviceInterfacePointSet = null;
        }catch (final Exception e) {
            logger.warn("Exception Occured during SIP retrieval row mapping, StackTrace is : {} ", ExceptionUtils.getStackTrace(e));
			serviceInterfacePointSet = null;
        }finally{
			serviceInterfacePointSet = null; 
		}

        // Drops the nulls that getServiceInterfacePoint returns for failed rows.
        sipAvailable.removeAll(Collections.singletonList(null));
        sipContext.setServiceInterfacePoint(sipAvailable);
        logger.debug("Service Interface {} ", sipContext);
        return sipContext;
    }

    /**
     * Maps each connection whose upper-cased effective rate contains OT or OCH, other than
     * connection rates 20 and 30, to a frequency. The frequency comes from an in-use lcc other
     * than rate 200, or through the SDH trail from ason_lc wdmfrequency. A connection with several
     * frequencies keeps the last row returned. Returns null on any failure, which the spectrum
     * extractors treat as no frequencies.
     */
    private Map<String, String> getFrequencyForLcc() {
        final Map<String, String> lMap = new HashMap<>();
        try {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("       select distinct connid.connectionid, lc.frequency as FREQUENCY from ");
            queryBuilder.append("       networkconnection connid");
            queryBuilder.append("       join lcc lc on lc.inuseconnectionid=connid.connectionid and connid.connectionrate not in (20,30) and lc.lcrate <> 200");
            queryBuilder.append("       and  (lc.frequency is not null)and regexp_like(upper(connid.effectiverate),'OT|OCH') ");
            queryBuilder.append("       union");
            queryBuilder.append("       select distinct connid.connectionid,lcc.wdmfrequency  as FREQUENCY from ");
            queryBuilder.append("       networkconnection connid");
            queryBuilder.append("       join ason_lc lcc on lcc.belongtrailid=connid.sdhconnectionid and lcc.width is not null and lcc.wdmfrequency is not null ");
            queryBuilder.append("       and regexp_like(upper(connid.effectiverate),'OT|OCH') and connid.connectionrate not in (20,30)");
            final String query = queryBuilder.toString();
            // The mapper fills lMap as a side effect; the list the template builds from the
            // returned values is discarded.
            namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {
                @Override
                public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                	lMap.put(rs.getString("connectionid"), rs.getString("FREQUENCY"));
                    return lMap;
                }
            });
        } catch(Exception e) {
        logger.warn("Exception while fetching lcc details:{}",e);
        return null;
    }
	return lMap;

    }

    /**
     * Sets available capacity from the row's capacity data, and total potential capacity from the
     * qualifier, the row's connection id and the profile cache. Values and units are filled only
     * above DEPTH_1; at lower depth both capacities are empty wrappers. A missing or non-numeric
     * availablecapacity throws.
     */
    private void prepareCapacityDetails(final HashMap<String, String> capacityDetails, final String layerProtocolQualifier,
            final TapiCommonContextServiceInterfacePoint sip, final Map<String, Map<String, String>> profileCache, final TapiObjectDepthEnumType aInDepthEnum,final String effectiverate) {
        if (capacityDetails != null) {
            final TapiCommonCapacity capacity = new TapiCommonCapacity();
            TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
            if ((aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))) {
                capValue.setValue(new BigDecimal(capacityDetails.get("availablecapacity")));
                capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
            }
            capacity.setTotalSize(capValue);
            sip.setAvailableCapacity(capacity);
            Integer totalPotentialCapacity;
            totalPotentialCapacity = getTotalPotentialCapacity(layerProtocolQualifier, capacityDetails.get("CONNECTIONID"), profileCache,effectiverate);
            if (totalPotentialCapacity != null) {
                final TapiCommonCapacity totalCapacity = new TapiCommonCapacity();
                final TapiCommonCapacityValue totalCapacityValue = new TapiCommonCapacityValue();
                if ((aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))) {
                    totalCapacityValue.setValue(new BigDecimal(totalPotentialCapacity.intValue()));
                    totalCapacityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                }
                totalCapacity.setTotalSize(totalCapacityValue);
                sip.setTotalPotentialCapacity(totalCapacity);
            }

        }
    }

    /**
     * Returns the map from SIP UUID to available capacity and connection id. It comes from the
     * cache when present, otherwise from one bulk query whose result is then cached. On failure
     * the partly filled map is returned but not cached, so the next call queries again. A UUID
     * with several rows keeps the last.
     */
    public Map<String, HashMap<String, String>> getAvailableCapacityList() {
        // The cache returns a raw Map, so the element types are unchecked.
        final Map<String, HashMap<String, String>> lCapacityMap = cacheService.getIfPresent(KEY_AVAILABLE_CAPACITY_CACHE_FOR_SIP_QUERY, Map.class);
        if (lCapacityMap != null) {
            return lCapacityMap;
        }

        final Map<String, HashMap<String, String>> capacityMap = new HashMap<>();
        try {
            final String query = TapiCommonRetrievalQueries.getSipAvailableCapacity();
            namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {
                @Override
                public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                    final HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("availablecapacity", rs.getString("availablecapacity"));
                    dataMap.put("CONNECTIONID", rs.getString("CONNECTIONID".toLowerCase()));
                    capacityMap.put(rs.getString("sipuuid"), dataMap);
                    return capacityMap;
                }
            });
            // Cached only after the query finishes without throwing.
            cacheService.put(KEY_AVAILABLE_CAPACITY_CACHE_FOR_SIP_QUERY, capacityMap);
            return capacityMap;
        } catch (final DataAccessException e) {
            logger.warn("DataAccessException: {}", e);
        } catch (final Exception e) {
            logger.warn("Exception:{}", e);
        }
        return capacityMap;
    }

    /**
     * Returns connection id to otsig_count and noOfCarrier, cached the same way as
     * getAvailableCapacityList. otsig_count is read with getInt, so a NULL column is stored as 0,
     * while noOfCarrier stays null.
     */
    public Map<String, Map<String, String>> getProfileCache() {
        final HashMap<String, Map<String, String>> lProfileMap = cacheService.getIfPresent(KEY_PROFILE_CACHE_FOR_SIP_QUERY, HashMap.class);
        if(lProfileMap != null) {
            return lProfileMap;
        }

        final HashMap<String, Map<String, String>> profileMap = new HashMap<>();
        try {
            final String query = TapiCommonRetrievalQueries.getProfileData();
            namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {
                @Override
                public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                    final Map<String, String> profileDataMap = new HashMap<>();
                    profileDataMap.put("otsig_count", String.valueOf(rs.getInt("otsig_count")));
                    profileDataMap.put("noOfCarrier", rs.getString("noOfCarrier"));
                    profileMap.put(rs.getString("connectionid"), profileDataMap);
                    return profileMap;
                }
            });
            cacheService.put(KEY_PROFILE_CACHE_FOR_SIP_QUERY, profileMap);
            return profileMap;
        }catch (final DataAccessException e) {
            logger.warn("DataAccessException:{}", e);
        }catch (final Exception e) {
            logger.warn("Exception: {}", e);
        }
        return profileMap;
    }

    /**
     * Gives the SIP an available capacity of 0, with value and unit only above DEPTH_1. Unless
     * capability is 32, it also adds total potential capacity from the qualifier and effective
     * rate.
     */
    private void prepareAvailableCapacityDetails(final TapiCommonContextServiceInterfacePoint sip, final TapiObjectDepthEnumType aInDepthEnum, final String layerProtocolQualifier, final String capability,String effectiverate)
    {
    	final TapiCommonCapacity capacity = new TapiCommonCapacity();
        final TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
        if ((aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))) {
            capValue.setValue(BigDecimal.ZERO);
            capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
        }
        capacity.setTotalSize(capValue);
        sip.setAvailableCapacity(capacity);
        if(!"32".equals(capability)) {
        	final Integer lTotalPotentialCapacity = getTotalPotentialCapacity(layerProtocolQualifier, null, null,effectiverate);
        	if (lTotalPotentialCapacity != null) {
        		final TapiCommonCapacity totalCapacity = new TapiCommonCapacity();
        		final TapiCommonCapacityValue totalCapacityValue = new TapiCommonCapacityValue();
        		if ((aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))) {
        			totalCapacityValue.setValue(new BigDecimal(lTotalPotentialCapacity.intValue()));
        			totalCapacityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
        		}
        		totalCapacity.setTotalSize(totalCapacityValue);
        		sip.setTotalPotentialCapacity(totalCapacity);
        	}
        }
    }

    /**
     * Sets only total potential capacity, from the qualifier, the DSR connection id and the
     * profile cache. A blank id becomes connectionID1 so the profile lookup has a key; it finds
     * nothing unless the cache holds that key. Value and unit are set only above DEPTH_2. DEPTH_2
     * gets an empty size, and depth not above DEPTH_1 gets no size. Nothing is set when no
     * capacity is found.
     */
    private void prepareCapacityDetailsForODU(final String connectionid, final String layerProtocolQualifier,
            final TapiCommonContextServiceInterfacePoint sip, final Map<String, Map<String, String>> profileCache, final TapiObjectDepthEnumType aInDepthEnum,final String effectiverate) {
        final TapiCommonCapacity capacity = new TapiCommonCapacity();
        final TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
        Integer capacityForODU = null;
        String connectionid1;
        if (!org.springframework.util.StringUtils.hasText(connectionid)) {
            connectionid1 = "connectionID1";
        } else {
            connectionid1 = connectionid;
        }
        capacityForODU = getTotalPotentialCapacity(layerProtocolQualifier, connectionid1, profileCache,effectiverate);
        if (capacityForODU != null) {
            if ((aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))) {
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                    capValue.setValue(new BigDecimal(capacityForODU));
                    capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                }
                capacity.setTotalSize(capValue);
            }
            sip.setTotalPotentialCapacity(capacity);
        }
    }

    /**
     * Same map shape as getAvailableCapacityList, but for one SIP UUID and never cached. Failures
     * are logged and give an empty or partial map.
     */
    public Map<String, HashMap<String, String>> getAvailableCapacity(final String uuid) {
        final Map<String, HashMap<String, String>> capacityMap = new HashMap<>();
        try {
            final String query = TapiCommonRetrievalQueries.getSipAvailableCapacityForIndividual();
            final Map<String, Object> parameters = new HashMap<>();
            parameters.put("uuid", uuid);
            namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Object>() {
                @Override
                public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                    final HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("availablecapacity", rs.getString("availablecapacity"));
                    dataMap.put("CONNECTIONID", rs.getString("CONNECTIONID".toLowerCase()));
                    capacityMap.put(rs.getString("sipuuid"), dataMap);
                    return capacityMap;
                }
            });
            return capacityMap;
        }
         catch (final DataAccessException e) {
            logger.warn("DataAccessException:{}", e);
        } catch (final Exception e) {
            logger.warn("Exception:{}", e);
        }
        return capacityMap;
    }
    
    /**
     * Returns TP id to connectionid-connectionrate for rate 200 or 101 connections touching the
     * given TP, where the TP id is the parent TP id when one exists. Returns null for a blank id
     * or on failure.
     */
    private Map<String,String> getAvailableCapacityForDsr(String tpId){
    	if(org.springframework.util.StringUtils.hasText(tpId)) {
    		final Map<String,String> lList = new HashMap<String,String>();
        	try {
                // Joins connection id and rate with a dash, the form getServiceInterfacePoint
                // splits into two parts.
                final String query = "with SIPTP as (select case when tp.ptpid is null then tp.tpid else tp.ptpid end TPID,conn.connectionid|| '-' || conn.connectionrate as CONNECTIONID  from networkconnection conn join\r\n"
                + "nccomponent nc on conn.connectionrate in (200,101) and conn.connectionid=nc.connectionid\r\n"
                + "join tp tp on tp.tpid=nc.srctpid or tp.tpid=nc.sinktpid)\r\n"
                +"select TPID ,CONNECTIONID from SIPTP where TPID=:tpid";
                final Map<String, Object> parameters = new HashMap<>();
                parameters.put("tpid", tpId);
                namedParameterJdbcTemplate.query(query,parameters, new RowMapper<Object>() {
                    @Override
                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                    	lList.put(rs.getString("TPID"), rs.getString("CONNECTIONID"));
                        return lList;
                    }
                });
                return lList;
            }
            catch(final DataAccessException e) {
                logger.warn("DataAccessException:{}", e);
            } catch (final Exception e) {
                logger.warn("Exception:{}", e);
            }
    	}
    	return null;
    }
    
    /**
     * Bulk form of getAvailableCapacityForDsr over all TPs; a TP on several such connections keeps
     * the last row. Returns null on failure, which getServiceInterfacePoint treats as no
     * connection data.
     */
    private Map<String,String> getAvailableCapacityListForDsr(){
    	final Map<String,String> lList = new HashMap<String,String>();
    	try {
            final String query = "select case when tp.ptpid is null then tp.tpid else tp.ptpid end TPID,conn.connectionid|| '-' || conn.connectionrate as CONNECTIONID from networkconnection conn join\r\n"
            + "nccomponent nc on conn.connectionrate in (200,101) and conn.connectionid=nc.connectionid\r\n"
            + "join tp tp on tp.tpid=nc.srctpid or tp.tpid=nc.sinktpid"; 
            namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {
                @Override
                public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                	lList.put(rs.getString("TPID"), rs.getString("CONNECTIONID"));
                    return lList;
                }
            });
            return lList;
        }catch(final DataAccessException e) {
            logger.warn("DataAccessException:{}", e);
        } catch (final Exception e) {
            logger.warn("Exception:{}", e);
        }
    	return null;
    }

	/**
	 * Returns SIP UUID to spectrum details for OTU or OCH SIPs; the two queries differ only in the
	 * :uuid filter. TPPARAM is the comma-joined name=value list of parameters 1336, 1553, 19 and
	 * 774 for the SIP's TP, skipping nulls and UNDEFINED. That is the form
	 * populateFrequencyDetails parses. Any failure gives an empty map.
	 */
	public Map<String, HashMap<String, String>> getSipOtsiOrMCFrequency(Boolean isdividual, String uuid,Map<String, String> lConnFrequencyMap) {
		try {
			String query = null;
			final Map<String, Object> parameters = new HashMap<>();
			// isdividual is unboxed here; a null value throws and, through the catch, yields an
			// empty map.
			if(isdividual) {
				parameters.put("uuid", uuid);
				query = "with filteredSip as (select uuid,identifier,layerprotocolqualifier from tapi_service_interface_point_uuid_fdn_mapper sip where sip.uuid=:uuid and regexp_like(upper(layerprotocolqualifier),'OTU|OCH')),\r\n"
	    				+"        filteredtp as (select sip.identifier as tpid,sip.uuid,sip.layerprotocolqualifier,\r\n" 
	    				+"        LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group (order by tparam.tpid ) as tpparam  \r\n"
	    				+"        from filteredSip sip\r\n"
	    				+"        left join tpparameters tparam on sip.identifier=tparam.tpid \r\n"
	    				+"        and tparam.PARAMETERNAME in (1336,1553,19,774) and tparam.NETWORKPARAMETERVALUE is not null\r\n"
	    				+"        and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED' \r\n"
	    				+"        group by sip.identifier,sip.uuid,sip.layerprotocolqualifier)\r\n"
	    				+"        select distinct tpp.uuid,tpp.layerprotocolqualifier,tpp.tpparam,ncc.spectrumwidth,\r\n"
	    				+"        connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,     \r\n"
	    				+"        connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,ncc.connectionid,tp.effectiverate,ncc.FREQOFFSET\r\n"
	    				+"        from filteredtp tpp join \r\n" 
	    				+"        tp tp on tpp.tpid in (tp.tpid,tp.ptpid) and regexp_like(upper(effectiverate),'OTU|OCH') and upper(effectiverate) not like '%X%'\r\n"
	    				+"        join nccomponent nc on tp.tpid in (nc.srctpid,nc.sinktpid)\r\n" 
	    				+"        join networkconnection ncc on ncc.connectionid=nc.connectionid and connectionrate <> 20 and regexp_like(upper(ncc.effectiverate),'OTU|OCH')\r\n"
	    				+"        left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=ncc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'     \r\n"
	    				+"        left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=ncc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'";
			} else {
				query = "with filteredSip as (select uuid,identifier,layerprotocolqualifier from tapi_service_interface_point_uuid_fdn_mapper sip where regexp_like(upper(layerprotocolqualifier),'OTU|OCH')),\r\n"
	    				+"        filteredtp as (select sip.identifier as tpid,sip.uuid,sip.layerprotocolqualifier,\r\n" 
	    				+"        LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group (order by tparam.tpid ) as tpparam  \r\n"
	    				+"        from filteredSip sip\r\n"
	    				+"        left join tpparameters tparam on sip.identifier=tparam.tpid \r\n"
	    				+"        and tparam.PARAMETERNAME in (1336,1553,19,774) and tparam.NETWORKPARAMETERVALUE is not null\r\n"
	    				+"        and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED' \r\n"
	    				+"        group by sip.identifier,sip.uuid,sip.layerprotocolqualifier)\r\n"
	    				+"        select distinct tpp.uuid,tpp.layerprotocolqualifier,tpp.tpparam,ncc.spectrumwidth,\r\n"
	    				+"        connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,     \r\n"
	    				+"        connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,ncc.connectionid,tp.effectiverate,ncc.FREQOFFSET\r\n"
	    				+"        from filteredtp tpp join \r\n" 
	    				+"        tp tp on tpp.tpid in (tp.tpid,tp.ptpid) and regexp_like(upper(effectiverate),'OTU|OCH') and upper(effectiverate) not like '%X%'\r\n"
	    				+"        join nccomponent nc on tp.tpid in (nc.srctpid,nc.sinktpid)\r\n" 
	    				+"        join networkconnection ncc on ncc.connectionid=nc.connectionid and connectionrate <> 20 and regexp_like(upper(ncc.effectiverate),'OTU|OCH')\r\n"
	    				+"        left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=ncc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'     \r\n"
	    				+"        left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=ncc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'";
			}
			return sipNepOtsiOrMCFrequencyExtractor(lConnFrequencyMap, query, parameters);
		}catch(Exception e) {
	        logger.warn("Exception while fetching frequency details for OTSi/Mc Spec:{}",e);
	    }
		return new HashMap<>();
	}

	/**
	 * Runs the given query and keeps one detail map per SIP UUID, the last row winning when a SIP
	 * has several connections. Blank columns are left out. A connection frequency from
	 * lConnFrequencyMap is appended to TPPARAM as a 19= pair, or becomes TPPARAM when there was
	 * none. populateFrequencyDetails keeps the last value for a repeated name, so this frequency
	 * wins over any 19 already present. Query errors propagate to the caller.
	 */
	public Map<String, HashMap<String, String>> sipNepOtsiOrMCFrequencyExtractor(Map<String, String> lConnFrequencyMap,
			String query, final Map<String, Object> parameters) {
		final Map<String, HashMap<String, String>> lFrequencyMap = new HashMap<>(1000);
		// Each row fills lFrequencyMap as a side effect; the list that query returns is ignored.
		namedParameterJdbcTemplate.query(query, parameters, (rs,rowNum) -> {
		    final HashMap<String, String> lMap = new HashMap<>();
		    String spectrumwidth = rs.getString("spectrumwidth");
			if (org.springframework.util.StringUtils.hasText(spectrumwidth)) {
				lMap.put("spectrumwidth", spectrumwidth);
			}
			String waveShape = rs.getString("WAVESHAPE");
			if(org.springframework.util.StringUtils.hasText(waveShape)) {
				lMap.put("WAVESHAPE", waveShape);
			}
			String phaseEncoding = rs.getString("PHASEENCODING");
			if(org.springframework.util.StringUtils.hasText(phaseEncoding)) {
				lMap.put("PHASEENCODING", phaseEncoding);
			}
			String connectionid = rs.getString("connectionid");
			String tpparam =  rs.getString("TPPARAM");
			if(org.springframework.util.StringUtils.hasLength(connectionid) && lConnFrequencyMap != null) {
				String frequency = lConnFrequencyMap.get(connectionid);
				if(org.springframework.util.StringUtils.hasText(frequency)) {
					if(tpparam == null) {
						tpparam = "19=" + frequency;
					}else {
	   					tpparam = tpparam.concat(",19="+frequency);
	   				}
	   			}
	   		}
	   		if(org.springframework.util.StringUtils.hasText(connectionid)) {
	   			lMap.put("connectionid", connectionid);
	   		}
			if(org.springframework.util.StringUtils.hasText(tpparam)) {
				lMap.put("TPPARAM",tpparam);
			}
			lFrequencyMap.put(rs.getString("uuid"), lMap);
		   return lFrequencyMap;
		});
		return lFrequencyMap;
	}


	/**
	 * Lazily builds the bulk external-network query. It starts from NEs whose product name
	 * contains External Network, takes OTU or OCH connections touching them, and takes the LCCs
	 * touching those connections' end TPs. For each LCC it picks the end that is not one of those
	 * TPs. That far-end TP is matched to its SIP through its parent TP when it has one, with
	 * TPPARAM aggregated as in getSipOtsiOrMCFrequency.
	 */
	public String getEneSipOTSOrMcFrequencyBulkQuery() {
		if (sipEneOtsOrMcFrequencyBulkQuery == null) {
			final StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("       with filteredEneNode as (select wdmnodehandle as handle from ason_ne where ason_ne.productname like '%External Network%'),");
			queryBuilder.append("       managedTpid as (");
			queryBuilder.append("       select distinct nc.connectionid,nc.FREQOFFSET,nc.spectrumwidth,lcc1.srctp,lcc1.sinktp,ncc.srctpid,ncc.sinktpid from filteredEneNode node ");
			queryBuilder.append("       join nccomponent ncc on (ncc.srcneid=node.handle or ncc.sinkneid=node.handle)");
			queryBuilder.append("       join base_networkconnection nc on nc.connectionid=ncc.connectionid and nc.connectionrate <> 20 and regexp_like(upper(nc.effectiverate),'OTU|OCH')");
			queryBuilder.append("       join lcc lcc1 on (lcc1.srctp in (ncc.srctpid,ncc.sinktpid) or lcc1.sinktp in (ncc.srctpid,ncc.sinktpid)) and lcc1.lcrate <> 200)");
			queryBuilder.append("       ,");
			queryBuilder.append("       filteredManagedTp as (select distinct case when (mtp.srctp =mtp.srctpid or mtp.srctp =mtp.sinktpid) then mtp.sinktp ");
			queryBuilder.append("       when  (mtp.sinktp =mtp.srctpid or mtp.sinktp =mtp.sinktpid) then mtp.srctp");
			queryBuilder.append("       else null end as managedtp,mtp.connectionid,mtp.FREQOFFSET,mtp.spectrumwidth from managedTpid mtp )");
			queryBuilder.append("       select distinct sip.uuid,managedtp.spectrumwidth,");
			queryBuilder.append("       connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,     ");
			queryBuilder.append("       connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,managedtp.connectionid,managedtp.FREQOFFSET,LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group (order by tparam.tpid ) as tpparam from  filteredManagedTp managedtp ");
			queryBuilder.append("       join tp tp on managedtp.managedtp=tp.tpid and regexp_like(upper(tp.effectiverate),'OTU|OCH') and upper(tp.effectiverate) not like '%X%'");
			queryBuilder.append("       join tapi_service_interface_point_uuid_fdn_mapper sip on sip.identifier =case when tp.ptpid is not null then tp.ptpid else tp.tpid end");
			queryBuilder.append("       left join tpparameters tparam on tparam.tpid = case when tp.ptpid is not null then tp.ptpid else tp.tpid end");
			queryBuilder.append("       and tparam.PARAMETERNAME in (1336,1553,19,774) and tparam.NETWORKPARAMETERVALUE is not null");
			queryBuilder.append("       and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED'");
			queryBuilder.append("       left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=managedtp.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'     ");
			queryBuilder.append("       left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=managedtp.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'");
			queryBuilder.append("       where managedtp is not null  ");
			queryBuilder.append("       group by sip.uuid,managedtp.spectrumwidth,");
			queryBuilder.append("       connparam.CONNECTIONPARAMETERVALUE ,     ");
			queryBuilder.append("       connparam1.CONNECTIONPARAMETERVALUE,managedtp.connectionid,tp.effectiverate,managedtp.FREQOFFSET");
			sipEneOtsOrMcFrequencyBulkQuery = queryBuilder.toString();
		}
		return sipEneOtsOrMcFrequencyBulkQuery;
	}

	/**
	 * Single-SIP external-network query bound to :uuid. It covers child TPs of the SIP's TP, their
	 * LCCs other than rate 200, and the connections using those LCCs, with TPPARAM aggregated from
	 * the SIP's own TP.
	 */
	public String getEneSipOTSOrMcFrequencyQuery() {
		if (sipEneOtsOrMcFrequencyIndividualQuery == null) {
			final StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("            select distinct sip.uuid,ncc.spectrumwidth, ");
			queryBuilder.append("           connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,     ");
			queryBuilder.append("           connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,ncc.connectionid,ncc.FREQOFFSET,LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group (order by tparam.tpid ) as tpparam ");
			queryBuilder.append("            from tapi_service_interface_point_uuid_fdn_mapper sip join ");
			queryBuilder.append("           tp tp on tp.ptpid=sip.identifier and sip.uuid=:uuid and regexp_like(upper(sip.layerprotocolqualifier),'OTU|OCH') and upper(sip.layerprotocolqualifier) not like '%X%' ");
			queryBuilder.append("           join lcc lcc on tp.tpid in (lcc.srctp,lcc.sinktp) and lcc.lcrate <> 200 ");
			queryBuilder.append("           join nccomponent nc on nc.connectionid=lcc.inuseconnectionid ");
			queryBuilder.append("           join networkconnection ncc on ncc.connectionid=nc.connectionid ");
			queryBuilder.append("           left join tpparameters tparam on tparam.tpid = sip.identifier ");
			queryBuilder.append("           and tparam.PARAMETERNAME in (1336,1553,19,774) and tparam.NETWORKPARAMETERVALUE is not null ");
			queryBuilder.append("           and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED' ");
			queryBuilder.append("           left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=ncc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'     ");
			queryBuilder.append("           left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=ncc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding' ");
			queryBuilder.append("           group by sip.uuid,ncc.spectrumwidth, ");
			queryBuilder.append("           connparam.CONNECTIONPARAMETERVALUE ,     ");
			queryBuilder.append("           connparam1.CONNECTIONPARAMETERVALUE,ncc.connectionid,tp.effectiverate,ncc.FREQOFFSET");
			sipEneOtsOrMcFrequencyIndividualQuery = queryBuilder.toString();
		}
		return sipEneOtsOrMcFrequencyIndividualQuery;
	}

	/**
	 * Runs the single or bulk external-network query and keeps one detail map per SIP UUID, the
	 * last row winning. Unlike sipNepOtsiOrMCFrequencyExtractor, it stores TPPARAM even when null,
	 * so every entry is non-empty. That lets getServiceInterfacePoint create an empty spec for
	 * such a SIP at low depth. Failures are logged and return the map built so far.
	 */
	public Map<String, HashMap<String, String>> getEneSipOtsiOrMCFrequency(Boolean isdividual, String uuid,Map<String, String> lConnFrequencyMap) {
		final Map<String, HashMap<String, String>> lSipFrequencyMap = new HashMap<>(1000);
		try {
			String query = null;
			final Map<String, Object> parameters = new HashMap<>();
			if (isdividual) {
				parameters.put("uuid", uuid);
				query = getEneSipOTSOrMcFrequencyQuery();
			} else {
				query = getEneSipOTSOrMcFrequencyBulkQuery();
			}
			namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Object>() {
				@Override
				public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
					final HashMap<String, String> lMap = new HashMap<>();
					String spectrumwidth = rs.getString("spectrumwidth");
					if (org.springframework.util.StringUtils.hasText(spectrumwidth)) {
						lMap.put("spectrumwidth", spectrumwidth);
					}
					String waveShape = rs.getString("WAVESHAPE");
					if(org.springframework.util.StringUtils.hasText(waveShape)) {
						lMap.put("WAVESHAPE", waveShape);
					}
					String phaseEncoding = rs.getString("PHASEENCODING");
					if(org.springframework.util.StringUtils.hasText(phaseEncoding)) {
						lMap.put("PHASEENCODING", phaseEncoding);
					}
					String connectionid = rs.getString("connectionid");
					String tpparam = rs.getString("TPPARAM");
					if (org.springframework.util.StringUtils.hasLength(connectionid) && lConnFrequencyMap != null) {
						String frequency = lConnFrequencyMap.get(connectionid);
						if (org.springframework.util.StringUtils.hasText(frequency)) {
							if (tpparam == null) {
								tpparam = "19=" + frequency;
							} else {
								tpparam = tpparam.concat(",19=" + frequency);
							}
						}
					}
					lMap.put("TPPARAM", tpparam);
					if (org.springframework.util.StringUtils.hasText(connectionid)) {
						lMap.put("connectionid", connectionid);
					}
					lSipFrequencyMap.put(rs.getString("UUID"), lMap);
					return lSipFrequencyMap;
				}
			});
			return lSipFrequencyMap;
		}catch(DataAccessException e) {
            logger.warn("DataAccessException: {}", e);
        }catch (final Exception e) {
            logger.warn("Exception:{}", e);
        }
		return lSipFrequencyMap;
	}

    /**
     * Returns a one-element list holding the first constant whose string form occurs in the text,
     * tested in the order written, so the order decides between constants whose strings overlap. A
     * null input gives an empty list; text matching none gives a list holding one null.
     */
    public List<TapiPhotonicMediaStandardModulationTechnique> prepareModulationEnum(String modulation) {
        List<TapiPhotonicMediaStandardModulationTechnique> lList = new ArrayList<>();
        if(modulation == null) {
            return lList;
        }
        TapiPhotonicMediaStandardModulationTechnique modulationEnum = null;
        if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.SP_QPSK.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique.SP_QPSK;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._16SQAM.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique._16SQAM;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._32QAM.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique._32QAM;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._64QAM.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique._64QAM;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._64SQAM.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique._64SQAM;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._16QAM.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique._16QAM;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.NRZ.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique.NRZ;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.BPSK.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique.BPSK;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.DPSK.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique.DPSK;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.QPSK.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique.QPSK;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._8QAM.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique._8QAM;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.PAM4.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique.PAM4;
        } else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.PAM8.toString())) {
            modulationEnum = TapiPhotonicMediaStandardModulationTechnique.PAM8;
        }
        lList.add(modulationEnum);
        return lList;
    }

	/**
	 * Builds an OCH spec from the frequency column alone. Above DEPTH_2 the supportable spectrum
	 * is one whole band. A whole number gives the fixed range from the light_speed quotients at
	 * 1631 and 1451; a decimal gives the C or L band holding it. A decimal in neither band, or a
	 * depth not above DEPTH_2, leaves the pac empty. Blank input returns null.
	 */
	private TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(
			String frequency, TapiObjectDepthEnumType aInDepthEnum) {
        if (org.springframework.util.StringUtils.hasText(frequency)) {
            final TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
            final TapiPhotonicMediaSpectrumCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrum(frequency,Boolean.FALSE);
                if(lTapiPhotonicMediaSpectrumBand != null) {
                    final List<TapiPhotonicMediaSpectrumBand> lListTapiPhotonicMediaSpectrumBand = new ArrayList<>();
                    lListTapiPhotonicMediaSpectrumBand.add(lTapiPhotonicMediaSpectrumBand);
                    lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setSupportableSpectrum(lListTapiPhotonicMediaSpectrumBand);
                }
            }
            if (lTapiPhotonicMediaMediaChannelPoolCapabilityPac != null) {
                lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
                return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
            }
		}
        return null;
    }

    /**
     * Returns a supportable band for a frequency. For whole numbers, flag true gives the
     * light_speed quotients at frequency+10 and frequency−10 as lower and upper edge. Flag false
     * gives the fixed quotients at 1631 and 1451. Both get the CWDM grid type. Decimals are
     * matched against the C band 191.275–196.075 and the L band 186.075–190.875, returning the
     * whole matching band, or null when neither matches.
     */
    private  TapiPhotonicMediaSpectrumBand populateSupportableSpectrum(String frequency, Boolean flag) {
        if (org.springframework.util.StringUtils.hasText(frequency)) {
                TapiPhotonicMediaFrequencyConstraint photonicMediaFrequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
                if(!frequency.contains(".")){
                    double light_speed = 299792.458 * 1000000 ;
                    if(flag) {
                        TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(light_speed /(Integer.valueOf(frequency)+ 10))), String.valueOf((int) Math.round(light_speed/(Integer.valueOf(frequency)-10))));
                        photonicMediaFrequencyConstraint.setGridType(TapiGridType.GRID_TYPE_CWDM);
                        lTapiPhotonicMediaCentralFrequencyBand.setFrequencyConstraint(photonicMediaFrequencyConstraint);
                        return lTapiPhotonicMediaCentralFrequencyBand;
                    }else {
                        TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(light_speed /(Integer.valueOf(1621)+ 10))), String.valueOf((int) Math.round(light_speed/(Integer.valueOf(1461)-10))));
                        photonicMediaFrequencyConstraint.setGridType(TapiGridType.GRID_TYPE_CWDM);
                        lTapiPhotonicMediaCentralFrequencyBand.setFrequencyConstraint(photonicMediaFrequencyConstraint);
                        return lTapiPhotonicMediaCentralFrequencyBand;
                    }
                }else {
                    double cUpperFrequency = 196.075;
                    double cLowerFrequency = 191.275;
                    double lLowerFrequency = 186.075;
                    double lUpperFrequency = 190.875;
                    Range<Double> cBandRange = Range.between(cLowerFrequency,cUpperFrequency);
                    Range<Double> lBandRange = Range.between(lLowerFrequency,lUpperFrequency);
                    float freq = Float.parseFloat(frequency);
                    // For example 9350.0 gives (10000 + 9350.0) / 100 = 193.5, which lies in the C
                    // band.
                    double freqValue = (10000 + freq)/100.0;
                    // The ranges are inclusive, so 191.275 itself is in the C band; values between
                    // 190.875 and 191.275 match neither and give null.
                    if(cBandRange.contains(freqValue)){
                        TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(cLowerFrequency * 1000000)), String.valueOf((int) Math.round(cUpperFrequency * 1000000)));
                        lTapiPhotonicMediaCentralFrequencyBand.setFrequencyConstraint(photonicMediaFrequencyConstraint); 
                        return lTapiPhotonicMediaCentralFrequencyBand;
                    }else if(lBandRange.contains(freqValue)) {
                        TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(lLowerFrequency * 1000000)), String.valueOf((int) Math.round(lUpperFrequency * 1000000)));
                        lTapiPhotonicMediaCentralFrequencyBand.setFrequencyConstraint(photonicMediaFrequencyConstraint);
                        return lTapiPhotonicMediaCentralFrequencyBand;
                    }
                }
            }
   
        return null;
    }
    /**
     * Two-argument variant: the same scaling by 1,000,000 but with an empty constraint, which
     * callers replace when they need a grid type.
     */
    private TapiPhotonicMediaSpectrumBand populateTapiPhotonicMediaSpectrumBand(final String lowerFreq, final String upperFreq) {
        final TapiPhotonicMediaSpectrumBand centralFrequencyBand = new TapiPhotonicMediaSpectrumBand();
        centralFrequencyBand.setLowerFrequency(Long.parseLong(lowerFreq) * 1000000L);
        centralFrequencyBand.setUpperFrequency(Long.parseLong(upperFreq) * 1000000L);
        TapiPhotonicMediaFrequencyConstraint lTapiPhotonicMediaFrequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
        centralFrequencyBand.setFrequencyConstraint(lTapiPhotonicMediaFrequencyConstraint);
        return centralFrequencyBand;
    }


    /**
     * Default OCH spec holding both whole bands, L band 186.075–190.875 and then C band
     * 191.275–196.075. Each edge is scaled twice by 1,000,000, so 186.075 becomes 186075000000000.
     * The bands are filled only above DEPTH_2; otherwise the pac is empty.
     */
    private TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency(TapiObjectDepthEnumType aInDepthEnum) {
        TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
        TapiPhotonicMediaSpectrumCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
            List<TapiPhotonicMediaSpectrumBand> lListTapiPhotonicMediaSpectrumBand = new ArrayList<>();
            TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrumForFixedFrequency("186.075","190.875");
            TapiPhotonicMediaFrequencyConstraint lTapiPhotonicMediaFrequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
            lTapiPhotonicMediaSpectrumBand.setFrequencyConstraint(lTapiPhotonicMediaFrequencyConstraint);
            lListTapiPhotonicMediaSpectrumBand.add(lTapiPhotonicMediaSpectrumBand);
            lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrumForFixedFrequency("191.275","196.075");
            lListTapiPhotonicMediaSpectrumBand.add(lTapiPhotonicMediaSpectrumBand);
            lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setSupportableSpectrum(lListTapiPhotonicMediaSpectrumBand);
        }
        if (lTapiPhotonicMediaMediaChannelPoolCapabilityPac != null) {
            lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
            return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
        }
        return null;
    }

    /**
     * Rounds each text frequency times 1,000,000 to an int before the band helper scales it again;
     * 191.275 becomes 191275000 here.
     */
    private  TapiPhotonicMediaSpectrumBand populateSupportableSpectrumForFixedFrequency(String lowerFrequency,String upperFrequency) {
        TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(Double.parseDouble(lowerFrequency) * 1000000)), String.valueOf((int) Math.round(Double.parseDouble(upperFrequency) * 1000000)));
        return lTapiPhotonicMediaCentralFrequencyBand;

    }

	/**
	 * Looks up one frequency for one connection, preferring ason_lc wdmfrequency over lcc
	 * frequency on each row. Connections with rate 20 or 30, or whose effective rate contains
	 * neither OT nor OCH, give null, as do failures.
	 */
	private String getIndividualFrequencyForLcc(final String connectionid) {
		final Map<String, Object> parameters = new HashMap<>();
		parameters.put("connectionid", connectionid);
		try {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("            with netconnid as (select connectionid,sdhconnectionid from networkconnection ncc ");
            queryBuilder.append("            where connectionid=:connectionid and regexp_like(upper(effectiverate),'OT|OCH') and connectionrate not in (20,30))");
            queryBuilder.append("            select distinct connid.connectionid,case when lcc.wdmfrequency is not null then lcc.wdmfrequency else lc.frequency end as FREQUENCY from netconnid connid");
            queryBuilder.append("            left join lcc lc on lc.inuseconnectionid=connid.connectionid  and lc.lcrate <> 200");
            queryBuilder.append("            left join ason_lc lcc on lcc.belongtrailid=connid.sdhconnectionid and lcc.width is not null ");
            queryBuilder.append("            where (lcc.wdmfrequency is not null or lc.frequency is not null)");
            final String query = queryBuilder.toString();
            return namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<String>() {
                @Override
                public String extractData(final ResultSet rs) throws SQLException, DataAccessException {
                    // Only the first row is read; which row that is depends on the database's row
                    // order, as the query has no ORDER BY.
                    if (rs.next()) {
                        return rs.getString("FREQUENCY");
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            logger.warn("Exception while fetching lcc details:{}",e);
        }
        return null;
    }
	
	/**
	 * Maps each OCH SIP UUID to frequency and spectrumwidth from in-use LCCs, other than rate 200,
	 * on its child OCH TPs with tpstate 1. A SIP with several LCCs keeps the last row. Returns
	 * null on failure, which getServiceInterfacePoint treats as no LCC data.
	 */
	private Map<String, HashMap<String, String>> getFrequencyAndSpectrumwidthDetailsForLcc() {
        final Map<String, HashMap<String, String>> lMap = new HashMap<>();
        try {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("       with filteredsip as (select uuid,identifier from tapi_service_interface_point_uuid_fdn_mapper where layerprotocolqualifier='OCH')");
            queryBuilder.append("       select distinct sip.uuid,lcc.frequency,lcc.inuseconnectionid,inusespectrumwidth as spectrumwidth from filteredsip sip join");
            queryBuilder.append("       tp tp on tp.ptpid=sip.identifier and effectiverate='OCH' and tpstate=1");
            queryBuilder.append("       join lcc lcc on tp.tpid in (lcc.srctp,sinktp) and lcc.frequency is not null and lcc.inuseconnectionid <> '-1' and lcrate <> 200");
            final String query = queryBuilder.toString();
            namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {
                @Override
                public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                    final HashMap<String, String> lmap = new HashMap<>();
                    lmap.put("frequency",rs.getString("frequency"));
                    lmap.put("spectrumwidth", rs.getString("spectrumwidth"));
                    lMap.put(rs.getString("uuid"), lmap);
                    return lMap;
                }
            });
        } catch(Exception e) {
        logger.warn("Exception while fetching lcc details:{}",e);
        return null;
    }
	return lMap;

    }
	/**
	 * Builds an OCH spec from one LCC entry. It works like the TPPARAM-based variant, but the
	 * primary band comes straight from the frequency and spectrumwidth keys, with no dual band.
	 * populateFrequency writes LFRE, UFRE and CWDM into the given entry, changing the shared LCC
	 * map. The entry has no gridtype key, so no adjustment granularity is set. Returns null for a
	 * blank frequency.
	 */
	private TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecFromLcc(final HashMap<String, String> lMap,final String portName,final TapiObjectDepthEnumType aInDepthEnum) {
		String frequency = lMap.get("frequency");
		if (org.springframework.util.StringUtils.hasText(frequency)) {
			boolean fixedFlag = validateFixedPort(portName);
			TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
			final TapiPhotonicMediaSpectrumCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
				populateFrequency(frequency, lMap, Boolean.TRUE);
				if (lMap != null && !lMap.isEmpty()) {
					String lowerFreq = lMap.get("LFRE");
					String upperFreq = lMap.get("UFRE");
					String cGridType = lMap.get("CWDM");
					if (org.springframework.util.StringUtils.hasText(lowerFreq) && org.springframework.util.StringUtils.hasText(upperFreq)) {
						String gridStep = lMap.get("gridtype");
						List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList();
						List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum = new ArrayList();
						TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(lowerFreq, upperFreq, gridStep, cGridType);
						occupiedSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
						// Fixed ports reuse the occupied band. Other ports get the ±10 quotient
						// band for a whole-number frequency, or the whole C or L band for a
						// decimal.
						if (fixedFlag) {
							supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
						} else {
							lTapiPhotonicMediaCentralFrequencyBand = populateSupportableSpectrum(frequency,
									Boolean.TRUE);
							if (lTapiPhotonicMediaCentralFrequencyBand != null) {
								supportableSpectrum.add(lTapiPhotonicMediaCentralFrequencyBand);
							}
						}
						lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setOccupiedSpectrum(occupiedSpectrum);
						if (supportableSpectrum != null && !supportableSpectrum.isEmpty()) {
							lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setSupportableSpectrum(supportableSpectrum);
						}
					}
				}
			}
			// Same depth handling as the TPPARAM-based variant: an empty pac at DEPTH_2, the fixed
			// bands when nothing was derived, and otherwise the derived pac.
			if (aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_2)) {
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec
						.setSpectrumCapabilityPac(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
				return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
			} else if (lTapiPhotonicMediaMediaChannelPoolCapabilityPac
					.getOccupiedSpectrum() == null
					&& lTapiPhotonicMediaMediaChannelPoolCapabilityPac
							.getSupportableSpectrum() == null) {
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency(
						aInDepthEnum);
			} else {
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec
						.setSpectrumCapabilityPac(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
			}
			return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;

		}
		return null;
	}
}
