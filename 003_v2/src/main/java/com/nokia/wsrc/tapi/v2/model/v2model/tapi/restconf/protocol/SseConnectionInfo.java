/*
 * Carries the state of one server-sent-events connection for JSON reporting: naming, subscription
 * uuid and state, filters, message counters and the time of the last send. It is populated only
 * through setters and has no getters, so Jackson reads the annotated fields directly. setLastSent
 * is the only setter that transforms its input; it turns an epoch-millisecond value into a
 * formatted timestamp string.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionFilter;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

public class SseConnectionInfo {

    @JsonProperty("name")
    List<TapiCommonNameAndValue> name;

    @Valid
    @JsonProperty("subscription-uuid")
    private String subscriptionUuid = null;

    @JsonProperty("subscription-state")
    private TapiNotificationSubscriptionState subscriptionState;

    /**
     * Serialized under the literal key "isStreamService", unlike the hyphenated keys used by the
     * other fields.
     */
    @JsonProperty("isStreamService")
    private boolean isStreamService = false;

    @JsonProperty("sse-connection-time")
    private String sseConnectionTime = null;

    @JsonProperty("subscription-filter")
    private List<TapiNotificationSubscriptionFilter> notificationFilter = null;

    /**
     * Holds the raw filter text as given, while restconfFilter holds a list of filter strings;
     * both are set independently.
     */
    @JsonProperty("restconf-filter-input")
    private String restconfFilterInput = null;

    @JsonProperty("restconf-filter-postfix")
    private List<String> restconfFilter = null;

    /**
     * These counters are primitive longs, so an unset counter reads 0 rather than null.
     */
    @JsonProperty("total-message-sent")
    private long totalMsgSent;

    @JsonProperty("total-heartbeat-sent")
    private long totalHeartbeatSent;

    @JsonProperty("last-sent")
    private String lastSent = null;

    public void setName(List<TapiCommonNameAndValue> name) {
        this.name = name;
    }

    public void setSubscriptionUuid(String subscriptionUuid) {
        this.subscriptionUuid = subscriptionUuid;
    }

    public void setSubscriptionState(TapiNotificationSubscriptionState subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    public void setIsStreamService(boolean streamService) {
        this.isStreamService = streamService;
    }

    public void setSseConnectionTime(String sseConnectionTime) {
        this.sseConnectionTime = sseConnectionTime;
    }

    public void setNotificationFilter(List<TapiNotificationSubscriptionFilter> notificationFilter) {
        this.notificationFilter = notificationFilter;
    }

    public void setRestconfFilterInput(String restconfFilterInput) {
        this.restconfFilterInput = restconfFilterInput;
    }

    public void setRestconfFilter(List<String> restconfFilter) {
        this.restconfFilter = restconfFilter;
    }

    public void setTotalMsgSent(long totalMsgSent) {
        this.totalMsgSent = totalMsgSent;
    }

    public void setTotalHeartbeatSent(long totalHeartbeatSent) {
        this.totalHeartbeatSent = totalHeartbeatSent;
    }

    /**
     * Takes epoch milliseconds and formats them in the JVM's default time zone. For example, 0
     * becomes "1970-01-01 00:00:00.000" under UTC. A new formatter is built on each call because
     * SimpleDateFormat instances are not thread-safe to share.
     */
    public void setLastSent(long lastSent) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        this.lastSent = simpleDateFormat.format(new Date(lastSent));
    }
}
