/*
 * Lets around advice proceed into getParentUuid with a String and an ElementTypeEnum replayed from
 * the closure state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getParentUuid body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure11 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure11(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The result is returned as is; the parameters come from state slots 1 and 2 and the target
    // from args[0], so slot 0 is not read here.
    return TapiNotificationUuidFdnMapperDaoImpl.getParentUuid_aroundBody10((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (ElementTypeEnum)closureState[2]);
  }
}
