/*
 * Proceeds into the persistGenericUuidList body for around advice, using the target from run's
 * arguments and the map captured in state[1].
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure55 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure55(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    TapiNotificationUuidFdnMapperDaoImpl.persistGenericUuidList_aroundBody54((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.util.Map) state[1]);
    
    
    // The body yields no value, so null goes back to the advice.
    return ((Object) null); }
}
