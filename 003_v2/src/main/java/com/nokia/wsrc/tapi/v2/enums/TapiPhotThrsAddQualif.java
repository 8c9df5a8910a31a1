/*
 * Holds the photonic threshold qualifier identities as full prefixed strings. Jackson serializes
 * through toString and deserializes through fromValue, which needs the whole string including the
 * "tapi-photonic-media:" prefix.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * PhotThrsAddQualif
 */
public enum TapiPhotThrsAddQualif {
    PHOT_THRS_ADD_QUALIF_AMPLIFICATION ("tapi-photonic-media:PHOT_THRS_ADD_QUALIF_AMPLIFICATION"),
    PHOT_THRS_ADD_QUALIF_OSC ("tapi-photonic-media:PHOT_THRS_ADD_QUALIF_OSC");

    private String value;

    TapiPhotThrsAddQualif(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiPhotThrsAddQualif fromValue(String text) {
        for (TapiPhotThrsAddQualif b : TapiPhotThrsAddQualif.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // For example, "PHOT_THRS_ADD_QUALIF_OSC" alone throws here, because only the prefixed
        // form is stored; null and empty text instead give null.
        if (text != null && !text.isEmpty()) {
            throw new RuntimeException("Unsupported PhotThrsAddQualif value : " + text);
        }
        return null;
    }
}
