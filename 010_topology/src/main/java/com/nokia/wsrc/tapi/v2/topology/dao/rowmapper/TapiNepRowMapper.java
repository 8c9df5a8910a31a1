/*
 * Turns node-edge-point query rows into TAPI NEP objects for topology responses. Each row is
 * copied into a string attribute map by mapNepAttribute, and prepareTapiNEP, reached through
 * getNEP, turns one map into a NEP. It filters DSR and ODU rates and adds layer qualifiers, names,
 * states, access port, mapped SIPs, spectrum and capacities, filling more of them as the requested
 * depth rises. The four extractor factories differ in how they group rows, in whether CEP lists
 * come from a per-NEP lookup or from a cache, and in what they return. Capacity and profile data
 * come either from bulk maps kept in TapiCacheService by getCapacityList and getProfileCache, or
 * from per-TPID queries when no map is passed.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.rowmapper;

import com.google.common.collect.Sets;
import com.nokia.nfmt.capability.model.CardInfo;
import com.nokia.wsrc.tapi.v2.common.cardFilter.NepPredicateWrapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.dao.rowmapper.CommonRowMappers;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.service.TapiCacheService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.NfmtErrorHandlerException;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonGetCardTypes;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPortRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonSupportedLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPortRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPortSupportsNep;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumCapabilityPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.PhotonicLayerQualifier;
import com.nokia.wsrc.tapi.v2.topology.dao.TopologyReterivalDao;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiSapiDapiCacheBuilder;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiSapiDapiModel;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.WaveliteNe;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.WaveliteNeInfo;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyNodeEdgePointRetreivalQueries;
import com.nokia.wsrc.tapi.v2.topology.model.TapiTopologyCepRef;
import com.nokia.wsrc.tapi.v2.topology.service.impl.TapiGetNodeEdgePointDetailsServiceImpl;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Registered as a bean only when the tapiVersion property equals Tapi251 or is not set.
 */
