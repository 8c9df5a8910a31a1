/*
 * Turns power-tuning events from the OTN application event channel into TAPI
 * attribute-value-change notifications for a connectivity service and its connection end point. An
 * incoming Kafka map is flattened by populateHashMapFromKafkaMessage into a one-element list.
 * isMessageSupported accepts a map only when its channelName is OTC_APP and its eventType is
 * OTC_TUNE_PWR, the two keys that the flattening copies. tapiMsgPostProcess resolves a service
 * interface point UUID for the target object and then builds up to two notifications: a service
 * end-point change from generateTapiConformanceMessage and a CEP media-channel change from
 * generateTapiCEPMessageForAvc. Both read ConnectionId and Expected_Power from the flattened
 * message and convert the power from hundredths of a dBm to dBm. Every database lookup goes
 * through the injected NotificationDbTaskManager.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonMetricValues;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPmParameterValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaMediaChannelConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaMediaChannelPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcFrequencyConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerManagementConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerProperties;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

/**
 * Notification Handler for event channel - /otnapp/server/events
 * The handler holds the core misc actions to be executed for the notification before processing the payload.
 *
 */
public abstract class AbstractOmsOtnPowerParameterChannelHandler extends AbstractOmsMessageBaseHandler
{

    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsOtnPowerParameterChannelHandler.class.getName());

    /**
     * Source of every database lookup here: SIP UUIDs, connection name and UUID, line-mode
     * profile, CEP rows and ENE managed TPs.
     */
    @Autowired
    NotificationDbTaskManager dbTaskManager;

    /**
     * Used only to fill DRI information on the connectivity-service notification.
     */
    @Autowired
    TapiNotificationCommonUtil tapiNotificationCommonUtil;

    /**
     * Decides whether a line-mode profile supports power, which controls whether the CEP
     * notification carries the measured egress power.
     */
    @Autowired
    private TapiCepNepRowMapper tapiCepNepRowMapper;

    /**
     * Fixed channel name that does not depend on the message.
     */
    @Override
    public String getEventChannelName() {
        return "/otnapp/server/events";
    }

    /**
     * Same constant for every message, and it is the only object type for which tapiMsgPostProcess
     * builds notifications.
     */
    @Override
    protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
        // The Object Type for the notification
        return TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE;
    }

    /**
     * Likewise constant; PHOTONIC_MEDIA is the only layer tapiMsgPostProcess handles, and any
     * other layer yields an empty list.
     */
    @Override
    protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
        // Layer Protocol Name for the notification
        return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
    }

    /*
     * Method converts the payload captured from event channel to specific
     * HashMap structure needed by payload processing actions like
     * buildTapiMessageTemplate()
     */
    @Override
    public List<HashMap> convertKafkaMessage(HashMap lKafkaMsg, String lTopic) {
        // Null or empty input yields null rather than an empty list.
        if (lKafkaMsg == null || lKafkaMsg.isEmpty())
            return null;

        // Always exactly one entry, even when the nested jsonMessage is missing; in that case the
        // entry is an empty map.
        List<HashMap> lDataList = new ArrayList<HashMap>();
        lDataList.add(populateHashMapFromKafkaMessage(lKafkaMsg,lTopic));
        return lDataList;
    }

    /**
     * Method to filter the channelName and eventType
     * @param lDataMap -  Map containing  post kafka payload
     * @return -  true if value is found for channel name and event type is found and it is expected otherwise it returns false
     */
    @Override
    protected boolean isMessageSupported(HashMap lDataMap) {
        // Both checks are exact, case-sensitive matches, so a missing key, as in the empty map
        // built for a message without jsonMessage, gives false.
        String channelName = (String) lDataMap.get("channelName");
        logger.info("isMessageSupported channelName: {} lDataMap: {}",channelName, lDataMap);
        if(StringUtils.hasText(channelName) && "OTC_APP".equals(channelName) ) {
            String eventType = (String) lDataMap.get("eventType");
            if(StringUtils.hasText(eventType) && "OTC_TUNE_PWR".equals(eventType)) {
                return true;
            } else {
                //If eventType is not expected
                return false;
            }
        }
        //If channelName is not expected
        return false;
    }

    /**
    *  Utilities to parse and populate the payload.
    * @param lDataMap
    * @return HashMap representing the notification message
    */
    public HashMap populateHashMapFromKafkaMessage(HashMap lDataMap, String lTopic)
    {
        logger.info("populateHashMapFromKafkaMessage lDataMap: {}", lDataMap);
        HashMap lData = new HashMap();

        // The real payload sits under the nested jsonMessage key; only channelName is taken from
        // the outer map.
        HashMap jsonMessage = (HashMap) lDataMap.get("jsonMessage");

        // Without a payload an empty map is returned, which has no channelName and therefore fails
        // isMessageSupported.
        if(jsonMessage == null || jsonMessage.isEmpty())
            return lData;

        // The casts assume String values; a value of any other type throws ClassCastException
        // here.
        lData.put("channelName", (String) lDataMap.get("channelName"));
        lData.put("eventType", (String) jsonMessage.get("eventType"));

        // Every power event is treated as a modify, and eventSource becomes the id that
        // getCacheKeyForMessage uses as the aggregation key.
        lData.put("type", CometUtil.NOTIF_MODIFY);
        lData.put("id",(String) jsonMessage.get("eventSource"));
        // Expected_Power and ConnectionId are copied as raw strings; conversion to dBm only
        // happens when the notification bodies are built.
        lData.put("Expected_Power", (String) jsonMessage.get("Expected_Power"));
        lData.put("ConnectionId", (String) jsonMessage.get("ConnectionId"));

        return lData;
    }

    @Override
    public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(NotificationMessage aInNotification)
    {
        logger.info("AbstractOmsOtnPowerParameterChannelHandler tapiMsgPostProcess {}", aInNotification.getNotification());
        List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        TapiObjectType lObjectType = aInNotification.getNotification().getTargetObjectType();

        // Only the PHOTONIC_MEDIA layer combined with the CONNECTIVITY_SERVICE object type
        // produces output; every other combination returns the empty list.
        switch (aInNotification.getNotification().getLayerProtocolName())
        {
            case PHOTONIC_MEDIA:
                switch (lObjectType)
                {
                    case CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE:
                    {
                        // Without a SIP UUID neither notification is built, because the service
                        // end point is keyed by it.
                        String sipUUID = getSipUUIDForPowerParameter(aInNotification);
                        logger.info("sipUUID {}", sipUUID);
                        if (StringUtils.hasText(sipUUID)) {
                            // A null result means the service notification was skipped, for blank
                            // power or a lookup payload; the CEP notification is still attempted
                            // afterwards.
                            TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification = generateTapiConformanceMessage(aInNotification, ElementTypeEnum.CONNECTIVITY_SERVICE, sipUUID);
                            if (lTapiNotificationNotification != null) {
                                lNotificationMsgList.add(lTapiNotificationNotification);
                            }

                            // Appends its CEP notification to the same list, so the service
                            // notification, when present, always comes first.
                            generateTapiCEPMessageForAvc(lNotificationMsgList, aInNotification);

                            logger.debug("lNotificationMsgList for power parameter processing for sip uuid : {} is :{}", sipUUID, lNotificationMsgList);
                        }
                        else {
                            logger.trace("Power parameter is not present for tpid: {}", aInNotification.getNotification().getTargetObjectIdentifier());
                            return lNotificationMsgList;
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;

            default:
                break;
        }

        return lNotificationMsgList;
    }

    private String getSipUUIDForPowerParameter(NotificationMessage aInNotification) {

        String sipUUID = null;
        // Queried by the notification's target object identifier; only an empty result, not a
        // result lacking the UUID key, triggers the fallback.
        Map<String, String> sipUUIDMap = dbTaskManager.getSipUuidForPowerParameter(aInNotification.getNotification()
                .getTargetObjectIdentifier());
        if (sipUUIDMap.isEmpty()) {
            // Fall back to the ENE end point lookup
            Map<String, String> enesipUUIDMap = dbTaskManager.getSipUuidForENEEndPoint(aInNotification.getNotification()
                    .getTargetObjectIdentifier());
            // Both branches read the UUID key, so a map without it yields null and
            // tapiMsgPostProcess returns an empty list.
            sipUUID = enesipUUIDMap.get("UUID");
        }
        else {
            sipUUID = sipUUIDMap.get("UUID");
        }

        return sipUUID;
    }

    /**
     *
     * @param aInMessage
     * @return Construct the unique cache key for the incoming message. This
     *         key is used for identifying if we can aggregate the events in
     *         the cache for events in short period. This method must be
     *         implemented to handle the uniquely identifying information for
     *         the notification type is aggregateble.
     */
    @Override
    protected String getCacheKeyForMessage(HashMap aInMessage)
    {
        // Add more attribute information to this key if you want to aggregate
        return getAttrValue("id", aInMessage);
    }

    /**
     * Builds the connectivity-service notification from a copy of the incoming one. It returns
     * null only when the connection is found but Expected_Power is blank or the lookup carries a
     * payload. If ConnectionId is blank or the lookup finds nothing, the copy is returned without
     * the name, identifier, UUID, timestamp or attribute changes below. aInElementType only shapes
     * the target object name.
     */
    protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessage(NotificationMessage aInNotification, ElementTypeEnum aInElementType, String sipUUID) {
        logger.info("AbstractOmsOtnPowerParameterChannelHandler generateTapiConformanceMessage : CometMsg : {}",aInNotification.getCometMsg());
        TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification.getNotification());
        String connectionId = getAttrValue("ConnectionId", aInNotification.getCometMsg());
        if(StringUtils.hasText(connectionId)) {
            // The lookup supplies guiLabel for the target name, connectionUuid for the new target
            // identifier, and payload, whose presence suppresses this notification.
            Map<String, String> lMap = dbTaskManager.populateConnectivityServiceUUIDDbPayLoadAndConnectionName(connectionId);
            if(lMap != null && !lMap.isEmpty()) {
                lNotification.setTargetObjectName(createTargetObjectName(aInNotification.getNotification(), aInElementType, lMap.get("guiLabel")));
                lNotification.setTargetObjectIdentifier(lMap.get("connectionUuid"));
                // A fresh UUID and timestamp are set before the power check, so they are discarded
                // along with the object when null is returned.
                lNotification.setUuid(Uuid.generateUuid());
                lNotification.setEventTimeStamp(generateEventTimeStamp());
                String expectedPower = getAttrValue("Expected_Power", aInNotification.getCometMsg());
                // Example: Expected_Power "-250" with a null payload passes; blank power or any
                // non-null payload returns null, leaving only the CEP notification to follow.
                if (!StringUtils.hasText(expectedPower) || lMap.get("payload") != null) {
                    logger.debug(" total-power : {} notification is skipped due to CCA payload for connectionId : {} ", expectedPower, connectionId);
                    return null;
                }
                TapiConnectivityConnectivityServiceEndPoint lTapiConnectivityConnectivityServiceEndPoint =  populateTapiConnectivityConnectivityServiceEndPoint(expectedPower,sipUUID);
                // A null end point, from power text that cannot be parsed, leaves no attribute
                // change, but the notification is still returned.
                if (lTapiConnectivityConnectivityServiceEndPoint != null) {
                    try {
                        // Cleared first so that end-point is the only recorded change, rather than
                        // being added to any change already on the notification.
                        lNotification.setAttributeValueChange(null);
                        // The end point is serialized to JSON with a new ObjectMapper and recorded
                        // as a REPLACE of end-point; any failure is only logged and the
                        // notification is returned without the change.
                        populateChangedAttributeInfo(lNotification, "end-point", new ObjectMapper().writeValueAsString(lTapiConnectivityConnectivityServiceEndPoint), ChangedOperationType.REPLACE);
                    } catch (JsonProcessingException e) {
                        logger.warn("JsonProcessingException while parsing Connectivity Service power parameter attribute. connectionid:{}, Exception {}", aInNotification.getNotification().getTargetObjectIdentifier(), e);
                    } catch (Exception e) {
                        logger.warn("Execption while parsing Connectivity Service power parameter attribute. connectionid:{}, Exception {}", aInNotification.getNotification().getTargetObjectIdentifier(), e);
                    }
                }

                // DRI information is prepared with the element type matching the target object
                // type; a target of any other type gets none.
                if (lNotification.getTargetObjectType().equals(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE)) {
                    tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.CONNECTIVITY_SERVICE);
                } else if (lNotification.getTargetObjectType().equals(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION)) {
                    tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.CONNECTION);
                }
            }
        }
        return lNotification;
    }

    /**
     * Builds the CEP body for the media-channel spec and returns null when Expected_Power is not a
     * number, which makes the caller drop the CEP notification entirely.
     */
    private TapiConnectivityCeplistConnectionEndPoint populateTapiConnectivityCeplistConnectionEndPoint(String expectedPower, String cepUUID, String lineModeProfileId) {
        logger.debug("populateTapiConnectivityCeplistConnectionEndPoint for cep with uuid : {}, power : {} ", cepUUID, expectedPower);
        TapiConnectivityCeplistConnectionEndPoint tapiConnectivityConnectionEndPoint = new TapiConnectivityCeplistConnectionEndPoint();
        try {
            // Expected_Power arrives in hundredths of a dBm, so "-250" becomes -2.5 and is stored
            // as the text "-2.5000000" (seven decimal places, always with a dot as decimal separator).
            Double powerDbm = Double.parseDouble(expectedPower) / 100;
            TapiPhotonicMediaPowerPropertiesPac photonicMediaPowerPropertiesPac = new TapiPhotonicMediaPowerPropertiesPac();
            photonicMediaPowerPropertiesPac.setTotalPower(String.format(Locale.ROOT, "%.7f",powerDbm));

            TapiPhotonicMediaMediaChannelConnectionEndPointSpec mediaChannelAug = new TapiPhotonicMediaMediaChannelConnectionEndPointSpec();

            // The media-channel properties are attached even when power is not set, so an
            // unsupported line-mode profile yields an empty media-channel object rather than null.
            TapiPhotonicMediaMediaChannelPropertiesPac photonicMediaMediaChannelPropertiesPac = new TapiPhotonicMediaMediaChannelPropertiesPac();
            //set power only if line mode profile id is supported for the power parameter
            if( tapiCepNepRowMapper.isLineModeProfileValidForPower(lineModeProfileId) && (photonicMediaPowerPropertiesPac != null)) {
                photonicMediaMediaChannelPropertiesPac.setMeasuredPowerEgress(photonicMediaPowerPropertiesPac);
            }

            mediaChannelAug.setMediaChannel(photonicMediaMediaChannelPropertiesPac);

            tapiConnectivityConnectionEndPoint.setMediaChannelConnectionEndPointSpec(mediaChannelAug);
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught; the caller has already checked that the power
            // text is not blank.
            logger.warn("Invalid power parameter format for cepUUID: {} with power : {}", cepUUID, expectedPower);
            return null;
        }
        logger.debug("populateTapiConnectivityCeplistConnectionEndPoint exit  : {} for cep with uuid : {} ", tapiConnectivityConnectionEndPoint, cepUUID);
        return tapiConnectivityConnectionEndPoint;
    }

    /**
     * Builds the service end point for the given SIP whose layer-protocol constraint carries the
     * power as both minimum and maximum output power. Any exception, including unparsable power
     * text, returns null.
     */
    private TapiConnectivityConnectivityServiceEndPoint populateTapiConnectivityConnectivityServiceEndPoint(String expectedPower, String sipUUID) {
        logger.info("populateTapiConnectivityConnectivityServiceEndPoint ExpectedPower: {} SipUUID: {}", expectedPower, sipUUID);
        TapiConnectivityConnectivityServiceEndPoint lTapiConnectivityConnectivityServiceEndPoint;
        try {
            lTapiConnectivityConnectivityServiceEndPoint = new TapiConnectivityConnectivityServiceEndPoint();
            TapiCommonServiceInterfacePointRef lTapiCommonServiceInterfacePointRef = new TapiCommonServiceInterfacePointRef();
            lTapiCommonServiceInterfacePointRef.setServiceInterfacePointUuid(sipUUID);
            lTapiConnectivityConnectivityServiceEndPoint.setServiceInterfacePoint(lTapiCommonServiceInterfacePointRef);

            TapiPhotonicMediaPowerManagementConfigPac photonicMediaPowerPropertiesPac = new TapiPhotonicMediaPowerManagementConfigPac();
            TapiPhotonicMediaPowerProperties mediaPowerProperties = new TapiPhotonicMediaPowerProperties();
            TapiCommonPmParameterValue parameterValue = new TapiCommonPmParameterValue();
            TapiCommonMetricValues commonMetricValues = new TapiCommonMetricValues();
            // Hundredths of a dBm to dBm: "-250" becomes -2.5, stored as a Double with unit dBm,
            // unlike the CEP path, which stores formatted text.
            Double powerDbm = Double.parseDouble(expectedPower) / 100;
            parameterValue.setPmParameterValue(powerDbm);
            parameterValue.setPmParameterUnit("dBm");
            commonMetricValues.setMetricValues(Arrays.asList(parameterValue));
            mediaPowerProperties.setTotalPower(commonMetricValues);
            // One PowerProperties object is shared by min and max, so both always report the same
            // value.
            photonicMediaPowerPropertiesPac.setMinOutputPower(mediaPowerProperties);
            photonicMediaPowerPropertiesPac.setMaxOutputPower(mediaPowerProperties);

            // Nesting, each list with one element: end point, layer-protocol constraint, OTSi MCG
            // spec, frequency config pac, power-management pac, total power, metric values.
            TapiPhotonicMediaOtsiMcFrequencyConfigPac iTapiPhotonicMediaOtsiMcFrequencyConfigPac = new TapiPhotonicMediaOtsiMcFrequencyConfigPac();
            iTapiPhotonicMediaOtsiMcFrequencyConfigPac.setPowerManagementConfigPac(photonicMediaPowerPropertiesPac);
            List<TapiPhotonicMediaOtsiMcFrequencyConfigPac> iTapiPhotonicMediaOtsiMcFrequencyConfigPacList = new ArrayList<>();
            iTapiPhotonicMediaOtsiMcFrequencyConfigPacList.add(iTapiPhotonicMediaOtsiMcFrequencyConfigPac);

            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec iTapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec();
            iTapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec.setOtsiMcFrequencyConfigPac(iTapiPhotonicMediaOtsiMcFrequencyConfigPacList);

            TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
            lLayerProtocolConstraint.setOtsiMcgConnectivityServiceEndPointSpec(iTapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec);


            List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> constraintListVal = Arrays.asList(lLayerProtocolConstraint);
            if(constraintListVal != null && !constraintListVal.isEmpty())
                lTapiConnectivityConnectivityServiceEndPoint.setLayerProtocolConstraint(constraintListVal);

        } catch (Exception e) {
            logger.warn("Execption in populateTapiConnectivityConnectivityServiceEndPoint. :{}", e);
            return null;
        }

        return lTapiConnectivityConnectivityServiceEndPoint;
    }

    /**
     * Builds the CEP attribute-value-change notification and appends it to the list. Nothing is
     * added when ConnectionId or the target identifier is blank, when no CEP row is found, or when
     * the power text cannot be parsed.
     */
    protected void generateTapiCEPMessageForAvc(List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, NotificationMessage aInNotification) {

        String connectionId = getAttrValue("ConnectionId", aInNotification.getCometMsg());
        String identifier = aInNotification.getNotification().getTargetObjectIdentifier();
        // The line-mode profile is looked up before the input checks and is used only to decide
        // whether the CEP body gets measured power.
        String  lineModeProfileId = dbTaskManager.getLineModeProfileIdForPower(connectionId);
        logger.debug("Inside generateTapiCEPMessageForAvc for connectionId {} and ptpid {}", connectionId, identifier);
        if(StringUtils.hasText(connectionId) && StringUtils.hasText(identifier)) {
            // A new notification rather than a copy; only the Comet message's additional info is
            // carried over at the end.
            TapiNotificationNotificationcontextEventNotification lNotification = new TapiNotificationNotificationcontextEventNotification();
            lNotification.setUuid(Uuid.generateUuid());
            lNotification.setEventTimeStamp(generateEventTimeStamp());
            lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
            lNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
            lNotification.setTargetObjectType(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT);

            // get CEP info for connctionId and Identifier
            HashMap<String, String> cepMap = dbTaskManager.getCEPInfoForConnectionIdAndPtpId(connectionId, identifier);
            // The fallback resolves the ENE managed TP for this connection and PTP, then looks the
            // CEP up by that TP alone.
            if(cepMap == null || cepMap.isEmpty()) {
                //if not  present get cep info for  ene connection and ptp id
                logger.debug("cepMapValue empty check for Expected power processing  for ene connection : {}  with identifier {}", connectionId, identifier);
                String eneTpId = dbTaskManager.getManagedTpFromEneForPtpId(connectionId, identifier);
                cepMap = dbTaskManager.getCEPInfo(eneTpId);
            }
            logger.debug("cepMapValue for Expected power processing : {}",cepMap);
            if( null != cepMap && !cepMap.isEmpty() ) {
                // TPNATIVENAME serves both as CEP_NAME additional info and as the CEP_NAME target
                // name, while UUID becomes the target identifier.
                String cepUuid = cepMap.get("UUID");
                String tpNativeName = cepMap.get("TPNATIVENAME");
                String tapiRef = cepMap.get("TAPI_REF");
                // Every "tapi-ref=" occurrence is replaced with "/restconf", so "tapi-ref=/x"
                // becomes "/restconf/x", which is used as the target DRI.
                tapiRef = tapiRef.replace("tapi-ref=", "/restconf");

                populateAdditionalInfo(lNotification, "CEP_NAME", tpNativeName);

                List<TapiCommonNameAndValue> targetObjectList = new ArrayList<>();
                TapiCommonNameAndValue targetObject = new TapiCommonNameAndValue();
                targetObject.setValueName("CEP_NAME");
                targetObject.setValue(tpNativeName);
                targetObjectList.add(targetObject);
                lNotification.setTargetObjectDri(tapiRef);
                lNotification.setTargetObjectName(targetObjectList);
                lNotification.setTargetObjectIdentifier(cepUuid);

                String expectedPower = getAttrValue("Expected_Power", aInNotification.getCometMsg());
                logger.debug("expectedPower value is :  '{}'  for connectionid {} and tpid : {} ", expectedPower, connectionId, identifier);
                // With blank power the notification is still sent, only without an attribute
                // change.
                if (StringUtils.hasText(expectedPower) ) {
                    TapiConnectivityCeplistConnectionEndPoint lTapiConnectivityCeplistConnectionEndPoint = populateTapiConnectivityCeplistConnectionEndPoint(expectedPower, cepUuid, lineModeProfileId);
                    if (lTapiConnectivityCeplistConnectionEndPoint == null) {
                        logger.debug("Unable to populate TapiConnectivityCeplistConnectionEndPoint for connectionid : {} and identifier : {} ", connectionId, identifier);
                        // Power text that cannot be parsed returns before the list is touched, so
                        // no CEP notification is sent.
                        return;
                    }
                    try {
                        // Cleared so the media-channel spec is the only recorded change; a
                        // serialization failure is logged and the notification is still sent
                        // without it.
                        lNotification.setAttributeValueChange(null);
                        populateChangedAttributeInfo(lNotification, "tapi-photonic-media:media-channel-connection-end-point-spec", new ObjectMapper().writeValueAsString(lTapiConnectivityCeplistConnectionEndPoint), ChangedOperationType.REPLACE);
                    } catch (JsonProcessingException e) {
                        logger.warn("Execption while parsing CEP power parameter attribute for connectionid:{}, Exception {}", aInNotification.getNotification().getTargetObjectIdentifier(), e);
                    }
                }
                //add additional info to the Notification - comet message
                populateAdditionalInfo(lNotification, aInNotification.getCometMsg());

                logger.debug("CEP AVC Notification for Expected-power : {}", lNotification);
                lNotificationMsgList.add(lNotification);

            } else {
                // Neither lookup found a CEP row, so only a warning is logged and the list keeps
                // just the service notification, if any.
                logger.warn("Unable to fetch the CEPInfo for connectionid : {} and identifier : {} ",connectionId, identifier);
            }
        }
    }
}
