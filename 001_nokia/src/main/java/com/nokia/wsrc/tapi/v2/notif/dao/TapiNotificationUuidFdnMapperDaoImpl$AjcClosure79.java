/*
 * Proceeds into the deleteTapiObjects overload that takes a string and an element type and yields
 * an int, with the target from run's arguments.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure79 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure79(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    int ret= TapiNotificationUuidFdnMapperDaoImpl.deleteTapiObjects_aroundBody78((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (ElementTypeEnum) state[2]);
    
    
    // Conversions.intObject boxes the int because run must return an Object.
    return Conversions.intObject(ret); }
}
