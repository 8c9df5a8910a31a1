/*
 * Reconciles host equipment or equipment-holder rows with their UUID mapping tables, either for
 * one NE or as a full sync. performEquipmentSync loads the detail map from TapiEquipmentDao and
 * hands it to prepareAndPersistEquipmentInventory. On a full sync it then passes every identifier
 * seen to removeStaleEntries. The persist step checks each row against two caches from the dao to
 * decide between insert, update and skip, and prepareMapper turns each row into the entity type
 * that matches the element type. Any failure is rethrown as a TapiSyncException.
 */
package com.nokia.wsrc.tapi.v2.equipment.sync.service.helper;

import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiEquipmentHolderUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiEquipmentUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.equipment.dao.TapiEquipmentDao;
import com.nokia.wsrc.tapi.v2.equipment.sync.util.TapiEquipmentSyncUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Syncs equipment and equipment holders from the host tables into their UUID tables, the same
 * way TapiDeviceSyncHelper and TapiAccessPortSyncHelper do for devices and access ports.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiEquipmentSyncHelper {

    private static final Logger log = LoggerFactory.getLogger(TapiEquipmentSyncHelper.class);

    @Autowired
    private TapiEquipmentDao tapiEquipmentDao;

    @Autowired
    private TapiEquipmentSyncUtil tapiEquipmentSyncUtil;

    /**
     * Supplies nrct.sync.batchSize, which sets the size of insert batches.
     */
    @Autowired
    private Environment env;

    /**
     * Performs sync activities of equipment (EQUIPMENT) or equipment holders (EQUIPMENT_HOLDER).
     * @param elementType EQUIPMENT or EQUIPMENT_HOLDER.
     * @param neId NE id, or null for a full sync.
     */
    public void performEquipmentSync(ElementTypeEnum elementType, String neId) {

        if (log.isInfoEnabled()) {
            log.info("started syncing {}", elementType);
        }
        try {
            // Keyed by the host equipment id; the inner map holds the stored uuid (null for a new
            // object), parent_uuid, name, uuididentifier and, for equipment, ne_id.
            final Map<String, Map<String, String>> equipmentDetailsMap = tapiEquipmentDao.getAllEquipmentDetails(elementType, neId);
            // A null map is only logged. An empty map still runs the persist step and, on a full
            // sync, stale removal with an empty identifier list.
            if (equipmentDetailsMap != null) {
                prepareAndPersistEquipmentInventory(equipmentDetailsMap, elementType);
                // As for access ports, stale rows are removed only on a full sync.
                if (StringUtils.isEmpty(neId)) {
                    // The keys are copied into a new list holding every identifier seen in this
                    // run. StringUtils.isEmpty treats both a null and an empty neId as a full
                    // sync.
                    tapiEquipmentSyncUtil.removeStaleEntries(new ArrayList<>(equipmentDetailsMap.keySet()), elementType, null);
                }
            } else if (log.isInfoEnabled()) {
                log.info("No {} present in the NFMT DB", elementType);
            }
            if (log.isInfoEnabled()) {
                log.info("{} sync has been completed successfully", elementType);
            }
        } catch (Exception e) {
            log.error("Error occurred on T-API {} sync : {}", elementType, e.toString());
            // The new exception carries no cause, so the original error survives only in the log
            // line above.
            throw new TapiSyncException("\r\n ERROR: Unable to sync T-API "
                    + (elementType == ElementTypeEnum.EQUIPMENT ? "equipment" : "equipment-holder") + ". ");
        }
    }

    /**
     * New objects get a generated UUID and are inserted in batches of nrct.sync.batchSize; stored
     * objects whose parent, name or uuid identifier changed are updated in batches of 2000.
     */
    private void prepareAndPersistEquipmentInventory(Map<String, Map<String, String>> equipmentDetailsMap,
            ElementTypeEnum elementType) {

        // The value defaults to 5000 when the property is absent. With zero or less the list size
        // never matches it, so all new rows are inserted in one call after the loop.
        final int batchSize = env.getProperty("nrct.sync.batchSize", Integer.class, 5000);
        final boolean isEquipment = elementType == ElementTypeEnum.EQUIPMENT;
        List<Object> inventoryList = new ArrayList<>();
        List<Object> updateInventoryList = new ArrayList<>();
        // The cache is keyed by identifier, and its value is passed as insertedBy when an update
        // is built.
        HashMap<String, String> cache = isEquipment ? tapiEquipmentDao.prepareEquipmentCache()
                : tapiEquipmentDao.prepareEquipmentHolderCache();
        // It holds one key per stored row, built as identifier#parent_uuid#name#uuididentifier,
        // and only the presence of a key is checked.
        HashMap<String, Boolean> fullCache = isEquipment ? tapiEquipmentDao.prepareEquipmentFullCache()
                : tapiEquipmentDao.prepareEquipmentHolderFullCache();

        for (Map.Entry<String, Map<String, String>> entry : equipmentDetailsMap.entrySet()) {
            String identifier = entry.getKey();
            Map<String, String> details = entry.getValue();
            String uuid = details.get("uuid");
            // A null uuid marks a row with no mapping yet, so it gets a newly generated uuid and
            // is tagged as inserted by SYNC.
            if (uuid == null) {
                inventoryList.add(prepareMapper(identifier, String.valueOf(Uuid.generateUuid()), details,
                        InsertedByEnum.SYNC.name(), isEquipment));
                if (inventoryList.size() == batchSize) {
                    tapiEquipmentDao.persistEquipmentObjects(inventoryList, elementType);
                    inventoryList.clear();
                }
            } else if (cache.containsKey(identifier) && !fullCache.containsKey(identifier + "#" + details.get("parent_uuid")
                    + "#" + details.get("name") + "#" + details.get("uuididentifier"))) {
                // An update is built only when the identifier is cached and its composite key is
                // missing. For example, stored E1#P1#card#X and an incoming name card2 give
                // E1#P1#card2#X, which misses. ne_id is not part of the key, and rows that have a
                // uuid but no cache entry are skipped.
                if (log.isDebugEnabled()) {
                    log.debug("Updating {} record for identifier:{}", elementType, identifier);
                }
                updateInventoryList.add(prepareMapper(identifier, uuid, details, cache.get(identifier), isEquipment));
                // Updates are flushed every 2000 rows, regardless of nrct.sync.batchSize.
                if (updateInventoryList.size() == 2000) {
                    tapiEquipmentDao.updateEquipmentObjects(updateInventoryList, elementType);
                    updateInventoryList.clear();
                }
            }
        }
        // Leftover updates are written before leftover inserts.
        if (!updateInventoryList.isEmpty()) {
            tapiEquipmentDao.updateEquipmentObjects(updateInventoryList, elementType);
        }
        if (!inventoryList.isEmpty()) {
            tapiEquipmentDao.persistEquipmentObjects(inventoryList, elementType);
        }
        if (log.isInfoEnabled()) {
            log.info("Successfully persisted all new {} objects", elementType);
        }
    }

    /**
     * Keys missing from details become null fields on the mapper.
     */
    private Object prepareMapper(String identifier, String uuid, Map<String, String> details, String insertedBy,
            boolean isEquipment) {
        if (isEquipment) {
            TapiEquipmentUuidFdnMapper equipmentMapper = new TapiEquipmentUuidFdnMapper();
            equipmentMapper.setIdentifier(identifier);
            equipmentMapper.setUuid(uuid);
            equipmentMapper.setParentUuid(details.get("parent_uuid"));
            equipmentMapper.setEquipName(details.get("name"));
            // Only the equipment mapper records ne_id and a tapi-ref; the holder mapper gets
            // neither.
            equipmentMapper.setNeId(details.get("ne_id"));
            equipmentMapper.setUuidIdentifier(details.get("uuididentifier"));
            equipmentMapper.setInsertedBy(insertedBy);
            // For example, parent uuid D1 and uuid E1 give a path ending device=D1/equipment=E1,
            // so the parent uuid fills the device position.
            equipmentMapper.setTapiRef("tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device="
                    + equipmentMapper.getParentUuid() + "/equipment=" + uuid);
            return equipmentMapper;
        }
        TapiEquipmentHolderUuidFdnMapper holderMapper = new TapiEquipmentHolderUuidFdnMapper();
        holderMapper.setIdentifier(identifier);
        holderMapper.setUuid(uuid);
        holderMapper.setParentUuid(details.get("parent_uuid"));
        holderMapper.setEquipName(details.get("name"));
        holderMapper.setUuidIdentifier(details.get("uuididentifier"));
        holderMapper.setInsertedBy(insertedBy);
        return holderMapper;
    }
}
