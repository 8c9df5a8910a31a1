/*
 * Represents physical route states from the equipment module, each constant storing its prefixed
 * identity. toString supplies the JSON text, and fromValue maps such text back by comparing it
 * with every constant in declaration order.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiPhysicalRouteState {
    PHYSICAL_ROUTE_STATE_CURRENT ("tapi-equipment:PHYSICAL_ROUTE_STATE_CURRENT"),
    PHYSICAL_ROUTE_STATE_NOT_CURRENT ("tapi-equipment:PHYSICAL_ROUTE_STATE_NOT_CURRENT"),
    PHYSICAL_ROUTE_STATE_UNKNOWN ("tapi-equipment:PHYSICAL_ROUTE_STATE_UNKNOWN");

    private String value;

    TapiPhysicalRouteState(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiPhysicalRouteState fromValue(String text) {
        for (TapiPhysicalRouteState b : TapiPhysicalRouteState.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // fromValue("PHYSICAL_ROUTE_STATE_CURRENT") reaches this throw, since the stored value is
        // "tapi-equipment:PHYSICAL_ROUTE_STATE_CURRENT"; only null or empty text falls through to
        // null.
        if (text != null && !text.isEmpty()) {
            throw new RuntimeException("Invalid PhysicalRouteState value : " + text);
        }
        return null;
    }
}
