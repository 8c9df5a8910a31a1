/*
 * Turns a link notification into object-creation notifications for the service interface points on
 * the link's line-side ports. populateServiceInterfacePointForLink reads the a/z port ids and
 * names from the incoming message and calls generateServiceInterfacePointForLink once per port.
 * That method looks up the port's card and node model, drops ports that isLineSIP rejects, loads
 * the SIP rows from the database and passes them to generateSipNotification. That method builds
 * one notification per row from a copy of the incoming notification, adding layer, state and a
 * UUID that generateSIPUuid stores in the FDN-UUID mapper and the lookup cache. Spring creates the
 * bean only when the tapiVersion property is Tapi251 or is not set.
 */
package com.nokia.wsrc.tapi.v2.notif.utils;

import com.nokia.nfmt.capability.model.CardInfo;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.utils.CacheIdentifierUuidForTapiObjects;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonGetCardTypes;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonSupportedLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiCacheObjectModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * SIP Utility.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNotifServiceInterfacePointUtil extends TapiNotificationCommonUtil {

    private static final Logger logger = LoggerFactory.getLogger(TapiNotifServiceInterfacePointUtil.class.getName());

    /**
     * Persists each new SIP FDN-UUID record; the qualifier selects the notification-side DAO bean.
     */
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    /**
     * Supplies the card name, node model and classification for a TP id, and the SIP detail rows
     * for a port.
     */
    @Autowired
    NotificationDbTaskManager dbTaskManager;

    @Qualifier("secondaryNamedParameterJdbcTemplate")
    @Autowired
    NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Receives each stored SIP UUID under its TP id, so lookups by TP id can find it after the
     * notification is built.
     */
    @Autowired
    CacheIdentifierUuidForTapiObjects tapiLookUpCache;

    /**
     * Injected separately even though this class extends the same type; it is the instance used to
     * fill the DRI information on each SIP notification.
     */
    @Autowired
    private TapiNotificationCommonUtil tapiNotificationCommonUtil;

    /**
     * Removes the attributes that do not apply to a SIP from the additional info just before each
     * notification is added to the result.
     */
    @Autowired
    TapiNotifAvailabelCapacityUtil tapiNotifAvailableCapacityUtil;

    /**
     * Card-type groups keyed by names such as ALIEN_WAVE_LENGTH_CARDS, LINE_PROTECTION_CARD and
     * ExcludeL2Cards. The values are Strings, so the contains checks in isLineSIP are substring
     * tests on the grouped text.
     */
    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;

    /**
     * Generates the SERVICE_INTERFACE_POINT notifications for the given port of a link
     * and adds them to the given list.
     * 
     * @param aInNotification the notification message from comet.
     * @param portName the port name.
     * @param portId the port id.
     * @param lNotificationMsgList list to which the generated notifications are added.
     */
    public void generateServiceInterfacePointForLink(final NotificationMessage aInNotification, String portName, String portId,
            final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {

        // A null or blank port id adds nothing to the list, so callers can pass missing attributes
        // straight through.
        if (StringUtils.hasText(portId)) {
            // This map is used only for the SIP detail query below; the card lookup takes the raw
            // port id.
            final Map<String, Object> mapParams = new HashMap<>();
            mapParams.put("tpid", portId);

            /* get the card name and nodemodel */
            String cardName = null;
            String model = null;
            String classification = null;
            final Map<String, String> lCardNameAndModelMap = dbTaskManager.getCardNameAndNodeModelFromTpId(portId);

            // If the card lookup returns nothing, cardName and model stay null. The line-port
            // filter below is then skipped, and the port's SIPs are still processed.
            if (lCardNameAndModelMap != null && !lCardNameAndModelMap.isEmpty()) {
                cardName = lCardNameAndModelMap.get("cardName");
                model = lCardNameAndModelMap.get("MODEL");
                classification = lCardNameAndModelMap.get("CLASSIFICATION");
            }

            /* check if port is line port or not */
            if (StringUtils.hasText(cardName) && StringUtils.hasText(model)
                    && !isLineSIP(portName != null ? portName : "", cardName, model, classification)) {
                // The filter runs only when both card name and model are known. A null port name
                // is tested as an empty string, so only the classification rules can accept it.
                logger.debug(
                        "Not Line Link SIP, do not create SIP notificatio for portId: {} ,portName: {} ,classification: {}",
                        portId, portName, classification);
                return;
            }

            // Each row is a column-name-to-value map. generateSipNotification reads keys such as
            // SERVICE_INTERFACE_POINT_FDN, TPNAME, INPUTRATE and TPID from it.
            final List<Map<String, String>> sipList = dbTaskManager.getServiceInterfacePointDetailList(mapParams);
            if (sipList != null && !sipList.isEmpty()) {

                // A null result means a SIP UUID could not be stored, and in that case nothing
                // from this port is added.
                final List<TapiNotificationNotificationcontextEventNotification> lNotifList = generateSipNotification(
                        aInNotification, sipList);

                // Notifications are appended to the caller's list, so the notifications for all
                // ports of one link end up in one list.
                if (lNotifList != null && !lNotifList.isEmpty()) {
                    lNotificationMsgList.addAll(lNotifList);
                } else {
                    logger.debug("No SIP notifications generated ({})", portName);
                }
            } else {
                logger.debug("No SIPs retrieved from the database for the port:{}", portName);
            }
        }
    }

    /**
     * Checks whether the port is a line port: a "_L" port on a Netconf node, a "-L" or
     * "-NETWORK" port on an OT, alien wavelength or line protection card, an "-UPLINK"
     * port on an uplink card or optical transponder uplink, or a port classified as LINE.
     */
	public boolean isLineSIP(final String portName, final String cardName, final String model, final String classification) {
		
		// Java's && binds tighter than ||, so the expression has four alternatives. The first is a
		// NetconfNE model with an "_L" port. The second is a "-L" or "-NETWORK" port on an OT,
		// alien-wavelength or line-protection card. The third is an "-UPLINK" port that is either
		// on an OCS card whose capacity-map class is UplinkCard, or classified
		// OPTICAL_TRANSPONDER_UPLINK. The fourth is any port classified LINE. For example, port
		// "X-1-2-L1" on an OT card matches the second case whatever its classification.
		return (StringUtils.hasText(model) && model.equals("NetconfNE") && portName.contains("_L")) 
				|| (
				(portName.contains("-L") || portName.contains("-NETWORK")) && (TapiCommonGetCardTypes.getOTCardList.contains(cardName)
						|| cardType.get("ALIEN_WAVE_LENGTH_CARDS").contains(cardName)
						|| cardType.get("LINE_PROTECTION_CARD").contains(cardName)
						) 
				
					|| (portName.contains("-UPLINK") && (TapiCommonGetCardTypes.getOcsCardList.contains(cardName)
							&& ("UplinkCard"
									.equals(TapiCommonGetCardTypes.cardCapacityMap.get(cardName).getCardClass()
											.name()))	
							
								|| (StringUtils.hasText(classification)
										&& ("OPTICAL_TRANSPONDER_UPLINK").equals(classification))		
					) )
							
					|| (StringUtils.hasText(classification) && classification.equals("LINE"))	
	    );
	}

    /**
     * Extracts the a,z port ids and port names from Comet messge and invokes
     * generateServiceInterfacePointForLink for each of the ids and names to
     * create SIP notifications.
     * 
     * @param lNotificationMsgList list of notifications under which the notifs will be generated.
     * @param aInNotification the notification message from comet putMessages.
     */
    public void populateServiceInterfacePointForLink(
            final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            final NotificationMessage aInNotification) {

        // The first a-side and z-side pairs are always tried; generateServiceInterfacePointForLink
        // itself skips a port whose id is blank.
        generateServiceInterfacePointForLink(aInNotification, getAttrValue("a1PortName", aInNotification.getCometMsg()),
                getAttrValue("aPortId", aInNotification.getCometMsg()), lNotificationMsgList);

        generateServiceInterfacePointForLink(aInNotification, getAttrValue("z1PortName", aInNotification.getCometMsg()),
                getAttrValue("zPortId", aInNotification.getCometMsg()), lNotificationMsgList);

        // The second pair on each side exists only for some links, so each is processed only when
        // both its name and its id have text.
        final String a2PortId = getAttrValue("a2PortId", aInNotification.getCometMsg());
        final String z2PortId = getAttrValue("z2PortId", aInNotification.getCometMsg());

        final String a2PortName = getAttrValue("a2PortName", aInNotification.getCometMsg());
        final String z2PortName = getAttrValue("z2PortName", aInNotification.getCometMsg());

        if (StringUtils.hasText(a2PortName) && StringUtils.hasText(a2PortId)) {
            generateServiceInterfacePointForLink(aInNotification, a2PortName, a2PortId, lNotificationMsgList);
        }

        if (StringUtils.hasText(z2PortName) && StringUtils.hasText(z2PortId)) {
            generateServiceInterfacePointForLink(aInNotification, z2PortName, z2PortId, lNotificationMsgList);
        }
    }

    /**
     * Looks up the attribute first in the message's "attributes" map and then in the top-level
     * message. Whatever is found is returned as String.valueOf, and null is returned if neither
     * map has the key.
     */
    @Override
    protected String getAttrValue(final String aInAttrName, final HashMap aInMessage) {

        final HashMap lData = (HashMap) aInMessage.get("attributes");
        Object lAttrValue = null;

        if (lData != null) {
            lAttrValue = lData.get(aInAttrName);

            // invariantConnId is also accepted under the spelling invariantConnID, but only inside
            // the attributes map.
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

    /**
     * Builds the query parameters for a SIP from its native name, card name and NE id.
     * 
     * @param lMapSip the SIP details.
     * @param portId the port id.
     * @return the query parameters, or null if details are missing or the name cannot be parsed.
     */
    protected Map<String, Object> getSipQueryParam(final HashMap<String, String> lMapSip, final String portId) {
        // Splits the SIP's native name on "-" to build query parameters. For "P-1-2-3-4" on an OT
        // card this gives shelf 1, slot 2 and port "3-4". On any other card the same name gives
        // rack 1, shelf 2, slot 3 and port 4. A four-part name "P-1-2-3" gives shelf 1, slot 2 and
        // port 3.
        Map<String, Object> mapParams;

        try {
            final String tpNativeName = lMapSip.get("SIP_NAME");
            final String cardName = lMapSip.get("cardName");
            final String neid = lMapSip.get("NEID");

            // Any missing NE id, card name or native name returns null before parsing starts.
            if (!StringUtils.hasText(neid) || !StringUtils.hasText(cardName) || !StringUtils.hasText(tpNativeName)) {
                return null;
            }
            final String[] lListEqName = tpNativeName.split("-");
            mapParams = new HashMap<>();
            mapParams.put("ExcludedCardType", cardType.get("ExcludeL2Cards"));
            mapParams.put("neid", neid);
            mapParams.put("tpid", portId);

            if (TapiCommonGetCardTypes.getOTCardList.contains(cardName) && lListEqName.length > 4) {
                mapParams.put("shelfNumber", lListEqName[1]);
                mapParams.put("slotNumber", lListEqName[2]);
                mapParams.put("portNumber", lListEqName[3].concat("-").concat(lListEqName[4]));
            } else if (lListEqName.length > 4) {
                mapParams.put("rackNumber", lListEqName[1]);
                mapParams.put("shelfNumber", lListEqName[2]);
                mapParams.put("slotNumber", lListEqName[3]);
                mapParams.put("portNumber", lListEqName[4]);
            } else {
                // A name with fewer than four parts makes these indexes throw. The catch below
                // turns that into a null result.
                mapParams.put("shelfNumber", lListEqName[1]);
                mapParams.put("slotNumber", lListEqName[2]);
                mapParams.put("portNumber", lListEqName[3]);
            }
        } catch (final Exception e) {
            return null;
        }
        return mapParams;
    }

    /**
     * Generates the SERVICE_INTERFACE_POINT creation notifications for the given SIPs.
     * 
     * @param aInNotificationMsg the notification message from comet.
     * @param sipList the SIP details retrieved from the database.
     * @return the generated notifications, or null if a SIP UUID could not be stored.
     */
    protected List<TapiNotificationNotificationcontextEventNotification> generateSipNotification(
            final NotificationMessage aInNotificationMsg, final List<Map<String, String>> sipList) {

        if (logger.isTraceEnabled()) {
            logger.trace("Inside generateSipNotification...NotificationType:{}",
                    aInNotificationMsg.getNotification().getEventNotificationType().name());
        }

        // Rows are processed independently. A row that throws, for example one whose FDN is null,
        // is logged and skipped while the loop continues. A failed UUID store instead returns null
        // at once, and the notifications already built for earlier rows are dropped.
        List<TapiNotificationNotificationcontextEventNotification> lNotificationList = new ArrayList<>();
        TapiNotificationNotificationcontextEventNotification lNotification;
        Iterator<Map<String, String>> lSipList = sipList.iterator();

        while (lSipList.hasNext()) {
            lNotification = null;
            try {
                final Map<String, String> lSipMap = lSipList.next();

                final String sipFdn = lSipMap.get("SERVICE_INTERFACE_POINT_FDN");
                final String sipName = lSipMap.get("TPNAME");
                final String sipSupportedLayerProtocol = lSipMap.get("INPUTRATE");
                final String sipAdminState = lSipMap.get("ADMIN_STATE");
                final String sipLayerProtocolQualifier = lSipMap.get("LAYERPROTOCOLQUALIFIER");
                final String effectiveRate = lSipMap.get("EFFECTIVERATE");
                final String tpid = lSipMap.get("TPID");

                if (logger.isDebugEnabled()) {
                    logger.debug("SIP_FDN:({}),SIP_NAME:({}),SIP_SUPPORTED_LAYER_PROTOCOL:({})", sipFdn, sipName,
                            sipSupportedLayerProtocol);
                }

                // Each SIP starts from a fresh copy so that the setters below never change the
                // incoming notification shared by all rows.
                lNotification = createDeepCopy(aInNotificationMsg.getNotification());

                lNotification.setServiceInterfacePoint(new TapiCommonServiceInterfacePoint());
                // The copy carries the incoming additional info, and it is cleared here so that it
                // can be rebuilt from the message and the SIP row below.
                lNotification.getAdditionalInfo().clear();
                // Each notification gets its own random UUID, separate from the SIP UUID generated
                // further down.
                lNotification.setUuid(Uuid.generateUuid());

                // The target name is null when the TP name or NE name is missing.
                lNotification.setTargetObjectName(setTargetObjName(sipName, lSipMap.get("NENAME"), lSipMap.get("SLOTINFO")));

                lNotification.setEventTimeStamp(generateEventTimeStamp());

                /* check TP layer protocol name from FDN */
                if (sipFdn.contains("ODU")) {
                    lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                } else if (sipFdn.contains(CometUtil.DSR_LAYER_RATE)) {
                    lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
                } else if (sipFdn.contains(CometUtil.DIGITAL_OTN)) {
                    lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                } else {
                    lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
                }
                // The SIP reports the same layer as the notification itself.
                lNotification.getServiceInterfacePoint().setLayerProtocolName(lNotification.getLayerProtocolName());

                lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.SERVICE_INTERFACE_POINT.toString()));

                lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);

                // supported layer protocol
                if (StringUtils.hasText(sipSupportedLayerProtocol)) {

                    // INPUTRATE is a comma-separated list. For "A,B" the notification gets the
                    // qualifiers [A, B], and the SIP gets two supported qualifier instances.
                    List<String> layerProtocolQualifier = new ArrayList<>();
                    // Arrays.asList returns a fixed-size view over the split array, so later code
                    // cannot add to or remove from this list.
                    layerProtocolQualifier = Arrays.asList(sipSupportedLayerProtocol.split(","));

                    lNotification.setLayerProtocolQualifier(layerProtocolQualifier);

                    List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersList = getSupportedLayerProtocolQualifier(
                            sipSupportedLayerProtocol);
                    if (!supportedLayerProtocolQualifiersList.isEmpty()) {
                        lNotification.getServiceInterfacePoint().setSupportedCepLayerProtocolQualifierInstances(supportedLayerProtocolQualifiersList);
                    }
                }

                /* Generate UUID for SIP */
                final String uuid = generateSIPUuid(sipFdn, sipLayerProtocolQualifier, tpid);

                if (uuid != null) {
                    lNotification.setTargetObjectIdentifier(uuid);
                    lNotification.getServiceInterfacePoint().setUuid(uuid);

                    /* prepare dri */
                    tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.SERVICE_INTERFACE_POINT);

                    // The message-wide additional info is added first, and the SIP's effective
                    // rate follows under the name SIGNAL_TYPE.
                    populateAdditionalInfo(lNotification, aInNotificationMsg.getCometMsg());

                    populateAdditionalInfo(lNotification, "SIGNAL_TYPE", effectiveRate);

                    // For creation notifications the administrative and operational states come
                    // from the SIP's admin state, and the lifecycle is always INSTALLED.
                    if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name()
                            .equals(lNotification.getEventNotificationType().name())) {
                        lNotification = setSipState(lNotification, sipAdminState);
                        lNotification.getServiceInterfacePoint().setLifecycleState(TapiCommonLifecycleState.INSTALLED);
                    }

                    tapiNotifAvailableCapacityUtil.excludeAttributeForAdditionalInfo(lNotification, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                    // A creation notification carries the whole SIP, so any attribute change list
                    // is cleared.
                    lNotification.setAttributeValueChange(null);
                    lNotificationList.add(lNotification);
                } else {
                    return null;
                }

            } catch (final Exception e) {
                if (logger.isWarnEnabled()) {
                    logger.warn("Exception while creating FDN-UUID database map for SIP. Error message: {}", e.getMessage());
                }
                // Only the current SIP is abandoned; the notifications already collected stay in
                // the list.
                lNotification = null;
            }
        }
        return lNotificationList;
    }

    /**
     * Stores a new FDN-UUID record for the SIP and adds it to the lookup cache.
     * 
     * @param sipFdn the SIP FDN.
     * @param sipLayerProtocolQualifier the SIP layer protocol qualifier.
     * @param tpid the TP id.
     * @return the SIP UUID, or null if the record could not be stored.
     */
    private String generateSIPUuid(String sipFdn, String sipLayerProtocolQualifier, String tpid) {
        // A new random UUID is generated on every call and keyed by the TP id, which is set as
        // both the identifier and the UUID identifier. The record is marked as inserted by
        // NOTIFICATION.
        TapiServiceInterfacePointUuidFdnMapper serviceInterfacePointUuidFdnMapper = new TapiServiceInterfacePointUuidFdnMapper();
        serviceInterfacePointUuidFdnMapper.setFdn(sipFdn);
        serviceInterfacePointUuidFdnMapper.setIdentifier(tpid);
        serviceInterfacePointUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());
        serviceInterfacePointUuidFdnMapper.setLayerProtocolQualifier(sipLayerProtocolQualifier);
        serviceInterfacePointUuidFdnMapper.setUuidIdentifier(tpid);
        serviceInterfacePointUuidFdnMapper.setUuid(Uuid.generateUuid());
        // The cache is updated only after the DAO reports success, so a failed store leaves no
        // cache entry, and null tells the caller to stop.
        if (tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(serviceInterfacePointUuidFdnMapper)) {
            tapiLookUpCache.AddEntryInTapiCache(ElementTypeEnum.SERVICE_INTERFACE_POINT, tpid, new TapiCacheObjectModel(serviceInterfacePointUuidFdnMapper.getFdn(), serviceInterfacePointUuidFdnMapper.getUuid(), tpid));
            return serviceInterfacePointUuidFdnMapper.getUuid();
        }
        return null;
    }

    /**
     * This method creates a deep copy of the initial notification message sent.
     * 
     * @param aInNotification the notification object received for the event.
     * @return the deep copy of the initial comet message.
     */
    protected TapiNotificationNotificationcontextEventNotification createDeepCopy(
            final TapiNotificationNotificationcontextEventNotification aInNotification) {
        // Only the fields set below are copied. The additional-info list is new, but its elements
        // are the same objects as in the source. The SIP body and the layer protocol qualifiers
        // start empty.
        TapiNotificationNotificationcontextEventNotification lNotification = new TapiNotificationNotificationcontextEventNotification();
        lNotification.setName(aInNotification.getName());
        lNotification.setUuid(aInNotification.getUuid());
        lNotification.setTargetObjectType(aInNotification.getTargetObjectType());
        lNotification.setEventTimeStamp(aInNotification.getEventTimeStamp());

        List<TapiCommonNameAndValue> lAddnInfo = new ArrayList<>();
        if (aInNotification.getAdditionalInfo() != null) {
            lAddnInfo.addAll(aInNotification.getAdditionalInfo());
        }
        lNotification.setAdditionalInfo(lAddnInfo);
        lNotification.setTargetObjectIdentifier(aInNotification.getTargetObjectIdentifier());
        lNotification.setEventNotificationType(aInNotification.getEventNotificationType());

        lNotification.setTargetObjectName(aInNotification.getTargetObjectName());
        lNotification.setLayerProtocolName(aInNotification.getLayerProtocolName());

        // sourceIndicator is always MANAGEMENT_OPERATION
        lNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
        return lNotification;
    }

    /**
     * Returns null unless both the port name and the NE name have text. Otherwise the first entry
     * is SIP_NAME with the value "NE:port", so NE "ne1" and port "P-1-2-3" give "ne1:P-1-2-3", and
     * populateInventoryId adds further entries from the slot info.
     */
    protected List<TapiCommonNameAndValue> setTargetObjName(final String portName, final String neName, final String slotInfo) {
        if (StringUtils.hasText(portName) && StringUtils.hasText(neName)) {
            List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<>();

            TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
            lTargetNameList.add(lTargetNameAndValue);

            lTargetNameAndValue.setValueName("SIP_NAME");
            lTargetNameAndValue.setValue(neName + ":" + portName);

            populateInventoryId(neName, portName, slotInfo, lTargetNameList);
            return lTargetNameList;
        }
        return null;
    }

    /**
     * A null admin state gives LOCKED and DISABLED. Otherwise both states are mapped from the same
     * admin-state text, through the administrative-state and operational-state mappers for
     * SERVICE_INTERFACE_POINTS.
     */
    private TapiNotificationNotificationcontextEventNotification setSipState(
            final TapiNotificationNotificationcontextEventNotification lNotification, String sipAdminState) {

        final EnumValuesMapper enumValueMapper = new TapiCommonAdminStateMapper();

        TapiCommonAdministrativeState sipAdminStateValue;

        sipAdminStateValue = (sipAdminState == null) ? TapiCommonAdministrativeState.LOCKED
                : TapiCommonAdministrativeState.fromValue(enumValueMapper
                        .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, sipAdminState).toString());

        lNotification.getServiceInterfacePoint().setAdministrativeState(sipAdminStateValue);

        if (logger.isDebugEnabled()) {
            // The debug logging reads the first target name entry, and that entry is the SIP_NAME
            // built by setTargetObjName.
            logger.debug("Admin-state set:({}) for object:{}", sipAdminStateValue,
                    lNotification.getTargetObjectName().get(0).getValue());
        }
        TapiCommonOperationalState sipOperationalStateValue = null;
        final EnumValuesMapper enumMapper = new TapiOperationalStateMapper();
        sipOperationalStateValue = (sipAdminState == null) ? TapiCommonOperationalState.DISABLED
                : TapiCommonOperationalState.fromValue(enumMapper
                        .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, sipAdminState).toString());
        lNotification.getServiceInterfacePoint().setOperationalState(sipOperationalStateValue);

        if (logger.isDebugEnabled()) {
            logger.debug("Operational-state set:({}) for object:{}", sipOperationalStateValue,
                    lNotification.getTargetObjectName().get(0).getValue());
        }
        return lNotification;
    }

    /**
     * Returns an empty list for a null or empty input; otherwise it creates one qualifier per
     * comma-separated part. The parts are not trimmed, so "A, B" gives "A" and " B".
     */
    public List<TapiCommonSupportedLayerProtocolQualifier> getSupportedLayerProtocolQualifier(String sipLayerProtocolQualifier) {

        List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersList = new ArrayList<>();

        if (sipLayerProtocolQualifier != null && !sipLayerProtocolQualifier.isEmpty()) {
            final String[] layerProQualifierList = sipLayerProtocolQualifier.split(",");
            for (String s : layerProQualifierList) {
                TapiCommonSupportedLayerProtocolQualifier commonSupportedLayerProtocolQualifier = new TapiCommonSupportedLayerProtocolQualifier();
                commonSupportedLayerProtocolQualifier.setLayerProtocolQualifier(s);
                supportedLayerProtocolQualifiersList.add(commonSupportedLayerProtocolQualifier);
            }
        }
        return supportedLayerProtocolQualifiersList;

    }
}
