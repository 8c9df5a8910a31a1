/*
 * Lets around advice proceed into handleBatchFailure_aroundBody54, passing the Map held in state.
 */
package com.nokia.nrct.tapi.notif.dao;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure55 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // Only state[1] is read, as a raw Map; no value comes back, so run returns null.
        com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl.handleBatchFailure_aroundBody54((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (Map)state[1]);
        return null;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure55(Object args[])
    {
        super(args);
    }
}
