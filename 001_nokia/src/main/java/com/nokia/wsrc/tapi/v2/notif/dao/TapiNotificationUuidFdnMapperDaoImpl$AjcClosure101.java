/*
 * Lets around advice proceed into fetchConnectionFromCEP by replaying three captured arguments
 * from the closure state and returning the body's result unchanged.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original fetchConnectionFromCEP body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure101 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure101(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // State slots 1 and 2 pass through as plain Objects with no cast, only slot 3 is cast to
    // ElementTypeEnum, and the target instance is args[0].
    return TapiNotificationUuidFdnMapperDaoImpl.fetchConnectionFromCEP_aroundBody100((TapiNotificationUuidFdnMapperDaoImpl)args[0], closureState[1], closureState[2], (ElementTypeEnum)closureState[3]);
  }
}
