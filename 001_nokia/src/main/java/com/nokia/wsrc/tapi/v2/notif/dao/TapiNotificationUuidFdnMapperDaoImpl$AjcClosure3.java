/*
 * Lets around advice proceed into isUuidExist with a captured String and ElementTypeEnum, and
 * hands the boolean answer back as an object.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that invokes the original isUuidExist body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure3 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // run must return Object, so Conversions.booleanObject boxes the primitive; a true answer
    // reaches the advice as a Boolean holding true.
    return Conversions.booleanObject(TapiNotificationUuidFdnMapperDaoImpl.isUuidExist_aroundBody2((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (ElementTypeEnum)closureState[2]));
  }
}
