/*
 * Handles OTN OMS span events. It supplies only the channel name, the OMS_SPAN object type and the
 * photonic media layer; processing is inherited from the span handler base class.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;

import java.util.HashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component("OmsOtnOmsSpanChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",
        matchIfMissing = true)
public class OmsOtnOmsSpanChannelHandler extends AbstractOtnOmsSpanChannelHandler {

    /**
     * This should give that channel for which this class is created.
     *
     * @return
     */
    @Override
    public String getEventChannelName() {
        return "/oms1350/events/otn/omsspan";
    }

    @Override
    protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
        // Fixed for every message, whatever its contents.
        return TapiObjectType.OMS_SPAN;
    }

    @Override
    protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
        return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
    }
}
