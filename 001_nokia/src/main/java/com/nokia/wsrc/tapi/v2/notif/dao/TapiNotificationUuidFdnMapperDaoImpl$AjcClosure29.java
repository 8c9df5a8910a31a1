/*
 * Lets around advice proceed into updateORCreateSubscriptionContext with two Strings replayed from
 * the closure state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original updateORCreateSubscriptionContext body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure29 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure29(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // Slots 1 and 2 are cast to String and passed in order; the target instance comes from
    // args[0].
    TapiNotificationUuidFdnMapperDaoImpl.updateORCreateSubscriptionContext_aroundBody28((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (String)closureState[2]);
    return null;
  }
}
