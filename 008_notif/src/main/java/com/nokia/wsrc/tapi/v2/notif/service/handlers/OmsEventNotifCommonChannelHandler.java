/*
 * Turns equipment notifications from the "/event/notif/common" comet channel (managed elements,
 * shelves, cards, holders, termination points) into T-API event notifications. The hooks this
 * class overrides normalise the notification type, filter out configured card types, resolve the
 * target id and name with neId and eqName fallbacks, and build the decode and cache keys.
 * generateTapiConformanceMessage then builds the outgoing notification: it resolves the target
 * through updateDb, stamps a fresh uuid and time, and adds additional info plus an NW-NE-NAME
 * entry. getTapiNotifTargetObject writes the FDN into the comet message under NODE_FDN, and
 * populateNwNeName later reads it back from there.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiMsgNotifFilterTypes;

import jakarta.annotation.Resource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * @class component/controller class (MCP representation of T-API equipment object)
 * <p>
 * This class defines method to process MCP notification on
 * '/event/notif/common' comet channel.
 * </p>
 */

@Component("OmsEventNotifCommonChannelHandler")
@ConditionalOnProperty
        (prefix = "",
         name = "tapiVersion",
         havingValue = "Tapi251", matchIfMissing = true)
public class OmsEventNotifCommonChannelHandler extends AbstractOmsEquipmentHandler {

  private static final Logger logger =
          LoggerFactory.getLogger(OmsEventNotifCommonChannelHandler.class.getName());

  // Key under which the raw common-channel notification type travels; generalizeConvertedMsg and
  // getKeyForDecodeMessage read it.
  private static final String NOTIF_TYPE = "notifType";

  // FDN-to-uuid mapping store; getTapiNotifTargetObject reads an existing mapping and, for
  // creations, writes a new one.
  @Qualifier("tapiNotificationUuidFdnMapperDaoImpl") @Autowired
  private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

  // Formatted with the offending FDN and the equipment kind ("shelf" or "card") and logged as a
  // warning by getNwNeNameForTapiNode.
  private static final String ERROR_MSG_TEMPLATE = "Invalid fdn (%s) for %s equipment.";

  // Card name: NE name, then FDN tokens 2 and 3 as shelf and slot; rack and sub-shelf are fixed at
  // 0.
  private static final String CARD_NW_NE_NAME_TEMPLATE =
                                         "/ne=%s/r=0/sh=%s/s_sh=0/sl=%s";

  private static final String PHN_SHELF_NW_NE_NAME_TEMPLATE =
                                         "/ne=%s/r=0/sh=%s";

  // OCS shelf name: FDN tokens 2 and 3 supply the rack and the shelf.
  private static final String OCS_SHELF_NW_NE_NAME_TEMPLATE =
                                         "/ne=%s/r=%s/sh=%s";

  private static final String PHOTONIC_NW_NE_NAME_TEMPLATE =
                                         "/ne=%s";

  // Configured card-type strings, read here under the keys "ExcludeL2Cards" and
  // "EXCLUDE_OTN_CARDS"; each value is tested with String.contains, not split into entries.
  @Resource @Qualifier("cardType")
  private Map<String, String> cardTypeInfo;

  @Override
  public String getEventChannelName() {
    return "/event/notif/common";
  }

  /**
   * This function is used to generalize-converted notification processing.
   * 
   * @param aInMessage
   *          Message with HashMap event message
   * @return aInMessage
   *          Return hashmap after generalize notification converted object processing.
   */
  @Override
  protected HashMap generalizeConvertedMsg(HashMap aInMessage) {

    // Maps the common create, modify and delete values onto the generic "type" entry in place; any
    // other or missing notifType leaves "type" as it was.
    String lNotifType = (String)aInMessage.get(NOTIF_TYPE);
    if (CometUtil.COMMON_CREATE.equals(lNotifType)) {
      aInMessage.put("type", CometUtil.NOTIF_CREATE);
    } else if (CometUtil.COMMON_MODIFY.equals(lNotifType)) {
      aInMessage.put("type", CometUtil.NOTIF_MODIFY);
    } else if (CometUtil.COMMON_DELETE.equals(lNotifType)) {
      aInMessage.put("type", CometUtil.NOTIF_DELETE);
    }
    return aInMessage;
  }

