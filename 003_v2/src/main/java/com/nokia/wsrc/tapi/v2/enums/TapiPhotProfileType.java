/*
 * Lists photonic profile types, each constant carrying its prefixed identity string. That string
 * is both the JSON form written through toString and the only text fromValue accepts.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiPhotProfileType {
    PHOT_PROFILE_TYPE_AMPLIFICATION ("tapi-photonic-media:PHOT_PROFILE_TYPE_AMPLIFICATION"),
    PHOT_PROFILE_TYPE_CONNECTIVITY_IMPAIRMENT ("tapi-photonic-media:PHOT_PROFILE_TYPE_CONNECTIVITY_IMPAIRMENT"),
    PHOT_PROFILE_TYPE_FIBER ("tapi-photonic-media:PHOT_PROFILE_TYPE_FIBER"),
    PHOT_PROFILE_TYPE_TRANSCEIVER ("tapi-photonic-media:PHOT_PROFILE_TYPE_TRANSCEIVER");

    private String value;
    private TapiPhotProfileType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiPhotProfileType fromValue(String text) {
        // Linear, case-sensitive scan; null text matches nothing, since equals returns false for a
        // null argument.
        for (TapiPhotProfileType b : TapiPhotProfileType.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Unmatched non-empty text throws, while null or empty text returns null, so a missing
        // value deserializes to no constant.
        if (text != null && !text.isEmpty()) {
            throw new RuntimeException("Invalid PhotProfileType value : " + text);
        }
        return null;
    }
}
