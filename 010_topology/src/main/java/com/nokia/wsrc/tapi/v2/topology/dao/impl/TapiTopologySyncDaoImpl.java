/*
 * Loads T-API topology rows (links, nodes) from the database into maps keyed by FDN, and inserts,
 * updates or deletes the link, node and node-edge-point mapper records. getAllLinkDetails first
 * collects DSR pool-port links, then runs the inner-link query and one or two outer-link queries,
 * all feeding one shared map through linkRowMapper. linkRowMapper merges rows that repeat an FDN
 * and filters outer links through checkIfValidConnection against the managed-port cache.
 * persistTopologyObjects works in its own stateless session and transaction, while the delete,
 * update and lookup methods use the current session of the class-level transaction. getElementType
 * maps the element type enum to the mapper entity class those lookups and deletes use.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiFdnTablesEnum;
import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNodeEdgePointModel;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNodeModel;
import com.nokia.wsrc.tapi.v2.topology.dao.TapiTopologySyncDao;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologySyncQueries;

import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Root;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.StatelessSession;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Class-level transaction demarcation is what binds a session to the thread, which getSession's
 * getCurrentSession call relies on.
 */
@Transactional
@Repository
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiTopologySyncDaoImpl implements TapiTopologySyncDao {

    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Autowired(required = true)
    private SessionFactory sessionFactory;

    @Autowired
    private TapiTopologyContextUtils tapiTopologyContextUtils;

    /**
     * No where clause, so prepareLinkCache reads every row of the link mapper table.
     */
    private static String LINK_CACHE_QUERY = " select FDN, ATPID, ZTPID, A1TPID, Z1TPID, layerrate, INSERTEDBY, uuididentifier from tapi_link_uuid_fdn_mapper ";

    private static final Logger logger = LoggerFactory.getLogger(TapiTopologySyncDaoImpl.class);

    /**
     * Only works inside the Spring transaction opened for each public method; outside one,
     * getCurrentSession has no session to return.
     */
    private Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    static Map<String, Map<String, String>> result = null;
    public static Map<String, Map<String, String>> otsigList100Gb = new HashMap<>();

    /**
     * Returns inner and outer links keyed by FDN, or null when none were found. As a side effect
     * it adds to dsrPoolPortLc the FDNs of DSR pool-port links whose stored ATPID/ZTPID did not
     * match their pool ports; matching ones are removed from the DSR map by linkRowMapper.
     */
    @Override
    public Map<String, TapiLinkUuidFdnMapper> getAllLinkDetails(String neid, Map<String, Map<String, String>> eneCache, ExecutorService linkSyncExec, List<String> dsrPoolPortLc) {

        Map<String, TapiLinkUuidFdnMapper> dsrLinkDetails = new HashMap<>();

        // A fresh single-thread executor is made per call and shut down in the finally block, so
        // no thread outlives this method.
        ExecutorService dsrLinkListexecutorService = Executors.newSingleThreadScheduledExecutor((r -> new Thread(r, "TapiDSRLinkSyncThread")));
        // mapRow fills dsrLinkDetails as a side effect and returns null; the list that query
        // builds is discarded.
        CompletableFuture<Void> dsrLinkContextFuture = CompletableFuture.runAsync(() ->
                namedParameterJdbcTemplate.query(TapiTopologySyncQueries.getDsrVirtualPortinkQuery(), new HashMap(), new RowMapper() {
                    @Override
                    public Object mapRow(ResultSet resultSet, int i) throws SQLException {
                        TapiLinkUuidFdnMapper tapiLinkUuidFdnMapper = new TapiLinkUuidFdnMapper();
                        tapiLinkUuidFdnMapper.setAtpid(resultSet.getString("srctpid"));
                        tapiLinkUuidFdnMapper.setZtpid(resultSet.getString("sinktpid"));
                        tapiLinkUuidFdnMapper.setFdn(resultSet.getString("fdn"));

                        dsrLinkDetails.put(resultSet.getString("fdn"), tapiLinkUuidFdnMapper);
                        return null;
                    }
                }), dsrLinkListexecutorService);
        try {
            // Blocking here ensures the DSR map is complete before the link row mappers below
            // consult it.
            dsrLinkContextFuture.get();
        } catch (Exception e) {
            logger.info("Error fetching dsr link having poolport");
            // Any failure of the DSR query aborts the whole link fetch, after the executor is shut
            // down by the finally block.
            throw new RuntimeException(e);
        } finally {
            logger.info("Shutting down TapiDSRLinkSyncThread");
            dsrLinkListexecutorService.shutdown();
        }

        String innerLinkQuery = TapiTopologySyncQueries.getInnerLinkSyncQuery();
        Map<String, String> params = new HashMap<>();
        params.put("neid", neid);
        Map<String, TapiLinkUuidFdnMapper> tapiLinkDetails = new HashMap<>(1000);
        // Inner links pass isOuterLink false, so they skip the managed-port check and are kept
        // unless their FDN repeats.
        namedParameterJdbcTemplate.query(innerLinkQuery, params, linkRowMapper(tapiLinkDetails, eneCache, false, dsrLinkDetails));

        // With an NE id, one per-NE outer-link query runs on this thread; without one, all outer
        // links are loaded through the supplied executor.
        if (StringUtils.hasText(neid)) {
            namedParameterJdbcTemplate.query(TapiTopologySyncQueries.getOuterLinkSyncPerNeQuery(), params, linkRowMapper(tapiLinkDetails, eneCache, true, dsrLinkDetails));
        } else {
            GetAllOuterlinkQuery(linkSyncExec, eneCache,tapiLinkDetails, dsrLinkDetails);
        }
        // An empty result yields null rather than an empty map, and in that case dsrPoolPortLc is
        // left unchanged.
        if (!tapiLinkDetails.isEmpty()) {
            dsrPoolPortLc.addAll(dsrLinkDetails.keySet());
            return tapiLinkDetails;
        }
        return null;
    }

    /**
     * Runs the LC query and then the NC query for all outer links, both writing into the same
     * tapiLinkDetails map. thenApplyAsync starts the NC query only after the LC query completes,
     * so the two never write the HashMap at the same time, and an FDN already found by LC is
     * handled as a duplicate by the NC rows.
     */
    private void GetAllOuterlinkQuery(ExecutorService linkSyncExec, Map<String, Map<String, String>> eneCache,Map<String, TapiLinkUuidFdnMapper> tapiLinkDetails, Map<String, TapiLinkUuidFdnMapper> dsrLinkDetail) {
        // Retrieve all outer links
        CompletableFuture<Map<String, TapiLinkUuidFdnMapper>> getAllLcInfoForAllOuterLinks = CompletableFuture.supplyAsync(() -> {
            // No parameter map is passed, so this query takes no named parameters.
            namedParameterJdbcTemplate.query(TapiTopologySyncQueries.getLcInfoForouterLinkSyncQuery(), linkRowMapper(tapiLinkDetails, eneCache, true,dsrLinkDetail));
            return tapiLinkDetails;
        }, linkSyncExec);

        CompletableFuture<Map<String, TapiLinkUuidFdnMapper>> getAllNcInfoForAllOuterLinks = getAllLcInfoForAllOuterLinks.thenApplyAsync(lcResult -> {
            namedParameterJdbcTemplate.query(TapiTopologySyncQueries.getNcInfoForouterLinkSyncQuery(), linkRowMapper(tapiLinkDetails, eneCache, true,dsrLinkDetail));
            return tapiLinkDetails;
        }, linkSyncExec);

        // Wait for all threads to finish execution
        try
        {
            // Failures surface as TapiSyncException with a fixed message; the cause is only
            // logged. If the LC step fails, the chained NC future fails too, but this first get
            // throws before it is reached.
            getAllLcInfoForAllOuterLinks.get();
        } catch (Exception e) {
            logger.error("Error: Exception occurred in sync while fetching Lc connetion Info for all Outer links in T-API link sync  : {} ", e);
            throw new TapiSyncException("\r\n ERROR: Unable to sync T-API Link. ");
        }
        try
        {
            getAllNcInfoForAllOuterLinks.get();
        } catch (Exception e) {
            logger.error("Error: Exception occurred in sync while fetching Nc connetion Info for all Outer links in T-API link sync  : {} ", e);
            throw new TapiSyncException("\r\n ERROR: Unable to sync T-API Link. ");
        }
    }

    /**
     * Builds a row mapper that adds each row's link to the shared map and returns that map for
     * every row; callers rely only on the side effect.
     */
    private RowMapper<Map<String, TapiLinkUuidFdnMapper>> linkRowMapper(Map<String, TapiLinkUuidFdnMapper> tapiLinkDetails, Map<String, Map<String, String>> eneCache, boolean isOuterLink,Map<String, TapiLinkUuidFdnMapper> dsrLinkMap) {
        return new RowMapper<Map<String, TapiLinkUuidFdnMapper>>() {
            @Override
            public Map<String, TapiLinkUuidFdnMapper> mapRow(ResultSet rs, int rowNum) throws SQLException {

                TapiLinkUuidFdnMapper linkDetailsBuilder = new TapiLinkUuidFdnMapper();

                // Defaults to true, so inner links and outer links where neither end has NNE type
                // "2" are kept without checking.
                boolean isValidConnection = true;

                //Check for duplicates using FDN; a link seen again only gets its additional TPIDs updated
                if (tapiLinkDetails.containsKey(rs.getString("FDN"))) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Duplicate entry found for the FDN:{}. Updating the additional TPIDs for the same link.", rs.getString("FDN"));
                    }

                    // The stored link is mutated in place; the fresh object made above is dropped.
                    linkDetailsBuilder = tapiLinkDetails.get(rs.getString("FDN"));

                    // Example: the first row for an FDN has SRCTPID 10 and a later row has 11, so
                    // Atpid stays 10 and A1tpid becomes 11; a third distinct value would overwrite
                    // A1tpid. Equal values leave A1tpid untouched.
                    if (rs.getString("SRCTPID") != null && null != linkDetailsBuilder  && null != linkDetailsBuilder.getAtpid() && !linkDetailsBuilder.getAtpid().equals(rs.getString("SRCTPID"))) {
                        linkDetailsBuilder.setA1tpid(rs.getString("SRCTPID"));
                    }

                    if (rs.getString("SINKTPID") != null && null != linkDetailsBuilder  && null != linkDetailsBuilder.getZtpid() && !linkDetailsBuilder.getZtpid().equals(rs.getString("SINKTPID"))) {
                        linkDetailsBuilder.setZ1tpid(rs.getString("SINKTPID"));
                    }

                } else {
                    // When the source end has NNE type "2", SRCTPID is the end looked up in the
                    // cache and SINKTPID the other end; the sink case swaps them. If both ends are
                    // type "2", only the source-end check runs.
                    if (isOuterLink) {
                        //validating the links against eneCache to avoid links between non managed sites
                        if ("2".equals(rs.getString("SRC_NNETYPE"))) {
                            isValidConnection = checkIfValidConnection(eneCache, rs.getString("SINKTPID"), rs.getString("SRCTPID"), rs.getString("layerrate"));
                        } else if ("2".equals(rs.getString("SINK_NNETYPE"))) {
                            isValidConnection = checkIfValidConnection(eneCache, rs.getString("SRCTPID"), rs.getString("SINKTPID"), rs.getString("layerrate"));
                        }
                    }
                    if (isValidConnection) {
                        logger.debug("Valid connection persisting link identifier :{}", rs.getString("identifier"));
                        linkDetailsBuilder.setUuid(rs.getString("uuid"));
                        linkDetailsBuilder.setIdentifier(rs.getString("identifier"));
                        linkDetailsBuilder.setLayerrate(rs.getString("layerrate"));

                        linkDetailsBuilder.setAtpid(rs.getString("SRCTPID"));

                        linkDetailsBuilder.setZtpid(rs.getString("SINKTPID"));

                        linkDetailsBuilder.setUuidIdentifier(rs.getString("INVARIANTCONNID"));

                        linkDetailsBuilder.setFdn(rs.getString("FDN"));

                        // For DSR links the row's SRCTPID/SINKTPID are replaced by the pool-port
                        // TPs loaded first in getAllLinkDetails.
                        if(dsrLinkMap != null && dsrLinkMap.containsKey(rs.getString("FDN"))){
                            TapiLinkUuidFdnMapper dsrLinkUuidMapper = dsrLinkMap.get(rs.getString("FDN"));
                            linkDetailsBuilder.setAtpid(dsrLinkUuidMapper.getAtpid()); // For DSR links the pool ports are used as atp/ztp
                            linkDetailsBuilder.setZtpid(dsrLinkUuidMapper.getZtpid());
                            // Compares against the row's ATPID/ZTPID columns; when both match, the
                            // FDN is dropped from the DSR map so it is not reported back through
                            // dsrPoolPortLc.
                            if(dsrLinkUuidMapper.getAtpid().equals(rs.getString("ATPID")) && dsrLinkUuidMapper.getZtpid().equals(rs.getString("ZTPID"))){
                                dsrLinkMap.remove(rs.getString("FDN")); // stored pool ports already match
                            }
                        }

                        // Rejected links are never stored, so a later row with the same FDN is
                        // evaluated again as a new link instead of being merged.
                        tapiLinkDetails.put(rs.getString("FDN"), linkDetailsBuilder);
                    } else {
                        logger.debug("Invalid link connection connection id :{},srcnnetype :{},sinknnetype:{}", rs.getString("identifier"), rs.getString("SRC_NNETYPE"), rs.getString("SINK_NNETYPE"));

                    }
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("Link FDN:{} and Link object:{}", rs.getString("FDN"), linkDetailsBuilder);
                }
                return tapiLinkDetails;
            }
        };
    }

    /**
     * This method is used to validate the outerlinks so that links that are created between managed and unmanaged NE's or ports are not created in Link model.
     *
     * @param eneCache managed ports keyed by TP id
     * @param otherEnd TP id of the other end of the link
     * @param currentEnd TP id of the end to look up in the cache
     * @param layerRate layer rate of the link
     * @return true if the link is to be kept
     */
    protected boolean checkIfValidConnection(Map<String, Map<String, String>> eneCache, String otherEnd, String currentEnd, String layerRate) {
        // A null or empty cache accepts every link, so filtering only happens when managed ports
        // were supplied.
        if (eneCache != null && !eneCache.isEmpty()) {
            Map<String, String> managedPtp = eneCache.get(currentEnd);
            // The looked-up end is not a managed port, so the link is rejected.
            if (managedPtp == null) {
                return false;
            }

            // A link is kept only if no key of the port's map equals the other end and every key
            // shares a layer with the link. An empty inner map therefore accepts the link.
            for (Map.Entry<String, String> lSet : managedPtp.entrySet()) {
                if (lSet.getKey().equals(otherEnd)) {
                    return false;
                }

                // Keys hold comma-separated layers. Example: key "OTU4,ODU4" with layerRate "ODU4"
                // gives count 1 and passes; key "OMS" gives count 0 and rejects. The check is a
                // substring match, so key "ODU" also matches "ODU4".
                String[] lLayer = lSet.getKey().split(",");
                int count = 0;
                for (String layer : lLayer) {
                    if (layerRate.contains(layer))
                        count++;
                }
                // Links with layer rate DSR, in any case, pass this layer test regardless of the
                // keys.
                if (count == 0 && !layerRate.equalsIgnoreCase("DSR")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Pre-sizes the map from the table's row count to limit rehashing while every row is read. FDN
     * is only the key; UUID and identifier are not set on the cached objects, and a repeated FDN
     * keeps the last row read.
     */
    @Override
    public HashMap<String, TapiLinkUuidFdnMapper> prepareLinkCache() {
        HashMap<String, TapiLinkUuidFdnMapper> linkCache = new HashMap<>(getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_LINK_UUID_FDN_MAPPER.name()));

        return (HashMap<String, TapiLinkUuidFdnMapper>) namedParameterJdbcTemplate.query(LINK_CACHE_QUERY, (ResultSetExtractor<Object>) rs -> {
            while (rs.next()) {
                TapiLinkUuidFdnMapper linkObj = new TapiLinkUuidFdnMapper();
                linkObj.setAtpid(rs.getString("ATPID"));
                linkObj.setZtpid(rs.getString("ZTPID"));
                linkObj.setA1tpid(rs.getString("A1TPID"));
                linkObj.setZ1tpid(rs.getString("Z1TPID"));
                linkObj.setUuidIdentifier(rs.getString("uuididentifier"));
                linkObj.setLayerrate(rs.getString("layerrate"));
                linkObj.setInsertedby(rs.getString("INSERTEDBY"));
                linkCache.put(rs.getString("FDN"), linkObj);
            }
            return linkCache;
        });
    }

    /**
     * The table name is concatenated into the SQL, so callers pass enum constant names.
     * count(uuid) counts only rows whose uuid is non-null.
     */
    private int getRecordCountOfFdnTable(String table) {
        String query = " select count(uuid) from " + table;
        Integer result = namedParameterJdbcTemplate.getJdbcOperations().queryForObject(query, Integer.class);
        // A null count becomes 0, which is still a valid HashMap capacity.
        if (result != null)
            return result;
        return 0;
    }

    /**
     * The caller supplies the SQL; it must take a :neid parameter and return the columns read
     * below. Rows rejected by validateSubNodeName are skipped.
     */
    @Override
    public Map<String, TapiNodeModel> getAllNodeDetails(String neid, String query) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("neid", neid);
        Map<String, TapiNodeModel> tapiNodeDetails = new HashMap<String, TapiNodeModel>(1000);
        namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {

            @Override
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

                if (tapiTopologyContextUtils.validateSubNodeName(rs.getString("displayname").toUpperCase(), rs.getString("model"))) {
                    TapiNodeModel tapiNodeModel = new TapiNodeModel();
                    tapiNodeModel.setFdn(rs.getString("FDN"));
                    // Tested via getString because getLong returns 0 for SQL NULL; a null equipid
                    // leaves the model's value unset.
                    if (rs.getString("equipid") != null) {
                        tapiNodeModel.setEquipid(rs.getLong("equipid"));
                    }
                    tapiNodeModel.setNeid(rs.getLong("NEID"));
                    tapiNodeModel.setInsertedBy(rs.getString("INSERTEDBY"));
                    tapiNodeModel.setUuid(rs.getString("uuid"));
                    tapiNodeModel.setDisplayName(rs.getString("displayname"));
                    tapiNodeModel.setDoesNodeNeedsMigration(rs.getBoolean("doesNodeNeedsMigration"));
                    tapiNodeModel.setUuidIdentifier(rs.getString("uuididentifier"));
                    prepareTpSlotnfo(tapiNodeModel);
                    // An existing node (non-null UUID) not already flagged is flagged for
                    // migration when the slot info computed from its FDN differs, ignoring case,
                    // from the stored tpslotinfo column.
                    if (tapiNodeModel.getUuid() != null && !tapiNodeModel.doesNodeNeedsMigration() && !tapiNodeModel.getTpSlotInfo().equalsIgnoreCase(rs.getString("tpslotinfo")))
                        tapiNodeModel.setDoesNodeNeedsMigration(Boolean.TRUE);
                    tapiNodeDetails.put(tapiNodeModel.getFdn(), tapiNodeModel);
                }
                return tapiNodeDetails;
            }

            // Derives slot info from the FDN's dash-separated parts. Examples: display name
            // containing SHELF with FDN "A-B-C-D" gives "D"; other non-photonic nodes give "C/D"
            // for "A-B-C-D" and, via the split limit of 4, "D/E" for "A-B-C-D-E"; PHOTONIC gives
            // "photonic".
            private void prepareTpSlotnfo(TapiNodeModel tapiNodeModel) {
                String[] fdnArray = tapiNodeModel.getFdn().split("-");
                if (tapiNodeModel.getDisplayName().contains("SHELF")) {
                    tapiNodeModel.setTpSlotInfo(fdnArray[fdnArray.length - 1]);
                } else if (!tapiNodeModel.getDisplayName().equalsIgnoreCase("PHOTONIC")) {
                    if (fdnArray.length > 4) {
                        String[] lFdnArray = tapiNodeModel.getFdn().split("-", 4);
                        tapiNodeModel.setTpSlotInfo(lFdnArray[3].replace("-", "/"));
                    } else {
                        tapiNodeModel.setTpSlotInfo(fdnArray[2].concat("/").concat(fdnArray[3]));
                    }
                } else {
                    tapiNodeModel.setTpSlotInfo("PHOTONIC".toLowerCase());
                }
            }
        });

        return tapiNodeDetails;
    }

    /**
     * All records of one call are written in one stateless-session transaction: either all commit
     * or, on the first failure, all are rolled back and a TapiSyncException is thrown. The
     * stateless session works outside the current Hibernate session, so nothing is cached or
     * cascaded.
     */
    @Override
    public void persistTopologyObjects(List<Object> recordsToBePersisted, ElementTypeEnum elementType, Map<String, TapiNodeEdgePointModel> availableNepModelList, Map<String, Boolean> availableNepList, Map<String, String> yCableTp) {
        StatelessSession stateLessSession = sessionFactory.openStatelessSession();
        Transaction tx = stateLessSession.beginTransaction();
        try {
            for (Object record : recordsToBePersisted) {
                switch (elementType) {
                    case LINK:
                        stateLessSession.insert((TapiLinkUuidFdnMapper) record);
                        break;
                    case NODE:
                        TapiNodeModel tapiNodeModel = (TapiNodeModel) record;
                        // A node flagged for migration already has a row, so it is updated;
                        // otherwise a new row is inserted.
                        if (tapiNodeModel.doesNodeNeedsMigration()) {
                            TapiNodeUuidFdnMapper nodeMapper = new TapiNodeUuidFdnMapper(tapiNodeModel.getFdn(), tapiNodeModel.getUuid(), tapiNodeModel.getInsertedBy(), tapiNodeModel.getEquipid(), tapiNodeModel.getNeid(), tapiNodeModel.getTpSlotInfo(), tapiNodeModel.getUuidIdentifier());
                            stateLessSession.update(nodeMapper);
                        } else {
                            TapiNodeUuidFdnMapper nodeMapper = new TapiNodeUuidFdnMapper(tapiNodeModel.getFdn(), tapiNodeModel.getUuid(), tapiNodeModel.getInsertedBy(), tapiNodeModel.getEquipid(), tapiNodeModel.getNeid(), tapiNodeModel.getTpSlotInfo(), tapiNodeModel.getUuidIdentifier());
                            stateLessSession.insert(nodeMapper);
                        }
                        break;
                    case NODE_EDGE_POINT:
                        TapiNodeEdgePointUuidFdnMapper lTapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper) record;
                        // NEP records arrive as mapper entities; the model looked up by FDN tells
                        // whether the NEP already exists.
                        TapiNodeEdgePointModel lTapiNodeEdgePointModel = availableNepModelList.get(lTapiNodeEdgePointUuidFdnMapper.getFdn());

                        // OMS NEPs on Y-cable TPs are not persisted
                        if (lTapiNodeEdgePointUuidFdnMapper != null && !yCableTp.isEmpty() && "OMS".equalsIgnoreCase(lTapiNodeEdgePointUuidFdnMapper.getLayerrate())
                                && yCableTp.containsKey(lTapiNodeEdgePointUuidFdnMapper.getIdentifier())) {
                            // Marking false tells the caller this NEP was skipped; break leaves
                            // the switch, not the loop.
                            availableNepList.put(lTapiNodeEdgePointUuidFdnMapper.getFdn(), false);
                            break;
                        }

                        // An existing NEP is written only when both layer rates are non-blank and
                        // differ; the model's UUID is copied first so the update targets the
                        // existing row. Same layer rate means nothing is written.
                        if (lTapiNodeEdgePointModel != null) {
                            if (StringUtils.hasText(lTapiNodeEdgePointUuidFdnMapper.getLayerrate()) && StringUtils.hasText(lTapiNodeEdgePointModel.getLayerrate())
                                    && !lTapiNodeEdgePointUuidFdnMapper.getLayerrate().equals(lTapiNodeEdgePointModel.getLayerrate())) {
                                lTapiNodeEdgePointUuidFdnMapper.setUuid(lTapiNodeEdgePointModel.getUuid());
                                stateLessSession.update(lTapiNodeEdgePointUuidFdnMapper);
                                availableNepList.put(lTapiNodeEdgePointUuidFdnMapper.getFdn(), true);
                            }
                        } else {
                            if (logger.isDebugEnabled())
                                logger.debug("New NEP to be peristed  : {} ", lTapiNodeEdgePointUuidFdnMapper);
                            stateLessSession.insert(lTapiNodeEdgePointUuidFdnMapper);
                        }
                        break;
                    // Any other element type is ignored and its records are not written.
                    default:
                }
            }
            tx.commit();
        } catch (Exception e) {
            // Rollback is attempted only while the transaction is still active, so a failed commit
            // that already ended it is not rolled back twice.
            if (tx.isActive()) {
                tx.rollback();
            }
            logger.error("ERROR occured on persisting T-API topology Objects {} during sync: ", elementType.name(), e);
            throw new TapiSyncException(e.getMessage());
        } finally {
            // The stateless session is closed on both success and failure.
            stateLessSession.close();
        }
    }

    /**
     * Loads every entity of the given type whose filterName attribute is in records, then deletes
     * them one by one in the current session. The deletes reach the database when the surrounding
     * transaction flushes; the first failure stops the loop and is rethrown as SQLException.
     */
    @Override
    public void removeBulkStaleTapiObjects(List<String> records, ElementTypeEnum elementTypeEnum, String filterName) throws SQLException {
        Session session = getSession();
        List<?> resultList = null;
        // Null for enum values other than LINK, NODE and NODE_EDGE_POINT.
        Class<?> elementType = getElementType(elementTypeEnum);

        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        resultList = session.createQuery(criteriaQuery.where(root.get(filterName).in(records))).getResultList();

        for (Object tapiObj : resultList) {
            try {
                session.delete(tapiObj);
            } catch (Exception e) {
                logger.error("deletion of record with fdn : {} of elementType {} failed", tapiObj, elementTypeEnum);
                throw new SQLException("Error occurred on deletion : " + e.getMessage());
            }
        }
        if (logger.isDebugEnabled())
            logger.debug("deletion of fdn : {} of elementType {} succeeded.", records, elementTypeEnum);
    }

    /**
     * Returns identifiers or FDNs in four cases: with a filter, LINK runs native SQL by NE id and
     * other types match FDNs with LIKE; without one, NODE and NEP return every FDN and any other
     * type returns every identifier.
     */
    @Override
    public List<String> getListOfIdentifiers(ElementTypeEnum elementTypeEnum, String filterValue) {
        Session session = getSession();
        List<String> result = new ArrayList<>();
        Class<?> elementType = getElementType(elementTypeEnum);

        CriteriaBuilder criteriaBuilder = getSession().getCriteriaBuilder();
        String query = "";
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        if (filterValue != null) {
            if (ElementTypeEnum.LINK.equals(elementTypeEnum)) {
                // Finds identifiers of links whose NC connection has the NE's WDM node handle as
                // source or sink.
                query = "select distinct tl.identifier from ason_ne n join NCCOMPONENT nc on  n.wdmnodehandle  in (nc.sinkneid,nc.srcneid) join TAPI_LINK_UUID_FDN_MAPPER tl on tl.identifier = nc.connectionid where n.neid = :neId";

                Map<String, Object> params = new HashMap<>();
                params.put("neId", filterValue);
                result = namedParameterJdbcTemplate.queryForList(query, params, String.class);
            } else {
                // filterValue is used as the LIKE pattern itself, so any wildcards come from the
                // caller. "FDN".toLowerCase() yields the entity attribute name "fdn".
                criteriaQuery = criteriaQuery.select(root.get("FDN".toLowerCase())).where(criteriaBuilder.like(root.get("fdn"), filterValue));
                result = session.createQuery(criteriaQuery).getResultList();
            }
        } else {
            if (ElementTypeEnum.NODE_EDGE_POINT.equals(elementTypeEnum) || ElementTypeEnum.NODE.equals(elementTypeEnum)) {
                criteriaQuery = criteriaQuery.select(root.get("FDN".toLowerCase()));
                result = session.createQuery(criteriaQuery).getResultList();
            } else {
                criteriaQuery = criteriaQuery.select(root.get("identifier"));
                result = session.createQuery(criteriaQuery).getResultList();
            }
        }

        return result;
    }

    /**
     * Returns the mapper entity class for LINK, NODE and NODE_EDGE_POINT, and null for any other
     * value.
     */
    private Class<?> getElementType(ElementTypeEnum elementTypeEnum) {
        Class<?> elementType = null;
        switch (elementTypeEnum) {
            case LINK:
                elementType = TapiLinkUuidFdnMapper.class;
                break;
            case NODE:
                elementType = TapiNodeUuidFdnMapper.class;
                break;
            case NODE_EDGE_POINT:
                elementType = TapiNodeEdgePointUuidFdnMapper.class;
                break;
            default:
                break;
        }
        return elementType;
    }

    /**
     * Attaches each record to the current session as updated; the SQL is issued when the
     * surrounding transaction flushes.
     */
    @Override
    public void updateTopologyObjects(List<Object> recordsToBeUpdated, ElementTypeEnum elementType) {
        for (Object record : recordsToBeUpdated) {
            switch (elementType) {
                case LINK:
                    getSession().update((TapiLinkUuidFdnMapper) record);
                    break;
                case NODE:
                    getSession().update((TapiNodeUuidFdnMapper) record);
                    break;
                case NODE_EDGE_POINT:
                    getSession().update((TapiNodeEdgePointUuidFdnMapper) record);
                    break;
                default:
            }
        }
    }

    @Override
    public void deleteTapiStaleRecordsList(List<String> fdnList) {

        // A null or empty list skips the statement, so no empty IN list is sent to the database.
        if (fdnList != null && !fdnList.isEmpty()) {
            Map<String, List<String>> params = new HashMap<>();
            params.put("fdnList", fdnList);
            // The template expands the list into one placeholder per FDN in the IN clause. Only
            // the NEP mapper table is touched.
            namedParameterJdbcTemplate.update("delete from tapi_node_edge_point_uuid_fdn_mapper where fdn in (:fdnList)", params);
        } else {
            logger.debug("No stale records present for NEP");
        }

    }

    /**
     * Copies identifier into uuididentifier only for NEP rows that have none; rows with a value
     * keep it, so repeated calls are harmless.
     */
    @Override
    public void updateNepUuidIdentifier() {
        String query = "update tapi_node_edge_point_uuid_fdn_mapper set uuididentifier = identifier where uuididentifier is null";
        Map<String, Object> params = new HashMap<>();
        // The map is empty because the statement has no named placeholders.
        namedParameterJdbcTemplate.update(query, params);
    }
}
