/*
 * Builds T-API event notifications for node edge points, equipment objects and connection end
 * points from incoming comet messages, and stores the UUID/FDN mappings they need along the way.
 * Link creation enters through prepareONEPOnConnectionCreation, which calls generateNEPForLink for
 * each end port. generateNEPForLink reads card and port data from the database, picks a query with
 * getNodeEdgePointQueryForCard, and passes each returned NEP row to
 * generateNodeEdgePointNotification. That method copies the base notification, gets or creates the
 * NEP UUID through updateNEPInDB and generateTapiNotifTargetObject, then fills the layer protocol,
 * qualifiers, SIP references, access port and states. Physical objects go through
 * generateTapiConformanceMessageForPhysicalObjects, and many steps write keys into the shared
 * comet message map that later steps read back.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nfmt.capability.model.CardInfo;
import com.nokia.wsrc.tapi.v2.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonNodeEdgePointRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiLifecycleState;
import com.nokia.wsrc.tapi.v2.common.enums.TapiOperationalState;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.utils.CacheIdentifierUuidForTapiObjects;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonCardUtils;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonGetCardTypes;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityRouteUtil;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.equipment.dao.TapiEquipmentDao;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonSupportedLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPort;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPortRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPortSupportsNep;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentConnectorPinAddress;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDevice;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentHolder;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumCapabilityPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.PhotonicLayerQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiCacheObjectModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationManager;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifAvailabelCapacityUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifCommonConnectionEndPointUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifServiceInterfacePointUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;
import com.nokia.wsrc.tapi.v2.topology.dao.TapiTopologyLinkReterivalDao;
import com.nokia.wsrc.tapi.v2.topology.dao.TopologyNodeReterivalDao;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.WaveliteNeInfo;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.CommonRowMapperForSpectrumWidth;
import com.nokia.wsrc.tapi.v2.topology.service.I_TapiGetNodeEdgePointDetailsService;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.Range;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.util.StringUtils;

/**
 * Handler to generate TAPI message for notification messages from NFMT.
 */

public abstract class AbstractEventNotifCommonChannelHandler extends AbstractOmsMessageBaseHandler {

    
    /** The logger. */
    private static final Logger logger = LoggerFactory.getLogger(AbstractEventNotifCommonChannelHandler.class.getName());
       
    /**
     * Card family lists keyed by names such as ALIEN_WAVE_LENGTH_CARDS, LINE_PROTECTION_CARD,
     * PHN_MATRICS_PACKS, WAVELITE_L0_CARDS and ExcludeL2Cards. Each value is read as one string,
     * so every membership check against it here is a String.contains substring test. Any key read
     * by this class has to be present, because the result is dereferenced with no null check.
     */
    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;

    /**
     * Mapping store used to look up and create NEP, SIP, node and access port records. Each
     * fetchSingleRecord result is cast to the mapper class that belongs to the element type it was
     * asked for, so the type argument and the cast have to agree.
     */
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    
    @Autowired
    TapiCommonCardUtils tapiCommonCardUtils;
    
    @Autowired
    TapiNotificationManager tapiNotificationManager;

    @Autowired
    TapiEquipmentDao tapiEquipmentDao;

    @Autowired
    TapiTopologyLinkReterivalDao tapiTopologyLinkReterivalDao;
    
    @Autowired
    TopologyNodeReterivalDao topologyNodeReterivalDao;

    /**
     * Sibling handler, used here only to build the NEPNODE conformance message when the parent
     * node of a NEP has no mapped UUID yet.
     */
    @Autowired
    private OmsEventNotifCommonChannelHandler omsEventNotifCommonChannelHandler;

    /**
     * Fills the supportable spectrum bands of a photonic media NEP into a list passed in by the
     * caller, and returns a flag that adds the grid step size entry.
     */
    @Autowired
    private CommonRowMapperForSpectrumWidth spectrumWidth;

    /**
     * Lookup cache of NEP entries keyed by identifier. It gets a new entry each time this class
     * creates a NEP mapping row or rewrites a row's FDN, so lookups see the same FDN, UUID and
     * parent as the table.
     */
    @Autowired
    private CacheIdentifierUuidForTapiObjects tapiNEPLookUpCache;   
    
    /**
     * Removes selected attributes from the NEP notification's additional info after the comet
     * attributes have been merged into it.
     */
    @Autowired
    TapiNotifAvailabelCapacityUtil tapiNotifAvailableCapacityUtil;
    
	/**
	 * Raw state strings that populateAdditionalInfoForAdminState compares in upper case. The first
	 * two give a LOCKED admin state, and all three give a DISABLED operational state.
	 */
	private static final String OOS_MA = "OOS-MA";
    private static final String OOS_AUMA = "OOS-AUMA";
    private static final String OOS = "OOS";

    /**
     * Shelf type lists. The phn_shelf_types entry decides, by a substring test on the network
     * value, whether a matrix port is sent to the PHN query.
     */
    @Resource
    @Qualifier("electricalShelfIdentifier")
    private Map<String, String> electricalShelfIdentifier;  

    @Resource
    @Qualifier("tapiCapacityRateProperties")
    private Map<String, String> tapiCapacityRateProperties;  

    @Autowired
    private TapiNotifCommonConnectionEndPointUtil tapiNotifCommonConnectionEndPointUtil;
    
    @Autowired
    TapiConnectivityRouteUtil routeUtil ; 
    
    @Resource(name = "signalTypeOduProperties")
    private Map<String, String> signalTypeOduProperties;
    
    @Resource(name = "signalTypeDsrProperties")
    private Map<String, String> signalTypeDsrProperties;

    @Resource(name = "signalTypePhotonicMediaProperties")
    private Map<String, String> signalTypePhotonicMediaProperties;

    @Autowired
    private TpEligiblePortPredicates tpEligiblePortPredicates; 

    /**
     * Maps a card mode to a comma-separated list of CEP layer rates. An ODU NEP on a model
     * containing PSD goes on only when its qualifier list shares at least one exact entry with the
     * list for its card mode.
     */
    @Resource(name = "psdModeBasedODUMapping")
    private Map<String, String> psdModeBasedODUMapping;    

    @Autowired
    private I_TapiGetNodeEdgePointDetailsService tapiGetNodeEdgePointDetailsService;  

    @Autowired
    private WaveliteNeInfo waveliteNeInfo; 

    @Resource(name = "psdModeBasedDSRMapping")
    private Map<String, String> psdModeBasedDSRMapping;    

    @Resource
    @Qualifier("msgNotifFilter")
    private Map<String, String> msgNotifFilter;

    @Autowired
    TapiNotifServiceInterfacePointUtil tapiNotifServiceInterfacePointUtil;

    /**
     * Fills the supported CEP qualifiers of new NEPs and the DRI data of physical objects.
     */
    @Autowired
    TapiNotificationCommonUtil tapiNotificationCommonUtil;
    
