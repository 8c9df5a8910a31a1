/*
 * Reads TAPI fault-management active conditions from the database and writes new ones through
 * Hibernate. The full list and single-uuid lookups both run the same retrieval query through the
 * shared row mapper, binding uuid to null or to the given value. Each lookup goes through the
 * resource registry's cache: the full list keeps one shared cache entry, and the single lookup
 * always writes to the cache but reads from it only when the bypass flag is off. Inserts go
 * through a stateless session in one transaction. deriveObjectType maps an alarm's source code and
 * alarm type to a TAPI object-type name and is called by the sync DAO's row mapper.
 */
package com.nokia.wsrc.tapi.v2.fm.dao.impl;

import com.nokia.wsrc.tapi.v2.common.service.TapiQueryResourceRegistryService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiActiveConditionMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.fm.dao.FaultManagementDao;
import com.nokia.wsrc.tapi.v2.fm.dao.querybuilders.TapiFaultManagementRetrievalQueries;
import com.nokia.wsrc.tapi.v2.fm.dao.rowmapper.TapiFmCommonRowMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.connectivity.Identities.TapiConnectivityObjectType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.equipment.identities.TapiEquipmentObjectType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmContextFaultManagementContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmContextFaultManagementContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveCondition;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveConditionWrapper;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.hibernate.SessionFactory;
import org.hibernate.StatelessSession;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * The DAO layer facilitating database services for FaultManagement service requests.
 */
