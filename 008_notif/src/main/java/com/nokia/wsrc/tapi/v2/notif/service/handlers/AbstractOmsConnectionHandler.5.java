package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiMsgNotifFilterTypes;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifCommonConnectionEndPointUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

/**
 * Base for handlers that turn OMS connection messages into TAPI notifications for connections,
 * links and connectivity services, including the reroute sequence of deletes, creates and a
 * connectivity service change.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

  private static final Logger logger =
          LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());

  @Autowired
  @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
  private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

  @Autowired
  private TapiNotifCommonConnectionEndPointUtil tapiNotifCommonConnectionEndPointUtil;

  @Autowired
  private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;


  @Autowired
  protected TapiNotificationCommonUtil tapiNotificationCommonUtil;

  /**
   * Builds one connection notification for a lower connection and adds it to lNotificationMsgList.
   * Nothing is added when the incoming message has no base notification. The caller's
   * connectionEndPointList is changed in place.
   */
  private void generateTapiConformanceMessageForLowerConnection(
      final NotificationMessage aInNotification,
      final ElementTypeEnum aInElementType, String lowerConnectionUuid,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
      List<TapiConnectivityConnectionEndPointRef> connectionEndPointList) {
    String enumName = "";
    if (aInElementType != null) {
      enumName = aInElementType.name();
    }
    if (aInNotification.getNotification() == null) {
      logger.info("Drop the notification for lower-connection: {}", aInNotification);
      return;
    }
    logger.info(
        "Inside generateTapiConformanceMessageForLowerConnection. ObjectType:{} and object-identifier:{}",
        enumName, aInNotification.getNotification().getTargetObjectIdentifier());
    // The fields below are set on a copy, so the identifier and type written here do not overwrite
    // those of the incoming notification.
    TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(
        aInNotification.getNotification());
    lNotification.setTargetObjectName(createTargetObjectName(aInNotification.getNotification(),
        aInElementType, getTargetNameForConnection(aInNotification.getCometMsg())));
    lNotification.setUuid(Uuid.generateUuid());
    lNotification.setEventTimeStamp(generateEventTimeStamp());
    // The target type is always CONNECTION, whatever aInElementType is; aInElementType only
    // affects the name, DRI and LPQ data.
    lNotification.setTargetObjectType(
        TapiObjectType.fromValue(ElementTypeEnum.CONNECTION.toString()));
    lNotification.setTargetObjectIdentifier(lowerConnectionUuid);
    // Only a creation gets a full connection body; other notification types carry just the
    // identifiers set above.
    if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
        .equals(lNotification.getEventNotificationType())) {
      lNotification.setConnection(new TapiConnectivityConnection());
      lNotification.getConnection().setUuid(lowerConnectionUuid);
      lNotification.getConnection().setLayerProtocolName(lNotification.getLayerProtocolName());
      tapiNotificationCommonUtil.prepareDriInformation(lNotification, null, aInElementType);
      populateLPQForConnectionAndCS(aInNotification, aInElementType, lNotification);
      lNotification.getConnection().setOperationalState(TapiCommonOperationalState.ENABLED);
      lNotification.getConnection().setLifecycleState(TapiCommonLifecycleState.INSTALLED);
      try {

        List<TapiConnectivityConnectionEndPointRef> lTapiConnectionEndPointRef =
            connectionEndPointList;

        if (lTapiConnectionEndPointRef != null && !lTapiConnectionEndPointRef.isEmpty()) {
          // Removes duplicate end point refs by their equals and hashCode. Refilling the same list
          // means the caller sees the shorter list, and the original order is not kept.
          Set<TapiConnectivityConnectionEndPointRef> lSet =
              lTapiConnectionEndPointRef.stream().collect(Collectors.toSet());
          lTapiConnectionEndPointRef.clear();
          lTapiConnectionEndPointRef.addAll(lSet);

          lNotification.getConnection().setConnectionEndPoint(lTapiConnectionEndPointRef);
        }
      } catch (Exception e) {
        logger.warn(
            "Unable to populate CEP ref list in connection notification. Exception:{}", e);
      }

    }
    if (lNotification != null) {
      lNotificationMsgList.add(lNotification);
    }
  }

  /**
   * Builds the reroute sequence on the incoming notification, so the order matters. The deletes
   * are built while the target is the old connection ID. The creates are built only after
   * switching to the new connection ID. The connectivity service change comes last, and it leaves
   * the notification typed as an attribute value change.
   */
  private void generateTapiConformanceMessageForReRouteConnection(
      final NotificationMessage aInNotification,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
      String lOrderType) {
    logger.info("Generate reroute connection notification for object:{} based on order tye:{}",
        aInNotification.getNotification().getTargetObjectIdentifier(), lOrderType);
    // Add delete notifications for the old connection and its link
    aInNotification.getNotification()
        .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION);
    aInNotification.getNotification()
        .setTargetObjectIdentifier(getAdditionalInfo("oldConnectionID", aInNotification.getCometMsg()));
    tapiNotificationCommonDeleteUtil.populateDeleteNotificationForConnection(lNotificationMsgList,
        aInNotification, ElementTypeEnum.CONNECTION);

    tapiNotificationCommonDeleteUtil.populateDeleteNotificationForLink(lNotificationMsgList,
        aInNotification, ElementTypeEnum.LINK);
    // Add create notification for connection and link, and modify notification for cs
    aInNotification.getNotification()
        .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
    aInNotification.getNotification()
        .setTargetObjectIdentifier(getAdditionalInfo("newConnectionID", aInNotification.getCometMsg()));

    prepareONEPOnConnectionCreation(aInNotification, lNotificationMsgList);
    populateCreateOrDeleteLinkNotification(aInNotification, lNotificationMsgList);
    populateCreateOrDeleteConnectionNotification(aInNotification, lNotificationMsgList);
    populateModifyConnectivityService(aInNotification, lNotificationMsgList);
  }


  /**
   * Delete messages are keyed as type-id, plus -invariantConnId when present. Deletes of the same
   * id under different invariant connections then get different keys. Other messages with an id
   * and an eventType are keyed as eventType-id. For example, eventType "E" and id "42" give
   * "E-42". Without an id, the message's own "key" attribute is used, which may be null.
   */
  @Override
  protected String getCacheKeyForMessage(final HashMap aInMessage) {
    String type = getAttrValue("type", aInMessage);
    String id = getAttrValue("id", aInMessage);
    String eventType = getAttrValue("eventType", aInMessage);
    String cacheKey =
        getAttrValue("key", aInMessage);

    if (StringUtils.hasText(id)) {
      if (StringUtils.hasText(type) && CometUtil.NOTIF_DELETE.equals(type)) {
        String invariantId = getAttrValue("invariantConnId", aInMessage);
        String duplicateKey = type.concat("-").concat(id);

        if (StringUtils.hasText(invariantId)) {
          return duplicateKey.concat("-").concat(invariantId);

        } else {
          return duplicateKey;
        }
      } else if (StringUtils.hasText(eventType)) {
        return eventType.concat("-").concat(id);
      }
    }

    return cacheKey;
  }

  /**
   * Generate reroute notifications: delete of the old connection, creation of the new connection
   * and attribute value change of the connectivity service.
   *
   * @param aInNotification notification message
   */
  private void generateTapiConformancePathMessageForReRouteConnection(
      final NotificationMessage aInNotification,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
      String lOrderType) {
    logger.info(
        "Generate Reroute connection notification for DSR service with uuid:{} and order type:{}",
        aInNotification.getNotification().getTargetObjectIdentifier(), lOrderType);
    // Add delete notification for connection
    aInNotification.getNotification()
        .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION);
    aInNotification.getNotification()
        .setTargetObjectIdentifier(getAdditionalInfo("oldConnectionID", aInNotification.getCometMsg()));
    tapiNotificationCommonDeleteUtil.populateDeleteNotificationForConnection(lNotificationMsgList,
        aInNotification, ElementTypeEnum.CONNECTION);

    // Add create notification for connection and modify notification for cs
    aInNotification.getNotification()
        .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
    aInNotification.getNotification()
        .setTargetObjectIdentifier(getAdditionalInfo("newConnectionID", aInNotification.getCometMsg()));

    populateCreateOrDeleteConnectionNotification(aInNotification, lNotificationMsgList);
    populateModifyConnectivityService(aInNotification, lNotificationMsgList);
  }

  /**
   * Runs the invariant ID update first, so "invariantConnId" in the comet message already holds
   * the new value when the connectivity service notification is generated. The incoming
   * notification is switched to an attribute value change before it is generated from.
   */
  private void populateModifyConnectivityService(
      final NotificationMessage aInNotification,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
    aInNotification.getNotification()
        .setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
    updateInvariantIdForConnectivityService(aInNotification);
    TapiNotificationNotificationcontextEventNotification lNotifications =
        generateTapiConformanceMessage(aInNotification, ElementTypeEnum.CONNECTIVITY_SERVICE);
    if (lNotifications != null) {
      populateRerouteConnection(lNotifications, aInNotification, Boolean.TRUE);
      populateConnectionUuidForConnectivityService(aInNotification, lNotifications);
      populateProfileIdForConnectivityService(aInNotification, lNotifications);

      // This entry is cast unchecked to a list of connection end point refs.
      if (aInNotification.getCometMsg().get("connection-end-point") != null) {
        List<TapiConnectivityConnectionEndPointRef> lListTapiConnectivityConnectionEndPointRef =
            (List<TapiConnectivityConnectionEndPointRef>) aInNotification.getCometMsg()
                .get("connection-end-point");
        if (lListTapiConnectivityConnectionEndPointRef != null) {
          TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint =
              new TapiConnectivityConnectivityServiceEndPoint();
          tapiConnectivityConnectivityServiceEndPoint
              .setConnectionEndPoint(lListTapiConnectivityConnectionEndPointRef);
          try {
            // The end point is only set when the generated notification carries a connectivity
            // service body.
            if (lNotifications.getConnectivityService() != null) {
              lNotifications.getConnectivityService()
                  .setEndPoint(List.of(tapiConnectivityConnectivityServiceEndPoint));
            }
          } catch (Exception e) {
            logger.warn(
                "Exception while parsing the connectivity service endpoint details for CEP:{}", e);
          }
        }
      }

      // The CCA attribute is removed from the AVC only when the message flags the CS payload as
      // present in the DB. A missing flag counts as not present.
      boolean payloadPresentInDb =
          (Boolean) aInNotification.getCometMsg().getOrDefault("CS_PAYLOAD_PRESENT", false);
      if (payloadPresentInDb) {
        tapiNotificationCommonUtil.removeCCAAttributeFromCSAvc(lNotifications);
      } else {
        TapiNotificationNotificationcontextEventNotification csNotification =
            aInNotification.getNotification();
        logger.debug("Db payload is not present for skip CCA for notification {}",
            csNotification);
      }

      lNotificationMsgList.add(lNotifications);
    }
  }

  /**
   * When a new invariant connection ID differs from the old one, the CS mapping record found by
   * the old ID is re-keyed. Its FDN becomes CONNSVC_FDN_PREFIX plus the new ID, and its identifier
   * and UUID identifier become the new ID. PM data is then moved from the old FDN to the new one.
   * With no record for the old ID, only the comet message is updated.
   */
  private void updateInvariantIdForConnectivityService(final NotificationMessage aInNotification) {
    String oldInvConnectionId =
        getAdditionalInfo("oldInvariantConnId", aInNotification.getCometMsg());
    String newInvConnectionId =
        getAdditionalInfo("newInvariantConnId", aInNotification.getCometMsg());
    logger.info(
        "Update Invariant ID for CS. Old Invariant connId:{}, new Invariant connId:{}", oldInvConnectionId,
        newInvConnectionId);
    if (StringUtils.hasText(newInvConnectionId)) {
      //Update invariant connId in the comet message for further use
      aInNotification.getCometMsg().put("invariantConnId", newInvConnectionId);
      if (StringUtils.hasText(oldInvConnectionId)
          && !newInvConnectionId.equals(oldInvConnectionId)) {
        TapiConnectivityServiceUuidFdnMapper lTapiConnectivityServiceUuidFdnMapper =
            (TapiConnectivityServiceUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                .fetchSingleRecord("identifier", oldInvConnectionId,
                    ElementTypeEnum.CONNECTIVITY_SERVICE);
        if (lTapiConnectivityServiceUuidFdnMapper != null) {
          // The old FDN must be read before setFdn overwrites it, because the PM data update needs
          // both FDNs.
          String fdn = lTapiConnectivityServiceUuidFdnMapper.getFdn();
          lTapiConnectivityServiceUuidFdnMapper.setFdn(CometUtil.CONNSVC_FDN_PREFIX + newInvConnectionId);
          lTapiConnectivityServiceUuidFdnMapper.setIdentifier(newInvConnectionId);
          lTapiConnectivityServiceUuidFdnMapper.setUuidIdentifier(newInvConnectionId);
          // An existing insertedby value is kept; it is only filled when missing.
          if (lTapiConnectivityServiceUuidFdnMapper.getInsertedby() == null) {
            lTapiConnectivityServiceUuidFdnMapper
                .setInsertedby(InsertedByEnum.NOTIFICATION.name());
          }
          tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(lTapiConnectivityServiceUuidFdnMapper);
          updateTapiConnectivityServicePMdata(
              CometUtil.CONNSVC_FDN_PREFIX + newInvConnectionId, fdn);
        }
      }
    }
  }

  /**
   * Each name entry is added only when both its old and new values are present and differ. All
   * changed entries go out as one REPLACE of "name", holding a JSON array. For example, a profile
   * change from "1" to "2" with an unchanged OTU type gives a one-entry array with
   * LINE_MODE_PROFILEID set to "2".
   */
  private void populateProfileIdForConnectivityService(final NotificationMessage aInNotification,
      TapiNotificationNotificationcontextEventNotification lNotification) {
    String oldProfileId = getAdditionalInfo("oldProfileId", aInNotification.getCometMsg());
    String newProfileId = getAdditionalInfo("newProfileId", aInNotification.getCometMsg());
    String oldOtuType = getAdditionalInfo("oldOtuType", aInNotification.getCometMsg());
    String newOtuType = getAdditionalInfo("newOtuType", aInNotification.getCometMsg());

    ObjectMapper mapper = new ObjectMapper();
    List<TapiCommonNameAndValue> names = new ArrayList<>();

    if ((StringUtils.hasText(oldProfileId) && StringUtils.hasText(newProfileId)) && (!oldProfileId
        .equals(newProfileId))) {
      populateTapiCommonNameAndValueForCs("LINE_MODE_PROFILEID", newProfileId, names);
    }
    if ((StringUtils.hasText(oldOtuType) && StringUtils.hasText(newOtuType)) && (!oldOtuType
        .equals(newOtuType))) {
      populateTapiCommonNameAndValueForCs("OTU_TYPE", newOtuType, names);
    }
    try {
      if (!names.isEmpty()) {
        populateChangedAttributeInfo(lNotification, "name",
            mapper.writeValueAsString(names),
            ChangedOperationType.REPLACE);
      }
    } catch (JsonProcessingException e) {
      logger.warn("Error occurred on getting profileId and OTUType : {}", e.getMessage());
    }

  }

  private void populateTapiCommonNameAndValueForCs(String name, String value,
      List<TapiCommonNameAndValue> names) {
    TapiCommonNameAndValue connectionName = new TapiCommonNameAndValue();
    connectionName.setValueName(name);
    connectionName.setValue(value);
    names.add(connectionName);
  }

  /**
   * A null result from the connection generator is handled as a lower-connection AVC instead of a
   * create or delete. On the create or delete path, the attribute value change is cleared. End
   * points and switch control are only added for creations.
   */
  private void populateCreateOrDeleteConnectionNotification(
      final NotificationMessage aInNotification,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
    TapiNotificationNotificationcontextEventNotification lNotification =
        generateTapiConformanceMessageForConnection(aInNotification, ElementTypeEnum.CONNECTION);
    if (lNotification != null) {
      lNotification.setAttributeValueChange(null);
      if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.name()
          .equals(lNotification.getEventNotificationType().name())) {
        tapiNotifCommonConnectionEndPointUtil
            .populateConnectionEndPointForConnection(lNotification, aInNotification,
                lNotificationMsgList, new HashMap<>());
        prepareTapiSwitchControlAndReRouteList(lNotification,
            aInNotification.getCometMsg(), false);
      }
      lNotificationMsgList.add(lNotification);
    } else {
      //Populate notification for lower-connection AVC
      aInNotification.getCometMsg().put("lower-connection-avc", true);
      generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification,
          ElementTypeEnum.CONNECTION);
      //Populate endpoint details for the lowerconnection and connection avc received for
      //rearrange order
      tapiNotifCommonConnectionEndPointUtil
          .populateConnectionEndPointForRearrangeConnection(aInNotification,
              lNotificationMsgList);
    }
  }

  private void populateCreateOrDeleteLinkNotification(
      final NotificationMessage aInNotification,
      final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
    prepareTapiConformanceMessage(aInNotification, lNotificationMsgList,
        getAttrValue("layerRate", aInNotification.getCometMsg()), new HashMap<>());
  }


  /**
   * Gives id-invariantConnId when both are present, otherwise just id. For example, id "42" and
   * invariant "7" give "42-7".
   */
  @Override
  protected String getDeleteTargetId(final HashMap aInMessage) {
    String targetId = getAttrValue("id", aInMessage);
    String invariantId = getAttrValue("invariantConnId", aInMessage);
    logger.info(
        "getDeleteTargetId for target ID:{} and invariant connection id:{}", targetId, invariantId);
    if (StringUtils.hasText(invariantId) && StringUtils.hasText(targetId)) {
      return targetId + "-" + invariantId;
    }
    return targetId;
  }

  /**
   * Returns null rather than an empty list when the value has no text; otherwise returns a single
   * name entry.
   */
  protected List<TapiCommonNameAndValue> createTargetObjectName(final String lTargetValue,
      String targetName) {
    if (StringUtils.hasText(lTargetValue)) {
      List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<>();
      TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
      lTargetNameList.add(lTargetNameAndValue);
      lTargetNameAndValue.setValueName(targetName);
      lTargetNameAndValue.setValue(lTargetValue);
      return lTargetNameList;
    }
    return null;
  }

  /**
   * Create messages are dropped when the order type contains OT_DELETE (any case). They are also
   * dropped when the order type is exactly OT_REARRANGE and the layer rate is neither OTSIG nor
   * OTSIGTUNNEL, or when they describe a valid ENE connection. Modify messages are dropped for the
   * same OT_REARRANGE layer rate rule combined with a valid ENE connection. CET_MODIFY events pass
   * only with a changedAttribute entry. Everything else is supported.
   */
  @Override
  protected boolean isMessageSupported(final HashMap aInMessage) {
    String lOrderType = getAttrValue("orderType", aInMessage);
    String lLayerRate = getAttrValue("layerRate", aInMessage);
    String type = getAttrValue("type", aInMessage);
    String eventType = getAttrValue("eventType", aInMessage);
    logger.debug(
        "isMessageSupported for orderType:{}, layerRate:{}, type:{} , eventType:{} ", lOrderType,
        lLayerRate, type, eventType);
    if (CometUtil.NOTIF_CREATE.equals(type) && StringUtils.hasText(lOrderType)
        && (lOrderType.toUpperCase(Locale.ENGLISH).contains("OT_DELETE")
        || ("OT_REARRANGE".equals(lOrderType) && !"OTSIG"
        .equals(lLayerRate.toUpperCase(Locale.ENGLISH)) && !"OTSIGTUNNEL"
        .equals(lLayerRate.toUpperCase(Locale.ENGLISH))))) {
      return false;
    } else if (CometUtil.NOTIF_CREATE.equals(type)
        && isValidENEForConnection(aInMessage, lLayerRate)) {
      return false;
    } else if (CometUtil.NOTIF_MODIFY.equals(type) && "OT_REARRANGE".equals(lOrderType) && !"OTSIG"
        .equals(lLayerRate.toUpperCase(Locale.ENGLISH)) && !"OTSIGTUNNEL"
        .equals(lLayerRate.toUpperCase(Locale.ENGLISH)) && isValidENEForConnection(aInMessage,
        lLayerRate)) {
      return false;
    } else if (CometUtil.NOTIF_MODIFY.equals(type) && StringUtils.hasText(eventType)) {
      //Modify events are supported only when they carry changed attributes
      if (CometUtil.CET_MODIFY.equals(eventType)) {
        if (aInMessage.get("additionalInfo") != null) {
          HashMap addnlInfo = (HashMap) aInMessage.get("additionalInfo");
          if (addnlInfo != null && !addnlInfo.isEmpty()) {
            if (addnlInfo.get("changedAttribute") != null) {
              // Arrays.asList wraps the value as one element, so this list has size one whenever
              // changedAttribute is non-null.
              List<Object> changedAttrList = Arrays.asList(addnlInfo.get("changedAttribute"));
              if (changedAttrList != null && changedAttrList.size() > 0) {
                return true;
              }
            }
          }
        }
        return false;
      }
    }
      return true;
    }


  /**
   * Returns false when no NE type is found for the four NE names. With NE types found, a layer
   * rate in includeLinkLayerRate (compared upper-cased) passes directly. Any other layer rate, or
   * none, must pass isValidEneConnection.
   */
  private boolean isValidENEForConnection(HashMap aInMessage, String lLayerRate) {
    List<String> lNeTypeList = dbTaskManager.getNeTypeFromNeName(
        getAttrValue("a1NeName", aInMessage),
        getAttrValue("z1NeName", aInMessage),
        getAttrValue("a2NeName", aInMessage),
        getAttrValue("z2NeName", aInMessage));
    logger.info(
        "Verify if ENE connection is valid for modelling for NE Type List:{} and layerrate:{}",
        lNeTypeList, lLayerRate);
    if (lNeTypeList != null && !lNeTypeList.isEmpty()) {
      if (!StringUtils.hasText(lLayerRate) || !TapiMsgNotifFilterTypes.includeLinkLayerRate
          .contains(lLayerRate.toUpperCase(Locale.ENGLISH))) {
        if (!isValidEneConnection(aInMessage, lNeTypeList, lLayerRate)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Looks up the UUID by the connection FDN prefix, the target identifier and a trailing hyphen.
   * On an empty result or an exception, the notification goes out without MAPPED_CONNECTION_UUID.
   */
  private void populateConnectionUuidForConnectivityService(
      final NotificationMessage aInNotification,
      final TapiNotificationNotificationcontextEventNotification tapiNotificationNotification) {
    logger.info(
        "Populating connection ID for CS using target-object-identifier:{}",
        aInNotification.getNotification().getTargetObjectIdentifier());
    try {
      String uuid = tapiUuidFdnMapperDaoImpl.getUuidForConnection(
          CometUtil.CONN_FDN_PREFIX + aInNotification.getNotification().getTargetObjectIdentifier()
              + "-", ElementTypeEnum.CONNECTION);
      if (StringUtils.hasText(uuid)) {
        populateAdditionalInfo(tapiNotificationNotification, "MAPPED_CONNECTION_UUID", uuid);
      }
    } catch (Exception e) {
      logger.warn("Exception while getting Connection Uuid from Fdn : {}", e);
    }
  }


}
