/*
 * Converts node map events into TAPI equipment notifications. Events arrive either from a CometD
 * channel or from a Kafka topic, and each is reduced to a flat map holding "type", "id" and
 * "geographical-location". The convert methods each wrap one such map in a list.
 * convertMessageForNotif keeps only create, modify and delete types and passes the map through the
 * inherited conversion steps. tapiMsgPostProcess then looks up the node's equipment in the
 * database through dbTaskManager and emits one notification per equipment record. The bean exists
 * only when tapiVersion is Tapi251 or the property is absent.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cometd.bayeux.Message;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component("OmsMapNodeChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsMapNodeChannelHandler extends AbstractEventNotifCommonChannelHandler {

    private static final Logger logger = LoggerFactory.getLogger(OmsMapNodeChannelHandler.class.getName());



    @Autowired
    NotificationDbTaskManager dbTaskManager;

    @Override
    public String getEventChannelName() {

        // The CometD "**" wildcard matches every sub-channel at any depth, so the /create, /avc
        // and /delete channels handled below all arrive here.
        return "/oms1350/events/map/node/**";
    }

    @Override
    protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
        // Every message is typed as equipment whatever it contains, which is the only object type
        // tapiMsgPostProcess turns into output.
        return TapiObjectType.EQUIPMENT_OBJECT_TYPE_EQUIPMENT;
    }

    @Override
    protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
        // Fixed to photonic media, the only layer for which tapiMsgPostProcess produces
        // notifications.
        return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
    }



    @Override
    public List<HashMap> convertCometMessage(Message aInMessage) {
        List<HashMap> lDataList = new ArrayList<>();
        // Always returns exactly one map, even when conversion left it empty.
        lDataList.add(populateHashMapFromCometMessage(aInMessage));
        return lDataList;
    }

    @Override
    public HashMap populateHashMapFromCometMessage(Message aInMessage) {
        HashMap lData = new HashMap();
        // "data" is either a plain String holding only the node id, or a map with the event
        // details.
        Object lMessageData = aInMessage.get("data");
        String channel = (String) aInMessage.get("channel");
        if (lMessageData instanceof String) {
            // A String payload sets only the id. On any channel other than /delete no "type" is
            // set, so convertMessageForNotif later drops the message.
            lData.put("id", (String)lMessageData);
            if (channel.endsWith("/delete")) {
                    // A delete is reported as a modify that resets the location to "0,0", not as a
                    // delete notification.
                    lData.put("type", CometUtil.NOTIF_MODIFY);
                    lData.put("geographical-location","0,0");
            }
        } else {
            // A null or empty map leaves the result empty.
            HashMap lDataMap = (HashMap) lMessageData;
            if (lDataMap != null && !lDataMap.isEmpty()) {
                HashMap lAttributeMap;

                // Create events carry the location under "loc" and the id at the top level. If
                // "loc" is missing, no location key is written.
                if (channel.endsWith("/create")) {
                    lData.put("type", CometUtil.NOTIF_CREATE);
                    lAttributeMap =  (HashMap)  lDataMap.get("loc");
                    if(lAttributeMap != null && !lAttributeMap.isEmpty()){
                        lData.put("geographical-location",populateGeLocation(lAttributeMap));
                    }

                    lData.put("id", lDataMap.get("id"));
                    }
                else if (channel.endsWith("/avc")) {
                    lData.put("type", CometUtil.NOTIF_MODIFY);
                    HashMap lAttrMap;
                    lAttributeMap =  (HashMap)  lDataMap.get("avcAttrList");
                    if(lAttributeMap != null && !lAttributeMap.isEmpty()){
                        lAttrMap =   (HashMap)  lAttributeMap.get("loc");
                        if(lAttrMap != null && !lAttrMap.isEmpty() ) {
                            lData.put("geographical-location", populateGeLocation(lAttrMap));
                        }
                    }
                    HashMap lObjectMap =  (HashMap)  lDataMap.get("object");
                    if (lObjectMap != null && !lObjectMap.isEmpty()){
                        lData.put("id",lObjectMap.get("id"));
                    }

                }

            }
        }
        return lData;
    }

    /**
     * Reads "x" as longitude and "y" as latitude, turning each blank or missing value into "0",
     * and joins them as "longitude,latitude". For example, x "2.35" with y missing gives "2.35,0".
     */
    private String populateGeLocation(HashMap lAttributeMap) {
        String longitude = (String) lAttributeMap.get("x");
        String latitude = (String) lAttributeMap.get("y");
        if(!StringUtils.hasText(longitude))
            longitude="0";
        if(!StringUtils.hasText(latitude))
            latitude="0";
        return longitude.concat(",").concat(latitude);
    }

    @Override
    public String getKeyForDecodeMessage(HashMap aInMessage, String channel) {
        // The decode key is simply the target id of the converted map.
        return getTargetId(aInMessage);
    }
    /** Read the Kafka Message and convert it to HashMap
     *
     * @param lKafkaMsg
     * @param lTopic
     * @return
     */
    @Override
    public List<HashMap> convertKafkaMessage(HashMap lKafkaMsg, String lTopic) {
        List<HashMap> lDataList = new ArrayList<>();
        lDataList.add(populateHashMapFromKafkaMessage(lKafkaMsg,lTopic));
        return lDataList;
    }
    /**
     * Mirrors the Comet conversion for Kafka, choosing the case from the topic name; a null or
     * empty map gives an empty result. The checks run in order, so a topic containing "create"
     * anywhere is treated as a create even if it ends in "avc".
     */
    public HashMap populateHashMapFromKafkaMessage(HashMap lDataMap, String lTopic) {
        HashMap lData = new HashMap();
        HashMap lAttributeMap;
        if (lDataMap != null && !lDataMap.isEmpty()) {
            if (lTopic.contains("create")) {
                lData.put("type", CometUtil.NOTIF_CREATE);
                lAttributeMap =  (HashMap)  lDataMap.get("loc");
                if(lAttributeMap != null && !lAttributeMap.isEmpty()){
                    lData.put("geographical-location",populateGeLocation(lAttributeMap));
                }
                lData.put("id", lDataMap.get("id"));
                }
            else if (lTopic.endsWith("avc")) {
                lData.put("type", CometUtil.NOTIF_MODIFY);
                HashMap lAttrMap;
                lAttributeMap =  (HashMap)  lDataMap.get("avcAttrList");
                if(lAttributeMap != null && !lAttributeMap.isEmpty()){
                    lAttrMap =   (HashMap)  lAttributeMap.get("loc");
                    if(lAttrMap != null && !lAttrMap.isEmpty() ) {
                        lData.put("geographical-location", populateGeLocation(lAttrMap));
                    }
                }
                HashMap lObjectMap =  (HashMap)  lDataMap.get("object");
                if (lObjectMap != null && !lObjectMap.isEmpty()){
                    lData.put("id",lObjectMap.get("id"));
                }
            }
            else if (lTopic.endsWith("delete")) {
                // As on the Comet path, a delete becomes a modify with location "0,0", but here
                // the id comes from the map rather than from a String payload.
                lData.put("id", lDataMap.get("id"));
                lData.put("type", CometUtil.NOTIF_MODIFY);
                lData.put("geographical-location","0,0");

            }
        }
        return lData;
    }

    @Override
    protected NotificationMessage convertMessageForNotif(HashMap lConvertedHashMap) {
        NotificationMessage lNotificationMessage;

        String lId = getTargetId(lConvertedHashMap);
        String lType = (String) lConvertedHashMap.get("type");
        String lChannel = (String) lConvertedHashMap.get("channel");
        if (logger.isDebugEnabled()) {
            logger.debug("Processing notification type: {}, id: {}, on channel: {}.", lType, lId, lChannel);
        }


        // Maps with no type, or with any other type, fall to the else branch and are dropped.
        if (CometUtil.NOTIF_CREATE.equals(lType) || CometUtil.NOTIF_MODIFY.equals(lType) || CometUtil.NOTIF_DELETE.equals(lType)) {
            // Conversion runs in two stages: changed attributes first, then the channel-specific
            // step. A null from either stage drops the message.
            lNotificationMessage = convertCometMessageForChangedAttribute(lConvertedHashMap);
            if (lNotificationMessage == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("NMF-T event message received on comet channel ({}) is dropped.", getAttrValue("channel",lConvertedHashMap));
                }
                return null;
            }
            lNotificationMessage = convertCometChannelMessage(lConvertedHashMap, lNotificationMessage);

            if (lNotificationMessage == null) {
                return null;
            }

        } else {
            // new msg types other than create, modify and delete
            if (logger.isDebugEnabled()) {
                logger.debug("Received comet message of type ({}) on channel ({}), which is not supported in this release. Drop it.", lType, lChannel);
            }
            return null;
        }
        return lNotificationMessage;
    }


    @Override
    public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(NotificationMessage aInNotification)
    {

        List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<>();
        TapiNotificationNotificationcontextEventNotification lNotification=null;
        TapiObjectType lObjectType = aInNotification.getNotification().getTargetObjectType();

        List<HashMap<String, String>> lListGeographicalLocationDetails;

        // Returns an empty list when the layer is missing or isn't photonic, or when the object
        // type isn't equipment.
        if(aInNotification.getNotification().getLayerProtocolName() == null) {
            return lNotificationMsgList;
        }
        switch (aInNotification.getNotification().getLayerProtocolName()){
            case PHOTONIC_MEDIA :

                switch (lObjectType) {
                    case EQUIPMENT_OBJECT_TYPE_EQUIPMENT:
                        // The node id is read from the original Comet message. Each returned
                        // record supplies "equipment-uuid", "device-uuid" and "EQUIPMENT_NAME" for
                        // one notification; no records gives an empty list.
                        lListGeographicalLocationDetails = dbTaskManager.getGeographicalLocationDetailsForEquipment(getAttrValue("id", aInNotification.getCometMsg()));

                        for (HashMap< String, String > lGEMap : lListGeographicalLocationDetails ){
                            lNotification = generateTapiConformanceMessageForEquipment(aInNotification, lGEMap, ElementTypeEnum.EQUIPMENT);
                            if (lNotification != null) {
                                lNotificationMsgList.add(lNotification);
                            }
                        }
                        return lNotificationMsgList;
                    default: return lNotificationMsgList;

                }

            default: return lNotificationMsgList;

        }
    }

    /**
     * Builds one notification per equipment record from a shallow copy of the base notification.
     * The copy gets a fresh uuid, no layer protocol, a target type taken from the element type, a
     * new timestamp, and the equipment uuid as its target identifier. Additional info comes from
     * the Comet message, DRI data is keyed by the record's device uuid, and the target name is
     * built from EQUIPMENT_NAME.
     */
    protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessageForEquipment(NotificationMessage aInNotification, HashMap< String ,String> lGEMap, ElementTypeEnum aInElementType) {
        if(logger.isTraceEnabled()){
            logger.trace("Inside generateTapiConformanceMessageForEquipment. Processing notification for :{}", aInNotification.getCometMsg(), aInElementType);
        }
        TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification.getNotification());
        lNotification.setUuid(Uuid.generateUuid());
        lNotification.setLayerProtocolName(null);
        lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
        lNotification.setEventTimeStamp(generateEventTimeStamp());
        lNotification.setTargetObjectIdentifier(lGEMap.get("equipment-uuid"));
        populateAdditionalInfo(lNotification, aInNotification.getCometMsg());

        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("device-uuid", lGEMap.get("device-uuid"));
        tapiNotificationCommonUtil.prepareDriInformation(lNotification, dataMap, aInElementType);

        lNotification.setTargetObjectName(createTargetObjectName(lNotification, ElementTypeEnum.EQUIPMENT, lGEMap.get("EQUIPMENT_NAME")));
        return lNotification;
    }


    /**
     * API to process received message
     * @param lConvertedHashMap
     * @return
     */
    @Override
    public NotificationMessage convert(HashMap lConvertedHashMap) {
        // Entry point for processing; it delegates directly to convertMessageForNotif.
        return convertMessageForNotif(lConvertedHashMap);
    }
}
