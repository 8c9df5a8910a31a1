/*
 * Lets around advice proceed into the getUuidForNEP body, with the target taken from run's
 * arguments and the string and element type read from the captured state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure61 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure61(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // A state entry of the wrong type fails here with ClassCastException.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuidForNEP_aroundBody60((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (ElementTypeEnum) state[2]);
    
    
    return ret; }
}
