/*
 * Opens a server-sent-events stream for an existing T-API notification subscription, and serves
 * only when the HA monitor reports neither standby nor hot standby. The request must also name a
 * subscription the manager knows, and the manager's connection cap must not be reached. A new
 * emitter is registered with TapiNotificationManager under the path id before anything is sent. A
 * startup flag read once from the environment decides whether a comment event opens the stream. A
 * nested map-backed CometD Message reads a few keys from a HashMap and returns fixed values for
 * most other members.
 */
package com.nokia.nrct.tapi.notif.service;

import com.nokia.nrct.tapi.common.service.NrctHaStateMonitor;
import com.nokia.nrct.tapi.common.userexceptions.HaStateException;
import com.nokia.nrct.tapi.common.userexceptions.MaxSseConnectionsException;
import com.nokia.nrct.tapi.common.userexceptions.RequestValidationException;
import com.nokia.nrct.tapi.common.userexceptions.SseSessionInitialCommentMsgException;

import jakarta.annotation.PostConstruct;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.cometd.bayeux.ChannelId;
import org.cometd.bayeux.Message;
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
 * SSE stream server.
 */
@Controller
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",
    matchIfMissing = false)
public class TapiSseStreamServer
{
    /**
     * Class static logger.
     */
    private static final Logger logger =
        LoggerFactory.getLogger(TapiSseStreamServer.class.getName());

    /** SSE time out. ten years in milliseconds = no time out
     *
     * 10 * 365 * 24 * 60 * 60 * 1000 = 315360000000L
     */
    private static long SSE_TIME_OUT_MS = 315360000000L;

    /**
     * This class manages subscription notifications
     * See {@link TapiNotificationManager} for more details.
     */
    @Autowired
    private TapiNotificationManager manager;

    /**
     * This class monitors HA state.
     */
    @Autowired
    private NrctHaStateMonitor haStateMonitor;

    /**
     * Application environment instance (current property values).
     */
    @Autowired
    private Environment environment;

    /**
     * NRCT SSE session starts with comment message enabled flag.
     *
     * Default value is enabled (True).
     */
    private boolean isSseStartsWithCommentMsgEnabled = true;


    /**
     * Initialization.
     */
    @PostConstruct
    private void init()
    {
        // Runs once after injection, so the environment is available; a missing property yields
        // true, and later property changes are not seen by this controller.
        isSseStartsWithCommentMsgEnabled =
            this.environment.getProperty
                ("sse.session.starts.with.comment.msg.enabled",
                 Boolean.class, true);
    }

