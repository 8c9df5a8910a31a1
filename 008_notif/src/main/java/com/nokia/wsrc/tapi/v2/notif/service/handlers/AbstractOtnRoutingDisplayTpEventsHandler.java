/*
 * Turns port and termination-point change events, arriving as comet or Kafka maps, into lists of
 * TAPI event notifications for service interface points, node edge points, access ports, equipment
 * and equipment holders. The inherited channel handler calls isMessageSupported, convert and the
 * key and target-id hooks; tapiMsgPostProcess then fans one incoming notification out into many by
 * querying dbTaskManager, the UUID/FDN mapper DAO and the lookup cache. Creating SIPs writes new
 * mapping records and cache entries, and deleting them removes both, so the database, the cache
 * and the emitted notifications change together. Several helpers change the shared comet map and
 * the incoming notification in place, so later steps depend on earlier ones.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiLifecycleState;
import com.nokia.wsrc.tapi.v2.common.utils.CacheIdentifierUuidForTapiObjects;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonSupportedLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentActualEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipmentRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentExpectedEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumCapabilityPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiCacheObjectModel;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNodeEdgePointModel;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiMsgNotifFilterTypes;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifAvailabelCapacityUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifServiceInterfacePointUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import jakarta.annotation.Resource;

import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.cometd.bayeux.Message;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

/**
 * Abstract base for port event handlers. tapiMsgPostProcess acts only on PHOTONIC_MEDIA
 * notifications, and within that layer only node edge point and service interface point targets
 * produce output.
 */
public abstract class AbstractOtnRoutingDisplayTpEventsHandler extends AbstractEventNotifCommonChannelHandler {
  
  private static final Logger logger = LoggerFactory.getLogger(AbstractOtnRoutingDisplayTpEventsHandler.class.getName());
  
  /**
   * UUID/FDN mapping store for SIPs, NEPs and access ports. SIP records created or deleted through
   * it are also added to or evicted from tapiLookUpCache, so the two stay in step.
   */
  @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
  @Autowired
  private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
  
  @Autowired
  private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;
  
  /**
   * Cache keyed by element type and TP identifier, holding FDN, UUID and parent UUID per object.
   * The populateFdnFor* methods read it first and fill it from the DAO on a miss.
   */
  @Autowired
  private CacheIdentifierUuidForTapiObjects tapiLookUpCache;
  
  @Autowired
  private TapiNotifServiceInterfacePointUtil tapiNotifServiceInterfacePointUtil;
  
  @Autowired
  private TapiNotificationCommonUtil tapiNotificationCommonUtil;
  
  @Autowired
  private NotificationDbTaskManager notificationDbTaskManager;
  
  @Autowired
  TapiNotifAvailabelCapacityUtil tapiNotifAvailableCapacityUtil;
  
  /**
   * Card configuration map. Only the ExcludeL2Cards entry is read, as one string tested with
   * contains in isMessageSupported.
   */
  @Resource
  @Qualifier("cardType")
  private Map<String, String> cardType;
  
  /**
   * Shared mapper used only to parse changed-attribute JSON in the
   * remove*FromChangedInfoAttributes methods; serialization elsewhere creates a new ObjectMapper
   * each time.
   */
  private ObjectMapper objectMapper = new ObjectMapper();
  
  @Override
  public NotificationMessage convert(HashMap lConvertedHashMap) {
    // The event type is mapped onto the "type" key first, and the rewritten map is what
    // convertMessageForNotif receives.
    lConvertedHashMap = generalizeConvertedMsg(lConvertedHashMap);
    return convertMessageForNotif(lConvertedHashMap);
  }
  
  @Override
  protected HashMap generalizeConvertedMsg(HashMap aInMessage) {
    // ET_CREATED, ET_MODIFIED and ET_DELETED set "type" to the create, modify or delete constant.
    // Any other or missing eventType leaves an existing "type" value untouched. The map is changed
    // in place and also returned.
    String lEventType = (String) aInMessage.get("eventType");
    if ("ET_CREATED".equals(lEventType)) {
      aInMessage.put("type", CometUtil.NOTIF_CREATE);
    } else if ("ET_MODIFIED".equals(lEventType)) {
      aInMessage.put("type", CometUtil.NOTIF_MODIFY);
    } else if ("ET_DELETED".equals(lEventType)) {
      aInMessage.put("type", CometUtil.NOTIF_DELETE);
    }
    return aInMessage;
  }
  
  /**
   * Rejects an event when its TP group type is 14, when both ptpName and ftpName are blank, when
   * the tpName map is absent, when the TP id is "-1", or when the card name occurs inside the
   * ExcludeL2Cards string. The card test is String.contains on the whole configured value, so a
   * card name that is a substring of any listed entry is also rejected. A blank card name or a
   * blank configured value never rejects.
   */
  @Override
  protected boolean isMessageSupported(HashMap aInMessage) {
    String ptpName = getTpNameValue("ptpName", aInMessage);
    String tpid = getTPIDId(aInMessage);
    String excludeCardType = cardType.get("ExcludeL2Cards");
    String equipmentType = getAttrValue("CardName", aInMessage);
    // A present tpGrpType key is cast straight to Integer, so it must hold an Integer; the null
    // check must come before the unboxed comparison.
    Integer tpGrpType = aInMessage.containsKey("tpGrpType") ? (Integer) aInMessage.get("tpGrpType") : null;
    logger.info("PTP Name: {}, PTPID: {}, EquipmentType: {}, TPGroupType: {}", ptpName, tpid, equipmentType, tpGrpType);
    if (tpGrpType != null && tpGrpType == 14) {
      return false;
    }
    
    // A port carrying only an ftpName is accepted by copying that name into both ptpName and
    // ftpName of the tpName map, so every later getTpNameValue("ptpName") on this map returns the
    // ftpName. Example: ptpName absent and ftpName "F-A" leave ptpName "F-A".
    if (!StringUtils.hasText(ptpName)) {
      String ftpName = getTpNameValue("ftpName", aInMessage);
      if (!StringUtils.hasText(ftpName)) {
        return false;
      }
      
      HashMap lData = (HashMap) aInMessage.get("tpName");
      if (lData == null) {
        return false;
      }
      lData.put("ptpName", ftpName);
      lData.put("ftpName", ftpName);
      //If ptp name is empty and ftp name is not empty, set ftp name
    }
    // These filters run after the rename, so a port known only by its ftpName still goes through
    // the TP id and card checks.
    if ((StringUtils.hasText(tpid) && "-1".equals(tpid))
        || (StringUtils.hasText(equipmentType) && StringUtils.hasText(excludeCardType)
            && excludeCardType.contains(equipmentType))) {
      return false;
    }
    
    return true;
  }
  
  /**
   * Resolves the owning component id in two steps: first from the PTP id held in "id", then, if
   * that lookup throws or gives null, from the NE name. Exceptions in either lookup become null,
   * so a blank id or two failed lookups return null instead of throwing.
   */
  @Override
  protected String getTargetId(HashMap aInMessage) {
    String lTargetId = getAttrValue("id", aInMessage);
    if (StringUtils.hasText(lTargetId)) {
      try {
        lTargetId = dbTaskManager.getNprComponentIdFromPtpId(lTargetId);
      } catch (Exception e) {
        lTargetId = null;
      }
      if (lTargetId == null) {
        String lNeName = getTpNameValue("neName", aInMessage);
        if (StringUtils.hasText(lNeName)) {
          try {
            lNeName = dbTaskManager.getNprComponentIdFromNENames(lNeName);
            lTargetId = lNeName;
          } catch (Exception e) {
            lTargetId = null;
          }
        }
      }
    }
    return lTargetId;
  }
  
  /**
   * Same two-step lookup as getTargetId, but guarded by null checks instead of hasText and without
   * catching exceptions, so a lookup failure reaches the caller and an empty id string still goes
   * to the PTP lookup.
   */
  @Override
  protected String getDeleteTargetId(HashMap aInMessage) {
    String lTargetId = getAttrValue("id", aInMessage);
    if (lTargetId != null) {
      lTargetId = dbTaskManager.getNprComponentIdFromPtpId(lTargetId);
      if (lTargetId == null) {
        String lNeName = getTpNameValue("neName", aInMessage);
        if (lNeName != null) {
          lTargetId = dbTaskManager.getNprComponentIdFromNENames(lNeName);
        }
      }
    }
    return lTargetId;
  }
  
