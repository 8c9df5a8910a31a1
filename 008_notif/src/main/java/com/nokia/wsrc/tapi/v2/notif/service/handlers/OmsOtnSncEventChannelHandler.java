package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.common.constants.NrctConstants;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationCacheService;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.cometd.bayeux.Message;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 
 * Handler for OTN SNC event notification
 *
 */
@Component("OmsOtnSncEventChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsOtnSncEventChannelHandler extends AbstractOmsConnectionHandler {

  private static final Logger logger = LoggerFactory
      .getLogger(OmsOtnSncEventChannelHandler.class.getName());

  @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
  @Autowired
  private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

  /**
   * Runs before Spring injects the fields, so dbTaskManager must not be used here.
   */
  public OmsOtnSncEventChannelHandler() {
    super();
  }

  @Override
  public String getEventChannelName() {
    return "/oms1350/events/otn/routingDisplay/sncEvent";
  }

  /* (non-Javadoc)
   * @see com.nokia.wsrc.tapi.v2.notif.service.handlers.AbstractOmsConnectionHandler#getNotificationObjectType(java.util.HashMap)
   */
  @Override
  protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
    // Every message on this channel maps to a TAPI Connection, whatever its content.
    return TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION;
  }

  /* (non-Javadoc)
   * @see com.nokia.wsrc.tapi.v2.notif.service.handlers.AbstractOmsConnectionHandler#getLayerProtocolName(java.util.HashMap)
   */
  @Override
  protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
    // TAPI LayerProtocol of ODUj should always be ODU and Not PHOTONICMEDIA
    String rate = getAttrValue("layerRate", aInMessage);
    logger.debug("Populate layer protocol name based on layer rate:{}", rate);

    // A non-numeric layerRate does not match the DSR rate and goes on to the lookup below.
    if (StringUtils.hasText(rate) && String.valueOf(NrctConstants.DSR_RATE).equals(rate)) {
      return TapiCommonLayerProtocolName.DSR;
    }

    // Other rates are resolved through the database first.
    String layerRate = dbTaskManager.getLayerRate(rate);

    // If the lookup finds nothing, the raw rate string itself is tested for "ODU".
    layerRate = layerRate == null ? rate : layerRate;
    logger.debug("Populate layer protocol name based on layer rate:{}", layerRate);
    // Upper-casing with a fixed locale keeps the "ODU" match the same under any default locale.
    // Anything without "ODU", including an empty rate, falls through to PHOTONIC_MEDIA.
    if (StringUtils.hasText(layerRate) && layerRate.toUpperCase(Locale.ENGLISH).contains("ODU")) {
      return TapiCommonLayerProtocolName.DIGITAL_OTN;
    } else {
      // Note:Mapping PHOTONICMEDIA if layer rate is not an ODU rate
      return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
    }
  }

  /* (non-Javadoc)
   * @see com.nokia.wsrc.tapi.v2.notif.service.handlers.AbstractOmsConnectionHandler#isMessageSupported(java.util.HashMap)
   */
  @Override
  protected boolean isMessageSupported(HashMap aInMessage) {
    // Only compound SNCs, or messages with no target id, are supported.
    if (validateComponentSnc(getTargetId(aInMessage))) {
      return false;
    }
    return true;
  }

  /*
   * Returns true when the target SNC is given and is not a compound SNC.
   */
  private boolean validateComponentSnc(String targetId) {
    // A blank or missing target id skips the database check and counts as not a component SNC.
    if (StringUtils.hasText(targetId)) {
      boolean validateFlag = dbTaskManager.isSncCompoundSnc(targetId);
      if (!validateFlag) {
        return true;
      }
    }
    return false;
  }

  /*
   * Post-processes the TAPI message by persisting the SNC connection
   */
  @Override
  public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(
      NotificationMessage aInNotification) {

    // Filled by persistSncConnection. It is returned even if empty, never null.
    List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList =
        new ArrayList<>();
    // persist SNC connection to db and generate TapiNotifications
    persistSncConnection(aInNotification, lNotificationMsgList);

    return lNotificationMsgList;
  }

  /**
   * Builds the message cache key from the id and the notification type.
   * 
   * @param aInMessage - converted comet message
   * @return cache key
   */
  @Override
  protected String getCacheKeyForMessage(HashMap aInMessage) {
    String lId = getAttrValue("id", aInMessage);
    String lNotifType = getAttrValue("type", aInMessage);

    // For example, id "17" and type "X" give the key "17-X". convert() stores the cached message
    // under this same key.
    return lId + "-" + lNotifType;
  }

  /* convertCometMessage():
   * populate HashMap from comet message and convert it in case of array data and return the list of hash map
   */
  @Override
  public List<HashMap> convertCometMessage(Message aInMessage) {

    HashMap lCometMsg = populateHashMapFromCometMessage(aInMessage);
    // Null or empty input yields null rather than an empty list, so callers must check for null.
    if ((lCometMsg == null) || lCometMsg.isEmpty()) {
      return null;
    }

    return CometUtil.convertMessageDataForSnc(aInMessage, lCometMsg);
  }

  /* convert():
   * Convert Comet message into TapiNotificationMessage.
   * Creates a message id and check if duplicate. Returns null if duplicate.
   */
  @Override
  public NotificationMessage convert(HashMap lConvertedHashMap) {
    // This uses the target id. The cache key is built from the "id" attribute instead.
    String lId = getTargetId(lConvertedHashMap);
    String lType = (String) lConvertedHashMap.get("type");
    String lChannel = (String) lConvertedHashMap.get("channel");

    if (logger.isDebugEnabled()) {
      logger.debug("Processing notification type: {}, id: {}, on channel: {}.", lType, lId,
          lChannel);
    }

    // The cheap type filter runs first, so unsupported types never reach the database check in
    // isMessageSupported.
    if (!CometUtil.NOTIF_CREATE.equals(lType) && !CometUtil.NOTIF_MODIFY.equals(lType)
        && !CometUtil.NOTIF_DELETE.equals(lType)) {
      if (logger.isDebugEnabled()) {
        logger.debug(
            "Received comet message of type ({}) on channel ({}), which is not"
                + " supported in this release. Drop it.",
            lType, lChannel);
      }
      return null; // not a valid notification type
    }

    if (!isMessageSupported(lConvertedHashMap)) {
      if (logger.isDebugEnabled()) {
        logger.debug(
            "Received comet message on channel ({}) is not supported"
                + " for T-API notification. Drop it. Message: {}",
            lChannel, lConvertedHashMap);
      }
      return null;
    }

    // The duplicate check below runs on this untranslated message.
    NotificationMessage lNotificationMessage =
        convertCometMessageForChangedAttribute(lConvertedHashMap);
    if (lNotificationMessage == null) {
      if (logger.isDebugEnabled()) {
        logger.debug("NMF-T event message received on comet channel ({}) is dropped.",
            getAttrValue("channel", lConvertedHashMap));
      }

      return null; // Drop the message if attribute is unchanged
    }

    if (isDuplicateMessage(lNotificationMessage, lConvertedHashMap)) {
      if (logger.isDebugEnabled()) {
        logger.debug(
            "Comet message received on channel ({}) is deemed a duplicate message. Drop it. "
                + "Message: {}",
            lChannel, lConvertedHashMap);
      }

      return null; // Duplicate message
    }
    // Convert comet channel name and attributes to translate NMF attributes to TAPI attributes is required
    lNotificationMessage = convertCometChannelMessage(lConvertedHashMap, lNotificationMessage);

    // Only messages that passed every filter are cached, so dropped messages never replace the
    // cached entry for their key.
    TapiNotificationCacheService.getMessageCache()
        .put(getCacheKeyForMessage(lConvertedHashMap), lNotificationMessage);

    return lNotificationMessage;
  }

  
  @Override
  public List<HashMap> convertKafkaMessage(HashMap lCometMsg,String lTopic) {

    // As in convertCometMessage, null or empty input gives null, not an empty list.
    if ((lCometMsg == null) || lCometMsg.isEmpty()) {
      return null;
    }

    return CometUtil.convertKafkaMessageDataForSnc(lCometMsg,lTopic);
  }

}
