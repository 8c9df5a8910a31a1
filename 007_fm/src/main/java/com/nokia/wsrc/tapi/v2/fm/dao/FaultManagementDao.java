package com.nokia.wsrc.tapi.v2.fm.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiActiveConditionMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmContextFaultManagementContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveConditionWrapper;

import java.util.List;

/**
 * The Interface FaultManagementDao.
 */
public interface FaultManagementDao {

    /**
     * To getActiveCondition List and View.
     *
     * @return TapiFmContextFaultManagementContextWrapper ActiveConditionList
     */
    public TapiFmContextFaultManagementContextWrapper getActiveConditionList();
    
    /**
     * To fetch the ActiveCondition details for the given uuid.
     * 
     * @param uuid
     * @return wrapper holding the ActiveCondition
     */
    public TapiFmFaultmanagementcontextActiveConditionWrapper getActiveConditionListByUuid(String uuid);
    
    /**
     * To persist the List of model objects to the database using Hibernate.
     * 
     * @param activeConditionList
     */
    public void persistActiveConditionObjects(List<TapiActiveConditionMapper> activeConditionList);

}
