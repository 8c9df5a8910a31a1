/*
 * Lets around advice proceed into getFdnForLayerRate with a captured String and ElementTypeEnum,
 * returning the body's result.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getFdnForLayerRate body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure33 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure33(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The target instance comes from args[0]; slots 1 and 2 supply the String and the enum in that
    // order.
    return TapiNotificationUuidFdnMapperDaoImpl.getFdnForLayerRate_aroundBody32((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (ElementTypeEnum)closureState[2]);
  }
}
