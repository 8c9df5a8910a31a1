/*
 * Proceeds into the updateOrCreateRecord body for around advice, passing the target from run's
 * arguments and the uncast value in state[1].
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure71 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure71(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    boolean ret= TapiNotificationUuidFdnMapperDaoImpl.updateOrCreateRecord_aroundBody70((TapiNotificationUuidFdnMapperDaoImpl) args[0], state[1]);
    
    
    // run must return an Object, so Conversions.booleanObject boxes the primitive result.
    return Conversions.booleanObject(ret); }
}
