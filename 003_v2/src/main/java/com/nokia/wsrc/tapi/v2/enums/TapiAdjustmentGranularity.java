/*
 * Maps each photonic-media adjustment granularity to its qualified identity string, so Jackson
 * writes and reads the enum by that string rather than by constant name. Serialization goes
 * through toString and deserialization through fromValue. fromValue accepts only an exact
 * qualified match, maps null or empty input to null, and rejects anything else with an
 * AttributeValidationException.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.AttributeValidationException;

public enum TapiAdjustmentGranularity {
    ADJUSTMENT_GRANULARITY_G_100GHZ("tapi-photonic-media:ADJUSTMENT_GRANULARITY_G_100GHZ"),
    ADJUSTMENT_GRANULARITY_G_50GHZ("tapi-photonic-media:ADJUSTMENT_GRANULARITY_G_50GHZ"),
    ADJUSTMENT_GRANULARITY_G_25GHZ("tapi-photonic-media:ADJUSTMENT_GRANULARITY_G_25GHZ"),
    ADJUSTMENT_GRANULARITY_G_12_5GHZ("tapi-photonic-media:ADJUSTMENT_GRANULARITY_G_12_5GHZ"),
    ADJUSTMENT_GRANULARITY_G_6_25GHZ("tapi-photonic-media:ADJUSTMENT_GRANULARITY_G_6_25GHZ"),
    ADJUSTMENT_GRANULARITY_G_3_125GHZ("tapi-photonic-media:ADJUSTMENT_GRANULARITY_G_3_125GHZ"),
    ADJUSTMENT_GRANULARITY_UNCONSTRAINED("tapi-photonic-media:ADJUSTMENT_GRANULARITY_UNCONSTRAINED"),
    ADJUSTMENT_GRANULARITY_G_1_25GHZ("tapi-photonic-media:ADJUSTMENT_GRANULARITY_G_1_25GHZ");

    private String value;

    TapiAdjustmentGranularity(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Matching is exact and case-sensitive: "tapi-photonic-media:ADJUSTMENT_GRANULARITY_G_50GHZ"
     * yields ADJUSTMENT_GRANULARITY_G_50GHZ, while the bare "ADJUSTMENT_GRANULARITY_G_50GHZ"
     * matches nothing and throws.
     */
    @JsonCreator
    public static TapiAdjustmentGranularity fromValue(String text) {
        for (TapiAdjustmentGranularity b : TapiAdjustmentGranularity.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        if ((null != text) && (! text.isEmpty())) {
            String lErrorMsg = "Invalid adjustment-granularity (" + text + ")";
            throw new AttributeValidationException(lErrorMsg);
        }
        return null;
    }
}
