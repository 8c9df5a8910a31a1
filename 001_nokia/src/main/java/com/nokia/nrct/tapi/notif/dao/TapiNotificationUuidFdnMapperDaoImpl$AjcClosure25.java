/*
 * Lets around advice proceed into getSubscriptionContextList_aroundBody24 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure25 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // Only the receiver in args[0] is needed; this closure reads nothing from state.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getSubscriptionContextList_aroundBody24((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure25(Object args[])
    {
        super(args);
    }
}
