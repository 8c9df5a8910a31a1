/*
 * Synchronizes stored active-condition records with the active condition details that the sync DAO
 * reports, either for one network element or, when neId is null, for all of them. performAlarmSync
 * is the entry point. It reads the details and builds a mapper record for each condition that has
 * no uuid yet and whose probable cause has a mapping. It persists these records in batches and
 * then passes the identifiers it saw, together with the cache prepared for the same neId, to
 * removeStaleEntries. For a network element sync it also collects the stored wrappers for those
 * identifiers so they can be sent as raise notifications.
 */
package com.nokia.wsrc.tapi.v2.fm.service.helper;

import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDaoImpl;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiActiveConditionMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.fm.dao.FaultManagementDao;
import com.nokia.wsrc.tapi.v2.fm.dao.TapiFaultManagementSyncDao;
import com.nokia.wsrc.tapi.v2.fm.service.FaultManagementRetrievalService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveConditionWrapper;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * This class provides utility methods to sync the active condition and active
 * alarm objects
 * 
 * @category TapiAlarmSyncHelper
 *
 */
@Component
@ConditionalOnProperty(name="tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiAlarmSyncHelper {

	private static final Logger logger = LoggerFactory.getLogger(TapiAlarmSyncHelper.class);

	@Autowired
	private TapiFaultManagementSyncDao fmSyncDao;

	@Autowired
	private FaultManagementDao fmDao;

	@Autowired
	private Environment env;

	@Autowired
	private TapiUuidFdnMapperDaoImpl tapiUuidFdnMapperDaoImpl;

	@Resource
	@Qualifier("probableCauseMappingProperties")
	private Map<String, String> probableCauseMap;

	@Autowired
	private FaultManagementRetrievalService faultManagementRetrievalService;

	/**
	 * This Method helps to perform active condition sync. It retrieves all active
	 * condition objects from DB and persists the active condition objects in DB.
	 * 
	 * @param neId
	 * @return
	 */
	public Map<String, List<TapiFmFaultmanagementcontextActiveConditionWrapper>> performAlarmSync(String neId) {
		Map<String, List<TapiFmFaultmanagementcontextActiveConditionWrapper>> objListForNotif = new HashMap<>();
		// A null or blank id both mean no notification list is built, so a full sync always
		// returns an empty map.
		boolean isNeSync = neId != null && !neId.isBlank();
		Map<String, Map<String, String>> activeConditionMap = fmSyncDao.getAllActiveConditionDetails(neId);
		List<String> alarmIdList = new ArrayList<>();
		if (activeConditionMap != null) {
			// When the DAO returns null, alarmIdList stays empty, yet removeStaleEntries below
			// still runs with that empty list.
			alarmIdList = prepareAndPersistActiveCondition(activeConditionMap, neId);
		}
		fmSyncDao.removeStaleEntries(alarmIdList, fmSyncDao.prepareActiveConditionCache(neId));

		if (isNeSync) {
			Set<String> raiseAlarmSet = new HashSet<>(alarmIdList);
			List<TapiFmFaultmanagementcontextActiveConditionWrapper> activeAlarmList = new ArrayList<>();
			// The lookup covers every identifier seen in this sync, not only newly persisted ones,
			// and the set drops duplicate identifiers.
			List<TapiActiveConditionMapper> activeConditionList = (List<TapiActiveConditionMapper>) tapiUuidFdnMapperDaoImpl
					.fetchTapiRecords(raiseAlarmSet, ElementTypeEnum.ACTIVE_CONDITION);
			if (activeConditionList != null) {
				for (TapiActiveConditionMapper actCond : activeConditionList) {
					TapiFmFaultmanagementcontextActiveConditionWrapper activeCondition = faultManagementRetrievalService
							.getFaultManagementContextByUuid(actCond.getUuid());
					if (activeCondition != null) {
						activeAlarmList.add(activeCondition);
					}
				}
			}
			// The "raiseAlarms" key is added only when at least one wrapper was found, so callers
			// get an empty map otherwise.
			if (!activeAlarmList.isEmpty()) {
				objListForNotif.put("raiseAlarms", activeAlarmList);
			}
		}
		return objListForNotif;
	}

	/**
	 * Prepare and persist active condition objects in DB
	 * 
	 * @param activeConditionMap
	 * @param neId
	 */
	private List<String> prepareAndPersistActiveCondition(Map<String, Map<String, String>> activeConditionMap,
			String neId) {
		boolean isSyncOnAppStartup = neId == null;
		logger.info("Prepare and persist active condition. Sync on app startup:{}", isSyncOnAppStartup);
		// The batch size comes from nrct.sync.batchSize and defaults to 5000.
		int batchSize = env.getProperty("nrct.sync.batchSize", Integer.class, 5000);
		List<TapiActiveConditionMapper> activeConditionList = new LinkedList<>();
		List<String> alarmIdList = new ArrayList<>();
		for (Map.Entry<String, Map<String, String>> map : activeConditionMap.entrySet()) {
			Map<String, String> activeCondition = map.getValue();
			// Every identifier is recorded here, including conditions that already have a uuid or
			// are skipped below, so all of them count as present for the stale-entry removal.
			alarmIdList.add(activeCondition.get("identifier"));
			if (activeCondition.get("uuid") == null) {
				activeConditionList.add(prepareActiveConditionObjects(activeCondition));
				// Skipped conditions come back as null, and removing them at once keeps the size
				// equal to the number of real records. For example, with a batch size of 5000,
				// 4999 records plus a null still leave a size of 4999 and no flush.
				activeConditionList.removeIf(Objects::isNull);
				// The list is flushed when it reaches exactly batchSize and is then cleared for
				// reuse.
				if (activeConditionList.size() == batchSize) {
					fmDao.persistActiveConditionObjects(activeConditionList);
					activeConditionList.clear();
				}
			}
		}
		// This persists the remainder. For example, 12000 new records with the default size are
		// written as 5000, 5000 and 2000.
		if (!activeConditionList.isEmpty()) {
			fmDao.persistActiveConditionObjects(activeConditionList);
		}
		logger.info("Persisted active condition objects");
		return alarmIdList;
	}

	/**
	 * Prepare active condition objects
	 * 
	 * @param activeConditionMap
	 * @return
	 */
	private TapiActiveConditionMapper prepareActiveConditionObjects(Map<String, String> activeConditionMap) {
		TapiActiveConditionMapper activeCondition;
		try {
			// A record is built only if the PROBCAUSE value maps to an entry, and that mapped
			// value becomes the alrIdentity.
			if (probableCauseMap != null && probableCauseMap.get(activeConditionMap.get("PROBCAUSE")) != null) {
				activeCondition = new TapiActiveConditionMapper();
				activeCondition.setUuid(String.valueOf(Uuid.generateUuid()));
				// A null or non-numeric identifier makes Long.valueOf throw. The catch then
				// returns null, so the condition is not persisted, but its identifier still stays
				// in alarmIdList.
				activeCondition.setIdentifier(Long.valueOf(activeConditionMap.get("identifier")));
				activeCondition.setTargetObjectType(activeConditionMap.get("sourceType"));
				activeCondition.setAlrIdentity(probableCauseMap.get(activeConditionMap.get("PROBCAUSE")));
				activeCondition.setInsertedBy(InsertedByEnum.SYNC.name());
				logger.info("Prepared active condition object. UUID:{}, Target object type:{}",
						activeCondition.getUuid(), activeCondition.getTargetObjectType());
			} else {
				return null;
			}
		} catch (Exception e) {
			logger.error("Exception occurred:", e);
			return null;
		}
		return activeCondition;
	}
}
