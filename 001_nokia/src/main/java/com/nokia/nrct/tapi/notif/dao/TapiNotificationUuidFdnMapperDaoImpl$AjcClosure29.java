/*
 * Lets around advice proceed into updateORCreateSubscriptionContext_aroundBody28 with the two
 * Strings held in state.
 */
package com.nokia.nrct.tapi.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure29 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // Both Strings come from state indexes 1 and 2; the body yields nothing, so run returns
        // null.
        com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl.updateORCreateSubscriptionContext_aroundBody28((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (String)state[2]);
        return null;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure29(Object args[])
    {
        super(args);
    }
}
