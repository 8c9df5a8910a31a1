/*
 * Lets around advice proceed into persistSipUuidList with the Map held in state slot 1.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original persistSipUuidList body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure43 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure43(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    TapiNotificationUuidFdnMapperDaoImpl.persistSipUuidList_aroundBody42((TapiNotificationUuidFdnMapperDaoImpl)args[0], (Map)closureState[1]);
    // persistSipUuidList yields no value, so run returns null to meet its Object return type.
    return null;
  }
}
