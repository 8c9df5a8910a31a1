package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityRowMappers;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceTopologyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

/**
 * Builds connectivity service notifications from message payloads and enriches them with service
 * details read through namedParameterJdbcTemplate. Constraints, end points and connections are
 * either reported as changed-attribute entries for special AVC events or set on the notification's
 * connectivity service.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());
    @Autowired
    private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;
    @Autowired
    private ConnectivityRowMappers connectivityRowMappers;
    @Autowired
    private TapiConnectionUtil tapiConnectionUtil;
    /**
     * One ObjectMapper with default settings serializes every constraint, end point, connection
     * and capacity into changed-attribute strings.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    @Autowired
    protected TapiNotificationCommonUtil tapiNotificationCommonUtil;

    /**
     * This method is used identify and call populate connectivity service method and
     * special AVC Attribute value change event.
     *
     * @param lNotification the notification
     * @param aInElementType the element type
     * @param cometMsg the payload information
     * @param aInNotification the notification message object
     */
    private void populateAdditionalInfoForConnectivityService(TapiNotificationNotificationcontextEventNotification lNotification,
                                                              ElementTypeEnum aInElementType, HashMap cometMsg, NotificationMessage aInNotification) {
        try {
            if (ElementTypeEnum.CONNECTIVITY_SERVICE.equals(aInElementType)) {
                changeNotificationTypeForRerouteConnection(lNotification, aInNotification);
                // Read after changeNotificationTypeForRerouteConnection, so the flag reflects any
                // type that call assigns.
                boolean avcFlag = TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(lNotification.getEventNotificationType());
                // change layerprotocolname to null when notification type is object deletion
                if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION.name().equals(lNotification.getEventNotificationType().name())) {
                    lNotification.setLayerProtocolName(null);
                } else if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name().equals(lNotification.getEventNotificationType().name())) {
                    //Sending special AVC for CS creation
                    String invariantConnId = getAttrValue("invariantConnId", cometMsg);
                    // A null or blank invariantConnId skips the lookup entirely.
                    if (StringUtils.hasText(invariantConnId)) {
                        createConnectivitivityServiceObjectForAvc(invariantConnId, lNotification, aInNotification, new ArrayList<>());
                    }
                } else {
                    // Fetch CS details from database
                    if (avcFlag) {
                        String invariantConnId = getAttrValue("invariantConnId", cometMsg);

                        if (StringUtils.hasText(invariantConnId)) {
                            Map<String, Object> parameters = new HashMap<>();
                            parameters.put("INVARIANTCONNID", invariantConnId);
                            parameters.put("connectionid", aInNotification.getNotification().getTargetObjectIdentifier());

                            String query = connectivityServiceQueryBuilder.getConnectivityServiceDetailsForNotification();
                            logger.debug("ConnectivityReterivalDaoImpl getTapiConnectivityConnectivityService() " +
                                    "Start Processing ConnectivityServiceDetails");
                            // queryForObject throws when the query yields no row or more than one.
                            // The outer catch then also skips
                            // populateRequestedCapacityForDsrOduFlex. The row mapper builds a
                            // whole list from the single row, hence the cast to List.
                            List<TapiConnectivityConnectivitycontextConnectivityService> lTapiConnectivityServiceList =
                                    (List<TapiConnectivityConnectivitycontextConnectivityService>)
                                            namedParameterJdbcTemplate.queryForObject(query, parameters,
                                                    connectivityRowMappers.getTapiConnectivityConnectivityServiceRowMapperForNotification
                                                            (TapiObjectDepthEnumType.DEPTH_DEFAULT));
                            if (lTapiConnectivityServiceList != null) {
                                for (TapiConnectivityConnectivitycontextConnectivityService lTapiConnectivityService : lTapiConnectivityServiceList) {
                                    // Populate Connectivity Service Details
                                    try {
                                        // Per-service try: a failure for one service is logged and
                                        // the loop continues with the next.
                                        HashMap lData = (HashMap) cometMsg.get("additionalInfo");
                                        String lChannel = (String) cometMsg.get("channel");
                                        ArrayList<String> changeAttributeList = null;
                                        if (null != lData)
                                            changeAttributeList = (ArrayList) lData.get("changedAttribute");

                                        // Resilience changes are reported only for the Trail
                                        // channel and only when one of these three attributes
                                        // changed. The value sent is the resilience constraint
                                        // read from the database, not the message content.
                                        if (null != changeAttributeList && null != lChannel)
                                            if (lChannel.equalsIgnoreCase("/oms1350/events/npr/Trail")) {
                                                if (changeAttributeList.contains("defaultRerouting") || changeAttributeList.contains
                                                        ("defaultReversionMode") || changeAttributeList.contains("defaultPriority"))
                                                    populateResilienceConstraintForConnectivityService(lNotification, lTapiConnectivityService.
                                                            getResilienceConstraint(), Boolean.TRUE);
                                            }
                                        if (null != changeAttributeList && changeAttributeList.contains("pathAlarmMoveMaxAttempt") && null !=
                                                lChannel)
                                            if (lChannel.equalsIgnoreCase("/oms1350/events/npr/Trail")) {

                                                populateChangedAttributeInfo(lNotification, "PATH_ALARM_MOVEMENT_MAX_ATTEMPT",
                                                        getAttrValue("pathAlarmMoveMaxAttempt", cometMsg), ChangedOperationType.REPLACE);
                                                // Hold-off time is added only when the max attempt
                                                // value is present and not "0". The changed
                                                // attribute above is written even when that value is
                                                // null.
                                                if (getAttrValue("pathAlarmMoveMaxAttempt", cometMsg) != null) {
                                                    if (!getAttrValue("pathAlarmMoveMaxAttempt", cometMsg).equals("0")) {
                                                        populateAdditionalInfo(lNotification, "PATH_ALARM_MOVEMENT_HOLD_OFF_TIME",
                                                                getAttrValue("pathAlarmMoveHoldOffTime", cometMsg));
                                                    }
                                                }
                                            }

                                        if (null != changeAttributeList && changeAttributeList.contains("pathAlarmMoveHoldOffTime") && null !=
                                                lChannel)
                                            if (lChannel.equalsIgnoreCase("/oms1350/events/npr/Trail")) {
                                                populateChangedAttributeInfo(lNotification, "PATH_ALARM_MOVEMENT_HOLD_OFF_TIME",
                                                        getAttrValue("pathAlarmMoveHoldOffTime", cometMsg), ChangedOperationType.REPLACE);
                                            }

                                    } catch (Exception e) {
                                        logger.warn("Exception while parsing Connectivity Service Object:{}", e.getMessage());
                                    }

                                }
                            }

                            // Runs once after the loop, keyed by the original notification's
                            // target object identifier.
                            populateRequestedCapacityForDsrOduFlex(lNotification, cometMsg, (String) parameters.get("connectionid"));

                        }
                    }
                }

            }

        } catch (Exception e) {
            // Every failure in this method is logged and swallowed. The notification keeps
            // whatever was added before the failure.
            logger.warn("Exception while fetching the Connectivity service object {} ", e);
        }
    }

    /**
     * This method is used to parse the additional information for changed attributes
     *
     * @param lNotification -the notification
     * @param aInNotification - notification message object
     */
    private void populateChangedAttributeForConnectivityService(TapiNotificationNotificationcontextEventNotification
                                                                        lNotification, NotificationMessage aInNotification) {
        // A missing additionalInfo makes this method do nothing. The map and its changedAttribute
        // list are cast without type checks.
        HashMap addnlInfo = (HashMap) aInNotification.getCometMsg().get("additionalInfo");
        if (null != addnlInfo) {
            logger.info("AdditionalInfo fetched:{}", addnlInfo);
            List<String> changedAttrList = (ArrayList) addnlInfo.get("changedAttribute");
            if (addnlInfo.get("newBandwidth") != null) {
                try {
                    // A non-String value throws ClassCastException and a non-numeric one throws
                    // NumberFormatException. Both land in the generic catch below, and only the
                    // requested-capacity entry is skipped.
                    double newBandwidth = Double.parseDouble((String) addnlInfo.get("newBandwidth"));
                    TapiCommonCapacity requestedCapacity = new TapiCommonCapacity();
                    TapiCommonCapacityValue requestedCapacityValue = new TapiCommonCapacityValue();
                    // The parsed value is scaled by 1,000,000 and tagged as KBPS. For example,
                    // "2.5" gives 2500000.0. BigDecimal.valueOf goes through the double's string
                    // form, so "0.1" stays 0.1 before scaling and becomes 100000.0.
                    requestedCapacityValue.setValue(BigDecimal.valueOf(newBandwidth).multiply(BigDecimal.valueOf(1000000)));
                    requestedCapacityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                    requestedCapacity.setTotalSize(requestedCapacityValue);
                    populateChangedAttributeInfo(lNotification, "requested-capacity",
                            objectMapper.writeValueAsString(requestedCapacity), ChangedOperationType.REPLACE);
                } catch (JsonProcessingException e) {
                    logger.warn("Exception while parsing the requested capacity details for changed attributes :{}", e);
                } catch (Exception ex) {
                    logger.error("Exception occurred while processing new bandwidth details:{}", ex);
                }
            }
            if (changedAttrList != null && !changedAttrList.isEmpty()) {
                for (Object attr : changedAttrList) {
                    // Substring match. Each matching list entry repeats the query and adds another
                    // end-point entry.
                    if (attr.toString().contains("displayProtectionType")) {
                        String invariantConnId = getAttrValue("invariantConnId", aInNotification.getCometMsg());
                        Map<String, Object> parameters = new HashMap<>();
                        // Upper-cased to INVARIANTCONNID, the same parameter name the other
                        // lookups use. A missing invariantConnId is passed on as null.
                        parameters.put("invariantConnId".toUpperCase(), invariantConnId);

                        // This query is outside any try block, so a query failure propagates to
                        // the caller. Only JSON errors are caught below.
                        String query = connectivityServiceQueryBuilder.getConnectivityServiceDetailQuery();
                        TapiConnectivityConnectivitycontextConnectivityService lTapiConnectivityService
                                = (TapiConnectivityConnectivitycontextConnectivityService)
                                namedParameterJdbcTemplate.queryForObject(query, parameters,
                                        connectivityRowMappers.getTapiConnectivityConnectivityServiceRowMapper
                                                (TapiObjectDepthEnumType.DEPTH_DEFAULT, lNotification.getTargetObjectIdentifier(), null));
                        if (lTapiConnectivityService != null) {
                            List<TapiConnectivityConnectivityServiceEndPoint> lTapiConnectivityConnectivityServiceEndPoint = lTapiConnectivityService.getEndPoint();
                            try {
                                populateChangedAttributeInfo(lNotification, "end-point",
                                        objectMapper.writeValueAsString(lTapiConnectivityConnectivityServiceEndPoint),
                                        ChangedOperationType.REPLACE);
                            } catch (JsonProcessingException e) {
                                logger.warn("Exception while parsing the connectivity service endpoint details for" +
                                        " changed attributes :{}", e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is used to identify the Connectivity Service and call the populate connectivity service
     * Notification method.
     *
     * @param aInNotification               - Notification message
     * @param uuid                          - uuid present in the database
     * @param lNotificationMsgList          List of net change notification present in notification
     * @return TapiNotificationNotificationcontextEventNotification
     */
    protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessageForCs(
            NotificationMessage aInNotification, String uuid,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {

        if (logger.isTraceEnabled()) {
            logger.trace("Inside generateTapiConformanceMessage. Processing message for event :{}. Element:{}",
                    aInNotification.getCometMsg(), ElementTypeEnum.CONNECTIVITY_SERVICE);
        }

        // All changes below go to the copy. aInNotification.getNotification() is still read
        // afterwards for the target name and logging.
        TapiNotificationNotificationcontextEventNotification lNotification =
                createShallowCopy(aInNotification.getNotification());

        lNotification.setTargetObjectName(
                createTargetObjectName(aInNotification.getNotification(),
                        ElementTypeEnum.CONNECTIVITY_SERVICE,
                        getTargetName(aInNotification.getCometMsg())));
        lNotification.setTargetObjectIdentifier(uuid);
        populateLayerProtocolName(getAttrValue("fdn", aInNotification.getCometMsg()), lNotification,
                getAttrValue("layerRate", aInNotification.getCometMsg()));
        // Needs the layer protocol name set by the call above. If it is still null, name() throws,
        // and the exception leaves this method because it has no catch.
        String layerProtocolQualifier = tapiConnectionUtil.getSupportedQualifier(getAttrValue("effectiveRate", aInNotification.getCometMsg()),
                lNotification.getLayerProtocolName().name());
        if (StringUtils.hasText(layerProtocolQualifier)) {
            // Comma-separated qualifiers become separate entries, for example "A,B" gives
            // ["A","B"]. Arrays.asList returns a fixed-size list.
            lNotification.setLayerProtocolQualifier(Arrays.asList(layerProtocolQualifier.split(",")));
        }
        lNotification.setUuid(Uuid.generateUuid());
        lNotification.setEventTimeStamp(generateEventTimeStamp());
        lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.CONNECTIVITY_SERVICE.toString()));
        tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.CONNECTIVITY_SERVICE);
        // These entries survive only when the connectivity service lookup below throws or returns
        // null. A found service clears the additional info before it is filled again.
        populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
        if (StringUtils.hasText(getAttrValue("backupRoute", aInNotification.getCometMsg()))) {
            populateBackUpRouteParameters(lNotification, aInNotification.getCometMsg());
        }
        populateAdditionalInfoConnectivityServiceForCs(lNotification, aInNotification.getCometMsg(), aInNotification, lNotificationMsgList);
        // Set only after all population steps. Any event-type checks made by the helpers above see
        // the type the copy held before this line.
        lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);

        // A missing key counts as false. A value that is not a Boolean throws ClassCastException
        // here, and nothing in this method catches it.
        boolean dbPayloadPresent = (boolean) aInNotification.getCometMsg().getOrDefault("CS_PAYLOAD_PRESENT",false);
        if(dbPayloadPresent) {
            // On this path both CCA removals run. createConnectivitivityServiceObjectForAvc may
            // already have run removeCCAAttributeFromCSAvc once on the same notification.
            tapiNotificationCommonUtil.removeCCAAttributeFromCSCreationNotif(lNotification);
            tapiNotificationCommonUtil.removeCCAAttributeFromCSAvc(lNotification);
        } else {
        	TapiNotificationNotificationcontextEventNotification csNotification = aInNotification.getNotification();
        	logger.debug("Db payload is not present for skip CCA for notification {}", csNotification);
        }

        return lNotification;
    }

    /**
     * This method identify whether the invariant connection id is present or null and call the method to populate the CS
     *
     * @param lNotification                 - the notification
     * @param cometMsg                      - the payload information
     * @param aInNotification               - notification message object
     * @param lNotificationMsgList          List of net change notification present in notification
     */
    private void populateAdditionalInfoConnectivityServiceForCs(TapiNotificationNotificationcontextEventNotification lNotification,
                                                                HashMap cometMsg, NotificationMessage aInNotification,
                                                                List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        // A null or blank invariantConnId leaves the notification without connectivity service
        // details.
        String invariantConnId = getAttrValue("invariantConnId", cometMsg);
        if (StringUtils.hasText(invariantConnId)) {
            createConnectivitivityServiceObjectForAvc(invariantConnId, lNotification, aInNotification, lNotificationMsgList);
        }
    }

    /**
     * This method identifies the event type as creation and calls the status information method and end points method
     *
     * @param invariantConnId               - the invariant connection id
     * @param lNotification                 - the notification
     * @param aInNotification               - notification message object
     * @param lNotificationMsgList          List of net change notification present in notification
     */
    private void createConnectivitivityServiceObjectForAvc(String invariantConnId,
                                                           TapiNotificationNotificationcontextEventNotification lNotification,
                                                           NotificationMessage aInNotification,
                                                           List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        // Any exception, including query and JSON errors, is logged with its message only. The
        // notification keeps what was populated up to that point.
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("INVARIANTCONNID", invariantConnId);

            String query = connectivityServiceQueryBuilder.getConnectivityServiceDetailQuery();
            logger.debug("ConnectivityReterivalDaoImpl getTapiConnectivityConnectivityService()" +
                    " Start Processing ConnectivityServiceDetails");
            // Spring's queryForObject requires exactly one row. Zero or several rows throw, the
            // catch below logs it, and this method then adds nothing to the notification.
            TapiConnectivityConnectivitycontextConnectivityService lTapiConnectivityService =
                    (TapiConnectivityConnectivitycontextConnectivityService) namedParameterJdbcTemplate.
                            queryForObject(query, parameters, connectivityRowMappers.getTapiConnectivityConnectivityServiceRowMapper
                                    (TapiObjectDepthEnumType.DEPTH_DEFAULT, lNotification.getTargetObjectIdentifier(), null));
            if (lTapiConnectivityService != null) {
                // A missing eventType yields null, which matches neither branch below.
                String eventType =  (String) aInNotification.getCometMsg().getOrDefault("eventType",null);
                // Clears every additional-info entry already on the notification, including those
                // from populateAdditionalInfo and populateBackUpRouteParameters in
                // generateTapiConformanceMessageForCs. After a successful lookup, only the entries
                // written below remain. If the lookup throws, this line is never reached and the
                // earlier entries survive.
                lNotification.getAdditionalInfo().clear();
                // populate status information only when this is statechange notification
                if (eventType != null && eventType.equals("CET_STATE_CHANGE")) {
                    populateLifeCycleStateForConnectivityService(lNotification, lTapiConnectivityService.getLifecycleState(), Boolean.FALSE, Boolean.TRUE);
                } else if (eventType != null && eventType.equals("CET_ADD")) {
                    logger.debug("Publishing special AVC for this event : {} ", aInNotification.getCometMsg());
                    // Populate Connectivity Service Details
                    populateConnectivityServiceName(lNotification, lTapiConnectivityService.getName(), Boolean.TRUE);
                    populateAdminStateForConnectivityService(lNotification, lTapiConnectivityService.getAdministrativeState(),
                            Boolean.FALSE, Boolean.TRUE);
                    populateOperationalStateForConnectivityService(lNotification, lTapiConnectivityService.getOperationalState(),
                            Boolean.FALSE, Boolean.TRUE);
                    populateLifeCycleStateForConnectivityService(lNotification, lTapiConnectivityService.getLifecycleState(),
                            Boolean.FALSE, Boolean.TRUE);
                    populateConnectivityDirectionForConnectivityService(lNotification, lTapiConnectivityService.getDirection(),
                            Boolean.TRUE);
                    // With no end points, no end-point entry is added and generateSipForCS is
                    // called with the net change list instead.
                    populateEndPointsForConnectivityService(aInNotification, lNotification, lTapiConnectivityService.getEndPoint(),
                            Boolean.TRUE, lNotificationMsgList);
                    populateTopologyConstraintForConnectivityService(lNotification, lTapiConnectivityService.getTopologyConstraint(),
                            Boolean.TRUE);
                    populateConnectionRefForConnectivityService(lNotification, lTapiConnectivityService.getConnection(),
                            Boolean.FALSE, Boolean.TRUE);
                    populateConnectivityConstraintForConnectivityService(lNotification, lTapiConnectivityService.getConnectivityConstraint(),
                            Boolean.TRUE);
                    populateResilienceConstraintForConnectivityService(lNotification, lTapiConnectivityService.getResilienceConstraint(),
                            Boolean.TRUE);
                    // Reports the invariant connection id under ObjectIdentifier.
                    populateChangedAttributeInfo(lNotification, "ObjectIdentifier", invariantConnId, ChangedOperationType.REPLACE);
                }
                // Same flag as in generateTapiConformanceMessageForCs. An absent key keeps the CCA
                // attributes.
                boolean dbPayloadPresent = (boolean) aInNotification.getCometMsg().getOrDefault("CS_PAYLOAD_PRESENT",false);
                if(dbPayloadPresent) {
                    tapiNotificationCommonUtil.removeCCAAttributeFromCSAvc(lNotification);
                } else {
                	TapiNotificationNotificationcontextEventNotification csNotification = aInNotification.getNotification();
                	logger.debug("Db payload is not present for skip CCA for notification {}", csNotification);
                }
            }
        } catch (Exception e) {
            logger.warn("Exception while parsing Connectivity Service Object : {}", e.getMessage());
        }
    }

    /**
     * This method populates the resilience constraint, as changed attribute for special AVC events
     * or on the connectivity service otherwise, and as changed attribute for AttributeValueChange events
     *
     * @param lNotification                 -the notification
     * @param tapiConnectivityResilienceConstraint - resilience constraint object
     * @param isSpecialAVCEvent true if special AVC event
     */
    private void populateResilienceConstraintForConnectivityService(TapiNotificationNotificationcontextEventNotification lNotification,
                                                                    TapiConnectivityResilienceConstraint tapiConnectivityResilienceConstraint,
                                                                    boolean isSpecialAVCEvent) throws JsonProcessingException {
        if (tapiConnectivityResilienceConstraint != null) {
            if (isSpecialAVCEvent) {
                populateChangedAttributeInfo(lNotification, "resilience-constraint",
                        objectMapper.writeValueAsString(tapiConnectivityResilienceConstraint), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setResilienceConstraint(tapiConnectivityResilienceConstraint);
                }
            }
        }
        // Runs independently of the null check above. For a non-special AVC, a null constraint is
        // still written, serialized by Jackson as the text null.
        if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(lNotification.getEventNotificationType())
                && !isSpecialAVCEvent) {
            populateChangedAttributeInfo(lNotification, "resilience-constraint",
                    objectMapper.writeValueAsString(tapiConnectivityResilienceConstraint), ChangedOperationType.REPLACE);
        }
    }

    /**
     * This method populates the connectivity constraint, as changed attribute for special AVC events
     * or on the connectivity service otherwise
     *
     * @param lNotification                 -the notification
     * @param tapiConnectivityConnectivityConstraint - connectivity constraint object
     * @param isSpecialAVCEvent true if special AVC event
     */
    private void populateConnectivityConstraintForConnectivityService(TapiNotificationNotificationcontextEventNotification lNotification,
                                                                      TapiConnectivityConnectivityConstraint
                                                                              tapiConnectivityConnectivityConstraint,
                                                                      boolean isSpecialAVCEvent) throws JsonProcessingException {
        // Unlike the resilience constraint, ordinary attribute value change events get no extra
        // changed-attribute entry here.
        if (tapiConnectivityConnectivityConstraint != null) {
            if (isSpecialAVCEvent) {
                populateChangedAttributeInfo(lNotification, "connectivity-constraint",
                        objectMapper.writeValueAsString(tapiConnectivityConnectivityConstraint), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setConnectivityConstraint(tapiConnectivityConnectivityConstraint);
                }
            }
        }
    }

    /**
     * This method populates the connection reference, as changed attribute for special AVC events
     * or on the connectivity service otherwise, and as changed attribute when the avc flag is set
     *
     * @param lNotification                 -the notification
     * @param connection                    - connection reference object
     * @param avcFlag                       - attribute value change boolean
     * @param isSpecialAVCEvent             - specialAVC Event
     */
    private void populateConnectionRefForConnectivityService(TapiNotificationNotificationcontextEventNotification lNotification,
                                                             List<TapiConnectivityConnectionRef> connection, boolean avcFlag,
                                                             Boolean isSpecialAVCEvent) throws JsonProcessingException {
        if (connection != null && !connection.isEmpty()) {
            // Boolean.TRUE.equals treats a null argument as false, so null takes the non-special
            // branch.
            if (Boolean.TRUE.equals(isSpecialAVCEvent)) {
                populateChangedAttributeInfo(lNotification, "connection",
                        objectMapper.writeValueAsString(connection), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setConnection(connection);
                }
                // In this branch the connection can be both set on the service and reported as a
                // changed attribute.
                if (avcFlag) {
                    populateChangedAttributeInfo(lNotification, "connection",
                            objectMapper.writeValueAsString(connection), ChangedOperationType.REPLACE);
                }
            }
        }
    }

    /**
     * This method populates the topology constraint, as changed attribute for special AVC events
     * or on the connectivity service otherwise
     *
     * @param lNotification                 -the notification
     * @param topoConstraint                - topology constraint object
     * @param isSpecialAVCEvent             - state based AVC
     */
    private void populateTopologyConstraintForConnectivityService(TapiNotificationNotificationcontextEventNotification
                                                                          lNotification, List<TapiConnectivityConnectivityserviceTopologyConstraint> topoConstraint,
                                                                  boolean isSpecialAVCEvent) throws JsonProcessingException {
        // A null or empty list adds nothing, so no topology-constraint entry appears.
        if (topoConstraint != null && !topoConstraint.isEmpty()) {
            if (isSpecialAVCEvent) {
                populateChangedAttributeInfo(lNotification, "topology-constraint",
                        objectMapper.writeValueAsString(topoConstraint), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setTopologyConstraint(topoConstraint);
                }
            }
        }
    }

    /**
     * This method populates the end points, as changed attribute for special AVC events
     * or on the connectivity service otherwise; without end points the SIP is generated for the CS
     *  @param  aInNotification               -  Notification message
     * @param lNotification                 -the notification
     * @param endPoint                      - end points object
     * @param isSpecialAVCEvent             - state based AVC
     * @param lNotificationMsgList          List of net change notification present in notification
     */
    private void populateEndPointsForConnectivityService(NotificationMessage aInNotification,
                                                         TapiNotificationNotificationcontextEventNotification lNotification,
                                                         List<TapiConnectivityConnectivityServiceEndPoint> endPoint,
                                                         boolean isSpecialAVCEvent,
                                                         List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) throws JsonProcessingException {
        if (endPoint != null && !endPoint.isEmpty()) {
            if (isSpecialAVCEvent) {
                populateChangedAttributeInfo(lNotification, "end-point",
                        objectMapper.writeValueAsString(endPoint), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setEndPoint(endPoint);
                }
            }
        }else {
            // Reached for both a null and an empty list, whatever isSpecialAVCEvent is.
            generateSipForCS(aInNotification, lNotification, lNotificationMsgList);
        }

    }


}
