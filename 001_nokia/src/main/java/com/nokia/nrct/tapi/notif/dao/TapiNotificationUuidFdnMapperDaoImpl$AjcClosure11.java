/*
 * Lets around advice proceed into getParentUuid_aroundBody10 and returns its result unchanged.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure11 extends AroundClosure
{

    public Object run(Object[] args)
    {
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getParentUuid_aroundBody10((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return ret;
    }

    /**
     * AroundClosure keeps this array as state; run reads a String at index 1 and an
     * ElementTypeEnum at index 2, but never index 0.
     */
    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure11(Object args[])
    {
        super(args);
    }
}
