/*
 * Combines profile types from two modules, topology and OAM, each constant keeping its own
 * prefixed identity. toString writes that text for Jackson, and fromValue resolves it back by
 * exact comparison.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiProfileType {

    TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY ("tapi-topology:TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY"),
    OAM_PROFILE_TYPE_OAM ("tapi-oam:OAM_PROFILE_TYPE_OAM");

    private String value;
    private TapiProfileType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiProfileType fromValue(String text) {
        for (TapiProfileType b : TapiProfileType.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Text without its module prefix, such as "OAM_PROFILE_TYPE_OAM", throws here; null or
        // empty text returns null.
        if (text != null && !text.isEmpty()) {
            throw new RuntimeException("Unsupported Profile type : " + text);
        }
        return null;
    }
}
