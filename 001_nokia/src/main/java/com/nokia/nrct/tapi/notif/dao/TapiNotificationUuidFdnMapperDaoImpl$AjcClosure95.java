/*
 * Lets AspectJ around advice resume the fetchTapiRecords overload that adds a String after the
 * Set, by invoking fetchTapiRecords_aroundBody94.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import java.util.Set;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure95 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure95(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The Set comes from state[1], the String from state[2] and the ElementTypeEnum from
        // state[3], one slot later than in the two-argument overload.
        return TapiNotificationUuidFdnMapperDaoImpl.fetchTapiRecords_aroundBody94(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (Set) state[1],
                (String) state[2], (ElementTypeEnum) state[3]);
    }
}
