/*
 * Lets around advice proceed into getUuidForAccessPort_aroundBody50 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure51 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // The String and ElementTypeEnum come from state indexes 1 and 2; a wrong element type
        // makes the cast throw.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuidForAccessPort_aroundBody50((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure51(Object args[])
    {
        super(args);
    }
}