@Repository("tapiNepRowMapper")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNepRowMapper {

    protected static final Logger logger = LoggerFactory.getLogger(TapiNepRowMapper.class);
    private static final String NODE_EDGE_POINT_FDN = "NODE_EDGE_POINT_FDN";

    /**
     * Substrings checked against the lower-cased layer field of the NEP FDN; a DSR NEP is built
     * only if that field contains at least one of them.
     */
    private static final String[] DSR_RATES = {"gbe", "_oc", "fc", "stm", "dsr"};

    /**
     * Matches text that contains "OTU" followed later by a lowercase x, or any uppercase X.
     * getMappedSipUuid tests an OTSiMCA NEP's cached SIP rate list with it; for example "OTU4x2"
     * matches while "OTU4" does not.
     */
    private String OTSiA_REGEX =  "^.*(OTU.*x|X).*$";
    /**
     * The ODU, DSR and photonic-media signal-type maps turn a rate name into a layer qualifier
     * string. prepareTapiNEP copies each into a case-insensitive TreeMap on every call, but
     * prepareDSRQualifier reads signalTypeDsrProperties itself, so its lookups there stay
     * case-sensitive.
     */
    @Resource(name = "signalTypeOduProperties")
    protected Map<String, String> signalTypeOduProperties;
    @Resource(name = "signalTypeDsrProperties")
    protected Map<String, String> signalTypeDsrProperties;

    @Resource(name = "signalTypePhotonicMediaProperties")
    protected Map<String, String> signalTypePhotonicMediaProperties;
    /**
     * Maps a rate name to capacity text whose numeric prefix ends at the first underscore and
     * whose suffix names the unit, as parsed by getTotalPotentialCapacity.
     */
    @Resource(name = "tapiCapacityRateProperties")
    protected Map<String, String> tapiCapacityRateProperties;
    /**
     * Maps a PSD mode to the comma list of DSR rate names allowed in that mode;
     * prepareDSRQualifier uses it for models containing PSD and adds nothing when the mode has no
     * entry.
     */
    @Resource(name = "psdModeBasedDSRMapping")
    private Map<String, String> psdModeBasedDSRMapping;
    /**
     * Runs the bulk capacity and profile queries whose results are cached.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    /**
     * Runs the per-TPID available capacity query used when no capacity map is passed.
     */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    protected NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
    @Autowired
    private CommonRowMapperForSpectrumWidth commonRowMapperForSpectrumWidth;
    @Autowired
    private CommonRowMappers commonRowMappers;
    @Autowired
    private TapiCacheService cacheService;
    @Autowired
    private WaveliteNeInfo waveliteNeInfo;

    /**
     * Set through the setter below; it supplies the CEP list lookup used by prepareCep.
     */
    private TopologyReterivalDao topologyReterivalDao;
    @Autowired
    TapiGetNodeEdgePointDetailsServiceImpl tapiGetNodeEdgePointDetailsServiceImpl;
    /**
     * Keys under which getCapacityList and getProfileCache store their bulk maps, so later calls
     * return the stored map while getIfPresent still finds it.
     */
    private static final String KEY_NEP_AVAILABLE_CAPACITY_LIST = "key_nep_available_capacity_list";
    private static final String KEY_NEP_PROFILE_DATA = "key_nep_profile_data";

    /**
     * Maps a PSD mode to the comma list of ODU rate names allowed in that mode;
     * prepareODUQualifier keeps only the CEP rates found in it.
     */
    @Resource(name = "psdModeBasedODUMapping")
    private Map<String, String> psdModeBasedODUMapping;

    /**
     * Narrows the supported rates of DSR NEPs on cards listed under CARDFILTER.
     */
    @Autowired
    private TpEligiblePortPredicates tpEligiblePortPredicates;

    /**
     * Named card lists. CARDFILTER, ALIEN_WAVE_LENGTH_CARDS and LINE_PROTECTION_CARD are read as
     * text and tested with String.contains, so a card name that is a substring of an entry also
     * matches.
     */
    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;

    /**
     * Runs the per-TPID inter-domain plug id query for populateSapiDapi.
     */
    @Autowired
    private TapiSapiDapiCacheBuilder tapiSapiDapiCacheBuilder;

    @Autowired
    private TapiCommonUtil tapiCommonUtil;

    @Autowired
    public void setTopologyReterivalDao(@Lazy TopologyReterivalDao topologyReterivalDao) {
        this.topologyReterivalDao = topologyReterivalDao;
    }

    /**
     * Builds the NEPs of one node in a topology. All rows are first collapsed by NEP uuid, then
     * each NEP is built on the pool, and CEP lists are attached afterwards from prepareCepNepList.
     * The result maps one node uuid to the NEP list. That key is read from whichever attribute map
     * the HashMap yields first, so every NEP lands under it, and an empty result set gives a null
     * key with an empty list.
     */
    public ResultSetExtractor<Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>>> getExtractorForNepDetailsForTopology(
            final Map<String, String> sipCache, final Map<String, String> capacityCache,
            final Map<String, Map<String, String>> profileCache, final TapiObjectDepthEnumType aInDepthEnum,
            Map<String, WaveliteNe> aInWaveliteModeDetails, Map<String, TapiSapiDapiModel> sapiDapi) {
        return new ResultSetExtractor<Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>>>() {
            @Override
            public Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>> extractData(ResultSet rs)
                    throws SQLException, DataAccessException {
                // Only sizes the map's table; the map holds just the one key put below.
                final int lCapacity = 85714;
                Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>> lSubNodeNEPsMap = new HashMap<>(lCapacity);
                Map<String, Map<String, String>> allNepAttributesMap = prepareNepAttributes(rs);
                String lSubNodeUuid = allNepAttributesMap.isEmpty() ? null
                        : allNepAttributesMap.values().iterator().next().get("nodeUuid");
                // lNepList is also handed to getNEP, where prepareMcPoolForNodeEdgePoint can read
                // entries from it and remove them. That works because each task below is awaited
                // before the next is submitted, so two threads never touch the list at once.
                List<TapiTopologyNodeOwnedNodeEdgePoint> lNepList = lSubNodeNEPsMap.computeIfAbsent(lSubNodeUuid,
                        k -> new LinkedList<>());
                // Ten named worker threads; they are shut down in the finally block so they do not
                // outlive the call.
                ExecutorService nepExecutor = Executors.newFixedThreadPool(10, r -> new Thread(r, "prepareNepList"));
                try {
                    for (Entry<String, Map<String, String>> nepAttribute : allNepAttributesMap.entrySet()) {
                        CompletableFuture<TapiTopologyNodeOwnedNodeEdgePoint> nep = CompletableFuture
                                .supplyAsync(() -> {
                                    try {
                                        return getNEP(nepAttribute.getValue(), sipCache, capacityCache, null,
                                                profileCache, aInDepthEnum, aInWaveliteModeDetails, sapiDapi, lNepList);
                                    } catch (SQLException e) {
                                        throw new RuntimeException(e);
                                    }
                                }, nepExecutor);
                        try {
                            // exceptionally turns any failure of the task, including the wrapped
                            // SQLException, into null, so a bad NEP is logged and skipped; get()
                            // can then fail only on interruption.
                            TapiTopologyNodeOwnedNodeEdgePoint preparedNep = nep.exceptionally(ex -> {
                                logger.warn("Exception occurred while preparing Nep data {}", ex.getMessage());
                                return null;
                            }).get();
                            if (preparedNep != null)
                                lNepList.add(preparedNep);
                        } catch (InterruptedException | ExecutionException e) {
                            throw new RuntimeException(e);
                        }
                    }
                } catch (Exception e) {
                    // An interruption stops the loop. NEPs built before it are kept, and the error
                    // is logged only at debug.
                    logger.debug("Exception occurred while preparing Nep data {}", e);
                } finally {
                    if (nepExecutor != null) {
                        nepExecutor.shutdown();
                        logger.debug("prepareNepList executor is shut down");
                    }
                }
                // skipCepNepDetail is true here, so prepareCep makes no lookup and returns null
                // for every NEP, and the map comes back empty. NEPs also get no CEP list from
                // prepareTapiNEP, because no cepCache is passed.
                Map<String, TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList> cepNepMap = prepareCepNepList(
                        allNepAttributesMap, null, aInDepthEnum, true);
                // NEPs are matched to CEP lists by uuid; a NEP with no entry keeps its CEP list
                // unset.
                for (TapiTopologyNodeOwnedNodeEdgePoint nepData : lNepList) {
                    if (cepNepMap.containsKey(nepData.getUuid()))
                        nepData.setCepList(cepNepMap.get(nepData.getUuid()));
                }
                return lSubNodeNEPsMap;
            }
        };
    }

    /**
     * Same flow as the topology extractor, but it returns a flat list and passes topologyUuid and
     * skipCepNepDetail through, so CEP lists are fetched per NEP unless the caller skips them.
     * Rows that share a NEP uuid collapse to the last one in prepareNepAttributes.
     */
    public ResultSetExtractor<List<TapiTopologyNodeOwnedNodeEdgePoint>> getExtractorForNepDetailsForNode(
            final Map<String, String> sipCache, final Map<String, String> capacityCache, final String topologyUuid,
            final String nodeUuid, final Map<String, Map<String, String>> profileCache,
            final TapiObjectDepthEnumType aInDepthEnum, Map<String, WaveliteNe> aInWavliteModeCache,
            Map<String, TapiSapiDapiModel> sapiDapi, boolean skipCepNepDetail) {

        return new ResultSetExtractor<List<TapiTopologyNodeOwnedNodeEdgePoint>>() {
            @Override
            public List<TapiTopologyNodeOwnedNodeEdgePoint> extractData(ResultSet rs)
                    throws SQLException, DataAccessException {
                Map<String, Map<String, String>> allNepAttributesMap = prepareNepAttributes(rs);
                List<TapiTopologyNodeOwnedNodeEdgePoint> lNepList = new LinkedList<>();
                // Each task is awaited before the next is submitted, so only one thread uses the
                // shared lNepList at a time. An interruption ends the loop, and the NEPs built so
                // far are still returned.
                ExecutorService nepExecutor = Executors.newFixedThreadPool(10, r -> new Thread(r, "prepareNepList"));
                try {
                    for (Entry<String, Map<String, String>> nepAttribute : allNepAttributesMap.entrySet()) {
                        CompletableFuture<TapiTopologyNodeOwnedNodeEdgePoint> nep = CompletableFuture
                                .supplyAsync(() -> {
                                    try {
                                        return getNEP(nepAttribute.getValue(), sipCache, capacityCache, null,
                                                profileCache, aInDepthEnum, aInWavliteModeCache, sapiDapi, lNepList);
                                    } catch (SQLException e) {
                                        throw new RuntimeException(e);
                                    }
                                }, nepExecutor);
                        try {
                            TapiTopologyNodeOwnedNodeEdgePoint preparedNep = nep.exceptionally(ex -> {
                                logger.warn("Exception occurred while preparing Nep data {}", ex.getMessage());
                                return null;
                            }).get();
                            if (preparedNep != null)
                                lNepList.add(preparedNep);
                        } catch (InterruptedException | ExecutionException e) {
                            throw new RuntimeException(e);
                        }
                    }
                } catch (Exception e) {
                    logger.debug("Exception occurred while preparing Nep data {}", e.getMessage());
                } finally {
                    if (nepExecutor != null) {
                        nepExecutor.shutdown();
                        logger.debug("prepareNepList executors is shut down");
                    }
                }

                // Runs after all NEPs are built. Its lookups are keyed by the NODE_EDGE_POINT_UUID
                // attribute, which is also the uuid given to each NEP.
                Map<String, TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList> cepNepMap = prepareCepNepList(
                        allNepAttributesMap, topologyUuid, aInDepthEnum, skipCepNepDetail);
                for (TapiTopologyNodeOwnedNodeEdgePoint nepData : lNepList) {
                    if (cepNepMap.containsKey(nepData.getUuid()))
                        nepData.setCepList(cepNepMap.get(nepData.getUuid()));
                }
                lNepList.removeAll(Collections.singleton(null));
                return lNepList;
            }
        };
    }

    /**
     * Reads rows one at a time on the calling thread, without collapsing them by uuid, and takes
     * CEP references from cepCache. When a row repeats the uuid of an earlier photonic NEP that
     * has FREQUENCYPARAM, prepareMcPoolForNodeEdgePoint can merge that NEP's spectrum bands into
     * the new one and remove the earlier NEP from the list.
     */
    public ResultSetExtractor<List<TapiTopologyNodeOwnedNodeEdgePoint>> getExtractorForNepDetailsForNodeTopology(
            final Map<String, String> sipCache, final Map<String, String> capacityCache,
            final Map<String, List<TapiTopologyCepRef>> cepCache, final Map<String, Map<String, String>> profileCache,
            final TapiObjectDepthEnumType aInDepthEnum, Map<String, WaveliteNe> aInWavliteModeCache,
            Map<String, TapiSapiDapiModel> sapiDapi) {

        return new ResultSetExtractor<List<TapiTopologyNodeOwnedNodeEdgePoint>>() {
            @Override
            public List<TapiTopologyNodeOwnedNodeEdgePoint> extractData(ResultSet rs)
                    throws SQLException, DataAccessException {
                List<TapiTopologyNodeOwnedNodeEdgePoint> lNepList = new LinkedList<>();
                while (rs.next()) {
                    try {
                        TapiTopologyNodeOwnedNodeEdgePoint preparedNep = getNEP(mapNepAttribute(rs), sipCache,
                                capacityCache, cepCache, profileCache,
                                aInDepthEnum, aInWavliteModeCache, sapiDapi, lNepList);
                        if (preparedNep != null)
                            lNepList.add(preparedNep);
                    } catch (NfmtErrorHandlerException e) {
                        // An NfmtErrorHandlerException, which prepareTapiNEP rethrows, drops only
                        // this row. An SQLException from reading the row is not caught here and
                        // ends extraction.
                        logger.warn("NfmtErrorHandlerException : {} ",e.getMessage());
                    }

                }
                lNepList.removeAll(Collections.singleton(null));
                return lNepList;
            }
        };
    }

    /**
     * Builds a map from NEP uuid to its CEP list. Unlike the NEP loops, all lookups are submitted
     * before any result is awaited, so up to 10 run at once. NEPs without CEPs, NEPs whose lookup
     * fails, or all NEPs when skipCepNepDetail is true, get no entry.
     */
    private Map<String, TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList> prepareCepNepList(
            Map<String, Map<String, String>> allNepAttributesMap, final String topologyUuid,
            final TapiObjectDepthEnumType aInDepthEnum, boolean skipCepNepDetail) {
        Map<String, TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList> cepNepMap = new HashMap<>();
        // The pool is local to the call and is shut down in finally even when waiting fails.
        ExecutorService nepCepExecutor = Executors.newFixedThreadPool(10, r -> new Thread(r, "prepareNepCepList"));
        try {
            List<CompletableFuture<Entry<String, TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList>>> cepList = new ArrayList<>();
            for (Entry<String, Map<String, String>> nepAttribute : allNepAttributesMap.entrySet()) {
                logger.info("Processing nep :" + nepAttribute.getKey());
                cepList.add(CompletableFuture.supplyAsync(
                        () -> prepareCep(nepAttribute.getValue(), topologyUuid, aInDepthEnum, skipCepNepDetail),
                        nepCepExecutor));
            }
            try {
                for (CompletableFuture<Entry<String, TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList>> cep : cepList) {
                    if (cep != null) {
                        Entry<String, TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList> cepEntry = cep
                                .exceptionally(ex -> {
                                    logger.warn("Exception occured while preparing Cep List for NEP {}", ex.getMessage());
                                    return null;
                                }).get();
                        if (cepEntry != null) {
                            cepNepMap.put(cepEntry.getKey(), cepEntry.getValue());
                        }
                    }
                }
            } catch (InterruptedException | ExecutionException e) {
                // The rethrown exception is caught by the outer handler, which returns whatever
                // entries were collected so far.
                logger.debug("Exception occured in while preparing cepnepList {}", e.getMessage());
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            logger.debug("Exception occured while preparing Cep List for NEP {0}", e);
        } finally {
            if (nepCepExecutor != null) {
                nepCepExecutor.shutdown();
                logger.debug("prepareNepCepList executor is shut down");
            }
        }
        return cepNepMap;
    }

    /**
     * Builds a single NEP and fetches its CEP list and inter-domain plug ids per NEP. No capacity
     * map is passed, so capacities come from the per-TPID query, and because no sapiDapi map is
     * passed, populateSapiDapi fills the plug id pac instead. When several NEP uuids are returned,
     * the NEP of the last one in map order is returned, even if it is null.
     */
    public ResultSetExtractor<TapiTopologyNodeOwnedNodeEdgePoint> getExtractorForSingleOneNEP(
            final Map<String, String> sipCache, final String topologyUuid,
            final Map<String, Map<String, String>> profileCache, final TapiObjectDepthEnumType aInDepthEnum,
            Map<String, WaveliteNe> aInWavliteModeCache) {

        return new ResultSetExtractor<TapiTopologyNodeOwnedNodeEdgePoint>() {
            @Override
            public TapiTopologyNodeOwnedNodeEdgePoint extractData(ResultSet rs)
                    throws SQLException, DataAccessException {
                TapiTopologyNodeOwnedNodeEdgePoint lNepData = null;
                List<TapiTopologyNodeOwnedNodeEdgePoint> nepList = new ArrayList<>();
                Map<String, Map<String, String>> allNepAttributesMap = prepareNepAttributes(rs);
                ExecutorService nepExecutor = Executors.newFixedThreadPool(10, r -> new Thread(r, "prepareNepList"));
                try {
                    for (Entry<String, Map<String, String>> nepAttribute : allNepAttributesMap.entrySet()) {
                        lNepData = getNEP(nepAttribute.getValue(), sipCache, null, null, profileCache, aInDepthEnum,
                                aInWavliteModeCache, null, nepList);
                        if (lNepData != null) {
                            // Replaces the pac set inside prepareTapiNEP, which is null here
                            // because sapiDapi is null.
                            lNepData.setInterDomainPlugIdPac(
                                    populateSapiDapi(nepAttribute.getValue().get("nnetype"), nepAttribute.getValue().get("LAYERRATENAME"),
                                            nepAttribute.getValue().get("TPID")));
                            // CEPs are always looked up here, with skipCepNepDetail false, and are
                            // set only when at least one exists.
                            Entry<String, TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList> cepListEntry = prepareCep(
                                    nepAttribute.getValue(),topologyUuid,aInDepthEnum,
                                     false);
                            if (cepListEntry != null)
                                lNepData.setCepList(cepListEntry.getValue());
                        }
                        // nepList is passed to getNEP for the spectrum merge in
                        // prepareMcPoolForNodeEdgePoint. The attribute map keys are unique uuids,
                        // so no earlier NEP in the list shares a uuid with a later one.
                        nepList.add(lNepData);
                    }
                } catch (Exception e) {
                    logger.debug("Exception occurred while preparing Nep data {}", e.getMessage());
                } finally {
                    if (nepExecutor != null) {
                        nepExecutor.shutdown();
                        logger.debug("prepareNepList executors is shut down");
                    }
                }
                // The list only serves the calls above and is emptied before the single NEP is
                // returned.
                nepList.clear();
                return lNepData;
            }
        };
    }
    /**
     * Queries inter-domain plug ids for one TPID. Only NEPs whose nnetype is "2" and whose layer
     * rate starts with OT but is not OTS qualify; OTU4 does, while OTS and ODU2 do not and return
     * null. The bulk query runs with this TPID into a fresh local cache, and
     * populateSapiDapivalues reads the result back.
     */
    public TapiTopologyInterDomainPlugIdPac populateSapiDapi(String nneType, String layerrate, String tpid)
            throws SQLException {
        TapiTopologyInterDomainPlugIdPac tapiTopologyInterDomainPlugIdPac = null;
        if (StringUtils.isNotBlank(nneType) && "2".equals(nneType) && layerrate.startsWith("OT")
                && !layerrate.equals("OTS")) {
            Map<String, TapiSapiDapiModel> cache = new HashMap<String, TapiSapiDapiModel>();
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("TPID", tpid);
            tapiSapiDapiCacheBuilder.executeQuery(cache, tapiSapiDapiCacheBuilder.getSapiDapiBulkQueryForNEP(),
                    paramMap);
            tapiTopologyInterDomainPlugIdPac = populateSapiDapivalues(cache, tpid);
        }
        return tapiTopologyInterDomainPlugIdPac;
    }


    /**
     * Forwards unchanged to prepareTapiNEP; callers get null when the row is filtered out or the
     * depth is invalid.
     */
    public TapiTopologyNodeOwnedNodeEdgePoint getNEP(Map<String, String> nepAttributes,
                                                     Map<String, String> sipCache, Map<String, String> capacityMap,
                                                     Map<String, List<TapiTopologyCepRef>> cepCache,
                                                     Map<String, Map<String, String>> profileCache,
                                                     TapiObjectDepthEnumType aInDepthEnum,
                                                     Map<String, WaveliteNe> aInWaveliteModeDetails,
                                                     Map<String, TapiSapiDapiModel> sapiDapi,
                                                     List<TapiTopologyNodeOwnedNodeEdgePoint> lNepList) throws SQLException {
        return prepareTapiNEP(nepAttributes,sipCache,capacityMap,cepCache,profileCache,aInDepthEnum,
                aInWaveliteModeDetails,sapiDapi,lNepList);
    }


    /**
     * Looks up the CEPs of one NEP through the DAO, keyed by node uuid and NEP uuid, and pairs
     * them with the NEP uuid. Returns null when skipCepNepDetail is set, when the DAO gives null,
     * or when it gives no CEPs, so callers add no entry for such NEPs.
     */
    @Nullable
    private Entry<String, TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList> prepareCep(
            Map<String, String> nepAttributes,
            String topologyUuid, final TapiObjectDepthEnumType aInDepthEnum, boolean skipCepNepDetail) {
        logger.info(Thread.currentThread().getName());
        TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList cepList = null;
        if (!skipCepNepDetail)
            cepList = topologyReterivalDao.getTapiConnectivityConnectionEndPointsByNEP(topologyUuid,
                    nepAttributes.get("nodeUuid"), nepAttributes.get("NODE_EDGE_POINT_UUID"), aInDepthEnum);
        Entry<String, TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList> cepEntry = null;
        if (cepList != null && cepList.getConnectionEndPoint() != null && !cepList.getConnectionEndPoint().isEmpty()) {
            cepEntry = new AbstractMap.SimpleEntry<>(
                    nepAttributes.get("NODE_EDGE_POINT_UUID"),
                    cepList);
        }
        return cepEntry;
    }

    /**
     * Reads every row and keys its attribute map by NEP uuid. A later row with the same uuid
     * replaces the earlier one, and a null uuid is kept as a single null key.
     */
    @NotNull
    private Map<String, Map<String, String>> prepareNepAttributes(ResultSet rs) throws SQLException {
        Map<String, Map<String, String>> allNepAttributesMap = new HashMap<>();
        while (rs.next()) {
            Map<String, String> nepAttributes = mapNepAttribute(rs);
            allNepAttributesMap.put(nepAttributes.get("NODE_EDGE_POINT_UUID"), nepAttributes);
        }
        return allNepAttributesMap;
    }

    /**
     * Copies one row's columns into a string map. A missing column raises SQLException, except for
     * nnetype and frequency, whose absence is logged and leaves the key out. ENCAPSULATION is
     * stored only when non-null, so its key also tells prepareTapiNEP whether to add the
     * ENCAPSULATED_DSR_TYPE name.
     */
    @NotNull
    private Map<String, String> mapNepAttribute(final ResultSet rs) throws SQLException {
        Map<String, String> nepAttributes = new HashMap<>();
        nepAttributes.put("LAYERRATENAME",rs.getString("LAYERRATENAME"));
        nepAttributes.put("NODE_EDGE_POINT_FDN",rs.getString("NODE_EDGE_POINT_FDN"));
        nepAttributes.put("CEPLAYERRATENAME",rs.getString("CEPLAYERRATENAME"));
        nepAttributes.put("EFFECTIVERATE",rs.getString("EFFECTIVERATE"));
        nepAttributes.put("NODE_EDGE_POINT_UUID",rs.getString("NODE_EDGE_POINT_UUID"));
        nepAttributes.put("TPNATIVENAME",rs.getString("TPNATIVENAME"));
        nepAttributes.put("admin_state",rs.getString("admin_state"));
        nepAttributes.put("TPDIRECTION",rs.getString("TPDIRECTION"));
        nepAttributes.put("TPPORTROLE",rs.getString("TPPORTROLE"));
        // Every NEP is reported INSTALLED whatever the row holds, and SIGNAL_TYPE is a copy of
        // EFFECTIVERATE.
        nepAttributes.put("lifecycle_state",TapiCommonLifecycleState.INSTALLED.name());
        nepAttributes.put("SIGNAL_TYPE",rs.getString("EFFECTIVERATE"));
        nepAttributes.put("NENAME",rs.getString("NENAME"));
        nepAttributes.put("SLOTINFO",rs.getString("SLOTINFO"));
        try {
            nepAttributes.put("nnetype",rs.getString("nnetype"));
        } catch (SQLException e) {
            logger.debug("nnetype is not present in result set");
        }
        try {
            nepAttributes.put("frequency",rs.getString("frequency"));
        } catch (SQLException e) {
            logger.debug("frequency is not present in result set");
        }
        // getObject still needs the column to exist; only a SQL NULL skips the key.
        if (rs.getObject("ENCAPSULATION") != null) {
            nepAttributes.put("ENCAPSULATION",rs.getString("ENCAPSULATION"));
        }

        nepAttributes.put("nodeUuid",rs.getString("nodeUuid"));
        nepAttributes.put("DEVICEUUID",rs.getString("DEVICEUUID"));
        nepAttributes.put("ACCESS_PORT_UUID",rs.getString("ACCESS_PORT_UUID"));
        nepAttributes.put("TPID",rs.getString("TPID"));
        nepAttributes.put("FREQUENCYPARAM",rs.getString("FREQUENCYPARAM"));
        nepAttributes.put("model",rs.getString("model"));
        nepAttributes.put("PSDMODE", rs.getString("PSDMODE"));
        nepAttributes.put("CONNECTIONID", rs.getString("CONNECTIONID"));
        nepAttributes.put("FLEXGRID", rs.getString("FLEXGRID"));
        nepAttributes.put("GRANULARITY", rs.getString("GRANULARITY"));
        nepAttributes.put("CARDNAME",rs.getString("CARDNAME"));
        return nepAttributes;
    }

    /**
     * Builds one NEP from an attribute map, or returns null when the row is filtered out.
     * Qualifiers, names and capacity structures need more than DEPTH_1, and CEP uuids and most
     * values need more than DEPTH_2. Any exception other than NfmtErrorHandlerException is logged
     * and swallowed. If it happens after the NEP object exists, the partly filled NEP is returned
     * rather than null.
     */
    public TapiTopologyNodeOwnedNodeEdgePoint prepareTapiNEP(Map<String, String> nepAttributes,
                                                     final Map<String, String> sipCache, final Map<String, String> capacityMap,
                                                     final Map<String, List<TapiTopologyCepRef>> cepCache, final Map<String, Map<String, String>> profileCache,
                                                     final TapiObjectDepthEnumType aInDepthEnum, Map<String, WaveliteNe> aInWaveliteModeDetails,
                                                     Map<String, TapiSapiDapiModel> sapiDapi, List<TapiTopologyNodeOwnedNodeEdgePoint> lNepList) {
        // Make sure you have a valid input depth
        if (aInDepthEnum == null || aInDepthEnum.isInvalid()) {
            if (logger.isInfoEnabled()) {
                logger.info("Invalid depth detected. Please check the code.");
            }
            // Callers drop null results, so an invalid depth yields no NEPs rather than an error.
            return null;
        }

        TapiTopologyNodeOwnedNodeEdgePoint nodeEdgePoint = null;
        // The case-insensitive copies let qualifier lookups ignore case, so a lookup of "odu2"
        // finds an entry stored as "ODU2".
        Map<String, String> signalTypeOduPropMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, String> signalTypeDsrPropMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, String> signalTypePhotonicPropMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        signalTypeOduPropMap.putAll(signalTypeOduProperties);
        signalTypeDsrPropMap.putAll(signalTypeDsrProperties);
        signalTypePhotonicPropMap.putAll(signalTypePhotonicMediaProperties);

        try {
            String layerProtocol = nepAttributes.get("LAYERRATENAME");
            String nodeEdgepointFdn = nepAttributes.get(NODE_EDGE_POINT_FDN);
            // Takes the second colon-separated field of the FDN, lower-cased. A null FDN, or one
            // without a colon, throws here, and the generic catch then returns null.
            String fdnLayerRate = nodeEdgepointFdn.split(":")[1].toLowerCase();
            // Filters out rows without a layer rate and DSR rows whose FDN field contains none of
            // DSR_RATES. For example, a DSR NEP with the field "stm16" is kept because it contains
            // "stm", while one with "odu2" is dropped.
            if (layerProtocol == null
                    ||
                    (
                            layerProtocol.equalsIgnoreCase("dsr")
                                    && (Arrays.stream(DSR_RATES).noneMatch(dsrRate -> fdnLayerRate.contains(dsrRate)))
                    )
            ) {
                return nodeEdgePoint;
            } else {
                // CEP layer rate for ODU and DSR NEP
                List<String> cepSupportedLayerProtocolList = new ArrayList<>();

                //DSR Filtering
                String cepLayerRateName = nepAttributes.get("CEPLAYERRATENAME");
                // Without CEP rates no qualifiers can be built and no capacity check can be made,
                // so the NEP is skipped.
                if (cepLayerRateName == null || cepLayerRateName.isEmpty()) {
                    logger.warn("cepLayerRateName is not available in nepAttributes:{}", nepAttributes);
                    return null;
                }
                String cardName = nepAttributes.get("CARDNAME");
                // Duplicate rates in the comma list collapse here, and their order is lost.
                Set<String> supportedCtpRates = new HashSet<>(Arrays.asList(cepLayerRateName.split(",")));
                String tpNativeNameVal = nepAttributes.get("TPNATIVENAME");

                // Card-specific rate filtering runs only for DSR NEPs whose card name appears, as
                // a substring, in the CARDFILTER entry.
                if (org.springframework.util.StringUtils.hasText(cardName) && this.cardType != null
                        && this.cardType.get("CARDFILTER") != null && this.cardType.get("CARDFILTER").contains(cardName)
                        && StringUtils.isNotBlank(layerProtocol)
                        && layerProtocol.equalsIgnoreCase("DSR")
                ) {
                    NepPredicateWrapper predicateData = new NepPredicateWrapper();
                    predicateData.setCardName(cardName);
                    predicateData.setSupportedLayerProtocol(supportedCtpRates);
                    predicateData.setTpName(tpNativeNameVal);
                    predicateData.setCardMode(nepAttributes.get("PSDMODE"));

                    // filterRate narrows the set held by predicateData, so the result is read back
                    // from it rather than from the local set.
                    this.tpEligiblePortPredicates.filterRate(predicateData);
                    supportedCtpRates = predicateData.getSupportedLayerProtocol();

                    // A DSR NEP is dropped when the filter leaves no rate, or only the bare DSR
                    // rate. Otherwise the kept rates, joined in set order, become the CEP rate
                    // list used for qualifiers, SIP matching and capacity checks.
                    if (supportedCtpRates == null || supportedCtpRates.isEmpty()) {
                        return null;
                    }

                    if (supportedCtpRates.size() == 1 && supportedCtpRates.contains("DSR")) {
                        return null;
                    } else {
                        cepLayerRateName = String.join(",", supportedCtpRates);
                    }
                }

                // For the one card name checked here, an empty rate set drops the NEP even when
                // the card filter above did not apply.
                if (((supportedCtpRates == null || supportedCtpRates.isEmpty()) && "20AN80".equals(cardName))) {
                    return null;
                }

                // At DEPTH_1 this block is skipped. The NEP still gets an empty qualifier list,
                // and no qualifier filtering drops it.
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    if (StringUtils.isNotBlank(layerProtocol) && layerProtocol.contains("ODU")) {
                        // ODU layers: an empty result, for instance when PSD mode filtering keeps
                        // no rate, drops the NEP.
                        prepareODUQualifier(cepLayerRateName, layerProtocol, cepSupportedLayerProtocolList, nepAttributes, signalTypeOduPropMap);
                        if (cepSupportedLayerProtocolList.isEmpty()) {
                            return null;
                        }
                    } else if (EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerProtocol)) {
                        // Photonic layers take a single qualifier from the layer name; a name
                        // missing from the map adds null, which is removed further down.
                        cepSupportedLayerProtocolList.add(signalTypePhotonicPropMap.get(layerProtocol.toUpperCase()));
                    } else if (StringUtils.isNotBlank(layerProtocol) && layerProtocol.equalsIgnoreCase("DSR")) {
                        // DSR layers: when a WaveliteNe entry exists for the NE and its mode is
                        // not "0", the qualifiers come from its port rates; otherwise
                        // prepareDSRQualifier applies. With no wavelite map at all, neither runs
                        // and the NEP keeps an empty qualifier list.
                        String lNeName = nepAttributes.get("NENAME");
                        if (aInWaveliteModeDetails != null) {
                            WaveliteNe lWavliteNe = aInWaveliteModeDetails.get(lNeName);
                            if (lWavliteNe != null && !lWavliteNe.getMode().equals("0")) {
                                if (lWavliteNe != null) {
                                    String tpName = tpNativeNameVal;
                                    // The native TP name must have at least four dash-separated
                                    // parts, since parts 0 and 3 are passed on; fewer parts throw,
                                    // and the catch returns null.
                                    String[] tpNativeName = tpName.split("-");
                                    if (logger.isDebugEnabled()) {
                                        logger.debug("process wavelite DSR Rates for NE : {} ", lNeName);
                                    }
                                    // Port rates are mapped through the case-insensitive DSR map.
                                    // A null list only logs, so the NEP is kept with no
                                    // qualifiers.
                                    List<String> lPortRates = waveliteNeInfo.fetchPortRates(tpNativeName[0],
                                            lWavliteNe.getVersion(), lWavliteNe.getMode(), tpNativeName[3]);
                                    if (lPortRates != null) {
                                        lPortRates.stream().forEach(cepLayerRate -> {
                                            cepSupportedLayerProtocolList.add(signalTypeDsrPropMap.get(cepLayerRate));
                                        });
                                    } else {
                                        logger.warn("portRate  not available for nep  {}:{} ", lNeName, tpName);
                                    }
                                }
                            } else {
                                // Unlike the wavelite path, an empty result here drops the NEP.
                                prepareDSRQualifier(cepLayerRateName, layerProtocol, cepSupportedLayerProtocolList,
                                        nepAttributes);
                                if (cepSupportedLayerProtocolList.isEmpty()) {
                                    return null;
                                }
                            }
                        }
                    } else {
                        // Any other layer uses the whole CEP rate string, commas included, as one
                        // qualifier.
                        cepSupportedLayerProtocolList.add(cepLayerRateName);
                    }

                    // Remove entries with null values
                    cepSupportedLayerProtocolList.removeAll(Collections.singleton(null));
                }
                // Each remaining qualifier string becomes one qualifier object, in list order.
                List<TapiCommonSupportedLayerProtocolQualifier> layerProtocolQualifiers = new ArrayList<>();
                for (String cepSupportedlayerProtocol : cepSupportedLayerProtocolList) {
                    TapiCommonSupportedLayerProtocolQualifier tapiCommonSupportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                    tapiCommonSupportedLayerProtocolQualifier.setLayerProtocolQualifier(cepSupportedlayerProtocol);
                    layerProtocolQualifiers.add(tapiCommonSupportedLayerProtocolQualifier);
                }

                // From here on the NEP exists, so an exception caught below returns it partly
                // filled.
                nodeEdgePoint = new TapiTopologyNodeOwnedNodeEdgePoint();
                nodeEdgePoint.setSupportedCepLayerProtocolQualifierInstances(layerProtocolQualifiers);
                String nodeEdgepointUuid = nepAttributes.get("NODE_EDGE_POINT_UUID");
                nodeEdgePoint.setUuid(nodeEdgepointUuid);
                String neModel = nepAttributes.get("model");

                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    // Insertion order fixes the order of the names: NEP_NAME, SIGNAL_TYPE,
                    // INVENTORY_ID, then ENCAPSULATED_DSR_TYPE when the row had an encapsulation.
                    Map<String, String> tapiCommonNameandNameValueMap = new LinkedHashMap<>();
                    tapiCommonNameandNameValueMap.put("NEP_NAME", tpNativeNameVal);
                    tapiCommonNameandNameValueMap.put("SIGNAL_TYPE", nepAttributes.get("SIGNAL_TYPE"));
                    tapiCommonNameandNameValueMap.put("INVENTORY_ID", tapiCommonUtil.prepareInventoryID(tpNativeNameVal,
                            nepAttributes.get("NENAME"), nepAttributes.get("SLOTINFO"), neModel));
                    if (nepAttributes.get("ENCAPSULATION") != null) {
                        tapiCommonNameandNameValueMap.put("ENCAPSULATED_DSR_TYPE", nepAttributes.get("ENCAPSULATION"));
                    }

                    List<TapiCommonNameAndValue> nodeNames = getNameAndValueG(tapiCommonNameandNameValueMap);

                    String layerrate = nepAttributes.get("LAYERRATENAME");
                    // Plug ids come from the sapiDapi map passed in, for OT rates other than OTS;
                    // unlike populateSapiDapi, no nnetype check applies here.
                    if (layerrate != null && layerrate.startsWith("OT") && !layerrate.equals("OTS")) {
                        nodeEdgePoint.setInterDomainPlugIdPac(populateSapiDapivalues(sapiDapi,
                                nepAttributes.get("TPID")));
                    }
                    nodeEdgePoint.setName(nodeNames);
                } else {
                    // At DEPTH_1 the name list is empty but not null.
                    nodeEdgePoint.setName(new ArrayList<>());
                }
                String adminState = tapiCommonUtil.prepareAdminstate(nepAttributes.get("admin_state"));
                // The FDN is used only when no admin state is given.
                prepareAdminAndOperationalState(nodeEdgePoint, adminState, nepAttributes.get(NODE_EDGE_POINT_FDN));
                EnumValuesMapper enumValueMapper;
                boolean isLayerProtocolPhotonicMedia = false;
                // Order matters: any name containing ODU or OTSiMCA becomes DIGITAL_OTN before the
                // exact enum match is tried. Photonic qualifiers become PHOTONIC_MEDIA and turn on
                // the line-port SIP rule, and any other name leaves the layer protocol unset.
                if (layerProtocol.contains("ODU") || layerProtocol.contains("OTSiMCA")) {
                    nodeEdgePoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                } else if (EnumUtils.isValidEnum(TapiCommonLayerProtocolName.class, layerProtocol)) {
                    nodeEdgePoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(layerProtocol));
                } else if (EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerProtocol)) {
                    isLayerProtocolPhotonicMedia = true;
                    nodeEdgePoint.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
                }
                // need to verify for the DSR concept
                nodeEdgePoint.setLinkPortRole(TapiCommonPortRole.SYMMETRIC);
                enumValueMapper = new TapiCommonTerminationDirectionMapper();
                // Port role takes precedence over TP direction when both are present.
                if (nepAttributes.get("TPPORTROLE") != null) {
                    nodeEdgePoint.setDirection((TapiCommonDirection) enumValueMapper
                            .getMappedValue(TapiEntity.NODE_EDGEPOINT, nepAttributes.get("TPPORTROLE")));
                } else {
                    nodeEdgePoint.setDirection((TapiCommonDirection) enumValueMapper.getMappedValue(
                            TapiEntity.NODE_EDGEPOINT, nepAttributes.get("TPDIRECTION")));
                }
                nodeEdgePoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
                prepareAccessPortRef(nodeEdgePoint, nepAttributes.get("DEVICEUUID"),
                        nepAttributes.get("ACCESS_PORT_UUID"), aInDepthEnum);

                // Only the node-topology extractor passes cepCache. Above DEPTH_2 the cached CEP
                // uuids are copied, at DEPTH_2 the list is empty, and at DEPTH_1 the CEP list
                // object has no list set.
                if (cepCache != null && cepCache.get(nodeEdgePoint.getUuid()) != null) {
                    TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList onepCepList = new TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList();
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                        cepCache.get(nodeEdgePoint.getUuid()).forEach(nep -> {
                            TapiConnectivityCeplistConnectionEndPoint cep = new TapiConnectivityCeplistConnectionEndPoint();
                            cep.setUuid(nep.getUuid());
                            onepCepList.addConnectionEndPointItem(cep);

                        });
                    } else if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                        onepCepList.setConnectionEndPoint(new ArrayList<>());
                    }
                    nodeEdgePoint.setCepList(onepCepList);
                }
                // SIP mapping uses the CEP rate string left after any card filtering, together
                // with the qualifier list built above.
                prepareMappedServiceInterfacePoint(nodeEdgePoint, nodeEdgepointFdn, sipCache, cepLayerRateName,
                        aInDepthEnum, cardName, tpNativeNameVal, cepSupportedLayerProtocolList, isLayerProtocolPhotonicMedia, neModel);

                // Spectrum data is added for names containing OCH or OTSiMC, which includes
                // OTSiMCA. With FREQUENCYPARAM present, only the MC pool is built, because the
                // connection lookup returns at once. Without it, OTSiMC names run the OTSiMC query
                // first and the OCH query second, and a spec set by the second replaces the first.
                if (layerProtocol.contains("OCH") || layerProtocol.contains("OTSiMC")) {
                    logger.debug("Prepare spectrum info for NEP {} layerProtocol :{}", nepAttributes, layerProtocol);

                    if (layerProtocol.contains("OTSiMC")) //for OTSiMC also update(add) Central frequency in OTSiMC SIP-NEP.
                        getOtsiMcOchFrequencyInfoFromNetworkConnection(nepAttributes.get("NODE_EDGE_POINT_UUID"), nepAttributes, nodeEdgePoint, aInDepthEnum, false);

                    if (StringUtils.isNotBlank(nepAttributes.get("FREQUENCYPARAM"))) {
                        prepareMcPoolForNodeEdgePoint(nodeEdgePoint, nepAttributes, aInDepthEnum, lNepList);
                    } else {
                        getOtsiMcOchFrequencyInfoFromNetworkConnection(nepAttributes.get("NODE_EDGE_POINT_UUID"), nepAttributes, nodeEdgePoint, aInDepthEnum, true);
                    }
                }

                // Capacity applies to ODU, OTSi and DSR names. A null capacityMap runs the
                // per-TPID query, a non-empty map is read by TPID, and an empty map skips capacity
                // entirely.
                if (StringUtils.isNotBlank(layerProtocol) && (layerProtocol.contains("ODU")
                        || layerProtocol.contains("OTSi") || layerProtocol.equalsIgnoreCase("DSR"))) {
                    if (capacityMap == null) {
                        prepareAvailableCapacity(nodeEdgePoint, nepAttributes.get("TPID"),
                                cepLayerRateName, profileCache, layerProtocol, aInDepthEnum,
                                nepAttributes.get("EFFECTIVERATE"));
                    } else if (capacityMap.size() > 0) {
                        prepareAvailableCapacity(capacityMap.get(nepAttributes.get("TPID")), cepLayerRateName,
                                nodeEdgePoint, profileCache, aInDepthEnum, nepAttributes.get("EFFECTIVERATE"),
                                layerProtocol);
                    }
                }
            }
        } catch (IllegalArgumentException | SQLException e) {
            // IllegalArgumentException can come from enum valueOf in the state mapping; it is
            // logged at warn, and the NEP, if already created, is still returned.
            logger.warn("Error while building TaiTopologyNodeEdgePoint:{}", e);
        } catch (NfmtErrorHandlerException e) {
            logger.error("Error while building TapiTopologyNodeEdgePoint:{}", e);
            // Only this exception type leaves the method; it is rethrown as a new instance that
            // carries only the message.
            throw new NfmtErrorHandlerException(e.getMessage());
        } catch (Exception e) {
            logger.warn("Error while building TaiTopologyNodeEdgePoint:{}", e);
        }
        return nodeEdgePoint;
    }


    /**
     * Adds a photonic spec from a connection-based frequency lookup when the NEP has no
     * FREQUENCYPARAM. frequencyForOch selects the OCH query; otherwise the OTSiMC query runs. The
     * spec is set only when the lookup yields TPPARAM or frequency text and the built spec has a
     * spectrum capability pac.
     */
    private void getOtsiMcOchFrequencyInfoFromNetworkConnection(String nepUuid,
            Map<String, String> nepAttributes,
            TapiTopologyNodeOwnedNodeEdgePoint nep,
            TapiObjectDepthEnumType aInDepthEnum,
            boolean frequencyForOch) {

        if(nepAttributes.get("FREQUENCYPARAM") == null  ||StringUtils.isEmpty(nepAttributes.get("FREQUENCYPARAM"))) {
            Map<String, Object> params = new HashMap<>();
            params.put("uuid", nepUuid);
            String str = null;
            if(frequencyForOch) {
                str = TapiTopologyNodeEdgePointRetreivalQueries.getNepOCHFrequencyQueryFromConnection();
            }else {
                str = TapiTopologyNodeEdgePointRetreivalQueries.getNepOtsiMcFrequency();                
            }
            Map<String, HashMap<String, String>> frequencyInfo = commonRowMappers
                    .sipNepOtsiOrMCFrequencyExtractor(null, str, params);
            // Starts from the row's own frequency, if any. A non-empty query result replaces this
            // map entirely with the entry for this NEP, which may be null.
            HashMap<String, String> nepFrequencyInfo = new HashMap<>();
            if(nepAttributes.get("frequency") != null) {
                nepFrequencyInfo.put("frequency", nepAttributes.get("frequency"));
            }
            if (!frequencyInfo.isEmpty()) {
                nepFrequencyInfo = frequencyInfo.get(nepUuid);
                commonRowMappers.populateTpParam(nepFrequencyInfo);
            }
            // A null entry from the query, or one with neither TPPARAM nor frequency text, leaves
            // the NEP without a spec.
            if (nepFrequencyInfo != null && !nepFrequencyInfo.isEmpty() && (org.springframework.util.StringUtils.hasText(nepFrequencyInfo.get("TPPARAM")) || org.springframework.util.StringUtils.hasText(nepFrequencyInfo.get("frequency")))) {
                TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec nepSpec = new TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec();
                commonRowMappers.populateTapiPhotonicMediaOtsiSipNepSpec(nepFrequencyInfo, aInDepthEnum, nepSpec, true);
                if (nepSpec.getSpectrumCapabilityPac() != null) {
                    nep.setPhotonicMediaNodeEdgePointSpec(nepSpec);
                }
            }
        }
    }

    /**
     * Returns null when the map is null or empty or has no entry for the TPID. Otherwise it always
     * returns a pac, setting each id only when it is non-blank, so the pac can be empty.
     */
    private TapiTopologyInterDomainPlugIdPac populateSapiDapivalues(Map<String, TapiSapiDapiModel> sapiDapi, String tpId) {
        TapiSapiDapiModel model = null;
        TapiTopologyInterDomainPlugIdPac tapiTopologyInterDomainPlugIdPac = null;
        if (sapiDapi != null && !sapiDapi.isEmpty() && (model = sapiDapi.get(tpId)) != null) {
            tapiTopologyInterDomainPlugIdPac = new TapiTopologyInterDomainPlugIdPac();
            if (StringUtils.isNotBlank(model.getInterDomainLocalId())) {
                tapiTopologyInterDomainPlugIdPac.setPlugIdInterDomainLocalId(model.getInterDomainLocalId());
            }
            if (StringUtils.isNotBlank(model.getInterDomainRemoteId())) {
                tapiTopologyInterDomainPlugIdPac.setPlugIdInterDomainRemoteId(model.getInterDomainRemoteId());
            }
        }
        return tapiTopologyInterDomainPlugIdPac;
    }

    /*
     * Uses the cached capacity entry of the TPID (availableCapacity#layerrate#connectionId)
     */
    private void prepareAvailableCapacity(String availableCapacity, String cepLayerRateName,
            TapiTopologyNodeOwnedNodeEdgePoint nodeEdgePoint, Map<String, Map<String, String>> profileCache,
            TapiObjectDepthEnumType aInDepthEnum, String effectiveRate, String layerProtocol) {

        // An entry "100000#ODU2#c1" gives available capacity 100000, connection rate ODU2 and
        // connection id c1, and every entry must have all three parts. Capacity is set only when
        // the CEP rate list does not contain the connection rate as a substring, so with CEP rates
        // "ODU2,ODU0" that entry sets nothing.
        if (!StringUtils.isEmpty(availableCapacity)) {
            String connectionRate = availableCapacity.split("#")[1];
            String availCapacity = availableCapacity.split("#")[0];
            String connectionId = availableCapacity.split("#")[2];

            if (!cepLayerRateName.contains(connectionRate)) {
                TapiCommonCapacity capacity = new TapiCommonCapacity();

                // DEPTH_1 sets an empty capacity, DEPTH_2 a total size without a value, and only
                // depths above DEPTH_2 get the value in kbps.
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                        capValue.setValue(new BigDecimal(availCapacity));
                        capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                    }
                    capacity.setTotalSize(capValue);
                }
                nodeEdgePoint.setAvailableCapacity(capacity);
                // Total potential capacity is skipped for DSR and is kept only when its value is
                // positive, which needs a depth above DEPTH_2.
                if (!layerProtocol.equalsIgnoreCase("DSR")) {
                    // get total potential capacity
                    capacity = new TapiCommonCapacity();
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                        TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
                        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                            // No TP effective rate is passed, so the fallback lookup uses only the
                            // NEP's effective rate.
                            String capacityStr = getTotalPotentialCapacity(cepLayerRateName, connectionRate,
                                    connectionId, profileCache, effectiveRate, null);
                            if (!StringUtils.isEmpty(capacityStr)) {
                                capValue.setValue(new BigDecimal(capacityStr));
                                capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                            }
                        }
                        capacity.setTotalSize(capValue);
                    }
                    TapiCommonCapacityValue totalsize = capacity.getTotalSize();
                    BigDecimal value = new BigDecimal(0);
                    if(null != totalsize){
                      value = totalsize.getValue();
                      if(null != value && value.intValue() > 0 ){
                        nodeEdgePoint.setTotalPotentialCapacity(capacity);
                      }
                    }
                }
            }
        }

    }

    /*
     * Queries the available capacity of the TPID; every returned row sets the capacities again
     */
    private void prepareAvailableCapacity(TapiTopologyNodeOwnedNodeEdgePoint nodeEdgePoint, String tpid,
            String cepLayerRateName, Map<String, Map<String, String>> profileCache, String layerProtocol,
            TapiObjectDepthEnumType aInDepthEnum, String tpEffectiveRate) {
        // Each row whose capacity is non-empty and whose rate the CEP list does not contain
        // overwrites the capacities, so the last such row wins; rows that fail the check leave
        // earlier values in place. Here the row's own effective rate is tried before the NEP's.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("tpid", tpid);
        namedParameterJdbcTemplateForSmallQuery.query(TapiCommonRetrievalQueries.getAvailableCapacity(), paramMap, new RowMapper<Boolean>() {
            @Override
            public Boolean mapRow(ResultSet rs, int rownum)
                    throws SQLException {
                String availableCapacity = rs.getString("availablecapacity");
                String connectionRate = rs.getString("layerrate");
                // The column label is lower-cased to connectionid, the same label getCapacityList
                // reads.
                String connectionId = rs.getString("CONNECTIONID".toLowerCase());
                String effectiveRate = rs.getString("EFFECTIVERATE");
                if (logger.isDebugEnabled()) {
                    logger.debug("Available capacity:{}, Layerrate:{} for TPID:{}. CEPLayerRateName:{}. ConnectionID:{}",
                            availableCapacity, connectionRate, tpid, cepLayerRateName, connectionId);
                }
                if (!StringUtils.isEmpty(availableCapacity) && !cepLayerRateName.contains(connectionRate)) {
                    TapiCommonCapacity capacity = new TapiCommonCapacity();
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                        TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
                        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                            capValue.setValue(new BigDecimal(availableCapacity));
                            capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                        }
                        capacity.setTotalSize(capValue);
                    }
                    nodeEdgePoint.setAvailableCapacity(capacity);
                    if (!layerProtocol.equalsIgnoreCase("DSR")) {
                        // get total potential capacity
                        capacity = new TapiCommonCapacity();
                        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                            TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
                            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                                String capacityStr = getTotalPotentialCapacity(cepLayerRateName, connectionRate,
                                        connectionId, profileCache, effectiveRate, tpEffectiveRate);

                                if (!StringUtils.isEmpty(capacityStr)) {
                                    capValue.setValue(new BigDecimal(capacityStr));
                                    capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                                }
                            }
                            capacity.setTotalSize(capValue);
                        }

                        TapiCommonCapacityValue totalsize = capacity.getTotalSize();
                        BigDecimal value = new BigDecimal(0);
                        if(null != totalsize){
                          value = totalsize.getValue();
                          if(null != value && value.intValue() > 0 ){
                            nodeEdgePoint.setTotalPotentialCapacity(capacity);
                          }
                        }
                    }
                }
                // The Boolean result only satisfies RowMapper; the list that query builds from it
                // is discarded.
                return true;
            }
        });

    }

    /**
     * Returns a capacity in kbps as text, or null. For non-OTSIG rates, the map is tried with the
     * connection rate, then the upper-cased effective rate, then the upper-cased TP effective
     * rate. GBPS is scaled by 1,000,000 and MBPS by 1000, and any other unit keeps its numeric
     * prefix: "10_GBPS" gives "10000000" and "622_MBPS" gives "622000". layerRate is used only for
     * logging.
     */
    private String getTotalPotentialCapacity(String layerRate, String connectionRate, String connectionId,
            Map<String, Map<String, String>> profileCache, String effectiveRate, String tpEffectiveRate) {
        String totalCapacity = null;
        // OTSIG rates multiply the numeric prefix of the OTU4 entry by otsig_count times
        // noOfCarrier, when both are above 0. The product keeps the entry's unit and goes through
        // the unit scaling below. For example, with an entry of "100_GBPS" and counts 2 and 2, the
        // result is "400000000".
        if ("OTSIGTunnel".equalsIgnoreCase(connectionRate) || "OTSIG".equalsIgnoreCase(connectionRate)) {
            if (profileCache != null && !profileCache.isEmpty()) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Profile cache:{}", profileCache.toString());
                }
                Integer otsigCount = null;
                Integer noOfCarrier = null;
                // Profiles are keyed by connection id; with no profile, otsigCount stays null and
                // no capacity is computed.
                Map<String, String> profileMap = profileCache.get(connectionId);
                if (null != profileMap && profileMap.size() > 0) {
                    // otsig_count comes from getInt in getProfileCache, so SQL NULL arrives as
                    // "0". A zero count yields "0", which callers treat as no total potential
                    // capacity.
                    otsigCount = Integer.parseInt(profileMap.get("otsig_count"));
                    // A missing or empty noOfCarrier counts as 0, and then otsig_count is used
                    // alone; for example, a count of 3 with no carriers on an entry "100_GBPS"
                    // gives "300000000".
                    noOfCarrier = Integer.parseInt(StringUtils.defaultIfEmpty(profileMap.get("noOfCarrier"), "0"));
                    if (otsigCount != null && otsigCount > 0 && noOfCarrier > 0) {
                        otsigCount = otsigCount * noOfCarrier;
                    }
                }
                if(otsigCount != null) {
                    totalCapacity = tapiCapacityRateProperties.get("OTU4");
                    totalCapacity = (Integer.parseInt(totalCapacity.substring(0, totalCapacity.indexOf('_'))) * otsigCount)
                            + totalCapacity.substring(totalCapacity.indexOf('_'));
                } else {
                    logger.debug("Total capacity calculation skipped: otsigCount is null");
                }
            } else {
                logger.debug("ProfileCache is empty");
            }
        } else {
            totalCapacity = tapiCapacityRateProperties.get(connectionRate);
            if (null == totalCapacity) {
                totalCapacity = tapiCapacityRateProperties.get(effectiveRate.toUpperCase());
                if (null == totalCapacity && (null != tpEffectiveRate && !StringUtils.isEmpty(tpEffectiveRate))) {
                    totalCapacity = tapiCapacityRateProperties.get(tpEffectiveRate.toUpperCase());
                }
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Total capacity computed for layerRate:{} is :{}", layerRate, totalCapacity);
        }
        if (!StringUtils.isEmpty(totalCapacity)) {
            // The unit is detected with contains, and only the text before the first underscore is
            // parsed.
            if (totalCapacity.contains("GBPS")) {
                return String.valueOf(Long.parseLong(totalCapacity.substring(0, totalCapacity.indexOf('_'))) * 1000000L);
            } else if (totalCapacity.contains("MBPS")) {
                return String.valueOf(Integer.parseInt(totalCapacity.substring(0, totalCapacity.indexOf('_'))) * 1000);
            } else {
                return totalCapacity.substring(0, totalCapacity.indexOf('_'));
            }
        } else {
            return null;
        }

    }

    /**
     * Builds the photonic spec from spectrum bands derived from the attribute map. Above DEPTH_4
     * the bands are kept as built, at DEPTH_4 each band gets a new empty frequency constraint, at
     * DEPTH_3 the list is empty, and at DEPTH_2 the pac has no list set. At DEPTH_1 the spec has
     * no pac, and no spec is set when no band is produced.
     */
    private void prepareMcPoolForNodeEdgePoint(TapiTopologyNodeOwnedNodeEdgePoint nodeEdgePoint,
            Map<String, String> frequencyParam,
            TapiObjectDepthEnumType aInDepthEnum, List<TapiTopologyNodeOwnedNodeEdgePoint> lNepList) {

        Set<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new HashSet<>();
        // Fills the set from the attribute map and reports whether the grid is subsea, which adds
        // the GridStepSize name below.
        boolean isSubsea = commonRowMapperForSpectrumWidth.populateTapiPhotonicMediaSpectrumBand(supportableSpectrum, frequencyParam);
        if ((supportableSpectrum != null) && (!supportableSpectrum.isEmpty())) {
            List<TapiPhotonicMediaSpectrumBand> lTapiPhotonicMediaSpectrumBand = supportableSpectrum.stream().collect(Collectors.toList());
            if ((lTapiPhotonicMediaSpectrumBand != null) && (lTapiPhotonicMediaSpectrumBand.size() > 0)) {
                TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec lNepPhnSpec = new TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec();
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    TapiPhotonicMediaSpectrumCapabilityPac lPhotonicMediaChannelPoolCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_4)) {

                        lPhotonicMediaChannelPoolCapabilityPac.setSupportableSpectrum(lTapiPhotonicMediaSpectrumBand);
                    } else if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_3)) {
                        lTapiPhotonicMediaSpectrumBand.forEach(e -> e.setFrequencyConstraint(new TapiPhotonicMediaFrequencyConstraint()));
                        lPhotonicMediaChannelPoolCapabilityPac.setSupportableSpectrum(lTapiPhotonicMediaSpectrumBand);
                    } else if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {

                        lPhotonicMediaChannelPoolCapabilityPac.setSupportableSpectrum(new ArrayList<>());
                    }

                    // An earlier NEP in lNepList with the same uuid is merged: its bands are
                    // added, it is removed from the list, and duplicates are dropped through a
                    // HashSet, which loses band order. The caller then adds this NEP, so one NEP
                    // per uuid remains.
                    if (lNepList != null && !lNepList.isEmpty()) {
                        TapiTopologyNodeOwnedNodeEdgePoint dupNep = lNepList.stream().filter(nep -> nep.getUuid().equals(nodeEdgePoint.getUuid())).findFirst().orElse(null);
                        if (dupNep != null) {
                            lPhotonicMediaChannelPoolCapabilityPac.getSupportableSpectrum().addAll(dupNep.getPhotonicMediaNodeEdgePointSpec().getSpectrumCapabilityPac().getSupportableSpectrum());
                            lNepList.remove(dupNep);
                            Set<TapiPhotonicMediaSpectrumBand> distinctPoolPac = new HashSet<>(lPhotonicMediaChannelPoolCapabilityPac.getSupportableSpectrum());
                            lPhotonicMediaChannelPoolCapabilityPac.setSupportableSpectrum(new ArrayList<>(distinctPoolPac));
                        }
                    }
                    lNepPhnSpec.setSpectrumCapabilityPac(lPhotonicMediaChannelPoolCapabilityPac);
                }

                nodeEdgePoint.setPhotonicMediaNodeEdgePointSpec(lNepPhnSpec);
                // The name is added even at DEPTH_1, where the name list is otherwise empty.
                if (isSubsea) {
                    nodeEdgePoint.addNameItem(new TapiCommonNameAndValue().valueName("GridStepSize").value("1.25 Ghz"));
                }
            }
        }
    }

    /*
     * Sets the access port reference only when both the device uuid and the access port uuid are present.
     */
    private void prepareAccessPortRef(TapiTopologyNodeOwnedNodeEdgePoint nep,
            String deviceUuid, String accessPortUuid, TapiObjectDepthEnumType aInDepthEnum) {
        // Above DEPTH_2 both uuids are filled, DEPTH_2 gives an empty reference, and DEPTH_1 gives
        // the wrapper without a reference.
        if (deviceUuid != null && accessPortUuid != null) {
            TapiEquipmentAccessPortSupportsNep sap = new TapiEquipmentAccessPortSupportsNep();
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                TapiEquipmentAccessPortRef acpRef = new TapiEquipmentAccessPortRef();
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                    acpRef.setAccessPortUuid(accessPortUuid);
                    acpRef.setDeviceUuid(deviceUuid);
                }
                sap.setAccessPort(acpRef);
            }
            nep.setAccessPortSupportsNep(sap);
        }
    }

    /**
     * Turns each map entry into a name and value pair, keeping map order. The appended colon is
     * removed again, so the value is the entry's text, and a null entry becomes the text "null".
     */
    private List<TapiCommonNameAndValue> getNameAndValueG(Map<String, String> tapiCommonNameandNameValuesMap)
            throws SQLException {
        List<TapiCommonNameAndValue> nameList = new LinkedList<>();
        for (Map.Entry<String, String> tapiKeyValueEntrySet : tapiCommonNameandNameValuesMap.entrySet()) {
            TapiCommonNameAndValue tapiNameAndValue = new TapiCommonNameAndValue();
            tapiNameAndValue.setValueName(tapiKeyValueEntrySet.getKey());
            StringBuilder value = new StringBuilder();
            value.append(tapiKeyValueEntrySet.getValue() + ":");
            value.deleteCharAt(value.lastIndexOf(":"));
            tapiNameAndValue.setValue(value.toString());
            nameList.add(tapiNameAndValue);
        }
        return nameList;
    }

    /**
     * Both states are mapped from the admin state text by their own mappers, and valueOf throws
     * IllegalArgumentException when a mapped value names no constant. Without an admin state, an
     * FDN containing ":lport" gives UNLOCKED and ENABLED, and any other FDN leaves both states
     * unset.
     */
    private TapiTopologyNodeOwnedNodeEdgePoint prepareAdminAndOperationalState(
            TapiTopologyNodeOwnedNodeEdgePoint nodeEdgePoint, String adminState, String nodeEdgePointFdn) {
        if (adminState != null) {
            EnumValuesMapper enumValueMapper = new TapiCommonAdminStateMapper();
            nodeEdgePoint.setAdministrativeState(TapiCommonAdministrativeState.valueOf(
                    enumValueMapper.getMappedValue(TapiEntity.NODE_EDGEPOINT, adminState).toString()));
            enumValueMapper = new TapiCommonOperationalStateMapper();
            nodeEdgePoint.setOperationalState(TapiCommonOperationalState.valueOf(enumValueMapper
                    .getMappedValue(TapiEntity.NODE_EDGEPOINT, adminState).toString()));
        } else if (nodeEdgePointFdn.contains(":lport")) {
            nodeEdgePoint.setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
            nodeEdgePoint.setOperationalState(TapiCommonOperationalState.ENABLED);
        }
        return nodeEdgePoint;
    }

    /**
     * Maps SIPs onto the NEP, using the NEP FDN with "nepn" turned into "sipn" and "lport" into
     * "port" as the SIP FDN. Line-side ports are picked by model and native name, or by card lists
     * together with the -L, -NETWORK or -UPLINK markers. On them only an OTS_MEDIA photonic NEP
     * gets SIPs, and it gets those of every layer; other NEPs on such ports get none.
     */
    private void prepareMappedServiceInterfacePoint(TapiTopologyNodeOwnedNodeEdgePoint nodeEdgePoint,
            String nodeEdgepointFdn, Map<String, String> sipCache, String layerRateValue,
            final TapiObjectDepthEnumType aInDepthEnum, String cardName,
            String tpNativeNameVal, final List<String> cepSupportedLayerProtocolList, boolean isLayerProtocolPhotonicMedia, String model) {

        String sipFdn = nodeEdgepointFdn.replace("nepn", "sipn").replace("lport", "port");
        Set<String> mappedSipUuid = null;
        boolean isLowestStackNepMappingForLineSIP = false;

        // The checks use contains, so "-L" also matches longer names such as "-LINE"; the uplink
        // rule also needs the card's class to be UplinkCard.
        if ((!StringUtils.isEmpty(model) && model.equals("NetconfNE") && tpNativeNameVal.contains("_L"))
                || ((tpNativeNameVal.contains("-L") || tpNativeNameVal.contains("-NETWORK")) && (TapiCommonGetCardTypes.getOTCardList.contains(cardName) || cardType.get("ALIEN_WAVE_LENGTH_CARDS").contains(cardName)
                || cardType.get("LINE_PROTECTION_CARD").contains(cardName)))
                ||(tpNativeNameVal.contains("-UPLINK") && TapiCommonGetCardTypes.getOcsCardList.contains(cardName)
                && TapiCommonGetCardTypes.cardCapacityMap.get(cardName).getCardClass().name().equals("UplinkCard"))) {
            if (!isLayerProtocolPhotonicMedia || !cepSupportedLayerProtocolList.contains("tapi-photonic-media:PHOTONIC_LAYER_QUALIFIER_OTS_MEDIA")) {
                logger.debug("The LINE port not {} is not OTS_MEDIA NEP , return do not map SIP UUID ", tpNativeNameVal);
                return;
            } else {
                isLowestStackNepMappingForLineSIP = true;
            }
        }

        // A null SIP cache leaves the NEP without mapped SIPs.
        if (sipCache != null) {
            mappedSipUuid = getMappedSipUuid(sipFdn, layerRateValue, sipCache, isLowestStackNepMappingForLineSIP);
        }

        if (mappedSipUuid != null && !mappedSipUuid.isEmpty()) {
            List<TapiCommonServiceInterfacePointRef> tapiCommonServiceInterfacePointRefs = new ArrayList<>();
            // At DEPTH_1 an empty reference list is set whenever SIPs were found.
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                for (String sipUuid : mappedSipUuid) {
                    TapiCommonServiceInterfacePointRef tapiCommonServiceInterfacePointRef = new TapiCommonServiceInterfacePointRef();
                    tapiCommonServiceInterfacePointRef.serviceInterfacePointUuid(sipUuid);
                    tapiCommonServiceInterfacePointRefs.add(tapiCommonServiceInterfacePointRef);
                }
            }
            nodeEdgePoint.setMappedServiceInterfacePoint(tapiCommonServiceInterfacePointRefs);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Mapped Service interface Point uuid  for FDN : {}  is {}", sipFdn, mappedSipUuid);
        }
    }

    /**
     * Finds SIP uuids in a cache whose values look like "uuid#rate,rate". The layer field between
     * the first two colons of the FDN is replaced by a target layer name to form the key, so
     * "x:ODU2:y" becomes "x:ODU:y". A line-side lookup tries all four layer keys and collects
     * every uuid found; otherwise one key is tried and a uuid is returned only on a rate match.
     */
    private Set<String> getMappedSipUuid(String sipFdn, String layerRateValue, Map<String, String> sipCache, boolean isLowestStackNepMappingForLineSIP) {
        // Needs at least two colons in the FDN. The field keeps its case, and replace swaps every
        // occurrence of it anywhere in the FDN.
        String layerrate = sipFdn.substring(sipFdn.indexOf(":") + 1, StringUtils.ordinalIndexOf(sipFdn, ":", 2));
        Set<String> mappedSipUUIDList = new HashSet<>();
        Set<String> lowestStackSipMappingFdn = new HashSet<>();

        if(isLowestStackNepMappingForLineSIP){
            lowestStackSipMappingFdn.add(sipFdn.replace(layerrate, TapiCommonLayerProtocolName.PHOTONIC_MEDIA.name()));
            lowestStackSipMappingFdn.add(sipFdn.replace(layerrate, TapiCommonLayerProtocolName.ODU.name()));
            lowestStackSipMappingFdn.add(sipFdn.replace(layerrate, TapiCommonLayerProtocolName.DIGITAL_OTN.name()));
            lowestStackSipMappingFdn.add(sipFdn.replace(layerrate, TapiCommonLayerProtocolName.DSR.name()));
        }else if ((layerrate.contains("ODU"))) {
            // Fields containing ODU map to the ODU key, an exact DIGITAL_OTN field is normalised
            // to upper case, fields with OT, OCH or OMS map to PHOTONIC_MEDIA, and everything else
            // maps to DSR.
            sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.ODU.name());
            lowestStackSipMappingFdn.add(sipFdn);
        } else if (layerrate.equalsIgnoreCase(TapiCommonLayerProtocolName.DIGITAL_OTN.name())) {
            sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.DIGITAL_OTN.name());
            lowestStackSipMappingFdn.add(sipFdn);
        } else if (layerrate.contains("OT") || layerrate.contains("OCH") || layerrate.contains("OMS")) {
            sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.PHOTONIC_MEDIA.name());
            lowestStackSipMappingFdn.add(sipFdn);
        } else {
            sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.DSR.name());
            lowestStackSipMappingFdn.add(sipFdn);
        }
        for (String sipMappingFdn : lowestStackSipMappingFdn) {
            String sipUuidInfo = sipCache.get(sipMappingFdn);
            if(isLowestStackNepMappingForLineSIP){
                if(!StringUtils.isEmpty(sipUuidInfo)){
                    String[] sipHashValues = sipUuidInfo.split("#");
                    String sipUUIDHashValue = sipHashValues[0];
                    mappedSipUUIDList.add(sipUUIDHashValue);
                }
            }else {
                // A key containing DSR takes the cached uuid without comparing rates.
                if (sipUuidInfo != null &&  sipMappingFdn.contains(TapiCommonLayerProtocolName.DSR.name())) {
                    mappedSipUUIDList.add(sipUuidInfo.split("#")[0]);
                } else if (sipUuidInfo != null &&  sipMappingFdn.contains(TapiCommonLayerProtocolName.ODU.name())) {
                    // ODU keys match when the NEP's rate list contains any cached ODU rate,
                    // ignoring case: a cached "u1#ODU2,ODU4" with NEP rates "ODU2,ODU0" returns
                    // u1.
                    for (String oduRate: sipUuidInfo.split("#")[1].split(",")) {
                        if (layerRateValue.toLowerCase().contains(oduRate.toLowerCase())) {
                            mappedSipUUIDList.add(sipUuidInfo.split("#")[0]);
                            return mappedSipUUIDList;
                        }
                    }
                } else if (sipUuidInfo != null
                        && (sipUuidInfo.split("#")[1].toLowerCase().contains(layerRateValue.toLowerCase())
                            || layerRateValue.toLowerCase().contains(sipUuidInfo.split("#")[1].toLowerCase()))) {
                    // Reached when the cached rate text and the NEP's rate text contain one
                    // another, ignoring case.
                    mappedSipUUIDList.add(sipUuidInfo.split("#")[0]);
                    return mappedSipUUIDList;
                } else if (sipUuidInfo != null && layerRateValue.equalsIgnoreCase(PhotonicLayerQualifier.OTSiMCA.getValue())
                        && (sipUuidInfo.split("#")[1].matches(OTSiA_REGEX) || sipUuidInfo.split("#")[1].contains("Tunnel"))) {
                    // OTSiMCA NEPs also accept a cached rate list that matches OTSiA_REGEX or
                    // contains Tunnel.
                    mappedSipUUIDList.add(sipUuidInfo.split("#")[0]);
                    return mappedSipUUIDList;
                } else if (sipUuidInfo != null && layerRateValue.equalsIgnoreCase(PhotonicLayerQualifier.OTSiMC.getValue())
                        && sipUuidInfo.split("#")[1].contains("OTU")) {
                    // OTSiMC NEPs accept any cached rate list containing OTU.
                    mappedSipUUIDList.add(sipUuidInfo.split("#")[0]);
                    return mappedSipUUIDList;
                }
            }

        }

        // Empty when nothing matched, so the caller sets no mapped SIPs.
        return mappedSipUUIDList;
    }

    /**
     * Returns the map from TPID to "capacity#layerrate#connectionid", loading it once and caching
     * it. Rows with a null capacity are skipped, a null rate or id becomes the text "null", and a
     * repeated TPID keeps its last row. On a query failure the partial map is returned but not
     * cached, so the next call queries again.
     */
    public Map<String, String> getCapacityList() {
        HashMap<String, String> lCapacityMap = (HashMap<String, String>) cacheService
                .getIfPresent(KEY_NEP_AVAILABLE_CAPACITY_LIST, HashMap.class);
        if (lCapacityMap != null)
            return lCapacityMap;
        HashMap<String, String> capacityMap = new HashMap<>();
        try {

            String query = TapiCommonRetrievalQueries.getNepAvailableCapacityList();
            namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {
                @Override
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                    if (rs.getString("availablecapacity") != null) {
                        capacityMap.put(rs.getString("TPID"),
                                rs.getString("availablecapacity")
                                        .concat("#")
                                        .concat(String.valueOf(rs.getString("layerrate"))
                                                .concat("#")
                                                .concat(String.valueOf(rs.getString("CONNECTIONID".toLowerCase())))));
                    }
                    return capacityMap;
                }
            });
            cacheService.put(KEY_NEP_AVAILABLE_CAPACITY_LIST, capacityMap);
            return capacityMap;
        } catch (DataAccessException e) {
            logger.warn("DataAccessException: {}", e);
            return capacityMap;
        } catch (Exception e) {
            logger.warn("Exception: {}", e);
            return capacityMap;
        }
    }

    /**
     * Maps each connection id to a map holding otsig_count and noOfCarrier, loaded once and cached
     * like the capacity list. otsig_count is read with getInt, so SQL NULL becomes "0", while
     * noOfCarrier may be null. A query failure returns the partial map without caching it.
     */
    public Map<String, Map<String, String>> getProfileCache() {
        HashMap<String, Map<String, String>> lProfileDataMap = (HashMap<String, Map<String, String>>) cacheService
                .getIfPresent(KEY_NEP_PROFILE_DATA, HashMap.class);
        if (lProfileDataMap != null)
            return lProfileDataMap;

        HashMap<String, Map<String, String>> profileMap = new HashMap<>();
        try {

            String query = TapiCommonRetrievalQueries.getProfileData();
            namedParameterJdbcTemplate.query(query, new RowMapper<Object>() {
                @Override
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                    Map<String, String> profileCache = new HashMap<>();
                    profileCache.put("otsig_count", String.valueOf(rs.getInt("otsig_count")));
                    profileCache.put("noOfCarrier", rs.getString("noOfCarrier"));
                    profileMap.put(rs.getString("connectionid"), profileCache);
                    return profileMap;
                }
            });
            cacheService.put(KEY_NEP_PROFILE_DATA, profileMap);
            return profileMap;
        } catch (DataAccessException e) {
            logger.warn("DataAccessException: {}", e);
            return profileMap;
        } catch (Exception e) {
            logger.warn("Exception: {}", e);
            return profileMap;
        }
    }

    /**
     * Adds DSR qualifiers from one rate list. For a model containing PSD, the list comes from the
     * PSD mode mapping, and nothing is added when the mode has no entry. Models that match neither
     * branch use the CEP rates unless they are blank or equal to the layer protocol, in which case
     * the effective rate is used. Rates missing from signalTypeDsrProperties add null, which the
     * caller removes.
     */
    private void prepareDSRQualifier(String cepLayerRateName, String layerProtocol,
            List<String> cepSupportedLayerProtocolList, Map<String, String> nepAttributes) {
        if (nepAttributes.get("model").contains("PSD")) {
            cepLayerRateName = psdModeBasedDSRMapping.get(nepAttributes.get("PSDMODE"));
            if (cepLayerRateName == null) {
               return;
            }
        }else if (nepAttributes.get("model").contains("1830ONE")) { // 1830ONE: only the rate matching the effective rate is supported
            // Only rates equal to the effective rate, ignoring case, are looked up, and the lookup
            // itself is case-sensitive.
            Set<String> cepLayerRateSet = Sets.newHashSet(Arrays.asList(cepLayerRateName.split(",")));
            cepLayerRateSet.stream().forEach(cepLayerRate -> {
                if(cepLayerRate.equalsIgnoreCase(nepAttributes.get("EFFECTIVERATE"))){
                    cepSupportedLayerProtocolList.add(signalTypeDsrProperties.get(cepLayerRate));
                }
            });
            return;
        } else {
            cepLayerRateName = StringUtils.isNoneBlank(cepLayerRateName) && !cepLayerRateName.equalsIgnoreCase(layerProtocol)
                    ? cepLayerRateName
                    : nepAttributes.get("EFFECTIVERATE");
        }

        // Set order, not list order, decides the qualifier order, and duplicates are dropped.
        if (cepLayerRateName.contains(",")) {
            Set<String> cepLayerRateSet = Sets.newHashSet(Arrays.asList(cepLayerRateName.split(",")));
            cepLayerRateSet.stream().forEach(cepLayerRate -> {
                cepSupportedLayerProtocolList.add(signalTypeDsrProperties.get(cepLayerRate));
            });
        } else {
            cepSupportedLayerProtocolList.add(signalTypeDsrProperties.get(cepLayerRateName));
        }
    }


    /**
     * Prepare ODU Qualifier specific operations
     *
     * @param cepLayerRateName     cepLayerRate Name
     * @param layerProtocol        layer protocol
     * @param cepSupportedLayerProtocolList list of supported cep layerprotocols
     * @param nepAttributes        nep attributes
     * @param signalTypeOduPropMap case-insensitive ODU signal type mapping
     */
    private void prepareODUQualifier(String cepLayerRateName, String layerProtocol,
            List<String> cepSupportedLayerProtocolList, final Map<String, String> nepAttributes,  Map<String, String> signalTypeOduPropMap) {
        // For a model containing PSD, keeps only the CEP rates found in the mode's ODU mapping,
        // ignoring case and keeping CEP order: CEP rates "ODU2,ODU4,ODU0" with the mapping
        // "odu4,ODU2" leave "ODU2,ODU4". A missing mapping, missing CEP rates or no overlap adds
        // nothing, and the caller then drops the NEP.
        if (nepAttributes.get("model").contains("PSD")) {
            String psdCepLayerRate = psdModeBasedODUMapping.get(nepAttributes.get("PSDMODE"));
            String tempCepLayerRateName = "";
            StringBuilder str = new StringBuilder();
            if (!org.springframework.util.StringUtils.hasText(psdCepLayerRate)) {
                return;
            } else if (null == cepLayerRateName || !org.springframework.util.StringUtils.hasText(cepLayerRateName)) {
                return;
            } else {
                String[] layerRates = cepLayerRateName.split(",");
                String[] psdLayerRates = psdCepLayerRate.split(",");

                for (String layerRate : layerRates) {
                    for (String psdLayerRate : psdLayerRates) {
                        if (psdLayerRate.equalsIgnoreCase(layerRate)) {
                            str.append(layerRate);
                            str.append(",");
                            break;
                        }
                    }
                }

                tempCepLayerRateName = str.toString();
                if (tempCepLayerRateName.endsWith(",")) {
                    tempCepLayerRateName = tempCepLayerRateName.substring(0, tempCepLayerRateName.length() - 1);
                }

                cepLayerRateName = tempCepLayerRateName;
                if (!org.springframework.util.StringUtils.hasText(cepLayerRateName)) {
                    return;
                }
            }
        }

        // Lookups use the case-insensitive copy, and the HashSet drops repeated rates and decides
        // their order.
        if (cepLayerRateName.contains(",")) {
            Set<String> cepLayerRateSet = new HashSet<String>(Arrays.asList(cepLayerRateName.split(",")));

            cepLayerRateSet.stream().forEach(cepLayerRate -> cepSupportedLayerProtocolList.add(signalTypeOduPropMap.get(cepLayerRate)));

        } else {
            cepSupportedLayerProtocolList.add(signalTypeOduPropMap.get(cepLayerRateName));
        }
    }
}
