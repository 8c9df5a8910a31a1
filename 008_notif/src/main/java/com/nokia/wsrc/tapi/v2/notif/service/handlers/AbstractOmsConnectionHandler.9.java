package com.nokia.wsrc.tapi.v2.notif.service.handlers;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDetailsExtractor;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLinkRef;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifCommonConnectionEndPointUtil;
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
 * Builds TAPI route, client-link and attribute-value-change content from message maps. It relies
 * on the helpers inherited from AbstractEventNotifCommonChannelHandler.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());

    @Autowired
    private TapiNotifCommonConnectionEndPointUtil tapiNotifCommonConnectionEndPointUtil;

    @Autowired
    private ConnectionDetailsExtractor connectionDetailsExtractor;

    @Autowired
    private TapiConnectionUtil tapiConnectionUtil;

    @Autowired
    protected TapiNotificationCommonUtil tapiNotificationCommonUtil;

    @Autowired
    private TapiCepNepRowMapper tapiCepNepRowMapper;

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
                    if (!(fdn.toUpperCase(Locale.ENGLISH).contains("MC") && (ElementTypeEnum.CONNECTION.equals(aInElementType)) && !StringUtils.hasText(
                            changedAttribute))) {
                        lNotificationMsgList.add(lNotification);
                    }

                    // If the notification was already added at 346, the list now holds the same
                    // object twice. The type change and the lower-connection data then show in
                    // both entries.
                    if (lowerConnectionAvc && ElementTypeEnum.CONNECTION.equals(aInElementType)) {
                        lNotification.setEventNotificationType(
                                TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
                        prepareLowerConnectionList(lNotification, aInNotification.getCometMsg());
                        lNotificationMsgList.add(lNotification);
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

}
