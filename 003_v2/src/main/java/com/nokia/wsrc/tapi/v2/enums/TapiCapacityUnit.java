/*
 * Lists capacity units with their qualified "tapi-common:" identity strings, which Jackson uses as
 * the JSON form via toString and fromValue. The two lookups take different inputs and fail
 * differently. fromValue takes the full qualified string and throws on an unknown non-empty value.
 * getEnumValue takes the bare unit suffix and returns null for anything it does not know.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.AttributeValidationException;

public enum TapiCapacityUnit {
    CAPACITY_UNIT_TB("tapi-common:CAPACITY_UNIT_TB"),
    CAPACITY_UNIT_TBPS("tapi-common:CAPACITY_UNIT_TBPS"),
    CAPACITY_UNIT_GB("tapi-common:CAPACITY_UNIT_GB"),
    CAPACITY_UNIT_GBPS("tapi-common:CAPACITY_UNIT_GBPS"),
    CAPACITY_UNIT_MB("tapi-common:CAPACITY_UNIT_MB"),
    CAPACITY_UNIT_MBPS("tapi-common:CAPACITY_UNIT_MBPS"),
    CAPACITY_UNIT_KB("tapi-common:CAPACITY_UNIT_KB"),
    CAPACITY_UNIT_KBPS("tapi-common:CAPACITY_UNIT_KBPS"),
    CAPACITY_UNIT_GHz("tapi-common:CAPACITY_UNIT_GHz"),
    CAPACITY_UNIT_MHz("tapi-common:CAPACITY_UNIT_MHz"),
    CAPACITY_UNIT_THz("tapi-common:CAPACITY_UNIT_THz"),
    CAPACITY_UNIT_Hz("tapi-common:CAPACITY_UNIT_Hz"),
    CAPACITY_UNIT_B("tapi-common:CAPACITY_UNIT_B"),
    CAPACITY_UNIT_KHz("tapi-common:CAPACITY_UNIT_KHz"),
    CAPACITY_UNIT_BPS("tapi-common:CAPACITY_UNIT_BPS");

    private String value;

    TapiCapacityUnit(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Null or empty text returns null, so an absent unit stays absent. Any other unmatched text
     * throws, for example "tapi-common:CAPACITY_UNIT_Gbps", because the comparison is
     * case-sensitive.
     */
    @JsonCreator
    public static TapiCapacityUnit fromValue(String text) {
        for (TapiCapacityUnit b : TapiCapacityUnit.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        if ((null != text) && (! text.isEmpty())) {
            String lErrorMsg = "Invalid unit (" + text + ")";
            throw new AttributeValidationException(lErrorMsg);
        }
        return null;
    }

    /**
     * Takes the unit name without its prefix: "GBPS" gives CAPACITY_UNIT_GBPS, which serializes as
     * "tapi-common:CAPACITY_UNIT_GBPS". Case must match exactly, so "gbps" returns null. The value
     * must not be null, since a switch on a null String throws NullPointerException.
     */
    public static TapiCapacityUnit getEnumValue(String value) {
        switch (value) {
            case "TB":
                return CAPACITY_UNIT_TB;
            case "TBPS":
                return CAPACITY_UNIT_TBPS;
            case "GB":
                return CAPACITY_UNIT_GB;
            case "GBPS":
                return CAPACITY_UNIT_GBPS;
            case "MB":
                return CAPACITY_UNIT_MB;
            case "MBPS":
                return CAPACITY_UNIT_MBPS;
            case "KB":
                return CAPACITY_UNIT_KB;
            case "KBPS":
                return CAPACITY_UNIT_KBPS;
            case "GHz":
                return CAPACITY_UNIT_GHz;
            case "MHz":
                return CAPACITY_UNIT_MHz;
            case "THz":
                return CAPACITY_UNIT_THz;
            case "Hz":
                return CAPACITY_UNIT_Hz;
            case "B":
                return CAPACITY_UNIT_B;
            case "KHz":
                return CAPACITY_UNIT_KHz;
            case "BPS":
                return CAPACITY_UNIT_BPS;
            default:
                return null;
        }
    }
}
