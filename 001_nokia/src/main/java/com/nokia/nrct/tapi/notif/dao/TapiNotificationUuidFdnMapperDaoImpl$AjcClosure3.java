/*
 * Lets around advice proceed into isUuidExist_aroundBody2, turning its primitive boolean into an
 * object that can travel through the Object return.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure3 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // Conversions.booleanObject boxes the primitive result, for example true becomes
        // Boolean.TRUE, because run can only return an Object.
        Object ret = Conversions.booleanObject(TapiNotificationUuidFdnMapperDaoImpl.isUuidExist_aroundBody2((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]));
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure3(Object args[])
    {
        super(args);
    }
}
