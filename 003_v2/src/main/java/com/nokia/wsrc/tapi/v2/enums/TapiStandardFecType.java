/*
 * Holds the single standard FEC type from the digital OTN module as a prefixed identity string.
 * toString writes that string for Jackson, and fromValue accepts exactly that string back.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiStandardFecType {
    STANDARD_FEC_TYPE_REED_SOLOMON ("tapi-digital-otn:STANDARD_FEC_TYPE_REED_SOLOMON");

    private String value;

    TapiStandardFecType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiStandardFecType fromValue(String text) {
        for (TapiStandardFecType b : TapiStandardFecType.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Any other non-empty text throws, since the scan has only the Reed-Solomon entry to
        // match; null or empty text returns null.
        if (text != null && !text.isEmpty()) {
            throw new RuntimeException("Invalid StandardFecType value : " + text);
        }
        return null;
    }
}
