/*
 * Implements the retrieval service by passing each call straight to FaultManagementDao and
 * returning the DAO result unchanged. The bean is registered only when tapiVersion is Tapi251 or
 * the property is absent.
 */
package com.nokia.wsrc.tapi.v2.fm.service.impl;

import com.nokia.wsrc.tapi.v2.fm.dao.FaultManagementDao;
import com.nokia.wsrc.tapi.v2.fm.service.FaultManagementRetrievalService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmContextFaultManagementContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveConditionWrapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

@Service("faultManagementRetrievalServiceImpl")
@ConditionalOnProperty(name="tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class FaultManagementRetrievalServiceImpl implements FaultManagementRetrievalService {

	@Autowired
	FaultManagementDao faultManagementDao;

	@Override
	public TapiFmContextFaultManagementContextWrapper getFaultManagementContext() {
		return faultManagementDao.getActiveConditionList();
	}

	@Override
	public TapiFmFaultmanagementcontextActiveConditionWrapper getFaultManagementContextByUuid(String uuid) {
		// The sync helper calls this once per active condition uuid, and a null result is passed
		// back as it is.
		return faultManagementDao.getActiveConditionListByUuid(uuid);
	}
}
