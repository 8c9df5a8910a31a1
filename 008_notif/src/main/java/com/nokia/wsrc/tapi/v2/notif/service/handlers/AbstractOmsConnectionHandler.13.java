package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.utils.DefaultProp;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDaoImpl;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;

/**
 * Base for handlers that turn OMS connection and connectivity-service events into TAPI event
 * notifications. Returning null from the generator suppresses the notification.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    @Value("${notification.wait.reroute.connection}")
    private String rerouteConnection;
    @Value("${notification.wait.reroute.connection.default.val}")
    private String rerouteConnectionVal;
    /**
     * This holds the same map object as DefaultProp, so entries are read at use time.
     */
    private Map<String, String> cacheMap = DefaultProp.map;
    @Autowired
    private ConnectionDaoImpl connectionDaoImpl;
    private ObjectMapper objectMapper = new ObjectMapper();

	@Autowired
	protected TapiNotificationCommonUtil tapiNotificationCommonUtil;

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

}