    /**
     * Establishes SSE connection.
     *
     * Creates a new SseEmitter and registers it for the specified
     * subscription service.
     *
     * @param  aInUuid  unique id of subscription service
     *
     * @return  SSE emitter object for specified client id
     */
    @GetMapping("/data/context/notification-context/notif-subscription/sse/{id}")
    public SseEmitter handleSseConnectionWithId(@PathVariable("id")
                                                String aInUuid)
    {
        // The HA check comes first, so a standby node rejects every request, even one naming an
        // unknown subscription, without consulting the manager.
        if(haStateMonitor.isHaStateStandby()
           ||
           haStateMonitor.isHaStateHotStandby())
        {
            String lErrorMsg = "WSRC T-API is running in "
                               + haStateMonitor.getCurrentHaState()
                               + " mode. Please retry on the ACTIVE machine";

            if(logger.isInfoEnabled())
            {
                logger.info(lErrorMsg);
            }
            throw new HaStateException(lErrorMsg);
        }

        // Validation precedes the cap check, so an unknown id reports a validation error even when
        // all connection slots are taken.
        if(!manager.hasSubscriptionService(aInUuid))
        {
            String lErrorMsg =
                "T-API notification subscription service "
                + "(" + aInUuid + ") is not created yet.";

            if(logger.isInfoEnabled())
            {
                logger.info(lErrorMsg);
            }
            throw new RequestValidationException(lErrorMsg);
        }

        // Checked before any emitter is built, so a rejected request leaves nothing registered
        // with the manager.
        if(manager.isMaxSseConnectionsReached())
        {
            String lErrorMsg =
                    "Max number of simultaneous SSE connections ("
                            + manager.getSseConnectionsMax()
                            + ") is reached.";

            if(logger.isInfoEnabled())
            {
                logger.info(lErrorMsg);
            }
            throw new MaxSseConnectionsException(lErrorMsg);
        }

        // An explicit timeout replaces the async request timeout that Spring MVC would otherwise
        // apply, keeping the stream open for the long period described on the constant.
        SseEmitter lSseEmitter = new SseEmitter(SSE_TIME_OUT_MS);
        // Registration happens before the optional initial comment, so the emitter is already
        // known to the manager when that send is attempted.
        manager.setSseEmitter(aInUuid, lSseEmitter);

        if(logger.isInfoEnabled())
        {
            // A uuid the manager classifies as a stream service is logged by its stream name; any
            // other is logged by the uuid itself.
            if(manager.isStreamService(aInUuid))
            {
                logger.info("Client is connected to server via SSE for " +
                            "{} event stream service",
                            manager.getStreamSvcStreamName(aInUuid));
            }
            else
            {
                logger.info("Client is connected to server via SSE for " +
                            "T-API notification subscription service "
                            + "({}" + ")",
                            aInUuid);
            }
        }

        if(isSseStartsWithCommentMsgEnabled)
        {
            String lSseInitialCommentMsg = "SSE session established.";
            try
            {
                // An SSE comment is a line starting with a colon that clients ignore as data, so
                // it only confirms the open connection without delivering an event.
                lSseEmitter.send(SseEmitter.event().comment
                    (lSseInitialCommentMsg));
            }
            catch(IOException exception)
            {
                // Failed to send initial SSE comment.
                // Complete with error.
                logger.error(
                    "Exception when sending SSE session initial comment " +
                    "message: ", exception);
                // Completing with the error ends the async response before the custom exception is
                // thrown; the IOException is logged here but not attached as the thrown
                // exception's cause.
                lSseEmitter.completeWithError(exception);
                throw new SseSessionInitialCommentMsgException(
                    "Failed to send SSE session initial comment message.");
            }
        }
        return lSseEmitter;
    }

    /**
     * Minimal map-backed CometD message for testing.
     */
    public class MyTestCometMessage implements Message
    {
        /**
         * The initial empty map is replaced in the constructor; the caller's map is stored by
         * reference, so the caller's later edits show through the getters.
         */
        private HashMap<String,Object> map = new HashMap<String,Object>()   ;

        public MyTestCometMessage(HashMap aInHashMap)
        {
            map = aInHashMap;
        }

        public Map<String, Object> getAdvice()
        {
            return null;
        }

        @Override
        public String getChannel() {
            return (String) map.get("channel");
        }

        public ChannelId getChannelId() {
            // Casts the value under "id", the same key getId reads, so a non-ChannelId value there
            // makes this getter throw ClassCastException.
            return (ChannelId) map.get("id");
        }

        public String getClientId() {
            return (String) map.get("clientId");
        }

        public Object getData() {
            return map.get("data");
        }

        public Map<String, Object> getDataAsMap() {
            return null;
        }

        public Map<String, Object> getExt() {
            return null;
        }

        public String getId() {
            // Throws NullPointerException when the map has no "id" entry; any stored object is
            // turned into its string form.
            return map.get("id").toString();
        }

        public boolean isMeta() {
            return false;
        }

        public boolean isPublishReply() {
            return false;
        }

        @Override
        public boolean isSuccessful() {
            return false;
        }

        /**
         * Only size, isEmpty, get, put and the four getters read the backing map; keySet, values
         * and entrySet return null.
         */
        public int size() {
            return map.size();
        }

        public boolean isEmpty() {
            return map.isEmpty();
        }

        public boolean containsKey(Object o) {
            return false;
        }

        public boolean containsValue(Object o) {
            return false;
        }

        @Override
        public Object get(Object o) {
            // The key is cast to String, so a key of any other type throws ClassCastException
            // instead of returning null.
            return map.get((String)o);
        }

        @Override
        public Object put(String s, Object o) {

            map.put(s,o);

            // Returns the whole backing map rather than the value previously stored under the key.
            return map;
        }

        public Object remove(Object o) {
            return null;
        }

        public void putAll(Map<? extends String, ?> map) {
        }

        public void clear() {
        }

        public Set<String> keySet() {
            return null;
        }

        public Collection<Object> values() {
            return null;
        }

        public Set<Map.Entry<String, Object>> entrySet() {
            return null;
        }
    }

}
