/*
 * Turns maps received on the OTN provisioning job-event channel into T-API event notifications
 * and, as side effects, updates CLOG operation logs, connectivity-service mappings and NE-level
 * sync state. The framework calls convert first: it filters by event type, then by
 * isMessageSupported, which also posts CLOG messages, and then builds a notification whose target
 * is resolved from connection ids or names. tapiMsgPostProcess then stamps a uuid and time on the
 * object returned by createShallowCopy, and handles tunnel or DSR cleanup. For port-sync jobs it
 * runs SIP, equipment, topology and alarm syncs in parallel and emits alarm notifications followed
 * by one device notification.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.service.TapiSyncForServiceInterfacePointService;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiDeviceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.connectivity.service.TapiConnCacheService;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.equipment.sync.service.TapiEquipmentSyncService;
import com.nokia.wsrc.tapi.v2.fm.service.helper.TapiAlarmSyncHelper;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveCondition;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveConditionWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.topology.sync.service.helper.TapiTopologySyncHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Registered as a Spring bean only when the tapiVersion property is Tapi251 or is not set at all.
 */
@Component("OmsOtnAllJobEventsChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsOtnAllJobEventsChannelHandler extends AbstractOmsConnectionHandler {

	private static final Logger logger = LoggerFactory.getLogger(OmsOtnAllJobEventsChannelHandler.class.getName());

	/**
	 * Attribute key whose text becomes the "Error message" entry in additionalInfo and the text
	 * sent to CLOG; it is also compared in isPortSyncJobEvent.
	 */
	private static final String MSG = "msg";

	private static final String ERROR_MESSAGE = "Error message";

	/**
	 * Mapping DAO used for every uuid lookup in this class, for connectivity services and devices,
	 * and for deleting DSR service mappings.
	 */
	@Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	@Autowired
	private TapiEquipmentSyncService tapiEquipmentSyncService;

	@Autowired
	private TapiTopologySyncHelper tapiTopologySyncHelper;
	
	@Autowired
	private TapiAlarmSyncHelper tapiAlarmSyncHelper;

	@Autowired
	private TapiSyncForServiceInterfacePointService tapiSyncForServiceInterfacePointService;

	/**
	 * Cache of pending CLOG sessions, keyed by an action label joined to the connection name;
	 * invokeClogService reads it and removes an entry once its operation ends.
	 */
	@Autowired
	private TapiConnCacheService connCacheService;

	@Autowired
	private ClogRestService clogRestService;

	@Autowired
	private I_ConnectivityProvService provService;

	@Override
	public String getEventChannelName() {
		return "/oms1350/events/otn/prov/jobEvent/**";
	}	

	/**
	 * Every message from this channel is first typed as a connectivity service;
	 * prepareNodeNotification later retargets port-sync notifications to a device.
	 */
	@Override
	protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
		return TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE;
	}

	/**
	 * No layer protocol is set on the connectivity notifications built here; alarm notifications
	 * set their own when they target a CEP.
	 */
	@Override
	protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
		return null;
	}

	/**
	 * Maps a numeric connection id to the uuid of its connectivity service via the invariant
	 * connection id, or returns null when the id does not parse or has no mapping.
	 */
	private String getFdnUuidFromConnId(String connID) {
		String targetObjectIdentifier = null;

		// Resolve the invariant connection id from the connection id of the comet msg.
		int connId = 0;
		// A non-numeric id such as "abc" is logged and returns null, which makes
		// convertCometChannelMessage fall back to the lookup by name.
		try {
			connId = Integer.valueOf(connID);
		} catch (NumberFormatException e) {
			logger.warn("Exception occurred in getFdnUuidFromConnId:{}", e);
			return null;
		}
		int invariantConnId = dbTaskManager.getInvariantConnIdFromConnId(connId);
		// A result of -1 means no invariant id is known; for 42 the FDN looked up is
		// CONNSVC_FDN_PREFIX followed by "42".
		if (invariantConnId != -1) {
			String connservice_connId = (CometUtil.CONNSVC_FDN_PREFIX + invariantConnId).trim();
			targetObjectIdentifier = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(connservice_connId,
					ElementTypeEnum.CONNECTIVITY_SERVICE);
		}
		return targetObjectIdentifier;
	}

	/**
	 * Same FDN and uuid lookup as getFdnUuidFromConnId, but the invariant id is found from the
	 * connection name; returns null when nothing maps.
	 */
	private String getUuidFromConnName(String connName) {
		String targetObjectIdentifier = null;

		int invariantConnId = dbTaskManager.getInvariantConnIdFromConnName(connName);
		if (invariantConnId != -1) {
			String connservice_connId = (CometUtil.CONNSVC_FDN_PREFIX + invariantConnId).trim();
			targetObjectIdentifier = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(connservice_connId,
					ElementTypeEnum.CONNECTIVITY_SERVICE);
		}
		return targetObjectIdentifier;
	}

	/**
	 * Entry point for each channel message: it returns null, and so drops the message, unless the
	 * type gate, the support check and the target resolution all pass.
	 */
	@Override
	public NotificationMessage convert(HashMap lConvertedHashMap) {

		String lId = getTargetId(lConvertedHashMap);
		String lType = (String) lConvertedHashMap.get("type");
		String lChannel = (String) lConvertedHashMap.get("channel");

		if (logger.isDebugEnabled()) {
			logger.debug("Processing notification type: {}, id: {}, on channel: {}.",
					new Object[] { lType, lId, lChannel });
		}

		// Only CONNECTION_EVENT messages, port-sync job events and protection-switch events, which
		// are REQUEST_EVENTs carrying a CONNECTION_ID, go on to the next check.
		if (!"CONNECTION_EVENT".equals(lType) && !isPortSyncJobEvent(lConvertedHashMap) && !isProtectionSwitchEvent(lConvertedHashMap, lType)) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"Received comet message of type ({}) on channel ({}),"
								+ " which is not supported in this release. Drop it.",
						lType, lChannel);
			}
			return null;
		} else {
			// isMessageSupported runs here even for messages it then rejects, so the CLOG updates
			// it makes happen for every message that passes the type gate.
			if (!isMessageSupported(lConvertedHashMap)) {
				if (logger.isDebugEnabled()) {
					logger.debug(
							"Received comet message on channel ({}) is not supported for T-API notification. Drop it. Message: {}",
							lChannel, lConvertedHashMap);
				}
				return null;
			}

			NotificationMessage lNotificationMessage = convertCometChannelMessage(lConvertedHashMap,
					new TapiNotificationNotificationcontextEventNotification());
			if (lNotificationMessage == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("NMF-T event message received on comet channel ({}) is dropped.",
							getAttrValue("channel", lConvertedHashMap));
				}
				return null;
			} else {
				return lNotificationMessage;
			}
		}

	}

	/**
	 * Fills the passed notification in place and wraps it with the original map; returns null when
	 * a non-ZR message has no resolvable connectivity service.
	 */
	public NotificationMessage convertCometChannelMessage(HashMap aInMessage,
			TapiNotificationNotificationcontextEventNotification lTapiNotification) {

		// Create name and value
		lTapiNotification.setName(getNameAndValue(aInMessage, lTapiNotification));

		// Get target object type
		TapiObjectType lTargetObjectType = getNotificationObjectType(aInMessage);
		lTapiNotification.setTargetObjectType(lTargetObjectType);

		// Get target object id
		String targetObjId = null;

		// Stays true unless the lookup by PRIMARYCONNECTIONIDs yields a uuid, so a missing or
		// unmapped id falls through to the lookup by CONNECTION_NAME.
		boolean check_by_connName = true;
		String connID = getAttrValue("PRIMARYCONNECTIONIDs", aInMessage);
		String connName = getAttrValue("CONNECTION_NAME", aInMessage);
		
		String invaraintConnId = getAttrValue("SERVER_INVARIANT_CONN_ID", aInMessage);
		String serviceConnName = getAttrValue("serviceConnName", aInMessage);
		// A message with SERVER_INVARIANT_CONN_ID or serviceConnName skips target resolution
		// entirely and keeps no target identifier; handleTunnelDeletion acts on these fields
		// later.
		boolean isZRConection = StringUtils.hasText(invaraintConnId) || StringUtils.hasText(serviceConnName) ;
		if(!isZRConection) {
			
			if (StringUtils.hasText(connID)) {

				// Fetch invariant Id and fetch UUID.
				targetObjId = getFdnUuidFromConnId(connID);
				if (StringUtils.hasText(targetObjId)) {
					lTapiNotification.setTargetObjectIdentifier(targetObjId);
					check_by_connName = false;
				} else {
					// Fall back to the lookup by connection name.
					check_by_connName = true;
				}

			}
			// Port-sync events are not looked up by name; without a mapped connection id they keep
			// no identifier and are retargeted to the device in post-processing.
			if (check_by_connName && !isPortSyncJobEvent(aInMessage)) {
				if (StringUtils.hasText(connName)) {

					targetObjId = getUuidFromConnName(connName);
					if (!StringUtils.hasText(targetObjId)) {

						if (logger.isDebugEnabled()) {
							logger.debug("NMF-T event message received on comet channel ({}) is dropped.",
									getAttrValue("channel", aInMessage));
						}
						return null;
					} else {
						lTapiNotification.setTargetObjectIdentifier(targetObjId);
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("NMF-T event message received on comet channel ({}) is dropped.",
								getAttrValue("channel", aInMessage));
					}
					return null;
				}
			}
		}
		
		

		// Get layer protocol name
		lTapiNotification.setLayerProtocolName(getLayerProtocolName(aInMessage));
		// All notifications from this path are attribute-value changes sourced from a management
		// operation, whatever the job status.
		lTapiNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
		lTapiNotification.setTargetObjectName(createTargetObjectName(aInMessage));

		lTapiNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);

		// additionalInfo carries one "Error message" entry holding the msg attribute; for
		// port-sync events prepareNodeNotification replaces or clears it.
		List<TapiCommonNameAndValue> commonNameAndValuelist = createNameAndValueList(MSG, aInMessage);
		lTapiNotification.setAdditionalInfo(commonNameAndValuelist);
		return new NotificationMessage(lTapiNotification, aInMessage);

	}

	/**
	 * Always returns a one-element list, even when the attribute is absent and the value is
	 * therefore whatever getAttrValue yields for a missing key.
	 */
	protected List<TapiCommonNameAndValue> createNameAndValueList(String msg, HashMap aInMessage) {

		String lAttrValue = getAttrValue(msg, aInMessage);
		List<TapiCommonNameAndValue> lNameList = new ArrayList<>();
		TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
		commonNameAndValue.setValueName(ERROR_MESSAGE);
		commonNameAndValue.setValue(lAttrValue);
		lNameList.add(commonNameAndValue);
		return lNameList;
	}

	/**
	 * Returns zero or more notifications: alarm notifications from a port sync come first, and the
	 * main notification is appended last when it is kept.
	 */
	@Override
	public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(
			NotificationMessage aInNotification) {

		List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<>();
		TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(
				aInNotification.getNotification());
		// A fresh uuid and event time are set on each call, so every emitted notification gets its
		// own identity.
		lNotification.setUuid(Uuid.generateUuid());
		lNotification.setEventTimeStamp(generateEventTimeStamp());

		// Tunnel or DSR cleanup runs before the port-sync branch and for every message, since it
		// only reads the original map.
		handleTunnelDeletion(aInNotification, lNotification);

		// Port-sync handling blocks this thread until all four sync tasks finish or one of them
		// fails.
		if (isPortSyncJobEvent(aInNotification.getCometMsg())) {
			Map<String, List<TapiFmFaultmanagementcontextActiveConditionWrapper>> alarmMap = prepareNodeNotification(aInNotification, lNotification);
			if(alarmMap != null && !alarmMap.isEmpty()) {
				generateTapiConformanceMessageForAlarms(alarmMap, lNotificationMsgList);
			}
			// A notification not retargeted to the device had no NPR component id and is dropped.
			if (lNotification.getTargetObjectType() != TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE) {
				lNotification = null;
			}
		}

		if (lNotification != null) {
			lNotificationMsgList.add(lNotification);
		}
		return lNotificationMsgList;
	}

	/**
	 * Only the "raiseAlarms" entry of the sync result is used; each wrapper becomes one
	 * notification, and wrappers that fail conversion are skipped.
	 */
	private void generateTapiConformanceMessageForAlarms(
			Map<String, List<TapiFmFaultmanagementcontextActiveConditionWrapper>> alarmMap, 
			List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
		
		List<TapiFmFaultmanagementcontextActiveConditionWrapper> activeConditionList = alarmMap.get("raiseAlarms");
		if(activeConditionList != null && !activeConditionList.isEmpty()) {
			for (TapiFmFaultmanagementcontextActiveConditionWrapper activeCondition : activeConditionList) {
				TapiNotificationNotificationcontextEventNotification alarmNotif = prepareActiveAlarmNotifications(activeCondition);
				if(alarmNotif != null) {
					lNotificationMsgList.add(alarmNotif);
				}
			}
		}
		
	}

	/**
	 * Builds an FM notification from one active condition; any exception, for example from a null
	 * condition, is logged and yields null so the caller skips it.
	 */
	private TapiNotificationNotificationcontextEventNotification prepareActiveAlarmNotifications(
			TapiFmFaultmanagementcontextActiveConditionWrapper activeCondition) {
		try {
			TapiFmFaultmanagementcontextActiveCondition actCond = activeCondition.getActiveCondition();
			TapiNotificationNotificationcontextEventNotification lNotification = new TapiNotificationNotificationcontextEventNotification();
			lNotification.setUuid(Uuid.generateUuid());
			lNotification.setEventTimeStamp(generateEventTimeStamp());
			lNotification.setTargetObjectDri(actCond.getTargetObjectDri());
			lNotification.setDetectedCondition(actCond.getDetectedCondition());
			lNotification.setTargetObjectName(actCond.getTargetObjectName());
			lNotification.setTargetObjectIdentifier(actCond.getTargetObjectIdentifier());
			lNotification.setTargetObjectType(deriveTargetObjectType(actCond.getTargetObjectType()));
			lNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
			
			// Layer protocol name and qualifiers are copied only for CEP targets; each qualifier
			// contributes its prefixed name string.
			if (TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT.equals(lNotification.getTargetObjectType())) {
				lNotification.setLayerProtocolName(actCond.getLayerProtocolName());
				List<String> layerProtocolQualifier = new ArrayList<>();
				for(TapiLayerProtocolQualifier lpq : actCond.getLayerProtocolQualifier()) {
					layerProtocolQualifier.add(lpq.getPrefixedName());
				}
				lNotification.setLayerProtocolQualifier(layerProtocolQualifier);
				
			}
			
			lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_FM_ALARM_EVENT);
			// Native info containing "THRESHOLD" in any case, for example "Threshold crossed",
			// turns the type into a threshold-crossing alert; Locale.ENGLISH keeps the
			// upper-casing independent of the default locale.
			if(actCond != null && actCond.getDetectedCondition() != null 
					&& actCond.getDetectedCondition().getDetectedConditionNativeInfo() != null &&
					actCond.getDetectedCondition().getDetectedConditionNativeInfo().toUpperCase(Locale.ENGLISH).contains("THRESHOLD")) {
				lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_FM_THRESHOLD_CROSSING_ALERT);
			}
			return lNotification;
		} catch (Exception e) {
			logger.error("Exception occurred:{}",e);
			return null;
		}
	}

	/**
	 * Converts the model identity type to the enum by its name; only CEP, device and equipment are
	 * mapped and every other name gives null.
	 */
	private TapiObjectType deriveTargetObjectType(
			com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType targetObjectType) {
		
		switch (targetObjectType.getName()) {
		case "CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT":
			return TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT;
		case "EQUIPMENT_OBJECT_TYPE_DEVICE":
			return TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE;
		case "EQUIPMENT_OBJECT_TYPE_EQUIPMENT":
			return TapiObjectType.EQUIPMENT_OBJECT_TYPE_EQUIPMENT;
		default:
			return null;
			
		}
	}

	/**
	 * With SERVER_INVARIANT_CONN_ID it finds the connectivity service whose identifier field
	 * matches and deletes it through the provisioning service. Otherwise, with serviceConnName, it
	 * removes the DSR mapping found by FDN and adds failure text to the notification.
	 */
	private void handleTunnelDeletion(NotificationMessage aInNotification,
			TapiNotificationNotificationcontextEventNotification lNotification) {

		HashMap cometMsg = aInNotification.getCometMsg();
		String invaraintConnId = getAttrValue("SERVER_INVARIANT_CONN_ID", cometMsg);
		if (StringUtils.hasText(invaraintConnId)) {
			TapiConnectivityServiceUuidFdnMapper service = (TapiConnectivityServiceUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("identifier",
					invaraintConnId, ElementTypeEnum.CONNECTIVITY_SERVICE);
			if (service != null) {
				provService.deleteConnectivityServiceById(service.getUuid());
				logger.info("Tunnel Uuid deletion triggered : {}    ", service.getUuid());
			}
		} else {
			String dsrConnName = getAttrValue("serviceConnName", cometMsg);
			if (StringUtils.hasText(dsrConnName)) {
				// Any exception in the lookup, the deletion or the text step is logged as a
				// warning, and the notification goes on unchanged.
				try {
					TapiConnectivityServiceUuidFdnMapper service = (TapiConnectivityServiceUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("fdn",
							dsrConnName, ElementTypeEnum.CONNECTIVITY_SERVICE);
					
					tapiUuidFdnMapperDaoImpl.deleteRecordByFdn(dsrConnName,ElementTypeEnum.CONNECTIVITY_SERVICE);
					logger.info("dsr connection cleanup    {}, service {} ", dsrConnName, service);
					String additionalText = "DSR SERVICE : " + dsrConnName + ", UUID :" + service.getUuid()
							+ " FAILED because of underlying INFRA connection FAILURE ";
					tapiNotificationCommonUtil.prepareAdditionalText(lNotification, additionalText);
				} catch (Exception e) {
					logger.warn("dsr connection cleanup failed   {} , Exception : {}", dsrConnName, e.getMessage());
				}
			}

		}

	}

	/**
	 * The "id" attribute is used only for debug logging in convert.
	 */
	@Override
	protected String getTargetId(HashMap aInMessage) {
		return getAttrValue("id", aInMessage);
	}

	/*
	 * Only messages carrying a responseStatus can be supported
	 */
	@Override
	protected boolean isMessageSupported(HashMap aInMessage) {
		String responseStatus = getAttrValue("responseStatus", aInMessage);
		String orderAction = getAttrValue("ORDER_ACTION", aInMessage);
		String connectionName = getAttrValue("CONNECTION_NAME", aInMessage);
		String pm15minMonitor = getAttrValue("PM_15MIN_COLLECTIONTYPE", aInMessage);
		String pm24hrMonitor = getAttrValue("PM_24HR_TP_MONITORING", aInMessage);
		String msg = getAttrValue(MSG, aInMessage);
		String lType = (String) aInMessage.get("type");
		
		String connectionId = getAttrValue("CONNECTION_ID", aInMessage); // to check protection switch events
		
		logger.debug("Inside isMessageSupported method. Parameters: ResponseStatus: {}, OrderAction: {}, ConnectionName: {}, pm15minMonitor: {}, pm24hrMonitor: {}, msg: {}, lType: {}, connectionId: {}", 
				responseStatus,orderAction,connectionName,pm15minMonitor,pm24hrMonitor,msg,lType,connectionId);

		// CLOG service invocation
		if (StringUtils.hasText(responseStatus)
				&& (responseStatus.equalsIgnoreCase("FAILED") && "CONNECTION_EVENT".equals(lType)
						|| "CONNECTION_EVENT".equals(lType)
								&& responseStatus.equalsIgnoreCase("COMPLETED"))) {
			invokeClogService(responseStatus, orderAction, connectionName, pm15minMonitor, pm24hrMonitor, msg, lType);
		} else if (StringUtils.hasText(responseStatus)
				&& responseStatus.equalsIgnoreCase("IN_PROGRESS")
				&& "CONNECTION_EVENT".equals(lType)) {
			invokeClogService(responseStatus, orderAction, connectionName, pm15minMonitor, pm24hrMonitor, msg, lType);
		}
		
		// CLOG service invocation for events carrying a connection id
    	if (StringUtils.hasText(responseStatus)
    			&& (responseStatus.equalsIgnoreCase("IN_PROGRESS") || responseStatus.equalsIgnoreCase("COMPLETED"))
    			&& null!=connectionId) {
    		// An empty order action means the key can only come from the PM fields or the
    		// REQUEST_EVENT type; otherwise invokeClogService derives no key.
    		invokeClogService(responseStatus, "", connectionName, pm15minMonitor, pm24hrMonitor, msg, lType);
    	}
    	
		// Failed connection events and completed or failed other events are supported.
		if (StringUtils.hasText(responseStatus) && ((responseStatus.equalsIgnoreCase("FAILED")
				&& "CONNECTION_EVENT".equals(lType))
				|| (!"CONNECTION_EVENT".equals(lType) && responseStatus.equalsIgnoreCase("COMPLETED"))
				|| (!"CONNECTION_EVENT".equals(lType) && responseStatus.equalsIgnoreCase("FAILED")))) {
			// A completed protection-switch REQUEST_EVENT, say with CONNECTION_ID "5", is used
			// only for CLOG and yields no notification.
			if(connectionId != null && responseStatus.equalsIgnoreCase("COMPLETED")) {
				return false;
			}
			return true;
		}
		
		String invaraintConnId = getAttrValue("SERVER_INVARIANT_CONN_ID", aInMessage);
		String serviceConnName = getAttrValue("serviceConnName", aInMessage);
		
		// A COMPLETED CONNECTION_EVENT is supported only with a SERVER_INVARIANT_CONN_ID; without
		// it, as in a plain create, the method returns false.
		if (StringUtils.hasText(responseStatus) && "CONNECTION_EVENT".equals(lType)) {
		if (responseStatus.equalsIgnoreCase("COMPLETED") && StringUtils.hasText(invaraintConnId)) {
			return true;
		} else if (responseStatus.equalsIgnoreCase("FAILED") && StringUtils.hasText(serviceConnName)) {
			return true;
		}
		}

		return false;
	}

	/**
	 * Finds the cached CLOG session for the operation and posts intermediate and stop messages to
	 * it according to the status; it does nothing when no key is derived or nothing is cached.
	 */
	private void invokeClogService(String responseStatus, String orderAction, String connectionName,
			String pm15minMonitor, String pm24hrMonitor, String msg, String lType) {

		if (logger.isTraceEnabled()) {
			logger.trace(
					"Inside invokeClogService. OrderAction :{}, ConnectionName:{}, ResponseStatus:{}, PM15MinMonitor:{}, PM24HrMonitor:{}, Message : {}, EventType : {}",
					orderAction, connectionName, responseStatus, pm15minMonitor, pm24hrMonitor, msg, lType);
		}

		String key = null;

		// A PM attribute, a REQUEST_EVENT or a "Modify route" action all select the modify key;
		// for name "c1" this is "Modify Connectivity Servicec1", with no separator.
		if ((pm15minMonitor != null) || (pm24hrMonitor != null) || "REQUEST_EVENT".equalsIgnoreCase(lType)
				|| "Modify route".equals(orderAction)) {
			key = "Modify Connectivity Service".concat(connectionName);
		} else {
			if (CometUtil.NOTIF_DELETE.equalsIgnoreCase(orderAction)) {
				key = "Delete Connectivity Service".concat(connectionName);
			} else if ("User action".equalsIgnoreCase(orderAction)) {
				key = "Create Connectivity Service".concat(connectionName);
			}

		}

		if (key != null) {

			NbiClogMessageWrapper msgWrapper = (NbiClogMessageWrapper) connCacheService.getIfPresent(key);

			// A "User action" job may belong to a modify request, so a miss on the create key is
			// retried with the modify key.
			if (msgWrapper == null && null != orderAction && orderAction.equalsIgnoreCase("User action")) {
				key = "Modify Connectivity Service".concat(connectionName);
				msgWrapper = (NbiClogMessageWrapper) connCacheService.getIfPresent(key);
			}

			if (msgWrapper != null) {

				// On request received.
				if (!responseStatus.equalsIgnoreCase("COMPLETED")) {

					NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
							msgWrapper.getSessionId(), msgWrapper.getRequestId(), msg);
					clogRestService.postIntermediateOpMessage(clogIntMsg);
				}

				// On request completed.
				if ("REQUEST_EVENT".equalsIgnoreCase(lType)
						&& responseStatus.equalsIgnoreCase("COMPLETED")) {

					NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
							msgWrapper.getSessionId(), msgWrapper.getRequestId(), msg);
					clogRestService.postIntermediateOpMessage(clogIntMsg);
				}

				// On operation completed or failed
				if (responseStatus.equalsIgnoreCase("COMPLETED") || responseStatus.equalsIgnoreCase("FAILED")) {

					NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
							msgWrapper.getSessionId(), msgWrapper.getRequestId(), msg);
					clogRestService.postIntermediateOpMessage(clogIntMsg);

					NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(msgWrapper.getSessionId(),
							msgWrapper.getRequestId(),
							responseStatus.equalsIgnoreCase("COMPLETED") ? RequestStatus.Success : RequestStatus.Failed);

					clogRestService.postStopOpMessage(clogMsg);
					connCacheService.remove(key);
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("Object unavailable in cache. Hence skipping CLOG invocation : {}", key);
				}
			}
		} else {
			logger.debug("Valid key not derived. Hence no CLOG service invoked");
		}
	}

	/**
	 * Messages are cached by their REQUEST_ID attribute.
	 */
	@Override
	protected String getCacheKeyForMessage(HashMap aInMessage) {
		return getAttrValue("REQUEST_ID", aInMessage);
	}

	/**
	 * The service name is looked up from PRIMARYCONNECTIONIDs when present, otherwise taken from
	 * CONNECTION_NAME; with neither the target name is null.
	 */
	@Override
	protected List<TapiCommonNameAndValue> createTargetObjectName(HashMap aInMessage) {

		String connID = getAttrValue("PRIMARYCONNECTIONIDs", aInMessage);
		String connName = getAttrValue("CONNECTION_NAME", aInMessage);

		if (StringUtils.hasText(connID)) {
			List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<>();
			TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
			lTargetNameList.add(lTargetNameAndValue);
			lTargetNameAndValue.setValueName("SERVICE_NAME");
			lTargetNameAndValue.setValue(dbTaskManager.getConnectionNameFromConnId(connID));

			return lTargetNameList;
		} else if (StringUtils.hasText(connName)) {
			List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<>();
			TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
			lTargetNameList.add(lTargetNameAndValue);
			lTargetNameAndValue.setValueName("SERVICE_NAME");
			lTargetNameAndValue.setValue(connName);

			return lTargetNameList;
		}
		return null;
	}

	/**
	 * True only for a job-event channel message with SYNCH_TYPE "4" and msg equal to "Ports Sync
	 * is completed" after both sides are trimmed.
	 */
	private boolean isPortSyncJobEvent(HashMap<?, ?> lConvertedHashMap) {

		String channel = (String) lConvertedHashMap.get("channel");
		String syncType = getAttrValue("SYNCH_TYPE", lConvertedHashMap);
		String msg = getAttrValue(MSG, lConvertedHashMap);

		if (channel.startsWith("/oms1350/events/otn/prov/jobEvent/") && "4".equals(syncType)
				&& " Ports Sync is completed".trim().equals(msg.trim())) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * A REQUEST_EVENT with a non-empty CONNECTION_ID is treated as a protection-switch event.
	 */
	private boolean isProtectionSwitchEvent(HashMap<?, ?> lConvertedHashMap, String lType) {
		
		logger.debug("Inside isProtectionSwitchEvent. Message:{}",lConvertedHashMap);
		
		String connectionId = getAttrValue("CONNECTION_ID", lConvertedHashMap);
		
		if("REQUEST_EVENT".equalsIgnoreCase(lType) && (connectionId != null && !connectionId.isEmpty())) {
		return true;
		}
		return false;
	}
	
	/**
	 * Runs SIP, equipment, topology and alarm syncs for the synced NE in parallel and retargets
	 * the notification to that device. It returns the alarm map, or null on an early exit or on
	 * failure.
	 */
	private Map<String, List<TapiFmFaultmanagementcontextActiveConditionWrapper>> prepareNodeNotification(
			NotificationMessage aInNotification, TapiNotificationNotificationcontextEventNotification lNotification) {
		
		String neName = getAttrValue("SYNCH_OBJNAME", aInNotification.getCometMsg());
		// Two ids come from one NE name: the NPR component id drives the SIP, equipment and
		// topology syncs and the device lookup, while the other NE id drives the alarm sync.
		String neId = dbTaskManager.getNprComponentIdFromNENames(neName);
		String wdmNeId = dbTaskManager.getNeIdFromNeName(neName);

		// A new four-thread pool per call gives one thread to each task, so all four run at once;
		// every thread carries the same name.
		ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				return new Thread(r, "NeBasedSyncExecutorThread");
			}
		});

		try {
			// Without an NPR component id no sync starts and the notification is left untargeted;
			// the finally block still shuts down the pool.
			if (neId == null || neId.isEmpty()) {
				lNotification = null;
				return null;
			}

			CompletableFuture<Void> sipSyncTask = CompletableFuture
					.runAsync(() -> tapiSyncForServiceInterfacePointService.startServiceInterfacePointSync(neId), executor);

			CompletableFuture<Void> equipmentSyncTask = CompletableFuture
					.runAsync(() -> tapiEquipmentSyncService.performTapiEquipmentSync(null, neId), executor);

			CompletableFuture<Void> topologySyncTask = CompletableFuture
					.runAsync(() -> tapiTopologySyncHelper.performTapiTopologySync(null, neId), executor);
			
			CompletableFuture<Map<String,List<TapiFmFaultmanagementcontextActiveConditionWrapper>>> activeConditionSyncTask = CompletableFuture
					.supplyAsync(() -> tapiAlarmSyncHelper.performAlarmSync(wdmNeId), executor);

			// The get calls wait in a fixed order; the first task that fails throws from its get,
			// skipping the rest and going to the catch block.
			sipSyncTask.get(); // This will wait for sipSyncTask to complete and return the result.
			if (logger.isInfoEnabled()) {
				logger.info("T-API service-interface-point sync has been completed for NE : {}", neId);
			}

			equipmentSyncTask.get();
			if (logger.isInfoEnabled()) {
				logger.info("T-API Equipment sync has been completed for NE : {}", neId);
			}

			topologySyncTask.get();
			if (logger.isInfoEnabled()) {
				logger.info("T-API topology sync has been completed for NE : {}", neId);
			}
			
			Map<String,List<TapiFmFaultmanagementcontextActiveConditionWrapper>> alarmListMap = activeConditionSyncTask.get();
			logger.info("T-API alarm sync has been completed for NE: {}", wdmNeId);

			tapiNotificationCommonUtil.prepareAdditionalText(lNotification, "Port sync has been completed for WSNOC NE : ".concat(neName).concat(". Corresponding WSRC objects synchronization is complete"));

			// On success the "Error message" entry is cleared and the target becomes the device
			// uuid, its DRI and an NE_NAME name pair.
			lNotification.setAdditionalInfo(null);
			// Set the target object  for which notification has to be sent
			lNotification.setTargetObjectType(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE);
			lNotification.setTargetObjectIdentifier(populateTargetObjectIdentifierForDevice(neId));
			tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.DEVICE);
			lNotification.setTargetObjectName(populateNameValuePairForSync("NE_NAME", neName));
			
			
			return alarmListMap;

		} catch (Exception e) {
			logger.warn("Error occurred on T-API service-interface-point, equipment and topology object sync for NE - {} : {} ", neId,e);

			tapiNotificationCommonUtil.prepareAdditionalText(lNotification, "Port sync has been completed for WSNOC NE : ".concat(neName).concat(". Corresponding WSRC objects synchronization is partially complete"));
			lNotification.setAdditionalInfo(populateNameValuePairForSync("sync-error-reason",e.getMessage()));

			// Set the target object  for which notification has to be sent
			lNotification.setTargetObjectType(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE);
			lNotification.setTargetObjectIdentifier(populateTargetObjectIdentifierForDevice(neId));
			tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.DEVICE);
			lNotification.setTargetObjectName(populateNameValuePairForSync("NE_NAME", neName));
			
			return null;
			
		} finally {
			// shutdownNow interrupts any task still running after a failure, and releases the pool
			// threads in every case.
			executor.shutdownNow();
		}
	}

	/**
	 * Returns the uuid of the device mapping whose identifier equals the NPR component id, or null
	 * when none exists.
	 */
	private String populateTargetObjectIdentifierForDevice(String neId) {
		TapiDeviceUuidFdnMapper tapiDeviceUuidMapper = (TapiDeviceUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("identifier", neId,
				ElementTypeEnum.DEVICE);
		if (tapiDeviceUuidMapper != null) {
			return tapiDeviceUuidMapper.getUuid();
		}
		return null;
	}

	/**
	 * Builds a one-element name/value list used for NE_NAME and for sync-error-reason.
	 */
	private List<TapiCommonNameAndValue> populateNameValuePairForSync(String name, String value) {
		List<TapiCommonNameAndValue> commonNameAndValues = new ArrayList<>();
		TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
		commonNameAndValues.add(tapiCommonNameAndValue);

		tapiCommonNameAndValue.setValue(value);
		tapiCommonNameAndValue.setValueName(name);
		
		return commonNameAndValues;
	}

}
