/*
 * Lets around advice proceed into retrievePMData_aroundBody46 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure47 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // Only one String is read from state, at index 1, alongside the receiver from args[0].
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.retrievePMData_aroundBody46((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure47(Object args[])
    {
        super(args);
    }
}
