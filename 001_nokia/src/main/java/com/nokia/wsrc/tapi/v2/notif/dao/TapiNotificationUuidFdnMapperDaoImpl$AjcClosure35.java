/*
 * Lets around advice proceed into getTapiObjectForSpecificField, passing a captured
 * ElementTypeEnum followed by three Strings.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getTapiObjectForSpecificField body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure35 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure35(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // Unlike most sibling closures, the enum sits first, in slot 1, and the Strings fill slots 2
    // to 4, which matches the body's parameter order.
    return TapiNotificationUuidFdnMapperDaoImpl.getTapiObjectForSpecificField_aroundBody34((TapiNotificationUuidFdnMapperDaoImpl)args[0], (ElementTypeEnum)closureState[1], (String)closureState[2], (String)closureState[3], (String)closureState[4]);
  }
}
