/*
 * Lets AspectJ around advice resume an updateOrCreateRecord call by invoking
 * updateOrCreateRecord_aroundBody68 with the single captured argument.
 */
package com.nokia.nrct.tapi.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure69 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure69(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The body yields a primitive boolean, which Conversions.booleanObject boxes into a
        // Boolean because run must return an Object.
        return Conversions.booleanObject(TapiNotificationUuidFdnMapperDaoImpl
                .updateOrCreateRecord_aroundBody68(
                                (TapiNotificationUuidFdnMapperDaoImpl) args[0], state[1]));
    }
}
