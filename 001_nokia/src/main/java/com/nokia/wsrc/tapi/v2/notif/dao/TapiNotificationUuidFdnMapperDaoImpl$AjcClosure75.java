/*
 * Lets around advice proceed into the getUuidFromUuidIdentifier body, with the target from run's
 * arguments and the string and element type read from captured state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure75 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure75(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // state[0] is unused, and a mistyped entry throws ClassCastException.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuidFromUuidIdentifier_aroundBody74((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (ElementTypeEnum) state[2]);
    
    
    return ret; }
}
