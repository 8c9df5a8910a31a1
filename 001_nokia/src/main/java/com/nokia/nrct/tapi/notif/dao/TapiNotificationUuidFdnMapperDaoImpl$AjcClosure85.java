/*
 * Lets AspectJ around advice resume a createRecord call by invoking createRecord_aroundBody84 with
 * the single captured argument.
 */
package com.nokia.nrct.tapi.notif.dao;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure85 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure85(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The body yields a primitive boolean, which Conversions.booleanObject boxes into a
        // Boolean because run must return an Object.
        return Conversions.booleanObject(TapiNotificationUuidFdnMapperDaoImpl
                .createRecord_aroundBody84(
                                (TapiNotificationUuidFdnMapperDaoImpl) args[0], state[1]));
    }
}
