/*
 * Lets around advice proceed into the getObjectIdentifier body, using the target from run's
 * arguments and the string and element type kept in state[1] and state[2].
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure73 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure73(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // The result is returned as the body produced it.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.getObjectIdentifier_aroundBody72((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (ElementTypeEnum) state[2]);
    
    
    return ret; }
}
