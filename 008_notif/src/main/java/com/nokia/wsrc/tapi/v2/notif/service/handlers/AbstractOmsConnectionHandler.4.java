package com.nokia.wsrc.tapi.v2.notif.service.handlers;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifCommonConnectionEndPointUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;
import java.util.ArrayList;
import java.util.Arrays;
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

public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler{

	private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());
	
	
	@Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
	
	@Autowired
	private TapiNotifCommonConnectionEndPointUtil tapiNotifCommonConnectionEndPointUtil;
	
	@Autowired
	private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;
	
	/**
	 * Resolves the connectivity service UUID for a notification: first by the FDN built from
	 * invariantConnId, then by a record keyed on the GUI label. Sets CS_PAYLOAD_PRESENT and
	 * CS_DEFINE_STATE_FLAG in the comet message along the way.
	 */
	private String createOrUpdateConnectivityServiceFDN(NotificationMessage aInNotification, String lEventType) {
		HashMap lCometMsg =  aInNotification.getCometMsg();
		String connName = getAttrValue("guiLabel", lCometMsg);
		String invariantConnId = getAttrValue("invariantConnId", lCometMsg);
		 String lFdn = CometUtil.CONNSVC_FDN_PREFIX +invariantConnId;

		logger.info("createOrUpdateConnectivityServiceFDN for connection:{} and invariantconnID:{}", connName, invariantConnId);
		TapiConnectivityServiceUuidFdnMapper lTapiConnectivityServiceUuidFdnMapper =(TapiConnectivityServiceUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("fdn", lFdn , ElementTypeEnum.CONNECTIVITY_SERVICE);	
        
        // The comet message carries the prefixed FDN from here on, so persistConnectivityService
        // and later steps read the new key rather than the label.
        lCometMsg.put("fdn", lFdn);        
        if (lTapiConnectivityServiceUuidFdnMapper == null) {
			// Fall back to a record stored under the connection name
        	lTapiConnectivityServiceUuidFdnMapper =(TapiConnectivityServiceUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("fdn", connName , ElementTypeEnum.CONNECTIVITY_SERVICE);
        	// No record under either key, so the service is stored as new with no payload.
        	if(lTapiConnectivityServiceUuidFdnMapper == null) {
        		logger.debug("provisioned from WSNOC, insert the record FDN = {}",lFdn);	
        		lCometMsg.put("CS_PAYLOAD_PRESENT", false);
        		populateFlagForCs(lEventType, lCometMsg);
        		return persistConnectivityService(lFdn,lCometMsg, lTapiConnectivityServiceUuidFdnMapper);
        	}else {
        		if(lTapiConnectivityServiceUuidFdnMapper.getPayload() != null) {
        			lCometMsg.put("CS_PAYLOAD_PRESENT", true);
        		}
        		else {
        			 logger.debug("connectionname : {} inserted by {} ", lTapiConnectivityServiceUuidFdnMapper.getFdn(),
        					 lTapiConnectivityServiceUuidFdnMapper.getInsertedby());
                      lCometMsg.put("CS_PAYLOAD_PRESENT", false);
        		}
        		

    			if (logger.isDebugEnabled()) {
        			logger.debug("Notification try to change FDN-UUID map from FDN= {} to {}, uuid = {}", new Object[] {connName,lFdn,lTapiConnectivityServiceUuidFdnMapper.getUuid()});
        		}
        		
        		// A record stored under the connection name is re-keyed to the prefixed FDN,
        		// keeping its UUID.
        		lTapiConnectivityServiceUuidFdnMapper.setFdn(lFdn);
        		// Identifier and insertedby are filled only when empty, so existing values are
        		// kept. The UUID identifier is always replaced with ObjectIdentifier.
        		if(lTapiConnectivityServiceUuidFdnMapper.getIdentifier() == null) {
        			lTapiConnectivityServiceUuidFdnMapper.setIdentifier(invariantConnId);
        		}
        		lTapiConnectivityServiceUuidFdnMapper.setUuidIdentifier(getAttrValue("ObjectIdentifier", lCometMsg));
            	if(lTapiConnectivityServiceUuidFdnMapper.getInsertedby() == null) {
            		lTapiConnectivityServiceUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());    			        			
            	}
            	tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(lTapiConnectivityServiceUuidFdnMapper);				
    			// PM data is moved from the connection-name key to the FDN key, to match the
    			// re-keyed record.
    			updateTapiConnectivityServicePMdata(lFdn, connName);
        		populateFlagForCs( lEventType, lCometMsg);
    			return lTapiConnectivityServiceUuidFdnMapper.getUuid();              		
        	}
		}else {
			if(lTapiConnectivityServiceUuidFdnMapper.getPayload() != null) {
    			lCometMsg.put("CS_PAYLOAD_PRESENT", true);
    		}else {
    			logger.debug("FDN present in db but payload is empty");
    			String fdn =lTapiConnectivityServiceUuidFdnMapper.getFdn();
    			String insertedBy =lTapiConnectivityServiceUuidFdnMapper.getInsertedby();
    			logger.debug("FDN : {} inserted by {} ", fdn, insertedBy);
                 lCometMsg.put("CS_PAYLOAD_PRESENT", false);
    		}			
			// An existing FDN with a non-create event returns its UUID with the define-state flag
			// set. A create event for an FDN already mapped falls through and returns null.
			if(!CometUtil.CET_CREATE.equals(lEventType))
			{
				lCometMsg.put("CS_DEFINE_STATE_FLAG", Boolean.TRUE);
				return lTapiConnectivityServiceUuidFdnMapper.getUuid();
			}			
		}		
		return null;
	}
	/**
	 * The flag is TRUE only for create events and FALSE for every other event type.
	 */
	private void populateFlagForCs(String lEventType, HashMap cometMsg) {
		logger.debug("Populate Flag for CS based on event type:{}", lEventType);
		if(CometUtil.CET_CREATE.equals(lEventType))
		{
			cometMsg.put("CS_DEFINE_STATE_FLAG", Boolean.TRUE);
		}
		else {
			cometMsg.put("CS_DEFINE_STATE_FLAG", Boolean.FALSE);
		}		
	}

	
	/**
	 * Adds a message to the list only when one was generated; a null result adds nothing.
	 */
	private void populateTapiNotifMessageForConnectivityService(List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, NotificationMessage aInNotification, String targetUuid) {
		logger.info("populateTapiNotifMessageForConnectivityService for UUID:{}", targetUuid);
		TapiNotificationNotificationcontextEventNotification lNotification = generateTapiConformanceMessageForCs(aInNotification, targetUuid, lNotificationMsgList);
		if (lNotification != null) {
		lNotificationMsgList.add(lNotification);
		}

	}


	
	
	/**
	 * Handles SNC create and delete notifications. All exceptions are logged and swallowed, so
	 * steps already persisted before a failure stay in place.
	 */
	protected void persistSncConnection(NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
		String targetId = null;
		String fdn = null;
		Map<String, List<String>> cFdn = new HashMap<String, List<String>>();
		String rate = null;
		try {
			TapiNotificationNotificationcontextEventNotification lNotification = aInNotification.getNotification();
			HashMap lCometMsg = aInNotification.getCometMsg();	
			String sncId = getTargetId(lCometMsg);
			List<TapiConnectivityConnectionEndPointRef> connectionEndPointList = new ArrayList<TapiConnectivityConnectionEndPointRef>();
			logger.info("Processing and persisting lower connection object. SNC ID : {}. Notification type:{}", sncId, lNotification.getEventNotificationType());
			// A deletion for an SNC that is still valid for creation is handled as a creation
			if(lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION 
					&& StringUtils.hasText(sncId)){
	
				// The type is rewritten before the creation check below, so a rewritten deletion
				// runs the creation path. It then skips the deletion block, which tests the
				// updated type.
				if(dbTaskManager.isSncValidForCreate(sncId)) {
					lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
				}
								
			}
			
			if(lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION) {
				if(logger.isDebugEnabled()) {
					logger.debug("Lower connection FDN to be persisted : {} for SNC ID : {}", fdn, sncId);
				}
				// Returns the raw layerRate and replaces the map's layerRate with the resolved
				// name. effectiveRate must be read after this call to pick up the resolved name.
				rate = populateLayerRateForSNC(lCometMsg);
				lCometMsg.put("effectiveRate", getAttrValue("layerRate", lCometMsg));
				fdn = getTapiInternalDbFormatFdnAndLayerRate(lNotification, ElementTypeEnum.LOWERCONNECTION, lCometMsg);

				if(StringUtils.hasText(fdn)){
					// Reuses the UUID already mapped to this FDN. Only when there is none is a
					// UUID persisted against the SNC ID.
					targetId = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(fdn, ElementTypeEnum.LOWERCONNECTION);
					if(targetId == null) {						
						targetId = tapiUuidFdnMapperDaoImpl.getPersistedUuid(fdn, null, sncId, null, ElementTypeEnum.LOWERCONNECTION);
					}else {
						if(logger.isDebugEnabled()) {
							logger.debug("Lower connection object already exists for SNC ID :{}. UUID : {}", getTargetId(lCometMsg), targetId);
						}
									
					}
					if(logger.isDebugEnabled()) {
						logger.debug("CEPs to be persisted : {}, {}, {}, {}", getAttrValue("ATPID", lCometMsg), getAttrValue("ZTPID", lCometMsg), 
								getAttrValue("A1TPID", lCometMsg), getAttrValue("Z1TPID", lCometMsg));
					}
				
					// The order is A, Z, A1, Z1. A "0" entry marks an end point that does not
					// apply and is skipped below.
					List<String> tpidList = Arrays.asList(getAttrValue("ATPID", lCometMsg), getAttrValue("ZTPID", lCometMsg),
								getAttrValue("A1TPID", lCometMsg), getAttrValue("Z1TPID", lCometMsg));
					// CEP details are looked up with the raw rate, not the resolved layer rate
					// name.
					cFdn = dbTaskManager.getSncCepDetails(rate, tpidList);
					
					if(cFdn != null && !cFdn.isEmpty()) {
						if(logger.isTraceEnabled()) {
							logger.trace("Total SNC CEP FDNs retrieved : {}", cFdn.size());
						}
						
						for(String tpid : tpidList){
							if("0".equals(tpid)) { //Default tpid value
								logger.trace("CEP Tpid is not applicable for Lower connection. Skippping it.");
								continue;
							}
							if(logger.isTraceEnabled()) {
								logger.trace("CEP Details size : {} for TPID : {}", cFdn.get(tpid).size(), tpid);
							}
							
							List<String> cepDetails = cFdn.get(tpid);
							// Entry 0 is the CEP FDN and entry 1 is passed along when building the
							// reference. Any other size is logged as incomplete.
							if(cepDetails.size() == 2) { //pick cep details only in pairs of two 
								TapiConnectivityConnectionEndPointRef cepRef = null;
								//check whether element api creates NEP before CEP. Else create it here
								
								String topologyUuid=getAttrValue("topology-uuid", aInNotification.getCometMsg());
								// Falls back to the root topology UUID so the references built
								// below always carry a topology UUID.
								if(!StringUtils.hasText(topologyUuid))
									aInNotification.getCometMsg().put("topology-uuid",dbTaskManager.fetchRootTopologyUUID());
								// An existing CEP record takes the branch at the bottom. Only an
								// unknown FDN is created through the end point util.
								TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper =(TapiConnectionEndpointUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("fdn", cepDetails.get(0) , ElementTypeEnum.CONNECTION_END_POINT);
								
								
								
								
								if(tapiConnectionEndpointUuidFdnMapper == null)
								{
									cepRef = tapiNotifCommonConnectionEndPointUtil.populateTapiConnectivityConnectionEndPointRef(cepDetails.get(0), lCometMsg, tpid, cepDetails.get(1),targetId, null);
	
									// A null reference means the parent NEP is missing. The NEP is
									// persisted first and the build is retried once.
									if(cepRef == null) {
										populateNEPDetailsForMCLinkAndSNCCep(tpid, aInNotification, lNotificationMsgList, tpid);
										cepRef = tapiNotifCommonConnectionEndPointUtil.populateTapiConnectivityConnectionEndPointRef(cepDetails.get(0), lCometMsg, tpid, cepDetails.get(1),targetId, null);
										logger.info("NEP is persisted as part of SNC Creation : {},  tpid : {}, CEP : {} ",lNotificationMsgList, tpid, cepRef);				
									}
									
									if(cepRef != null){
										tapiNotifCommonConnectionEndPointUtil.populateConnectionEndPoint(cepRef, aInNotification, lNotificationMsgList, cepDetails.get(0),tpid, null);
										connectionEndPointList.add(cepRef);										
									}
									if(logger.isDebugEnabled()){
										logger.debug("CEP persisted:{} for TPID:{}", cepRef !=null, tpid); 
									}
								}else if(tapiConnectionEndpointUuidFdnMapper != null && !tapiConnectionEndpointUuidFdnMapper.getIdentifier().equals(tpid))
								{
									// An existing CEP now bound to a different TPID is re-pointed
									// to this TPID and marked as inserted by notification.
									tapiConnectionEndpointUuidFdnMapper.setIdentifier(tpid);
									tapiConnectionEndpointUuidFdnMapper.setUuidIdentifier(tpid);
									tapiConnectionEndpointUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());
									tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiConnectionEndpointUuidFdnMapper);

								}
								// For an existing CEP the reference comes straight from the stored
								// record. The node UUID is looked up through the NEP parent.
								if(tapiConnectionEndpointUuidFdnMapper != null)
								{
									cepRef = new TapiConnectivityConnectionEndPointRef();
									cepRef.setConnectionEndPointUuid(tapiConnectionEndpointUuidFdnMapper.getUuid());
									cepRef.setNodeEdgePointUuid(tapiConnectionEndpointUuidFdnMapper.getParentuuid());
									cepRef.setNodeUuid(tapiUuidFdnMapperDaoImpl.getNEPParentUuid(tapiConnectionEndpointUuidFdnMapper.getParentuuid(), null, ElementTypeEnum.NODE_EDGE_POINT));
									cepRef.setTopologyUuid(getAttrValue("topology-uuid", aInNotification.getCometMsg()));
									
									connectionEndPointList.add(cepRef);									
								}
								
							}else if(logger.isDebugEnabled()){
								logger.debug("Incomplete CEP details available for TPID:{}", tpid);
							}
						}							
					}
					
					// The target must be set before the message is generated so the message refers
					// to the lower connection UUID.
					aInNotification.getNotification().setTargetObjectIdentifier(targetId);
					generateTapiConformanceMessageForLowerConnection(aInNotification, ElementTypeEnum.CONNECTION, targetId, 
							lNotificationMsgList, connectionEndPointList);

					
				}else {
					if(logger.isDebugEnabled()) {
						logger.debug("FDN structure for lower connection could not be created for SNC ID:{},{}", sncId,lCometMsg.get("layerRate") );				
					}					
				}
			}
		
			if(lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION){
				try {
					if(logger.isDebugEnabled()) {
						logger.debug("Deleting tapi snc id : {}", sncId );
					}
					// The UUID is read and the message generated before the mapping rows are
					// deleted, because it cannot be looked up afterwards.
					String lowerConnectionUuid = tapiUuidFdnMapperDaoImpl.getUuidMappedToIdentifier(sncId, ElementTypeEnum.LOWERCONNECTION);
					if(StringUtils.hasText(lowerConnectionUuid)) {
						aInNotification.getNotification().setTargetObjectIdentifier(lowerConnectionUuid);
						generateTapiConformanceMessageForLowerConnection(aInNotification, ElementTypeEnum.CONNECTION, lowerConnectionUuid, lNotificationMsgList, null);		
					}

					tapiUuidFdnMapperDaoImpl.deleteTapiObjects(sncId, ElementTypeEnum.LOWERCONNECTION);
					
					if(isDeletedCepofSnc(lCometMsg, lNotificationMsgList, aInNotification)) {
						if(logger.isDebugEnabled()) {
							logger.debug("Deleted associated cep for tapi snc id : {}", sncId );
						}						
					}else{
						if(logger.isDebugEnabled()) {
							logger.debug("No Lower connection objects retrieved against SNC ID : {}. Hence cannot delete any records", sncId );
						}
					}
						
				}catch(Exception e) {
					logger.warn("Exception occurred while deleting records for lower connection: {}. Exception : {} ",sncId, e);				

				}
			}
			
		}catch(Exception e) {
			logger.warn("Exception occurred in persistSncConnection: {}",e);				
		}		
	}

	/**
	 * Deletes CEP mapping rows for the SNC's TPIDs and queues a deletion message for each CEP
	 * actually removed. Always returns true.
	 */
	private boolean isDeletedCepofSnc(HashMap lCometMsg, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
			NotificationMessage aInNotification) {
		
		Set<String> tpidList=new HashSet<String>();
		List<String> undeletedCeps = new ArrayList<String>();
		// A and Z are always added, even when null or "0". The set drops duplicate TPIDs.
		tpidList.add(getAttrValue("ATPID", lCometMsg));
		tpidList.add(getAttrValue("ZTPID", lCometMsg));
		String a1tpid = getAttrValue("A1TPID", lCometMsg);
		String z1tpid = getAttrValue("Z1TPID", lCometMsg);
		// A1 and Z1 are added only when present and not "0".
		if(a1tpid != null && !a1tpid.equals("0"))
			tpidList.add(getAttrValue("A1TPID", lCometMsg));
		if(z1tpid !=null && !z1tpid.equals("0"))
			tpidList.add(getAttrValue("Z1TPID", lCometMsg));

		logger.info("Delete CEP of SNC using endpoint:{}", tpidList);
		
		List<TapiConnectionEndpointUuidFdnMapper> cepMapperList=new ArrayList<>();
		List<String> cepUUidList=new ArrayList<>();
		
		// Records are fetched before any row is deleted so their UUIDs are still available for the
		// deletion messages.
		cepMapperList = (List) tapiUuidFdnMapperDaoImpl.fetchTapiRecords(tpidList, ElementTypeEnum.CONNECTION_END_POINT);
		cepUUidList= (cepMapperList!=null) ? cepMapperList.stream().map(cep->cep.getUuid()).collect(Collectors.toList()) : null;
		
		for(String tpId:tpidList) {
			
			// Rows are deleted only for TPIDs that are not valid for a CEP. Valid TPIDs, and TPIDs
			// whose delete removed no row, are kept in undeletedCeps.
			if(!isValidTpidForCEP(tpId)) {
				Map<String,Object> params=new HashMap<>();
				params.put("tpid", tpId);
				int count = namedParameterJdbcTemplate.update("delete from TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER where identifier = :tpid", params);
				if(count==0)
					undeletedCeps.add(tpId);
				logger.debug("SNC CEP Deleted : {} , Count : {}", tpId, count);
			} 
			else
				undeletedCeps.add(tpId);
			
		}
		
		if(cepUUidList != null && !cepUUidList.isEmpty()) {
			try {
				for(TapiConnectionEndpointUuidFdnMapper cepFdnMapper: cepMapperList){
					// Sends a deletion message only for CEPs whose identifier was actually
					// removed.
					if(undeletedCeps.isEmpty() || !undeletedCeps.contains(cepFdnMapper.getIdentifier())) {						
						TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = tapiNotificationCommonDeleteUtil.populateNotification(aInNotification, cepFdnMapper.getUuid(), 
								null, ElementTypeEnum.CONNECTION_END_POINT);
						if(tapiNotificationNotification != null) {
							lNotificationMsgList.add(tapiNotificationNotification);
						}
					}
				}
			}catch(Exception e) {
				logger.warn("Error occurred while deleting the connection end point for connection : {}", e);
			}
		}
		return true;
	}

	private boolean isValidTpidForCEP(String tpid) {

		return dbTaskManager.isTpValidForCep(tpid);
	}
	
	/**
	 * Resolves the layer rate name from the end points in the order A, Z, A1, Z1, and the first
	 * non-blank result wins. For example, a blank result for A and a name for Z uses the Z name.
	 */
	private String populateLayerRateForSNC(HashMap lCometMsg) {
		String rate = getAttrValue("layerRate", lCometMsg);
		logger.debug("Populate layerrate of SNC based on rate:{}", rate);
		String layerRate = null;
		if(StringUtils.hasText(rate)) {
			layerRate = dbTaskManager.getLayerRateForSnc(rate, getAttrValue("ATPID", lCometMsg));
			if(!StringUtils.hasText(layerRate)) {
				layerRate = dbTaskManager.getLayerRateForSnc(rate, getAttrValue("ZTPID", lCometMsg));
				if(!StringUtils.hasText(layerRate)) {
					layerRate = dbTaskManager.getLayerRateForSnc(rate, getAttrValue("A1TPID", lCometMsg));
					if(!StringUtils.hasText(layerRate)) {
						layerRate = dbTaskManager.getLayerRateForSnc(rate, getAttrValue("Z1TPID", lCometMsg));						
					}					
				}
			}
			if(logger.isDebugEnabled()) {
				logger.debug("LayerRateName of SNC:{}, LayerRateValue:{}", layerRate, rate);
			}
			// layerRate in the map is replaced only when a name was resolved; otherwise the raw
			// value stays.
			if(layerRate !=null) {
				lCometMsg.remove("layerRate");
				lCometMsg.put("layerRate", layerRate);
			}			
		}
		// Returns the raw rate as read, not the resolved name.
		return rate;		
	}
 }
