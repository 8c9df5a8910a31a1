/*
 * Maps OTN generic OAM type identities to constants that each hold their full "tapi-digital-otn:"
 * prefixed text. toString emits that text for Jackson, and fromValue reads it back by scanning the
 * constants for an exact match.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiOtnGenOamType {
    OTN_GEN_OAM_TYPE_ENABLE_ALL_NIM ("tapi-digital-otn:OTN_GEN_OAM_TYPE_ENABLE_ALL_NIM"),
    OTN_GEN_OAM_TYPE_ENABLE_E2E_NCM("tapi-digital-otn:OTN_GEN_OAM_TYPE_ENABLE_E2E_NCM"),;

    private String value;

    TapiOtnGenOamType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiOtnGenOamType fromValue(String text) {
        for (TapiOtnGenOamType b : TapiOtnGenOamType.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Null or empty input yields null; any other unmatched text, such as the bare
        // OTN_GEN_OAM_TYPE_ENABLE_ALL_NIM without its prefix, throws.
        if (text != null && !text.isEmpty()) {
            throw new RuntimeException("Unsupported OtnGenOamType value : " + text);
        }
        return null;
    }
}
