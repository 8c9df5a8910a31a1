/*
 * Handles OTN lopc events, reporting them as topology link notifications on the digital OTN layer.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;

import java.util.HashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component("OmsOtnLopcChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)

public class OmsOtnLopcChannelHandler extends AbstractOmsConnectionHandler {

    @Override
    public String getEventChannelName() {
        return "/oms1350/events/otn/lopc";
    }

    @Override
    protected TapiObjectType getNotificationObjectType(HashMap inMessage) {
        return TapiObjectType.TOPOLOGY_OBJECT_TYPE_LINK;
    }

    @Override
    protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap inMessage) {
        // Besides returning the fixed layer, this call writes a LINK_CREATION entry into the
        // message. So the message map changes whenever the layer is requested.
        inMessage.put("LINK_CREATION","Dont Create Link For lopc" );
        return TapiCommonLayerProtocolName.DIGITAL_OTN;
    }

}
