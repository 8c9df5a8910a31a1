package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiLifecycleState;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.service.I_TapiCommonService;
import com.nokia.wsrc.tapi.v2.common.utils.DefaultProp;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDaoImpl;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDetailsExtractor;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityReterivalDaoImpl;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityRowMappers;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityServiceUtil;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiMsgNotifFilterTypes;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifAvailabelCapacityUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifCommonConnectionEndPointUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifServiceInterfacePointUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import jakarta.annotation.Resource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;

/**
 * Turns one incoming notification message into a list of TAPI event notifications. The work
 * depends on the notification type and then on the layer protocol. Unhandled combinations produce
 * an empty list.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());

    private static final String CACHE_KEY = "key";

    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;

    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    @Autowired
    private TapiNotifCommonConnectionEndPointUtil tapiNotifCommonConnectionEndPointUtil;
    @Autowired
    private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;
    @Autowired
    private I_TapiCommonService tapiCommonService;
    @Autowired
    private TapiNotifAvailabelCapacityUtil tapiNotifAvailabelCapacityUtil;
    @Autowired
    private ConnectivityReterivalDaoImpl connectivityReterivalDaoImpl;

    @Autowired
    private ConnectionDetailsExtractor connectionDetailsExtractor;

    @Autowired
    private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;

    @Autowired
    private ConnectivityRowMappers connectivityRowMappers;

    @Autowired
    private TapiConnectionUtil tapiConnectionUtil;
    @Autowired
    protected TapiConnectivityServiceUtil tapiConnectivityServiceUtil;

    @Resource
    @Qualifier("msgNotifFilter")
    private Map<String, String> msgNotifFilter;

    @Resource
    @Qualifier("tapiCapacityRateProperties")
    private Map<String, String> tapiCapacityRateProperties;

    @Value("${notification.wait.reroute.connection}")
    private String rerouteConnection;

    @Value("${notification.wait.reroute.connection.default.val}")
    private String rerouteConnectionVal;
    private Map<String, String> cacheMap = DefaultProp.map;

    @Autowired
    private TapiNotifServiceInterfacePointUtil tapiNotifServiceInterfacePointUtil;

    @Autowired
    private ConnectionDaoImpl connectionDaoImpl;
    private ObjectMapper objectMapper = new ObjectMapper();

    @Autowired
    protected TapiNotificationCommonUtil tapiNotificationCommonUtil;

    @Autowired
    private TapiCepNepRowMapper tapiCepNepRowMapper;

    /**
     * Never returns null; the list is empty when no branch applies. The notification's event type
     * and layer protocol name must be non-null, because switching on a null enum throws a
     * NullPointerException.
     */
    @Override
    public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(final NotificationMessage aInNotification) {
        final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList =
                new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        TapiNotificationNotificationcontextEventNotification lNotification = null;

        // May be null or empty. Every comparison puts the constant or StringUtils.hasText first,
        // so a missing event type is never dereferenced.
        String lEventType = getAttrValue("eventType", aInNotification.getCometMsg());
        logger.debug("Processing message of event type:{} for object:{} and object type:{}", lEventType,
                aInNotification.getNotification().getTargetObjectIdentifier(),
                aInNotification.getNotification().getTargetObjectType());
        switch (aInNotification.getNotification().getEventNotificationType()) {
            case NOTIFICATION_TYPE_OBJECT_CREATION:
                String layerRate = getAttrValue("layerRate", aInNotification.getCometMsg());
                String connectionId = aInNotification.getNotification().getTargetObjectIdentifier();
                switch (aInNotification.getNotification().getLayerProtocolName()) {
                    case DSR:
                        logger.debug("DSR create event being processed:{}", aInNotification.getNotification());
                        prepareAvailableCapacityForDSR(aInNotification, lNotificationMsgList);
                        // On a DSR create, CET_CREATE only emits the defined-state connectivity
                        // service. Any other event emits the ONEP, OTSi or MC spec, connection and
                        // connectivity service messages in that order.
                        if (CometUtil.CET_CREATE.equals(lEventType)) {
                            populateConnectivityServiceObjectForDefinedState(aInNotification, lEventType,
                                    lNotificationMsgList);
                            //break when CET_CREATE.
                        } else {
                            prepareONEPOnConnectionCreation(aInNotification, lNotificationMsgList);
                            populateOTSiOrMcSpecDetails(aInNotification, lNotificationMsgList, layerRate);
                            populateTapiNotificationMessageForConnection(lNotificationMsgList, aInNotification,
                                    new HashMap<>());
                            populateConnectivityServiceObjectForNotification(aInNotification, lEventType,
                                    lNotificationMsgList);
                        }
                        break;
                    case DIGITAL_OTN:
                        logger.debug("ODU create event being processed for eventType:{} and notification is :{}",
                                lEventType, aInNotification.getNotification());

                        // Unboxed by the && below, so the DAO must not return null here.
                        Boolean connFlag = dbTaskManager
                                .isRealInfraOrLogicalConnection(aInNotification.getNotification()
                                        .getTargetObjectIdentifier());
                        // Stays empty unless the layer rate starts with "OT". Callers below always
                        // receive a map, never null.
                        Map<String, String> tpIdNeIdMapFromLcc = new HashMap<>();
                           logger.debug("ODU create event being processed for layerRate:{}", layerRate);
                        if (StringUtils.hasText(layerRate) && layerRate.startsWith("OT")) {
                           tpIdNeIdMapFromLcc = getTpIdNeIdMapFromLcc(connectionId);
                                logger.debug("ODU create event being processed tpIdNeIdMapFromLcc: {}", tpIdNeIdMapFromLcc);
                        }


                        // Upper-casing uses Locale.ENGLISH so the lookup does not depend on the
                        // default locale. OTSIGTUNNEL always passes, even if it appears in the
                        // exclude list.
                        if (connFlag && CometUtil.CET_CREATE.equals(lEventType) && StringUtils.hasText(layerRate)
                                && (!TapiMsgNotifFilterTypes.getExcludeConnList
                                .contains(layerRate.toUpperCase(Locale.ENGLISH))
                                || "OTSIGTUNNEL".equals(layerRate.toUpperCase(Locale.ENGLISH)))) { // break for
                            // CET_CREATE
                            // condition when
                            // connFlag is true
                            logger.debug("ODU create event being processed for CET_CREATE:{}",
                                    aInNotification.getNotification());

                            // Computed once and reused for both the defined-state and
                            // commissioned-state decisions below.
                            boolean result = dbTaskManager.isSkipOTUConnService(layerRate, connectionId);
                            if (logger.isDebugEnabled()) {
                                logger.debug("isSkipOTUConnService result is:{} in defined state", result);
                            }
                            if (result) {
                                populateConnectivityServiceObjectForDefinedState(aInNotification, lEventType,
                                        lNotificationMsgList);
                            }

                            String orderStep = getAttrValue("orderStep", aInNotification.getCometMsg());
                            String stepState = getAttrValue("stepState", aInNotification.getCometMsg());
                            // Connection and connectivity service messages are sent only when both
                            // step attributes are present, the order step is not CST_PLANNED and
                            // the step state is SSTATE_COMPLETED. Otherwise only the defined-state
                            // output above is emitted.
                            if (StringUtils.hasText(stepState)) {
                                if (StringUtils.hasText(orderStep) && !orderStep.equals("CST_PLANNED")) {
                                    if (stepState.equals("SSTATE_COMPLETED")) {

                                        populateOTSiOrMcSpecDetails(aInNotification, lNotificationMsgList, layerRate);
                                        prepareONEPOnConnectionCreation(aInNotification, lNotificationMsgList);
                                        populateTapiNotificationMessageForConnection(lNotificationMsgList,
                                                aInNotification, tpIdNeIdMapFromLcc);
                                        if (StringUtils.hasText(layerRate) && (!TapiMsgNotifFilterTypes.getExcludeConnList
                                                .contains(layerRate.toUpperCase(Locale.ENGLISH))
                                                || "OTSIGTUNNEL".equals(layerRate.toUpperCase(Locale.ENGLISH)))) {

                                            if (logger.isDebugEnabled()) {
                                                logger.debug(
                                                        "isSkipOTUConnService result is:{} in commissioned state",
                                                        result);
                                            }
                                            if (result) {
                                                // The connectivity service FDN is created or updated
                                                // first so that its UUID can become the target of
                                                // the message.
                                                String targetUuidForCs =
                                                        createOrUpdateConnectivityServiceFDN(aInNotification, lEventType);

                                                populateTapiNotifMessageForConnectivityService(
                                                        lNotificationMsgList, aInNotification, targetUuidForCs);
                                            }
                                        }
                                    }
                                }
                            }

                            // Ends the DIGITAL_OTN create handling for CET_CREATE, so the
                            // non-create path below is not run.
                            break;
                        }

                        // For any non-CET_CREATE event, the conformance message is always sent.
                        // ONEP and OTSi details are skipped for OMS, compared case-insensitively.
                        // Connection messages are sent only when connFlag is true.
                        if (!CometUtil.CET_CREATE.equals(lEventType)) {
                            if (StringUtils.hasText(layerRate) && !layerRate.equalsIgnoreCase("OMS")) {
                                prepareONEPOnConnectionCreation(aInNotification, lNotificationMsgList);
                                populateOTSiOrMcSpecDetails(aInNotification, lNotificationMsgList, layerRate);

                            }
                            prepareTapiConformanceMessage(aInNotification, lNotificationMsgList, layerRate, tpIdNeIdMapFromLcc);
                            if (connFlag) {
                                populateTapiNotificationMessageForConnection(lNotificationMsgList, aInNotification, tpIdNeIdMapFromLcc);
                                if (StringUtils.hasText(layerRate) && (!TapiMsgNotifFilterTypes.getExcludeConnList.contains(layerRate.toUpperCase(Locale.ENGLISH))
                                        || "OTSIGTUNNEL".equals(layerRate.toUpperCase(Locale.ENGLISH)))) {

                                    boolean result = dbTaskManager.isSkipOTUConnService(layerRate, aInNotification.getNotification().getTargetObjectIdentifier());
                                    if (logger.isDebugEnabled()) {
                                        logger.debug("isSkipOTUConnService result is:{} in commissioned state", result);
                                    }
                                    if (result) {

                                        populateConnectivityServiceObjectForNotification(aInNotification, lEventType,
                                                lNotificationMsgList);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;

            case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
                switch (aInNotification.getNotification().getLayerProtocolName()) {
                    case DSR:
                        // CET_REARRANGE is matched as a case-insensitive substring. A rearranged
                        // connection gets a path message built with the message's orderType
                        // instead of the regular AVC messages.
                        if (StringUtils.hasText(lEventType)
                                && lEventType.toUpperCase(Locale.ENGLISH).contains("CET_REARRANGE")) {
                            generateTapiConformancePathMessageForReRouteConnection(aInNotification,
                                    lNotificationMsgList, getAttrValue("orderType", aInNotification.getCometMsg()));
                        } else {

                            populateChangedAttributeForTargetName(aInNotification.getCometMsg());
                            populateChangedAttributeForModifyEvent(aInNotification.getCometMsg());

                            generateTapiConnectionMessageForAvc(lNotificationMsgList, aInNotification);
                            generateTapiConnectivityMessageForAvc(lNotificationMsgList, aInNotification);

                            // additionalInfo must be a HashMap, and when it is present it must
                            // hold a list under changedAttribute. Otherwise the cast or the loop
                            // throws.
                            if(aInNotification.getCometMsg().get("additionalInfo") != null){
                                HashMap addnlInfo = (HashMap) aInNotification.getCometMsg().get("additionalInfo");
                              List<Object>  changedAttrList = (List<Object>) addnlInfo.get("changedAttribute");
                                for(Object attributeObject :changedAttrList){
                                    String changedAttribute = attributeObject.toString();
                                    // Entries have the form "name:value", for example
                                    // "AEndFecType:X", which gives the name AEndFecType and the
                                    // value X. Entries with no colon, or with more than one, are
                                    // ignored.
                                    if (changedAttribute != null && changedAttribute.contains(":")) {
                                        String[] changedAttributes = changedAttribute.split(":");
                                        String changedAttributeName = changedAttributes[0];
                                        if (changedAttributes.length == 2) {
                                            String changedAttributeValue = changedAttributes[1];
                                            // Only the A-end and Z-end FEC types produce a CEP
                                            // AVC. Other changed attributes are ignored here.
                                            if (changedAttributeName.equals("AEndFecType")) {
                                                generateTapiCEPMessageForAvc(lNotificationMsgList, aInNotification,
                                                        "AEndFecType", changedAttributeValue, ElementTypeEnum.CONNECTION_END_POINT);
                                            }
                                            if (changedAttributeName.equals("ZEndFecType")) {
                                                generateTapiCEPMessageForAvc(lNotificationMsgList, aInNotification,
                                                        "ZEndFecType", changedAttributeValue, ElementTypeEnum.CONNECTION_END_POINT);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        break;
                    case DIGITAL_OTN:
                        if (StringUtils.hasText(lEventType)
                                && lEventType.toUpperCase(Locale.ENGLISH).contains("CET_REARRANGE")) {
                            generateTapiConformanceMessageForReRouteConnection(aInNotification, lNotificationMsgList,
                                    getAttrValue("orderType", aInNotification.getCometMsg()));
                        } else {
                            populateChangedAttributeParam(aInNotification.getCometMsg(), aInNotification);
                            populateChangedAttributeForModifyEvent(aInNotification.getCometMsg());

                            // The link, connection and connectivity service AVCs are sent only
                            // when the available capacity changed. Otherwise this event produces
                            // no messages.
                            if (populateAvailableCapacityForLink(lNotificationMsgList, aInNotification)) {
                                // On a change in available capacity, send the link, connection and
                                // connectivity service messages.
                                generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification,
                                        ElementTypeEnum.LINK);
                                generateTapiConnectionMessageForAvc(lNotificationMsgList, aInNotification);
                                generateTapiConnectivityMessageForAvc(lNotificationMsgList, aInNotification);
                            }
                        }
                        break;
                    case PHOTONIC_MEDIA:
                        if (StringUtils.hasText(lEventType)
                                && lEventType.toUpperCase(Locale.ENGLISH).contains("CET_REARRANGE")) {
                            generateTapiConformancePathMessageForReRouteConnection(aInNotification,
                                    lNotificationMsgList, getAttrValue("orderType", aInNotification.getCometMsg()));
                        } else {
                            populateChangedAttributeForTargetName(aInNotification.getCometMsg());
                            // The link message may be null, and it is then left out. The
                            // connection AVC is still sent.
                            lNotification = generateTapiConformanceMessageForLink(aInNotification,
                                    ElementTypeEnum.LINK, new HashMap<>());

                            if (lNotification != null) {
                                lNotificationMsgList.add(lNotification);
                            }

                            generateTapiConnectionMessageForAvc(lNotificationMsgList, aInNotification);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Deletion is handled the same way for every layer protocol.
            case NOTIFICATION_TYPE_OBJECT_DELETION:
                tapiNotificationCommonDeleteUtil.populateDeleteNotificationForLinkConnectionConnService(
                        lNotificationMsgList, aInNotification);
                break;
            default:
                break;
        }

        // Runs after every branch so that any attribute value change notification, whichever
        // branch added it, has its name attributes merged into one element.
        for (TapiNotificationNotificationcontextEventNotification notif : lNotificationMsgList) {
            if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(notif.getEventNotificationType())) {
                logger.debug("Merge name attribute for notif :{}", notif);
                tapiNotificationCommonUtil.mergeNameAttributesInOneAVCElement(notif);
            }
        }

        return lNotificationMsgList;
    }

    /**
     * When a target UUID exists and CS_DEFINE_STATE_FLAG is "true" (case-insensitive), the
     * connectivity service message is sent. CET_STATE_CHANGE and CET_ADD also add a connection AVC
     * and a clog entry. In every other case, including an empty UUID, the defined-state
     * conformance message and the connectivity service message are both sent.
     */
    private void populateConnectivityServiceObjectForNotification(NotificationMessage aInNotification,
                                                                  String lEventType,
                                                                  List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {

        logger.info("Populate CS object notification based on event-type:{} for object message:{}", lEventType,
                aInNotification.getCometMsg());
        String targetUuidForCs = createOrUpdateConnectivityServiceFDN(aInNotification, lEventType);
        String createCsFlag = getAttrValue("CS_DEFINE_STATE_FLAG", aInNotification.getCometMsg());
        if(logger.isDebugEnabled()) {
            logger.debug("aInNotification: {} createCsFlag : {}", aInNotification.getCometMsg(), createCsFlag);
        }
        if (StringUtils.hasText(targetUuidForCs) && StringUtils.hasText(createCsFlag)
                && createCsFlag.equalsIgnoreCase(Boolean.TRUE.toString())) {
            populateTapiNotifMessageForConnectivityService(lNotificationMsgList, aInNotification, targetUuidForCs);

            if ("CET_STATE_CHANGE".equalsIgnoreCase(lEventType)
                    || "CET_ADD".equalsIgnoreCase(lEventType)) {

                populateTapiNotificationMessageForConnectionAVC(lNotificationMsgList, aInNotification, targetUuidForCs);
                invokeClogService("Modify Connectivity Service", getTargetName(aInNotification.getCometMsg()));
            }
        } else {
            populateConnectivityServiceObjectForDefinedState(targetUuidForCs, aInNotification, lNotificationMsgList);
            populateTapiNotifMessageForConnectivityService(lNotificationMsgList, aInNotification, targetUuidForCs);
        }
    }

    /**
     * Builds a connection attribute value change from a shallow copy of the incoming notification.
     * It gets a new UUID and timestamp, and is appended to the list.
     */
    private void populateTapiNotificationMessageForConnectionAVC(
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification, String targetUuidForCs) {
        logger.debug("Inside populateTapiNotificationMessageForConnectionAVC with message :{} and target UUID:{}",
                aInNotification.getCometMsg(), targetUuidForCs);
        TapiNotificationNotificationcontextEventNotification lNotification =
                createShallowCopy(aInNotification.getNotification());
        // Cleared so that only the changed attributes added below are carried by this
        // notification.
        lNotification.getAdditionalInfo().clear();

        // When no connection details are found, the target name and identifier keep the values
        // copied from the incoming notification, and no lifecycle state is added.
        Map<String, String> connectionDetail = dbTaskManager.getConnectionDetails(targetUuidForCs);
        if (null != connectionDetail && !connectionDetail.isEmpty()) {
            lNotification.setTargetObjectName(createTargetObjectName(aInNotification.getNotification(), ElementTypeEnum.CONNECTION,
                    connectionDetail.get("CONNECTION_NAME")));
        }
        lNotification.setUuid(Uuid.generateUuid());
        lNotification.setEventTimeStamp(generateEventTimeStamp());
        lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.CONNECTION.toString()));
        if (connectionDetail != null && !connectionDetail.isEmpty()) {
            lNotification.setTargetObjectIdentifier(connectionDetail.get("uuid"));
        }
        tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.CONNECTION);
        lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);

        EnumValuesMapper enumValueMapper = new TapiLifecycleStateMapper();
        if (connectionDetail != null && !connectionDetail.isEmpty()) {
            TapiLifecycleState tapiLifecycleState = (TapiLifecycleState) enumValueMapper.getMappedValue(TapiEntity.CONNECTION,
                    connectionDetail.get("LIFECYCLE_STATE"));
            // The stored lifecycle state is translated through the TAPI lifecycle mapper and
            // reported as a REPLACE of lifecycle-state.
            populateChangedAttributeInfo(lNotification, "lifecycle-state", tapiLifecycleState.getState(), ChangedOperationType.REPLACE);
        }

        //populate server connection
        List<TapiConnectivityConnectionRef> serverConnectionList =
                connectionDetailsExtractor.getImmediateServerConnectionsList(getAttrValue("id", aInNotification.getCometMsg()));
        // server-connection is sent as a JSON string and only when the list is non-empty. If
        // serialization fails, that attribute is left out and the notification is still added.
        try {
            if (serverConnectionList != null && !serverConnectionList.isEmpty()) {
                populateChangedAttributeInfo(lNotification, "server-connection",
                        objectMapper.writeValueAsString(serverConnectionList), ChangedOperationType.REPLACE);
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // Layer protocol qualifier details are added before the notification joins the list.
        populateLPQForConnectionAndCS(aInNotification, ElementTypeEnum.CONNECTION, lNotification);

        lNotificationMsgList.add(lNotification);
        if (logger.isDebugEnabled() && connectionDetail != null && !connectionDetail.isEmpty()) {

            logger.debug("Notif: {} lifecycle state : {} aInNotifification : {}", lNotification,
                    connectionDetail.get("LIFECYCLE_STATE"), aInNotification.getCometMsg());
        }
    }

    /**
     * Emits the defined-state message only when a target UUID exists and CS_DEFINE_STATE_FLAG is
     * "true" (case-insensitive). Unlike the notification variant, there is no fallback, so
     * otherwise nothing is added. The FDN is still created or updated either way.
     */
    private void populateConnectivityServiceObjectForDefinedState(NotificationMessage aInNotification,
                                                                  String lEventType,
                                                                  List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {

        logger.info("Populate CS object for defined state based on message:{}", aInNotification.getCometMsg());
        String targetUuidForCs = createOrUpdateConnectivityServiceFDN(aInNotification, lEventType);
        String createCsFlag = getAttrValue("CS_DEFINE_STATE_FLAG", aInNotification.getCometMsg());
        if (StringUtils.hasText(targetUuidForCs) && StringUtils.hasText(createCsFlag)
                && createCsFlag.equalsIgnoreCase(Boolean.TRUE.toString())) {
            populateConnectivityServiceObjectForDefinedState(targetUuidForCs, aInNotification, lNotificationMsgList);
        }
    }


    // Generates the conformance message for a connectivity service in defined state
    private void populateConnectivityServiceObjectForDefinedState(String targetUuidForCs, NotificationMessage aInNotification,
                                                                  List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {

        generateTapiConformanceMessageForCsDefinedState(aInNotification, targetUuidForCs, lNotificationMsgList);
    }


}
