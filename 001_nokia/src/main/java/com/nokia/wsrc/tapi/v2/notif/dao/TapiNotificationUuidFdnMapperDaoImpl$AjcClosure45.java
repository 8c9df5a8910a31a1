/*
 * Lets around advice proceed into getPersistedUuidForSip, replaying two Strings, an
 * ElementTypeEnum and two more Strings from the closure state.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that invokes the original getPersistedUuidForSip body
public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure45 extends AroundClosure
{
  
  public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure45(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The enum sits in the middle, at slot 3, between the String pairs in slots 1 and 2 and in
    // slots 4 and 5.
    return TapiNotificationUuidFdnMapperDaoImpl.getPersistedUuidForSip_aroundBody44((TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)closureState[1], (String)closureState[2], (ElementTypeEnum)closureState[3], (String)closureState[4], (String)closureState[5]);
  }
}
