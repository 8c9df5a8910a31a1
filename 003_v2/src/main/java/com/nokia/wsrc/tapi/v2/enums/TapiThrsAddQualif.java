/*
 * Holds one constant, tied to the string tapi-oam:THRS_ADD_QUALIF for JSON. fromValue returns that
 * constant only for that exact string and returns null for null or empty text.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiThrsAddQualif {

    THRS_ADD_QUALIF("tapi-oam:THRS_ADD_QUALIF");

    private String value;

    TapiThrsAddQualif(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    @JsonCreator
    public static TapiThrsAddQualif fromValue(String text) {
        for (TapiThrsAddQualif b : TapiThrsAddQualif.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Any other non-empty text throws, including the same letters in a different case.
        if (!(text == null || text.isEmpty())) {
            throw new RuntimeException("Unsupported ThrsAddQualif value : " + text);
        } else {
            return null;
        }
    }
}