  @Override
  protected boolean isMessageSupported(HashMap aInMessage) {

    // The exclusion is a substring test on the configured string, so an expected equipment type is
    // rejected whenever it appears anywhere in that string; a message without a type is always
    // kept.
    String excludeCardType = cardTypeInfo.get("ExcludeL2Cards");

    String equipmentType = getAttrValue("expectedEquipmentType", aInMessage);
    if (StringUtils.hasText(equipmentType) && StringUtils.hasText(excludeCardType) &&
         excludeCardType.contains(equipmentType)){
      return false;
    }

    return true;
  }

  @Override
  protected String getTargetId(HashMap aInMessage) {

    // The parent's id wins whenever it is non-null, even if empty; only a null falls through to
    // neId.
    String lTargetId = super.getTargetId(aInMessage);
    if (lTargetId != null) {

      return lTargetId;
    }

    //Fall back to 'neId'.
    lTargetId = getAttrValue("neId", aInMessage);

    return lTargetId;
  }

  @Override
  protected String getDeleteTargetId(HashMap aInMessage) {

    // Same lookup as getTargetId, so created, modified and deleted objects resolve to the same id.
    String lTargetId = super.getTargetId(aInMessage);
    if (lTargetId != null) {

      return lTargetId;
    }

    //Fall back to 'neId'.
    lTargetId = getAttrValue("neId", aInMessage);

    return lTargetId;
  }

  @Override
  protected String getTargetName(HashMap aInMessage) {

    // NODE_GUI_NAME takes precedence; if it is absent, the parent's target name is tried and then
    // eqName.
    String lTargetName = getAttrValue("NODE_GUI_NAME", aInMessage);
    if (lTargetName == null) {

      lTargetName = super.getTargetName(aInMessage);
      if (lTargetName != null) {

        return lTargetName;
      }

      //Fall back to 'eqName'.
      return getAttrValue("eqName", aInMessage);
    }

    return lTargetName;
  }

    @Override
  protected String getTargetObjectClassName(HashMap aInMessage) {

    // The parent's class name is preferred; otherwise the raw "equipment" attribute serves as the
    // class name.
    String lClassName = super.getTargetObjectClassName(aInMessage);
    if (lClassName != null) {

      return lClassName;
    }

    lClassName = getAttrValue("equipment", aInMessage);
    return lClassName;
  }

  @Override
  protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {

    // Equipment maps to a topology node and an equipment holder to a holder; any other value,
    // including a missing one, is reported as a topology.
    String lEquipmentType = getAttrValue("equipment",aInMessage);
    if (StringUtils.hasText(lEquipmentType)) {
      if (CometUtil.COMMON_EQUIPMENT.equals(lEquipmentType)) {
        return
          TapiObjectType.TOPOLOGY_OBJECT_TYPE_NODE;
      } else if (CometUtil.COMMON_EQUIPMENT_HOLDER.equals(lEquipmentType)) {
        return
          TapiObjectType.EQUIPMENT_OBJECT_TYPE_HOLDER;
      }
    }
    return TapiObjectType.TOPOLOGY_OBJECT_TYPE_TOPOLOGY;
  }

