/*
 * Lets around advice proceed into deleteNotifRecordByUuid_aroundBody20, which yields no value.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure21 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // The String and ElementTypeEnum come from state, not from the array proceed passes in;
        // the call always returns null.
        com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl.deleteNotifRecordByUuid_aroundBody20((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        return null;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure21(Object args[])
    {
        super(args);
    }
}
