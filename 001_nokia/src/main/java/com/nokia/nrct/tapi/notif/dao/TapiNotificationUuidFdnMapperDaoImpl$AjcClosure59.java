/*
 * Lets around advice proceed into getUuidForNEP_aroundBody58 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure59 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // A String from state[1] and an ElementTypeEnum from state[2] are passed on, with the
        // receiver taken from args[0].
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuidForNEP_aroundBody58((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure59(Object args[])
    {
        super(args);
    }
}
