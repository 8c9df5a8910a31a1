/*
 * Lets around advice proceed into deleteTapiSubscriptionServiceObj with the single String held in
 * state slot 1.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original deleteTapiSubscriptionServiceObj body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure27 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure27(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    TapiNotificationUuidFdnMapperDaoImpl.deleteTapiSubscriptionServiceObj_aroundBody26((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1]);
    // The body has no result, so run returns null to meet its Object return type.
    return null;
  }
}
