/*
 * Lets around advice proceed into the fetchNepRecordForLink body, with the target from run's
 * arguments and a string, a set and an element type read from state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure85 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure85(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // state[2] must be a Set, and any other type fails the cast.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchNepRecordForLink_aroundBody84((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (java.util.Set) state[2], (ElementTypeEnum) state[3]);
    
    
    return ret; }
}
