package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDetailsExtractor;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionReason;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyCostCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLatencyCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRiskCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifCommonConnectionEndPointUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

/**
 * Adds OMS link and connection details to TAPI event notifications. These come from the incoming
 * message and stored connection data. Several steps write derived keys back into the shared
 * message for later steps.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());

    @Autowired
    private TapiNotifCommonConnectionEndPointUtil tapiNotifCommonConnectionEndPointUtil;

    @Autowired
    private ConnectionDetailsExtractor connectionDetailsExtractor;

    /**
     * This single mapper, with default settings, produces every JSON value placed into
     * changed-attribute info.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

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

}
