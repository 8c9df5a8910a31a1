/*
 * Lets around advice proceed into getNodeParentUuid_aroundBody36 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure37 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // The String and ElementTypeEnum come from state indexes 1 and 2, with the receiver taken
        // from args[0].
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getNodeParentUuid_aroundBody36((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure37(Object args[])
    {
        super(args);
    }
}
