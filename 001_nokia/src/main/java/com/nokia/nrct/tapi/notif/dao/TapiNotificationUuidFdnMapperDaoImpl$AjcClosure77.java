/*
 * Lets AspectJ around advice resume the deleteTapiObjects overload that takes a String, by
 * invoking deleteTapiObjects_aroundBody76 with the captured String and ElementTypeEnum.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure77 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure77(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Unlike the List overload, this body returns a primitive int, which Conversions.intObject
        // boxes into an Integer because run must return an Object.
        return Conversions.intObject(TapiNotificationUuidFdnMapperDaoImpl.deleteTapiObjects_aroundBody76(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (String) state[1],
                (ElementTypeEnum) state[2]));
    }
}
