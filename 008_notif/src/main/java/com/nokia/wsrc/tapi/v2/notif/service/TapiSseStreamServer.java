/*
 * Spring MVC controller that opens server-sent event streams for notification subscriptions. The
 * GET handler runs its checks in a fixed order, logging at info level and throwing a distinct
 * exception for each failure: the node must not be in standby or hot standby, the manager must
 * know the subscription id, the id must not belong to a stream-based service, and the SSE
 * connection limit must not be reached. It then hands off to handleSseConnectionWithId, which is
 * public and also accepts stream-service ids. That method creates the emitter, registers it with
 * the manager and may send an opening comment, depending on a property read at startup.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.userexceptions.HaStateException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.MaxSseConnectionsException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.SseSessionInitialCommentMsgException;

import jakarta.annotation.PostConstruct;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

@Controller
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiSseStreamServer {

  private static final Logger logger = LoggerFactory.getLogger(TapiSseStreamServer.class.getName());

  /**
   * 315360000000 ms is 3650 days, so in practice the emitter never times out and the connection
   * stays open until it is completed.
   */
  private static long SSE_TIME_OUT_MS = 315360000000L; //approx. 10 years

  @Autowired
  private TapiNotificationManager manager;

  @Autowired
  private NrctHaStateMonitor haStateMonitor;

  @Autowired
  private Environment environment;

  /**
   * Stays true unless the property read in init says otherwise.
   */
  private boolean isSseStartsWithCommentMsgEnabled = true;


  @PostConstruct
  private void init() {
    // A missing property yields true, so the opening comment is sent by default.
    isSseStartsWithCommentMsgEnabled = environment.getProperty("sse.session.starts.with.comment.msg.enabled", Boolean.class, true);
  }

  @GetMapping("/data/tapi-common:context/tapi-notification:notification-context/notif-subscription/sse/{id}")
  public SseEmitter handleSseConnectionWithNotifSubscriptionId(@PathVariable("id") String Uuid) {
    // The HA check comes first, so a standby node refuses without looking up any subscription.
    if (haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby()) {
      final String lErrorMsg = "WSRC T-API is running in " + haStateMonitor.getCurrentHaState() + " mode. Please retry on the ACTIVE machine";
      if (logger.isInfoEnabled()) {
        logger.info(lErrorMsg);
      }
      throw new HaStateException(lErrorMsg);
    }

    if (!manager.hasSubscriptionService(Uuid)) {
      final String lErrorMsg = "T-API notification subscription service (" + Uuid + ") is not created yet.";
      if (logger.isInfoEnabled()) {
        logger.info(lErrorMsg);
      }
      throw new RequestValidationException(lErrorMsg);
    }

    // Ids created for stream-based services are refused on this path even though the manager knows
    // them.
    if (manager.isStreamService(Uuid)) {
      final String lErrorMsg = "The UUID (" + Uuid + ") is not valid for T-API notification subscription service. It is dynamically created for RESTCONF stream-based notification service";
      if (logger.isInfoEnabled()) {
        logger.info(lErrorMsg);
      }
      throw new RequestValidationException(lErrorMsg);
    }

    if (manager.isMaxSseConnectionsReached()) {
      final String lErrorMsg = "Max number of simultaneous SSE connections (" + manager.getSseConnectionsMax() + ") is reached.";
      if (logger.isInfoEnabled()) {
        logger.info(lErrorMsg);
      }
      throw new MaxSseConnectionsException(lErrorMsg);
    }

    return handleSseConnectionWithId(Uuid);
  }

  public SseEmitter handleSseConnectionWithId(String Uuid) {
    final SseEmitter lSseEmitter = new SseEmitter(SSE_TIME_OUT_MS);
    // The emitter is registered under the id before the optional first send, so the manager
    // already holds it when that send is attempted.
    manager.setSseEmitter(Uuid, lSseEmitter);
    if (logger.isInfoEnabled()) {
      if (manager.isStreamService(Uuid)) {
        logger.info("Client is connected to server via SSE for {} event stream service", manager.getStreamSvcStreamName(Uuid));
      }
      else {
        logger.info("Client is connected to server via SSE for T-API notification subscription service ({})", Uuid);
      }
    }

    if (this.isSseStartsWithCommentMsgEnabled) {
      // Send an initial comment message when the SSE session starts
      try {
        // An SSE comment is sent as a line starting with a colon, which clients do not dispatch as
        // an event; it gives the client a first write as soon as the session opens.
        lSseEmitter.send(SseEmitter.event().comment("SSE session established."));
      } catch (IOException e) {
        logger.error("Exception when sending SSE session initial comment message: ", e);
        // The emitter is ended with the error before the exception is raised, so the async
        // response does not stay open.
        lSseEmitter.completeWithError(e);
        throw new SseSessionInitialCommentMsgException("Failed to send SSE session initial comment message.");
      }
    }
    return lSseEmitter;
  }
}
