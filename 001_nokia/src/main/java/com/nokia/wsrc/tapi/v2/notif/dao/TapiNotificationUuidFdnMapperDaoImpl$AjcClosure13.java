/*
 * Lets around advice proceed into getUuidMappedToFdn, passing a captured String and
 * ElementTypeEnum and returning the body's result.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getUuidMappedToFdn body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure13 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure13(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // Slot 1 is cast to String and slot 2 to ElementTypeEnum; a mismatched type throws
    // ClassCastException before the body runs.
    return TapiNotificationUuidFdnMapperDaoImpl.getUuidMappedToFdn_aroundBody12((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (ElementTypeEnum)closureState[2]);
  }
}
