/*
 * Lets around advice proceed into insertUpdateToCEPUuidFdnMapper with the mapper entity captured
 * in state slot 1, and hands back the body's int result.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that invokes the original insertUpdateToCEPUuidFdnMapper body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure103 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure103(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // run must return Object, so Conversions.intObject boxes the int; a body that returns 1
    // reaches the advice as an Integer holding 1.
    return Conversions.intObject(TapiNotificationUuidFdnMapperDaoImpl.insertUpdateToCEPUuidFdnMapper_aroundBody102((TapiNotificationUuidFdnMapperDaoImpl)args[0], (TapiConnectionEndpointUuidFdnMapper)closureState[1]));
  }
}
