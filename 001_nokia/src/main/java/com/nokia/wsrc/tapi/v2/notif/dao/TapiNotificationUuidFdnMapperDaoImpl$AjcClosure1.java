/*
 * Lets around advice proceed into getFdn by replaying a String and an ElementTypeEnum captured in
 * the closure state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getFdn body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure1 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure1(Object[] args)
  {
    // AroundClosure keeps this array as its state, and run later reads it by fixed slot index.
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The target instance comes from args[0] and the parameters come from state slots 1 and 2; a
    // value of the wrong type in either slot throws ClassCastException.
    return TapiNotificationUuidFdnMapperDaoImpl.getFdn_aroundBody0((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (ElementTypeEnum)closureState[2]);
  }
}
