/*
 * Lets around advice proceed into the fetchRecord body, combining the target from run's arguments
 * with two strings and an element type from state slots 1 to 3.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure81 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure81(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // The record result is returned to the advice unchanged.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchRecord_aroundBody80((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (java.lang.String) state[2], (ElementTypeEnum) state[3]);
    
    
    return ret; }
}
