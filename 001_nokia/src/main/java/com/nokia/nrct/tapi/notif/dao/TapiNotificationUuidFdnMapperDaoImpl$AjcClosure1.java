/*
 * Lets AspectJ around advice proceed into getFdn_aroundBody0 and hands its result back; the
 * receiver comes from the array passed to run, the other arguments from stored state.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure1 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // A wrong type in args[0], state[1] or state[2] makes the casts throw ClassCastException
        // before the body runs.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getFdn_aroundBody0((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure1(Object args[])
    {
        super(args);
    }
}
