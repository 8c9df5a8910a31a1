/*
 * Represents connectivity route states as constants holding their prefixed identity strings.
 * Serialization goes through toString and deserialization through fromValue, so both directions
 * use the identical "tapi-connectivity:" form.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiRouteState {
    ROUTE_STATE_CURRENT ("tapi-connectivity:ROUTE_STATE_CURRENT"),
    ROUTE_STATE_NOT_CURRENT ("tapi-connectivity:ROUTE_STATE_NOT_CURRENT"),
    ROUTE_STATE_UNKNOWN ("tapi-connectivity:ROUTE_STATE_UNKNOWN");

    private String value;

    TapiRouteState(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiRouteState fromValue(String text) {
        for (TapiRouteState b : TapiRouteState.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Raised for any non-empty text matching no stored string, including a differently cased
        // one; null or empty input returns null.
        if (text != null && !text.isEmpty()) {
            throw new RuntimeException("Unsupported RouteState value : " + text);
        }
        return null;
    }
}
