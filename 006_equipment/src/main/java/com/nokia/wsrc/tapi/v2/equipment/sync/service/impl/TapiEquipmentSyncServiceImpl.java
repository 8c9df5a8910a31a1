/*
 * Runs the equipment part of a T-API model sync in a fixed order: devices, then equipment, then
 * equipment holders, then access ports, with a progress value reported after each stage. A null
 * neId means a full sync, and only a full sync includes the device stage; on failure it records
 * the error in the stored syncErrorReason parameter. A non-null neId scopes the helper calls to
 * that network element and lets a failure propagate to the caller. The helpers are injected Spring
 * beans, and the class is active when tapiVersion is Tapi251 or unset.
 */
package com.nokia.wsrc.tapi.v2.equipment.sync.service.impl;

import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.equipment.sync.service.TapiEquipmentSyncService;
import com.nokia.wsrc.tapi.v2.equipment.sync.service.helper.TapiAccessPortSyncHelper;
import com.nokia.wsrc.tapi.v2.equipment.sync.service.helper.TapiDeviceSyncHelper;
import com.nokia.wsrc.tapi.v2.equipment.sync.service.helper.TapiEquipmentSyncHelper;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * 
 * This class is responsible for performing the sync of the Equipment model.
 *
 */
@Component
@ConditionalOnProperty(name="tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiEquipmentSyncServiceImpl implements TapiEquipmentSyncService {
	  
	private static final Logger log = LoggerFactory.getLogger(TapiEquipmentSyncServiceImpl.class);
	
	@Autowired
	private TapiDeviceSyncHelper tapiDeviceHelper;
	
	@Autowired
	private TapiEquipmentSyncHelper tapiEquipmentSyncHelper;
	
	@Autowired
	private TapiAccessPortSyncHelper tapiAccessPortSyncHelper;
	
    /**
     * Used only on the full-sync error path, to append the failure message to syncErrorReason.
     */
    @Autowired
    private TapiParameterDao tapiParameterDao;
    
    @Autowired
	private TapiSyncUtil tapiSyncUtil;

    /**
     * 
     * This method performs the sync of the Equipment model and
     * logs the elapsed time.
     *@param tapiSyncType
     *@param neId
     */
	@Override
	public void performTapiEquipmentSync(TapiSyncType tapiSyncType,String neId) {
		// Taken before any work, so the final log covers the whole sync in milliseconds, including
		// the error-recording path; a rethrown exception skips that log.
		long start = System.currentTimeMillis();
		
		if(log.isInfoEnabled()){
			log.info("Started to perform T-API equipment model sync");
		}
		try {
			//Perform device sync (full sync only) and report 25% completion
			if(neId == null) {
			// Skipped when neId is set, so a per-element sync only touches equipment, holders and
			// access ports.
			tapiDeviceHelper.performDeviceSync();
			}
			// Progress is reported only when a sync type was given; otherwise null is passed at
			// every stage, so the calls still run but carry no percentage.
			tapiSyncUtil.updateTapiSyncCompletion(tapiSyncType != null ? "25" : null);
			//Perform equipment sync and report 50% completion
			tapiEquipmentSyncHelper.performEquipmentSync(ElementTypeEnum.EQUIPMENT,neId);
			tapiSyncUtil.updateTapiSyncCompletion(tapiSyncType != null ? "50" : null);
			// Same helper as the previous step, now selected by EQUIPMENT_HOLDER instead of
			// EQUIPMENT; it runs only if the equipment stage succeeded, because any exception
			// jumps straight to the catch.
			tapiEquipmentSyncHelper.performEquipmentSync(ElementTypeEnum.EQUIPMENT_HOLDER,neId);
			//Equipment holder sync done, report 75% completion
			tapiSyncUtil.updateTapiSyncCompletion(tapiSyncType != null ? "75" : null);
			//Perform access port sync
			tapiAccessPortSyncHelper.performAccessPortSync(neId);
			//Report 100% completion
			tapiSyncUtil.updateTapiSyncCompletion(tapiSyncType != null ? "100" : null);
		} catch(TapiSyncException e) {
			// A failure at any stage skips all later stages and their progress updates, so the
			// last reported value shows how far the sync got; for example, a last value of 50
			// means the holder stage failed.
			log.error("Error occurred on T-API Equipment model sync : {}",e.getMessage());
			if(neId != null) {
				// Rethrowing compiles without a throws clause, so TapiSyncException is unchecked;
				// the per-element caller receives it, and the timing log below is skipped.
				throw e;
			}
			else {
				TapiParameter tapiParam = tapiParameterDao.getTapiParameter("syncErrorReason");
				// A missing stored value is treated as empty, so the concat never starts from
				// null.
				String existingError = tapiParam.getParameterValue() != null ? tapiParam.getParameterValue() : "";
				// Messages are appended with no separator, so an existing "A" plus a new "B" is
				// stored as "AB".
				tapiParameterDao.updateTapiParameter("syncErrorReason", existingError.concat(e.getMessage()));
			}
		}
		if (log.isInfoEnabled()) {
			log.info("time taken for Equipment Sync: " + (System.currentTimeMillis() - start));
		}
	}	

}
