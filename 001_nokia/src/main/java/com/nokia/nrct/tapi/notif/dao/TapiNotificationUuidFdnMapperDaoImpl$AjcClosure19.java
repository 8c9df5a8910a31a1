/*
 * Lets around advice proceed into getTapiNotifUuidTargetObjMapper_aroundBody18 and returns its
 * result.
 */
package com.nokia.nrct.tapi.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure19 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // Five Strings are read from state indexes 1 to 5, in that order, so the stored array must
        // hold at least six slots.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getTapiNotifUuidTargetObjMapper_aroundBody18((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (String)state[2], (String)state[3], (String)state[4], (String)state[5]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure19(Object args[])
    {
        super(args);
    }
}
