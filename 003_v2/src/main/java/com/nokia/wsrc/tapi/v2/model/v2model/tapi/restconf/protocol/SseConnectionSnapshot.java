/*
 * Groups SseConnectionInfo entries into two separate lists, one for subscription-service
 * connections and one for stream connections, each assigned whole by its own setter.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SseConnectionSnapshot {
    /**
     * Serialized under camelCase keys, unlike the hyphenated keys inside SseConnectionInfo; a list
     * that is never set stays null.
     */
    @JsonProperty("subscriptionSvcConnections")
    List<SseConnectionInfo> sseSubscriptionSvcConnections = null;

    @JsonProperty("streamConnections")
    List<SseConnectionInfo> sseStreamConnections = null;

    public void setSseSubscriptionSvcConnections(List<SseConnectionInfo> sseSubscriptionSvcConnections) {
        this.sseSubscriptionSvcConnections = sseSubscriptionSvcConnections;
    }

    public void setSseStreamConnections(List<SseConnectionInfo> sseStreamConnections) {
        this.sseStreamConnections = sseStreamConnections;
    }
}
