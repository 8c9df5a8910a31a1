/*
 * Declares one operation that takes a ccUuId string and returns nothing.
 */
package com.nokia.wsrc.tapi.v2.common.dao;

public interface TapiSyncForServiceInterfacePointDao{

	public void tapiSyncForServiceInterfacePoint(final String ccUuId);

}
