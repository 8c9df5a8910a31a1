/*
 * Handles npr physical connection events as photonic-media connection notifications. Only modifies
 * that touch shared risk groups, latency or all-path cost are kept. Each message is cached under a
 * key built from the connection id.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;

import java.util.HashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("OmsNprPhysicalConnChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",
        matchIfMissing = true)
public class OmsNprPhysicalConnChannelHandler extends AbstractOmsConnectionHandler {


    @Override
    public String getEventChannelName() {
        return "/oms1350/events/npr/PhysicalConn";
    }

    @Override
    protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
        return TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION;
    }

    @Override
    protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
        return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
    }

    @Override
    protected boolean isMessageSupported(HashMap aInMessage) {
        // Create and delete messages are always rejected. A modify needs at least one of the three
        // attributes with text.
        if (CometUtil.NOTIF_MODIFY.equals(getAttrValue("type", aInMessage)) &&
                (StringUtils.hasText(getAttrValue("sharedRiskGroups", aInMessage)) ||
                        StringUtils.hasText(getAttrValue("latency", aInMessage)) ||
                        StringUtils.hasText(getAttrValue("allPathCost", aInMessage))))
            return true;
        return false;
    }

    @Override
    protected String getCacheKeyForMessage(HashMap aInMessage) {
        String lClassName = "npr";
        // For id "7" the key is "npr/physical/7".
        String lId = "physical/"+getAttrValue("id", aInMessage);
        return lClassName+"/"+lId;
    }
}
