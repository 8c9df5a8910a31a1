/*
 * Lets AspectJ around advice resume the deleteTapiObjects overload that takes a List, by invoking
 * deleteTapiObjects_aroundBody62 with the captured List and ElementTypeEnum.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure63 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure63(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        TapiNotificationUuidFdnMapperDaoImpl.deleteTapiObjects_aroundBody62(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (List) state[1],
                (ElementTypeEnum) state[2]);
        // The body returns nothing, so run returns null to meet its Object return type, and code
        // proceeding through this closure receives null.
        return null;
    }
}
