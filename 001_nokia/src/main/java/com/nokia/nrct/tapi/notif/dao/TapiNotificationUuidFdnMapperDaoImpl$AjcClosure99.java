/*
 * Lets AspectJ around advice resume a persistConnectionEndPoints call by invoking
 * persistConnectionEndPoints_aroundBody98 with the captured Map.
 */
package com.nokia.nrct.tapi.notif.dao;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure99 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure99(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        TapiNotificationUuidFdnMapperDaoImpl.persistConnectionEndPoints_aroundBody98(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (Map) state[1]);
        // The body returns nothing, so run returns null to meet its Object return type, and code
        // proceeding through this closure receives null.
        return null;
    }
}
