/*
 * Lets around advice proceed into deleteRecordByUuid with a captured String and ElementTypeEnum;
 * the body's work is its only effect.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original deleteRecordByUuid body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure17 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure17(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The target instance is args[0], while the String and the enum come from state slots 1 and 2
    // in that order.
    TapiNotificationUuidFdnMapperDaoImpl.deleteRecordByUuid_aroundBody16((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (ElementTypeEnum)closureState[2]);
    return null;
  }
}
