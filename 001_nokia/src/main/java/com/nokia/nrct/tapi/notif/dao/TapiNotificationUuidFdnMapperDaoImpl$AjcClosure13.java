/*
 * Lets around advice proceed into getUuidMappedToFdn_aroundBody12 and passes its result back as a
 * plain Object.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure13 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // The receiver is args[0] from proceed, not state[0], while the String and ElementTypeEnum
        // are always read from state.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuidMappedToFdn_aroundBody12((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure13(Object args[])
    {
        super(args);
    }
}
