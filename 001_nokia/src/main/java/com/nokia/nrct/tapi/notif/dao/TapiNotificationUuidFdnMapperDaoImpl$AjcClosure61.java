/*
 * Lets AspectJ around advice resume a getMappedUuidForFdn call by invoking
 * getMappedUuidForFdn_aroundBody60 with the instance and arguments the closure captured.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure61 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure61(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The DAO instance comes from args[0], and the String and ElementTypeEnum come from
        // state[1] and state[2]; a slot holding another type throws ClassCastException here.
        return TapiNotificationUuidFdnMapperDaoImpl.getMappedUuidForFdn_aroundBody60(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (String) state[1],
                (ElementTypeEnum) state[2]);
    }
}
