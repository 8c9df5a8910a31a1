/*
 * Converts one incoming photonic-media notification, which carries a TAPI notification plus a raw
 * comet attribute map, into a list of outgoing TAPI event notifications for nodes, devices,
 * equipment and equipment holders. tapiMsgPostProcess is the entry point: it branches on target
 * object type and event type, and for node messages hands on to populateEquipmentDetail. That step
 * separates OCS network elements, whose equipment is read through DAOs and persisted here as
 * UUID/FDN mapping records, from other elements, which go through the inherited physical-object
 * generator. Outgoing notifications are built on copies made by createShallowCopy, while the
 * shared comet map is read and written along the way (EQUIPMENT_TYPE, NODE_GUI_NAME, IDENTIFIER,
 * type), so later steps see values set by earlier ones. Failures in the equipment paths are mostly
 * logged and turned into a null or skipped notification rather than thrown.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiEquipmentHolderUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiEquipmentUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentActualEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentActualHolder;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentCommonActualProperties;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentCommonEquipmentProperties;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentCommonHolderProperties;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipmentRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentExpectedEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentExpectedHolder;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentHolder;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

/**
 * Abstract class for all the equipment elements related handler services for OMS.
 *
 */
public abstract class AbstractOmsEquipmentHandler extends AbstractEventNotifCommonChannelHandler {

