/*
 * Lets around advice proceed into the fetchRecordEquals body, using the target from run's
 * arguments and two strings and an element type captured in state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure83 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure83(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // A mistyped state slot surfaces here as ClassCastException.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchRecordEquals_aroundBody82((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (java.lang.String) state[2], (ElementTypeEnum) state[3]);
    
    
    return ret; }
}
