/*
 * Lets around advice proceed into getUuidForConnection with a captured String and ElementTypeEnum,
 * returning the body's result.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getUuidForConnection body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure37 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure37(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // Slot 1 must hold a String and slot 2 an ElementTypeEnum; a mismatch throws
    // ClassCastException before the body runs.
    return TapiNotificationUuidFdnMapperDaoImpl.getUuidForConnection_aroundBody36((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (ElementTypeEnum)closureState[2]);
  }
}
