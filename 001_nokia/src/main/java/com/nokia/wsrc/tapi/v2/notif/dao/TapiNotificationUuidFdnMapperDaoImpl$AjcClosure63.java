/*
 * Lets around advice proceed into the getMappedUuidForFdn body, combining the target from run's
 * arguments with the string and element type captured in state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure63 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure63(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // Only state[1] and state[2] are read, and the target instance is always args[0].
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.getMappedUuidForFdn_aroundBody62((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (ElementTypeEnum) state[2]);
    
    
    return ret; }
}
