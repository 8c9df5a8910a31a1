/*
 * Lets around advice proceed into getPersistedUuid, replaying three Strings, a Map and an
 * ElementTypeEnum from the closure state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getPersistedUuid body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure5 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure5(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // Slots 1 to 3 are cast to String, slot 4 to Map and slot 5 to ElementTypeEnum, in the body's
    // parameter order.
    return TapiNotificationUuidFdnMapperDaoImpl.getPersistedUuid_aroundBody4((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (String)closureState[2], (String)closureState[3], (Map)closureState[4], (ElementTypeEnum)closureState[5]);
  }
}
