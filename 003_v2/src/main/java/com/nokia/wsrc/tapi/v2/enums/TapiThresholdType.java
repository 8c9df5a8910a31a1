/*
 * Maps each threshold type to its tapi-oam prefixed string, which toString writes and fromValue
 * reads back. fromValue scans every constant for an exact match, returns null for null or empty
 * text, and throws a RuntimeException for anything else, such as THRESHOLD_TYPE_UPPER without its
 * prefix.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiThresholdType {

    THRESHOLD_TYPE_UPPER("tapi-oam:THRESHOLD_TYPE_UPPER"),
    THRESHOLD_TYPE_LOWER("tapi-oam:THRESHOLD_TYPE_LOWER"),
    THRESHOLD_TYPE_TIDEMARK("tapi-oam:THRESHOLD_TYPE_TIDEMARK"),
    THRESHOLD_TYPE_POSITIVE_DELTA("tapi-oam:THRESHOLD_TYPE_POSITIVE_DELTA"),
    THRESHOLD_TYPE_NEGATIVE_DELTA("tapi-oam:THRESHOLD_TYPE_NEGATIVE_DELTA");

    private String value;

    TapiThresholdType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    @JsonCreator
    public static TapiThresholdType fromValue(String text) {
        for (TapiThresholdType b : TapiThresholdType.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        if (!(text == null || text.isEmpty())) {
            throw new RuntimeException("Unsupported ThresholdType value : " + text);
        } else {
            return null;
        }
    }
}
