/*
 * Runs the startup active-condition sync by calling the helper with no network element id, which
 * syncs every active condition. It logs the start time and logs any failure before passing that
 * failure on.
 */
package com.nokia.wsrc.tapi.v2.fm.service.impl;

import com.nokia.wsrc.tapi.v2.fm.service.TapiAlarmSyncService;
import com.nokia.wsrc.tapi.v2.fm.service.helper.TapiAlarmSyncHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

@Service("tapiAlarmSyncServiceImpl")
@ConditionalOnProperty(name="tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiAlarmSyncServiceImpl implements TapiAlarmSyncService {

	private static final Logger logger = LoggerFactory.getLogger(TapiAlarmSyncServiceImpl.class);

	@Autowired
	TapiAlarmSyncHelper alarmSyncHelper;

	/**
	 * This method helps to process active condition sync during app start up.
	 * 
	 */
	@Override
	public void performTapiActiveConditionSync() {
		long start = System.currentTimeMillis();
		logger.info("Started TAPI Active Condition sync at : {}", start);
		try {
			// A null id selects the full sync, and the map it returns is always empty in that
			// case, so it is ignored.
			alarmSyncHelper.performAlarmSync(null);
		} catch (Exception e) {
			logger.error("Exception occurred while performing alarm sync:{}", e);
			// The exception is rethrown unchanged after logging so the caller still sees that the
			// startup sync failed.
			throw e;
		}
	}
}
