/*
 * Turns parsed network event messages into TAPI event notifications and fills in their details.
 * populateNotification builds a fresh notification that keeps only the template's event type,
 * gives it a new UUID, the target and a UTC time stamp, and for creation or attribute-change
 * events calls prepareDriInformation to build the RESTCONF path of the target. Message attributes
 * are read from a nested "attributes" map first and from the top level second.
 * populateAdditionalORChangedInfo writes known keys onto lifecycle, administrative, operational,
 * cost, latency and capacity fields and hands every other key back as a name-value pair. Changed
 * attributes are held as JSON strings in the attribute-value-change list, where the methods below
 * deduplicate, filter and merge them by path. Rate-to-qualifier lookups and attribute filters come
 * from injected configuration maps.
 */
package com.nokia.wsrc.tapi.v2.notif.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Sets;
import com.nokia.wsrc.tapi.v2.common.cardFilter.NepPredicateWrapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonSupportedLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyCostCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLatencyCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.WaveliteNe;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.WaveliteNeInfo;
import com.nokia.wsrc.tapi.v2.topology.service.I_TapiGetNodeEdgePointDetailsService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.annotation.Resource;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Lazy
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNotificationCommonUtil {

	private static final Logger logger = LoggerFactory.getLogger(TapiNotificationCommonUtil.class);

	@Autowired
	private TapiCommonUtil tapiCommonUtil;
	
	/**
	 * ORDER_TYPE is the message key that drives the lifecycle-state mapping. The four state
	 * strings are the primary-state values that populateAdditionalORChangedInfo treats as out of
	 * service. They are compared against the upper-cased incoming value.
	 */
	private static final String ORDER_TYPE = "orderType";
	private static final String OOS_MA = "OOS-MA";
	private static final String OOS_AUMA = "OOS-AUMA";
	private static final String OOS = "OOS";
	private static final String OOS_AU = "OOS-AU";
	
	@Autowired
	NotificationDbTaskManager dbTaskManager;
	
	/**
	 * Rate name to layer-protocol-qualifier tables, injected by bean name.
	 * populateSupportedQualifierForNep copies them into case-insensitive maps for some lookups and
	 * reads them directly for others.
	 */
	@Resource(name = "signalTypeOduProperties")
	private Map<String, String> signalTypeOduProperties;
	@Resource(name = "signalTypeDsrProperties")
	private Map<String, String> signalTypeDsrProperties;
	@Resource(name = "signalTypePhotonicMediaProperties")
	private Map<String, String> signalTypePhotonicMediaProperties;
	/**
	 * Holds the "CARDFILTER" entry, a string that is searched with contains() for the card name
	 * before DSR rates are filtered by port eligibility.
	 */
	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardType ;
	
	/**
	 * PSD mode to comma-separated rate list. The DSR table replaces the incoming rates outright,
	 * while the ODU table is intersected with them.
	 */
	@Resource(name = "psdModeBasedDSRMapping")
	private Map<String, String> psdModeBasedDSRMapping;
	@Resource(name = "psdModeBasedODUMapping")
	private Map<String, String> psdModeBasedODUMapping;
		
	@Autowired
	private TpEligiblePortPredicates tpEligiblePortPredicates;
	
	@Autowired
	private I_TapiGetNodeEdgePointDetailsService tapiGetNodeEdgePointDetailsService;
	
	/**
	 * Only the key set is used: any connectivity-service field whose Java name is a key is nulled
	 * in creation notifications.
	 */
	@Resource
	@Qualifier("ccaSupportedAttributeForCSV2")
	private Map<String, String> ccaSupportedAttributeForCS ;
	
	/**
	 * Supplies the comma-separated entries "CsNotifSupportAttributeForCCA" and
	 * "CsNameAttributeList", which are read on every call rather than cached.
	 */
	@Resource
	@Qualifier("msgNotifFilter")
	private Map<String, String> msgNotifFilter;
	
	/**
	 * Shared Jackson mapper for reading and writing changed-attribute JSON. ObjectMapper is
	 * thread-safe once configured, so one instance serves every call.
	 */
	private ObjectMapper objectMapper = new ObjectMapper();
	
	@Autowired
	private WaveliteNeInfo waveliteNeInfo;
	
	@Autowired
	private Environment environment;
	
	// Prepare the DRI(direct reference identifier) related information
	public void prepareDriInformation(TapiNotificationNotificationcontextEventNotification notif, Map<String,String> dataMap, ElementTypeEnum element) {
		
		logger.info("Preparing DRI information for UUID:{}, object type: {} : with dataMap : {}", notif.getTargetObjectIdentifier(), element.name(), dataMap);
		String nepUuid = null;
		String nodeUuid = null;
		String dri =  null;
		// The root topology is fetched on every call, including for types whose path does not use
		// it.
		String topologyUuid = dbTaskManager.fetchRootTopologyUUID();
		
		switch(element) {
			
		case NODE_EDGE_POINT:
			// A NEP path also needs the owning node's UUID, which only the caller's data map
			// supplies under "node-uuid".
			if (dataMap != null) {
				nepUuid = notif.getTargetObjectIdentifier();
				nodeUuid = dataMap.get("node-uuid");
				// All three parts must have text; if any is missing, dri stays null and the
				// notification ends up with no DRI.
				if (StringUtils.hasText(nepUuid) && StringUtils.hasText(topologyUuid) && StringUtils.hasText(nodeUuid)) {
					dri = "/restconf/data/tapi-common:context/tapi-topology:topology-context/topology=" + topologyUuid
							+ "/node=" + nodeUuid
							+ "/owned-node-edge-point=" + nepUuid;
				} else {
					logger.debug("dri is not prepared because of missing info : topologyuuid:{},nodeuuid : {},nepuuid:{}", 
							topologyUuid, nodeUuid, nepUuid);
				}
			} else {
				logger.debug("dri is not prepared for notif :{} element :{}",notif, element);
			}
			

			break;

		case NODE:
			
			nodeUuid = notif.getTargetObjectIdentifier();
			// A node path needs only the topology and node UUIDs, both checked for text.
			if (StringUtils.hasText(topologyUuid) && StringUtils.hasText(nodeUuid)) {
				dri = "/restconf/data/tapi-common:context/tapi-topology:topology-context/topology=" + topologyUuid
						+ "/node=" + nodeUuid;
			}else {
				logger.debug("dri is not prepared because of missing info : topologyuuid:{},nodeuuid : {}", 
						topologyUuid, nodeUuid);
			}
			
			break;

		case LINK:
            String linkUuid = notif.getTargetObjectIdentifier();
            // A link path sits directly under the topology, without a node part.
            if (StringUtils.hasText(topologyUuid) && StringUtils.hasText(linkUuid)) {
            dri = "/restconf/data/tapi-common:context/tapi-topology:topology-context/topology=" + topologyUuid
                        + "/link=" + linkUuid;
            }else {
                logger.debug("dri is not prepared because of missing info : topologyuuid:{},linkuuid : {}", 
                        topologyUuid, linkUuid);
            }
            
			break;

		case SERVICE_INTERFACE_POINT:
			String sipUuid = notif.getTargetObjectIdentifier();
			// The SIP path hangs off the context root and needs no topology, so it is built
			// without any text check on the UUID.
			dri = "/restconf/data/tapi-common:context/service-interface-point=" + sipUuid;

			break;

		case CONNECTIVITY_SERVICE:
			String connectivityServiceUuid = notif.getTargetObjectIdentifier();
			if(StringUtils.hasText(connectivityServiceUuid)) {
				// Connectivity services live under the connectivity context, independent of
				// topology.
				dri = "/restconf/data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service=" + connectivityServiceUuid;
			}

			break;

		case CONNECTION:
			String connectionUuid = notif.getTargetObjectIdentifier();
			if(StringUtils.hasText(connectionUuid)) {
				dri = "/restconf/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=" + connectionUuid;
				notif.setTargetObjectDri(dri);
			}

			break;
			
		// A CEP path is nested under its parent NEP, so the topology, node and NEP UUIDs are taken
		// from the CEP's parent reference instead of the root topology fetched above.
		case CONNECTION_END_POINT:
	
			String cepUuid = notif.getTargetObjectIdentifier();

			if (notif.getConnectionEndPoint() != null) {

				TapiTopologyNodeEdgePointRef nodeEdgePointRef = notif.getConnectionEndPoint().getParentNodeEdgePoint();
				// This overrides the root topology UUID for this case only.
				topologyUuid = nodeEdgePointRef.getTopologyUuid();
				nodeUuid = nodeEdgePointRef.getNodeUuid();
				nepUuid = nodeEdgePointRef.getNodeEdgePointUuid();

				if (StringUtils.hasText(topologyUuid) && StringUtils.hasText(nodeUuid) && StringUtils.hasText(nepUuid)) {

					dri = "/restconf/data/tapi-common:context/tapi-topology:topology-context/topology=" + topologyUuid
						+ "/node=" + nodeUuid
						+ "/owned-node-edge-point=" + nepUuid
						+ "/tapi-connectivity:cep-list/connection-end-point=" + cepUuid;

				}
			}else if(dataMap != null) {
			    // Without a CEP object, a ready-made path under "tapi-ref" in the data map is used
			    // as-is; if that key is absent, dri stays null.
			    String tapiRef = dataMap.get("tapi-ref");
			    if(tapiRef != null) {
			        dri = tapiRef;
			    }
			}else {
                logger.debug("dri is not prepared for notif :{} element :{} as dataMap is null",notif, element);

			}

			break;
		case DEVICE:
			String deviceUuid = notif.getTargetObjectIdentifier();
			if(StringUtils.hasText(deviceUuid)) {
				dri = "/restconf/data/tapi-common:context/tapi-equipment:physical-context/device=" + deviceUuid;
			}
			break;
		case EQUIPMENT:
			// Equipment and access-port paths need the owning device's UUID, taken from the data
			// map under "device-uuid"; both UUIDs must have text.
			deviceUuid = dataMap.get("device-uuid");
			String equipmentUuid = notif.getTargetObjectIdentifier();
			if (StringUtils.hasText(deviceUuid) && StringUtils.hasText(equipmentUuid)) {
				dri = "/restconf/data/tapi-common:context/tapi-equipment:physical-context/device=" + deviceUuid
						+ "/equipment=" + equipmentUuid;
			}
			break;
		case ACCESS_PORT:
			String accessPortUuid = notif.getTargetObjectIdentifier();
			deviceUuid = dataMap.get("device-uuid");
			if (StringUtils.hasText(deviceUuid) && StringUtils.hasText(accessPortUuid)) {
				dri = "/restconf/data/tapi-common:context/tapi-equipment:physical-context/device=" + deviceUuid
						+ "/access-port=" + accessPortUuid;
			}
			break;
		default:
			break;
		}

		// Shared exit for every case, including default, which always writes null.
		notif.setTargetObjectDri(dri);
	}
	
	// Create the name value pair for Additional Info and add it to the notification
	public void populateAdditionalInfo(TapiNotificationNotificationcontextEventNotification aInNotification, String valueName, String value) {
		List<TapiCommonNameAndValue> lTapiCommonNameAndValueList = aInNotification.getAdditionalInfo();
		if (lTapiCommonNameAndValueList == null || lTapiCommonNameAndValueList.isEmpty()) {
			lTapiCommonNameAndValueList = new ArrayList<>();
			aInNotification.setAdditionalInfo(lTapiCommonNameAndValueList);
		}
		
		if (StringUtils.hasText(value)) {
		TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
		commonNameAndValue.setValue(value);
		commonNameAndValue.setValueName(valueName);
		lTapiCommonNameAndValueList.add(commonNameAndValue);
		aInNotification.setAdditionalInfo(lTapiCommonNameAndValueList);
		}
	}
	
	public String generateEventTimeStamp() {
		// A new formatter per call, since SimpleDateFormat keeps mutable state. "SSS" is
		// milliseconds padded to three digits: 7 ms prints as "007" and 123 ms as "123".
		SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		// The pattern prints a literal 'Z', so the formatter must use UTC for the suffix to be
		// correct.
		lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date lDate = new Date();
		return lSimpleDateFormat.format(lDate);
	}
	
	// Add the INVENTORY_ID of the port to the target name list
	protected void populateInventoryId(String lTargetName, String aInEqName, String tpSlotInfo, List<TapiCommonNameAndValue> lTargetNameList){
		 final Map<String,String> params = new HashMap<>();
		 params.put("neName",lTargetName);
		 params.put("tpNativeName", aInEqName);
		try {
			String inventoryId = tapiCommonUtil.prepareInventoryID(aInEqName, lTargetName, tpSlotInfo);

			if (StringUtils.hasText(inventoryId)) {
				TapiCommonNameAndValue lTargetNameAndVal = new TapiCommonNameAndValue();
				lTargetNameList.add(lTargetNameAndVal);
				lTargetNameAndVal.setValueName("INVENTORY_ID");
				lTargetNameAndVal.setValue(inventoryId);
			}
		}catch(Exception e) {
			logger.warn("Could not set the INVENTORY_ID  for port {} : {} ",aInEqName,e);
		}
	}
	
	/**
	 * Looks up one attribute, first in the message's nested "attributes" map and then at the
	 * message's top level. It returns null only when both lookups give null, and turns any other
	 * value into text with String.valueOf, so a number 5 comes back as "5".
	 */
	protected String getAttrValue(final String aInAttrName, final HashMap aInMessage) {
        final HashMap lData = (HashMap) aInMessage.get("attributes");
        Object lAttrValue = null;
        if (lData != null) {
            lAttrValue = lData.get(aInAttrName);
        }
        if (lAttrValue == null) {
        lAttrValue = aInMessage.get(aInAttrName);
            if (lAttrValue == null) {
                return null;
            }
        }
        return String.valueOf(lAttrValue); 
    }
	
	/**
	 * Builds a new outgoing notification for one target from an incoming message. The message's
	 * own notification serves only as the source of the event type. The type must not be null,
	 * because it is compared with equals below. elementTypeEnum.toString() must match a
	 * TapiObjectType value for the target type to resolve.
	 */
	public TapiNotificationNotificationcontextEventNotification populateNotification(NotificationMessage aInNotification,
			String uuid, Map<String, String> dataMap, ElementTypeEnum elementTypeEnum) {
		
		TapiNotificationNotificationcontextEventNotification notification = createShallowCopy(
				aInNotification.getNotification());
		
		// Guards against any additional info carried into the copy, so each target starts with an
		// empty list.
		if(notification.getAdditionalInfo()!= null) notification.getAdditionalInfo().clear();
		
		notification.setTargetObjectIdentifier(uuid);
		notification.setUuid(Uuid.generateUuid());
		notification.setTargetObjectType(TapiObjectType.fromValue(elementTypeEnum.toString()));
		// Name and layer protocol are cleared here for the caller to fill in for the specific
		// target.
		notification.setTargetObjectName(null);	
		notification.setLayerProtocolName(null);
		notification.setEventTimeStamp(generateEventTimeStamp());
		
		// Only attribute-change and creation events get a DRI; other event types leave it unset.
		if (notification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)
				|| notification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
			this.prepareDriInformation(notification, dataMap, elementTypeEnum);
		}
		return notification;
	}
	// Creating a shallow copy of notification object. Only the notification type and source indicator are set
	
	protected TapiNotificationNotificationcontextEventNotification createShallowCopy(
			TapiNotificationNotificationcontextEventNotification notification) {
		
		TapiNotificationNotificationcontextEventNotification notificationNotification = new TapiNotificationNotificationcontextEventNotification();
		notificationNotification.setEventNotificationType(notification.getEventNotificationType());
		notificationNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
		return notificationNotification;
	}
	
	// Populate the Additional info name value pair from the event message
	protected void populateAdditionalInfo(TapiNotificationNotificationcontextEventNotification aInOutNotification, final HashMap aInMessage) {
		final Set<String> lAttributeList = TapiMsgNotifFilterTypes.includeAdditionalInfoList;
		final List<TapiCommonNameAndValue> lAdditionalInfo = createNameAndValueList(lAttributeList, aInMessage, aInOutNotification);
		if (lAdditionalInfo != null) {
			List<TapiCommonNameAndValue> additionalInfo = aInOutNotification.getAdditionalInfo();
			if(additionalInfo == null) {
				additionalInfo = new ArrayList<>();
				aInOutNotification.setAdditionalInfo(additionalInfo);
			}
			additionalInfo.addAll(lAdditionalInfo);
		}
	}
	
	/**
	 * For each wanted attribute, reads the value from the "attributes" map or else from the top
	 * level of the message, as getAttrValue does, and skips it when it is missing, empty or the
	 * text "null". Each kept value goes through populateAdditionalORChangedInfo, which may set
	 * notification fields as a side effect and returns the pairs to add. It returns null rather
	 * than an empty list when no pair results, which callers must check for.
	 */
	protected List<TapiCommonNameAndValue> createNameAndValueList(final Set<String> aInAttrList, final HashMap aInMessage,
			TapiNotificationNotificationcontextEventNotification aInOutNotification) {
		final HashMap lData = (HashMap) aInMessage.get("attributes");
		final List<TapiCommonNameAndValue> lNameList = new ArrayList<>();
		
		for (final String lAttr : aInAttrList) {
            Object lValue = null;
            if (lData != null) {
                lValue = lData.get(lAttr);
            }
            
            if(lValue == null) {
                lValue = aInMessage.get(lAttr);
                if(lValue == null) {
                continue;
                }
            }
            
            final String lAttrValue = String.valueOf(lValue);
			// A stored value of JSON-style null turns into the string "null" through
			// String.valueOf, so it is filtered out here.
			if (!lAttrValue.isEmpty() && !lAttrValue.equals("null")) {
				// Map the attribute to notification fields or to name value pairs
				HashMap<String, String> lDataInfo = populateAdditionalORChangedInfo(lAttr,lAttrValue,lData,aInOutNotification);
				
				if (!lDataInfo.isEmpty()) {
					 // The map returned from the mapping step holds at most one entry, so each
					 // attribute adds one pair or none.
					 lDataInfo.forEach((k, v) -> {
							TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
							commonNameAndValue.setValueName(k);
							commonNameAndValue.setValue(v);
							lNameList.add(commonNameAndValue);
						   }
						);
				}	
			}
		}
		// Callers treat null as "nothing to add".
		if (lNameList.isEmpty()) {
		    return null;
		} else {
		    return lNameList;
		}
	}
	
	/**
	 * Maps one message attribute either onto fields of the notification's embedded object or into
	 * a name-value pair. Keys handled by a case return an empty map, and unrecognised keys are
	 * returned unchanged as a single pair. When several object slots are set, only the first in
	 * each case's order receives the state. For example, a notification with both a connection and
	 * a link updates only the connection.
	 */
	protected HashMap<String, String> populateAdditionalORChangedInfo(String valueName, String value, HashMap lData, TapiNotificationNotificationcontextEventNotification aInOutNotification){
		
		HashMap<String, String> lDataInfo=new HashMap<>();

		switch(valueName) {
		case "orderStep":
			//Order_step already mapped to lifecycle state
			break;
		case ORDER_TYPE:
			// lData here is the "attributes" map, so the order step is read from inside it.
			final String lOrderStep = getAttrValue("orderStep",lData);
			
			// With either value blank, no lifecycle state is changed.
			if(StringUtils.hasText(value) && StringUtils.hasText(lOrderStep)){
			// An add or rearrange order whose step has not reached "CST_IN_EFFECT" is still
			// pending: add maps to PLANNED and rearrange to POTENTIAL_BUSY. A delete maps to
			// PENDING_REMOVAL whatever the step. Any other case, including an add already in
			// effect, falls through to INSTALLED.
			if(value.toUpperCase(Locale.ENGLISH).contains("OT_ADD") && !lOrderStep.toUpperCase(Locale.ENGLISH).contains("CST_IN_EFFECT")){
					if (aInOutNotification.getConnection() != null) {
						aInOutNotification.getConnection().setLifecycleState(TapiCommonLifecycleState.PLANNED);
					}
					else if (aInOutNotification.getLink() != null) {
						aInOutNotification.getLink().setLifecycleState(TapiCommonLifecycleState.PLANNED);
					}	
				}
			else if (value.toUpperCase(Locale.ENGLISH).contains("OT_REARRANGE") && !lOrderStep.toUpperCase(Locale.ENGLISH).contains("CST_IN_EFFECT")) {
					if (aInOutNotification.getConnection() != null) {
						aInOutNotification.getConnection().setLifecycleState(TapiCommonLifecycleState.POTENTIAL_BUSY);
					}
					else if (aInOutNotification.getLink() != null) {
						aInOutNotification.getLink().setLifecycleState(TapiCommonLifecycleState.POTENTIAL_BUSY);
					}	
				}
			else if(value.toUpperCase(Locale.ENGLISH).contains("OT_DELETE")){
					if (aInOutNotification.getConnection() != null) {
						aInOutNotification.getConnection().setLifecycleState(TapiCommonLifecycleState.PENDING_REMOVAL);
					}
					else if (aInOutNotification.getLink() != null) {
						aInOutNotification.getLink().setLifecycleState(TapiCommonLifecycleState.PENDING_REMOVAL);
					}	
				}
			else {
				if (aInOutNotification.getConnection() != null) {
					aInOutNotification.getConnection().setLifecycleState(TapiCommonLifecycleState.INSTALLED);
				}
				else if (aInOutNotification.getLink() != null) {
					aInOutNotification.getLink().setLifecycleState(TapiCommonLifecycleState.INSTALLED);
				}	
			  }
			}
			break;
		case "primaryState":
		case "Primary State":
		case "modulePrimaryState":
		    // Matching uses the upper-cased value. OOS-MA and OOS-AUMA make the object LOCKED and
		    // DISABLED, while OOS and OOS-AU leave it UNLOCKED but DISABLED. Any other value,
		    // including a blank one, gives UNLOCKED and ENABLED. The node is checked first, then
		    // the NEP, then the SIP.
		    List<String> adminStates = Arrays.asList(OOS_MA,OOS_AUMA);
		    List<String> operationalStates = Arrays.asList(OOS_MA,OOS_AUMA,OOS,OOS_AU);
		    
		    
		    if (StringUtils.hasText(value) && adminStates.contains(value.toUpperCase(Locale.ENGLISH))) {
                if (aInOutNotification.getNode() != null) {
                    aInOutNotification.getNode().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
                }else if (aInOutNotification.getNodeEdgePoint() != null) {
                    aInOutNotification.getNodeEdgePoint().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
                }else if (aInOutNotification.getServiceInterfacePoint() != null) {
                    aInOutNotification.getServiceInterfacePoint().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
                }
            }else {
                if (aInOutNotification.getNode() != null) {
                    aInOutNotification.getNode().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
                }else if (aInOutNotification.getNodeEdgePoint() != null) {
                    aInOutNotification.getNodeEdgePoint().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
                }else if (aInOutNotification.getServiceInterfacePoint() != null) {
                    aInOutNotification.getServiceInterfacePoint().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
                }
            }
		    
		    if (StringUtils.hasText(value) && operationalStates.contains(value.toUpperCase(Locale.ENGLISH))) {
		        if (aInOutNotification.getNode() != null) {
		            aInOutNotification.getNode().setOperationalState(TapiCommonOperationalState.DISABLED);
                }else if (aInOutNotification.getNodeEdgePoint() != null) {
                    aInOutNotification.getNodeEdgePoint().setOperationalState(TapiCommonOperationalState.DISABLED);
                }else if (aInOutNotification.getServiceInterfacePoint() != null) {
                    aInOutNotification.getServiceInterfacePoint().setOperationalState(TapiCommonOperationalState.DISABLED);
                }
		    } else {
		        if (aInOutNotification.getNode() != null) {
                    aInOutNotification.getNode().setOperationalState(TapiCommonOperationalState.ENABLED);
                }else if (aInOutNotification.getNodeEdgePoint() != null) {
                    aInOutNotification.getNodeEdgePoint().setOperationalState(TapiCommonOperationalState.ENABLED);
                }else if (aInOutNotification.getServiceInterfacePoint() != null) {
                    aInOutNotification.getServiceInterfacePoint().setOperationalState(TapiCommonOperationalState.ENABLED);
                }
		    }
		    break;
		case "guiLabel":
			// The GUI label is kept, as NE_NAME, only for events from the NE channel given here;
			// on any other channel it is dropped, because the map stays empty.
			if(lData != null && lData.get("channelName") != null && lData.get("channelName").equals("/oms1350/events/npr/Ne")) {
				lDataInfo.put("NE_NAME", value);
			}
			break;
		case "latency":
			// Latency and cost each replace the link's whole list with a single new entry and are
			// ignored when there is no link.
			if((aInOutNotification.getLink() != null) && StringUtils.hasText(value)) {
				TapiTopologyLatencyCharacteristic latencyCharacteristic = new TapiTopologyLatencyCharacteristic();
				latencyCharacteristic.setFixedLatencyCharacteristic(value);
				List<TapiTopologyLatencyCharacteristic> latencyCharacteristics = new ArrayList<>();
				latencyCharacteristics.add(latencyCharacteristic);
				aInOutNotification.getLink().setLatencyCharacteristic(latencyCharacteristics);
			}
			break;
		case "allPathCost":
			if((aInOutNotification.getLink() != null) && StringUtils.hasText(value)) {
				TapiTopologyCostCharacteristic costCharacteristic = new TapiTopologyCostCharacteristic();
				costCharacteristic.setCostName("Allocation Cost");
				costCharacteristic.setCostValue(value);
				List<TapiTopologyCostCharacteristic> costCharacteristics = new ArrayList<>();
				costCharacteristics.add(costCharacteristic);
				aInOutNotification.getLink().setCostCharacteristic(costCharacteristics);
			}
			break;
		case "serviceState":
			// "ON" is matched in its original case, while "AINS" and the in-service token are
			// matched after upper-casing. A blank or unmatched value locks the link or, when there
			// is no link, the connectivity service.
			if(StringUtils.hasText(value) && (value.contains("ON") || value.toUpperCase(Locale.ENGLISH).contains("AINS") || value.toUpperCase(Locale.ENGLISH).contains("SERVICESTATE_INSERVICE"))) {
                if (aInOutNotification.getLink() != null) {
                    aInOutNotification.getLink().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
                } else if (aInOutNotification.getConnectivityService() != null) {
                    aInOutNotification.getConnectivityService().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
                }   
            } else {
                if (aInOutNotification.getLink() != null) {
                    aInOutNotification.getLink().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
                } else if (aInOutNotification.getConnectivityService() != null) {
                    aInOutNotification.getConnectivityService().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
                }    
            }
			break;
		case "operationalState":
			// Only links get an operational state here: degraded counts as ENABLED, and anything
			// else, including a blank value, counts as DISABLED.
			if(StringUtils.hasText(value) && (value.toUpperCase(Locale.ENGLISH).contains("UP") || value.toUpperCase(Locale.ENGLISH).contains("OPERATIONALSTATE_ENABLED")|| value.toUpperCase(Locale.ENGLISH).contains("OPERATIONSTATE_DEGRADED")|| value.toUpperCase(Locale.ENGLISH).contains("DEGRADED"))) {
                if (aInOutNotification.getLink() != null) {
                    aInOutNotification.getLink().setOperationalState(TapiCommonOperationalState.ENABLED);
                }
            } else {
                if (aInOutNotification.getLink() != null) {
                    aInOutNotification.getLink().setOperationalState(TapiCommonOperationalState.DISABLED);
                }    
            }
			break;
		case "availableCapacity":
			if(StringUtils.hasText(value)) {
				TapiCommonCapacity availableCapacity = new TapiCommonCapacity();
				TapiCommonCapacityValue availableCapacityValue = new TapiCommonCapacityValue();
				// The value is parsed before the link check, so a non-numeric value throws
				// NumberFormatException out of this method even when there is no link. The number
				// is taken as kbps, so "100000" becomes a capacity of 100000 kbps.
				availableCapacityValue.setValue(new BigDecimal(value));
				availableCapacityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
				availableCapacity.setTotalSize(availableCapacityValue);
				if(aInOutNotification.getLink()!=null) {
					aInOutNotification.getLink().setAvailableCapacity(availableCapacity);	
				}
			}
			break;
		default:
			// Unrecognised keys pass through unchanged as a single pair.
			lDataInfo.put(valueName, value);
		}
		return lDataInfo;
	}
	
	/* Add the additional text as a name item of the notification */
	public void prepareAdditionalText(TapiNotificationNotificationcontextEventNotification notification, String additionalText) {
		TapiCommonNameAndValue additionalTextNamePair = new TapiCommonNameAndValue();
		additionalTextNamePair.setValueName("additional-text");
		additionalTextNamePair.setValue(additionalText);
		notification.addNameItem(additionalTextNamePair);
	}
	

	
	/* Api to update changed attribute in to AVC of notification. */
	public void populateChangedAttributeInfo(TapiNotificationNotificationcontextEventNotification aInNotification, String valueName, String value, ChangedOperationType operation) {
		
		try {
			// A local mapper is used in this method in place of the shared field.
			ObjectMapper objectMapper = new ObjectMapper();
			TapiNotificationAttributeValueChange changedAttribute = aInNotification.getAttributeValueChange();
			List<String> changedAttributesList;
			if (changedAttribute != null && changedAttribute.getChangedAttributes() != null) {
				changedAttributesList = changedAttribute.getChangedAttributes();
				// To avoid duplication in changed attributes list, check the path of all the
				// existing AVC elements against the incoming path (attribute name). If an
				// element with the same path already exists, nothing is added.
				for (String changedAttributes : changedAttributesList) {

					TapiNotificationChangedAttributesModel attributeMode = objectMapper.readValue(changedAttributes,
							TapiNotificationChangedAttributesModel.class);
					if (attributeMode!= null && attributeMode.getPath().equals(valueName))
						return;
				}
			} else if (changedAttribute == null) {
				changedAttribute = new TapiNotificationAttributeValueChange();
				changedAttributesList = new ArrayList<>();
				changedAttribute.setChangedAttributes(changedAttributesList);				
			} else {
				changedAttributesList = changedAttribute.getChangedAttributes();
				if (changedAttributesList == null) {
					changedAttributesList = new ArrayList<>();
					changedAttribute.setChangedAttributes(changedAttributesList);
				}				
			}
			if (StringUtils.hasText(value)) {
			TapiNotificationChangedAttributesModel changedAttributeModel = new TapiNotificationChangedAttributesModel();
			changedAttributeModel.setOperation(operation);
			changedAttributeModel.setPath(valueName);
			
			List<String> values = new ArrayList<>();
			values.add(value);
			changedAttributeModel.setValue(values);
			changedAttributesList.add(objectMapper.writeValueAsString(changedAttributeModel));
				
			// The container is attached only after a value has gone in, so a notification never
			// receives an empty container from this method.
			if (changedAttribute.getChangedAttributes() != null && !changedAttribute.getChangedAttributes().isEmpty()) {
				aInNotification.setAttributeValueChange(changedAttribute);
			}
		 }
		} catch (JsonProcessingException jsonProcessingException) {
			logger.error("Error while parsing json :{}", jsonProcessingException.getMessage());
		}
	}
	
	/**
	 * populate Supported Layer Protocol Qualifier for NEP
	 * 
	 * @param aInNotification
	 * @param valueName
	 * @param cepLayerRateName
	 * @param cardName
	 * @param portName
	 * @param effectiveRate
	 * @param lNeName
	 * @param model
	 * @param psdMode
	 * @param lNotificationMsg
	 */
	public void populateSupportedQualifierForNep(TapiNotificationNotificationcontextEventNotification aInNotification,
			String valueName, String cepLayerRateName, String cardName, String portName, String effectiveRate, String lNeName, String model, String psdMode, NotificationMessage lNotificationMsg) {
		logger.debug("in populateSupportedQualifierForNep : cardName: {}, psdMode: {} portname :{}",cardName, psdMode, portName);
		String layerProtocol = aInNotification.getLayerProtocolName().name();
		if (StringUtils.hasText(cepLayerRateName) && StringUtils.hasText(cardName)
				&& StringUtils.hasText(portName) && StringUtils.hasText(layerProtocol)) {
			// The case-insensitive copies let "odu2" and "ODU2" hit the same key; the lookups that
			// use the injected maps directly stay case-sensitive.
			Map<String, String> signalTypeOduPropMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			Map<String, String> signalTypeDsrPropMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			Map<String, String> signalTypePhotonicPropMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			signalTypeOduPropMap.putAll(signalTypeOduProperties);
			signalTypeDsrPropMap.putAll(signalTypeDsrProperties);
			signalTypePhotonicPropMap.putAll(signalTypePhotonicMediaProperties);
			
			// normalize an OMS layer rate in any letter case to "OMS"
			if ("OMS".equalsIgnoreCase(cepLayerRateName.toUpperCase(Locale.ENGLISH))) {
				cepLayerRateName = "OMS";
			}
			List<String> cepSupportedLayerProtocolList = new ArrayList<>();
			// Splitting removes no duplicates by itself, but the set does, so "A,A,B" becomes {A,
			// B}.
			Set<String> supportedCtpRates = new HashSet<>(Arrays.asList(cepLayerRateName.split(",")));
						
			
			// for filtered cards on the DSR layer, keep only the rates
			// which are compatible with the card and port
			if (StringUtils.hasText(cardName) && cardType.get("CARDFILTER") != null
					&& cardType.get("CARDFILTER").contains(cardName) && layerProtocol.equalsIgnoreCase("DSR")) {
				
				NepPredicateWrapper predicateData = new NepPredicateWrapper();
				predicateData.setCardName(cardName);
				predicateData.setSupportedLayerProtocol(supportedCtpRates);
				predicateData.setTpName(portName);
				predicateData.setCardMode(psdMode);
				// The filter works on the wrapper in place, and the rates are read back from it
				// afterwards.
				tpEligiblePortPredicates.filterRate(predicateData);
				supportedCtpRates = predicateData.getSupportedLayerProtocol();
				
				// No qualifier is written when filtering leaves no rate, or leaves only the bare
				// layer name "DSR".
				if (supportedCtpRates == null || supportedCtpRates.isEmpty()) {
					return;
				} else if (supportedCtpRates.size() == 1 && supportedCtpRates.contains("DSR")) {
					return;
				}
				
				 // The filtered rates replace the original list for the lookups below; HashSet
				 // order makes their order in the joined string unspecified.
				 cepLayerRateName = String.join(",", supportedCtpRates);
			}

			// A rate string made only of commas splits into an empty set; for this card that ends
			// the method with nothing written.
			if ((supportedCtpRates == null || supportedCtpRates.isEmpty()) && "20AN80".equals(cardName)) {
				return;
			}
			
			
			
			if (layerProtocol.equalsIgnoreCase("DSR")) {
			
			WaveliteNe lWavliteNe = null;
			// Wavelite mode details are looked up only for models whose name starts with
			// "WAVELITE" in any case, and then selected by NE name.
			if (StringUtils.hasText(model) && model.toUpperCase(Locale.ENGLISH).startsWith("WAVELITE")) {
				Map<String,WaveliteNe> lMap = tapiGetNodeEdgePointDetailsService.prepareWaveliteModeDetails(aInNotification.getTargetObjectIdentifier());
				if (lMap != null && !lMap.isEmpty() && StringUtils.hasText(lNeName)) {
					lWavliteNe = lMap.get(lNeName);
				}	
			}
			
			// A Wavelite NE in mode "0" skips this branch and falls through to the model checks
			// below.
			if(lWavliteNe != null && !lWavliteNe.getMode().equals("0")) {
				if (lWavliteNe != null) {
					// The port name is split on "-", and parts 0 and 3 are passed on, so the name
					// must have at least four dash-separated parts.
					String[] tpNativeName = portName.split("-");
					if (logger.isDebugEnabled()) { 
	            		logger.debug("process wavelite DSR Rates for NE : {} ", lNeName);
	            	}
					List<String> lPortRates = waveliteNeInfo.fetchPortRates(tpNativeName[0], lWavliteNe.getVersion(), lWavliteNe.getMode(), tpNativeName[3]);
					if (lPortRates != null) {
						lPortRates.stream().forEach(cepLayerRate -> cepSupportedLayerProtocolList.add(signalTypeDsrPropMap.get(cepLayerRate)));
					} else {
						logger.warn("portRate  not available for nep  {}:{} ", lNeName, portName);
	            	}	
				}
			} else if (StringUtils.hasText(model) && model.contains("1830ONE")) {
				// For this model only the rate equal to the effective rate, compared
				// case-insensitively, becomes a qualifier; for example, rates "A,B" with effective
				// rate "b" give the qualifier for "B".
				Arrays.asList(cepLayerRateName.split(",")).stream()
						.forEach(cepLayerRate -> {
							if (cepLayerRate.equalsIgnoreCase(effectiveRate)) {
								cepSupportedLayerProtocolList.add(signalTypeDsrProperties.get(cepLayerRate));
							}}
							);

			} else {
			
				/*In PSD Case, take the rates from the PSD mode based DSR mapping*/
				if (StringUtils.hasText(model) && model.contains("PSD") && StringUtils.hasText(psdMode)) {
					cepLayerRateName = psdModeBasedDSRMapping.get(psdMode);
				}  else {
					// legacy mode: fall back to the effective rate when no specific rate is given
					cepLayerRateName = (StringUtils.hasText(cepLayerRateName) && (!cepLayerRateName.equalsIgnoreCase(layerProtocol))) ? cepLayerRateName : effectiveRate;
				}
				// Rates are deduplicated through a set before lookup, so the order of the
				// qualifiers is unspecified.
				if(cepLayerRateName.contains(",")) {
					Set<String> cepLayerRateSet = Sets.newHashSet(Arrays.asList(cepLayerRateName.split(",")));
					cepLayerRateSet.stream().forEach(cepLayerRate -> cepSupportedLayerProtocolList.add(signalTypeDsrProperties.get(cepLayerRate)));
				}else {
					cepSupportedLayerProtocolList.add(signalTypeDsrProperties.get(cepLayerRateName));
				}
				
			}
				
				
			} else if (layerProtocol.equalsIgnoreCase("DIGITAL_OTN")) {
				
				// In PSD mode only the rates that are also listed for the PSD mode survive,
				// compared case-insensitively and in the order of the incoming list. For example,
				// incoming "A,B,C" with PSD list "c,A" gives "A,C". A missing PSD mapping, blank
				// rates or an empty intersection ends the method with nothing written.
				if (StringUtils.hasText(model) && model.contains("PSD") && StringUtils.hasText(psdMode)) {
					//in psd case, fetch the rates applicable for PSD Modes from configuration 
					String tempCepLayerRateName = "";
					StringBuilder str = new StringBuilder();
					String psdCepLayerRate = psdModeBasedODUMapping.get(psdMode);
					if (!StringUtils.hasText(psdCepLayerRate)) {
						return;
					}
					if (null == cepLayerRateName || !StringUtils.hasText(cepLayerRateName)) {
						return;
					}
					//updating the rates applicable only for psd case
					String[] layerRates = cepLayerRateName.split(",");
					String[] psdLayerRates = psdCepLayerRate.split(",");
					for (String layerRate : layerRates) {
						for (String psdLayerRate : psdLayerRates) {
							if (psdLayerRate.equalsIgnoreCase(layerRate)) {
								str.append(layerRate);
								str.append(",");
								break;
							}
						}
					}
					// Remove trailing comma
					tempCepLayerRateName = str.toString();
					if (tempCepLayerRateName.endsWith(",")) {
						tempCepLayerRateName = tempCepLayerRateName.substring(0, tempCepLayerRateName.length() - 1);

					}
					cepLayerRateName = tempCepLayerRateName;
					if (!StringUtils.hasText(cepLayerRateName)) {
						return;
					}
				}
				
				// Several rates map to one qualifier each through the case-insensitive ODU table;
				// a single rate is looked up as a whole.
				if (cepLayerRateName.contains(",")) {
					Set<String> cepLayerRateSet = new HashSet<>(Arrays.asList(cepLayerRateName.split(",")));
					cepLayerRateSet.stream()
					.forEach(cepLayerRate -> cepSupportedLayerProtocolList.add(signalTypeOduPropMap.get(cepLayerRate)));
				} else {
					cepSupportedLayerProtocolList.add(signalTypeOduPropMap.get(cepLayerRateName));
				} 
			}  else {
				// Any layer other than DSR and DIGITAL_OTN looks up the full rate string, unsplit,
				// in the photonic table.
				cepSupportedLayerProtocolList.add(signalTypePhotonicPropMap.get(cepLayerRateName));
			}
			
			// An OTN rate string containing "OTSiMCA" also gets the photonic qualifier for the
			// whole string.
			if (layerProtocol.equals("DIGITAL_OTN") && cepLayerRateName.contains("OTSiMCA")) {
				cepSupportedLayerProtocolList.add(signalTypePhotonicPropMap.get(cepLayerRateName));
			}
			
			if (cepSupportedLayerProtocolList != null && !cepSupportedLayerProtocolList.isEmpty()) {
				// Misses in the tables leave null entries, which are removed before the list is
				// stored.
				cepSupportedLayerProtocolList.removeAll(Collections.singleton(null));
				// The message records the list in its printed form, such as "[Q1, Q2]".
				lNotificationMsg.getCometMsg().put("SUPPORTED_CEP_LAYER_PROTOCOL_QUALIFER_LIST", cepSupportedLayerProtocolList.toString());
				aInNotification.setLayerProtocolQualifier(cepSupportedLayerProtocolList);
				List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersList = 
						new ArrayList<>();
				for (String cepSupportedLPQ : cepSupportedLayerProtocolList) {
					TapiCommonSupportedLayerProtocolQualifier commonSupportedLayerProtocolQualifier = 
							new TapiCommonSupportedLayerProtocolQualifier();
					commonSupportedLayerProtocolQualifier.setLayerProtocolQualifier(cepSupportedLPQ);
					supportedLayerProtocolQualifiersList.add(commonSupportedLayerProtocolQualifier);
				}
				if(!supportedLayerProtocolQualifiersList.isEmpty()) {
					// The qualifier instances are set only when the notification carries a NEP;
					// the flat qualifier list above is set either way.
					TapiTopologyNodeEdgePoint nep = aInNotification.getNodeEdgePoint();
					if(nep != null) {
						nep.setSupportedCepLayerProtocolQualifierInstances(supportedLayerProtocolQualifiersList);
					}	
				}	
				}
			}
	}
	
	/**
	 * Works like getAttrValue, but looks in the message's "tpName" map first and then at the top
	 * level. It returns null only when both lookups give null.
	 */
	protected String getTpNameValue(final String aInAttrName, final HashMap aInMessage) {
		final HashMap lData = (HashMap) aInMessage.get("tpName");
		Object lAttrValue = null;
		if (lData != null) {
           lAttrValue = lData.get(aInAttrName);
		}
		if (lAttrValue == null) {
			lAttrValue = aInMessage.get(aInAttrName);
		    if (lAttrValue == null) {
			 return null;
		    }
		}
	 return String.valueOf(lAttrValue); 
   }
	
	/**
	 * Copies the SSL store passwords and store types from the Spring environment into the given
	 * client configuration map under the standard Kafka client keys. Properties that are not set
	 * are put in as null values.
	 */
	public void setKafkaPropertiesForDevEnv(Map<String, Object> configProps) {
		configProps.put("ssl.truststore.password", environment.getProperty("nrct-truststore-password"));
		configProps.put("ssl.keystore.password", environment.getProperty("nrct-keystore-password"));
		configProps.put("ssl.keystore.type", environment.getProperty("keystore_type"));
		configProps.put("ssl.truststore.type", environment.getProperty("truststore_type"));
		logger.info("got the password and store type in TapiKafkaConsumerManager from environment");
	}
	/**
	 * For connectivity-service creation events only, clears through reflection every field of the
	 * service, inherited ones included, whose Java name is a key of the CCA attribute map. Fields
	 * already null are left alone. A field that cannot be written is logged and skipped, and the
	 * loop goes on with the rest.
	 */
	public void removeCCAAttributeFromCSCreationNotif(TapiNotificationNotificationcontextEventNotification lNotification) {
		
		// Remove all CCA attributes from CS Creation notification
		if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType()) &&
				TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE.equals(lNotification.getTargetObjectType())) {
			if(lNotification.getConnectivityService() != null) {
				Set<String> ccaSupportList = ccaSupportedAttributeForCS.keySet();
				if(lNotification.getConnectivityService() != null) {
					TapiConnectivityConnectivityService connectivityService = lNotification.getConnectivityService();
					List<Field> fieldsListWithAnnotation = FieldUtils.getAllFieldsList(connectivityService.getClass());

					for (Field f : fieldsListWithAnnotation) {

						String attributeName = f.getName();
						if (ccaSupportList.contains(attributeName)) {
							Object csAttributeValue = null;
							try {
								// The last argument true forces access to private fields.
								csAttributeValue = FieldUtils.readField(f, connectivityService, true);
								if (csAttributeValue != null) {
									FieldUtils.writeField(f, connectivityService, null, true);
									logger.debug("Removed CS CCA attribute {} : {} replaced with null in CS notification",
											attributeName, csAttributeValue);
								}
							} catch (IllegalAccessException e) {
								logger.error("Error occured while setting CS attribute value through reflection {}", e);
							}
						}
					}
				}
			}

		}
		
	}


	/**
	 * For connectivity-service attribute-change events, the kept paths come from the
	 * comma-separated "CsNotifSupportAttributeForCCA" entry.
	 */
	public void removeCCAAttributeFromCSAvc(TapiNotificationNotificationcontextEventNotification lNotifications) {

		// Remove CCA attributes from CS attribute value change notification, keeping only
		// the attributes listed as supported for CS notifications
		if(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE.equals(lNotifications.getTargetObjectType()) &&
				TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(lNotifications.getEventNotificationType())) {
			logger.debug("Cs notification before CCA attribute remove :{}",lNotifications);
			if(lNotifications.getAttributeValueChange() != null) {
				List<String> nonCcaAttributeForCSV2 = List.of(msgNotifFilter.get("CsNotifSupportAttributeForCCA").split(","));

				List<String> ccaAttributeTobeRemoved = new ArrayList<>();

				// Elements are collected first and removed after the loop, so the list is not
				// changed while it is being iterated.
				Iterator<String> iterator = lNotifications.getAttributeValueChange().getChangedAttributes().iterator();
				while(iterator.hasNext()) {
					String changedAttributeString = iterator.next();
					try {
						TapiNotificationChangedAttributesModel model =  objectMapper.readValue(changedAttributeString, TapiNotificationChangedAttributesModel.class);
						// Paths are matched exactly; for example, with kept paths "a,b", an
						// element with path "c" is removed.
						if(!nonCcaAttributeForCSV2.contains(model.getPath())) {
							ccaAttributeTobeRemoved.add(changedAttributeString);
						}
					} catch (JsonProcessingException e) {
						logger.error("Not able to read string :{} , exception {}", changedAttributeString, e);
					}
				}

				if(!ccaAttributeTobeRemoved.isEmpty()) {
					// removeAll drops every equal string, so duplicate copies of a removed element
					// all go.
					lNotifications.getAttributeValueChange().getChangedAttributes().removeAll(ccaAttributeTobeRemoved);

				}
				logger.debug("Cs notification after CCA attribute remove :{}",lNotifications);

			}
		}
	
	}

	/**
	 * Replaces the separate changed-attribute elements whose paths are name attributes with one
	 * REPLACE element at path "name". Its values are the JSON name-value pairs built from those
	 * elements, in list order. For example, elements at paths "p1"=["x"] and "p2"=["y"] become one
	 * "name" element holding {"p1","x"} and {"p2","y"}, added at the end of the list. Only
	 * connectivity-service targets have a configured name list; other types are left untouched.
	 */
	public void mergeNameAttributesInOneAVCElement(TapiNotificationNotificationcontextEventNotification eventNotification) {
    if (eventNotification.getAttributeValueChange() != null) {
      List<String> changedAttributesList = eventNotification.getAttributeValueChange().getChangedAttributes();
      List<String> nameAttributeList = null;
      switch (eventNotification.getTargetObjectType()) {
        case CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE:
          nameAttributeList = List.of(msgNotifFilter.get("CsNameAttributeList").split(","));
          break;	  
        default:
          break;
      }
      // With no name list or no changed attributes there is nothing to merge.
      if (nameAttributeList != null && changedAttributesList != null && !changedAttributesList.isEmpty()) {
        List<String> individualNameAttributeToBeRemoved = new ArrayList<>();
        List<String> nameValuePairsStringList = new ArrayList<>();
        try {	
          for (String avcString : changedAttributesList) {
            TapiNotificationChangedAttributesModel model =  objectMapper.readValue(avcString, TapiNotificationChangedAttributesModel.class);
            if (nameAttributeList.contains(model.getPath())) {
              individualNameAttributeToBeRemoved.add(avcString);
              //Create the list of NVP of name
              String nvpString = createNameValuePairString(model);
              nameValuePairsStringList.add(nvpString);
            }
          }
          // The merged element is added only when at least one name attribute was found.
          if (!individualNameAttributeToBeRemoved.isEmpty()) {
            changedAttributesList.removeAll(individualNameAttributeToBeRemoved);
            //Generate AVC element for name and save it to notification object
            TapiNotificationChangedAttributesModel nameModelClass = new TapiNotificationChangedAttributesModel();
            nameModelClass.setOperation(ChangedOperationType.REPLACE);
            nameModelClass.setPath("name");
            nameModelClass.setValue(nameValuePairsStringList);
            String nameModelClassString = objectMapper.writeValueAsString(nameModelClass);
            changedAttributesList.add(nameModelClassString);
          }
          logger.debug("Name Attributes are merged in to one AVC element :{}", eventNotification);
        } catch (Exception e) {
          logger.error("Exception occurred in merging individual attribute to single name attribute for notification : {} exception :{} ", eventNotification, e);
        }
      }
    }
  }
  
  /**
   * Turns one changed-attribute element into a JSON name-value pair, using the path as the name
   * and the first value in the list as the value; any further values are ignored, and the value
   * list must not be empty.
   */
  private String createNameValuePairString(TapiNotificationChangedAttributesModel avcNameValueModel)
      throws JsonProcessingException {
    TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
    tapiCommonNameAndValue.setValueName(avcNameValueModel.getPath());
    tapiCommonNameAndValue.setValue(avcNameValueModel.getValue().get(0));
    return objectMapper.writeValueAsString(tapiCommonNameAndValue);
  }
}
