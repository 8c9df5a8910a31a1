/*
 * Lets around advice proceed into persistPMData_aroundBody44, which yields no value.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectivityServicePMdata;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure45 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // state[1] must be a TapiConnectivityServicePMdata or the cast throws ClassCastException;
        // the advice always gets null back.
        com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl.persistPMData_aroundBody44((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (TapiConnectivityServicePMdata)state[1]);
        return null;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure45(Object args[])
    {
        super(args);
    }
}
