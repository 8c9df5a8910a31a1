/*
 * Lets around advice proceed into getPersistedUuidForSip_aroundBody42 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure43 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // From state: Strings at indexes 1 and 2, the ElementTypeEnum at 3, then Strings at 4 and
        // 5, so six slots are needed.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getPersistedUuidForSip_aroundBody42((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (String)state[2], (ElementTypeEnum)state[3], (String)state[4], (String)state[5]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure43(Object args[])
    {
        super(args);
    }
}
