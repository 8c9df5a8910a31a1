/*
 * Lets AspectJ around advice resume a fetchNepRecordForLink call by invoking
 * fetchNepRecordForLink_aroundBody82 with a captured String, Set and ElementTypeEnum.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import java.util.Set;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure83 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure83(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // state[1] must hold a String and state[2] a Set, as raw types; a different type in either
        // slot throws ClassCastException.
        return TapiNotificationUuidFdnMapperDaoImpl.fetchNepRecordForLink_aroundBody82(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (String) state[1],
                (Set) state[2], (ElementTypeEnum) state[3]);
    }
}
