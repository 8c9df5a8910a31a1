package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.enums.TapiLifecycleState;
import com.nokia.wsrc.tapi.v2.common.enums.TapiOperationalState;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonGetCardTypes;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiActiveConditionMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServicePMdata;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.service.TapiConnCacheService;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyCostCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLatencyCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.notif.service.IOmsEventMsgHandler;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationCacheService;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationSequenceNumber;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiMsgNotifFilterTypes;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.WaveliteNeInfo;
import com.nokia.wsrc.tapi.v2.topology.service.I_TapiGetNodeEdgePointDetailsService;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.cometd.bayeux.Message;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.util.StringUtils;

/**
 * Base class for Handlers implementing common functionality.
 */
public abstract class AbstractOmsMessageBaseHandler implements IOmsEventMsgHandler {
	/**
	 * Main logger for conversion, duplicate filtering and lookup tracing. dbUpdateLogger below
	 * uses the same name plus ".dbUpdate", so warnings about FDN-to-UUID mapping can be given
	 * their own log level.
	 */
	private static final Logger logger = LoggerFactory.getLogger(AbstractOmsMessageBaseHandler.class.getName());
	private static final Logger dbUpdateLogger = LoggerFactory
			.getLogger(AbstractOmsMessageBaseHandler.class.getName() + ".dbUpdate");
	/**
	 * Attribute names and values matched in populateAdditionalORChangedInfo. ORDER_TYPE selects
	 * the lifecycle-state mapping. Of the four out-of-service strings, OOS-MA and OOS-AUMA lock
	 * the administrative state, while all four disable the operational state for primaryState.
	 */
	private static final String ORDER_TYPE = "orderType";
	private static final String COMET_CHANNEL_NAME = "cometChannelName";
	private static final String OOS_MA = "OOS-MA";
	private static final String OOS_AUMA = "OOS-AUMA";
	private static final String OOS = "OOS";
	private static final String OOS_AU = "OOS-AU";
	/**
	 * Public key for the active IP address attribute. It becomes an "IP" pair only when the
	 * attribute map carries the Ne event channel under channelName.
	 */
	public static final String ACTIVE_IP_ADDRESS = "activeIpAddress";
	
	/**
	 * Shared counter behind getCurrentSequenceNumber and getNextSequenceNumber; this class only
	 * reads or advances it through those two calls.
	 */
	@Autowired
	TapiNotificationSequenceNumber sequenceNumber;
	
	/**
	 * Gateway to the FDN-to-UUID mapping tables. Every lookup, insert and update in this class for
	 * link, connection, connectivity-service, node-edge-point and active-condition records goes
	 * through it.
	 */
	@Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
	
	
	/**
	 * Supplies the database helpers this class uses: the root topology UUID, client links with
	 * their card mode, TP id mapping, invariant connection ids, PM monitoring data and
	 * lower-connection updates.
	 */
	@Autowired
	NotificationDbTaskManager dbTaskManager;
	
	/**
	 * Template on the secondary data source, used for the slot-info query, the DSR client
	 * line-card query and the PM data FDN update.
	 */
	@Qualifier("secondaryNamedParameterJdbcTemplate")
	@Autowired
	NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	
	/**
	 * Card-type lists by key. The NODE branch of getTapiInternalDbFormatFdnAndLayerRate reads the
	 * LINE_PROTECTION_CARD, CLIENT_PROTECTION_CARD and ALIEN_WAVE_LENGTH_CARDS entries and tests
	 * the expected equipment type against each value with String.contains.
	 */
	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardType;
	
	/**
	 * When true, populateAdditionalInfo appends a cometChannelName entry to the additional info of
	 * every notification it fills.
	 */
	private boolean testingFlag = false;
	
	/**
	 * Signal-type maps from configuration. getSupportedQualifier copies the DSR and ODU maps into
	 * case-insensitive TreeMaps on each call, and consults the photonic map directly.
	 */
	@Resource
	@Qualifier("signalTypeDsrProperties")
	private Map<String, String> signalTypeDsrProperties;
	
	@Resource
	@Qualifier("signalTypeOduProperties")
	private Map<String, String> signalTypeOduProperties;
	
	@Resource
	@Qualifier("signalTypePhotonicMediaProperties")
	private Map<String, String> signalTypePhotonicMediaProperties;
	
	/**
	 * Built lazily by getChangedAttrList and then reused for the lifetime of the bean.
	 */
	private List<String> mergedChangedAttrList;
	
	/**
	 * Holds an "electrical_shelf_types" entry, a comma-separated list of equipment-type prefixes
	 * that isElectricalShelf matches against.
	 */
	@Resource
	@Qualifier("electricalShelfIdentifier")
	private Map<String, String> electricalShelfIdentifier;

	@Autowired
	private TpEligiblePortPredicates tpEligiblePortPredicates;

	@Autowired
	private I_TapiGetNodeEdgePointDetailsService tapiGetNodeEdgePointDetailsService;

	@Autowired
	private WaveliteNeInfo waveliteNeInfo;

	/**
	 * Builds the INVENTORY_ID value in populateInventoryId.
	 */
	@Autowired
	private TapiCommonUtil tapiCommonUtil;

	/**
	 * Shared notification helper for event timestamps, DRI information and for adding
	 * additional-info or changed-attribute entries.
	 */
	@Autowired
	private TapiNotificationCommonUtil tapiNotificationCommonUtil;

	@Resource(name = "psdModeBasedDSRMapping")
    private Map<String,String> psdModeBasedDSRMapping; 

	/**
	 * Fetches the distinct non-null slot info of a TP identified by NE user label and TP native
	 * name. queryForObject expects exactly one row, so zero or several rows throw;
	 * populateInventoryId then only logs and skips INVENTORY_ID.
	 */
	private static final String GET_TPSLOT_INFO_QUERY = "select distinct t.slotinfo from tp t join ason_ne n on n.wdmnodehandle = t.neid where n.userlabel = :neName and t.tpnativename = :tpNativeName and t.slotinfo is not null";
	
	@Resource
	@Qualifier("tapiCapacityRateProperties")
	private Map<String, String> tapiCapacityRateProperties;
	
	/**
	 * Cache keyed by the action name concatenated with the connection name. Each entry holds the
	 * NbiClogMessageWrapper of a pending request, which invokeClogService completes.
	 */
	@Autowired
	private TapiConnCacheService connCacheService;
	
	/**
	 * Posts the intermediate and stop CLOG messages built by TapiClogService.
	 */
	@Autowired
	private ClogRestService clogRestService;

	/**
	 * Maps a PSD card mode to a comma-separated list of ODU layer rates. A link created under a
	 * PSD mode is stored only if its rate matches one of them.
	 */
	@Resource(name = "psdModeBasedODUMapping")
    private Map<String,String> psdModeBasedODUMapping;

	/**
	 * Shared Jackson mapper. It reads and writes the JSON strings that hold changed attributes,
	 * each a TapiNotificationChangedAttributesModel with a path, a value list and an operation.
	 */
	private ObjectMapper objectMapper = new ObjectMapper();
	/**
	 * returns the list of attributes for which value change notifications have to be generated.
	 * Method assumes the list to not change. Therefore, the merged list is generated once. It needs to be changed,
	 * if the merged list is required to be recalculated.
	 * 
	 * @return merged List of changed attributes of the appropriate MIBs.
	 */
	protected List<String> getChangedAttrList() {
		// Built on the first call only: the configured changed-attribute set is copied into a list
		// in iteration order, skipping names already present. Later calls return the same list
		// instance, so a caller that modifies it changes what every later caller sees.
		if(mergedChangedAttrList == null) {
			mergedChangedAttrList = new ArrayList<String>();
			Set<String> changedAttrList = TapiMsgNotifFilterTypes.includeChangedAttributeList;
			for(String lAttr : changedAttrList) {
				if(mergedChangedAttrList.contains(lAttr))
					continue;
				mergedChangedAttrList.add(lAttr);
				
			}
		}
		return mergedChangedAttrList;
	}

	@Override
	public int getCurrentSequenceNumber() {
		return sequenceNumber.getCurrent();
	}
	
	/**
	 * @return The next sequence number.
	 */
	protected int getNextSequenceNumber() {
		return sequenceNumber.getNext();
	}

	/**
	 * @param aInMessage Map containing converted message.
	 * @return Target object's type.
	 */
	protected abstract TapiObjectType getNotificationObjectType(HashMap aInMessage);

