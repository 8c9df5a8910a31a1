/*
 * Proceeds into the handleBatchFailure body for around advice, pairing the target from run's
 * arguments with the map captured in state[1].
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure57 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure57(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    TapiNotificationUuidFdnMapperDaoImpl.handleBatchFailure_aroundBody56((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.util.Map) state[1]);
    
    
    // The body yields no value, so the advice receives null.
    return ((Object) null); }
}
