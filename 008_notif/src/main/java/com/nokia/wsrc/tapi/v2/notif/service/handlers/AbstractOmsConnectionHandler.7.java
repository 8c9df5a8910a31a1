package com.nokia.wsrc.tapi.v2.notif.service.handlers;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Base handler for OMS connection event notifications.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {
    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());



    @Autowired
    private TapiConnectionUtil tapiConnectionUtil;

    /**
     * Maps a rate name to a value whose leading digits, up to the first '_', are the capacity in
     * kbps.
     */
    @Resource
    @Qualifier("tapiCapacityRateProperties")
    private Map<String, String> tapiCapacityRateProperties;


    @Autowired
    protected TapiNotificationCommonUtil tapiNotificationCommonUtil;

    /**
     * Computes the total potential capacity of a connection from its rate.
     *
     * @param connId connection ID
     * @return capacity, or null if it cannot be determined
     */
    private TapiCommonCapacity getTotalPotentialCapacityForConn(String connId) {
        logger.info("Getting total potential capacity for connection ID:{}", connId);
        String totalPotentialCapacity = "";
        TapiCommonCapacity capacity = null;
        try{
            String connectionRate = null;
            Map<String, String> lLinkMap = new HashMap<>();
            lLinkMap = dbTaskManager.getDetailsForAvailableCapacityForLink(connId);
            // With no link details or no rate name, the capacity cannot be derived and null is
            // returned.
            if (null == lLinkMap || lLinkMap.isEmpty()) {
                return capacity;
            }
            connectionRate = lLinkMap.get("connectionratename");
            logger.debug("ConnectionRate :{} fetched for connection ID :{}", connectionRate, connId);
            if (StringUtils.isEmpty(connectionRate)) {
                return capacity;
            }
            if ("OTSIGTunnel".equalsIgnoreCase(connectionRate)) {
                Integer otsigCount = dbTaskManager.getOtsigCount(connId);
                // When the count is null, the method falls through with totalPotentialCapacity
                // still "". Neither branch below matches "", so the result is null.
                if (otsigCount != null) {
                    totalPotentialCapacity = tapiCapacityRateProperties.get("OTU4");
                    capacity = new TapiCommonCapacity();
                    TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
                    // The property value is parsed up to its first '_' and multiplied by the OTSiG
                    // count. For example, "100_X" with 4 OTSiGs gives 400 kbps. A value with no
                    // '_' throws, and the catch below returns null.
                    capValue.setValue(StringUtils.isEmpty(totalPotentialCapacity) ? null : new BigDecimal(Integer.parseInt(totalPotentialCapacity.substring(0, totalPotentialCapacity.indexOf('_')))*otsigCount));
                    capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                    capacity.setTotalSize(capValue);
                    return capacity;
                }
            } else {
                totalPotentialCapacity = tapiCapacityRateProperties.get(connectionRate);
            }

            if(!StringUtils.isEmpty(totalPotentialCapacity)) {
                capacity = new TapiCommonCapacity();
                TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();

                capValue.setValue(StringUtils.isEmpty(totalPotentialCapacity) ? null : new BigDecimal(Integer.parseInt(totalPotentialCapacity.substring(0, totalPotentialCapacity.indexOf('_')))));
                capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                capacity.setTotalSize(capValue);

            }else if(totalPotentialCapacity==null && "ODUFLEX".equalsIgnoreCase(lLinkMap.get("EFFECTIVERATE"))){
                logger.debug("getTotalPotentialCapacityForConn : TSCOUNT:{}, IS_TRIBUTARY_SIZE:{} ",lLinkMap.get("TSCOUNT"), lLinkMap.get("IS_TRIBUTARY_SIZE"));
                String bandwidth =lLinkMap.get("TSCOUNT");
                TapiCommonCapacityValue capValue= new TapiCommonCapacityValue();
                capacity = new TapiCommonCapacity();
                if(!StringUtils.hasText(bandwidth)){
                    // With no TSCOUNT, an empty capacity object with no total size is returned,
                    // not null.
                    return capacity;
                }
                String isTributarySize=lLinkMap.get("IS_TRIBUTARY_SIZE");
                // Capacity is TSCOUNT times the slot size in kbps. For example, 8 slots × 1250000
                // gives 10000000. When IS_TRIBUTARY_SIZE is "true", 2 slots × 5000000 also gives
                // 10000000.
                int slotSize=1250000;
                if(StringUtils.hasText(isTributarySize) && isTributarySize.equalsIgnoreCase("true"))
                    slotSize=5000000;
                totalPotentialCapacity = String.valueOf(Integer.parseInt(bandwidth)*slotSize);

                logger.debug("getTotalPotentialCapacityForConn : totalPotentialCapacity:{}",totalPotentialCapacity);
                capValue.setValue(!StringUtils.hasText(totalPotentialCapacity) ? null : new BigDecimal(Integer.parseInt(totalPotentialCapacity)));
                capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                capacity.setTotalSize(capValue);
            }
        } catch(Exception e) {
            // Any parse or lookup failure ends here. The method then returns whatever capacity was
            // built so far, which may be an empty object created at line 99.
            logger.warn("Exception occurred:{}", e);
        }
        return capacity;
    }
    /**
     * Returns connection name from HashMap object based on key:MC_LINK_NAME"
     * If not exist it returns the object corresponding to key:TargetName
     *
     * @param cometMsg COMET Message object
     * @return Object from cometMessage object corresponding to key:TargetName
     */
    private String getLinkName(HashMap cometMsg) {
        logger.debug("Get link name from message:{}", cometMsg);
        //Populate connection name
        String mcLinkName = getAttrValue("MC_LINK_NAME", cometMsg);
        // An empty or whitespace-only MC_LINK_NAME falls back to the message target name.
        if (!StringUtils.hasText(mcLinkName)) {
            return getTargetName(cometMsg);
        }
        return mcLinkName;
    }

    /**
     * Retrieve, prepare and set the notification with information specific to
     * notification types corresponding to connection
     *
     * @param aInNotification COMET Notification Message object
     * @param aInElementType ElementTypeEnum object corresponding to notification object
     * @return TapiNotificationNotificationcontextEventNotification object
     */
    protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessageForConnection(NotificationMessage aInNotification,
            ElementTypeEnum aInElementType) {
        logger.info("Inside generateTapiConformanceMessageForConnection using base:{}", aInNotification.getNotification());
        TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification.getNotification());
        // Only creation events get a fresh connection body here, so that its uuid, layer protocol
        // name and qualifier can be filled in further down.
        if (lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
            lNotification.setConnection(new TapiConnectivityConnection());
        }
        lNotification.setTargetObjectName(createTargetObjectName(aInNotification.getNotification(), aInElementType,
                                          getTargetNameForConnection(aInNotification.getCometMsg())));
        //Update the database; a null result stops the notification
        lNotification = updateDb(lNotification, aInElementType, aInNotification.getCometMsg());
        if (lNotification == null) {
            logger.debug("Notification null for message :{}", aInNotification.getCometMsg());
            return null;
        }
        lNotification.setUuid(Uuid.generateUuid());
        lNotification.setEventTimeStamp(generateEventTimeStamp());
        lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
        // The connection uuid copies the target identifier as it stands after updateDb.
        if (lNotification.getConnection() != null) {
            lNotification.getConnection().setUuid(lNotification.getTargetObjectIdentifier());
            lNotification.getConnection().setLayerProtocolName(lNotification.getLayerProtocolName());
        }
        // getLayerProtocolName() must be non-null at this point, which means updateDb or the base
        // notification has to have set it.
        String layerProtocolQualifier = tapiConnectionUtil.getSupportedQualifier(
                                            getAttrValue("layerRate", aInNotification.getCometMsg()),
                                            lNotification.getLayerProtocolName().name());
        if(StringUtils.hasText(layerProtocolQualifier)) {
            // The notification holds the qualifiers as a list split on commas. The connection
            // keeps the unsplit string.
            lNotification.setLayerProtocolQualifier(Arrays.asList(layerProtocolQualifier.split(",")));
            if (lNotification.getConnection() != null) {
                lNotification.getConnection().setLayerProtocolQualifier(layerProtocolQualifier);
            }
        }
        logger.info("Preparing additional-info based on comet message:{}", aInNotification.getCometMsg());
        //populate changed attribute
        if(getAttrValue("switchReason", aInNotification.getCometMsg()) == null) {
            populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
        }
        populateConnectionIdForConnection(lNotification,aInNotification);
        populateAdditionalInfoForConnection(lNotification, aInElementType, aInNotification.getCometMsg(),aInNotification);
        // DRI information is prepared only for attribute value change and creation events, never
        // for deletion.
        if (lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) ||
                lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
            tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, aInElementType);
        }

        return lNotification;
    }


    /**
     * Populate the layer protocol qualifier of a connection notification
     * based on its layer rate or effective rate.
     *
     * @param lNotification
     *            TapiNotificationNotificationcontextEventNotification object
     * @param aInElementType
     *            ElementTypeEnum object
     */
    private void populateAdditionalInfoForConnection(
        TapiNotificationNotificationcontextEventNotification lNotification,
        ElementTypeEnum aInElementType, HashMap cometMsg,NotificationMessage aInNotification) {
        logger.debug("Populate additional-info for connection with message:{}", cometMsg);
        if (ElementTypeEnum.CONNECTION.equals(aInElementType)) {
            // Deletion notifications carry no connection body or layer protocol name.
            if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION.equals(lNotification.getEventNotificationType())) {
                lNotification.setLayerProtocolName(null);
                lNotification.setConnection(null);
            } else if(lNotification.getLayerProtocolQualifier()==null){
                String layerRate = getAttrValue("CONNECTION_LAYER_RATE", cometMsg);
                String effectiveRate=getAttrValue("effectiveRate", cometMsg);
                // OMS or OTS in either attribute decides the qualifier directly, compared
                // case-insensitively.
                if ((StringUtils.hasText(layerRate) && layerRate.toLowerCase(Locale.ENGLISH).
                     equals("OMS".toLowerCase(Locale.ENGLISH))) ||
                    (StringUtils.hasText(effectiveRate) && effectiveRate.toLowerCase(Locale.ENGLISH).
                     equals("OMS".toLowerCase(Locale.ENGLISH)))) {
                    populateSupportedQualifier(lNotification, "OMS");
                } else if((StringUtils.hasText(layerRate) && layerRate.toLowerCase(Locale.ENGLISH).
                        equals("OTS".toLowerCase(Locale.ENGLISH))) ||
                (StringUtils.hasText(effectiveRate) && effectiveRate.toLowerCase(Locale.ENGLISH).
                        equals("OTS".toLowerCase(Locale.ENGLISH)))){
                    populateSupportedQualifier(lNotification, "OTS");
                }else {
                    // When the message has no effectiveRate, the rate is read from the database.
                    // Protection-group and Trail channels use the ConnectionId attribute as the
                    // key, and all other channels use id.
                    if (!(StringUtils.hasText(effectiveRate))) {
                        String channel = getAttrValue("channel", cometMsg);
                        if (StringUtils.hasText(channel) && (channel
                                .equals("/oms1350/events/otn/protectionGroup") || channel
                                .equals("/oms1350/events/npr/Trail"))) {
                            effectiveRate = dbTaskManager
                                    .getEffectiveRateFromConnId(getAttrValue("ConnectionId", cometMsg));// this is called when we dont have effectiveRate attribute in Cometmesage
                        }else {
                            effectiveRate = dbTaskManager.getEffectiveRateFromConnId(getAttrValue("id", cometMsg));// this is called when we dont have effectiveRate attribute in Cometmesage
                        }
                    }
                    if(StringUtils.hasText(effectiveRate)){
                        if(effectiveRate.toUpperCase(Locale.ENGLISH).contains(
                                "OTSIGTUNNEL".toUpperCase(Locale.ENGLISH))){
                            // The tunnel check must run before the OTSIG prefix check below,
                            // because a value containing OTSIGTUNNEL also starts with OTSIG and
                            // would otherwise map to OTSiMC.
                            effectiveRate= "OTSiMCA";
                        } else if(effectiveRate.toUpperCase(Locale.ENGLISH).startsWith("OTU".toUpperCase(Locale.ENGLISH)) ||
                                effectiveRate.toUpperCase(Locale.ENGLISH).startsWith("OTSIG".toUpperCase(Locale.ENGLISH)) ||
                                effectiveRate.toUpperCase(Locale.ENGLISH).contains( "OS".toUpperCase(Locale.ENGLISH))) {
                            effectiveRate= "OTSiMC";
                        } else if(effectiveRate.toUpperCase(Locale.ENGLISH).equalsIgnoreCase("OMS".toUpperCase(Locale.ENGLISH))){
                            // OMS found through this path is reported as UNSPECIFIED, unlike the
                            // direct OMS match above.
                            effectiveRate="UNSPECIFIED";
                        }
                        populateSupportedQualifier(lNotification, effectiveRate);
                    }
                }
            }

        }
    }
        /**
     * Returns the connection name from the COMET message, trying CONN_MC_NAME,
     * then endToEndOtnTrailLabel, then guiLabel, then sncName.
     *
     * @param cometMsg COMET Message object
     * @return connection name
     */
    private String getTargetNameForConnection(HashMap cometMsg) {
        logger.debug("Populate Name for connection from message:{}", cometMsg);
        String targetName = getAttrValue("CONN_MC_NAME", cometMsg);
        if(!StringUtils.hasText(targetName)) {
            // These two fallbacks are tested only for null. An empty label is returned as it is,
            // and sncName is then not tried.
            if (getAttrValue("endToEndOtnTrailLabel", cometMsg) != null) {
                return getAttrValue("endToEndOtnTrailLabel", cometMsg);
            } else if (getAttrValue("guiLabel", cometMsg) != null) {
                return getAttrValue("guiLabel", cometMsg);
            }
        }
        // This check is reached only when CONN_MC_NAME is empty and both labels are null.
        if(!StringUtils.hasText(targetName)){
            targetName = getAttrValue("sncName", cometMsg);
        }
        return targetName;
    }

    /**
     * Retrieve OMS Connection UUID, prepare and set the additional-info using the
     * changed attributes in comet message.
     * Connection details are looked up from the OTS or OPS connection of the message ID.
     *
     *@param aInNotification
     *            NotificationMessage object
     * @return TapiNotificationNotificationcontextEventNotification object
     */
    private TapiNotificationNotificationcontextEventNotification populateNprOrSrgEvent(
        TapiNotificationNotificationcontextEventNotification lNotification,
        ElementTypeEnum aInElementType, NotificationMessage aInNotification) {
        logger.info("Persist and populate NPR physical channel event from message:{}", aInNotification.getCometMsg());
        try {
            // NPR and SRG events are always reported as attribute value changes, whatever type the
            // base notification had.
            lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
            //Retrieve OMS connection ID from channel OTS details
            String id = String.valueOf(aInNotification.getCometMsg().get("id"));
            Map<String, String> lOtsConnMap = dbTaskManager.getOtsConnectionUuid(id);

            if(CollectionUtils.isEmpty(lOtsConnMap)) {
                Map<String, String> lOpsConnMap = dbTaskManager.getOpsConnectionUuid(id);
                if(!CollectionUtils.isEmpty(lOpsConnMap)) {
                    // The OPS lookup supplies the same four keys that the OTS result would, so the
                    // code below reads both sources the same way.
                    lOtsConnMap.put("CONNECTIONID", lOpsConnMap.get("CONNECTIONID"));
                    lOtsConnMap.put("CONNECTIONNAME", lOpsConnMap.get("CONNECTIONNAME"));
                    lOtsConnMap.put("UUID", lOpsConnMap.get("UUID"));
                    lOtsConnMap.put("FDN", lOpsConnMap.get("FDN"));
                }
            }
            if (lOtsConnMap == null || lOtsConnMap.isEmpty()) {
                if(logger.isDebugEnabled()) {
                    logger.debug("No corresponding OMS details found for OTS message ({})", aInNotification.getCometMsg());
                }
                lNotification = null;
            } else {
                // Additional info is rebuilt from scratch. If populating it leaves it empty, the
                // event is dropped at line 313.
                lNotification.getAdditionalInfo().clear();
                // CONNECTIONID is set on the base notification before
                // populateConnectionIdForConnection is called with it. Line 343 later replaces the
                // target identifier on the returned notification with the UUID.
                aInNotification.getNotification().setTargetObjectIdentifier(lOtsConnMap.get("CONNECTIONID"));
                populateConnectionIdForConnection(lNotification, aInNotification);
                populateSharedRiskCharacteristicAndCostCharacteristic(lNotification, lOtsConnMap.get("CONNECTIONID"), aInNotification.getCometMsg());
                populateTargetObjectName(lNotification, lOtsConnMap);
                if(lNotification.getAdditionalInfo() == null || lNotification.getAdditionalInfo().isEmpty()) {
                    if(logger.isWarnEnabled()) {
                        logger.warn("OMS connection ID not found for OTS ID:({})", id);
                    }
                    lNotification = null;
                    return lNotification;
                }
                String targetName = getTargetName(aInNotification.getCometMsg());
                // populate changed attribute
                String changedAttributeValue = getAttrValue("ChangedAttributeForTargetName", aInNotification.getCometMsg());
                if (StringUtils.hasText(changedAttributeValue) && "TRUE".equals(changedAttributeValue.toUpperCase(Locale.ENGLISH))){
                    // When the target name itself changed, earlier additional info and changed
                    // attributes are discarded. Only the target-name change is reported.
                    lNotification.getAdditionalInfo().clear();
                    lNotification.getAttributeValueChange().getChangedAttributes().clear();
                    populateChangedAttributeForTargetName(lNotification, aInElementType, targetName);
                }
                //A value change notification without changed attributes is dropped
                if (lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) &&
                    (lNotification.getAttributeValueChange() == null || lNotification.getAttributeValueChange().getChangedAttributes() == null ||
                    lNotification.getAttributeValueChange().getChangedAttributes().isEmpty())) {
                    lNotification = null;
                    return lNotification;
                }
                lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
                // A connection without a UUID cannot be addressed, so the event is dropped even
                // after everything above was populated.
                if(lOtsConnMap.get("UUID") == null) {
                    if(logger.isWarnEnabled()) {
                        logger.warn("OMS connection ID not found for OTS ID:({})", id);
                    }
                    lNotification = null;
                    return lNotification;
                }
                lNotification.setTargetObjectIdentifier(lOtsConnMap.get("UUID"));
            }
        }catch(Exception e) {
            // Any failure while building the event drops it by returning null.
            logger.warn("Exception occurred for notification uuid ({}), target object name ({}). Error message: {}", lNotification.getUuid(), lNotification.getTargetObjectName(), e.getMessage());
            lNotification = null;
        }
        logger.debug("OTS modification notification : {0}", lNotification);
        return lNotification;

    }

}
