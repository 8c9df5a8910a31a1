/*
 * Lets around advice proceed into getTapiObjectForSpecificField_aroundBody32 and returns its
 * result.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure33 extends AroundClosure
{

    public Object run(Object[] args)
    {
        // The argument order differs from most closures here: state[1] is the ElementTypeEnum and
        // state[2] to state[4] are three Strings.
        Object ret = TapiNotificationUuidFdnMapperDaoImpl.getTapiObjectForSpecificField_aroundBody32((com.nokia.nrct.tapi.notif.dao.TapiNotificationUuidFdnMapperDaoImpl)args[0], (ElementTypeEnum)state[1], (String)state[2], (String)state[3], (String)state[4]);
        return ret;
    }

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure33(Object args[])
    {
        super(args);
    }
}
