package com.nokia.wsrc.tapi.v2.fm.service;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmContextFaultManagementContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveConditionWrapper;

/**
 * Read access to the fault management context and its active conditions; the sync helper uses the
 * UUID lookup to build raise notifications.
 */
public interface FaultManagementRetrievalService {
	/**
	 * retrieves fault management context
	 * 
	 * @return
	 */
	TapiFmContextFaultManagementContextWrapper getFaultManagementContext();

	/**
	 * REtrieves active condition objects by UUID
	 * 
	 * @param uuid
	 * @return
	 */
	TapiFmFaultmanagementcontextActiveConditionWrapper getFaultManagementContextByUuid(String uuid);
}
