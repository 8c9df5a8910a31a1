/*
 * Proceeds into the createRecord body for around advice, passing the target from run's arguments
 * and the uncast value in state[1].
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure87 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure87(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    boolean ret= TapiNotificationUuidFdnMapperDaoImpl.createRecord_aroundBody86((TapiNotificationUuidFdnMapperDaoImpl) args[0], state[1]);
    
    
    // The primitive boolean is boxed through Conversions.booleanObject to satisfy run's Object
    // return.
    return Conversions.booleanObject(ret); }
}
