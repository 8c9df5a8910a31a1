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
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumCapabilityPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardApplicationCodeRec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardModulationTechnique;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaTransceiverStandard;
import java.util.Arrays;
import com.nokia.wsrc.tapi.v2.enums.TapiAdjustmentGranularity;
import com.nokia.wsrc.tapi.v2.enums.TapiGridType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonSupportedLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import java.math.BigDecimal;
import org.springframework.util.CollectionUtils;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionReason;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyCostCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLatencyCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRiskCharacteristic;
import java.util.Iterator;
import org.jetbrains.annotations.Nullable;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLinkRef;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriod;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimeUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResiliencyRouteConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPathComputationTopologyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNameAndValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRestorationPolicy;
import java.sql.SQLException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceTopologyConstraint;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCommonPac;

/**
 * Turns one incoming notification message into a list of TAPI event notifications. The work
 * depends on the notification type and then on the layer protocol. Unhandled combinations produce
 * an empty list.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

    /**
     * The static logger.
     */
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

    /**
     * The "RemoveUnwantedAttributeFromConnection" and
     * "ChangedAttributesAVCParametersForConnection" keys must both be present in this map. Their
     * values are matched by substring.
     */
    @Resource
    @Qualifier("msgNotifFilter")
    private Map<String, String> msgNotifFilter;

    /**
     * Maps a rate name to a value whose leading digits, up to the first '_', are the capacity in
     * kbps.
     */
    @Resource
    @Qualifier("tapiCapacityRateProperties")
    private Map<String, String> tapiCapacityRateProperties;

    @Value("${notification.wait.reroute.connection}")
    private String rerouteConnection;

    @Value("${notification.wait.reroute.connection.default.val}")
    private String rerouteConnectionVal;

    /**
     * This holds the same map object as DefaultProp, so entries are read at use time.
     */
    private Map<String, String> cacheMap = DefaultProp.map;

    @Autowired
    private TapiNotifServiceInterfacePointUtil tapiNotifServiceInterfacePointUtil;

    @Autowired
    private ConnectionDaoImpl connectionDaoImpl;

    /**
     * This single mapper, with default settings, produces every JSON value placed into
     * changed-attribute info.
     */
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
                                                // The defined-state step may already have mapped the
                                                // FDN, so its UUID is read back from that record.
                                                if (!StringUtils.hasText(targetUuidForCs)) {
                                                    targetUuidForCs = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(
                                                            getAttrValue("fdn", aInNotification.getCometMsg()),
                                                            ElementTypeEnum.CONNECTIVITY_SERVICE);
                                                }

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



    /**
     * This method is responsible to generate the "Creation" notification for CS
     * creation based on NE notification
     * 
     * @param aInNotification {@link NotificationMessage} having
     *        TapiNotificationNotificationcontextEventNotification and cometMsg
     * @param targetUuid The target Object identifier
     * @param lNotificationMsgList The receiver of the transformed
     *        notifications
     */
    protected void generateTapiConformanceMessageForCsDefinedState(final NotificationMessage aInNotification,
            final String targetUuid, final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        logger.info("Inside generateTapiConformanceMessage. Processing message for event :{}.",
                aInNotification.getCometMsg());
        // The copy is what gets emitted. The target object name below is still built from the
        // original incoming notification.
        TapiNotificationNotificationcontextEventNotification lNotification =
                createShallowCopy(aInNotification.getNotification());

        lNotification.setConnectivityService(new TapiConnectivityConnectivityService());
        lNotification
                .setTargetObjectName(createTargetObjectName(aInNotification.getNotification(),
                        ElementTypeEnum.CONNECTIVITY_SERVICE, getTargetName(aInNotification.getCometMsg())));
        lNotification.setTargetObjectIdentifier(targetUuid);
        lNotification.getConnectivityService().setUuid(targetUuid);
        // This has to run before line 96, which copies the layer protocol name set here onto the
        // connectivity service. Line 97 also calls name() on it.
        populateLayerProtocolName(getAttrValue("fdn", aInNotification.getCometMsg()), lNotification,
                getAttrValue("layerRate", aInNotification.getCometMsg()));
        lNotification.getConnectivityService().setLayerProtocolName(lNotification.getLayerProtocolName());
        String layerProtocolQualifier = tapiConnectionUtil
                .getSupportedQualifier(getAttrValue("effectiveRate", aInNotification.getCometMsg()),
                        lNotification.getLayerProtocolName().name());
        if (StringUtils.hasText(layerProtocolQualifier)) {
            // The qualifier string is split on commas for the notification's list but stored whole
            // on the connectivity service. For example, "A,B" becomes ["A","B"] on the
            // notification and stays "A,B" on the service.
            lNotification.setLayerProtocolQualifier(Arrays.asList(layerProtocolQualifier.split(",")));
            lNotification.getConnectivityService().setLayerProtocolQualifier(layerProtocolQualifier);
        }
        // Every generated notification gets a fresh uuid, so two runs on the same message give
        // different identifiers.
        lNotification.setUuid(Uuid.generateUuid());

        lNotification.setEventTimeStamp(generateEventTimeStamp());

        lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.CONNECTIVITY_SERVICE.toString()));
        lNotification.eventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
        tapiNotificationCommonUtil.prepareDriInformation(lNotification, cacheMap, ElementTypeEnum.CONNECTIVITY_SERVICE);
        populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
        // This step gets the output list, so other notifications can be appended during it. The
        // creation notification is only added at the end, so it comes after anything appended
        // here.
        populateAdditionalInfoConnectivityServiceDefinedState(lNotification, aInNotification,
                lNotificationMsgList);

        // A message without CS_PAYLOAD_PRESENT counts as false, and the CCA attribute is kept.
        boolean dbPayloadPresent =
                (Boolean) aInNotification.getCometMsg().getOrDefault("CS_PAYLOAD_PRESENT", false);

        if (dbPayloadPresent) {
            tapiNotificationCommonUtil.removeCCAAttributeFromCSCreationNotif(lNotification);
        }

        if (lNotification != null)
            lNotificationMsgList.add(lNotification);
    }


    /**
     * This method populate the AdditionalInfo for the Connectivity Service
     * 
     * @param lNotification
     * @param aInNotification
     * @param lNotificationMsgList
     */
    private void populateAdditionalInfoConnectivityServiceDefinedState(
            final TapiNotificationNotificationcontextEventNotification lNotification,
            final NotificationMessage aInNotification,
            final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        // Every failure in this enrichment is logged and swallowed. The creation notification is
        // still emitted with whatever fields were set before the failure.
        try {
            String invariantConnId = getAttrValue("invariantConnId", aInNotification.getCometMsg());
            if (StringUtils.hasText(invariantConnId)) {
                try {
                    logger.debug(
                            "ConnectivityReterivalDaoImpl getTapiConnectivityConnectivityService() Start Processing ConnectivityServiceDetails");
                    TapiConnectivityConnectivitycontextConnectivityService lTapiConnectivityService =
                            connectivityReterivalDaoImpl
                                    .getTapiConnectivityConnectivityServiceObjectForNotification(invariantConnId);
                    if (lTapiConnectivityService != null) {
                        // This runs only when a stored service is found. It drops the additional
                        // info written at line 111, so afterwards it holds ObjectIdentifier plus
                        // whatever the populate calls below add.
                        lNotification.getAdditionalInfo().clear();
                        // State values already in the notification win. Stored values only fill
                        // the ones still null.
                        if (lNotification.getConnectivityService().getAdministrativeState() == null)
                            lNotification.getConnectivityService().setAdministrativeState(
                                    lTapiConnectivityService.getAdministrativeState());
                        if (lNotification.getConnectivityService().getOperationalState() == null)
                            lNotification.getConnectivityService()
                                    .setOperationalState(lTapiConnectivityService.getOperationalState());
                        if (lNotification.getConnectivityService().getLifecycleState() == null)
                            lNotification.getConnectivityService()
                                    .setLifecycleState(lTapiConnectivityService.getLifecycleState());
                        // Direction and name are always taken from the stored service, even if the
                        // notification already had them.
                        lNotification.getConnectivityService().setDirection(lTapiConnectivityService.getDirection());

                        // populate Name
                        lNotification.getConnectivityService().setName(lTapiConnectivityService.getName());
                        // populate Endpoint
                        populateEndPointsForConnectivityService(aInNotification, lNotification,
                                lTapiConnectivityService.getEndPoint(), Boolean.FALSE, lNotificationMsgList);

                        // populate TopologyConstraints
                        if (lTapiConnectivityService.getTopologyConstraint() != null
                                && !lTapiConnectivityService.getTopologyConstraint().isEmpty())
                            populateTopologyConstraintForConnectivityService(lNotification,
                                    lTapiConnectivityService.getTopologyConstraint(), Boolean.FALSE);

                        // Topology constraints are applied only when the list is non-empty.
                        // Connectivity and resilience constraints are passed on unchecked, even if
                        // null.
                        populateConnectivityConstraintForConnectivityService(lNotification,
                                lTapiConnectivityService.getConnectivityConstraint(), Boolean.FALSE);

                        populateResilienceConstraintForConnectivityService(lNotification,
                                lTapiConnectivityService.getResilienceConstraint(), Boolean.FALSE);

                        populateAdditionalInfo(lNotification, "ObjectIdentifier", invariantConnId);
                    }
                } catch (Exception e) {
                    logger.warn("Exception while parsing Connectivity Service Object : {}", e);
                }
            }
        } catch (Exception e) {
            logger.warn("Exception while fetching the Connectivity service object {} ", e);
        }
    }

    /**
     * 
     * This method will retrieve the SpecDetails for OTSi/MC and will populate
     * in the NOtification message
     * 
     * @param aInNotification
     * @param lNotificationMsgList
     * @param layerRate
     */
    private void populateOTSiOrMcSpecDetails(final NotificationMessage aInNotification,
            final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            final String layerRate) {
        logger.info("Populate OTSi or MC Spec details for layerrate:{} using message:{}", layerRate,
                aInNotification.getCometMsg());
        // && binds tighter than ||, so this accepts OCH, or any rate starting with OTU that has no
        // X. For example, "otu4" and "och" pass, but "OTU4X" does not.
        if (StringUtils.hasText(layerRate) && (layerRate.equalsIgnoreCase("OCH")
                || layerRate.toUpperCase(Locale.ENGLISH).startsWith("OTU")
                        && !layerRate.toUpperCase(Locale.ENGLISH).contains("X"))) {
            // Port ids go in the order a, z, a2, z2. Blank ids are skipped, so the list can reach
            // the lookup empty.
            List<String> lList = new ArrayList<String>();
            String aPortId = getAttrValue("aPortId", aInNotification.getCometMsg());
            if (StringUtils.hasText(aPortId)) {
                lList.add(aPortId);
            }
            String zPortId = getAttrValue("zPortId", aInNotification.getCometMsg());
            if (StringUtils.hasText(zPortId)) {
                lList.add(zPortId);
            }
            String a2PortId = getAttrValue("a2PortId", aInNotification.getCometMsg());
            if (StringUtils.hasText(a2PortId)) {
                lList.add(a2PortId);
            }
            String z2PortId = getAttrValue("z2PortId", aInNotification.getCometMsg());
            if (StringUtils.hasText(z2PortId)) {
                lList.add(z2PortId);
            }

            HashMap<String, Map<String, String>> lOTSiOrMCMap = dbTaskManager.getOTSiOrMcSpecDetailsForSIP(lList,
                    layerRate);
            if (lOTSiOrMCMap != null && !lOTSiOrMCMap.isEmpty()) {
                for (Map.Entry<String, Map<String, String>> lEntrySet : lOTSiOrMCMap.entrySet()) {
                    // Only OCH builds a media channel spec. Every other accepted rate (the OTU
                    // family) builds an OTSi spec, one per returned entry.
                    if ("OCH".equalsIgnoreCase(layerRate))
                        populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(lEntrySet.getKey(),
                                lEntrySet.getValue(), aInNotification, lNotificationMsgList);
                    else
                        populateTapiPhotonicMediaOtsiServiceInterfacePointSpec(lEntrySet.getKey(), lEntrySet.getValue(),
                                aInNotification, lNotificationMsgList);
                }
            }
        }
    }


    /**
     * This method will populate the data comed for OTSI
     * 
     * @param uuid
     * @param lMap
     * @param aInNotification
     * @param lNotificationMsgList
     */
    private void populateTapiPhotonicMediaOtsiServiceInterfacePointSpec(final String uuid,
            final Map<String, String> lMap, final NotificationMessage aInNotification,
            final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec =
                null;
        // Parsed once per entry from the message, so every SIP in one message gets the same
        // spectrum width.
        int spectrumWidth = populateSpectrum(getAttrValue("spectrumWidth", aInNotification.getCometMsg()));
        logger.debug("Populate Photonic Media OTSI Spec using spectrum width:{} and message :{}", spectrumWidth, lMap);
        if (lMap != null) {
            lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec =
                    new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
            String tpParam = lMap.get("TPPARAM");
            String waveShape = lMap.get("WAVESHAPE");
            String phaseEncoding = lMap.get("PHASEENCODING");
            String frequency = null;
            String dualFrequency = null;
            String gridtype = null;
            String modulation = null;
            if (StringUtils.hasText(tpParam)) {
                // TPPARAM is a comma-separated list of key=value pairs.
                String[] tpParamList = tpParam.split(",");
                for (String tParam : tpParamList) {
                    String[] lParam = tParam.split("=");
                    // A token without exactly one '=' is ignored, so "a=b=c" and "a" are skipped.
                    // If a key repeats, the last one wins: "19=x,19=y" leaves frequency as "y".
                    if (lParam != null && lParam.length == 2) {
                        if ("1553".equals(lParam[0])) {
                            gridtype = lParam[1];
                        }
                        if ("19".equals(lParam[0])) {
                            frequency = lParam[1];
                        }
                        if ("774".equals(lParam[0]))
                            dualFrequency = lParam[1];
                        if ("1336".equals(lParam[0]))
                            modulation = lParam[1];
                    }
                }
            }

            // Fallback order for the frequency: first the TPPARAM values, then the message's
            // frequency attribute, then a lookup by the target object identifier. The lookup runs
            // when the attribute is blank or contains no digit.
            if (!StringUtils.hasText(frequency) && !StringUtils.hasText(dualFrequency)) {
                frequency = getAttrValue("frequency", aInNotification.getCometMsg());
                if (!StringUtils.hasText(frequency) || !frequency.matches(".*\\d+.*")) {
                    frequency = dbTaskManager
                            .getFrequencyFromLcc(aInNotification.getNotification().getTargetObjectIdentifier());
                }
            }

            // Two different frequencies give two frequency details on the same spec. If both are
            // equal, only the single-frequency branch runs, so the detail is not added twice.
            if (StringUtils.hasText(frequency) && StringUtils.hasText(dualFrequency)
                    && !frequency.equals(dualFrequency)) {
                populateFrequencyDetailForOTsiSip(frequency, gridtype,
                        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, spectrumWidth);
                populateFrequencyDetailForOTsiSip(dualFrequency, gridtype,
                        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, spectrumWidth);
                populateModulationAndApplicationCodeIdentifer(
                        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, modulation, waveShape,
                        phaseEncoding);
            } else if (StringUtils.hasText(frequency)) {
                populateFrequencyDetailForOTsiSip(frequency, gridtype,
                        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, spectrumWidth);
                populateModulationAndApplicationCodeIdentifer(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec,
                        modulation, waveShape, phaseEncoding);
            } else if (StringUtils.hasText(dualFrequency)) {
                populateFrequencyDetailForOTsiSip(dualFrequency, gridtype,
                        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, spectrumWidth);
                populateModulationAndApplicationCodeIdentifer(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec,
                        modulation, waveShape, phaseEncoding);
            }
        }
        // A SIP notification is emitted only if the spec ended up with a spectrum capability pac.
        // Otherwise this entry produces nothing.
        if (lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec != null
                && lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.getSpectrumCapabilityPac() != null) {
            TapiNotificationNotificationcontextEventNotification tapiNotificationNotification =
                    tapiNotificationCommonDeleteUtil.populateNotification(aInNotification, uuid, null,
                            ElementTypeEnum.SERVICE_INTERFACE_POINT);
            if (tapiNotificationNotification != null) {

                // If serialization fails, the notification is still added, just without the
                // changed-attribute entry.
                try {
                    populateChangedAttributeInfo(tapiNotificationNotification,
                            "tapi-photonic-media:photonic-media-service-interface-point-spec",
                            objectMapper.writeValueAsString(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec),
                            ChangedOperationType.REPLACE);
                } catch (JsonProcessingException e) {
                    logger.warn("Exception while fetching the OTSi Sip Spec value:{}", e);
                }

                String portName = lMap.get("PORT_NAME");
                String nodeName = lMap.get("NODE_NAME");
                String slottInfo = lMap.get("SLOTINFO");
                // The SIP's target name is built from the port, node and slot values of the
                // looked-up row. Any of them may be null.
                tapiNotificationNotification.setTargetObjectName(
                        tapiNotifAvailabelCapacityUtil.setTargetObjNameForSIP(portName, nodeName, slottInfo));

                tapiNotificationNotification
                        .setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);

                String layerProtocol =
                        tapiNotificationNotification.getLayerProtocolName().name();
                List<String> listlayerProtocolQualifiers =
                        dbTaskManager.getLayerProtocolQualifierForSIP(uuid, layerProtocol);
                // Layer protocol qualifiers are set only when the lookup returns some. Otherwise
                // the field stays as populateNotification left it.
                if (!listlayerProtocolQualifiers.isEmpty()) {
                    tapiNotificationNotification.setLayerProtocolQualifier(listlayerProtocolQualifiers);
                }
                // SIP updates are sent as attribute value changes, unlike the connectivity
                // service, which is sent as an object creation.
                tapiNotificationNotification.setEventNotificationType(
                        TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);

                lNotificationMsgList.add(tapiNotificationNotification);
            }
        }

    }

    /**
     * This method will set the modulation and ApplicationCodeIdentifer
     * 
     * @param lTapiPhotonicMe
     * @param modulation
     * @param waveShape
     * @param phaseEncoding
     */
    private void populateModulationAndApplicationCodeIdentifer(
            final TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMe,
            final String modulation, final String waveShape, final String phaseEncoding) {
        logger.debug("populateModulationAndApplicationCodeIdentifer with modulation:{}, waveshape:{}, phaseEncoding:{}",
                modulation, waveShape, phaseEncoding);
        // populate Modulation
        TapiPhotonicMediaSpectrumCapabilityPac lTapiPhotonicMediaOtsiCapabilit =
                lTapiPhotonicMe.getSpectrumCapabilityPac();
        // A new pac is created when none exists. It is attached to the spec only if a modulation,
        // wave shape or phase encoding has text, so with none of them the spec keeps no pac.
        if (lTapiPhotonicMediaOtsiCapabilit == null)
            lTapiPhotonicMediaOtsiCapabilit = new TapiPhotonicMediaSpectrumCapabilityPac();
        if (StringUtils.hasText(modulation)) {
            List<TapiPhotonicMediaStandardModulationTechnique> supportableModulation =
                    new ArrayList<TapiPhotonicMediaStandardModulationTechnique>();
            supportableModulation.add(prepareModulationEnum(modulation));
            lTapiPhotonicMediaOtsiCapabilit.setSupportableModulation(supportableModulation);
            lTapiPhotonicMe.setSpectrumCapabilityPac(lTapiPhotonicMediaOtsiCapabilit);
        }
        if (StringUtils.hasText(waveShape) || StringUtils.hasText(phaseEncoding)) {
            List<TapiPhotonicMediaTransceiverStandard> supportableApplicationIdentifier =
                    new ArrayList<TapiPhotonicMediaTransceiverStandard>();
            TapiPhotonicMediaTransceiverStandard applicationIdentifier =
                    new TapiPhotonicMediaTransceiverStandard();
            // The application code built below is always marked PROPRIETARY.
            applicationIdentifier.setApplicationCodeRec(TapiPhotonicMediaStandardApplicationCodeRec.PROPRIETARY);
            applicationIdentifier.setApplicationCode(populateWaveShapAndEncoding(waveShape, phaseEncoding));
            supportableApplicationIdentifier.add(applicationIdentifier);
            lTapiPhotonicMediaOtsiCapabilit.setSupportableApplicationIdentifier(supportableApplicationIdentifier);
            lTapiPhotonicMe.setSpectrumCapabilityPac(lTapiPhotonicMediaOtsiCapabilit);
        }
    }

    /**
     * This method returns the application Code
     * 
     * @param waveShape WaveShape parameter
     * @param phaseEncoding Phase Encoding parameter
     * @return String the string appcode
     */
    private String populateWaveShapAndEncoding(final String waveShape, final String phaseEncoding) {
        logger.debug("populateWaveShapAndEncoding with waveshape:{} and phase encoding:{}", waveShape, phaseEncoding);
        // Fixed prefix. Each non-blank part is appended after a dash, wave shape first and then
        // phase encoding.
        String applicationCode = "C04121";
        if (StringUtils.hasText(waveShape)) {
            // Wave shape is lower-cased and then capitalised, so waveShape "NRZ" with
            // phaseEncoding "X" gives "C04121-Nrz-X". Phase encoding is appended as given.
            applicationCode = applicationCode.concat("-").concat(StringUtils.capitalize(waveShape.toLowerCase()));
        }
        if (StringUtils.hasText(phaseEncoding)) {
            applicationCode = applicationCode.concat("-" + phaseEncoding);
        }
        return applicationCode;
    }

	/**
	 * Builds the photonic media service interface point spec from the message and
	 * adds an attribute value change notification for it to the notification list.
	 * 
	 * @param uuid
	 *            the service interface point uuid.
	 * @param lMap
	 *            the object attributes (port, node and TP parameters).
	 * @param aInNotification
	 *            the incoming notification.
	 * @param lNotificationMsgList
	 *            the list the created notification is added to.
	 */
	
	private void populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(final String uuid,
			Map<String, String> lMap, final NotificationMessage aInNotification,
			final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {

		// The width is read from the message before the null check on the attribute map.
		int spectrumWidth = populateSpectrum(getAttrValue("spectrumWidth", aInNotification.getCometMsg()));
		logger.debug("populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec for object:{}, spectrum width:{} using message:{}",uuid,spectrumWidth,lMap);
		if (lMap != null) {
			TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
			String portName = lMap.get("PORT_NAME");
			String nodeName = lMap.get("NODE_NAME");
			String tpParam = lMap.get("TPPARAM");
			String frequency = null;
			String dualFrequency = null;
			String gridtype = null;
			
			// TP parameters are comma separated code=value pairs: 1553 grid type, 19 frequency, 774 dual frequency
			if (StringUtils.hasText(tpParam)) {
				// Later occurrences of a code overwrite earlier ones. Pairs without exactly one
				// "=" are ignored.
				String[] tpParamList = tpParam.split(",");
				for (String tParam: tpParamList) {
					String[] lParam = tParam.split("=");
					if (lParam != null && lParam.length == 2) {
						if ("1553".equals(lParam[0])) {
							gridtype = lParam[1];
						}
						if ("19".equals(lParam[0])) {
							frequency = lParam[1];
						}
						if ("774".equals(lParam[0])) {
							dualFrequency = lParam[1];
						}
					}
				}
			}
			
			// The message attribute is used only when the TP parameters gave neither frequency. A
			// value with no digit at all is replaced by the database lookup.
			if (!StringUtils.hasText(frequency) && !StringUtils.hasText(dualFrequency)) {
				frequency = getAttrValue("frequency", aInNotification.getCometMsg());
				if (!StringUtils.hasText(frequency) || !frequency.matches(".*\\d+.*")) {
					frequency = dbTaskManager.getFrequencyFromLcc(aInNotification.getNotification().getTargetObjectIdentifier());
				}
			}
			
			boolean fixedFlag = isFixedPort(portName);
			
			// Two frequencies are handled separately only when they differ; equal values fall
			// through to the single-frequency branch.
			if(StringUtils.hasText(frequency) && StringUtils.hasText(dualFrequency) && (!frequency.equals(dualFrequency))){
				populateFrequencyDetailForSip(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, frequency,
						gridtype, spectrumWidth, fixedFlag);
				populateFrequencyDetailForSip(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, dualFrequency,
						gridtype, spectrumWidth, fixedFlag);
			} else if (StringUtils.hasText(frequency)) {
				populateFrequencyDetailForSip(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, frequency,
						gridtype, spectrumWidth, fixedFlag);
			} else if (StringUtils.hasText(dualFrequency)) {
				populateFrequencyDetailForSip(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, dualFrequency,
						gridtype, spectrumWidth, fixedFlag);
			} else {
				// This result may be null, and the check below then adds no notification.
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency();
			}
			if (lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec != null) {
				final TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = tapiNotificationCommonDeleteUtil
						.populateNotification(aInNotification, uuid, null, ElementTypeEnum.SERVICE_INTERFACE_POINT);
				if (tapiNotificationNotification != null) {
					try {
						populateChangedAttributeInfo(tapiNotificationNotification,
								"tapi-photonic-media:photonic-media-service-interface-point-spec", objectMapper.writeValueAsString(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec),
								ChangedOperationType.REPLACE);
					} catch (JsonProcessingException e) {
						// A serialization failure still lets the notification be added, without
						// the changed attribute info.
						logger.warn("Exception while parsing the Media spec object for SIP:{}", e);
					}

					// Java string concatenation turns a missing node or port into the text "null".
					tapiNotificationNotification.setTargetObjectName(populateName("SIP_NAME", nodeName + ":" + portName));
					tapiNotificationNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
					String layerProtocol = tapiNotificationNotification.getLayerProtocolName().name();
					List<String> listlayerProtocolQualifiers = dbTaskManager.getLayerProtocolQualifierForSIP(uuid,layerProtocol);
					// Qualifiers are set only when the lookup returned some; otherwise the field
					// is left as populated.
					if(!listlayerProtocolQualifiers.isEmpty()){
						tapiNotificationNotification
								.setLayerProtocolQualifier(listlayerProtocolQualifiers);
					}
					tapiNotificationNotification
							.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
					lNotificationMsgList.add(tapiNotificationNotification);
				}
			}
		}
	}

	// A port is fixed when the last dash separated part of its name is a number
	private boolean isFixedPort(String portName) {
		logger.debug("Check if fixed port for :{}", portName);
		if (StringUtils.hasText(portName)) {
			String[] port = portName.split("-");
			// "1-2-3" is fixed and "1-2-L1" is not. Trailing empty parts are dropped by split, so
			// "ab-" is judged on "ab".
			return port[port.length - 1].matches("-?\\d+");
		}
		return false;
	}

	/**
	 * Returns 0 for blank or unreadable input, which makes every computed band zero-width.
	 */
	private int populateSpectrum(String spectrumwidth) {
		logger.debug("Populate spectrum width for :{}", spectrumwidth);
		try {
			if (!StringUtils.hasText(spectrumwidth)) {
				return 0;
			} else {
				String[] sp = spectrumwidth.split("_");
				if (sp.length == 2) {
					// A value like "w_500" uses the part after the underscore times 100, giving
					// 50000. A plain value like "37.5" is scaled by 1000, giving 37500. Any parse
					// failure yields 0.
					return Integer.parseInt(sp[1]) * 100;
				} else {
					return Math.round(Float.parseFloat(spectrumwidth) * 1000);
				}
			}
		} catch (Exception e) {
			logger.error("Exception occurred while computing spectrum width:{}",e.getMessage());
			return 0;
		}

	}

	private void populateFrequencyDetailForOTsiSip(String frequency, String gridType,
			TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, int spectrumWidth) {
		logger.info("Populate Frequency details for OTSi SIP using frequency:{}, gridType:{}, spectrum width:{}", frequency, gridType, spectrumWidth);
		TapiPhotonicMediaSpectrumCapabilityPac lCapabilityPac = lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.getSpectrumCapabilityPac();
		if (lCapabilityPac == null) {
			lCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
			// Same decimal-versus-integer split as for the SIP spec. Here only the supportable
			// spectrum is filled.
			if (frequency.contains(".")) {
				List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList<>();
				populateFrequencyForOtsiSpec(supportableSpectrum, frequency, gridType, spectrumWidth);
				lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
			} else {
				List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList<>();
				populateFixedFrequencyForOtsiSpec(supportableSpectrum, frequency);
				lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
			}
		} else {
			if (frequency.contains(".")) {
				// The existing list is appended to, so it must not be null.
				List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = lCapabilityPac.getSupportableSpectrum();
				populateFrequencyForOtsiSpec(supportableSpectrum, frequency, gridType, spectrumWidth);
				lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
			} else {
				List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = lCapabilityPac.getSupportableSpectrum();
				populateFixedFrequencyForOtsiSpec(supportableSpectrum, frequency);
				lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
			}
		}
		lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lCapabilityPac);

	}

	// The fixed frequency is a wavelength; the band spans 10 units either side of it
	private void populateFixedFrequencyForOtsiSpec(List<TapiPhotonicMediaSpectrumBand> supportableSpectrum,
			String frequency) {
		logger.debug("Populate fixed frequency using frequency:{}", frequency);
		int input = Integer.parseInt(frequency);
		double light_speed = 299792.458 * 1000000;
		TapiPhotonicMediaSpectrumBand mediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();

		// Same wavelength conversion as the SIP fixed band: input 1550 gives bounds near 192174653
		// and 194670427, times 1000000, always on the CWDM grid.
		mediaSpectrumBand.setLowerFrequency(Math.round(light_speed / (input + 10)) * 1000000);
		mediaSpectrumBand.setUpperFrequency(
				Math.round(light_speed / (input - 10)) * 1000000);
		TapiPhotonicMediaFrequencyConstraint frequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
		frequencyConstraint.setGridType(TapiGridType.GRID_TYPE_CWDM);
		mediaSpectrumBand.setFrequencyConstraint(frequencyConstraint);
		supportableSpectrum.add(mediaSpectrumBand);
	}

	
	private void populateFrequencyForOtsiSpec(List<TapiPhotonicMediaSpectrumBand> supportableSpectrum, String frequency,
			String gridType, int spectrumWidth) {
		logger.debug("Populate Frequency for OTSI spec using frequency:{}, grid type:{}, spectrum width:{}", frequency, gridType, spectrumWidth);
		if (StringUtils.hasText(frequency)) {
			String regex = "[,/]";
			// The value may hold several frequencies separated by "," or "/", and each becomes its
			// own band.
			String[] frequencyArray = frequency.split(regex);
			for (String frequencyStr : frequencyArray) {
				float freq = Float.parseFloat(frequencyStr);
				// Same conversion as populateFrequency: "9350" with width 50000 gives bounds
				// 193475000 and 193525000, times 1000000.
				double value1 = (10000 + freq) / 100.0;
				double value2 = ((double) spectrumWidth / 1000000) / 2;
				Long lowerFreq = Math.round((value1 - value2) * 1000000);
				Long upperFreq = Math.round((value1 + value2) * 1000000);
				TapiPhotonicMediaSpectrumBand mediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();
				mediaSpectrumBand.setLowerFrequency(lowerFreq * 1000000);
				mediaSpectrumBand.setUpperFrequency(upperFreq * 1000000);
				mediaSpectrumBand.setFrequencyConstraint(populateTapiPhotonicMediaFrequencyConstraint(gridType));
				supportableSpectrum.add(mediaSpectrumBand);
			}
		}
	}

	private void populateFrequencyDetailForSip(
			TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec,
			String frequency, String gridType, int spectrumWidth, boolean fixedFlag) {
		logger.debug("Populate Frequency details for SIP using frequency:{}, grid type:{}, spectrum width:{}, fixed flag:{}", frequency, gridType, spectrumWidth,fixedFlag);
		TapiPhotonicMediaSpectrumCapabilityPac lCapabilityPac = lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec
				.getSpectrumCapabilityPac();
		if (lCapabilityPac == null) {
			lCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
			// A "." marks a decimal grid frequency. Otherwise the value is read as an integer
			// wavelength and gets the fixed CWDM band.
			if (frequency.contains(".")) {
				// Bands are appended to any lists already on the pac, so a later call keeps the
				// spectrum set by an earlier one.
				lCapabilityPac = populateCapabilityPac(frequency, gridType, spectrumWidth, lCapabilityPac, fixedFlag);
				if (lCapabilityPac != null) {
					lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lCapabilityPac);
				}
			} else {
				lCapabilityPac = populateFixedCapabilityPac(frequency, spectrumWidth, lCapabilityPac);
				if (lCapabilityPac != null) {
					lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lCapabilityPac);
				}
			}
		} else {
			if (frequency.contains(".")) {
				lCapabilityPac = populateCapabilityPac(frequency, gridType, spectrumWidth, lCapabilityPac, fixedFlag);
				if (lCapabilityPac != null) {
					lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lCapabilityPac);
				}
			} else {
				lCapabilityPac = populateFixedCapabilityPac(frequency, spectrumWidth, lCapabilityPac);
				if (lCapabilityPac != null) {
					lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lCapabilityPac);
				}
			}
		}
	}

	private TapiPhotonicMediaSpectrumCapabilityPac populateFixedCapabilityPac(String frequency, int spectrumWidth,
			TapiPhotonicMediaSpectrumCapabilityPac lCapabilityPac) {
		logger.debug("populateFixedCapabilityPac using frequency:{}, spectrum width:{}", frequency, spectrumWidth);
		List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = lCapabilityPac.getSupportableSpectrum() != null ? lCapabilityPac.getSupportableSpectrum() : new ArrayList<>();
		List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum = lCapabilityPac.getOccupiedSpectrum() != null ? lCapabilityPac.getOccupiedSpectrum() : new ArrayList<>();
		populateFixedFrequency(supportableSpectrum, occupiedSpectrum, frequency);
		lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
		lCapabilityPac.setOccupiedSpectrum(occupiedSpectrum);
		return lCapabilityPac;
	}

	private TapiPhotonicMediaSpectrumCapabilityPac populateCapabilityPac(String frequency, String gridType,
			int spectrumWidth, TapiPhotonicMediaSpectrumCapabilityPac lCapabilityPac, boolean fixedFlag) {
		logger.debug("populateCapabilityPac using frequency:{}, gridType:{}, spectrum width:{}", frequency, gridType, spectrumWidth);
		TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();
		populateFrequency(lTapiPhotonicMediaSpectrumBand, frequency, gridType, spectrumWidth);
		List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = lCapabilityPac.getSupportableSpectrum() != null ? lCapabilityPac.getSupportableSpectrum() : new ArrayList<>();
		List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum = lCapabilityPac.getOccupiedSpectrum() != null ? lCapabilityPac.getOccupiedSpectrum() : new ArrayList<>();
		occupiedSpectrum.add(lTapiPhotonicMediaSpectrumBand);
		// The occupied band always comes from the given frequency. A fixed port supports exactly
		// that band; otherwise the supportable band is looked up separately.
		if (fixedFlag) {
			supportableSpectrum.add(lTapiPhotonicMediaSpectrumBand);
		} else {
			lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrum(frequency, Boolean.TRUE);
			supportableSpectrum.add(lTapiPhotonicMediaSpectrumBand);
		}
		lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
		lCapabilityPac.setOccupiedSpectrum(occupiedSpectrum);
		return lCapabilityPac;
	}

	private void populateFixedFrequency(List<TapiPhotonicMediaSpectrumBand> supportableSpectrum,
			List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum, String frequency) {
		logger.debug("populateFixedFrequency using frequency:{}", frequency);
		// The wavelength is divided into this constant. For input 1550, lower is round(c/1560) =
		// 192174653 and upper is round(c/1540) = 194670427, each times 1000000.
		double light_speed = 299792.458 * 1000000;
		// Callers reach this only when the value has no ".". A non-integer string throws
		// NumberFormatException to the caller.
		int input = Integer.parseInt(frequency);
		TapiPhotonicMediaSpectrumBand mediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();
		// Adding 10 to the wavelength gives the lower frequency and subtracting gives the upper.
		// The band is always tagged CWDM and is shared by both lists.
		mediaSpectrumBand.setLowerFrequency(Math.round(light_speed / (input + 10)) * 1000000);
		mediaSpectrumBand.setUpperFrequency(
				Math.round(light_speed / (input - 10)) * 1000000);
		TapiPhotonicMediaFrequencyConstraint frequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
		frequencyConstraint.setGridType(TapiGridType.GRID_TYPE_CWDM);
		mediaSpectrumBand.setFrequencyConstraint(frequencyConstraint);
		supportableSpectrum.add(mediaSpectrumBand);
		occupiedSpectrum.add(mediaSpectrumBand);
	}

	private void populateFrequency(TapiPhotonicMediaSpectrumBand mediaSpectrumBand, String frequency,
			String gridType, int spectrumWidth) {
		logger.debug("populateFrequency using frequency:{}, gridType:{}, spectrum width:{}", frequency, gridType, spectrumWidth);
		// Worked example: frequency "9350.0" gives 193.5. A width of 50000 gives a half-width of
		// 0.025, so the bounds become 193475000 and 193525000, each then times 1000000.
		float freq = Float.parseFloat(frequency);
		// The sum is computed in float before the division, so values carry float precision.
		// Rounding after the 1000000 scale-up keeps the result in whole units.
		double value1 = (10000 + freq) / 100.0;
		double value2 = ((double) spectrumWidth / 1000000) / 2;
		Long lowerFreq = Math.round((value1 - value2) * 1000000);
		Long upperFreq = Math.round((value1 + value2) * 1000000);
		mediaSpectrumBand.setLowerFrequency(lowerFreq * 1000000);
		mediaSpectrumBand.setUpperFrequency(upperFreq * 1000000);
		mediaSpectrumBand.setFrequencyConstraint(populateTapiPhotonicMediaFrequencyConstraint(gridType));
	}

	private TapiPhotonicMediaFrequencyConstraint populateTapiPhotonicMediaFrequencyConstraint(String gridType) {
		logger.debug("Populate frequency constraint for grid type:{}", gridType);
		TapiPhotonicMediaFrequencyConstraint frequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
		// Only "1.25" sets a granularity. Any other or null grid type yields an empty constraint.
		if ("1.25".equals(gridType)) {
			frequencyConstraint.setAdjustmentGranularity(TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_1_25GHZ);
		}
		return frequencyConstraint;
	}
	
	/**
	 * Resolves the connectivity service UUID for a notification: first by the FDN built from
	 * invariantConnId, then by a record keyed on the GUI label. Sets CS_PAYLOAD_PRESENT and
	 * CS_DEFINE_STATE_FLAG in the comet message along the way.
	 */
	private String createOrUpdateConnectivityServiceFDN(NotificationMessage aInNotification, String lEventType) {
		HashMap lCometMsg =  aInNotification.getCometMsg();
		String connName = getAttrValue("guiLabel", lCometMsg);
		String invariantConnId = getAttrValue("invariantConnId", lCometMsg);
		 String lFdn = CometUtil.CONNSVC_FDN_PREFIX +invariantConnId;

		logger.info("createOrUpdateConnectivityServiceFDN for connection:{} and invariantconnID:{}", connName, invariantConnId);
		TapiConnectivityServiceUuidFdnMapper lTapiConnectivityServiceUuidFdnMapper =(TapiConnectivityServiceUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("fdn", lFdn , ElementTypeEnum.CONNECTIVITY_SERVICE);	
        
        // The comet message carries the prefixed FDN from here on, so persistConnectivityService
        // and later steps read the new key rather than the label.
        lCometMsg.put("fdn", lFdn);        
        if (lTapiConnectivityServiceUuidFdnMapper == null) {
			// Fall back to a record stored under the connection name
        	lTapiConnectivityServiceUuidFdnMapper =(TapiConnectivityServiceUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("fdn", connName , ElementTypeEnum.CONNECTIVITY_SERVICE);
        	// No record under either key, so the service is stored as new with no payload.
        	if(lTapiConnectivityServiceUuidFdnMapper == null) {
        		logger.debug("provisioned from WSNOC, insert the record FDN = {}",lFdn);	
        		lCometMsg.put("CS_PAYLOAD_PRESENT", false);
        		populateFlagForCs(lEventType, lCometMsg);
        		return persistConnectivityService(lFdn,lCometMsg, lTapiConnectivityServiceUuidFdnMapper);
        	}else {
        		if(lTapiConnectivityServiceUuidFdnMapper.getPayload() != null) {
        			lCometMsg.put("CS_PAYLOAD_PRESENT", true);
        		}
        		else {
        			 logger.debug("connectionname : {} inserted by {} ", lTapiConnectivityServiceUuidFdnMapper.getFdn(),
        					 lTapiConnectivityServiceUuidFdnMapper.getInsertedby());
                      lCometMsg.put("CS_PAYLOAD_PRESENT", false);
        		}
        		

    			if (logger.isDebugEnabled()) {
        			logger.debug("Notification try to change FDN-UUID map from FDN= {} to {}, uuid = {}", new Object[] {connName,lFdn,lTapiConnectivityServiceUuidFdnMapper.getUuid()});
        		}
        		
        		// A record stored under the connection name is re-keyed to the prefixed FDN,
        		// keeping its UUID.
        		lTapiConnectivityServiceUuidFdnMapper.setFdn(lFdn);
        		// Identifier and insertedby are filled only when empty, so existing values are
        		// kept. The UUID identifier is always replaced with ObjectIdentifier.
        		if(lTapiConnectivityServiceUuidFdnMapper.getIdentifier() == null) {
        			lTapiConnectivityServiceUuidFdnMapper.setIdentifier(invariantConnId);
        		}
        		lTapiConnectivityServiceUuidFdnMapper.setUuidIdentifier(getAttrValue("ObjectIdentifier", lCometMsg));
            	if(lTapiConnectivityServiceUuidFdnMapper.getInsertedby() == null) {
            		lTapiConnectivityServiceUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());    			        			
            	}
            	tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(lTapiConnectivityServiceUuidFdnMapper);				
    			// PM data is moved from the connection-name key to the FDN key, to match the
    			// re-keyed record.
    			updateTapiConnectivityServicePMdata(lFdn, connName);
        		populateFlagForCs( lEventType, lCometMsg);
    			return lTapiConnectivityServiceUuidFdnMapper.getUuid();              		
        	}
		}else {
			if(lTapiConnectivityServiceUuidFdnMapper.getPayload() != null) {
    			lCometMsg.put("CS_PAYLOAD_PRESENT", true);
    		}else {
    			logger.debug("FDN present in db but payload is empty");
    			String fdn =lTapiConnectivityServiceUuidFdnMapper.getFdn();
    			String insertedBy =lTapiConnectivityServiceUuidFdnMapper.getInsertedby();
    			logger.debug("FDN : {} inserted by {} ", fdn, insertedBy);
                 lCometMsg.put("CS_PAYLOAD_PRESENT", false);
    		}			
			// An existing FDN with a non-create event returns its UUID with the define-state flag
			// set. A create event for an FDN already mapped falls through and returns null.
			if(!CometUtil.CET_CREATE.equals(lEventType))
			{
				lCometMsg.put("CS_DEFINE_STATE_FLAG", Boolean.TRUE);
				return lTapiConnectivityServiceUuidFdnMapper.getUuid();
			}			
		}		
		return null;
	}
	/**
	 * The flag is TRUE only for create events and FALSE for every other event type.
	 */
	private void populateFlagForCs(String lEventType, HashMap cometMsg) {
		logger.debug("Populate Flag for CS based on event type:{}", lEventType);
		if(CometUtil.CET_CREATE.equals(lEventType))
		{
			cometMsg.put("CS_DEFINE_STATE_FLAG", Boolean.TRUE);
		}
		else {
			cometMsg.put("CS_DEFINE_STATE_FLAG", Boolean.FALSE);
		}		
	}

	
	/**
	 * Adds a message to the list only when one was generated; a null result adds nothing.
	 */
	private void populateTapiNotifMessageForConnectivityService(List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, NotificationMessage aInNotification, String targetUuid) {
		logger.info("populateTapiNotifMessageForConnectivityService for UUID:{}", targetUuid);
		TapiNotificationNotificationcontextEventNotification lNotification = generateTapiConformanceMessageForCs(aInNotification, targetUuid, lNotificationMsgList);
		if (lNotification != null) {
		lNotificationMsgList.add(lNotification);
		}

	}


	
	
	/**
	 * Handles SNC create and delete notifications. All exceptions are logged and swallowed, so
	 * steps already persisted before a failure stay in place.
	 */
	protected void persistSncConnection(NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
		String targetId = null;
		String fdn = null;
		Map<String, List<String>> cFdn = new HashMap<String, List<String>>();
		String rate = null;
		try {
			TapiNotificationNotificationcontextEventNotification lNotification = aInNotification.getNotification();
			HashMap lCometMsg = aInNotification.getCometMsg();	
			String sncId = getTargetId(lCometMsg);
			List<TapiConnectivityConnectionEndPointRef> connectionEndPointList = new ArrayList<TapiConnectivityConnectionEndPointRef>();
			logger.info("Processing and persisting lower connection object. SNC ID : {}. Notification type:{}", sncId, lNotification.getEventNotificationType());
			// A deletion for an SNC that is still valid for creation is handled as a creation
			if(lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION 
					&& StringUtils.hasText(sncId)){
	
				// The type is rewritten before the creation check below, so a rewritten deletion
				// runs the creation path. It then skips the deletion block, which tests the
				// updated type.
				if(dbTaskManager.isSncValidForCreate(sncId)) {
					lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
				}
								
			}
			
			if(lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION) {
				if(logger.isDebugEnabled()) {
					logger.debug("Lower connection FDN to be persisted : {} for SNC ID : {}", fdn, sncId);
				}
				// Returns the raw layerRate and replaces the map's layerRate with the resolved
				// name. effectiveRate must be read after this call to pick up the resolved name.
				rate = populateLayerRateForSNC(lCometMsg);
				lCometMsg.put("effectiveRate", getAttrValue("layerRate", lCometMsg));
				fdn = getTapiInternalDbFormatFdnAndLayerRate(lNotification, ElementTypeEnum.LOWERCONNECTION, lCometMsg);

				if(StringUtils.hasText(fdn)){
					// Reuses the UUID already mapped to this FDN. Only when there is none is a
					// UUID persisted against the SNC ID.
					targetId = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(fdn, ElementTypeEnum.LOWERCONNECTION);
					if(targetId == null) {						
						targetId = tapiUuidFdnMapperDaoImpl.getPersistedUuid(fdn, null, sncId, null, ElementTypeEnum.LOWERCONNECTION);
					}else {
						if(logger.isDebugEnabled()) {
							logger.debug("Lower connection object already exists for SNC ID :{}. UUID : {}", getTargetId(lCometMsg), targetId);
						}
									
					}
					if(logger.isDebugEnabled()) {
						logger.debug("CEPs to be persisted : {}, {}, {}, {}", getAttrValue("ATPID", lCometMsg), getAttrValue("ZTPID", lCometMsg), 
								getAttrValue("A1TPID", lCometMsg), getAttrValue("Z1TPID", lCometMsg));
					}
				
					// The order is A, Z, A1, Z1. A "0" entry marks an end point that does not
					// apply and is skipped below.
					List<String> tpidList = Arrays.asList(getAttrValue("ATPID", lCometMsg), getAttrValue("ZTPID", lCometMsg),
								getAttrValue("A1TPID", lCometMsg), getAttrValue("Z1TPID", lCometMsg));
					// CEP details are looked up with the raw rate, not the resolved layer rate
					// name.
					cFdn = dbTaskManager.getSncCepDetails(rate, tpidList);
					
					if(cFdn != null && !cFdn.isEmpty()) {
						if(logger.isTraceEnabled()) {
							logger.trace("Total SNC CEP FDNs retrieved : {}", cFdn.size());
						}
						
						for(String tpid : tpidList){
							if("0".equals(tpid)) { //Default tpid value
								logger.trace("CEP Tpid is not applicable for Lower connection. Skippping it.");
								continue;
							}
							if(logger.isTraceEnabled()) {
								logger.trace("CEP Details size : {} for TPID : {}", cFdn.get(tpid).size(), tpid);
							}
							
							List<String> cepDetails = cFdn.get(tpid);
							// Entry 0 is the CEP FDN and entry 1 is passed along when building the
							// reference. Any other size is logged as incomplete.
							if(cepDetails.size() == 2) { //pick cep details only in pairs of two 
								TapiConnectivityConnectionEndPointRef cepRef = null;
								//check whether element api creates NEP before CEP. Else create it here
								
								String topologyUuid=getAttrValue("topology-uuid", aInNotification.getCometMsg());
								// Falls back to the root topology UUID so the references built
								// below always carry a topology UUID.
								if(!StringUtils.hasText(topologyUuid))
									aInNotification.getCometMsg().put("topology-uuid",dbTaskManager.fetchRootTopologyUUID());
								// An existing CEP record takes the branch at the bottom. Only an
								// unknown FDN is created through the end point util.
								TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper =(TapiConnectionEndpointUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("fdn", cepDetails.get(0) , ElementTypeEnum.CONNECTION_END_POINT);
								
								
								
								
								if(tapiConnectionEndpointUuidFdnMapper == null)
								{
									cepRef = tapiNotifCommonConnectionEndPointUtil.populateTapiConnectivityConnectionEndPointRef(cepDetails.get(0), lCometMsg, tpid, cepDetails.get(1),targetId, null);
	
									// A null reference means the parent NEP is missing. The NEP is
									// persisted first and the build is retried once.
									if(cepRef == null) {
										populateNEPDetailsForMCLinkAndSNCCep(tpid, aInNotification, lNotificationMsgList, tpid);
										cepRef = tapiNotifCommonConnectionEndPointUtil.populateTapiConnectivityConnectionEndPointRef(cepDetails.get(0), lCometMsg, tpid, cepDetails.get(1),targetId, null);
										logger.info("NEP is persisted as part of SNC Creation : {},  tpid : {}, CEP : {} ",lNotificationMsgList, tpid, cepRef);				
									}
									
									if(cepRef != null){
										tapiNotifCommonConnectionEndPointUtil.populateConnectionEndPoint(cepRef, aInNotification, lNotificationMsgList, cepDetails.get(0),tpid, null);
										connectionEndPointList.add(cepRef);										
									}
									if(logger.isDebugEnabled()){
										logger.debug("CEP persisted:{} for TPID:{}", cepRef !=null, tpid); 
									}
								}else if(tapiConnectionEndpointUuidFdnMapper != null && !tapiConnectionEndpointUuidFdnMapper.getIdentifier().equals(tpid))
								{
									// An existing CEP now bound to a different TPID is re-pointed
									// to this TPID and marked as inserted by notification.
									tapiConnectionEndpointUuidFdnMapper.setIdentifier(tpid);
									tapiConnectionEndpointUuidFdnMapper.setUuidIdentifier(tpid);
									tapiConnectionEndpointUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());
									tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiConnectionEndpointUuidFdnMapper);

								}
								// For an existing CEP the reference comes straight from the stored
								// record. The node UUID is looked up through the NEP parent.
								if(tapiConnectionEndpointUuidFdnMapper != null)
								{
									cepRef = new TapiConnectivityConnectionEndPointRef();
									cepRef.setConnectionEndPointUuid(tapiConnectionEndpointUuidFdnMapper.getUuid());
									cepRef.setNodeEdgePointUuid(tapiConnectionEndpointUuidFdnMapper.getParentuuid());
									cepRef.setNodeUuid(tapiUuidFdnMapperDaoImpl.getNEPParentUuid(tapiConnectionEndpointUuidFdnMapper.getParentuuid(), null, ElementTypeEnum.NODE_EDGE_POINT));
									cepRef.setTopologyUuid(getAttrValue("topology-uuid", aInNotification.getCometMsg()));
									
									connectionEndPointList.add(cepRef);									
								}
								
							}else if(logger.isDebugEnabled()){
								logger.debug("Incomplete CEP details available for TPID:{}", tpid);
							}
						}							
					}
					
					// The target must be set before the message is generated so the message refers
					// to the lower connection UUID.
					aInNotification.getNotification().setTargetObjectIdentifier(targetId);
					generateTapiConformanceMessageForLowerConnection(aInNotification, ElementTypeEnum.CONNECTION, targetId, 
							lNotificationMsgList, connectionEndPointList);

					
				}else {
					if(logger.isDebugEnabled()) {
						logger.debug("FDN structure for lower connection could not be created for SNC ID:{},{}", sncId,lCometMsg.get("layerRate") );				
					}					
				}
			}
		
			if(lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION){
				try {
					if(logger.isDebugEnabled()) {
						logger.debug("Deleting tapi snc id : {}", sncId );
					}
					// The UUID is read and the message generated before the mapping rows are
					// deleted, because it cannot be looked up afterwards.
					String lowerConnectionUuid = tapiUuidFdnMapperDaoImpl.getUuidMappedToIdentifier(sncId, ElementTypeEnum.LOWERCONNECTION);
					if(StringUtils.hasText(lowerConnectionUuid)) {
						aInNotification.getNotification().setTargetObjectIdentifier(lowerConnectionUuid);
						generateTapiConformanceMessageForLowerConnection(aInNotification, ElementTypeEnum.CONNECTION, lowerConnectionUuid, lNotificationMsgList, null);		
					}

					tapiUuidFdnMapperDaoImpl.deleteTapiObjects(sncId, ElementTypeEnum.LOWERCONNECTION);
					
					if(isDeletedCepofSnc(lCometMsg, lNotificationMsgList, aInNotification)) {
						if(logger.isDebugEnabled()) {
							logger.debug("Deleted associated cep for tapi snc id : {}", sncId );
						}						
					}else{
						if(logger.isDebugEnabled()) {
							logger.debug("No Lower connection objects retrieved against SNC ID : {}. Hence cannot delete any records", sncId );
						}
					}
						
				}catch(Exception e) {
					logger.warn("Exception occurred while deleting records for lower connection: {}. Exception : {} ",sncId, e);				

				}
			}
			
		}catch(Exception e) {
			logger.warn("Exception occurred in persistSncConnection: {}",e);				
		}		
	}

	/**
	 * Deletes CEP mapping rows for the SNC's TPIDs and queues a deletion message for each CEP
	 * actually removed. Always returns true.
	 */
	private boolean isDeletedCepofSnc(HashMap lCometMsg, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
			NotificationMessage aInNotification) {
		
		Set<String> tpidList=new HashSet<String>();
		List<String> undeletedCeps = new ArrayList<String>();
		// A and Z are always added, even when null or "0". The set drops duplicate TPIDs.
		tpidList.add(getAttrValue("ATPID", lCometMsg));
		tpidList.add(getAttrValue("ZTPID", lCometMsg));
		String a1tpid = getAttrValue("A1TPID", lCometMsg);
		String z1tpid = getAttrValue("Z1TPID", lCometMsg);
		// A1 and Z1 are added only when present and not "0".
		if(a1tpid != null && !a1tpid.equals("0"))
			tpidList.add(getAttrValue("A1TPID", lCometMsg));
		if(z1tpid !=null && !z1tpid.equals("0"))
			tpidList.add(getAttrValue("Z1TPID", lCometMsg));

		logger.info("Delete CEP of SNC using endpoint:{}", tpidList);
		
		List<TapiConnectionEndpointUuidFdnMapper> cepMapperList=new ArrayList<>();
		List<String> cepUUidList=new ArrayList<>();
		
		// Records are fetched before any row is deleted so their UUIDs are still available for the
		// deletion messages.
		cepMapperList = (List) tapiUuidFdnMapperDaoImpl.fetchTapiRecords(tpidList, ElementTypeEnum.CONNECTION_END_POINT);
		cepUUidList= (cepMapperList!=null) ? cepMapperList.stream().map(cep->cep.getUuid()).collect(Collectors.toList()) : null;
		
		for(String tpId:tpidList) {
			
			// Rows are deleted only for TPIDs that are not valid for a CEP. Valid TPIDs, and TPIDs
			// whose delete removed no row, are kept in undeletedCeps.
			if(!isValidTpidForCEP(tpId)) {
				Map<String,Object> params=new HashMap<>();
				params.put("tpid", tpId);
				int count = namedParameterJdbcTemplate.update("delete from TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER where identifier = :tpid", params);
				if(count==0)
					undeletedCeps.add(tpId);
				logger.debug("SNC CEP Deleted : {} , Count : {}", tpId, count);
			} 
			else
				undeletedCeps.add(tpId);
			
		}
		
		if(cepUUidList != null && !cepUUidList.isEmpty()) {
			try {
				for(TapiConnectionEndpointUuidFdnMapper cepFdnMapper: cepMapperList){
					// Sends a deletion message only for CEPs whose identifier was actually
					// removed.
					if(undeletedCeps.isEmpty() || !undeletedCeps.contains(cepFdnMapper.getIdentifier())) {						
						TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = tapiNotificationCommonDeleteUtil.populateNotification(aInNotification, cepFdnMapper.getUuid(), 
								null, ElementTypeEnum.CONNECTION_END_POINT);
						if(tapiNotificationNotification != null) {
							lNotificationMsgList.add(tapiNotificationNotification);
						}
					}
				}
			}catch(Exception e) {
				logger.warn("Error occurred while deleting the connection end point for connection : {}", e);
			}
		}
		return true;
	}

	private boolean isValidTpidForCEP(String tpid) {

		return dbTaskManager.isTpValidForCep(tpid);
	}
	
	/**
	 * Resolves the layer rate name from the end points in the order A, Z, A1, Z1, and the first
	 * non-blank result wins. For example, a blank result for A and a name for Z uses the Z name.
	 */
	private String populateLayerRateForSNC(HashMap lCometMsg) {
		String rate = getAttrValue("layerRate", lCometMsg);
		logger.debug("Populate layerrate of SNC based on rate:{}", rate);
		String layerRate = null;
		if(StringUtils.hasText(rate)) {
			layerRate = dbTaskManager.getLayerRateForSnc(rate, getAttrValue("ATPID", lCometMsg));
			if(!StringUtils.hasText(layerRate)) {
				layerRate = dbTaskManager.getLayerRateForSnc(rate, getAttrValue("ZTPID", lCometMsg));
				if(!StringUtils.hasText(layerRate)) {
					layerRate = dbTaskManager.getLayerRateForSnc(rate, getAttrValue("A1TPID", lCometMsg));
					if(!StringUtils.hasText(layerRate)) {
						layerRate = dbTaskManager.getLayerRateForSnc(rate, getAttrValue("Z1TPID", lCometMsg));						
					}					
				}
			}
			if(logger.isDebugEnabled()) {
				logger.debug("LayerRateName of SNC:{}, LayerRateValue:{}", layerRate, rate);
			}
			// layerRate in the map is replaced only when a name was resolved; otherwise the raw
			// value stays.
			if(layerRate !=null) {
				lCometMsg.remove("layerRate");
				lCometMsg.put("layerRate", layerRate);
			}			
		}
		// Returns the raw rate as read, not the resolved name.
		return rate;		
	}

  /**
   * Builds one connection notification for a lower connection and adds it to lNotificationMsgList.
   * Nothing is added when the incoming message has no base notification. The caller's
   * connectionEndPointList is changed in place.
   */
  private void generateTapiConformanceMessageForLowerConnection(
      final NotificationMessage aInNotification,
      final ElementTypeEnum aInElementType, String lowerConnectionUuid,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
      List<TapiConnectivityConnectionEndPointRef> connectionEndPointList) {
    String enumName = "";
    if (aInElementType != null) {
      enumName = aInElementType.name();
    }
    if (aInNotification.getNotification() == null) {
      logger.info("Drop the notification for lower-connection: {}", aInNotification);
      return;
    }
    logger.info(
        "Inside generateTapiConformanceMessageForLowerConnection. ObjectType:{} and object-identifier:{}",
        enumName, aInNotification.getNotification().getTargetObjectIdentifier());
    // The fields below are set on a copy, so the identifier and type written here do not overwrite
    // those of the incoming notification.
    TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(
        aInNotification.getNotification());
    lNotification.setTargetObjectName(createTargetObjectName(aInNotification.getNotification(),
        aInElementType, getTargetNameForConnection(aInNotification.getCometMsg())));
    lNotification.setUuid(Uuid.generateUuid());
    lNotification.setEventTimeStamp(generateEventTimeStamp());
    // The target type is always CONNECTION, whatever aInElementType is; aInElementType only
    // affects the name, DRI and LPQ data.
    lNotification.setTargetObjectType(
        TapiObjectType.fromValue(ElementTypeEnum.CONNECTION.toString()));
    lNotification.setTargetObjectIdentifier(lowerConnectionUuid);
    // Only a creation gets a full connection body; other notification types carry just the
    // identifiers set above.
    if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
        .equals(lNotification.getEventNotificationType())) {
      lNotification.setConnection(new TapiConnectivityConnection());
      lNotification.getConnection().setUuid(lowerConnectionUuid);
      lNotification.getConnection().setLayerProtocolName(lNotification.getLayerProtocolName());
      tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, aInElementType);
      populateLPQForConnectionAndCS(aInNotification, aInElementType, lNotification);
      lNotification.getConnection().setOperationalState(TapiCommonOperationalState.ENABLED);
      lNotification.getConnection().setLifecycleState(TapiCommonLifecycleState.INSTALLED);
      try {

        List<TapiConnectivityConnectionEndPointRef> lTapiConnectionEndPointRef =
            connectionEndPointList;

        if (lTapiConnectionEndPointRef != null && !lTapiConnectionEndPointRef.isEmpty()) {
          // Removes duplicate end point refs by their equals and hashCode. Refilling the same list
          // means the caller sees the shorter list, and the original order is not kept.
          Set<TapiConnectivityConnectionEndPointRef> lSet =
              lTapiConnectionEndPointRef.stream().collect(Collectors.toSet());
          lTapiConnectionEndPointRef.clear();
          lTapiConnectionEndPointRef.addAll(lSet);

          lNotification.getConnection().setConnectionEndPoint(lTapiConnectionEndPointRef);
        }
      } catch (Exception e) {
        logger.warn(
            "Unable to populate CEP ref list in connection notification. Exception:{}", e);
      }

    }
    if (lNotification != null) {
      lNotificationMsgList.add(lNotification);
    }
  }

  /**
   * Builds the reroute sequence on the incoming notification, so the order matters. The deletes
   * are built while the target is the old connection ID. The creates are built only after
   * switching to the new connection ID. The connectivity service change comes last, and it leaves
   * the notification typed as an attribute value change.
   */
  private void generateTapiConformanceMessageForReRouteConnection(
      final NotificationMessage aInNotification,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
      String lOrderType) {
    logger.info("Generate reroute connection notification for object:{} based on order tye:{}",
        aInNotification.getNotification().getTargetObjectIdentifier(), lOrderType);
    // Add delete notifications for the old connection and its link
    aInNotification.getNotification()
        .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION);
    aInNotification.getNotification()
        .setTargetObjectIdentifier(getAdditionalInfo("oldConnectionID", aInNotification.getCometMsg()));
    tapiNotificationCommonDeleteUtil.populateDeleteNotificationForConnection(lNotificationMsgList,
        aInNotification, ElementTypeEnum.CONNECTION);

    tapiNotificationCommonDeleteUtil.populateDeleteNotificationForLink(lNotificationMsgList,
        aInNotification, ElementTypeEnum.LINK);
    // Add create notification for connection and link, and modify notification for cs
    aInNotification.getNotification()
        .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
    aInNotification.getNotification()
        .setTargetObjectIdentifier(getAdditionalInfo("newConnectionID", aInNotification.getCometMsg()));

    prepareONEPOnConnectionCreation(aInNotification, lNotificationMsgList);
    populateCreateOrDeleteLinkNotification(aInNotification, lNotificationMsgList);
    populateCreateOrDeleteConnectionNotification(aInNotification, lNotificationMsgList);
    populateModifyConnectivityService(aInNotification, lNotificationMsgList);
  }


  /**
   * Delete messages are keyed as type-id, plus -invariantConnId when present. Deletes of the same
   * id under different invariant connections then get different keys. Other messages with an id
   * and an eventType are keyed as eventType-id. For example, eventType "E" and id "42" give
   * "E-42". Without an id, the message's own "key" attribute is used, which may be null.
   */
  @Override
  protected String getCacheKeyForMessage(final HashMap aInMessage) {
    String type = getAttrValue("type", aInMessage);
    String id = getAttrValue("id", aInMessage);
    String eventType = getAttrValue("eventType", aInMessage);
    String cacheKey =
        getAttrValue("key", aInMessage);

    if (StringUtils.hasText(id)) {
      if (StringUtils.hasText(type) && CometUtil.NOTIF_DELETE.equals(type)) {
        String invariantId = getAttrValue("invariantConnId", aInMessage);
        String duplicateKey = type.concat("-").concat(id);

        if (StringUtils.hasText(invariantId)) {
          return duplicateKey.concat("-").concat(invariantId);

        } else {
          return duplicateKey;
        }
      } else if (StringUtils.hasText(eventType)) {
        return eventType.concat("-").concat(id);
      }
    }

    return cacheKey;
  }

  /**
   * Generate reroute notifications: delete of the old connection, creation of the new connection
   * and attribute value change of the connectivity service.
   *
   * @param aInNotification notification message
   */
  private void generateTapiConformancePathMessageForReRouteConnection(
      final NotificationMessage aInNotification,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
      String lOrderType) {
    logger.info(
        "Generate Reroute connection notification for DSR service with uuid:{} and order type:{}",
        aInNotification.getNotification().getTargetObjectIdentifier(), lOrderType);
    // Add delete notification for connection
    aInNotification.getNotification()
        .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION);
    aInNotification.getNotification()
        .setTargetObjectIdentifier(getAdditionalInfo("oldConnectionID", aInNotification.getCometMsg()));
    tapiNotificationCommonDeleteUtil.populateDeleteNotificationForConnection(lNotificationMsgList,
        aInNotification, ElementTypeEnum.CONNECTION);

    // Add create notification for connection and modify notification for cs
    aInNotification.getNotification()
        .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
    aInNotification.getNotification()
        .setTargetObjectIdentifier(getAdditionalInfo("newConnectionID", aInNotification.getCometMsg()));

    populateCreateOrDeleteConnectionNotification(aInNotification, lNotificationMsgList);
    populateModifyConnectivityService(aInNotification, lNotificationMsgList);
  }

  /**
   * Runs the invariant ID update first, so "invariantConnId" in the comet message already holds
   * the new value when the connectivity service notification is generated. The incoming
   * notification is switched to an attribute value change before it is generated from.
   */
  private void populateModifyConnectivityService(
      final NotificationMessage aInNotification,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
    aInNotification.getNotification()
        .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
    updateInvariantIdForConnectivityService(aInNotification);
    TapiNotificationNotificationcontextEventNotification lNotifications =
        generateTapiConformanceMessage(aInNotification, ElementTypeEnum.CONNECTIVITY_SERVICE);
    if (lNotifications != null) {
      populateRerouteConnection(lNotifications, aInNotification, Boolean.TRUE);
      populateConnectionUuidForConnectivityService(aInNotification, lNotifications);
      populateProfileIdForConnectivityService(aInNotification, lNotifications);

      // This entry is cast unchecked to a list of connection end point refs.
      if (aInNotification.getCometMsg().get("connection-end-point") != null) {
        List<TapiConnectivityConnectionEndPointRef> lListTapiConnectivityConnectionEndPointRef =
            (List<TapiConnectivityConnectionEndPointRef>) aInNotification.getCometMsg()
                .get("connection-end-point");
        if (lListTapiConnectivityConnectionEndPointRef != null) {
          TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint =
              new TapiConnectivityConnectivityServiceEndPoint();
          tapiConnectivityConnectivityServiceEndPoint
              .setConnectionEndPoint(lListTapiConnectivityConnectionEndPointRef);
          try {
            // The end point is only set when the generated notification carries a connectivity
            // service body.
            if (lNotifications.getConnectivityService() != null) {
              lNotifications.getConnectivityService()
                  .setEndPoint(List.of(tapiConnectivityConnectivityServiceEndPoint));
            }
          } catch (Exception e) {
            logger.warn(
                "Exception while parsing the connectivity service endpoint details for CEP:{}", e);
          }
        }
      }

      // The CCA attribute is removed from the AVC only when the message flags the CS payload as
      // present in the DB. A missing flag counts as not present.
      boolean payloadPresentInDb =
          (Boolean) aInNotification.getCometMsg().getOrDefault("CS_PAYLOAD_PRESENT", false);
      if (payloadPresentInDb) {
        tapiNotificationCommonUtil.removeCCAAttributeFromCSAvc(lNotifications);
      } else {
        TapiNotificationNotificationcontextEventNotification csNotification =
            aInNotification.getNotification();
        logger.debug("Db payload is not present for skip CCA for notification {}",
            csNotification);
      }

      lNotificationMsgList.add(lNotifications);
    }
  }

  /**
   * When a new invariant connection ID differs from the old one, the CS mapping record found by
   * the old ID is re-keyed. Its FDN becomes CONNSVC_FDN_PREFIX plus the new ID, and its identifier
   * and UUID identifier become the new ID. PM data is then moved from the old FDN to the new one.
   * With no record for the old ID, only the comet message is updated.
   */
  private void updateInvariantIdForConnectivityService(final NotificationMessage aInNotification) {
    String oldInvConnectionId =
        getAdditionalInfo("oldInvariantConnId", aInNotification.getCometMsg());
    String newInvConnectionId =
        getAdditionalInfo("newInvariantConnId", aInNotification.getCometMsg());
    logger.info(
        "Update Invariant ID for CS. Old Invariant connId:{}, new Invariant connId:{}", oldInvConnectionId,
        newInvConnectionId);
    if (StringUtils.hasText(newInvConnectionId)) {
      //Update invariant connId in the comet message for further use
      aInNotification.getCometMsg().put("invariantConnId", newInvConnectionId);
      if (StringUtils.hasText(oldInvConnectionId)
          && !newInvConnectionId.equals(oldInvConnectionId)) {
        TapiConnectivityServiceUuidFdnMapper lTapiConnectivityServiceUuidFdnMapper =
            (TapiConnectivityServiceUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                .fetchSingleRecord("identifier", oldInvConnectionId,
                    ElementTypeEnum.CONNECTIVITY_SERVICE);
        if (lTapiConnectivityServiceUuidFdnMapper != null) {
          // The old FDN must be read before setFdn overwrites it, because the PM data update needs
          // both FDNs.
          String fdn = lTapiConnectivityServiceUuidFdnMapper.getFdn();
          lTapiConnectivityServiceUuidFdnMapper.setFdn(CometUtil.CONNSVC_FDN_PREFIX + newInvConnectionId);
          lTapiConnectivityServiceUuidFdnMapper.setIdentifier(newInvConnectionId);
          lTapiConnectivityServiceUuidFdnMapper.setUuidIdentifier(newInvConnectionId);
          // An existing insertedby value is kept; it is only filled when missing.
          if (lTapiConnectivityServiceUuidFdnMapper.getInsertedby() == null) {
            lTapiConnectivityServiceUuidFdnMapper
                .setInsertedby(InsertedByEnum.NOTIFICATION.name());
          }
          tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(lTapiConnectivityServiceUuidFdnMapper);
          updateTapiConnectivityServicePMdata(
              CometUtil.CONNSVC_FDN_PREFIX + newInvConnectionId, fdn);
        }
      }
    }
  }

  /**
   * Each name entry is added only when both its old and new values are present and differ. All
   * changed entries go out as one REPLACE of "name", holding a JSON array. For example, a profile
   * change from "1" to "2" with an unchanged OTU type gives a one-entry array with
   * LINE_MODE_PROFILEID set to "2".
   */
  private void populateProfileIdForConnectivityService(final NotificationMessage aInNotification,
      TapiNotificationNotificationcontextEventNotification lNotification) {
    String oldProfileId = getAdditionalInfo("oldProfileId", aInNotification.getCometMsg());
    String newProfileId = getAdditionalInfo("newProfileId", aInNotification.getCometMsg());
    String oldOtuType = getAdditionalInfo("oldOtuType", aInNotification.getCometMsg());
    String newOtuType = getAdditionalInfo("newOtuType", aInNotification.getCometMsg());

    ObjectMapper mapper = new ObjectMapper();
    List<TapiCommonNameAndValue> names = new ArrayList<>();

    if ((StringUtils.hasText(oldProfileId) && StringUtils.hasText(newProfileId)) && (!oldProfileId
        .equals(newProfileId))) {
      populateTapiCommonNameAndValueForCs("LINE_MODE_PROFILEID", newProfileId, names);
    }
    if ((StringUtils.hasText(oldOtuType) && StringUtils.hasText(newOtuType)) && (!oldOtuType
        .equals(newOtuType))) {
      populateTapiCommonNameAndValueForCs("OTU_TYPE", newOtuType, names);
    }
    try {
      if (!names.isEmpty()) {
        populateChangedAttributeInfo(lNotification, "name",
            mapper.writeValueAsString(names),
            ChangedOperationType.REPLACE);
      }
    } catch (JsonProcessingException e) {
      logger.warn("Error occurred on getting profileId and OTUType : {}", e.getMessage());
    }

  }

  private void populateTapiCommonNameAndValueForCs(String name, String value,
      List<TapiCommonNameAndValue> names) {
    TapiCommonNameAndValue connectionName = new TapiCommonNameAndValue();
    connectionName.setValueName(name);
    connectionName.setValue(value);
    names.add(connectionName);
  }

  /**
   * A null result from the connection generator is handled as a lower-connection AVC instead of a
   * create or delete. On the create or delete path, the attribute value change is cleared. End
   * points and switch control are only added for creations.
   */
  private void populateCreateOrDeleteConnectionNotification(
      final NotificationMessage aInNotification,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
    TapiNotificationNotificationcontextEventNotification lNotification =
        generateTapiConformanceMessageForConnection(aInNotification, ElementTypeEnum.CONNECTION);
    if (lNotification != null) {
      lNotification.setAttributeValueChange(null);
      if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name()
          .equals(lNotification.getEventNotificationType().name())) {
        tapiNotifCommonConnectionEndPointUtil
            .populateConnectionEndPointForConnection(lNotification, aInNotification,
                lNotificationMsgList, new HashMap<>());
        prepareTapiSwitchControlAndReRouteList(lNotification,
            aInNotification.getCometMsg(), false);
      }
      lNotificationMsgList.add(lNotification);
    } else {
      //Populate notification for lower-connection AVC
      aInNotification.getCometMsg().put("lower-connection-avc", true);
      generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification,
          ElementTypeEnum.CONNECTION);
      //Populate endpoint details for the lowerconnection and connection avc received for
      //rearrange order
      tapiNotifCommonConnectionEndPointUtil
          .populateConnectionEndPointForRearrangeConnection(aInNotification,
              lNotificationMsgList);
    }
  }

  private void populateCreateOrDeleteLinkNotification(
      final NotificationMessage aInNotification,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
    prepareTapiConformanceMessage(aInNotification, lNotificationMsgList,
        getAttrValue("layerRate", aInNotification.getCometMsg()), new HashMap<>());
  }


  /**
   * Gives id-invariantConnId when both are present, otherwise just id. For example, id "42" and
   * invariant "7" give "42-7".
   */
  @Override
  protected String getDeleteTargetId(final HashMap aInMessage) {
    String targetId = getAttrValue("id", aInMessage);
    String invariantId = getAttrValue("invariantConnId", aInMessage);
    logger.info(
        "getDeleteTargetId for target ID:{} and invariant connection id:{}", targetId, invariantId);
    if (StringUtils.hasText(invariantId) && StringUtils.hasText(targetId)) {
      return targetId + "-" + invariantId;
    }
    return targetId;
  }

  /**
   * Returns null rather than an empty list when the value has no text; otherwise returns a single
   * name entry.
   */
  protected List<TapiCommonNameAndValue> createTargetObjectName(final String lTargetValue,
      String targetName) {
    if (StringUtils.hasText(lTargetValue)) {
      List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<>();
      TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
      lTargetNameList.add(lTargetNameAndValue);
      lTargetNameAndValue.setValueName(targetName);
      lTargetNameAndValue.setValue(lTargetValue);
      return lTargetNameList;
    }
    return null;
  }

  /**
   * Create messages are dropped when the order type contains OT_DELETE (any case). They are also
   * dropped when the order type is exactly OT_REARRANGE and the layer rate is neither OTSIG nor
   * OTSIGTUNNEL, or when they describe a valid ENE connection. Modify messages are dropped for the
   * same OT_REARRANGE layer rate rule combined with a valid ENE connection. CET_MODIFY events pass
   * only with a changedAttribute entry. Everything else is supported.
   */
  @Override
  protected boolean isMessageSupported(final HashMap aInMessage) {
    String lOrderType = getAttrValue("orderType", aInMessage);
    String lLayerRate = getAttrValue("layerRate", aInMessage);
    String type = getAttrValue("type", aInMessage);
    String eventType = getAttrValue("eventType", aInMessage);
    logger.debug(
        "isMessageSupported for orderType:{}, layerRate:{}, type:{} , eventType:{} ", lOrderType,
        lLayerRate, type, eventType);
    if (CometUtil.NOTIF_CREATE.equals(type) && StringUtils.hasText(lOrderType)
        && (lOrderType.toUpperCase(Locale.ENGLISH).contains("OT_DELETE")
        || ("OT_REARRANGE".equals(lOrderType) && !"OTSIG"
        .equals(lLayerRate.toUpperCase(Locale.ENGLISH)) && !"OTSIGTUNNEL"
        .equals(lLayerRate.toUpperCase(Locale.ENGLISH))))) {
      return false;
    } else if (CometUtil.NOTIF_CREATE.equals(type)
        && isValidENEForConnection(aInMessage, lLayerRate)) {
      return false;
    } else if (CometUtil.NOTIF_MODIFY.equals(type) && "OT_REARRANGE".equals(lOrderType) && !"OTSIG"
        .equals(lLayerRate.toUpperCase(Locale.ENGLISH)) && !"OTSIGTUNNEL"
        .equals(lLayerRate.toUpperCase(Locale.ENGLISH)) && isValidENEForConnection(aInMessage,
        lLayerRate)) {
      return false;
    } else if (CometUtil.NOTIF_MODIFY.equals(type) && StringUtils.hasText(eventType)) {
      //Modify events are supported only when they carry changed attributes
      if (CometUtil.CET_MODIFY.equals(eventType)) {
        if (aInMessage.get("additionalInfo") != null) {
          HashMap addnlInfo = (HashMap) aInMessage.get("additionalInfo");
          if (addnlInfo != null && !addnlInfo.isEmpty()) {
            if (addnlInfo.get("changedAttribute") != null) {
              // Arrays.asList wraps the value as one element, so this list has size one whenever
              // changedAttribute is non-null.
              List<Object> changedAttrList = Arrays.asList(addnlInfo.get("changedAttribute"));
              if (changedAttrList != null && changedAttrList.size() > 0) {
                return true;
              }
            }
          }
        }
        return false;
      }
    }
      return true;
    }


  /**
   * Returns false when no NE type is found for the four NE names. With NE types found, a layer
   * rate in includeLinkLayerRate (compared upper-cased) passes directly. Any other layer rate, or
   * none, must pass isValidEneConnection.
   */
  private boolean isValidENEForConnection(HashMap aInMessage, String lLayerRate) {
    List<String> lNeTypeList = dbTaskManager.getNeTypeFromNeName(
        getAttrValue("a1NeName", aInMessage),
        getAttrValue("z1NeName", aInMessage),
        getAttrValue("a2NeName", aInMessage),
        getAttrValue("z2NeName", aInMessage));
    logger.info(
        "Verify if ENE connection is valid for modelling for NE Type List:{} and layerrate:{}",
        lNeTypeList, lLayerRate);
    if (lNeTypeList != null && !lNeTypeList.isEmpty()) {
      if (!StringUtils.hasText(lLayerRate) || !TapiMsgNotifFilterTypes.includeLinkLayerRate
          .contains(lLayerRate.toUpperCase(Locale.ENGLISH))) {
        if (!isValidEneConnection(aInMessage, lNeTypeList, lLayerRate)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Looks up the UUID by the connection FDN prefix, the target identifier and a trailing hyphen.
   * On an empty result or an exception, the notification goes out without MAPPED_CONNECTION_UUID.
   */
  private void populateConnectionUuidForConnectivityService(
      final NotificationMessage aInNotification,
      final TapiNotificationNotificationcontextEventNotification tapiNotificationNotification) {
    logger.info(
        "Populating connection ID for CS using target-object-identifier:{}",
        aInNotification.getNotification().getTargetObjectIdentifier());
    try {
      String uuid = tapiUuidFdnMapperDaoImpl.getUuidForConnection(
          CometUtil.CONN_FDN_PREFIX + aInNotification.getNotification().getTargetObjectIdentifier()
              + "-", ElementTypeEnum.CONNECTION);
      if (StringUtils.hasText(uuid)) {
        populateAdditionalInfo(tapiNotificationNotification, "MAPPED_CONNECTION_UUID", uuid);
      }
    } catch (Exception e) {
      logger.warn("Exception while getting Connection Uuid from Fdn : {}", e);
    }
  }
	
	/**
	 * Prepare available capacity notification for dsr connection
	 * 
	 * @param aInNotification
	 * @param lNotificationMsgList
	 */
	private void prepareAvailableCapacityForDSR(NotificationMessage aInNotification,List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) 
    {
        // Runs before the four TPID attributes are read from the same comet message.
        populateTpid(aInNotification.getCometMsg());
		String aPortId = getAttrValue("ATPID", aInNotification.getCometMsg());
		String zPortId = getAttrValue("ZTPID", aInNotification.getCometMsg());
		String a2PortId = getAttrValue("A1TPID", aInNotification.getCometMsg());
		String z2PortId = getAttrValue("Z1TPID", aInNotification.getCometMsg());
		logger.info("Prepare available capacity for endpoints:{},{},{},{}",aPortId,zPortId,a2PortId,z2PortId);
		
		if(StringUtils.hasText(aPortId))
		{
			populateAvailableCapacityForSIP(aPortId,lNotificationMsgList,aInNotification);
		}
		if(StringUtils.hasText(zPortId))
		{
			populateAvailableCapacityForSIP(zPortId,lNotificationMsgList,aInNotification);
		}
		// Only the second pair is compared against the first pair, so a SIP already notified
		// through ATPID or ZTPID is not notified again. ATPID is not compared with ZTPID, and
		// A1TPID is not compared with Z1TPID.
		if(StringUtils.hasText(a2PortId) && !a2PortId.equals(aPortId) && !a2PortId.equals(zPortId))
		{
			populateAvailableCapacityForSIP(a2PortId,lNotificationMsgList,aInNotification);
		}
		if(StringUtils.hasText(z2PortId) && !z2PortId.equals(aPortId) && !z2PortId.equals(zPortId) )
		{
			populateAvailableCapacityForSIP(z2PortId,lNotificationMsgList,aInNotification);
		}
	}
	
	/**
	 * Builds one attribute-value-change notification for the DSR SIP mapped to the port and
	 * appends it to the list.
	 */
	private void populateAvailableCapacityForSIP(String portId,List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, NotificationMessage aInNotification) 
	{
		logger.info("Populate available capacity for SIP mapped to port:{}",portId);
		try 
		{
			Set<String> identifiers = new HashSet<>();
			identifiers.add(portId);
			List<TapiServiceInterfacePointUuidFdnMapper>  lTapiConnectivityServiceUuidFdnMapper = (List) tapiUuidFdnMapperDaoImpl.fetchTapiRecords(identifiers,ElementTypeEnum.SERVICE_INTERFACE_POINT);
			
			if(null!=lTapiConnectivityServiceUuidFdnMapper && !lTapiConnectivityServiceUuidFdnMapper.isEmpty()) 
			{
				// Only mappings whose FDN contains "DSR" are kept, and a null FDN is dropped. When
				// several match, only the first one is used.
				lTapiConnectivityServiceUuidFdnMapper = lTapiConnectivityServiceUuidFdnMapper.stream().filter( sip -> sip.getFdn() != null && sip.getFdn().contains("DSR")).collect(Collectors.toList());
				if(!lTapiConnectivityServiceUuidFdnMapper.isEmpty()) 
				{
					String uuid = lTapiConnectivityServiceUuidFdnMapper.get(0).getUuid();
					TapiCommonContextServiceInterfacePoint sipObj = tapiCommonService.getTapiCommonServiceInterfacePointDetail(uuid, TapiObjectDepthEnumType.DEPTH_DEFAULT);
					
					TapiNotificationNotificationcontextEventNotification sipNotif = new TapiNotificationNotificationcontextEventNotification();
					// If the SIP detail lookup returns null, the built notification is discarded
					// and nothing is added.
					if(null!=sipObj) 
					{
						sipNotif.setEventTimeStamp(generateEventTimeStamp());
				    	sipNotif.setSequenceNumber(getNextSequenceNumber());
				    	sipNotif.setTargetObjectType(TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT);
						sipNotif.setUuid(Uuid.generateUuid());
						sipNotif.setTargetObjectIdentifier(sipObj.getUuid());
						tapiNotificationCommonUtil.prepareDriInformation(sipNotif,null,ElementTypeEnum.SERVICE_INTERFACE_POINT);
						sipNotif.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
						sipNotif.setTargetObjectName(prepareTapiCommonNameAndValue(sipObj.getName()));
						sipNotif.setLayerProtocolName(sipObj.getLayerProtocolName());
						List<String> layerProtocolQualifier = new ArrayList<>();
						for (TapiCommonSupportedLayerProtocolQualifier commonSupportedLayerProtocolQualifier : sipObj.getSupportedCepLayerProtocolQualifierInstances()){
							layerProtocolQualifier.add(commonSupportedLayerProtocolQualifier.getLayerProtocolQualifier().getPrefixedName());
						}
						// Left unset rather than set to an empty list when the SIP has no
						// qualifiers.
						if(!layerProtocolQualifier.isEmpty()) 
						{
							sipNotif.setLayerProtocolQualifier(layerProtocolQualifier);
						}
						sipNotif.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
						populateAdditionalInfo(sipNotif, aInNotification.getCometMsg());
						tapiNotifAvailabelCapacityUtil.excludeAttributeForAdditionalInfo(sipNotif, ElementTypeEnum.SERVICE_INTERFACE_POINT);
						// Available capacity is sent as a JSON string, or null when the SIP has
						// none.
						populateChangedAttributeInfo(sipNotif,"available-capacity",sipObj.getAvailableCapacity()!=null?objectMapper.writeValueAsString(sipObj.getAvailableCapacity()):null, ChangedOperationType.REPLACE);
						
						lNotificationMsgList.add(sipNotif);
					}	
				}
			}
			
		} catch (Exception jpe) {
			logger.warn("Exception occurred:{}",jpe);
		} 
				
	}
	
	/**
	 * Returns a one-entry name list holding the given value name and value.
	 */
	private List<TapiCommonNameAndValue> populateName(String valueName,String value) {
		logger.debug("Populate target object name using value-name:{} and value:{}", valueName, value);
		List<TapiCommonNameAndValue> lName = new ArrayList<>();
		TapiCommonNameAndValue lCommonNameAndValue = new TapiCommonNameAndValue();
		lCommonNameAndValue.setValueName(valueName);
		lCommonNameAndValue.setValue(value);
		lName.add(lCommonNameAndValue);
		return lName;
	}

	
	public TapiPhotonicMediaStandardModulationTechnique prepareModulationEnum(String modulation) {
		TapiPhotonicMediaStandardModulationTechnique modulationEnum = null;
		logger.info("Prepare modulation type using modulation:{}",modulation);
		// The first enum whose string occurs anywhere in the input wins. If one value's text
		// contains another's, the longer one has to be tested first, so reordering these branches
		// can change the result. When nothing matches, null is returned; a null input throws.
		if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique.SP_QPSK.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.SP_QPSK;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique._16SQAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._16SQAM;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique._32QAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._32QAM;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique._64QAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._64QAM;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique._64SQAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._64SQAM;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique._16QAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._16QAM;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique.NRZ.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.NRZ;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique.BPSK.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.BPSK;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique.DPSK.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.DPSK;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique.QPSK.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.QPSK;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique._8QAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._8QAM;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique.PAM4.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.PAM4;
		}
		else if(modulation.contains(TapiPhotonicMediaStandardModulationTechnique.PAM8.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.PAM8;
		}
		return modulationEnum;
	}
	
	protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessageForLink(NotificationMessage aInNotification,ElementTypeEnum aInElementType,Map<String, String> tpIdNeIdMapFromLcc){
		logger.info("Inside generateTapiConformanceMessageForLink. Object type:{}, ObjectID:{}", aInElementType.name(),aInNotification.getNotification().getTargetObjectIdentifier());
		// The returned notification is a copy, and the incoming notification is read separately
		// below for its target id.
		TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification.getNotification());

		if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())){
				// The empty link must exist before populateResilienceTypeForLink runs further
				// down, because resilience is written onto the link only when the link is
				// non-null.
				lNotification.setLink(new TapiTopologyLink());
		}

		String linkName = getLinkName(aInNotification.getCometMsg());
		populateConnectionIdForConnection(lNotification,aInNotification);

		if(StringUtils.isEmpty(linkName)){
			// If the comet message has no link name, the connection name stored for the target id
			// is used instead.
			linkName = dbTaskManager.getConnectionNameFromConnId(aInNotification.getNotification().getTargetObjectIdentifier());
		}
		
		lNotification.setTargetObjectName(createTargetObjectName(aInNotification.getNotification(), aInElementType,linkName));
		String topologyUuid = dbTaskManager.fetchRootTopologyUUID();

		populateResilienceTypeForLink(lNotification,aInNotification.getNotification().getTargetObjectIdentifier());
		
		boolean isSrgPresent = StringUtils.hasText(getAttrValue("SRG_PRESENT", aInNotification.getCometMsg()));

		// NPR physical-connection events, and events that carry SRG_PRESENT, take the NPR/SRG
		// path. All other events go through updateDb.
		if(getAttrValue("channel", aInNotification.getCometMsg()).equals("/oms1350/events/npr/PhysicalConn") || isSrgPresent)
		{
		    lNotification = populateNprOrSrgEvent(lNotification, aInElementType, aInNotification);
		}
		else
		{
			lNotification = updateDb(lNotification, aInElementType, aInNotification.getCometMsg());
		}

		// A null from either path means no notification is sent for this event.
		if(lNotification ==null) return null;
		
		lNotification.setUuid(Uuid.generateUuid());
		lNotification.setEventTimeStamp(generateEventTimeStamp());
		lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.LINK.toString()));
		// Additional info is filled here so that excludeAttributeForAdditionalInfo below can strip
		// link-excluded names from it. Swapping the two steps would let those names through.
		populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
		if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())&& lNotification.getLink()!=null){
			TapiTopologyLink ttl = tapiTopologyLinkReterivalDao.getTapiTopologyLink(topologyUuid, lNotification.getTargetObjectIdentifier(), TapiObjectDepthEnumType.DEPTH_DEFAULT);
			if(ttl!=null) {
				lNotification.getLink().setDirection(ttl.getDirection());
			}
			// Total potential capacity is looked up only when the comet message carries an
			// availableCapacity attribute.
			if(!StringUtils.isEmpty(getAttrValue("availableCapacity", aInNotification.getCometMsg())))
			{
				lNotification.getLink().setTotalPotentialCapacity(getTotalPotentialCapacityForConn(aInNotification.getNotification().getTargetObjectIdentifier()));
			}
			// The link uuid is always the notification's target object identifier.
			lNotification.getLink().setUuid(lNotification.getTargetObjectIdentifier());
		}
		// Creation and deletion notifications carry no changed-attributes list.
		if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType()) || TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION.equals(lNotification.getEventNotificationType())){
			lNotification.setAttributeValueChange(null);
		}
		excludeAttributeForAdditionalInfo(lNotification);
		excludeAttributeForChangedAttribute(lNotification);
		// Deletions get no DRI information.
		if(!lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION)){
			tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.LINK);
		}	
	
		return lNotification;
	}
	
	protected void populateConnectionIdForConnection(TapiNotificationNotificationcontextEventNotification lNotification, NotificationMessage aInNotification)
	{
		// Compared by name(), so only attribute-value-change events get CONNECTION_ID in
		// additional info.
		if(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.name().equals(lNotification.getEventNotificationType().name()))
		{
			populateAdditionalInfo(lNotification, "CONNECTION_ID", aInNotification.getNotification().getTargetObjectIdentifier());
		}
	}

	/**
	 * For a creation that has a link, resilience is set on the link. For an attribute-value
	 * change, it is added as a "resilience-type" REPLACE changed attribute. Other event types get
	 * nothing. Failures are only logged.
	 */
	private void populateResilienceTypeForLink(TapiNotificationNotificationcontextEventNotification lNotification,String connectionId) {
		logger.debug("Populate Resilience type for link mapped to connectionId:{}", connectionId);
		HashMap<String, String> lLinkDetails = dbTaskManager.getResilienceTypeForLink(connectionId);
        if (lLinkDetails !=null && !lLinkDetails.isEmpty()) {
			try {
			    TapiTopologyResilienceType lTapiTopologyResilienceType = updateAsonAttributes(lLinkDetails);
			    if(lTapiTopologyResilienceType!=null)
			    {
			    	if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION == lNotification.getEventNotificationType() && lNotification.getLink()!=null)
			    	{
			    		lNotification.getLink().setResilienceType(lTapiTopologyResilienceType);
			    	}
			    	else if(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE == lNotification.getEventNotificationType())
			    	{
		            	String resilienceType = objectMapper.writeValueAsString(lTapiTopologyResilienceType);
	            		if(resilienceType!=null) {
	            			tapiNotificationCommonUtil.populateChangedAttributeInfo(lNotification,"resilience-type",resilienceType, ChangedOperationType.REPLACE);
	            		}
			    	}
			    }
			} catch (Exception e) {
		    	logger.warn("Exception while fetching the Resilience Type for Link {} execption {}",connectionId,e);
			}
		}
	}
	
	/**
	 * Removes additional-info entries whose value name is in the link exclude set. The
	 * notification's own list is changed in place.
	 */
	private void excludeAttributeForAdditionalInfo(TapiNotificationNotificationcontextEventNotification lNotification) {
		logger.debug("Excluding attributes:{} in additional-info for link:{} if applicable", TapiMsgNotifFilterTypes.excludeAttributeForLink,lNotification.getTargetObjectIdentifier());
		List<TapiCommonNameAndValue> lList = lNotification.getAdditionalInfo();
		List<TapiCommonNameAndValue> excludeList = new ArrayList<> ();
		for (TapiCommonNameAndValue tapiCommonNameAndValue : lList) {
			if(TapiMsgNotifFilterTypes.excludeAttributeForLink.contains(tapiCommonNameAndValue.getValueName())) {
				excludeList.add(tapiCommonNameAndValue);
			}
		}
		if(excludeList !=null && !excludeList.isEmpty() && lList!=null && !lList.isEmpty()) {
			lList.removeAll(excludeList);
			lNotification.setAdditionalInfo(lList);
		}
	}
	
	/**
	 * Only attribute-value-change notifications are filtered. Each changed attribute is parsed as
	 * JSON, and an entry that fails to parse is kept. removeAll drops every equal copy of an
	 * excluded string.
	 */
	private void excludeAttributeForChangedAttribute(TapiNotificationNotificationcontextEventNotification lNotification) {
		logger.debug("Excluding changed-attributes : {} for link :{} if applicable", TapiMsgNotifFilterTypes.excludeAttributeForLink,lNotification.getTargetObjectIdentifier());
		if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE == lNotification.getEventNotificationType()) {
			objectMapper = objectMapper;
			List<String> lList = lNotification.getAttributeValueChange().getChangedAttributes();
			List<String> excludeList = new ArrayList<> ();
			for (String attributes : lList) {
				TapiNotificationChangedAttributesModel model = null;
				try {
					model = objectMapper.readValue(attributes, TapiNotificationChangedAttributesModel.class);
					if(model!=null && TapiMsgNotifFilterTypes.excludeAttributeForLink.contains(model.getPath())) {
						excludeList.add(attributes);
					}
				} catch (JsonProcessingException e) {
					logger.debug("Exception converting change attribute to model attribute:{} exception :{}",attributes,e.toString());
				}
			}
			if(!excludeList.isEmpty() && !lList.isEmpty()) {
				lList.removeAll(excludeList);
				lNotification.getAttributeValueChange().setChangedAttributes(lList);
			}
		}
	}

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

    @SuppressWarnings({"rawtypes"})
    private void populateSharedRiskCharacteristicAndCostCharacteristic(TapiNotificationNotificationcontextEventNotification lNotification, String connectionId, HashMap aInMessage) {
        logger.debug("Populate SRG details for connection ID:{}", connectionId);
        try {
            HashMap<String, String> riskIdentifierMap = dbTaskManager.getSRGDetailsForLink(connectionId);
            // The attribute is compared with the literal text "[]", so only an explicitly empty
            // shared-risk-group list sets this flag. That case is sent as one risk identifier "[]"
            // and takes priority over the identifiers stored for the link.
            boolean srgRISKFlag = "[]".equals(getAttrValue("sharedRiskGroups", aInMessage));
            TapiTopologyCostCharacteristic costCharacteristic = null;
            TapiTopologyRiskCharacteristic riskCharacteristics = null;

            if (srgRISKFlag) {
                riskCharacteristics = new TapiTopologyRiskCharacteristic();
                riskCharacteristics.setRiskCharacteristicName("SRLG");
                riskCharacteristics.setRiskIdentifierList(Arrays.asList(new String[]{"[]"}));
            }

            if (riskIdentifierMap != null && !riskIdentifierMap.isEmpty()) {
                // Stored identifiers are used only when the message did not carry an empty group
                // list. The cost is still read from storage either way.
                if (riskCharacteristics == null) {
                    riskCharacteristics = new TapiTopologyRiskCharacteristic();
                    riskCharacteristics.setRiskCharacteristicName("SRLG");
                    String riskcharacterstic = riskIdentifierMap.get("riskCharacteristic");
                    if (StringUtils.hasText(riskcharacterstic)) {
                        // Duplicates are removed but the ids are joined back into a single
                        // element. For example, "S1,S2,S1" becomes the list ["S1,S2"]. If the
                        // stored value is blank, no identifier list is set at all.
                        riskCharacteristics.setRiskIdentifierList(Arrays.asList(new String[]{Arrays.stream(riskcharacterstic.split(",")).distinct().collect(Collectors.joining(","))}));
                    }
                }
                costCharacteristic = populateCostCharacterstic(riskIdentifierMap.get("ALLPATHCOST"));
                if (lNotification.getLink() != null) {
                    List<TapiTopologyCostCharacteristic> costCharacteristics = new ArrayList<>();
                    costCharacteristics.add(costCharacteristic);
                    lNotification.getLink().setCostCharacteristic(costCharacteristics);
                }
            }

            HashMap lData = (HashMap) aInMessage.get("additionalInfo");
            String lChannel = (String) aInMessage.get("channel");
            String notifType = (String) aInMessage.get("type");
            ArrayList<String> changeAttributeList = null;
            if (null != lData) {
                changeAttributeList = (ArrayList) lData.get("changedAttribute");
            }

            if (riskCharacteristics != null) {
                if (lNotification.getLink() != null) {
                    lNotification.getLink().addRiskCharacteristicItem(riskCharacteristics);
                }
                // On the PhysicalConn channel, the risk change is reported only for a modify that
                // lists sharedRiskGroups as changed. Any other non-null channel always reports it.
                // A null channel never does.
                if (null != notifType && notifType.equals(CometUtil.NOTIF_MODIFY) && null != changeAttributeList
                        && changeAttributeList.contains("sharedRiskGroups") && null != lChannel
                        && lChannel.equalsIgnoreCase("/oms1350/events/npr/PhysicalConn")) {
                    populateChangedAttributeInfo(lNotification, "risk-characteristic", objectMapper.writeValueAsString(riskCharacteristics), ChangedOperationType.REPLACE);
                }
                if (null != lChannel && !lChannel.equalsIgnoreCase("/oms1350/events/npr/PhysicalConn")) {
                    populateChangedAttributeInfo(lNotification, "risk-characteristic", objectMapper.writeValueAsString(riskCharacteristics), ChangedOperationType.REPLACE);
                }
            }

            // The message's allPathCost is the fallback. It is used only when the stored details
            // gave no cost, including when no stored details exist.
            if (costCharacteristic == null) {
                costCharacteristic = populateCostCharacterstic(getAttrValue("allPathCost", aInMessage));
            }

            if (costCharacteristic != null) {
                if (lNotification.getLink() != null) {
                    lNotification.getLink().addCostCharacteristicItem(costCharacteristic);
                }
                // The cost change is reported only for a PhysicalConn modify that lists
                // allPathCost. Unlike risk and latency, it is never reported on other channels.
                if (null != notifType && notifType.equals(CometUtil.NOTIF_MODIFY) && null != changeAttributeList && changeAttributeList.contains("allPathCost") && null != lChannel && lChannel.equalsIgnoreCase("/oms1350/events/npr/PhysicalConn")) {
                    populateChangedAttributeInfo(lNotification, "cost-characteristic", objectMapper.writeValueAsString(costCharacteristic), ChangedOperationType.REPLACE);
                }
            }

            TapiTopologyLatencyCharacteristic latency = populateLatencyCharacteristic(getAttrValue("latency", aInMessage));
            if (latency != null) {
                if (lNotification.getLink() != null) {
                    lNotification.getLink().addLatencyCharacteristicItem(latency);
                }
                if (null != notifType && notifType.equals(CometUtil.NOTIF_MODIFY) && null != changeAttributeList && changeAttributeList.contains("latency") && null != lChannel && lChannel.equalsIgnoreCase("/oms1350/events/npr/PhysicalConn")) {
                    populateChangedAttributeInfo(lNotification, "latency-characteristic", objectMapper.writeValueAsString(latency), ChangedOperationType.REPLACE);
                }
                if (null != lChannel && !lChannel.equalsIgnoreCase("/oms1350/events/npr/PhysicalConn")) {
                    populateChangedAttributeInfo(lNotification, "latency-characteristic", objectMapper.writeValueAsString(latency), ChangedOperationType.REPLACE);
                }
            }
        } catch (Exception e) {
            logger.warn("Exception while processing Link object : {}", e);
        }
    }

    private void populateTargetObjectName(TapiNotificationNotificationcontextEventNotification lNotification, Map<String, String> lOmsConnMap) {
        logger.debug("Populate target object name for OMS connection:{}", lOmsConnMap);
        List<TapiCommonNameAndValue> lTargetNameList = lNotification.getTargetObjectName();
        List<TapiCommonNameAndValue> lTgtNameList = new ArrayList<>();
        TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
        if (lTargetNameList != null) {
            Iterator<TapiCommonNameAndValue> lItr = lTargetNameList.iterator();
            // An existing name list keeps its first value name and gets the connection name as
            // value. A non-null but empty list leaves the value null, so nothing is replaced.
            if (lItr.hasNext()) {
                lTargetNameAndValue.setValueName(lItr.next().getValueName());
                lTargetNameAndValue.setValue(lOmsConnMap.get("CONNECTIONNAME"));
            }
        } else {
            lTargetNameAndValue.setValueName("LINK_NAME");
            lTargetNameAndValue.setValue(lOmsConnMap.get("CONNECTIONNAME"));
        }
        // When set, the target name list is replaced by a single entry. Any further existing
        // entries are dropped.
        if (lTargetNameAndValue.getValue() != null) {
            lTgtNameList.add(lTargetNameAndValue);
            lNotification.setTargetObjectName(lTgtNameList);
        }
    }

    private void populateParentUuidForLink(TapiNotificationNotificationcontextEventNotification lNotification, Map<String, String> lOmsConnMap) {
        logger.debug("Populate Parent UUID for link:{}", lOmsConnMap);
        //Setting topology-uuid in additionalInfo for Link notification
        List<TapiCommonNameAndValue> listLink = lNotification.getAdditionalInfo();
        TapiCommonNameAndValue lNameAndValue = new TapiCommonNameAndValue();
        // The entry is added before its value is computed. If the uuid lookup fails, a
        // "topology-uuid" entry with no value stays in the list.
        listLink.add(lNameAndValue);
        lNameAndValue.setValueName("topology-uuid");
        try {
            lNameAndValue.setValue(getTapiNotifTopologyUuid(lOmsConnMap.get("FDN"), ElementTypeEnum.LINK));
        } catch (Exception e) {
            logger.error("Exception occurred:{}", e);
        }
    }

    protected void populateMcLinkForInternalOs(NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
                                                   TapiNotificationNotificationcontextEventNotification lNotification) {
        logger.info("Populate MC Link for Internal OS based on message:{}", aInNotification.getCometMsg());
        // The MC link name is stored in the message so it is already present when
        // populateClientLink generates the link from that same message.
        aInNotification.getCometMsg().put("MC_LINK_NAME", getTargetNameForLink(aInNotification.getCometMsg()));
        TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification = populateClientLink(aInNotification, lNotification, lNotificationMsgList);
        if (lTapiNotificationNotification != null) {
            lNotificationMsgList.add(lTapiNotificationNotification);
        }

    }

    protected TapiNotificationNotificationcontextEventNotification populateClientLink(NotificationMessage aInNotification, TapiNotificationNotificationcontextEventNotification lNotification,
                                                                                  List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        logger.info("Populate client link for target object: {}", aInNotification.getNotification().getTargetObjectIdentifier());
        List<HashMap<String, String>> lListClientLinks = dbTaskManager.getClientLinkForConnections(aInNotification.getNotification().getTargetObjectIdentifier());
        logger.debug("Retrieved client link details for target-object-identifier:{}, clientLinks:{}", aInNotification.getNotification().getTargetObjectIdentifier(), lListClientLinks);
        if (lListClientLinks != null && !lListClientLinks.isEmpty() && isValidEneEndPoint(aInNotification.getCometMsg(), lListClientLinks.get(0).get("layerRate"))) {
            logger.debug("ENE endpoint validated for cometMsg:{}", aInNotification.getCometMsg());
            populateClientLinkDetails(lListClientLinks, aInNotification);
            // The notification passed in is ignored and replaced by a freshly generated MC link.
            // Validation, layer rate and protocol name all come from the first client link row
            // only.
            lNotification = generateTapiConformanceMessageForLink(aInNotification, ElementTypeEnum.MCLINK, new HashMap<>());
            if (lNotification != null) {
                if (aInNotification.getNotification().getEventNotificationType().name().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name())) {
                    populateNEPForLink(aInNotification, lNotificationMsgList, lNotification, aInNotification.getCometMsg());
                }
                populateLayerProtocolName(lListClientLinks.get(0).get("layerRate"), lNotification);

                // The generated link uuid is written back into the shared message for later steps.
                aInNotification.getCometMsg().put("LINK_UUID", lNotification.getTargetObjectIdentifier());
                return lNotification;
            }
        }
        // Null means there were no client links, the ENE end point was not valid, or generation
        // produced nothing.
        return null;
    }

    private void populateClientLinkDetails(List<HashMap<String, String>> lListClientLinks, NotificationMessage aInNotification) {
        logger.info("Populating Client Link notifications for :{}", lListClientLinks);
        String isAEneTp = getAttrValue("AENETPID", aInNotification.getCometMsg());
        String isZEneTp = getAttrValue("ZENETPID", aInNotification.getCometMsg());
        String isA2EneTp = getAttrValue("A2ENETPID", aInNotification.getCometMsg());
        String isZ2EneTp = getAttrValue("Z2ENETPID", aInNotification.getCometMsg());

        aInNotification.getCometMsg().put("LINK_LAYER_RATE", lListClientLinks.get(0).get("layerRate"));

        // Only the exact, case-sensitive value "TRUE" on any of the four flags selects managed-TP
        // translation.
        if ((StringUtils.hasText(isAEneTp) && "TRUE".equals(isAEneTp))
                ||
                (StringUtils.hasText(isZEneTp) && "TRUE".equals(isZEneTp))
                ||
                (StringUtils.hasText(isA2EneTp) && "TRUE".equals(isA2EneTp))
                ||
                (StringUtils.hasText(isZ2EneTp) && "TRUE".equals(isZ2EneTp))) {

            aInNotification.getCometMsg().put("ATPID", getEneTpid(lListClientLinks.get(0).get("ATPID")));
            aInNotification.getCometMsg().put("ZTPID", getEneTpid(lListClientLinks.get(0).get("ZTPID")));
            // This branch reads the second row only when there are exactly two rows. The branch
            // below reads it for two or more. Rows past the second are never used.
            if (lListClientLinks.size() == 2) {
                aInNotification.getCometMsg().put("A1TPID", getEneTpid(lListClientLinks.get(1).get("ATPID")));
                aInNotification.getCometMsg().put("Z1TPID", getEneTpid(lListClientLinks.get(1).get("ZTPID")));
            }

        } else {
            aInNotification.getCometMsg().put("ATPID", lListClientLinks.get(0).get("ATPID"));
            aInNotification.getCometMsg().put("ZTPID", lListClientLinks.get(0).get("ZTPID"));
            if (lListClientLinks.size() >= 2) {
                aInNotification.getCometMsg().put("A1TPID", lListClientLinks.get(1).get("ATPID"));
                aInNotification.getCometMsg().put("Z1TPID", lListClientLinks.get(1).get("ZTPID"));
            }
        }
    }

    /**
     * Return managed TPID for ENE TPID.
     *
     * @param tpid ENE TPID.
     * @return managed TPID or ENE TPID.
     */
    private String getEneTpid(String tpid) {
        logger.debug("Get managed TPID for ENE TPID:{}", tpid);
        // Blank input gives null. An id with no managed counterpart is returned unchanged.
        if (StringUtils.hasText(tpid)) {
            String etpid = dbTaskManager.getManagedTpFromEne(tpid);
            if (StringUtils.hasText(etpid)) {
                return etpid;
            }
            return tpid;
        }
        return null;
    }

    public void populateSRGLinkForOMS(NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
                                            TapiNotificationNotificationcontextEventNotification lNotification) {

        // Only creation events produce an SRG link. The SRG_PRESENT flag is set on the message
        // before generation, and the notification passed in is replaced.
        if (aInNotification.getNotification().getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
            aInNotification.getCometMsg().put("SRG_PRESENT", Boolean.TRUE);
            lNotification = generateTapiConformanceMessageForLink(aInNotification, ElementTypeEnum.LINK, new HashMap<>());

            if (lNotification != null) {
                lNotificationMsgList.add(lNotification);
            }

        }
    }

    protected void populateTapiNotificationMessageForConnection(List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
                                                                NotificationMessage aInNotification, Map<String, String> tpIdNeIdMapFromLcc) {
        logger.info("Populate Notification message for connection. target-object-identifier:{}", aInNotification.getNotification().getTargetObjectIdentifier());
        String lEventType = getAttrValue("eventType", aInNotification.getCometMsg());
        TapiNotificationNotificationcontextEventNotification lNotification = generateTapiConformanceMessageForConnection(aInNotification, ElementTypeEnum.CONNECTION);
        if (lNotification != null) {
            // For creation, the steps run in this order: client link, end points, switch control
            // and route, then lower connections. Only after that is the notification added. Other
            // types are added as generated.
            if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION == lNotification.getEventNotificationType()) {
                populateClientLinkForConnection(lNotification, aInNotification.getCometMsg());
                logger.debug("populateTapiNotificationMessageForConnection lNotificationMsgList {} , aInNotification  {},  tpIdNeIdMapFromLcc {}  : ", lNotificationMsgList, aInNotification, tpIdNeIdMapFromLcc);
                tapiNotifCommonConnectionEndPointUtil.populateConnectionEndPointForConnection(lNotification, aInNotification, lNotificationMsgList, tpIdNeIdMapFromLcc);
                prepareTapiSwitchControlAndReRouteList(lNotification, aInNotification.getCometMsg(), false);
                prepareLowerConnectionList(lNotification, aInNotification.getCometMsg());
                lNotificationMsgList.add(lNotification);
            } else {
                lNotificationMsgList.add(lNotification);
            }
        } else {
            // A null result with CET_ADD is handled as a connection that already exists. The flag
            // is set before the AVC is built so that build sees it.
            if ("CET_ADD".equals(lEventType)) {
                logger.debug("Prepare lower connection AVC for already present connection");
                aInNotification.getCometMsg().put("lower-connection-avc", true);
                generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification, ElementTypeEnum.CONNECTION);
            }
        }
    }

    protected void prepareLowerConnectionList(TapiNotificationNotificationcontextEventNotification lNotification, HashMap cometMsg) {
        logger.info("Prepare lower-connection list info based on message:{}. ", cometMsg);
        String connectionFdn = getAttrValue("CONNECTION_FDN", cometMsg);
        // Without a connection FDN, no lower connections are looked up.
        if (StringUtils.hasText(connectionFdn)) {
            try {
                List<TapiConnectivityConnectionRef> lLowerConnection = connectionDetailsExtractor.getLowerConnections(connectionFdn,
                        lNotification.getTargetObjectIdentifier(), TapiObjectDepthEnumType.DEPTH_DEFAULT);
                // Lower connections are set on the connection for creation and sent as an ADD
                // change for an AVC. Any other type, or an empty result, leaves the notification
                // untouched.
                if (lLowerConnection != null && !lLowerConnection.isEmpty() && TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType()) && lNotification.getConnection() != null) {
                    lNotification.getConnection().setLowerConnection(lLowerConnection);
                } else if (lLowerConnection != null && !lLowerConnection.isEmpty() && TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(lNotification.getEventNotificationType())) {
                    logger.debug("Lower connection AVC for connection on message :{}", cometMsg);
                    try {
                        String tapiNotificationAttributeValueChangeList = objectMapper.writeValueAsString(lLowerConnection);
                        populateChangedAttributeInfo(lNotification, "lower-connection", tapiNotificationAttributeValueChangeList, ChangedOperationType.ADD);
                    } catch (JsonProcessingException jsonProcessingException) {
                        logger.debug("Error in converting changeAttributeModel to String {}", lLowerConnection);
                    }
                }
            } catch (Exception ex) {
                logger.error("Exception occurred:{}", ex);
            }
        }
    }

    protected void prepareTapiSwitchControlAndReRouteList(TapiNotificationNotificationcontextEventNotification lNotification, HashMap cometMsg, Boolean mcflag) {
        logger.info("Prepare Switch control and reroute list info based on message:{}. MC flag:{}", cometMsg, mcflag);
        String connectionFdn = getAttrValue("CONNECTION_FDN", cometMsg);
        String connectionUuid = lNotification.getTargetObjectIdentifier();
        // Both the uuid and the FDN are required; otherwise nothing is added. mcflag is only
        // logged.
        if (StringUtils.hasText(connectionUuid) && StringUtils.hasText(connectionFdn)) {
            try {
                // Fetching the switch controls also writes them into the notification and the
                // message. This happens even when the route step below is then skipped.
                List<TapiConnectivitySwitchControl> lListTapiConnectivitySwitchControl = getTapiConnectivitySwitchControlsForConnectionNotif(lNotification, cometMsg, connectionFdn, connectionUuid);
                boolean islockoutOrRelease = false;
                if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(lNotification.getEventNotificationType()) && lListTapiConnectivitySwitchControl != null && lListTapiConnectivitySwitchControl.size() == 1
                        && lListTapiConnectivitySwitchControl.get(0).getSwitch() != null) {
                    // A single switch control whose switches include a NORMAL or LOCKOUT selection
                    // reason is treated as a lockout or release. In that case the route is not
                    // recomputed for this change.
                    islockoutOrRelease = lListTapiConnectivitySwitchControl.get(0).getSwitch().stream().anyMatch(s -> TapiConnectivitySelectionReason.NORMAL.equals(s.getSelectionReason()) || TapiConnectivitySelectionReason.LOCKOUT.equals(s.getSelectionReason()));
                }
                if (!islockoutOrRelease) {
                    List<TapiConnectivityRoute> lListTapiConnectivityRoute = populateRoute(connectionUuid, connectionFdn, cometMsg, lListTapiConnectivitySwitchControl);
                    if (lListTapiConnectivityRoute != null && !lListTapiConnectivityRoute.isEmpty()) {
                        if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(lNotification.getEventNotificationType())) {
                            populateChangedAttributeInfo(lNotification, "route", objectMapper.writeValueAsString(lListTapiConnectivityRoute), ChangedOperationType.REPLACE);
                        } else {
                            // On creation this needs a connection object. A null one throws, and
                            // the exception is only logged by the catch below.
                            lNotification.getConnection().setRoute(lListTapiConnectivityRoute);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                logger.warn("Exception while parsing switch control or reroute connection : {}", e);
            } catch (Exception ex) {
                logger.error("Exception occurred:{}", ex);
            }
        }
    }

    @Nullable
    protected List<TapiConnectivitySwitchControl> getTapiConnectivitySwitchControlsForConnectionNotif(TapiNotificationNotificationcontextEventNotification lNotification, HashMap cometMsg, String connectionFdn, String connectionUuid) throws JsonProcessingException {
        List<TapiConnectivitySwitchControl> lListTapiConnectivitySwitchControl = connectionDetailsExtractor.
                prepareTapiConnectivitySwitchControlList(connectionFdn, connectionUuid, null, TapiObjectDepthEnumType.DEPTH_DEFAULT);
        if (lListTapiConnectivitySwitchControl != null && !lListTapiConnectivitySwitchControl.isEmpty()) {
            // The list is serialised once. The same JSON is used for the AVC change and stored in
            // the message under "switch".
            String lSwitch = objectMapper.writeValueAsString(lListTapiConnectivitySwitchControl);
            if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(lNotification.getEventNotificationType())) {
                populateChangedAttributeInfo(lNotification, "switch-control", lSwitch, ChangedOperationType.REPLACE);
            } else {
                lNotification.getConnection().setSwitchControl(lListTapiConnectivitySwitchControl);
            }
            cometMsg.put("switch", lSwitch);
        }
        // May be null or empty. In that case nothing was written to the notification or the
        // message.
        return lListTapiConnectivitySwitchControl;
    }

    /**
     * The endpoint list from the message is used only by the route built from endpoints. The
     * extractor path ignores it.
     */
    private List<TapiConnectivityRoute> populateRoute(String connectionUuid, String connectionFdn,
            HashMap cometMsg, List<TapiConnectivitySwitchControl> lListTapiConnectivitySwitchControl) {

        logger.debug("Populate route for connectionUUID:{}, connectionFDN:{}, message:{}",
                connectionUuid, connectionFdn, cometMsg);

        List<TapiConnectivityConnectionEndPointRef> lListTapiConnectivityConnectionEndPointRef = null;

        if (cometMsg.get("connection-end-point") != null) {
            lListTapiConnectivityConnectionEndPointRef =
                    (List<TapiConnectivityConnectionEndPointRef>) cometMsg.get("connection-end-point");
        }

        // The route source depends on case-sensitive substrings of the FDN. An FDN without "os",
        // and either without "ots" or with "otsi", gets its route from connectionDetailsExtractor.
        // Any other FDN gets a single route built from the message's endpoints. For example,
        // "x/otsi/1" takes the first path and "x/ots/1" takes the second.
        List<TapiConnectivityRoute> lListTapiConnectivityRoute = !connectionFdn.contains("os") && (!connectionFdn.contains("ots")
                || connectionFdn.contains("OTSi".toLowerCase()))
                ? connectionDetailsExtractor.getRoute(connectionFdn, connectionUuid,
                TapiObjectDepthEnumType.DEPTH_DEFAULT)
                : prepareRouteForOTSConnection(lListTapiConnectivityConnectionEndPointRef);

        // The route list may be null here when the endpoint path found no endpoints. It is passed
        // on unchanged.
        routeUtil.prepareResilienceRoutePacForRoutes(lListTapiConnectivityRoute,
                lListTapiConnectivitySwitchControl,
                TapiObjectDepthEnumType.DEPTH_DEFAULT);

        return lListTapiConnectivityRoute;
    }

    /**
     * Does nothing without a LINK_UUID. When one is present, the connection's supported client
     * links are replaced by a one-element list, and a failure is only logged.
     */
    @SuppressWarnings("rawtypes")
    private void populateClientLinkForConnection(TapiNotificationNotificationcontextEventNotification lNotification,
            HashMap cometMsg) {
        logger.debug("Populate client link for connection using message:{}", cometMsg);
        String linkUuid = getAttrValue("LINK_UUID", cometMsg);
        if (StringUtils.hasText(linkUuid)) {
            TapiTopologyLinkRef tapiTopologyLinkRef = new TapiTopologyLinkRef();
            tapiTopologyLinkRef.setLinkUuid(linkUuid);
            tapiTopologyLinkRef.setTopologyUuid(getAttrValue("topology-uuid", cometMsg));
            List<TapiTopologyLinkRef> clientLinks = new ArrayList<TapiTopologyLinkRef>();
            clientLinks.add(tapiTopologyLinkRef);
            try {
                // Notifications without a connection are skipped.
                if (lNotification.getConnection() != null) {
                    lNotification.getConnection().setSupportedClientLink(clientLinks);
                }
            } catch (Exception e) {
                logger.warn("Exception while populating Client link Object : {} ", e);
            }
        }
    }

    /**
     * Returns null for a null or empty endpoint list. Otherwise it returns one route, local id
     * "work", that carries all the given endpoints.
     */
    private List<TapiConnectivityRoute> prepareRouteForOTSConnection(
            List<TapiConnectivityConnectionEndPointRef> lListTapiConnectivityConnectionEndPointRef) {

        logger.info("Prepare route information for OS connection using endpoints:{}",
                lListTapiConnectivityConnectionEndPointRef);

        if (lListTapiConnectivityConnectionEndPointRef != null
                && !lListTapiConnectivityConnectionEndPointRef.isEmpty()) {
            List<TapiConnectivityRoute> tapiConnectivityRouteList = new ArrayList<TapiConnectivityRoute>();
            TapiConnectivityRoute tapiRoute = new TapiConnectivityRoute();
            tapiRoute.setConnectionEndPoint(lListTapiConnectivityConnectionEndPointRef);
            tapiRoute.setLocalId("work");
            tapiRoute.setName(connectionDetailsExtractor.getTapiCommonNameAndValueList("ROUTE_NAME", "work",
                    TapiObjectDepthEnumType.DEPTH_DEFAULT));
            tapiConnectivityRouteList.add(tapiRoute);
            return tapiConnectivityRouteList;
        } else {
            return null;
        }
    }

    /**
     * Returns true when aPortId or zPortId is missing, or when no endpoint resolves to ENE TPIDs.
     * Returns false when at least one does. It also rewrites the message's "attributes" map, so
     * callers see the changed port IDs and NE names afterwards.
     */
    @SuppressWarnings("unchecked")
    public boolean isValidEneConnection(HashMap cometMsg, List<String> lNeTypeList, String lLayerRate) {

        logger.debug("IsValidEneConnection using details...Message:{}, NE Type List:{}, layer rate:{}",
                cometMsg, lNeTypeList, lLayerRate);

        String aPortId = getAttrValue("aPortId", cometMsg);
        String zPortId = getAttrValue("zPortId", cometMsg);
        String a2PortId = getAttrValue("a2PortId", cometMsg);
        String z2PortId = getAttrValue("z2PortId", cometMsg);

        if (!StringUtils.hasLength(aPortId) || !StringUtils.hasLength(zPortId)) {
            return true;
        }

        String a1NeName = getAttrValue("a1NeName", cometMsg);
        String z1NeName = getAttrValue("z1NeName", cometMsg);
        String a2NeName = getAttrValue("a2NeName", cometMsg);
        String z2NeName = getAttrValue("z2NeName", cometMsg);

        List<String> lTpidList = new ArrayList<String>();
        // Whenever an endpoint matches, this must be a map, because the puts below write into it.
        HashMap lData = (HashMap) cometMsg.get("attributes");

        if (StringUtils.hasText(a1NeName) && lNeTypeList.contains(a1NeName)) {
            List<String> aEneTpid = tapiCepNepRowMapper.getEneEndPoint(aPortId);

            if (aEneTpid != null && !aEneTpid.isEmpty()) {
                // The managed TPID, node and port name replace the port's own values in the
                // attributes. The ENE TPIDs are still recorded: for example, ["t1","t2"] becomes
                // "t1,t2".
                Map<String, String> lMapTpidForPort = dbTaskManager.getManagedTpidForEne(aPortId);

                if (lMapTpidForPort != null && !lMapTpidForPort.isEmpty()) {
                    lData.put("ATPID", lMapTpidForPort.get("TPID"));
                    lData.put("aPortId", lMapTpidForPort.get("TPID"));
                    lData.put("a1NeName", lMapTpidForPort.get("NODE_NAME"));
                    lData.put("a1PortName", lMapTpidForPort.get("PORT_NAME"));
                }

                String result = String.join(",", aEneTpid);
                lData.put("a1EneTpid", result);
                lData.put("AENETPID", "TRUE");

                lTpidList.addAll(aEneTpid);

            }
        }

        if (StringUtils.hasText(z1NeName) && lNeTypeList.contains(z1NeName)) {
            List<String> zEneTpid = tapiCepNepRowMapper.getEneEndPoint(zPortId);

            if (zEneTpid != null && !zEneTpid.isEmpty()) {
                Map<String, String> lMapTpidForPort = dbTaskManager.getManagedTpidForEne(zPortId);

                if (lMapTpidForPort != null && !lMapTpidForPort.isEmpty()) {
                    lData.put("ZTPID", lMapTpidForPort.get("TPID"));
                    lData.put("zPortId", lMapTpidForPort.get("TPID"));
                    lData.put("z1NeName", lMapTpidForPort.get("NODE_NAME"));
                    lData.put("z1PortName", lMapTpidForPort.get("PORT_NAME"));
                }

                String result = String.join(",", zEneTpid);
                lData.put("z1EneTpid", result);
                lData.put("ZENETPID", "TRUE");

                lTpidList.addAll(zEneTpid);
            }
        }

        // A second-end port equal to the A or Z port is skipped, so the same port is never counted
        // twice. The comparison uses the values read at the start, not the rewritten attributes.
        if (StringUtils.hasText(a2PortId) && !a2PortId.equals(aPortId) && !a2PortId.equals(zPortId)) {

            if (StringUtils.hasText(a2NeName) && lNeTypeList.contains(a2NeName)) {
                List<String> a2EneTpid = tapiCepNepRowMapper.getEneEndPoint(a2PortId);

                if (a2EneTpid != null && !a2EneTpid.isEmpty()) {
                    Map<String, String> lMapTpidForPort = dbTaskManager.getManagedTpidForEne(a2PortId);

                    if (lMapTpidForPort != null && !lMapTpidForPort.isEmpty()) {
                        lData.put("A2TPID", lMapTpidForPort.get("TPID"));
                        lData.put("a2PortId", lMapTpidForPort.get("TPID"));
                        lData.put("a2NeName", lMapTpidForPort.get("NODE_NAME"));
                        lData.put("a2PortName", lMapTpidForPort.get("PORT_NAME"));
                    }

                    String result = String.join(",", a2EneTpid);
                    lData.put("a2EneTpid", result);
                    lData.put("A2ENETPID", "TRUE");

                    lTpidList.addAll(a2EneTpid);

                }
            }
        }

        if (StringUtils.hasText(z2PortId) && !z2PortId.equals(aPortId) && !z2PortId.equals(zPortId)) {

            if (StringUtils.hasText(z2NeName) && lNeTypeList.contains(z2NeName)) {
                List<String> z2EneTpid = tapiCepNepRowMapper.getEneEndPoint(z2PortId);

                if (z2EneTpid != null && !z2EneTpid.isEmpty()) {
                    Map<String, String> lMapTpidForPort = dbTaskManager.getManagedTpidForEne(z2PortId);

                    if (lMapTpidForPort != null && !lMapTpidForPort.isEmpty()) {
                        lData.put("Z2TPID", lMapTpidForPort.get("TPID"));
                        lData.put("z2PortId", lMapTpidForPort.get("TPID"));
                        lData.put("z2NeName", lMapTpidForPort.get("NODE_NAME"));
                        lData.put("z2PortName", lMapTpidForPort.get("PORT_NAME"));
                    }

                    String result = String.join(",", z2EneTpid);
                    lData.put("z2EneTpid", result);
                    lData.put("Z2ENETPID", "TRUE");

                    lTpidList.addAll(z2EneTpid);

                }
            }
        }

        // lTpidList is never null. Only its emptiness decides the result.
        if (lTpidList != null && !lTpidList.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * The NE names are passed in the order a1, z1, a2, z2. The result is exactly that of
     * checkExternalOS.
     */
    protected boolean isValidEneNode(HashMap aInMessage) {

        logger.info("Is Valid ENE node based on message:{}", aInMessage);

        if (tapiNotifCommonConnectionEndPointUtil.checkExternalOS(
                getAttrValue("a1NeName", aInMessage),
                getAttrValue("z1NeName", aInMessage),
                getAttrValue("a2NeName", aInMessage),
                getAttrValue("z2NeName", aInMessage))) {
            return true;
        }
        return false;
    }

    /**
     * Builds one copy of the incoming notification for each UUID/FDN pair and appends it to the
     * given list, then returns that same list. Any exception is logged and null is returned
     * instead, even if some notifications were already appended.
     */
    protected List<TapiNotificationNotificationcontextEventNotification> generateTapiConformanceMessageForAvc(
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification, ElementTypeEnum aInElementType) {

        try {
            logger.debug("Inside generateTapiConformanceMessage. Object Type:{} and object ID:{} ",
                    aInElementType.name(), aInNotification.getNotification().getTargetObjectIdentifier());

            // A missing flag counts as false.
            boolean lowerConnectionAvc = getAttrValue("lower-connection-avc", aInNotification.getCometMsg()) != null ? Boolean.parseBoolean(getAttrValue("lower-connection-avc",
                    aInNotification.getCometMsg())) : false;

            List<Map<String, String>> lUuidAndFdnMapList =
                    fetchUuidAndFdn(aInNotification.getNotification().getTargetObjectIdentifier(), aInElementType,
                            aInNotification.getCometMsg());

            // effectiveRate is looked up only when the message lacks it.
            // populateLPQForConnectionAndCS reads it later from the same message.
            if (getAttrValue("effectiveRate", aInNotification.getCometMsg()) == null) {
                fetchEffectiveRateForConnection(aInNotification.getNotification().getTargetObjectIdentifier(),
                        aInNotification.getCometMsg());
            }

            if (lUuidAndFdnMapList != null && !lUuidAndFdnMapList.isEmpty()) {
                for (Map<String, String> lMap : lUuidAndFdnMapList) {
                    TapiNotificationNotificationcontextEventNotification lNotification =
                            createShallowCopy(aInNotification.getNotification());

                    // CS_PAYLOAD_PRESENT is written into the shared message only once, from the
                    // first UUID/FDN map. Later maps reuse that value.
                    if (aInElementType.equals(ElementTypeEnum.CONNECTIVITY_SERVICE) &&
                            !aInNotification.getCometMsg().containsKey("CS_PAYLOAD_PRESENT")) {
                        if (lMap.getOrDefault("payload", null) != null) {
                            aInNotification.getCometMsg().put("CS_PAYLOAD_PRESENT", true);
                        } else {
                            aInNotification.getCometMsg().put("CS_PAYLOAD_PRESENT", false);
                        }
                    }

                    String fdn = lMap.get("N_FDN");
                    String targetName = getTargetName(aInNotification.getCometMsg());
                    String changedAttribute = getAttrValue("ChangedAttributeForTargetName",
                            aInNotification.getCometMsg());
                    if (StringUtils.hasText(targetName)) {
                        // Both suffixes can apply. Target "X" on a link whose FDN contains "MC"
                        // and "OCH" becomes "X_MC MC".
                        if (StringUtils.hasText(fdn) && fdn.toUpperCase(Locale.ENGLISH).contains("MC")) {
                            targetName = targetName.concat("_MC");
                        }
                        if (StringUtils.hasText(fdn) && fdn.toUpperCase(Locale.ENGLISH).contains("OCH") &&
                                ElementTypeEnum.LINK.toString().equals(aInElementType.toString())) {
                            targetName = targetName.concat(" MC");
                        }


                        lNotification.setTargetObjectName(createTargetObjectName(
                                aInNotification.getNotification(), aInElementType, targetName));
                        // Existing additional info and changed attributes are cleared first. After
                        // that, only the target-name change is carried.
                        if (StringUtils.hasText(changedAttribute)
                                && "TRUE".equals(changedAttribute.toUpperCase(Locale.ENGLISH))) {
                            if (lNotification.getAdditionalInfo() != null) {
                                lNotification.getAdditionalInfo().clear();
                            }
                            if (lNotification.getAttributeValueChange() != null
                                    && lNotification.getAttributeValueChange().getChangedAttributes() != null) {
                                lNotification.getAttributeValueChange().getChangedAttributes().clear();
                            }
                            populateChangedAttributeForTargetName(lNotification, aInElementType, targetName);
                        }
                    }
                    populateConnectionIdForConnection(lNotification, aInNotification);
                    // Each copy gets its own UUID and timestamp, so notifications from one
                    // incoming event stay distinct.
                    lNotification.setUuid(Uuid.generateUuid());
                    lNotification.setEventTimeStamp(generateEventTimeStamp());
                    lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
                    lNotification.setTargetObjectIdentifier(lMap.get("N_UUID"));

                    populateAdditionalInfo(lNotification, aInNotification.getCometMsg());

                    // This must run before populateLPQForConnectionAndCS, which reads the layer
                    // protocol name set here.
                    populateLayerProtocolName(fdn, lNotification, aInElementType, aInNotification.getCometMsg());

                    boolean resilience_typeFlag = getAttrValue("resilience-type", aInNotification.getCometMsg()
                    ) != null;

                    if (resilience_typeFlag) {
                        if (ElementTypeEnum.LINK.equals(aInElementType)) {
                            populateResilienceTypeForLink(lNotification,
                                    aInNotification.getNotification().getTargetObjectIdentifier());
                        } else if (ElementTypeEnum.CONNECTION.equals(aInElementType)) {
                            String connectionUuid = lNotification.getTargetObjectIdentifier();
                            getTapiConnectivitySwitchControlsForConnectionNotif(lNotification,
                                    aInNotification.getCometMsg(), fdn, connectionUuid);
                        }
                        // This runs after the resilience data is filled, so the two routing
                        // attributes are removed from what was just populated.
                        removeUnwantedResilienceAttribute(lNotification);
                    }

                    populateLPQForConnectionAndCS(aInNotification, aInElementType, lNotification);

                    populateInfoForAvc(lNotification, aInElementType);

                    // MC connections are left out of the list unless the message carries
                    // ChangedAttributeForTargetName. fdn must not be null here: toUpperCase would
                    // throw, and the catch then returns null for the whole batch.
                    boolean addedToList = false;
                    if (!(fdn.toUpperCase(Locale.ENGLISH).contains("MC") && (ElementTypeEnum.CONNECTION.equals(aInElementType)) && !StringUtils.hasText(
                            changedAttribute))) {
                        lNotificationMsgList.add(lNotification);
                        addedToList = true;
                    }

                    // If the notification was already added above, it is not added again. The
                    // type change and the lower-connection data then show in that entry.
                    if (lowerConnectionAvc && ElementTypeEnum.CONNECTION.equals(aInElementType)) {
                        lNotification.setEventNotificationType(
                                TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
                        prepareLowerConnectionList(lNotification, aInNotification.getCometMsg());
                        if (!addedToList) {
                            lNotificationMsgList.add(lNotification);
                        }
                    }

                    // These calls run after the notification is added to the list. The list holds
                    // references, so the changes still reach the sent entries.
                    if (ElementTypeEnum.LINK.equals(aInElementType)) {
                        tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.LINK);
                    } else if (ElementTypeEnum.CONNECTION.equals(aInElementType)) {
                        populateAdditionalInfoForConnection(lNotification, aInElementType, aInNotification.getCometMsg(),
                                aInNotification);
                        tapiNotificationCommonUtil.prepareDriInformation(lNotification, null,
                                ElementTypeEnum.CONNECTION);
                    } else if (ElementTypeEnum.CONNECTIVITY_SERVICE.equals(aInElementType)) {
                        tapiNotificationCommonUtil.prepareDriInformation(lNotification, null,
                                ElementTypeEnum.CONNECTIVITY_SERVICE);
                        // the CCA attribute is removed only when a payload is stored for the service
                        boolean dbPayloadPresent = (boolean) aInNotification.getCometMsg().getOrDefault("CS_PAYLOAD_PRESENT", false);
                        if (dbPayloadPresent) {
                            tapiNotificationCommonUtil.removeCCAAttributeFromCSAvc(lNotification);
                        } else {
                            TapiNotificationNotificationcontextEventNotification csNotification = aInNotification.getNotification();
                            logger.debug("Db payload is not present for skip CCA for notification {}", csNotification);
                        }
                    }
                }
            }
            return lNotificationMsgList;
        } catch (Exception e) {
            logger.warn("Exception while fetching attribute for modify connection:{}", e);
            return null;
        }
    }


    /**
     * Only connections and connectivity services get a qualifier, and only when effectiveRate is
     * present. getLayerProtocolName() must already be set, or name() throws.
     */
    private void populateLPQForConnectionAndCS(NotificationMessage aInNotification, ElementTypeEnum aInElementType,
            TapiNotificationNotificationcontextEventNotification lNotification) {
        if (ElementTypeEnum.CONNECTION.equals(aInElementType) || ElementTypeEnum.CONNECTIVITY_SERVICE.equals(
                aInElementType)) {
            String effectiveRate = getAttrValue("effectiveRate", aInNotification.getCometMsg());

            logger.debug("Populating layer-protocol-qualifier using effectiveRate:{}", effectiveRate);

            if (effectiveRate != null) {
                String layerProtocolQualifier = tapiConnectionUtil.getSupportedQualifier(effectiveRate,
                        lNotification.getLayerProtocolName().name());
                if (StringUtils.hasText(layerProtocolQualifier)) {
                    // The qualifier list replaces any existing one with a single entry.
                    lNotification.setLayerProtocolQualifier(Arrays.asList(layerProtocolQualifier));
                }
            }
        }
    }

    /**
     * routingSt and trailWrkSt are removed from both the additional attributes and the changed
     * attributes.
     */
    protected void removeUnwantedResilienceAttribute(TapiNotificationNotificationcontextEventNotification tapiNotificationNotification) {
        removeAttributeFromAdditionalAttributes(tapiNotificationNotification, "routingSt");
        removeAttributeFromAdditionalAttributes(tapiNotificationNotification, "trailWrkSt");
        removeAttributeFromChangedAttributes(tapiNotificationNotification, "routingSt");
        removeAttributeFromChangedAttributes(tapiNotificationNotification, "trailWrkSt");
    }
	
	/**
	 * Returns one map per stored record with N_UUID and N_FDN, plus payload for connectivity
	 * services. The list is empty when nothing matches or the type is not handled, never null.
	 */
	private List<Map<String, String>> fetchUuidAndFdn(String connectionId, ElementTypeEnum aInElementType,
			HashMap cometMsg) {
		logger.debug("Fetch UUID and FDN for connection ID:{} and element type:{}",connectionId, aInElementType.name());
		List<Map<String, String>> lUuidAndFdnList = new ArrayList<>();
		switch (aInElementType) {
		case LINK:
			List<TapiLinkUuidFdnMapper> lListMapper = (List) tapiUuidFdnMapperDaoImpl
					.fetchAllRecordsByIdentifier("identifier", connectionId, null, null, aInElementType);
			if (lListMapper != null && !lListMapper.isEmpty()) {
				for (TapiLinkUuidFdnMapper lLinkMapper : lListMapper) {
					Map<String, String> lMap = new HashMap<>();
					lMap.put("N_UUID", lLinkMapper.getUuid());
					lMap.put("N_FDN", lLinkMapper.getFdn());
					lUuidAndFdnList.add(lMap);
				}
			}
			break;
		case CONNECTION:
			List<TapiConnectionUuidFdnMapper> lListConnMapper = (List) tapiUuidFdnMapperDaoImpl
					.fetchAllRecordsByIdentifier("identifier", connectionId, null, null, aInElementType);
			if (lListConnMapper != null && !lListConnMapper.isEmpty()) {
				for (TapiConnectionUuidFdnMapper lMapper : lListConnMapper) {
					Map<String, String> lMap = new HashMap<>();
					lMap.put("N_UUID", lMapper.getUuid());
					lMap.put("N_FDN", lMapper.getFdn());
					lUuidAndFdnList.add(lMap);
					String layerrate = lMapper.getLayerRate();
					// Side effect on the comet message: a non-blank layer rate other than "MC" is
					// stored as N_Layerrate. With several records, the last qualifying one wins.
					// populateLayerProtocolName reads this value for connectivity services.
					if (StringUtils.hasText(layerrate) && !"MC".equalsIgnoreCase(layerrate)) {
						cometMsg.put("N_Layerrate", layerrate);
					}
				}

			}
			break;
		
		case CONNECTIVITY_SERVICE:
			// Connectivity services are looked up by the message's invariantConnId, not by the
			// connectionId argument.
			List<TapiConnectivityServiceUuidFdnMapper> lListCSMapper = (List) tapiUuidFdnMapperDaoImpl
    				 .fetchAllRecordsByIdentifier("identifier",getAttrValue("invariantConnId",cometMsg),
							null, null,aInElementType);
			if (lListCSMapper != null && !lListCSMapper.isEmpty()) {
				for (TapiConnectivityServiceUuidFdnMapper lMapper : lListCSMapper) {
					Map<String, String> lMap = new HashMap<>();
					lMap.put("N_UUID", lMapper.getUuid());
					lMap.put("N_FDN", lMapper.getFdn());
					lMap.put("payload", lMapper.getPayload());
					lUuidAndFdnList.add(lMap);
				}
			}
			break;
			default:
				break;
		}
		return lUuidAndFdnList;

	}

	
	private void fetchEffectiveRateForConnection(String connectionId,HashMap cometMsg) {
		logger.debug("Effective rate is getting fetched for connectionid:{} ",connectionId);
		String effectiveRateQuery = "select effectiveRate from  networkconnection where connectionid=:CONNECTIONID";
		Map<String, String> map = new HashMap<>();
		map.put("CONNECTIONID", connectionId);
		// Spring's queryForObject throws when no row matches. A null column leaves the comet
		// message unchanged.
		String effectiveRate = namedParameterJdbcTemplate.queryForObject(effectiveRateQuery, map, String.class);
		if (effectiveRate != null && cometMsg != null ) {
			cometMsg.put("effectiveRate", effectiveRate);
			logger.debug("commet msg :{}",cometMsg);
		}
	}

	protected void populateChangedAttributeParam(HashMap cometMsg, NotificationMessage aInNotification) {
		// When the filter key is missing or blank, no flags are set and the target-name check is
		// skipped too.
		String validateConnectionParameter = msgNotifFilter.get("ChangedAttributesParametersForConnection");
		if (StringUtils.hasText(validateConnectionParameter)) {
			TapiNotificationAttributeValueChange avc = aInNotification.getNotification().getAttributeValueChange();
			if (avc != null) {
				List<String> lListNameValue = avc.getChangedAttributes();
				try {
					for (String string : lListNameValue) {
						TapiNotificationChangedAttributesModel model = objectMapper.readValue(string,
								TapiNotificationChangedAttributesModel.class);
						// This is a substring test against the configured string, so a path that
						// is part of a longer configured name also matches. The break stops the
						// scan, so an available-capacity entry after a match is not recorded. The
						// target-name check below still runs.
						if (validateConnectionParameter.contains(model.getPath())) {
							aInNotification.getCometMsg().put("Connectivity_Service_Flag", true);
							break;
						}
						if ("available-capacity".equals(model.getPath())) {
							aInNotification.getCometMsg().put("available-capacity", string);
							aInNotification.getCometMsg().put("Link_Available_Capacity", true);
						}
						
					}
					populateChangedAttributeForTargetName(cometMsg);
					
				} catch (JsonProcessingException e) {
					
					// A changed attribute that is not valid JSON aborts the whole handling, and
					// the target-name check is skipped.
					throw new RuntimeException(e);
				}
			}
		}

	}
	
	protected void populateChangedAttributeForTargetName(HashMap cometMsg) {
		if(cometMsg.get("additionalInfo")!=null) {
		HashMap addnlInfo = (HashMap)cometMsg.get("additionalInfo");
			if(addnlInfo!=null && !addnlInfo.isEmpty()) {
				if(addnlInfo.get("changedAttribute")!=null) {
				// Arrays.asList wraps the value as a single element. The loop therefore runs once
				// and tests the value's whole string form for "guiLabel".
				List<Object> changedAttrList = Arrays.asList(addnlInfo.get("changedAttribute"));
					if(changedAttrList != null && changedAttrList.size()>0) {
						for (Object attr: changedAttrList) {
							if(logger.isDebugEnabled()) {
							logger.debug("Attribute name : {}",attr.toString());
							}
							 if(attr.toString().contains("guiLabel")) {
								cometMsg.put("ChangedAttributeForTargetName", "true");
								// Called once for each matching element, after the flag is set.
								invokeClogService("Modify Connectivity Service",getTargetName(cometMsg));
							}
							}
						}
					}
			}
		}
	}
	

	protected void populateChangedAttributeForTargetName(
			TapiNotificationNotificationcontextEventNotification lNotification, ElementTypeEnum aInElementType,
			String targetName) {
		TapiNotificationAttributeValueChange avc = lNotification.getAttributeValueChange();
		if (avc == null) {
			avc = new TapiNotificationAttributeValueChange();
			lNotification.setAttributeValueChange(avc);
		}
	    
		TapiNotificationChangedAttributesModel nameValueAvcModel = new TapiNotificationChangedAttributesModel();
        if(ElementTypeEnum.CONNECTIVITY_SERVICE.equals(aInElementType)) {
        	nameValueAvcModel.setOperation(ChangedOperationType.REPLACE);
        	 nameValueAvcModel.setPath("SERVICE_NAME");
			 nameValueAvcModel.addValueItem(targetName);
        }
		else {
			nameValueAvcModel.setOperation(ChangedOperationType.REPLACE);
			// The path is the element type name plus "_NAME", for example LINK gives "LINK_NAME".
			// Connectivity services use "SERVICE_NAME" instead.
			nameValueAvcModel.setPath(aInElementType.name() + "_NAME");
			nameValueAvcModel.addValueItem(targetName);
			}
        try {
			avc.addchangedAttributesItem(objectMapper.writeValueAsString(nameValueAvcModel));
		} catch (JsonProcessingException e) {
			// On failure the name entry is only logged, but an attribute-value-change object
			// created above stays attached to the notification.
			logger.debug("Error converting avcModel to string avcModel :{} , error occurred: ",nameValueAvcModel,e.getMessage() );
		}
	}


	private void populateLayerProtocolName(String fdn, TapiNotificationNotificationcontextEventNotification lNotif, ElementTypeEnum aInElementType,
			HashMap cometMsg) {
		// For connectivity services the fdn argument is ignored. The stored N_Layerrate is used
		// first, then layerRate.
		if(ElementTypeEnum.CONNECTIVITY_SERVICE.equals(aInElementType)) {
			fdn = getAttrValue("N_Layerrate",cometMsg);
    		if(!StringUtils.hasText(fdn)) {
    			fdn = getAttrValue("layerRate",cometMsg);
    			}
            
		}
		if(StringUtils.hasText(fdn)) {
            	// The order of these case-insensitive checks decides the result. A value
            	// containing both "odu" and "dsr" maps to DIGITAL_OTN. Any other non-blank text
            	// maps to PHOTONIC_MEDIA. A blank value leaves the protocol name unchanged.
            	if (fdn.toLowerCase().contains("ODU".toLowerCase())) {
        			lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
        		}else if(fdn.toLowerCase().contains("dsr".toLowerCase())) {
        			lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
        		}else if(fdn.toLowerCase().contains("OTSIGTunnel".toLowerCase())) {
        			lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
        		}else {
        			lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
        		}
            }
	}
	
	protected void generateTapiConnectivityMessageForAvc(List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,NotificationMessage aInNotification ){
		logger.info("Generating CS AVC with comet message:{}",aInNotification.getCometMsg());
		 
		 // Branch precedence: already parsed changed attributes come first. Then a
		 // connectivity-service flag applies, unless guiLabel is the only change. Everything else
		 // gets the generic attribute-value-change handling.
		 if(StringUtils.hasText(getAttrValue("avcChangedAttributesParsed",aInNotification.getCometMsg()))) {
			  generateTapiConformanceMessageForCSAvcChangedAttr(lNotificationMsgList, aInNotification);
		  }else  if(StringUtils.hasText(getAttrValue("Connectivity_Service_Flag",aInNotification.getCometMsg())) && !isOnlyGUILabelChangeAVC(aInNotification.getCometMsg())) {
	        	generateTapiConformanceMessageForCSAvc(lNotificationMsgList, aInNotification);
	        }else {
	        	//for rest of parameters like available-capacity etc
	        	generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification, ElementTypeEnum.CONNECTIVITY_SERVICE);
	        }	        
	}

	private boolean isOnlyGUILabelChangeAVC(HashMap cometMap) {
		if(cometMap != null && cometMap.get("additionalInfo")!=null) {
			  Map<String, List> additionalInfo = (Map) cometMap.get("additionalInfo");
			  // This is true only for a single-entry list whose one entry is exactly "guiLabel".
			  // If guiLabel appears alongside other attributes, this returns false.
			  return  (additionalInfo.get("changedAttribute") != null && additionalInfo.get("changedAttribute").size()==1 && "guiLabel".equals(additionalInfo.get("changedAttribute").get(0)));
		}
		return false;
	}

	private void generateTapiConformanceMessageForCSAvc(List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,NotificationMessage aInNotification ) {
		logger.info("Generating CS AVC using base message:{}",aInNotification.getNotification());
		generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification, ElementTypeEnum.CONNECTIVITY_SERVICE);
		for (TapiNotificationNotificationcontextEventNotification lNotification : lNotificationMsgList) {
			if (lNotification.getTargetObjectType().name()
					.equals(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE.name())) {
				String invariantConnId = getAttrValue("invariantConnId", aInNotification.getCometMsg());
				if (StringUtils.hasText(invariantConnId)) {
					
					Map<String, Object> parameters= new HashMap<>();
					parameters.put("INVARIANTCONNID", invariantConnId);
					parameters.put("connectionid", aInNotification.getNotification().getTargetObjectIdentifier());
					String query = connectivityServiceQueryBuilder.getConnectivityServiceDetailsForNotification();
					logger.debug(
							"ConnectivityReterivalDaoImpl getTapiConnectivityConnectivityService() Start Processing ConnectivityServiceDetails");
					// Spring's queryForObject expects exactly one row and throws when none or
					// several come back. The row mapper builds the whole service list from that
					// row.
					List<TapiConnectivityConnectivitycontextConnectivityService> lTapiConnectivityServiceList = (List) namedParameterJdbcTemplate
							.queryForObject(query, parameters,
									connectivityRowMappers.getTapiConnectivityConnectivityServiceRowMapperForNotification(
											TapiObjectDepthEnumType.DEPTH_DEFAULT));
					if (lTapiConnectivityServiceList != null) {
						for (TapiConnectivityConnectivitycontextConnectivityService lTapiConnectivityService : lTapiConnectivityServiceList) {
							
							// A failure for one service is logged and the next one is processed.
							try {

								this.populateResilienceConstraintForConnectivityService(lNotification,
										lTapiConnectivityService.getResilienceConstraint(), Boolean.FALSE);
								populateBackUpRouteParameters(lNotification, aInNotification.getCometMsg());
							} catch (Exception e) {
								logger.warn("Exception while parsing Connectivity Service Object:{}", e.getMessage());
							}
						}
					}
					// This runs even when no service list came back.
					populateRequestedCapacityForDsrOduFlex(lNotification, aInNotification.getCometMsg(),
							(String) parameters.get("connectionid"));

				}
			}
            // This applies to every notification in the list, not only connectivity services. A
            // missing key counts as false.
            boolean dbPayloadPresent = (Boolean)aInNotification.getCometMsg().getOrDefault("CS_PAYLOAD_PRESENT", false);
            if(dbPayloadPresent) {
                tapiNotificationCommonUtil.removeCCAAttributeFromCSAvc(lNotification);
            }else {
            	TapiNotificationNotificationcontextEventNotification csNotification = aInNotification.getNotification();
    			logger.debug("Db payload is not present for skip CCA for notification {}", csNotification);
            }

		}
		
	}
	
	/**
	 * Each element type gets its own exclusion filters. Other types pass through unchanged.
	 */
	protected void populateInfoForAvc(TapiNotificationNotificationcontextEventNotification lNotification,ElementTypeEnum aInElementType) {
		if(ElementTypeEnum.LINK.equals(aInElementType)) {
		excludeAttributeForAdditionalInfo(lNotification);
		excludeAttributeForChangedAttribute(lNotification);
		}
		if(ElementTypeEnum.CONNECTIVITY_SERVICE.equals(aInElementType)) {
				excludeAttributeForAdditionalInfoForCs(lNotification);
				excludeAttributeForChangedAttributeForCS(lNotification);

		}
		if(ElementTypeEnum.CONNECTION.equals(aInElementType)) {
			excludeAttributeForAdditionalInfoForConnection(lNotification);
			excludeAttributeForChangedAttributeForConnection(lNotification);

	}
	}
	
	/**
	 * Prepares the available capacity for a link when only the link capacity changed.
	 * Returns false when it was handled here, true otherwise.
	 */
	protected boolean populateAvailableCapacityForLink(List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, NotificationMessage aInNotification) {
		// The return value is inverted. It returns false when the link capacity was prepared here.
		// That happens only when the capacity flag is set and neither the connectivity-service
		// flag nor the target-name flag is.
		if (!StringUtils.hasText(getAttrValue("Connectivity_Service_Flag", aInNotification.getCometMsg()))
				&& !StringUtils.hasText(
						getAttrValue("ChangedAttributeForTargetName", aInNotification.getCometMsg()))
				&& StringUtils.hasText(
						getAttrValue("Link_Available_Capacity", aInNotification.getCometMsg()))) {
			tapiNotifAvailabelCapacityUtil.prepareAvailableCapacityForLink(aInNotification,
					lNotificationMsgList);
			return false;
		}
		return true;
	}
		
	
	
	protected void excludeAttributeForAdditionalInfoForCs(TapiNotificationNotificationcontextEventNotification lNotification) {
		List<TapiCommonNameAndValue> lList = lNotification.getAdditionalInfo();
		if (lList == null) {
			return;
		}
		List<TapiCommonNameAndValue> excludeList = new ArrayList<>();
		for (TapiCommonNameAndValue tapiCommonNameAndValue : lList) {
			// Substring match against the configured string, as for changed attributes.
			if (msgNotifFilter.get("RemoveUnwantedAttributeFromCS").contains(tapiCommonNameAndValue.getValueName())) {
				excludeList.add(tapiCommonNameAndValue);
			}
		}
		if(excludeList!=null && !excludeList.isEmpty() && lList!=null && !lList.isEmpty()) {
			// This edits the list returned by the getter in place, then sets it back.
			lList.removeAll(excludeList);
			lNotification.setAdditionalInfo(lList);
		}
	}



	
	protected void excludeAttributeForChangedAttributeForCS(TapiNotificationNotificationcontextEventNotification lNotification) {
		if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE
				.equals(lNotification.getEventNotificationType())) {
			// For this notification type an attribute-value-change object is expected to be
			// present.
			List<String> lList = lNotification.getAttributeValueChange().getChangedAttributes();
			List<String> excludeList = new ArrayList<>();
			for (String obj : lList) {
				try {
					TapiNotificationChangedAttributesModel attr = objectMapper.readValue(obj,
							TapiNotificationChangedAttributesModel.class);
					if (msgNotifFilter.get("RemoveUnwantedAttributeFromCS").contains(attr.getPath())) {
						excludeList.add(obj);
					}
				} catch (Exception e) {
					// Entries that cannot be parsed are logged and kept.
					logger.error("Exception occurred:{}", e);
				}
			}
			if (excludeList != null && !excludeList.isEmpty() && lList != null && !lList.isEmpty()) {
				lList.removeAll(excludeList);
				lNotification.getAttributeValueChange().setChangedAttributes(lList);
			}
		}
	}
	
	  /**
     * 
     * @param lNotification TAPI Notification Model for Connection
     * @param cometMsg Data received in Comet message map
     * 
     * This method will populate the backUpRouteParameters for the 
     * Services/Connection payload.
     */
    private void populateBackUpRouteParameters(TapiNotificationNotificationcontextEventNotification lNotification,
    										   HashMap cometMsg){
    	// Only attribute-value-change notifications carry changed attributes. Other types and a
    	// null message are skipped.
    	if(cometMsg!=null && TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(lNotification.getEventNotificationType())) {
    		String backupRoute = getAttrValue("backupRoute", cometMsg);
    		boolean isBackupRouteEnabled = false;
    		boolean isResilienceConstraintPresent = false;

			// When the message has no backupRoute text, the notification is left as it is.
			if(StringUtils.hasText(backupRoute)) {
				// Any text other than "Boolean_true" (case ignored) sets explicitRoute to false,
				// and the constraint is still written.
				if(backupRoute.equalsIgnoreCase("Boolean_true")) {
					isBackupRouteEnabled = true;
				}

				try {
				    List<String> changedAttrList = lNotification.getAttributeValueChange().getChangedAttributes();
				
				    if(changedAttrList != null) {
                        for (String changedAttribute : changedAttrList) {
                            TapiNotificationChangedAttributesModel changedAttr = objectMapper.readValue(changedAttribute, TapiNotificationChangedAttributesModel.class);
                            if("resilience-constraint".equals(changedAttr.getPath())) {
                                // Only the first value of the changed attribute is read as the
                                // resilience constraint JSON.
                                TapiConnectivityResilienceConstraint resilienceConstraint = objectMapper.readValue(changedAttr.getValue().get(0), TapiConnectivityResilienceConstraint.class);
                                List<TapiConnectivityResiliencyRouteConstraint> resilienceRouteConstraintList = resilienceConstraint.getResiliencyRouteConstraint();
                                if(resilienceRouteConstraintList != null) {
                                    // Only the first route constraint gets the explicit-route
                                    // flag. An existing topology constraint is kept, and only its
                                    // explicitRoute field changes.
                                    TapiConnectivityResiliencyRouteConstraint resilienceRouteConstraint = resilienceRouteConstraintList.get(0);
                                    TapiPathComputationTopologyConstraint topologyConstraint = resilienceRouteConstraint.getTopologyConstraint() == null ? new TapiPathComputationTopologyConstraint() : resilienceRouteConstraint.getTopologyConstraint();
                                    topologyConstraint.setExplicitRoute(isBackupRouteEnabled);
                                    resilienceRouteConstraint.setTopologyConstraint(topologyConstraint);
                                } else {
                                    // When the constraint has no route list, a new list holding
                                    // one route constraint is built.
                                    resilienceRouteConstraintList = new ArrayList<>();
                                    setExplicitRoute(resilienceRouteConstraintList, isBackupRouteEnabled);
                                }
                                resilienceConstraint.setResiliencyRouteConstraint(resilienceRouteConstraintList);
                                List<String> values = new ArrayList<>();
                                values.add(objectMapper.writeValueAsString(resilienceConstraint));
                                changedAttr.setValue(values);
                                // Marking the constraint as found stops a second
                                // "resilience-constraint" entry from being added below. The break
                                // means only the first matching entry is handled.
                                isResilienceConstraintPresent = true;
                                break;
                            }
                        }
				    }
				    // When no changed attribute has the "resilience-constraint" path, a new
				    // REPLACE entry carrying only the backup-route flag is added.
				    if(!isResilienceConstraintPresent) {
				        TapiConnectivityResilienceConstraint resilienceConstraint = new TapiConnectivityResilienceConstraint();
                        List<TapiConnectivityResiliencyRouteConstraint> resilienceRouteConstraintList = new ArrayList<>();
				        setExplicitRoute(resilienceRouteConstraintList, isBackupRouteEnabled);
                        resilienceConstraint.setResiliencyRouteConstraint(resilienceRouteConstraintList);
                        populateChangedAttributeInfo(lNotification, "resilience-constraint", objectMapper.writeValueAsString(resilienceConstraint), ChangedOperationType.REPLACE);
				    }			    
				}  catch (Exception e) {
					logger.error("Exception occurred while populating backup route:",e);
				}
			}
    	}
    	
    }

    /**
     * This appends one route constraint whose topology constraint carries only the explicit-route
     * flag.
     */
    private void setExplicitRoute(List<TapiConnectivityResiliencyRouteConstraint> resilienceRouteConstraintList, boolean isBackupRouteEnabled) {
        TapiConnectivityResiliencyRouteConstraint resilienceRouteConstraint = new TapiConnectivityResiliencyRouteConstraint();
        TapiPathComputationTopologyConstraint topologyConstraint = new TapiPathComputationTopologyConstraint();
        topologyConstraint.setExplicitRoute(isBackupRouteEnabled);
        resilienceRouteConstraint.setTopologyConstraint(topologyConstraint);
        resilienceRouteConstraintList.add(resilienceRouteConstraint);
    }

    /**
     * 
     * @param lNotification TAPI Notification Model for Connection
     * 
     * This method will exclude Additional attributes which will not applicable
     * for Connections payload.
     */
    protected void excludeAttributeForAdditionalInfoForConnection(TapiNotificationNotificationcontextEventNotification lNotification){
	 	List<TapiCommonNameAndValue> lList= lNotification.getAdditionalInfo();
		List<TapiCommonNameAndValue> excludeList= new ArrayList<>();
		for(TapiCommonNameAndValue tapiCommonNameAndValue : lList){
			 // The match is a substring test against the "RemoveUnwantedAttributeFromConnection"
			 // filter string. An entry is excluded if its name occurs anywhere in that value.
			 if(msgNotifFilter.get("RemoveUnwantedAttributeFromConnection").contains(tapiCommonNameAndValue.getValueName())){
				 excludeList.add(tapiCommonNameAndValue);
			 }
		 }
		 if(!excludeList.isEmpty() && lList!=null && !lList.isEmpty()){
			 // removeAll drops every entry equal to an excluded one, including duplicates.
			 lList.removeAll(excludeList);
			 lNotification.setAdditionalInfo(lList); 
		 }
    };
     /**
     * 
     * @param lNotification TAPI Notification Model for Connection
     * 
     * This method will exclude Changed attributes which will not applicable
     * for Connections payload.
     */
    protected void excludeAttributeForChangedAttributeForConnection(TapiNotificationNotificationcontextEventNotification lNotification){
	 	if(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(lNotification.getEventNotificationType())) {
	 		List<String> lList= lNotification.getAttributeValueChange().getChangedAttributes();
		 	List<String> excludeList= new ArrayList<>();
		 	for(String avc : lList){
		 		try {
					TapiNotificationChangedAttributesModel avcObj = objectMapper.readValue(avc, TapiNotificationChangedAttributesModel.class);
					// Paths are matched as substrings of the configured filter string, the same
					// way as in the additional-info exclusion.
					if(msgNotifFilter.get("RemoveUnwantedAttributeFromConnection").contains(avcObj.getPath())){
						 excludeList.add(avc);
					 }
				} catch (Exception e) {
					// Entries that cannot be parsed are logged and kept in the list.
					logger.error("Exception occurred:{}", e);
				}
			}
		 	if(excludeList!=null && !excludeList.isEmpty() && lList!=null && !lList.isEmpty()){
		 		// Removal uses string equality, so identical JSON entries are all removed
		 		// together.
		 		lList.removeAll(excludeList);
		 		/*Save actual changed attribute List in notification after removing undesired params*/
		 		lNotification.getAttributeValueChange().setChangedAttributes(lList);
		 	}
	 	}
    }
    
    /**
     * 
     * @param cometMsg
     * This method will parse the changed attributes of the comet message and store
     * the recognised values back into the comet message.
     */
    protected void populateChangedAttributeForModifyEvent(HashMap cometMsg) {
    	if(cometMsg.get("additionalInfo") != null){
	    	HashMap addnlInfo = (HashMap) cometMsg.get("additionalInfo");
	    	List<Object> changedAttrList = (List<Object>) addnlInfo.get("changedAttribute");
	    	if(changedAttrList!=null && changedAttrList.size() > 0) {
	    		String validateConnectionParameter =msgNotifFilter.get("ChangedAttributesAVCParametersForConnection");
	    		for(Object attributeObject : changedAttrList) {
	    			String changedAttribute = attributeObject.toString();
	    			if(changedAttribute != null && changedAttribute.contains(":")) {
		    			// The text is split on every colon, and trailing empty parts are dropped.
		    			// So "wtrTime:5" gives ["wtrTime","5"], "wtrTime:" gives ["wtrTime"], and
		    			// "a:b:c" gives three parts. Only the two-part form reaches the switch
		    			// below.
		    			String[] changedAttributes = changedAttribute.split(":");
		    			String changedAttributeName = changedAttributes[0];
		    			// This is a substring test against the configured string, not a list
		    			// lookup. Any name that appears inside the filter value counts as a
		    			// connection parameter.
		    			if(validateConnectionParameter.contains(changedAttributeName)) {
		    				// The flag is set as soon as the name matches, before the value is
		    				// checked. An entry such as "wtrTime:" still marks the message as
		    				// parsed even though no value is stored.
		    				cometMsg.put("avcChangedAttributesParsed","TRUE");
			    			if(changedAttributes.length == 2) {
				    			String changedAttributeValue = changedAttributes[1];
				    			switch(changedAttributeName) {
				    				case "reversionMode":
				    				case "networkReversionMode":
				    				case "clientReversionMode":
				    				case "opsarevertivemode":
				    				case "opsaRevertiveMode":
					    				String defaultRouting = getAttrValue("DEFAULTREROUTING",cometMsg);
					    				// A reversion mode is derived only when the message has no
					    				// DEFAULTREROUTING attribute.
					    				if(defaultRouting == null) {
						    				String displayProtectionType = getAttrValue("displayProtectionType",cometMsg);
						    				if(StringUtils.hasText(displayProtectionType)) {
						    					boolean isValidProtectionType = validateProtectionType(changedAttributeName, displayProtectionType);
						    					if(isValidProtectionType && StringUtils.hasText(changedAttributeValue)) {
								    				// The test is made on the whole "name:value" text,
								    				// upper-cased with a fixed locale. A value
								    				// containing neither word leaves "reversion-mode"
								    				// unset.
								    				if((changedAttribute.toUpperCase(Locale.ENGLISH)).contains("DISABLE")) {
								    					cometMsg.put("reversion-mode", TapiConnectivityReversionMode.NON_REVERTIVE);
								    				} else if((changedAttribute.toUpperCase(Locale.ENGLISH)).contains("ENABLE")) {
								    					cometMsg.put("reversion-mode", TapiConnectivityReversionMode.REVERTIVE);
								    				}
								    				// Only the all-lowercase spelling sets the OPSA
								    				// flags. validateProtectionType has no case for
								    				// "opsaRevertiveMode", so that spelling always fails
								    				// the check above.
								    				if(changedAttributeName.equals("opsarevertivemode")) {
									    				cometMsg.put("isopsaRevertiveMode","TRUE");
									    				cometMsg.put("displayProtectionType", displayProtectionType);
									    			}
							    				}
						    				}
					    				}
					    				break;
				    				case "HoldOffTime":
				    				case "networkHoldOffTime":
				    				case "clientHoldOffTime":
				    					if(StringUtils.hasText(changedAttributeValue)){
				    						// Integer.valueOf throws NumberFormatException for
				    						// non-numeric text, and it is not caught in this
				    						// method.
				    						cometMsg.put("hold-off-time",Integer.valueOf(changedAttributeValue));
				    					}
				    					break;
				    				case "wtrTime":
				    				case "clientWtrTime":
				    				case "networkWtrTime":
				    				case "opsawaittorestore":
				    					String displayProtectionType = getAttrValue("displayProtectionType",cometMsg);
					    				if(StringUtils.hasText(displayProtectionType)){
					    					boolean isValidProtectionType = validateProtectionType(changedAttributeName, displayProtectionType);
					    					if(isValidProtectionType && StringUtils.hasText(changedAttributeValue)){
					    						cometMsg.put("wait-to-revert-time",Integer.valueOf(changedAttributeValue));
					    						if(changedAttributeName.equals("opsawaittorestore")) {
						    						cometMsg.put("isopsawaittorestore","TRUE");
						    						cometMsg.put("displayProtectionType", displayProtectionType);
						    					}
					    					}
					    				}
					    				break;
				    				case "SwitchMode":
				    				case "networkSwitchMode":
	                                    Boolean isCoordinatedEndPointSwitching = null;
	                                    // If the value names neither direction, null is stored
	                                    // under the key. The key being present still makes
	                                    // populateChangedAttributeForCS write a resilience
	                                    // constraint.
	                                    if (changedAttributeValue.contains("Bidirectional")) {
	                                        isCoordinatedEndPointSwitching = Boolean.TRUE;
	                                    } else if (changedAttributeValue.contains("Unidirectional")) {
	                                        isCoordinatedEndPointSwitching = Boolean.FALSE;
	                                    }
	                                    cometMsg.put("is-coordinated-switching-both-ends", isCoordinatedEndPointSwitching);
	                                    break;
				    				case "alarmEnabling":
				    					// A value containing none of the three words leaves
				    					// ALARM_PROFILE unset.
				    					if (changedAttributeValue.contains("Disabled")) {
				    						cometMsg.put("ALARM_PROFILE", "DISABLED");
				    					} else if (changedAttributeValue.contains("Enabled")) {
				    						cometMsg.put("ALARM_PROFILE", "ENABLED");
				    					} else if (changedAttributeValue.contains("Not Set")) {
                                            cometMsg.put("ALARM_PROFILE", "USE_NE_VALUE");
				    					} 
				    					break;
                                    case "AEndFecType":
                                        if(StringUtils.hasText(changedAttributeValue)) {	    					
                                            cometMsg.put("A_END_FEC_TYPE", changedAttributeValue);
                                        }
                                        break;
                                    case "ZEndFecType":
                                        if(StringUtils.hasText(changedAttributeValue)) {                                
                                            cometMsg.put("Z_END_FEC_TYPE", changedAttributeValue);
                                        }
                                        break;
	    							default: {
                                        /* collect the remaining mapped attributes as miscellaneous connection parameters */
                                        HashMap lData = (HashMap) cometMsg.get("attributes");
                                        Map<String, String> lDataInfo = populateAdditionalORChangedInfo(changedAttributeName, changedAttributeValue, lData, null, true);
                                        if (!lDataInfo.isEmpty()) {
                                            lDataInfo.forEach((tapiName, tapiValue) -> {
                                                List<TapiNotificationChangedAttributesModel> lNameList = null;
                                                // One list is shared by every default-case attribute
                                                // of the message. It is created on first use and
                                                // appended to afterwards.
                                                if (!cometMsg.containsKey("miscConnectionParams")) {
                                                    lNameList = new ArrayList<>();
                                                    cometMsg.put("miscConnectionParams", lNameList);
                                                } else {
                                                    lNameList = (List<TapiNotificationChangedAttributesModel>) cometMsg.get("miscConnectionParams");
                                                }
                                                TapiNotificationChangedAttributesModel changedAttr = new TapiNotificationChangedAttributesModel();
                                                changedAttr.setOperation(ChangedOperationType.REPLACE);
                                                changedAttr.setPath(tapiName);
                                                changedAttr.setValue(Arrays.asList(tapiValue));
                                                lNameList.add(changedAttr);
                                                cometMsg.put("miscConnectionParams", lNameList);
                                            });
                                        }
                                        break;
	    							}
				    			}
				    		}
		    			}
	    		}
	    	}
    	}
    }
    }
    
    /**
     * 
     * @param changedAttributeName
     * @param displayProtectionType
     * @return
     * 
     * This method will validate the Attribute AVC which is supported for particular protections type.
     */
    protected boolean validateProtectionType(String changedAttributeName,String displayProtectionType) {
    	// This returns true only for these name and protection-type pairs. An empty name, a blank
    	// type or an unlisted name gives false.
    	boolean isValidProtectionType = false;
    	if(StringUtils.hasLength(changedAttributeName) && StringUtils.hasText(displayProtectionType)) {
	    	switch (changedAttributeName) {
				case "reversionMode":
				case "wtrTime":
					switch (displayProtectionType) {
                        case "DPT_YCABLE":
                        case "DPT_OPSA":
                        case "DPT_OPSB":
                            isValidProtectionType = true;
                            break;

                        default:
                            isValidProtectionType = false;
                            break;
                    }
					break;
				case "networkReversionMode":
				case "networkWtrTime":
					if(displayProtectionType.equals("DPT_SNC_N")){
						isValidProtectionType = true;
					}
					break;
				case "clientWtrTime":
				case "clientReversionMode":
					if(displayProtectionType.equals("DPT_SNC_NC")) {
						isValidProtectionType = true;
					}
					break;
				case "opsarevertivemode":
				case "opsawaittorestore":
					switch (displayProtectionType) {
                        case "DPT_SERVER_PROTECTED_OPSA":
                        case "DPT_OPSA":
                        case "DPT_OPSB":
                            isValidProtectionType = true;
                            break;

                        default:
                            isValidProtectionType = false;
                            break;
                    }
					break;
				default:
					break;
			}
    	}
    	return isValidProtectionType;
    }
    
    /**
     * 
     * @param cometMsg
     * @param lNotification
     * @throws JsonProcessingException
     * 
     * This method will populate the Change Attribute data of the notification from the
     * values parsed into the comet message.
     */
    private void populateChangedAttributeForCS(HashMap cometMsg, TapiNotificationNotificationcontextEventNotification lNotification) throws JsonProcessingException {
    	 TapiConnectivityReversionMode reversionMode = null;
    	 Long holdOffTime = null;
    	 Long wtrTime = null;
    	 List<String> lUpdatedList = new ArrayList<>();
         // This replaces any attribute value change already on the notification. Earlier changed
         // attributes are dropped, and the list is rebuilt only from the comet message keys read
         // below.
         lNotification.setAttributeValueChange(new TapiNotificationAttributeValueChange());
         lNotification.getAttributeValueChange().setChangedAttributes(lUpdatedList);
         // Any one of these four keys causes a full resilience constraint to be written. Fields
         // whose key is absent, or was rejected by the validity checks, are serialized as null.
         if(cometMsg.containsKey("reversion-mode") || cometMsg.containsKey("hold-off-time") || cometMsg.containsKey("wait-to-revert-time") 
         		|| cometMsg.containsKey("is-coordinated-switching-both-ends")) {
             // The reversion mode is kept only when isValidOPSAReversionMode accepts it for a
             // connectivity service. Otherwise it is sent as null.
             boolean isValidReversionMode = isValidOPSAReversionMode(cometMsg,ElementTypeEnum.CONNECTIVITY_SERVICE);
             if(isValidReversionMode) {
                 reversionMode = (TapiConnectivityReversionMode) cometMsg.get("reversion-mode");
             }
             holdOffTime = toLong(cometMsg.get("hold-off-time"));
             Boolean isCoordinatedSwitchingBothEnds = (Boolean) cometMsg.get("is-coordinated-switching-both-ends");
             // The restore time is likewise kept only when validateOPSARestoreTime accepts it.
             boolean isValidRestoreTime = validateOPSARestoreTime(cometMsg,ElementTypeEnum.CONNECTIVITY_SERVICE);
             if(isValidRestoreTime) {
                 wtrTime = toLong(cometMsg.get("wait-to-revert-time")); 
             }
             TapiConnectivityResilienceConstraint resilienceConstraint = new TapiConnectivityResilienceConstraint();
             resilienceConstraint.setHoldOffTime(holdOffTime);
             resilienceConstraint.setIsCoordinatedSwitchingBothEnds(isCoordinatedSwitchingBothEnds);
             resilienceConstraint.setReversionMode(reversionMode);
             // The wait-to-revert period is always sent in minutes. The period object is attached
             // even when wtrTime is null, so only its value is empty.
             TapiCommonTimePeriod timePeriod = new TapiCommonTimePeriod();
             timePeriod.setValue(wtrTime);
             timePeriod.setUnit(TapiCommonTimeUnit.MINUTES);
             resilienceConstraint.setWaitToRevertTime(timePeriod);
             populateChangedAttributeInfo(lNotification, "resilience-constraint", objectMapper.writeValueAsString(resilienceConstraint), ChangedOperationType.REPLACE);
         }

         if(cometMsg.containsKey("ALARM_PROFILE")) {
             String alarmEnabling = (String) cometMsg.get("ALARM_PROFILE");
             populateChangedAttributeInfo(lNotification, "ALARM_PROFILE", alarmEnabling, ChangedOperationType.REPLACE);
         }	         
         
         if(cometMsg.containsKey("A_END_FEC_TYPE")) {
             setEndPointChangeForFec(cometMsg, lNotification, "A_END_FEC_TYPE");
         }
         
         if(cometMsg.containsKey("Z_END_FEC_TYPE")) {
             setEndPointChangeForFec(cometMsg, lNotification, "Z_END_FEC_TYPE");
         }

         List<TapiNotificationChangedAttributesModel> changedAttrList = new ArrayList<>();
         if(cometMsg.containsKey("miscConnectionParams")) {
             for(TapiNotificationChangedAttributesModel attr :  (List<TapiNotificationChangedAttributesModel>) cometMsg.get("miscConnectionParams")) {
                 // Each parameter is copied into a fresh model object, so the list held in the
                 // comet message is not serialized directly.
                 TapiNotificationChangedAttributesModel attValueChange = new TapiNotificationChangedAttributesModel();
                 attValueChange.setOperation(attr.getOperation());
                 attValueChange.setPath(attr.getPath());
                 attValueChange.setValue(attr.getValue());
                 changedAttrList.add(attValueChange);
             }
             
             if(changedAttrList != null && !changedAttrList.isEmpty()) {
                 lUpdatedList = lNotification.getAttributeValueChange().getChangedAttributes();
                 // All misc parameters are serialized together as one JSON array string and added
                 // as a single changed-attribute entry. Two parameters give one entry of the form
                 // "[{...},{...}]", not two entries.
                 lUpdatedList.addAll(Arrays.asList(objectMapper.writeValueAsString(changedAttrList)));
                 lNotification.getAttributeValueChange().setChangedAttributes(lUpdatedList);
             }
         }
         				
         /*CCA attributes are removed only when the DB payload is present */
        boolean dbPayloadPresent = (Boolean) cometMsg.getOrDefault("CS_PAYLOAD_PRESENT", false);
		// CCA attributes are removed only when the message says the DB payload is present. A
		// missing key counts as absent.
		if (dbPayloadPresent) {
			tapiNotificationCommonUtil.removeCCAAttributeFromCSAvc(lNotification);
		} else {
			TapiNotificationNotificationcontextEventNotification csNotification = lNotification;
			logger.debug("Db payload is not present for skip CCA for notification {}", csNotification);
		}
        
    }
    
    /**
     * 
     * @param lNotificationMsgList
     * @param aInNotification
     * 
     * This method will generate the TAPI Notification message for Connection.
     */
    protected void generateTapiConnectionMessageForAvc(List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, NotificationMessage aInNotification){
    	logger.info("Generating Connection AVC using base message:{}",aInNotification.getNotification());
    	// "avcChangedAttributesParsed" is set by populateChangedAttributeForModifyEvent. That
    	// method has to run on the same comet message first for the connection-conformance path to
    	// be chosen.
    	if(StringUtils.hasText(getAttrValue("avcChangedAttributesParsed",aInNotification.getCometMsg()))){
    		generateTapiConformanceMessageForConnectionAvc(lNotificationMsgList, aInNotification);
    	}else{
    		generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification, ElementTypeEnum.CONNECTION);
    	}
    }
	
	
    /**
     * Method for generating Connection Notification Message(TAPI Conformance).
     * @param lNotificationMsgList 
     * @param aInNotification 
     */
    private void generateTapiConformanceMessageForConnectionAvc(List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
    		NotificationMessage aInNotification) {
    	logger.info("Generating Connection AVC using base message: {}", aInNotification.getNotification());
    	
    	// Base AVC notifications are generated first; only the connection-type ones are then
    	// enriched or dropped below.
    	generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification, ElementTypeEnum.CONNECTION);
    	List<TapiNotificationNotificationcontextEventNotification> notifListToBeExcluded = new ArrayList<>();
    	for(TapiNotificationNotificationcontextEventNotification lNotification : lNotificationMsgList){
    		if(lNotification.getTargetObjectType().name().equals(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION.name())){
    			 HashMap cometMsg = aInNotification.getCometMsg();
    			 TapiConnectivityReversionMode reversionMode = null;
				Long holdOffTime = null;
				Long wtrTime = null;
				if (cometMsg.containsKey("reversion-mode")) {
					// A reversion mode rejected by the OPSA check is left out, so it does not
					// count towards switch-control below.
					boolean isValidReversionMode = isValidOPSAReversionMode(cometMsg, ElementTypeEnum.CONNECTION);
					if (isValidReversionMode) {
    			 		reversionMode = (TapiConnectivityReversionMode)cometMsg.get("reversion-mode");
    			 	}
    			 }
    			 // Hold-off time is taken as given, with no OPSA check.
    			 if(cometMsg.containsKey("hold-off-time")){
    				 holdOffTime = toLong(cometMsg.get("hold-off-time"));
    			 }
				if(cometMsg.containsKey("wait-to-revert-time")){
    				 boolean isValidRestoreTime = validateOPSARestoreTime(cometMsg, ElementTypeEnum.CONNECTION);
					if (isValidRestoreTime) {
    					wtrTime = toLong(cometMsg.get("wait-to-revert-time"));
    				}
    			 } 
    			 boolean isSwitchControlAttributePresent = (reversionMode!=null || holdOffTime!=null|| wtrTime!=null);
    			 List<TapiNotificationChangedAttributesModel> changedAttrList = new ArrayList<>();
    			 TapiNotificationNameAndValueChange changedAttr=new TapiNotificationNameAndValueChange();
    			 if(isSwitchControlAttributePresent){
    				 TapiConnectivitySwitchControl switchControl = new TapiConnectivitySwitchControl();
   				 TapiConnectivityResilienceConstraint ctrlParameters = new TapiConnectivityResilienceConstraint();
   				 if (null != reversionMode) {
   					 ctrlParameters.setReversionMode(reversionMode);
   					}
   					if (null != holdOffTime) {
   						ctrlParameters.setHoldOffTime(holdOffTime);
   					}
   					if (null != wtrTime) {
   					TapiCommonTimePeriod tapiCommonTimePeriod = new TapiCommonTimePeriod(); 
   					tapiCommonTimePeriod.setValue(wtrTime);
   					// The wait-to-revert value is reported in minutes: 5 becomes value 5 with unit
   					// MINUTES.
   					tapiCommonTimePeriod.setUnit(TapiCommonTimeUnit.MINUTES);
   					ctrlParameters.setWaitToRevertTime(tapiCommonTimePeriod);
   					}
   					switchControl.setControlParameters(ctrlParameters);
   					try {
   						TapiNotificationChangedAttributesModel changedAttr1 = new TapiNotificationChangedAttributesModel();
   						changedAttr1.setOperation(ChangedOperationType.REPLACE);
						changedAttr1.setPath("switch-control");
   						// The value is a one-element list holding the switch-control object
   						// serialised as a JSON string.
   						changedAttr1.setValue(Arrays.asList(objectMapper.writeValueAsString(switchControl)));
   						changedAttrList.add(changedAttr1);
					} catch (JsonProcessingException e) {
   						// If serialisation fails, switch-control is left out, but misc connection
   						// parameters are still added below.
   						logger.warn("Exception while parsing switch control : {}", e);
   					}   				 
   			 }
    			 if(cometMsg.containsKey("miscConnectionParams")){
    				 @SuppressWarnings("unchecked")
    				List<TapiNotificationChangedAttributesModel> miscChangedAttrList = (List<TapiNotificationChangedAttributesModel>)cometMsg.get("miscConnectionParams");
    				 if(miscChangedAttrList!=null && !miscChangedAttrList.isEmpty()){
    					 changedAttrList.addAll(miscChangedAttrList);
    				 } 				
    			 }	
    			 // A connection notification with neither switch-control nor misc parameters
    			 // carries no change and is removed from the list.
    			 if(changedAttrList!=null && changedAttrList.isEmpty()){
    				 notifListToBeExcluded.add(lNotification);
    				 continue;
    			 }    			
    			TapiNotificationAttributeValueChange attrValueChange = lNotification.getAttributeValueChange();
    			try {
    				// The whole changed-attribute list is stored as a single JSON string. If that
    				// fails, the notification keeps its earlier changed attributes.
    				attrValueChange.setChangedAttributes(
    						Arrays.asList(objectMapper.writeValueAsString(changedAttrList)));
					} catch (JsonProcessingException e) {
						logger.warn("Exception while parsing : {}", e);
					}    			
    			lNotification.setAttributeValueChange(attrValueChange);
    		}
    	}
    	// Removal happens after the loop because removing from lNotificationMsgList while
    	// iterating it with for-each would throw ConcurrentModificationException.
    	if(!notifListToBeExcluded.isEmpty())lNotificationMsgList.removeAll(notifListToBeExcluded);
    }
    
    /**
     * Method generating CS changed attributes for notification message.
     * 
     * @param lNotificationMsgList
     * @param aInNotification
     */
    @SuppressWarnings("rawtypes")
	private void generateTapiConformanceMessageForCSAvcChangedAttr(List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
    		NotificationMessage aInNotification) {
    	logger.info("Generating CS AVC for changed attribute using base message:{}", aInNotification.getNotification());
    	// Base AVC notifications are generated first; only the connectivity-service ones are then
    	// populated and filtered.
    	generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification, ElementTypeEnum.CONNECTIVITY_SERVICE);
    	try {
    		HashMap cometMsg = aInNotification.getCometMsg();
    		List<TapiNotificationNotificationcontextEventNotification> notifListToBeExcluded = new ArrayList<>();
    		for(TapiNotificationNotificationcontextEventNotification lNotification : lNotificationMsgList){
    			if (lNotification.getTargetObjectType().equals(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE)) {
    				populateChangedAttributeForCS(cometMsg, lNotification);
    				logger.debug("Changed attribute data : {} ", lNotification.getAttributeValueChange());
    				// Net effect: the notification is kept only when its attribute value change
    				// and changed attributes are both non-null and the list is not empty; every
    				// other case is queued for removal.
    				if(lNotification.getAttributeValueChange() != null && (lNotification.getAttributeValueChange() == null || 
    						lNotification.getAttributeValueChange().getChangedAttributes()!=null) && 
    						(lNotification.getAttributeValueChange() == null || lNotification.getAttributeValueChange().getChangedAttributes()==null || !lNotification.getAttributeValueChange().getChangedAttributes().isEmpty())) continue;
    				notifListToBeExcluded.add(lNotification);
    				}
    		}
    		if(!notifListToBeExcluded.isEmpty())lNotificationMsgList.removeAll(notifListToBeExcluded);
    	} catch (JsonProcessingException jpe) { 
    		logger.warn("JsonProcessingException :{}", jpe);
    	}
    }
    
    /**
     * Method to validate restore timing for OPSA enabled.
     * 
     * @param cometMsg
     * @param elementTypeEnum
     * @return {@link Boolean}
     */
	@SuppressWarnings("rawtypes")
	private boolean validateOPSARestoreTime(HashMap cometMsg, ElementTypeEnum elementTypeEnum) {
		// The restore time is accepted unless isopsawaittorestore is exactly "TRUE" and the
		// protection type rejects this element type. Missing keys or blank values keep it valid.
		boolean isValidWaitToRestoreTime = true;
		if (cometMsg.containsKey("isopsawaittorestore")
				&& cometMsg.containsKey("displayProtectionType")) {
			String isOpsaWaitToRestoreTime = (String) cometMsg.get("isopsawaittorestore");
			if (StringUtils.hasText(isOpsaWaitToRestoreTime) && isOpsaWaitToRestoreTime.equals("TRUE")) {
				String displayProtectionType = (String) cometMsg.get("displayProtectionType");
				if (StringUtils.hasText(displayProtectionType)) {
					switch (displayProtectionType) {
						case "DPT_OPSA":
							if (elementTypeEnum.equals(ElementTypeEnum.CONNECTIVITY_SERVICE)) {
								isValidWaitToRestoreTime = false;
							}
							break;
						case "DPT_SERVER_PROTECTED_OPSA":
							if (elementTypeEnum.equals(ElementTypeEnum.CONNECTION)) {
								isValidWaitToRestoreTime = false;
							}
							break;
						default:
							// Ignoring the case otherwise
							break;
					}
				}

			}
		}
		return isValidWaitToRestoreTime;
	}

	/**
	 * Method to validate reversion mode for OPSA.
	 * 
	 * @param cometMsg
	 * @param elementTypeEnum
	 * @return {@link Boolean}
	 */
	@SuppressWarnings("rawtypes")
	private boolean isValidOPSAReversionMode(HashMap cometMsg, ElementTypeEnum elementTypeEnum) {
		logger.debug("Check if reversion mode is valid using message:{}", cometMsg);
		// Same rule as validateOPSARestoreTime, keyed on isopsaRevertiveMode. DPT_OPSA rejects it
		// for connectivity services, DPT_SERVER_PROTECTED_OPSA for connections.
		boolean isValidReversionMode = true;
		if (cometMsg.containsKey("isopsaRevertiveMode")
				&& cometMsg.containsKey("displayProtectionType")) {
			String isOpsaReversionMode = (String) cometMsg.get("isopsaRevertiveMode");
			if (StringUtils.hasText(isOpsaReversionMode) && isOpsaReversionMode.equals("TRUE")) {
				String displayProtectionType = (String) cometMsg.get("displayProtectionType");
				if (StringUtils.hasText(displayProtectionType)) {
					switch (displayProtectionType) {
						case "DPT_OPSA":
							if (elementTypeEnum.equals(ElementTypeEnum.CONNECTIVITY_SERVICE)) {
								isValidReversionMode = false;
							}
							break;
						case "DPT_SERVER_PROTECTED_OPSA":
							if (elementTypeEnum.equals(ElementTypeEnum.CONNECTION)) {
								isValidReversionMode = false;
							}
							break;
						default:
							// Ignoring the case otherwise
							break;
					}
				}
			}
		}
		return isValidReversionMode;
	}

	
	
	/**
	 * Method to update restoration policy and protection type for the given ASON 
	 * Attributes.
	 * 
	 * @param lAsonAttr
	 * @return
	 * @throws SQLException
	 */
	private TapiTopologyResilienceType updateAsonAttributes(
			HashMap<String, String> lAsonAttr) throws SQLException {
		logger.info("Update ASON attributes using data:{}", lAsonAttr);
		
		String defaultrerouting = lAsonAttr.get("DEFAULTREROUTING");
		boolean isDynamicRestoration = (defaultrerouting != null 
				&& defaultrerouting.equals("1"));
		boolean isPrecomputedRestoration = (defaultrerouting != null 
				&& defaultrerouting.equals("2"));
		boolean isNoRestoration = (defaultrerouting != null 
				&& defaultrerouting.equals("0"));
		
		String nfmtProtection = lAsonAttr.get("PROTECTIONTYPE");
		// PROTECTIONTYPE absent, "0" or "1" means no NFMT protection; any other value enables it.
		boolean isNfmtProtectionEnabled = (nfmtProtection != null 
				&& !nfmtProtection.equals("0") 
				&& !nfmtProtection.equals("1"));

		TapiTopologyProtectionType protectionType = null;
		// Combined protection-and-restoration cases must be tested before the single ones.
		// Example: DEFAULTREROUTING "1" with PROTECTIONTYPE "3" gives
		// ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION and then PER_DOMAIN_RESTORATION.
		if(isDynamicRestoration && isNfmtProtectionEnabled) {
			protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION;
		} else if(isPrecomputedRestoration && isNfmtProtectionEnabled) {
			protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION;
		} else if(isDynamicRestoration) {
			protectionType = TapiTopologyProtectionType.DYNAMIC_RESTORATION;
		} else if(isNfmtProtectionEnabled) {
			protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION;
		} else if(isPrecomputedRestoration) {
			protectionType = TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION;
		}
		
		if (protectionType != null) {
			TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
			tapiTopologyResilienceType.setProtectionType(protectionType);
			
			if (defaultrerouting != null) {
				switch(protectionType) {
					case NO_PROTECTION:
					case ONE_PLUS_ONE_PROTECTION: {
						// Restoration policy is always set to NA for No-Protection and 1+1 Protection
						tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
						break;
					}
					case DYNAMIC_RESTORATION:
					case PRE_COMPUTED_RESTORATION:
					case ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION:
					case ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION: {
						// Restoration Policy is set to PER-DOMAIN-RESTORATION for other than No-Protection & 1+1 protection types
						tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.PER_DOMAIN_RESTORATION);
						break;
					}
					default:
						// NA for all unsupported protection type
						tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
						break;	
				}
			} else {
				// No DEFAULTREROUTING attribute in the message: restoration policy defaults to NA.
				tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
			}
			
			return tapiTopologyResilienceType;
		}
		
		// Reached when nothing was recognised, for example DEFAULTREROUTING "0" with
		// PROTECTIONTYPE "1", giving NO_PROTECTION with restoration policy NA.
		TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
		tapiTopologyResilienceType.setProtectionType(TapiTopologyProtectionType.NO_PROTECTION);
		tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
		return tapiTopologyResilienceType;
	}

	/**
	 * This method collects the port ids of the link's ENE end points and looks up
	 * their layer rates. The link is rejected when the layers of the first looked-up
	 * end point do not match the given layer rate, unless the layer rate is DSR.
	 * 
	 * @param cometMsg
	 * @param layerrate
	 * @return
	 */
	public boolean isValidEneEndPoint(HashMap cometMsg, String layerrate) {
		logger.info("Evaluation valid ENE endpoint for cometMsg:{} and layerrate:{}", cometMsg, layerrate);
		int count = 0;
		try {
			// A blank layer rate accepts the link without any lookup.
			if (!StringUtils.hasText(layerrate))
				return true;
			Set<String> lTpidSet = new HashSet<String>();
			String aTpid = getAttrValue("ATPID", cometMsg);
			String a1Tpid = getAttrValue("A1TPID", cometMsg);
			String zTpid = getAttrValue("ZTPID", cometMsg);
			String z1Tpid = getAttrValue("Z1TPID", cometMsg);

			String aEneTpid = getAttrValue("AENETPID", cometMsg);
			String zEneTpid = getAttrValue("ZENETPID", cometMsg);
			String a2EneTpid = getAttrValue("A2ENETPID", cometMsg);
			String z2EneTpid = getAttrValue("Z2ENETPID", cometMsg);

			if (StringUtils.hasText(aTpid) && StringUtils.hasText(aEneTpid) && "TRUE".equals(aEneTpid))
				lTpidSet.add(getAttrValue("aPortId", cometMsg));

			if (StringUtils.hasText(a1Tpid) && StringUtils.hasText(a2EneTpid) && "TRUE".equals(a2EneTpid))
				lTpidSet.add(getAttrValue("a2PortId", cometMsg));
			
			if (StringUtils.hasText(zTpid) && StringUtils.hasText(zEneTpid) && "TRUE".equals(zEneTpid))
				lTpidSet.add(getAttrValue("zPortId", cometMsg));
			
			if (StringUtils.hasText(z1Tpid) && StringUtils.hasText(z2EneTpid) && "TRUE".equals(z2EneTpid))
				lTpidSet.add(getAttrValue("z2PortId", cometMsg));

			Boolean status = true;
			// When no end point is flagged as ENE, no lookup is made and the link is accepted.
			if (lTpidSet != null && !lTpidSet.isEmpty()) {
				List<String> lLayerSet = dbTaskManager.validateEneEndPoint(lTpidSet);
				for (String layerForLink : lLayerSet) {
					String[] lLayer = layerForLink.split(",");
					for (String layer : lLayer) {
						// Case-insensitive substring test, so layer "OTU" matches layer rate
						// "otu4", and one match is enough.
						if (layerrate.toUpperCase().contains(layer.toUpperCase())) {
							count++;
						}
					}
					// The decision is made on the first entry returned by the lookup, so later
					// entries are never examined. DSR is accepted even when no layer matched.
					if (count != 0 || layerrate.equalsIgnoreCase("DSR")) {
						return true;
					} else {
						return false;
					}
				}
			}
		} catch (Exception ex) {
			logger.warn("Exception while fetching end point details for link:{}", ex);
			// Any failure while reading the message or looking up the end points accepts the link
			// instead of rejecting it.
			return true;
		}
		
		return true;
	}
	
	/**
	 * Method for generating Conformance Message for TAPI.
	 * 
	 * @param aInNotification
	 * @param lNotificationMsgList
	 * @param layerRate
	 * @param tpIdNeIdMapFromLcc
	 */
	protected void prepareTapiConformanceMessage(NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String layerRate, Map<String, String> tpIdNeIdMapFromLcc) {
		String linkCreation = getAttrValue("LINK_CREATION", aInNotification.getCometMsg());
		TapiNotificationNotificationcontextEventNotification lNotification = null;
		// A message flagged with LINK_CREATION produces no notification here at all.
		if (StringUtils.hasText(linkCreation)) {
			return;
		} else {
			// A link notification is built only for OTU* or OTSIG layer rates whose ENE end points
			// pass validation.
			if (StringUtils.hasText(layerRate) && !layerRate.toUpperCase(Locale.ENGLISH).equalsIgnoreCase("OTS")
					&& (layerRate.toUpperCase(Locale.ENGLISH).contains("OTU") || layerRate.toUpperCase(Locale.ENGLISH).equals("OTSIG"))
					&& isValidEneEndPoint(aInNotification.getCometMsg(), layerRate)) {
				lNotification = generateTapiConformanceMessageForLink(aInNotification, ElementTypeEnum.LINK,
						tpIdNeIdMapFromLcc);
				if(lNotification!=null)lNotificationMsgList.add(lNotification);
			}

			// lNotification may still be null here and is passed on as is. OMS layer rates produce
			// NEP, MC and SRG link notifications; all others produce a client link.
			if (StringUtils.hasText(layerRate) && layerRate.toUpperCase(Locale.ENGLISH).contains("OMS")) {
				populateNEPforMcLink(aInNotification, lNotificationMsgList);
				populateMcLinkForInternalOs(aInNotification, lNotificationMsgList, lNotification);
				populateSRGLinkForOMS(aInNotification, lNotificationMsgList, lNotification);
			} else {
				logger.debug(" populate client link start");
				TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification = populateClientLink(
						aInNotification, lNotification, lNotificationMsgList);
				logger.debug("populate client link end");
				if (lTapiNotificationNotification != null) {
					lNotificationMsgList.add(lTapiNotificationNotification);
				}

			}

		}
	}

    /**
     * Collects up to four TP ids (A, A1, Z, Z1) for a link and resolves them to NEP refs on the
     * notification's link. When the plain lookup finds nothing, it emits per-end NEP notifications
     * and retries with the MC-link lookup. Any exception is logged and the link is left without
     * NEPs.
     */
    private void populateNEPForLink(NotificationMessage notification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            TapiNotificationNotificationcontextEventNotification aInNotification, HashMap cometMsg) {

        logger.info("Populate NEP for Link based on message:{}", cometMsg);

        try {
            // With no usable layer rate, no NEP work is done.
            String layerrate = populateAssociatedNEPLayerRateForLink(getLayerRate(cometMsg));

            if (StringUtils.hasText(layerrate)) {
                Set<String> lTpidSet = new HashSet<String>();

                String aTpid = getAttrValue("ATPID", cometMsg);
                // newAtpid wins whenever present, even when empty. An empty value then drops the A
                // end.
                if(getAttrValue("newAtpid", cometMsg) != null) {
					aTpid = getAttrValue("newAtpid", cometMsg);
				}

                String a1Tpid = getAttrValue("A1TPID", cometMsg);

                String zTpid = getAttrValue("ZTPID", cometMsg);
				if (getAttrValue("newZtpid", cometMsg) != null) {
					zTpid = getAttrValue("newZtpid", cometMsg);
				}

                String z1Tpid = getAttrValue("Z1TPID", cometMsg);

                String aEneTpid = getAttrValue("AENETPID", cometMsg);

                String zEneTpid = getAttrValue("ZENETPID", cometMsg);

                String a2EneTpid = getAttrValue("A2ENETPID", cometMsg);

                String z2EneTpid = getAttrValue("Z2ENETPID", cometMsg);

                // Use the port id instead of the TP id when the ENE flag is set
                if (StringUtils.hasText(aTpid)) {
                    // Only the exact text "TRUE" selects the port id, and that port id is added as
                    // found in the message.
                    if (StringUtils.hasText(aEneTpid) && "TRUE".equals(aEneTpid)) {
						lTpidSet.add(getAttrValue("aPortId", cometMsg));
                    } else {
                        lTpidSet.add(aTpid);
                    }
                }

                if (StringUtils.hasText(a1Tpid)) {
					if (StringUtils.hasText(a2EneTpid) && "TRUE".equals(a2EneTpid)) {
						lTpidSet.add(getAttrValue("a2PortId", cometMsg));
					} else {
						lTpidSet.add(a1Tpid);
					}
				}

                if (StringUtils.hasText(zTpid)) {
					if (StringUtils.hasText(zEneTpid) && "TRUE".equals(zEneTpid)) {
						lTpidSet.add(getAttrValue("zPortId", cometMsg));
					} else {
						lTpidSet.add(zTpid);
					}
				}

                if (StringUtils.hasText(z1Tpid)) {
					if (StringUtils.hasText(z2EneTpid) && "TRUE".equals(z2EneTpid)) {
						lTpidSet.add(getAttrValue("z2PortId", cometMsg));
					} else {
						lTpidSet.add(z1Tpid);
					}
				}

                if (lTpidSet != null && !lTpidSet.isEmpty()) {

                    List<TapiNodeEdgePointUuidFdnMapper> lNepList = populateNodeEdgePointRefForLink(layerrate,
                            lTpidSet, ElementTypeEnum.NODE_EDGE_POINT);
                    if (lNepList != null && !lNepList.isEmpty()) {

                        String topologyUuid = dbTaskManager.fetchRootTopologyUUID();
                        // The topology uuid is also written back into the message for later steps.
                        cometMsg.put("topology-uuid", topologyUuid);

                        List<TapiTopologyNodeEdgePointRef> tapiTopologyNodeEdgePointRefs = new ArrayList<>();
                        for (TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointUuidFdnMapper : lNepList) {
                            TapiTopologyNodeEdgePointRef nodeEdgePointRef = new TapiTopologyNodeEdgePointRef();
                            tapiTopologyNodeEdgePointRefs.add(nodeEdgePointRef);
                            nodeEdgePointRef.setNodeEdgePointUuid(tapiNodeEdgePointUuidFdnMapper.getUuid());
                            nodeEdgePointRef.setNodeUuid(tapiNodeEdgePointUuidFdnMapper.getParentuuid());
                            nodeEdgePointRef.setTopologyUuid(topologyUuid);
                        }

                        if (tapiTopologyNodeEdgePointRefs != null && 
                                !tapiTopologyNodeEdgePointRefs.isEmpty()) {
                            // The refs are attached only when the notification already carries a
                            // link. Otherwise they are dropped.
                            if (aInNotification.getLink() != null) {
                                aInNotification.getLink().setNodeEdgePoint(tapiTopologyNodeEdgePointRefs);
                            }
                        }
                    } else {
                        // The per-end notifications added below use the raw TP ids, not the port
                        // ids swapped in above. They stay in the list even if the retry finds
                        // nothing.
                        lNepList = null;

                        if (StringUtils.hasText(aTpid)) {
                            populateNEPDetailsForMCLinkAndSNCCep(aTpid, notification, lNotificationMsgList,
                                    "aPortId");
                        }

                        if (StringUtils.hasText(zTpid)) {
                            populateNEPDetailsForMCLinkAndSNCCep(zTpid, notification, lNotificationMsgList,
                                    "zPortId");
                        }

                        if (StringUtils.hasText(a1Tpid)) {
							populateNEPDetailsForMCLinkAndSNCCep(a1Tpid, notification, lNotificationMsgList,
									"a2PortId");
						}

                        if (StringUtils.hasText(z1Tpid)) {
							populateNEPDetailsForMCLinkAndSNCCep(z1Tpid, notification, lNotificationMsgList,
									"z2PortId");
						}

                        lNepList = populateNodeEdgePointRefForMCLink(layerrate, lTpidSet,
                                ElementTypeEnum.NODE_EDGE_POINT);
                        if (lNepList != null && !lNepList.isEmpty()) {

                            String topologyUuid = dbTaskManager.fetchRootTopologyUUID();
                            cometMsg.put("topology-uuid", topologyUuid);

                            List<TapiTopologyNodeEdgePointRef> tapiTopologyNodeEdgePointRefs = new ArrayList<>();
                            for (TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointUuidFdnMapper : lNepList) {
                                TapiTopologyNodeEdgePointRef nodeEdgePointRef = new TapiTopologyNodeEdgePointRef();
                                tapiTopologyNodeEdgePointRefs.add(nodeEdgePointRef);
                                nodeEdgePointRef.setNodeEdgePointUuid(tapiNodeEdgePointUuidFdnMapper.getUuid());
                                nodeEdgePointRef.setNodeUuid(tapiNodeEdgePointUuidFdnMapper.getParentuuid());
                                nodeEdgePointRef.setTopologyUuid(topologyUuid);
                            }

                            if (tapiTopologyNodeEdgePointRefs != null &&
                                    !tapiTopologyNodeEdgePointRefs.isEmpty()) {
                                if (aInNotification.getLink() != null) {
                                    aInNotification.getLink().setNodeEdgePoint(tapiTopologyNodeEdgePointRefs);
                                }
                            }
                        }

                    }

                }
            }

        } catch (Exception ex) {
            // Swallowed so that a NEP failure does not stop the notification from being sent.
            logger.error("Exception while processing Node edge point Ref:{}", ex);
        }

    }

    /**
     * Looks up NEP records for the TP ids and applies an all-or-nothing rule on the first lookup.
     * If records come back but their count differs from the number of distinct TP ids, it returns
     * null, so a partial match is rejected. If nothing matches and the layer rate is
     * comma-separated, only the first two rates are retried in turn, and those results are
     * returned without a count check. For example, "A,B,C" tries "A,B,C", then "A", then "B".
     */
    protected List<TapiNodeEdgePointUuidFdnMapper> populateNodeEdgePointRefForMCLink(String layerrate,
            Set<String> lTpidSet, ElementTypeEnum nodeEdgePoint) {

        List<TapiNodeEdgePointUuidFdnMapper> lNepList = (List) tapiUuidFdnMapperDaoImpl.fetchNepRecordForLink(layerrate,
                lTpidSet, ElementTypeEnum.NODE_EDGE_POINT);

        if (lNepList != null && !lNepList.isEmpty()) {
            // The set has already removed duplicate TP ids, so two equal ends count once here.
            if (lNepList.size() != lTpidSet.size()) {
                return null;
            } else {
                return lNepList;
            }
        } else {
            if (StringUtils.hasText(layerrate) && layerrate.contains(",")) {
                String[] lLayerRateList = layerrate.split(",");

                if (lLayerRateList != null && lLayerRateList.length > 0) {
                    lNepList = (List) tapiUuidFdnMapperDaoImpl.fetchNepRecordForLink(lLayerRateList[0], lTpidSet,
                            ElementTypeEnum.NODE_EDGE_POINT);
                    if (lNepList != null && !lNepList.isEmpty()) {
                        return lNepList;
                    } else {
                        lNepList = (List) tapiUuidFdnMapperDaoImpl.fetchNepRecordForLink(lLayerRateList[1], lTpidSet,
                                ElementTypeEnum.NODE_EDGE_POINT);

                    }
                    return lNepList;
                }
            }
        }

        return null;
    }

    /**
     * Looks up port details for one TP id. With no details nothing is added, and with details but
     * no generated NEP only a log line is written.
     */
    protected void populateNEPDetailsForMCLinkAndSNCCep(String aTpid, NotificationMessage notification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String aportid) {
        logger.info("Populate NEP Details for MC link and SNC CEP based on aTpid:{} and aPortId:{}", aTpid, aportid);

        HashMap<String, String> lMapNep1 = dbTaskManager.getPortDetails(aTpid);

        if (lMapNep1 != null && !lMapNep1.isEmpty()) {
            List<TapiNotificationNotificationcontextEventNotification> lNotificationListForA1port = generateNEPForLink(
                    notification, lMapNep1.get("PORT_NAME"),
                    lMapNep1.get("NODE_NAME"), aTpid, "aPortId");
            if (!lNotificationListForA1port.isEmpty()) {
                lNotificationMsgList.addAll(lNotificationListForA1port);
            } else {
                if (logger.isInfoEnabled()) {
                    logger.info("No Node Edge Point details retrieved from WSNOC for ({})", aTpid);
                }
            }
        }

    }

    /**
     * Only object-creation events get NEP notifications for the A1 and Z1 ports. Each end is
     * handled on its own, so one end can be added without the other.
     */
    private void populateNEPforMcLink(NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name().equals(
                aInNotification.getNotification().getEventNotificationType().name())){
            
            String a1PortName = getA1PortName(aInNotification.getCometMsg());
            String z1PortName = getZ1PortName(aInNotification.getCometMsg());
            List<TapiNotificationNotificationcontextEventNotification> lNotificationListForA1portForOms = generateNEPForOMSLink(
                    aInNotification, a1PortName,getAttrValue("a1NeName", aInNotification.getCometMsg()), getAttrValue("aPortId", aInNotification.getCometMsg()),
                    "aPortId");
            if(!lNotificationListForA1portForOms.isEmpty()){
                lNotificationMsgList.addAll(lNotificationListForA1portForOms);
            }else {
                logger.debug("No Node Edge Point details retrieved from NFMT for ({})", a1PortName);
            }
            
                List<TapiNotificationNotificationcontextEventNotification> lNotificationListForZ1portForOms = generateNEPForOMSLink(
                        aInNotification, z1PortName,getAttrValue("z1NeName", aInNotification.getCometMsg()), getAttrValue("zPortId", aInNotification.getCometMsg()),
                        "zPortId");
                if(!lNotificationListForZ1portForOms.isEmpty()){
                    lNotificationMsgList.addAll(lNotificationListForZ1portForOms);
                }else {
                    logger.debug("No Node Edge Point details retrieved from NFMT for ({})", z1PortName);
                }
        }
        
    }

    /**
     * FecType is both the message key and the value name. A missing or empty value becomes
     * "USE_NE_VALUE". If serialization fails, only a warning is logged and no changed attribute is
     * added.
     */
    private void setEndPointChangeForFec(HashMap cometMsg, TapiNotificationNotificationcontextEventNotification lNotification, String FecType){

        TapiConnectivityConnectivityServiceEndPoint lTapiConnectivityConnectivityServiceEndPoint = new TapiConnectivityConnectivityServiceEndPoint();

        String fecTypeValue = (String) cometMsg.get(FecType);

        TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();

        tapiCommonNameAndValue.setValueName(FecType);
        if(StringUtils.hasText(fecTypeValue)){    
            tapiCommonNameAndValue.setValue(fecTypeValue);
        }else {
            tapiCommonNameAndValue.setValue("USE_NE_VALUE");
        }
        List<TapiCommonNameAndValue> list = new ArrayList<>();
        list.add(tapiCommonNameAndValue);

        lTapiConnectivityConnectivityServiceEndPoint.setName(list);
        try {
            populateChangedAttributeInfo(lNotification, "end-point"
                    , objectMapper.writeValueAsString(lTapiConnectivityConnectivityServiceEndPoint), ChangedOperationType.REPLACE);
        } 
        catch (JsonProcessingException e) {
            logger.warn("Execption while parsing Connectivity Service A_END_FEC_TYPE attribute. connectionid:{}, Exception {}",lNotification.getTargetObjectIdentifier(), e);
        }
    }

	/**
	 * Order matters. updateDb may drop or replace the notification, so the uuid, timestamp and
	 * type are set only on the instance it returns. The reroute step can sleep before the
	 * remaining attributes are filled.
	 */
	@Override
	protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessage(
			NotificationMessage aInNotification, ElementTypeEnum aInElementType) {

		if (logger.isTraceEnabled()) {
			logger.trace("Inside generateTapiConformanceMessage. Processing message for event :{}. Element:{}",
					aInNotification.getCometMsg(), aInElementType);
		}

		TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(
				aInNotification.getNotification());

		lNotification.setTargetObjectName(createTargetObjectName(aInNotification.getNotification(), aInElementType,
				getTargetName(aInNotification.getCometMsg())));
		
		lNotification = updateDb(lNotification, aInElementType, aInNotification.getCometMsg());
        if (lNotification == null) {
            return null;
        }

		lNotification.setUuid(Uuid.generateUuid());
		lNotification.setEventTimeStamp(generateEventTimeStamp());
		lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
        populateConnectionIdForLinkConnectivityAndConnection(lNotification, aInNotification);
        populateRerouteConnection(lNotification, aInNotification, false);
		populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
		populateLPQForConnectionAndCS(aInNotification, aInElementType, lNotification);
		populateAdditionalInfoForConnectivityService(lNotification, aInElementType, aInNotification.getCometMsg(),
				aInNotification);
		populateChangedAttributeForConnectivityService(lNotification, aInNotification);
		populateInfoForAvc(lNotification, aInElementType);

		if (StringUtils.hasText(getAttrValue("backupRoute", aInNotification.getCometMsg()))) {
			populateBackUpRouteParameters(lNotification, aInNotification.getCometMsg());
		}

        // A value-change event whose only change is available capacity produces no notification.
        if (!StringUtils.isEmpty(getAttrValue("availableCapacity", aInNotification.getCometMsg()))
                && aInNotification.getNotification().getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE
                && isOnlyCapacityEvent(lNotification)) {
			return null;
		}

		// DRI information for connectivity service notifications
		if (ElementTypeEnum.CONNECTIVITY_SERVICE.equals(aInElementType)) {
			// Deletions carry no DRI information.
			if (!lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION)) {
				tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.CONNECTIVITY_SERVICE);
			}

			// On creation the connectivity-service body takes the target identifier as its uuid.
			// CCA attributes are stripped when the message says a stored payload exists.
			if(lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)){
				lNotification.getConnectivityService().setUuid(lNotification.getTargetObjectIdentifier());
				
				boolean dbPayloadPresent = (Boolean) aInNotification.getCometMsg().getOrDefault("CS_PAYLOAD_PRESENT", false);
				if(dbPayloadPresent) {
					tapiNotificationCommonUtil.removeCCAAttributeFromCSCreationNotif(lNotification);
				}
			}

		}
		return lNotification;
	}

    private void populateConnectionIdForLinkConnectivityAndConnection(TapiNotificationNotificationcontextEventNotification lNotification 
            , NotificationMessage aInNotification) {
        // CONNECTION_ID is added only for attribute value changes and is copied from the incoming
        // notification's target identifier.
        if ((TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.name())
                .equals(lNotification.getEventNotificationType().name())) {
            populateAdditionalInfo(lNotification, "CONNECTION_ID", aInNotification.getNotification().getTargetObjectIdentifier());
        }
    }
    
    /**
     * Runs when routingSt has text or the flag is set. It blocks the calling thread before reading
     * the connections, and the wait is in milliseconds.
     */
    private void populateRerouteConnection(TapiNotificationNotificationcontextEventNotification lNotification ,
            NotificationMessage aInNotification, Boolean flag) {
        String routeState = getAttrValue("routingSt", aInNotification.getCometMsg());
        if(StringUtils.hasText(routeState) || flag){
            try {
                // The property default applies first. If it is not a number, the outer catch skips
                // the wait entirely, but the connections are still read.
                int sleepTime = Integer.parseInt(rerouteConnectionVal);
                try {
                    // The value is read from the shared map on every call, so a change takes
                    // effect on the next notification. A missing or non-numeric entry leaves the
                    // property default in place.
                    sleepTime = Integer.parseInt(cacheMap.get(rerouteConnection));
                }catch (Exception e) {
                    logger.info("Error retrieving {} dynamic value from sys preference, using default value {}",
                            rerouteConnection, e.getMessage());
                }
                Thread.currentThread();
                Thread.sleep(sleepTime);
            } catch (Exception e1) {
                logger.error("InterruptedException:{}", e1);
            }
            // The notification's target identifier must be numeric. Otherwise the parse throws out
            // of this method and out of the generator.
            List<TapiConnectivityConnectionRef> connections = connectionDaoImpl.
                    getConnectionsRefForConnectivityService(Integer.parseInt(aInNotification.getNotification().getTargetObjectIdentifier()), TapiObjectDepthEnumType.DEPTH_DEFAULT);
            if(connections != null && !connections.isEmpty()){
                ObjectMapper objMapper = objectMapper;
                try {
                    // The whole connection list replaces the "connection" attribute as one JSON
                    // array.
                    populateChangedAttributeInfo(lNotification, "connection"
                          ,objMapper.writeValueAsString(connections), ChangedOperationType.REPLACE);
                } catch (JsonProcessingException e) {
                    logger.warn("Error occurred on getting the rerouted connections : {}", e.getMessage());
                }
            }
        }
    }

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
                                = 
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
                    namedParameterJdbcTemplate.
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

    /**
     * Method to generate SIP object creation event notifications for both
     * end points of a Connectivity service object operation.
     *
     * @param aInNotification
     * @param lNotification
     * @param lNotificationMsgList
     */

    private void generateSipForCS(NotificationMessage aInNotification,
            TapiNotificationNotificationcontextEventNotification lNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {

        try {
            String aPortId = getAttrValue("aPortId", aInNotification.getCometMsg());
            String zPortId = getAttrValue("zPortId", aInNotification.getCometMsg());
            String aPortName = getAttrValue("a1PortName", aInNotification.getCometMsg());
            String zPortName = getAttrValue("z1PortName", aInNotification.getCometMsg());
            String a1NeName = getAttrValue("a1NeName", aInNotification.getCometMsg());
            String z1NeName = getAttrValue("z1NeName", aInNotification.getCometMsg());

            // Runs for the A end first and then the Z end. An exception on the A end skips the Z
            // end, because both calls share one try.
            generateSIPForConnectivityService(aInNotification, lNotification, lNotificationMsgList, aPortId, aPortName,
                    a1NeName);
            generateSIPForConnectivityService(aInNotification, lNotification, lNotificationMsgList, zPortId, zPortName,
                    z1NeName);

        } catch (Exception e) {
            logger.error("Exception occurred in generateSipForCS: {}", e.toString());
        }
    }

    private void generateSIPForConnectivityService(NotificationMessage aInNotification,
            TapiNotificationNotificationcontextEventNotification lNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String portId,
            String portName, String neName) {
        List<Map<String, String>> sipList = null;

        logger.info("Generating SIP for connectivity-service :{}. TPID: {}, TPName: {},  NEName: {}", lNotification.getTargetObjectIdentifier(), portId, portName, neName);
        // The SIP lookup runs only when both the port id and the NE name have text. Otherwise
        // sipList stays null and only a debug line is written.
        if (StringUtils.hasText(portId) && StringUtils.hasText(neName)) {
            sipList = dbTaskManager.getServiceInterfacePointDetailList(getQueryParamForSIP(portId));
        }

        if( sipList != null && !sipList.isEmpty() ){
            generateSipNotificationForCS(aInNotification, sipList, portId, portName, neName, lNotificationMsgList);
        }else if (logger.isDebugEnabled()){
            logger.debug("No SIPs retrieved from the database for the port:{}", portId);
        }
    }

    /**
     * Builds a SIP creation notification for every SIP of the port that has
     * no UUID mapped to its FDN yet, and adds it to the notification list.
     * 
     * @param aInNotificationMsg
     * @param sipList
     * @param portId
     * @param portName
     * @param neName
     * @param lNotificationMsgList
     */
    private void generateSipNotificationForCS(NotificationMessage aInNotificationMsg,
            List<Map<String, String>> sipList, String portId, String portName, String neName,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "Inside generateSipNotificationForCS...NotificationType:{}, portId:{}, portName: {}, neName:{}",
                    TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION, portId, portName, neName);
        }

        String lTargetUuid = null;

        Iterator<Map<String, String>> lSipList = sipList.iterator();

        while (lSipList.hasNext()) {
            Map<String, String> lSipMap = lSipList.next();
            String sipFdn = lSipMap.get("SERVICE_INTERFACE_POINT_FDN");
            String sipLayerProtocolQualifier = lSipMap.get("LAYERPROTOCOLQUALIFIER");
            // SIPs whose FDN already has a UUID are skipped. Only unmapped SIPs get a creation
            // notification. lTargetUuid is reassigned on every pass, so no value carries over
            // between SIPs.
            lTargetUuid = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(sipFdn,
                    ElementTypeEnum.SERVICE_INTERFACE_POINT);
            if (StringUtils.hasText(lTargetUuid)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(
                            "Service Interface Point already available for the supported layer rate. Hence no "
                                    + "create notification generated for FDN({}) against notification",
                            sipFdn);
                }
                // No Operation
            } else {
                // Obtains the UUID for the new SIP from its FDN, port and layer protocol
                // qualifier. The same value becomes both the notification target and the SIP uuid.
                lTargetUuid = tapiUuidFdnMapperDaoImpl.getPersistedUuidForSip(sipFdn, portId,
                        ElementTypeEnum.SERVICE_INTERFACE_POINT, sipLayerProtocolQualifier, portId);

                String sipName = lSipMap.get("TPNAME");
                String sipSupportedLayerProtocol;
                sipSupportedLayerProtocol = lSipMap.get("INPUTRATE");
                String adminState;
                adminState = lSipMap.get("ADMIN_STATE");
                String effectiverate = lSipMap.get("EFFECTIVERATE");
                String tpid = lSipMap.get("TPID");
                if (logger.isDebugEnabled()) {
                    logger.debug(
                            "SIP_FDN:({}),SIP_NAME:({}),SIP_SUPPORTED_LAYER_PROTOCOL:({}), ADMIN_STATE:({}), EFFECTIVERATE:({})",
                            sipFdn,
                            sipName, sipSupportedLayerProtocol, adminState, effectiverate);
                }
                TapiNotificationNotificationcontextEventNotification lNotification = null;

                // Each SIP gets its own copy of the incoming notification. Per-SIP changes to
                // uuid, names, additional info and target therefore never leak into the input or
                // into the other SIP notifications. A failure here is outside the inner try, so it
                // ends the loop for all remaining SIPs.
                lNotification = createDeepCopy(aInNotificationMsg.getNotification());
                try {
                    TapiCommonServiceInterfacePoint sip = new TapiCommonServiceInterfacePoint();
                    lNotification.setUuid(Uuid.generateUuid());
                    lNotification.setTargetObjectName(setTargetObjName(neName, portName));
                    lNotification.setEventTimeStamp(generateEventTimeStamp());

                    // The order of these checks matters. An FDN containing "ODU" maps to
                    // DIGITAL_OTN even if it also contains the DSR rate token. Anything matching
                    // none of the checks falls back to PHOTONIC_MEDIA.
                    if (sipFdn.contains("ODU")) {
                        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                    } else if (sipFdn.contains(CometUtil.DSR_LAYER_RATE)) {
                        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
                    } else if (sipFdn.contains(CometUtil.DIGITAL_OTN)) {
                        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                    } else {
                        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
                    }
                    sip.setLayerProtocolName(lNotification.getLayerProtocolName());
                    lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.SERVICE_INTERFACE_POINT.toString()));
                    lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
                    // Clears additional info inherited from the copied notification. After this,
                    // the ObjectIdentifier and SIGNAL_TYPE entries added below are the only ones
                    // present.
                    lNotification.setAdditionalInfo(null);
                    EnumValuesMapper enumValueMapper = new TapiCommonAdminStateMapper();
                    // A SIP row with no ADMIN_STATE is mapped as if it were "OOS-AUMA". The
                    // operational state below is also derived from the same admin-state string,
                    // not from a separate column.
                    sip.setAdministrativeState(adminState == null ? TapiCommonAdministrativeState.fromValue(
                            enumValueMapper
                                    .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, "OOS-AUMA").name())
                            : TapiCommonAdministrativeState.fromValue(enumValueMapper
                                    .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, adminState).name()));
                    enumValueMapper = new TapiOperationalStateMapper();
                    sip.setOperationalState(adminState == null
                            ? TapiCommonOperationalState.fromValue(enumValueMapper
                                    .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, "OOS-AUMA").name())
                            : TapiCommonOperationalState.fromValue(enumValueMapper
                                    .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, adminState).name()));

                    if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION) {
                        sip.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
                    }
                    populateAdditionalInfo(lNotification, "ObjectIdentifier", tpid);
                    if (StringUtils.hasText(sipSupportedLayerProtocol)) {
                        List<String> layerProtocolQualifier = new ArrayList<String>();
                        // The comma-separated INPUTRATE becomes the qualifier list; for example
                        // "A,B" gives ["A","B"]. Arrays.asList returns a fixed-size list, so it
                        // cannot be appended to later.
                        layerProtocolQualifier = Arrays.asList(sipSupportedLayerProtocol.split(","));
                        lNotification.setLayerProtocolQualifier(layerProtocolQualifier);
                        List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersList = tapiNotifServiceInterfacePointUtil
                                .getSupportedLayerProtocolQualifier(sipSupportedLayerProtocol);
                        if (!supportedLayerProtocolQualifiersList.isEmpty()) {
                            sip.setSupportedCepLayerProtocolQualifierInstances(
                                    supportedLayerProtocolQualifiersList);
                        }
                    }
                    populateAdditionalInfo(lNotification, "SIGNAL_TYPE", effectiverate);
                    lNotification.setServiceInterfacePoint(sip);
                    lNotification.setTargetObjectIdentifier(lTargetUuid);
                    sip.setUuid(lTargetUuid);
                    if (lNotification.getEventNotificationType()
                            .equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)
                            || lNotification.getEventNotificationType()
                                    .equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
                        tapiNotificationCommonUtil.prepareDriInformation(lNotification, null,
                                ElementTypeEnum.SERVICE_INTERFACE_POINT);
                    }
                    lNotification.setServiceInterfacePoint(sip);
                    // A sequence number is taken only for notifications that reach this point.
                    // SIPs that fail or are skipped consume none.
                    lNotification.setSequenceNumber(getNextSequenceNumber());
                    if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
                            || lNotification
                                    .getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION) {
                        // A creation notification must not carry an attribute-value-change
                        // inherited from the copied input.
                        lNotification.setAttributeValueChange(null);
                    }
                    logger.debug("SIP notification ready:{}", lNotification);
                    lNotificationMsgList.add(lNotification);

                } catch (Exception e) {
                    if (logger.isWarnEnabled()) {
                        logger.warn(
                                "Exception while creating FDN-UUID database map for notification uuid ({}), "
                                        + "target object name ({}). Error message: {}",
                                lNotification.getUuid(), lNotification.getTargetObjectName(), e);
                    }
                }
            }
        }
    }

    /**
     * Builds the query parameters for looking up the SIPs of a port.
     * 
     * @param portId id of the port
     * @return query parameter map
     */
    private Map<String, Object> getQueryParamForSIP(String portId) {

        Map<String, Object> mapParams = new HashMap<String, Object>();
        // The SIP query is keyed only by the port's TP id, under the parameter name "tpid".
        mapParams.put("tpid", portId);
        return mapParams;
    }

    /**
     * Builds a single SIP_NAME entry of the form "neName:portName"; for example "ne-1" and "1-1-3"
     * give "ne-1:1-1-3". A null part is written as the text "null".
     */
    private List<TapiCommonNameAndValue> setTargetObjName(String lTargetName, String lPortName) {
        // Set TargetObjectName
        List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<TapiCommonNameAndValue>();
        TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
        lTargetNameList.add(lTargetNameAndValue);
        lTargetNameAndValue.setValueName("SIP_NAME");
        lTargetNameAndValue.setValue(lTargetName + ":" + lPortName);
        populateInventoryId(lTargetName, lPortName, lTargetNameList);
        return lTargetNameList;
    }

    /**
     * With the flag set, the direction is reported only as a REPLACE changed attribute. Otherwise
     * it is written onto the connectivity service, if one is present. A null direction does
     * nothing.
     */
    private void populateConnectivityDirectionForConnectivityService(
            TapiNotificationNotificationcontextEventNotification lNotification,
            TapiCommonForwardingDirection connectivityDirection,
            boolean isDirectionFlag) {
        if (connectivityDirection != null) {
            if (isDirectionFlag) {
                populateChangedAttributeInfo(lNotification, "direction", connectivityDirection.name(), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setDirection(connectivityDirection);
                }
            }
        }
    }

    /**
     * With islifeCycleFlag set, the state is reported only as a changed attribute. Otherwise it is
     * set on the connectivity service, and is also reported as changed when avcFlag is set. A null
     * state does nothing.
     */
    private void populateLifeCycleStateForConnectivityService(
            TapiNotificationNotificationcontextEventNotification lNotification,
            TapiCommonLifecycleState lifecycleState,
            boolean avcFlag,
            boolean islifeCycleFlag) {
        if (lifecycleState != null) {
            if (islifeCycleFlag) {
                populateChangedAttributeInfo(lNotification, "lifecycle-state", lifecycleState.name(), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setLifecycleState(lifecycleState);
                }
                if (avcFlag) {
                    populateChangedAttributeInfo(lNotification, "lifecycle-state", lifecycleState.name(), ChangedOperationType.REPLACE);
                }
            }
        }
    }

    /**
     * Follows the same rules as the lifecycle state: the flag selects changed-attribute only, and
     * otherwise the value is set on the service and, with avcFlag, also reported.
     */
    private void populateOperationalStateForConnectivityService(
            TapiNotificationNotificationcontextEventNotification lNotification,
            TapiCommonOperationalState operationalState,
            boolean avcFlag,
            boolean isOperatonalStateFlag) {
        if (operationalState != null) {
            if (isOperatonalStateFlag) {
                populateChangedAttributeInfo(lNotification, "operational-state", operationalState.name(), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setOperationalState(operationalState);
                }
                if (avcFlag) {
                    populateChangedAttributeInfo(lNotification, "operational-state", operationalState.name(), ChangedOperationType.REPLACE);
                }
            }
        }
    }

    /**
     * Follows the same rules as the lifecycle state for the administrative state.
     */
    private void populateAdminStateForConnectivityService(
            TapiNotificationNotificationcontextEventNotification lNotification,
            TapiCommonAdministrativeState administrativeState,
            boolean avcFlag,
            boolean isAdminStateFlag) {
        if (administrativeState != null) {
            if (isAdminStateFlag) {
                populateChangedAttributeInfo(lNotification, "administrative-state", administrativeState.name(), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setAdministrativeState(administrativeState);
                }
                if (avcFlag) {
                    populateChangedAttributeInfo(lNotification, "administrative-state", administrativeState.name(), ChangedOperationType.REPLACE);
                }
            }
        }
    }

    /**
     * With isNameFlag set, each name entry not in the excluded set becomes one REPLACE change
     * serialized as a JSON string, and the list replaces any existing attribute-value-change.
     * Otherwise the whole name list replaces the additional info.
     */
    private void populateConnectivityServiceName(TapiNotificationNotificationcontextEventNotification lNotification,
                                                 List<TapiCommonNameAndValue> name,
                                                 boolean isNameFlag) {
        if(isNameFlag) {
            TapiNotificationAttributeValueChange attributeValueChange = new TapiNotificationAttributeValueChange();
            List<String> changedAttributesList = new ArrayList<String>();

            for(TapiCommonNameAndValue lTapiCommonNameAndValue : name) {
                // excluding service-name, latency-status, latency-timestamp, actual-latency-protection and actual-latency-work
                if (!"SERVICE_NAME".equals(lTapiCommonNameAndValue.getValueName())
                    && !"LATENCY_STATUS".equals(lTapiCommonNameAndValue.getValueName())
                    && !"LATENCY_TIMESTAMP".equals(lTapiCommonNameAndValue.getValueName())
                    && !"ACTUAL_LATENCY_PROTECTION".equals(lTapiCommonNameAndValue.getValueName())
                    && !"ACTUAL_LATENCY_WORK".equals(lTapiCommonNameAndValue.getValueName())) {

                    TapiNotificationChangedAttributesModel lTapiNotificationNameAndValueChange =  new TapiNotificationChangedAttributesModel();
                    lTapiNotificationNameAndValueChange.setOperation(ChangedOperationType.REPLACE);
                    lTapiNotificationNameAndValueChange.setPath(lTapiCommonNameAndValue.getValueName());
                    lTapiNotificationNameAndValueChange.addValueItem(lTapiCommonNameAndValue.getValue());
                    String changeAttribute = null;
                    try {
                        changeAttribute = objectMapper.writeValueAsString(lTapiNotificationNameAndValueChange);
                    } catch (JsonProcessingException e) {
                        logger.debug("Exception converting model attribute to change attribute :{} exception :{}", changeAttribute,
                                e.toString());
                    }
                    // If serialization fails, changeAttribute is still null here, and a null entry
                    // is added to the list.
                    changedAttributesList.add(changeAttribute);
                }
            }
            attributeValueChange.setChangedAttributes(changedAttributesList);
            lNotification.setAttributeValueChange(attributeValueChange);
        } else {
            lNotification.setAdditionalInfo(name);
        }
    }

    private void populateRequestedCapacityForDsrOduFlex( TapiNotificationNotificationcontextEventNotification lNotification, HashMap aInMessage, String connectionid) {
        try {
            String layerRate = getAttrValue("layerRate", aInMessage);
            String tsCount = getAttrValue("tsCount", aInMessage);
            // Both values need text, and the layer rate must be DSR or ODUFLEX in any letter case.
            // Locale.ENGLISH keeps the upper-casing the same whatever the default locale is. Other
            // rates leave the notification untouched.
            if (StringUtils.hasText(tsCount) && StringUtils.hasText(layerRate)
                    && ("DSR".equals(layerRate.toUpperCase(Locale.ENGLISH))|| "ODUFLEX".equals(layerRate.toUpperCase(Locale.ENGLISH)))) {
                TapiCommonCapacity tapiCommonCapacity = new TapiCommonCapacity();
                TapiCommonCapacityValue capcityValue = new TapiCommonCapacityValue();
                Map<String,String> params = new HashMap<>();
                params.put("connectionid",connectionid);
                String query = "select * from connectionparameters where connectionparametername = 'is5gtributarysize' and connectionid = :connectionid";
                // If no connectionparameters row matches, Spring's queryForObject throws rather
                // than returning null. The outer catch then logs the error, and no
                // requested-capacity or odu-csep-common-pac entries are added.
                String isTributarySize = namedParameterJdbcTemplate.queryForObject(query, params, String.class);
                int slotSize = 1250000;
                // Only the exact string "true" selects the 5G tributary slot size. Any other
                // value, or no text, keeps 1250000.
                if(StringUtils.hasText(isTributarySize)&&isTributarySize.equals("true")){
                    slotSize = 5000000;
                }
                // The product is computed in int before it reaches BigDecimal, so the value is
                // right only while tsCount stays at or below 1717 with the default slot size, or
                // 429 with the 5G slot size. For example, tsCount 8 gives 8 × 1250000 = 10000000
                // kbps, or 8 × 5000000 = 40000000 kbps when the 5G flag is set.
                capcityValue.setValue((new BigDecimal(Integer.parseInt(tsCount)*slotSize)));
                capcityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                tapiCommonCapacity.setTotalSize(capcityValue);
                String ltapiCommonCapacity = null;
                ltapiCommonCapacity = objectMapper.writeValueAsString(tapiCommonCapacity);
                populateAdditionalInfo(lNotification, "requested-capacity", ltapiCommonCapacity);
                populateChangedAttributeInfo(lNotification, "requested-capacity", ltapiCommonCapacity, ChangedOperationType.REPLACE);

                if ("ODUFLEX".equals(layerRate.toUpperCase(Locale.ENGLISH))) {
                    TapiDigitalOtnOduCsepCommonPac oduOduCsepCommonPac = new TapiDigitalOtnOduCsepCommonPac();
                    // For ODUFLEX the odu-rate is the same tsCount × slotSize number used for the
                    // total size. It is therefore bound by the same int range.
                    oduOduCsepCommonPac.setOduRate(Integer.parseInt(tsCount)*slotSize);
                    String loduConnectivityServiceEndPointSpec = objectMapper.writeValueAsString(oduOduCsepCommonPac);
                    populateAdditionalInfo(lNotification, "odu-csep-common-pac", loduConnectivityServiceEndPointSpec);
                    populateChangedAttributeInfo(lNotification, "odu-csep-common-pac", loduConnectivityServiceEndPointSpec, ChangedOperationType.REPLACE);
                }
            }
        } catch (Exception e) {
            logger.error("Exception occurred while populating requested capacity for DSR ODUFlex connectionID :{}. Exception:{}",connectionid, e);
        }
    }

    /**
     * Returns the TP id to NE id map of the given connection.
     * 
     */
    private Map<String, String> getTpIdNeIdMapFromLcc(String connectionid) {
        return dbTaskManager.getTpIdNeIdMapFromLcc(connectionid);
    }

    /**
     * Returns the numeric value as a Long, or null when absent.
     */
    private Long toLong(Object value) {
        return value == null ? null : Long.valueOf(((Number) value).longValue());
    }

    /**
     * Method to handle Connection Reroute scenario
     * 
     */
    private void changeNotificationTypeForRerouteConnection(TapiNotificationNotificationcontextEventNotification lNotification,
            NotificationMessage aInNotification) {
        /* change notification type to attribute value change for reroute connectivity */
        if (CometUtil.NOTIF_CREATE.equals(getAttrValue("type", aInNotification.getCometMsg()))
                && "OT_REARRANGE".equals(getAttrValue("orderType", aInNotification.getCometMsg()))) {
            // Both conditions are required. Creates with any other order type keep their original
            // notification type.
            lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
        }
    }

}
