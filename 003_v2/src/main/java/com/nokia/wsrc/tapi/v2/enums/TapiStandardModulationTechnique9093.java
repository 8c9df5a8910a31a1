/*
 * Maps each modulation technique constant to the exact namespaced string used in JSON, and
 * converts in both directions through Jackson. toString writes the string, and fromValue turns
 * incoming text back into a constant by scanning all values. Null or empty text gives null, while
 * any other unmatched text throws.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiStandardModulationTechnique9093 {

    /**
     * Constant names swap hyphens for underscores, so DP_QPSK is read and written as the string
     * ending 9093_DP-QPSK; lookups must use the string, never name().
     */
    STANDARD_MODULATION_TECHNIQUE_9093_DPSK("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_DPSK"),
    STANDARD_MODULATION_TECHNIQUE_9093_QPSK("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_QPSK"),
    STANDARD_MODULATION_TECHNIQUE_9093_DP_QPSK("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_DP-QPSK"),
    STANDARD_MODULATION_TECHNIQUE_9093_QAM8("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_QAM8"),
    STANDARD_MODULATION_TECHNIQUE_9093_DP_QAM8("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_DP-QAM8"),
    STANDARD_MODULATION_TECHNIQUE_9093_DC_DP_QAM8("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_DC-DP-QAM8"),
    STANDARD_MODULATION_TECHNIQUE_9093_QAM16("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_QAM16"),
    STANDARD_MODULATION_TECHNIQUE_9093_DP_QAM16("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_DP-QAM16"),
    STANDARD_MODULATION_TECHNIQUE_9093_DC_DP_QAM16("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_DC-DP-QAM16"),
    STANDARD_MODULATION_TECHNIQUE_9093_QAM32("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_QAM32"),
    STANDARD_MODULATION_TECHNIQUE_9093_DP_QAM32("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_DP-QAM32"),
    STANDARD_MODULATION_TECHNIQUE_9093_QAM64("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_QAM64"),
    STANDARD_MODULATION_TECHNIQUE_9093_DP_QAM64("tapi-photonic-media:STANDARD_MODULATION_TECHNIQUE_9093_DP-QAM64");

    private String value;

    TapiStandardModulationTechnique9093(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    @JsonCreator
    public static TapiStandardModulationTechnique9093 fromValue(String text) {
        // Matching is exact and case-sensitive over the full prefixed string: text ending
        // 9093_DP-QPSK gives DP_QPSK, but the bare constant name
        // STANDARD_MODULATION_TECHNIQUE_9093_DP_QPSK matches nothing and reaches the throw.
        for (TapiStandardModulationTechnique9093 b : TapiStandardModulationTechnique9093.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Null text never equals a stored value, so it falls through the loop to here and returns
        // null, just like the empty string.
        if (!(text == null || text.isEmpty())) {
            throw new RuntimeException("Unsupported StandardModulationTexhnique9093 value : " + text);
        } else {
            return null;
        }
    }
}
