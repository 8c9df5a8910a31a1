/*
 * Lets around advice proceed into getNodeParentUuid with a captured String and ElementTypeEnum,
 * returning its result unchanged.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getNodeParentUuid body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure39 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure39(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The target instance is args[0], and the parameters come from state slots 1 and 2.
    return TapiNotificationUuidFdnMapperDaoImpl.getNodeParentUuid_aroundBody38((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (ElementTypeEnum)closureState[2]);
  }
}
