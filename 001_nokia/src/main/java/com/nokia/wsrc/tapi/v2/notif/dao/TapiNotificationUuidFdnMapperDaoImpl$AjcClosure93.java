/*
 * Lets around advice proceed into the fetchAllRecordsByIdentifier body. The target comes from
 * run's arguments, and four strings plus an element type are read from state slots 1 to 5.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure93 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure93(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // The state order must match the body's parameter order.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchAllRecordsByIdentifier_aroundBody92((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], (java.lang.String) state[4], (ElementTypeEnum) state[5]);
    
    
    return ret; }
}
