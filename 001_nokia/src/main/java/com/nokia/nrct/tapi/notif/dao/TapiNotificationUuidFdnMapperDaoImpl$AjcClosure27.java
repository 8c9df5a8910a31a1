/*
 * Lets around advice proceed into deleteTapiSubscriptionServiceObj_aroundBody26 with the single
 * String held in state.
 */
package com.nokia.nrct.tapi.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure27 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // state[1] must be a String or the cast throws; null is always returned.
        com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl.deleteTapiSubscriptionServiceObj_aroundBody26((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1]);
        return null;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure27(Object args[])
    {
        super(args);
    }
}
