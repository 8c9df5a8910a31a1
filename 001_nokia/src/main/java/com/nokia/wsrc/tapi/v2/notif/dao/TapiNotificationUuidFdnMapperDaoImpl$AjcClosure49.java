/*
 * Lets around advice proceed into retrievePMData with the single String held in state slot 1,
 * returning its result.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original retrievePMData body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure49 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure49(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The result passes straight back to the advice with no boxing, since the body already returns
    // a reference type.
    return TapiNotificationUuidFdnMapperDaoImpl.retrievePMData_aroundBody48((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1]);
  }
}
