/*
 * Lets around advice proceed into the fetchRecordsWithEq body, using the target from run's
 * arguments and two strings and an element type from state slots 1 to 3.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure97 extends AroundClosure {
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure97(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    
    // The fetched result passes back to the advice unchanged.
    java.lang.Object ret = TapiNotificationUuidFdnMapperDaoImpl.fetchRecordsWithEq_aroundBody96((TapiNotificationUuidFdnMapperDaoImpl) args[0], (java.lang.String) state[1], (java.lang.String) state[2], (ElementTypeEnum) state[3]);
    
    
    return ret; }
}
