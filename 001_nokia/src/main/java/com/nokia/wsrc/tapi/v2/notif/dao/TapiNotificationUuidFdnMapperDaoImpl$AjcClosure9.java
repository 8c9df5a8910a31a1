/*
 * Proceeds into the setUuid body for around advice. The target comes from run's arguments, and
 * state supplies three strings, a HashMap, an element type and a final string in slots 1 to 6.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure9 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure9(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // The cast requires a HashMap specifically, so another Map type fails, and null is returned
    // because setUuid yields nothing.
    TapiNotificationUuidFdnMapperDaoImpl.setUuid_aroundBody8((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], (java.util.HashMap) state[4], (ElementTypeEnum) state[5], (java.lang.String) state[6]);
    
    
    return ((Object) null); }
}
