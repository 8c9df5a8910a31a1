/*
 * Lets around advice proceed into the fetchAllRecord overload taking two strings and an element
 * type, with the target from run's arguments and the values from state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure77 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure77(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // Closure 91 reaches a three-string overload of the same name.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchAllRecord_aroundBody76((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (java.lang.String) state[2], (ElementTypeEnum) state[3]);
    
    
    return ret; }
}