@Repository
@Transactional
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class FaultManagementDaoImpl implements FaultManagementDao {

    private static final Logger log = LoggerFactory.getLogger(FaultManagementDaoImpl.class);

    /**
     * Seed for the registry key of the full active-condition list; no uuid is mixed in, so every
     * caller of getActiveConditionList shares one cache entry and one registration.
     */
    private static final String KEY_FAULTMANAGEMENT_CONTEXT_DETAILS = "resource_key_faultmanagement_context_details";

    /** Queries used to fetch ActiveCondition */
    @Autowired
    private TapiFaultManagementRetrievalQueries faultManagementRetrievalQueries;
    /** Jdbc Template */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    @Resource
    @Qualifier("fmDetectorCategoryMapping")
    private Map<String, String> fmDetectorCategoryMap;

    /**
     * Supplies the row mapper used by both lookups, so a row maps to the same active-condition
     * shape whichever method reads it.
     */
    @Autowired
    private TapiFmCommonRowMapper tapiFmCommonRowMapper;

    /**
     * Used only by persistActiveConditionObjects to open stateless sessions.
     */
    @Autowired(required = true)
    private SessionFactory sessionFactory;

    @Autowired
    private TapiQueryResourceRegistryService resourceRegistry;

    /**
     * Matches the 8-4-4-4-12 hex layout, for example 123e4567-e89b-12d3-a456-426614174000;
     * Pattern.matches needs the whole string to fit, so surrounding spaces fail.
     */
    private static String pattern = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";
    /**
     * Defaults to true, so unless the property is set to false the single-uuid lookup skips the
     * cache read and always queries the database.
     */
    @Value("${nrct.tapi.cache.individual.byPass:true}")
    private boolean isBypassCache;
    /**
     * {@inheritDoc}
     */
    @Override
    public TapiFmContextFaultManagementContextWrapper getActiveConditionList() {
        TapiFmContextFaultManagementContextWrapper tapiFmContextFaultManagementContextWrapper = new TapiFmContextFaultManagementContextWrapper();
        List<TapiFmFaultmanagementcontextActiveCondition> activeConditionList = null;
        String query = faultManagementRetrievalQueries.getFaultManagementRetrievalQuery();
        HashMap<String, String> params = new HashMap<>();
        // A null uuid here is what separates the full-list call from getActiveConditionListByUuid,
        // which runs the same query with a real uuid.
        params.put("uuid", null);
        boolean lResourceRegistered = false;
        try {
            String lResourceKey = resourceRegistry.getRegistrationKey(KEY_FAULTMANAGEMENT_CONTEXT_DETAILS, TapiObjectDepthEnumType.DEPTH_DEFAULT, null);
            TapiFmContextFaultManagementContext tapiFmContextFaultManagementContext = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiFmContextFaultManagementContext.class);
            if (tapiFmContextFaultManagementContext != null) {
                log.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.", Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiFmContextFaultManagementContext", lResourceKey);
                tapiFmContextFaultManagementContextWrapper.setTapiFmfaultManagementContext(tapiFmContextFaultManagementContext);
            } else {
                // The returned flag decides who owns the registration: only a thread that
                // registered publishes the result and unregisters in the finally block.
                lResourceRegistered = resourceRegistry.register(lResourceKey);
                if (lResourceRegistered && resourceRegistry.shouldWaitForResult()) {
                    resourceRegistry.waitForResult(TapiFmContextFaultManagementContext.class);
                }
                activeConditionList = namedParameterJdbcTemplate.query(query, params,
                        tapiFmCommonRowMapper.getTapiFmFaultmanagementcontextActiveConditionRowMapper());
                tapiFmContextFaultManagementContext = new TapiFmContextFaultManagementContext();
                tapiFmContextFaultManagementContext.setActiveCondition(activeConditionList);
                tapiFmContextFaultManagementContextWrapper.setTapiFmfaultManagementContext(tapiFmContextFaultManagementContext);
                // Publishing hands the freshly built context to the registry so it can be cached
                // and returned to any threads waiting on this key.
                if (lResourceRegistered) {
                    resourceRegistry.setResultAndNotifyAll(tapiFmContextFaultManagementContext);
                }
            }
        } catch (EmptyResultDataAccessException e) {
            // Logged and swallowed: the wrapper is returned without a context set.
            log.error("Error while retrieving ActiveCondition Details from DB{}", e);
        } catch (Exception e) {
            log.error("Exception occurred while fetching ActiveCondition details:{}", e);
            // Any other failure is rethrown as TapiSyncException carrying only the original
            // message.
            throw new TapiSyncException(e.getMessage());
        } finally {
            // Runs on success and failure alike, so a registration taken at step 149 is released
            // even when the query throws.
            if (lResourceRegistered) {
                resourceRegistry.unregister();
            }
        }
        return tapiFmContextFaultManagementContextWrapper;
    }

    /**
     * To fetch the ActiveCondition details for the given uuid.
     * 
     * @param uuid
     * @return wrapper holding the ActiveCondition
     */
    @Override
    public TapiFmFaultmanagementcontextActiveConditionWrapper getActiveConditionListByUuid(String uuid) throws InvalidUuidException {

        // The format check comes before any query or cache work, so a malformed uuid is rejected
        // without touching the database.
        if (!Pattern.matches(pattern, uuid)) {
            log.error("Invalid Uuid Structure: {} ", uuid);
            throw new InvalidUuidException("Invalid Uuid Structure " + uuid);
        }
        TapiFmFaultmanagementcontextActiveConditionWrapper tapiFmContextFaultManagementContextActiveConditionWrapper = new TapiFmFaultmanagementcontextActiveConditionWrapper();
        String query = faultManagementRetrievalQueries.getFaultManagementRetrievalQuery();
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        List<TapiFmFaultmanagementcontextActiveCondition> activeConditionList = new ArrayList<>();
        TapiFmFaultmanagementcontextActiveCondition activeCondition = null;
        try {
            String lResourceKey = resourceRegistry.getRegistrationKey(uuid, TapiObjectDepthEnumType.DEPTH_DEFAULT, null);
            // The cache key is built from the uuid itself, so each active condition has its own
            // entry.
            if (!isBypassCache) {
                activeCondition = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiFmFaultmanagementcontextActiveCondition.class);
            }
            if (activeCondition != null) {
                log.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.", Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiFmFaultmanagementcontextActiveCondition", lResourceKey);
                tapiFmContextFaultManagementContextActiveConditionWrapper.setActiveCondition(activeCondition);
                return tapiFmContextFaultManagementContextActiveConditionWrapper;
            } else {
                activeConditionList = namedParameterJdbcTemplate.query(query, params, tapiFmCommonRowMapper.getTapiFmFaultmanagementcontextActiveConditionRowMapper());
                // No row, or a null first row, means the uuid is unknown; the InvalidUuidException
                // is not caught below and reaches the caller.
                if (activeConditionList.isEmpty() || activeConditionList.get(0) == null) {
                    log.error("Invalid Uuid : {} ", uuid);
                    throw new InvalidUuidException("Invalid uuid : " + uuid);
                }
                // Only the first row is used if the query returns several.
                activeCondition = activeConditionList.get(0);
                if (activeCondition != null) {
                    // The result is cached even when reads are bypassed, so turning the bypass off
                    // later can serve these entries.
                    resourceRegistry.getTapiCacheService().put(lResourceKey, activeCondition);
                }
            }
        } catch (EmptyResultDataAccessException e) {
            log.error("Error while retrieving ActiveCondition Details from DB{}", e);
        }
        // Reached after an EmptyResultDataAccessException as well, in which case activeCondition
        // is still null and the wrapper goes back empty.
        if (activeCondition != null) {
            tapiFmContextFaultManagementContextActiveConditionWrapper.setActiveCondition(activeCondition);
        }
        return tapiFmContextFaultManagementContextActiveConditionWrapper;
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public void persistActiveConditionObjects(List<TapiActiveConditionMapper> activeConditionList) {
        // A stateless session inserts straight to the database without a first-level cache, and
        // one commit at the end covers the whole list; an empty list commits nothing.
        StatelessSession stateLessSession = sessionFactory.openStatelessSession();
        Transaction tx = stateLessSession.beginTransaction();
        try {
            for (TapiActiveConditionMapper actCond : activeConditionList) {
                stateLessSession.insert(actCond);
            }
            tx.commit();
        } catch (Exception e) {
            log.error("Exception occurred while persisting active condition objects:{}", e);
            // Any insert or commit failure is rethrown as TapiSyncException, and the finally block
            // still closes the session.
            throw new TapiSyncException(e.getMessage());
        } finally {
            // Close session
            stateLessSession.close();
        }
    }

    /**
     * To derive the object type to which the active condition belongs to
     * 
     * @param sourceType
     * @param alarmType
     */
    public String deriveObjectType(String sourceType, String alarmType) {
        log.debug("Deriving object type based on sourceType:{}, alarmType:{}", sourceType, alarmType);
        // A null for either argument returns null. For EALARMS, matched case-insensitively,
        // sourceType "1" gives device, "2" equipment, and "3" to "5" connection end point; any
        // other code leaves the switch and returns null. For CORR_ALARM, any non-null sourceType
        // gives connection.
        if (sourceType != null && alarmType != null) {
            if ("EALARMS".equalsIgnoreCase(alarmType)) {
                switch (sourceType) {
                case "1":
                    return TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_DEVICE.getName();
                case "2":
                    return TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_EQUIPMENT.getName();
                case "3":
                case "4":
                case "5":
                    return TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT.getName();
                }
            } else if ("CORR_ALARM".equalsIgnoreCase(alarmType)) {
                return TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_CONNECTION.getName();
            }
        }
        return null;
    }

}
