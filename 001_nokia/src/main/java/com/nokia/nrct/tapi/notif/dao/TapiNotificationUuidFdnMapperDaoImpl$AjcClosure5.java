/*
 * Lets around advice proceed into getPersistedUuid_aroundBody4 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure5 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // From state: three Strings at indexes 1 to 3, a raw Map at 4 and the ElementTypeEnum at
        // 5, so six slots are needed.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getPersistedUuid_aroundBody4((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (String)state[2], (String)state[3], (Map)state[4], (ElementTypeEnum)state[5]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure5(Object args[])
    {
        super(args);
    }
}
