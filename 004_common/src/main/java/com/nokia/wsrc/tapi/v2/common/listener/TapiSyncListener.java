package com.nokia.wsrc.tapi.v2.common.listener;

/**
 * Told by TapiSyncUtil when the processing of T-API notifications is to pause (while a sync runs)
 * and resume.
 */
public interface TapiSyncListener {

	void pauseTapiNotificationProcessing();

	void resumeTapiNotificationProcessing();
}