  @Override
  protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInConvertedMessage) {

    // Every object on this channel is reported at the photonic media layer, whatever the message
    // contains.
    return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
  }

  @Override
  protected boolean isEQMMessageSupportedForNotification(HashMap lMessageData) {
    // Returns true, leaving the map untouched, when equipment or eqName is blank, for Y-cable and
    // excluded-card names, and for managed elements, termination points and holders. Any other
    // case returns false and tags EQUIPMENT_TYPE. "equipment" is used only for equipment whose
    // eqName has more than two hyphens: "CARD-1-2-3" has three and is tagged "equipment", while
    // "SHELF-1-2" has two and is tagged "node".
    String lEquipment = (String) lMessageData.get("equipment");
    String lEquipmentName = (String) lMessageData.get("eqName");
    if( !StringUtils.hasText(lEquipment) || !StringUtils.hasText(lEquipmentName)) {
      return true;
    }
    // Both checks are prefix matches on eqName.
    if(lEquipmentName.startsWith("YCABLE") ||
        TapiMsgNotifFilterTypes.getExcludedCardList.stream().
            anyMatch(lEquip -> lEquipmentName.startsWith(lEquip))) {
      return true;
    }
    // The managed-element comparison is case-sensitive; the termination-point and holder
    // comparisons ignore case.
    if ( CometUtil.COMMON_MANAGED_ELEMENT.equals(lEquipment) ||
        CometUtil.COMMON_TERMINATION_POINT.equalsIgnoreCase(lEquipment) ||
         CometUtil.COMMON_EQUIPMENT_HOLDER.equalsIgnoreCase(lEquipment)) {
      return true;
    } else if (CometUtil.COMMON_EQUIPMENT.equals(lEquipment) &&
        ((lEquipmentName.chars().filter(ch -> ch == '-').count())> 2) ) {
      lMessageData.put("EQUIPMENT_TYPE", "equipment");
      return false;
    }
    lMessageData.put("EQUIPMENT_TYPE", "node");
    return false;
  }

  @Override
  public String getKeyForDecodeMessage(final HashMap aInMessage, final String channel) {
    // Every delete shares the single key NOTIF_DELETE. Shelves (eqName starting with "SHELF") and
    // holders are keyed by grpId, and everything else by target name. For example, channel
    // "/event/notif/common", target id 5 and name "CARD-1-2-3" give
    // "/event/notif/common-5-CARD-1-2-3".
    String lEquipment = getAttrValue("equipment", aInMessage);
    String lEquipmentName = getAttrValue("eqName", aInMessage);
    String lNotifType = (String) aInMessage.get(NOTIF_TYPE);
    if (StringUtils.hasText(lNotifType) && CometUtil.COMMON_DELETE.equals(lNotifType))
      return CometUtil.NOTIF_DELETE;
    // Falls back to the target-name key when equipment or eqName is missing, or when the object is
    // neither a shelf nor a holder.
    if (!StringUtils.hasText(lEquipment) || !StringUtils.hasText(lEquipmentName) ||
        (!lEquipmentName.startsWith("SHELF") && !CometUtil.COMMON_EQUIPMENT_HOLDER.
            equalsIgnoreCase(lEquipment))) {
      return channel + "-" + getTargetEqmId(aInMessage) + "-" + getTargetName(aInMessage);
    }
    return channel + "-" + getTargetEqmId(aInMessage) + "-" + getAttrValue("grpId",aInMessage);
  }

  // Same id resolution as getTargetId (parent id, else neId); used to build the decode and cache
  // keys.
  protected String getTargetEqmId(final HashMap aInMessage) {
    String lTargetId = super.getTargetId(aInMessage);
    if (lTargetId != null) {
      return lTargetId;
    }
    return getAttrValue("neId", aInMessage);
  }

  /**
   * Generates Tapi compliant notification for Connectivity/Topology elements.
   *
   * @param aInNotification
   *          notification to convert.
   * @param aInElementType
   *          object type corresponding to translator
   * @return a TapiNotificationNotificationcontextEventNotification object on
   *         successful generation of notification otherwise null.
   */
  @Override
  protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessage(
                                  final NotificationMessage aInNotification,
                                  final ElementTypeEnum aInElementType) {
    TapiNotificationNotificationcontextEventNotification lNotification =
                              createShallowCopy(aInNotification.getNotification());
    // For nodes, an empty topology node is attached now; its uuid is filled in at the end from the
    // resolved target identifier.
    if(aInElementType.equals(ElementTypeEnum.NODE)) {
      TapiTopologyNode nodeNotif = new TapiTopologyNode();
      lNotification.setNode(nodeNotif);
    }
    lNotification.setTargetObjectName(
            createTargetObjectName(aInNotification.getNotification(), aInElementType,
                              getTargetName(aInNotification.getCometMsg())));

    // A null result from updateDb drops the notification, so the uuid, timestamp and additional
    // info are set only on notifications that survive.
    lNotification = updateDb(lNotification,aInElementType, aInNotification.getCometMsg());
    if(null == lNotification)
      return null;
    lNotification.setUuid(Uuid.generateUuid());
    lNotification.setEventTimeStamp(generateEventTimeStamp());
    populateAdditionalInfo(lNotification,aInNotification.getCometMsg());
    // Photonic and NEP nodes are reported under the plain node object type; every other element
    // type maps through its own string value.
    if (aInElementType.toString().equals(ElementTypeEnum.PHOTONICNODE.toString()) ||
        aInElementType.toString().equals(ElementTypeEnum.NEPNODE.toString()))  {
      lNotification.setTargetObjectType(TapiObjectType.
          fromValue(ElementTypeEnum.NODE.toString()));
    } else {
      lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
    }
    // Non-deletions get primary-state info, lose the expected-equipment-type attribute and gain
    // NW-NE-NAME; deletions instead clear the layer protocol name.
    if (!TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION.equals(lNotification.getEventNotificationType())) {
      populateAdditionalInfoForPrimaryState(lNotification);
      removeExpectedEquipTypeFromAdditionalInfoAttributes(lNotification);
      populateNwNeName(lNotification, aInNotification.getCometMsg(),
          aInNotification.getNotification().getTargetObjectIdentifier());
    }
    else {
      lNotification.setLayerProtocolName(null);
    }

    // Runs after updateDb, so the node uuid carries the target identifier as it stands after that
    // step.
    if (aInElementType.equals(ElementTypeEnum.NODE)
        && (lNotification.getNode()!= null)) {
      TapiTopologyNode node = lNotification.getNode();
      node.setUuid(lNotification.getTargetObjectIdentifier());
    }
    return lNotification;
  }

    private void populateNwNeName(TapiNotificationNotificationcontextEventNotification lNotification, HashMap cometMsg, String targetObjectIdentifier) {

        // Appends to the existing name list only when it is non-empty; if no NW-NE-NAME can be
        // derived, the list is left unchanged.
        List<TapiCommonNameAndValue> lListName = lNotification.getTargetObjectName();
        if (lListName != null && !lListName.isEmpty()) {
            // The FDN comes from NODE_FDN, which getTapiNotifTargetObject put into the comet
            // message; the NE name is looked up from the target identifier.
            String nwName = getNwNeNameForTapiNode( getAttrValue("NODE_FDN", cometMsg), dbTaskManager.getNeNameFromId(targetObjectIdentifier));
            if (StringUtils.hasText(nwName)) {
                TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
                lListName.add(commonNameAndValue);
                commonNameAndValue.setValue(nwName);
                commonNameAndValue.setValueName("NW-NE-NAME");
                lNotification.setTargetObjectName(lListName);
            }
        }
    }

    /**
   * Get uuid for the given fdn from the database, creating the mapping for
   * new objects.
   *
   * @param aInNotification
   *          object for which we need to search for uuid.
   * @param aInFdn
   *          fdn which will be used as a criteria for uuid search.
   * @param aInElementType
   *          type of the notification object.
   * @return uuid for the notification object.
   */
  @Override
  protected String getTapiNotifTargetObject(
                             final TapiNotificationNotificationcontextEventNotification aInNotification,
                             final String aInFdn,
                             final ElementTypeEnum aInElementType, HashMap cometMsg) throws SQLException {
    // Recorded before the lookup, so NODE_FDN is present for populateNwNeName even when the lookup
    // fails.
    cometMsg.put("NODE_FDN",aInFdn);
    String targetId = null;
    // Any lookup failure is logged and treated as "no mapping", which lets a creation go on to
    // insert a new record.
    try {
      targetId = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(aInFdn, aInElementType);
    } catch (Exception e) {
      if (logger.isWarnEnabled()) {
        logger.warn("SQL Exception while creating FDN-UUID database map for "
            + "Card/Shelf notification uuid ({}), target object name ({}). "
            + "Error message: {}", aInNotification.getUuid(),
            aInNotification.getTargetObjectName(), e.getMessage());
      }
      targetId = null;
    }

    // A creation whose FDN is already mapped returns null. Other notification types return the
    // looked-up uuid, which is null when there is no mapping.
    if ((TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(aInNotification.getEventNotificationType()))) {
        if (targetId != null) { return null; }
      TapiNodeUuidFdnMapper nodeUuidFdnMapper = new TapiNodeUuidFdnMapper();
      // Long.parseLong throws NumberFormatException when neither NODE_NEID nor the target
      // identifier is numeric.
      Long nodeId = getNodeNeid(aInNotification, cometMsg);

      nodeUuidFdnMapper.setEquipid(getEquipId(cometMsg, aInFdn));
      nodeUuidFdnMapper.setFdn(aInFdn);
      nodeUuidFdnMapper.setInsertedby(getInsertedByNotifEnum());
      nodeUuidFdnMapper.setNeid(nodeId);
      nodeUuidFdnMapper.setTpSlotInfo(getAttrValue("TPSLOTINFO",cometMsg));
      nodeUuidFdnMapper.setUuid(getUuid());
      nodeUuidFdnMapper.setUuidIdentifier(getUuidIdentifier(cometMsg, aInFdn, nodeId));

      // The OTN exclusion is checked after the mapper is built but before the write, so excluded
      // types never get a record.
      String excludeCardType = cardTypeInfo.get("EXCLUDE_OTN_CARDS");
      String equipmentType = getAttrValue("expectedEquipmentType", cometMsg);
      if (StringUtils.hasText(equipmentType) &&
          StringUtils.hasText(excludeCardType) && excludeCardType.contains(equipmentType)){
        return null;
      }

      // If the store reports failure, control falls through to return targetId, which is null on
      // this path.
      if (tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(nodeUuidFdnMapper)) {
        return nodeUuidFdnMapper.getUuid();
      }
    }
    return targetId;
  }

  // For PHOTONIC FDNs with an ObjectIdentifier, keeps the first hyphen token and appends the node
  // id: "12-34" with node 7 gives "12-7". Any other case, or an exception, returns the raw
  // ObjectIdentifier.
  private String getUuidIdentifier(HashMap cometMsg, String aInFdn, Long nodeId) {
    if(logger.isTraceEnabled())            
      logger.trace("Inside getUuidIdentifier. FDN:{}, Node ID:{}", aInFdn, nodeId);
    try {
      if (aInFdn.contains("PHOTONIC")) {
        String objId = getAttrValue("ObjectIdentifier",cometMsg);
        if(StringUtils.hasText(objId)) {
          String emlDomId = Stream.of(objId.split("-")).reduce((first, last)-> first).get();
          return emlDomId + "-" + nodeId.toString();
        }
      }
    }catch(Exception e) {
      logger.warn("Exception occurred in getUuidIdentifier:{}",e);
    }
    return getAttrValue("ObjectIdentifier",cometMsg);
  }

  private Long getNodeNeid(final TapiNotificationNotificationcontextEventNotification aInNotification,
      HashMap cometMsg) {

    // NODE_NEID wins when present; otherwise the notification's target identifier is parsed as the
    // NE id.
    String neid = getAttrValue("NODE_NEID",cometMsg);
    if (StringUtils.hasText(neid)) {
      return Long.parseLong(neid);
    }
    return Long.parseLong(aInNotification.getTargetObjectIdentifier());
  }

  // PHOTONIC FDNs get no equipment id. Otherwise NODEEQUIPID is used if present, else the last
  // hyphen token of ObjectIdentifier: "12-34" gives 34.
  private Long getEquipId(HashMap cometMsg, String aInFdn) {
    String equipid = getAttrValue("NODEEQUIPID",cometMsg);
    if(aInFdn.contains("PHOTONIC"))
        return null;
    if (StringUtils.hasText(equipid)) {
        return Long.parseLong(equipid);
    }
    equipid = getAttrValue("ObjectIdentifier",cometMsg);
    if(StringUtils.hasText(equipid)) {
        equipid = Stream.of(equipid.split("-")).reduce((first, last)-> last).get();
        return Long.parseLong(equipid);
    }
    return null;
  }

  /**
   * Target object name is not created from the message for this channel.
   *
   * @param aInMessage
   *          Message with HashMap event message
   * @return null
   */
  @Override
  protected List<TapiCommonNameAndValue> createTargetObjectName(HashMap aInMessage) {
    // generateTapiConformanceMessage builds the name through the overload that takes an element
    // type, not through this one.
    return null;
  }

  // Picks the name format by FDN substring. "SHELF-1-2" splits into three tokens and gives
  // "/ne=NE1/r=0/sh=2", "SHELF-1-3-4" gives "/ne=NE1/r=3/sh=4", and card "CARD-1-2-5" gives
  // "/ne=NE1/r=0/sh=2/s_sh=0/sl=5". Unsupported shapes are logged and return null.
  public String getNwNeNameForTapiNode(String fdn, String neName) {

      String lErrorMsg = null;
      String[] lTokens;
      String lTapiNodeNwNeName = null;

      // Returns early only when both inputs are blank; one blank input is not enough.
      if (!StringUtils.hasText(fdn) && !StringUtils.hasText(neName)) {

          return null;
      }

      // SHELF is tested first, so an FDN that also contains PHOTONIC or CARDCLUSTER is treated as
      // a shelf.
      if (fdn.contains("SHELF")) {
          lTokens = fdn.split("-");

          /* For PHN and PHN Holder, return the NW-NE-NAME as "/ne=<ne_name>/r=0/sh=<shelf_id>" */
          if (lTokens.length == 3) {

              lTapiNodeNwNeName = String.format(PHN_SHELF_NW_NE_NAME_TEMPLATE,
                      neName, lTokens[2]);

              /* For OCS Shelf, the NW-NE-NAME as "/ne=<ne_name>/r=<rack_id>/sh=<shelf_id>" */
          } else if (lTokens.length == 4) {

              lTapiNodeNwNeName = String.format(OCS_SHELF_NW_NE_NAME_TEMPLATE,
                      neName, lTokens[2], lTokens[3]);
          } else {
              lErrorMsg = String.format(ERROR_MSG_TEMPLATE, fdn, "shelf");
          }
      } else if (fdn.contains("PHOTONIC")) {

          lTapiNodeNwNeName = String.format(PHOTONIC_NW_NE_NAME_TEMPLATE, neName);

      } else if (fdn.contains("CARDCLUSTER")) {

          // Card clusters produce no name, only a warning.
          lErrorMsg = String.format("Invalid equipment data for fdn (%s). Card-cluster is not" +
                  " supported in this release.", fdn);
      } else { /* For Card */

          lTokens = fdn.split("-");
          if (lTokens.length != 4) {

              lErrorMsg = String.format(ERROR_MSG_TEMPLATE, fdn, "card");
          } else {
              /* Format NW_NE_NAME as "/ne=x/r=0/sh=y/s_sh=0/sl=k" */
              lTapiNodeNwNeName = String.format(CARD_NW_NE_NAME_TEMPLATE,
                                                neName, lTokens[2], lTokens[3]);
          }
      }

      if (lErrorMsg != null) {
        if (logger.isWarnEnabled()) {
            logger.warn(lErrorMsg);
        }
      }

      return lTapiNodeNwNeName;
  }

  @Override
  protected String getCacheKeyForMessage(final HashMap aInMessage) {
    // Keys are tried from most to least specific: id-type-ObjectIdentifier, then id-type-eqName,
    // then id-type, then the parent's key. For example, id 5, type "create" and ObjectIdentifier
    // "12-34" give "5-create-12-34".
    String type = getAttrValue("type", aInMessage);
    String objectIdentifier = getAttrValue("ObjectIdentifier",aInMessage);
    String id = getTargetEqmId(aInMessage);
    String eqName = getAttrValue("eqName",aInMessage);

    if (StringUtils.hasText(type) && StringUtils.hasText(id) && StringUtils.hasText(objectIdentifier)) {
        return id.concat("-").concat(type).concat("-").concat(objectIdentifier);
    } else if (StringUtils.hasText(type) && StringUtils.hasText(id) && StringUtils.hasText(eqName)) {
        //This is a valid scenario where the objectIdentifier may be NULL in some notifications
        return id.concat("-").concat(type).concat("-").concat(eqName);
    } else if(StringUtils.hasText(type) && StringUtils.hasText(id)) {
        return id.concat("-").concat(type);
    } else {
        return super.getCacheKeyForMessage(aInMessage);
    }
  }
}
