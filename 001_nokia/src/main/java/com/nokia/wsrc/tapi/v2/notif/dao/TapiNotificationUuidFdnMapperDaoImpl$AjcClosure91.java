/*
 * Lets around advice proceed into the fetchAllRecord overload with three strings and an element
 * type, taking the target from run's arguments and the rest from state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure91 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure91(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // This overload carries one more string than the one reached from closure 77.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchAllRecord_aroundBody90((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], (ElementTypeEnum) state[4]);
    
    
    return ret; }
}
