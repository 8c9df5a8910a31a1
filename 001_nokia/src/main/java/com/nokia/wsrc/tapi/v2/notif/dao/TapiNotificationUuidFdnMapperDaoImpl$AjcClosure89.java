/*
 * Lets around advice proceed into the fetchAllRecords body, using the target from run's arguments
 * and two strings and an element type held in state slots 1 to 3.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure89 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure89(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // The body's result passes straight back.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchAllRecords_aroundBody88((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (java.lang.String) state[2], (ElementTypeEnum) state[3]);
    
    
    return ret; }
}
