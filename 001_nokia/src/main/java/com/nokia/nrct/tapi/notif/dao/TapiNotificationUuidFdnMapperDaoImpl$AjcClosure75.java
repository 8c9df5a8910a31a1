/*
 * Lets AspectJ around advice resume a fetchAllRecord call by invoking fetchAllRecord_aroundBody74
 * with two captured Strings and an ElementTypeEnum.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure75 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure75(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The two Strings are read from state[1] and state[2] in order, so swapping them in the
        // state array would swap the call's arguments.
        return TapiNotificationUuidFdnMapperDaoImpl.fetchAllRecord_aroundBody74(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (String) state[1],
                (String) state[2], (ElementTypeEnum) state[3]);
    }
}
