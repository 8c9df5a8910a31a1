/*
 * Declares the provisioning operations on connectivity services, keyed by service id: delete takes
 * only the id, while create and modify also take the service data, and each returns a boolean.
 */
package com.nokia.wsrc.tapi.v2.connectivity.service;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;

public interface I_ConnectivityProvService {
	public boolean deleteConnectivityServiceById(String connectivityServiceId);

	public boolean createConnectivityService(String connectivityServiceId,
			TapiConnectivityConnectivitycontextConnectivityService connectivityServiceData);

	public boolean modifyConnectivityService(String connectivityServiceId,
			TapiConnectivityConnectivitycontextConnectivityService connectivityServiceData);
}
