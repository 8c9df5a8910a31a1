package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriod;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimeUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNameAndValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRestorationPolicy;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * Builds TAPI conformance notifications for connections, connectivity services and links from the
 * attribute map of an incoming notification message.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {
	
	private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());
	
	/**
	 * One mapper per handler instance, used to serialise changed attributes into JSON strings.
	 */
	private ObjectMapper objectMapper = new ObjectMapper();
	
	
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
    				 holdOffTime = (Long)cometMsg.get("hold-off-time");
    			 }
				if(cometMsg.containsKey("wait-to-revert-time")){
    				 boolean isValidRestoreTime = validateOPSARestoreTime(cometMsg, ElementTypeEnum.CONNECTION);
					if (isValidRestoreTime) {
    					wtrTime = (Long) cometMsg.get("wait-to-revert-time");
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

}
