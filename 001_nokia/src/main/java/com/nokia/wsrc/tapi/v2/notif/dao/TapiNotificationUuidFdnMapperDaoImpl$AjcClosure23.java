/*
 * Lets around advice proceed into saveSubscriptionContext with two Strings taken from the closure
 * state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original saveSubscriptionContext body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure23 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure23(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The two Strings in slots 1 and 2 are passed in that order; swapping them in the state would
    // swap the body's parameters.
    TapiNotificationUuidFdnMapperDaoImpl.saveSubscriptionContext_aroundBody22((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (String)closureState[2]);
    return null;
  }
}