  /**
   * Fans one converted notification out into the notifications actually sent. For a node edge
   * point target it drives SIP, NEP, access port, holder and pluggable equipment output; for a
   * service interface point target it drives capability or primary-state updates. Any other layer
   * or target type gives an empty list, never null.
   */
  @Override
  public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(NotificationMessage aInNotification) {
    
    List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
    TapiObjectType lObjectType = aInNotification.getNotification().getTargetObjectType();
    
    switch (aInNotification.getNotification().getLayerProtocolName()) {
    
      case PHOTONIC_MEDIA:
        switch (lObjectType) {
        
          case TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT:
            switch (aInNotification.getNotification().getEventNotificationType()) {
            
              // Creation and attribute change share one path; the branches below test the event
              // type again where only creation should act.
              case NOTIFICATION_TYPE_OBJECT_CREATION:
              case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
                String ptpName = getTpNameValue("ptpName", aInNotification.getCometMsg());
                String ftpName = getTpNameValue("ftpName", aInNotification.getCometMsg());
                
                // The last dash-separated segment of ptpName is matched with contains against each
                // excludePort value. Example: ptpName "1-2-C5" gives the segment "C5", which an
                // entry "C" would match. Matching ports skip SIP and NEP handling entirely and, on
                // creation only, emit just the access port and holder notifications.
                if (ptpName != null && TapiMsgNotifFilterTypes.excludePort.stream()
                    .filter(value -> Stream.of(ptpName.split("-")).reduce((first, last) -> last).get().contains(value))
                    .findFirst().isPresent()) {
                  if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
                      .equals(aInNotification.getNotification().getEventNotificationType())) {
                    populateEquipmentAccessPort(aInNotification, lNotificationMsgList);
                    populateContentHolderForXFP(aInNotification, lNotificationMsgList);
                  }
                } else {
                  // Other ports: SIP notifications come first, then NEP notifications. When no NEP
                  // notification comes back, an access port notification is attempted instead;
                  // populateEquipmentAccessPort itself adds nothing for attribute changes.
                  List<TapiNotificationNotificationcontextEventNotification> lNotificationList = generateTapiConformanceMessageForPorts(
                      aInNotification, getSipQueryParam(aInNotification));
                  if (lNotificationList != null && !lNotificationList.isEmpty()) {
                    lNotificationMsgList.addAll(lNotificationList);
                  } else {
                    if (logger.isDebugEnabled()) {
                      logger.debug("No SIP notifications generated ({})", getCardNameForPort(aInNotification.getCometMsg()));
                    }
                  }
                  List<TapiNotificationNotificationcontextEventNotification> lNotificationListForNEP = populateNEPForPort(
                      aInNotification);
                  if (!lNotificationListForNEP.isEmpty()) {
                    lNotificationMsgList.addAll(lNotificationListForNEP);
                  } else {
                    populateEquipmentAccessPort(aInNotification, lNotificationMsgList);
                    if (logger.isDebugEnabled()) {
                      logger.debug("No Node Edge Point details retrieved from NFMT for ({})",
                          getCardNameForPort(aInNotification.getCometMsg()));
                    }
                  }
                  // The type is read again here because populateNEPForPort switches an OCH
                  // attribute change that has no NEP rows to creation, so such events also reach
                  // this holder step. Holders are skipped for TP names containing "-71-" or
                  // "-72-"; when ptpName is null the ftpName is tested.
                  if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
                      .equals(aInNotification.getNotification().getEventNotificationType())) {
                    String tpDisplayName = (ptpName != null) ? ptpName : ftpName;
                    if (tpDisplayName != null && !tpDisplayName.contains("-71-")
                        && !tpDisplayName.contains("-72-")) {
                      populateContentHolderForXFP(aInNotification, lNotificationMsgList);
                    }
                  }
                }
                
                // An empty (not missing) pluggableModuleType counts as "Auto" only when
                // isPluggableDeletionEventForGXNE matches the node model; a null value stays null
                // and skips equipment handling.
                String pluggableModuleType = getAttrValue("pluggableModuleType",
                    aInNotification.getCometMsg());
                
                if (pluggableModuleType != null && pluggableModuleType.isEmpty()
                    && isPluggableDeletionEventForGXNE(aInNotification.getCometMsg())) {
                  pluggableModuleType = "Auto";
                }
                // Pluggable equipment handling applies only to ports without an ftpName, even when
                // a module type is present.
                if (StringUtils.hasText(pluggableModuleType) && !StringUtils.hasText(ftpName)) {
                  populatePluggableModuleTypeForEquipment(aInNotification, lNotificationMsgList, pluggableModuleType);
                }
                break;
              
              // Deletions are delegated as a whole: the delete utility builds SIP and NEP deletion
              // notifications from the port name, TP id and ftpName and appends them to the list.
              case NOTIFICATION_TYPE_OBJECT_DELETION:
                tapiNotificationCommonDeleteUtil.populatedeleteSipAndNepNotification(aInNotification,
                    lNotificationMsgList, getTargetName(aInNotification.getCometMsg()),
                    getTPIDId(aInNotification.getCometMsg()), getTpNameValue("ftpName", aInNotification.getCometMsg()));
                break;
              default:
                break;
            }
            break;
          
          // SIP-targeted events take one of two routes: with a TPconstraint attribute the listed
          // capability ports are re-evaluated; without it, primary-state SIP and NEP notifications
          // are built for the port.
          case OBJECT_TYPE_SERVICE_INTERFACE_POINT:
            String tpConstraint = getAttrValue("TPconstraint",
                aInNotification.getCometMsg());
            if(StringUtils.hasText(tpConstraint)) {
              String tpids = getAttrValue("tpids",
                  aInNotification.getCometMsg());
              if (StringUtils.hasText(tpids)) {
                // tpids arrives as a bracketed comma list; "[101,102]" becomes the ids "101" and
                // "102", each queried separately.
                tpids = tpids.replace("[", "").replace("]", "");
                String[] tpList = tpids.split(",");
                List<String> listSIPUuid = new ArrayList<String>();
                for (String tpid : tpList) {
                  List<Map<String, String>> sipList = dbTaskManager.getServiceInterfacePointDetailListForCapabilityPort(tpid);
                  if (sipList != null && !sipList.isEmpty()) {
                    for (Map<String, String> lSipMap : sipList) {
                      //Update the SIP with availbale and supported capabilty
                      String sipUuid = lSipMap.get("SERVICE_INTERFACE_POINT_UUID");
                      String sipLayer = lSipMap.get("LAYERPROTOCOLQUALIFIER");
                      TapiNotificationNotificationcontextEventNotification lNotif = aInNotification
                          .getNotification();
                      // Each SIP row is classified by which of UUID and layer qualifier it
                      // carries: no UUID but a qualifier means a creation, a UUID without a
                      // qualifier means a deletion with the UUID queued for removal, and any other
                      // combination is sent as an attribute change.
                      if (sipUuid == null && StringUtils.hasText(sipLayer)) {
                        TapiNotificationNotificationcontextEventNotification lNotification1 = generateSipNotificationForCapability(lNotif,
                            TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION, lSipMap, aInNotification);
                        if (lNotification1 != null) {
                          lNotificationMsgList.add(lNotification1);
                        }
                      } else if (sipLayer == null && StringUtils.hasText(sipUuid)) {
                        listSIPUuid.add(sipUuid);
                        lNotificationMsgList.add(tapiNotificationCommonDeleteUtil.populateNotification(aInNotification, sipUuid, null, TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT));
                      } else {
                        TapiNotificationNotificationcontextEventNotification lNotification1 = generateSipNotificationForCapability(lNotif,
                            TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE, lSipMap, aInNotification);
                        if (lNotification1 != null) {
                          lNotificationMsgList.add(lNotification1);
                        }
                      }
                    }
                  }
                }
                // Mapping records for the deleted SIPs are removed in one batch after every
                // capability port has been processed.
                if (listSIPUuid != null && !listSIPUuid.isEmpty()) {
                  tapiUuidFdnMapperDaoImpl.deleteTapiObjects(listSIPUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                }
              }
            } else {
              // The primary-state route needs both the ptpName and the notification's target
              // object identifier, used as the NE id; if either is blank nothing is emitted for
              // this event.
              String portName = getTpNameValue("ptpName", aInNotification.getCometMsg());
              String neId = aInNotification.getNotification().getTargetObjectIdentifier();
              if (StringUtils.hasText(portName) && StringUtils.hasText(neId)) {
                List<TapiNotificationNotificationcontextEventNotification> lNotificationList = populatePrimaryStateSIPForPort(
                    aInNotification, portName, neId);
                if (lNotificationList != null && !lNotificationList.isEmpty()) {
                  lNotificationMsgList.addAll(lNotificationList);
                } else {
                  if (logger.isDebugEnabled()) {
                    logger.debug("No SIP notifications generated ({})", getCardNameForPort(aInNotification.getCometMsg()));
                  }
                }
                
                List<TapiNotificationNotificationcontextEventNotification> lNotificationListForNEP = populatePrimaryStateNEPForPort(
                    aInNotification, portName, neId);
                if (!lNotificationListForNEP.isEmpty()) {
                  lNotificationMsgList.addAll(lNotificationListForNEP);
                } else {
                  if (logger.isDebugEnabled()) {
                    logger.debug("No Node Edge Point details retrieved from NFMT for ({})",
                        getCardNameForPort(aInNotification.getCometMsg()));
                  }
                }
              }
            }
            break;
          default:
            break;
        }
        break;
      default:
        break;
    
    }
    return lNotificationMsgList;
  }
  
  /**
   * Reacts to a pluggable module type on a port. For "auto" in any case, the access port row is
   * pointed at the TP's EQUIPID, a non-creation event also sends an access port change, the
   * equipment found for the TP is deleted and the holder is re-announced. Any other type builds an
   * equipment creation, points the access port at it and re-announces the holder with its
   * occupying-fru. A blank TP id or no equipment row for the TP does nothing.
   */
  private void populatePluggableModuleTypeForEquipment(NotificationMessage aInNotification,
      List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String pluggableModuleType) {
    
    String tpid = getTPIDId(aInNotification.getCometMsg());
    logger.info("Populate pluggable module type for pluggable:{}, tpid:{}", pluggableModuleType, tpid);
    if (StringUtils.hasText(tpid)) {
      HashMap<String, String> lMapForEquip = dbTaskManager
          .getEquipIdForEquipment(getTPIDId(aInNotification.getCometMsg()), getTpNameValue("ptpName", aInNotification.getCometMsg()));
      // eventType comes from the comet map, so it still reflects the original event even after
      // earlier steps have set the notification type to creation.
      String eventType = getAttrValue("eventType", aInNotification.getCometMsg());
      if (lMapForEquip != null && !lMapForEquip.isEmpty()) {
        //In auto case, update access port with eq id. ref. Update accessport table
        String equipUuid;
        if (pluggableModuleType.equalsIgnoreCase("auto")) {
          TapiAccessPortUuidFdnMapper tapiAccessPortUuidFdnMapper = dbTaskManager
              .updateAccessportEquipmentRef(lMapForEquip.get("EQUIPID"), tpid);
          // [Action] Update AVC for accessport when the pluggable is attached and if the event type is not created, 
          // then, it will send the AVC notification for Accessport AVC. 
          if (eventType != null && !eventType.equals("ET_CREATED")) {
            if (logger.isDebugEnabled()) {
              logger.debug("aInNotification{}  cometmsg : {} notification {}", aInNotification, aInNotification.getCometMsg(),
                  aInNotification.getNotification());
            }
            TapiNotificationNotificationcontextEventNotification accessPortNotification = generateTapiNotifForAccessPort(
                aInNotification, tapiAccessPortUuidFdnMapper);
            if (accessPortNotification != null) {
              lNotificationMsgList.add(accessPortNotification);
            }
          }
          // When the TP row carries an EQUIPMENTUUID, that equipment is deleted and the holder
          // re-announced. Otherwise the equipment found by NE id and port name is deleted, and
          // when it has a holder UUID the holder's identifier is rewritten before re-announcing.
          equipUuid = lMapForEquip.get("EQUIPMENTUUID");
          if (StringUtils.hasText(equipUuid)) {
            // send the delete notification if equipment-uuid is not null 
            TapiNotificationNotificationcontextEventNotification lTapiNotifNotification = tapiNotificationCommonDeleteUtil
                .populateDeleteNotificationForEquipment(aInNotification, lMapForEquip.get("EQUIPID"), lMapForEquip.get("DEVICEUUID"),
                    ElementTypeEnum.EQUIPMENT);
            if (lTapiNotifNotification != null) {
              lTapiNotifNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION);
              lNotificationMsgList.add(lTapiNotifNotification);
              //Populate linked Equipment
              populateContentHolderForXFP(aInNotification, lNotificationMsgList);
            }
          } else {
            // Fallback lookup by NE id and port name; an empty result emits nothing further for
            // the auto case.
            HashMap<String, String> lEquipMap = dbTaskManager.getEquipIdForEquipmentAndHolder(lMapForEquip.get("neId"),
                getTpNameValue("ptpName", aInNotification.getCometMsg()));
            if (lEquipMap != null && !lEquipMap.isEmpty()) {
              //Send EQHoldermodule delete first
              TapiNotificationNotificationcontextEventNotification lTapiNotifNotification = tapiNotificationCommonDeleteUtil
                  .populateDeleteNotificationByUuid(aInNotification, lEquipMap.get("EQUIPMENTUUID"), lEquipMap.get("DEVICEUUID"), ElementTypeEnum.EQUIPMENT);
              if (lTapiNotifNotification != null) {
                lTapiNotifNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION);
                lNotificationMsgList.add(lTapiNotifNotification);
              }
              String equipHolderUuid = lEquipMap.get("EQUIPHOLDERUUID");
              if (equipHolderUuid == null) {
                populateContentHolderForXFP(aInNotification, lNotificationMsgList);
              } else {
                // The holder's stored uuid identifier has the holder-side EQUIPID replaced by the
                // TP-side EQUIPID (see populateUuidIdentifier) before the holder notification is
                // built.
                dbTaskManager.updateEquipmentHolderIdentifier(lMapForEquip.get("EQUIPID"), equipHolderUuid,
                    populateUuidIdentifier(lMapForEquip.get("EQUIPID"), lEquipMap.get("EQUIPID"), lEquipMap.get("uuididentifier")));
                populateContentHolderForXFP(aInNotification, lNotificationMsgList);
              }
            }
          }
        } else {
          // For a non-auto type the comet map gets ACCESS_PORT_ID and neId from the TP row, and
          // the shared notification is switched to creation, all before the equipment notification
          // is generated.
          aInNotification.getCometMsg().put("ACCESS_PORT_ID", lMapForEquip.get("neId"));
          aInNotification.getNotification()
              .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
          aInNotification.getCometMsg().put("neId", lMapForEquip.get("neId"));
          TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification = generateTapiConformanceMessageForPluggableEquipment(
              aInNotification, ElementTypeEnum.EQUIPMENT);
          if (lTapiNotificationNotification != null) {
            // Only when the equipment notification is still a creation is the access port record
            // re-pointed at the new equipment UUID; for modify events its change goes out on the
            // access port notification.
            if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
                .equals(lTapiNotificationNotification.getEventNotificationType())) {
              // when Access port exists in DB and its entry wil be updated with correct equip ref.
              TapiAccessPortUuidFdnMapper tapiAccessPortUuidFdnMapper = updateAccessportRef(
                  lTapiNotificationNotification.getTargetObjectIdentifier(), tpid);
              if (eventType != null && !eventType.equals("ET_CREATED")) {//for modify
                if (logger.isDebugEnabled()) {
                  logger.debug("aInNotification {}  cometmsg : {} notification {}", aInNotification, aInNotification.getCometMsg(),
                      aInNotification.getNotification());
                }
                // send AVC notification for access port
                TapiNotificationNotificationcontextEventNotification accessPortNotification = generateTapiNotifForAccessPort(
                    aInNotification, tapiAccessPortUuidFdnMapper);
                if (accessPortNotification != null) {
                  lNotificationMsgList.add(accessPortNotification);
                }
                if (lTapiNotificationNotification.getAttributeValueChange() != null) {
                  lTapiNotificationNotification.setAttributeValueChange(null); /*Bcz already attached for accessport*/
                }
              }
            }
            lNotificationMsgList.add(lTapiNotificationNotification);
            // Populate linked Equipment
            TapiNotificationAttributeValueChange lTapiNotificationNameAndValueChange = aInNotification.getNotification()
                .getAttributeValueChange();
            // Changed attributes on the incoming notification are cleared in place before
            // populateContentHolderForXFP builds the holder from the same notification.
            if (lTapiNotificationNameAndValueChange != null
                && lTapiNotificationNameAndValueChange.getChangedAttributes() != null
                && !lTapiNotificationNameAndValueChange.getChangedAttributes().isEmpty()) {
              aInNotification.getNotification().getAttributeValueChange().getChangedAttributes().clear();
            }
            // Runs after PLUGGABLE_EQUIPMENT_UUID and DEVICEUUID were written into the comet map,
            // which lets populateOccupyingFruForHolder set the holder's occupying-fru.
            populateContentHolderForXFP(aInNotification, lNotificationMsgList);
          }
          
        }
      }
    }
  }
  
  /**
   * Builds an attribute-change notification for an access port record, replacing its
   * equipment-uuid with the record's equipment reference and preparing DRI data with the record's
   * parent UUID as device-uuid. Returns null when no record was found.
   */
  private TapiNotificationNotificationcontextEventNotification generateTapiNotifForAccessPort(NotificationMessage aInNotification,
      TapiAccessPortUuidFdnMapper tapiAccessPortUuidFdnMapper) {
    TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification = null;
    logger.info("Populate notification for access port using data:{}", tapiAccessPortUuidFdnMapper);
    if (tapiAccessPortUuidFdnMapper != null) {
      String identifier = tapiAccessPortUuidFdnMapper.getUuid();

      lTapiNotificationNotification = new TapiNotificationNotificationcontextEventNotification();
      lTapiNotificationNotification.setUuid(Uuid.generateUuid());
      lTapiNotificationNotification.setTargetObjectType(TapiObjectType.EQUIPMENT_OBJECT_TYPE_ACCESS_PORT);
      lTapiNotificationNotification.setTargetObjectIdentifier(identifier);
      lTapiNotificationNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
      lTapiNotificationNotification.setEventTimeStamp(generateEventTimeStamp());
      populateChangedAttributeInfo(lTapiNotificationNotification, "equipment-uuid",
          tapiAccessPortUuidFdnMapper.getEquipmentRef(), ChangedOperationType.REPLACE);
      HashMap<String, String> dataMap = new HashMap<String, String>();
      dataMap.put("device-uuid", tapiAccessPortUuidFdnMapper.getParentUuid());
      
      if (lTapiNotificationNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)
          || lTapiNotificationNotification.getEventNotificationType()
          .equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
        tapiNotificationCommonUtil.prepareDriInformation(lTapiNotificationNotification, dataMap, ElementTypeEnum.ACCESS_PORT);
      }
      
      lTapiNotificationNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
      
      // ACCESS_PORT_NAME from the comet map names the target when present; otherwise the ptpName
      // is used.
      String targetName = getAttrValue("ACCESS_PORT_NAME", aInNotification.getCometMsg());
      logger.debug("Populate AVC notification for access port targetName : {}   ,  identifier : {}  ", targetName,identifier);
      if (StringUtils.hasText(targetName)) {
        lTapiNotificationNotification.setTargetObjectName(createTargetObjectName(targetName, identifier, ElementTypeEnum.ACCESS_PORT));
      } else {
        lTapiNotificationNotification.setTargetObjectName(
            createTargetObjectName(getTargetName(aInNotification.getCometMsg()), identifier, ElementTypeEnum.ACCESS_PORT));
      }
      populateAdditionalInfo(lTapiNotificationNotification, aInNotification.getCometMsg());
    }
    return lTapiNotificationNotification;
  }
  
  /**
   * Replaces every occurrence of newEquipId inside uuidIdentifier with oldEquipId. Example:
   * uuidIdentifier "N1/E7/H", newEquipId "E7" and oldEquipId "E3" give "N1/E3/H". If any argument
   * is blank, uuidIdentifier is returned unchanged, null included.
   */
  private String populateUuidIdentifier(String oldEquipId, String newEquipId,
      String uuidIdentifier) {
    logger.info("Populate updated UUIDIdentifier. Old equip ID:{}, new equip ID:{}", oldEquipId, newEquipId);
    if (StringUtils.hasText(uuidIdentifier) && StringUtils.hasText(oldEquipId) && StringUtils.hasText(newEquipId)) {
      uuidIdentifier = uuidIdentifier.replace(newEquipId, oldEquipId);
    }
    return uuidIdentifier;
  }
  
  /**
   * Loads the access port mapping whose identifier is the TP id, sets its equipment reference to
   * the given UUID and persists it. The record is returned even when the UUID is blank and nothing
   * was written; null means no access port exists for the TP.
   */
  private TapiAccessPortUuidFdnMapper updateAccessportRef(String targetObjectIdentifier, String tpid) {
    logger.info("Update Access port ref for target object:{}, identifier:{}", targetObjectIdentifier, tpid);
    TapiAccessPortUuidFdnMapper lTapiAccessPortUuidFdnMapper = (TapiAccessPortUuidFdnMapper) tapiUuidFdnMapperDaoImpl
        .fetchSingleRecord("identifier", tpid, ElementTypeEnum.ACCESS_PORT);
    if (lTapiAccessPortUuidFdnMapper != null && StringUtils.hasText(targetObjectIdentifier)) {
      lTapiAccessPortUuidFdnMapper.setEquipmentRef(targetObjectIdentifier);
      tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(lTapiAccessPortUuidFdnMapper);
    }
    return lTapiAccessPortUuidFdnMapper;
  }
  
  /**
   * Builds "id-suffix" cache keys; id must not be null. Examples with id "42": signalType "OTU4"
   * gives "42-OTU4"; signalType "" gives "42-os"; no signalType with primaryState "IS" gives
   * "42-IS"; with neither state the message type is the suffix.
   */
  @Override
  protected String getCacheKeyForMessage(HashMap aInMessage) {
    // Create the key based on the id and type of the message
    String id = getAttrValue("id", aInMessage);
    String signalType = getAttrValue("signalType", aInMessage);
    String primaryState = getAttrValue("primaryState", aInMessage);
    String modulePrimaryState = getAttrValue("modulePrimaryState", aInMessage);
    // True only for a null or whitespace-only signalType; the empty string is kept apart because
    // it gets its own "os" suffix below.
    if (!StringUtils.hasText(signalType) && !"".equals(signalType)) {
      if (StringUtils.hasText(primaryState)) {
        return id.concat("-").concat(primaryState);
      } else if (StringUtils.hasText(modulePrimaryState)) {
        return id.concat("-").concat(modulePrimaryState);
      } else {
        return id.concat("-").concat(getAttrValue("type", aInMessage));
      }
    } else {
      if("".equals(signalType)) {
        return id.concat("-").concat("os");
      } else {
        return id.concat("-").concat(signalType); 
      }
    }
  }
  
  /**
   * Target names for this handler are always the ptpName from the tpName map.
   */
  @Override
  protected String getTargetName(HashMap aInMessage) {
    return getTpNameValue("ptpName", aInMessage);
  }
  
  /**
   * Builds one NEP notification per NEP mapped to the TP id in ObjectIdentifier. Each is a deep
   * copy of the incoming notification with a fresh UUID, the NEP UUID as target, a layer taken
   * from the FDN, topology and node UUIDs in additional info, and supported qualifiers when the
   * NEP model is known. A failure on one NEP is logged and only that NEP is skipped.
   */
  private List<TapiNotificationNotificationcontextEventNotification> populatePrimaryStateNEPForPort(
      NotificationMessage aInNotification, String portName, String neId) {
    
    logger.info("Populate primary state for NEP of port:{}, neid:{}", portName, neId);
    List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
    
    Set<Map<String, String>> listNodeEdgePoints = populateFdnForNEPNotifications(aInNotification, neId, portName);
    String tpid = getTpNameValue("ObjectIdentifier", aInNotification.getCometMsg());
    // NEP models keyed by NEP UUID; a NEP without a model still gets a notification, just without
    // supported qualifiers.
    Map<String, TapiNodeEdgePointModel> nepModeMap = dbTaskManager.getNEPDetailsFromIdentifier(tpid);
    
    if (listNodeEdgePoints != null && !listNodeEdgePoints.isEmpty()) {
      Iterator<Map<String, String>> lListNode = listNodeEdgePoints.iterator();
      while (lListNode.hasNext()) {
        
        Map<String, String> lMapNode = lListNode.next();
        TapiNodeEdgePointModel nepModel = nepModeMap.getOrDefault(lMapNode.get("NEP_UUID"), null);
        if (logger.isDebugEnabled()) {
          logger.debug("T-API notification:({}) and actual notification:({}) nepModel for LPQ : {}",
              aInNotification.getNotification(), aInNotification.getNotification(), nepModel);
        }
        try {
          // Deep copy, so each NEP notification can be changed without touching the shared
          // incoming notification or its siblings.
          TapiNotificationNotificationcontextEventNotification notification = createDeepCopy(aInNotification.getNotification());
          TapiTopologyNodeEdgePoint nepNotif = new TapiTopologyNodeEdgePoint();
          notification.setNodeEdgePoint(nepNotif);
          notification.setTargetObjectIdentifier(lMapNode.get("NEP_UUID"));
          notification.setUuid(Uuid.generateUuid());
          notification.setTargetObjectType(TapiObjectType.TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT);
          notification.setTargetObjectName(setTargetObjectName(aInNotification, portName, ElementTypeEnum.NODE_EDGE_POINT));
          String nepFdn = lMapNode.get("NEP_FDN");
          // FDN text decides the layer: containing "ODU" gives DIGITAL_OTN, else containing "DSR"
          // gives DSR, else PHOTONIC_MEDIA. ODU is tested first, so an FDN containing both is
          // DIGITAL_OTN.
          if (StringUtils.hasText(nepFdn) && nepFdn.contains("ODU")) {
            notification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
          } else if (StringUtils.hasText(nepFdn) && nepFdn.contains("DSR")) {
            notification.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
          } else {
            notification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
          }
          populateAdditionalInfo(notification, aInNotification.getCometMsg());
          
          populateAdditionalInfo(notification, "topology-uuid", dbTaskManager.fetchRootTopologyUUID());
          populateAdditionalInfo(notification, "node-uuid", lMapNode.get("NODE_UUID"));
          notification.setEventTimeStamp(generateEventTimeStamp());
          // The NEP body is filled after the additional info entries are added, and
          // mapAdditionalInfoToNep runs with all of them present.
          nepNotif.setUuid(lMapNode.get("NEP_UUID"));
          nepNotif.setLayerProtocolName(notification.getLayerProtocolName());
          mapAdditionalInfoToNep(notification, nepNotif);
          if (nepModel != null) {
            tapiNotificationCommonUtil.populateSupportedQualifierForNep(notification,
                "supported-cep-layer-protocol-qualifier-instances", nepModel.getLayerRateQualifier(), nepModel.getCardname(),
                nepModel.getPortName(), nepModel.getEffectiveRate(), getTpNameValue("neName", aInNotification.getCometMsg()), nepModel.getModel(), nepModel.getPsdMode(), aInNotification);
          } else {
            logger.debug("Nepmodel is null for uuid : {} so skip populating LPQ", nepNotif.getUuid());
          }
          
          listNotification.add(notification);
        } catch (Exception ex) {
          if(logger.isWarnEnabled()) {
            logger.warn("SQL Exception while creating FDN-UUID database map for Error message: {}", ex.getMessage());
          }
        }
      }
    }
    
    return listNotification;
  }
  
  /**
   * Builds one SIP notification per SIP mapped to the TP id. Each is a deep copy with a fresh
   * UUID, the SIP UUID as target, a layer from the FDN and layer qualifiers read from the database
   * for that SIP and layer. Creation notifications also carry a SIP body with UUID, layer and
   * supported qualifier instances. Per-SIP failures are logged and that SIP is skipped.
   */
  private List<TapiNotificationNotificationcontextEventNotification> populatePrimaryStateSIPForPort(
      NotificationMessage aInNotification, String portName, String neId) {
    
    logger.info("Populate primary state for SIP of port:{}, neid:{}", portName, neId);
    List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
    
    Set<Map<String, String>> listNodeEdgePoints = populateFdnForSipNotifications(aInNotification, neId, portName);
    
    if (listNodeEdgePoints != null && !listNodeEdgePoints.isEmpty()) {
      Iterator<Map<String, String>> lListNode = listNodeEdgePoints.iterator();
      while (lListNode.hasNext()) {
        
        Map<String, String> lMapNode = lListNode.next();
        if (logger.isDebugEnabled()) {
          logger.debug("T-API notification:({}) and actual notification:({})", aInNotification.getNotification(),
              aInNotification.getNotification());
        }
        try {
          TapiNotificationNotificationcontextEventNotification notification = createDeepCopy(aInNotification.getNotification());
          notification.setTargetObjectName(setTargetObjectName(aInNotification, portName, ElementTypeEnum.SERVICE_INTERFACE_POINT));
          notification.setTargetObjectIdentifier(lMapNode.get("SIP_UUID"));
          // The SIP body is created only for creations; the later body updates check for it before
          // use.
          if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(notification.getEventNotificationType())) {
            notification.setServiceInterfacePoint(new TapiCommonServiceInterfacePoint());
            notification.getServiceInterfacePoint().setUuid(lMapNode.get("SIP_UUID"));
          }
          //populate DRI only in case of AVC and Object creation
          if (notification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)
              || notification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
            tapiNotificationCommonUtil.prepareDriInformation(notification,null, ElementTypeEnum.SERVICE_INTERFACE_POINT);
          }
          notification.setUuid(Uuid.generateUuid());
          notification.setTargetObjectType(TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT);
          String nepFdn = lMapNode.get("SIP_FDN");
          String layerProtocol = "";
          if (StringUtils.hasText(nepFdn) && nepFdn.contains("ODU")) {
            notification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
          } else if (StringUtils.hasText(nepFdn) && nepFdn.contains("DSR")) {
            notification.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
          } else {
            notification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
          }
          if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(notification.getEventNotificationType()) && notification.getServiceInterfacePoint() != null) {
            notification.getServiceInterfacePoint().setLayerProtocolName(notification.getLayerProtocolName());
          }
          // The enum name of the chosen layer, such as DIGITAL_OTN or DSR, is the key for the
          // qualifier lookup.
          layerProtocol = notification.getLayerProtocolName().name();
          List<String> listlayerProtocolQualifiers = notificationDbTaskManager
              .getLayerProtocolQualifierForSIP(lMapNode.get("SIP_UUID"), layerProtocol);
          // With no stored qualifiers the notification keeps whatever qualifiers the copy
          // inherited.
          if (!listlayerProtocolQualifiers.isEmpty()) {
            notification.setLayerProtocolQualifier(listlayerProtocolQualifiers);
            String sipSupportedLayerProtocol = String.join(",", listlayerProtocolQualifiers);
            List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersList = tapiNotifServiceInterfacePointUtil
                .getSupportedLayerProtocolQualifier(sipSupportedLayerProtocol);
            if(!supportedLayerProtocolQualifiersList.isEmpty() && TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(notification.getEventNotificationType()) && notification.getServiceInterfacePoint() != null) {
              notification.getServiceInterfacePoint().setSupportedCepLayerProtocolQualifierInstances(supportedLayerProtocolQualifiersList);
            }
          }
          
          populateAdditionalInfo(notification, aInNotification.getCometMsg());
          notification.setEventTimeStamp(generateEventTimeStamp());
          listNotification.add(notification);
        } catch (Exception ex) {
          if(logger.isWarnEnabled()) {
            logger.warn("SQL Exception while creating FDN-UUID database map for Error message: {}", ex.getMessage());
          }
        }
      }
    }
    
    return listNotification;
  }
  
  /**
   * Returns NEP FDN, UUID and node UUID maps for the TP id in ObjectIdentifier. The cache is tried
   * first; only a null cache result triggers the DAO query, whose rows are also added to the cache
   * so the next call for that TP is served from it. An empty cached map gives an empty set with no
   * database call. DAO failures are logged and return what was collected. Maps with equal contents
   * collapse because the result is a HashSet.
   */
  private Set<Map<String, String>> populateFdnForNEPNotifications(NotificationMessage aInNotification, String neId,
      String a1PortName) {
    logger.info("Populate FDN for NEP of port:{}, neid:{}", a1PortName, neId);
    Set<Map<String, String>> listFdn = new HashSet<Map<String, String>>();
    
    String tpid = getTpNameValue("ObjectIdentifier", aInNotification.getCometMsg());
    Map<String, TapiCacheObjectModel> lSipMap = tapiLookUpCache.getUuidInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, tpid);
    if (lSipMap != null) {
      for (Map.Entry<String, TapiCacheObjectModel> lMap : lSipMap.entrySet()) {
        Map<String, String> nepInfo = new HashMap<String, String>();
        TapiCacheObjectModel lTapiCacheObjectModel = lMap.getValue();
        nepInfo.put("NEP_FDN", lTapiCacheObjectModel.getFdn());
        nepInfo.put("NEP_UUID", lTapiCacheObjectModel.getUuid());
        nepInfo.put("NODE_UUID", lTapiCacheObjectModel.getParentUuid());
        listFdn.add(nepInfo);
      }
    } else {
      try {
        List<TapiNodeEdgePointUuidFdnMapper> nepFdnList = (List) tapiUuidFdnMapperDaoImpl
            .fetchAllRecordsByIdentifier("identifier", tpid, null, null, ElementTypeEnum.NODE_EDGE_POINT);
        
        for (TapiNodeEdgePointUuidFdnMapper nepInfo : nepFdnList) {
          TapiCacheObjectModel cacheModel = new TapiCacheObjectModel(nepInfo.getFdn(), nepInfo.getUuid(), nepInfo.getParentuuid(),
              tpid);
          tapiLookUpCache.AddEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, tpid, cacheModel);
          Map<String, String> nepInfoMap = new HashMap<String, String>();
          nepInfoMap.put("NEP_FDN", nepInfo.getFdn());
          nepInfoMap.put("NEP_UUID", nepInfo.getUuid());
          nepInfoMap.put("NODE_UUID", nepInfo.getParentuuid());
          listFdn.add(nepInfoMap);
        }
      } catch (Exception e) {
        logger.warn("Exception while retriving NEP FDN from TAPI : {}", e);
      }
    }
    return listFdn;
  }
  
  /**
   * Same cache-then-DAO pattern as populateFdnForNEPNotifications, returning SIP FDN and UUID
   * maps; cache entries created here carry no parent UUID.
   */
  private Set<Map<String, String>> populateFdnForSipNotifications(NotificationMessage aInNotification, String neId,
      String portName) {
    
    logger.info("Populate FDN for SIP of port:{}, neid:{}", portName, neId);
    Set<Map<String, String>> listFdn = new HashSet<Map<String, String>>();
    
    String tpid = getTpNameValue("ObjectIdentifier", aInNotification.getCometMsg());
    
    Map<String, TapiCacheObjectModel> lSipMap = tapiLookUpCache.getUuidInTapiCache(ElementTypeEnum.SERVICE_INTERFACE_POINT, tpid);
    if (lSipMap != null) {
      for (Map.Entry<String, TapiCacheObjectModel> lMap : lSipMap.entrySet()) {
        TapiCacheObjectModel lTapiCacheObjectModel = lMap.getValue();
        Map<String, String> sipInfo = new HashMap<String, String>();
        sipInfo.put("SIP_FDN", lTapiCacheObjectModel.getFdn());
        sipInfo.put("SIP_UUID", lTapiCacheObjectModel.getUuid());
        listFdn.add(sipInfo);
      }
    } else {
      try {
        List<TapiServiceInterfacePointUuidFdnMapper> sipFdnList = (List) tapiUuidFdnMapperDaoImpl
            .fetchAllRecordsByIdentifier("identifier", tpid, null, null, ElementTypeEnum.SERVICE_INTERFACE_POINT);
        for (TapiServiceInterfacePointUuidFdnMapper sipInfo : sipFdnList) {
          TapiCacheObjectModel cacheModel = new TapiCacheObjectModel(sipInfo.getFdn(), sipInfo.getUuid(), tpid);
          tapiLookUpCache.AddEntryInTapiCache(ElementTypeEnum.SERVICE_INTERFACE_POINT, tpid, cacheModel);
          Map<String, String> sipInfoMap = new HashMap<String, String>();
          sipInfoMap.put("SIP_FDN", sipInfo.getFdn());
          sipInfoMap.put("SIP_UUID", sipInfo.getUuid());
          listFdn.add(sipInfoMap);
        }
      } catch (Exception e) {
        logger.warn("Exception while retriving data from NFMT : {}", e);
      }
    }
    return listFdn;
  }
  
  /**
   * Create Target Object name
   *
   * @param aInElementType
   *
   * @return
   */
  private List<TapiCommonNameAndValue> setTargetObjectName(NotificationMessage aInNotification, String aInEqName,
      ElementTypeEnum aInElementType) {
    
    // SIP targets get SIP_NAME "neName:port" (just the port when neName is blank) plus inventory
    // id entries; NEP targets get NEP_NAME with the bare port and inventory ids only when neName
    // is present. Example: neName "NE1" and port "1-4-C2" give SIP_NAME "NE1:1-4-C2". Other
    // element types return a list holding one empty entry.
    String lTargetName = getTpNameValue("neName", aInNotification.getCometMsg());
    logger.info("Set Target object name for card:{} and port:{}", aInEqName, lTargetName);
    List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<TapiCommonNameAndValue>();
    TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
    lTargetNameList.add(lTargetNameAndValue);
    
    if (aInElementType.equals(ElementTypeEnum.SERVICE_INTERFACE_POINT)) {
      lTargetNameAndValue.setValueName("SIP_NAME");
      if (StringUtils.hasText(lTargetName)) {
        lTargetNameAndValue.setValue(lTargetName + ":" + aInEqName);
        populateInventoryId(lTargetName, aInEqName, lTargetNameList);
      } else {
        lTargetNameAndValue.setValue(aInEqName);
      }
    } else if (aInElementType.equals(ElementTypeEnum.NODE_EDGE_POINT)) {
      lTargetNameAndValue.setValueName("NEP_NAME");
      lTargetNameAndValue.setValue(aInEqName);
      if (!StringUtils.hasText(lTargetName)) {
        if (logger.isDebugEnabled()) {
          logger.debug("Inventory ID could not be built for the NEP as NE NAME :({}) for TP Name : ({}) is null", lTargetName, aInEqName);
        }
        return lTargetNameList;
      }
      populateInventoryId(lTargetName, aInEqName, lTargetNameList);
    }
    
    return lTargetNameList;
  }
  
  /**
   * Chooses the decode key. An ftpName containing "71" or "72" keys by "neName=ftpName", or by the
   * ftpName alone without an NE name; otherwise every deletion shares the delete constant as key;
   * everything else keys by TP id. The test is a plain substring match, so those digits anywhere
   * in the name count. Example: neName "NE1" and ftpName "A-71-1" give "NE1=A-71-1".
   */
  @Override
  public String getKeyForDecodeMessage(HashMap aInMessage, String channel) {
    String lEventType = (String) aInMessage.get("eventType");
    
    HashMap lData = (HashMap) aInMessage.get("tpName");
    if (lData != null) {
      String ftpName = (String) lData.get("ftpName");
      if (StringUtils.hasText(ftpName) && (ftpName.contains("71")
          || ftpName.contains("72"))) {
        String neName = (String) lData.get("neName");
        if (StringUtils.hasText(neName)) {
          return neName + "=" + ftpName;
        }
        return ftpName;
      }
    }
    if (StringUtils.hasText(lEventType) && "ET_DELETED".equals(lEventType)) {
      return CometUtil.NOTIF_DELETE;
    }
    
    return getTPIDId(aInMessage);
  }
  
  /**
   * Returns null, not an empty list, when the comet message yields no data.
   */
  @Override
  public List<HashMap> convertCometMessage(Message aInMessage) {
    HashMap lCometMsg = populateHashMapFromCometMessage(aInMessage);
    if (lCometMsg != null && !lCometMsg.isEmpty()) {
      return CometUtil.convertMessageDataForPort(aInMessage, lCometMsg);
    }
    return null;
  }
  
  /**
   * Adds an access port notification built from the incoming event, except for attribute changes,
   * which add nothing here. A null result from the builder is dropped.
   */
  private void populateEquipmentAccessPort(NotificationMessage aInNotification,
      List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
    if (!TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE
        .equals(aInNotification.getNotification().getEventNotificationType())) {
      // Populate access port
      TapiNotificationNotificationcontextEventNotification lNotification = generateTapiConformanceMessageForPhysicalObjects(
          aInNotification, ElementTypeEnum.ACCESS_PORT);
      if (lNotification != null) {
        if (logger.isDebugEnabled()) {
          try {
            logger.debug("TAPI Comet message processed For Access Port Equipment Module({})",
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
   * Announces the port's equipment holder as a creation. The equipment row found by TP id and
   * ptpName supplies ACCESS_PORT_ID in the comet map, and the shared incoming notification is set
   * to creation in place, a change every later step of the same event also sees. Without an
   * equipment row nothing happens and the type is left alone.
   */
  private void populateContentHolderForXFP(NotificationMessage aInNotification,
      List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
    // Populate Fruocuppying and Fru for holder
    HashMap<String, String> lMapForEquip = dbTaskManager
        .getEquipIdForEquipment(getTPIDId(aInNotification.getCometMsg()), getTpNameValue("ptpName", aInNotification.getCometMsg()));
    logger.info("Populate content holder for XFP using message:{}", lMapForEquip);
    if (lMapForEquip != null && !lMapForEquip.isEmpty()) {
      aInNotification.getCometMsg().put("ACCESS_PORT_ID", lMapForEquip.get("neId"));
      aInNotification.getNotification()
          .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
      TapiNotificationNotificationcontextEventNotification lTapiNotificationNotifica = generateTapiConformanceMessageForPhysicalObjects(
          aInNotification, ElementTypeEnum.EQUIPMENT_HOLDER);
      if (lTapiNotificationNotifica != null) {
        populateOccupyingFruForHolder(aInNotification, lTapiNotificationNotifica);
        lNotificationMsgList.add(lTapiNotificationNotifica);
      }
    }
  }
  
  /**
   * Strips pluggableModuleType and signalType entries from the holder's changed attributes. When
   * the comet map holds both DEVICEUUID and PLUGGABLE_EQUIPMENT_UUID, written by
   * generateTapiConformanceMessageForPluggableEquipment, any existing occupying-fru entries are
   * replaced by a reference to that equipment, set on the holder body and added as a REPLACE
   * changed attribute holding its JSON.
   */
  private void populateOccupyingFruForHolder(NotificationMessage aInNotification,
      TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification) {
    removePluggableFromChangedInfoAttributes(lTapiNotificationNotification);
    removeSignalTypeFromChangedInfoAttributes(lTapiNotificationNotification);
    String deviceUuid = getAttrValue("DEVICEUUID", aInNotification.getCometMsg());
    String equipmentUuid = getAttrValue("PLUGGABLE_EQUIPMENT_UUID", aInNotification.getCometMsg());
    
    if (StringUtils.hasText(deviceUuid) && StringUtils.hasText(equipmentUuid)) {
      try {
        TapiEquipmentEquipmentRef tapiEquipmentEquipmentRef = new TapiEquipmentEquipmentRef();
        tapiEquipmentEquipmentRef.setEquipmentUuid(equipmentUuid);
        tapiEquipmentEquipmentRef.setDeviceUuid(deviceUuid);
        removeOccupyingFruFromAdditionalInfoAttributes(lTapiNotificationNotification);
        removeOccupyingFruFromChangedInfoAttributes(lTapiNotificationNotification);
        
        if (lTapiNotificationNotification.getHolder() != null) {
          lTapiNotificationNotification.getHolder().setOccupyingFru(tapiEquipmentEquipmentRef);
        }
        
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("device-uuid", deviceUuid);
        dataMap.put("equipment-uuid", equipmentUuid);
        populateChangedAttributeInfo(lTapiNotificationNotification, "occupying-fru",
            new ObjectMapper().writeValueAsString(tapiEquipmentEquipmentRef), ChangedOperationType.REPLACE);
      } catch (JsonProcessingException e) {
        logger.warn("Exception while parsing Occupying FRU object : {}", e);
      }
    }
    
  }
  
  /**
   * Removes the first additional-info entry named occupying-fru; later duplicates stay. With no
   * match the value removed is null, so the list changes only if it holds a null entry.
   */
  protected void removeOccupyingFruFromAdditionalInfoAttributes(TapiNotificationNotificationcontextEventNotification lTapiNotification) {
    List<TapiCommonNameAndValue> lTapiCommonNameAndVal = lTapiNotification.getAdditionalInfo();
    if (lTapiCommonNameAndVal != null) {
      TapiCommonNameAndValue lTapiCommonNameAndValue = lTapiCommonNameAndVal.stream()
          .filter(tapiCommonNameAndValue -> "occupying-fru".equals(tapiCommonNameAndValue.getValueName())).findAny().orElse(null);
      lTapiCommonNameAndVal.remove(lTapiCommonNameAndValue);
      lTapiNotification.setAdditionalInfo(lTapiCommonNameAndVal);
    }
  }
  
  /**
   * Parses each changed-attribute JSON string and drops those whose path is occupying-fru. Removal
   * happens only after the whole list has parsed, so one unparseable entry is logged at debug
   * level and leaves the list untouched.
   */
  protected void removeOccupyingFruFromChangedInfoAttributes(TapiNotificationNotificationcontextEventNotification lTapiNotification) {
    try {
      TapiNotificationAttributeValueChange lList = lTapiNotification.getAttributeValueChange();
      if (lList != null) {
        List<String> changedAttributeList = lList.getChangedAttributes();
        List<String> excludeList = new ArrayList<String>();
        for (String attribute : changedAttributeList) {
          TapiNotificationChangedAttributesModel model = objectMapper.readValue(attribute, TapiNotificationChangedAttributesModel.class);
          if (model != null && "occupying-fru".equals(model.getPath())) {
            excludeList.add(attribute);
          }
        }
        if (!excludeList.isEmpty()) {
          changedAttributeList.removeAll(excludeList);
          lTapiNotification.getAttributeValueChange().setChangedAttributes(changedAttributeList);
        }
      }
    } catch (JsonProcessingException e) {
      logger.debug("Error while parsing json :{}", e.getMessage());
    }
  }
  
  /**
   * Same as the occupying-fru variant but for path signalType, and null or empty strings are
   * skipped instead of parsed.
   */
  protected void removeSignalTypeFromChangedInfoAttributes (TapiNotificationNotificationcontextEventNotification lTapiNotification) {
    try {
      TapiNotificationAttributeValueChange lList = lTapiNotification.getAttributeValueChange();
      if (lList != null) {
        List<String> changedAttributeList = lList.getChangedAttributes();
        List<String> excludeList = new ArrayList<String>();
        for (String attribute : changedAttributeList) {
          if (attribute != null && !attribute.isEmpty()) {
            TapiNotificationChangedAttributesModel model = objectMapper.readValue(attribute, TapiNotificationChangedAttributesModel.class);
            if (model != null && "signalType".equals(model.getPath())) {
              excludeList.add(attribute);
            }
          }
        }
        if (!excludeList.isEmpty()) {
          changedAttributeList.removeAll(excludeList);
          lTapiNotification.getAttributeValueChange().setChangedAttributes(changedAttributeList);
        }
      }
    } catch (JsonProcessingException e) {
      logger.debug("Error while parsing json : {}" ,e);
    }
  }
  
  /**
   * Drops changed attributes whose path is pluggableModuleType; applied to each SIP copy in
   * generateSipNotification and to holder notifications. A parse failure leaves the list
   * unchanged.
   */
  protected void removePluggableFromChangedInfoAttributes (TapiNotificationNotificationcontextEventNotification lTapiNotification) {
    try {
      TapiNotificationAttributeValueChange lList = lTapiNotification.getAttributeValueChange();
      if (lList != null) {
        List<String> changedAttributeList = lList.getChangedAttributes();
        List<String> excludeList = new ArrayList<String>();
        for (String attribute : changedAttributeList) {
          TapiNotificationChangedAttributesModel model = objectMapper.readValue(attribute, TapiNotificationChangedAttributesModel.class);
          if (model != null && "pluggableModuleType".equals(model.getPath())) {
            excludeList.add(attribute);
          }
        }
        if (!excludeList.isEmpty()) {
          changedAttributeList.removeAll(excludeList);
          lTapiNotification.getAttributeValueChange().setChangedAttributes(changedAttributeList);
        }
      }
    } catch (JsonProcessingException e) {
      logger.debug("Error while parsing json :{}", e.getMessage());
    }
  }
  
  /**
   * Picks one of three routes. An attribute change with a signalType rebuilds every NEP of the TP
   * as an attribute change carrying the new SIGNAL_TYPE. An attribute change with trail trace
   * values rebuilds the parent PTP's NEPs whose layer rate starts with "OT". Otherwise NEPs of the
   * card that have no UUID yet are created. Any exception is logged and the notifications gathered
   * so far are returned.
   */
  private List<TapiNotificationNotificationcontextEventNotification> populateNEPForPort(
      NotificationMessage aInNotification) {
    logger.debug("Populate NEP for port using message:{}",aInNotification.getCometMsg());
    List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<>();
    try {
      if (aInNotification.getNotification().getEventNotificationType()
          .equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)
          && StringUtils.hasText(getAttrValue("signalType",
          aInNotification.getCometMsg()))) {
        Map<String,TapiNodeEdgePointModel> nepModeMap = dbTaskManager
            .getNEPDetailsFromIdentifier(getAttrValue("ObjectIdentifier",
                aInNotification.getCometMsg()));
        // NEP models keyed by NEP UUID for the TP in ObjectIdentifier; each becomes its own
        // notification built from scratch rather than copied.
        List<TapiNodeEdgePointModel> nepModeList = nepModeMap.values().stream().toList();
        
        if (!nepModeList.isEmpty()) {
          String topologyUuid = dbTaskManager.fetchRootTopologyUUID();
          for (TapiNodeEdgePointModel nepModel : nepModeList) {
            TapiNotificationNotificationcontextEventNotification notif = new TapiNotificationNotificationcontextEventNotification();
            TapiTopologyNodeEdgePoint nepNotif = new TapiTopologyNodeEdgePoint();
            notif.setNodeEdgePoint(nepNotif);
            populateLayerProtocolName(nepModel.getLayerrate(), notif);
            notif.setUuid(Uuid.generateUuid());
            notif.setEventTimeStamp(generateEventTimeStamp());
            notif.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.NODE_EDGE_POINT.toString()));
            notif.setTargetObjectIdentifier(nepModel.getUuid());
            notif.setAdditionalInfo(new ArrayList<>());
            notif.setTargetObjectName(setTargetObjName(aInNotification));
            populateAdditionalInfo(notif, aInNotification.getCometMsg());
            populateAdditionalInfo(notif,"topology-uuid",topologyUuid);
            populateAdditionalInfo(notif,"node-uuid",nepModel.getNodeUuid());
            notif.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
            notif.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
            if (nepModel != null) {
              tapiNotificationCommonUtil.populateSupportedQualifierForNep(notif,
                  "supported-cep-layer-protocol-qualifier-instances", nepModel.getLayerRateQualifier(), nepModel.getCardname(), getTargetName(aInNotification.getCometMsg()),
                  nepModel.getEffectiveRate(), getTpNameValue("neName", aInNotification.getCometMsg()), nepModel.getModel(), nepModel.getPsdMode(), aInNotification);
            } else {
              logger.debug("Nepmodel is null for uuid : {} so skip populating LPQ", nepNotif.getUuid());
            }
            // The new signal type is reported as a REPLACE of SIGNAL_TYPE on every NEP of the TP.
            populateChangedAttributeInfo(notif, "SIGNAL_TYPE",
                getAttrValue("signalType", aInNotification.getCometMsg()),
                ChangedOperationType.REPLACE);
            // A NEP is listed only when it has a psdMode, and not when that mode is the named
            // network mode on port PORT-1-1-CLIENT.
            if (nepModel.getPsdMode() != null
                && !("otnNid1GbEor10GbEClientOtu2OduFlexNetworkMode".equalsIgnoreCase(nepModel.getPsdMode())
                && getTargetName(aInNotification.getCometMsg()).equals("PORT-1-1-CLIENT"))) {
              lNotificationMsgList.add(notif);
            }
            // The NEP body is attached by reference, so setting its UUID and layer after the
            // notification was listed still shows in the sent object.
            nepNotif.setUuid(nepModel.getUuid());
            nepNotif.setLayerProtocolName(notif.getLayerProtocolName());
            mapAdditionalInfoToNep(notif,nepNotif);
          }
          // This route always returns here; the card-based route below is not reached.
          return lNotificationMsgList;
        } else if ("OCH".equalsIgnoreCase(getAttrValue("signalType",
            aInNotification.getCometMsg()))){
          // With no NEPs and an OCH signal type in any case, the incoming notification becomes a
          // creation and processing falls through to the card-based route; other signal types fall
          // through unchanged.
          TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification = aInNotification.getNotification();
          lTapiNotificationNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
          aInNotification.setNotification(lTapiNotificationNotification);
        }
      } else if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE
          .equals(aInNotification.getNotification().getEventNotificationType())
          && (StringUtils.hasText(getAttrValue("TrailTraceActualTx", aInNotification.getCometMsg()))
          || StringUtils.hasText(getAttrValue("TrailTraceExpectedRx", aInNotification.getCometMsg())))) {
        
        // Trail trace events arrive on a CTP, so its PTP id is looked up to find the NEPs; a blank
        // result falls through to the card-based route.
        String identifier = dbTaskManager.getPtpIdFromCtpId(getAttrValue("ObjectIdentifier", aInNotification.getCometMsg()));
        
        if (StringUtils.hasText(identifier)) {
          Map<String,TapiNodeEdgePointModel> nepModeMap = dbTaskManager.getNEPDetailsFromIdentifier(identifier);
          List<TapiNodeEdgePointModel> nepModeList = nepModeMap.values().stream().toList();
          
          if (!nepModeList.isEmpty()) {
            dbTaskManager.fetchRootTopologyUUID();
            for (TapiNodeEdgePointModel nepModel : nepModeList) {
              
              // Only layer rates starting with "OT" other than "OTS" qualify; "OTU4" is kept while
              // "OTS" and "ODU2" are not.
              if (nepModel != null && nepModel.getLayerrate().startsWith("OT") && !nepModel.getLayerrate().equals("OTS")) {
                TapiNotificationNotificationcontextEventNotification notif = new TapiNotificationNotificationcontextEventNotification();
                TapiTopologyNodeEdgePoint nepNotif = new TapiTopologyNodeEdgePoint();
                notif.setNodeEdgePoint(nepNotif);
                populateLayerProtocolName(nepModel.getLayerrate(), notif);
                notif.setUuid(Uuid.generateUuid());
                notif.setEventTimeStamp(generateEventTimeStamp());
                notif.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.NODE_EDGE_POINT.toString()));
                notif.setTargetObjectIdentifier(nepModel.getUuid());
                notif.setAdditionalInfo(new ArrayList<>());
                notif.setTargetObjectName(setTargetObjName(aInNotification));
                populateAdditionalInfo(notif, aInNotification.getCometMsg());
                notif.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
                notif.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
                tapiNotificationCommonUtil.populateSupportedQualifierForNep(notif,
                    "supported-cep-layer-protocol-qualifier-instances", nepModel.getLayerRateQualifier(), nepModel.getCardname(), getTargetName(aInNotification.getCometMsg()),
                    nepModel.getEffectiveRate(), getTpNameValue("neName", aInNotification.getCometMsg()), nepModel.getModel(), nepModel.getPsdMode(), aInNotification);
                // Adds the local and remote trail trace ids as REPLACE changed attributes.
                populateSapiDapiForNotification(notif, aInNotification.getCometMsg());
                lNotificationMsgList.add(notif);
                nepNotif.setUuid(nepModel.getUuid());
                nepNotif.setLayerProtocolName(notif.getLayerProtocolName());
                // DRI data for this NEP uses the NEP's node UUID as parent.
                Map<String, String> parentMap = new HashMap<String, String>();
                parentMap.put("node-uuid", nepModel.getNodeUuid());
                tapiNotificationCommonUtil.prepareDriInformation(notif,parentMap, ElementTypeEnum.NODE_EDGE_POINT);
              }
            }
            // Returns even when no NEP qualified, giving an empty list.
            return lNotificationMsgList;
          }
        }
      }
      
      // Card-based route, reached when neither attribute-change route returned. Deletions are
      // excluded, and only query rows lacking a NODE_EDGE_POINT_UUID produce notifications.
      String cardName = getCardNameForTpNativeName(aInNotification);
      if (StringUtils.hasText(cardName) && !aInNotification.getNotification()
          .getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION)) {
        Set<HashMap<String, String>> listNodeEdgePoint = dbTaskManager.getNodeEdgePointsforCards(
            getNodeEdgePointQueryParam(cardName, aInNotification),
            getNodeEdgePointQueryForCard(cardName, aInNotification, getCardNameForPort(aInNotification.getCometMsg())), cardName);
        if (listNodeEdgePoint != null && !listNodeEdgePoint.isEmpty()) {
          Iterator<HashMap<String, String>> lListNode = listNodeEdgePoint.iterator();
          while (lListNode.hasNext()) {
            HashMap<String, String> lListMap = lListNode.next();
            // cardName is added to each row before it is passed to
            // generateNodeEdgePointNotification.
            lListMap.put("cardName", cardName);
            if (lListMap.get("NODE_EDGE_POINT_UUID") == null
                || lListMap.get("NODE_EDGE_POINT_UUID").isEmpty()) {
              TapiNotificationNotificationcontextEventNotification lNotifications = generateNodeEdgePointNotification(
                  aInNotification, lListMap, null, lNotificationMsgList);
              if (lNotifications != null) {
                if (logger.isDebugEnabled()) {
                  logger.debug("T-API NEP notification:({}) and actual notification:({})", lNotifications,
                      aInNotification.getNotification());
                }
                lNotificationMsgList.add(lNotifications);
              }
            }
          }
        }
      }
    } catch (Exception ex) {
      logger.warn("Exception while creating Node Edge Point:{}", ex);
    }
    
    return lNotificationMsgList;
  }
  
  /**
   * Card name comes from the CardName attribute, then from the database by TP id, then from the
   * first dash segment of the port name; null if all three are blank.
   */
  private String getCardNameForTpNativeName(NotificationMessage aInNotification) {
    String cardName = getAttrValue("CardName", aInNotification.getCometMsg());
    logger.debug("Get Card name using card:{}", cardName);
    if (!StringUtils.hasText(cardName)) {
      cardName = dbTaskManager.getCardNameFromTpId(getTPIDId(aInNotification.getCometMsg()));
    }
    if (logger.isDebugEnabled()) {
      logger.debug("Card name retrieved for TP ID : {} is : {}",aInNotification.getNotification().getTargetObjectIdentifier(), cardName);
    }
    String card = null;
    if (StringUtils.hasText(cardName)) {
      card = cardName;
    } else {
      card = getCardNameForPorts(aInNotification.getCometMsg());
    }
    return card;
  }
  
  /**
   * Adds a REPLACE changed attribute for each trail trace value present; a missing value adds
   * nothing, while an empty string is still added.
   */
  protected void populateSapiDapiForNotification(TapiNotificationNotificationcontextEventNotification lNotification,
      HashMap cometMsg) {
    if (cometMsg != null) {
      String localId = getAttrValue("TrailTraceActualTx", cometMsg);
      String remoteId = getAttrValue("TrailTraceExpectedRx", cometMsg);
      
      if (localId != null) {
        populateChangedAttributeInfo(lNotification, "plug-id-inter-domain-local-id", localId, ChangedOperationType.REPLACE);
      }
      if (remoteId != null) {
        populateChangedAttributeInfo(lNotification, "plug-id-inter-domain-remote-id", remoteId, ChangedOperationType.REPLACE);
      }
    }
  }
  
  /**
   * Takes the first dash-separated segment of the name from getCardNameForPort; "C7-1-4" gives
   * "C7". A blank name gives null.
   */
  private String getCardNameForPorts(HashMap cometMsg) {
    String ptpName = getCardNameForPort(cometMsg);
    logger.info("Get card name for ports from PTP name:{}", ptpName);
    if (StringUtils.hasText(ptpName)) {
      ArrayDeque<String> ptpNameQueue = new ArrayDeque<>(Arrays.asList(ptpName.split("-")));
      return ptpNameQueue.getFirst();
    }
    return null;
  }
  
  /**
   * Only the TP id goes into the query parameters; cardName is not used here.
   */
  protected Map<String, String> getNodeEdgePointQueryParam(String cardName, NotificationMessage aInNotification) {
    Map<String, String> mapParams = new HashMap<String, String>();
    mapParams.put("tpid", this.getTPIDId(aInNotification.getCometMsg()));
    return mapParams;
  }
  
  /**
   * Generate port notifications.
   *
   * @param aInNotification
   *
   * @return
   */
  protected List<TapiNotificationNotificationcontextEventNotification> generateTapiConformanceMessageForPorts(
      NotificationMessage aInNotification, Map<String, Object> queryParam) {
    // Produces SIP notifications for a port event. Creations generate new SIPs; attribute changes
    // without a signalType re-send the listed SIPs; a set or empty signalType deletes SIPs no
    // longer supported, updates the rest and, for capability-constrained ports, adds SIPs built
    // from the port details. Any exception returns null rather than a list.
    List<TapiNotificationNotificationcontextEventNotification> lNotificationList = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
    TapiNotificationNotificationcontextEventNotification lNotification = aInNotification.getNotification();
    HashMap lCometMsg = aInNotification.getCometMsg();
    logger.debug("Generate message for port using message:{}",lCometMsg);
    List<Map<String, String>> sipList = null;
    // SIP rows are queried only for non-deletion events that have a ptpName.
    if (!lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION)) {
      String ptpName = getTpNameValue("ptpName", aInNotification.getCometMsg());
      if (StringUtils.hasText(ptpName)) {
        sipList = dbTaskManager.getServiceInterfacePointDetailList(queryParam);
      }
    }
    // Early exit when there are no rows and the event is either a creation or an attribute change
    // with no signalType key. An attribute change with a signalType, even an empty one, continues
    // so SIP deletions can be generated; deletions continue too but match no case below and return
    // an empty list.
    if ((sipList == null || sipList.isEmpty())
        && ((lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)
        && getAttrValue("signalType", lCometMsg) == null) || lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION))) {
      if (logger.isDebugEnabled()) {
        logger.debug("No SIPs retrieved from the database for the port:{}", getAttrValue("eqName", aInNotification.getCometMsg()));
      }
      return lNotificationList;
    }
    try {
      switch (lNotification.getEventNotificationType()) {
        case NOTIFICATION_TYPE_OBJECT_CREATION:
          // pluggableModuleType is removed from the incoming notification's own additional
          // attributes before any copy is made, so no SIP creation carries it.
          removeAttributeFromAdditionalAttributes(lNotification,
              "pluggableModuleType");
          List<TapiNotificationNotificationcontextEventNotification> lNotifList = generateSipNotification(lNotification,
              aInNotification, lNotification.getEventNotificationType(), sipList, false);
          if (lNotifList != null && !lNotifList.isEmpty()) {
            lNotificationList.addAll(lNotifList);
          }
          break;
        
        case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
          
          String lSignalType = getAttrValue("signalType", lCometMsg);
          
          // A null or whitespace-only signalType means a plain update of every listed SIP; the
          // empty string is treated as a signal change, not as missing.
          if (!(StringUtils.hasText(lSignalType)) && !("".equals(lSignalType))) {
            lNotificationList = generateSipNotification(lNotification, aInNotification, lNotification.getEventNotificationType(),
                sipList, false);
            break;
          } else {
            if (logger.isDebugEnabled()) {
              logger.debug("AVC notification sent for signal type:({}) and TP name:({})", lSignalType, getTargetName(aInNotification.getCometMsg()));
            }
            // A signal change with no SIP rows makes the delete utility remove every SIP of the
            // port.
            if (sipList == null || sipList.isEmpty()) {
              if (logger.isDebugEnabled()) {
                logger.debug("Triggering SIP delete for signal type:({}) and TP name:({})", lSignalType, getTargetName(aInNotification.getCometMsg()));
              }
              lNotificationList = tapiNotificationCommonDeleteUtil.populateDeleteNotificationForSips(aInNotification, getTargetName(aInNotification.getCometMsg()));
              break;
            }
            if (StringUtils.hasText(lSignalType) || "".equals(lSignalType)) {
              lNotificationList = generateDeleteNotificationsForSip(lNotification, aInNotification,
                  lNotification.getEventNotificationType(), sipList, queryParam);
            }

            // ISCAPCONSTRAINEDPORT "1" adds SIPs from the port-details query, which also receives
            // the notifications built so far. They are generated with isCapConstrainedPort true,
            // which leaves out the SIGNAL_TYPE changed attribute.
            String isCapConstrainedPort = (String) queryParam.get("ISCAPCONSTRAINEDPORT");
            if (StringUtils.hasText(isCapConstrainedPort) && "1".equals(isCapConstrainedPort)) {
              Map<String, String> params = getSIPParam(queryParam, aInNotification.getCometMsg());
              if (params != null && !params.isEmpty()) {
                List<Map<String, String>> lSipList = dbTaskManager.getPortDetailsForSip(getTPIDId(aInNotification.getCometMsg()), params, aInNotification, lNotificationList);
                List<TapiNotificationNotificationcontextEventNotification> notifList = generateSipNotification(lNotification, aInNotification,
                    lNotification.getEventNotificationType(), lSipList, true);
                if (notifList != null && !notifList.isEmpty()) {
                  lNotificationList.addAll(notifList);
                }
              }
            }
            
          }
          break;
        default:
          break;
      }
    } catch (Exception e) {
      logger.warn("Exception     notification for notification uuid ({}), target object name ({}). Error message: {}",
          lNotification.getUuid(), lNotification.getTargetObjectName(), e);
      lNotification = null;
      return null;
    }
    
    return lNotificationList;
  }
  
  /**
   * Builds the port-details query: neid from TPNEID, tname from SLOTINFO with "/" turned into "-",
   * and tport as the part of the target name after the slot. Example: SLOTINFO "1/3" and target
   * "PORT-1-3-C2" give tname "1-3" and tport "C2". A failure stops filling and returns the entries
   * set so far.
   */
  private Map<String, String> getSIPParam(Map<String, Object> queryParam, HashMap aInNotification) {
    logger.info("Get SIP param from queryParam:{}", queryParam);
    Map<String, String> params = new HashMap<String, String>();
    try {
      params.put("neid", (String) queryParam.get("TPNEID"));
      params.put("tname", getSipName(queryParam));
      params.put("tport", getSipName(getTargetName(aInNotification), queryParam));
    } catch (Exception e) {
      logger.warn("Exception while fetching the SIP parameter value:{}", e);
    }
    return params;
  }
  
  /**
   * Splits the target name on "-slot-" and returns the part after it; "X-2-1-L1" with SLOTINFO
   * "2/1" gives "L1". A name that does not contain the slot text has no second part and throws,
   * which getSIPParam catches.
   */
  private String getSipName(String targetName, Map<String, Object> queryParam) {
    logger.info("Get SIP Name based on : {} and queryParamer :{}", targetName, queryParam);
    Object slotInfo = queryParam.get("SLOTINFO");
    if(slotInfo != null && StringUtils.hasText(targetName)) {
        return targetName.split("-" + ((String) slotInfo).replace("/", "-") + "-")[1];
    }
    return null;
  }
  
  /**
   * Builds one SIP notification per row. Creations resolve or create the UUID mapping and skip
   * rows whose mapping already existed; attribute changes look up the existing UUID and become
   * creations when it is missing and a signal type is present. A failing row is logged and dropped
   * while the others still go out.
   */
  protected List<TapiNotificationNotificationcontextEventNotification> generateSipNotification(
      TapiNotificationNotificationcontextEventNotification aInNotification, NotificationMessage aInNotificationMsg,
      TapiNotificationType aInNotificationType, List<Map<String, String>> sipList, boolean isCapConstrainedPort) {
    
    logger.info("Inside generateSipNotification...NotificationType:{} using SIP list:{}", aInNotificationType, sipList);
    String lTargetUuid = null;
    List<TapiNotificationNotificationcontextEventNotification> lNotificationList = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
    
    String sipFdn, sipName, sipSupportedLayerProtocol, sipLayerProtocolQualifier, effectiveRate, tpid, direction, sipLayerProtcolQualifierInDB;
    // sipList must not be null; callers pass rows from the SIP or port-details query.
    Iterator<Map<String, String>> lSipList = sipList.iterator();
    while (lSipList.hasNext()) {
      Map<String, String> lSipMap = lSipList.next();
      
      sipFdn = lSipMap.get("SERVICE_INTERFACE_POINT_FDN");
      sipName = lSipMap.get("TPNAME");
      sipSupportedLayerProtocol = lSipMap.get("INPUTRATE");
      sipLayerProtocolQualifier = lSipMap.get("LAYERPROTOCOLQUALIFIER");
      effectiveRate = lSipMap.get("EFFECTIVERATE");
      tpid = lSipMap.get("TPID");
      direction = lSipMap.get("TPDIRECTION");
      sipLayerProtcolQualifierInDB = lSipMap.get("LAYERPROTOCOLQUALIFIERINDB");
      
      if (logger.isDebugEnabled()) {
        logger.debug("SIP_FDN:({}),SIP_NAME:({}),SIP_SUPPORTED_LAYER_PROTOCOL:({})", sipFdn, sipName, sipSupportedLayerProtocol);
      }
      
      // Each row starts from its own deep copy with pluggableModuleType changes removed, so no SIP
      // notification carries them.
      TapiNotificationNotificationcontextEventNotification lNotification = createDeepCopy(aInNotification);
      removePluggableFromChangedInfoAttributes(lNotification);
      try {
        lNotification.setUuid(Uuid.generateUuid());
        lNotification.setTargetObjectName(setTargetObjName(aInNotificationMsg, ElementTypeEnum.SERVICE_INTERFACE_POINT, sipName));
        lNotification.setEventTimeStamp(generateEventTimeStamp());
        // Layer choice: "ODU" first, then the DSR layer-rate constant, then the digital OTN
        // constant, else PHOTONIC_MEDIA. A null FDN throws here and the catch below drops the row.
        if (sipFdn.contains("ODU")) {
          lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
        } else if (sipFdn.contains(CometUtil.DSR_LAYER_RATE)) {
          lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
        } else if(sipFdn.contains(CometUtil.DIGITAL_OTN)) {
          lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
        } else {
          lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
        }
        lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.SERVICE_INTERFACE_POINT.toString()));
        lNotification.setEventNotificationType(aInNotificationType);
        if (StringUtils.hasText(sipSupportedLayerProtocol)) {
          List<String> layerProtocolQualifier = new ArrayList<String>();
          // INPUTRATE is a comma list; "A,B" gives qualifiers "A" and "B" with no trimming.
          layerProtocolQualifier = Arrays.asList(sipSupportedLayerProtocol.split(","));
          lNotification.setLayerProtocolQualifier(layerProtocolQualifier);
        }
        
        populateAdditionalInfo(lNotification, aInNotificationMsg.getCometMsg());
        
        if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION) {
          // check if the Sip already available in TAPI Server. If it is available, it should not create the sip
          lTargetUuid = getTapiNotifTargetObjectForSip(sipFdn, tpid,sipLayerProtocolQualifier, ElementTypeEnum.fromValue(lNotification.getTargetObjectType().toString()));
          
          // getTapiNotifTargetObjectForSip returns a UUID only for a freshly created mapping, so
          // null means the SIP already exists or could not be recorded, and no creation is sent.
          if (lTargetUuid == null) {
            if(logger.isDebugEnabled()) {
              logger.debug("Service Interface Point already available for the supported layer rate. Hence no create notification generated for FDN({}) against notification", sipFdn);
            }
            continue;
          }

          // An OCH qualifier in any case adds a photonic media SIP spec built from the row's
          // frequency; a null qualifier throws here and the row is dropped.
          if (sipLayerProtocolQualifier.toUpperCase().contains("OCH")) {
            populateMediaChannelForOchLayerrate(lSipMap.get("frequency"), lNotification);
          }
        } else if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) {
          lTargetUuid = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(sipFdn,
              ElementTypeEnum.fromValue(lNotification.getTargetObjectType().toString()));
          String lSignalType = getAttrValue("signalType", aInNotificationMsg.getCometMsg());
          // UNASSIGNED in any case is handled exactly like an empty signal type from here on,
          // including the ADD branch below.
          if("UNASSIGNED".equalsIgnoreCase(lSignalType)) {
            lSignalType = "";
          }
          // An unmapped SIP on a signal change is turned into a creation and mapped now; without a
          // signal type it is skipped until its creation event has been handled.
          if(lTargetUuid == null && ("".equals(lSignalType) || StringUtils.hasText(lSignalType))) {
            lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
            lTargetUuid = getTapiNotifTargetObjectForSip(sipFdn, tpid,sipLayerProtocolQualifier, ElementTypeEnum.fromValue(lNotification.getTargetObjectType().toString()));
          }
          
          if(lTargetUuid == null) {
            if(logger.isDebugEnabled()) {
              logger.debug("Service Interface Point unavailable for FDN({}) as create event not yet processed", sipFdn);
            }
            continue;
          }
          
          boolean signalTypeNotNull = StringUtils.hasText(lSignalType) || "".equals(lSignalType);
          if (signalTypeNotNull) {
      
            if(!isCapConstrainedPort) {
              populateChangedAttributeInfo(lNotification, "SIGNAL_TYPE", effectiveRate,
              ChangedOperationType.REPLACE);
            }
            
            List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersList = tapiNotifServiceInterfacePointUtil
                .getSupportedLayerProtocolQualifier(sipSupportedLayerProtocol);

            List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersListInDB = tapiNotifServiceInterfacePointUtil
                .getSupportedLayerProtocolQualifier(sipLayerProtcolQualifierInDB);
          
            // Qualifier delta between the row's INPUTRATE and the stored value. With a signal
            // type, stored minus new is sent as REMOVE; with an empty one, new minus stored is
            // sent as ADD. Example: stored {A,B,C}, new {A} and a signal type send REMOVE [B,C];
            // new {A,B,C}, stored {A} and an empty signal type send ADD [B,C]. Equal lists send
            // nothing.
            if(!supportedLayerProtocolQualifiersList.equals(supportedLayerProtocolQualifiersListInDB)) {
              List<TapiCommonSupportedLayerProtocolQualifier> availableLayerProtocolQualifiersList = new ArrayList<>();
              if (StringUtils.hasText(lSignalType)) {
                availableLayerProtocolQualifiersList = (List<TapiCommonSupportedLayerProtocolQualifier>) CollectionUtils
                    .subtract(supportedLayerProtocolQualifiersListInDB, supportedLayerProtocolQualifiersList);
                
                populateChangedAttributeInfo(lNotification, "supported-cep-layer-protocol-qualifier-instances",
                    new ObjectMapper().writeValueAsString(availableLayerProtocolQualifiersList), ChangedOperationType.REMOVE);
              } else if ("".equals(lSignalType)) {
                availableLayerProtocolQualifiersList = (List<TapiCommonSupportedLayerProtocolQualifier>) CollectionUtils
                    .subtract(supportedLayerProtocolQualifiersList, supportedLayerProtocolQualifiersListInDB);
                
                populateChangedAttributeInfo(lNotification, "supported-cep-layer-protocol-qualifier-instances",
                    new ObjectMapper().writeValueAsString(availableLayerProtocolQualifiersList), ChangedOperationType.ADD);
              }  
            }
            
            // The stored qualifier is updated after the delta, so the comparison above used the
            // value from before this event.
            dbTaskManager.updateLayerProtocolQualifier(sipLayerProtocolQualifier, lTargetUuid);
          }
        }
        
        lNotification.setTargetObjectIdentifier(lTargetUuid);
        // Creations, including attribute changes converted above, get a full SIP body with layer,
        // supported qualifier instances, INSTALLED state, TPDIRECTION and the mapped UUID.
        if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())) {
          lNotification.setServiceInterfacePoint(new TapiCommonServiceInterfacePoint());
          lNotification.getServiceInterfacePoint().setLayerProtocolName(lNotification.getLayerProtocolName());
          List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersList = tapiNotifServiceInterfacePointUtil
              .getSupportedLayerProtocolQualifier(sipSupportedLayerProtocol);
            if(!supportedLayerProtocolQualifiersList.isEmpty()) {
              lNotification.getServiceInterfacePoint().setSupportedCepLayerProtocolQualifierInstances(supportedLayerProtocolQualifiersList);
            }
          lNotification.getServiceInterfacePoint().setLifecycleState(TapiCommonLifecycleState.INSTALLED);
          lNotification.getServiceInterfacePoint().setDirection(TapiCommonDirection.fromValue(direction));
          lNotification.getServiceInterfacePoint().setUuid(lTargetUuid);
        }
        //populate DRI for AVC or Object creation
        if (lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)
            || lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)) {
          tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.SERVICE_INTERFACE_POINT);
        }
        if (!TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION.equals(lNotification.getEventNotificationType())) {
          populateAdditionalInfo(lNotification, "SIGNAL_TYPE", effectiveRate);
        }
        // Creations and deletions leave with no attribute-change block; only attribute changes
        // keep it.
        if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
            || lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION) {
          lNotification.setAttributeValueChange(null);
        }
        // Each finished SIP notification passes through excludeAttributeForChangedAttribute just
        // before it is listed.
        tapiNotifAvailableCapacityUtil.excludeAttributeForChangedAttribute(lNotification, ElementTypeEnum.SERVICE_INTERFACE_POINT);
        lNotificationList.add(lNotification);
      } catch (SQLException se) {
        logger.warn("SQL Exception while creating FDN-UUID database map for notification uuid ({}), target object name ({}). Error message: {}",
            lNotification.getUuid(), lNotification.getTargetObjectName(), se.getMessage());
        lNotification = null;
      } catch (Exception e) {
        if(logger.isWarnEnabled()) {
          logger.warn(
              "Exception while creating FDN-UUID database map for notification uuid ({}), target object name ({}). Error message: {}",
              lNotification.getUuid(), lNotification.getTargetObjectName(), e.getMessage());
        }
        lNotification = null;
      }
    }
    
    return lNotificationList;
  }
  
  /**
   * Resolves the SIP mapping by FDN; a lookup exception returns null. With no record, a new one
   * with a generated UUID, the TP id as identifier and uuid identifier, and the given qualifier is
   * stored and cached, and its UUID returned, or null if the store reports failure. A record under
   * another TP id is moved to this TP id and cached, and null is returned; one under the same TP
   * id also returns null. Callers read null as nothing to create.
   */
  protected String getTapiNotifTargetObjectForSip(String aInFdn, String tpid, String sipLayerProtocolQualifier,
      ElementTypeEnum aInElementType) throws SQLException {
    
    logger.info("Get Target object for SIP based on FDN:{}, tpid:{}, layer protocol qualifier:{}", aInFdn, tpid, sipLayerProtocolQualifier);
    TapiServiceInterfacePointUuidFdnMapper sipUuid = null;
    try {
      sipUuid = (TapiServiceInterfacePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("fdn", aInFdn, aInElementType);
    } catch (Exception e) {
      if(logger.isWarnEnabled()) {
        logger.warn("SQL Exception while creating FDN-UUID database map for SIP TPID ({})", tpid);
      }
      return null;
    }

    if (sipUuid == null) {
      TapiServiceInterfacePointUuidFdnMapper tapiServiceInterfacePointUuidFdnMapper = new TapiServiceInterfacePointUuidFdnMapper();
      
      tapiServiceInterfacePointUuidFdnMapper.setFdn(aInFdn);
      tapiServiceInterfacePointUuidFdnMapper.setIdentifier(tpid);
      tapiServiceInterfacePointUuidFdnMapper.setInsertedby(getInsertedByNotifEnum());
      tapiServiceInterfacePointUuidFdnMapper.setLayerProtocolQualifier(sipLayerProtocolQualifier);
      tapiServiceInterfacePointUuidFdnMapper.setUuid(getUuid());
      tapiServiceInterfacePointUuidFdnMapper.setUuidIdentifier(tpid);
      
      if (tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiServiceInterfacePointUuidFdnMapper)) {
        tapiLookUpCache.AddEntryInTapiCache(ElementTypeEnum.SERVICE_INTERFACE_POINT, tpid,new TapiCacheObjectModel(aInFdn,
            tapiServiceInterfacePointUuidFdnMapper.getUuid(), tpid));
        return tapiServiceInterfacePointUuidFdnMapper.getUuid();
      }  
      return null;
    } else if(sipUuid != null && !sipUuid.getIdentifier().equals(tpid)) {
      sipUuid.setIdentifier(tpid);
      sipUuid.setUuidIdentifier(tpid);
      if (tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(sipUuid)) {
        tapiLookUpCache.AddEntryInTapiCache(ElementTypeEnum.SERVICE_INTERFACE_POINT, tpid,new TapiCacheObjectModel(aInFdn,
            sipUuid.getUuid(), tpid));
      }  
      return null;
    }
    return null;
  }
  
  /**
   * For attribute changes, asks the database which of the rows' SIP FDNs must go, builds modify
   * notifications for the rest and deletion notifications for the others, then deletes those
   * mappings and evicts them from the cache. Other event types give an empty list. The caller's
   * sipList is changed in place.
   */
  protected List<TapiNotificationNotificationcontextEventNotification> generateDeleteNotificationsForSip(
      TapiNotificationNotificationcontextEventNotification aInNotification, NotificationMessage aInNotificationMsg,
      TapiNotificationType aInNotificationType, List<Map<String, String>> sipList, Map<String, Object> queryParam) {
    
    logger.info("Generate delete notification for SIP using SIP list:{} and query param:{}", sipList, queryParam);
    List<TapiNotificationNotificationcontextEventNotification> lNotificationList = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
    
    String lTargetUuid = null;
    
    List<String> lSipDelList = new ArrayList<String>();
    List<String> uuidDelList = new ArrayList<String>();
    if(aInNotificationType == TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) {
      if(logger.isDebugEnabled()) {
        logger.debug("SIP deletion to be generated for unsupported layer rates. Signal applied:{}", getAttrValue("signalType", aInNotificationMsg.getCometMsg()));
      }
      Iterator<Map<String, String>> lSipList = sipList.iterator();
      Set<String> lSipFdnList = new HashSet<String>();
      while (lSipList.hasNext()) {
        Map<String, String> lSipMap = lSipList.next();
        String sipFdn = lSipMap.get("SERVICE_INTERFACE_POINT_FDN");
        lSipFdnList.add(sipFdn);
      }
      // The distinct FDNs of all rows are sent in one query together with the port's query
      // parameters.
      lSipDelList = dbTaskManager.getServiceInterfacePointsToBeDeleted(lSipFdnList.stream().collect(Collectors.toList()), queryParam);
      // The index never advances: a row whose FDN is to be deleted is removed, which shifts the
      // next row to index 0. At the first row that stays, generateSipNotification runs once over
      // the whole remaining list and the loop ends, so later rows are handled in that same call.
      for(int i = 0; i < sipList.size();) {
        Map<String, String> lSipMap = sipList.get(i);
        if(logger.isDebugEnabled()) {
          logger.debug("SIP_FDN checking with the list of SIPs to be deleted:{}", lSipMap.get("SERVICE_INTERFACE_POINT_FDN"));
        }
        if(lSipDelList.contains(lSipMap.get("SERVICE_INTERFACE_POINT_FDN"))) {
          sipList.remove(lSipMap);
          if(logger.isDebugEnabled()) {
            logger.debug("SIP_FDN for which modify would not be sent:{}", lSipMap.get("SERVICE_INTERFACE_POINT_FDN"));
          }
        } else {
          lNotificationList.addAll(generateSipNotification(aInNotification, aInNotificationMsg, aInNotificationType, sipList, false));
          if(logger.isDebugEnabled()) {
            logger.debug("SIP_FDN for which modify has been generated:{}", sipList.get(0).get("SERVICE_INTERFACE_POINT_FDN"));
          }
          break;
        }
      }
      if(logger.isDebugEnabled()) {
        logger.debug("Valid SIP list:{} and invalid SIP list:{}", lSipFdnList.size(), lSipDelList.size());
      }
    }
    // Deletion notifications are shallow copies of the incoming notification with a fresh UUID, no
    // target name, a layer chosen from the FDN the same way as generateSipNotification, and no
    // attribute-change block. FDNs without a mapped UUID are skipped.
    if(lSipDelList != null && !lSipDelList.isEmpty()) {
      for (String lSipDel : lSipDelList) {
      
    // Generate delete message from DB response
        TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification);
      
      try {
        lNotification.setUuid(Uuid.generateUuid());
        lNotification.setTargetObjectName ( null);
        lNotification.setEventTimeStamp(generateEventTimeStamp());
        if (lSipDel.contains("ODU")) {
          lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
        } else if (lSipDel.contains(CometUtil.DSR_LAYER_RATE)) {
          lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
        } else if(lSipDel.contains(CometUtil.DIGITAL_OTN)) {
          lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
        } else {
          lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
        }
        lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.SERVICE_INTERFACE_POINT.toString()));
        lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION);
        lNotification.setAttributeValueChange(null);
        lTargetUuid = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(lSipDel,
            ElementTypeEnum.fromValue(lNotification.getTargetObjectType().toString()));
        
        if (lTargetUuid == null) {
          if(logger.isDebugEnabled()) {
            logger.debug("No entry found for the FDN:{} to delete the entry", lSipDel);
          }
          continue;
        }
        
        lNotification.setTargetObjectIdentifier(lTargetUuid);
        uuidDelList.add(lTargetUuid);
        lNotificationList.add(lNotification);
      } catch (Exception e) {
        if(logger.isWarnEnabled()) {
          logger.warn("Exception while creating FDN-UUID database map for notification uuid ({}), target object name ({}). Error message: {}",
            lNotification.getUuid(), lNotification.getTargetObjectName(), e.getMessage());
        }
        lNotification = null;
      }
    }
  }
    
    // Mappings are deleted in one batch, then each UUID is evicted from the cache under the TP id
    // held in ObjectIdentifier.
    if(uuidDelList != null && !uuidDelList.isEmpty()) {
      tapiUuidFdnMapperDaoImpl.deleteTapiObjects(uuidDelList,ElementTypeEnum.SERVICE_INTERFACE_POINT);
      uuidDelList.stream().forEach(uuid -> tapiLookUpCache.deleteUuidEntryForGivenIdentifierInTapiCache(ElementTypeEnum.SERVICE_INTERFACE_POINT, String.valueOf(aInNotificationMsg.getCometMsg().get("ObjectIdentifier")), uuid));
    }
    if(logger.isDebugEnabled()) {
      logger.debug("Number of SIPs to be deleted:({})" ,uuidDelList);
    }
    
    return lNotificationList;
  }
  
  /*
   * Generates the equipment notification for a pluggable module and records its UUID in the comet message.
   */
  protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessageForPluggableEquipment(
      NotificationMessage aInNotification, ElementTypeEnum aInElementType) {
    
    // Equipment details are looked up by the NE id from getTargetEqId and the port name. When
    // found, the identifier switches to the equipment's IDENTIFIER, the map gets NEID, and
    // DEVICEUUID is written to the comet map for populateOccupyingFruForHolder.
    logger.info("Inside generateTapiConformanceMessageForEquipment. Processing notification for :{}", aInNotification.getCometMsg());
    TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification.getNotification());
    String identifier = getTargetEqId(aInNotification.getCometMsg());
    lNotification.setUuid(Uuid.generateUuid());
    
    HashMap<String,String> lEquipmentMap = tapiEquipmentDao.getTapiEquipmentDetailsForNotification(identifier, getTargetName(aInNotification.getCometMsg()));
    if(lEquipmentMap != null && !lEquipmentMap.isEmpty()) {
      lEquipmentMap.put("NEID", identifier);
      identifier = lEquipmentMap.get("IDENTIFIER");
      aInNotification.getCometMsg().put("DEVICEUUID",lEquipmentMap.get("DEVICEUUID"));
    }
    // updateEquipment may return null; DRI is then skipped and the method returns null.
    lNotification = updateEquipment(lNotification, aInElementType, identifier, lEquipmentMap, aInNotification.getCometMsg());
    //populate DRI for AVC and Object creation
    HashMap<String,String> dataMap = new HashMap<String,String>();
    if(lEquipmentMap != null) {
        dataMap.put("device-uuid", lEquipmentMap.get("DEVICEUUID"));
    }
    if(lNotification != null && (lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) || lNotification.getEventNotificationType().
    equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION))) {
      tapiNotificationCommonUtil.prepareDriInformation(lNotification, dataMap, aInElementType);
    }
    
    
    logger.debug("T-API object persisted : {}.", (lNotification != null));
    if (lNotification == null) {
      return null;
    }
    
    // Recorded in the comet map for the later holder notification's occupying-fru reference.
    aInNotification.getCometMsg().put("PLUGGABLE_EQUIPMENT_UUID",lNotification.getTargetObjectIdentifier());
    
    // Layer and name inherited from the copy are cleared; deletions keep no target name, other
    // types get one built from the port name and equipment identifier.
    lNotification.setLayerProtocolName(null);
    lNotification.setTargetObjectName(null);
    lNotification.setTargetObjectType(TapiObjectType.fromValue(aInElementType.toString()));
    lNotification.setEventTimeStamp(generateEventTimeStamp());
    
    if (!TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION.equals(lNotification.getEventNotificationType())) {
      lNotification.setTargetObjectName(
          createTargetObjectName(getTargetName(aInNotification.getCometMsg()), identifier, aInElementType));
    }
    
    // Generic additional info is added first; populateAdditionalInfoForEquipment may then clear it
    // and add equipment-specific entries.
    populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
    populateAdditionalInfoForEquipment(lNotification,lEquipmentMap);
    return lNotification;
  }

  /**
   * Reloads the full equipment object. When found, clears additional info, attaches the equipment
   * body for creations, drops any existing attribute-change block and, for attribute changes, adds
   * REPLACE entries for expected equipment, the mismatch flag and actual equipment.
   * ObjectIdentifier is then set from uuididentifier whenever details were given. Exceptions are
   * logged and leave the notification partly updated.
   */
  private void populateAdditionalInfoForEquipment(TapiNotificationNotificationcontextEventNotification lNotification,
      HashMap<String, String> lTapiEquipDetails) {
    
    logger.info("Populate additional info for equipment using equip details:{}", lTapiEquipDetails);
    try {
      if (lTapiEquipDetails != null && !lTapiEquipDetails.isEmpty()) {
        TapiEquipmentEquipment tapiEquipmentEquipment = tapiEquipmentDao
            .getTapiEquipmentDetailForNotification(lTapiEquipDetails);
        if (tapiEquipmentEquipment != null) {
          lNotification.getAdditionalInfo().clear();
          List<TapiEquipmentExpectedEquipment> expectedEquipent = tapiEquipmentEquipment.getExpectedEquipment();
          TapiEquipmentActualEquipment actualEquipment = tapiEquipmentEquipment.getActualEquipment();
          if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
              .equals(lNotification.getEventNotificationType())) {
            lNotification.setEquipment(tapiEquipmentEquipment);
            lNotification.getEquipment().setUuid(lNotification.getTargetObjectIdentifier());
          }

            TapiNotificationAttributeValueChange lListChangedAttribute = lNotification.getAttributeValueChange();
            if (lListChangedAttribute != null && lListChangedAttribute.getChangedAttributes() != null
                && !lListChangedAttribute.getChangedAttributes().isEmpty()) {
              // The old change block is dropped before the equipment attributes are added, so an
              // attribute change ends up carrying only these entries.
              lNotification.setAttributeValueChange(null);
            }
            if (lNotification.getEventNotificationType()
                .equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)) {
              if (expectedEquipent != null) {
                populateChangedAttributeInfo(lNotification, "expected-equipment",
                    new ObjectMapper().writeValueAsString(expectedEquipent), 
                    ChangedOperationType.REPLACE);
              }
              populateChangedAttributeInfo(lNotification, "is-expected-actual-mismatch",
                  String.valueOf(tapiEquipmentEquipment.isIsExpectedActualMismatch()),
                  ChangedOperationType.REPLACE);
              if (actualEquipment != null) {
                populateChangedAttributeInfo(lNotification, "actual-equipment",
                    new ObjectMapper().writeValueAsString(actualEquipment),
                    ChangedOperationType.REPLACE);
              }
            }
          }
        populateAdditionalInfo(lNotification, "ObjectIdentifier",
            lTapiEquipDetails.get("uuididentifier"));
        }
      } catch (Exception e) {
        logger.warn("Exception while parsing Equipment Object, {}", e);
      }
  }

  /**
   * Single NEP_NAME entry holding the ptpName, plus inventory id entries; returns null when the
   * port name is blank. With a port name present the inventory id step always runs, even when
   * neName is blank.
   */
  protected List<TapiCommonNameAndValue> setTargetObjName(NotificationMessage aInNotification) {
    String portName = getTargetName(aInNotification.getCometMsg());
    logger.info("Set target object name using port name:{}",portName);
    if(StringUtils.hasText(portName)) {
      List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<TapiCommonNameAndValue>();
      TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
      lTargetNameList.add(lTargetNameAndValue);
      lTargetNameAndValue.setValueName("NEP_NAME");
      lTargetNameAndValue.setValue(getTargetName(aInNotification.getCometMsg()));
      String neName = getTpNameValue("neName", aInNotification.getCometMsg());
      if (!StringUtils.hasText(neName) && !StringUtils.hasText(portName)) {
        if(logger.isDebugEnabled()) {
          logger.debug("Inventory ID could not be built for the NEP as NE NAME :({}) or TP Name : ({}) is null",neName , portName);
        }
      } else {
        populateInventoryId(neName, portName, lTargetNameList);
      }
      return lTargetNameList;
    }
    return null;
  }
  
  /**
   * Turns SLOTINFO "1/3" into "1-3"; null when absent.
   */
  private String getSipName(Map<String, Object> queryParam) {
    logger.info("Get slot info from queryParam:{}", queryParam);
    Object slotInfo = queryParam.get("SLOTINFO");
    if(slotInfo != null) {
      return ((String) slotInfo).replace("/", "-");
    }
    return null;
  }
  
  @Override
  public List<HashMap> convertKafkaMessage(HashMap lCometMsg, String lTopic) {
    if (lCometMsg != null && !lCometMsg.isEmpty()) {
      return CometUtil.convertKafkaMessageDataForPort(lCometMsg,lTopic);
    }
    return null;
  }
  
  /**
   * Adds a photonic media SIP spec as JSON under additional info key
   * tapi-photonic-media:photonic-media-service-interface-point-spec. A frequency gives one
   * supportable spectrum band, and if no band can be built nothing is added; without a frequency
   * the fixed-frequency spec is used. A serialization failure is logged and nothing is added.
   */
  private void populateMediaChannelForOchLayerrate(String frequency, TapiNotificationNotificationcontextEventNotification aInNotification) {
  
  TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = null;
    if(StringUtils.hasText(frequency)) {
      TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand =  populateSupportableSpectrum(frequency, Boolean.FALSE);
      if(lTapiPhotonicMediaSpectrumBand != null ) {
        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
        TapiPhotonicMediaSpectrumCapabilityPac mcPool = new TapiPhotonicMediaSpectrumCapabilityPac();
        List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList<TapiPhotonicMediaSpectrumBand>();
        supportableSpectrum.add(lTapiPhotonicMediaSpectrumBand);
        mcPool.setSupportableSpectrum(supportableSpectrum);
        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(mcPool);
      }
    } else {
      lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency();
    }
    
    if (lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec != null) {
      try {
        populateAdditionalInfo(aInNotification, "tapi-photonic-media:photonic-media-service-interface-point-spec",
            new ObjectMapper().writeValueAsString(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec));
      } catch (JsonProcessingException e) {
        logger.warn("Exception while parsing the Media spec object for SIP:{}", e);
      }
    }  
  }
  
  /**
   * Single-row variant of generateSipNotification for capability updates. Creations get a SIP
   * body, a UUID from getTapiNotifTargetObjectForSip (a null result returns null), INSTALLED state
   * and direction. Attribute changes need an existing mapping, else null; they update the stored
   * qualifier and replace the change block with one REPLACE holding the raw INPUTRATE string. Any
   * exception returns null.
   */
  protected TapiNotificationNotificationcontextEventNotification generateSipNotificationForCapability(
      TapiNotificationNotificationcontextEventNotification aInNotification, TapiNotificationType aInNotificationType,
      Map<String, String> lSipMap, NotificationMessage aInNotificationMsg) {
    
    logger.info("Inside generateSipNotification...NotificationType:{} and SIP details:{}", aInNotificationType, lSipMap);

    String lTargetUuid = null;

    String sipFdn = lSipMap.get("SERVICE_INTERFACE_POINT_FDN");
    String sipName = lSipMap.get("TPNAME");
    String sipSupportedLayerProtocol = lSipMap.get("INPUTRATE");
    String sipLayerProtocolQualifier = lSipMap.get("LAYERPROTOCOLQUALIFIER");
    String effectiveRate = lSipMap.get("EFFECTIVERATE");
    String tpid = lSipMap.get("TPID");
    String direction = lSipMap.get("TPDIRECTION");
    if (logger.isDebugEnabled()) {
      logger.debug("SIP_FDN:({}),SIP_NAME:({}),SIP_SUPPORTED_LAYER_PROTOCOL:({})", sipFdn, sipName, sipSupportedLayerProtocol);
    }

    TapiNotificationNotificationcontextEventNotification lNotification = createDeepCopy(aInNotification);
    try {
      // The SIP body depends on the copied notification's own type, checked before
      // aInNotificationType is applied; later body updates are guarded by null checks.
      if(lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION) {
        lNotification.setServiceInterfacePoint(new TapiCommonServiceInterfacePoint());
      }
      lNotification.setUuid(Uuid.generateUuid());
      lNotification.setTargetObjectName(setTargetObjName(aInNotificationMsg, ElementTypeEnum.SERVICE_INTERFACE_POINT, sipName));
      lNotification.setEventTimeStamp(generateEventTimeStamp());
      if (sipFdn.contains("ODU")) {
        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
      } else if (sipFdn.contains(CometUtil.DSR_LAYER_RATE)) {
        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
      } else if(sipFdn.contains(CometUtil.DIGITAL_OTN)) {
        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
      } else {
        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
      }
      if(lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION && lNotification.getServiceInterfacePoint() != null) {
        lNotification.getServiceInterfacePoint().setLayerProtocolName(lNotification.getLayerProtocolName());
      }
      lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.SERVICE_INTERFACE_POINT.toString()));
      lNotification.setEventNotificationType(aInNotificationType);
      if (StringUtils.hasText(sipSupportedLayerProtocol)) {
        List<String> layerProtocolQualifier = new ArrayList<String>();
        layerProtocolQualifier = Arrays.asList(sipSupportedLayerProtocol.split(","));
        lNotification.setLayerProtocolQualifier(layerProtocolQualifier);
        List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersList = tapiNotifServiceInterfacePointUtil
            .getSupportedLayerProtocolQualifier(sipSupportedLayerProtocol);
        if(!supportedLayerProtocolQualifiersList.isEmpty() && lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION && lNotification.getServiceInterfacePoint() != null) {
          lNotification.getServiceInterfacePoint().setSupportedCepLayerProtocolQualifierInstances(supportedLayerProtocolQualifiersList);
        }
      }
      populateAdditionalInfo(lNotification, aInNotificationMsg.getCometMsg());

      if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION) {
        // check if the Sip already available in TAPI Server. If it is available, it should not create the sip
        lTargetUuid = getTapiNotifTargetObjectForSip(sipFdn, tpid, sipLayerProtocolQualifier,
          ElementTypeEnum.fromValue(lNotification.getTargetObjectType().toString()));

        if (lTargetUuid == null) {
          if (logger.isDebugEnabled()) {
            logger.debug("Service Interface Point already available for the supported layer rate. Hence no create notification generated for FDN({}) against notification", sipFdn);
          }
          return null;
        }

        String lifecyclestateValue;
        lifecyclestateValue = TapiLifecycleState.INSTALLED.name();
        if(lNotification.getServiceInterfacePoint() != null) {
          lNotification.getServiceInterfacePoint().setLifecycleState(TapiCommonLifecycleState.fromValue(lifecyclestateValue));
          lNotification.getServiceInterfacePoint().setDirection(TapiCommonDirection.fromValue(direction));
        }
        
      } else if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) {
        lTargetUuid = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(sipFdn,
          ElementTypeEnum.fromValue(lNotification.getTargetObjectType().toString()));

        if(lTargetUuid == null) {
          if (logger.isDebugEnabled()) {
            logger.debug("Service Interface Point unavailable for FDN({}) as create event not yet processed", sipFdn);
          }
          return null;
        }

        dbTaskManager.updateLayerProtocolQualifier(sipLayerProtocolQualifier, lTargetUuid);

        if (lNotification.getAttributeValueChange() != null && lNotification.getAttributeValueChange().getChangedAttributes() != null && !lNotification.getAttributeValueChange().getChangedAttributes().isEmpty()) {
          lNotification.setAttributeValueChange(null);
        }
        // Additional info is cleared for capability attribute changes, so the notification carries
        // only what is added after this point.
        lNotification.setAdditionalInfo(null);
        populateChangedAttributeInfo(lNotification, "supported-cep-layer-protocol-qualifier-instances", sipSupportedLayerProtocol, ChangedOperationType.REPLACE);
      }

      lNotification.setTargetObjectIdentifier(lTargetUuid);
      if(lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION && lNotification.getServiceInterfacePoint() != null) {
        lNotification.getServiceInterfacePoint().setUuid(lTargetUuid);
      }
      //populate DRI for AVC and object creation
      if (lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)
          || lNotification.getEventNotificationType().equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)) {
        tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, ElementTypeEnum.SERVICE_INTERFACE_POINT);
      }
      // SIGNAL_TYPE additional info goes only on creations here, whereas generateSipNotification
      // adds it to every non-deletion.
      if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType())) {
        populateAdditionalInfo(lNotification, "SIGNAL_TYPE", effectiveRate);
      }
      if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
        || lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION) {
        lNotification.setAttributeValueChange(null);
      }
    } catch (SQLException se) {
      logger.warn("SQL Exception while creating FDN-UUID database map for notification uuid ({}), target object name ({}). Error message: {}",
        lNotification.getUuid(), lNotification.getTargetObjectName(), se);
      lNotification = null;
    } catch (Exception e) {
      logger.warn("Exception while creating FDN-UUID database map for notification uuid ({}), target object name ({}). Error message: {}",
        lNotification.getUuid(), lNotification.getTargetObjectName(), e);
      lNotification = null;
    }
    
    return lNotification;
  }
  
  /**
   * True only when the card details found by TP id have a MODEL containing the model literal
   * tested below; missing details or a missing model give false.
   */
  private boolean isPluggableDeletionEventForGXNE(HashMap cometMsg) {
    logger.debug("Check if the pluggable deletion event is for the GX NE using message: {}", cometMsg);
    String tpId = getTPIDId(cometMsg);
    Map<String, String> cardDetails = dbTaskManager.getCardNameAndNodeModelFromTpId(tpId);
    if (cardDetails != null && !cardDetails.isEmpty()) {
      String model = cardDetails.get("MODEL");
      logger.debug("Model : {} ", model);
      if (model != null && model.contains("1830GX")) {
        return true;
      }
    }
    return false;
  }
}