	/**
	 * @param aInMessage Map containing converted message.
	 * @return Layer protocol of the object.
	 */
	protected abstract TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage);
	
	/**
	 * If needed, convert converted message to generalized format of hash-map. 
	 * @param aInMessage Map containing converted message.
	 * @return generalized message suitable for converting to notification message.
	 */
	protected HashMap generalizeConvertedMsg(HashMap aInMessage) {
		// Default hook returns the map untouched. convert runs it before any filtering, so a
		// subclass that reshapes the map here must keep the "type", "channel", "id" and
		// "attributes" layout that the rest of this class reads.
		return aInMessage;
	}

	/**
	 * Runs the conversion stages in a fixed order: type filter, subclass support check,
	 * changed-attribute building, duplicate check against the shared message cache, target-field
	 * filling and finally caching. Every rejection returns null, so callers receive only
	 * notifications that passed all stages.
	 */
	protected NotificationMessage convertMessageForNotif(HashMap lConvertedHashMap) {

		String lId = getTargetId(lConvertedHashMap);
		String lType = (String) lConvertedHashMap.get("type");
		String lChannel = (String) lConvertedHashMap.get("channel");
		
		logger.debug("Processing notification type: {}, id: {}, on channel: {} hashmap : {}.", new Object[] {lType, lId, lChannel,lConvertedHashMap});
		
		// Check message type, and channel support for TAPI
		if (!CometUtil.NOTIF_CREATE.equals(lType)
				&& !CometUtil.NOTIF_MODIFY.equals(lType)
				&& !CometUtil.NOTIF_DELETE.equals(lType)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Received comet message of type ({}) on channel ({}), which is not supported in this release. Drop it.", lType, lChannel);
			}
			// Only create, modify and delete messages are converted. Any other type, including a
			// missing one, is dropped here before any further work.
			return null;
		}
		
		// T-API specific notification criterias.
		if (!isMessageSupported(lConvertedHashMap )) {
			if (logger.isDebugEnabled()) {
				logger.debug("Received comet message on channel ({}) is not supported for T-API notification. Drop it. Message: {}", lChannel, lConvertedHashMap);
			}
			// The base isMessageSupported accepts every message, so only subclass checks lead to
			// this drop.
			return null;
		}
	
		// For a modify message this builds the attribute-value change. The returned wrapper can
		// still hold a null notification when no relevant attribute changed;
		// convertCometChannelMessage turns that case into null further down.
		NotificationMessage lNotificationMessage = convertCometMessageForChangedAttribute(lConvertedHashMap);
		
		if (lNotificationMessage == null) {
			if(logger.isDebugEnabled()) {
				logger.debug("NMF-T event message received on comet channel ({}) is dropped.", getAttrValue("channel", lConvertedHashMap));
			}
			return null;
		}
		
		/*
		 * Check if this message is duplicate. If this is a duplicate message, drop it.
		 */
		if (isDuplicateMessage(lNotificationMessage, lConvertedHashMap)) {
			if (logger.isDebugEnabled()) {
				logger.debug("Comet message received on channel ({}) is deemed a duplicate message. Drop it. Message: {}", lChannel, lConvertedHashMap);
			}
			// A dropped duplicate never reaches the cache write at the end, so the cache keeps the
			// earlier accepted message. The check must come before that write, because writing
			// first would make every message compare against itself.
			return null;
		}
		
		// Fills the target type, identifier, layer protocol and name. Returns null when the
		// notification was emptied for lack of changed attributes.
		lNotificationMessage = convertCometChannelMessage(lConvertedHashMap, lNotificationMessage);
		
		
		// The accepted message replaces the cached entry for its key, so the next message with the
		// same target name is compared with this one.
		if(getCacheKeyForMessage(lConvertedHashMap) != null &&
				lNotificationMessage != null) {
			TapiNotificationCacheService.getMessageCache().put(getCacheKeyForMessage(lConvertedHashMap), lNotificationMessage);
			return lNotificationMessage;
		} else
			return null;
		
	}
	
	/**
	 * Builds the notification from the message type, always with source indicator
	 * MANAGEMENT_OPERATION. For a modify message the changed attributes come from
	 * populateChangedAttribute; if none survive, the notification is set to null but is still
	 * wrapped. For example, a modify message whose attributes all lie outside the configured
	 * changed-attribute set yields a NotificationMessage holding a null notification.
	 */
	protected NotificationMessage convertCometMessageForChangedAttribute(HashMap aInMessage) {
		TapiNotificationNotificationcontextEventNotification lTapiNotification = new TapiNotificationNotificationcontextEventNotification();
		// getNotificationType turns every type other than create or delete into attribute value
		// change, so modify messages take the branch below.
		lTapiNotification.setEventNotificationType(getNotificationType(aInMessage));
		lTapiNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
		
		if(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(
				lTapiNotification.getEventNotificationType())) {
			populateChangedAttribute(lTapiNotification, aInMessage);
			
			if(lTapiNotification.getAttributeValueChange() == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("Modify notification message not relevant as no change in significant attributes : {}", aInMessage);
				}
				lTapiNotification = null;
			}
				
		}
		
		return new NotificationMessage(lTapiNotification, aInMessage);
	}

	/**
	 * Convert message received over Comet to TAPI Notification message.
	 * This method should be the entry point for the notification generation.
	 * 
	 * @param lConvertedHashMap
	 * @return Notification message. May be null, if the message cannot be converted to TAPI based notification.
	 */
	@Override
	public NotificationMessage convert(HashMap lConvertedHashMap) {
		// Public entry point. The subclass generalization hook runs first, and its result is the
		// map that every later stage sees.
		lConvertedHashMap = generalizeConvertedMsg(lConvertedHashMap);
		return convertMessageForNotif(lConvertedHashMap);
		
	}

	
	@Override
	public NotificationMessage convertCometChannelMessage(HashMap aInMessage, NotificationMessage aInNotificationMessage) {
		// Completes the target fields in place and returns the same wrapper. A null notification,
		// as left by convertCometMessageForChangedAttribute, ends the conversion with null.
		TapiNotificationNotificationcontextEventNotification lTapiNotification = aInNotificationMessage.getNotification();
		
		if (lTapiNotification == null) {
			return null;
		}
		
		// The name is cleared. The target is identified instead by targetObjectIdentifier (the
		// message id) and targetObjectName (the derived target name).
		lTapiNotification.setName(null);
		lTapiNotification.setTargetObjectType(getNotificationObjectType(aInMessage));
		lTapiNotification.setTargetObjectIdentifier(getTargetId(aInMessage));
		lTapiNotification.setLayerProtocolName(getLayerProtocolName(aInMessage));
		lTapiNotification.setTargetObjectName(createTargetObjectName(aInMessage));
		lTapiNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
		// Creation notifications also carry the message's ObjectIdentifier in additional info,
		// added through the shared helper.
		if(lTapiNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION) {
			populateAdditionalInfo(lTapiNotification, "ObjectIdentifier", getAttrValue("ObjectIdentifier", aInMessage));
		}
		
		if (lTapiNotification == null) {
			String channelName = getAttrValue("channel", aInMessage);
			logger.debug("NMF-T event message received on comet channel ({}) is dropped.", channelName);
			return null;
		}
		aInNotificationMessage.setNotification(lTapiNotification);
		
		return aInNotificationMessage;
	}
	
	/**
	 * Parses each changed-attribute JSON string and removes those whose path is "signalType",
	 * editing the list in place through its iterator. createDeepCopy calls this on its own
	 * ArrayList, so the source notification keeps its entries. A parse failure ends the loop and
	 * leaves the remaining entries unchecked.
	 */
	private void removeSignalTypeFromChangedAttributes(
			TapiNotificationNotificationcontextEventNotification lTapiNotification) {
		try {
			TapiNotificationAttributeValueChange attributeValueChange = lTapiNotification.getAttributeValueChange();
			if (attributeValueChange != null) {
				List<String> changedAttrList = attributeValueChange.getChangedAttributes();
				 Iterator<String> iterator = changedAttrList.listIterator();
				 while (iterator.hasNext()) {
					 String attribute = iterator.next();
					 TapiNotificationChangedAttributesModel attributeMode = objectMapper.readValue(attribute, TapiNotificationChangedAttributesModel.class);
					 if (attributeMode != null && attributeMode.getPath().equals("signalType")) {
						 iterator.remove();
					 }
				 }
				 attributeValueChange.setChangedAttributes(changedAttrList);
			}
		} catch (JsonProcessingException jsonProcessingException) {
			logger.error("Error while parsing json :{}", jsonProcessingException);
		}
		
	}

	/**
	 * @param aInMessage Map containing converted message.
	 * @param lTapiNotification The notification object, to which the data should be added.
	 * Needs to be implemented for object specific changes. If any of the method of 
	 * the parent class does not do, what is required. Also, likely the most of the changes
	 * can be implemented through additional fields for modified attributes in the respective MIB files. 
	 * @return
	 */
	protected List<TapiCommonNameAndValue> getNameAndValue(HashMap aInMessage, TapiNotificationNotificationcontextEventNotification lTapiNotification) {
		// The default passes an empty attribute list, so createNameAndValueList loops zero times
		// and returns null. Subclasses override this to name the attributes they want.
		List<String> lAttrList = new ArrayList<String>();
		return createNameAndValueList(lAttrList, aInMessage, lTapiNotification);
	}

	/**
	 * Maps the message "type" to a TAPI notification type. NOTIF_CREATE gives object creation,
	 * NOTIF_DELETE gives object deletion, and anything else, including null, gives attribute value
	 * change. isDuplicateMessage relies on these three being the only possible results.
	 */
	private TapiNotificationType getNotificationType(HashMap aInMessage) {
		TapiNotificationType lNotificationType = null;
		
		String lType = (String) aInMessage.get("type");
		if(CometUtil.NOTIF_CREATE.equals(lType))
			lNotificationType = TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION;
		else if(CometUtil.NOTIF_DELETE.equals(lType))
			lNotificationType = TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION;
		else							// Default also to attribute change
			lNotificationType = TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE;
		
		return lNotificationType;
	}
	
	/**
	 * @param aInMessage Map containing converted message.
	 * @return List of name and value containing information about the target object.
	 */
	protected List<TapiCommonNameAndValue> createTargetObjectName(HashMap aInMessage) {
		// Returns a one-entry list named "targetObjectName" that holds the trail label or GUI
		// label from getTargetName, or null when neither has text.
		String lTargetName = getTargetName(aInMessage);		
		logger.debug("Derived target name:{}", lTargetName);
		if (StringUtils.hasText(lTargetName)) {
			List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<TapiCommonNameAndValue>();
			TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
			lTargetNameList.add(lTargetNameAndValue);
			lTargetNameAndValue.setValueName("targetObjectName");
			lTargetNameAndValue.setValue(lTargetName);
			return lTargetNameList;
		} else {
			return null;
		}
	}
	
	/**
	 * Method sets the Target object's name.
	 * 
	 * @param aInNotification Target object's notification.
	 * @param aInElementType Element Type.
	 * @return Prepared list of target object's name.
	 */
	protected List<TapiCommonNameAndValue> createTargetObjectName(TapiNotificationNotificationcontextEventNotification aInNotification, 
			ElementTypeEnum aInElementType, String targetObjectValue) {
		
		// The value name depends on the element type: NEPNODE gives NODE_NAME,
		// CONNECTIVITY_SERVICE gives SERVICE_NAME, MCLINK gives LINK_NAME, MCCONNECTION gives
		// CONNECTION_NAME and CONNECTION_END_POINT gives CEP_NAME. Any other type gives its enum
		// name plus "_NAME", so LINK gives LINK_NAME. A blank value gives null instead of a list.
		if (StringUtils.hasText(targetObjectValue)) {
			List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<TapiCommonNameAndValue>();
			TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
			lTargetNameList.add(lTargetNameAndValue);
			
			if(ElementTypeEnum.NEPNODE.equals(aInElementType)) {
				lTargetNameAndValue.setValueName(ElementTypeEnum.NODE.name() + "_NAME");
			} else if(ElementTypeEnum.CONNECTIVITY_SERVICE.equals(aInElementType)) {
				lTargetNameAndValue.setValueName("SERVICE_NAME");
			} else if(ElementTypeEnum.MCLINK.equals(aInElementType)) {
				lTargetNameAndValue.setValueName(ElementTypeEnum.LINK.name() + "_NAME");
			} else if(ElementTypeEnum.MCCONNECTION.equals(aInElementType)) {
				lTargetNameAndValue.setValueName(ElementTypeEnum.CONNECTION.name() + "_NAME");
			} else if(ElementTypeEnum.CONNECTION_END_POINT.equals(aInElementType)) {
				lTargetNameAndValue.setValueName("CEP_NAME");
			} else {
				lTargetNameAndValue.setValueName(aInElementType.name() + "_NAME");
			}
			
			lTargetNameAndValue.setValue(targetObjectValue);
			return lTargetNameList;
		} else {
			return null;
		}
	}

	/**
	 * @param aInMessage Map containing converted message.
	 * @return ID of the notification being processed.
	 */
	protected String getTargetId(HashMap aInMessage) {
		// Reads "id" from the nested attributes first, then from the top level of the message.
		return getAttrValue("id", aInMessage);
	}
	
	/**
	 * Get's the UUID of TAPI object mapped to OMS FDN.
	 *  @param aInNotification Target object's notification.
	 * @param aInFdn Built FDN of OMS target object.
	 * @param aInElementType Element Type.
	 * @return UUID mapped to FDN.
	 * @throws SQLException Thrown in case of error during database.
	 */
	protected String getTapiNotifTargetObject(TapiNotificationNotificationcontextEventNotification aInNotification, 
			String aInFdn, ElementTypeEnum aInElementType, HashMap cometMsg) throws SQLException {
		// Resolves the UUID for a derived FDN in two steps. An existing mapping is looked up
		// first, except for connectivity-service creation. Then, for creation notifications only,
		// a new mapping record is written when none exists. Returning null makes updateDb drop the
		// notification, which is how a creation for an already mapped link or connection is
		// suppressed.
		String targetId = null;
		// Connectivity-service creation skips this lookup;
		// getTargetObjectIdentifierForConnectivityService handles both the lookup and the insert.
		if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name().equals(aInNotification.getEventNotificationType().name()) && 
				ElementTypeEnum.CONNECTIVITY_SERVICE.equals(aInElementType)) {
			// Connectivity service creation is resolved by getTargetObjectIdentifierForConnectivityService.
			targetId = null;
		} else {
			try {
				targetId = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(aInFdn, aInElementType);

				// Record whether the connectivity service already carries a payload
				if (aInElementType.equals(ElementTypeEnum.CONNECTIVITY_SERVICE) && !cometMsg.containsKey("CS_PAYLOAD_PRESENT")) {
					// Computed at most once per message: the containsKey test above skips this
					// lookup when an earlier step already set the flag. The flag records whether
					// the stored service row has a payload.
					Map<String, String> connServiceData = tapiUuidFdnMapperDaoImpl.getTapiObjectForSpecificField(ElementTypeEnum.CONNECTIVITY_SERVICE, "payload", "uuid", targetId);
					if (connServiceData != null && null != connServiceData.getOrDefault("payload", null)) {
						cometMsg.put("CS_PAYLOAD_PRESENT", true);
					} else {
						cometMsg.put("CS_PAYLOAD_PRESENT", false);
					}
				}
				
			} catch (Exception e) {
				if(dbUpdateLogger.isWarnEnabled()) {
					dbUpdateLogger.warn("SQL Exception while creating FDN-UUID database map for notification uuid ({}), target object name ({}). Error message: {}", 
							new Object[]{aInNotification.getUuid(), aInNotification.getTargetObjectName(), e.getMessage()});
				}
				// Any lookup failure is logged and treated as "no mapping". For a creation
				// notification that leads into the insert path below.
				targetId = null;
			}	
			logger.debug("targetId :{}", targetId);
		}
		try {
			if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name().equals(aInNotification.getEventNotificationType().name())) {
				switch (aInElementType) {
				// Links are inserted only when no mapping exists. An existing mapping means the
				// creation repeats a known link, so null is returned and the event is dropped.
				case LINK:
				case MCLINK:
					if (targetId == null) {
						// Only plain links have their TP ids resolved from port ids here; MC links
						// rely on the TP id attributes already in the message.
						if(aInElementType.equals(ElementTypeEnum.LINK)) {
							populateTpid(cometMsg); //populating tpid based on port ids
						}
						String slotInfo = getAttrValue("SLOTINFO", cometMsg);
						String aportName = getAttrValue("a1PortName", cometMsg);
						String zportName = getAttrValue("z1PortName", cometMsg);
						String layerRate = getAttrValue("LINK_LAYER_RATE", cometMsg);
						boolean isDsrPoolpackLc = false;
						// Marks a DSR pool-pack line-card link. This requires layer rate DSR in
						// any case, all four values present, and either slot info containing "/71"
						// or a port name containing "-71-". For example, layer rate "dsr" with
						// slot info "1/71" qualifies through the slot info even when neither port
						// name has "-71-".
						if(layerRate != null && slotInfo != null && layerRate.equalsIgnoreCase("DSR") && aportName != null && zportName != null) {
							if(slotInfo.contains("/71") || aportName.contains("-71-") || 
									zportName.contains("-71-")) {
								isDsrPoolpackLc = true;
							}
						}
						// The record takes its four end TP ids from the A1TPID, ATPID, Z1TPID and
						// ZTPID attributes, which populateTpid may have just merged into the
						// message.
						TapiLinkUuidFdnMapper linkUuidFdnMapper = new TapiLinkUuidFdnMapper();
						linkUuidFdnMapper.setA1tpid(getAttrValue("A1TPID", cometMsg));
						linkUuidFdnMapper.setAtpid(getAttrValue("ATPID", cometMsg));
						linkUuidFdnMapper.setFdn(aInFdn);
						linkUuidFdnMapper.setIdentifier(getTargetId(cometMsg));
						linkUuidFdnMapper.setInsertedby(getInsertedByNotifEnum());
						linkUuidFdnMapper.setLayerrate(getLayerRate(cometMsg));
						// Each new record gets a fresh random UUID from getUuid. The notification
						// UUID set later is generated separately.
						linkUuidFdnMapper.setUuid(getUuid());
						linkUuidFdnMapper.setZ1tpid(getAttrValue("Z1TPID", cometMsg));
						linkUuidFdnMapper.setZtpid(getAttrValue("ZTPID", cometMsg));
						linkUuidFdnMapper.setUuidIdentifier(getAttrValue("ObjectIdentifier", cometMsg));
						//DSR Pool Pack LC: replace the end tpids with the client LC port tpids
						if(isDsrPoolpackLc) {
							//Get client LC tpid
							Map<String, Object> params = new HashMap<>();
							// For a pool-pack link the end TP ids are replaced by client line-card
							// port TP ids. Rows with endtype "atpid" (any case) replace the A end,
							// and any other endtype replaces the Z end. The new values are also
							// written to the message as newAtpid or newZtpid.
							params.put("atpid", getAttrValue("ATPID", cometMsg));
							params.put("ztpid", getAttrValue("ZTPID", cometMsg));
							// The row mapper is used only for its side effects and returns null
							// for each row. Rows without text in endtype or clientportptpid are
							// ignored.
							namedParameterJdbcTemplate.query(TapiCommonRetrievalQueries.getDsrClientLcQuery(), params, new RowMapper<Object>() {
								@Override
								public Object mapRow(ResultSet resultSet, int i) throws SQLException {
									String endtype = resultSet.getString("endtype");
									String clientPortPtpid = resultSet.getString("clientportptpid");
									if(StringUtils.hasText(endtype) && StringUtils.hasText(clientPortPtpid)) {
											if(endtype.equalsIgnoreCase("atpid")) {
												linkUuidFdnMapper.setAtpid(clientPortPtpid);
												cometMsg.put("newAtpid", clientPortPtpid);
											} else {
												linkUuidFdnMapper.setZtpid(clientPortPtpid);
												cometMsg.put("newZtpid", clientPortPtpid);
											}
									}
									return null;
								}
							});
						}
						
						// For PSD card modes, the link is stored only when its ODU layer rate matches the mode's mapped rates.
						List<HashMap<String, String>> lListMcConnMode = dbTaskManager.getClientLinkForConnections(aInNotification.getTargetObjectIdentifier());
						String psdMode = "";
						String psdCepLayerRate = "";
						// The card mode comes from the first row of the client links found for the
						// notification's target identifier. With no rows, psdMode stays empty and
						// the plain insert path below is used.
						if(lListMcConnMode.size() > 0) {
							psdMode = lListMcConnMode.get(0).get("CARDMODE");
							if(StringUtils.hasText(psdMode))
								psdCepLayerRate = psdModeBasedODUMapping.get(psdMode);
						}
						boolean updatedLinkRecord = false;
						if (logger.isInfoEnabled()) {
							logger.info("Mode: {}, layerrate: {},  psdCepLayerRate: {}", psdMode, layerRate, psdCepLayerRate );
						}
						// With a PSD mode, an ODU rate and a mapping, the link is stored only if
						// its lower-case rate contains one of the mapped rates lower-cased.
						// Example: with mapping "ODU4,ODU2" and rate "odu2e", "odu4" does not
						// match but "odu2" does, so the record is written. Rate "odu0" matches
						// neither, and null is returned.
						if (StringUtils.hasText(psdMode) && StringUtils.hasText(layerRate) && layerRate.contains("odu") && StringUtils.hasText(psdCepLayerRate)) {
							String[] psdLayerRates = psdCepLayerRate.split(",");
							for (String eachLayerRate: psdLayerRates) {
								if (layerRate.contains(eachLayerRate.toLowerCase())) {
									updatedLinkRecord = tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(linkUuidFdnMapper);
									break;
								}
							}
						} else {
							// Without a PSD restriction the record is always written or updated.
							updatedLinkRecord = tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(linkUuidFdnMapper);
						}
						// Node-edge-point references are added only for plain links and only after
						// the record is stored. A failure there is logged inside
						// populateNEPForLink and does not undo the insert.
						if (updatedLinkRecord) {
							if(ElementTypeEnum.LINK.equals(aInElementType)) {
								populateNEPForLink(linkUuidFdnMapper, aInNotification, cometMsg);
							}
							return linkUuidFdnMapper.getUuid();
						} else {
							return null;
						}
					} else {
						return null; //this is existing record, so AVC
					}
				// Connections follow the same rule as links: insert only when unmapped, otherwise
				// return null for an existing record.
				case CONNECTION:
					if (targetId == null) {
						logger.debug("new connection Is inserted for message : {}", cometMsg);
						String aEneTpid = getAttrValue("AENETPID", cometMsg);
						String zEneTpid = getAttrValue("ZENETPID", cometMsg);
						String a2EneTpid = getAttrValue("A2ENETPID", cometMsg);
						String z2EneTpid = getAttrValue("Z2ENETPID", cometMsg);
	
						TapiConnectionUuidFdnMapper tapiConnectionUuidFdnMapper = new TapiConnectionUuidFdnMapper();
	
						// Each end uses its ENE TP id only when the matching flag attribute is
						// exactly "TRUE". Otherwise A1 and Z1 fall back to the raw port ids, while
						// A2 and Z2 go through populateTPIDForConnection, so a blank or "0" port
						// id is stored as null.
						if (StringUtils.hasText(aEneTpid) && "TRUE".equals(aEneTpid))
							tapiConnectionUuidFdnMapper.setA1Tpid(getAttrValue("a1EneTpid", cometMsg));
						else
							tapiConnectionUuidFdnMapper.setA1Tpid(getAttrValue("aPortId", cometMsg));
	
						if (StringUtils.hasText(a2EneTpid) && "TRUE".equals(a2EneTpid))
							tapiConnectionUuidFdnMapper.setA2Tpid(getAttrValue("a2EneTpid", cometMsg));
						else
							tapiConnectionUuidFdnMapper.setA2Tpid(populateTPIDForConnection(getAttrValue("a2PortId", cometMsg)));

						tapiConnectionUuidFdnMapper.setFdn(aInFdn);
						tapiConnectionUuidFdnMapper.setIdentifier(getTargetId(cometMsg));
						tapiConnectionUuidFdnMapper.setInsertedby(getInsertedByNotifEnum());
						tapiConnectionUuidFdnMapper.setLayerRate(getLayerRateForConnection(cometMsg));
						tapiConnectionUuidFdnMapper.setUuid(getUuid());
						// The TAPI reference embeds the new UUID, so it has to be built after
						// setUuid.
						tapiConnectionUuidFdnMapper.setTapiRef("tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=" + tapiConnectionUuidFdnMapper.getUuid());
						
						if (StringUtils.hasText(zEneTpid) && "TRUE".equals(zEneTpid))
							tapiConnectionUuidFdnMapper.setZ1Tpid(getAttrValue("z1EneTpid", cometMsg));
						else
							tapiConnectionUuidFdnMapper.setZ1Tpid(getAttrValue("zPortId", cometMsg));
							
						if (StringUtils.hasText(z2EneTpid) && "TRUE".equals(z2EneTpid))
							tapiConnectionUuidFdnMapper.setZ2Tpid(getAttrValue("z2EneTpid", cometMsg));
						else
							tapiConnectionUuidFdnMapper.setZ2Tpid(populateTPIDForConnection(getAttrValue("z2PortId", cometMsg)));
							
						tapiConnectionUuidFdnMapper.setUuidIdentifier(getAttrValue("ObjectIdentifier", cometMsg));
	
						if (tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiConnectionUuidFdnMapper)) {
							return tapiConnectionUuidFdnMapper.getUuid();
						} else {
							return null;
						}
					} else {
						return null; //this is existing record, so AVC
					}
				// MC connections take their four TP ids directly from the MC port attributes and
				// always use layer rate "MC". If the insert fails, control leaves the switch
				// through the break below and the method returns the still-null targetId.
				case MCCONNECTION:
					if (targetId == null) {
						TapiConnectionUuidFdnMapper tapiConnectionUuidFdnMapper = new TapiConnectionUuidFdnMapper();
	
						tapiConnectionUuidFdnMapper.setA1Tpid(getAttrValue("A_MC_PORTID", cometMsg));
						tapiConnectionUuidFdnMapper.setA2Tpid(getAttrValue("A1_MC_PORTID", cometMsg));
						tapiConnectionUuidFdnMapper.setFdn(aInFdn);
						tapiConnectionUuidFdnMapper.setIdentifier(getTargetId(cometMsg));
						tapiConnectionUuidFdnMapper.setInsertedby(getInsertedByNotifEnum());
						tapiConnectionUuidFdnMapper.setLayerRate("MC"); //FOR MC layerrate is always mc
						tapiConnectionUuidFdnMapper.setUuid(getUuid());
						tapiConnectionUuidFdnMapper.setTapiRef("tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=" + tapiConnectionUuidFdnMapper.getUuid());
						tapiConnectionUuidFdnMapper.setZ1Tpid(getAttrValue("Z_MC_PORTID", cometMsg));
						tapiConnectionUuidFdnMapper.setZ2Tpid(getAttrValue("Z1_MC_PORTID", cometMsg));
						tapiConnectionUuidFdnMapper.setUuidIdentifier(getAttrValue("ObjectIdentifier", cometMsg));
	
						if (tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiConnectionUuidFdnMapper)) {
							return tapiConnectionUuidFdnMapper.getUuid();
						}
					} else {
						return null; //this is existing record, so AVC
					}
					break;
				case CONNECTIVITY_SERVICE:
					// Connectivity services resolve the lookup and the insert together, including
					// re-keying a record stored under the service name.
					return getTargetObjectIdentifierForConnectivityService(aInNotification, aInFdn, aInElementType, cometMsg);
				// Other element types never insert a mapping on creation, so their creation
				// notifications end with null.
				default:
					return null;
				}
			} else {
				// Non-creation notifications return the looked-up UUID as it is, which may be
				// null.
				if (!StringUtils.hasText(targetId)) {
					return targetId;
				} else {
					return targetId;
				}
			}
		} catch (Exception e) {
			logger.warn("Exception occurred:{}", e);
			// An exception during the insert returns whatever targetId the lookup left, usually
			// null for a creation.
			return targetId;
		}
		return targetId;
	}

	
	/**
	 * Treats a blank port id or "0" as no TP and returns null; any other value passes through
	 * unchanged.
	 */
	private String populateTPIDForConnection(String tpId) {
		
		if(!StringUtils.hasText(tpId) || "0".equals(tpId))
			return null;
		return tpId;
	}

	/**
	 * Attaches node-edge-point references to the notification's link. The link layer rate is
	 * translated to the NEP layer rate, the distinct non-blank TP ids of the four ends are
	 * collected, and populateNodeEdgePointRefForLink must find one NEP per TP id. The root
	 * topology UUID is also stored in the message as "topology-uuid", which populateTopologyInfo
	 * then reuses instead of fetching again.
	 */
	private void populateNEPForLink(TapiLinkUuidFdnMapper linkUuidFdnMapper,
			TapiNotificationNotificationcontextEventNotification aInNotification, HashMap cometMsg) {
		
		try {
			String layerrate = populateAssociatedNEPLayerRateForLink(linkUuidFdnMapper.getLayerrate());
			if(StringUtils.hasText(layerrate)) {
				// A set is used, so equal ends count once. For example, ends 5, 5, 9 and 9 give
				// two TP ids, and two NEPs are then needed.
				Set<String> lTpidSet = new HashSet<String>();
				if(StringUtils.hasText(linkUuidFdnMapper.getA1tpid()))
					lTpidSet.add(linkUuidFdnMapper.getA1tpid());
				if(StringUtils.hasText(linkUuidFdnMapper.getAtpid()))
					lTpidSet.add(linkUuidFdnMapper.getAtpid());
				if(StringUtils.hasText(linkUuidFdnMapper.getZ1tpid()))
					lTpidSet.add(linkUuidFdnMapper.getZ1tpid());
				if(StringUtils.hasText(linkUuidFdnMapper.getZtpid()))
					lTpidSet.add(linkUuidFdnMapper.getZtpid());
				if(lTpidSet != null && !lTpidSet.isEmpty()) {
					List<TapiNodeEdgePointUuidFdnMapper> lNepList = populateNodeEdgePointRefForLink(layerrate, lTpidSet,
							ElementTypeEnum.NODE_EDGE_POINT);
					if (lNepList != null && !lNepList.isEmpty()) {
						String topologyUuid = dbTaskManager.fetchRootTopologyUUID();
						cometMsg.put("topology-uuid", topologyUuid);
						List<TapiTopologyNodeEdgePointRef> tapiTopologyNodeEdgePointRefs = new ArrayList<TapiTopologyNodeEdgePointRef>();
						for (TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointUuidFdnMapper :lNepList) {
							TapiTopologyNodeEdgePointRef nodeEdgePointRef = new TapiTopologyNodeEdgePointRef();
							tapiTopologyNodeEdgePointRefs.add(nodeEdgePointRef);
							nodeEdgePointRef.setNodeEdgePointUuid(tapiNodeEdgePointUuidFdnMapper.getUuid());
							nodeEdgePointRef.setNodeUuid(tapiNodeEdgePointUuidFdnMapper.getParentuuid());
							nodeEdgePointRef.setTopologyUuid(topologyUuid);
						}
						// References are placed only when the notification already has a link
						// object; otherwise they are built and discarded.
						if (tapiTopologyNodeEdgePointRefs != null && !tapiTopologyNodeEdgePointRefs.isEmpty() && aInNotification.getLink() != null) {
							TapiTopologyLink link = aInNotification.getLink();
							link.setNodeEdgePoint(tapiTopologyNodeEdgePointRefs);
						}
					}
				}
			}
		} catch(Exception ex) {
			// Failures are only logged; the link mapping stays stored.
			logger.warn("Exception while parsing Node edge point Ref : {}", ex.getMessage());
		}
		
	}

	/**
	 * All-or-nothing match: a result is returned only when it holds exactly one NEP per TP id.
	 * When the DAO returns a different count, NEPs whose layer rate differs (ignoring case) are
	 * filtered out and the count is checked again. Example: 2 TP ids and 3 NEPs, one at another
	 * rate, filter down to 2 and are returned; filtering down to 1 gives null.
	 */
	protected List<TapiNodeEdgePointUuidFdnMapper> populateNodeEdgePointRefForLink(String layerrate, Set<String> lTpidSet,
			ElementTypeEnum nodeEdgePoint) {
		List<TapiNodeEdgePointUuidFdnMapper> lNepList = tapiUuidFdnMapperDaoImpl.fetchNepRecordForLink(layerrate, lTpidSet,
				ElementTypeEnum.NODE_EDGE_POINT);
		if (lNepList != null && !lNepList.isEmpty()) {
			if (lNepList.size() != lTpidSet.size()) {
				lNepList = lNepList.stream().filter(nep -> (layerrate.equalsIgnoreCase(nep.getLayerrate()))).collect(Collectors.toList());
				if (lNepList.size() == lTpidSet.size()) {
					return lNepList;
				} else {
					return null;
				}
			} else {
				return lNepList;
			}
		} else if(StringUtils.hasText(layerrate) && layerrate.contains(",")) {
			// Reached only when the whole-rate fetch returned nothing. A comma-separated rate is
			// then tried by its first part and, if that finds nothing, by its second part, with
			// the same count check each time.
			String[] lLayerRateList = layerrate.split(",");
			if(lLayerRateList != null && lLayerRateList.length > 0) {
				lNepList = tapiUuidFdnMapperDaoImpl.fetchNepRecordForLink(lLayerRateList[0], lTpidSet, ElementTypeEnum.NODE_EDGE_POINT);
				if (lNepList != null && !lNepList.isEmpty()) {
					if (lNepList.size() != lTpidSet.size()) {
						lNepList = lNepList.stream().filter(nep -> (lLayerRateList[0].equalsIgnoreCase(nep.getLayerrate()))).collect(Collectors.toList());
						if (lNepList.size() == lTpidSet.size()) {
							return lNepList;
						} else {
							return null;
						}
					} else {
						return lNepList;
					}
				}
				lNepList = tapiUuidFdnMapperDaoImpl.fetchNepRecordForLink(lLayerRateList[1], lTpidSet, ElementTypeEnum.NODE_EDGE_POINT);
				if (lNepList != null && !lNepList.isEmpty()) {
					if (lNepList.size() != lTpidSet.size()) {
						lNepList = lNepList.stream().filter(nep -> (lLayerRateList[1].equalsIgnoreCase(nep.getLayerrate()))).collect(Collectors.toList());
						if (lNepList.size() == lTpidSet.size()) {
							return lNepList;
						} else {
							return null;
						}
					} else {
						return lNepList;
					}
				}
			}
		} 
		return null;
		
	}

	/**
	 * Translates a link layer rate to the layer rate of its node-edge points, upper-casing it
	 * first. "ocht" gives "OCH"; "otsigtunnel" or "otsimca" give "OTSiMCA"; any rate containing
	 * "OTU", or equal to "OTSIG", gives "OTSiMC"; any other rate comes back upper-cased, so "odu4"
	 * gives "ODU4". Blank input gives null, which makes populateNEPForLink skip the NEP lookup.
	 */
	protected String populateAssociatedNEPLayerRateForLink(String layerrate) {
		if(StringUtils.hasText(layerrate)) {
			String layerRate = layerrate.toUpperCase(Locale.ENGLISH); 
			if("OCHT".equals(layerRate)) {
				return "OCH";
			} else if("OTSIGTUNNEL".equals(layerRate) || "OTSIMCA".equals(layerRate)) {
				return "OTSiMCA";
			} else if(layerRate.contains("OTU") || "OTSIG".equals(layerRate)) {
				return "OTSiMC";
			} else {
				return layerRate;
			}
		}
		return null;
	}

	/**
	 * LINK_LAYER_RATE takes priority over layerRate. The chosen value is lower-cased, so "OTS"
	 * gives "ots", and null comes back when neither has text.
	 */
	protected String getLayerRate(HashMap cometMsg) {
		String layerRate = getAttrValue("LINK_LAYER_RATE", cometMsg);
		if (StringUtils.hasText(layerRate)) {
			return layerRate.toLowerCase();
		} else {
			String lRate = getAttrValue("layerRate", cometMsg);
			if (StringUtils.hasText(lRate))
				return lRate.toLowerCase();
			else
				return null;
		}
		
	}

	/**
	 * Same rule as getLayerRate, with CONNECTION_LAYER_RATE taking priority.
	 */
	private String getLayerRateForConnection(HashMap cometMsg) {
		String layerRate = getAttrValue("CONNECTION_LAYER_RATE", cometMsg);
		if (StringUtils.hasText(layerRate)) {
			return layerRate.toLowerCase();
		} else {
			String lRate = getAttrValue("layerRate", cometMsg);
			if (StringUtils.hasText(lRate))
				return lRate.toLowerCase();
			else
				return null;
		}
	}


	/**
	 * @param aInOutNotification Target object's notification, to which the data can be added.
	 * @param aInMessage Map containing converted message.
	 */
	protected void populateAdditionalInfo(TapiNotificationNotificationcontextEventNotification aInOutNotification,
			HashMap aInMessage) {
		// Builds pairs for the configured additional-info attributes and appends them to any
		// existing additional info rather than replacing it. When no attribute yields a pair, the
		// builder returns null and the notification is left as it was.
		Set<String> lAttributeList = TapiMsgNotifFilterTypes.includeAdditionalInfoList;
		List<TapiCommonNameAndValue> lAdditionalInfo = createNameAndValueList(lAttributeList, aInMessage, aInOutNotification);
		if (testingFlag) {
			if (lAdditionalInfo == null) {
				lAdditionalInfo = new ArrayList<TapiCommonNameAndValue>();
			}
			lAdditionalInfo.add(getCometChannelNameAndValue());
		}
		if (lAdditionalInfo != null) {
			if (aInOutNotification.getAdditionalInfo() != null) {
				aInOutNotification.getAdditionalInfo().addAll(lAdditionalInfo);
			} else {
				aInOutNotification.setAdditionalInfo(lAdditionalInfo);
			}
		}
	}
	

	/**
	 * Duplicate message check may be dependent on the type of the message. In case such customization is required.
	 * Define and populate the map of duplicate check criteria (key, value pair) for different message type.
	 * @param aInMessage
	 * @return
	 */
	protected String getCacheKeyForMessage(HashMap aInMessage) {
		// The default key is the target name. A null key makes isDuplicateMessage treat the
		// message as a duplicate, so, apart from attribute-value changes carrying TPconstraint
		// text, messages without a trail or GUI label do not pass conversion unless a subclass
		// overrides this.
		return getTargetName(aInMessage);
	}

	/**
	 * @param aInMessage Map containing converted message.
	 * @return Target's name.
	 */
	protected String getTargetName(HashMap aInMessage) {
		// The end-to-end OTN trail label takes priority over the GUI label whenever the attribute
		// is present, even when its value is empty.
		if(getAttrValue("endToEndOtnTrailLabel", aInMessage) != null)
			return getAttrValue("endToEndOtnTrailLabel", aInMessage);
		else
		return getAttrValue("guiLabel", aInMessage);
	}
	
	/**
	 * If target object type is null in the converted message, get the target
	 * object class name.
	 * 
	 * @param aInMessage Message data card attributes 
	 * @return TAPI Target object type.
	 */
	protected String getTargetObjectClassName(HashMap aInMessage) {
		return getAttrValue("className", aInMessage);
	}
	
	/**
	 * @param aInNotification Notification object containing the event notificaiton information.
	 * @param aInElementType Element Type.
	 * 
	 * @return TAPI event notification ready for consumer's consumption. 
	 */
	protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessage(NotificationMessage
			aInNotification, ElementTypeEnum aInElementType) {
		// Builds the outgoing notification from a converted message, in an order that matters. The
		// copy gets an empty node first, so node-level states mapped later can land on it.
		// updateDb then derives the FDN, resolves the UUID and drops the event when either fails.
		// Only after that are a fresh notification UUID, timestamp, object type and additional
		// info added, capacity-only changes dropped, and the node UUID set.
		if(logger.isTraceEnabled()) {
			logger.trace("Inside generateTapiConformanceMessage. Processing message for event :{}. Element:{}",
					aInNotification.getCometMsg(), aInElementType);
		}
		
		// Shallow copy is good enough as direct manipulation of the collection.
		TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification.getNotification());
		
		// Empty node object, its UUID is set from the target object identifier below.
		TapiTopologyNode node = new TapiTopologyNode();
		lNotification.setNode(node);
		
		// Replaces the copied target name with an entry named after the element type, such as
		// LINK_NAME; the result is null when the message has no trail or GUI label.
		lNotification.setTargetObjectName(createTargetObjectName(aInNotification.getNotification(), aInElementType, getTargetName(aInNotification.getCometMsg())));
		
		
		// Null here means the FDN could not be derived, no UUID could be resolved or stored, or a
		// database error occurred.
		lNotification = updateDb(lNotification, aInElementType, aInNotification.getCometMsg());
		
		if(lNotification == null) {
			return null;
		}
		
		// Each emitted notification gets a new UUID, even when several come from the same cached
		// message.
		lNotification.setUuid(Uuid.generateUuid());
		lNotification.setEventTimeStamp(generateEventTimeStamp());
		// The object type comes from the string form of the element type, passed through
		// TapiObjectType.fromValue.
		lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
		
		populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
		
		// Applies only to attribute-value changes whose message carries availableCapacity.
		// isOnlyCapacityEvent strips the capacity entries from the copy, and the event is dropped
		// when nothing else changed. For example, changes [available-capacity,
		// total-potential-capacity] leave an empty list, and null is returned.
		if (!StringUtils.isEmpty(getAttrValue("availableCapacity", aInNotification.getCometMsg())) && aInNotification.getNotification().getEventNotificationType() ==  TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) {
			if (isOnlyCapacityEvent(lNotification))
				return null;
		}

		// Set last, after updateDb has written the resolved UUID into the target identifier.
		node.setUuid(lNotification.getTargetObjectIdentifier());
		tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.NODE);
		return lNotification;
	}
	
	/**
	 * Rewrites the changed-attribute list without the available-capacity and
	 * total-potential-capacity paths and reports whether the list ended up empty. The filtered
	 * list stays on the notification in both outcomes. A parse error is logged and leaves the list
	 * as it was.
	 */
	protected boolean isOnlyCapacityEvent(TapiNotificationNotificationcontextEventNotification lNotification){
		try {
			if (logger.isTraceEnabled()) {
				logger.trace("Inside checkAvailableCapacity for object:{}", lNotification.getTargetObjectType());
			}
			
			TapiNotificationAttributeValueChange attrValueChange = lNotification.getAttributeValueChange();			
			List<String> newChangedAttrList = new ArrayList<String>();
			
			if (attrValueChange != null) {
				List<String> changedAttrList = attrValueChange.getChangedAttributes();
				for (String attr : changedAttrList) {
					TapiNotificationChangedAttributesModel changedAttr = objectMapper.readValue(attr, TapiNotificationChangedAttributesModel.class);
					if ("available-capacity".equals(changedAttr.getPath()) || "total-potential-capacity".equals(changedAttr.getPath())) {
						logger.debug("capacity attribute exists in changed-attribute list. Removing it.");
					} else {
						newChangedAttrList.add(attr);
					}
				}
				lNotification.getAttributeValueChange().getChangedAttributes().clear();
				lNotification.getAttributeValueChange().setChangedAttributes(newChangedAttrList);
			}	
		} catch (Exception e) {
			logger.warn("Exception occurred while removing available-capacity from additionalInfo:{}", e);
		}
		return (lNotification.getAttributeValueChange().getChangedAttributes().size() == 0);
	}
	
	
	/**
	 * Completes a pending CLOG request for the action and connection. The key is the action
	 * followed directly by the name, so "delete" and "svc1" give "deletesvc1". When the key is
	 * cached, an intermediate "Request processing completed" message and then a stop message with
	 * status Success are posted, and the entry is removed, so a repeat event for the same key
	 * posts nothing.
	 */
	protected void invokeClogService(String action, String connectionName) {
		logger.info("Inside invokeClogService. Action : {}, Connection Name :{}", action, connectionName);

		if (StringUtils.hasText(connectionName) && StringUtils.hasText(action)) {
			String key = action.concat(connectionName);
			NbiClogMessageWrapper msgWrapper = (NbiClogMessageWrapper) connCacheService.getIfPresent(key);
			if (msgWrapper != null) {
				NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
						msgWrapper.getSessionId(), msgWrapper.getRequestId(), "Request processing completed");
				clogRestService.postIntermediateOpMessage(clogIntMsg);
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(msgWrapper.getSessionId(),
						msgWrapper.getRequestId(), RequestStatus.Success);
				clogRestService.postStopOpMessage(clogMsg);
				connCacheService.remove(key);
			} else {
				logger.debug("Object unavailable in cache. Hence skipping CLOG invocation");
			}
		} else {
			logger.debug("Connection name is not available for action {} Hence skipping CLOG invocation", action);
		}	
	}

	/**
	 * Uses the same key rule as invokeClogService, without posting or removing anything.
	 */
	public boolean isKeyPresentInClogCache(String action, String connectionName) {
		if (StringUtils.hasText(connectionName) && StringUtils.hasText(action)) {
			String key = action.concat(connectionName);
			NbiClogMessageWrapper msgWrapper = (NbiClogMessageWrapper) connCacheService.getIfPresent(key);
			return (msgWrapper != null);
		} 
		return false;
	}

	/**
	 * @param aInOutNotification Clone for notification message. which should be processed..
	 * @param aInElementType
	 * @return notification object which can be used downward without any change.  NULL represents error. 
	 */
	protected TapiNotificationNotificationcontextEventNotification updateDb(
			TapiNotificationNotificationcontextEventNotification aInOutNotification, ElementTypeEnum aInElementType, HashMap aInMessage) {
		
		// Takes one of two paths. For every element type except ACTIVE_CONDITION it derives the
		// FDN, resolves or creates the UUID, and sets the target identifier, topology and layer
		// protocol. Otherwise, for alarm and threshold-crossing notifications with an eventId, it
		// writes an active-condition record. Any failure returns null, which tells the caller to
		// drop the notification.
		TapiNotificationNotificationcontextEventNotification lNotification = aInOutNotification;
		logger.info("Updating DB for element:{}, using message:{}", aInElementType.name(), aInMessage); 
		try {
			if (aInElementType != null && !ElementTypeEnum.ACTIVE_CONDITION.equals(aInElementType)) {
				// FDN derivation can also write keys into the message, such as CONNECTION_FDN,
				// invariantConnId and TPSLOTINFO, and can adjust the notification's layer data. It
				// must therefore run before the UUID resolution, which reads invariantConnId when
				// it creates connectivity-service records.
				String lFdn = getTapiInternalDbFormatFdnAndLayerRate(lNotification, aInElementType, aInMessage);
				logger.debug("fdn {}", lFdn);
				if (lFdn != null) {
					String lTargetObject = getTapiNotifTargetObject(lNotification, lFdn, aInElementType, aInMessage);
					logger.debug("link uuid : {}", lTargetObject);
					// The string "null" counts as no UUID, just as a real null does.
					if (lTargetObject == null || lTargetObject.equals("null")) {
						if (logger.isInfoEnabled()) {
						logger.info("Received comet message is not supported for T-API notification. Drop it.({})", aInMessage.toString());
						}
						return null;
					} else {

						// A newly created connection or MC connection also updates
						// lower-connection data through the task manager, keyed by the new UUID.
						if(aInOutNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)
								&& (ElementTypeEnum.CONNECTION.equals(aInElementType) || ElementTypeEnum.MCCONNECTION.equals(aInElementType))) {
							updateSncConnectionParent(lTargetObject);
						}
						
						lNotification.setTargetObjectIdentifier(lTargetObject);
						
					}
					// Makes sure the root topology UUID is in the message and, for nodes, adds DRI
					// information.
					populateTopologyInfo(lNotification, aInElementType, aInMessage);

					// Node notifications keep the layer protocol chosen during FDN derivation.
					// Every other type takes it from the layerRate attribute or, when that is
					// blank, from the FDN text.
					if(!(ElementTypeEnum.NODE.toString().equals(aInElementType.toString()))){
						populateLayerProtocolName(lFdn, lNotification, getAttrValue("layerRate", aInMessage));					
					}

				} else {
					if(dbUpdateLogger.isDebugEnabled()) {
						dbUpdateLogger.debug("Unable to update DB as FDN is empty for target-object : ({}) and target-object-type : ({}).", (lNotification.getTargetObjectName().get(0).getValue()), lNotification.getTargetObjectType());
					}
					lNotification = null;	// UUID mandatory, if FDN generation is failed.
				}
			} else if((TapiNotificationType.NOTIFICATION_TYPE_FM_ALARM_EVENT.equals(lNotification.getEventNotificationType())
					|| TapiNotificationType.NOTIFICATION_TYPE_FM_THRESHOLD_CROSSING_ALERT.equals(lNotification.getEventNotificationType()))
					&& aInMessage.get("eventId") != null) {
				// Only alarm and threshold-crossing notifications with an eventId get an
				// active-condition record. eventId must parse as a long and the detected condition
				// must be present; otherwise the generic handler below drops the notification.
				// Other notifications on this path pass through unchanged.
				TapiActiveConditionMapper activeCondition = new TapiActiveConditionMapper();
				// Each active condition gets a fresh UUID.
				activeCondition.setUuid(String.valueOf(Uuid.generateUuid()));
				activeCondition.setIdentifier(Long.valueOf(aInMessage.get("eventId").toString()));
				activeCondition.setTargetObjectType(aInMessage.get("targetobjecttype").toString());
				activeCondition.setAlrIdentity(lNotification.getDetectedCondition().getDetectedConditionName().getName());// Setting TapiAlarmIdentity 
				activeCondition.setInsertedBy(InsertedByEnum.NOTIFICATION.name());
				
				tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(activeCondition);

			}
		} catch (SQLException e){
			// A database error drops the notification, and the warning goes to the separate
			// dbUpdate logger.
			if(dbUpdateLogger.isWarnEnabled()) {
				dbUpdateLogger.warn("SQL Exception while creating FDN-UUID database map for notification uuid ({}), target object name ({}). Error message: {}", 
						new Object[]{lNotification.getTargetObjectIdentifier(), lNotification.getTargetObjectName(), e.getMessage()});
			}
			lNotification = null;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Exception while creating FDN-UUID database map for notification uuid ({}), target object name ({}). Error message: {}", 
					new Object[]{lNotification.getUuid(), lNotification.getTargetObjectName(), e.getMessage()});
			}
			lNotification = null;
		}
		
		return lNotification;
	}

	/**
	 * Delegates to the task manager, passing the connection UUID.
	 */
	private void updateSncConnectionParent(String lTargetObject) {
		if(logger.isTraceEnabled()) {
			logger.trace("Inside updateSncConnectionParent. Connection UUID:{}:", lTargetObject);
		}		
		dbTaskManager.updateLowerConnection(lTargetObject);
		
	}

	/**
	 * @param fdn Fully Derived Name of the element.
	 * @param lNotif Notification structure.
	 * @param layerRate layer rate as received from OMS.
	 */
	protected void populateLayerProtocolName(String fdn, TapiNotificationNotificationcontextEventNotification lNotif, String layerRate) {
		// Chooses the layer protocol from the layer rate, or from the FDN when the rate is blank.
		// Checks run in this order: any "odu" gives DIGITAL_OTN, any "dsr" gives DSR, exactly
		// "otsigtunnel" gives DIGITAL_OTN, and everything else gives PHOTONIC_MEDIA. A blank rate
		// with an FDN ending "-odu" gives DIGITAL_OTN, and rate "och" gives PHOTONIC_MEDIA.
		// Because the ODU test comes first, a value containing both "odu" and "dsr" gives
		// DIGITAL_OTN.
		String layerRateName = null;
		if(StringUtils.hasText(layerRate))
			layerRateName = layerRate;
		else
			layerRateName = fdn;
			
		if(layerRateName.toLowerCase().contains("ODU".toLowerCase())) {
				lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
		} else if(layerRateName.toLowerCase().contains("dsr")) {
			lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
		}
		else if("OTSIGTUNNEL".equals(layerRateName.toUpperCase(Locale.ENGLISH))) {
			lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
		} else {
			lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
		}
	}
	
	/**
	 * Set Name for Target Object's (Service Interface Point) value.
	 * 
	 * @param aInNotification Notification Message.
	 * @param aInElementType Element Type.
	 * @param aInEqName Target object's value.
	 * @return Prepared Target Object's name and value.
	 */
	protected List<TapiCommonNameAndValue> setTargetObjName(NotificationMessage
			aInNotification, ElementTypeEnum aInElementType, String aInEqName) {
		// Only service interface points get a name. The entry is SIP_NAME holding "neName:eqName"
		// when the tpName map gives the NE name, or the equipment name alone otherwise, plus
		// INVENTORY_ID when one can be built. For other element types the single entry is left
		// with neither name nor value. A blank equipment name gives null.
		if (StringUtils.hasText(aInEqName)) {
			List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<TapiCommonNameAndValue>();
			TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
			lTargetNameList.add(lTargetNameAndValue);

			if(aInElementType.equals(ElementTypeEnum.SERVICE_INTERFACE_POINT)){
				lTargetNameAndValue.setValueName("SIP_NAME");
				String lTargetName = getTpNameValue("neName", aInNotification.getCometMsg());
				if (StringUtils.hasText(lTargetName)) {
					lTargetNameAndValue.setValue(lTargetName + ":" + aInEqName);
					populateInventoryId(lTargetName, aInEqName, lTargetNameList);
				} else {
					lTargetNameAndValue.setValue(aInEqName);
				}
			}
			return lTargetNameList;
		} else {
			return null;
		}
		
	}
	
	/**
	 * Set Inventory Id for the TAPI objects
	 * @param lTargetName
	 * @param aInEqName
	 * @param lTargetNameList
	 */
	protected void populateInventoryId(String lTargetName, String aInEqName,
			List<TapiCommonNameAndValue> lTargetNameList) {
		
		// Looks up the TP's slot info by NE and native name, lets tapiCommonUtil build the
		// inventory id from port, NE and slot, and appends INVENTORY_ID when the result has text.
		// Any failure, including no matching slot row or several, is logged and leaves the list
		// unchanged.
		Map<String, String> params = new HashMap<>();
		params.put("neName", lTargetName);
		params.put("tpNativeName", aInEqName);
		try {
			String tpSlotInfo = namedParameterJdbcTemplate.queryForObject(GET_TPSLOT_INFO_QUERY,params,String.class);
			String inventoryId = tapiCommonUtil.prepareInventoryID(aInEqName, lTargetName, tpSlotInfo);
			if(StringUtils.hasText(inventoryId)) {
				TapiCommonNameAndValue lTargetNameAndVal = new TapiCommonNameAndValue();
				lTargetNameList.add(lTargetNameAndVal);
				lTargetNameAndVal.setValueName("INVENTORY_ID");
				lTargetNameAndVal.setValue(inventoryId);
			}
			
		} catch (Exception e) {
			logger.warn("Could not set the INVENTORY_ID  for port {} : {}", aInEqName, e);
		}
		
	}
	
	
	/**
	 * Method shallow copies a notification. 
	 * @param aInNotification The notification object to be shallow copied.
	 * @return Shallow copied notification.
	 */
	protected TapiNotificationNotificationcontextEventNotification createShallowCopy(
			TapiNotificationNotificationcontextEventNotification aInNotification) {
		// Copies the scalar fields and the target-name reference, and puts additional info and
		// changed attributes into new LinkedLists. Adding or removing entries on the copy
		// therefore leaves the original's lists intact, although the entry objects themselves are
		// shared. Node, link, connection and other object-specific members are not copied. The
		// copy gets an attribute-value change only when at least one changed attribute was copied.
		TapiNotificationNotificationcontextEventNotification lNotification = new TapiNotificationNotificationcontextEventNotification();
		
		lNotification.setName(aInNotification.getName());
		lNotification.setUuid(aInNotification.getUuid());
		lNotification.setTargetObjectType(aInNotification.getTargetObjectType());
		lNotification.setEventTimeStamp(aInNotification.getEventTimeStamp());
		
		List<TapiCommonNameAndValue> lAddnInfo = new LinkedList<TapiCommonNameAndValue>();
		if (aInNotification.getAdditionalInfo() != null) {
			lAddnInfo.addAll(aInNotification.getAdditionalInfo());
		}
		lNotification.setAdditionalInfo(lAddnInfo);
		lNotification.setTargetObjectIdentifier(aInNotification.getTargetObjectIdentifier());
		
		lNotification.setEventNotificationType(aInNotification.getEventNotificationType());
		lNotification.setTargetObjectName(aInNotification.getTargetObjectName());
		
		// Taken through the overridable getLayerProtocolName(notification), so a subclass can
		// change the layer protocol of copies.
		lNotification.setLayerProtocolName(getLayerProtocolName(aInNotification));
		lNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
		List<String> lChangedInfo = new LinkedList<String>();
		if (aInNotification.getAttributeValueChange() != null && aInNotification.getAttributeValueChange().getChangedAttributes() != null) {
			lChangedInfo.addAll(aInNotification.getAttributeValueChange().getChangedAttributes());
		}
		
		if(!lChangedInfo.isEmpty()) {
			TapiNotificationAttributeValueChange attrValueChange = new TapiNotificationAttributeValueChange();
			lNotification.setAttributeValueChange(attrValueChange);
			lNotification.getAttributeValueChange().setChangedAttributes(lChangedInfo);
		}
		
		return lNotification;
	}

	protected TapiCommonLayerProtocolName getLayerProtocolName(
			TapiNotificationNotificationcontextEventNotification aInNotification) {
		
		// The default copies the notification's own layer protocol.
		return aInNotification.getLayerProtocolName();
	}

	/**
	 * Method creates deep copy of the notification.
	 * 
	 * @param aInNotification Notification to be deep copied.
	 * @return Deep copied notification.
	 */
	protected TapiNotificationNotificationcontextEventNotification createDeepCopy(
					TapiNotificationNotificationcontextEventNotification aInNotification) {
		// Same as createShallowCopy, except that it uses ArrayLists, takes the layer protocol
		// directly and removes signalType changes from the copy's list. The entries are still the
		// same objects as in the original.
		TapiNotificationNotificationcontextEventNotification lNotification = new TapiNotificationNotificationcontextEventNotification();
		
		lNotification.setName(aInNotification.getName());
		lNotification.setUuid(aInNotification.getUuid());
		lNotification.setTargetObjectType(aInNotification.getTargetObjectType());
		lNotification.setEventTimeStamp(aInNotification.getEventTimeStamp());
		
		List<TapiCommonNameAndValue> lAddnInfo = new ArrayList<TapiCommonNameAndValue>();
		if (aInNotification.getAdditionalInfo() != null) {
			lAddnInfo.addAll(aInNotification.getAdditionalInfo());
		}
		lNotification.setAdditionalInfo(lAddnInfo);
		lNotification.setTargetObjectIdentifier(aInNotification.getTargetObjectIdentifier());
		
		lNotification.setEventNotificationType(aInNotification.getEventNotificationType());
		lNotification.setTargetObjectName(aInNotification.getTargetObjectName());
		
		lNotification.setLayerProtocolName(aInNotification.getLayerProtocolName());
		lNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
		List<String> lAddnInfo1 = new ArrayList<String>();
		if (aInNotification.getAttributeValueChange() != null && aInNotification.getAttributeValueChange().getChangedAttributes() != null) {
			lAddnInfo1.addAll(aInNotification.getAttributeValueChange().getChangedAttributes());
		}
		
		if(!lAddnInfo1.isEmpty()) {
			lNotification.setAttributeValueChange(new TapiNotificationAttributeValueChange());
			lNotification.getAttributeValueChange().setChangedAttributes(lAddnInfo1);
		}
		removeSignalTypeFromChangedAttributes(lNotification);
		return lNotification;
	}

	/**
	 * @param aInAttrName Attribute name.
	 * @param aInMessage The converted message.
	 * @return Attribute's string value.
	 */
	protected String getAttrValue(String aInAttrName, HashMap aInMessage) {
		// Looks in the nested "attributes" map first, falls back to the top level of the message,
		// and turns any value found into a string, so attributes {"id": 42} give "42". A lookup
		// for invariantConnId also matches the key spelled invariantConnID inside attributes. Only
		// an absent or null value gives null; an empty string comes back as "". Through the
		// fallback this also works on a bare attribute map.
		HashMap lData = (HashMap) aInMessage.get("attributes");
		Object lAttrValue = null;
		if (lData != null) {
			lAttrValue = lData.get(aInAttrName);
			if(lAttrValue == null && aInAttrName.equals("invariantConnId")) {
				lAttrValue = lData.get("invariantConnID");
			}
		}
		
		if (lAttrValue == null) {
			lAttrValue = aInMessage.get(aInAttrName);
			if(lAttrValue == null)
				return null;
		}
		
		return String.valueOf(lAttrValue);
	}
	
	/**
	 * @param aInAttrName Attribute name.
	 * @param aInMessage The converted message.
	 * @return The message with the attribute removed.
	 */
	protected HashMap removeAttrValue(String aInAttrName, HashMap aInMessage) {
		// Removes the attribute from the nested map when it is there, and only otherwise from the
		// top level. The same map instance is returned.
		HashMap lData = (HashMap) aInMessage.get("attributes");
		Object lAttrValue = null;
		if (lData != null) {
			lAttrValue = lData.get(aInAttrName);
			if (lAttrValue != null) {
				lData.remove(aInAttrName);
				aInMessage.put("attributes", lData);
			}
		}
		
		if (lAttrValue == null) {
			lAttrValue = aInMessage.get(aInAttrName);
			if (lAttrValue != null) {
				aInMessage.remove(aInAttrName);
			}
		}
		
		return aInMessage;
	}
	
	
	/**
	 * @param aInAttrList Attribute list.
	 * @param aInMessage Converted comet message.
	 * @return List of Name and Value.
	 */
	protected List<TapiCommonNameAndValue> createNameAndValueList(List<String> aInAttrList, HashMap aInMessage, TapiNotificationNotificationcontextEventNotification aInOutNotification) {
		// Builds additional-info pairs. Attributes that are absent, empty or the string "null" are
		// skipped. Each remaining attribute passes through populateAdditionalORChangedInfo in
		// additional-info mode, which may return zero, one or several pairs; supervisionState on a
		// device target, for example, gives administrative-state and lifecycle-state. An empty
		// result is returned as null.
		HashMap lData = (HashMap) aInMessage.get("attributes");
		List<TapiCommonNameAndValue> lNameList = new LinkedList<TapiCommonNameAndValue>();
		for (String lAttr : aInAttrList) {
			Object lValue = null;
			if (lData != null) {
				lValue = lData.get(lAttr);
			}
			if (lValue == null) {
				lValue = aInMessage.get(lAttr);
				if(lValue == null)
					continue;
			}
			String lAttrValue = String.valueOf(lValue);
			if (lAttrValue.isEmpty() || lAttrValue.equals("null"))
				continue;
			HashMap<String, String> lDataInfo = populateAdditionalORChangedInfo(lAttr, lAttrValue, lData, aInOutNotification, false);
			if(!lDataInfo.isEmpty()) {
				lDataInfo.forEach((k,v)->{
					TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
					commonNameAndValue.setValueName(k);
					commonNameAndValue.setValue(v);
					lNameList.add(commonNameAndValue);
				});
			}
		}
		
		if (lNameList.isEmpty())
			return null;
		
		return lNameList;
	}
	
	/**
	 * @param aInMessage
	 * @return true to process the message, false otherwise.
	 */
	protected boolean isMessageSupported(HashMap aInMessage) {
		// The default accepts every message.
		return true;				// default to supported.
	}
	
	/**
	 * @return Event timestamp in the notification.
	 */
	protected String generateEventTimeStamp() {
		return tapiNotificationCommonUtil.generateEventTimeStamp();
	}
	
	private TapiCommonNameAndValue getCometChannelNameAndValue() {
		// Adds the current event channel name under "cometChannelName". It is used only when
		// testingFlag is set.
		TapiCommonNameAndValue lChannelNameAndValue = new TapiCommonNameAndValue();
		lChannelNameAndValue.setValueName(COMET_CHANNEL_NAME);
		lChannelNameAndValue.setValue(getEventChannelName());
		return lChannelNameAndValue;
	}

	/**
	 * @param lNotificationMessage Notification message to be processed.
	 * @param aInMessage Comet Message to be compared.
	 * @return True if comet message is duplicate of the notification message based on the notification criteria, False otherwise.
	 */
	protected boolean isDuplicateMessage(NotificationMessage lNotificationMessage, HashMap aInMessage) {
		
		// Decides whether a message repeats the one cached under its key, checking in this order.
		// An attribute-value change with TPconstraint text is never a duplicate. A null key always
		// is. No cached message means not a duplicate. A latitude or longitude key with exactly
		// one changed attribute is a duplicate. Otherwise the answer depends on the cached and new
		// notification types, as set out in the switch below. TPconstraint is read from the
		// wrapped message when present, otherwise from the raw map.
		if(lNotificationMessage.getNotification() != null &&
				TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(
						lNotificationMessage.getNotification().getEventNotificationType())) {
			String tpConstraint = null;
			if(lNotificationMessage.getCometMsg() != null){
				tpConstraint = getAttrValue("TPconstraint", lNotificationMessage.getCometMsg());
				
			}else
				tpConstraint = getAttrValue("TPconstraint", aInMessage);
			if(StringUtils.hasText(tpConstraint)) {
				return false;
			}
		}
		
		String lCacheKey = getCacheKeyForMessage(aInMessage);
		if (lCacheKey == null) {
			return true;
		}
		
		NotificationMessage lCachedMessage = TapiNotificationCacheService.getMessageCache().getIfPresent(lCacheKey);
		if (lCachedMessage == null) {
			return false;
		}
		
		/* A single changed attribute on a latitude/longitude keyed message is treated as duplicate */
		if(lCacheKey.contains("latitude") && lNotificationMessage.getNotification().getAttributeValueChange() != null &&
				lNotificationMessage.getNotification().getAttributeValueChange().getChangedAttributes() != null &&
				lNotificationMessage.getNotification().getAttributeValueChange().getChangedAttributes().size() == 1 ) 
		{
			// This applies whenever any message is cached under such a key, whatever that cached
			// message holds.
			return true;
		}
		
		if(lCacheKey.contains("longitude") && lNotificationMessage.getNotification().getAttributeValueChange() != null &&
				lNotificationMessage.getNotification().getAttributeValueChange().getChangedAttributes() != null &&
				lNotificationMessage.getNotification().getAttributeValueChange().getChangedAttributes().size() == 1 ) 
		{
			return true;
		}
		
		// Both types come from getNotificationType, so each is creation, deletion or attribute
		// value change, and the default branches are not reached through it.
		TapiNotificationType lMessageType = getNotificationType(aInMessage);
		TapiNotificationType lCacheMessageType = getNotificationType(lCachedMessage.getCometMsg());
		
		boolean lIsDupMessage = false; 
		switch (lCacheMessageType) {
			case NOTIFICATION_TYPE_OBJECT_CREATION:
				switch (lMessageType) {
					// Creation after creation. A null id is a duplicate and a different id is
					// kept. With the same id, the message is kept when both carry different
					// eventType values, or when the cached eventType is CET_STATE_CHANGE and the
					// two orderStep values differ; otherwise it is dropped. Example: same id, both
					// CET_STATE_CHANGE, differing order steps, so the break below leaves the flag
					// false and the message is kept.
					case NOTIFICATION_TYPE_OBJECT_CREATION:
						String lTargetId = getTargetId(aInMessage);
						if (lTargetId == null) {
							lIsDupMessage = true;
						} else if (lTargetId.equals(getTargetId(lCachedMessage.getCometMsg()))) {
							String lEventType = getAttrValue("eventType", lNotificationMessage.getCometMsg());
							String lCachedEventType = getAttrValue("eventType", lCachedMessage.getCometMsg());
							
							if(StringUtils.hasText(lCachedEventType) && 
									StringUtils.hasText(lEventType) && !lCachedEventType.equals(lEventType)) {
								// both contains eventType and is different -> do not drop
							} else {
								if(StringUtils.hasText(lCachedEventType) && lCachedEventType.equals("CET_STATE_CHANGE")){
									String orderStep = getAttrValue("orderStep", lNotificationMessage.getCometMsg());
									String cacheOrderStep = getAttrValue("orderStep", lCachedMessage.getCometMsg());
									logger.debug("orderstep : {} cachedOrderStep : {}",orderStep,cacheOrderStep );
									// This break leaves the inner switch and skips the duplicate
									// flag below.
									if(StringUtils.hasText(cacheOrderStep) && StringUtils.hasText(orderStep) && !cacheOrderStep.equals(orderStep))
								         break;
								}
								lIsDupMessage = true; // creation notification for same channel ID, hence drop it.
							}
						} else {
							// creation done for differed channel -> do not drop it.
						}
						break;
					// An attribute-value change that follows a creation is always kept.
					case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
						// There may be a chance that AVC may be sent out on channel, even if creation is not performed on the channel.
						break;
					case NOTIFICATION_TYPE_OBJECT_DELETION:
						break;
					default:
						lIsDupMessage = true;
						break;
				}
				break;
				
			case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
				switch (lMessageType) {
					// A change following a change is compared only when both carry the same
					// eventType or the message came on "/event/notif/common". If both messages
					// list changedAttribute in their additionalInfo, it is a duplicate exactly
					// when the target names match. Otherwise it is a duplicate when
					// validateUpdateMsgAgainstCachedMsgs finds no difference.
					case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
						String lEventType = getAttrValue("eventType", lNotificationMessage.getCometMsg());
						String lCachedEventType = getAttrValue("eventType", lCachedMessage.getCometMsg());
						if ((StringUtils.hasText(lCachedEventType) && StringUtils.hasText(lEventType) && lCachedEventType.equals(lEventType)) ||
								"/event/notif/common".equalsIgnoreCase(getAttrValue("channel", lNotificationMessage.getCometMsg()))) {
							
								if(validateDuplicateCheckForGuiLabel(lCachedMessage, lNotificationMessage)) {
								if(validateDuplicateCheckForTargetName(lCachedMessage, lNotificationMessage)) {
									lIsDupMessage = true;
								}
							} else if(!validateUpdateMsgAgainstCachedMsgs(lCachedMessage, lNotificationMessage)) {
								lIsDupMessage = true;
							}
						}
						// else - do nothing - differed event modify comet message, therefore should not be dropped.
						
						break;
					case NOTIFICATION_TYPE_OBJECT_CREATION:
						break;
					case NOTIFICATION_TYPE_OBJECT_DELETION:
						break;
					default:
						lIsDupMessage = true;
						break;
				}
				break;

			// After a deletion, a change for the same key is dropped and a new creation is kept. A
			// second deletion is dropped when its id is null or equals the cached deletion's id.
			case NOTIFICATION_TYPE_OBJECT_DELETION:
				switch (lMessageType) {
					case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
						lIsDupMessage = true;
						break;
					case NOTIFICATION_TYPE_OBJECT_CREATION:
						break;
					case NOTIFICATION_TYPE_OBJECT_DELETION:
						String lTargetId = getDeleteTargetId(aInMessage);
						if (lTargetId == null) {
							lIsDupMessage = true;
						} else if (lTargetId.equals(getDeleteTargetId(lCachedMessage.getCometMsg()))) {
							lIsDupMessage = true;
						} 
						break;
					default:
						lIsDupMessage = true;
						break;
				}
				break;

			default:
				break;
		}
		
		return lIsDupMessage;
	}

	/**
	 * This method validate name of actual message with name of message which contains in cache
	 * @param lCachedMessage
	 * @param lNotificationMessage
	 * @return
	 */
	private boolean validateDuplicateCheckForTargetName(NotificationMessage lCachedMessage,
			NotificationMessage lNotificationMessage) {
		// Uses the same precedence as getTargetName on each message; true only when both names
		// have text and are equal.
		String cachedName = getAttrValue("endToEndOtnTrailLabel", lCachedMessage.getCometMsg()) != null ? getAttrValue("endToEndOtnTrailLabel", lCachedMessage.getCometMsg()) 
				: getAttrValue("guiLabel", lCachedMessage.getCometMsg());
		
		String lName = getAttrValue("endToEndOtnTrailLabel", lNotificationMessage.getCometMsg()) != null ? getAttrValue("endToEndOtnTrailLabel", lNotificationMessage.getCometMsg()) 
				: getAttrValue("guiLabel", lNotificationMessage.getCometMsg());
		
		if (StringUtils.hasText(cachedName) && StringUtils.hasText(lName) && cachedName.equals(lName)) {
			return true;
		}
				
		return false;
	}

	/**
	 *  This method checks whether both messages carry a changed attribute list in their additional info
	 * @param lCachedMessage
	 * @param lNotificationMessage
	 * @return
	 */
	private boolean validateDuplicateCheckForGuiLabel(NotificationMessage lCachedMessage,
			NotificationMessage lNotificationMessage) {
		// True only when both messages carry a top-level additionalInfo map containing the key
		// changedAttribute. The listed attributes themselves are not compared.
		if (lCachedMessage.getCometMsg().get("additionalInfo") != null && lNotificationMessage.getCometMsg().get("additionalInfo") != null) {
			HashMap lCachedAddnlInfo = (HashMap) lCachedMessage.getCometMsg().get("additionalInfo");
			HashMap addnlInfo = (HashMap) lNotificationMessage.getCometMsg().get("additionalInfo");
			if (lCachedAddnlInfo.containsKey("changedAttribute") && addnlInfo.containsKey("changedAttribute")) {
				return true;
			}
		}
		
		return false;
	}
	/**
	 * @param aInMessage Map containing converted message.
	 * @return ID of the delete notification.
	 */
	protected String getDeleteTargetId(HashMap aInMessage) {
		// The default deletion id is the same "id" attribute; subclasses can override it.
		return getAttrValue("id", aInMessage);
	}
	
	/**
	 * @param lCachedMessage Cached comet message.
	 * @param lMessage Notification message to be processed.
	 * @return True if modified attributes are different, false otherwise.
	 */
	private boolean validateUpdateMsgAgainstCachedMsgs(NotificationMessage
			lCachedMessage, NotificationMessage lMessage) {
		// Returns true when the new change differs from the cached one, which keeps the message. A
		// null id counts as the same, and a different id as different. A missing change on the new
		// message counts as the same, and a change present only on the new message as different.
		// Lists of different length are different; otherwise values are compared pairwise by
		// position and the first mismatch means different. Example: new [x=1, y=2] against cached
		// [x=1, y=3] differ at position 1, so the result is true.
		String lTargetId = getTargetId(lMessage.getCometMsg());				
		
		if (lTargetId == null) {
			return false;
		} else if (!lTargetId.equals(getTargetId(lCachedMessage.getCometMsg()))) {
			return true;
		} else {
			// ID is not null, and is same as the targetid if the msg being processed.
			if(lMessage.getNotification() != null && lCachedMessage.getNotification() != null) {

				if(lMessage.getNotification().getAttributeValueChange() == null )
					return false;		// do nothing
				else if (lCachedMessage.getNotification().getAttributeValueChange() == null &&
						lMessage.getNotification().getAttributeValueChange() != null){
					return true;
				} else if (lMessage.getNotification().getAttributeValueChange() == null &&
						lCachedMessage.getNotification().getAttributeValueChange() != null){
					return true;
				} else if (lMessage.getNotification().getAttributeValueChange() == null &&
						lCachedMessage.getNotification().getAttributeValueChange() == null){
					return false;
				
				} else {
					List<String> lMsgChangedNameAndValueList = lMessage.getNotification()
																		.getAttributeValueChange().getChangedAttributes();
					List<String> lCachedMsgChangedNameAndValueList = lCachedMessage.getNotification()
							.getAttributeValueChange().getChangedAttributes();
					
					if (lMsgChangedNameAndValueList.size() != lCachedMsgChangedNameAndValueList.size()) {
						return true;
					} else if(lMsgChangedNameAndValueList.size() == 0){
						// both are empty - return false according to the logic.
						return false;
					} else {
						int lSize = lMsgChangedNameAndValueList.size();
						for (int i = 0; i < lSize; i++) {
							try {
								TapiNotificationChangedAttributesModel attrChange = objectMapper.readValue(lMsgChangedNameAndValueList.get(i), TapiNotificationChangedAttributesModel.class);
								TapiNotificationChangedAttributesModel lCachedAttrChange = objectMapper.readValue(lCachedMsgChangedNameAndValueList.get(i), TapiNotificationChangedAttributesModel.class);
								if (!attrChange.getValue().equals(lCachedAttrChange.getValue())) {
									return true;
								}
							} catch (Exception e) {
								logger.warn("JsonProcessingException occurred:",e);
							}
						}
						return false;
					}
				}
			} else
				return false;
		}
	}
	
	/**
	 * Method returns the tapi format FDN.
	 * If required, additional objects can be implemented by the classes extending this base class.
	 * 
	 * @param aInNotification Notification object.
	 * @param aInElementType Element Type.
	 * 
	 * @return Tapi internal format fdn. NULL represents error.
	 */
	protected String getTapiInternalDbFormatFdnAndLayerRate(
			TapiNotificationNotificationcontextEventNotification aInNotification, ElementTypeEnum aInElementType, HashMap aInMessage) {
		
		// Builds the internal FDN for each element type from a CometUtil prefix and the target
		// identifier set during conversion, which is the message id. For nodes it may also write
		// derived values into the message and adjust the notification's layer data. Null means no
		// FDN, which makes updateDb drop the notification.
		String id = aInNotification.getTargetObjectIdentifier();		
		String lFdn = null;
		String layerRate = getAttrValue("layerRate", aInMessage);
		logger.debug("Layer rate for the Target ID  is : {}", layerRate);
		if(StringUtils.hasText(layerRate)) {
			// Lower-cased once here, because the FDN suffixes below are lower case.
			layerRate = layerRate.toLowerCase();
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Formatting FDN for element type :{}. ID : {}, layerRate : {}", new Object[]{aInElementType.toString(), id, layerRate});
		}
		
		switch(aInElementType) {
			case LINK:
				// A link FDN is the prefix, the id, "-" and a rate suffix, where any ODU rate
				// collapses to "odu". Id 12 with rate "ODU2" gives prefix + "12-odu", and "ots"
				// gives prefix + "12-ots". Without a rate, the stored FDN is looked up from the
				// partial prefix + "12-".
				lFdn = CometUtil.LINK_FDN_PREFIX + id + "-";
				
				if (layerRate == null) { // No layer rate in the message: look up the stored FDN
					lFdn = tapiUuidFdnMapperDaoImpl.getFdnForLayerRate(lFdn, ElementTypeEnum.LINK);
				} else if (layerRate.toLowerCase().contains("odu")) {
					lFdn = lFdn + "odu";

				} else {
					lFdn = lFdn + layerRate.toLowerCase();
				}
				
				break;
			case MCLINK:
				lFdn = CometUtil.LINK_FDN_PREFIX + id +  "-";
				// MC links take the rate from LINK_LAYER_RATE instead. Without one, the FDN ends
				// in "-".
				String mcLayerRate =  getAttrValue("LINK_LAYER_RATE", aInMessage);
				
				if(StringUtils.hasText(mcLayerRate) && mcLayerRate.contains("odu")) {
					lFdn = lFdn + "odu";
				} else if(StringUtils.hasText(mcLayerRate)) {
					lFdn = lFdn + mcLayerRate.toLowerCase();
				} 
				break;
			case CONNECTION:
				// Connection FDNs keep the full rate, as in prefix + "7-odu2", and the FDN is also
				// stored in the message as CONNECTION_FDN.
				lFdn = CometUtil.CONN_FDN_PREFIX + id + "-";
				
				if (layerRate == null) { // No layer rate in the message: look up the stored FDN
					lFdn = tapiUuidFdnMapperDaoImpl.getFdnForLayerRate(lFdn, ElementTypeEnum.CONNECTION);
				} else {
					lFdn = lFdn + layerRate.toLowerCase();
				}
				aInMessage.put("CONNECTION_FDN", lFdn);
				break;
			case MCCONNECTION:
				// MC connection FDNs always end in "-mc".
				lFdn = CometUtil.CONN_FDN_PREFIX + id + "-mc";
				aInMessage.put("CONNECTION_FDN", lFdn);
				break;
			case CONNECTIVITY_SERVICE:
				// Connectivity-service FDNs are keyed by the invariant connection id. A rearrange
				// change (eventType CET_REARRANGE) takes newInvariantConnId, then
				// oldInvariantConnId, from additionalInfo, else 0. Other changes use the
				// invariantConnId attribute or look the id up from the numeric id, and a lookup
				// result of -1 gives no FDN. Creations and deletions use the attribute or 0. A
				// rearrange with newInvariantConnId "77" gives prefix + "77". A non-numeric id
				// throws NumberFormatException, and updateDb then drops the notification.
				int invariantConnId = 0;
				String eventType = getAttrValue("eventType", aInMessage);
				
				if (aInNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) && 
						StringUtils.hasText(eventType) && "CET_REARRANGE".equals(eventType.toUpperCase(Locale.ENGLISH))) {
					String invariantId = getAdditionalInfo("oldInvariantConnId", aInMessage);
					String newInvariantId = getAdditionalInfo("newInvariantConnId", aInMessage);
					if (StringUtils.hasText(newInvariantId)) {
						invariantConnId = Integer.parseInt(newInvariantId);
					} else if (StringUtils.hasText(invariantId)) {
						invariantConnId = Integer.parseInt(invariantId);
					} 
				} else if (!aInNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION) && 
						! aInNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
					String invariantId = getAttrValue("invariantConnId", aInMessage);
					if (StringUtils.hasText(invariantId)) {
						invariantConnId = Integer.parseInt(invariantId);
					} else {
						invariantConnId = dbTaskManager.getInvariantConnIdFromConnId(Integer.valueOf(id));
					}
					if (logger.isDebugEnabled()) {
						logger.debug("getTapiInternalDbFormatFdn, invariantConnId = {}, connId = {}", invariantConnId, id);
			
					}
					if (invariantConnId == -1) {
						return null; // no invariant connection id found, no FDN is created.
					}

				} else {
					String invariantId = getAttrValue("invariantConnId", aInMessage);
					if (StringUtils.hasText(invariantId)) {
						invariantConnId = Integer.parseInt(invariantId);
					} else {
						invariantConnId = 0;
					}
				}
				
				// The chosen id is written back as invariantConnId, which the connectivity-service
				// record creation reads afterwards.
				aInMessage.put("invariantConnId", String.valueOf(invariantConnId));
				lFdn = CometUtil.CONNSVC_FDN_PREFIX + invariantConnId;
				break;
			case NODE:
				// Node FDNs are the prefix, the id, "-" and a node suffix. Creations with an
				// equipment name and an expected type classify the equipment below. Other messages
				// with an equipment name just append it, and messages without one return the bare
				// prefix + id + "-".
				lFdn = CometUtil.SUB_NODE_FDN_PREFIX + id + "-";
				String lEquipmentName = getAttrValue("eqName", aInMessage);
				String lExpectedEquipType = getAttrValue("expectedEquipmentType", aInMessage);
				if(StringUtils.hasText(lEquipmentName) && StringUtils.hasText(lExpectedEquipType) &&
						TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(aInNotification.getEventNotificationType())) {
					// Any name containing SHELF goes here, but isElectricShelf checks the
					// electrical shelf list only when the name starts with SHELF, so a name with
					// SHELF further in passes. For example, "SHELF-1-2" with a non-electrical type
					// gives null. An accepted name stores its last dash segment, "2", as
					// TPSLOTINFO.
					if(lEquipmentName.contains("SHELF")) {
						//Need to check for Electric cards and return 
						if(!isElectricShelf(lEquipmentName, lExpectedEquipType, aInMessage))
							return null;
						
						generateLayerRateForInnerTopo(aInNotification);
						aInMessage.put("TPSLOTINFO", Stream.of(lEquipmentName.split("-")).reduce((first, last) -> last).get());
						return lFdn += lEquipmentName;
					} else if(logger.isTraceEnabled()) {
						logger.trace("Fetching FDN structure for equipment ({})", lEquipmentName);
					}
					
					// Equipment that is neither an OT card nor a line, client or alien-wavelength
					// card is accepted only as a photonic card. Such a card maps to a single
					// PHOTONIC node with TPSLOTINFO "photonic", and its target name value is
					// overwritten to PHOTONIC. Any other equipment gives null.
					if(!(TapiCommonGetCardTypes.getOTCardList.contains(lExpectedEquipType) || cardType.get("LINE_PROTECTION_CARD").contains(lExpectedEquipType) ||
							cardType.get("CLIENT_PROTECTION_CARD").contains(lExpectedEquipType) ||
							cardType.get("ALIEN_WAVE_LENGTH_CARDS").contains(lExpectedEquipType))) {
	
						if(TapiCommonGetCardTypes.getPhnCardList.contains(lExpectedEquipType)) {
							generateLayerRateForPhotonic(aInNotification);
							aInNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
							aInMessage.put("TPSLOTINFO", "PHOTONIC".toLowerCase());
							if(aInNotification.getTargetObjectName() != null) {
								aInNotification.getTargetObjectName().get(0).setValue("PHOTONIC");
							}
							return lFdn += "PHOTONIC";
						} else {
							return null;
						}
					} else {
						// OT cards get the DIGITAL_OTN and DSR node layers and no notification
						// layer protocol; protection and alien-wavelength cards are treated as
						// photonic.
						if(TapiCommonGetCardTypes.getOTCardList.contains(lExpectedEquipType)) {
							generateLayerRateForInnerTopo(aInNotification);
							aInNotification.setLayerProtocolName(null);
						} else {
							generateLayerRateForPhotonic(aInNotification);
							aInNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
						}
						// The slot info is the name after its first one or two segments, with
						// dashes turned into slashes. "A-1-5" has three parts and gives "1/5";
						// "A-1-5-2" has four and gives "5/2".
						aInMessage.put("TPSLOTINFO", lEquipmentName.split("-").length > 3 ?
								lEquipmentName.split("-", 3)[2].replace("-", "/"):
									lEquipmentName.split("-", 2)[1].replace("-", "/") );
						return lFdn += lEquipmentName;
					}
				} else if(StringUtils.hasText(lEquipmentName)) {
					return lFdn += lEquipmentName;
				}
				break;
			case PHOTONICNODE:
				// Photonic node FDNs end in PHOTONIC, except that a deletion looks up the stored
				// node FDN from the prefix instead.
				lFdn = CometUtil.SUB_NODE_FDN_PREFIX + id + "-";
				if(aInNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION))
					lFdn = tapiUuidFdnMapperDaoImpl.getFdnForLayerRate(lFdn, ElementTypeEnum.NODE);
				else
					lFdn += "PHOTONIC";
				generateLayerRateForPhotonic(aInNotification);
				break;
			case NEPNODE:
				// NEP nodes reuse the FDN already placed in the message under NEPFDN. Additional
				// info is cleared first, so a photonic FDN ends up with only the
				// layer-protocol-name entry added next.
				lFdn = (String) aInMessage.get("NEPFDN");
				aInNotification.getAdditionalInfo().clear();
				if(StringUtils.hasText(lFdn) && lFdn.contains("PHOTONIC")) {
					generateLayerRateForPhotonic(aInNotification);
				} else {
					generateLayerRateForInnerTopo(aInNotification);
				}
				break;
			case LOWERCONNECTION:
				// Lower connections need a rate. OCH in any case ends in "-MC", and any other rate
				// ends in "-" plus the upper-cased rate, so "odu2" gives "-ODU2". No rate gives
				// null.
				if (!StringUtils.isEmpty(layerRate)) {
					if ("OCH".equals(layerRate.toUpperCase(Locale.ENGLISH))) {
						lFdn = CometUtil.LWRCONN_FDN_PREFIX + id + "-MC";
					} else {
						lFdn = CometUtil.LWRCONN_FDN_PREFIX + id + "-" + layerRate.toUpperCase(Locale.ENGLISH);
					}
					
					if (logger.isDebugEnabled()) {
						logger.debug("Lower Connection FDN created:{}", lFdn);
					}
				} else {
					lFdn = null;
				}
				break;
			// Other element types get null.
			default:
				break;
		}
		return lFdn;
	}

	/**
	 * @param aInFdn FDN of the element, for which UUID is needed.
	 * @param aInElementType Element Type.
	 * @return Topology UUID.
	 * @throws SQLException Thrown when exception is returned from DB.
	 */
	protected String getTapiNotifTopologyUuid(String aInFdn, ElementTypeEnum aInElementType) throws SQLException {
		// Returns the parent UUID of the FDN's record, read through the DAO.
		return tapiUuidFdnMapperDaoImpl.getParentUuid(aInFdn, aInElementType);
	}
	
	/**
	 * @param lNotification Tapi notification element.
	 * @param valueName Name of the attribute.
	 * @param value Value to be populated.
	 */
	protected void populateCommonAdditionalInformation(
			TapiNotificationNotificationcontextEventNotification lNotification, String valueName, String value) {

		// Adds one pair only when the value has text, and creates the additional-info list if the
		// notification has none.
		List<TapiCommonNameAndValue> lTapiCommonNameAndValue = lNotification.getAdditionalInfo();
		if (lTapiCommonNameAndValue == null) {
			lTapiCommonNameAndValue = new ArrayList<TapiCommonNameAndValue>();
		}

		if (StringUtils.hasText(value)) {
			TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
			commonNameAndValue.setValueName(valueName);
			commonNameAndValue.setValue(value);
			lTapiCommonNameAndValue.add(commonNameAndValue);
			lNotification.setAdditionalInfo(lTapiCommonNameAndValue);
		}
	}
	
	/**
	 * Method returns A1 port name from notification.
	 * 
	 * @param aInNotification HashMap of extracted comet message.
	 * @return A1 port name.
	 */
	protected String getA1PortName(HashMap aInNotification) {
		return getAttrValue("a1PortName", aInNotification);
	}
	
	/**
	 * Method returns Z1 port name from notification.
	 * 
	 * @param aInNotification HashMap of extracted comet message.
	 * @return Z1 port name.
	 */
	protected String getZ1PortName(HashMap aInNotification) {
		return getAttrValue("z1PortName", aInNotification);
	}
	
	/**
	 * Method sets the DIGITAL_OTN and DSR layer protocol names on the node.
	 * 
	 * @param aInNotification Notification object.
	 */
	private void generateLayerRateForInnerTopo(TapiNotificationNotificationcontextEventNotification aInNotification) {
		// Replaces the node's layer protocol list with DIGITAL_OTN and DSR. Does nothing when the
		// notification has no node.
		TapiTopologyNode nodeNotification = aInNotification.getNode();
		if(nodeNotification != null) {
			List<TapiCommonLayerProtocolName> layerProtocolNameList = new ArrayList<TapiCommonLayerProtocolName>();
			layerProtocolNameList.add(TapiCommonLayerProtocolName.DIGITAL_OTN);
			layerProtocolNameList.add(TapiCommonLayerProtocolName.DSR);
			nodeNotification.setLayerProtocolName(layerProtocolNameList);
		}
	}
	
	/**
	 * Method adds the PHOTONIC_MEDIA layer protocol name to the additional info.
	 * 
	 * @param aInNotification Notification object.
	 */
	private void generateLayerRateForPhotonic(TapiNotificationNotificationcontextEventNotification aInNotification) {
		// Appends a layer-protocol-name entry of PHOTONIC_MEDIA to additional info. The list must
		// already exist, which createShallowCopy ensures.
		TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
		commonNameAndValue.setValue(TapiCommonLayerProtocolName.PHOTONIC_MEDIA.name());
		commonNameAndValue.setValueName("layer-protocol-name");
		aInNotification.getAdditionalInfo().add(commonNameAndValue);
	}
	
	/**
	 * @param aInAttrList Attribute list.
	 * @param aInMessage Converted comet message.
	 * @return List of Name and Value.
	 */
	protected List<TapiCommonNameAndValue> createNameAndValueList(Set<String> aInAttrList, HashMap aInMessage, TapiNotificationNotificationcontextEventNotification aInOutNotification) {
		// Same filtering and expansion as the list variant, applied to the configured attribute
		// sets.
		HashMap lData = (HashMap) aInMessage.get("attributes");
		List<TapiCommonNameAndValue> lNameList = new ArrayList<TapiCommonNameAndValue>();
		for(String lAttr : aInAttrList) {
			Object lValue = null;
			if (lData != null) {
				lValue = lData.get(lAttr);
			}
			if (lValue == null) {
				lValue = aInMessage.get(lAttr);
				if(lValue == null)
					continue;
			}
			String lAttrValue = String.valueOf(lValue);
			if (lAttrValue.isEmpty() || lAttrValue.equals("null"))
				continue;
			
			HashMap<String, String> lDataInfo = populateAdditionalORChangedInfo(lAttr, lAttrValue, lData, aInOutNotification, false);
			
			if(!lDataInfo.isEmpty()) {
				lDataInfo.forEach((k,v)->{
						TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
						commonNameAndValue.setValueName(k);
						commonNameAndValue.setValue(v);
						lNameList.add(commonNameAndValue);
				});
			
			}
		}
	
		if (lNameList.isEmpty())
			return null;
		
		return lNameList;
	}
	
	/**
	 * Method is used for Transforming some additional or changed attribute value to the TAPI compliant data values
	 * @param valueName
	 * @param value
	 * @param lData
	 * @param aInOutNotification
	 * @param isChangedAttribute
	 * @return
	 */
	protected HashMap<String, String> populateAdditionalORChangedInfo(String valueName, String value, HashMap lData, 
			TapiNotificationNotificationcontextEventNotification aInOutNotification, boolean isChangedAttribute) {
			
		// Translates one attribute into TAPI form, in one of two modes. With isChangedAttribute
		// false it mainly sets states and characteristics on the notification's node, link,
		// connection, connectivity service, NEP or SIP, and returns pairs for additional info.
		// With true it returns TAPI-named pairs for the attribute-value change. Attributes not
		// listed pass through under their own name, and an empty map means nothing to emit. lData
		// is the message's attribute map.
		HashMap<String, String> lDataInfo = new HashMap<String, String>();
		switch(valueName) {
		case ORDER_TYPE:
			// orderStep is read from the attribute map itself through getAttrValue's top-level
			// fallback; without it no lifecycle state is set.
			String lOrderStep = getAttrValue("orderStep", lData);
			if(StringUtils.hasText(value) && StringUtils.hasText(lOrderStep)) {
				// OT_ADD gives PLANNED and OT_REARRANGE gives POTENTIAL_BUSY unless orderStep
				// contains CST_IN_EFFECT. OT_DELETE gives PENDING_REMOVAL whatever the step, and
				// everything else gives INSTALLED, so OT_ADD at CST_IN_EFFECT falls through to
				// INSTALLED. Only the first present of connection, link and connectivity service
				// is updated, and a pair is returned only in changed mode.
				if (value.toUpperCase(Locale.ENGLISH).contains("OT_ADD") && !lOrderStep.toUpperCase(Locale.ENGLISH).contains("CST_IN_EFFECT")) {
					if(aInOutNotification != null) {
						if(aInOutNotification.getConnection() != null) {
							aInOutNotification.getConnection().setLifecycleState(TapiCommonLifecycleState.PLANNED);
						} else if (aInOutNotification.getLink() != null) {
							aInOutNotification.getLink().setLifecycleState(TapiCommonLifecycleState.PLANNED);
						} else if(aInOutNotification.getConnectivityService() != null) {
							aInOutNotification.getConnectivityService().setLifecycleState(TapiCommonLifecycleState.PLANNED);
						}
					}
					if(isChangedAttribute) {
						lDataInfo.put("lifecycle-state", TapiCommonLifecycleState.PLANNED.name());
					}
				} else if(value.toUpperCase(Locale.ENGLISH).contains("OT_REARRANGE") && !lOrderStep.toUpperCase(Locale.ENGLISH).contains("CST_IN_EFFECT")) {
					if(aInOutNotification != null) {
						if(aInOutNotification.getConnection() != null) {
							aInOutNotification.getConnection().setLifecycleState(TapiCommonLifecycleState.POTENTIAL_BUSY);
						} else if (aInOutNotification.getLink() != null) {
							aInOutNotification.getLink().setLifecycleState(TapiCommonLifecycleState.POTENTIAL_BUSY);
						} else if (aInOutNotification.getConnectivityService() != null) {
							aInOutNotification.getConnectivityService().setLifecycleState(TapiCommonLifecycleState.POTENTIAL_BUSY);
						}
					}
					if(isChangedAttribute) {
						lDataInfo.put("lifecycle-state", TapiCommonLifecycleState.POTENTIAL_BUSY.name());
					}
				} else if(value.toUpperCase(Locale.ENGLISH).contains("OT_DELETE")) {
					if(aInOutNotification != null) {
						if(aInOutNotification.getConnection() != null) {
							aInOutNotification.getConnection().setLifecycleState(TapiCommonLifecycleState.PENDING_REMOVAL);
						} else if (aInOutNotification.getLink() != null) {
							aInOutNotification.getLink().setLifecycleState(TapiCommonLifecycleState.PENDING_REMOVAL);
						} else if (aInOutNotification.getConnectivityService() != null) {
							aInOutNotification.getConnectivityService().setLifecycleState(TapiCommonLifecycleState.PENDING_REMOVAL);
						}
					}
					if(isChangedAttribute) {
						lDataInfo.put("lifecycle-state", TapiCommonLifecycleState.PENDING_REMOVAL.name());
					}
				} else {
					if(aInOutNotification != null) {
						if (aInOutNotification.getConnection() != null) {
							aInOutNotification.getConnection().setLifecycleState(TapiCommonLifecycleState.INSTALLED);
						} else if (aInOutNotification.getLink() != null) {
							aInOutNotification.getLink().setLifecycleState(TapiCommonLifecycleState.INSTALLED);
						} else if (aInOutNotification.getConnectivityService() != null) {
							aInOutNotification.getConnectivityService().setLifecycleState(TapiCommonLifecycleState.INSTALLED);
						}
					}
					if(isChangedAttribute) {
						lDataInfo.put("lifecycle-state", TapiCommonLifecycleState.INSTALLED.name());
					}
				}
			}
			
			break;
		case "clientReversionMode":
		case "networkReversionMode":
		case "opsarevertivemode":
		case "opsaRevertiveMode":
		case "opsbRevertiveMode":
		case "reversionMode":
			// Changed mode passes the raw value on. Additional-info mode maps a value containing
			// "disable" to NON_REVERTIVE and one containing "enable" to REVERTIVE, set as a single
			// switch control on a connection or as the resilience constraint of a connectivity
			// service, and returns no pair.
			if(isChangedAttribute) {
				lDataInfo.put(valueName, value);
			} else {
				if(aInOutNotification != null) {
					if(value.toLowerCase().contains("disable")) {
						TapiConnectivityResilienceConstraint resilienceConstraint = new TapiConnectivityResilienceConstraint();
						resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);

						if(aInOutNotification.getConnection() != null) {
							TapiConnectivityConnection connection = aInOutNotification.getConnection();
							TapiConnectivitySwitchControl switchControl = new TapiConnectivitySwitchControl();
							switchControl.setControlParameters(resilienceConstraint);
							connection.setSwitchControl(List.of(switchControl));
						} else if (aInOutNotification.getConnectivityService() != null) {
							TapiConnectivityConnectivityService connectivityService = aInOutNotification.getConnectivityService();
							connectivityService.setResilienceConstraint(resilienceConstraint);
						}
					} else if(value.toLowerCase().contains("enable")) {
						TapiConnectivityResilienceConstraint resilienceConstraint = new TapiConnectivityResilienceConstraint();
						resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);

						if(aInOutNotification.getConnection() != null) {
							TapiConnectivityConnection connection = aInOutNotification.getConnection();
							TapiConnectivitySwitchControl switchControl = new TapiConnectivitySwitchControl();
							switchControl.setControlParameters(resilienceConstraint);
							connection.setSwitchControl(List.of(switchControl));
						} else if (aInOutNotification.getConnectivityService() != null) {
							TapiConnectivityConnectivityService connectivityService = aInOutNotification.getConnectivityService();
							connectivityService.setResilienceConstraint(resilienceConstraint);
						}
					}
				}
				
			}
			break;
		case "clientHoldOffTime":
		case "networkHoldOffTime":
		case "HoldOffTime":
			if(StringUtils.hasText(value)) {
				// The hold-off time is the last underscore-separated segment and must be all
				// digits, so "x_300" gives 300 while "x_3s" is ignored. The connectivity service
				// receives a new constraint that holds only this time. In changed mode the
				// constraint and a one-element switch-control list are returned as JSON.
				String netHoldOffTime = Stream.of(value.split("_")).reduce((first, last) -> last).get();
				if(netHoldOffTime.matches("[0-9]+")) {
				
					if(aInOutNotification != null) {
						TapiConnectivityConnectivityService connectivityService = aInOutNotification.getConnectivityService();
						if(connectivityService != null) {
							TapiConnectivityResilienceConstraint resilienceConstraint = new TapiConnectivityResilienceConstraint();
							resilienceConstraint.setHoldOffTime(Long.valueOf(netHoldOffTime));
							connectivityService.setResilienceConstraint(resilienceConstraint);
						}	
					}	
					
					if(isChangedAttribute) {
						TapiConnectivityResilienceConstraint resilienceConstraint = new TapiConnectivityResilienceConstraint();
						resilienceConstraint.setHoldOffTime(Long.valueOf(netHoldOffTime));
						List<TapiConnectivitySwitchControl> switchControlList = new ArrayList<TapiConnectivitySwitchControl>();
						TapiConnectivitySwitchControl switchControl = new TapiConnectivitySwitchControl();
						switchControl.setControlParameters(resilienceConstraint);
						
						switchControlList.add(switchControl);
						try {
							lDataInfo.put("resilience-constraint", new ObjectMapper().writeValueAsString(resilienceConstraint));
							lDataInfo.put("switch-control", new ObjectMapper().writeValueAsString(switchControlList));
						} catch (JsonProcessingException e) {
							logger.warn("Exception occurred:{}", e);
						}
					}
				} 
			}
			break;
		case "supervisionState":
			// Node states are set from the supervision text, with the tests in a fixed order so
			// that overlapping values resolve predictably. "partially supervised" gives UNLOCKED,
			// because it contains "supervised", together with POTENTIAL_AVAILABLE. "deactivating"
			// gives PENDING_REMOVAL before the "activating" test is reached.
			if(aInOutNotification != null && aInOutNotification.getNode() != null) {
				if(value.toLowerCase().contains("supervised")) {
					aInOutNotification.getNode().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
				} else {
					aInOutNotification.getNode().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
				}
				if(value.toLowerCase().contains("supervised") && !value.toLowerCase().contains("partially supervised")) {
					aInOutNotification.getNode().setLifecycleState(TapiCommonLifecycleState.INSTALLED);
				} else if(value.toLowerCase().contains("deactivating")) {
					aInOutNotification.getNode().setLifecycleState(TapiCommonLifecycleState.PENDING_REMOVAL);
				} else if(value.toLowerCase().contains("transient")) {
					aInOutNotification.getNode().setLifecycleState(TapiCommonLifecycleState.POTENTIAL_BUSY);
				} else if(value.toLowerCase().contains("partially supervised")) {
					aInOutNotification.getNode().setLifecycleState(TapiCommonLifecycleState.POTENTIAL_AVAILABLE);
				} else if(value.toLowerCase().contains("declared") || 
						value.toLowerCase().contains("activating") || 
						value.toLowerCase().contains("not provided")) {
					aInOutNotification.getNode().setLifecycleState(TapiCommonLifecycleState.PLANNED);
				}
			}
			// Pairs are returned in changed mode or for device targets: administrative-state, and
			// lifecycle-state mapped the same way. A value that matches none of the lifecycle
			// tests is emitted as it is.
			if(isChangedAttribute || (aInOutNotification != null && aInOutNotification.getTargetObjectType().equals(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE))) {
				if(value.toLowerCase().contains("supervised")) {
					lDataInfo.put("administrative-state", TapiCommonAdministrativeState.UNLOCKED.name());
				}else {
					lDataInfo.put("administrative-state", TapiCommonAdministrativeState.LOCKED.name());
				}
				
				valueName = "lifecycle-state";
				if(value.toLowerCase().contains("supervised") && !value.toLowerCase().contains("partially supervised")) {
					value = TapiLifecycleState.INSTALLED.name();
				}
				else if(value.toLowerCase().contains("deactivating")) {
					value = TapiLifecycleState.PENDING_REMOVAL.name();
				}
				else if(value.toLowerCase().contains("transient")) {
					value = TapiLifecycleState.POTENTIAL_BUSY.name();
				}
				else if(value.toLowerCase().contains("partially supervised")) {
					value = TapiLifecycleState.POTENTIAL_AVAILABLE.name();
				}
				else if(value.toLowerCase().contains("declared") || 
						value.toLowerCase().contains("activating") || 
						value.toLowerCase().contains("not provided")){
					value = TapiLifecycleState.PLANNED.name();
				}
				lDataInfo.put(valueName, value);
			}
			break;
		case "communicationState":
			if(aInOutNotification != null && aInOutNotification.getNode() != null) {
				// Values containing "_available" or "_partially" (any case) mean ENABLED; anything
				// else means DISABLED. The operational-state pair is returned in changed mode or
				// for device targets.
				if(!value.toLowerCase().contains("_available") && !value.toLowerCase().contains("_partially")) {
					aInOutNotification.getNode().setOperationalState(TapiCommonOperationalState.DISABLED);
				} else {
					aInOutNotification.getNode().setOperationalState(TapiCommonOperationalState.ENABLED);
				}
			}
			if(isChangedAttribute || (aInOutNotification != null && aInOutNotification.getTargetObjectType().equals(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE))) {
				valueName = "operational-state";
				if(!value.toLowerCase().contains("_available") && !value.toLowerCase().contains("_partially")) {
					value = TapiOperationalState.DISABLED.name();
				}else {
					value = TapiOperationalState.ENABLED.name();
				}
				lDataInfo.put(valueName,value);
			}
			break;
		case "primaryState":
		case "Primary State":
		case "modulePrimaryState":

			// Values are upper-cased and matched exactly. OOS-MA and OOS-AUMA give LOCKED, all
			// four OOS values give DISABLED, and any other value gives UNLOCKED and ENABLED.
			// Changed mode returns both pairs.
			List<String> adminStates = Arrays.asList(OOS_MA, OOS_AUMA);
			List<String> operationalStates = Arrays.asList(OOS_MA, OOS_AUMA, OOS, OOS_AU);
			
			if(isChangedAttribute) {
				if(adminStates.contains(value.toUpperCase(Locale.ENGLISH))) {
					lDataInfo.put("administrative-state", TapiCommonAdministrativeState.LOCKED.name());
				} else {
					lDataInfo.put("administrative-state", TapiCommonAdministrativeState.UNLOCKED.name());
				}

				valueName = "operational-state";
				if(operationalStates.contains(value.toUpperCase(Locale.ENGLISH))) {
					value = TapiOperationalState.DISABLED.name();
				} else {
					value = TapiOperationalState.ENABLED.name();
				}
				lDataInfo.put(valueName,value);
			}

			// The checks below test value as it stands at this point, and update only the first
			// present of node, NEP and SIP.
			if (adminStates.contains(value.toUpperCase(Locale.ENGLISH))) { 
				if(aInOutNotification != null) {
					if(aInOutNotification.getNode() != null) {
						aInOutNotification.getNode().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);		
					} else if(aInOutNotification.getNodeEdgePoint() != null) {
						aInOutNotification.getNodeEdgePoint().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
					} else if(aInOutNotification.getServiceInterfacePoint() != null) {
						aInOutNotification.getServiceInterfacePoint().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
					}
				}
			}else {
				if(aInOutNotification != null) {
					if(aInOutNotification.getNode() != null) {
						aInOutNotification.getNode().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);		
					} else if(aInOutNotification.getNodeEdgePoint() != null) {
						aInOutNotification.getNodeEdgePoint().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
					} else if(aInOutNotification.getServiceInterfacePoint() != null) {
						aInOutNotification.getServiceInterfacePoint().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
					}
				}
			}
			if (operationalStates.contains(value.toUpperCase(Locale.ENGLISH))) {
				if(aInOutNotification != null) {
					if(aInOutNotification.getNode() != null) {
						aInOutNotification.getNode().setOperationalState(TapiCommonOperationalState.DISABLED);		
					} else if(aInOutNotification.getNodeEdgePoint() != null) {
						aInOutNotification.getNodeEdgePoint().setOperationalState(TapiCommonOperationalState.DISABLED);
					} else if(aInOutNotification.getServiceInterfacePoint() != null) {
						aInOutNotification.getServiceInterfacePoint().setOperationalState(TapiCommonOperationalState.DISABLED);
					}
				}	
			} else {
				if(aInOutNotification != null) {
					if (aInOutNotification.getNode() != null) {
						aInOutNotification.getNode().setOperationalState(TapiCommonOperationalState.ENABLED);
					} else if(aInOutNotification.getNodeEdgePoint() != null) {
						aInOutNotification.getNodeEdgePoint().setOperationalState(TapiCommonOperationalState.ENABLED);
					} else if(aInOutNotification.getServiceInterfacePoint() != null) {
						aInOutNotification.getServiceInterfacePoint().setOperationalState(TapiCommonOperationalState.ENABLED);
					}
				}
			}
			break;

		case "serviceState":
			// "ON" is tested case-sensitively, while AINS and SERVICESTATE_INSERVICE are tested on
			// the upper-cased value. A match unlocks and anything else locks. Links get only the
			// administrative state; connectivity services also get an ENABLED or DISABLED
			// operational state.
			if(value.contains("ON") || value.toUpperCase(Locale.ENGLISH).contains("AINS") || value.toUpperCase(Locale.ENGLISH).contains("SERVICESTATE_INSERVICE")) {
				if(aInOutNotification != null) {
					if (aInOutNotification.getLink() != null) {
						aInOutNotification.getLink().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
					} else if (aInOutNotification.getConnectivityService() != null) {
						aInOutNotification.getConnectivityService().setAdministrativeState(TapiCommonAdministrativeState.UNLOCKED);
						aInOutNotification.getConnectivityService().setOperationalState(TapiCommonOperationalState.ENABLED);
					}
				}
				
				if(isChangedAttribute) {
					lDataInfo.put("administrative-state", TapiCommonAdministrativeState.UNLOCKED.name());
				}
			} else {
				if(aInOutNotification != null) {
					if (aInOutNotification.getLink() != null) {
						aInOutNotification.getLink().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
					} else if(aInOutNotification.getConnectivityService() != null){
						aInOutNotification.getConnectivityService().setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
						aInOutNotification.getConnectivityService().setOperationalState(TapiCommonOperationalState.DISABLED);
					}
				}				
				
				if(isChangedAttribute) {
					lDataInfo.put("administrative-state", TapiCommonAdministrativeState.LOCKED.name());
				}
			}
			break;
		case "operationalState":
			// Values containing UP, OPERATIONALSTATE_ENABLED or DEGRADED count as ENABLED, so a
			// degraded object is reported as enabled; everything else is DISABLED. Applies to the
			// first present of link and connection.
			if(value.toUpperCase(Locale.ENGLISH).contains("UP") || value.toUpperCase(Locale.ENGLISH).contains("OPERATIONALSTATE_ENABLED") ||
					value.toUpperCase(Locale.ENGLISH).contains("OPERATIONSTATE_DEGRADED") || value.toUpperCase(Locale.ENGLISH).contains("DEGRADED")) {
				
				if(aInOutNotification != null) {
					if(aInOutNotification.getLink() != null)
						aInOutNotification.getLink().setOperationalState(TapiCommonOperationalState.ENABLED);
					else if (aInOutNotification.getConnection() != null) {
						aInOutNotification.getConnection().setOperationalState(TapiCommonOperationalState.ENABLED);
					}
				}	
				
				if(isChangedAttribute) {
					lDataInfo.put("operational-state", TapiCommonOperationalState.ENABLED.name());
				}
			} else {
				if(aInOutNotification != null) {
					if (aInOutNotification.getLink() != null) 
						aInOutNotification.getLink().setOperationalState(TapiCommonOperationalState.DISABLED);
					else if (aInOutNotification.getConnection() != null) {
						aInOutNotification.getConnection().setOperationalState(TapiCommonOperationalState.DISABLED);
					}

				}					
				if(isChangedAttribute) {
					lDataInfo.put("operational-state", TapiCommonOperationalState.DISABLED.name());
				}
			}
			break;
		// Deliberately emits nothing; orderStep is consumed by the orderType mapping instead.
		case "orderStep":
		case "networkWaitToRestoreTime":
			//We are populating order step in order Type
			break;
		case "latency":
			// The value becomes the link's single fixed latency characteristic, and changed mode
			// returns it as latency-characteristic.
			if(aInOutNotification != null && aInOutNotification.getLink() != null) {

				TapiTopologyLatencyCharacteristic latencyCharacteristic = new TapiTopologyLatencyCharacteristic();

				latencyCharacteristic.setFixedLatencyCharacteristic(value);
				List<TapiTopologyLatencyCharacteristic> latencyCharacteristics = new ArrayList<TapiTopologyLatencyCharacteristic>();			
				latencyCharacteristics.add(latencyCharacteristic);
				aInOutNotification.getLink().setLatencyCharacteristic(latencyCharacteristics);
			}
			if(isChangedAttribute) {
				lDataInfo.put("latency-characteristic", value);
			}
			break;
		case "allPathCost":
			// Sets a single "Allocation Cost" characteristic on the link; no pair is returned in
			// either mode.
			if(aInOutNotification != null && aInOutNotification.getLink() != null) {

				TapiTopologyCostCharacteristic costCharacteristic = new TapiTopologyCostCharacteristic();
				costCharacteristic.setCostName("Allocation Cost");
				costCharacteristic.setCostValue(value);
				List<TapiTopologyCostCharacteristic> costCharacteristics = new ArrayList<TapiTopologyCostCharacteristic>();				
				costCharacteristics.add(costCharacteristic);
				aInOutNotification.getLink().setCostCharacteristic(costCharacteristics);
			}
			break;
		// Renamed pass-throughs: ipAddress becomes IP, productName becomes NODE_TYPE and
		// otnObjectName becomes NE_NAME.
		case "ipAddress":
			lDataInfo.put("IP", value);
			break;
		case "productName":
			lDataInfo.put("NODE_TYPE", value);
			break;
		case "pm15min":
			// The attribute's own value is not used; PM settings are read from the database using
			// the message id found in the attribute map. Both pairs are emitted only when enable
			// and ports have text, and any port setting other than "All" (any case) is reported as
			// "End-points only".
			HashMap<String, String> lPm15Min = dbTaskManager.getPmMonitoringData("pm15MinuteCollectionType",
					"pm15MinuteTPMonitoring", getAttrValue("id", lData));
			if(lPm15Min != null && !lPm15Min.isEmpty()) {
				String lPmEnable = lPm15Min.get("PM_ENABLE");
				String lPmMonitoringPort = lPm15Min.get("PM_MONITORING_PORTS");
				if(StringUtils.hasText(lPmEnable) && StringUtils.hasText(lPmMonitoringPort)) {
					lDataInfo.put("PM_15M_ENABLE", lPmEnable);
					lDataInfo.put("PM_15M_MONITORING_PORTS", 
							lPmMonitoringPort.equalsIgnoreCase("All")? lPmMonitoringPort : "End-points only");
				}
			}
			break;
		case "pm24hour":
			HashMap<String, String> lPm24Hr = dbTaskManager.getPmMonitoringData("pm24HourCollectionType",
					"pm24HourTPMonitoring", getAttrValue("id", lData));
			if(lPm24Hr != null && !lPm24Hr.isEmpty()) {
				String pmEnable = lPm24Hr.get("PM_ENABLE");
				String pmMonitoringPort = lPm24Hr.get("PM_MONITORING_PORTS");
				if(StringUtils.hasText(pmEnable) && StringUtils.hasText(pmMonitoringPort)) {
					lDataInfo.put("PM_24H_ENABLE", pmEnable);
					lDataInfo.put("PM_24H_MONITORING_PORTS", 
							pmMonitoringPort.equalsIgnoreCase("All")? pmMonitoringPort : "End-points only");
				}
			}
			break;
		case "otnObjectName":
			lDataInfo.put("NE_NAME", value);
			break;
		case "availableCapacity":
			// Capacity is expressed in kbps. Changed mode returns it as JSON, while
			// additional-info mode sets it on the link and returns nothing. A non-numeric value
			// makes BigDecimal throw NumberFormatException, which propagates to the caller.
			if(isChangedAttribute) {
				TapiCommonCapacity availableCapacity = null;
				try {
					availableCapacity = populateAvailableCapacity(value);
					lDataInfo.put("available-capacity", objectMapper.writeValueAsString(availableCapacity));
				} catch (JsonProcessingException e) {
					logger.debug("Error while converting available capacity to string : {} exception :", availableCapacity, e);
				}
			} else {
				if (aInOutNotification != null && aInOutNotification.getLink() != null) {
					aInOutNotification.getLink().setAvailableCapacity(populateAvailableCapacity(value));
				}
			}
			break;
			
		case "pathAlarmMoveMaxAttempt":
			// Path-alarm settings are emitted only for connections whose transport network is not
			// electric and whose trail layer is not OCH. The hold-off time additionally needs a
			// max-attempt value other than "0".
			String wdmTrailLayer = getAttrValue("wdmTrailLayer", lData);
			String transportNtw = getAttrValue("transportNtw", lData);
			if(isSupportedConnForPathAlarm(wdmTrailLayer, transportNtw))
				lDataInfo.put("PATH_ALARM_MOVEMENT_MAX_ATTEMPT", value);
			break;
		case "pathAlarmMoveHoldOffTime":
			String wdmTrailLayr = getAttrValue("wdmTrailLayer", lData);
			String transportNetw = getAttrValue("transportNtw", lData);
			if(isSupportedConnForPathAlarm(wdmTrailLayr, transportNetw)) {
				String pathAlarmMoveMaxAttempt = getAttrValue("pathAlarmMoveMaxAttempt", lData);
				String pathAlarmMoveHoldOffTime = getAttrValue("pathAlarmMoveHoldOffTime", lData);
				if(StringUtils.hasText(pathAlarmMoveHoldOffTime) && StringUtils.hasText(pathAlarmMoveMaxAttempt) && !pathAlarmMoveMaxAttempt.equals("0"))
					lDataInfo.put("PATH_ALARM_MOVEMENT_HOLD_OFF_TIME", value);
			}
			break;
			
		case "guiLabel":
			// guiLabel and activeIpAddress become NE_NAME and IP only when the attribute map
			// carries the Ne channel under channelName, which
			// createNameAndValueListForChangedAttribute adds for Ne modify messages. Otherwise
			// they produce nothing.
			if(lData != null && lData.get("channelName") != null && lData.get("channelName").equals("/oms1350/events/npr/Ne")) {
				lDataInfo.put("NE_NAME", value);
			}
			break;
		case ACTIVE_IP_ADDRESS:
			if(lData != null && lData.get("channelName") != null && lData.get("channelName").equals("/oms1350/events/npr/Ne")) {
				lDataInfo.put("IP", value);
			}
			break;
			
		default:
			// Unmapped attributes pass through under their own name.
			lDataInfo.put(valueName, value);
			break;
		}
		return lDataInfo;
	}

	private boolean isSupportedConnForPathAlarm(String wdmTrailLayer, String transportNtw) {
		// True only when both values have text, the transport network is not
		// TransportNtwType_electric and the trail layer is not WdmTrailLayer_och, both compared
		// ignoring case.
		if(StringUtils.hasText(transportNtw) && StringUtils.hasText(wdmTrailLayer)) {
			if (!transportNtw.equalsIgnoreCase("TransportNtwType_electric") && !wdmTrailLayer.equalsIgnoreCase("WdmTrailLayer_och"))
				return true;
		}
		
		return false;
		
	}

	private TapiCommonCapacity populateAvailableCapacity(String value) {
		// Wraps the value as a total size in kbps; an empty value leaves the size null.
		TapiCommonCapacity capacity = new TapiCommonCapacity();
		TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
		capValue.setValue(StringUtils.isEmpty(value) ? null : new BigDecimal(value));
		capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
		capacity.setTotalSize(capValue);
		return capacity;
	}

	/**
	 * @param value Cost of allocation.
	 * @return Prepared Cost Characteristics.
	 */
	protected TapiTopologyCostCharacteristic populateCostCharacterstic(String value) {
		// Returns null for a blank value, otherwise an "Allocation Cost" characteristic.
		if (StringUtils.hasText(value)) {
			TapiTopologyCostCharacteristic costCharacteristics = new TapiTopologyCostCharacteristic();
			costCharacteristics.setCostName("Allocation Cost");
			costCharacteristics.setCostValue(value);
			return costCharacteristics;
		} else {
			return null;
		}

	}
	
	public TapiTopologyLatencyCharacteristic populateLatencyCharacteristic(String value) {
		// Returns null for a blank value.
		if(StringUtils.hasText(value)) {
			
			TapiTopologyLatencyCharacteristic latencyCharacteristics = new TapiTopologyLatencyCharacteristic();
			latencyCharacteristics.setFixedLatencyCharacteristic(value);
			return latencyCharacteristics;
		}
		return null;
	}
	
	/**
	 * @param aInOutNotification Target object's notification, to which the data can be added.
	 * @param aInMessage Map containing converted message.
	 */
	protected void populateChangedAttribute(TapiNotificationNotificationcontextEventNotification aInOutNotification,
			HashMap aInMessage) {
		// Sets an attribute-value change only when at least one changed attribute was produced.
		// Leaving it absent is what makes convertCometMessageForChangedAttribute drop a modify
		// message.
		Set<String> lAttributeList = TapiMsgNotifFilterTypes.includeChangedAttributeList;
		List<String> lChangedInfo = createNameAndValueListForChangedAttribute(lAttributeList, aInMessage, aInOutNotification);
		
		if(lChangedInfo != null) {
			TapiNotificationAttributeValueChange avc = new TapiNotificationAttributeValueChange();
			avc.setChangedAttributes(lChangedInfo);
			aInOutNotification.setAttributeValueChange(avc);
		}
		
	}
	
	/**
	 * Method created the changed attribute list, which is used for setting in attribute-value-change.
	 * 
	 * @param aInAttrList Changed attribute list.
	 * @param aInMessage Map containing converted message.
	 * @return List of name and value pair for attribute-value-change.
	 */
	protected List<String> createNameAndValueListForChangedAttribute(Set<String> aInAttrList, HashMap aInMessage, TapiNotificationNotificationcontextEventNotification aInOutNotification) {
		// Produces one JSON string per TAPI pair, each with a path, a one-element value list and
		// operation REPLACE, for example path operational-state with value [ENABLED]. Which
		// attributes are converted depends on the channel. On the Ne channel, only modify messages
		// and only the attributes listed in additionalInfo.changedAttribute are converted. On any
		// other non-null channel, every attribute is. Modify messages with channel name OTC_APP
		// and event OTC_TUNE_PWR are converted as well. Null when nothing was produced.
		HashMap lData = (HashMap) aInMessage.get("attributes");
		List<String> lAttrList = new ArrayList<String>();
		
		for(String lAttr : aInAttrList) {
			 
			TapiNotificationChangedAttributesModel attrChange = new TapiNotificationChangedAttributesModel();
				Object lValue = null;
				if (lData != null) {
					lValue = lData.get(lAttr);
				}
				if (lValue == null) {
					lValue = aInMessage.get(lAttr);
					if(lValue == null)
						continue;
				}
				
				String lAttrValue = String.valueOf(lValue);
				logger.trace("Changed attribute value:{} for attribute name:{}", lAttrValue, lAttr);
				
				// Only the literal "null" is skipped here; unlike the additional-info builders, an
				// empty string is still converted.
				if (lAttrValue.equals("null"))
					continue;
				
				HashMap lAdditionalInfo=(HashMap) aInMessage.get("additionalInfo");
				String lChannel = (String) aInMessage.get("channel");
				String notifType = (String)aInMessage.get("type");
				String lChannelName = (String)aInMessage.get("channelName");
				String eventType = (String) aInMessage.get("eventType");
				ArrayList<String> changeAttributeList = null;
				if(null != lAdditionalInfo) {
					changeAttributeList = (ArrayList<String>)lAdditionalInfo.get("changedAttribute");
				}
				// alarmEnabling is reported only when additionalInfo.changedAttribute lists it
				// explicitly.
				if((lAttr.equalsIgnoreCase("alarmEnabling") && (null == changeAttributeList)) ||
						((lAttr.equalsIgnoreCase("alarmEnabling") && (null != changeAttributeList) && !(changeAttributeList.contains("alarmEnabling")))) ) 
				{
					continue;
				}
				HashMap<String, String> lDataInfo = new HashMap<>();
				
				if(null != notifType && notifType.equals(CometUtil.NOTIF_MODIFY) && ( null != lChannel && lChannel.equalsIgnoreCase("/oms1350/events/npr/Ne") ) && (null != changeAttributeList && changeAttributeList.contains(lAttr))) {
					// Marks the attribute map with the channel, so guiLabel and activeIpAddress
					// map to NE_NAME and IP. This changes the message's own attribute map.
					lData.put("channelName", lChannel);
					lDataInfo = populateAdditionalORChangedInfo(lAttr, lAttrValue, lData, aInOutNotification, true);
				}
				// A later match replaces lDataInfo, so at most one conversion result is kept per
				// attribute.
				if( null != lChannel && !lChannel.equalsIgnoreCase("/oms1350/events/npr/Ne")){
					lDataInfo = populateAdditionalORChangedInfo(lAttr, lAttrValue, lData, aInOutNotification, true);
				}
				if(null != lChannelName && null != eventType && null != notifType) {
					if(lChannelName.equalsIgnoreCase("OTC_APP") && eventType.equalsIgnoreCase("OTC_TUNE_PWR") && 
							notifType.equalsIgnoreCase(CometUtil.NOTIF_MODIFY)) {			
						lDataInfo = populateAdditionalORChangedInfo(lAttr, lAttrValue, lData, aInOutNotification, true);
						logger.debug("createNameAndValueListForChangedAttribute : lDataInfo {} ", lDataInfo);
					}
				}
				logger.debug("Final changed attribute set for performing AVC:{}", lDataInfo);
				
				if(!lDataInfo.isEmpty()) {
					lDataInfo.forEach((k,v)->{
						TapiNotificationChangedAttributesModel changedAttr = new TapiNotificationChangedAttributesModel();
						changedAttr.setPath(k);
						changedAttr.setValue(Arrays.asList(v));
						changedAttr.setOperation(ChangedOperationType.REPLACE);
						try {
							lAttrList.add(objectMapper.writeValueAsString(changedAttr));
						} catch (JsonProcessingException e) {
							logger.error("Exception occurred:{}", e);
						}
					});
				
				}
			
			}
		
		if (lAttrList.isEmpty())
			return null;
		
		return lAttrList;
	}

	protected void populateChangedAttributeForTargetName(TapiNotificationNotificationcontextEventNotification lNotification) {

		List<TapiCommonNameAndValue> lTargetNameList = lNotification.getTargetObjectName();
	}

	protected void populateSupportedQualifier(TapiNotificationNotificationcontextEventNotification lNotification, String value) {
		// "oms" in any case is normalised to "OMS" before splitting on commas. The notification
		// must already have a layer protocol, because its name selects the map.
		if(StringUtils.hasText(value)) {
			if("OMS".equalsIgnoreCase(value.toUpperCase(Locale.ENGLISH)))
				value = "OMS";
			List<String> layerProtocolQualifier = getSupportedQualifier(value.split(","), lNotification.getLayerProtocolName().name());
			lNotification.setLayerProtocolQualifier(layerProtocolQualifier);
		}
	}

	protected void populateAdditionalInfo(TapiNotificationNotificationcontextEventNotification aInNotification,
			String valueName, String value) {

		// Delegates to the shared notification helper.
		tapiNotificationCommonUtil.populateAdditionalInfo(aInNotification, valueName, value);
	}	
	
	/**
	 * @param aInOutNotification Target object's notification, to which the data can be added.
	 * @param valueName Name of the attribute name.
	 * @param value Attribute value.
	 */
	protected void populateChangedAttributeInfo(TapiNotificationNotificationcontextEventNotification aInOutNotification,
			String valueName, String value, ChangedOperationType operation) {
		
		// Delegates to the shared helper with the given operation, such as REPLACE.
		tapiNotificationCommonUtil.populateChangedAttributeInfo(aInOutNotification, valueName, value, operation);
	}	
	
	protected List<String> getSupportedQualifier(String[] strings, String layerProtocol) {
		// Maps each supported rate to a signal-type qualifier according to the layer protocol. DSR
		// and ODU rates are looked up ignoring case; photonic rates are looked up exactly as
		// given. For PHOTONIC_MEDIA an unmapped rate falls back by family: OMS or OTS prefixes use
		// their upper-case keys, rates that are a prefix of "OCHT", such as "och", use the MC
		// entry, and OTU or OTSi rates use the OTSiMC entry. "OS" and "DSR" are removed, and the
		// result has no defined order.
		Set<String> mappedCtpTRatesSet = new HashSet<>();

		Map<String,String> signalTypeOduPropMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		Map<String,String> signalTypeDsrPropMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		Map<String,String> signalTypePhotonicPropMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		
		
		signalTypeOduPropMap.putAll(signalTypeOduProperties);
		signalTypeDsrPropMap.putAll(signalTypeDsrProperties);
		signalTypePhotonicPropMap.putAll(signalTypePhotonicMediaProperties);
		
		String ctpRate = null;
		for(String supportedCtpRate : strings) {
			if(layerProtocol.equals("DSR")) {
				ctpRate = signalTypeDsrPropMap.get(supportedCtpRate);
				if (ctpRate != null){
					mappedCtpTRatesSet.add(ctpRate);
				}
			}
			// DIGITAL_OTN rates containing OTSiMCA add their photonic entry, or the OTSiMCA
			// default when they have none, in addition to the ODU lookup below.
			if(layerProtocol.equals("DIGITAL_OTN") && supportedCtpRate.contains("OTSiMCA")) {
				ctpRate = signalTypePhotonicMediaProperties.get(supportedCtpRate);
				if (ctpRate != null){				
					mappedCtpTRatesSet.add(ctpRate);
				} else {
					mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get("OTSiMCA"));
				} 
			}				
			if(layerProtocol.equals("DIGITAL_OTN")) {
				ctpRate = signalTypeOduPropMap.get(supportedCtpRate);
				if (ctpRate != null){
					mappedCtpTRatesSet.add(ctpRate);
				} 
			}
			if(layerProtocol.equals("PHOTONIC_MEDIA")) {
				ctpRate = signalTypePhotonicMediaProperties.get(supportedCtpRate);
				if(ctpRate != null){
					mappedCtpTRatesSet.add(ctpRate);
				} else if(!supportedCtpRate.toUpperCase(Locale.ENGLISH).startsWith("OTU") && !supportedCtpRate.toUpperCase(Locale.ENGLISH).contains("OTSI")) {
					if(supportedCtpRate.toUpperCase(Locale.ENGLISH).startsWith("OMS")) {
						mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get(supportedCtpRate.toUpperCase(Locale.ENGLISH)));
					} else if(supportedCtpRate.toUpperCase(Locale.ENGLISH).startsWith("OTS")) {
						mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get(supportedCtpRate.toUpperCase(Locale.ENGLISH)));
					} else if((null != ctpRate && "OCHT".startsWith(ctpRate.toUpperCase(Locale.ENGLISH))) ||
							(null != supportedCtpRate && "OCHT".startsWith(supportedCtpRate.toUpperCase(Locale.ENGLISH)))) {
						mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get("MC"));
					}
				} else {
					mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get("OTSiMC"));
				}
			}
		}
		mappedCtpTRatesSet.remove("OS");
		mappedCtpTRatesSet.remove("DSR");
		return mappedCtpTRatesSet.stream().toList();
	}
	
	/**
	 * Populate Additional info for INSTALLED lifecycle-state
	 */
	 protected void populateAdditionalInfoForPrimaryState(TapiNotificationNotificationcontextEventNotification lNotif) {
	    	// Marks the lifecycle as INSTALLED when additional info holds neither orderStep nor
	    	// supervisionState. It goes on the node when there is one, otherwise into a
	    	// lifecycle-state additional-info entry. The additional-info list must not be null.
	    	List<TapiCommonNameAndValue> lListTapiCommonNameAndValue = lNotif.getAdditionalInfo();
	    	TapiCommonNameAndValue lTapiCommonNameAndValue = lListTapiCommonNameAndValue.stream()
	    			.filter(tapiCommonNameAndValue -> "orderStep".equals(tapiCommonNameAndValue.getValueName()))
	    			.findAny()
	    			.orElse(null);
	    	TapiCommonNameAndValue lTapiCommonNameAndVal = lListTapiCommonNameAndValue.stream()
	    			.filter(tapiCommonNameAndValue -> "supervisionState".equals(tapiCommonNameAndValue.getValueName()))
	    			.findAny()
	    			.orElse(null);
	    	/* If neither orderStep nor supervisionState is present, the lifecycle-state defaults to INSTALLED */
	    		if(lTapiCommonNameAndValue == null && lTapiCommonNameAndVal == null) {
	    			TapiTopologyNode node = lNotif.getNode();
	    			if(node != null) {
	    				node.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
	    			}
	    			else {
	    			  populateAdditionalInfo(lNotif, "lifecycle-state", TapiLifecycleState.INSTALLED.name());
	    			}
	    		}
	    } 
	
	protected String getCardNameForPort(HashMap cometMsg) {
		// The card name is the ptpName taken from the tpName map.
		return getTpNameValue("ptpName", cometMsg);
	}
	
	protected String getTpNameValue(String aInAttrName, HashMap aInMessage) {
		// Same lookup order as getAttrValue, but using the nested "tpName" map.
		HashMap lData = (HashMap) aInMessage.get("tpName");
		Object lAttrValue = null;
		if (lData != null) {
			lAttrValue = lData.get(aInAttrName);
		}
		
		if (lAttrValue == null) {
			lAttrValue = aInMessage.get(aInAttrName);
			if(lAttrValue == null)
				return null;
		}
		
		return String.valueOf(lAttrValue);
	}
	
	protected String getAdditionalInfo(String aInAttrName, HashMap aInMessage) {
		// Same lookup order as getAttrValue, but using the nested "additionalInfo" map.
		HashMap lData = (HashMap) aInMessage.get("additionalInfo");
		Object lAttrValue = null;
		if (lData != null) {
			lAttrValue = lData.get(aInAttrName);
		}
		
		if (lAttrValue == null) {
			lAttrValue = aInMessage.get(aInAttrName);
			if(lAttrValue == null)
				return null;
		}
		
		return String.valueOf(lAttrValue);
	}

	/**
	 * Converts the comet message to a list of converted messages with a message per comet channel id included in the
	 * comet message.
	 * @param aInMessage the comet message data
	 */
	@Override
	public List<HashMap> convertCometMessage(final Message aInMessage) {
		// Turns a raw CometD message into per-channel converted maps. An empty or unparsable
		// payload, or a message that the EQM hook flags, gives null.
		HashMap lCometMsg = populateHashMapFromCometMessage(aInMessage);

		if (lCometMsg == null || lCometMsg.isEmpty())
			return null;
		//Dropping EQM modification notifications
		if (isEQMMessageSupportedForNotification(lCometMsg)) {
			return null;
		}
		return CometUtil.convertMessageData(aInMessage, lCometMsg, null);
	}

	/**
	 * Extract Message data and generate HashMap for further processing.
	 * The data may be a JSON string, which is then parsed into a map.
	 * 
	 * @param aInMessage Comet message object.
	 * @return HashMap of extracted data.
	 */
	public HashMap populateHashMapFromCometMessage(Message aInMessage) {
		// The "data" field may be a JSON string, parsed with a new Jackson mapper, or already a
		// map. A parse failure returns an empty map, which the caller treats as no message.
		HashMap lDataMap = new HashMap();
		Object lMessageData = aInMessage.get("data");
		if (lMessageData instanceof String) {
			try {
				lDataMap = new ObjectMapper().readValue((String) lMessageData, HashMap.class);
			} catch (Exception e) {
				logger.warn("Exception occurred while trying to convert message {} ", aInMessage);
				return lDataMap;
			}
		} else {
			lDataMap = (HashMap) lMessageData;
		}
		
		return lDataMap;
	}
	
	protected boolean isEQMMessageSupportedForNotification(HashMap lCometMsg) {
		// The default returns false. Returning true makes both converters drop the message.
		return false;
	}
	
	@Override
	public String getKeyForDecodeMessage(HashMap aInMessage, String channel) {
		// All deletion messages share one key, the NOTIF_DELETE constant itself. Other messages
		// use the channel, "-" and the target id, as in "/a/b-42".
		String lType = (String) aInMessage.get("type");
		if(StringUtils.hasText(lType) && CometUtil.NOTIF_DELETE.equals(lType))
			return CometUtil.NOTIF_DELETE;
		return channel + "-" + getTargetId(aInMessage);
	}
	
	private boolean isElectricalShelf(HashMap aInMessage, String lExpectedEquipmentType) {
		
		// Splits the electrical_shelf_types entry on commas and checks whether the expected
		// equipment type starts with any entry, ignoring case. A blank type gives false.
		String[] electricalShelfList = electricalShelfIdentifier.get("electrical_shelf_types").split(",");
		List<String> electricalShelves = Arrays.asList(electricalShelfList).stream().collect(Collectors.toList());
		
		if(StringUtils.hasText(lExpectedEquipmentType)) {
			return electricalShelves.stream().anyMatch(lEquip -> lExpectedEquipmentType.toUpperCase(Locale.ENGLISH).startsWith(lEquip.toUpperCase(Locale.ENGLISH)));
		}
		return false;
	}

	/**
	 * Returns true for equipment that is not a shelf; for a shelf, whether it is an electrical shelf.
	 * 
	 * @param lEquipName Equipment name.
	 * @param lExpectedEquipmentType Expected equipment type.
	 * @param aInMessage
	 * @return
	 */
	private boolean isElectricShelf(String lEquipName, String lExpectedEquipmentType, HashMap aInMessage) {
		// Only names starting with SHELF are checked against the electrical list; any other name
		// counts as acceptable.
		if(lEquipName != null && lEquipName.startsWith("SHELF")) {
			return isElectricalShelf(aInMessage, lExpectedEquipmentType);
		}
		return true;
	}

	protected TapiUuidFdnMapperDao getTapiUuidFdnMapperDao() {
		// Exposes the DAO, and the JDBC template below, to subclasses.
		return tapiUuidFdnMapperDaoImpl;
	}
	
	protected NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
		return namedParameterJdbcTemplate;
	}

	protected String getTargetObjectIdentifierForConnectivityService(
			TapiNotificationNotificationcontextEventNotification aInNotification, String aInFdn,
			ElementTypeEnum aInElementType, HashMap cometMsg) throws SQLException {
			
		// Resolves a connectivity-service UUID from its FDN. On creation with no record, the
		// message gets CS_DEFINE_STATE_FLAG. A record stored with the GUI label as its FDN is then
		// re-keyed to the real FDN and its PM data moved; if there is no such record, a new one is
		// written. An existing record that lacks an identifier or a UUID identifier has it filled
		// in. Other notifications return the stored UUID or null. Where a record is reused as it
		// is or re-keyed, CS_PAYLOAD_PRESENT records whether it has a payload.
		TapiConnectivityServiceUuidFdnMapper lTapiConnectivityServiceUuidFdnMapper = tapiUuidFdnMapperDaoImpl.<TapiConnectivityServiceUuidFdnMapper>fetchSingleRecord("fdn", aInFdn, ElementTypeEnum.CONNECTIVITY_SERVICE);
		if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name().equals(aInNotification.getEventNotificationType().name())) {
			if (lTapiConnectivityServiceUuidFdnMapper == null) {
				String connName = getAttrValue("guiLabel", cometMsg);
				cometMsg.put("CS_DEFINE_STATE_FLAG", Boolean.TRUE);
				if (connName != null) {
					lTapiConnectivityServiceUuidFdnMapper = tapiUuidFdnMapperDaoImpl.<TapiConnectivityServiceUuidFdnMapper>fetchSingleRecord("fdn", connName, ElementTypeEnum.CONNECTIVITY_SERVICE);
					if (lTapiConnectivityServiceUuidFdnMapper != null) {
						if (logger.isDebugEnabled()) {
							logger.debug("Notification try to change FDN-UUID map from FDN= {} to {}, uuid = {}", new Object[]{connName, aInFdn, lTapiConnectivityServiceUuidFdnMapper.getUuid()});
						}
						logger.debug("connectionname : {} inserted by {} payload {}",
							new Object[] { lTapiConnectivityServiceUuidFdnMapper.getFdn(), lTapiConnectivityServiceUuidFdnMapper.getInsertedby(), lTapiConnectivityServiceUuidFdnMapper.getPayload() });
						if (lTapiConnectivityServiceUuidFdnMapper.getPayload() != null) {
							cometMsg.put("CS_PAYLOAD_PRESENT", true);
						} else {
							cometMsg.put("CS_PAYLOAD_PRESENT", false);
						}
						// Re-keying keeps the existing UUID and fills the identifier and
						// inserted-by only when they are missing.
						lTapiConnectivityServiceUuidFdnMapper.setFdn(aInFdn);
						if (lTapiConnectivityServiceUuidFdnMapper.getIdentifier() == null) 
							lTapiConnectivityServiceUuidFdnMapper.setIdentifier(getAttrValue("invariantConnId", cometMsg));
						lTapiConnectivityServiceUuidFdnMapper.setUuidIdentifier(getAttrValue("ObjectIdentifier", cometMsg));
						if (lTapiConnectivityServiceUuidFdnMapper.getInsertedby() == null) 	
							lTapiConnectivityServiceUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());
						tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(lTapiConnectivityServiceUuidFdnMapper);
						// PM data stored under the service name is moved to the new FDN as well.
						updateTapiConnectivityServicePMdata(aInFdn, connName);
						return lTapiConnectivityServiceUuidFdnMapper.getUuid();
					} else {
						if (logger.isDebugEnabled()) {
							logger.debug("Notification fdnConnectivityService is NULL  connName= {}", connName);
						}
						cometMsg.put("CS_PAYLOAD_PRESENT", false);
						// No record exists under either key, so a new one is created.
						return persistConnectivityService(aInFdn, cometMsg, lTapiConnectivityServiceUuidFdnMapper);
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("Notification connName is NULL FDN= {}", aInFdn);
					}
					return persistConnectivityService(aInFdn, cometMsg, lTapiConnectivityServiceUuidFdnMapper);
				}
				
			} else if (lTapiConnectivityServiceUuidFdnMapper != null && lTapiConnectivityServiceUuidFdnMapper.getIdentifier() == null ) {
				// Existing record without identifier: fill in the identifier instead of creating a second row
				lTapiConnectivityServiceUuidFdnMapper.setIdentifier(getAttrValue("invariantConnId", cometMsg));
				lTapiConnectivityServiceUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());

				tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(lTapiConnectivityServiceUuidFdnMapper);
				return lTapiConnectivityServiceUuidFdnMapper.getUuid();
			} else if (lTapiConnectivityServiceUuidFdnMapper != null && lTapiConnectivityServiceUuidFdnMapper.getUuidIdentifier() == null ) {
				lTapiConnectivityServiceUuidFdnMapper.setUuidIdentifier( getAttrValue("ObjectIdentifier", cometMsg));
				lTapiConnectivityServiceUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());

				tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(lTapiConnectivityServiceUuidFdnMapper);
				return lTapiConnectivityServiceUuidFdnMapper.getUuid();
			} else {
				// if uuid has been assigned to fdn and exists in db
				if (lTapiConnectivityServiceUuidFdnMapper != null) {
					logger.debug("connectionname : {} inserted by {} payload {} ",
							new Object[] { lTapiConnectivityServiceUuidFdnMapper.getFdn(), lTapiConnectivityServiceUuidFdnMapper.getInsertedby(), lTapiConnectivityServiceUuidFdnMapper.getPayload() });
					if (lTapiConnectivityServiceUuidFdnMapper.getPayload() != null) {
						cometMsg.put("CS_PAYLOAD_PRESENT", true);
					} else {
						cometMsg.put("CS_PAYLOAD_PRESENT", false);
					}
					
				}
				return lTapiConnectivityServiceUuidFdnMapper.getUuid();
			}
		} else {

			// if uuid has been assigned to fdn and exists in db
			if (lTapiConnectivityServiceUuidFdnMapper != null && lTapiConnectivityServiceUuidFdnMapper.getUuid() != null) {
				logger.debug("FDN : {} inserted by {} , payload {}",new Object[] { 
						lTapiConnectivityServiceUuidFdnMapper.getFdn(), lTapiConnectivityServiceUuidFdnMapper.getInsertedby(), lTapiConnectivityServiceUuidFdnMapper.getPayload() });
				if (lTapiConnectivityServiceUuidFdnMapper.getPayload() != null) {
					cometMsg.put("CS_PAYLOAD_PRESENT", true);
				} else {
					cometMsg.put("CS_PAYLOAD_PRESENT", false);
			}
				return lTapiConnectivityServiceUuidFdnMapper.getUuid();
			}
		}
		return null;
	}

	protected void updateTapiConnectivityServicePMdata(String aInFdn, String connName) {
		// Moves PM data rows keyed by the service name to the FDN through a direct SQL update;
		// setting the FDN on the fetched object by itself changes nothing stored. Failures are
		// logged and otherwise ignored.
		try {
			TapiConnectivityServicePMdata lTapiConnectivityServicePMdata =   tapiUuidFdnMapperDaoImpl.<TapiConnectivityServicePMdata>fetchSingleRecord("fdn", connName, ElementTypeEnum.CONNECTIVITY_SERVICE_PM_DATA);
			if(lTapiConnectivityServicePMdata != null) {
				if (logger.isDebugEnabled()) {
					logger.debug("Notification try to change Connectivity Service PM DATA FDN-UUID map from FDN= {} to {}", connName, aInFdn);
				}
				Map<String, Object> paramMap = new HashMap<>();
				paramMap.put("fdn", aInFdn);
				paramMap.put("connName", connName);
				lTapiConnectivityServicePMdata.setFdn(aInFdn);
				namedParameterJdbcTemplate.update("update tapi_connectivity_service_pm_data  set fdn = :fdn where  fdn = :connName ", paramMap);
			}
		} catch (Exception e) {
			logger.warn("Exception while fetching or updating Tapi Connectivity Service PMdata : {}", e.getMessage());
		}
	}

	protected String persistConnectivityService(String aInFdn, HashMap cometMsg,
			TapiConnectivityServiceUuidFdnMapper lTapiConnectivityServiceUuidFdnMapper) {
		// Always writes a new record with a random UUID, the invariantConnId and ObjectIdentifier
		// from the message, and the notification inserted-by marker. Returns the UUID on success,
		// null otherwise.
		lTapiConnectivityServiceUuidFdnMapper = new TapiConnectivityServiceUuidFdnMapper();
		lTapiConnectivityServiceUuidFdnMapper.setFdn(aInFdn);
		lTapiConnectivityServiceUuidFdnMapper.setIdentifier(getAttrValue("invariantConnId", cometMsg));	
		lTapiConnectivityServiceUuidFdnMapper.setInsertedby(getInsertedByNotifEnum());
		lTapiConnectivityServiceUuidFdnMapper.setUuid(getUuid());
		lTapiConnectivityServiceUuidFdnMapper.setUuidIdentifier(getAttrValue("ObjectIdentifier", cometMsg));
		if (tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(lTapiConnectivityServiceUuidFdnMapper)) {
			return lTapiConnectivityServiceUuidFdnMapper.getUuid();
		}else {
			return null;
		}
	}

	protected String getUuid() {
		// Random UUID string for new mapping records; subclasses can override it.
		return UUID.randomUUID().toString();
	}
	

	protected String getInsertedByNotifEnum() {
		// Marker stored as inserted-by on the records written here.
		return InsertedByEnum.NOTIFICATION.name();
	}

	protected void populateTpid(HashMap cometMsg) {
		
		// Resolves a link's TP ids from its port ids. A and Z must both have text and not be "0",
		// and A2/Z2 are added only as a pair. For example, A 11, Z 12 and A2 "0" give the query
		// "11,12". The returned map is merged into the top level of the message, where
		// getAttrValue finds it through its fallback.
		String tpId = null;
		String aPortId = getAttrValue("aPortId", cometMsg);
		String zPortId = getAttrValue("zPortId", cometMsg);
		String a2PortId = getAttrValue("a2PortId", cometMsg);
		String z2PortId = getAttrValue("z2PortId", cometMsg);
		
		if(StringUtils.hasText(aPortId) && StringUtils.hasText(zPortId) && !(aPortId.equals("0")) && !(zPortId.equals("0"))) {
			tpId = aPortId.concat(",").concat(zPortId);
	
			if(StringUtils.hasText(a2PortId) && StringUtils.hasText(z2PortId) && !(a2PortId.equals("0")) && !(z2PortId.equals("0")))
				tpId = tpId.concat(",").concat(a2PortId).concat(",").concat(z2PortId);
		}

		if(StringUtils.hasText(tpId)) {
			Map<String, String> tpIdMapping = dbTaskManager.getTpid(tpId, aPortId, zPortId, a2PortId, z2PortId);
			if(tpIdMapping != null && !tpIdMapping.isEmpty() && tpIdMapping.size() > 0) {
				cometMsg.putAll(tpIdMapping);
			}
	}
	}

	protected String getTargetNameForLink(HashMap cometMsg) {
		// Returns the link target name with " MC" appended, or null when there is no name.
		String targetName = getTargetName(cometMsg);
		if(StringUtils.hasText(targetName))
			return targetName.concat(" MC");
		return null;
	}

	protected void populateTopologyInfo(TapiNotificationNotificationcontextEventNotification lNotification,
			ElementTypeEnum aInElementType, HashMap cometMsg) throws SQLException {
		// The root topology UUID is fetched at most once per message and stored under
		// topology-uuid, so later calls reuse it. Nodes also get DRI information here.
		String topologyUuid = getAttrValue("topology-uuid", cometMsg);
		if(!StringUtils.hasText(topologyUuid)) {
			topologyUuid = dbTaskManager.fetchRootTopologyUUID();
			cometMsg.put("topology-uuid", topologyUuid);
		}
		switch (aInElementType) {
		case NODE:
			TapiTopologyNode node = lNotification.getNode();
			if(node != null) {
				
				tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.NODE);
				
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Function works on the Kafka message data and generate HashMap for further processing.
	 * 
	 * @param lCometMsg Kafka message data.
	 * @param lTopic Kafka topic.
	 * @return List of converted messages.
	 */
	@Override
	public List<HashMap> convertKafkaMessage(HashMap lCometMsg, String lTopic) {
		
		// Same filtering as convertCometMessage, for a message already decoded from Kafka; the
		// topic is handed to CometUtil for the splitting.
		if (lCometMsg == null || lCometMsg.isEmpty())
		return null;
		//Dropping EQM modification notifications
		if (isEQMMessageSupportedForNotification(lCometMsg)) {
			return null;
		}
		
		return CometUtil.convertKafkaMessageData(lCometMsg, lTopic);
	}
	
	private void populateIsCoordinatedSwitchingBothEndsForConnectivityService(TapiNotificationNotificationcontextEventNotification lNotification, Boolean isIsCoordinatedSwitchingBothEndsFlag,boolean isCoordinate) {
		// A null flag adds nothing. Otherwise the flag goes into changed attributes with REPLACE
		// when isCoordinate is true, and into additional info when it is false.
		if (isIsCoordinatedSwitchingBothEndsFlag != null) {
			if(isCoordinate) {
				populateChangedAttributeInfo(lNotification,"is-coordinated-switching-both-ends", isIsCoordinatedSwitchingBothEndsFlag.toString(), ChangedOperationType.REPLACE);
			}else {
				populateAdditionalInfo(lNotification,"is-coordinated-switching-both-ends", isIsCoordinatedSwitchingBothEndsFlag.toString());
			}
		}
	}

	protected void removeAttributeFromAdditionalAttributes(
			TapiNotificationNotificationcontextEventNotification lTapiNotification, String removeAttribute) {
		// Removes only the first entry with that name; any further entries with the same name
		// stay.
		try {
			List<TapiCommonNameAndValue> lTapiCommonNameAndVal = lTapiNotification.getAdditionalInfo();
			if (lTapiCommonNameAndVal != null) {
				TapiCommonNameAndValue lTapiCommonNameAndValue = lTapiCommonNameAndVal.stream()
						.filter(tapiCommonNameAndValue -> removeAttribute.equals(tapiCommonNameAndValue.getValueName()))
						.findAny().orElse(null);
				if (lTapiCommonNameAndValue != null) {
					lTapiCommonNameAndVal.remove(lTapiCommonNameAndValue);
					lTapiNotification.setAdditionalInfo(lTapiCommonNameAndVal);
				}

			}
		} catch (Exception e) {
			logger.error("Exception occurred:{}", e);
		}

	}

	protected void removeAttributeFromChangedAttributes(TapiNotificationNotificationcontextEventNotification lTapiNotification, String removeAttribute) {
		// The list is edited in place, so removed entries are gone even when the setter is skipped
		// for an empty result. The notification must have an attribute-value change. A parse error
		// stops the loop and keeps the removals made so far.
		logger.info("Removing attribute : {} from CS AVC", removeAttribute);
		
		List<String> attrList = lTapiNotification.getAttributeValueChange().getChangedAttributes();
		List<String> newAttrList = attrList;
		try {
			if( attrList != null) {
				for(Iterator<String> iterator = newAttrList.iterator(); iterator.hasNext();) {
					String attr = iterator.next();
					TapiNotificationChangedAttributesModel attrChange = objectMapper.readValue(attr, TapiNotificationChangedAttributesModel.class);
					logger.debug("AVC path attribute:{}",attrChange.getPath());
					if(removeAttribute.equals(attrChange.getPath())) {
						logger.debug("Attribute:{} part of exclude list, hence removing attribute",attrChange.getPath());
						iterator.remove();
					}
				}
				if(!newAttrList.isEmpty())
					lTapiNotification.getAttributeValueChange().setChangedAttributes(newAttrList);
			}
		} catch(Exception e) {
			logger.error("Exception occurred:{}", e);
		}
	}

	protected void mapAdditionalInfoToNep(TapiNotificationNotificationcontextEventNotification lNotifications, TapiTopologyNodeEdgePoint nepNotiif) {
		// Moves state entries from the notification's additional info onto the NEP and removes
		// them from the list. Operational, administrative and lifecycle states and direction are
		// converted through fromValue; topology-uuid is simply dropped; node-uuid feeds DRI
		// information as the parent; and every SIP UUID entry is collected into one mapped-SIP
		// list. Entries with null values or other names stay in additional info.
		Map<String, String> parentMap = null;
		List<TapiCommonServiceInterfacePointRef> sipRefs = new ArrayList<>();
		List<TapiCommonNameAndValue> additionalInfo = lNotifications.getAdditionalInfo();
		if(additionalInfo != null) {
			for(Iterator<TapiCommonNameAndValue> iterator = additionalInfo.listIterator(); iterator.hasNext();){
				TapiCommonNameAndValue nameAndValue = iterator.next();
				String name = nameAndValue.getValueName();
				String value = nameAndValue.getValue();
				if(value != null) {
					if("operational-state".equals(name)) {
						nepNotiif.setOperationalState(TapiCommonOperationalState.fromValue(value));
						iterator.remove();
					} else if("administrative-state".equals(name)) {
						nepNotiif.setAdministrativeState(TapiCommonAdministrativeState.fromValue(value));
						iterator.remove();
					} else if("lifecycle-state".equals(name)) {
						nepNotiif.setLifecycleState(TapiCommonLifecycleState.fromValue(value));
						iterator.remove();
					} else if("topology-uuid".equals(name)) {
						iterator.remove();
					} else if("node-uuid".equals(name)) {
						parentMap = new HashMap<>(1);
						parentMap.put("node-uuid", value);
						tapiNotificationCommonUtil.prepareDriInformation(lNotifications, parentMap, ElementTypeEnum.NODE_EDGE_POINT);
						iterator.remove();
					} else if(CometUtil.SIP_UUID.equals(name)) {
						TapiCommonServiceInterfacePointRef sipRef = new TapiCommonServiceInterfacePointRef();
						sipRef.setServiceInterfacePointUuid(value);
						sipRefs.add(sipRef);
						nepNotiif.setMappedServiceInterfacePoint(sipRefs);
						iterator.remove();
					} else if("direction".equals(name)) {
						nepNotiif.setDirection(TapiCommonDirection.fromValue(value));
						iterator.remove();
					}
				}
			}
		}
	}
}
