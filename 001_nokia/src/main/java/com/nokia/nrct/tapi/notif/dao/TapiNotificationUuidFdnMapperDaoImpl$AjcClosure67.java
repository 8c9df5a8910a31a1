/*
 * Lets AspectJ around advice resume a fetchSingleRecord call by invoking
 * fetchSingleRecord_aroundBody66 with the instance and the three captured arguments.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure67 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure67(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // state[2] is passed uncast, so any Object is accepted there, while state[1] must be a
        // String and state[3] an ElementTypeEnum or the cast throws.
        return TapiNotificationUuidFdnMapperDaoImpl.fetchSingleRecord_aroundBody66(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (String) state[1], state[2],
                (ElementTypeEnum) state[3]);
    }
}
