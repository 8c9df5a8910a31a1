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

/**
 * Server-Sent Events (SSE) service implementation for T-API notification service. In T-API, SSE-based notification service
 * must be configured before sending notifications to client.
 */
@Controller
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiSseStreamServer {

    /**
     * Create a static logger for SSE
     */
    private static final Logger logger = LoggerFactory.getLogger(TapiSseStreamServer.class.getName());

    /**
     * SSE connection time out 10 years.
     */
    private static long SSE_TIME_OUT_MS = 10L * 365 * 24 * 3600 * 1000;

    @Autowired private TapiNotificationManager manager;
    @Autowired private NrctHaStateMonitor haStateMonitor;
    @Autowired private Environment environment;

    /**
     * Defaults to true, and init() keeps true when the property is absent, so the initial comment
     * is sent unless it is explicitly disabled.
     */
    private boolean isSseStartsWithCommentMsgEnabled = true;

    /**
     * Initialize some properties at startup
     */
    @PostConstruct
    private void init() {
        isSseStartsWithCommentMsgEnabled =
                environment.getProperty("sse.session.starts.with.comment.msg.enabled", Boolean.class, true);
    }

    /**
     * Handle SSE connection of the client for the due notification service only when WS-RC is active and running normally.
     *
     * SSE stream path is like below,
     * /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/sse/{id}
     *
     * @param Uuid  SSE channel tag, corresponding to the subscription UUID.
     *
     * @return SSE emitter for notification streaming.
     */
    @GetMapping("/data/tapi-common:context/tapi-notification:notification-context/notif-subscription/sse/{id}")
    public SseEmitter handleSseConnectionWithNotifSubscriptionId(@PathVariable("id") final String Uuid) {
        // Any HA state other than standby or hot standby is accepted, so only those two states
        // reject the connection with HaStateException.
        if (!haStateMonitor.isHaStateStandby() && !haStateMonitor.isHaStateHotStandby()) {
            // Checks run in order: the subscription must exist, must not be a RESTCONF stream
            // service, and only then is capacity checked. An unknown or stream UUID is therefore
            // reported as invalid even when the connection limit is also reached.
            if (!manager.hasSubscriptionService(Uuid)) {
                final String lErrorMsg = "T-API notification subscription service (" + Uuid + ") is not created yet.";
                if (logger.isInfoEnabled()) {
                    logger.info(lErrorMsg);
                }
                throw new RequestValidationException(lErrorMsg);
            } else if (manager.isStreamService(Uuid)) {
                final String lErrorMsg = "The UUID (" + Uuid + ") is not valid for T-API notification subscription service."
                        + " It is dynamically created for RESTCONF stream-based notification service";
                if (logger.isInfoEnabled()) {
                    logger.info(lErrorMsg);
                }
                throw new RequestValidationException(lErrorMsg);
            } else if (manager.isMaxSseConnectionsReached()) {
                final String lErrorMsg = "Max number of simultaneous SSE connections (" + manager.getSseConnectionsMax() + ") is reached.";
                if (logger.isInfoEnabled()) {
                    logger.info(lErrorMsg);
                }
                throw new MaxSseConnectionsException(lErrorMsg);
            } else {
                return handleSseConnectionWithId(Uuid);
            }
        } else {
            final String lErrorMsg = "WSRC T-API is running in " + haStateMonitor.getCurrentHaState() + " mode. Please retry on the ACTIVE machine";
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new HaStateException(lErrorMsg);
        }
    }

    /**
     * Handle SSE connection with the id (UUID for subscription), set the SSE emitter and return it.
     *
     * @param Uuid SSE channel tag.
     *
     * @return SSE emitter for notification streaming.
     */
    public SseEmitter handleSseConnectionWithId(final String Uuid) {
            // The timeout is 10 * 365 days in milliseconds, which is 315,360,000,000 ms with leap
            // days ignored. The 10L literal keeps the product in long arithmetic; int would
            // overflow.
            SseEmitter lSseEmitter = new SseEmitter(SSE_TIME_OUT_MS);
            // The emitter is handed to the manager before the first send, so it is registered even
            // if the initial comment then fails.
            manager.setSseEmitter(Uuid, lSseEmitter);

            if (logger.isInfoEnabled()) {
                // This public method does none of the HA, existence or capacity checks, and it
                // accepts stream-service UUIDs too, so it logs either the stream name or the
                // subscription UUID.
                if (manager.isStreamService(Uuid)) {
                    logger.info("Client is connected to server via SSE for {} event stream service", manager.getStreamSvcStreamName(Uuid));
                } else {
                    logger.info("Client is connected to server via SSE for T-API notification subscription service ({})", Uuid);
                }
            }

            // Optionally send an initial SSE comment message once the session is established.
            if (isSseStartsWithCommentMsgEnabled) {
                try {
                    lSseEmitter.send(SseEmitter.event().comment("SSE session established."));
                } catch (final IOException e) {
                    logger.error("Exception when sending SSE session initial comment message: ", e);
                    // Completes the emitter with the error so the connection does not stay open
                    // for the ten-year timeout after a failed first write.
                    lSseEmitter.completeWithError(e);
                    // The IOException is logged above but not attached as the cause of this
                    // exception.
                    throw new SseSessionInitialCommentMsgException("Failed to send SSE session initial comment message.");
                }
            }

            return lSseEmitter;
    }
}
