/*
 * Lets around advice proceed into getUuidsMappedToIdentifier_aroundBody56 and returns its result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure57 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // The receiver comes from args[0], while the String and ElementTypeEnum are read from
        // state indexes 1 and 2.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getUuidsMappedToIdentifier_aroundBody56((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure57(Object args[])
    {
        super(args);
    }
}
