/*
 * Lets AspectJ around advice resume a fetchAllRecordsByIdentifier call by invoking
 * fetchAllRecordsByIdentifier_aroundBody88 with four captured Strings and an ElementTypeEnum.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure89 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure89(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The four Strings come from state[1] through state[4] strictly by position, so their
        // order in the state array fixes which parameter each fills.
        return TapiNotificationUuidFdnMapperDaoImpl.fetchAllRecordsByIdentifier_aroundBody88(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (String) state[1],
                (String) state[2], (String) state[3], (String) state[4],
                (ElementTypeEnum) state[5]);
    }
}
