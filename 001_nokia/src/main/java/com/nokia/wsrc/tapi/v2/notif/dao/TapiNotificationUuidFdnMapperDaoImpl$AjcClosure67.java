/*
 * Proceeds into the updateTapiObject body for around advice, passing the target from run's
 * arguments and the list and element type captured in state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure67 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure67(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    TapiNotificationUuidFdnMapperDaoImpl.updateTapiObject_aroundBody66((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.util.List) state[1], (ElementTypeEnum) state[2]);
    
    
    // The update returns nothing, so null is handed back.
    return ((Object) null); }
}
