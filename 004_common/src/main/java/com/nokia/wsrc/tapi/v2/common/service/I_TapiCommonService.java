/*
 * Declares the read side of the common context: a reference list of service interface points, one
 * point in detail by uuid at a given depth, the context as a reference, and the context in detail
 * at a depth together with a list of uuid strings.
 */
package com.nokia.wsrc.tapi.v2.common.service;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;

import java.util.List;

/**
 * Reads the T-API common context and its service interface points.
 */
public interface I_TapiCommonService {

	List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePointsRefList();

	TapiCommonContextServiceInterfacePoint getTapiCommonServiceInterfacePointDetail(String uuid, TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException;

	TapiCommonContext getTapiCommonTapiContextDetail(TapiObjectDepthEnumType aInDepthEnum, List<String> sipUuidsList);

	TapiCommonContext getTapiCommonTapiContextRef();
}
