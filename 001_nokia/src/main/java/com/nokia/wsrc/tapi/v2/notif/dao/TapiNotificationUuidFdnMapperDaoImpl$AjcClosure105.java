/*
 * Lets around advice proceed into persistConnectionEndPoints with the Map held in state slot 1,
 * taking the target instance from args[0].
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original persistConnectionEndPoints body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure105 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure105(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    TapiNotificationUuidFdnMapperDaoImpl.persistConnectionEndPoints_aroundBody104((TapiNotificationUuidFdnMapperDaoImpl)args[0], (Map)closureState[1]);
    // persistConnectionEndPoints yields no value, so run returns null to meet its Object return
    // type.
    return null;
  }
}
