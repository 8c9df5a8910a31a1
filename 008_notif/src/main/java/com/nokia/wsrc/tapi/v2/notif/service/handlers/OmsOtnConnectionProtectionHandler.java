/*
 * Handles OTN protection group events as connection notifications, registered under the bean name
 * "OmsOtnProtectionGroupHandler". The layer protocol is derived from the message's layer rate,
 * resolved through the database.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;

import java.util.HashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("OmsOtnProtectionGroupHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",
        matchIfMissing = true)
public class OmsOtnConnectionProtectionHandler extends AbstractConnectionProtectionHandler {

    /**
     * This should give that channel for which this class is created.
     * @return
     */
    @Override
    public String getEventChannelName() {
        return "/oms1350/events/otn/protectionGroup";
    }

    @Override
    protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
        return TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION;
    }

    @Override
    protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
        // The resolved rate is upper-cased and written back over "layerRate", so later steps see
        // that value instead of the raw one. ODU is tested before DSR. For example, a lookup
        // returning "odu4" becomes "ODU4" and maps to DIGITAL_OTN. A missing layerRate, a blank
        // lookup result or any other rate also falls back to DIGITAL_OTN.
        String layerRate = getAttrValue("layerRate", aInMessage);
        if(null != layerRate) {
            String lRate = this.dbTaskManager.getLayerRate(layerRate);
            if(StringUtils.hasText(lRate) ) {
                lRate = lRate.toUpperCase();
                aInMessage.remove("layerRate");
                aInMessage.put("layerRate",lRate);
                if (lRate.contains(TapiCommonLayerProtocolName.ODU.name()))
                    return TapiCommonLayerProtocolName.DIGITAL_OTN;
                else if (lRate.contains(TapiCommonLayerProtocolName.DSR.name()))
                    return TapiCommonLayerProtocolName.DSR;
            }
        }
        return TapiCommonLayerProtocolName.DIGITAL_OTN;
    }



}
