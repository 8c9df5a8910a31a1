/*
 * Holds two process-wide flags, whether TAPI sync is enabled and whether it is in progress, in a
 * single lazily created instance. getInstance is synchronized so concurrent first calls create
 * only one instance. The volatile fields make a flag set by one thread visible to readers on other
 * threads, and both flags start false.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

public class TapiSyncChecker {

	private static TapiSyncChecker tapi_sync_checker_single_instance = null;
	private volatile boolean isTapiSyncInprogress;
	private volatile boolean isTapiSyncEnabled;

	public boolean isTapiSyncEnabled() {
		return isTapiSyncEnabled;
	}

	public void setTapiSyncEnabled(boolean isTapiSyncEnabled) {
		this.isTapiSyncEnabled = isTapiSyncEnabled;
	}

	public boolean isTapiSyncInprogress() {

		return isTapiSyncInprogress;
	}

	public void setTapiSyncInprogress(boolean isTapiSyncInprogress) {
		this.isTapiSyncInprogress = isTapiSyncInprogress;
	}

	private TapiSyncChecker() {

		isTapiSyncInprogress = false;
		isTapiSyncEnabled = false;
	}

	public static synchronized TapiSyncChecker getInstance() {
		if (tapi_sync_checker_single_instance == null)
			tapi_sync_checker_single_instance = new TapiSyncChecker();

		return tapi_sync_checker_single_instance;
	}
}
