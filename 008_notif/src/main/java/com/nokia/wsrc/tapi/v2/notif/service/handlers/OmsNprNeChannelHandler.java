/*
 * Handles NE events on the npr Ne channel, reporting them as photonic-media device notifications.
 * Create and delete pass unless the product is "External Network" or the configured excluded
 * product. Modify passes only when an attribute from the node modify filter set is present. Cache
 * keys keep latitude and longitude updates apart, and no target object name list is built.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiMsgNotifFilterTypes;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("OmsNprNeChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",
        matchIfMissing = true)
public class OmsNprNeChannelHandler extends AbstractOmsEquipmentHandler {

    @Autowired
    private Environment environment;

        @Override
    public String getEventChannelName() {
        return "/oms1350/events/npr/Ne";
    }

    @Override
    protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
        return TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE;
    }

    @Override
    protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
        return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
    }

    @Override
    protected boolean isMessageSupported(HashMap aInMessage) {
        String lType = (String) aInMessage.get("type");
        // Holds a single product name that is compared exactly, whereas "External Network" is
        // matched ignoring case. A blank or missing productName always passes.
        String neToBeExcluded = environment.getProperty("nrct.tapi.exclude.ne");
        if (CometUtil.NOTIF_DELETE.equals(lType) || CometUtil.NOTIF_CREATE.equals(lType)) {
            String productName = getAttrValue("productName", aInMessage);
            if(StringUtils.hasText(productName) &&
                    (productName.equalsIgnoreCase("External Network")
                            || (neToBeExcluded != null && neToBeExcluded.equals(productName))))
            return false;
            return true;

        } else if (CometUtil.NOTIF_MODIFY.equals(lType)) {
            // Accepts as soon as any listed attribute has a non-null value. Every type other than
            // create, delete and modify is rejected.
            Set<String> includeCardTypes = TapiMsgNotifFilterTypes.getModifyFilterListForNode;
            for (String includeCard : includeCardTypes) {
                if (getAttrValue(includeCard, aInMessage) != null) {
                        return true;
                    }
                }
            }
        return false;
        }


    @Override
    protected String getCacheKeyForMessage(HashMap aInMessage) {
        String lClassName = getAttrValue("className", aInMessage);
        String lId = getAttrValue("id", aInMessage);

        String lLatitude = getAttrValue("latitude", aInMessage);
        String lLongitude = getAttrValue("longitude", aInMessage);

        // Latitude and longitude updates get their own keys, so they don't share the key of other
        // changes to the same NE. Latitude is checked first: className "NE" and id "12" with a
        // latitude give "NE-12latitude", even if longitude is also set.
        if(StringUtils.hasText(lLatitude))
            return lClassName+"-"+lId+"latitude";
        else if(StringUtils.hasText(lLongitude))
            return lClassName+"-"+lId+"longitude";
        else

            return lClassName+"-"+lId;
    }


    @Override
    protected List<TapiCommonNameAndValue> createTargetObjectName(HashMap aInMessage) {
        return null;
    }


}
