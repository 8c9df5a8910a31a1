/*
 * Read-side service for the TAPI common context and its service interface points, registered as
 * the bean "commonReterivalService" only when the tapiVersion property is Tapi251 or absent. Every
 * method hands its arguments unchanged to the injected I_CommonRetrievalDao and returns its
 * result, with no validation, caching or transformation here.
 */
package com.nokia.wsrc.tapi.v2.common.service.impl;

import com.nokia.wsrc.tapi.v2.common.dao.I_CommonRetrievalDao;
import com.nokia.wsrc.tapi.v2.common.service.I_TapiCommonService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

/**
 * @see I_TapiCommonService
 */
@Service("commonReterivalService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiCommonServiceImpl implements I_TapiCommonService {


    /**
     * Spring injects whichever bean implements I_CommonRetrievalDao, so any lookup, filtering or
     * error behaviour seen by callers comes from that DAO.
     */
    @Autowired
    private I_CommonRetrievalDao commonRetrievalDaoImpl;



    @Override
    public List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePointsRefList() {
        return commonRetrievalDaoImpl.getServiceInterfacePointsRefList();
    }

    /**
     * InvalidUuidException is unchecked, so the throws clause only documents it; when it reaches a
     * controller, ControllerExceptionHandler answers with 404.
     */
    @Override
    public TapiCommonContextServiceInterfacePoint getTapiCommonServiceInterfacePointDetail(String uuid, TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException{
        return commonRetrievalDaoImpl.getTapiCommonServiceInterfacePointDetail(uuid,aInDepthEnum);
    }

    @Override
    public TapiCommonContext getTapiCommonTapiContextDetail(TapiObjectDepthEnumType aInDepthEnum, List<String> sipUuidsList){
        return commonRetrievalDaoImpl.getTapiCommonTapiContextDetail(aInDepthEnum,sipUuidsList);
    }

    @Override
    public TapiCommonContext getTapiCommonTapiContextRef() {
        return commonRetrievalDaoImpl.getTapiCommonTapiContextRef();
    }


}
