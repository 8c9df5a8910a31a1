/*
 * Lets AspectJ around advice resume an insertUpdateToCEPUuidFdnMapper call by invoking
 * insertUpdateToCEPUuidFdnMapper_aroundBody96 with the captured
 * TapiConnectionEndpointUuidFdnMapper.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure97 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure97(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The body returns a primitive int, which Conversions.intObject boxes into an Integer
        // because run must return an Object; state[1] must hold a
        // TapiConnectionEndpointUuidFdnMapper or the cast throws.
        return Conversions.intObject(TapiNotificationUuidFdnMapperDaoImpl
                .insertUpdateToCEPUuidFdnMapper_aroundBody96(
                                (TapiNotificationUuidFdnMapperDaoImpl) args[0],
                                (TapiConnectionEndpointUuidFdnMapper) state[1]));
    }
}
