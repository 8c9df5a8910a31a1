/*
 * Lets around advice proceed into the fetchTapiRecords overload taking a set and an element type,
 * with the target from run's arguments and values from state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure95 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure95(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // Closure 99 reaches the overload that adds a string between these two.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchTapiRecords_aroundBody94((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.util.Set) state[1], (ElementTypeEnum) state[2]);
    
    
    return ret; }
}
