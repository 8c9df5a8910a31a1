/*
 * Lets around advice proceed into getUuidForConnection_aroundBody34 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure35 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // A String from state[1] and an ElementTypeEnum from state[2] are passed on; the receiver
        // comes from args[0].
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuidForConnection_aroundBody34((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure35(Object args[])
    {
        super(args);
    }
}
