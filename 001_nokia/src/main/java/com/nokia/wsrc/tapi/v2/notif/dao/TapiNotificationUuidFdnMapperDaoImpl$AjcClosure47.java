/*
 * Lets around advice proceed into persistPMData with the TapiConnectivityServicePMdata entity held
 * in state slot 1.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServicePMdata;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original persistPMData body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure47 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure47(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    TapiNotificationUuidFdnMapperDaoImpl.persistPMData_aroundBody46((TapiNotificationUuidFdnMapperDaoImpl)args[0], (TapiConnectivityServicePMdata)closureState[1]);
    // persistPMData has no result, so run returns null to meet its Object return type.
    return null;
  }
}
