/*
 * Lets AspectJ around advice resume a getUuid call by invoking getUuid_aroundBody6 with the
 * instance and five arguments held in the closure state.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure7 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Three Strings, a Map and an ElementTypeEnum are read from state[1] through state[5] in
        // that order, while the DAO instance comes from args[0] rather than from state.
        return TapiNotificationUuidFdnMapperDaoImpl.getUuid_aroundBody6(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (String) state[1],
                (String) state[2], (String) state[3], (Map) state[4],
                (ElementTypeEnum) state[5]);
    }
}
