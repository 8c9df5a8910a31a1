/*
 * Lets around advice proceed into deleteNotifRecordByUuid with a captured String and
 * ElementTypeEnum; the body's work is its only effect.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original deleteNotifRecordByUuid body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure21 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure21(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    TapiNotificationUuidFdnMapperDaoImpl.deleteNotifRecordByUuid_aroundBody20((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (ElementTypeEnum)closureState[2]);
    // deleteNotifRecordByUuid has no result, so run returns null to meet its Object return type.
    return null;
  }
}
