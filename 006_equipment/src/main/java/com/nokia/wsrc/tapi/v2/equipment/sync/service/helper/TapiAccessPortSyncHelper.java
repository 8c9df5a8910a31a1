package com.nokia.wsrc.tapi.v2.equipment.sync.service.helper;

import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.equipment.dao.TapiEquipmentDao;
import com.nokia.wsrc.tapi.v2.equipment.sync.util.TapiEquipmentSyncUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * This bean exists only when tapiVersion is Tapi251 or is not set at all.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiAccessPortSyncHelper {

    private static final Logger log = LoggerFactory.getLogger(TapiAccessPortSyncHelper.class);

    @Autowired
    private TapiEquipmentDao tapiEquipmentDao;

    @Autowired
    private TapiEquipmentSyncUtil tapiEquipmentSyncUtil;

    @Autowired
    private Environment env;


    /**
     * Performs sync activities of Access Port.
     * @param neUuid Uuid of ne.
     *
     */
    public void performAccessPortSync(final String neUuid){

        if (log.isInfoEnabled()) {
            log.info("started syncing access-port");
        }

        try {
            // Maps each access-port identifier to a one-entry map. The key holds '#'-joined parts,
            // and the value is the stored UUID, or null for a port not yet in the USER DB.
            final Map<String, Map<String, String>> accessPortDetailsMap = tapiEquipmentDao.getAllAccessPortDetails(neUuid);
            if (accessPortDetailsMap != null) {
                prepareAndPersistAccessPortInventory(accessPortDetailsMap);
                // Stale entries are removed only on a full sync, where neUuid is null or "". A
                // per-NE result lists only that NE's ports, so it cannot serve as the full list of
                // valid identifiers.
                if(StringUtils.isEmpty(neUuid)) {
                    List<String> validAccessPortIdentifierList = accessPortDetailsMap.keySet().stream().collect(Collectors.toList());
                    tapiEquipmentSyncUtil.removeStaleEntries(validAccessPortIdentifierList, ElementTypeEnum.ACCESS_PORT,null);
                }
            } else {
                if (log.isInfoEnabled()) {
                    log.info("No Access port present in the NFMT DB");
                }
            }
            if (log.isInfoEnabled()) {
                log.info("Access port sync has been completed successfully");
            }
        } catch (Exception e) {
            // Only the exception text is logged, and the thrown TapiSyncException does not chain
            // the cause.
            log.error("Error occurred on T-API Access port sync : {}", e.toString());
            throw new TapiSyncException("\r\n ERROR: Unable to sync T-API access-port. ");
        }

    }
    
	/* This methods checks and persists new inventory which are been added in the NFM-T DB
    * IF we get a brand new ACCESS PORT object which is not present in the USER DB, initially we generate a UUID for it
    * and add it to the List of objects/inventory
    * which will be persisted/comitted if there is new inventory after looping thru the entire set of objects
    *	IF we get uuid for the object for e.g NE:8422039:2-2-2-27, it means, that object is present in the USER DB
    * we fetch the details of that object in the DB and compare what is being sent from the NFM-T DB
    * we look for difference in the EQUIPMENT for each port EQUIPMENTUUID:PORTFDN, if they differ,
    * we have the TapiAccessPortUuidFdnMapper Object which contains the updated details of the object,
    * we add it to the List which will be comitted after the loop, for now we keep adding all updated object into
    * the list which will comitted after the loop.
    */
    private void prepareAndPersistAccessPortInventory(Map<String, Map<String, String>> accessPortDetailsMap) {

        if (log.isTraceEnabled()) {
            log.trace("prepare and persist {} Inventory....", ElementTypeEnum.ACCESS_PORT);
        }
        // Inserts are flushed every batchSize rows, taken from nrct.sync.batchSize with a default
        // of 5000. Updates use a fixed 2000 instead.
        final int batchSize = env.getProperty("nrct.sync.batchSize", Integer.class, 5000);

        // A list serves as a flag because the lambda below can only capture effectively final
        // locals. It never holds more than one element.
        final List<Boolean> isAnyNewInventoryAvailable = new ArrayList<>();
        List<Object> accessPortInventoryList = new ArrayList();
        List<Object> updateAccessPortInventoryList = new ArrayList<>();
        HashMap<String, String> accessPortCache = tapiEquipmentDao.prepareAccessPortCache();
        accessPortDetailsMap.forEach((identifier, uuidAndParentRefMap) -> {
            // Only the first entry of the inner map is read. An empty inner map throws
            // NoSuchElementException, which surfaces as a TapiSyncException.
            Map.Entry<String, String> entry = uuidAndParentRefMap.entrySet().iterator().next();
            // The parts are 0 parent UUID, 1 equipment ref, 2 UUID identifier and 3 a ref compared
            // with part 1. For example, "p#e1#u#e0" gives parent p and equipment e1. New ports
            // need at least 3 parts; the update check may read part 3.
            String[] parentUuids = entry.getKey().split("#");
            // A null UUID means the port is new, so a fresh UUID is generated and the row is
            // queued for insert.
            if (entry.getValue() == null) {
                if (isAnyNewInventoryAvailable.isEmpty()) {
                    isAnyNewInventoryAvailable.add(true);
                }

                TapiAccessPortUuidFdnMapper accessPortMapper = new TapiAccessPortUuidFdnMapper();
                accessPortMapper.setIdentifier(identifier);
                accessPortMapper.setUuid(String.valueOf(Uuid.generateUuid()));
                accessPortMapper.setInsertedBy(InsertedByEnum.SYNC.name());
                accessPortMapper.setParentUuid(parentUuids[0]);
                accessPortMapper.setEquipmentRef(parentUuids[1]);
                accessPortMapper.setUuidIdentifier(parentUuids[2]);
                accessPortInventoryList.add(accessPortMapper);
                // Each time exactly batchSize rows accumulate they are persisted and the list is
                // cleared. Any remainder is persisted after the loop.
                if (accessPortInventoryList.size() == batchSize) {
                    tapiEquipmentDao.persistEquipmentObjects(accessPortInventoryList, ElementTypeEnum.ACCESS_PORT);
                    accessPortInventoryList.clear();
                }
            } else if ((!accessPortCache.isEmpty() || !parentUuids[1].equals(parentUuids[3]))
                    && (accessPortCache.containsKey(identifier) || !parentUuids[1].equals(parentUuids[3]))) {
                if (log.isDebugEnabled()) {
                    log.debug("Updating Access Port object for identifier:{}", identifier);
                }

                TapiAccessPortUuidFdnMapper accessPortMapper = new TapiAccessPortUuidFdnMapper();
                accessPortMapper.setIdentifier(identifier);
                accessPortMapper.setUuid(entry.getValue());
                accessPortMapper.setInsertedBy(InsertedByEnum.SYNC.name());
                accessPortMapper.setParentUuid(parentUuids[0]);
                accessPortMapper.setEquipmentRef(parentUuids[1]);
                accessPortMapper.setUuidIdentifier(parentUuids[2]);
                updateAccessPortInventoryList.add(accessPortMapper);
                if (updateAccessPortInventoryList.size() == 2000) {
                    tapiEquipmentDao.updateEquipmentObjects(updateAccessPortInventoryList, ElementTypeEnum.ACCESS_PORT);
                    updateAccessPortInventoryList.clear();
                }
            }
        });
        // Leftover updates are flushed before the early return below, so updates are written even
        // when no new port was found.
        if (!updateAccessPortInventoryList.isEmpty()) {
            tapiEquipmentDao.updateEquipmentObjects(updateAccessPortInventoryList, ElementTypeEnum.ACCESS_PORT);
            updateAccessPortInventoryList.clear();
        }
        // An empty flag means nothing was ever queued for insert, so there is nothing to persist.
        if (isAnyNewInventoryAvailable.isEmpty()) {
            if (log.isInfoEnabled()) {
                log.info("No new {} is found in the DB", ElementTypeEnum.ACCESS_PORT);
            }
            return;
        } else if (!accessPortInventoryList.isEmpty()) {
            tapiEquipmentDao.persistEquipmentObjects(accessPortInventoryList, ElementTypeEnum.ACCESS_PORT);
        }
        if (log.isInfoEnabled()) {
            log.info("Successfully persisted all new {}.", ElementTypeEnum.ACCESS_PORT);
        }
    }
}
