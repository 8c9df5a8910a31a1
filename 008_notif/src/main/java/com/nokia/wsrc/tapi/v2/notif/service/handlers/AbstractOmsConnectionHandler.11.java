package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriod;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimeUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResiliencyRouteConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPathComputationTopologyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import jakarta.annotation.Resource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

/**
 * Shared helpers that map comet message data to TAPI connection and connectivity-service
 * notification fields, using the msgNotifFilter configuration.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {
	
   private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());
	
	/**
	 * The "RemoveUnwantedAttributeFromConnection" and
	 * "ChangedAttributesAVCParametersForConnection" keys must both be present in this map. Their
	 * values are matched by substring.
	 */
	@Resource
	@Qualifier("msgNotifFilter")
    private Map<String,String> msgNotifFilter;
	
	/**
	 * One mapper is shared by all calls on this handler. Jackson's ObjectMapper can be shared
	 * across threads once it is configured.
	 */
	private ObjectMapper objectMapper = new ObjectMapper();

	@Autowired
	protected TapiNotificationCommonUtil tapiNotificationCommonUtil;
	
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
					TapiNotificationChangedAttributesModel avcObj = (TapiNotificationChangedAttributesModel) objectMapper.readValue(avc, TapiNotificationChangedAttributesModel.class);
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
             holdOffTime = (Long) cometMsg.get("hold-off-time");
             Boolean isCoordinatedSwitchingBothEnds = (Boolean) cometMsg.get("is-coordinated-switching-both-ends");
             // The restore time is likewise kept only when validateOPSARestoreTime accepts it.
             boolean isValidRestoreTime = validateOPSARestoreTime(cometMsg,ElementTypeEnum.CONNECTIVITY_SERVICE);
             if(isValidRestoreTime) {
                 wtrTime = (Long) cometMsg.get("wait-to-revert-time"); 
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
}
