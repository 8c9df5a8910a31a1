package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityRowMappers;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifAvailabelCapacityUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import jakarta.annotation.Resource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

/**
 * Shared handling for connection, link and connectivity-service notifications. Comet messages are
 * plain HashMaps, and the flags written into them here decide which generator later builds the
 * notification.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

	private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());
	
	@Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
	
	@Autowired
	private TapiNotifAvailabelCapacityUtil tapiNotifAvailabelCapacityUtil;
	
	@Autowired
	private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;
	
	@Autowired
	private ConnectivityRowMappers connectivityRowMappers;
	
	@Resource
	@Qualifier("msgNotifFilter")
	private Map<String, String> msgNotifFilter;

	private ObjectMapper objectMapper = new ObjectMapper();
	
    @Autowired
    protected TapiNotificationCommonUtil tapiNotificationCommonUtil;
	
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
	
	
}
