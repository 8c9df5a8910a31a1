/*
 * Lets around advice proceed into deleteRecordByUuid_aroundBody16 with a String and
 * ElementTypeEnum taken from state.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure17 extends AroundClosure
{

    public Object run(Object[] args)
    {
        com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl.deleteRecordByUuid_aroundBody16((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        // Null is returned in every case because the body yields no value for the advice to pass
        // on.
        return null;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure17(Object args[])
    {
        super(args);
    }
}
