package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * @class component/controller class (MCP representation of T-API Otn all job events object)
 * <p>
 * This class defines method to process MCP notification on
 * '/mcp/wsrc/internal/events' comet channel.
 * </p>
 */
@Component("OmsInternalEventsChannelHandler")
@ConditionalOnProperty
        (prefix = "",
         name = "tapiVersion",
         havingValue = "Tapi251", matchIfMissing = true)

public class OmsInternalEventsChannelHandler extends OmsOtnAllJobEventsChannelHandler {

  // Each accepted message becomes one attribute-value-change notification, whose target is the
  // uuid carried in the message.
  private static final Logger logger = LoggerFactory.getLogger(OmsInternalEventsChannelHandler.class.getName());

  private static final String MSG = "msg";

  @Autowired
  NotificationDbTaskManager dbTaskManager;

  @Qualifier("tapiNotificationUuidFdnMapperDaoImpl") @Autowired
  private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

  @Override
  public String getEventChannelName() {

    return "/mcp/wsrc/internal/events";
  }


  /**
   * Get uuid from the comet message
   *
   * @param aInMessage incomming message on comet channel.
   *
   * @return target-object uuid.
   *
   */
  private String getFdnUuidFromMessage(final HashMap aInMessage) {

    // The uuid from the message is used directly as the target identifier, with no FDN mapping
    // lookup.
    return getAttrValue("uuid", aInMessage);
  }

  /**
   * Construct notification-message from comet message.
   *
   * @param lConvertedHashMap  comet message object.
   *
   * @return notification-message.
   *
   */
  @Override
  public NotificationMessage convert(final HashMap lConvertedHashMap) {

    // The id and channel are read only for the debug log.
    String lId = getTargetId(lConvertedHashMap);
    String lType = (String)lConvertedHashMap.get("type");
    String lChannel = (String)lConvertedHashMap.get("channel");

    if (logger.isDebugEnabled()) {

      logger.debug("Processing notification type: {}, id: {}, on channel: {}.",
                   lType, lId, lChannel);
    }

    return convertCometChannelMessage(
                    lConvertedHashMap,
                    new TapiNotificationNotificationcontextEventNotification());
  }

  /**
   * Construct notification object from converted internal message.
   *
   * @param aInMessage notification message on comet channel.
   * @param lTapiNotification object self partially populated object.
   *
   * @return notification object, or null when the message has no uuid.
   *
   */
  @Override
  public NotificationMessage convertCometChannelMessage(
                                              final HashMap aInMessage,
                                              final TapiNotificationNotificationcontextEventNotification lTapiNotification) {

    //Populate notification name
    lTapiNotification.setName(
        getNameAndValue(aInMessage, lTapiNotification));

    //Populate notification object type
    TapiObjectType lTargetObjectType =
                           getNotificationObjectType(aInMessage);
    lTapiNotification.setTargetObjectType(lTargetObjectType);

    String targetObjId = null;
    targetObjId = getFdnUuidFromMessage(aInMessage);

    // A message with no uuid yields null instead of a notification, so callers must expect null
    // here.
    if (!StringUtils.hasText(targetObjId)) {
      if (logger.isDebugEnabled()) {
        logger.debug("NMF-T event message received on comet channel ({})"
                + " is dropped.",
                getAttrValue("channel", aInMessage));
      }
      return null;
    }

    lTapiNotification.setTargetObjectIdentifier(targetObjId);

    // The layer protocol name comes from the inherited getLayerProtocolName, applied to the raw
    // message.
    lTapiNotification.setLayerProtocolName(getLayerProtocolName(aInMessage));

    //This handler service only attribute-value-change notification(s).
    lTapiNotification.setEventNotificationType(
      TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);

    //Populate target object name
    lTapiNotification.setTargetObjectName(createTargetObjectName(aInMessage));

    //Set source indicator
    lTapiNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);

    //additionalInfo
    List<TapiCommonNameAndValue> commonNameAndValuelist = createNameAndValueList(MSG, aInMessage);
    // Additional info is built from the message's "msg" attribute; the same text is the notification's
    // additional-text name, which the notification manager and filter read.
    lTapiNotification.setAdditionalInfo(commonNameAndValuelist);
    tapiNotificationCommonUtil.prepareAdditionalText(lTapiNotification, getAttrValue(MSG, aInMessage));

    NotificationMessage lMcpNotification =
                                  new NotificationMessage(lTapiNotification, aInMessage);

    return lMcpNotification;
  }

  /**
   * Add notification specific attributes.
   *
   * @param aInNotification Notification Object for populating additional data
   *
   * @return List of notification objects.
   *
   */
  @Override
  public List<TapiNotificationNotificationcontextEventNotification>
                     tapiMsgPostProcess(final NotificationMessage aInNotification) {

    List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList =
                    new ArrayList<TapiNotificationNotificationcontextEventNotification>();

    // Each post-process call produces one copy with a fresh uuid and timestamp, so the list always
    // holds exactly one notification.
    TapiNotificationNotificationcontextEventNotification lNotification =
                              createShallowCopy(aInNotification.getNotification());
    lNotification.setUuid(Uuid.generateUuid());
    lNotification.setEventTimeStamp(generateEventTimeStamp());
    if (null != lNotification) {
      lNotificationMsgList.add(lNotification);
    }

    return lNotificationMsgList;
  }

  /**
   * This function is used to create target object name for local notifications.
   *
   * @param aInMessage Message to be processed.
   *
   * @return lTargetNameList list of TapiCommonNameAndValue.
   *
   */
  @Override
  protected List<TapiCommonNameAndValue> createTargetObjectName(final HashMap aInMessage) {

    // The list always has exactly one SERVICE_NAME entry, added even when CONNECTION_NAME is
    // absent from the message.
    List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<TapiCommonNameAndValue>();
    TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();

    lTargetNameList.add(lTargetNameAndValue);

    //Populate valuename field
    //Populate value field
    String connName = getAttrValue("CONNECTION_NAME", aInMessage);
    lTargetNameAndValue.setValueName("SERVICE_NAME");
    lTargetNameAndValue.setValue(connName);
    return lTargetNameList;
  }
}
