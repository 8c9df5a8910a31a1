/*
 * Converts alarm event messages taken from Kafka into at most one T-API fault-management event
 * notification. The inherited pipeline calls convert, which drops unsupported messages and builds
 * a NotificationMessage. That message holds a partly filled notification and the raw message map.
 * tapiMsgPostProcess then reads the message's alarm list and fills a shallow copy of that
 * notification with the detected condition, detector info and target object details. Active alarms
 * are stored through updateDb, and cleared alarms delete their stored active-condition record. The
 * raw message map is shared and changed along the way: eventId and targetobjecttype are written
 * into it before updateDb reads it.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiDeviceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiEquipmentUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.equipment.service.TapiEquipmentService;
import com.nokia.wsrc.tapi.v2.fm.dao.impl.FaultManagementDaoImpl;
import com.nokia.wsrc.tapi.v2.fm.dao.rowmapper.TapiFmCommonRowMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonAlr_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonDc;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonPm;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonPm_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmDetectorCategory_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmSimpleDetectorState_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDevice;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmDetectedCondition;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmDetectorInfo;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmServiceAffecting;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmSimpleDetector;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.notif.dao.TapiNotificationUuidFdnMapperDaoImpl;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;

import jakarta.annotation.Resource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public abstract class AbstractAlarmMessageHandler extends AbstractOmsMessageBaseHandler
{
	/**
	 * Declared static, so every instance of every subclass shares one logger.
	 */
	private static final Logger logger = LoggerFactory.getLogger(AbstractAlarmMessageHandler.class.getName());
	
	/**
	 * Maps an alarm's raw probableCauseQualifier to a T-API condition name; alarms whose qualifier
	 * has no mapping (or maps to an empty string) are skipped.
	 */
	@Resource @Qualifier("probableCauseMappingProperties")
	private Map<String, String> probableCauseMappingProperties;
	
	/**
	 * Maps a detected condition name to the detector category name that prepareDetectorInfo
	 * resolves.
	 */
	@Resource @Qualifier("fmDetectorCategoryMapping")
	private Map<String, String> fmDetectorCategoryMapping;
	
    @Autowired
    private TapiFmCommonRowMapper tapiFmCommonRowMapper;
    
    @Autowired
    private FaultManagementDaoImpl tapiFaultManagementDaoImpl;
    
    @Autowired
	private TapiNotificationUuidFdnMapperDaoImpl tapiNotifUuidFdnMapperDaoImpl;
    
    @Autowired
	private ConnectivityReterivalDao connectivityRetrievalDao;
    
    @Autowired
	private TapiEquipmentService tapiEquipmentService;
	
	@Override
	public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(NotificationMessage aInNotification)
	{
		// A fresh list is returned so callers get an empty list, never null, even when generation
		// yields null because updateDb returned null.
		List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<>();
		List<TapiNotificationNotificationcontextEventNotification> lNotificationList = generateTapiConformanceMessageForAlarms(aInNotification);
		if (lNotificationList != null)
			lNotificationMsgList.addAll(lNotificationList);
		
		return lNotificationMsgList;
	}
	
	/**
	 * Handles the first alarm in alarmEventList whose probable cause is mapped and returns a list
	 * of zero or one notification. The list is empty when no alarm maps, when the matching alarm
	 * is a clear whose processing finished without error, or on any exception. It returns null
	 * only if updateDb returns null.
	 */
	private List<TapiNotificationNotificationcontextEventNotification> generateTapiConformanceMessageForAlarms (NotificationMessage aInNotification)
	{
		HashMap lCometMsg = aInNotification.getCometMsg();
		boolean isTcaEvent = false;
		logger.debug("Processing alarms using message:{}",lCometMsg);
		List<TapiNotificationNotificationcontextEventNotification> lNotificationList = new ArrayList<>();
		// Fills a copy rather than the NotificationMessage's own notification; the original is
		// still read later when building the target object name.
		TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy((aInNotification.getNotification()));
		try 
		{
			// Resolved once before the loop; types other than connection, CEP, device and
			// equipment give null here.
			ElementTypeEnum elementType = getElementType(lNotification.getTargetObjectType());
			lNotification.setUuid(Uuid.generateUuid());
			lNotification.setEventTimeStamp(generateEventTimeStamp());
			
			// The "alarmEventList" key must hold a list; if it is absent, the loop throws and the
			// catch below returns an empty list.
			List<HashMap<String, Object>> alarmEventList = (List<HashMap<String, Object>>) lCometMsg.get("alarmEventList");
			for (HashMap<String, Object> alarm : alarmEventList)
			{
				// getAttrValue looks in the alarm's nested jsonMessage map first, then at its top
				// level.
				String probableCauseQualifier = probableCauseMappingProperties.get(getAttrValue("probableCauseQualifier", alarm));
				if(probableCauseQualifier == null || probableCauseQualifier.isEmpty())
					continue;
				
				TapiFmDetectedCondition fmDetectedCondition = new TapiFmDetectedCondition();
		        // This is set before any step that can throw. If a later step throws, the
		        // exception is logged and no notification is returned.
		        lNotification.setDetectedCondition(fmDetectedCondition);
		        
		        // Set target object dri with the /restconf prefix
				String tapiRef = getAttrValue("tapi-ref", lCometMsg);
				// Drops the first nine characters, the length of "tapi-ref" plus one separator,
				// e.g. "tapi-ref:/tapi-common:context" becomes "/tapi-common:context" and then
				// "/restconf/tapi-common:context".
				String restConfRef = tapiRef.substring("tapi-ref".length()+1);
				restConfRef = "/restconf" + restConfRef;
				lNotification.setTargetObjectDri(restConfRef);
				
				// The raw tapi-ref value is itself a key of the message map, and its entry holds
				// the alarm's commonData.
				HashMap<String, Object> alarmMap = (HashMap<String, Object>) lCometMsg.get(tapiRef);
				HashMap commonData = (HashMap) alarmMap.get("commonData");
		        lNotification.setTargetObjectName(createTargetObjectName(aInNotification.getNotification(), elementType, getTargetName(commonData)));
		        
		        //Store event id and target object type in the message
		        String lId = getTargetId(commonData);
		        // Written into the shared message map so that updateDb, which receives this same
		        // map, can see the event id and derived object type.
		        lCometMsg.put("eventId", lId);
		        String sourceType = String.valueOf(commonData.get("sourceType"));
				String objectType = tapiFaultManagementDaoImpl.deriveObjectType(sourceType,"EALARMS");
				lCometMsg.put("targetobjecttype", objectType);
		        
		        logger.debug("Verifying type of event for T-API alarm name:{}",probableCauseQualifier);
		        // A probable cause that resolves among PM identities is a threshold crossing
		        // alert; otherwise it is looked up as an alarm identity, and either way the result
		        // is cast to TapiCommonDc.
		        TapiCommonPm value = TapiCommonPm_Identities.getValue(probableCauseQualifier);
		        isTcaEvent = value != null;
		        fmDetectedCondition.setDetectedConditionName(isTcaEvent ? (TapiCommonDc) value
		        		: (TapiCommonDc) TapiCommonAlr_Identities.getValue(probableCauseQualifier));
		        if (isTcaEvent)
		        	lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_FM_THRESHOLD_CROSSING_ALERT);
		        
		        // Set detected condition native name
		        String additionalText = getAttrValue("additionalText", alarm);
		        logger.debug("Additional Text:{}",additionalText);
		        if (additionalText != null)
		        {		        	
			        // Only text with exactly two pipe-separated parts yields a native name, e.g.
			        // "abc|LOS" gives "LOS". "LOS" and "a|b|c" give an empty string, and so does
			        // "abc|", because split drops trailing empty strings.
			        String[] addnlTextArr = additionalText.split("\\|");
					String detectedConditionNativeName = addnlTextArr.length == 2 ? addnlTextArr[1] : "";
					fmDetectedCondition.setDetectedConditionNativeName(detectedConditionNativeName);
				}
				
				//Set detected condition native information
				fmDetectedCondition.setDetectedConditionNativeInfo(getAttrValue("additionalInfoMap", alarm));
				
				//Set simple detector state
				TapiFmSimpleDetector tapiFmSimpleDetector = new TapiFmSimpleDetector();
				// State 2 means cleared. The value must be boxed as an Integer for the cast; any
				// other type throws, and the catch returns an empty list.
				if(commonData.get("eventState") != null && (int)commonData.get("eventState") == 2)
				{
					tapiFmSimpleDetector.setSimpleDetectorState(TapiFmSimpleDetectorState_Identities.SIMPLE_DETECTOR_STATE_CLEAR);
					// A clear removes the stored active-condition record keyed by the event id
					// instead of storing one.
					tapiNotifUuidFdnMapperDaoImpl.deleteTapiObjects(lId, ElementTypeEnum.ACTIVE_CONDITION);
				}
				else
				{
					tapiFmSimpleDetector.setSimpleDetectorState(TapiFmSimpleDetectorState_Identities.SIMPLE_DETECTOR_STATE_ACTIVE);
					// updateDb may hand back a different object; all later steps write to the
					// returned notification, and a null result aborts with a null list.
					lNotification = updateDb(lNotification, ElementTypeEnum.ACTIVE_CONDITION, lCometMsg);
					if (lNotification == null)
					{
						return null;
					}
				}
				fmDetectedCondition.setSimpleDetector(tapiFmSimpleDetector);
				
				// Needs the detected condition name set above; if neither identity lookup matched,
				// reading its name throws.
				prepareDetectorInfo(fmDetectedCondition, alarm, commonData);
				
				//Set additional info
				List<TapiCommonNameAndValue> additionalInfo = new ArrayList<>();
				TapiCommonNameAndValue nameValue = new TapiCommonNameAndValue();
				nameValue.setValueName("event-time-stamp");
				// Holds the alarm's first-detected time from commonData, separate from the
				// notification's own event timestamp set before the loop.
				nameValue.setValue(generateAlarmEventTimestamp(commonData));
				additionalInfo.add(nameValue);
				lNotification.setAdditionalInfo(additionalInfo);
				
				//Set target object details
				Object targetObjRecord = tapiNotifUuidFdnMapperDaoImpl.fetchSingleRecord("tapiRef", tapiRef, elementType);
				prepareTargetObjectDetails(lNotification, targetObjRecord, elementType);
				
				// Only the first alarm with a mapped probable cause is reported
				break;
			}
			
		}
		catch(Exception e)
		{
			// Any failure after the detected condition was attached still yields an empty list,
			// because the return happens before the check below.
			logger.error("Exception occurred:{}",e);
			return lNotificationList;
		}
		// Stays null only when no alarm in the list had a mapped probable cause.
		if(lNotification.getDetectedCondition() != null)
			lNotificationList.add(lNotification);
				
		return lNotificationList;
	}

	/**
	 * Sets the target object identifier from the mapper record's uuid and, for connections and
	 * CEPs, copies layer protocol data from the stored object. For element types not listed, the
	 * identifier is set to null.
	 */
	private void prepareTargetObjectDetails(TapiNotificationNotificationcontextEventNotification lNotification,
			Object record, ElementTypeEnum elementType)
	{
		String uuid = null;
		switch (elementType)
		{
			case CONNECTION:
				TapiConnectionUuidFdnMapper connectionMapper = (TapiConnectionUuidFdnMapper) record;
				uuid = connectionMapper.getUuid();
				
				// fetch connection details
				TapiConnectivityConnectivitycontextConnection connection = connectivityRetrievalDao.getConnectionById(uuid, TapiObjectDepthEnumType.DEPTH_DEFAULT);
				
				// set LayerProtocol name and qualifier
				lNotification.setLayerProtocolName(connection.getLayerProtocolName());
				// The stored qualifier names form one comma-separated string, e.g. "A,B" becomes
				// the list [A, B].
				lNotification.setLayerProtocolQualifier(Arrays.asList(connection.layerProtocolQualifierNameGet().split(",")));
				break;
			case CONNECTION_END_POINT:
				TapiConnectionEndpointUuidFdnMapper cepMapper = (TapiConnectionEndpointUuidFdnMapper) record;
				uuid = cepMapper.getUuid();
				
				// The CEP's parent is a node edge point; its own parent gives the node uuid needed
				// to address the CEP within the root topology.
				String nodeUuid = tapiNotifUuidFdnMapperDaoImpl.getNodeParentUuid(cepMapper.getParentuuid(), ElementTypeEnum.NODE_EDGE_POINT);
				String topologyUuid = dbTaskManager.fetchRootTopologyUUID();
				TapiConnectivityCeplistConnectionEndPoint cep = connectivityRetrievalDao.getTapiConnectivityConnectionEndPointById(topologyUuid, nodeUuid, cepMapper.getParentuuid(), uuid, true, TapiObjectDepthEnumType.DEPTH_DEFAULT);
				
				// set LayerProtocol name and qualifier
				lNotification.setLayerProtocolName(cep.getLayerProtocolName());
				lNotification.setLayerProtocolQualifier(Arrays.asList(cep.layerProtocolQualifierNameGet().split(",")));
				break;
			case DEVICE:
				TapiDeviceUuidFdnMapper deviceMapper = (TapiDeviceUuidFdnMapper) record;
				uuid = deviceMapper.getUuid();
				if(lNotification.getTargetObjectName() != null)
				{
					TapiEquipmentDevice deviceResponse = tapiEquipmentService.getTapiEquipmentDevice(uuid, TapiObjectDepthEnumType.DEPTH_DEFAULT);
					List<TapiCommonNameAndValue> nameList = deviceResponse.getName();
					// Picks the first name entry labelled NE_NAME from the stored device.
					TapiCommonNameAndValue deviceName = nameList.stream()
					    .filter(name -> "NE_NAME".equals(name.getValueName())) 
					    .findFirst() 
					    .orElse(null);
					if (deviceName != null)
					{
						// Appending and then removing index 0 replaces the first target name entry
						// with the NE name, e.g. [x, y] becomes [y, NE_NAME].
						lNotification.getTargetObjectName().add(deviceName);
						lNotification.getTargetObjectName().remove(0);
					}
				}
				break;
			case EQUIPMENT:
				TapiEquipmentUuidFdnMapper equipMapper = (TapiEquipmentUuidFdnMapper) record;
				uuid = equipMapper.getUuid();
				break;
			default:
				break;
		}
		lNotification.setTargetObjectIdentifier(uuid);
		
	}

	/**
	 * Returns null for any target object type other than the four mapped ones.
	 */
	private ElementTypeEnum getElementType(TapiObjectType targetObjectType)
	{
		switch (targetObjectType)
		{
			case CONNECTIVITY_OBJECT_TYPE_CONNECTION:
				return ElementTypeEnum.CONNECTION;
			case CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT:
				return ElementTypeEnum.CONNECTION_END_POINT;
			case EQUIPMENT_OBJECT_TYPE_DEVICE:
				return ElementTypeEnum.DEVICE;
			case EQUIPMENT_OBJECT_TYPE_EQUIPMENT:
				return ElementTypeEnum.EQUIPMENT;
			default:
				return null;
		}
	}

	private void prepareDetectorInfo(TapiFmDetectedCondition fmDetectedCondition, HashMap<String, Object> alarm,
			HashMap<String, Object> commonData)
	{
		//Set detector info
		TapiFmDetectorInfo tapiDetectorInfo = new TapiFmDetectorInfo();
		// The category is resolved in two steps: condition name to category name via the mapping,
		// then category name to identity.
		tapiDetectorInfo.setDetectorCategory(TapiFmDetectorCategory_Identities.getValue(
				fmDetectorCategoryMapping.get(fmDetectedCondition.getDetectedConditionName().getName())));
		// Read straight from commonData under "severity", not through getAttrValue, so a value
		// nested under jsonMessage is not seen here.
		tapiDetectorInfo.setPerceivedSeverity(tapiFmCommonRowMapper.derivePerceivedSeverity(commonData.get("SEVERITY".toLowerCase()).toString()));
		// Only the string "1" marks the alarm service affecting; any other value does not.
		// notifiedSA must be present, or the exception aborts the whole notification.
		tapiDetectorInfo.serviceAffecting("1".equals(alarm.get("notifiedSA").toString()) ? TapiFmServiceAffecting.SERVICE_AFFECTING
				: TapiFmServiceAffecting.NOT_SERVICE_AFFECTING);
		fmDetectedCondition.setDetectorInfo(tapiDetectorInfo);
	}
	
	@Override
	public List<HashMap> convertKafkaMessage(HashMap lCometMsg, String lTopic)
	{
		// Null or empty input gives null instead of a converted list.
		if ((lCometMsg != null) && (!lCometMsg.isEmpty())){
			return CometUtil.convertKafkaMessageDataForAlarms(lCometMsg, lTopic);
		}
		return null;
	}
	
	@Override
	protected String getTargetId(HashMap commonData)
	{
		// Through getAttrValue, a numeric event id comes back as its string form.
		return getAttrValue("eventId", commonData);
	}

	@Override
	public String getAttrValue(String key, HashMap message)
	{
		// The nested jsonMessage map takes precedence over the top-level map, e.g. {"eventId":1,
		// "jsonMessage":{"eventId":42}} yields "42".
		HashMap lData = (HashMap) message.get("jsonMessage");
		Object attrValue=null;
		if(lData !=null) {
			attrValue = lData.get(key);
		}
		if (attrValue == null) {
			attrValue = message.get(key);
			if(attrValue == null) return null;
		}
		// Non-string values are turned into text with String.valueOf.
		return String.valueOf(attrValue);
	}
	
	/**
	 * Returns null to drop the message, either when isMessageSupported rejects it or when no
	 * NotificationMessage is built.
	 */
	@Override
	public NotificationMessage convert(HashMap lConvertedHashMap)
	{
		String lType = (String) lConvertedHashMap.get("eventType");
		String lChannel = (String) lConvertedHashMap.get("channel");
		logger.debug("Processing notification type: {}, on channel: {}.", lType, lChannel);

		if (!isMessageSupported(lConvertedHashMap))
		{
			logger.debug("Received kafka message on topic ({}) is not supported for T-API notification. Drop it. Message: {}", lChannel, lConvertedHashMap);
			return null;
		}

		NotificationMessage lNotificationMessage = convertCometChannelMessage(lConvertedHashMap, new TapiNotificationNotificationcontextEventNotification());
		if (lNotificationMessage == null)
		{
			String channel = getAttrValue("channel", lConvertedHashMap);
			logger.debug("WS-NOC event message received on comet channel ({}) is dropped.", channel);
			return null;
		}

		return lNotificationMessage;
	}
	
	/**
	 * Pre-fills only the fields known from the message itself. Layer protocol name is set here
	 * only for CEP targets; for connections it is filled later from the stored connection.
	 */
	public NotificationMessage convertCometChannelMessage(HashMap aInMessage, TapiNotificationNotificationcontextEventNotification lTapiNotification)
	{
		TapiObjectType lTargetObjectType = getNotificationObjectType(aInMessage);
		lTapiNotification.setTargetObjectType(lTargetObjectType);
		if(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT.equals(lTargetObjectType))
		{
			lTapiNotification.setLayerProtocolName(getLayerProtocolName(aInMessage));
		}
		// Default type; generateTapiConformanceMessageForAlarms switches it to a threshold
		// crossing alert when the probable cause is a PM identity.
		lTapiNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_FM_ALARM_EVENT);
		lTapiNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);

		return new NotificationMessage(lTapiNotification, aInMessage);
	}

	@Override
	public boolean isMessageSupported(HashMap aInMessage)
	{
		// Only the discriminator UPDATE_ALARM is rejected; a missing discriminator counts as
		// supported.
		String eventType = getAttrValue("discriminator", aInMessage);
		return !"UPDATE_ALARM".equals(eventType);
	}
	
	@Override
	protected String getTargetName(HashMap commonData)
	{
		return getAttrValue("nativeEmsName", commonData);
	}
	
	/**
	 * Takes neFirstDetectedTime as epoch seconds and formats it in UTC, or returns null when
	 * absent. A non-numeric value throws NumberFormatException, which the caller's catch turns
	 * into an empty list.
	 */
	protected String generateAlarmEventTimestamp(HashMap commonData) {
	    String timeStampStr = getAttrValue("neFirstDetectedTime", commonData);
	    if (timeStampStr != null) {
	        long epochSeconds = Long.parseLong(timeStampStr);
	        // Because the input has whole seconds, the millisecond field is always zero, so "SS"
	        // prints "00", e.g. 0 gives "1970-01-01T00:00:00.00Z".
	        Date lDate = new Date(epochSeconds * 1000L); // Convert to milliseconds

	        // A new formatter is built per call, so no SimpleDateFormat instance is shared between
	        // threads.
	        SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
	        lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // Ensure UTC timezone
	        return lSimpleDateFormat.format(lDate);
	    }
	    return null;
	}

}
