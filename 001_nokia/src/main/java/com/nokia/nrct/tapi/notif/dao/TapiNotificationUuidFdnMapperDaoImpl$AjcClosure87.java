/*
 * Lets AspectJ around advice resume a fetchAllRecords call by invoking
 * fetchAllRecords_aroundBody86 with two captured Strings and an ElementTypeEnum.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure87 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure87(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The two Strings are read from state[1] and state[2] in order, so swapping them in the
        // state array would swap the call's arguments.
        return TapiNotificationUuidFdnMapperDaoImpl.fetchAllRecords_aroundBody86(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (String) state[1],
                (String) state[2], (ElementTypeEnum) state[3]);
    }
}
