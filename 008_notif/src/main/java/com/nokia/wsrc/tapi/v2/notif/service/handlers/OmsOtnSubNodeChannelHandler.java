/*
 * Turns subnode event messages into node notifications, at most one per message.
 * isMessageSupported rejects any message whose subnodeid, neid, layer or shelfslot is missing, or
 * whose layer parts are not L0 or L1. tapiMsgPostProcess derives the layer protocol names from the
 * layer attribute and calls generateTapiConformanceMessage, which runs updateDb before copying the
 * notification; when updateDb returns false, no notification is produced. updateDb loads the
 * subnode row with a query chosen by layer and shelfslot shape, adds state and FDN entries, and
 * creates, updates or deletes the subnode's entry in the node UUID/FDN mapper table according to
 * the message type. The query strings are built on first use and kept in static fields shared by
 * all instances.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiLifecycleState;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNameAndValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiMsgNotifFilterTypes;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.SubNodeData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * TAPI Interface Support - Notification Color Handler for Subnode/OTN
 */

@Component("OmsOtnSubNodeChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsOtnSubNodeChannelHandler extends AbstractOmsEquipmentHandler {
    private static final Logger logger = LoggerFactory.getLogger(OmsOtnSubNodeChannelHandler.class.getName());

    /**
     * Each of these holds SQL text built by its getter on first use and reused afterwards; each
     * stays null until that getter runs.
     */
    private static String cardSubNodeQuery;
    private static String shelfSubNodeQuery;
    private static String cardClusterSubNodeQuery;
    private static String photonicSubNodeQuery;
   
    @Override
    public String getEventChannelName() {
        // The same channel name also appears in the warning text built by validateMessage.
        return "/oms1350/events/otn/subnode";
    }

    @Override
    protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
        // Every subnode message maps to the node object type, whatever its content.
        return TapiObjectType.TOPOLOGY_OBJECT_TYPE_NODE;
    }

    /**
     * @param aInMessage Color Subnode message received from OMS
     * @return targetObjectName
     */
    @Override
    protected String getTargetName(HashMap aInMessage) {
        // Example: neid 12 and subnodeid 5 give "subnode-12-5"; a missing attribute is
        // concatenated as the text "null".
        String lSubNodeNeID = getAttrValue("neid", aInMessage);
        String lSubNodeID = getAttrValue("subnodeid", aInMessage);
        return "subnode" + "-" + lSubNodeNeID + "-" + lSubNodeID;
    }

    @Override
    protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
        // No layer is given at this stage; tapiMsgPostProcess sets the layer protocol name later
        // from the layer attribute.
        return null;
    }
    
    @Override
    protected String getCacheKeyForMessage(HashMap aInMessage) {
        String lSubNodeNeID = getAttrValue("neid", aInMessage);
        String lSubNodeID = getAttrValue("subnodeid", aInMessage);
        String lCacheKey = "subnode";
        // The key has the same form as the target name, e.g. "subnode-12-5", but is null when
        // either attribute is absent rather than containing "null".
        if (lSubNodeNeID != null && lSubNodeID != null) {
            lCacheKey = lCacheKey + "-" + lSubNodeNeID + "-" + lSubNodeID;
        } else {
            lCacheKey = null;
        }
        
        return lCacheKey;
    }
        
    /**
     * Validate the event notification message received on the notification queue.
     * 
     * @param aInMessage original message
     */
    private boolean validateMessage(HashMap aInMessage) {
        // The first placeholder takes the attribute name and the second takes the reason or the
        // offending value.
        final String lMsgTemplate = "Invalid SubNode notification message received on channel (" + getEventChannelName() + "). Reason: %s is %s.";
        
        String lErrorMsg = null;
        // The attributes are checked in this order, and the first failure ends the loop, so only
        // one reason is logged per message.
        List<String> lAttrList = Arrays.asList("subnodeid", "neid", "layer", "shelfslot");
        for (String lAttrName : lAttrList) {
            String lAttrValue = getAttrValue(lAttrName, aInMessage);
            // The literal text "null" also counts as missing, but it is reported as "empty"
            // because the value itself is not null.
            if (lAttrValue == null || lAttrValue.isEmpty() || lAttrValue.equals("null")) {
                lErrorMsg = String.format(lMsgTemplate, lAttrName, (lAttrValue == null) ? "null" : "empty");
                break;
            }
            
            // In Color, we only support L0 or L1 there is no L2. So, validate the supported layers, L0 or L1 only.
            if (!lAttrName.equals("layer")) {
                continue;
            }
            
            // Only L0 or L1 is supported    
            String[] lLayers = lAttrValue.split("/", 2);
            if (!Arrays.stream(lLayers).allMatch(e -> (e.equals("L0") || e.equals("L1")))) {
                lErrorMsg = String.format(lMsgTemplate, lAttrName, lAttrValue); 
                break;
            }
        }

        // An invalid message is only logged at warn level, and false tells the caller the message
        // is not supported.
        if (lErrorMsg != null) {
            if (logger.isWarnEnabled()) {
                logger.warn(lErrorMsg);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected boolean isMessageSupported(HashMap aInMessage) {
        return validateMessage(aInMessage);
    }

    @Override
    public String getKeyForDecodeMessage(HashMap aInMessage, String channel) {
        // The decode key is the cache key, so messages for the same neid and subnodeid share a
        // key.
        return getCacheKeyForMessage(aInMessage);
    }

    @Override
    protected void populateChangedAttribute(TapiNotificationNotificationcontextEventNotification aInOutNotification, HashMap aInMessage) {
        Set<String> lAttributesSet = new HashSet<String>();
        lAttributesSet.add("shelfslot");
        lAttributesSet.addAll(TapiMsgNotifFilterTypes.includeChangedAttributeList);

        List<TapiNotificationNameAndValueChange> lChangedInfo = null;
    }

    private Set<TapiCommonLayerProtocolName> getLayerProtocolNames(HashMap aInMessage) {
        // The LinkedHashSet keeps first-seen order and drops duplicates: "L1/L0" yields
        // DIGITAL_OTN, DSR, PHOTONIC_MEDIA, and "L0/L0" yields PHOTONIC_MEDIA once.
        Set<TapiCommonLayerProtocolName> lLayerProtocolNameSet = new LinkedHashSet<TapiCommonLayerProtocolName>();
        String lLayerNames = getAttrValue("layer", aInMessage);        
        // A message without a layer yields an empty set.
        if(lLayerNames == null) {
        	return lLayerProtocolNameSet;
        }

        // This uses the same two-part split as validateMessage, so any part accepted there maps to
        // at least one protocol name here.
        String[] lLayers = lLayerNames.split("/", 2);
        Arrays.stream(lLayers).forEach(e -> {
            if (e.equals("L0")) {
            		lLayerProtocolNameSet.add(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
            } else if (e.equals("L1")) {
            		lLayerProtocolNameSet.add(TapiCommonLayerProtocolName.DIGITAL_OTN);
            		lLayerProtocolNameSet.add(TapiCommonLayerProtocolName.DSR);
            } else if (logger.isDebugEnabled()) {
                logger.debug("Unsupported layer name ({}) for SubNode ({} / {}).", lLayerNames, getAttrValue("neid", aInMessage), getAttrValue("subnodeid", aInMessage));
            }
        });
        
        return lLayerProtocolNameSet;
    }
    
    /**
     * Sets the first layer protocol name on the notification and, when the SubNode spans several layers,
     * lists all of them in the additional info of the resulting notification.
     * 
     * @param aInNotification input notification message
     * @return resultant list of notification messages
     */
    @Override
	public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(NotificationMessage aInNotification) {
        List<TapiNotificationNotificationcontextEventNotification> lTapiNotificationMsgList = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        
        // The set must not be empty, because next() on an empty iterator throws; validation, which
        // requires each layer part to be L0 or L1, guarantees this for supported messages.
        Set<TapiCommonLayerProtocolName> lLayerProtocolNames = getLayerProtocolNames(aInNotification.getCometMsg());
        // The first name is set on the source notification before it is copied, so the emitted
        // notification carries it.
        aInNotification.getNotification().setLayerProtocolName(lLayerProtocolNames.iterator().next());
		TapiNotificationNotificationcontextEventNotification lNotificationMsg = generateTapiConformanceMessage(aInNotification);
		// A null result means updateDb refused the message, so an empty list is returned and
		// nothing is sent.
		if (lNotificationMsg == null) {
			return lTapiNotificationMsgList;
		}
		
		// Example: layer "L1" gives DIGITAL_OTN and DSR, so the entry "DIGITAL_OTN,DSR" is added;
		// layer "L0" gives one name and no entry is added.
		if (lLayerProtocolNames.size() > 1) {
			TapiCommonNameAndValue lCommonNameAndValue = new TapiCommonNameAndValue();
			lCommonNameAndValue.setValueName("layer-protocol-name");
			
            StringBuilder lNameValueBuilder = new StringBuilder();
            // The flag keeps a comma out of the front of the joined value.
            boolean lFirst = true;
            for(TapiCommonLayerProtocolName lLayerProtocolName : lLayerProtocolNames) {
            	if (lFirst) {
            		lFirst = false;
            		lNameValueBuilder.append(lLayerProtocolName.name());
            	} else {
            		lNameValueBuilder.append(",").append(lLayerProtocolName.name());
            	}
            }
            
            lCommonNameAndValue.setValue(lNameValueBuilder.toString());
        	lNotificationMsg.getAdditionalInfo().add(lCommonNameAndValue);
		}

		lTapiNotificationMsgList.add(lNotificationMsg);

		return lTapiNotificationMsgList;
	}

    /**
     * Generate the TAPI conformance event notification message based on the OMS message.
     * 
     * @param aInNotification original message
     * @return TAPI conformance notification message
     */
    protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessage(NotificationMessage aInNotification) {
        // First, update the database if needed/necessary
        if (!updateDb(aInNotification)) {
            // updateDb writes the target identifier and additional info into the source
            // notification, so it must run before the copy below is taken.
            return null;
        }
        
        TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification.getNotification());

        // Each emitted notification gets a fresh UUID, separate from the subnode UUID held in the
        // target object identifier.
        lNotification.setUuid(Uuid.generateUuid());
        lNotification.setEventTimeStamp(generateEventTimeStamp());
        // The target object name is built from the source notification, not from the copy.
        lNotification.setTargetObjectName(createTargetObjectName(aInNotification.getNotification(), ElementTypeEnum.NODE, null));

        // Attribute-value-change notifications also get changed-attribute entries for the target
        // name; both this branch and object creation get DRI information. Other types, such as
        // deletion, get neither.
        if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.name().equals(lNotification.getEventNotificationType().name())) {
            
        	populateChangedAttributeForTargetName(lNotification);
            
            // Update the DRI information
            tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.NODE);
            
        } else if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())) {
            // Update the DRI information
            tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.NODE);
        }

        return lNotification;        
    }

    /**
     * Update the TAPI node mapper entry for the SubNode.
     * 
     * @param aInNotificationMessage message from OMS
     * @return true if the mapper entries are updated/created successfully; otherwise return false.
     */
    private boolean updateDb(NotificationMessage aInNotificationMessage) {
        String lSubNodeID = getAttrValue("subnodeid", aInNotificationMessage.getCometMsg());
        String lSubNodeNeID = getAttrValue("neid", aInNotificationMessage.getCometMsg());
        String lLayerName = getAttrValue("layer", aInNotificationMessage.getCometMsg());
        String lShelfSlot = getAttrValue("shelfslot", aInNotificationMessage.getCometMsg());
        TapiNotificationNotificationcontextEventNotification lNotification = aInNotificationMessage.getNotification();
        String lMsgType = getAttrValue("type", aInNotificationMessage.getCometMsg());

        // The subnode data stays null for delete and other types, so state and FDN entries below
        // are added only for create and modify.
        SubNodeData lSubNodeData = null;        
        if (lMsgType.equals(CometUtil.NOTIF_CREATE) || lMsgType.equals(CometUtil.NOTIF_MODIFY)) {
            // Fetch SubNode data from DB
            lSubNodeData = fetchSubNodeDataFromDb(lSubNodeID, lLayerName, lShelfSlot);
            // A null here means no row matched the subnode, or fetchSubNodeDataFromDb rejected the
            // layer, for example a combined "L0/L1"; the notification is then dropped.
            if (lSubNodeData == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Unable to retrieve SubNode data from DB for subnodeid ({}) / neid ({}).", lSubNodeID, lSubNodeNeID);
                }
                return false;
            }
        }

        // Populate the additional attributes from SubNode data
        if (lSubNodeData != null) {
            // 1. administrative-state
            TapiCommonAdminStateMapper lAdminStateMapper = new TapiCommonAdminStateMapper();
            // Administrative and operational state are both mapped from the same primary state
            // value, using the equipment mapping.
            TapiCommonAdministrativeState lTapiCommonAdminState = lAdminStateMapper.getMappedValue(TapiEntity.EQUIPMENT, lSubNodeData.getSubNodePrimaryState());
            populateAdditionalInfo(lNotification, "administrative-state", lTapiCommonAdminState.toString());
            
            // 2. operational-state
            TapiCommonOperationalStateMapper lOperStateMapper = new TapiCommonOperationalStateMapper();
            TapiCommonOperationalState lTapiCommonOperState = lOperStateMapper.getMappedValue(TapiEntity.EQUIPMENT, lSubNodeData.getSubNodePrimaryState());
            populateAdditionalInfo(lNotification, "operational-state", lTapiCommonOperState.toString());
            
            // 3. lifecycle-state
            // For now, it is always installed. For color, we don't know.
            populateAdditionalInfo(lNotification, "lifecycle-state", TapiLifecycleState.INSTALLED.name());
            
            // 4. FDN
            populateAdditionalInfo(lNotification, "FDN", lSubNodeData.getFdn());
        }

        // Fetch the entry (if any) from mapper table        
        TapiNodeUuidFdnMapper lSubNodeMapper = (TapiNodeUuidFdnMapper) getTapiUuidFdnMapperDao().fetchSingleRecord(
                "subnodeid", Long.valueOf(lSubNodeID), ElementTypeEnum.NODE);
        
        // On create, an existing mapper entry returns false, so no notification is sent; otherwise
        // a new entry with a random UUID is written.
        if (CometUtil.NOTIF_CREATE.equals(lMsgType)) {
            if (lSubNodeData == null) {
                return false;
            }
            
            if (lSubNodeMapper != null) {
                // this could be the other layer for the L1 card which creates the mapper entry already
                if (logger.isInfoEnabled()) {
                }
                return false;
            }
            
            boolean lReturnCode = createSubNodeMapperEntryInDb(lSubNodeData);
            // The UUID is filled in only when the mapper write succeeds; on failure, false is
            // returned and the notification is dropped anyway.
            lNotification.setTargetObjectIdentifier(lSubNodeData.getUuid()); 
            return lReturnCode;
        }

        if (CometUtil.NOTIF_MODIFY.equals(lMsgType)) {
            if (lSubNodeData == null) {
                return false;
            }
            
            // A modify for a subnode with no mapper entry is handled like a create.
            if (lSubNodeMapper == null) {
                if (logger.isInfoEnabled()) {
                    logger.info("Unable to update the SubNode mapper entry for subnodeid ({}) / neid ({}). Reason: the mapper entry is NOT created yet. Create it now.", lSubNodeData.getSubnodeID(), lSubNodeData.getNeID());
                }
                boolean lReturnCode = createSubNodeMapperEntryInDb(lSubNodeData);
                lNotification.setTargetObjectIdentifier(lSubNodeData.getUuid()); 
                return lReturnCode;
            }

            // Always get UUID from the mapper since it exists or created already.
            lNotification.setTargetObjectIdentifier(lSubNodeMapper.getUuid());            
            // A changed FDN is reported as a REPLACE changed attribute and written back to the
            // mapper; an unchanged FDN returns true without touching the database.
            if (!lSubNodeData.getFdn().equals(lSubNodeMapper.getFdn())) {
                if (logger.isInfoEnabled()) {
                    logger.info("Update SubNode mapper entry for subnodeid ({}) / neid ({}): fdn ({}) --> fdn ({}).", lSubNodeData.getSubnodeID(), lSubNodeData.getNeID(), lSubNodeMapper.getFdn(), lSubNodeData.getFdn());
                }

                populateChangedAttributeInfo(lNotification, "FDN", lSubNodeData.getFdn(), ChangedOperationType.REPLACE);

                lSubNodeMapper.setFdn(lSubNodeData.getFdn());
                return getTapiUuidFdnMapperDao().updateOrCreateRecord(lSubNodeMapper);
            }
            
            return true;
        }

        // Deletes read no subnode row, so the mapper's UUID and stored FDN are what identify the
        // deleted subnode in the notification.
        if (CometUtil.NOTIF_DELETE.equals(lMsgType)) {
            // delete the FDN entry in DB from mapper table
            if (lSubNodeMapper == null) {
                if (logger.isInfoEnabled()) {
                    logger.info("Unable to delete the SubNode mapper entry for subnodeid ({}). Reason: the mapper entry is NOT found in tapi node mapper table.", getAttrValue("subnodeid", aInNotificationMessage.getCometMsg()));
                }
                return false;
            }
            
            // The target identifier and FDN are set only after the delete succeeds; an
            // SQLException drops the notification.
            try {
                getTapiUuidFdnMapperDao().deleteRecordByUuid(lSubNodeMapper.getUuid(), ElementTypeEnum.NODE);
                lNotification.setTargetObjectIdentifier(lSubNodeMapper.getUuid());
                populateAdditionalInfo(lNotification, "FDN", lSubNodeMapper.getFdn());
                        
                return true;
            } catch (SQLException e) {
                if (logger.isInfoEnabled())
                {
                    logger.info("Unable to delete the SubNode mapper entry for subnodeid ({}).", lSubNodeID, e);
                }
                return false;
            }
        }
        
        // Other message types need no mapper update
        return true;
    }

    /**
     * Create the default entry in the mapper with UUID and FDN.
     * 
     * @param aInOutSubNodeData subnode data that has all the fields
     * @return true if the mapper entry is created successfully; otherwise return false.
     */
    private boolean createSubNodeMapperEntryInDb(SubNodeData aInOutSubNodeData) {
        // Without subnode data nothing is written and false is returned.
        if (aInOutSubNodeData == null) {
            return false;
        }
        
        TapiNodeUuidFdnMapper lSubNodeMapper = new TapiNodeUuidFdnMapper();
        lSubNodeMapper.setFdn(aInOutSubNodeData.getFdn());
        // A new random UUID is minted for every mapper entry created here.
        lSubNodeMapper.setUuid(UUID.randomUUID().toString());
        lSubNodeMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());
        lSubNodeMapper.setNeid(Long.valueOf(aInOutSubNodeData.getNeID()));
        
        boolean lReturnCode = getTapiUuidFdnMapperDao().updateOrCreateRecord(lSubNodeMapper);
        // Only on success is the UUID written back into the subnode data, where updateDb reads it
        // for the target identifier.
        if (lReturnCode) { 
            // update in/out parameters
            aInOutSubNodeData.setUuid(lSubNodeMapper.getUuid());
        }
        return lReturnCode;
    }
    
    @Override
    protected void populateAdditionalInfo(TapiNotificationNotificationcontextEventNotification aInOutNotification, HashMap aInMessage) {
        // The base class entries go in first; the neid and subnodeid entries are then placed ahead
        // of everything already present.
        super.populateAdditionalInfo(aInOutNotification, aInMessage);
        
        List<String> lAttributesList = Arrays.asList("neid", "subnodeid");
        List<TapiCommonNameAndValue> lNameValueList = createNameAndValueList(lAttributesList, aInMessage, aInOutNotification);
        // When no name/value list is produced, the notification keeps only what the base class
        // added.
        if (lNameValueList == null) {
            return;
        }
        // The new list becomes the notification's list, so neid and subnodeid come first, followed
        // by the earlier entries.
        if (aInOutNotification.getAdditionalInfo() != null) {
            lNameValueList.addAll(aInOutNotification.getAdditionalInfo());
        }
        aInOutNotification.setAdditionalInfo(lNameValueList);
    }

    private SubNodeData fetchSubNodeDataFromDb(String aInSubNodeID, String aInLayerName, String aInShelfSlot) {
        String lSubNodeQuery = null;
        // The layer must be exactly "L1" or "L0". For L1, the shelfslot shape picks the query: a
        // comma means card cluster, a slash means card (e.g. "1/3"), and anything else means shelf
        // (e.g. "2").
        if (aInLayerName.equals("L1")) {
            if (aInShelfSlot.contains(",")) {
                // card-cluster
                lSubNodeQuery = getCardClusterSubNodeQuery();
            } else if (aInShelfSlot.contains("/")) {
                // card
                lSubNodeQuery = getCardSubNodeQuery();
            } else {
                // shelf
                lSubNodeQuery = getShelfSubNodeQuery();
            }
        } else if (aInLayerName.equals("L0")) {
            lSubNodeQuery = getPhotonicSubNodeQuery();
        } else {
            if (logger.isWarnEnabled()) {
                logger.warn("Invalid SubNode layer ({}) is detected. This should never occur here!", aInLayerName);
            }
            // A null result makes updateDb return false, so no notification is produced.
            return null;
        }

        Map<String, String> lParameter = new HashMap<String, String>();
        lParameter.put("subnodeid", aInSubNodeID);
        // The subnodeid is bound to the :subnodeid parameter shared by all the queries, and the
        // extractor turns the result into at most one SubNodeData.
        return getNamedParameterJdbcTemplate().query(lSubNodeQuery, lParameter, getSubNodeDataResultSetExtractor());
    }

    private ResultSetExtractor<SubNodeData> getSubNodeDataResultSetExtractor() {
        return new ResultSetExtractor<SubNodeData>() {
            @Override
            public SubNodeData extractData(ResultSet rs) throws SQLException, DataAccessException {
                SubNodeData lSubNodeData = null;
                // Only the first row is read; an empty result yields null.
                if (rs.next()) {
                    String lSubNodeID = rs.getNString("subnodeid");
                    String lSubNodeNeID = rs.getString("nprcomponentneid");
                    String lEquipAid = rs.getNString("equipaid");
                    String model = rs.getNString("model");
                    // The FDN is "n" + neid + "-" + equipaid; for example, a photonic subnode on
                    // neid 12 gives "n12-PHOTONIC", because that query selects the literal
                    // equipaid 'PHOTONIC'.
                    String lFdn = "n" + lSubNodeNeID + "-" + lEquipAid;
                    // The UUID is left null here and is filled in only when a mapper entry is
                    // created.
                    lSubNodeData = new SubNodeData(lFdn, null, lSubNodeID, lSubNodeNeID);
                    lSubNodeData.setModel(model);
                    lSubNodeData.setCardState(rs.getString("cardState"));
                    lSubNodeData.setShelfState(rs.getString("shelfState"));
                    // Per JDBC, getInt returns 0 when the column is SQL NULL, so these three
                    // states read 0 when absent.
                    lSubNodeData.setCommunicationState(rs.getInt("communicationstate"));
                    lSubNodeData.setConfDownloadState(rs.getInt("confdownldst"));
                    lSubNodeData.setSupervisionState(rs.getInt("supervisionstate"));
                }
                return lSubNodeData;
            }
        };
    }

    private static String getCardSubNodeQuery() {
        // The text is built once and cached in the static field for later calls.
        if (cardSubNodeQuery == null) {
            StringBuilder queryBuilder = new StringBuilder(1000);
            queryBuilder.append("             select sn.subnodeid, n.neid as nprcomponentneid, sn.layer, sn.shelfslot,  ");
            queryBuilder.append("                   eq.equipaid, eq.equiptype, attr.attributevalue as cardState,  ");
            queryBuilder.append("                   null as shelfState,  ");
            queryBuilder.append("                   asn.communicationstate,  ");
            queryBuilder.append("                   asn.confdownldst,  ");
            queryBuilder.append("                   asn.supervisionstate, n.model  ");
            queryBuilder.append("              from subnode sn  ");
            queryBuilder.append("              join ason_ne n on n.wdmnodehandle = sn.neid  ");
            queryBuilder.append("              join ason_ne asn on asn.neid = n.neid  ");
            queryBuilder.append("              join sna_equipment eq on eq.neid = asn.neid and eq.equiptype = 4  ");
            queryBuilder.append("              left join sna_equipattribute attr on attr.equipid = eq.equipid  ");
            queryBuilder.append("                   and attr.attributename = 'primaryState'  ");
            // A card subnode has a slash and no comma in shelfslot; its equipment aid must end
            // with the shelfslot with the slash turned into a dash, e.g. "1/3" matches an aid
            // ending in "-1-3".
            queryBuilder.append("              where sn.layer = 'L1' and instr(sn.shelfslot,',') < 1  ");
            queryBuilder.append("                   and instr(sn.shelfslot,'/') > 0  ");
            queryBuilder.append("                   and eq.equipaid like '%-' || replace(sn.shelfslot,'/','-')  ");
            // Skip YCABLE equipment
            queryBuilder.append("                   and instr(eq.equipaid,'YCABLE') < 1  ");
            queryBuilder.append("                   and sn.subnodeid = :subnodeid  ");
            cardSubNodeQuery = queryBuilder.toString();
        }
        
        return cardSubNodeQuery;
    }

    private static String getShelfSubNodeQuery() {
        // A shelf subnode has neither a comma nor a slash in shelfslot; its state comes from the
        // 'pst' attribute, and the card state is null.
        if (shelfSubNodeQuery == null) {
            StringBuilder queryBuilder = new StringBuilder(1000);
            queryBuilder.append("              select sn.subnodeid, asn.neid as nprcomponentneid, sn.layer, sn.shelfslot,  ");
            queryBuilder.append("                     eq.equipaid, eq.equiptype, null as cardState,  ");
            queryBuilder.append("                     attr.attributevalue as shelfState,  ");
            queryBuilder.append("                     asn.communicationstate, ");
            queryBuilder.append("                     asn.confdownldst,  ");
            queryBuilder.append("                     asn.supervisionstate, asn.model  ");
            queryBuilder.append("              from subnode sn  ");
            queryBuilder.append("              join ason_ne asn on asn.wdmnodehandle = sn.neid  ");
            queryBuilder.append("              join sna_equipment eq on eq.neid = asn.neid and eq.equiptype = 2  ");
            queryBuilder.append("              left join sna_equipattribute attr on attr.equipid = eq.equipid  ");
            queryBuilder.append("                    and attr.attributename = 'pst'  ");
            queryBuilder.append("              left join sna_equipattribute attr2 on attr2.equipid = eq.equipid  ");
            queryBuilder.append("                    and attr2.attributename = 'appl'  ");
            queryBuilder.append("              where sn.layer = 'L1' and instr(sn.shelfslot,',') < 1  ");
            queryBuilder.append("                    and instr(sn.shelfslot,'/') < 1 and  ");
            // Example: shelfslot "2" matches aid "SHELF-2", or "SHELF-1-2" when the equipment's
            // 'appl' attribute is OCS.
            queryBuilder.append("                    case  ");
            queryBuilder.append("                       when attr2.attributevalue is not null and attr2.attributevalue = 'OCS'  ");
            queryBuilder.append("                            and eq.equipaid = 'SHELF-1-' || sn.shelfslot then 1  ");
            queryBuilder.append("                       when eq.equipaid = 'SHELF-' || sn.shelfslot then 1  ");
            queryBuilder.append("                       else 0  ");
            queryBuilder.append("                    end = 1  ");
            queryBuilder.append("                    and sn.subnodeid = :subnodeid ");
            shelfSubNodeQuery = queryBuilder.toString();
        }
        
        return shelfSubNodeQuery;
    }
    
    private static String getCardClusterSubNodeQuery() {
        if (cardClusterSubNodeQuery == null) {
            // Card-cluster SubNodes are not supported yet
            cardClusterSubNodeQuery = "";           
        }
        
        return cardClusterSubNodeQuery;
    }
    
    private static String getPhotonicSubNodeQuery() {
        // Photonic subnodes need no equipment join; only rows with layer L0 and shelfslot
        // 'Photonic' match, and both card and shelf state come back null.
        if (photonicSubNodeQuery == null) {
            StringBuilder lBuilder = new StringBuilder(500);
            lBuilder.append("  select sn.subnodeid, asn.neid as nprcomponentneid, sn.layer, sn.shelfslot,  ");
            lBuilder.append("    'PHOTONIC' as equipaid, null as equiptype,  ");
            lBuilder.append("     null as cardState,  ");
            lBuilder.append("     null as shelfState,  ");
            lBuilder.append("     asn.communicationstate,  ");
            lBuilder.append("     asn.confdownldst,  ");
            lBuilder.append("     asn.supervisionstate, asn.model  ");
            lBuilder.append("  from subnode sn  ");
            lBuilder.append("  join ason_ne asn on asn.wdmnodehandle = sn.neid  ");
            lBuilder.append("  where sn.layer = 'L0' and sn.shelfslot = 'Photonic'  ");
            lBuilder.append("     and sn.subnodeid = :subnodeid  ");
            
            photonicSubNodeQuery = lBuilder.toString();
        }
        return photonicSubNodeQuery;
    }
}
