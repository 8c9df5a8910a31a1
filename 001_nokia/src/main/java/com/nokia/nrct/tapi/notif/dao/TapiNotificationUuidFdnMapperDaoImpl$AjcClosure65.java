/*
 * Lets AspectJ around advice resume an updateTapiObject call by invoking
 * updateTapiObject_aroundBody64 with the captured List and ElementTypeEnum.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure65 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure65(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        TapiNotificationUuidFdnMapperDaoImpl.updateTapiObject_aroundBody64(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (List) state[1],
                (ElementTypeEnum) state[2]);
        // The body returns nothing, so run returns null to meet its Object return type, and code
        // proceeding through this closure receives null.
        return null;
    }
}
