/*
 * Lets around advice proceed into persistSipUuidList_aroundBody40, passing the Map held in state.
 */
package com.nokia.nrct.tapi.notif.dao;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure41 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // The Map is cast without type arguments, so its entry types are not checked here; null is
        // always returned.
        com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl.persistSipUuidList_aroundBody40((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (Map)state[1]);
        return null;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure41(Object args[])
    {
        super(args);
    }
}
