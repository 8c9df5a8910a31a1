/*
 * Lets AspectJ around advice resume the fetchTapiRecords overload that takes only a Set and an
 * ElementTypeEnum, by invoking fetchTapiRecords_aroundBody90.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import java.util.Set;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure91 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure91(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The raw Set comes from state[1] and the ElementTypeEnum from state[2]; the DAO instance
        // is taken from args[0].
        return TapiNotificationUuidFdnMapperDaoImpl.fetchTapiRecords_aroundBody90(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (Set) state[1],
                (ElementTypeEnum) state[2]);
    }
}
