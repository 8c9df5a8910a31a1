/*
 * Lets around advice proceed into getNEPParentUuid_aroundBody38 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure39 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // Two Strings sit at state indexes 1 and 2, followed by the ElementTypeEnum at index 3, so
        // the stored array needs four slots.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getNEPParentUuid_aroundBody38((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (String)state[2], (ElementTypeEnum)state[3]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure39(Object args[])
    {
        super(args);
    }
}
