/*
 * Lets around advice proceed into getTapiNotifUuidTargetObjMapper by replaying five String
 * arguments captured in the closure state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getTapiNotifUuidTargetObjMapper body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure19 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure19(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // State slots 1 through 5 are each cast to String in turn, so their positions must match the
    // body's parameter order.
    return TapiNotificationUuidFdnMapperDaoImpl.getTapiNotifUuidTargetObjMapper_aroundBody18((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (String)closureState[2], (String)closureState[3], (String)closureState[4], (String)closureState[5]);
  }
}
