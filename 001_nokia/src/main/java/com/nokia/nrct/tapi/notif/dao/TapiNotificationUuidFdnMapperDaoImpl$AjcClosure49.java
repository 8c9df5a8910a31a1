/*
 * Lets around advice proceed into getUuidForSipDelete_aroundBody48 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure49 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // The String at state[1] and the ElementTypeEnum at state[2] are passed on in that order;
        // the receiver comes from args[0].
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuidForSipDelete_aroundBody48((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure49(Object args[])
    {
        super(args);
    }
}