    /**
     * To generate TAPI Notification message for Node Edge Point from NFMT Comet Message for Transponder and OCS type of Cards
     * and PHN cards.
     * @param aInNotification NotificationMessage object.
     * @param lListNep NodeEdeg Point Information.
     */
    protected TapiNotificationNotificationcontextEventNotification generateNodeEdgePointNotification(NotificationMessage aInNotification,HashMap<String,String> lListNep,String portName,List<TapiNotificationNotificationcontextEventNotification>lNotificationMsgList){
        logger.debug("Generate NEP notification for port:{} and with NEP INFO:{}",portName,lListNep);
    	// Rows that match the combination checked by is1830ONEInvalidDSRQualifierforOTUNEP produce
    	// no notification. The check runs before anything is copied or written to the database.
    	if(is1830ONEInvalidDSRQualifierforOTUNEP(lListNep)){
        	return null;
        }
		// A deep copy is taken so that each NEP built from the same incoming message gets its own
		// notification object. The NEP body created next is attached now, but it is filled only at
		// the end from the copy's name, target and additional info.
		TapiNotificationNotificationcontextEventNotification lNotifications = createDeepCopy(aInNotification.getNotification());		
        TapiTopologyNodeEdgePoint nepNotif = new TapiTopologyNodeEdgePoint();
        lNotifications.setNodeEdgePoint(nepNotif);
        // The NE id goes into the target identifier first because getParentUuidForNEP reads it
        // from there as the NE id when it builds the parent node FDN. updateNEPInDB replaces it
        // with the NEP UUID once the UUID is resolved.
        if(StringUtils.hasText(lListNep.get("neId"))){
            lNotifications.setTargetObjectIdentifier(lListNep.get("neId"));
        }
        
        TapiNotificationNotificationcontextEventNotification lNotif = null;
        String tempLayerRate = lListNep.get("LAYERRATENAME");
        String nEModel = lListNep.get("MODEL");
        String neMode = lListNep.get("CARDMODE");
        // NEP_QUALIFIER is upper-cased with no null check, so every row passed in has to carry it.
        // This includes the rows built by the OMS and OTS link methods.
        String cepLayerRateName = lListNep.get("NEP_QUALIFIER").toUpperCase();
        
        // For an ODU layer on a model containing PSD that has a card mode, the qualifiers and the
        // mapped rates for that mode are split on commas and compared word by word. For example,
        // "ODU4,ODU2" against a mapping "ODU2,ODU0" shares ODU2, so the NEP goes on. With no
        // shared word, lNotif stays null and the method returns null. A card mode missing from the
        // mapping makes the split fail on null.
        if(tempLayerRate.equalsIgnoreCase("ODU") && StringUtils.hasText(nEModel) && nEModel.contains("PSD") && StringUtils.hasText(neMode)) {
            String psdCepLayerRate = psdModeBasedODUMapping.get(neMode);
            
            String[] layerRates = cepLayerRateName.split(",");
            String[] psdLayerRates= psdCepLayerRate.split(",");
            boolean matchingLayerRate = Arrays.stream(layerRates).anyMatch(word -> Arrays.stream(psdLayerRates).anyMatch(word::equals));
            if(matchingLayerRate) {
                lNotif = updateNEPInDB(lNotifications,aInNotification,lListNep,ElementTypeEnum.NODE_EDGE_POINT,lNotificationMsgList);
            }
       } else {           
           // Every other layer rate or model goes straight to the database step, with no qualifier
           // filtering.
           lNotif = updateNEPInDB(lNotifications,aInNotification,lListNep,ElementTypeEnum.NODE_EDGE_POINT,lNotificationMsgList);
       }

        // updateNEPInDB returns the object it was given or null. Null means the message is
        // dropped, a UUID could not be obtained, or the NEP was re-pointed or already exists.
        if(lNotif == null){
    	   return null;
    }
    	
    	// When lNotif is not null it is the same object as lNotifications. The UUID and timestamp
    	// set here and the target type set next therefore all end up on the returned notification.
    	lNotifications.setUuid(Uuid.generateUuid());
    	lNotifications.setEventTimeStamp(generateEventTimeStamp());    	
    	lNotif.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.NODE_EDGE_POINT.toString()));
    	// Fills the layer protocol first, because the spectrum and SIP steps inside this call
    	// branch on it.
    	populateAdditionalInfoForNep(lNotif,lListNep,aInNotification,portName,lNotificationMsgList);
    	// A NEP whose supported CEP qualifier list was set but came out empty is dropped: lNotif
    	// becomes null and the method returns null. The steps below still fill the notification's
    	// NEP body before returning.
    	if(lNotif.getTargetObjectType().equals(TapiObjectType.TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT) && lNotif.getNodeEdgePoint() != null && lNotif.getNodeEdgePoint().getSupportedCepLayerProtocolQualifierInstances() != null){
          List<TapiCommonSupportedLayerProtocolQualifier> cepQualifiers = lNotif.getNodeEdgePoint().getSupportedCepLayerProtocolQualifierInstances();
	      if(cepQualifiers == null || cepQualifiers.isEmpty()) {
	         logger.debug("Nep to ignore, uuid:({}) ",lNotif.getTargetObjectIdentifier());
	         lNotif = null;
	      }
    	}
	// Comet attributes are merged into additional info after the NEP-specific entries. The
	// excluded attributes are then removed from the merged list.
	populateAdditionalInfo(lNotif,aInNotification.getCometMsg());
    		tapiNotifAvailableCapacityUtil.excludeAttributeForAdditionalInfo(lNotifications, ElementTypeEnum.NODE_EDGE_POINT);
        // The NEP body copies the notification's name, UUID and layer protocol, and its additional
        // info is mapped last, so it holds every entry added above.
        nepNotif.setName(lNotifications.getName());
        nepNotif.setUuid(lNotifications.getTargetObjectIdentifier());
        nepNotif.setLayerProtocolName(lNotifications.getLayerProtocolName());
        mapAdditionalInfoToNep(lNotifications,nepNotif);    	
    	return lNotif;
    }

    
    /**
     * Returns true only when MODEL, EFFECTIVERATE and LAYERRATENAME all have text and contain,
     * respectively, the model substring tested below, OTU and DSR. For example, effective rate
     * OTU4 with layer rate DSR on such a model gives true. Any blank value gives false.
     */
    private boolean is1830ONEInvalidDSRQualifierforOTUNEP(HashMap<String, String> lListNep) {
        logger.debug("Check if Invalid DSR qualifier for NEP:{}",lListNep);
        String model = lListNep.get("MODEL");
        String effectiveRate = lListNep.get("EFFECTIVERATE");
        String layerRate = lListNep.get("LAYERRATENAME");
        if(StringUtils.hasText(model) 
                && StringUtils.hasText(effectiveRate) 
                && StringUtils.hasText(layerRate)) {
            if(model.contains("1830ONE") 
                    && effectiveRate.contains("OTU")
                    && layerRate.contains("DSR")) {
                return true;
            }    
        }
        return false;
    }

    /**
     * Deletions get only the layer protocol and a cleared target name. Creations and attribute
     * changes get qualifiers, SIP references, signal type, direction and target name. Creations
     * also get lifecycle, states, spectrum, access port and object identifier, and attribute
     * changes may record a replaced SIGNAL_TYPE.
     */
    private void populateAdditionalInfoForNep(TapiNotificationNotificationcontextEventNotification lNotif,
            HashMap<String, String> lListNep, NotificationMessage aInNotification,String portName,List<TapiNotificationNotificationcontextEventNotification>lNotificationMsgList) {
        logger.debug("Populate additional-info for NEP of port:{} and NEP details:{}",portName,lListNep);
    	populateLayerProtocolName(lListNep,lNotif);
        if(lNotif.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION)) {
            lNotif.setTargetObjectName(null);
    	}
    	else {
	        // Supported CEP qualifiers are built from the NEP qualifier list together with card,
	        // port, effective rate, NE name, model and card mode. If this leaves an empty list,
	        // generateNodeEdgePointNotification later drops the NEP.
	        tapiNotificationCommonUtil.populateSupportedQualifierForNep(lNotif, "supported-cep-layer-protocol-qualifier-instances", lListNep.get("NEP_QUALIFIER"),
	                    lListNep.get("cardName"),lListNep.get("TPNATIVENAME"),lListNep.get("EFFECTIVERATE"),getTpNameValue("neName", aInNotification.getCometMsg()),lListNep.get("MODEL"),lListNep.get("CARDMODE"),aInNotification);
	            populateAdditionalInforSipUuid(lNotif,aInNotification,lListNep,lNotificationMsgList);
	        populateAdditionalInfo(lNotif, "SIGNAL_TYPE", lListNep.get("EFFECTIVERATE"));
	        populateAdditionalInfo(lNotif, "direction",lListNep.get("TPDIRECTION"));
	        lNotif.setTargetObjectName(setTargetObjName(aInNotification, portName,lListNep));
            if (lListNep.get("ENCAPSULATION") != null) {
                populateAdditionalInfo(lNotif, "ENCAPSULATED_DSR_TYPE", lListNep.get("ENCAPSULATION"));
            }
	        // Only creations carry the full initial state of the NEP. Other events keep what the
	        // copied notification already had, apart from the entries added above.
	        if(lNotif.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
	            populateAdditionalInfo(lNotif, "lifecycle-state",TapiLifecycleState.INSTALLED.name());
	            // States are added only when no administrative-state entry exists yet, so a state
	            // already in the copied notification is kept.
	            populateAdditionalInfoForAdminState(lNotif, lListNep.get("adminState"));
	            populateSupportableSpectrumForNEP(lNotif,lListNep.get("tpId"));
	                // An access port message may be added to the output list here, ahead of this
	                // NEP, because the caller appends the NEP only after this method returns.
	                populateAccessPort(aInNotification,lNotif,lListNep.get("tpId"),lListNep.get("TPNATIVENAME"),lNotificationMsgList,lListNep);
	            // Swaps the comet ObjectIdentifier for the NEP's tpId, so a created NEP is
	            // identified by its port id.
	            populateObjectIdentifier(lNotif,lListNep,aInNotification);
	            // Creation messages carry no attribute changes, and the pluggableModuleType entry
	            // merged from the comet message is removed.
	            lNotif.setAttributeValueChange(null);
		            removeAttributeFromAdditionalAttributes(lNotif, "pluggableModuleType");
	        }
	        else {
			        // For an attribute value change, a signalType key whose value has text or is
			        // exactly empty records SIGNAL_TYPE as replaced, using the effective rate. A
			        // missing key, or a value of only whitespace, records nothing.
			        String signalType = getAttrValue("signalType", aInNotification.getCometMsg());
	            if(lNotif.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) && 
	                    ((StringUtils.hasText(signalType)) || ("".equals(signalType)))) {
	                populateChangedAttributeInfo(lNotif, "SIGNAL_TYPE", lListNep.get("EFFECTIVERATE"), ChangedOperationType.REPLACE);
	            }
	        }
        }

    }

        /**
         * The remove call drops only an entry that equals one named ObjectIdentifier with the
         * comet value, as the model type defines equality. An entry with tpId as its value is then
         * added.
         */
        private void populateObjectIdentifier(TapiNotificationNotificationcontextEventNotification lNotif, HashMap<String, String> lListNep,
                NotificationMessage aInNotification) {
            logger.debug("Get Object Identifier for NEP:{}",lListNep);
            TapiCommonNameAndValue nameAndValue = new TapiCommonNameAndValue();
            nameAndValue.setValueName("ObjectIdentifier");
            nameAndValue.setValue(getAttrValue("ObjectIdentifier", aInNotification.getCometMsg()));
            lNotif.getAdditionalInfo().remove(nameAndValue);
            populateAdditionalInfo(lNotif,"ObjectIdentifier" , lListNep.get("tpId"));
    
        }

    /**
     * @param aInNotification
     * @param lNotif
     * @param tpid 
     * @param guilabel 
     * @param lNotificationMsgList TAPI Notification messages Store.
     */
        private void populateAccessPort(NotificationMessage aInNotification, TapiNotificationNotificationcontextEventNotification lNotif, String tpid, String guilabel,
                List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,HashMap<String, String> lListNep) {
            logger.debug("Populate access port for TPID:{} and port name:{}",tpid,guilabel);
            try {
                // For TPTYPE "2" the port is looked up through getPTPInfoForFTP. If it returns an
                // ASSOCIATEDPTPID with text, the access port is searched under that id instead of
                // the port's own tpid.
                String tptype = lListNep.get("TPTYPE");
                String ptpId = tpid;
                 if(tptype != null && tptype.equals("2")) {
                     Map<String,String> ftpPtpMap = dbTaskManager.getPTPInfoForFTP(tpid);
                     if(null != ftpPtpMap && !ftpPtpMap.isEmpty()) {
                         String associatedPtpId = ftpPtpMap.get("ASSOCIATEDPTPID");
                         if(associatedPtpId != null && !associatedPtpId.isEmpty()) {                             
                             ptpId = associatedPtpId;
                         }
                     }
                      
                 }
                 // The lookup uses the identifier column of the access port mapping table.
                 TapiAccessPortUuidFdnMapper lTapiAccessPortUuidFdnMapper = (TapiAccessPortUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                            .fetchSingleRecord("identifier", ptpId, ElementTypeEnum.ACCESS_PORT);
                // With no mapped access port, one is generated only when TPTYPE is present and is
                // not "2". The port id and name are written into the shared comet message, where
                // getTargetEqId and the target name step read them back.
                if(lTapiAccessPortUuidFdnMapper == null) {
                    if(tptype != null && !tptype.equals("2")) {
                        aInNotification.getCometMsg().put("ACCESS_PORT_ID", tpid);
                        aInNotification.getCometMsg().put("ACCESS_PORT_NAME", guilabel);
                        // The access port is built and persisted through the physical-object path.
                        // Its UUID and the device-uuid that populateAdditionInfoForAccessPort put
                        // in the comet message form the NEP's supports-nep entry, and the access
                        // port message joins the output list.
                        TapiNotificationNotificationcontextEventNotification lNotification = generateTapiConformanceMessageForPhysicalObjects(
                                aInNotification, ElementTypeEnum.ACCESS_PORT);
                        if(lNotification!=null) {
                            
                            if(logger.isDebugEnabled()){
                                try {
                                    logger.debug("TAPI Comet message processed For Access Port Equipment Module({})",
                                            new ObjectMapper().writeValueAsString(lNotification));
                                } catch (JsonProcessingException e) {
                                    e.printStackTrace();
                                }
                            }
                            populateAdditionalInfo(lNotif , "tapi-equipment:access-port-supports-nep",
                                    new ObjectMapper().writeValueAsString(populateTapiEquipmentSupportingAccessPort(
                                   lNotification.getTargetObjectIdentifier(),
                                           getAttrValue("device-uuid", aInNotification.getCometMsg()))));
                                
                            lNotificationMsgList.add(lNotification);
                        }
                    }
                }
                else {
                    // An existing mapping supplies both values: its UUID as the access port UUID
                    // and its parent UUID as the device UUID.
                    populateAdditionalInfo(lNotif , "tapi-equipment:access-port-supports-nep",
                            new ObjectMapper().writeValueAsString(populateTapiEquipmentSupportingAccessPort(
                    lTapiAccessPortUuidFdnMapper.getUuid(),
                    lTapiAccessPortUuidFdnMapper.getParentUuid())));
                }
            } catch (JsonProcessingException e) {
                // A serialization failure is only logged. The NEP notification then goes on
                // without the supports-nep entry.
                logger.warn("Exception while parsing Access Port Object : {}", e.getMessage());
            }
    }

    /**
     * To populate {@link TapiEquipmentAccessPortSupportsNep}.
     * @param uuid Tapi Equipment Access Port uuid.
     * @param parentUuid Tapi Device uuid.
     * @return {@link TapiEquipmentAccessPortSupportsNep} object.
     */
    private TapiEquipmentAccessPortSupportsNep populateTapiEquipmentSupportingAccessPort(String uuid,String parentUuid) {
        // Wraps the two UUIDs in an access port reference. This is the shape serialized into the
        // supports-nep additional info entry.
        TapiEquipmentAccessPortSupportsNep lTapiEquipmentSupportingAccessPort = new TapiEquipmentAccessPortSupportsNep();
        TapiEquipmentAccessPortRef lTapiEquipmentAccessPortRef = new TapiEquipmentAccessPortRef();
        lTapiEquipmentAccessPortRef.setAccessPortUuid(uuid);
        lTapiEquipmentAccessPortRef.setDeviceUuid(parentUuid);
        lTapiEquipmentSupportingAccessPort.setAccessPort(lTapiEquipmentAccessPortRef);
        return lTapiEquipmentSupportingAccessPort;
    }

    /**
     * To populate supportable spectrum for photonic media NEPs.
     * @param lNotif
     * @param tpId
     */
    private void populateSupportableSpectrumForNEP(TapiNotificationNotificationcontextEventNotification lNotif, String tpId) {
        logger.debug("Populate supportable spectrum for NEP mapped to TPID:{}",tpId);
        // Only photonic media NEPs get spectrum entries. The layer protocol must already be set,
        // which populateAdditionalInfoForNep does as its first step.
        if(TapiCommonLayerProtocolName.PHOTONIC_MEDIA.name().equals(lNotif.getLayerProtocolName().name())) {
            List<TapiPhotonicMediaSpectrumBand> lTapiPhotonicMediaSpectrumBandList = new ArrayList<>();
            // The row mapper fills the band list in place for this tpId. No bands means no
            // spectrum entry and no grid step entry.
            boolean isSubsea = spectrumWidth.populateTapiPhotonicMediaSpectrumBandForNep(tpId, lTapiPhotonicMediaSpectrumBandList);
            if (lTapiPhotonicMediaSpectrumBandList != null && !lTapiPhotonicMediaSpectrumBandList.isEmpty()) {
                try {
                    populateAdditionalInfo(lNotif, "supportable-spectrum",(lTapiPhotonicMediaSpectrumBandList != null
                            && !lTapiPhotonicMediaSpectrumBandList.isEmpty()) ? new ObjectMapper().writeValueAsString(
                                    lTapiPhotonicMediaSpectrumBandList) : null);
                    // The fixed grid step size is added only for ports the mapper flags.
                    if (isSubsea) {
                        populateAdditionalInfo(lNotif, "GridStepSize", "1.25 Ghz");
                    }
                }
                catch (Exception e) 
                {
                    logger.warn("Exception while parsing Supportable Spectrum value for NEP : {}", e);
                }

            }
        }
    }

    /**
     * To populate layer protocol name.
     * @param lListNep NEP info.
     * @param lNotif Node Edge Point Notification message.
     */
    private void populateLayerProtocolName(HashMap<String, String> lListNep, TapiNotificationNotificationcontextEventNotification lNotif) {
    	// The checks run in order, so a rate containing both ODU and DSR gives DIGITAL_OTN. For
    	// example, "ODU4" gives DIGITAL_OTN, "DSR" gives DSR and "OTSiMCA" gives DIGITAL_OTN.
    	// Anything else, including a null or blank rate or the PHOTONIC_MEDIA set by the link
    	// methods, gives PHOTONIC_MEDIA.
    	String layerRate = lListNep.get("LAYERRATENAME");
        logger.debug("Populate layer protocol name based on layer rate:{}",layerRate);
            if(StringUtils.hasText(layerRate) && layerRate.contains("ODU")){
        	lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
            }else if (StringUtils.hasText(layerRate) && layerRate.contains("DSR")){
                lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
            }
            else if (StringUtils.hasText(layerRate) && layerRate.contains("OTSiMCA")){
            lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
            } else {
            lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
            }
}
    /**
     * To populate mapped Service interface point UUID.
     */
    
    private void populateAdditionalInforSipUuid(TapiNotificationNotificationcontextEventNotification lNotif, NotificationMessage aInNotification, HashMap<String, String> lListNep,List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        logger.debug("Populate Additional info SIP UUID for NEP:{}",lListNep);
        // Collects the SIP references for one NEP and stores them as a JSON list under the SIP
        // UUID key. No entry is added when none are found.
        String nepFdn = lListNep.get("NODE_EDGE_POINT_FDN");
        String layerRateName = lListNep.get("NEP_QUALIFIER");        
        String portName = lListNep.get("TPNATIVENAME");
        String cardName = lListNep.get("cardName");
        boolean isLowestStackNepMappingForLineSIP = false;
        // The supported qualifier list is read from the comet message. If it is missing, the empty
        // string makes the OTS media check below fail.
        Object supportedCepLayerProtocolQualifierList = aInNotification.getCometMsg().get("SUPPORTED_CEP_LAYER_PROTOCOL_QUALIFER_LIST");
        String supportedCepLpqList = "";
        if(supportedCepLayerProtocolQualifierList != null){
            supportedCepLpqList = supportedCepLayerProtocolQualifierList.toString();
        }
        String model = lListNep.get("MODEL");
        
        List<TapiServiceInterfacePointUuidFdnMapper> tapiServiceInterfacePointUuidFdnMappers = new ArrayList<>();
        // Line-side ports are: a NetconfNE model with _L in the port name; an OT, alien wavelength
        // or line protection card with -L or -NETWORK; or an uplink-class OCS card with -UPLINK.
        // On these ports only a photonic media NEP whose list holds the OTS media qualifier gets
        // SIPs, and it gets SIPs of every layer. Other NEPs get none. The port name must not be
        // null.
        if( (StringUtils.hasText(model) && model.equals("NetconfNE") && portName.contains("_L")) || ( (portName.contains("-L")||portName.contains("-NETWORK")) && (
                TapiCommonGetCardTypes.getOTCardList.contains(cardName) ||
                cardType.get("ALIEN_WAVE_LENGTH_CARDS").contains(cardName) ||  
                cardType.get("LINE_PROTECTION_CARD").contains(cardName) )) 
                ||
            (portName.contains("-UPLINK")&&TapiCommonGetCardTypes.getOcsCardList.contains(cardName) && TapiCommonGetCardTypes.cardCapacityMap.get(cardName).getCardClass().name().equals("UplinkCard"))){
            
            if(!(lNotif.getLayerProtocolName().equals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA) && supportedCepLpqList.contains(TapiLayerProtocolQualifier_Identities.PhotonicMedia.PHOTONIC_LAYER_QUALIFIER_OTS_MEDIA.getPrefixedName()))){
                return;
            } else  {
                isLowestStackNepMappingForLineSIP = true;
            }
        }
        List<TapiCommonServiceInterfacePointRef> tapiCommonServiceInterfacePointRefs = new ArrayList<>();
        if(isLowestStackNepMappingForLineSIP){
            // Fetch the SIP UUIDs of all layer protocols for the lowest stack NEP.
            if(StringUtils.hasText(nepFdn)){
                Set<String> sipfdnListToBeFetched = new HashSet<>();
                // The SIP FDN is the NEP FDN with nepn changed to sipn and lport to port. The
                // layer segment is the text between the first and second colon. For example,
                // "nepn=7:ODU4:shelf-1:lport-3" gives "sipn=7:ODU4:shelf-1:port-3" with layer
                // ODU4. An FDN with fewer than two colons makes substring throw.
                String sipFdn = nepFdn.replace("nepn", "sipn").replace("lport", "port");
                String layerrate = sipFdn.substring(sipFdn.indexOf(":")+1,org.apache.commons.lang3.StringUtils.ordinalIndexOf(sipFdn,":",2));
                // Four candidate FDNs, one per layer name, are fetched in one query. Whichever
                // SIPs exist are mapped to references, and distinct removes equal ones.
                sipfdnListToBeFetched.add(sipFdn.replace(layerrate, TapiCommonLayerProtocolName.PHOTONIC_MEDIA.name()));
                sipfdnListToBeFetched.add(sipFdn.replace(layerrate, TapiCommonLayerProtocolName.DIGITAL_OTN.name()));
                sipfdnListToBeFetched.add(sipFdn.replace(layerrate, TapiCommonLayerProtocolName.ODU.name()));
                sipfdnListToBeFetched.add(sipFdn.replace(layerrate, TapiCommonLayerProtocolName.DSR.name()));

                tapiServiceInterfacePointUuidFdnMappers = (List) tapiUuidFdnMapperDaoImpl.fetchTapiRecords(sipfdnListToBeFetched, "fdn", ElementTypeEnum.SERVICE_INTERFACE_POINT);
                if(null != tapiServiceInterfacePointUuidFdnMappers && !tapiServiceInterfacePointUuidFdnMappers.isEmpty()) {
                    tapiCommonServiceInterfacePointRefs = tapiServiceInterfacePointUuidFdnMappers.stream().map(sipmapper -> createTapiCommonServiceInterfacePointRef(sipmapper.getUuid())).distinct().collect(Collectors.toList());
                }
            }
        } else {
            if (StringUtils.hasText(nepFdn) && StringUtils.hasText(layerRateName)) {
                String sipFdn = nepFdn.replace("nepn", "sipn").replace("lport", "port");
                String layerrate = sipFdn.substring(sipFdn.indexOf(":") + 1, org.apache.commons.lang3.StringUtils.ordinalIndexOf(sipFdn, ":", 2));
                // The layer segment maps to one SIP layer: any ODU rate gives ODU, exactly
                // DIGITAL_OTN in any case gives DIGITAL_OTN, anything containing OT, OCH or OMS
                // gives PHOTONIC_MEDIA, and everything else gives DSR. For example, OTSiMC gives
                // PHOTONIC_MEDIA. The DIGITAL_OTN test comes before the OT test because that name
                // also contains OT.
                if (layerrate.contains("ODU")) {
                    sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.ODU.name());
                } else if (layerrate
                        .equalsIgnoreCase(TapiCommonLayerProtocolName.DIGITAL_OTN.name())) {
                    sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.DIGITAL_OTN.name());
                } else if (layerrate.contains("OT") || layerrate.contains("OCH")
                        || layerrate.contains("OMS")) {
                    sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.PHOTONIC_MEDIA.name());
                } else {
                    sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.DSR.name());
                }
                TapiServiceInterfacePointUuidFdnMapper tapiServiceInterfacePointUuidFdnMapper = (TapiServiceInterfacePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                        .fetchSingleRecord("fdn", sipFdn, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                String sipUuid = null;
                if (tapiServiceInterfacePointUuidFdnMapper != null) {
                    // A DSR SIP is taken as found, with no qualifier comparison.
                    if (sipFdn.contains(TapiCommonLayerProtocolName.DSR.name())) {
                        sipUuid = tapiServiceInterfacePointUuidFdnMapper.getUuid();
                        tapiCommonServiceInterfacePointRefs.add(createTapiCommonServiceInterfacePointRef(sipUuid));
                    } else if (sipFdn.contains(TapiCommonLayerProtocolName.ODU.name())) {
                        // For ODU, each comma-separated rate in the SIP qualifier is tested,
                        // ignoring case, as a substring of the NEP qualifier, and each match adds
                        // a reference. For example, SIP "ODU4,ODU2" against NEP "ODU4" adds one.
                        for (String oduRate : tapiServiceInterfacePointUuidFdnMapper.getLayerProtocolQualifier().split(",")) {
                            if (layerRateName.toLowerCase().contains(oduRate.toLowerCase())) {
                                sipUuid = tapiServiceInterfacePointUuidFdnMapper.getUuid();
                                tapiCommonServiceInterfacePointRefs.add(createTapiCommonServiceInterfacePointRef(sipUuid));
                            }
                        }
                    } else {
                        // For photonic and OTN SIPs, the reference is taken when either qualifier
                        // contains the other, ignoring case. If neither does, an OTSiA NEP still
                        // matches a SIP qualifier that fits the OTU..x/X pattern or contains
                        // Tunnel, and an OTSi NEP matches one containing OTU. Any other pair adds
                        // nothing.
                        if (!tapiServiceInterfacePointUuidFdnMapper.getLayerProtocolQualifier().toLowerCase()
                                .contains(layerRateName.toLowerCase())
                                && !layerRateName.toLowerCase().contains(
                                        tapiServiceInterfacePointUuidFdnMapper.getLayerProtocolQualifier().toLowerCase())) {
                            if (layerRateName.equalsIgnoreCase(PhotonicLayerQualifier.OTSiA.getValue()) && (tapiServiceInterfacePointUuidFdnMapper
                                    .getLayerProtocolQualifier().matches("^.*(OTU.*x|X).*$")
                                    || tapiServiceInterfacePointUuidFdnMapper.getLayerProtocolQualifier().contains("Tunnel"))) {
                                sipUuid = tapiServiceInterfacePointUuidFdnMapper.getUuid();
                                tapiCommonServiceInterfacePointRefs.add(createTapiCommonServiceInterfacePointRef(sipUuid));
                            } else if (layerRateName.equalsIgnoreCase(PhotonicLayerQualifier.OTSi.getValue()) && tapiServiceInterfacePointUuidFdnMapper
                                    .getLayerProtocolQualifier().contains("OTU")) {
                                sipUuid = tapiServiceInterfacePointUuidFdnMapper.getUuid();
                                tapiCommonServiceInterfacePointRefs.add(createTapiCommonServiceInterfacePointRef(sipUuid));
                            }
                        } else {
                            sipUuid = tapiServiceInterfacePointUuidFdnMapper.getUuid();
                            tapiCommonServiceInterfacePointRefs.add(createTapiCommonServiceInterfacePointRef(sipUuid));
                        }
                    }
                }
            }
        }
        // The list is stored only when it is non-empty. A serialization failure leaves the NEP
        // with no SIP entry.
        if(null != tapiCommonServiceInterfacePointRefs && !tapiCommonServiceInterfacePointRefs.isEmpty()){
            try {
                populateAdditionalInfo(lNotif, CometUtil.SIP_UUID,
                        new ObjectMapper()
                                .writeValueAsString(tapiCommonServiceInterfacePointRefs));
            } catch (JsonProcessingException e) {
                logger.warn("Exception while processing mapped-service-interface-point list. Error message: {}", e.getMessage());
            }
        }
        
    }
    
    /**
     * Sets only the SIP UUID on a new reference.
     */
    private TapiCommonServiceInterfacePointRef createTapiCommonServiceInterfacePointRef(String uuid){
        TapiCommonServiceInterfacePointRef tapiCommonServiceInterfacePointRef = new TapiCommonServiceInterfacePointRef();
        tapiCommonServiceInterfacePointRef.serviceInterfacePointUuid(uuid);
        
        return tapiCommonServiceInterfacePointRef;
    }
    
    private void populateAdditionalInfoForAdminState(TapiNotificationNotificationcontextEventNotification lNotif,String value) {
        logger.debug("Populate Additional info for admin state:{} for target-object-identifier:{}",value,lNotif.getTargetObjectIdentifier());
        // The additional info list must not be null here. It is read to see whether an
        // administrative-state entry already exists.
        List<TapiCommonNameAndValue> lListTapiCommonNameAndValue = lNotif.getAdditionalInfo();
        TapiCommonNameAndValue lTapiCommonNameAndValue = lListTapiCommonNameAndValue.stream()
                .filter(tapiCommonNameAndValue -> "administrative-state".equals(tapiCommonNameAndValue.getValueName())).findAny()
                .orElse(null);
        // States are added only when no admin state entry exists and the raw value has text. For
        // example, "oos-ma" gives LOCKED and DISABLED, "OOS" gives UNLOCKED and DISABLED, and "IS"
        // gives UNLOCKED and ENABLED.
        if(lTapiCommonNameAndValue == null) {
            List<String> adminStates = Arrays.asList(OOS_MA,OOS_AUMA);
            List<String> operationalStates = Arrays.asList(OOS_MA,OOS_AUMA,OOS);
            if(StringUtils.hasText(value)) {
                if(adminStates.contains(value.toUpperCase(Locale.ENGLISH))) {
                    populateAdditionalInfo(lNotif, "administrative-state", TapiCommonAdministrativeState.LOCKED.name());
                }
                else {
                    populateAdditionalInfo(lNotif, "administrative-state", TapiCommonAdministrativeState.UNLOCKED.name());
                }
                if(operationalStates.contains(value.toUpperCase(Locale.ENGLISH))) {
                    populateAdditionalInfo(lNotif, "operational-state", TapiOperationalState.DISABLED.name());
                }
                else {
                    populateAdditionalInfo(lNotif, "operational-state", TapiOperationalState.ENABLED.name());
                }
            }
        }
    }
    
    /**
     * To update NEP in DB.
     * @param lNotifications Notification Message from NFMT.
     * @param lNotificationMessage NotificationMessage object.
     * @param lListNep NodeEdeg Point Information.
     * @param nodeEdgePoint Element Type.
     * @return TapiNotificationNotificationcontextEventNotification Notification message.
     */       
    private TapiNotificationNotificationcontextEventNotification updateNEPInDB(TapiNotificationNotificationcontextEventNotification lNotifications,NotificationMessage lNotificationMessage,HashMap<String,String> lListNep,ElementTypeEnum nodeEdgePoint,List<TapiNotificationNotificationcontextEventNotification>lNotificationMsgList) {
        // Any exception while resolving or persisting the UUID is logged and turns the result into
        // null. This includes the constraint errors rethrown for non-lport FDNs. The NEP is then
        // skipped instead of failing the whole link.
        try {
                    String lTargetObject = generateTapiNotifTargetObject(lNotifications,lListNep,lNotificationMessage,nodeEdgePoint,lNotificationMsgList);
                    if (lTargetObject == null) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Received comet message is not supported for T-API notification. Drop it : {}", lNotificationMessage.getCometMsg());
                        }
                        return null;
                    }
                    // The NEP UUID replaces the NE id that was used as the target identifier until
                    // now.
                    lNotifications.setTargetObjectIdentifier(lTargetObject);
                } catch (Exception ex) {
                    if (logger.isWarnEnabled()) {
                        logger.warn("SQL Exception while creating FDN-UUID database map for notification uuid ({}), target object name ({}). Error message: {}",
                            lNotifications.getUuid(), lNotifications.getTargetObjectName(), ex.getMessage());
                    }
            lNotifications = null;
                }
        return lNotifications;
    }
    

    /**
     * To form NEP query for Cards.
     * @param cardName Card Name.
     * @param aInNotification NotificationMessage message.     
     * @param portName Port Name.
     * @return String Query for NEP.
     */
        protected String getNodeEdgePointQueryForCard(String cardName,NotificationMessage aInNotification,String portName) { 
            logger.info("Get NEP query for card:{} and port:{}",cardName,portName);
        String query = null;
    	// The query is chosen in order. OCS cards, the PHNQUERY and OCSQUERY markers and PHN
    	// matrix packs use the PHN or OCS port query. OT, line protection and alien wavelength
    	// cards and TRANSPONDERQUERY use the transponder query. PHN and WAVELITE L0 cards use the
    	// photonic query. Other protection cards use the OPSA OT query. Anything else returns
    	// null.
    	if(TapiCommonGetCardTypes.getOcsCardList.contains(cardName) || "PHNQUERY".equals(cardName) || "OCSQUERY".equals(cardName) || cardType.get("PHN_MATRICS_PACKS").contains(cardName))
    	{
    	    // Inside that group, PHNQUERY, PHN matrix packs and any port that isOcsCard accepts
    	    // take the PHN query. The OCS query is left only for OCSQUERY or OCS cards whose port
    	    // isOcsCard rejects.
    	    if("PHNQUERY".equals(cardName) || isOcsCard(portName) || cardType.get("PHN_MATRICS_PACKS").contains(cardName))
    	    {
                logger.debug("Satisfying PHN Query....................");
                query = TapiCommonNodeEdgePointRetrievalQueries.getNodeEdgePointRetrievalForPhnCardPortQuery();	
    	    }
    	    else
    	    {
                logger.debug("Satisfying OCS Query........................");
                query = TapiCommonNodeEdgePointRetrievalQueries.getNodeEdgePointRetrievalForOcsCardPortQuery();
    	    }
    	}
    	else if(TapiCommonGetCardTypes.getOTCardList.contains(cardName) || cardType.get("LINE_PROTECTION_CARD").contains(cardName) || cardType.get("ALIEN_WAVE_LENGTH_CARDS").contains(cardName) || "TRANSPONDERQUERY".equals(cardName))
    	{		        
            logger.debug("Satisfying getOTCardList or Transponde Query........................card Name :{},portName : {} ",cardName, portName);
    			query = TapiCommonNodeEdgePointRetrievalQueries.getTransponderNodeEdgePointRetrievalPortQuery();
        }
        else if(TapiCommonGetCardTypes.getPhnCardList.contains(cardName) || cardType.get("WAVELITE_L0_CARDS").contains(cardName))        
        {
            logger.debug("Satisfying getPhnCardList or WAVELITE_L0_CARDS Query........................card Name :{},portName : {} ",cardName, portName);
            query = TapiCommonNodeEdgePointRetrievalQueries.getNodeEdgePointRetrievalForPhotonicCardPort();
        }
    	else if(TapiCommonGetCardTypes.getProtectionCardList.contains(cardName) && !(cardType.get("LINE_PROTECTION_CARD").contains(cardName))) 
    	{
    		logger.debug("Satisfying getProtectionCardList Query........................card Name :{} ",cardName);
    		query = TapiCommonNodeEdgePointRetrievalQueries.getOpsaOTNodeEdgePointRetrievelQuery();
    	}
    	if(query == null) {
        		logger.debug("Query is empty, Not satisfied any query...........");
    	}
        return query;
    }

    private boolean isOcsCard(String portName) {
        logger.info("Check if port:{} belongs to OCS card",portName);
        // Returns false only for a port name with more than four dash-separated parts that starts
        // with ODU or has no underscore. For example, "ODU-1-2-3-4" and "X-1-2-3-4" give false,
        // while "X-1-2-3-4_A" gives true. Shorter, null or blank names give true.
        if(StringUtils.hasText(portName)) {
            String lListEqName[] = portName.split("-");
            if(lListEqName.length > 4) {
                if(portName.startsWith("ODU") || !portName.contains("_"))
                    return  false;
                return true;
        }
        }
        return true;
    }

    /**
     * To prepare Node fdn.
     * @param cardName
     *                 Name of the NFMT Card.
     * @param neId
     *                 Identifier of Network Element.
     * @param eqName
     *                 Equipment Name.
     * @param slotId
     *                 Equipment slotId.
     * @param tpid
     *                 Identifier for Port.
     * @param cometMsg
     *                 Comet Message.
     */
    private String getCardType(String cardName, String neId, String eqName, String slotId, String tpid, HashMap cometMsg) {
        logger.info("Get card type for card:{}, NEID:{}, equipmentName:{}, slotId:{}, tpid:{}",cardName,neId,eqName,slotId,tpid);
    	// Each result starts with the sub-node prefix, the NE id and a dash. Null is returned for
    	// a blank card or equipment name and for card families not handled below.
    	String fdn = CometUtil.SUB_NODE_FDN_PREFIX + neId + "-";
    	if (StringUtils.isEmpty(cardName) || StringUtils.isEmpty(eqName))
    		return null;
    	// For OCS cards and 10AN1T, the shelf comes from the equipment name. A name with more than
    	// four parts that starts with ODU or has no underscore keeps two parts, so "X-1-2-3-4"
    	// gives SHELF-1-2. A name with more than four parts that has an underscore, such as
    	// "X-1-2-3-4_A", gives SHELF-1. Shorter names also take only the second part.
    	if(TapiCommonGetCardTypes.getOcsCardList.contains(cardName) || "10AN1T".equals(cardName))
        {
        	String lListEqName[] = eqName.split("-");
        	if(lListEqName.length > 4) {
            		if(eqName.startsWith("ODU") || !eqName.contains("_"))
        			return fdn + "SHELF-" + lListEqName[1] + "-"+ lListEqName[2];	
            		
            		return  fdn + "SHELF-" + lListEqName[1];
        	}
            return  fdn + "SHELF-" + lListEqName[1];
        }
    	else if(TapiCommonGetCardTypes.getOTCardList.contains(cardName) || cardType.get("LINE_PROTECTION_CARD").contains(cardName) || cardType.get("ALIEN_WAVE_LENGTH_CARDS").contains(cardName))
    	{
            // OT-type cards prefer the card name stored for the port and slot. With no slot, or no
            // stored name, a % wildcard plus shelf and slot from the port name is used, so
            // "X-1-2-3" gives the prefix, the NE id and "-%-1-2".
            if (StringUtils.hasText(slotId)) {
                String lCardName = dbTaskManager.getCardNameForPort(tpid, slotId);
            if (StringUtils.hasText(lCardName)) {
                return fdn + lCardName;
            } else {
                return fdn.concat("%").concat(getCardNameFromPort(eqName));
            }
            } else {
                return fdn.concat("%").concat(getCardNameFromPort(eqName));
            }
        }
    	else if(TapiCommonGetCardTypes.getPhnCardList.contains(cardName))
    	{
        		// Every PHN card maps to the single PHOTONIC node of its NE.
        		return fdn + "PHOTONIC";
        }
    	else if (TapiCommonGetCardTypes.getProtectionCardList.contains(cardName))
    	{
        	// Protection cards use the equipment name without its last dash part.
        	return fdn + getCardName(eqName);
        }
		return null;
    }
    
    /**
     * To get card name.
     * @param eqName Equipment Name.
     * @return String Card Name.
     */
    public String getCardName(String eqName)
    {
    	logger.debug("Get Card name from equipment:{}",eqName);
    	// Cuts eqName before its last '-'. So "CARD-1-2-3" gives "CARD-1-2" and "A-3-1-3" gives
    	// "A-3-1". An eqName without '-' makes substring throw.
    	return eqName.substring(0, eqName.lastIndexOf("-"));
    }
    
    /**
     * To get parent Uuid for NEP.
     * @param eqName Equipment Name.
     * @param cardName NFMT Card Name.
     * @param tpid Identifier for Port.
     * @param lNotifications Notification Message.
     * @param lNotificationMessage NotificationMessage object.
     * @param lNotificationMsgList TAPI Notification message Store.
     * @return String Uuid.
     */
    private String getParentUuidForNEP(String eqName, String cardName,String tpid,TapiNotificationNotificationcontextEventNotification lNotifications,NotificationMessage lNotificationMessage,List<TapiNotificationNotificationcontextEventNotification>lNotificationMsgList) {
        logger.info("Get Parent UUID for NEP. Equipment name:{}, card name:{}, tpid:{}, NEP UUID:{}",eqName,cardName,tpid,lNotifications.getTargetObjectIdentifier());
    	// Matrix ports marked by the query names take their node UUID from
    	// populateNodeUuidForMatrixPort and skip FDN building.
    	if("TRANSPONDERQUERY".equals(cardName) || "OCSQUERY".equals(cardName) || "PHNQUERY".equals(cardName))   	    
    	    return populateNodeUuidForMatrixPort(lNotificationMessage,cardName,tpid,lNotifications.getTargetObjectIdentifier());    	    
    	
    	// The comet SlotId, together with the NE id held in the target identifier, shapes the node
    	// FDN. The result may contain a % wildcard for the lookup.
    	String nodeFdn = getCardType(cardName, lNotifications.getTargetObjectIdentifier(),eqName ,getAttrValue("SlotId",lNotificationMessage.getCometMsg()),tpid,lNotificationMessage.getCometMsg());
            logger.debug("NODE FDN:{} formed for port:{}",nodeFdn,eqName);
    	String parentUuid = tapiUuidFdnMapperDaoImpl.getMappedUuidForFdn(nodeFdn,ElementTypeEnum.NODE);
        // A wildcard FDN that found no node is rebuilt without the wildcard, using the card name.
        // For example, card CARD with port "X-1-2-3" gives the prefix, the NE id and "-CARD-1-2",
        // so a node created below gets a concrete FDN.
        if (!StringUtils.hasText(parentUuid) && StringUtils.hasText(nodeFdn) && nodeFdn.contains("%")) {
                nodeFdn = CometUtil.SUB_NODE_FDN_PREFIX + lNotifications.getTargetObjectIdentifier()
                        + "-".concat(cardName).concat(getCardNameFromPort(eqName));
            }
        // When no node exists, the FDN goes into the comet message as NEPFDN, node details are
        // filled in, and a NEPNODE creation message is built. That message gets enabled and
        // unlocked states, joins the output list before the NEP, and its UUID becomes the parent.
        // If the build returns null, the blank parent is returned and no NEP is stored.
        if (!StringUtils.hasText(parentUuid) && StringUtils.hasText(nodeFdn)) {
            lNotificationMessage.getCometMsg().put("NEPFDN", nodeFdn);
            populateNodeDetails(lNotificationMessage.getCometMsg(), nodeFdn,tpid, lNotifications.getTargetObjectIdentifier());
            TapiNotificationNotificationcontextEventNotification lNotificationNotification = omsEventNotifCommonChannelHandler.generateTapiConformanceMessage(lNotificationMessage,ElementTypeEnum.NEPNODE);
            if(lNotificationNotification != null) {
                populateAdditionalInfo(lNotificationNotification, "operational-state", TapiOperationalState.ENABLED.name());
                populateAdditionalInfo(lNotificationNotification, "administrative-state", TapiCommonAdministrativeState.UNLOCKED.name());
                lNotificationMsgList.add(lNotificationNotification);
                return lNotificationNotification.getTargetObjectIdentifier();
            }
        }
    	return parentUuid;
    }
    
    /**
     * @param lNotificationMessage
     * @param cardName
    * @param tpid 
    * @param neId 
     */
    private String populateNodeUuidForMatrixPort(NotificationMessage lNotificationMessage, String cardName, String tpid, String neId) {
        // A node UUID already stored by populateMatrixCardName is used first, with no further
        // lookup.
        String nodeUuid = getAttrValue("MATRIX_PORT_NODE_UUID", lNotificationMessage.getCometMsg());
        logger.info("Populating Node UUID for Matrix Port ID:{}, Card Name:{}, NEID:{}, Node UUID:{}",tpid,cardName,neId,nodeUuid);
        if(StringUtils.hasText(nodeUuid)) {
            return nodeUuid;
        }
        String fdn = CometUtil.SUB_NODE_FDN_PREFIX + neId + "-";
    	// SLOTINFO must contain a slash, and its first part is the shelf. TRANSPONDERQUERY takes
    	// the first UUID the database returns for the NE and port. PHNQUERY looks up node FDN
    	// SHELF-<shelf> and OCSQUERY looks up SHELF-1-<shelf>. For example, "3/5" with OCSQUERY
    	// searches the prefix, the NE id and "-SHELF-1-3".
    	String slotInfo = getAttrValue("SLOTINFO", lNotificationMessage.getCometMsg());
    	if(StringUtils.hasText(slotInfo) && slotInfo.contains("/")) {
    		String[] lListEqName = slotInfo.split("/");
    		if(lListEqName != null)
    		{
    			if(cardName.equals("TRANSPONDERQUERY")) {
    					List<String> lListUuid = dbTaskManager
                                .getMatrixPortNodeUuid(lNotificationMessage.getNotification().getTargetObjectIdentifier(), tpid);
    					if(lListUuid != null && !lListUuid.isEmpty())
    					return lListUuid.get(0);
    			}
    			else if(cardName.equals("PHNQUERY")) {
    				TapiNodeUuidFdnMapper tapiNodeUuidMapper = (TapiNodeUuidFdnMapper) tapiUuidFdnMapperDaoImpl
    						.fetchSingleRecord("fdn", fdn + "SHELF-" + lListEqName[0], ElementTypeEnum.NODE);
                    if (tapiNodeUuidMapper != null)
                        return tapiNodeUuidMapper.getUuid();
                    else
                        return null;
    			}
    			else if(cardName.equals("OCSQUERY")) {
    				TapiNodeUuidFdnMapper tapiNodeUuidMapper = (TapiNodeUuidFdnMapper) tapiUuidFdnMapperDaoImpl
    						.fetchSingleRecord("fdn", fdn + "SHELF-1-" + lListEqName[0], ElementTypeEnum.NODE);
                    if (tapiNodeUuidMapper != null)
                        return tapiNodeUuidMapper.getUuid();
                    else
                        return null;
    		    }
    		}
    	}
    	return null;
    }

    private void populateNodeDetails(HashMap cometMsg, String nodeFdn,String tpid,String neid) {
        logger.info("Populating node info details for node FDN:{}, tpid:{}, NEID:{}",nodeFdn,tpid,neid);
        try {
        // The card part is the text after the first dash of the node FDN. For example,
        // "N5-SHELF-1-2" gives "SHELF-1-2". The branches below fill the comet keys that the
        // NEPNODE build reads.
        String cardName = nodeFdn.split("-", 2)[1];
            if(StringUtils.hasText(cardName)) {
            // A photonic node gets a lower-case slot info and a PHOTONIC GUI name. Its object
            // identifier is the EML domain id for the port, joined with a dash to the NE id.
            if (cardName.contains("PHOTONIC")) {
                cometMsg.put("TPSLOTINFO", "PHOTONIC".toLowerCase());
                cometMsg.put("NODE_GUI_NAME", "PHOTONIC");
                cometMsg.put("NODE_NEID", neid);
                cometMsg.put("ObjectIdentifier", dbTaskManager.getEmlDomId(tpid).concat("-").concat(neid));
            } else if(cardName.startsWith("SHELF")){
                // A shelf uses its last dash part as slot info, so SHELF-1-2 gives 2. Equipment id
                // and object identifier come from the database row for the port and shelf.
                Map<String, String> equip = dbTaskManager.getEquipIdForCardOrShelF(tpid, cardName);
                cometMsg.put("NODEEQUIPID", equip.get("EQUIPID"));                
                cometMsg.put("TPSLOTINFO", Stream.of(cardName.split("-")).reduce((first, last) -> last).get());
                cometMsg.put("NODE_GUI_NAME", cardName);
                cometMsg.put("NODE_NEID", neid);
                cometMsg.put("ObjectIdentifier",equip.get("ObjectIdentifier"));
            }
            else {
                Map<String, String> equip = dbTaskManager.getEquipIdForCardOrShelF(tpid, cardName);
                cometMsg.put("NODEEQUIPID", equip.get("EQUIPID"));
                    // A card name with more than three parts keeps the text after the second dash,
                    // so CARD-1-2-3 gives 2/3. A shorter name keeps the text after the first dash,
                    // so CARD-1-2 gives 1/2. Dashes become slashes in both cases.
                    cometMsg.put("TPSLOTINFO",
                            (cardName.split("-").length > 3) ? cardName.split("-", 3)[2].replace("-", "/")
                                    : cardName.split("-", 2)[1].replace("-", "/"));
                cometMsg.put("NODE_GUI_NAME", cardName);
                cometMsg.put("NODE_NEID", neid);
                cometMsg.put("ObjectIdentifier",equip.get("ObjectIdentifier"));
            }
            }
        }
        catch(Exception e)
        {
            // A failure is only logged, which leaves the comet message partly filled. The NEPNODE
            // build then works from whichever keys were set.
            logger.error("Exception occurred:{}",e);
        }
    }

    
    
    /**
     * Builds the NEP notifications for one end port of a link. The list it returns holds, in
     * order, any parent node and access port messages followed by the NEP they belong to. It is
     * empty when there is no data and on any exception.
     */
    protected List<TapiNotificationNotificationcontextEventNotification> generateNEPForLink(NotificationMessage aInNotification, String portName,String neName,String tpid,String portType) {
        logger.info("Generating NEP for link based on portName:{}, NEName:{}, tpid:{}, portType:{}",portName,neName,tpid,portType);
        List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<>();
        try {
            HashMap<String, String> lListNep = dbTaskManager.getNEPDetailsForLink(tpid);        
            if(lListNep != null && !lListNep.isEmpty()) {
                String neId = lListNep.get("neId");
                String cardName = lListNep.get("cardName");
                // Matrix ports may become TRANSPONDERQUERY, PHNQUERY or OCSQUERY. This changes
                // both the NEP query and the way the parent node is found.
                cardName = populateMatrixCardName(lListNep,cardName,neId,aInNotification.getCometMsg());
    	        String model = lListNep.get("MODEL");
    		// The port's TPID is written into the comet message under the caller's port key, such
    		// as aPortId. The NEP UUID is written later under that key plus "uuid".
    		aInNotification.getCometMsg().put(portType,lListNep.get("TPID"));
    		if(StringUtils.hasText(cardName) && StringUtils.hasText(neId))
    		{
                Set<HashMap<String, String>> listNodeEdgePoint = null;
    			Map<String, String> nepList = populateNodeEdgePointQueryParam(cardName, neId,lListNep,portName);
                // Without query params, listNodeEdgePoint stays null and the method returns the
                // empty list.
                if (nepList != null && !nepList.isEmpty()) {
    			listNodeEdgePoint = dbTaskManager.getNodeEdgePointsforCards(nepList, getNodeEdgePointQueryForCard(cardName, aInNotification, portName),cardName);
    		}
    			if(listNodeEdgePoint != null && !listNodeEdgePoint.isEmpty())
    			{
                    Iterator<HashMap<String, String>> lListNode = listNodeEdgePoint.iterator();
                    while (lListNode.hasNext()) {
                        HashMap<String, String> lMapNode = lListNode.next();
                        // Each row gets the card, NE and model values that the creation steps
                        // read, overriding whatever the query returned under those keys.
                        lMapNode.put("cardName", cardName);
                		lMapNode.put("neId", neId);
                		lMapNode.put("neName", lListNep.get("neName"));
                		lMapNode.put("MODEL", model);
                        	// Rows without a NEP UUID go through full creation, and the created
                        	// UUID is stored in the comet message under the port key.
                        	if(!StringUtils.hasText(lMapNode.get("NODE_EDGE_POINT_UUID")))
                    		{
                        	    TapiNotificationNotificationcontextEventNotification lNotifications = generateNodeEdgePointNotification(aInNotification, lMapNode,portName,lNotificationMsgList);
                                if(lNotifications !=null) {
                                    aInNotification.getCometMsg().put(portType.concat("uuid"), lNotifications.getTargetObjectIdentifier());
                                    lNotificationMsgList.add(lNotifications);
                            }
                    		}
                        	else if(StringUtils.hasText(lMapNode.get("NODE_EDGE_POINT_UUID")) && StringUtils.hasText(lMapNode.get("TAPI_NEP_QUALIFIER")) && StringUtils.hasText(lMapNode.get("NEP_QUALIFIER")) && 
                        			StringUtils.hasText(lMapNode.get("LAYERRATENAME")) && "ODU".equalsIgnoreCase(lMapNode.get("LAYERRATENAME").toUpperCase(Locale.ENGLISH))) {
                        		// Rows with a NEP UUID are reprocessed only on the ODU layer, only
                        		// when the stored and current qualifiers differ ignoring case, and
                        		// only when neither is a prefix of OCHT. For example, stored ODU2
                        		// against current ODU2,ODU0 gives a qualifier change message.
                        		String tapiNepQualifier = lMapNode.get("TAPI_NEP_QUALIFIER");
                        		String nepQualifier = lMapNode.get("NEP_QUALIFIER");
                        		if(!tapiNepQualifier.toUpperCase(Locale.ENGLISH).equalsIgnoreCase(nepQualifier.toUpperCase(Locale.ENGLISH)) 
                                		&& !"OCHT".startsWith(tapiNepQualifier) && !"OCHT".startsWith(nepQualifier)) {
                        			TapiNotificationNotificationcontextEventNotification lNotifications = generateNodeEdgePointNotificationForQualifier(aInNotification, lMapNode,portName,lNotificationMsgList);
                                    if(lNotifications !=null) {
                                	lNotificationMsgList.add(lNotifications);
                                }
                        	}
                        }
                	}
        		}
        	}
    	}
        }
    	catch(Exception ex){
        	logger.warn("Exception while creating Node Edge Point:{}",ex);
        }
        return lNotificationMsgList;
    }
    
    /**
     * To populate NEP query parameters.
     * @param cardName
     * @param neId
     * @param lListNep
     * @param portName
     * @return
     */
    private Map<String, String> populateNodeEdgePointQueryParam(String cardName,String neId, HashMap<String, String> lListNep,String portName) {
        logger.info("Populate NEP Query Params for card:{}, port:{}, lListNEP:{}",cardName,portName,lListNep);
        Map<String, String> nepList = null;
        // Matrix markers build their params from SLOTINFO. Other cards build them from the port
        // name split on dashes, together with the port's TPID.
        if ("TRANSPONDERQUERY".equals(cardName) || "PHNQUERY".equals(cardName)
                || "OCSQUERY".equals(cardName)) {
            nepList = getNodeEdgePointQueryParam(neId,lListNep);
        } else {
            nepList =  getNodeEdgePointQueryParam(portName, neId,cardName,lListNep.get("TPID"));
        }
        return nepList;
    }
    
    /**
     * Returns a query marker in place of the card name for matrix ports, and otherwise returns the
     * card name unchanged.
     */
    private String populateMatrixCardName(HashMap<String, String> lListNep, String cardName,String neId,HashMap cometMsg) {
        logger.debug("Populate matrix card name for card:{}, NEID:{}, lListNep:{}",cardName,neId,lListNep);
        String networkValue = lListNep.get("NETWORKVALUE");
    	String slotInfo = lListNep.get("SLOTINFO");
    	// Slot info containing 71 or 72 is treated as a matrix port. It is copied into the comet
    	// message for populateNodeUuidForMatrixPort.
    	if(StringUtils.hasText(slotInfo) && (slotInfo.contains("71") || slotInfo.contains("72"))) {
            cometMsg.put("SLOTINFO", lListNep.get("SLOTINFO"));
    		// With a network value, UNV32, PSIMSHELF and PSI2MSHELF give TRANSPONDERQUERY, a value
    		// found in phn_shelf_types gives PHNQUERY, and all others give OCSQUERY.
    		if(StringUtils.hasText(networkValue)) {
    			if("UNV32".equals(networkValue) || "PSIMSHELF".equals(networkValue) || "PSI2MSHELF".equals(networkValue)) {
    				return "TRANSPONDERQUERY";
    			}
    			else if(electricalShelfIdentifier.get("phn_shelf_types").contains(networkValue)) {
    				return "PHNQUERY";
    			}
    			else {
    				return "OCSQUERY";
    			}
    		}
    		else {
    			// Without a network value, the shelf from SLOTINFO decides. The model tested below
    			// looks up node SHELF-1-<shelf> and picks OCSQUERY; other models look up
    			// SHELF-<shelf> and pick PHNQUERY. The found UUID is stored as
    			// MATRIX_PORT_NODE_UUID, and a miss keeps the original card name.
    			String fdn = CometUtil.SUB_NODE_FDN_PREFIX + neId + "-";
    			if(slotInfo.contains("/")) {
    				String[] lListEqName = slotInfo.split("/");
                    String model = lListNep.get("MODEL");                    
    				if(lListEqName != null)
    				{
    					TapiNodeUuidFdnMapper tapiNodeUuidMapper = null;
    					if(StringUtils.hasText(model) && "1830PSS".equals(model) ) {
    						tapiNodeUuidMapper = (TapiNodeUuidFdnMapper) tapiUuidFdnMapperDaoImpl
    								.fetchSingleRecord("fdn", fdn + "SHELF-1-" + lListEqName[0], ElementTypeEnum.NODE);
    						if(tapiNodeUuidMapper != null) {
    							cometMsg.put("MATRIX_PORT_NODE_UUID", tapiNodeUuidMapper.getUuid());
    							return "OCSQUERY";
    						}
    					}
    					else {
    						tapiNodeUuidMapper = (TapiNodeUuidFdnMapper) tapiUuidFdnMapperDaoImpl
    								.fetchSingleRecord("fdn", fdn + "SHELF-" + lListEqName[0], ElementTypeEnum.NODE);
    						if(tapiNodeUuidMapper != null) {
                                cometMsg.put("MATRIX_PORT_NODE_UUID", tapiNodeUuidMapper.getUuid());
    							return "PHNQUERY";
    						} 
    					}
    				}
            		}
            	}
            }
    		return cardName;
    		}

    private Map<String, String> getNodeEdgePointQueryParam(String portName,String neId,String cardName){
        logger.info("Get NEP Query Params for port:{}, NEID:{}, cardName:{}",portName,neId,cardName);
    	// PHN cards with more than four parts use parts 1 to 3 as shelf, slot and port. Other
    	// names with more than four parts use parts 1 to 4 as rack, shelf, slot and port. Shorter
    	// names use parts 1 to 3, so "X-1-2-3" gives shelf 1, slot 2, port 3. Fewer than four
    	// parts makes the indexing throw.
    	String lListEqName[] = portName.split("-");
	    Map<String,String> mapParams = new HashMap<>();
	    // The alien wavelength and line protection lists are joined with a comma into one
	    // parameter.
	    mapParams.put("ExcludedCardType", cardType.get("ExcludeL2Cards")); 
	    mapParams.put("alienAndLineCard", cardType.get("ALIEN_WAVE_LENGTH_CARDS").concat(",").concat(cardType.get("LINE_PROTECTION_CARD")));
	    mapParams.put("nprNeid",neId);
	    mapParams.put("tpNativeName",portName);
	    if(lListEqName.length > 4 && TapiCommonGetCardTypes.getPhnCardList.contains(cardName)) {
	    	mapParams.put("shelfNumber",lListEqName[1]);
        	mapParams.put("slotNumber",lListEqName[2]);
        	mapParams.put("portNumber",lListEqName[3]);
        }
        else if(lListEqName.length > 4) {            
            mapParams.put("rackNumber",lListEqName[1]);
            mapParams.put("shelfNumber",lListEqName[2]);
            mapParams.put("slotNumber",lListEqName[3]);
            mapParams.put("portNumber",lListEqName[4]);
        }
        else {
            mapParams.put("shelfNumber",lListEqName[1]);
            mapParams.put("slotNumber",lListEqName[2]);
            mapParams.put("portNumber",lListEqName[3]);
        }        	    	    
         return mapParams;
    }
    
    private Map<String, String> getNodeEdgePointQueryParam(String neId,HashMap<String, String> lListNep){
        logger.debug("Get NEP Query params based on NEID:{}, lListNep:{}",neId,lListNep);
    	String slotInfo = lListNep.get("SLOTINFO");
    	String tpid = lListNep.get("TPID");
    	// The rack is fixed to 1, shelf and slot come from SLOTINFO split on slashes, and the port
    	// number is empty. For example, "3/5" gives shelf 3 and slot 5. Slot info without a slash
    	// gives null, which leaves generateNEPForLink without a query.
    	if(StringUtils.hasText(slotInfo) && slotInfo.contains("/")) {
    		String[] lListEqName = slotInfo.split("/");
	    	Map<String,String> mapParams = new HashMap<String,String>();
	        mapParams.put("ExcludedCardType", cardType.get("ExcludeL2Cards")); 
	        mapParams.put("alienAndLineCard", cardType.get("ALIEN_WAVE_LENGTH_CARDS").concat(",").concat(cardType.get("LINE_PROTECTION_CARD")));
	        mapParams.put("nprNeid",neId);
	        mapParams.put("rackNumber","1");
	        mapParams.put("shelfNumber",lListEqName[0]);
        	mapParams.put("slotNumber",lListEqName[1]);
	        mapParams.put("portNumber","");
	        mapParams.put("tpid",tpid);
		return mapParams;
    	}
        return null;
    }

    protected Map<String,Object> getSipQueryParam(NotificationMessage aInNotification){
    	// The card name for the port is split on dashes. More than four parts give rack, shelf,
    	// slot and port from parts 1 to 4, and exactly four give shelf, slot and port from parts 1
    	// to 3. Fewer parts leave only the excluded cards, NE id and tpid.
    	String lListEqName[] = getCardNameForPort(aInNotification.getCometMsg()).split("-");
        Map<String,Object> mapParams = new HashMap<>();
        mapParams.put("ExcludedCardType", cardType.get("ExcludeL2Cards")); 
        mapParams.put("neid",aInNotification.getNotification().getTargetObjectIdentifier());
        mapParams.put("tpid", getTPIDId(aInNotification.getCometMsg()));
        if(lListEqName.length > 4) {
        	mapParams.put("rackNumber",lListEqName[1]);
        	mapParams.put("shelfNumber",lListEqName[2]);
        	mapParams.put("slotNumber",lListEqName[3]);
        	mapParams.put("portNumber",lListEqName[4]);
        }
        else if(lListEqName.length > 3) {
        	mapParams.put("shelfNumber",lListEqName[1]);
        	mapParams.put("slotNumber",lListEqName[2]);
        	mapParams.put("portNumber",lListEqName[3]);
        }
    	return mapParams;
    }
    
    /**
     * To generate TAPI Tagrget Object Identifier.
     * @param lNotifications
     * @param lListNep
     * @param lNotificationMessage
     * @param nodeEdgePoint
     * @param lNotificationMsgList
     * @return
     */
    
    private String generateTapiNotifTargetObject(TapiNotificationNotificationcontextEventNotification lNotifications,HashMap<String,String> lListNep,
            NotificationMessage lNotificationMessage,ElementTypeEnum nodeEdgePoint,List<TapiNotificationNotificationcontextEventNotification>lNotificationMsgList) {
        logger.info("Generate Tapi Target object UUID for NEP based on lListNep:{}",lListNep);
    	// There are four cases. No stored UUID on creation creates the mapping. A stored UUID on
    	// creation only refreshes the identifier and returns null. A stored UUID on attribute
    	// change returns that UUID with node info. Anything else, such as a change for an unknown
    	// NEP or a deletion, is dropped with null.
    	if((lListNep.get("NODE_EDGE_POINT_UUID") == null) && lNotifications.getEventNotificationType().name().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name()))
    			{
            // An FDN that is already mapped returns null unless it is an lport FDN. lport NEPs go
            // on and may reach the constraint branch below.
            String nepUuid = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(lListNep.get("NODE_EDGE_POINT_FDN"),
                    ElementTypeEnum.NODE_EDGE_POINT);
            String lnep = lListNep.get("NODE_EDGE_POINT_FDN");
            if (nepUuid != null && !lnep.contains("lport")) {
                              return null;
    				}
    		            String parentUuid = null;
    		            // A NODE_UUID in the row skips the parent lookup, including any creation
    		            // of a parent node.
    		            if(lListNep.get("NODE_UUID") != null) {
                       parentUuid = lListNep.get("NODE_UUID");
                  } else {
            parentUuid = getParentUuidForNEP(lListNep.get("TPNATIVENAME"), lListNep.get("cardName"),lListNep.get("tpId"),lNotifications,lNotificationMessage,lNotificationMsgList);
    		            }
    		            // This check runs after the parent lookup. A parent node message may
    		            // therefore already be in the output list when the NEP turns out to be a
    		            // re-pointed one and null is returned.
    		            if (isNepBelongsToVirtualConnection(lListNep)) {
    		                return null;
    		            }
    		            if (StringUtils.hasText(parentUuid)) {
    		            	// The new mapping uses tpId as both identifier and UUID identifier,
    		            	// and holds the derived layer rate, the parent UUID and a fresh UUID.
    		            	TapiNodeEdgePointUuidFdnMapper edgePointUuidFdnMapper = new TapiNodeEdgePointUuidFdnMapper();
    		                edgePointUuidFdnMapper.setFdn(lListNep.get("NODE_EDGE_POINT_FDN"));
    		                edgePointUuidFdnMapper.setIdentifier(lListNep.get("tpId"));
    		                edgePointUuidFdnMapper.setInsertedby(getInsertedByNotifEnum());
    		                edgePointUuidFdnMapper.setUuidIdentifier(lListNep.get("tpId"));
    		                if(StringUtils.hasText(lListNep.get("NEP_QUALIFIER"))){
    		                	edgePointUuidFdnMapper.setLayerrate(populateNepLayerRate(lListNep));
    		            	}
    		            	edgePointUuidFdnMapper.setParentuuid(parentUuid);
    		            	edgePointUuidFdnMapper.setUuid(getUuid());
    		            	try {
    		                    // A created row adds topology and node UUID entries and goes into
    		                    // the lookup cache. Its UUID becomes the target, while a store
    		                    // that returns false gives null.
    		                    if (tapiUuidFdnMapperDaoImpl
    		                            .createRecord(edgePointUuidFdnMapper)) {
    		                		getAdditionalInfoForNEPDetails(lNotifications,parentUuid);
    		                		tapiNEPLookUpCache.AddEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, edgePointUuidFdnMapper.getIdentifier(),new TapiCacheObjectModel(edgePointUuidFdnMapper.getFdn(),edgePointUuidFdnMapper.getUuid(),edgePointUuidFdnMapper.getIdentifier(),edgePointUuidFdnMapper.getParentuuid()));
    		                		return edgePointUuidFdnMapper.getUuid();
    		                	}
    		                	else
    		                	{
    		                		return null;
    		                	}
    					}catch (DataIntegrityViolationException | ConstraintViolationException e) {
    					    // A duplicate on an lport FDN is treated as an existing NEP. Its
    					    // identifier is updated by FDN and cached with nepUuid from the
    					    // earlier lookup, and null is returned so no creation is sent. For
    					    // other FDNs the error is logged and rethrown to updateNEPInDB.
    					    if(edgePointUuidFdnMapper.getFdn().contains("lport")) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Update FTP NEP Identifier: {} for fdn {}",
                                    edgePointUuidFdnMapper.getIdentifier(), edgePointUuidFdnMapper.getFdn());
    					        }
                              Map<String,String> params = new HashMap<>(3);
    					        params.put("fdn", edgePointUuidFdnMapper.getFdn());
    					        params.put(CometUtil.IDENTIFIER, edgePointUuidFdnMapper.getIdentifier());
    					        List<Object> paramsList = Arrays.asList(params);
    					        tapiUuidFdnMapperDaoImpl.updateTapiObject(paramsList,ElementTypeEnum.NODE_EDGE_POINT);
    					        tapiNEPLookUpCache.AddEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, edgePointUuidFdnMapper.getIdentifier(),new TapiCacheObjectModel(edgePointUuidFdnMapper.getFdn(),nepUuid,edgePointUuidFdnMapper.getIdentifier(),edgePointUuidFdnMapper.getParentuuid()));
                            updateIdentifier(edgePointUuidFdnMapper.getFdn(), edgePointUuidFdnMapper.getIdentifier());
    					        return null;
    					    } else {
				          logger.error("unable to save/update nep {} : {}",  edgePointUuidFdnMapper.getFdn() + "||" + edgePointUuidFdnMapper.getUuid() + "||" + edgePointUuidFdnMapper.getIdentifier(), e);
    					    	throw e;
    						}
    					}	                		           
    		            } else {   		            
    		            // Without a parent UUID no NEP is stored. Only ODUC lport FDNs get their
    		            // identifier refreshed.
    		            String fdn = lListNep.get("NODE_EDGE_POINT_FDN");
    		            String identifier = lListNep.get("tpId");
    		            if (fdn != null && fdn.contains("lport") && fdn.contains("ODUC")) {
    		                updateIdentifier(fdn, identifier);
    		                logger.debug("update nep identifier in db for ODUC fdn : {} , identifier : {} ", fdn, identifier);
    	                }
					return null;
    			}
    			}
    	else if ((lListNep.get("NODE_EDGE_POINT_UUID") != null) && lNotifications.getEventNotificationType().name().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name())) {
    
    		            // For an existing NEP with TPTYPE "2", the stored identifier is moved to
    		            // the row's tpId when the two differ. No notification is produced.
    		            String tptype = lListNep.get("TPTYPE");
    		            if (StringUtils.hasText(tptype) && "2".equals(tptype)) {
                      String identifier = lListNep.get(CometUtil.IDENTIFIER);
                      String idertifierForFtp = lListNep.get("tpId");
                      if (StringUtils.hasText(idertifierForFtp) && StringUtils.hasText(identifier) && !idertifierForFtp.equals(identifier)) {
                          List<Object> paramList = new ArrayList<>();
                          Map<String, String> params = new HashMap<>(2);
                          params.put(CometUtil.IDENTIFIER, idertifierForFtp);
                          params.put(String.valueOf("UUID"), lListNep.get("NODE_EDGE_POINT_UUID"));
                          paramList.add(params);
                          tapiUuidFdnMapperDaoImpl.updateTapiObject(paramList, ElementTypeEnum.NODE_EDGE_POINT);
                      }
    			}
                return null;
    	}
        else if ((lListNep.get("NODE_EDGE_POINT_UUID") != null) && lNotifications.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)) {
            // An attribute change reuses the stored UUID, and takes the row's NODE_UUID for the
            // node-uuid entry.
            getAdditionalInfoForNEPDetails(lNotifications, lListNep.get("NODE_UUID"));
            return lListNep.get("NODE_EDGE_POINT_UUID");
        }
        else {
    		if (logger.isInfoEnabled()) {
    		            logger.info(
    		                "Modify notification received before Create notification. Hence dropping message for notification:({}) ",
    		                lNotificationMessage.getCometMsg());
    			}
    			return null;
    		}
    	}

    /**
     * Check If NEP belongs to Virtual Connection
     * @param lListNepMap NEP Information.
     * @return flag.
     */
    private boolean isNepBelongsToVirtualConnection(Map<String, String> lListNepMap) {
        logger.info("Check if NEP belongs to virtual connection based on lListNep:{}",lListNepMap);
        String fdn = lListNepMap.get("NODE_EDGE_POINT_FDN");
        // Only ODU lport FDNs that lack their own tpId are checked, and a pipe or ":ODU:" marks
        // them as lower order. Among stored NEPs with this identifier whose FDN holds the tpId, a
        // lower-order FDN takes the first one listing more than one layer rate and a higher-order
        // FDN the first with exactly one. That row gets the new FDN, is marked NOTIFICATION and is
        // cached, and true stops creation.
        if(fdn.contains("ODU") && fdn.contains("lport") && !fdn.contains(lListNepMap.get("tpId"))){
            boolean isLowerOrder = fdn.contains("|") || fdn.contains(":ODU:");
			String tpid = lListNepMap.get("tpId");
            Set<String> identifiers = new HashSet<String>();
            identifiers.add(tpid);
            List<TapiNodeEdgePointUuidFdnMapper> neps = (List) tapiUuidFdnMapperDaoImpl.fetchTapiRecords(identifiers, ElementTypeEnum.NODE_EDGE_POINT);
            if(isLowerOrder) {
            	// The map is shared across the loop, but a match returns at once, so it is filled
            	// only once.
            	Map<String, String> params = new HashMap<>();
            	for(TapiNodeEdgePointUuidFdnMapper nep: neps) {
            		if(nep.getFdn().contains(tpid)) {
            			String[] layers = nep.getLayerrate().split(",");
        				if(layers.length > 1) {
    				    	params.put("fdn", fdn);
    				        params.put("INSERTEDBY", "NOTIFICATION");
    				        params.put("uuid", nep.getUuid());
                            namedParameterJdbcTemplate.update("update TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER set fdn = :fdn, INSERTEDBY = :INSERTEDBY where uuid = :uuid", params);
                            tapiNEPLookUpCache.AddEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, nep.getIdentifier(), new TapiCacheObjectModel(fdn, nep.getUuid(), nep.getIdentifier(), nep.getParentuuid()));
            		  				logger.debug("Virtual Connection is realized as Infra connection, NEP fdn : {} updated to :{} for a given uuid : {} ",nep.getFdn(),fdn,nep.getUuid());
            		  				return true;
        				}
            		}
            	}
            }
            else {
            	Map<String, String> params = new HashMap<>();
            	for(TapiNodeEdgePointUuidFdnMapper nep: neps) {
            		if(nep.getFdn().contains(tpid)) {
            			String[] layers = nep.getLayerrate().split(",");
        				if(layers.length == 1) {
    				    	params.put("fdn", fdn);
    				        params.put("INSERTEDBY", "NOTIFICATION");
    				        params.put("uuid", nep.getUuid());
                            namedParameterJdbcTemplate.update("update TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER set fdn = :fdn, INSERTEDBY = :INSERTEDBY where uuid = :uuid", params);
                            tapiNEPLookUpCache.AddEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, nep.getIdentifier(), new TapiCacheObjectModel(fdn, nep.getUuid(), nep.getIdentifier(), nep.getParentuuid()));
			  			  logger.debug("Virtual Connection is realized as Infra connection, NEP fdn : {} updated to :{} for a given uuid : {} ",nep.getFdn(),fdn,nep.getUuid());
			  			  return true;
        		}
            	}
            }
        }
        }
            return false;
        }
    /**
     * Update Client NEP's identifier.
     * @param fdn fdn.
     * @param identifier identifier.
     */
    private void updateIdentifier(String fdn, String identifier) {
        // Sets identifier and uuidIdentifier to the same value on every mapping row with this FDN.
        logger.info("Update FTP NEP Identifier: {} for fdn {}",identifier,fdn);
        Map<String,String> params = new HashMap<>(3);
        params.put("fdn", fdn);
        params.put(CometUtil.IDENTIFIER, identifier);
        String query = "update TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER set identifier = :IDENTIFIER, uuidIdentifier = :IDENTIFIER where fdn = :fdn";
        namedParameterJdbcTemplate.update(query, params);
    }

    /**
     * To populate NEP layer rate.
     * @param lListNep NEP Information.
     * @return layer rate.
     */
     private String populateNepLayerRate(HashMap<String,String> lListNep) {
            String nepQualifier = lListNep.get("NEP_QUALIFIER");
            String layerRateName= lListNep.get("LAYERRATENAME");
            logger.debug("Populate NEP Layer Rate. NEP Qualifier:{}, Layerrate:{}",nepQualifier,layerRateName);
            // A DSR layer rate takes precedence over the NEP qualifier.
            if (StringUtils.hasText(nepQualifier)) {
                nepQualifier = nepQualifier.toUpperCase(Locale.ENGLISH);
                if(StringUtils.hasText(layerRateName) && CometUtil.DSR_LAYER_RATE.equals(layerRateName.toUpperCase(Locale.ENGLISH))){
                    return CometUtil.DSR_LAYER_RATE;
                }
                // After the DSR case, UNSPECIFIED gives OMS and OCHT gives OCH. OTSIGTUNNEL and
                // OTSIMCA give OTSiMCA, and anything containing OTU, or equal to OTSIG or OTSIMC,
                // gives OTSiMC. Other values come back upper-cased, so "odu4" gives ODU4. A blank
                // qualifier gives null even with a DSR layer rate.
                if("UNSPECIFIED".equals(nepQualifier)){
                    return "OMS";
                }
                if("OCHT".equals(nepQualifier)) {
                    return "OCH";
                }
                if("OTSIGTUNNEL".equals(nepQualifier) || "OTSiMCA".toUpperCase(Locale.ENGLISH).equals(nepQualifier)) {
                    return "OTSiMCA";
                }
                if(nepQualifier.contains("OTU") || "OTSIG".toUpperCase(Locale.ENGLISH).equals(nepQualifier) || "OTSiMC".toUpperCase(Locale.ENGLISH).equals(nepQualifier)) {
                    return "OTSiMC";
                }
                return nepQualifier;
            }
        return null;
     }
    
    /**
     * To populate Additional Info for TAPI Notifications.
     * @param lNotification Notification Message.
     * @param parentUuid Parent Uuid.
     */
    
    private void getAdditionalInfoForNEPDetails(TapiNotificationNotificationcontextEventNotification lNotification, String parentUuid) {
        logger.debug("Populate Node UUID:{} for NEP:{}",parentUuid,lNotification.getTargetObjectIdentifier());
        // Additional info is cleared first only for path, link and connectivity service creations.
        // For NEPs the topology and node entries are added to the existing list.
        removeAdditionalInfoParameters(lNotification);
        populateAdditionalInfo(lNotification, "topology-uuid", dbTaskManager.fetchRootTopologyUUID());
        populateAdditionalInfo(lNotification, "node-uuid",parentUuid);
    }

    private void removeAdditionalInfoParameters(TapiNotificationNotificationcontextEventNotification lNotification) {
        // Clears only creations of the three listed object types. Every other type keeps its
        // additional info.
        if((lNotification.getTargetObjectType().equals(TapiObjectType.PATH_COMPUTATION_OBJECT_TYPE_PATH)|| 
                lNotification.getTargetObjectType().equals(TapiObjectType.TOPOLOGY_OBJECT_TYPE_LINK)||
                lNotification.getTargetObjectType().equals(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE))
                && lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
            lNotification.getAdditionalInfo().clear();
        }
    }
    
    /**
     * To frame Target object name for TAPI notifications.
     * @param aInNotification Notification Message from NFMT.
     * @param portName Port Name.
     * @param lListNep NEP Information.
     * @return target object name.
     */  
    protected List<TapiCommonNameAndValue> setTargetObjName(NotificationMessage aInNotification, String portName,HashMap<String, String> lListNep) {
        logger.debug("Set Target object name for NEP based on port:{} and lListNep:{}",portName,lListNep);
    	// The single NEP_NAME entry takes TPNATIVENAME, or else the given port name, and stays
    	// null if neither has text. The inventory id is added when an NE name, from the row or
    	// from the comet tpName, or a native name has text. A null lListNep gives null.
    	List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<>();
        TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
        lTargetNameList.add(lTargetNameAndValue);
        lTargetNameAndValue.setValueName("NEP_NAME");
    	if(lListNep == null)
    		{
            lTargetNameAndValue.setValue(null);
    		} else if (StringUtils.hasText(lListNep.get("TPNATIVENAME"))) {
            lTargetNameAndValue.setValue(lListNep.get("TPNATIVENAME"));
    	}else if (StringUtils.hasText(portName)) {
            lTargetNameAndValue.setValue(portName);
    	}
      		if(lListNep != null) {
    			String neName = lListNep.get("neName");
    			if(!StringUtils.hasText(neName))
    			{
                      neName = getTpNameValue("neName", aInNotification.getCometMsg());
                }
    			
                if (!StringUtils.hasText(neName) && !StringUtils.hasText(lListNep.get("TPNATIVENAME"))) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(
                            "Inventory ID could not be built for the NEP as NE NAME :({}) or TP Name : ({}) is null",
                            lListNep.get("neName"), lListNep.get("TPNATIVENAME"));
                    }
                      }
                else{
                    populateInventoryId(neName,lListNep.get("TPNATIVENAME"),lTargetNameList);
                }
			return lTargetNameList;
			}
    	return null;
    }
    
    
    /**
     * To prepare NEPs on TAPI connection creation.
     * @param aInNotification Notification Message from NFMT.
     * @param lNotificationMsgList TAPI Notification messages Store.
     */
        public void prepareONEPOnConnectionCreation(NotificationMessage aInNotification,
                List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
    String a1NeName = getAttrValue("a1NeName", aInNotification.getCometMsg());
    String z1NeName = getAttrValue("z1NeName", aInNotification.getCometMsg());        
    String a1PortName = getA1PortName(aInNotification.getCometMsg());
    String z1PortName = getZ1PortName(aInNotification.getCometMsg());
            logger.info("Creating NEPs for Link for ne {} {} and ports {} {} ",a1NeName, z1NeName, a1PortName, z1PortName);    
    	// Only creation events build NEPs. A1 and Z1 are always tried, while A2 and Z2 are tried
    	// only when both their port name and port id have text.
    	if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name().equals(aInNotification.getNotification().getEventNotificationType().name())){
    	    String aPortId = getAttrValue("aPortId", aInNotification.getCometMsg());
    	    String zPortId = getAttrValue("zPortId", aInNotification.getCometMsg());
    	    String a2NeName = getAttrValue("a2NeName", aInNotification.getCometMsg());
    	    String z2NeName = getAttrValue("z2NeName", aInNotification.getCometMsg());        
    	    String a2PortId = getAttrValue("a2PortId", aInNotification.getCometMsg());
    	    String z2PortId = getAttrValue("z2PortId", aInNotification.getCometMsg());    
    	    String a2PortName = getAttrValue("a2PortName", aInNotification.getCometMsg());
    	    String z2PortName = getAttrValue("z2PortName", aInNotification.getCometMsg());            
    		// Each end uses its own comet key for the TPID and NEP UUID, so the four ends do not
    		// overwrite each other in the shared message. Results are appended in the order A1,
    		// Z1, A2, Z2.
    		List<TapiNotificationNotificationcontextEventNotification> lNotificationListForA1port = generateNEPForLink(aInNotification,a1PortName,a1NeName,aPortId,"aPortId");
            if (!lNotificationListForA1port.isEmpty()) {
    			lNotificationMsgList.addAll(lNotificationListForA1port);
    		}
    		else
    		{
    			if (logger.isDebugEnabled()) {
                        logger.debug("No Node Edge Point details retrieved from NFMT for ({})", a1PortName);
    		        }
    		}
    		List<TapiNotificationNotificationcontextEventNotification> lNotificationListForZ1port = generateNEPForLink(aInNotification,z1PortName,z1NeName,zPortId,"zPortId");
            if (!lNotificationListForZ1port.isEmpty()) {
    			lNotificationMsgList.addAll(lNotificationListForZ1port);
    		}
    		else
    		{
    			if (logger.isDebugEnabled()) {
                        logger.debug("No Node Edge Point details retrieved from NFMT for ({})", z1PortName);
    			}
    		}
    		if(StringUtils.hasText(a2PortName) && StringUtils.hasText(a2PortId)){
    		    List<TapiNotificationNotificationcontextEventNotification> lNotificationListForA2port = generateNEPForLink(aInNotification,a2PortName,a2NeName,a2PortId,"a2PortId");
    			if (!lNotificationListForA2port.isEmpty()) {
    				lNotificationMsgList.addAll(lNotificationListForA2port);
    			}
    			else
    			{
    				if (logger.isDebugEnabled()) {
                            logger.debug("No Node Edge Point details retrieved from NFMT for ({})", a2PortName);
    				}
    			}
    		}
    		if(StringUtils.hasText(z2PortName) && StringUtils.hasText(z2PortId)){
    		    List<TapiNotificationNotificationcontextEventNotification> lNotificationListForZ2port = generateNEPForLink(aInNotification,z2PortName,z2NeName,z2PortId,"z2PortId");
    			if (!lNotificationListForZ2port.isEmpty()) {
    				lNotificationMsgList.addAll(lNotificationListForZ2port);
    			}
    			else
    			{
    				if (logger.isDebugEnabled()) {
                            logger.debug("No Node Edge Point details retrieved from NFMT for ({})", z2PortName);
    				}
    			}
    		}
    	}
    }

    
    private String getCardNameFromPort(String eqName)
    {
        // Returns "-" plus the second and third dash parts, so "X-1-2-3" gives "-1-2". A name with
        // fewer than three parts makes the indexing throw.
        String[] cardDetails = eqName.split("-");
        if (cardDetails != null) {
        return "-".concat(cardDetails[1]).concat("-").concat(cardDetails[2]);
        }
        return null;
    }
    
     /**
     * To generate TAPI Notification message for Equipment and its user defined
     * object types from OMS module.
     * 
     * @param aInNotification NotificationMessage object.
     * @param aInElementType Identifies User Defined OMS Objects.
     * @return the TAPI notification, or null if it is not generated.
     */
    protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessageForPhysicalObjects(
            NotificationMessage aInNotification, ElementTypeEnum aInElementType) {
        logger.info("Inside generateTapiConformanceMessageForEquipment. Processing notification for :{} of type:{}",
            aInNotification.getCometMsg(), aInElementType);
        // Starts from createShallowCopy of the base notification. The identifier is taken from
        // ACCESS_PORT_ID, the base target id or neId, in that order.
        TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(
            aInNotification.getNotification());
        /**
         * Get target object identifier.
         */
        String identifier = getTargetEqId(aInNotification.getCometMsg());

        /**
         * setting the uuid.
         */
        lNotification.setUuid(Uuid.generateUuid());
        /**
         * setting targetObjectType.
         */
        lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
        // Comet attributes are merged into additional info first. The per-type fillers may clear
        // them again on creation.
        populateAdditionalInfo(lNotification, aInNotification.getCometMsg());

        
        /**
         *   populate Additional info and EquipmentDetailsMap to persist in identifier table. 
         */
        
        HashMap<String,String> lEquipmentMap = populateAdditionalForPhysicalObjects(lNotification,aInNotification.getCometMsg(),identifier,aInElementType);
        
        // A creation whose details could not be read is dropped. Changes and deletions go on with
        // a null map.
        if ((null == lEquipmentMap)
            && (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType()))) {
            return null;
        }        
        // The identifier in the details map replaces the comet one and is written back into the
        // comet message for later steps.
        if(lEquipmentMap != null && !lEquipmentMap.isEmpty()) {
            identifier = lEquipmentMap.get("IDENTIFIER");
            aInNotification.getCometMsg().put("IDENTIFIER", identifier);
        }
    	
        // updateEquipment stores new identifiers and turns some creations into changes. It returns
        // null for a creation of an object that is already mapped, and on failure.
        lNotification = updateEquipment( lNotification,aInElementType,identifier,lEquipmentMap,aInNotification.getCometMsg());
        if (lNotification == null) {
            return null;
        }
        // DRI data gets the device and equipment UUIDs from the details map when present. These
        // are the parents that persistEquipmentIdentifier used.
        HashMap<String,String> dataMap = new HashMap<String ,String>();
        if(lEquipmentMap != null) {
        if(lEquipmentMap.containsKey("DEVICEUUID")) {
            dataMap.put("device-uuid", lEquipmentMap.get("DEVICEUUID"));
        }
        if(lEquipmentMap.containsKey("EQUIPMENTUUID")) {
            dataMap.put("equipment-uuid", lEquipmentMap.get("EQUIPMENTUUID"));
        }
        }
        // DRI information is prepared only for creations and attribute changes, after any switch
        // made by updateEquipment.
        if(lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) 
                || lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
            tapiNotificationCommonUtil.prepareDriInformation(lNotification, dataMap, aInElementType);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("T-API object persisted - {} : {}.", aInElementType, lNotification.getTargetObjectIdentifier());
        }                       
        // Layer protocol and target name are cleared. Deletions keep the cleared name, while other
        // events get the access port name when present and otherwise the comet target name.
        lNotification.setLayerProtocolName(null);
        lNotification.setTargetObjectName(null);
    	lNotification.setEventTimeStamp(generateEventTimeStamp());

    	if(!TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION.equals(lNotification.getEventNotificationType())){
            String targetName = getAttrValue("ACCESS_PORT_NAME", aInNotification.getCometMsg());
    		if(StringUtils.hasText(targetName))
    		{
                lNotification
                        .setTargetObjectName(createTargetObjectName(targetName, identifier, aInElementType));
    		}
    		else
    		{
                lNotification.setTargetObjectName(
                        createTargetObjectName(getTargetName(aInNotification.getCometMsg()), identifier, aInElementType));
    		}
    	}        
     	// Runs last, so it sees the event type after any switch made by updateEquipment.
     	populateChangedAttributeForEquipmentHolder(lNotification, aInNotification, aInElementType);
    	return lNotification;
    }

    private void populateChangedAttributeForEquipmentHolder(TapiNotificationNotificationcontextEventNotification lNotification,
            NotificationMessage aInNotification, ElementTypeEnum aInElementType) {
        logger.debug("Populate changed attribute for equipment holder. ElementType:{}, Message:{}", aInElementType,
                aInNotification.getCometMsg());
        String notifType = getAttrValue("notifType", aInNotification.getCometMsg());
        String pluggableModuleType = getAttrValue("pluggableModuleType", aInNotification.getCometMsg());
        // occupying-fru is recorded as replaced only for holder attribute changes that have a
        // pluggable type other than Auto, or a notifType other than the common delete value. The
        // value is read from the comet occupying-fru key.
        if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE
                .equals(lNotification.getEventNotificationType()) && ElementTypeEnum.EQUIPMENT_HOLDER.equals(aInElementType)
                && ((StringUtils.hasText(pluggableModuleType) && !pluggableModuleType.equals("Auto"))|| (StringUtils.hasText(notifType)&& !notifType.equals(CometUtil.COMMON_DELETE)))) {
            populateChangedAttributeInfo(lNotification, "occupying-fru",
                    getAttrValue("occupying-fru", aInNotification.getCometMsg()), ChangedOperationType.REPLACE);
        }
        
    }

    /**
     * To get target equipment id.
     * @param aInMessage
     * @return
     */
    protected String getTargetEqId(HashMap aInMessage) {    	
        logger.debug("Get Target Equipment ID based on message:{}",aInMessage);
        // ACCESS_PORT_ID set by populateAccessPort takes precedence. After that comes the base
        // class target id, and neId is the last fallback.
        String lTargetId = getAttrValue("ACCESS_PORT_ID",aInMessage);
    	if(lTargetId == null)
    	{
        	lTargetId = super.getTargetId(aInMessage);
            if (lTargetId == null) {
                return getAttrValue("neId", aInMessage);
    		}
    		else
    			return lTargetId;
    	}
    	else
    		return lTargetId;
    }

	private HashMap<String, String> populateAdditionalForPhysicalObjects(
			TapiNotificationNotificationcontextEventNotification lNotification, HashMap cometMsg, String identifier,
			ElementTypeEnum aInElementType) {
        logger.debug("Populate additional info for Identifier:{}, elementType:{} based on message:{}",identifier,aInElementType,cometMsg);
		// Types other than the four handled here give null, which makes a creation be dropped.
		switch (aInElementType) {
		case DEVICE:
			return populateAdditionInfoForDevice(lNotification,cometMsg,identifier);
		case EQUIPMENT:
			return populateAdditionInfoForEquipment(lNotification,cometMsg,identifier);
		case EQUIPMENT_HOLDER:
			return populateAdditionInfoForEquipmentHolder(lNotification,cometMsg,identifier);
		case ACCESS_PORT:
			return populateAdditionInfoForAccessPort(lNotification,cometMsg,identifier);
        default:
        	return null;
		}
	}
	
    private HashMap<String, String> populateAdditionInfoForAccessPort(TapiNotificationNotificationcontextEventNotification lNotification,
            HashMap cometMsg, String identifier) {
        logger.debug("Populate additional info for access port with identifier:{} and message:{}",identifier,cometMsg);
        // Only a creation reads port details. Other events clear additional info and return null,
        // so updateEquipment works from the raw identifier.
        if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())) {
            lNotification.setAccessPort(new TapiEquipmentAccessPort());
            HashMap<String, String> tapiEquipAccessPortMap = tapiEquipmentDao.getEquipmentAccessPortDetails(identifier,
                    getTargetNameForAccessPort(cometMsg));
            if (tapiEquipAccessPortMap != null && !tapiEquipAccessPortMap.isEmpty()) {
                TapiEquipmentConnectorPinAddress tapiEquipmentConnectorPinAddress = tapiEquipmentDao
                        .populateEquipmentAccessPortDetails(tapiEquipAccessPortMap);
                if (tapiEquipmentConnectorPinAddress != null) {
                    try {
                        // Once the pin address is built, the merged comet attributes are cleared.
                        // device-uuid goes into the comet message, where populateAccessPort reads
                        // it for the supports-nep entry.
                        lNotification.getAdditionalInfo().clear();
                        cometMsg.put("device-uuid", tapiEquipAccessPortMap.get("DEVICEUUID"));
                        List<TapiEquipmentConnectorPinAddress> tapiEquipmentConnectorPinAddressList = new ArrayList<>();
                        tapiEquipmentConnectorPinAddressList.add(tapiEquipmentConnectorPinAddress);
                        lNotification.getAccessPort().setConnectorPin(tapiEquipmentConnectorPinAddressList);
                    }

                    catch (Exception e) {
                        logger.warn("Exception while parsing Equipment Access Port Object : {}", e);
                    }
                }
                // ObjectIdentifier is added to additional info and also to the returned map, from
                // which persistEquipmentIdentifier stores it.
                populateAdditionalInfo(lNotification, "ObjectIdentifier",
                        getAttrValue("ObjectIdentifier", cometMsg));
                tapiEquipAccessPortMap.put("ObjectIdentifier",
                        getAttrValue("ObjectIdentifier", cometMsg));
                // The returned map provides DEVICEUUID and EQUIPMENTUUID, which
                // persistEquipmentIdentifier and the DRI step read.
                return tapiEquipAccessPortMap;
            }
        } else {
            if (lNotification.getAdditionalInfo() != null) {
                lNotification.getAdditionalInfo().clear();
            }
        }
        return null;

    }

    private String getTargetNameForAccessPort(HashMap cometMsg) {
        logger.debug("Get Target Name for access port based on message:{}",cometMsg);
        // ACCESS_PORT_NAME takes precedence. Otherwise the card name for the port is used as the
        // name.
        String targetName = getAttrValue("ACCESS_PORT_NAME", cometMsg);
        if(StringUtils.hasText(targetName))
            return targetName;
        else
        return getCardNameForPort(cometMsg);
    }

    private HashMap<String, String> populateAdditionInfoForEquipmentHolder(TapiNotificationNotificationcontextEventNotification lNotification,
            HashMap cometMsg, String identifier) {
        logger.debug("Populate Additional info for equipment holder based on identifier:{} and message:{}",identifier,cometMsg);
    	try {
        // On creation an empty holder is set first. It is replaced when details build a holder,
        // and that holder's occupying FRU is serialized into the comet message.
        if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())) {
            lNotification.setHolder(new TapiEquipmentHolder());
                HashMap<String, String> lTapiEquipHolderDetails = tapiEquipmentDao
                        .getTapiEquipmentHolderDetailMapForNotification(identifier, getTargetName(cometMsg));
                if (lTapiEquipHolderDetails != null && !lTapiEquipHolderDetails.isEmpty()){
                    TapiEquipmentHolder tapiEquipmentHolder = tapiEquipmentDao.getTapiEquipmentHolderDetailForNotification(
                            lTapiEquipHolderDetails);
                    if (tapiEquipmentHolder != null) {
                        lNotification.getAdditionalInfo().clear();                            
                        // The serialized FRU is what the changed-attribute step reads as the new
                        // occupying-fru value.
                        if(tapiEquipmentHolder.getOccupyingFru() != null) {
                            cometMsg.put("occupying-fru",
                                    new ObjectMapper().writeValueAsString(tapiEquipmentHolder.getOccupyingFru()));
                        }
                        lNotification.setHolder(tapiEquipmentHolder);
                    }                        
                    populateAdditionalInfo(lNotification, "ObjectIdentifier",lTapiEquipHolderDetails.get("uuididentifier"));
                    }
                return lTapiEquipHolderDetails;
        } else {
            if (lNotification.getAdditionalInfo() != null) {
                lNotification.getAdditionalInfo().clear();
            }            
            // Other events clear additional info and return the holder's equipment id map, looked
            // up by target name. Any exception returns null.
            return tapiEquipmentDao.getEquipIdForEquipmentHolder(getTargetName(cometMsg));
        }
    	}
    	catch(JsonProcessingException e)
    	{
    		logger.warn("Exception while parsing Equipment Holder Object : {}", e);
    		return null;
    	}
    	catch(Exception ex) {
    		logger.error("Exception occurred:{}",ex);
            return null;
    	}
    }

    private HashMap<String, String> populateAdditionInfoForEquipment(TapiNotificationNotificationcontextEventNotification lNotification,
            HashMap cometMsg, String identifier) {
        logger.debug("Populate additional info for equipment based on identifier:{}, message:{}",identifier,cometMsg);
    	try{
        if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())) {
                // Details are looked up by identifier and target name. NEID is then added to the
                // map before the equipment object is built from it.
                HashMap<String, String> lTapiEquipDetails = tapiEquipmentDao.getTapiEquipmentDetailsForNotification(identifier,
                        getTargetName(cometMsg));
                if (lTapiEquipDetails != null && !lTapiEquipDetails.isEmpty()) {
                    lTapiEquipDetails.put("NEID", identifier);
                    TapiEquipmentEquipment tapiEquipmentEquipment = tapiEquipmentDao
                            .getTapiEquipmentDetailForNotification(lTapiEquipDetails);
                    if (tapiEquipmentEquipment != null) {
                        lNotification.getAdditionalInfo().clear();
                        lNotification.setEquipment(tapiEquipmentEquipment);
                    }
                    populateAdditionalInfo(lNotification, "ObjectIdentifier",lTapiEquipDetails.get("uuididentifier"));
            }
            return lTapiEquipDetails;
        } else {
            if (lNotification.getAdditionalInfo() != null) {
                lNotification.getAdditionalInfo().clear();
            }
            // Non-creation events return the equipment id map by identifier and target name, and
            // an exception returns null.
            return tapiEquipmentDao.getEquipIdForEquipment(identifier, getTargetName(cometMsg));
        }
    	}
    	catch(Exception ex) {
            logger.error("Exception occurred:{}",ex);
            return null;
			}
		}
	
    private HashMap<String, String> populateAdditionInfoForDevice(TapiNotificationNotificationcontextEventNotification lNotification,
            HashMap cometMsg, String identifier) {
        logger.debug("Inside populateAdditionInfoForDevice. Generating additionalInfo for :{}, Notification Type:{}, message:{}",
                identifier,lNotification.getEventNotificationType(), cometMsg);
        // Creations and attribute changes both read device details. Only a creation that has
        // details rebuilds additional info from NE type, id, IP, creation time and object
        // identifier, sets the device name and derives the states.
        if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())
            || TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE
                    .equals(lNotification.getEventNotificationType())) {
            HashMap<String, String> tapiDeviceDetailMap = tapiEquipmentDao.getTapiDeviceDetailForNotification(identifier);
            if (tapiDeviceDetailMap != null && !tapiDeviceDetailMap.isEmpty() && TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
                    .equals(lNotification.getEventNotificationType())) {

                lNotification.getAdditionalInfo().clear();
                populateAdditionalInfo(lNotification, "NE_TYPE", tapiDeviceDetailMap.get("NE_TYPE"));
                populateAdditionalInfo(lNotification, "NE_ID", tapiDeviceDetailMap.get("IDENTIFIER"));
                populateAdditionalInfo(lNotification, "IP", tapiDeviceDetailMap.get("IP"));
                populateAdditionalInfo(lNotification, "CREATION_TIME", tapiDeviceDetailMap.get("CREATION_TIME"));
                populateAdditionalInfo(lNotification, "ObjectIdentifier",getAttrValue("ObjectIdentifier", cometMsg));
                lNotification.setDevice(new TapiEquipmentDevice());
                List<TapiCommonNameAndValue> lList = new ArrayList<>();
                TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
                commonNameAndValue.setValue(tapiDeviceDetailMap.get("NE_NAME"));
                commonNameAndValue.setValueName("NE_NAME");
                lList.add(commonNameAndValue);
                lNotification.getDevice().setName(lList);
                prepareAttributeStates(lNotification,tapiDeviceDetailMap);
                tapiDeviceDetailMap.put("ObjectIdentifier",getAttrValue("ObjectIdentifier", cometMsg));

            } else if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE
                    .equals(lNotification.getEventNotificationType())) {
              
                // An attribute change only drops the NODE_TYPE entry from the merged info and
                // keeps the rest.
                List<TapiCommonNameAndValue>lTapiCommonNameAndVal = lNotification.getAdditionalInfo();
                if (lTapiCommonNameAndVal != null) {
                    TapiCommonNameAndValue lTapiCommonNameAndValue = lTapiCommonNameAndVal.stream()
                            .filter(tapiCommonNameAndValue -> "NODE_TYPE".equals(tapiCommonNameAndValue.getValueName())).findAny().orElse(null);
                	lTapiCommonNameAndVal.remove(lTapiCommonNameAndValue);
                	lNotification.setAdditionalInfo(lTapiCommonNameAndVal);
                }
               
            }
            return tapiDeviceDetailMap;

        } else {
            if (lNotification.getAdditionalInfo() != null) {
                lNotification.getAdditionalInfo().clear();
            }
            return null;
        }
    }

    private void prepareAttributeStates(TapiNotificationNotificationcontextEventNotification lNotification, HashMap<String, String> tapiDeviceDetailMap) {
        logger.debug("Inside prepareAttributeStates. DeviceDetailsMap:{}",tapiDeviceDetailMap);
        // Admin state combines the supervision and download-disable states. Operational state
        // comes from the communication state and lifecycle state from the supervision state. A
        // failure, such as an unmapped value, keeps only the states added before it.
        try {
            populateAdditionalInfo(lNotification, "administrative-state",
                    TapiCommonAdminStateMapper
                            .getAdminStateValue(tapiDeviceDetailMap.get("SUPERVISIONSTATE"), tapiDeviceDetailMap.get("DOWNLOADDISABLESTATE")));
            EnumValuesMapper enumValueMapper = new TapiOperationalStateMapper();
            TapiOperationalState tapiOperationalState = (TapiOperationalState) enumValueMapper
                    .getMappedValue(TapiEntity.DEVICE, tapiDeviceDetailMap.get("COMMUNICATIONSTATE"));
            populateAdditionalInfo(lNotification, "operational-state", tapiOperationalState.getState());
            enumValueMapper = new TapiLifecycleStateMapper();
            TapiLifecycleState tapiLifecycleState = (TapiLifecycleState) enumValueMapper.getMappedValue(TapiEntity.DEVICE,
                    tapiDeviceDetailMap.get("SUPERVISIONSTATE"));
            populateAdditionalInfo(lNotification, "lifecycle-state", tapiLifecycleState.getState());
        } catch (Exception e) {
            logger.warn("Exception occurred in prepareAttributeStates. Exception:{}", e);
        }
    }

    protected TapiNotificationNotificationcontextEventNotification updateEquipment( TapiNotificationNotificationcontextEventNotification lNotification,ElementTypeEnum aInElementType,String identifier,HashMap<String,String>lEquipmentMap,HashMap cometMsg) {
        logger.info("Update object for elementType:{}, identifier:{}, message:{}, equipmentMape:{}",aInElementType,identifier,cometMsg,lEquipmentMap);
        try {
            // The UUID already mapped to this identifier and type decides which branch below runs.
            String targetObjectIdentifier = tapiEquipmentDao.getUuidMappedToIdentifier(identifier, aInElementType);
            // New objects are persisted, and equipment also records the comet neId. The details
            // map has to be non-null here; generateTapiConformanceMessageForPhysicalObjects makes
            // sure of this by returning earlier.
            if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType()) && targetObjectIdentifier == null) {
                if(aInElementType.equals(ElementTypeEnum.EQUIPMENT)) {
                    lEquipmentMap.put("neId", (String) cometMsg.getOrDefault("neId",null));
                }
                targetObjectIdentifier = persistEquipmentIdentifier(identifier,aInElementType,lEquipmentMap);                                    
            }
            else if ((StringUtils.hasText(getAttrValue("pluggableModuleType",cometMsg)) || ElementTypeEnum.EQUIPMENT_HOLDER.equals(aInElementType)) && targetObjectIdentifier != null) {
                // A mapped object with a pluggable type, or any mapped holder, is reported as an
                // attribute change, even when it arrived as a creation.
                lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
            }
            else if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType()) && targetObjectIdentifier != null) { 
                // A plain creation of an object that is already mapped is suppressed.
                return null;
            }
            // For changes and deletions, the mapped UUID becomes the target, and it may be null.
            // It is also copied into whichever body object is present.
            lNotification.setTargetObjectIdentifier(targetObjectIdentifier);
            if(lNotification.getDevice() != null) {
                lNotification.getDevice().setUuid(targetObjectIdentifier);
            }
            if(lNotification.getEquipment() != null) {
                lNotification.getEquipment().setUuid(targetObjectIdentifier);
            } 
            if(lNotification.getHolder() != null) {
                lNotification.getHolder().setUuid(targetObjectIdentifier);
            }
            if(lNotification.getAccessPort() != null) {
                lNotification.getAccessPort().setUuid(targetObjectIdentifier);                
            }
        }catch(Exception e) {
        	// Any failure returns null, which drops the message.
        	logger.warn("Exception while persisting Equipment Object: {}", e);
    		return null;
    		}
    	return lNotification;
	}

    private String persistEquipmentIdentifier(String identifier, ElementTypeEnum aInElementType,
            HashMap<String, String> lEquipmentMap) {
        logger.info("Persist Identifier:{} for elementType:{}. Equipment Map:{}",identifier,aInElementType,lEquipmentMap);
        // Devices need no parent. Equipment and access ports need DEVICEUUID and holders need
        // EQUIPMENTUUID as parent, or else a warning is logged and null returned. Access ports
        // also store EQUIPMENTUUID, and a null map or any other type gives null.
        if(lEquipmentMap != null) {
        switch (aInElementType) {
        case DEVICE:
            return tapiEquipmentDao.persistEquipmentIdentifier(identifier, null, null, null, aInElementType,
                    lEquipmentMap.get("ObjectIdentifier"),null);
        case EQUIPMENT: {
            String deviceUuid = lEquipmentMap.get("DEVICEUUID");
        if (deviceUuid != null) {
                return tapiEquipmentDao.persistEquipmentIdentifier(identifier, deviceUuid, null,
                        lEquipmentMap.get("DISPLAYNAME"), aInElementType, lEquipmentMap.get("uuididentifier"),lEquipmentMap.get("neId"));
        } else {
                logger.warn("Parentuuid is null for identifier:{}", identifier);
        }
            break;
        }
        case EQUIPMENT_HOLDER: {
            String equipmentUuid = lEquipmentMap.get("EQUIPMENTUUID");
        if (equipmentUuid != null) {
                return tapiEquipmentDao.persistEquipmentIdentifier(identifier, equipmentUuid, null,
                        lEquipmentMap.get("DISPLAYNAME"), aInElementType, lEquipmentMap.get("uuididentifier"),null);
        } else {
                logger.warn("Parentuuid is null for identifier:{}", identifier);
        }
            break;
        }
        case ACCESS_PORT: {
            String deviceUuid = lEquipmentMap.get("DEVICEUUID");
        if (deviceUuid != null) {
                return tapiEquipmentDao.persistEquipmentIdentifier(identifier, deviceUuid,
                        lEquipmentMap.get("EQUIPMENTUUID"), null, aInElementType, lEquipmentMap.get("ObjectIdentifier"),null);
        } else {
                logger.warn("Parentuuid is null for identifier:{}", identifier);
        }
        }
        default:
            return null;
        }
    }
        return null;
    }
    
    /**
     * To frame target object name. Implemented for DEVICE.
     * @param targetValue
     * @param identifier
     * @param elementTypeEnum
     * @return
     */
    protected List<TapiCommonNameAndValue> createTargetObjectName(String targetValue,String identifier, ElementTypeEnum elementTypeEnum) {
        logger.debug("Create target object name using value:{} for identifier:{} and elementType:{}",targetValue,identifier,elementTypeEnum);
        // A target value with text becomes one entry named after the element type, so EQUIPMENT
        // gives EQUIPMENT_NAME. A blank value also gives an entry when the type's string form
        // equals the device object type's; otherwise the result is null.
        if(StringUtils.hasText(targetValue)) {
            List<TapiCommonNameAndValue> lList = new ArrayList<>();
            TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
            commonNameAndValue.setValue(targetValue);
            commonNameAndValue.setValueName(getTargetName(elementTypeEnum));
            lList.add(commonNameAndValue);
            return lList;
        }
        else if (TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE.toString().equals(elementTypeEnum.toString()) ){
            // The NE name is looked up from the NPR NE id given as identifier.
            List<TapiCommonNameAndValue> lList = new ArrayList<>();
            TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
            commonNameAndValue.setValue(dbTaskManager.getNenameFromNprNeid(identifier));
            commonNameAndValue.setValueName(getTargetName(elementTypeEnum));
            lList.add(commonNameAndValue);
            return lList;
        }
        else {
            return null;
        }
    }

    /**
     * @param elementTypeEnum
     * @return the name key for the element type.
     */
    private String getTargetName(ElementTypeEnum elementTypeEnum) {
        logger.debug("Generate target Name for :{}",elementTypeEnum);
        // Name keys for the target object name. Types not listed give null.
        switch (elementTypeEnum) {
        case DEVICE:
            return "NE_NAME";
        case EQUIPMENT:
            return "EQUIPMENT_NAME";
        case EQUIPMENT_HOLDER:
            return "HOLDER_NAME";
        case ACCESS_PORT:
            return "PORT_NAME";
        default:
            return null;
        }

    }

    private Map<String,String> getNodeEdgePointQueryParam(String portName,String neId,String cardName, String tpid){
        logger.debug("Get NEP query param for portName:{}, portID:{}, cardName:{}, neId:{}",portName,tpid,cardName,neId);
        // Like the three-argument form but without the PHN case. It also adds aliencards and tpid,
        // so "X-1-2-3-4" gives rack 1, shelf 2, slot 3 and port 4.
        String lListEqName[] = portName.split("-");
	    Map<String,String> mapParams = new HashMap<>();
	    mapParams.put("ExcludedCardType", cardType.get("ExcludeL2Cards"));
	    mapParams.put("tpNativeName",portName);
	    mapParams.put("nprNeid",neId);
        mapParams.put("aliencards",  cardType.get("WAVELITE_L0_CARDS"));
        mapParams.put("alienAndLineCard", cardType.get("ALIEN_WAVE_LENGTH_CARDS").concat(",").concat(cardType.get("LINE_PROTECTION_CARD")));
	    if(lListEqName.length > 4) {            
            mapParams.put("rackNumber",lListEqName[1]);
            mapParams.put("shelfNumber",lListEqName[2]);
            mapParams.put("slotNumber",lListEqName[3]);
            mapParams.put("portNumber",lListEqName[4]);
            mapParams.put("tpid",tpid);
        }
        else {
            mapParams.put("shelfNumber",lListEqName[1]);
            mapParams.put("slotNumber",lListEqName[2]);
            mapParams.put("portNumber",lListEqName[3]);
            mapParams.put("tpid",tpid);
        }        	    	    
         return mapParams;
    }

   protected String getTPIDId(HashMap aInMessage) {
       return getAttrValue("id", aInMessage);
	}
   
   /**
    * To copy the name/value pairs, leaving out SIGNAL_TYPE.
    * @param nameValues
    * @return
    */
   public List<TapiCommonNameAndValue> prepareTapiCommonNameAndValue(List<TapiCommonNameAndValue> nameValues){
       logger.debug("Inside prepareTapiCommonNameAndValue. NameValue Size :{}",nameValues.size());
       List<TapiCommonNameAndValue> nvList = new ArrayList<>();
       // Copies each pair into a new object and leaves out SIGNAL_TYPE. A null value name throws.
       for(TapiCommonNameAndValue nv :nameValues) {                   
           TapiCommonNameAndValue nameValue = new TapiCommonNameAndValue();
           if(!nv.getValueName().equals("SIGNAL_TYPE")){
               nameValue.setValueName(nv.getValueName());
               nameValue.setValue(nv.getValue());               
               nvList.add(nameValue);
           } 
       }    
       return nvList; 
   }
   
   
   /**
    * To generate TAPI NEP message.
    * @param aInNotification Notification Message from NFMT.
    * @param lListNep NEP Detail.
    * @param portName Port Name.
    * @param lNotificationMsgList TAPI Notification messages Store.
    */
   protected TapiNotificationNotificationcontextEventNotification generateNodeEdgePointNotificationForQualifier(NotificationMessage aInNotification,HashMap<String,String> lListNep,String portName,List<TapiNotificationNotificationcontextEventNotification>lNotificationMsgList) {
       logger.debug("Generate NEP for Qualifier based on lListNep:{} for port:{}",lListNep,portName);
	TapiNotificationNotificationcontextEventNotification lNotifications = createDeepCopy(aInNotification.getNotification());
       if(StringUtils.hasText(lListNep.get("neId"))){
           lNotifications.setTargetObjectIdentifier(lListNep.get("neId"));
       }
       // Only an existing NEP mapping is used. Its layer rate becomes the upper-cased qualifier,
       // and a message is built only if the store accepts the update; otherwise null is returned.
       TapiNodeEdgePointUuidFdnMapper ltapiNodeEdgePointUuidFdnMapper = tapiUuidFdnMapperDaoImpl.getUuidForNEP(lListNep.get("NODE_EDGE_POINT_FDN"), ElementTypeEnum.NODE_EDGE_POINT);
       if(ltapiNodeEdgePointUuidFdnMapper != null) {
    	   ltapiNodeEdgePointUuidFdnMapper.setLayerrate(lListNep.get("NEP_QUALIFIER").toUpperCase(Locale.ENGLISH));
    	  if(tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(ltapiNodeEdgePointUuidFdnMapper))
    	  {
                // The NEP body must exist before populateNepSupportedQualifier, which writes the
                // qualifier list into it.
                TapiTopologyNodeEdgePoint nepNotif = lNotifications.getNodeEdgePoint();
                if (nepNotif == null) {
                    nepNotif = new TapiTopologyNodeEdgePoint();
                    lNotifications.setNodeEdgePoint(nepNotif);
                }
                lNotifications.setTargetObjectIdentifier(ltapiNodeEdgePointUuidFdnMapper.getUuid());
                getAdditionalInfoForNEPDetails(lNotifications,ltapiNodeEdgePointUuidFdnMapper.getParentuuid());
                lNotifications.setUuid(Uuid.generateUuid());
                lNotifications.setEventTimeStamp(generateEventTimeStamp());
                lNotifications.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.NODE_EDGE_POINT.toString()));
                populateLayerProtocolName(lListNep,lNotifications);                                       
                populateNepSupportedQualifier(lNotifications, "layer-protocol-qualifier", lListNep.get("NEP_QUALIFIER"));
                lNotifications.setTargetObjectName(setTargetObjName(aInNotification, portName,lListNep));
                // The message is forced to an attribute change. It records both the new qualifiers
                // and SIGNAL_TYPE as replaced attributes.
                lNotifications.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
                populateChangedAttributeInfo(lNotifications, "SIGNAL_TYPE", lListNep.get("EFFECTIVERATE"), ChangedOperationType.REPLACE); 
                populateAdditionalInfo(lNotifications, "SIGNAL_TYPE", lListNep.get("EFFECTIVERATE"));                
                nepNotif.setName(lNotifications.getName());
                nepNotif.setUuid(lNotifications.getTargetObjectIdentifier());
                nepNotif.setLayerProtocolName(lNotifications.getLayerProtocolName());
                mapAdditionalInfoToNep(lNotifications,nepNotif);
                populateAdditionalInfo(lNotifications,aInNotification.getCometMsg());
    	        return lNotifications;
   	}
       }
       return null;
   }
    
   /**
    * To populate Supported qualifier.
    * @param aInNotification Output TAPI Notification Message.
    * @param valueName value name of the changed attribute.
    * @param value comma separated qualifiers.
    */
   private void populateNepSupportedQualifier(TapiNotificationNotificationcontextEventNotification aInNotification,String valueName,String value) {
       logger.info("Populate NEP supported qualifier for valueName:{} and value:{}",valueName,value);
       List<TapiCommonSupportedLayerProtocolQualifier> nepQualifier = null;
       // Splits the value on commas and filters the parts by layer protocol, so the layer protocol
       // must already be set. It then sets the NEP's CEP qualifier instances and the
       // notification's qualifier list, and records their JSON as a replaced attribute.
       if (StringUtils.hasText(value)) {
           List<String> supportedQualifierList = getSupportedQualifier(value.split(","), aInNotification.getLayerProtocolName().name());
           nepQualifier = prepareCepQualifierListForNep(supportedQualifierList);
            if (nepQualifier != null && !nepQualifier.isEmpty()) {
                aInNotification.getNodeEdgePoint().setSupportedCepLayerProtocolQualifierInstances(nepQualifier);
                aInNotification.setLayerProtocolQualifier(supportedQualifierList);
                String nepQualifierString;
                try {
                    nepQualifierString = new ObjectMapper().writeValueAsString(nepQualifier);
                    populateChangedAttributeInfo(aInNotification, valueName, nepQualifierString, ChangedOperationType.REPLACE);
                } catch (JsonProcessingException e) {
                    logger.debug("Error while converting nepQualifier to String in changed attribute nepQualifierLisy : {}",nepQualifier);
            }
       }
    }
   }
    
     protected void populateLayerProtocolName(String layerRate, TapiNotificationNotificationcontextEventNotification lNotif) {         
         logger.debug("Populate layer protocol name based on layerrate:{}",layerRate);
         // Same order as the map-based overload, but case-insensitive and matching OTSiA. For
         // example, "odu2" gives DIGITAL_OTN and "otsia" gives DIGITAL_OTN. A null rate throws.
         if (layerRate.toUpperCase(Locale.ENGLISH).contains("ODU")) {
             lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
         } else if (layerRate.toUpperCase(Locale.ENGLISH).contains("DSR")) {
             lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
         }
         else if (layerRate.toUpperCase(Locale.ENGLISH).contains("OTSiA".toUpperCase(Locale.ENGLISH))){
             lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
         } else {
             lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
    }
    }
    
	/**
	 * Builds one OMS NEP for a link end. The database fills port data into the map, the FDN is
	 * built from the port name, and fixed fields make generateNodeEdgePointNotification treat the
	 * row as a new photonic media NEP with qualifier OMS.
	 */
	protected List<TapiNotificationNotificationcontextEventNotification> generateNEPForOMSLink(
			NotificationMessage aInNotification, String portName, String neName, String tpid, String portType) {
		logger.info("Generate NEP for OMS link based on portName:{}, neName:{}, tpid:{}, portType:{}",portName,neName,tpid,portType);
		List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<>();
		HashMap<String, String> lListNep = new HashMap<>();
		try {
			lListNep = dbTaskManager.getNEPDetailsForOMSLink(tpid, lListNep);
			String neId = lListNep.get("neId");
			if (lListNep != null) {
				if (StringUtils.hasText(neId)) {
					String tpIdValue = lListNep.get("TPID");
					logger.debug("NPR component NEID : {} . TPID :{} for port :{}", neId, tpIdValue, portName);
					lListNep.put("neId", neId);
					// tpId is copied from TPID because the creation path reads tpId for the
					// identifier, the access port and ObjectIdentifier.
					lListNep.put("tpId", lListNep.get("TPID"));
					aInNotification.getCometMsg().put(portType, lListNep.get("TPID"));
					Map<String, String> nepList = new HashMap<>();
					// Shelf, slot and port for the FDN come from the port name split on dashes.
					nepList = getNodeEdgePointQueryParam(portName, neId, "");
					lListNep.put("NODE_EDGE_POINT_FDN", getOmsEndPointFdn(nepList,lListNep.get("tpId"),ElementTypeEnum.NODE_EDGE_POINT));
					// A null NEP UUID sends the row down the creation branch of
					// generateTapiNotifTargetObject.
					lListNep.put("NODE_EDGE_POINT_UUID", null);
					lListNep.put("SIPUUID", null);
					lListNep.put("NEP_QUALIFIER", "OMS");
					lListNep.put("TPNATIVENAME", portName);
					lListNep.put("neName", neName);
					lListNep.put("LAYERRATENAME", "PHOTONIC_MEDIA");
					TapiNotificationNotificationcontextEventNotification lNotifications = generateNodeEdgePointNotification(aInNotification, lListNep,portName,lNotificationMsgList);
					if (lNotifications != null) {
						lNotificationMsgList.add(lNotifications);
					}
				} else {
					logger.debug("TPID and NPR component ID could not be computed for : {}", portName);
				}
			}
		} catch (Exception ex) {
			logger.warn("Exception occurred:{}",ex);
		}
		return lNotificationMsgList;
	}

	/**
	 * Same flow as generateNEPForOMSLink. The FDN is built by getOTSEndPointFdn and the qualifier
	 * is OTS.
	 */
	protected List<TapiNotificationNotificationcontextEventNotification> generateNEPForOTSLink(
			NotificationMessage aInNotification, String portName, String neName, String tpid, String portType) {
		logger.info("Generate NEP for OMS link based on portName:{}, neName:{}, tpid:{}, portType:{}",portName,neName,tpid,portType);
		List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<>();
		HashMap<String, String> lListNep = new HashMap<>();
		try {
			lListNep = dbTaskManager.getNEPDetailsForOTSLink(tpid, lListNep);
			String neId = lListNep.get("neId");			
			if (lListNep != null) {
				if (StringUtils.hasText(neId)) {
					if (logger.isTraceEnabled()) {
						logger.trace("NPR component NEID : {} . TPID :{} for port :{}", neId, lListNep.get("tpId"),
							portName);
					}
					lListNep.put("neId", neId);
					lListNep.put("tpId", lListNep.get("TPID"));
					aInNotification.getCometMsg().put(portType, lListNep.get("TPID"));
					Map<String, String> nepList = new HashMap<>();
					// Shelf, slot and port for the OTS FDN come from the port name split on
					// dashes.
					nepList = getNodeEdgePointQueryParam(portName, neId, "");
					lListNep.put("NODE_EDGE_POINT_FDN",
							getOTSEndPointFdn(nepList, lListNep.get("tpId"), ElementTypeEnum.NODE_EDGE_POINT));
					lListNep.put("NODE_EDGE_POINT_UUID", null);
					lListNep.put("SIPUUID", null);
					lListNep.put("NEP_QUALIFIER", "OTS");
					lListNep.put("TPNATIVENAME", portName);
					lListNep.put("neName", neName);
					lListNep.put("LAYERRATENAME", "PHOTONIC_MEDIA");
					TapiNotificationNotificationcontextEventNotification lNotifications = generateNodeEdgePointNotification(aInNotification, lListNep,portName,lNotificationMsgList);
					if (lNotifications != null) {
						lNotificationMsgList.add(lNotifications);
					}
				} else {
					logger.debug("TPID and NPR component ID could not be computed for : {}", portName);
				}
			}
		} catch (Exception ex) {
			logger.warn("Exception occurred:{}",ex);
		}
		return lNotificationMsgList;
	}

	
	private String getOmsEndPointFdn(Map<String, String> nepList, String tpId, ElementTypeEnum elementType){
		logger.info("Get OMS Endpoint FDN based on NEPList:{}, tpId:{}",nepList,tpId);
		String fdn = null;
		String tptype = null;
		String neId = nepList.get("nprNeid");
		String shelf = nepList.get("shelfNumber");
		String slot = nepList.get("slotNumber");
		String port = nepList.get("portNumber");
		StringBuilder fdnBuild = new StringBuilder();
		switch (elementType) {
		
		// For example, NE 5, shelf 1, slot 2, port 3 gives the NEP prefix followed by
		// "5:OMS:shelf-1:slot-2:card:port-3". Other element types give null.
		case NODE_EDGE_POINT:
			fdnBuild.append(CometUtil.NEP_FDN_PREFIX).append(neId).append(":").append("OMS").append(":shelf-").append(shelf)
			.append(":slot-").append(slot).append(":card:port-").append(port);			
			fdn = fdnBuild.toString();
			break;
		// A CEP FDN inserts ":tptype-" and the port's type after OMS. If the database has no type,
		// 0 is used.
		case CONNECTION_END_POINT:
			tptype = dbTaskManager.getTpType(tpId);
			if(!StringUtils.hasText(tptype)) {
				tptype = "0";
			}			
			fdnBuild.append(CometUtil.CEP_FDN_PREFIX).append(neId).append(":").append("OMS").append(":tptype-").append(tptype).append(":shelf-").append(shelf)
			.append(":slot-").append(slot).append(":card:port-").append(port);
			fdn = fdnBuild.toString();
			break;
		default:
			break;
		}
		String enumName= "";
		if(elementType  != null) {
			enumName = elementType.toString();
		}
		logger.debug("({}) FDN built for port:({}) is :({})",enumName,tpId,fdn);
		return fdn;
	}
    
	/**
	 * Same layout as getOmsEndPointFdn, with OTS as the layer segment and the same tptype default
	 * for CEPs.
	 */
	private String getOTSEndPointFdn(Map<String, String> nepList, String tpId, ElementTypeEnum elementType){
		String fdn = null;
		String tptype = null;
		String neId = nepList.get("nprNeid");
		String shelf = nepList.get("shelfNumber");
		String slot = nepList.get("slotNumber");
		String port = nepList.get("portNumber");
		StringBuilder fdnBuild = new StringBuilder();
		switch (elementType) {
		
		case NODE_EDGE_POINT:
			fdnBuild.append(CometUtil.NEP_FDN_PREFIX).append(neId).append(":").append("OTS").append(":shelf-").append(shelf)
			.append(":slot-").append(slot).append(":card:port-").append(port);			
			fdn = fdnBuild.toString();
			break;
		case CONNECTION_END_POINT:
			tptype = dbTaskManager.getTpType(tpId);
			if(!StringUtils.hasText(tptype)) {
				tptype = "0";	
			}
			fdnBuild.append(CometUtil.CEP_FDN_PREFIX).append(neId).append(":").append("OTS").append(":tptype-").append(tptype).append(":shelf-").append(shelf)
			.append(":slot-").append(slot).append(":card:port-").append(port);
			fdn = fdnBuild.toString();
			break;
		default:
			break;
		}
		if(logger.isTraceEnabled()) {
		logger.debug("({}) FDN built for port:({}) is :({})",elementType.toString(),tpId,fdn);
		}
		return fdn;
	}

        /**
         * Populate cep qualifier instances for nep.
         * @param cepSupportedLayerProtocolList List of supported layer protocol qualifiers
         */
        public List<TapiCommonSupportedLayerProtocolQualifier> prepareCepQualifierListForNep(List<String> cepSupportedLayerProtocolList){
        List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersList = null;
        // Wraps each string as a qualifier entry, in input order. Null or empty input gives null
        // rather than an empty list, and callers test for both.
        if(cepSupportedLayerProtocolList != null && !cepSupportedLayerProtocolList.isEmpty()){
            supportedLayerProtocolQualifiersList = new ArrayList<>();
            for(String cepSupportedLPQ: cepSupportedLayerProtocolList){
                TapiCommonSupportedLayerProtocolQualifier commonSupportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                commonSupportedLayerProtocolQualifier.setLayerProtocolQualifier(cepSupportedLPQ);
                supportedLayerProtocolQualifiersList.add(commonSupportedLayerProtocolQualifier);
            }
        }
            return supportedLayerProtocolQualifiersList;
        }
        
        /**
         * To generate FEC Value change message 
         * @param lNotificationMsgList Output TAPI Notification Message.
         * @param aInNotification NotificationMessage object.
         * @param fecType fecType.
         * @param fecValue fecValue.         
         * @param connectionEndPoint connection end point.
         */

        protected void generateTapiCEPMessageForAvc( List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,NotificationMessage aInNotification, String fecType,String fecValue,ElementTypeEnum connectionEndPoint)
                  
                  {
            if (logger.isTraceEnabled()) {
                logger.trace("Inside generateTapiCEPMessageForAvc. ObjectType:{}, fecType {}, fecValue {} ",
                    connectionEndPoint, fecType, fecValue);
            }
                  // Built from scratch rather than copied. It is an attribute change on a
                  // connection end point, sourced from a management operation.
                  TapiNotificationNotificationcontextEventNotification lNotification = new TapiNotificationNotificationcontextEventNotification();
                lNotification.setUuid(Uuid.generateUuid());
                	/**
                	 * setting event time stamp
                	 */
                lNotification.setEventTimeStamp(generateEventTimeStamp());
                /**
                 * setting notification type
                 */
                lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
                /**
                 * setting source indicator.
                 */
                lNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
                lNotification.setTargetObjectType(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT);
                String identifier =null;
                Integer localIntId;

                HashMap lData = (HashMap) aInNotification.getCometMsg().get("attributes");
    		// The port id comes from the comet attributes map as an Integer: aPortId for
    		// AEndFecType and zPortId for ZEndFecType. Any other FEC type, or a missing attributes
    		// map, leaves the identifier null for the CEP lookup.
    		if (fecType.equals("AEndFecType") &&(lData != null)) {
                localIntId = (Integer) lData.get("aPortId");
                identifier = localIntId.toString();                	
                }
    		if (fecType.equals("ZEndFecType") &&(lData != null)) {
                localIntId = (Integer) lData.get("zPortId");
                identifier = localIntId.toString();                	
                }
                // When the CEP is known, its UUID becomes the target and its native name goes into
                // CEP_NAME. Its TAPI reference becomes the DRI target name.
                HashMap<String,String> cepMap = dbTaskManager.getCEPInfo(identifier);
    	    if(null != cepMap && !cepMap.isEmpty())
    		{	
        String cepUuid = cepMap.get("UUID");    			
        String tpNativeName = cepMap.get("TPNATIVENAME");    			 
        String tapiRef = cepMap.get("TAPIREF");
        // For example, "tapi-ref=/x" becomes "/tapi/x".
        tapiRef = tapiRef.replace("tapi-ref=","/tapi"); 
		    populateAdditionalInfo(lNotification, "CEP_NAME", tpNativeName);    				    			 
        List<TapiCommonNameAndValue> targetObjectList = new ArrayList<>();
        TapiCommonNameAndValue targetObject = new TapiCommonNameAndValue();
        targetObject.setValueName("DRI");
                targetObject.setValue(tapiRef);
        targetObjectList.add(targetObject);
        lNotification.setTargetObjectName(targetObjectList);
        lNotification.setTargetObjectIdentifier(cepUuid);
    				
    		}
                  // A blank FEC value is reported as USE_NE_VALUE.
                  if (StringUtils.hasText(fecValue)) {
                        populateChangedAttributeInfo(lNotification, "FEC_TYPE", fecValue, ChangedOperationType.REPLACE);
                } else {
                        populateChangedAttributeInfo(lNotification, "FEC_TYPE", "USE_NE_VALUE", ChangedOperationType.REPLACE);
        }
                  populateAdditionalInfo(lNotification,aInNotification.getCometMsg());
                  // The message is added even when no CEP was found; it then has no target
                  // identifier or name.
                  lNotificationMsgList.add(lNotification);
    }

       public TapiPhotonicMediaSpectrumBand populateSupportableSpectrum(String frequency,Boolean flag)
       {
               if(StringUtils.hasText(frequency))
               {
                   // A value without a dot is read as an integer. With flag true it divides
                   // light_speed by the value plus and minus 10, so 1550 gives
                   // round(2.99792458E11/1560) = 192174653 as lower and round(2.99792458E11/1540)
                   // = 194670427 as upper. Non-integers throw, and flag must not be null.
                   if(!frequency.contains("."))
                   {
                       double light_speed = 2.99792458E11;
                       if(flag)
                               {
                               TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round((light_speed/(Integer.valueOf(frequency) + 10)))), String.valueOf((int) Math.round((light_speed /(Integer.valueOf(frequency) - 10)))));
                               return lTapiPhotonicMediaCentralFrequencyBand;
                               }
                               else
                               {
                               // With flag false the input value is ignored. The fixed bounds 1621
                               // and 1461 are used, giving 183808987 and 206610929 before the
                               // later multiplication.
                               TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round((light_speed/(Integer.valueOf(1621) + 10)))), String.valueOf((int) Math.round((light_speed /(Integer.valueOf(1461) - 10)))));
                               return lTapiPhotonicMediaCentralFrequencyBand;
                               }
                           
                       }
                   else
                       {
                       // A value with a dot is mapped as (10000 + value) / 100, so "9310.5" gives
                       // 193.105. That falls inside the C range 191.275 to 196.075, and the whole
                       // C band is returned.
                       double c_upper_frequency = 196.075d;
                       double c_lower_frequency = 191.275d;
                       double l_lower_frequency = 186.075d;
                       double l_upper_frequency = 190.875d;
                       Range<Double> cBandRange = Range.between(c_lower_frequency,c_upper_frequency);
                       Range<Double> lBandRange = Range.between(l_lower_frequency,l_upper_frequency);
                       float freq = Float.parseFloat(frequency);
                       double freqValue = (1e4f+freq)/(100.0);
                       // Both range ends are inclusive. For example, "8800.5" gives 188.005, which
                       // selects the L band 186.075 to 190.875. A value between the bands, such as
                       // 191.0, or a blank input gives null.
                       if(cBandRange.contains(freqValue))
                               {
                               TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int)Math.round((c_lower_frequency * 1e6))), String.valueOf((int)Math.round((c_upper_frequency * 1e6))));
                               return lTapiPhotonicMediaCentralFrequencyBand;
                               }
                       else if (lBandRange.contains(freqValue))
                           {
                                       TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int)Math.round((l_lower_frequency * 1e6))), String.valueOf((int)Math.round((l_upper_frequency * 1e6))));
                                       return lTapiPhotonicMediaCentralFrequencyBand;
                           }
                   }
               }
                  return null;
   }
   
   
      /**
    * @param lowerFreq lower frequency, multiplied by 1000000.
    * @param upperFreq upper frequency, multiplied by 1000000.
    * @return the spectrum band
    */
   public TapiPhotonicMediaSpectrumBand populateTapiPhotonicMediaSpectrumBand(String lowerFreq, String upperFreq){
       TapiPhotonicMediaSpectrumBand centralFrequencyBand = new TapiPhotonicMediaSpectrumBand();
       // Each string is parsed as a long and multiplied by 1000000, so "191275000" becomes
       // 191275000000000. The frequency constraint is attached empty.
       centralFrequencyBand.setLowerFrequency(Long.parseLong(lowerFreq)*1000000);
       centralFrequencyBand.setUpperFrequency(Long.parseLong(upperFreq)*1000000);
       TapiPhotonicMediaFrequencyConstraint lTapiPhotonicMediaFrequencyConstraint =new TapiPhotonicMediaFrequencyConstraint();
       centralFrequencyBand.setFrequencyConstraint(lTapiPhotonicMediaFrequencyConstraint);
       return centralFrequencyBand;
   }
   
   
   /**
    * populate the spectrum capability pac for fixed frequency
    * @return the spectrum capability pac
    */
   public TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency(){
       TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
       TapiPhotonicMediaSpectrumCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
   
       List<TapiPhotonicMediaSpectrumBand> lListTapiPhotonicMediaSpectrumBand = new ArrayList<TapiPhotonicMediaSpectrumBand>();
       // Two fixed bands are listed, L first and then C, both built through
       // populateSupportableSpectrumForFixedFrequency.
       TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrumForFixedFrequency("186.075", "190.875");
       lListTapiPhotonicMediaSpectrumBand.add(lTapiPhotonicMediaSpectrumBand);
       lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrumForFixedFrequency("191.275", "196.075");
       lListTapiPhotonicMediaSpectrumBand.add(lTapiPhotonicMediaSpectrumBand);
       // setting the supportable spectrum to the spectrum capability pac
       lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setSupportableSpectrum(lListTapiPhotonicMediaSpectrumBand);
       // The pac was created with new just above, so the spec is returned with it attached.
       if(lTapiPhotonicMediaMediaChannelPoolCapabilityPac != null) {
           lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
            return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
       }
       return null;
       }
   
   /**
    * populate the Supportable Spectrum for Fixed Frequency
    * @return the TapiPhotonicMediaSpectrumBand for the fixed frequency range
    */
   private TapiPhotonicMediaSpectrumBand populateSupportableSpectrumForFixedFrequency(String lowerFrequency, String upperFrequency){
       logger.info("Populate supportable spectrum using lower frequency:{} and upper frequency:{}",lowerFrequency,upperFrequency);
       // For example, "186.075" rounds to 186075000, and the band then stores 186075000000000.
       TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(Double.parseDouble(lowerFrequency) * 1e6)), String.valueOf((int) Math.round(Double.parseDouble(upperFrequency) * 1e6)));
       return lTapiPhotonicMediaCentralFrequencyBand;
   }
    
}
