/*
 * Lets around advice proceed into getSubscriptionContextList, which takes no parameters beyond the
 * target instance.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getSubscriptionContextList body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure25 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure25(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // Only args[0] is passed, as the target instance; no captured parameters are handed to the
    // body.
    return TapiNotificationUuidFdnMapperDaoImpl.getSubscriptionContextList_aroundBody24((TapiNotificationUuidFdnMapperDaoImpl)args[0]);
  }
}
