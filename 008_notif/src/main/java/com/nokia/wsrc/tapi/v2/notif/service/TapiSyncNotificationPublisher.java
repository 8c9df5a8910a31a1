/*
 * Publishes a sync notification. It first stamps the notification with the next sequence number
 * from the notification manager. If debug logging is on for the event-message logger, it then logs
 * the notification's JSON form. Finally it queues the notification for the broker publisher and
 * passes it to the manager for delivery to connected clients.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component(value = "TapiSyncNotificationPublisher")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251" , matchIfMissing = true)
public class TapiSyncNotificationPublisher {

  @Autowired
  private TapiNotificationBrokerPublisher tapiNotificationBrokerPublisher;

  @Autowired
  private TapiNotificationManager tapiNotificationManager;

  private ObjectMapper objectMapper = new ObjectMapper();

  private static final Logger logger = LoggerFactory.getLogger(TapiSyncNotificationPublisher.class.getName());

  /**
   * Named after TapiNotificationManager plus ".eventMsg", so its level follows the logging setup
   * for the manager's event messages, not this class.
   */
  private static final Logger eventMsgLogger = LoggerFactory.getLogger(TapiNotificationManager.class.getName() + ".eventMsg");

  public void publishTapiSyncNotification(TapiNotificationNotificationcontextEventNotification tapiSyncNotification) {
    // Numbering comes first, so the debug log, the broker and the clients all see the same
    // sequence number.
    tapiSyncNotification.setSequenceNumber(tapiNotificationManager.getNextSequenceNumber());
    if (eventMsgLogger.isDebugEnabled()) {
      try {
        eventMsgLogger.debug("TAPI message processed ({})", objectMapper.writeValueAsString(tapiSyncNotification));
      } catch (JsonProcessingException e) {
        // A serialization failure only produces a warning; the notification is still sent to the
        // broker and the clients.
        logger.warn("ERROR: unable to parse the T-API sync notification : {}", e.getMessage());
      }
    }
    // 1. send notification to broker
    tapiNotificationBrokerPublisher.enQueue(tapiSyncNotification);
    // 2. send notification to clients
    tapiNotificationManager.sendNotificationToClients(tapiSyncNotification);
  }
}
