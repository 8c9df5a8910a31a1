/*
 * Lets around advice proceed into getNEPParentUuid with two Strings and an ElementTypeEnum
 * replayed from the closure state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getNEPParentUuid body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure41 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure41(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The Strings come from slots 1 and 2 and the enum from slot 3, in the body's parameter order.
    return TapiNotificationUuidFdnMapperDaoImpl.getNEPParentUuid_aroundBody40((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (String)closureState[2], (ElementTypeEnum)closureState[3]);
  }
}
