/*
 * Lets around advice proceed into the fetchTapiRecords overload taking a set, a string and an
 * element type, with the target from run's arguments and values from state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure99 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure99(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // Only state[1] to state[3] are read here, and state[0] is ignored.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchTapiRecords_aroundBody98((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.util.Set) state[1], (java.lang.String) state[2], (ElementTypeEnum) state[3]);
    
    
    return ret; }
}
