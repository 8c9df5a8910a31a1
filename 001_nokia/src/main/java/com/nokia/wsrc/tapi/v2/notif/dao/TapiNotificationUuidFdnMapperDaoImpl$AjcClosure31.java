/*
 * Lets around advice proceed into getUuid, replaying four Strings, a HashMap and an
 * ElementTypeEnum captured in the closure state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import java.util.HashMap;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getUuid body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure31 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure31(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // Slot 5 is cast to HashMap rather than Map, so any other Map implementation placed there
    // throws ClassCastException.
    return TapiNotificationUuidFdnMapperDaoImpl.getUuid_aroundBody30((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (String)closureState[2], (String)closureState[3], (String)closureState[4], (HashMap)closureState[5], (ElementTypeEnum)closureState[6]);
  }
}
