package com.nokia.wsrc.tapi.v2.notif.service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.NepPredicateWrapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonGetCardTypes;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNotificationSubscriptionMapper;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * This bean exists only when tapiVersion is Tapi251 or the property is not set.
 */
@Component("NotificationDbTaskManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class NotificationDbTaskManager {
    private static final Logger logger = LoggerFactory.getLogger(NotificationDbTaskManager.class.getName());

    /**
     * Every query in this class runs through the template qualified as secondary.
     */
    @Autowired
    @Qualifier("secondaryNamedParameterJdbcTemplate")
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Autowired
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    @Autowired
    private TpEligiblePortPredicates tpEligiblePortPredicates;

    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;

    @Autowired
    private TapiNotificationManager notificationManager;

    /**
     * Returns the first matching invariant ID. It returns -1 when no row matches or the query
     * throws, and -1 is the only not-found signal.
     */
    public int getInvariantConnIdFromConnId(int connId) {

        logger.info("Get Invariant connection ID for connection ID:{}", connId);

        String query = TapiCommonRetrievalQueries.getInvariantConnIdFromConnId();
        Map<String, String> params = new HashMap<>();
        params.put("CONNECTIONID", String.valueOf(connId));

        List<Integer> invariantConnIds;

        try {
            invariantConnIds = namedParameterJdbcTemplate.queryForList(query, params, Integer.class);
        } catch (Exception e) {
            logger.warn("getInvariantConnIdFromConnId, couldn't find invariant for conn id : {}", connId);
            return -1;
        }
        if (invariantConnIds == null || invariantConnIds.isEmpty()) {
            return -1;
        }

        logger.debug("getInvariantConnIdFromConnId, InvariantConnId = {}", invariantConnIds.get(0));
        return (invariantConnIds.get(0));
    }

    /**
     * queryForObject throws when zero or several rows match. Both cases, and an empty name, return
     * null.
     */
    public String getConnectionNameFromConnId(String connectionId) {
        logger.info("Inside getConnectionNameFromConnId. Fetching connectionName for connection ID :{}", connectionId);
        String query = TapiCommonRetrievalQueries.getConnectionNameFromConnectionId();
        Map<String, String> params = new HashMap<>();
        params.put("CONNECTIONID", connectionId);

        String connectionName;

        try {
            connectionName = namedParameterJdbcTemplate.queryForObject(query, params, String.class);
        } catch (Exception e) {
            logger.warn("getConnectionNameFromConnectionId, couldn't find connection name for conn id : {}. Exception :{}", connectionId, e);
            return null;
        }
        if (connectionName == null || connectionName.isEmpty()) {
            return null;
        }

        logger.debug("getConnectionNameFromConnectionId, connectionName = {}", connectionName);
        return connectionName;
    }

    /**
     * count(*) always returns exactly one row, so get(0) always has a value. Database errors are
     * not caught and reach the caller.
     */
    public int getConnectivityServiceCount(int invariantConnId) {

        logger.info("Get Number of connections that match the given invariantconnId:{}", invariantConnId);

        String query = "select count(*) from Networkconnection where INVARIANTCONNID = :INVARIANTCONNID";
        Map<String, String> params = new HashMap<>();
        params.put("INVARIANTCONNID", String.valueOf(invariantConnId));

        List<Integer> validConnService = namedParameterJdbcTemplate.queryForList(query, params, Integer.class);
        logger.trace("getCountInvariantConnectivityServiceId, validConnService = {}", validConnService);
        return validConnService.get(0);
    }

    /**
     * Gets the pm monitoring data.
     *
     * @param aInCollectionType the a in collection type
     * @param aInTpMonitoring   the a in tp monitoring
     * @param connId            the conn id
     * @return pm monitoring data
     */
    public HashMap<String, String> getPmMonitoringData(String aInCollectionType,
                                                       String aInTpMonitoring, String connId) {
        logger.info("CollectionType:{},TpMonitoring:{},ConnectionId:{}",aInCollectionType,aInTpMonitoring,connId);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("collectionType", aInCollectionType);
        params.put("tpMonitoring", aInTpMonitoring);
        params.put("connectionId", connId);
        try {
            // Every row writes into the same map, so with several rows the last one wins. No rows
            // give an empty map; null means the query failed.
            final HashMap<String, String> lPmConnMap = new HashMap<>();
            namedParameterJdbcTemplate.query(
                    TapiCommonRetrievalQueries.getPmMonitoringData(),
                    params,
                    new RowMapper<Object>() {
                        @Override
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                            lPmConnMap.put("PM_ENABLE", rs.getString("PM_ENABLE"));
                            lPmConnMap.put("PM_MONITORING_PORTS", rs.getString("PM_MONITORING_PORTS"));
                            return lPmConnMap;
                        }
                    });
            return lPmConnMap;
        } catch (Exception ex) {
            logger.warn("SQL Exception when mapping UUID  : {}", ex);
            return null;
        }

    }

    /**
     * Store the tapi notification subscription context into the database
     */
    public void submitNotifSubscriptionContext(String subscriptionUuid, String writeValueAsString) {
        // Streaming subscriptions are never persisted. Save, update and delete all skip them, and
        // delete still reports success.
        if (notificationManager.isStreamService(subscriptionUuid)) {
            //For Streaming, we do not store the subscription into db
            return;
        }
        tapiUuidFdnMapperDaoImpl.saveSubscriptionContext(subscriptionUuid, writeValueAsString);
    }

    /**
     * Retrieve the contexts associated to T-API notification subscriptions from the database.
     */
    public List<SubscriptionContext> getNotifSubscriptionContexts() {
        List<TapiNotificationSubscriptionMapper> lMapperList = tapiUuidFdnMapperDaoImpl.getSubscriptionContextList();

        // Returns null, not an empty list, when no stored contexts exist.
        if ((lMapperList == null) || (lMapperList.isEmpty())) {
            logger.info("Fetching notification contexts from database ... empty database.");
            return null;
        }
        // A new mapper is built per call. Unknown properties are ignored, so stored JSON with
        // extra fields still loads.
        ObjectMapper lObjectMapper = new ObjectMapper();
        // ignore all properties that are not in POJO class
        lObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        List<SubscriptionContext> lSubscriptionContexts = new ArrayList<SubscriptionContext>();
        logger.info("Fetching notification contexts from database ...");
        for (TapiNotificationSubscriptionMapper lElement : lMapperList) {
            try {
                lSubscriptionContexts.add(lObjectMapper.readValue(lElement.getSubscriptionContent(), SubscriptionContext.class));
                if (logger.isInfoEnabled()) {
                    logger.info("uuid ({}} -- context ({})", lElement.getUuid(), lElement.getSubscriptionContent());
                }
            } catch (Exception e) {
                if (logger.isWarnEnabled()) {
                    logger.warn("For T-API notification subscription ({}), unable to parse context fetched from database ({}).",
                            lElement.getUuid(), lElement.getSubscriptionContent());
                }
            }
        }
        if (logger.isInfoEnabled()) {
            // The count logged is rows fetched, not contexts parsed.
            logger.info("Fetched {} notification context{} from database -- done", lMapperList.size(), (lMapperList.size() > 1) ? "s" : "");
        }
        return lSubscriptionContexts;
    }

    /**
     * Delete a T-API subscription from the database.
     */
    public boolean deleteNotifSubscriptionService(SubscriptionContext aInSubscriptionContext) {
        // Null and streaming contexts count as deleted. Any exception from the DAO yields false
        // instead of propagating.
        if (aInSubscriptionContext == null) {
            return true;
        }
        if (aInSubscriptionContext.isStreamService()) {
            return true;
        }
        boolean lSuccess = true;
        try {
            tapiUuidFdnMapperDaoImpl.deleteTapiSubscriptionServiceObj(aInSubscriptionContext.getSubscriptionUuid());
        } catch (SQLException e) {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to delete notification subscription ({}). ", aInSubscriptionContext.getSubscriptionUuid(), e);
            }
            lSuccess = false;
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception occurred when deleting notification subscription ({}). ", aInSubscriptionContext.getSubscriptionUuid(), e);
            }
            lSuccess = false;
        }
        return lSuccess;
    }

    /* Updates the subscription context of the context already present in the database
       and inserts the subscription with the given input parameters if given context is not present */
    public void updateORCreateNotifSubscriptionContext(String subscriptionUuid, String writeValueAsString) {
        if (notificationManager.isStreamService(subscriptionUuid)) {
            return;
        }
        tapiUuidFdnMapperDaoImpl.updateORCreateSubscriptionContext(subscriptionUuid, writeValueAsString);
    }

    public Set<HashMap<String, String>> getNodeEdgePointsforCards(Map<String, String> nodeEdgePointQueryParam, String nodeEdgePointQueryForCard, String cardName) {

        logger.info("Getting node edge point details for TPID : {}, cardName: {}", nodeEdgePointQueryParam, cardName);
        try {

            final Map<String, HashMap<String, String>> lMap = new HashMap<String, HashMap<String, String>>();


            namedParameterJdbcTemplate.query(nodeEdgePointQueryForCard, nodeEdgePointQueryParam, new RowMapper<Object>() {
                @Override
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                    HashMap<String, String> nodeEdgePointDetails = null;

                    String fdn = rs.getString("NODE_EDGE_POINT_FDN");
                    String cepLayerRateName = rs.getString("CEPLAYERRATENAME");
                    String cardMode = rs.getString("CARDMODE");
                    // The port role takes priority over the plain direction whenever it is not
                    // null.
                    String direction = (rs.getString("TPPORTROLE") != null) ? rs.getString("TPPORTROLE") : rs.getString("TPDIRECTION");
                    TapiCommonTerminationDirectionMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
                    String nepDirection = enumValueMapper.getMappedValue(TapiEntity.NODE_EDGEPOINT, direction).name();

                    // A DSR row for an already seen NEP only extends that NEP's qualifier
                    if (StringUtils.hasText(fdn) &&
                            lMap.containsKey(fdn) && "DSR".equalsIgnoreCase(rs.getString("LAYERRATENAME"))) {
                        nodeEdgePointDetails = lMap.get(fdn);
                        String nepQualifier = nodeEdgePointDetails.get("NEP_QUALIFIER");
                        // The qualifier is removed and rebuilt. With the card filter, the filtered
                        // CTP rates go in front: filtered {ODU4} and existing "OTU4" give
                        // "ODU4,OTU4". Without the filter, the DSR row's rates are appended after
                        // the existing value.
                        nodeEdgePointDetails.remove("NEP_QUALIFIER");
                        Set<String> supportedCtpRates = new HashSet<>();
                        if (cepLayerRateName != null && !cepLayerRateName.isEmpty()) {
                            // The comma-separated rates become a set, so duplicates collapse. A
                            // null or empty column leaves the set empty.
                            supportedCtpRates = new HashSet<>(Arrays.asList(cepLayerRateName.split(",")));
                        }
                        // CARDFILTER is matched with String.contains, so a card name that is only
                        // a substring of the configured value also turns filtering on.
                        if (StringUtils.hasText(cardName) && cardType.get("CARDFILTER") != null
                                && cardType.get("CARDFILTER").contains(cardName)) {
                            NepPredicateWrapper predicateData = new NepPredicateWrapper();
                            predicateData.setCardName(cardName);
                            predicateData.setSupportedLayerProtocol(supportedCtpRates);
                            predicateData.setTpName(rs.getString("TPNATIVENAME"));
                            predicateData.setCardMode(cardMode);
                            tpEligiblePortPredicates.filterRate(predicateData);

                            supportedCtpRates = predicateData.getSupportedLayerProtocol();
                            if (supportedCtpRates != null && !supportedCtpRates.isEmpty()) {
                                cepLayerRateName = String.join(",", supportedCtpRates);
                                nodeEdgePointDetails.put("NEP_QUALIFIER", cepLayerRateName + "," + nepQualifier);
                            } else {
                                nodeEdgePointDetails.put("NEP_QUALIFIER", nepQualifier);
                            }

                            if (StringUtils.hasText(cardMode)) {
                                nodeEdgePointDetails.put("CARDMODE", cardMode);
                            }
                        } else {
                            nodeEdgePointDetails.put("NEP_QUALIFIER", nepQualifier + "," + cepLayerRateName);
                        }

                    } else {
                        nodeEdgePointDetails = new HashMap<String, String>();
                        nodeEdgePointDetails.put("NODE_UUID", rs.getString("NODE_UUID"));
                        nodeEdgePointDetails.put("NODE_EDGE_POINT_UUID", rs.getString("NODE_EDGE_POINT_UUID"));
                        nodeEdgePointDetails.put("NODE_EDGE_POINT_FDN", rs.getString("NODE_EDGE_POINT_FDN"));

                        String model = null;
                        String tpId = rs.getString("tpId");
                        // Both spellings of the column are tried. A column absent from the result
                        // set yields null here rather than an exception.
                        model = isModelColumnExist(rs, tpId, "MODEL");

                        if (!StringUtils.hasText(model)) {
                            model = isModelColumnExist(rs, tpId, "model");
                        }
                        // Models containing 1830ONE are kept only for cards in the OT card list.
                        // Any other non-blank model is always kept.
                        if (StringUtils.hasText(model) && (model.contains("1830ONE") && TapiCommonGetCardTypes.getOTCardList.contains(cardName) || !model.contains("1830ONE"))) {
                            nodeEdgePointDetails.put("MODEL", model);
                        }

                        Set<String> supportedCtpRates = new HashSet<>();
                        if (cepLayerRateName != null && !cepLayerRateName.isEmpty()) {
                            supportedCtpRates = new HashSet<>(Arrays.asList(cepLayerRateName.split(",")));
                        }
                        if (StringUtils.hasText(cardName) && cardType.get("CARDFILTER") != null
                                && cardType.get("CARDFILTER").contains(cardName)) {
                            NepPredicateWrapper predicateData = new NepPredicateWrapper();
                            predicateData.setCardName(cardName);
                            predicateData.setSupportedLayerProtocol(supportedCtpRates);
                            predicateData.setTpName(rs.getString("TPNATIVENAME"));
                            predicateData.setCardMode(cardMode);
                            tpEligiblePortPredicates.filterRate(predicateData);
                            supportedCtpRates = predicateData.getSupportedLayerProtocol();

                            // Returning null here skips the lMap.put below, so the NEP is dropped
                            // when the filter leaves no rate or leaves only DSR.
                            if (supportedCtpRates == null || supportedCtpRates.isEmpty())
                                return null;
                            if (supportedCtpRates.size() == 1 && supportedCtpRates.contains("DSR"))
                                return null;
                            // The rates come from a HashSet, so their order in the joined
                            // qualifier is not fixed; "OTU4,ODU4" may come back as "ODU4,OTU4".
                            cepLayerRateName = String.join(",", supportedCtpRates);

                            if (StringUtils.hasText(cardMode)) {
                                nodeEdgePointDetails.put("CARDMODE", cardMode);
                            }
                        }

                        // For filtered cards this is the filtered, joined rate list. For other
                        // cards it is the raw column value and may be null.
                        nodeEdgePointDetails.put("NEP_QUALIFIER", cepLayerRateName);
                        nodeEdgePointDetails.put("TPNATIVENAME", rs.getString("TPNATIVENAME"));
                        nodeEdgePointDetails.put("ADMIN_STATE", rs.getString("ADMIN_STATE"));
                        nodeEdgePointDetails.put(CometUtil.IDENTIFIER, rs.getString(CometUtil.IDENTIFIER));
                        nodeEdgePointDetails.put("TPDIRECTION", nepDirection);
                        // ENCAPSULATION and TPTYPE are added only when not null, so a missing key
                        // means the column had no value.
                        if (rs.getObject("ENCAPSULATION") != null) {
                            nodeEdgePointDetails.put("ENCAPSULATION", rs.getString("ENCAPSULATION"));
                        }
                        nodeEdgePointDetails.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
                        nodeEdgePointDetails.put("tpId", tpId);
                        nodeEdgePointDetails.put("LAYERRATENAME", rs.getString("LAYERRATENAME"));
                        nodeEdgePointDetails.put("TAPI_NEP_QUALIFIER", rs.getString("TAPI_NEP_QUALIFIER"));

                        if (StringUtils.hasText(cardMode)) {
                            nodeEdgePointDetails.put("CARDMODE", cardMode);
                        }

                        if (rs.getString("TPTYPE") != null) {
                            nodeEdgePointDetails.put("TPTYPE", rs.getString("TPTYPE"));
                        }

                    }

                    // The list that query builds from these return values is thrown away; lMap is
                    // the real result. Put replaces any entry with the same FDN, so a non-DSR row
                    // that repeats an FDN overwrites what earlier rows built, including merged
                    // qualifiers.
                    return lMap.put(fdn, nodeEdgePointDetails);
                }
            });

            // An empty result gives null, not an empty set. Any exception, including one from the
            // rate filter, also gives null.
            if (lMap == null || lMap.isEmpty())
                return null;

            // Detail maps with equal contents collapse into one element of this set.
            Set<HashMap<String, String>> lNodeEdgePointList = new HashSet<>();

            for (Map.Entry<String, HashMap<String, String>> lNEPMap : lMap.entrySet()) {
                lNodeEdgePointList.add(lNEPMap.getValue());
            }

            return lNodeEdgePointList;

        } catch (Exception ex) {
            logger.warn("SQL Exception while fetching NEP Data  : {}", ex);
            return null;
        }

    }

    /**
     * Returns null when the column cannot be read, so callers can probe optional columns without
     * failing the row.
     */
    public String isModelColumnExist(ResultSet rs, String tpId, String columnName) {
        String model = null;
        try {
            model = rs.getString(columnName);
        } catch (SQLException ex) {
            logger.debug("MODEL doesnt exist : {}", tpId);
        }
        return model;
    }

    /**
     * Gets the ots connection uuid.
     *
     * @param id the id
     * @return the ots connection uuid
     */
    public Map<String, String> getOtsConnectionUuid(String id) {
        logger.info("Get OTS connection from OTS connectionID:{}", id);
        Map<String, String> params = new HashMap<String, String>();
        params.put("OTSNPRCONNID", id);
        try {
            // As with PM data, the last row wins and no match gives an empty map; null only when
            // the query throws.
            final Map<String, String> lOmsConnMap = new HashMap<String, String>();
            namedParameterJdbcTemplate.query(
                    TapiCommonRetrievalQueries.getOtsConnectionId(),
                    params,
                    new RowMapper<Object>() {
                        @Override
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                            lOmsConnMap.put("UUID", rs.getString("UUID"));
                            lOmsConnMap.put("CONNECTIONNAME", rs.getString("CONNECTIONNAME"));
                            lOmsConnMap.put("CONNECTIONID", rs.getString("CONNECTIONID"));
                            lOmsConnMap.put("FDN", rs.getString("FDN"));
                            return lOmsConnMap;
                        }
                    });
            return lOmsConnMap;
        } catch (Exception ex) {
            logger.warn("SQL Exception when mapping UUID  : {}", ex);
            return null;
        }
    }

    /**
     * Gets the ops connection uuid.
     *
     * @param id the id
     * @return the ops connection uuid
     */
    public Map<String, String> getOpsConnectionUuid(String id) {
        logger.info("Get OPS Connection for ID:{}",id);
        Map<String, String> params = new HashMap<String, String>();
        params.put("OPSCONNID", id);
        try {
            // The last row wins and no match gives an empty map; null only when the query throws.
            final Map<String, String> lOpsConnMap = new HashMap<String, String>();
            namedParameterJdbcTemplate.query(
                    TapiCommonRetrievalQueries.getOpsConnectionId(),
                    params,
                    new RowMapper<Object>() {
                        @Override
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                            lOpsConnMap.put("UUID", rs.getString("UUID"));
                            lOpsConnMap.put("CONNECTIONNAME", rs.getString("CONNECTIONNAME"));
                            lOpsConnMap.put("CONNECTIONID", rs.getString("CONNECTIONID"));
                            lOpsConnMap.put("FDN", rs.getString("FDN"));
                            return lOpsConnMap;
                        }
                    });
            return lOpsConnMap;
        } catch (Exception ex) {
            logger.warn("SQL Exception when mapping UUID  : {}", ex);
            return null;
        }
    }

    /**
     * Gets the layer rate.
     *
     * @param layerRate the layer rate
     * @return the layer rate
     */
    public String getLayerRate(String layerRate) {
        logger.info("Get layer rate name for layerrate value:{}",layerRate);
        try {
            String query = "select layerratemap.LAYERRATENAME from LAYERRATEMAP layerratemap where layerratemap.LAYERRATEVALUE=:LAYERRATE";
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("LAYERRATE", layerRate);
            // Only the first matching row is read. No row or any exception gives null.
            return namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<String>() {
                @Override
                public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                    while (rs.next()) {
                        if (logger.isTraceEnabled()) {
                            logger.trace("getLayerRate, LAYERRATENAME : {}", rs.getString("LAYERRATENAME"));
                        }
                        return rs.getString("LAYERRATENAME");
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
            return null;
        }
    }

    /**
     * Gets the layer rate for snc.
     *
     * @param layerRate the layer rate
     * @param tpid      the tpid
     * @return the layer rate for snc
     */
    public String getLayerRateForSnc(String layerRate, String tpid) {
        logger.info("Get layerrate of SNC based on layerrate:{} and TPID:{}",layerRate,tpid);
        // Both arguments must have text; otherwise null is returned without querying.
        if (StringUtils.hasText(tpid) && StringUtils.hasText(layerRate)) {
            try {
                // 'ocht' has no wildcards, so LIKE acts as an equality test here. Only that rate
                // name is resolved through TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS with the TP ID;
                // every other rate comes straight from LAYERRATEMAP.
                String query = "select case when layerratemap.LAYERRATENAME like 'ocht' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(:tpid)"
                        + " else layerratemap.LAYERRATENAME END as LAYERRATENAME from LAYERRATEMAP layerratemap where layerratemap.LAYERRATEVALUE=:LAYERRATE";
                Map<String, Object> parameters = new HashMap<String, Object>();
                parameters.put("LAYERRATE", layerRate);
                parameters.put("tpid", tpid);
                return namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<String>() {
                    @Override
                    public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                        while (rs.next()) {
                            if (logger.isTraceEnabled()) {
                                logger.trace("getLayerRate, LAYERRATENAME : {}", rs.getString("LAYERRATENAME"));
                            }
                            return rs.getString("LAYERRATENAME");
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }
        }
        return null;
    }

}
