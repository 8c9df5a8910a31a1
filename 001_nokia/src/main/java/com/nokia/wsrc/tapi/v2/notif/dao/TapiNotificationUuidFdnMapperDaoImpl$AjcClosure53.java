/*
 * Lets AspectJ around advice proceed into the getUuidForAccessPort body. The target instance comes
 * from run's arguments, and the string and element type come from the captured state array.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure53 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure53(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // state[0] is never read here, and an entry of the wrong type fails with ClassCastException.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuidForAccessPort_aroundBody52((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (ElementTypeEnum) state[2]);
    
    
    return ret; }
}
