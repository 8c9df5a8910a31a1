/*
 * Lets around advice proceed into saveSubscriptionContext_aroundBody22, passing the two Strings
 * held in state.
 */
package com.nokia.nrct.tapi.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure23 extends AroundClosure
{

    public Object run(Object[] args)
    {
        com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl.saveSubscriptionContext_aroundBody22((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (String)state[2]);
        // No value comes back from the body, so null is returned to the advice.
        return null;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure23(Object args[])
    {
        super(args);
    }
}
