/*
 * Lets around advice proceed into deleteRecordByFdn_aroundBody14, which yields no value.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure15 extends AroundClosure
{

    public Object run(Object[] args)
    {
        com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl.deleteRecordByFdn_aroundBody14((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (String)state[1], (ElementTypeEnum)state[2]);
        // The body returns nothing, so advice that proceeds through this closure always gets null
        // back.
        return null;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure15(Object args[])
    {
        super(args);
    }
}
