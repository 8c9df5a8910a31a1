/*
 * Lets around advice proceed into persistGenericUuidList_aroundBody52, passing the Map held in
 * state.
 */
package com.nokia.nrct.tapi.notif.dao;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure53 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // The raw Map cast leaves its entry types unchecked, and the body yields nothing, so null
        // is returned.
        com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl.persistGenericUuidList_aroundBody52((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (Map)state[1]);
        return null;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure53(Object args[])
    {
        super(args);
    }
}
