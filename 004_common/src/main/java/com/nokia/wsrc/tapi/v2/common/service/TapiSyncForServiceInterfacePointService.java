package com.nokia.wsrc.tapi.v2.common.service;

/**
 * Brings the service interface point uuid table in line with the host's ports.
 */
public interface TapiSyncForServiceInterfacePointService {

	/**
	 * Syncs the service interface points of one NE, or of every NE when neId is null.
	 */
	void startServiceInterfacePointSync(String neId);
}
