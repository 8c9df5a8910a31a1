/*
 * Builds a single attribute-value-change TAPI notification that announces the state of a context
 * retrieval request, and hands it to TapiSyncNotificationPublisher. sendNotification stamps the
 * message with a UTC time and a new uuid. prepareAdditionalText then adds an additional-text name
 * item only when the state is COMPLETED and a URL is given. In any other case it logs an error,
 * and the message is still published without that text.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiBlockingStates;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.TapiSyncNotificationPublisher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class SendTapiBlockingNotification {
  @Autowired
  private TapiSyncNotificationPublisher tapiSyncNotificationPublisher;
  private static final Logger logger =
      LoggerFactory.getLogger(SendTapiBlockingNotification.class.getName());

  public void sendNotification(String fullUrl, String apiState) {
    logger.info("Sending notification for apiName::{} , apiState::{}", fullUrl, apiState);

    TapiNotificationNotificationcontextEventNotification notifMessage =
        new TapiNotificationNotificationcontextEventNotification();
    notifMessage.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
    notifMessage.setEventTimeStamp(generateEventTimeStamp());
    notifMessage.setUuid(Uuid.generateUuid());

    prepareAdditionalText(notifMessage, apiState, fullUrl);
    tapiSyncNotificationPublisher.publishTapiSyncNotification(notifMessage);
  }

  protected String generateEventTimeStamp() {
    // A new formatter is built per call because SimpleDateFormat is not thread-safe. "SSS" pads to
    // three digits: 5 ms gives ".005", 123 ms gives ".123".
    SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    // Without this the formatter would use the JVM default zone, while the literal 'Z' in the
    // pattern would still claim UTC.
    lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    Date lDate = new Date();
    return lSimpleDateFormat.format(lDate);
  }

  private void prepareAdditionalText(TapiNotificationNotificationcontextEventNotification notifMessage,
      String apiState, String fullUrl) {
    // valueOf throws for a string that names no TapiBlockingStates constant, and for null. The
    // exception leaves sendNotification before publishTapiSyncNotification is called, so nothing
    // is published.
    TapiBlockingStates state = TapiBlockingStates.valueOf(apiState);
    if ((fullUrl != null) && TapiBlockingStates.COMPLETED.equals(state)) {
      // For a fullUrl of "/a" this yields "TAPI context retrieval for API : /a  is completed.",
      // with two spaces before "is" because the last literal already starts with a space.
      String additionalText = String.format("%s %s %s", "TAPI context retrieval for API :", fullUrl,
          " is completed.");
      TapiCommonNameAndValue additionalTextNamePair = new TapiCommonNameAndValue();
      additionalTextNamePair.setValueName("additional-text");
      additionalTextNamePair.setValue(additionalText);
      notifMessage.addNameItem(additionalTextNamePair);

    } else {
      logger.error("Failed to retrieve the API URI. Full URL:{}", fullUrl);
    }
  }
}
