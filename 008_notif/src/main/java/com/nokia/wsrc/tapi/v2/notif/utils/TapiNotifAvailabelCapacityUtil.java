/*
 * Builds attribute-value-change notifications about available capacity for the links, node edge
 * points and service interface points tied to the target of an incoming notification. The entry
 * method loads rows from the DB task manager and resolves the root topology. For each row it emits
 * a link notification once per link UUID, then a NEP notification when the NEP rate fits the link
 * rate, and after that a SIP notification when a matching SIP record is found. The link step
 * computes the total potential capacity and stores it as JSON in the comet message, and the NEP
 * step reads it back, so the link must come first. Each notification starts as a copy of the
 * incoming one and is then trimmed of excluded additional-info and changed-attribute entries for
 * its object type.
 */
package com.nokia.wsrc.tapi.v2.notif.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.PhotonicLayerQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNodeEdgePointModel;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * The bean is created only when the tapiVersion property is Tapi251 or is not set at all.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNotifAvailabelCapacityUtil extends TapiNotificationCommonUtil {

    private static final Logger logger = LoggerFactory.getLogger(TapiNotifAvailabelCapacityUtil.class.getName());

    /** DAO for the UUID/FDN mapping records. */
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    /**
     * Supplies the link/NEP rows, the root topology, NEP details, connection profiles and SIP
     * qualifiers used below.
     */
    @Autowired
    NotificationDbTaskManager dbTaskManager;

    /** Capacity per layer rate, e.g. "ODU4" mapped to a value of the form "number_...". */
    @Resource
    @Qualifier("tapiCapacityRateProperties")
    private Map<String, String> tapiCapacityRateProperties;

    @Qualifier("secondaryNamedParameterJdbcTemplate")
    @Autowired
    NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Shared by the link step, which writes the capacity JSON, the NEP step, which reads it back,
     * and the changed-attribute filter, which parses each entry.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Only the SIP step calls prepareDriInformation through this bean; the link and NEP steps call
     * the inherited method directly.
     */
    @Autowired
    private TapiNotificationCommonUtil tapiNotificationCommonUtil;

    /**
     * String.matches tests the whole string, so this accepts any qualifier that contains an
     * uppercase X, or contains OTU followed later by a lowercase x; for example OTUC4x matches and
     * OTU4 does not.
     */
    private String OTSiA_REGEX = "^.*(OTU.*x|X).*$";

    /**
     * Builds the available capacity notifications for the links, NEPs and SIPs
     * related to the target object of the given notification.
     *
     * @param aInNotification
     * @param lNotificationMsgList list the built notifications are added to
     */
    public void prepareAvailableCapacityForLink(NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        try {
            // The DAO fills this list in place with one column map per row, keyed by names such as
            // LINK_UUID, NEP_UUID, NEP_FDN and NEP_LAYERRATE.
            List<Map<String, String>> lLinkList = new ArrayList<Map<String, String>>(20);
            dbTaskManager.getDetailsForAvailableCapacityForLinkNepSipNotif(lLinkList, aInNotification.getNotification().getTargetObjectIdentifier());
            // With no rows, nothing is emitted and no topology lookup is made.
            if (lLinkList == null || lLinkList.isEmpty()) {
                return;
            }
            // The topology is resolved once here and passed to every link and NEP step for this
            // message.
            String topologyUuid = getRootTopology(aInNotification);
            prepareAvailableCapacityForLinkNEPANDSIPNotif(aInNotification, lNotificationMsgList, lLinkList, topologyUuid);
        } catch (Exception e) {
            logger.warn("Exception while fetching Link object for Available Capacity : {}", e.getMessage());
        }

    }

    /**
     * Looks up topology-uuid in the comet message first. Only on a miss does it query the DB, and
     * it writes the result back so later lookups on the same message find it.
     */
    private String getRootTopology(NotificationMessage aInNotification) {
        String topologyUuid = getAttrValue("topology-uuid", aInNotification.getCometMsg());
        if (!StringUtils.hasText(topologyUuid)) {
            //fetch the root topology from our DB and set in the cometMsg
            topologyUuid = dbTaskManager.fetchRootTopologyUUID();
            // The value goes into the top level of the comet message, which getAttrValue searches
            // after the nested attributes map.
            aInNotification.getCometMsg().put("topology-uuid", topologyUuid);
        }
        return topologyUuid;
    }

    @Override
    protected String getAttrValue(String aInAttrName, HashMap aInMessage) {
        HashMap lData = (HashMap) aInMessage.get("attributes");
        Object lAttrValue = null;

        if (lData != null) {
            lAttrValue = lData.get(aInAttrName);
            if (lAttrValue == null && aInAttrName.equals("invariantConnId")) {
                lAttrValue = lData.get("invariantConnID");
            }
        }
        if (lAttrValue == null) {
            lAttrValue = aInMessage.get(aInAttrName);
            if (lAttrValue == null) {
                return null;
            }

        }
        return String.valueOf(lAttrValue);
    }

    private void prepareAvailableCapacityForLinkNEPANDSIPNotif(NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, List<Map<String, String>> lLinkSet, String topologyUuid) {
        // NEP details loaded for one row's identifier are merged into this map and kept for the
        // following rows.
        Map<String, TapiNodeEdgePointModel> nepModeMapLPQ = new HashMap<>();
    	// Holds the link UUIDs already emitted, so rows that repeat a link for another NEP add no
    	// second link notification.
    	List<String> lList = new ArrayList<>(5);
        for (Map<String, String> lLinkMap : lLinkSet) {
            //Do not add same link again, in case we have multiple nep for same link
            if (lLinkMap.isEmpty() || lList.size() <= 0 || !lList.contains(lLinkMap.get("LINK_UUID"))) {
                prepareAvailableCapacityForLinkNotif(aInNotification, lNotificationMsgList, lLinkMap, lList, topologyUuid);
            }
            // NEP and SIP notifications are built for every row whose rates fit, including rows
            // whose link was skipped as a repeat.
            if (validateNep(lLinkMap.get("NEP_LAYERRATE"), lLinkMap.get("LINK_LAYERRATE")))
                prepareAvailableCapacityForNepSIPNotif(aInNotification, lNotificationMsgList, lLinkMap, topologyUuid, nepModeMapLPQ);
            
        }
    }

    /**
     * True when the NEP rate matches the link rate exactly or by substring in either direction.
     * For a comma-separated link rate only the first two entries are tried, e.g. NEP ODU4 with
     * link OTU4,ODU4 matches on the second. The mapped rate is used only to require text. A null
     * NEP rate never matches.
     */
    private boolean validateNep(String nepLayerRate, String layerrate) {
        // The NEP rate is upper-cased once, and the link rate is upper-cased in each substring
        // test, so matching ignores case. For example, NEP odu2e against link ODU2 matches,
        // because ODU2E contains ODU2.
        nepLayerRate = nepLayerRate == null ? null : nepLayerRate.toUpperCase();
        String layerrates = populateAssociatedNEPLayerRateForLink(layerrate);
        if (StringUtils.hasText(layerrates) && StringUtils.hasText(nepLayerRate)) {
            if (nepLayerRate.equalsIgnoreCase(layerrate))
                return true;
            if (layerrate.contains(",")) {
                String[] lLayerRateList = layerrate.toUpperCase().split(",");
                if (lLayerRateList != null && lLayerRateList.length > 0) {
                    if (nepLayerRate.contains(lLayerRateList[0]) || lLayerRateList[0].contains(nepLayerRate))
                        return true;
                    else if (lLayerRateList.length == 2) {
                        if (nepLayerRate.contains(lLayerRateList[1]) || lLayerRateList[1].contains(nepLayerRate))
                            return true;
                    }
                }

            } else if (nepLayerRate.contains(layerrate.toUpperCase()) || layerrate.toUpperCase().contains(nepLayerRate))
                return true;
        }
        return false;
    }

	private void prepareAvailableCapacityForNepSIPNotif(NotificationMessage aInNotification,
			List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
			Map<String, String> lLinkMap, String topologyUuid, Map<String, TapiNodeEdgePointModel> nepModelMapLPQ) {
		try {
			if (logger.isTraceEnabled())
				logger.trace("Inside generateTapiConformanceMessage. Processing message for event :{}.",
						aInNotification.getCometMsg());
			TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification = createShallowCopy(
					aInNotification.getNotification());
			// The cache is read under the literal key NEP_UUID. When that yields nothing, this
			// row's NEP details are loaded and merged into the shared map, and the model is then
			// picked by the row's own NEP_UUID value.
			TapiNodeEdgePointModel nepModel = nepModelMapLPQ.getOrDefault("NEP_UUID",null);
			if (nepModel == null) {
				nepModelMapLPQ.putAll(dbTaskManager.getNEPDetailsFromIdentifier(lLinkMap.get("identifier")));
				String identifier = lLinkMap.get("identifier");
				logger.debug(" nepModelMapLPQ :{}, identifier :{}", nepModelMapLPQ, identifier);
				// A row whose NEP is missing from the loaded details leaves nepModel null, and
				// only the qualifier step below is skipped.
				nepModel = nepModelMapLPQ.getOrDefault(lLinkMap.get("NEP_UUID"),null);
			}
			lTapiNotificationNotification
					.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
			// The name is the port name, plus an inventory id when slot info has text.
			lTapiNotificationNotification.setTargetObjectName(
					setTargetObjName(lLinkMap.get("PORT_NAME"), lLinkMap.get("NODE_NAME"),
							lLinkMap.get("SLOTINFO")));
			lTapiNotificationNotification.setTargetObjectIdentifier(lLinkMap.get("NEP_UUID"));

			// populate the layer protocol name for the NEP
	            populateLayerProtocolName(lTapiNotificationNotification,lLinkMap.get("NEP_FDN"));

			// Copies the capacity that the link step stored as JSON in the comet message into the
			// NEP object of the copy.
			populateAdditionInfoForNEP(lTapiNotificationNotification, lLinkMap, aInNotification);

			// The parent node UUID is passed to the DRI step as node-uuid, the key it reads for a
			// NEP.
			Map<String, String> parentMap = new HashMap<>(1);
			parentMap.put("node-uuid", lLinkMap.get("NEP_PARENTUUID"));
			prepareDriInformation(lTapiNotificationNotification, parentMap, ElementTypeEnum.NODE_EDGE_POINT);

			// Every emitted notification gets a fresh UUID and timestamp, since the copy does not
			// carry them over.
			lTapiNotificationNotification.setUuid(Uuid.generateUuid());
			lTapiNotificationNotification.setEventTimeStamp(generateEventTimeStamp());

			lTapiNotificationNotification
					.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.NODE_EDGE_POINT.toString()));

			populateAdditionalInfo(lTapiNotificationNotification, aInNotification.getCometMsg());
			if (nepModel != null)
				populateSupportedQualifierForNep(lTapiNotificationNotification, "supported-cep-layer-protocol-qualifier-instances", nepModel.getLayerRateQualifier(), nepModel.getCardname(), nepModel.getPortName(), nepModel.getEffectiveRate(), getTpNameValue("neName", aInNotification.getCometMsg()), nepModel.getModel(), nepModel.getPsdMode(), aInNotification);
			else {
				String identifier = lLinkMap.get("identifier");
				logger.debug("Nepmodel is null for identifier : {} so skip populating LPQ", identifier);
			}
			// Filtering runs after all additional info has been added, so entries added above are
			// filtered too.
			excludeAttributeForAdditionalInfo(lTapiNotificationNotification, ElementTypeEnum.NODE_EDGE_POINT);
			excludeAttributeForChangedAttribute(lTapiNotificationNotification, ElementTypeEnum.NODE_EDGE_POINT);

			// The NEP notification is added before the SIP is resolved. An exception thrown while
			// resolving the SIP is caught by this method's catch and does not remove it.
			lNotificationMsgList.add(lTapiNotificationNotification);
			prepareAvailableCapacityFoSIPNotif(aInNotification, lNotificationMsgList, lLinkMap);
		} catch (Exception e) {
			logger.warn("Exception while fetching Link object for Available Capacity : {}", e.getMessage());
		}

	}

    private void prepareAvailableCapacityFoSIPNotif(NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, Map<String, String> lLinkMap) {
    	String fdn = lLinkMap.get("NEP_FDN");
		String layerRateValue = lLinkMap.get("NEP_LAYERRATE");
		// No SIP is looked up unless the row has both a NEP FDN and a NEP layer rate.
		if(StringUtils.hasText(fdn) && StringUtils.hasText(layerRateValue)) {
			// derive the SIP FDN from the NEP FDN
			String sipFdn = fdn.replace("nepn", "sipn").replace("lport", "port");
			// The rate segment is the text between the first and second colon; for example
			// a:OTU4:b gives OTU4, which becomes a:PHOTONIC_MEDIA:b. With fewer than two colons,
			// substring throws and the NEP step's catch ends the SIP attempt. The replace calls
			// swap every occurrence of that segment, not only the one between the colons.
			String layerrate = sipFdn.substring(sipFdn.indexOf(":") + 1, org.apache.commons.lang3.StringUtils.ordinalIndexOf(sipFdn, ":", 2));
			// ODU is tested before OT, so an ODU rate never maps to photonic media. Any rate
			// containing OT, OCH or OMS maps to photonic media, and anything else maps to DSR.
			if (layerrate.contains("ODU")) {
				sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.ODU.name());
			} else if (layerrate.contains("OT") || layerrate.contains("OCH") || layerrate.contains("OMS")) {
				sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.PHOTONIC_MEDIA.name());
			} else {
				sipFdn = sipFdn.replace(layerrate, TapiCommonLayerProtocolName.DSR.name());
			}
    	TapiServiceInterfacePointUuidFdnMapper tapiServiceInterfacePointUuidFdnMapper = (TapiServiceInterfacePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
    			.fetchSingleRecord("fdn", sipFdn, ElementTypeEnum.SERVICE_INTERFACE_POINT);
		String sipUuid = null;
    	// Without a mapping record for the derived FDN, no SIP notification is made.
    	if(tapiServiceInterfacePointUuidFdnMapper != null) {
    		String sipLayerRate = tapiServiceInterfacePointUuidFdnMapper.getLayerProtocolQualifier();
    		// A DSR SIP is accepted without any rate check. The DSR test runs first, so an FDN
    		// that contains both DSR and ODU text takes this branch.
    		if(sipFdn.contains(TapiCommonLayerProtocolName.DSR.name())) {
    			sipUuid = tapiServiceInterfacePointUuidFdnMapper.getUuid();
    		} else if (sipFdn.contains(TapiCommonLayerProtocolName.ODU.name())) {
    			// An ODU SIP matches when the NEP rate contains any of its comma-separated
    			// qualifiers, ignoring case; for example NEP ODU4 matches qualifiers ODU2,ODU4.
    			String[] oduRateOfSip = tapiServiceInterfacePointUuidFdnMapper.getLayerProtocolQualifier().split(",");
    			for (String oduRate : oduRateOfSip) {
    				if(layerRateValue.toLowerCase().contains(oduRate.toLowerCase()))
    					sipUuid= tapiServiceInterfacePointUuidFdnMapper.getUuid();
    			}
    			
    		} else {
    		// A photonic SIP matches by case-insensitive substring in either direction. Failing
    		// that, an OTSiA NEP also accepts qualifiers that match OTSiA_REGEX or overlap
    		// OTSIGTUNNEL, and an OTSi NEP accepts any qualifier containing uppercase OTU.
    		if ((sipLayerRate.toLowerCase().contains(layerRateValue.toLowerCase()) || layerRateValue.toLowerCase().contains(sipLayerRate.toLowerCase())))
    			sipUuid = tapiServiceInterfacePointUuidFdnMapper.getUuid();
    		else {
    			if (layerRateValue.equalsIgnoreCase(PhotonicLayerQualifier.OTSiA.getValue())) {
					if ((sipLayerRate.matches(OTSiA_REGEX) || sipLayerRate.toLowerCase().contains("OTSIGTUNNEL".toLowerCase())
    					|| "OTSIGTUNNEL".toLowerCase().contains(sipLayerRate.toLowerCase())))
    				sipUuid = tapiServiceInterfacePointUuidFdnMapper.getUuid();
    			}
    			else if (layerRateValue.equalsIgnoreCase(PhotonicLayerQualifier.OTSi.getValue())) {
    				if (sipLayerRate.contains("OTU"))
    					sipUuid = tapiServiceInterfacePointUuidFdnMapper.getUuid();
    			}
    				
    		}
    	}
	    	// The FDN passed on is the one from the mapping record, not the derived one.
	    	if(StringUtils.hasText(sipUuid))
	    		prepareAvailableCapacityForSIPNotif(aInNotification,lNotificationMsgList,lLinkMap,sipUuid,tapiServiceInterfacePointUuidFdnMapper.getFdn());
    	}
		}

	}

    private void prepareAvailableCapacityForLinkNotif(NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, Map<String, String> lLinkMap, List<String> lList, String topologyUuid) {
        try {
            if (logger.isTraceEnabled())
                logger.trace("Inside generateTapiConformanceMessage. Processing message for event :{}.", aInNotification.getCometMsg());
            TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification = createShallowCopy(aInNotification.getNotification());
            lTapiNotificationNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
            // The name goes under LINK_NAME. A link with no name text gets a null target name.
            lTapiNotificationNotification.setTargetObjectName(createTargetObjectName(lLinkMap.get("LINK_NAME")));
            String uuid = lLinkMap.get("LINK_UUID");
            // Only a UUID with text becomes the target and is recorded as emitted. Otherwise the
            // identifier copied from the incoming notification stays.
            if (StringUtils.hasText(uuid)) {
                lTapiNotificationNotification.setTargetObjectIdentifier(lLinkMap.get("LINK_UUID"));
                lList.add(uuid);
            }

            // populate the layer protocol name for the link
            populateLayerProtocolName(lTapiNotificationNotification,lLinkMap.get("LINK_FDN"));

            // This also computes the potential capacity and stores it in the comet message, where
            // the NEP step reads it.
            populateAdditionInfoForLink(lTapiNotificationNotification, lLinkMap, aInNotification);
            lTapiNotificationNotification.setUuid(Uuid.generateUuid());
            lTapiNotificationNotification.setEventTimeStamp(generateEventTimeStamp());
            lTapiNotificationNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.LINK.toString()));
            populateAdditionalInfo(lTapiNotificationNotification, aInNotification.getCometMsg());
            // When the comet message has an available-capacity value, it replaces all changed
            // attributes copied from the source. This happens before filtering, so the value
            // itself is removed if its path is excluded for links.
            if (StringUtils.hasText(getAttrValue("available-capacity", aInNotification.getCometMsg()))) {
                lTapiNotificationNotification.getAttributeValueChange().getChangedAttributes().clear();
                String availableCapacity = getAttrValue("available-capacity", aInNotification.getCometMsg());
                lTapiNotificationNotification.getAttributeValueChange().getChangedAttributes().add(availableCapacity);
            }
            excludeAttributeForAdditionalInfo(lTapiNotificationNotification, ElementTypeEnum.LINK);
            excludeAttributeForChangedAttribute(lTapiNotificationNotification, ElementTypeEnum.LINK);
            prepareDriInformation(lTapiNotificationNotification, null, ElementTypeEnum.LINK);
            lNotificationMsgList.add(lTapiNotificationNotification);
        } catch (Exception e) {
            // Unlike the other steps, this logs the whole exception, not just its message.
            logger.warn("Exception while fetching Link object for Available Capacity : {}", e);
        }

    }

    /**
     * The FDN is tested case-insensitively: ODU first, then dsr, then the CometUtil.DIGITAL_OTN
     * text, and anything else becomes photonic media. An FDN with no text leaves the protocol name
     * copied from the source notification.
     */
    private void populateLayerProtocolName(TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification, String fdn) {
        if(StringUtils.hasText(fdn)){
            if(fdn.toLowerCase().contains("ODU".toLowerCase())){
                lTapiNotificationNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
            }else if(fdn.toLowerCase().contains("dsr")) {
                lTapiNotificationNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
            }else if(fdn.toLowerCase().contains(CometUtil.DIGITAL_OTN)){
                lTapiNotificationNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
            }else{
                lTapiNotificationNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
            }
        }
    }

	private void populateAdditionInfoForLink(TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification, Map<String, String> lLinkMap, NotificationMessage aInNotification) {
		// CONNECTION_ID is the target identifier of the incoming notification, not the link UUID.
		populateAdditionalInfo(lTapiNotificationNotification, "CONNECTION_ID",
				aInNotification.getNotification().getTargetObjectIdentifier());

		// The capacity, and the JSON the NEP step depends on, are produced only when the copy
		// carries a link object.
		if (lTapiNotificationNotification.getLink() != null) {
			lTapiNotificationNotification.getLink().setTotalPotentialCapacity(prepareCapacityDetails(
					lLinkMap.get("CONN_RATE"), aInNotification.getNotification().getTargetObjectIdentifier(), aInNotification.getCometMsg(), lLinkMap));
		}
	}

    private void populateAdditionInfoForNEP(TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification, Map<String, String> lLinkMap, NotificationMessage aInNotification) {
        try {
            // Reads the capacity stored by the link step. A JSON error or a missing capacity is
            // only logged, and the NEP capacity is not set here.
            TapiCommonCapacity potentialCapacity = objectMapper.readValue(getAttrValue(
                    "total-potential-capacity", aInNotification.getCometMsg()),
                    TapiCommonCapacity.class);
            if (lTapiNotificationNotification.getNodeEdgePoint() != null) {
                lTapiNotificationNotification.getNodeEdgePoint().setTotalPotentialCapacity(potentialCapacity);
            }
        } catch (JsonProcessingException | IllegalArgumentException e) {
            logger.debug(" Error converting potential capacity from string to Object for NEP  : {}", e);
        }
    }

    /**
     * The value is in kbps. When no capacity can be derived, the Integer is null, String.valueOf
     * gives "null", and the BigDecimal constructor throws. That happens outside the try, so the
     * link step's catch drops the link notification and nothing is stored in the comet message.
     */
    private TapiCommonCapacity prepareCapacityDetails(String layerrate, String connectionid, HashMap cometMsg, Map<String, String> lLinkMap){
    	TapiCommonCapacity potentialCapacity = new TapiCommonCapacity();
    	TapiCommonCapacityValue capValue =  new TapiCommonCapacityValue();
    	capValue.setValue(new BigDecimal(String.valueOf(getTotalPotentialCapacity(layerrate, connectionid, lLinkMap))));
    	capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
    	potentialCapacity.setTotalSize(capValue);
    	try {
            // The JSON is written at the top level of the comet message under
            // total-potential-capacity. Each later link overwrites it, so a NEP reads the value of
            // the latest link built before it.
            cometMsg.put("total-potential-capacity",
                    objectMapper.writeValueAsString(potentialCapacity));
        } catch (JsonProcessingException e) {
            logger.debug(" Error converting potential capacity from string to Object for LINK  : {}", e);
        } catch (Exception e) {
            logger.error("Exception occurred:{}", e);
        }
    	return potentialCapacity;
    }

    /**
     * Rate property values are read as the number before the first underscore; for example a value
     * 100_x gives 100. Returns null when no rate applies, or on any parse or lookup error.
     */
    private Integer getTotalPotentialCapacity(String layerRate , String connectionId, Map<String, String> lLinkMap) {
        String totalCapacity = null;
        try {
            // For an OTSiG tunnel, the carrier count is otsig_count times noOfCarrier from the
            // connection profile, multiplied by the OTU4 rate. For example, counts 2 and 3 give 6
            // times the OTU4 number. A noOfCarrier that is not positive leaves otsig_count as
            // read, and a missing profile value makes parseInt throw, which ends in null.
            if(layerRate.toUpperCase().contains("OTSIGTunnel".toUpperCase())) {
                Integer otsig_count =null;
                Integer noOfCarrier = null;
                Map<String, String> profileMap = dbTaskManager.getProfileIdFromConnId(connectionId);
                if(null != profileMap && profileMap.size()>0) {
                    otsig_count = Integer.parseInt(profileMap.get("otsig_count"));
                    noOfCarrier = Integer.parseInt(profileMap.get("noOfCarrier"));
                    if(otsig_count != null && otsig_count > 0 && noOfCarrier > 0) {
                        otsig_count = otsig_count * noOfCarrier;
                    }
                }
                // A count that is zero, negative or missing falls through with no capacity and
                // reaches the null handling below.
                if(otsig_count != null && otsig_count > 0 ) {
                    totalCapacity = tapiCapacityRateProperties.get("OTU4");
                    return Integer.parseInt(totalCapacity.substring(0, totalCapacity.indexOf('_'))) * otsig_count;
                }
            } else if(layerRate.contains(",")) {
                Set<String> layerRateSet = new HashSet<>(Arrays.asList(layerRate.split(",")));
                if (layerRateSet.contains("ODU4"))
                    totalCapacity =tapiCapacityRateProperties.get("ODU4");
                else if(layerRateSet.contains("ODU3E2"))
                    totalCapacity =tapiCapacityRateProperties.get("ODU3e2");
                else if(layerRateSet.contains("ODU3"))
                    totalCapacity =tapiCapacityRateProperties.get("ODU3");
                else if(layerRateSet.contains("ODU2E"))
                    totalCapacity = tapiCapacityRateProperties.get("ODU2e");
                else if(layerRateSet.contains("ODU2"))
                    totalCapacity =tapiCapacityRateProperties.get("ODU2");
                else if(layerRateSet.contains("ODU1"))
                    totalCapacity =tapiCapacityRateProperties.get("ODU1");
                else if(layerRateSet.contains("ODU0"))
                    totalCapacity =tapiCapacityRateProperties.get("ODU0");
            } else if(layerRate.equalsIgnoreCase("ODU3E2"))
                totalCapacity =tapiCapacityRateProperties.get("ODU3e2");
            else if(layerRate.equalsIgnoreCase("ODU3"))
                totalCapacity =tapiCapacityRateProperties.get("ODU3");
            else if(layerRate.equalsIgnoreCase("ODU2E"))
                totalCapacity = tapiCapacityRateProperties.get("ODU2e");
            else if(layerRate.equalsIgnoreCase("ODU2"))
                totalCapacity =tapiCapacityRateProperties.get("ODU2");
            else if(layerRate.equalsIgnoreCase("ODU1"))
                totalCapacity =tapiCapacityRateProperties.get("ODU1");
            else if(layerRate.equalsIgnoreCase("ODU0"))
                totalCapacity =tapiCapacityRateProperties.get("ODU0");
            else
                totalCapacity = tapiCapacityRateProperties.get(layerRate.toUpperCase());
            if(logger.isDebugEnabled()){
                logger.debug("Total capacity computed for layerRate:{} is :{}",layerRate,totalCapacity);
            }

            // The tributary-slot fallback applies only when no property was found and
            // EFFECTIVERATE is ODUFLEX; an empty property value just returns null.
            if(totalCapacity == null || ObjectUtils.isEmpty(totalCapacity) ) {
                if (totalCapacity == null && "ODUFLEX".equalsIgnoreCase(lLinkMap.get("EFFECTIVERATE"))) {
                    logger.debug("getTotalPotentialCapacity : TSCOUNT:{}, IS_TRIBUTARY_SIZE:{} ",
                    lLinkMap.get("TSCOUNT"),lLinkMap.get("IS_TRIBUTARY_SIZE"));
                    String bandwidth = lLinkMap.get("TSCOUNT");
                    if(!StringUtils.hasText(bandwidth))
                        return null;
                    String isTributarySize = lLinkMap.get("IS_TRIBUTARY_SIZE");
                    // Capacity is TSCOUNT slots of 1,250,000 kbps, or 5,000,000 kbps when
                    // IS_TRIBUTARY_SIZE is true; for example 8 slots of 1.25G give 10,000,000. The
                    // int product wraps past Integer.MAX_VALUE, which happens from 430 slots of 5G
                    // or 1718 slots of 1.25G.
                    int slotSize = 1250000; // 1.25G tributary slot
                    if(StringUtils.hasText(isTributarySize) && isTributarySize.equalsIgnoreCase("true"))
                        slotSize =  5000000; // 5G tributary slot
                    totalCapacity = String.valueOf(Integer.parseInt(bandwidth) * slotSize);
                    if (totalCapacity == null)
                        return null;
                    return Integer.parseInt(totalCapacity);
                }
                return null;
            }

            // A property value with no underscore gives index -1, and substring throws. The catch
            // below turns that into null.
            return Integer.parseInt(totalCapacity.substring(0, totalCapacity.indexOf('_')));
        }catch (Exception e){
            logger.error("getTotalPotentialCapacity: Exception : {}", e);
        }
        return null;
    }

    /**
     * Returns a single LINK_NAME entry, or null when the name has no text.
     */
    private List<TapiCommonNameAndValue> createTargetObjectName(String targetObjectValue) {
        if(StringUtils.hasText(targetObjectValue)){
            List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<>();
            TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
            lTargetNameList.add(lTargetNameAndValue);
            lTargetNameAndValue.setValueName(ElementTypeEnum.LINK.name() + "_NAME");
            lTargetNameAndValue.setValue(targetObjectValue);
            return lTargetNameList;
        }
        return null;
    }

    /**
     * Build a shallow copy of the Notification Message object.
     *
     * @param aInNotification
     * @return Shallow copy of the notification message object
     */
    @Override
    protected TapiNotificationNotificationcontextEventNotification createShallowCopy(TapiNotificationNotificationcontextEventNotification aInNotification) {

        TapiNotificationNotificationcontextEventNotification lNotification = new TapiNotificationNotificationcontextEventNotification();

        // The source indicator is always set to management operation, whatever the source
        // notification had.
        lNotification.setTargetObjectType(aInNotification.getTargetObjectType());
        lNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
        // Additional info goes into a new list, so the exclusion step can remove entries from a
        // copy without touching the source or the other copies. The target name list, by contrast,
        // is shared by reference, though every caller replaces it.
        List<TapiCommonNameAndValue> lAddnInfo = new LinkedList<>();
        if (aInNotification.getAdditionalInfo() != null) {
            lAddnInfo.addAll(aInNotification.getAdditionalInfo());
        }
        lNotification.setAdditionalInfo(lAddnInfo);
        lNotification.setTargetObjectIdentifier(aInNotification.getTargetObjectIdentifier());
        lNotification.setEventNotificationType(aInNotification.getEventNotificationType());
        lNotification.setTargetObjectName(aInNotification.getTargetObjectName());
        lNotification.setLayerProtocolName(aInNotification.getLayerProtocolName());
        // The changed attributes also go into a new list, so that clearing or filtering them on
        // the copy leaves the source notification and the other copies untouched.
        if (aInNotification.getAttributeValueChange() != null) {
            List<String> lChangedInfo = aInNotification.getAttributeValueChange().getChangedAttributes();
            lNotification.setAttributeValueChange(new TapiNotificationAttributeValueChange()
                    .changedAttributes(lChangedInfo == null ? null : new LinkedList<>(lChangedInfo)));
        }
        return lNotification;
    }

    /**
     * Maps a link rate to the NEP rate family: OCHT to OCH, OTSIGTUNNEL or OTSiA to OTSiA,
     * anything containing OTU or equal to OTSIG to OTSi, and any other rate to itself upper-cased.
     * Returns null when the rate has no text. validateNep uses the result only to require that the
     * link rate has text.
     */
    private String populateAssociatedNEPLayerRateForLink(String layerrate) {
        if (StringUtils.hasText(layerrate)) {
            String layerRate = layerrate.toUpperCase(Locale.ENGLISH);
            if ("OCHT".equals(layerRate)) {
                return "OCH";
            } else if ("OTSIGTUNNEL".toUpperCase(Locale.ENGLISH).equals(layerRate) || "OTSiA".toUpperCase(Locale.ENGLISH).equals(layerRate))
                return "OTSiA";
            else if (layerRate.contains("OTU") || "OTSIG".toUpperCase(Locale.ENGLISH).equals(layerRate)) {
                return "OTSi";
            } else
                return layerRate;
        }
        return null;
    }


	/**
	 * Builds the target object name of a NEP.
	 *
	 * @param portName
	 * @param neName
	 * @param slotInfo
	 * @return list holding the NEP name and, when slot info is given, the inventory id
	 */
	protected List<TapiCommonNameAndValue> setTargetObjName(String portName, String neName, String slotInfo) {
		List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<>();
		TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
		lTargetNameList.add(lTargetNameAndValue);
		// A NEP name is the port name alone, while a SIP name also carries the NE name.
		lTargetNameAndValue.setValueName("NEP_NAME");
		lTargetNameAndValue.setValue(portName);
		if(StringUtils.hasText(slotInfo))
            populateInventoryId(neName,portName,slotInfo,lTargetNameList);
		return lTargetNameList;
	}

	private void prepareAvailableCapacityForSIPNotif(NotificationMessage aInNotification,
			List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
			Map<String, String> lLinkMap, String sipuuid, String sipFdn) {
		try {
			if (logger.isTraceEnabled())
				logger.trace("Inside generateTapiConformanceMessage. Processing message for event :{}.",
						aInNotification.getCometMsg());
			TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification = createShallowCopy(
					aInNotification.getNotification());
			lTapiNotificationNotification
					.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
			lTapiNotificationNotification.setTargetObjectName(setTargetObjNameForSIP(
					lLinkMap.get("PORT_NAME"), lLinkMap.get("NODE_NAME"),
					lLinkMap.get("SLOTINFO")));
			lTapiNotificationNotification.setTargetObjectIdentifier(sipuuid);
			// The DRI step for a SIP gets no parent map.
			tapiNotificationCommonUtil.prepareDriInformation(lTapiNotificationNotification, null,
					ElementTypeEnum.SERVICE_INTERFACE_POINT);
			// The protocol comes from the mapping record's FDN. If that FDN has no text, the name
			// copied from the source stays, and a null name there makes name() throw into the
			// catch below.
			populateLayerProtocolName(lTapiNotificationNotification, sipFdn);

			String layerProtocol = lTapiNotificationNotification.getLayerProtocolName().name();
			// Qualifiers are looked up by SIP UUID and protocol name. An empty result leaves the
			// qualifier field untouched.
			List<String> listlayerProtocolQualifiers = dbTaskManager.getLayerProtocolQualifierForSIP(sipuuid,
					layerProtocol);
			if (!listlayerProtocolQualifiers.isEmpty())
				lTapiNotificationNotification.setLayerProtocolQualifier(listlayerProtocolQualifiers);

			lTapiNotificationNotification.setUuid(Uuid.generateUuid());
			lTapiNotificationNotification.setEventTimeStamp(generateEventTimeStamp());

			lTapiNotificationNotification.setTargetObjectType(
					TapiObjectType.fromValue(ElementTypeEnum.SERVICE_INTERFACE_POINT.toString()));

			populateAdditionalInfo(lTapiNotificationNotification, aInNotification.getCometMsg());

			excludeAttributeForAdditionalInfo(lTapiNotificationNotification,
					ElementTypeEnum.SERVICE_INTERFACE_POINT);
			excludeAttributeForChangedAttribute(lTapiNotificationNotification,
					ElementTypeEnum.SERVICE_INTERFACE_POINT);

			lNotificationMsgList.add(lTapiNotificationNotification);
		} catch (Exception e) {
			logger.warn("Exception while fetching SIP object for Available Capacity : {}", e.getMessage());
		}
	}

	/**
	 * Builds the target object name of a SIP.
	 *
	 * @param portName
	 * @param neName
	 * @param slotInfo
	 * @return list holding the SIP name and, when slot info is given, the inventory id
	 */
	public List<TapiCommonNameAndValue> setTargetObjNameForSIP(String portName, String neName, String slotInfo) {
		List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<>();
		TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
		lTargetNameList.add(lTargetNameAndValue);
		lTargetNameAndValue.setValueName("SIP_NAME");
		// The value is neName:portName, for example NE1:1/2/3. A null part appears as the text
		// null.
		lTargetNameAndValue.setValue(neName + ":" + portName);
		if (StringUtils.hasText(slotInfo))
			populateInventoryId(neName, portName, slotInfo, lTargetNameList);
		return lTargetNameList;
	}
	
	public void excludeAttributeForAdditionalInfo(TapiNotificationNotificationcontextEventNotification lNotification, ElementTypeEnum objectType) {
		// The list is the copy's own list, so entries are removed from it in place.
		List<TapiCommonNameAndValue> lList = lNotification.getAdditionalInfo();
		Set<String> excludeAttributeList = null;
		// Only link, NEP and SIP have exclusion sets; any other type is logged and left
		// unfiltered.
		if (objectType.equals(ElementTypeEnum.LINK))
			excludeAttributeList = TapiMsgNotifFilterTypes.excludeAttributeForLink;

		else if (objectType.equals(ElementTypeEnum.NODE_EDGE_POINT))
			excludeAttributeList = TapiMsgNotifFilterTypes.excludeAttributeForNEP;
		else if (objectType.equals(ElementTypeEnum.SERVICE_INTERFACE_POINT))
			excludeAttributeList = TapiMsgNotifFilterTypes.excludeAttributeForSIP;
		else {
			logger.debug("Incorrect object type sent : {}", objectType);
			return;
		}
		if (null != lList && !lList.isEmpty() && null != excludeAttributeList) {
			// Matches are gathered first and removed afterwards, so the list is not changed while
			// it is being iterated.
			List<TapiCommonNameAndValue> excludeList = new ArrayList<>();
			for (TapiCommonNameAndValue tapiCommonNameAndValue : lList) {
				if (excludeAttributeList.contains(tapiCommonNameAndValue.getValueName()))
					excludeList.add(tapiCommonNameAndValue);
			}
			if (!excludeList.isEmpty()) {
				lList.removeAll(excludeList);
				lNotification.setAdditionalInfo(lList);
			}
		}
	}

	public void excludeAttributeForChangedAttribute(TapiNotificationNotificationcontextEventNotification lNotification, ElementTypeEnum objectType) {
		// Filtering applies only to attribute-value-change notifications. Callers set the type
		// before calling, because a null type would throw here.
		if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.name().equals(lNotification.getEventNotificationType().name())) {
			TapiNotificationAttributeValueChange avc = lNotification.getAttributeValueChange();
			if (avc != null) {
				List<String> lList = avc.getChangedAttributes();
				Set<String> excludeAttributeList = null;
				if (objectType.equals(ElementTypeEnum.LINK))
					excludeAttributeList = TapiMsgNotifFilterTypes.excludeAttributeForLink;

				else if (objectType.equals(ElementTypeEnum.NODE_EDGE_POINT))
					excludeAttributeList = TapiMsgNotifFilterTypes.excludeAttributeForNEP;
				else if (objectType.equals(ElementTypeEnum.SERVICE_INTERFACE_POINT))
					excludeAttributeList = TapiMsgNotifFilterTypes.excludeAttributeForSIP;
				else {
					logger.debug("Incorrect object type sent : {}", objectType);
					return;
				}
				if (null != lList && !lList.isEmpty() && null != excludeAttributeList) {
					// The iterator's remove drops entries during the walk without a
					// concurrent-modification error.
					ListIterator<String> iterator = lList.listIterator();
					while (iterator.hasNext()) {
						String avcString = iterator.next();
						try {
							// Each changed attribute is a JSON string. It is removed when its path
							// is in the exclusion set for the object type. Entries that fail to
							// parse are kept and only logged.
							TapiNotificationChangedAttributesModel avcModel = objectMapper.readValue(avcString, TapiNotificationChangedAttributesModel.class);
							if (avcModel != null && excludeAttributeList.contains(avcModel.getPath())) {
								iterator.remove();
							}
						} catch (JsonProcessingException e) {
							logger.debug("Error while converting AVC string to object string :{}", avcString);
						}
					}
				}
			}
		}
	}
    
}
