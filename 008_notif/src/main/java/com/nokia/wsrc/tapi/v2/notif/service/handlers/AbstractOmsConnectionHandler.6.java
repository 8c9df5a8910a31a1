package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.service.I_TapiCommonService;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonSupportedLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardModulationTechnique;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiMsgNotifFilterTypes;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifAvailabelCapacityUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

/**
 * Builds TAPI link and SIP notifications from OMS connection events. The single ObjectMapper is
 * reused for all JSON conversions here.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler
{
	private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());
	
    @Autowired
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    
    @Autowired
    private I_TapiCommonService tapiCommonService;
    
    @Autowired
    private TapiNotifAvailabelCapacityUtil tapiNotifAvailabelCapacityUtil;
    
	private ObjectMapper objectMapper = new ObjectMapper();
	
	@Autowired
	protected TapiNotificationCommonUtil tapiNotificationCommonUtil;
	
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
}
