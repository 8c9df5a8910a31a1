/*
 * Service bean, active when tapiVersion is Tapi251 or unset, that starts a service interface point
 * sync for one network element by passing its id straight to the sync DAO.
 */
package com.nokia.wsrc.tapi.v2.common.service.impl;

import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiSyncForServiceInterfacePointDaoImpl;
import com.nokia.wsrc.tapi.v2.common.service.TapiSyncForServiceInterfacePointService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

@Service
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiSyncForServiceInterfacePointServiceImpl implements TapiSyncForServiceInterfacePointService {


    /**
     * Injected as the concrete DAO class rather than an interface, so a bean of exactly that class
     * must exist.
     */
    @Autowired
    TapiSyncForServiceInterfacePointDaoImpl tapiSyncForServiceInterfacePointDaoImpl;

    @Override
    public void startServiceInterfacePointSync(String neId) {
       // Returns nothing, and any exception from the DAO propagates to the caller unchanged.
       tapiSyncForServiceInterfacePointDaoImpl.tapiSyncForServiceInterfacePoint(neId);
    }

}