    /**
     * General logger for this handler; the equipment-detail and holder paths write their debug
     * JSON dumps here.
     */
    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsEquipmentHandler.class.getName());
    /**
     * Child logger whose name adds the suffix .neEquipmentHandlerLogger, so the JSON dumps of
     * node, device and holder notifications in tapiMsgPostProcess can be set to debug separately
     * from the main logger.
     */
    private static final Logger neEquipmentHandlerLogger = LoggerFactory
            .getLogger(AbstractOmsEquipmentHandler.class.getName() + ".neEquipmentHandlerLogger");

    /**
     * Mapping DAO used to insert new equipment and holder UUID/FDN records in
     * updateEquipmentObject and to look up a parent equipment's UUID by identifier in
     * isValidEquipmentUuid.
     */
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    /**
     * Builds the deletion notifications for nodes, devices, equipment and holders; callers skip a
     * null or empty result instead of failing.
     */
    @Autowired
    private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;
    /**
     * Injected category lookup; the keys read here are RACK, CIRCUIT_PACK and
     * SMALL_FORMFACTOR_PLUGGABLE through populateCategory, and HOLDER_CATEGORY_SLOT for holder
     * properties. A missing key yields null, and the equipment builder then leaves the category
     * unset.
     */
    @Resource
    @Qualifier("categoryEquipmentProperties")
    Map<String, String> categoryEquipmentProperties;
    /**
     * Used for the OCS membership test of an NE, for parsing the EQUIPATTRIBUTE string into a
     * name/value map and for reading type names from that map.
     */
    @Autowired
    private TapiCommonUtil tapiCommonUtil;

    /**
     * This is common method for all the notification handlers.It will differentiate the message
     * based on the Equipment Type.
     *
     * @param aInNotification
     * @return List<TapiNotificationNotificationcontextEventNotification>
     */
    @Override
    public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(
            NotificationMessage aInNotification) {

        // Result list; it stays empty for any layer other than photonic media and for unhandled
        // object or event types, so a normal return always hands back a non-null list.
        List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<>();
        TapiNotificationNotificationcontextEventNotification lNotification = null;

        // Switching on this enum below throws NullPointerException when the target object type is
        // null, so a photonic-media message has to carry one.
        TapiObjectType lObjectType = aInNotification.getNotification().getTargetObjectType();
        // A message without a layer protocol name is dropped with an empty list; the switch below
        // would otherwise throw on the null value.
        if (aInNotification.getNotification().getLayerProtocolName() == null) {
            return lNotificationMsgList;
        }

        switch (aInNotification.getNotification().getLayerProtocolName()) {
            case PHOTONIC_MEDIA:
                switch (lObjectType) {
                    case TOPOLOGY_OBJECT_TYPE_NODE:
                        // Read first because an attribute change carrying an Installed Type
                        // rewrites EQUIPMENT_TYPE to MODIFY_EQUIPMENT in the comet map; that value
                        // skips the node branch below but is exactly what populateEquipmentDetail
                        // checks later.
                        String equipmentType = populateEquipmentType(aInNotification);
                        if (StringUtils.hasText(equipmentType)) {
                            // Only the literal type node produces node-level notifications; any
                            // other non-blank type goes straight to the equipment step after this
                            // block.
                            if ("node".equals(equipmentType)) {
                                switch (aInNotification.getNotification().getEventNotificationType()) {
                                    case NOTIFICATION_TYPE_OBJECT_CREATION:
                                    case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
                                        lNotification = generateTapiConformanceMessage(aInNotification, ElementTypeEnum.NODE);
                                        if (lNotification != null) {

                                            // The notification is serialized to JSON only when
                                            // debug is on for the child logger; a serialization
                                            // failure is printed and the notification is still
                                            // added.
                                            if (neEquipmentHandlerLogger.isDebugEnabled()) {
                                                try {
                                                    neEquipmentHandlerLogger.debug(
                                                            "TAPI Shelf/Card message processed ({})",
                                                            new ObjectMapper().writeValueAsString(lNotification));
                                                } catch (JsonProcessingException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            lNotificationMsgList.add(lNotification);
                                        }
                                        break;
                                    case NOTIFICATION_TYPE_OBJECT_DELETION:
                                        // A node deletion emits, in order, deletions for its NEPs
                                        // and access ports, then its SIPs, both found through the
                                        // comet eqName, and finally the node itself keyed by its
                                        // internal-format FDN; each null result is skipped on its
                                        // own.
                                        List<TapiNotificationNotificationcontextEventNotification> lNepList = tapiNotificationCommonDeleteUtil
                                                                                                               .populateFdnForNepAndAccessPortDeleteNotificationsForCard(
                                                                                                            aInNotification,
                                                                                                            getEqNameForPort(aInNotification
                                                                                                                    .getCometMsg()));
                                        if (lNepList != null) {
                                            lNotificationMsgList.addAll(lNepList);
                                        }
                                        List<TapiNotificationNotificationcontextEventNotification> lSipList = tapiNotificationCommonDeleteUtil
                                                                                                               .populateDeleteNotificationForNodeSip(
                                                                                                            aInNotification,
                                                                                                            getEqNameForPort(aInNotification
                                                                                                                    .getCometMsg()));
                                        if (lSipList != null) {
                                            lNotificationMsgList.addAll(lSipList);
                                        }
                                        TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification = tapiNotificationCommonDeleteUtil
                                                                                                                                    .populateDeleteNotification(
                                                                                                                                aInNotification,
                                                                                                                                getTapiInternalDbFormatFdnAndLayerRate(
                                                                                                                                        aInNotification.getNotification(),
                                                                                                                                        ElementTypeEnum.NODE,
                                                                                                                                        aInNotification
                                                                                                                                                .getCometMsg()),
                                                                                                                                ElementTypeEnum.NODE);
                                        if (lTapiNotificationNotification != null) {
                                            lNotificationMsgList.add(lTapiNotificationNotification);
                                        }
                                        break;
                                    default:
                                }
                            }
                            // Fetch the equipments
                            try {
                                // Runs for every non-blank equipment type, node included, after
                                // any node notifications were added; an exception here is only
                                // logged, so those node notifications are still returned.
                                populateEquipmentDetail(aInNotification, lNotificationMsgList);
                            } catch (Exception e) {
                                logger.warn("Exception while getting Equipment Details:{}", e.getMessage());
                            }
                        }
                        break;
                    case EQUIPMENT_OBJECT_TYPE_DEVICE:
                        switch (aInNotification.getNotification().getEventNotificationType()) {
                            case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
                            case NOTIFICATION_TYPE_OBJECT_CREATION:
                                // A device change carrying latitude or longitude is reported as
                                // geographical-location updates on equipment: one notification per
                                // row returned for the device id, none if no rows come back.
                                // Without coordinates it becomes a single device notification
                                // instead.
                                if (StringUtils.hasText(getAttrValue("latitude", aInNotification.getCometMsg()))
                                        || StringUtils.hasText(getAttrValue("longitude", aInNotification.getCometMsg()))) {
                                    List<HashMap<String, String>> lListGeographicalLocationDetails = dbTaskManager
                                                                                                             .getGeographicalLocationDetailsForEquipment(
                                                                                                                 getAttrValue(
                                                                                                                         "id",
                                                                                                                         aInNotification
                                                                                                                                 .getCometMsg()));
                                    for (HashMap<String, String> lGEMap : lListGeographicalLocationDetails) {
                                        lNotification = generateTapiConformanceMessageForEquipment(aInNotification,
                                                lGEMap, ElementTypeEnum.EQUIPMENT);
                                        if (lNotification != null) {
                                            lNotificationMsgList.add(lNotification);
                                        }
                                    }
                                } else {
                                    lNotification = generateTapiConformanceMessageForPhysicalObjects(aInNotification,
                                            ElementTypeEnum.DEVICE);
                                    if (lNotification != null) {

                                        if (neEquipmentHandlerLogger.isDebugEnabled()) {
                                            try {
                                                neEquipmentHandlerLogger.debug("TAPI Device Comet message processed ({})",
                                                        new ObjectMapper().writeValueAsString(lNotification));
                                            } catch (JsonProcessingException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        lNotificationMsgList.add(lNotification);
                                    }
                                }
                                break;
                            case NOTIFICATION_TYPE_OBJECT_DELETION:
                                // This deletion helper appends straight into the result list
                                // instead of returning notifications.
                                tapiNotificationCommonDeleteUtil.populateDeleteNotificationForDevice(aInNotification,
                                        lNotificationMsgList);
                                break;
                            default:
                        }
                        break;
                    // Holders handle only creation and deletion; an attribute-value change on a
                    // holder yields nothing.
                    case EQUIPMENT_OBJECT_TYPE_HOLDER:
                        switch (aInNotification.getNotification().getEventNotificationType()) {
                            case NOTIFICATION_TYPE_OBJECT_CREATION:
                                lNotification = generateTapiConformanceMessageForPhysicalObjects(aInNotification,
                                        ElementTypeEnum.EQUIPMENT_HOLDER);
                                if (lNotification != null) {
                                    if (neEquipmentHandlerLogger.isDebugEnabled()) {
                                        try {
                                            neEquipmentHandlerLogger.debug("TAPI Device Comet message processed ({})",
                                                    new ObjectMapper().writeValueAsString(lNotification));
                                        } catch (JsonProcessingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    lNotificationMsgList.add(lNotification);
                                }
                                break;
                            case NOTIFICATION_TYPE_OBJECT_DELETION:
                                // Holder deletion is keyed by the target equipment id alone, with
                                // a null name argument.
                                TapiNotificationNotificationcontextEventNotification tapiNotificationNotification =
                                        tapiNotificationCommonDeleteUtil
                                                .populateDeleteNotificationForEquipment(
                                                        aInNotification,
                                                        getTargetEqId(aInNotification.getCometMsg()),
                                                        null,
                                                        ElementTypeEnum.EQUIPMENT_HOLDER);
                                if (tapiNotificationNotification != null) {
                                    lNotificationMsgList.add(tapiNotificationNotification);
                                }
                                break;
                            default:
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
        }

        return lNotificationMsgList;
    }

    /**
     * Get the name parameter for the port which is coming in the comet message.
     *
     * @param aCometMsg
     * @return name parameter
     */
    private String getEqNameForPort(HashMap aCometMsg) {
        // The node deletion helpers use this eqName value to find the NEPs, access ports and SIPs
        // to delete.
        return getAttrValue("eqName", aCometMsg);
    }

    /**
     * This method is used to populate the equipment type from the Comet message.
     *
     * @param aInNotification
     * @return
     */
    private String populateEquipmentType(NotificationMessage aInNotification) {
        logger.info("Populate equipment type using message:{}" , aInNotification.getCometMsg());
        // An attribute change with a non-blank Installed Type is reclassified as MODIFY_EQUIPMENT.
        // The value is also written into the comet map because populateEquipmentDetail reads
        // EQUIPMENT_TYPE from there, not from this return value. Otherwise the result is whatever
        // EQUIPMENT_TYPE the message holds, possibly null.
        if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(aInNotification.getNotification()
                                                                                 .getEventNotificationType())
                && StringUtils.hasText(getAttrValue("Installed Type", aInNotification.getCometMsg()))) {
            aInNotification.getCometMsg().put("EQUIPMENT_TYPE", "MODIFY_EQUIPMENT");
            return "MODIFY_EQUIPMENT";
        }
        return getAttrValue("EQUIPMENT_TYPE", aInNotification.getCometMsg());
    }

    /**
     * This Method populate the equipment details using the equipment type and based on CRUD
     * Operations. Equipment of an OCS NE and other equipment are handled separately.
     *
     * @param aInNotification
     * @param lNotificationMsgList
     */
    private void populateEquipmentDetail(NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        // Both values come from the comet map; neId decides OCS membership, and targetName is the
        // display name used for DB lookups, naming and the dash counts below.
        String neId = getTargetEqId(aInNotification.getCometMsg());
        String targetName = getTargetName(aInNotification.getCometMsg());
        logger.info("Populate equipment details for NE : {} and equipment:{}" , neId, targetName);
        switch (aInNotification.getNotification().getEventNotificationType()) {
            case NOTIFICATION_TYPE_OBJECT_CREATION:
                if (StringUtils.hasText(neId) && tapiCommonUtil.isNeBelongToOCS(neId)) {
                    /*
                     * Fetch the equipment details and create the equipment, and for a card or
                     * port also its parent equipment and holder, in DB
                     */
                    HashMap<String, String> lMapForEquipment = tapiEquipmentDao
                                                                       .getTapiOCSEquipmentDetailsForNotification(
                                                                           neId,
                                                                           targetName);
                    // A FIXED CPKTYPE skips everything for this equipment. Otherwise the target is
                    // created as equipment first, because a holder record needs its parent
                    // equipment's UUID before it can be written.
                    if (lMapForEquipment != null
                            && !lMapForEquipment.isEmpty()
                            && isNotValidFixedEquipment(lMapForEquipment)) {
                        // updateEquipmentObject returns null when this identifier is already
                        // mapped, so a repeated creation of the same equipment adds nothing here.
                        populateEquipment(lMapForEquipment,
                                targetName,
                                aInNotification,
                                lNotificationMsgList,
                                ElementTypeEnum.EQUIPMENT);
                        // Only EQUIPMENT_HOLDER and EQUIPMENT_PORT_HOLDER rows also get a holder
                        // record; an EQUIPMENT row stops after its equipment notification.
                        if ("EQUIPMENT_HOLDER".equals(lMapForEquipment.get("EQUIPTYPE"))
                                || "EQUIPMENT_PORT_HOLDER".equals(lMapForEquipment.get("EQUIPTYPE"))) {
                            // When the row lacks EQUIPMENTUUID, this looks up the parent by
                            // PARENTID and creates it as equipment, and its new UUID becomes the
                            // holder's parent. It returns null when EQUIPMENTUUID was already
                            // present or the parent could not be built or was already mapped.
                            TapiNotificationNotificationcontextEventNotification tapiNotifNotification
                                    = validateEquipmentUuidPresentForHolder(
                                    aInNotification,
                                    lMapForEquipment,
                                    targetName,
                                    ElementTypeEnum.EQUIPMENT);
                            if (tapiNotifNotification != null) {
                                lMapForEquipment.put("EQUIPMENTUUID", tapiNotifNotification.getTargetObjectIdentifier());
                                lNotificationMsgList.add(tapiNotifNotification);
                            }
                            // EQUIPMENTUUID may come from the DB row itself or from the parent
                            // just created; only when neither supplied it does the slower lookup
                            // run, and if that also fails no holder is created.
                            if (StringUtils.hasText(lMapForEquipment.get("EQUIPMENTUUID"))) {
                                populateEquipment(lMapForEquipment,
                                        targetName,
                                        aInNotification,
                                        lNotificationMsgList,
                                        ElementTypeEnum.EQUIPMENT_HOLDER);
                            } else {
                                if (isValidEquipmentUuid(lMapForEquipment)) {
                                    populateEquipment(lMapForEquipment,
                                            targetName,
                                            aInNotification,
                                            lNotificationMsgList,
                                            ElementTypeEnum.EQUIPMENT_HOLDER);
                                }
                            }
                        }
                    }
                } else if (StringUtils.hasText(targetName) && targetName.chars().filter(ch -> ch == '-')
                                                                       .count() < 3) {
                    /*
                     * Will process Equipment of a non-OCS NE only if its name has fewer than
                     * three '-'
                     */
                    TapiNotificationNotificationcontextEventNotification lNotification =
                            generateTapiConformanceMessageForPhysicalObjects(
                            aInNotification,
                            ElementTypeEnum.EQUIPMENT);
                    // Example for the name rule above: SHELF-1-2 has two dashes and is processed,
                    // CARD-1-2-3 has three and is skipped. Holders are generated only after the
                    // equipment notification itself was built.
                    if (lNotification != null) {
                        if (logger.isDebugEnabled()) {
                            try {
                                logger.debug("TAPI Comet message processed For Equipment Module({})",
                                        new ObjectMapper().writeValueAsString(lNotification));
                            } catch (JsonProcessingException e) {
                                e.printStackTrace();
                            }
                        }
                        lNotificationMsgList.add(lNotification);
                        // Adds holder notifications for the holders related to this equipment,
                        // found by querying with the IDENTIFIER in the comet map.
                        generateTapiConformanceMessageForEquipmentHolder(aInNotification, lNotificationMsgList);
                    }
                }
                break;
            case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
                String equipmentType = getAttrValue("EQUIPMENT_TYPE", aInNotification.getCometMsg());
                // Only messages reclassified by populateEquipmentType as MODIFY_EQUIPMENT produce
                // an equipment update; other attribute changes add nothing at equipment level.
                if (StringUtils.hasText(equipmentType) && "MODIFY_EQUIPMENT".equals(equipmentType)) {
                    TapiNotificationNotificationcontextEventNotification lNotification =
                            generateTapiConformanceMessageForModifyEquipment(
                            aInNotification,
                            ElementTypeEnum.EQUIPMENT);
                    if (lNotification != null) {
                        if (logger.isDebugEnabled()) {
                            try {
                                logger.debug("TAPI Comet message processed For Equipment Module({})",
                                        new ObjectMapper().writeValueAsString(lNotification));
                            } catch (JsonProcessingException e) {
                                e.printStackTrace();
                            }
                        }
                        lNotificationMsgList.add(lNotification);
                    }
                }
                break;
            case NOTIFICATION_TYPE_OBJECT_DELETION:
                List<TapiNotificationNotificationcontextEventNotification> lListTapiNotificationNotification =
                        tapiNotificationCommonDeleteUtil
                                .populateDeleteNotificationForEquipment(
                                aInNotification,
                                neId,
                                targetName);
                // When deletions are found and the name has fewer than four dash-separated parts
                // (SHELF-1 or SHELF-1-2, not CARD-1-2-3), the inbound notification's type is
                // switched to OBJECT_CREATION and a creation for the matching SLOT holder is
                // added. That type change remains on the inbound notification after this method
                // returns.
                if (lListTapiNotificationNotification != null && !lListTapiNotificationNotification.isEmpty()) {
                    lNotificationMsgList.addAll(lListTapiNotificationNotification);
                    String eqName = getTargetName(aInNotification.getCometMsg());
                    if (StringUtils.hasText(eqName) && eqName.split("-").length < 4) {
                        aInNotification.getNotification()
                                .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
                        generateTapiConformanceModifyMessageForEquipmentHolder(aInNotification,
                                lNotificationMsgList);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validate the Option key for the Equipment is not FIXED.
     *
     * @param lMapForEquipment
     * @return true (if not fixed)
     */
    private boolean isNotValidFixedEquipment(HashMap<String, String> lMapForEquipment) {
        // Returns false only when CPKTYPE equals FIXED ignoring case, so FIXED and fixed both
        // exclude the equipment; a missing or blank CPKTYPE returns true.
        logger.info("IsValidFixedEquipment : {}", lMapForEquipment);
        String cpkType = lMapForEquipment.get("CPKTYPE");
        if (StringUtils.hasText(cpkType)) {
            if ("FIXED".equalsIgnoreCase(cpkType)) {
                return false;
            }
        }
        return true;
    }

    /**
     * After a shelf or slot deletion, sends a creation notification for the corresponding slot
     * holder.
     *
     * @param aInNotification
     * @param lNotificationMsgList
     */
    private void generateTapiConformanceModifyMessageForEquipmentHolder(
            NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        logger.debug("Generate modify message for equipment holder using message:{}" , aInNotification.getCometMsg());
        // NODE_GUI_NAME is replaced with the SLOT form of the target name before the generic
        // physical-object generator runs, and the new value stays in the comet map. The caller has
        // already switched the event type to OBJECT_CREATION, so the generator builds a creation.
        aInNotification.getCometMsg().put("NODE_GUI_NAME", populateTargetNameforHolder(aInNotification.getCometMsg()));

        TapiNotificationNotificationcontextEventNotification lNotification = generateTapiConformanceMessageForPhysicalObjects(
                aInNotification,
                ElementTypeEnum.EQUIPMENT_HOLDER);
        if (lNotification != null) {
            if (logger.isDebugEnabled()) {
                try {
                    logger.debug("TAPI Comet message processed For Equipment Holder({})",
                            new ObjectMapper().writeValueAsString(lNotification));
                } catch (JsonProcessingException e) {
                    logger.warn("JsonProcessingException occurred:{}" , e);
                }
            }
            lNotificationMsgList.add(lNotification);
        }
    }

    /**
     * This method populates the target name of the holder by replacing the part before the
     * first '-' with SLOT, e.g. SHELF-1 or SHELF-1-1 becomes SLOT-1 or SLOT-1-1.
     *
     * @param cometMsg
     * @return String
     */
    private String populateTargetNameforHolder(HashMap cometMsg) {
        String targetName = getTargetName(cometMsg);
        logger.debug("Populate target name for :{}" , targetName);
        if (StringUtils.hasText(targetName)) {
            // Example: SHELF-1-2 gives the prefix SHELF, which becomes SLOT-1-2. A name without
            // any '-' makes indexOf return -1 and substring throw StringIndexOutOfBoundsException;
            // a blank name returns null.
            return targetName.replace(targetName.substring(0, targetName.indexOf("-")), "SLOT");
        }
        return null;
    }

    /**
     * Wait for 5 sec, then fetch the Equipment UUID of the parent from the database.
     *
     * @param lMapForEquipment
     */
    private boolean isValidEquipmentUuid(HashMap<String, String> lMapForEquipment) {
        logger.info("Is Valid equipment UUID:{}" , lMapForEquipment);
        try {
            // Blocks the calling thread for five seconds before the lookup; an interrupt is
            // printed and the lookup still runs.
            Thread.currentThread().sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Looks up the equipment mapping whose identifier is the row's PARENTID; on success its
        // UUID is stored as EQUIPMENTUUID so the holder creation that follows uses it as parent.
        TapiEquipmentUuidFdnMapper tapiEquipmentUuidFdnMapper = (TapiEquipmentUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                                                                                                     .fetchSingleRecord(
                                                                                                 "identifier",
                                                                                                 lMapForEquipment
                                                                                                         .get("PARENTID"),
                                                                                                 ElementTypeEnum.EQUIPMENT);
        if (tapiEquipmentUuidFdnMapper != null) {
            lMapForEquipment.put("EQUIPMENTUUID", tapiEquipmentUuidFdnMapper.getUuid());
            return true;
        }
        return false;
    }

    /**
     * This method creates a Equipment Notification to be sent to UL.
     *
     * @param lMapForEquipment
     * @param targetName
     * @param aInNotification
     * @param lNotificationMsgList
     * @param elementTypeEnum
     */
    private void populateEquipment(HashMap<String, String> lMapForEquipment, String targetName,
            NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            ElementTypeEnum elementTypeEnum) {

        // A null result, whether from an unsupported type, an existing mapping or a persistence
        // failure, is skipped without any entry in the list.
        TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = generateEquipmentTapiNotificationForOCS(
                aInNotification,
                lMapForEquipment,
                targetName,
                elementTypeEnum);
        if (tapiNotificationNotification != null) {
            lNotificationMsgList.add(tapiNotificationNotification);
        }
    }

    /**
     * If Equipment Holder UUID is not present in lMapForEquipment then use parent id to get
     * Equipment UUID.
     *
     * @param aInNotification
     * @param lMapForEquipment
     * @param targetName
     * @param equipment
     * @return
     */
    private TapiNotificationNotificationcontextEventNotification validateEquipmentUuidPresentForHolder(
            NotificationMessage aInNotification, HashMap<String, String> lMapForEquipment, String targetName,
            ElementTypeEnum equipment) {
        String enumName = "";
        if (equipment != null) {
            enumName = equipment.name();
        }
        logger.info("Validate Equipment UUID for holder based on message:{} for equipment:{} and type:{}" ,
                lMapForEquipment, targetName, enumName);
        // Acts only when EQUIPMENTUUID is blank and PARENTID is present; every other case returns
        // null.
        if (!StringUtils.hasText(lMapForEquipment.get("EQUIPMENTUUID"))) {
            String identifier = lMapForEquipment.get("PARENTID");
            if (StringUtils.hasText(identifier)) {
                List<HashMap<String, String>> lListequipDetail = tapiEquipmentDao
                .getTapiOCSEquipmentForNotification(identifier);
                if (lListequipDetail != null && !lListequipDetail.isEmpty()) {
                    HashMap<String, String> lMapEquip = new HashMap<>();
                    // The parent query returns one row per attribute; EQUIPTYPE and DISPLAYNAME
                    // are overwritten by each row, so the last row wins, while NAME/VALUE pairs
                    // actualtype and provisionedtype are copied to installedObjectType and
                    // expectedEquipmentType.
                    for (HashMap<String, String> equipMap : lListequipDetail) {
                        lMapEquip.put("EQUIPTYPE", equipMap.get("EQUIPTYPE"));
                        lMapEquip.put("DISPLAYNAME", equipMap.get("DISPLAYNAME"));
                        if ("actualtype".equals(equipMap.get("NAME"))) {
                            lMapEquip.put("installedObjectType", equipMap.get("VALUE"));
                        }
                        if ("provisionedtype".equals(equipMap.get("NAME"))) {
                            lMapEquip.put("expectedEquipmentType", equipMap.get("VALUE"));
                        }
                    }
                    // The parent inherits the child's device UUID, IP address, coordinates and
                    // uuididentifier, then is created under its own DISPLAYNAME with PARENTID as
                    // its identifier.
                    if (lMapEquip != null && !lMapEquip.isEmpty()) {
                        lMapEquip.put("IDENTIFIER", identifier);
                        lMapEquip.put("DEVICEUUID", lMapForEquipment.get("DEVICEUUID"));
                        lMapEquip.put("IPADDRESS", lMapForEquipment.get("IPADDRESS"));
                        lMapEquip.put("latitude", lMapForEquipment.get("latitude"));
                        lMapEquip.put("longitude", lMapForEquipment.get("longitude"));
                        lMapEquip.put("uuididentifier", lMapForEquipment.get("uuididentifier"));
                        return generateEquipmentTapiNotificationForOCS(
                                aInNotification,
                                lMapEquip,
                                lMapEquip.get("DISPLAYNAME"),
                                ElementTypeEnum.EQUIPMENT);
                    }
                }
            }
        }
        return null;
    }

    /**
     * This method update the equipment object and send notification to UL.
     *
     * @param aInNotification
     * @param lMapForEquipment
     * @param targetName
     * @param aInElementType
     * @return TapiNotificationNotificationcontextEventNotification
     */
    private TapiNotificationNotificationcontextEventNotification generateEquipmentTapiNotificationForOCS(
            NotificationMessage aInNotification,
            HashMap<String, String> lMapForEquipment,
            String targetName,
            ElementTypeEnum aInElementType) {
        logger.info("Inside generateTapiConformanceMessageForEquipment. Processing notification for :{}" ,
                aInNotification.getCometMsg());
        // Fields set below go on the copy made by createShallowCopy; the result is returned as a
        // new notification.
        TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification
                                                                                                       .getNotification());

        // identifier is the DB key of the equipment; updateEquipmentObject maps it to a TAPI UUID
        // and, for creation events, writes the mapping record.
        String identifier = lMapForEquipment.get("IDENTIFIER");

        // Persist Equipment Information
        String targetObjectIdentifier = updateEquipmentObject(lNotification,
                aInElementType,
                identifier,
                lMapForEquipment,
                targetName,
                aInNotification.getCometMsg());

        logger.debug("T-API object persisted : {}." , lNotification != null);

        // A null UUID means no record was created (already mapped, unsupported type, insert
        // failure or exception) or, for non-creation events, that no mapping exists; the message
        // is then dropped.
        if (targetObjectIdentifier == null) {
            if (logger.isInfoEnabled()) {
                logger.info("Equipment notification is not supporting ,hence dropping :{}" ,
                        aInNotification.getCometMsg());
            }
            return null;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("T-API object persisted - {} : {}", aInElementType, targetObjectIdentifier);
        }

        // The target identifier is the persistent equipment or holder UUID, while the
        // notification's own UUID is freshly generated on each call.
        lNotification.setTargetObjectIdentifier(targetObjectIdentifier);
        lNotification.setUuid(Uuid.generateUuid());

        // The equipment or holder body is filled before the generic fields are reset; for creation
        // events this clears additional info, after which the comet-based populateAdditionalInfo
        // call at the end runs.
        populateAdditionInfoForEquipment(lNotification, aInNotification.getCometMsg(), lMapForEquipment, aInElementType);
        lNotification.setLayerProtocolName(null);
        lNotification.setTargetObjectName(null);
        lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
        lNotification.setEventTimeStamp(generateEventTimeStamp());

        // Deletion notifications and blank names get no target object name.
        if (!TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION.equals(lNotification.getEventNotificationType())
                && StringUtils.hasText(targetName)) {
            lNotification.setTargetObjectName(createTargetObjectName(targetName, identifier, aInElementType));
        }

        populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
        return lNotification;
    }

    /**
     * Populate additional information for the Equipment Object.
     *
     * @param lNotification
     * @param cometMsg
     * @param lMapForEquipment
     * @param aInElementType
     */
    private void populateAdditionInfoForEquipment(
            TapiNotificationNotificationcontextEventNotification lNotification,
            HashMap cometMsg,
            HashMap<String, String> lMapForEquipment,
            ElementTypeEnum aInElementType) {
        logger.debug("Populate additional info for equipment of type:{} with message:{}" , aInElementType,
                lMapForEquipment);
        // Only EQUIPMENT and EQUIPMENT_HOLDER add a body; other element types leave the
        // notification as it is.
        switch (aInElementType) {
            case EQUIPMENT:
                populateAdditionInfoForEquipment(lNotification, cometMsg, lMapForEquipment);
                break;
            case EQUIPMENT_HOLDER:
                populateAdditionInfoForEquipmentHolder(lNotification, lMapForEquipment, cometMsg);
                break;
            default:
                break;
        }
    }

    /**
     * This method populates the equipment information for equipment belong to OCS NE.
     *
     * @param lNotification
     * @param cometMsg
     * @param lMapForEquipment
     */
    private void populateAdditionInfoForEquipment(TapiNotificationNotificationcontextEventNotification lNotification,
            HashMap cometMsg,
            HashMap<String, String> lMapForEquipment) {

        try {
            // Only creation events get an equipment body; other event types pass through
            // unchanged. Any exception is logged and leaves whatever was already set on the
            // notification.
            if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())) {
                lNotification.setEquipment(new TapiEquipmentEquipment());
                lNotification.getAdditionalInfo().clear();
                lNotification.getEquipment().setUuid(lNotification.getTargetObjectIdentifier());

                String deviceUuid = lMapForEquipment.get("DEVICEUUID");
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("device-uuid", deviceUuid);
                // The device UUID from the OCS row is passed as device-uuid for the DRI
                // information.
                tapiNotificationCommonUtil.prepareDriInformation(lNotification, dataMap, ElementTypeEnum.EQUIPMENT);

                // Populate Category
                String category = populateCategory(lMapForEquipment.get("EQUIPTYPE"));
                if (StringUtils.hasText(category)) {
                    lNotification.getEquipment().setCategory(category);
                }
                // Populate Equipment Location -- Mapped with Ip address
                String equipLocation = lMapForEquipment.get("IPADDRESS");
                if (StringUtils.hasText(equipLocation)) {
                    lNotification.getEquipment().setEquipmentLocation(equipLocation);
                }
                // Populate additional info for Equipment like - Uuid identifier(FDN)
                populateAdditionalInfo(lNotification, "ObjectIdentifier", lMapForEquipment.get("uuididentifier"));
                // Populate Geographical Location
                String localization = populateGELocation(lMapForEquipment);
                if (StringUtils.hasText(localization)) {
                    lNotification.getEquipment().setGeographicalLocation(localization);
                }
                // Populate Expected and Actual Equipment Type
                populateExpectedOrActualTypeForEquipment(lNotification, cometMsg, lMapForEquipment);
            }
        } catch (Exception e) {
            logger.warn("Exception while processing Equipment Object : {}" , e);
        }

    }

    /**
     * Prepare Category attribute information for Equipment based on equipment type.
     *
     * @param equiptype
     * @return String
     */
    public String populateCategory(String equiptype) {
        logger.debug("Populate category based on equipment type:{}" , equiptype);
        // Maps the three OCS equipment types to configured categories (EQUIPMENT to RACK,
        // EQUIPMENT_HOLDER to CIRCUIT_PACK, EQUIPMENT_PORT_HOLDER to SMALL_FORMFACTOR_PLUGGABLE);
        // blank or other types return null.
        if (StringUtils.hasText(equiptype)) {
            switch (equiptype) {
                case "EQUIPMENT":
                    return categoryEquipmentProperties.get("RACK");
                case "EQUIPMENT_HOLDER":
                    return categoryEquipmentProperties.get("CIRCUIT_PACK");
                case "EQUIPMENT_PORT_HOLDER":
                    return categoryEquipmentProperties.get("SMALL_FORMFACTOR_PLUGGABLE");
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Populate Expected or Actual Type for the Equipment Object.
     *
     * @param lNotification
     * @param cometMsg
     * @param lMapForEquipment
     */
    private void populateExpectedOrActualTypeForEquipment(TapiNotificationNotificationcontextEventNotification lNotification,
            HashMap cometMsg, HashMap<String, String> lMapForEquipment) {
        logger.info("Populate Expected or Actual Equipment Type using message:{}" , lMapForEquipment);
        HashMap<String, String> equipmentValueMap = new HashMap<>();
        try {
            // EQUIPATTRIBUTE is parsed into name/value pairs; provisionedtype and actualtype are
            // read from there first and fall back to the comet map's expectedEquipmentType and
            // installedObjectType.
            tapiCommonUtil.populateEquipmentValueMap(lMapForEquipment.get("EQUIPATTRIBUTE"), equipmentValueMap);
            String expectedType = equipmentValueMap.get("provisionedtype");
            if (!StringUtils.hasText(expectedType)) {
                expectedType = getAttrValue("expectedEquipmentType", cometMsg);
            }

            String installedObjType = equipmentValueMap.get("actualtype");
            if (!StringUtils.hasText(installedObjType)) {
                installedObjType = getAttrValue("installedObjectType", cometMsg);
            }

            // The mismatch flag is set only when both types are known and compares them ignoring
            // case, so A and a count as matching; with either missing the flag stays unset.
            if (StringUtils.hasText(expectedType) && StringUtils.hasText(installedObjType)) {
                if (!(expectedType.equalsIgnoreCase(installedObjType))) {
                    lNotification.getEquipment().setIsExpectedActualMismatch(true);
                } else {
                    lNotification.getEquipment().setIsExpectedActualMismatch(false);
                }
            }

            // The placeholder states UNKNOWN, UNPLUGGED, NOTAPP and EMPTY, compared
            // case-sensitively, suppress the expected equipment. The comet fallback only decides
            // whether it is built; the type name inside is still read from equipmentValueMap.
            if (StringUtils.hasText(expectedType)
                    && !"UNKNOWN".equals(expectedType)
                    && !"UNPLUGGED".equals(expectedType)
                    && !"NOTAPP".equals(expectedType)
                    && !"EMPTY".equals(expectedType)) {
                lNotification.getEquipment()
                        .setExpectedEquipment(populateExpectedEquipment(lMapForEquipment.get("EQUIPTYPE"),
                                lMapForEquipment.get("DISPLAYNAME"), equipmentValueMap));
            }

            // Same placeholder filter for the actual equipment, which carries the actualtype name
            // from equipmentValueMap.
            if (StringUtils.hasText(installedObjType)
                    && !"UNKNOWN".equals(installedObjType)
                    && !"UNPLUGGED".equals(installedObjType)
                    && !"NOTAPP".equals(installedObjType)
                    && !"EMPTY".equals(installedObjType)) {
                lNotification.getEquipment().setActualEquipment(
                        prepareActualEquipment(lMapForEquipment.get("EQUIPTYPE"), equipmentValueMap));
            }
        } catch (Exception e) {
            logger.warn("Exception while processing Equipment Object : {}" , e);
        }
    }

    /**
     * Prepare the Actual equipment object for the equipment.
     *
     * @param equipmentType
     * @param equipmentValueMap
     * @return TapiEquipmentActualEquipment
     */
    private TapiEquipmentActualEquipment prepareActualEquipment(String equipmentType,
            HashMap<String, String> equipmentValueMap) {
        logger.info("Prepare actual equipment for equipment type:{}" , equipmentType);
        TapiEquipmentActualEquipment tapiEquipmentActualEquipment = new TapiEquipmentActualEquipment();
        // Actual properties are left empty; only the common equipment properties, carrying the
        // actual type name, are filled.
        tapiEquipmentActualEquipment.setCommonActualProperties(new TapiEquipmentCommonActualProperties());
        tapiEquipmentActualEquipment.setCommonEquipmentProperties(populateCommonEquipmentProperties(equipmentType,
                equipmentValueMap,
                Boolean.FALSE));
        return tapiEquipmentActualEquipment;
    }

    /**
     * Populate common equipment attributes.
     *
     * @param equipmentType
     * @param isExpectedEquipmentType
     * @param equipmentValueMap
     * @return TapiEquipmentCommonEquipmentProperties
     */
    private TapiEquipmentCommonEquipmentProperties populateCommonEquipmentProperties(String equipmentType,
            HashMap<String, String> equipmentValueMap, Boolean isExpectedEquipmentType) {
        logger.debug("Prepare equipment properties for equipment type:{}" , equipmentType);
        TapiEquipmentCommonEquipmentProperties tapiEquipmentCommonEquipmentProperties = new
                TapiEquipmentCommonEquipmentProperties();
        // Expected and actual objects differ only in which type name they carry, chosen by the
        // flag; description follows the OCS equipment type and the manufacturer is a fixed string.
        tapiEquipmentCommonEquipmentProperties.setEquipmentTypeDescription(populateEquipmentDescription(equipmentType));
        tapiEquipmentCommonEquipmentProperties.setEquipmentTypeName(populateEquipmentTypeName(equipmentValueMap,
                isExpectedEquipmentType));
        tapiEquipmentCommonEquipmentProperties.setManufacturerIdentifier("Nokia");
        return tapiEquipmentCommonEquipmentProperties;
    }

    /**
     * Populate equipment description as per equipment type.
     *
     * @param equiptype
     * @return String
     */
    private String populateEquipmentDescription(String equiptype) {
        logger.debug("Prepare equipment description for equipment type:{}" , equiptype);
        // Same three OCS types as populateCategory, mapped to fixed descriptions; blank or other
        // types give null.
        if (StringUtils.hasText(equiptype)) {
            switch (equiptype) {
                case "EQUIPMENT":
                    return "SHELF";
                case "EQUIPMENT_HOLDER":
                    return "CARD";
                case "EQUIPMENT_PORT_HOLDER":
                    return "SMALL_FORMFACTOR_PLUGGABLE";
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Prepare the expected Equipment for the equipment.
     *
     * @param equipmenttype
     * @param targetName
     * @param equipmentValueMap
     * @return
     */
    private List<TapiEquipmentExpectedEquipment> populateExpectedEquipment(String equipmenttype,
            String targetName, HashMap<String, String> equipmentValueMap) {
        logger.info("Prepare expected equipment for equipment type:{} and equipment:{}" , equipmenttype, targetName);
        // Always a one-element list: a single expected equipment whose expected holder is derived
        // from the display name.
        List<TapiEquipmentExpectedEquipment> equipmentExpectedEquipmentsList = new ArrayList<>();
        TapiEquipmentExpectedEquipment tapiEquipmentExpectedEquipment = new TapiEquipmentExpectedEquipment();
        tapiEquipmentExpectedEquipment.setExpectedHolder(populateExpectedHolder(targetName, equipmenttype));
        tapiEquipmentExpectedEquipment.setCommonEquipmentProperties(populateCommonEquipmentProperties(equipmenttype,
                equipmentValueMap,
                Boolean.TRUE));
        equipmentExpectedEquipmentsList.add(tapiEquipmentExpectedEquipment);
        return equipmentExpectedEquipmentsList;
    }

    /**
     * Prepare the Expected holder for the equipment.
     *
     * @param targetName
     * @param equipmentType
     * @return List<TapiEquipmentExpectedHolder>
     */
    private List<TapiEquipmentExpectedHolder> populateExpectedHolder(String targetName, String equipmentType) {
        logger.info("Populate expected holder for holder:{} and type:{}" , targetName, equipmentType);
        // One-element list wrapping the common holder properties built from the display name.
        List<TapiEquipmentExpectedHolder> tapiEquipmentExpectedHoldersList = new ArrayList<>();
        TapiEquipmentExpectedHolder tapiEquipmentExpectedHolder = new TapiEquipmentExpectedHolder();
        tapiEquipmentExpectedHolder.setCommonHolderProperties(populateCommonHolderProperties(equipmentType, targetName));
        tapiEquipmentExpectedHoldersList.add(tapiEquipmentExpectedHolder);
        return tapiEquipmentExpectedHoldersList;
    }

    /**
     * Prepare the common holder properties for the equipment.
     *
     * @param equipmentType
     * @param targetName
     * @return TapiEquipmentCommonHolderProperties
     */
    private TapiEquipmentCommonHolderProperties populateCommonHolderProperties(String equipmentType, String targetName) {
        logger.info("Populate common holder properties for equipment type:{} and equipment:{}" , equipmentType,
                targetName);
        TapiEquipmentCommonHolderProperties tapiEquipmentCommonEquipmentProperties = new
                TapiEquipmentCommonHolderProperties();
        // Holder category comes from the HOLDER_CATEGORY_SLOT entry of the injected map, location
        // from the last dash segment of the name, and the holder is always marked guided.
        tapiEquipmentCommonEquipmentProperties.setHolderCategory(categoryEquipmentProperties
                .get("HOLDER_CATEGORY_SLOT"));
        tapiEquipmentCommonEquipmentProperties.setHolderLocation(populateHolderLocation(targetName));
        tapiEquipmentCommonEquipmentProperties.setIsGuided(Boolean.TRUE);
        return tapiEquipmentCommonEquipmentProperties;
    }

    /**
     * Prepare the Holder location for the equipment.
     *
     * @param targetName
     * @return String
     */
    private String populateHolderLocation(String targetName) {
        // Takes the last dash-separated segment and appends -0, so CARD-1-3 gives 3-0 and a name
        // without dashes is kept whole (SLOT gives SLOT-0). A null name throws
        // NullPointerException, which the calling body builders catch and log.
        return Stream
                .of(targetName.split("-"))
                .reduce((first, last) -> last)
                .get()
                .concat("-0");
    }

    /**
     * Update or create Equipment Object in case of OCS NE .
     *
     * @param lNotification
     * @param aInElementType
     * @param identifier
     * @param lEquipmentMap
     * @param targetName
     * @param cometMsg
     * @return String
     */
    private String updateEquipmentObject(TapiNotificationNotificationcontextEventNotification lNotification,
            ElementTypeEnum aInElementType, String identifier, HashMap<String, String> lEquipmentMap, String targetName,
            HashMap cometMsg) {
        logger.info("Update equipment object for equipment of type:{}, ID:{}, name:{}, message:{}",
                aInElementType, identifier, targetName, lEquipmentMap);
        try {
            // Looks up an existing UUID for this identifier and element type; the result, possibly
            // null, is also written into the comet map under type.
            String targetObjectIdentifier = tapiEquipmentDao.getUuidMappedToIdentifier(identifier, aInElementType);
            cometMsg.put("type", targetObjectIdentifier);

            // For creation events an existing mapping yields null, so no duplicate record or
            // notification is made; for every other event type the existing UUID, or null, is
            // returned as is.
            if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())) {
                if (targetObjectIdentifier == null) {
                    switch (aInElementType) {
                        case EQUIPMENT:
                            TapiEquipmentUuidFdnMapper equipmentUuidFdnMapper = new TapiEquipmentUuidFdnMapper();
                            equipmentUuidFdnMapper.setEquipName(targetName);
                            equipmentUuidFdnMapper.setIdentifier(identifier);
                            equipmentUuidFdnMapper.setInsertedBy(getInsertedByNotifEnum());
                            equipmentUuidFdnMapper.setParentUuid(lEquipmentMap.get("DEVICEUUID"));
                            equipmentUuidFdnMapper.setUuid(getUuid());
                            equipmentUuidFdnMapper.setUuidIdentifier(lEquipmentMap.get("uuididentifier"));
                            // Example: parent device d1 and new equipment e1 give
                            // tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device=d1/equipment=e1.
                            equipmentUuidFdnMapper
                                    .setTapiRef("tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device="
                                            + equipmentUuidFdnMapper.getParentUuid()
                                            + "/equipment="
                                            + equipmentUuidFdnMapper.getUuid());
                            // neId is copied from the comet map when present; a missing key stores
                            // null.
                            equipmentUuidFdnMapper.setNeId((String) cometMsg.getOrDefault("neId", null));
                            if (tapiUuidFdnMapperDaoImpl.createRecord(equipmentUuidFdnMapper)) {
                                return equipmentUuidFdnMapper.getUuid();
                            }
                            return null;
                        case EQUIPMENT_HOLDER:
                            TapiEquipmentHolderUuidFdnMapper holderUuidFdnMapper =
                                    new TapiEquipmentHolderUuidFdnMapper();
                            holderUuidFdnMapper.setEquipName(targetName);
                            holderUuidFdnMapper.setIdentifier(identifier);
                            holderUuidFdnMapper.setInsertedBy(getInsertedByNotifEnum());
                            // A holder's parent is the equipment UUID rather than the device,
                            // which is why EQUIPMENTUUID has to be filled before holder creation;
                            // holders get no tapi-ref or NE id here.
                            holderUuidFdnMapper.setParentUuid(lEquipmentMap.get("EQUIPMENTUUID"));
                            holderUuidFdnMapper.setUuid(getUuid());
                            holderUuidFdnMapper.setUuidIdentifier(lEquipmentMap.get("uuididentifier"));
                            if (tapiUuidFdnMapperDaoImpl.createRecord(holderUuidFdnMapper)) {
                                return holderUuidFdnMapper.getUuid();
                            }
                            return null;
                        default:
                            return null;
                    }
                } else {
                    return null;
                }
            } else {
                return targetObjectIdentifier;
            }
        } catch (Exception e) {
            // Any DAO failure is logged and reported as null, which the caller treats like an
            // unsupported notification and drops.
            logger.warn("Exception while persisting Equipment Object -{} : {} ", aInElementType, e);
            return null;
        }
    }

    /**
     * This method populates the holder information for the Equipment.
     *
     * @param lNotification
     * @param lMapForEquipment
     * @param cometMessage
     */
    private void populateAdditionInfoForEquipmentHolder(TapiNotificationNotificationcontextEventNotification
            lNotification, HashMap<String, String> lMapForEquipment, HashMap cometMessage) {
        logger.info("Populate Additional info for equipment holder using message:{}" , lMapForEquipment);
        try {
            // Only creation events get a holder body. Actual and expected holders are both built
            // from the same DISPLAYNAME, so they carry identical properties, and the occupying FRU
            // is an empty reference.
            if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())) {

                lNotification.setHolder(new TapiEquipmentHolder());

                lNotification.getAdditionalInfo().clear();
                lNotification.getHolder().setUuid(lNotification.getTargetObjectIdentifier());

                String targetName = lMapForEquipment.get("DISPLAYNAME");
                String equipType = lMapForEquipment.get("EQUIPTYPE");
                lNotification.getHolder().setActualHolder(populateActualHolder(targetName, equipType));
                lNotification.getHolder().setExpectedHolder(populateExpectedHolderForOCS(targetName, equipType));

                populateAdditionalInfo(lNotification, "ObjectIdentifier", lMapForEquipment.get("uuididentifier"));
                lNotification.getHolder().setOccupyingFru(new TapiEquipmentEquipmentRef());
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("device-uuid", lMapForEquipment.get("DEVICEUUID"));
                dataMap.put("equipment-uuid", lMapForEquipment.get("EQUIPMENTUUID"));
            }
        } catch (Exception e) {
            logger.warn("Exception while parsing Equipment Holder Object : {}" , e);
        }

    }

    /**
     * Prepare Actual holder for the equipment holder.
     *
     * @param targetName
     * @param equipmentType
     * @return TapiEquipmentActualHolder
     */
    private TapiEquipmentActualHolder populateActualHolder(String targetName, String equipmentType) {
        TapiEquipmentActualHolder actualHolder = new TapiEquipmentActualHolder();
        actualHolder.setCommonHolderProperties(populateCommonHolderProperties(equipmentType, targetName));
        return actualHolder;
    }

    /**
     * Prepare Expected holder for the equipment holder.
     *
     * @param targetName
     * @param equipmentType
     * @return TapiEquipmentExpectedHolder
     */
    private TapiEquipmentExpectedHolder populateExpectedHolderForOCS(String targetName, String equipmentType) {
        TapiEquipmentExpectedHolder expectedHolder = new TapiEquipmentExpectedHolder();
        expectedHolder.setCommonHolderProperties(populateCommonHolderProperties(equipmentType, targetName));
        return expectedHolder;
    }

    /**
     * Prepare Equipment Holder Object for the Equipment.
     *
     * @param aInNotification
     * @param lNotificationMsgList
     */
    private void generateTapiConformanceMessageForEquipmentHolder(NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        // Runs the query chosen by getQueryForHolder with the comet IDENTIFIER bound to
        // :identifier; each returned row becomes one holder notification.
        List<HashMap<String, String>> lListEquipmentHolder = dbTaskManager
                                                                    .getEquipmentHolderForEquipment(
                                                                        getQueryForHolder(aInNotification
                                                                                .getCometMsg()),
                                                                        getAttrValue(
                                                                                "IDENTIFIER",
                                                                                aInNotification
                                                                                        .getCometMsg()));

        for (HashMap<String, String> lEquipmentHolder : lListEquipmentHolder) {
            // NODE_GUI_NAME is overwritten before each generator call so that call runs while the
            // comet map holds that row's display name; after the loop the map keeps the last row's
            // name.
            aInNotification.getCometMsg().put("NODE_GUI_NAME", lEquipmentHolder.get("DISPLAYNAME"));
            TapiNotificationNotificationcontextEventNotification lNotification = generateTapiConformanceMessageForPhysicalObjects(
                    aInNotification,
                    ElementTypeEnum.EQUIPMENT_HOLDER);
            if (lNotification != null) {
                if (logger.isDebugEnabled()) {
                    try {
                        logger.debug("TAPI Comet message processed For Equipment Holder({})",
                                new ObjectMapper().writeValueAsString(lNotification));
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
                lNotificationMsgList.add(lNotification);
            }
        }
    }

    /**
     * This method prepare the query to get the Holder details from the database which is based on
     * Holder name.
     *
     * @param cometMsg
     * @return query
     */
    private String getQueryForHolder(HashMap cometMsg) {
        String displayName = getTargetName(cometMsg);
        if (StringUtils.hasText(displayName)) {
            // For a SHELF the holders are its child rows (parentid equal to the identifier); for
            // any other name it is the parent row of the identified equipment, with SHELF rows
            // excluded. YCABLE rows are excluded in both, and a blank name returns null.
            if (displayName.startsWith("SHELF")) {
                return "select eq.equipid as EQUIPID,eq.displayname as DISPLAYNAME from sna_equipment eq where parentid=:identifier and displayname not like 'YCABLE%'";
            } else {
                return "select eq.equipid as EQUIPID,eq.displayname as DISPLAYNAME from sna_equipment eq where displayname not like 'YCABLE%' and displayname not like 'SHELF%' and eq.equipid in (select parentid from sna_equipment where equipid=:identifier)";
            }
        }
        return null;
    }

    /**
     * This method constructs T-API event notifications for the Modify Equipment object.
     *
     * @param aInNotification
     * @param aInElementType
     * @return TapiNotificationNotificationcontextEventNotification
     */
    protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessageForModifyEquipment(
                                                                                                            NotificationMessage aInNotification,
                                                                                                            ElementTypeEnum aInElementType) {
        logger.info("Inside generateTapiConformanceMessageForEquipment. Processing notification for :{}" ,
                aInNotification.getCometMsg(), aInElementType);
        TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification
                                                                                                       .getNotification());

        // Starts from the NE id in the comet map; the DB lookup below replaces it with the
        // equipment's own IDENTIFIER when a row is found.
        String identifier = getTargetEqId(aInNotification.getCometMsg());
        lNotification.setUuid(Uuid.generateUuid());
        // Comet-based additional info is added first; if the DB lookup finds the stored equipment,
        // the next step clears additional info and changed attributes and rebuilds them from that
        // equipment.
        populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
        HashMap<String, String> lEquipmentMap = populateAdditionInfoForEquipmentObjects(lNotification,
                aInNotification.getCometMsg(),
                identifier,
                aInElementType);
        if (lEquipmentMap != null && !lEquipmentMap.isEmpty()) {
            identifier = lEquipmentMap.get("IDENTIFIER");
            // The resolved identifier is written back into the comet map under IDENTIFIER.
            aInNotification.getCometMsg().put("IDENTIFIER", identifier);
            lNotification.setTargetObjectName(createTargetObjectName(lEquipmentMap.get("DISPLAYNAME"),
                    identifier,
                    aInElementType));
        }
        // updateEquipment may hand back a different object; a null result makes this method return
        // null.
        lNotification = updateEquipment(lNotification,
                aInElementType,
                identifier,
                lEquipmentMap,
                aInNotification.getCometMsg());
        HashMap<String, String> dataMap = new HashMap<>();
        // Without an equipment row the DRI step gets an empty data map and therefore no
        // device-uuid.
        if (lEquipmentMap != null) {
            dataMap.put("device-uuid", lEquipmentMap.get("DEVICEUUID"));
        }
        tapiNotificationCommonUtil.prepareDriInformation(lNotification, dataMap, aInElementType);
        if (lNotification != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("T-API object persisted - {} : {}.",
                        aInElementType,
                        lNotification.getTargetObjectIdentifier());
            }
        } else {
            return null;
        }

        lNotification.setLayerProtocolName(null);
        lNotification.setTargetObjectName(null);
        lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
        lNotification.setEventTimeStamp(generateEventTimeStamp());

        return lNotification;
    }

    /**
     * This method populates Additional information for Equipment or Equipment Holder.
     *
     * @param lNotification
     * @param cometMsg
     * @param identifier
     * @param aInElementType
     * @return HashMap<String, String>
     */
    private HashMap<String, String> populateAdditionInfoForEquipmentObjects(
                                                                    TapiNotificationNotificationcontextEventNotification lNotification,
                                                                    HashMap cometMsg, String identifier,
                                                                    ElementTypeEnum aInElementType) {
        logger.debug("Populate additional info for equipment of type:{}, ID:{} with message:{}" , aInElementType,
                identifier, cometMsg);
        try {
            // The first lookup uses the NE id plus a LIKE pattern made from the display name
            // (SHELF-1-2 becomes %-1-2); the returned row is tagged with NEID and fed to a second
            // lookup that yields the full stored equipment.
            HashMap<String, String> lTapiEquipDetails = tapiEquipmentDao.getTapiEquipmentDetailForNotification(
                    identifier,
                    splitTheDisplayName(getTargetName(cometMsg)));

            if (lTapiEquipDetails != null && !lTapiEquipDetails.isEmpty()) {
                lTapiEquipDetails.put("NEID", identifier);
                TapiEquipmentEquipment tapiEquipmentEquipment = tapiEquipmentDao
                                                                        .getTapiEquipmentDetailForNotification(
                                                                            lTapiEquipDetails);
                if (tapiEquipmentEquipment != null) {
                    // Additional info and changed attributes are cleared so the notification
                    // carries only the replace entries below, each holding the stored value as
                    // JSON or as text.
                    lNotification.getAdditionalInfo().clear();
                    if (lNotification.getAttributeValueChange().getChangedAttributes() != null) {
                        lNotification.getAttributeValueChange().getChangedAttributes().clear();
                    }

                    if (tapiEquipmentEquipment.getExpectedEquipment() != null) {
                        populateChangedAttributeInfo(lNotification,
                                "expected-equipment",
                                new ObjectMapper().writeValueAsString(tapiEquipmentEquipment.getExpectedEquipment()),
                                ChangedOperationType.REPLACE);
                    }
                    // is-expected-actual-mismatch is always reported, unlike expected and actual
                    // equipment, which are added only when present.
                    populateChangedAttributeInfo(lNotification,
                            "is-expected-actual-mismatch",
                            String.valueOf(tapiEquipmentEquipment.isIsExpectedActualMismatch()),
                            ChangedOperationType.REPLACE);

                    if (tapiEquipmentEquipment.getActualEquipment() != null) {
                        populateChangedAttributeInfo(lNotification,
                                "actual-equipment",
                                new ObjectMapper().writeValueAsString(tapiEquipmentEquipment.getActualEquipment()),
                                ChangedOperationType.REPLACE);
                    }
                }
                populateAdditionalInfo(lNotification, "ObjectIdentifier", lTapiEquipDetails.get("uuididentifier"));
            }
            // The first row is returned even when the second lookup found nothing; it is null only
            // after an exception, such as a display name without '-'.
            return lTapiEquipDetails;
        } catch (Exception e) {
            logger.warn("Exception while parsing Equipment Object : {}" , e);
            return null;
        }
    }

    /**
     * This method turns the equipment display name into a search pattern: '%' followed by the
     * part from the first '-' on.
     *
     * @param targetName
     * @return
     */
    private String splitTheDisplayName(String targetName) {
        if (StringUtils.hasText(targetName)) {
            // Example: CARD-1-2 gives %-1-2. A name without '-' makes substring(-1) throw, which
            // the caller catches and turns into a null result.
            return "%" + targetName.substring(targetName.indexOf('-'));
        }
        return null;
    }

    /**
     * This method constructs T-API event notifications for the Equipments with their
     * geographical location.
     *
     * @param aInNotification
     * @param lGEMap
     * @param aInElementType
     * @return TapiNotificationNotificationcontextEventNotification
     */
    protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessageForEquipment(
                                                                                                      NotificationMessage aInNotification,
                                                                                                      HashMap<String, String> lGEMap,
                                                                                                      ElementTypeEnum aInElementType) {
        logger.info("Inside generateTapiConformanceMessageForEquipment. Processing notification for :{}" ,
                aInNotification.getCometMsg(), aInElementType);
        TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification
                                                                                                       .getNotification());
        // Changed attributes from the inbound copy are cleared so the only change reported is the
        // geographical location added below.
        if (lNotification.getAttributeValueChange().getChangedAttributes() != null) {
            lNotification.getAttributeValueChange().getChangedAttributes().clear();
        }
        lNotification.setUuid(Uuid.generateUuid());
        lNotification.setLayerProtocolName(null);
        lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
        lNotification.setEventTimeStamp(generateEventTimeStamp());
        // The target is the equipment UUID from the geographical-location row, not the device from
        // the inbound message.
        lNotification.setTargetObjectIdentifier(lGEMap.get("equipment-uuid"));
        // Add Device UUID
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("device-uuid", lGEMap.get("device-uuid"));

        // DRI information is added only for attribute-change and creation events; a null event
        // type throws NullPointerException here.
        if (lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) ||
                lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
            tapiNotificationCommonUtil.prepareDriInformation(lNotification, dataMap, aInElementType);
        }

        populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
        // Example: latitude 10 and longitude 20 give LONGITUDE=20,LATITUDE=10; with neither
        // present no change entry is added.
        String geLocation = populateGELocation(lGEMap);
        if (StringUtils.hasText(geLocation)) {
            populateChangedAttributeInfo(lNotification, "geographical-location", geLocation,
                    ChangedOperationType.REPLACE);
        }
        lNotification.setTargetObjectName(createTargetObjectName(lNotification,
                ElementTypeEnum.EQUIPMENT,
                lGEMap.get("EQUIPMENT_NAME")));
        return lNotification;
    }

    /**
     * Populate the geographical location from latitude and longitude; a missing value
     * defaults to 0.
     *
     * @param lGEMap
     * @return
     */
    private String populateGELocation(HashMap<String, String> lGEMap) {
        String latitude = lGEMap.get("latitude");
        String longitude = lGEMap.get("longitude");
        logger.debug("Populate GE location using latitude:{} and longitude:{}" , latitude, longitude);
        // Longitude is written first. Example: latitude 12.5 with longitude missing gives
        // LONGITUDE=0,LATITUDE=12.5; both missing returns null.
        if (StringUtils.hasText(latitude) || StringUtils.hasText(longitude)) {
            if (latitude == null) {
                latitude = "0";
            }
            if (longitude == null) {
                longitude = "0";
            }
            return new StringBuilder()
                    .append("LONGITUDE=")
                    .append(longitude)
                    .append(",")
                    .append("LATITUDE=")
                    .append(latitude)
                    .toString();
        } else {
            return null;
        }
    }

    /*
     * Will remove expected equipment Type from Additional info attributes
     */
    protected void removeExpectedEquipTypeFromAdditionalInfoAttributes(
            TapiNotificationNotificationcontextEventNotification lTapiNotification) {
        List<TapiCommonNameAndValue> lTapiCommonNameAndVal = lTapiNotification.getAdditionalInfo();
        if (lTapiCommonNameAndVal != null) {
            // Finds an entry named expectedEquipmentType and removes it; only one entry is removed
            // even if several match.
            TapiCommonNameAndValue lTapiCommonNameAndValue = lTapiCommonNameAndVal.stream()
                    .filter(tapiCommonNameAndValue -> "expectedEquipmentType"
                    .equals(tapiCommonNameAndValue.getValueName()))
                    .findAny()
                    .orElse(null);
            lTapiCommonNameAndVal.remove(lTapiCommonNameAndValue);
            lTapiNotification.setAdditionalInfo(lTapiCommonNameAndVal);
        }
    }

    /**
     * Populate equipment type name for Equipment. If Expected equipment is required then use
     * provisionedtype else use actualType.
     *
     * @param equipmentValueMap
     * @param isExpectedEquipmentType
     * @return String
     */
    private String populateEquipmentTypeName(Map<String, String> equipmentValueMap, Boolean isExpectedEquipmentType) {
        logger.info("populateEquipmentTypeName for OCS equipmentValueMap: {}, isExpectedEquipmentType: {}",
                equipmentValueMap, isExpectedEquipmentType);
        // Boolean.TRUE.equals also handles a null flag, which, like FALSE, selects actualtype.
        if (Boolean.TRUE.equals(isExpectedEquipmentType)) {
            // Get expected equipment Name for OCS
            return tapiCommonUtil.getValidValue(equipmentValueMap, "provisionedtype");
        }
        // Get actual equipment Name for OCS
        return tapiCommonUtil.getValidValue(equipmentValueMap, "actualtype");
    }
}
