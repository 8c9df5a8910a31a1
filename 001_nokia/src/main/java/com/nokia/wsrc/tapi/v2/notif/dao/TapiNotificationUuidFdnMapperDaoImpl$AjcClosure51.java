/*
 * Lets around advice proceed into getUuidForSipDelete with a captured String and ElementTypeEnum,
 * returning the body's result.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getUuidForSipDelete body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure51 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure51(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The target instance comes from args[0]; a wrongly typed value in slot 1 or 2 throws
    // ClassCastException.
    return TapiNotificationUuidFdnMapperDaoImpl.getUuidForSipDelete_aroundBody50((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (ElementTypeEnum)closureState[2]);
  }
}
