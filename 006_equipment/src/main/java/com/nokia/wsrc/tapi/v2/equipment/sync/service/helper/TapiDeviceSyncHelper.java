/*
 * Syncs device inventory in three steps. It reads device details from the DAO, inserts devices
 * that have no UUID yet with a generated one and rewrites known devices that are also in the
 * device cache. Finally it passes the full set of fetched identifiers to removeStaleEntries.
 * Inserts are flushed in batches of configurable size and updates in batches of 2000. Any failure
 * surfaces as a TapiSyncException.
 */
package com.nokia.wsrc.tapi.v2.equipment.sync.service.helper;

import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiDeviceUuidFdnMapper;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * The bean is created only when the tapiVersion property is Tapi251 or is not set at all.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiDeviceSyncHelper {

    private static final Logger log = LoggerFactory.getLogger(TapiDeviceSyncHelper.class);

    @Autowired
    private TapiEquipmentDao tapiEquipmentDao;

    @Autowired
    private TapiEquipmentSyncUtil tapiEquipmentSyncUtil;

    @Autowired
    private Environment env;


    /**
     * Performs sync activities of Device.
     */
    public void performDeviceSync() {

        if (log.isInfoEnabled()) {
            log.info("started syncing device");
        }
        try {
            // Each key is "identifier|uuidIdentifier". The value is the device's existing UUID, or
            // null when it has none yet.
            final Map<String, String> deviceDetailsMap = tapiEquipmentDao.getAllDeviceDetails();
            // A null map skips both persisting and stale-entry removal.
            if (deviceDetailsMap != null) {
                prepareAndPersistDeviceInventory(deviceDetailsMap);
                // Keeps only the part before '|', so "dev1|u1" becomes "dev1", matching the plain
                // identifiers the cache and mappers use.
                List<String> validDeviceIdentifierList = deviceDetailsMap.keySet().stream().map(data -> data.split("\\|")[0]).collect(Collectors.toList());
                tapiEquipmentSyncUtil.removeStaleEntries(validDeviceIdentifierList, ElementTypeEnum.DEVICE,null);
            } else {
                if(log.isInfoEnabled()) {
                    log.info("No device present in the NFMT DB");
                }
            }

            if (log.isInfoEnabled()) {
                log.info("Device sync has been completed successfully");
            }
        } catch (Exception e) {
            // Only the exception's toString is logged, and the replacement exception carries no
            // cause.
            log.error("Error occurred on T-API Device sync : {}" ,  e.toString());
            throw new TapiSyncException("\r\n ERROR: Unable to sync T-API device. ");
        }

    }

    /**
    * IF we get a brand new object which is not present in the USER DB, initially we generate a UUID for it
    * and add it to the List of objects/inventory
    * which will be persisted/comitted if there is new inventory after looping thru the entire set of objects
    * IF we get uuid for the object for e.g NE:8422039:2-1-2101-11, it means, that object is present in the USER DB
    * if it is also present in the device cache, its details are collected and updated in the db in batches.
    */
    private void prepareAndPersistDeviceInventory(Map<String, String> deviceIdentifiers) {

        if (log.isTraceEnabled()) {
            log.trace("prepareAndPersistDeviceInventory....");
        }

        // The property sets only the insert batch size (default 5000); update batches are fixed at
        // 2000.
        final int batchSize = env.getProperty("nrct.sync.batchSize", Integer.class, 5000);
        // A list stands in for a flag because the lambda can't reassign a local; it holds at most
        // one element.
        List<Boolean> isAnyNewInventoryAvailable = new ArrayList<>();
        List<Object> deviceInventoryList = new ArrayList<>(2000);
        List<Object> updateDeviceInventoryList = new ArrayList<>(2000);

        // The cache is keyed by plain identifier, and its values become the insertedBy of updated
        // rows.
        HashMap<String, String> deviceCache = tapiEquipmentDao.prepareDeviceCache();
        deviceIdentifiers.forEach((k, v) -> {
            // A null value marks a device with no UUID, so it takes the insert path.
            if (v == null) {
                if (isAnyNewInventoryAvailable.isEmpty()) {
                    isAnyNewInventoryAvailable.add(true);
                }

                TapiDeviceUuidFdnMapper deviceMapper = new TapiDeviceUuidFdnMapper();
                // The split takes the identifier from index 0 and the uuidIdentifier from index 1.
                // A key without '|' throws here, and performDeviceSync turns that into a
                // TapiSyncException.
                deviceMapper.setIdentifier(k.split("\\|")[0]);
                deviceMapper.setUuid(String.valueOf(Uuid.generateUuid()));
                deviceMapper.setInsertedBy(InsertedByEnum.SYNC.name());
                deviceMapper.setUuidIdentifier(k.split("\\|")[1]);
                // tapiRef is built from the UUID, so it must be set after setUuid.
                deviceMapper.setTapiRef("tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device=" + deviceMapper.getUuid());
                deviceInventoryList.add(deviceMapper);

                // With 12000 new devices and a batch size of 5000, this flushes twice and leaves
                // 2000 for the final persist.
                if (deviceInventoryList.size() == batchSize) {
                    tapiEquipmentDao.persistEquipmentObjects(deviceInventoryList, ElementTypeEnum.DEVICE);
                    deviceInventoryList.clear();
                }

            } else if (!deviceCache.isEmpty() && deviceCache.containsKey(k.split("\\|")[0])) {
                if (log.isDebugEnabled()) {
                    log.info("Updating record for Identifier:{}. Device Object:{}", k.split("\\|")[0], v);
                }

                TapiDeviceUuidFdnMapper deviceMapper = new TapiDeviceUuidFdnMapper();
                deviceMapper.setIdentifier(k.split("\\|")[0]);
                deviceMapper.setUuid(v);
                deviceMapper.setUuidIdentifier(k.split("\\|")[1]);
                // Unlike new rows, which get SYNC, updated rows keep the insertedBy value held in
                // the cache.
                deviceMapper.setInsertedBy(deviceCache.get(k.split("\\|")[0]));
                deviceMapper.setTapiRef("tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device=" + deviceMapper.getUuid());
                updateDeviceInventoryList.add(deviceMapper);

                if (updateDeviceInventoryList.size() == 2000) {
                    tapiEquipmentDao.updateEquipmentObjects(updateDeviceInventoryList, ElementTypeEnum.DEVICE);
                    updateDeviceInventoryList.clear();
                }
            }
        });

        // Writes the last partial update batch left after the loop.
        if (!updateDeviceInventoryList.isEmpty()) {
            tapiEquipmentDao.updateEquipmentObjects(updateDeviceInventoryList, ElementTypeEnum.DEVICE);
        }

        // When the flag is set but the count was an exact multiple of the batch size, the list is
        // already empty and no further persist runs.
        if (isAnyNewInventoryAvailable.isEmpty()) {
            if (log.isInfoEnabled()) {
                log.info("No new device objects is found in the DB");
            }
        } else {
            if (!deviceInventoryList.isEmpty()) {
                tapiEquipmentDao.persistEquipmentObjects(deviceInventoryList, ElementTypeEnum.DEVICE);
            }

            if (log.isInfoEnabled()) {
                log.info("Successfully persisted all new device objects");
            }
        }
    }
}
