/*
 * Lets AspectJ around advice resume a setUuid call by invoking setUuid_aroundBody8 with the
 * instance and six arguments held in the closure state.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import java.util.HashMap;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure9 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // state[4] must be a HashMap rather than any Map, and the trailing String in state[6]
        // follows the ElementTypeEnum in state[5]; a type mismatch in any slot throws.
        return TapiNotificationUuidFdnMapperDaoImpl.setUuid_aroundBody8(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (String) state[1],
                (String) state[2], (String) state[3], (HashMap) state[4],
                (ElementTypeEnum) state[5], (String) state[6]);
    }
}
