/*
 * Lets around advice proceed into the getUuid body. The target comes from run's arguments, and
 * state supplies three strings, a map and an element type in slots 1 to 5.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure7 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // Each slot is cast to its own parameter type, so the state order must match the body's
    // signature.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuid_aroundBody6((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], (java.util.Map) state[4], (ElementTypeEnum) state[5]);
    
    
    return ret; }
}
