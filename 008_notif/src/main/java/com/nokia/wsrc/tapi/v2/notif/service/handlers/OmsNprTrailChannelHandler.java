/*
 * Handles npr trail events. A trail is mapped to a connection, or to a connectivity service when
 * it carries routing or working state. Only certain photonic-media modifies are accepted, and the
 * accepting check also tags the message with an eventType.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("OmsNprTrailChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",
        matchIfMissing = true)
public class OmsNprTrailChannelHandler extends AbstractRerouteConnectionChannelHandler {


   /**
    * Name of the message attribute used as the cache key when neither routing nor working state is
    * present.
    */
   private static final String CACHE_KEY = "key";

    /**
     * This should give that channel for which this class is created.
     * @return
     */
    @Override
    public String getEventChannelName() {
        return "/oms1350/events/npr/Trail";
    }

    @Override
    protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {  //This is only for trail which is to be mapped either to CONNECTION/CONSERVICE
        // A connection is the default. A text value in either routingSt or trailWrkSt makes the
        // trail a connectivity service.
        if (!StringUtils.hasText(getAttrValue("routingSt", aInMessage)) && !StringUtils.hasText(getAttrValue("trailWrkSt", aInMessage)))
            return TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION;
        else
            return TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE;

        }


    @Override
    protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
        return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
    }

    @Override
    protected String getCacheKeyForMessage(HashMap aInMessage) {
        // Routing state is checked first, then working state, then the "key" attribute. For
        // example, routingSt "R" gives "npr/Trail/R".
        String routeSt = getAttrValue("routingSt", aInMessage);
        if(StringUtils.hasText(routeSt))
            return "npr"+"/"+"Trail"+"/"+routeSt;
        String trailWrkState = getAttrValue("trailWrkSt", aInMessage);
        if(StringUtils.hasText(trailWrkState))
            return "npr"+"/"+"Trail"+"/"+trailWrkState;
        else
            return  getAttrValue( CACHE_KEY , aInMessage);
    }

    @Override
    protected boolean isMessageSupported(HashMap aInMessage) {
        HashMap lData;
        ArrayList<String> changeAttributeList=null;
        if(CometUtil.NOTIF_MODIFY.equals(getAttrValue("type", aInMessage))) {
            // A modify whose only changed attribute is defaultSetupPriority is rejected before any
            // other check.
            lData = (HashMap) aInMessage.get("additionalInfo");
            if(null != lData) {
                changeAttributeList = (ArrayList) lData.get("changedAttribute");
                if (changeAttributeList != null && !changeAttributeList.isEmpty() && changeAttributeList.size() == 1 && changeAttributeList.contains("defaultSetupPriority"))
                    return false;
            }
        }
        if (CometUtil.NOTIF_MODIFY.equals(getAttrValue("type", aInMessage)) &&
                (StringUtils.hasText(getAttrValue("routingSt", aInMessage)) ||
                        StringUtils.hasText(getAttrValue("defaultRerouting", aInMessage)) ||
                        StringUtils.hasText(getAttrValue("defaultReversionMode", aInMessage)) ||
                        StringUtils.hasText(getAttrValue("backupRoute", aInMessage)) ||
                        StringUtils.hasText(getAttrValue("trailWrkSt", aInMessage)))) {
            // Accepting mutates the message: eventType is written as modify before returning.
            // Creates, deletes and modifies without any of the five attributes return false.
            aInMessage.put("eventType",CometUtil.NOTIF_MODIFY);
            return true;
            }
        return false;
    }

}
