/*
 * Syncs the stored detected-condition table for TAPI fault management against current alarms.
 * getAllActiveConditionDetails loads one network element's conditions into a map keyed by
 * identifier, and converts each row's source code to an object type with
 * FaultManagementDaoImpl.deriveObjectType. prepareActiveConditionCache lists the identifiers
 * currently stored. The caller passes that list and the current alarm ids to removeStaleEntries,
 * which deletes the stored identifiers that no longer have an alarm.
 */
package com.nokia.wsrc.tapi.v2.fm.dao.impl;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiFdnTablesEnum;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.fm.dao.TapiFaultManagementSyncDao;
import com.nokia.wsrc.tapi.v2.fm.dao.querybuilders.TapiFmActiveConditionSyncQueries;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implements TAPI Fault Management Sync DAO interface using various database query utilities
 */
@Repository
@Transactional
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiFaultManagementSyncDaoImpl implements TapiFaultManagementSyncDao {

    /**
     * core jdbc template
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * TAPI common util
     */
    @Autowired
    private TapiCommonUtil tapiCommonUtil;

    /**
     * The concrete class is injected rather than the interface because deriveObjectType is
     * declared only on the implementation.
     */
    @Autowired
    private FaultManagementDaoImpl tapiFaultManagementDaoImpl;

    /**
     * Logger to log messages via appropriate appender
     */
    private static final Logger logger = LoggerFactory.getLogger(TapiFaultManagementSyncDaoImpl.class);

    @Override
    public Map<String, Map<String, String>> getAllActiveConditionDetails(String neId) {
        // Pre-sized from the detected-condition table's record count to limit rehashing while the
        // row mapper fills it.
        Map<String, Map<String, String>> tapiActiveConditions = new HashMap<>(
                tapiCommonUtil.getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_FM_DETECTED_CONDITION.name()));
        try {
            String getAllActiveConditions = TapiFmActiveConditionSyncQueries.getActiveConditionDetailsQuery();
            Map<String, String> params = new HashMap<>();
            params.put("NEID", neId);
            // The row mapper fills tapiActiveConditions itself, so the list the query returns is
            // discarded. A failure part-way is raised to the caller instead of returning partial rows.
            namedParameterJdbcTemplate.query(getAllActiveConditions, params, activeConditionsRowMapper(tapiActiveConditions));
        } catch (Exception e) {
            logger.error("Exception occurred while fetching FM details:{}", e);
            throw new IllegalStateException("Failed to fetch active condition details", e);
        }
        logger.info("Active Condition objects prepared:{}", tapiActiveConditions.size());
        return tapiActiveConditions;
    }

    /**
     * Every row adds an entry to the same caller-owned map and returns that map, so the list the
     * query builds holds one reference to it per row.
     */
    private RowMapper<Map<String, Map<String, String>>> activeConditionsRowMapper(Map<String, Map<String, String>> tapiActiveConditions) {
        return new RowMapper<Map<String, Map<String, String>>>() {
            /**
             * @param rs
             * @param rowNum
             * @throws SQLException
             * @return active conditions keyed by identifier.
             */
            @Override
            public Map<String, Map<String, String>> mapRow(ResultSet rs, int rowNum) throws SQLException {
                Map<String, String> activeConditionMap = new HashMap<>();
                activeConditionMap.put("uuid", rs.getString("uuid"));
                activeConditionMap.put("identifier", rs.getString("identifier"));
                // The stored sourceType is the derived object-type name, not the raw column, and
                // is null when deriveObjectType finds no match.
                activeConditionMap.put("sourceType",
                        tapiFaultManagementDaoImpl.deriveObjectType(rs.getString("sourceType"), rs.getString("alarmtype")));
                activeConditionMap.put("PROBCAUSE", rs.getString("PROBCAUSE"));
                logger.debug("Active condition map prepared:{}", activeConditionMap);
                // Keyed by identifier, so a later row with the same identifier replaces an earlier
                // one.
                tapiActiveConditions.put(rs.getString("identifier"), activeConditionMap);
                return tapiActiveConditions;
            } // end mapRow
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> prepareActiveConditionCache(String neId) {
        Map<String, String> params = new HashMap<>();
        params.put("NEID", neId);
        // With a null neId every stored identifier is returned. Otherwise only identifiers whose
        // alarm has a matching neid are kept; TO_NUMBER means neId must be numeric text, so "42"
        // keeps rows with e.neid = 42.
        String query = neId == null ? "select identifier from tapi_fm_detected_condition"
                : "select f.identifier from tapi_fm_detected_condition f join ealarms e on e.ealarmid = f.identifier where case when :NEID is null then 1 when coalesce(TO_NUMBER(:NEID),e.neid) = e.neid then 1 else 0 end=1";
        return namedParameterJdbcTemplate.queryForList(query, params, String.class);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeStaleEntries(List<String> alarmIdList, List<String> prepareActiveConditionCache) {
        int result = 0;
        // Keeps stored identifiers that are absent from the alarm list: stored [A, B, C] and
        // alarms [B] give [A, C] to delete.
        List<String> alarmObjsToBeDeleted = (List<String>) CollectionUtils.subtract(prepareActiveConditionCache, alarmIdList);
        logger.info("Deleting {} stale entries for alarms", alarmObjsToBeDeleted.size());
        // Batches of 500 bound the size of each IN list: 1200 ids run as deletes of 500, 500 and
        // 200.
        for (List<String> subList : Lists.partition(alarmObjsToBeDeleted, 500)) {
            ImmutableMap<String, List<String>> param = ImmutableMap.of("items", subList);
            if (!subList.isEmpty()) {
                try {
                    // A failing batch is logged and skipped while later batches still run, so
                    // result counts only rows deleted by successful batches.
                    result += namedParameterJdbcTemplate.update("delete from tapi_fm_detected_condition where identifier in (:items)  ", param);
                } catch (Exception e) {
                    logger.warn("Error Occurred : Skipping the deletion of stale records : {}", e);
                }
            }
        }
        logger.info("Deleted total {} : Stale records for alarm object", result);
    } // end removeStaleEntries

} // end TapiFaultManagementSyncDaoImpl
