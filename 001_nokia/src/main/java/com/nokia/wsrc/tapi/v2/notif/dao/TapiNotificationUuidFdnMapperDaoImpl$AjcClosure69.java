/*
 * Lets around advice proceed into the fetchSingleRecord body, with the target taken from run's
 * arguments and a string, an untyped value and an element type read from state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure69 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure69(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // state[2] is passed without a cast, so the body's second parameter accepts any object.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchSingleRecord_aroundBody68((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], state[2], (ElementTypeEnum) state[3]);
    
    
    return ret; }
}
