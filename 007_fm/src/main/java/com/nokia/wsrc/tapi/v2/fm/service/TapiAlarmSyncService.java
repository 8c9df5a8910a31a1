package com.nokia.wsrc.tapi.v2.fm.service;

/**
 * The implementation calls the helper with a null NE id.
 */
public interface TapiAlarmSyncService {

	/**
	 * processes active condition sync during app start up
	 */
	void performTapiActiveConditionSync();

}
