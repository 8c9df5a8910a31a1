/*
 * Lets around advice proceed into the getUuidMappedToIdentifier body, using the target from run's
 * arguments and the string and element type kept in state[1] and state[2].
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure59 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure59(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // The body's result passes back unchanged as an Object.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuidMappedToIdentifier_aroundBody58((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (ElementTypeEnum) state[2]);
    
    
    return ret; }
}
