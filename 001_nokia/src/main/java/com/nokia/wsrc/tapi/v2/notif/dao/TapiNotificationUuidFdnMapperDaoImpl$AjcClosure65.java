/*
 * Proceeds into the deleteTapiObjects body that takes a list and an element type, both read from
 * state, with the target taken from run's arguments.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure65 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure65(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // A list-based overload, unlike the string-based one reached from closure 79.
    TapiNotificationUuidFdnMapperDaoImpl.deleteTapiObjects_aroundBody64((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.util.List) state[1], (ElementTypeEnum) state[2]);
    
    
    return ((Object) null); }
}
