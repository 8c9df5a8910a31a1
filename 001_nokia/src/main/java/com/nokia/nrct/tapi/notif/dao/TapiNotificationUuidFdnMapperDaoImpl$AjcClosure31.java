/*
 * Lets around advice proceed into getFdnForLayerRate_aroundBody30 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure31 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // The receiver comes from args[0], while the String and ElementTypeEnum at state indexes 1
        // and 2 are passed on in that order.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getFdnForLayerRate_aroundBody30((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure31(Object args[])
    {
        super(args);
    }
}
