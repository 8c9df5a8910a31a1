/*
 * Lets AspectJ around advice resume a getObjectIdentifier call by invoking
 * getObjectIdentifier_aroundBody70 with the captured String and ElementTypeEnum.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import org.aspectj.runtime.internal.AroundClosure;

public class TapiNotificationUuidFdnMapperDaoImpl$AjcClosure71 extends
        AroundClosure {

    public TapiNotificationUuidFdnMapperDaoImpl$AjcClosure71(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The DAO instance is taken from args[0], the String from state[1] and the ElementTypeEnum
        // from state[2]; the result is returned unchanged.
        return TapiNotificationUuidFdnMapperDaoImpl.getObjectIdentifier_aroundBody70(
                (TapiNotificationUuidFdnMapperDaoImpl) args[0], (String) state[1],
                (ElementTypeEnum) state[2]);
    }
}
