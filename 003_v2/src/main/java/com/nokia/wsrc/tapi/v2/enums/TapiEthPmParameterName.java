/*
 * Maps fourteen Ethernet performance-monitoring parameter names to their "tapi-common:"-prefixed
 * wire strings. Jackson writes each constant through toString. It reads a string back through
 * fromValue, which scans the constants for an exact match. Both directions rely on the single
 * value field set in the constructor.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiEthPmParameterName {
    ETH_PM_PARAMETER_NAME_MINIMUM_FRAME_DELAY("tapi-common:ETH_PM_PARAMETER_NAME_MINIMUM_FRAME_DELAY"),
    ETH_PM_PARAMETER_NAME_MAXIMUM_FRAME_DELAY("tapi-common:ETH_PM_PARAMETER_NAME_MAXIMUM_FRAME_DELAY"),
    ETH_PM_PARAMETER_NAME_AVERAGE_FRAME_DELAY("tapi-common:ETH_PM_PARAMETER_NAME_AVERAGE_FRAME_DELAY"),
    ETH_PM_PARAMETER_NAME_MINIMUM_FRAME_DELAY_VARIATION("tapi-common:ETH_PM_PARAMETER_NAME_MINIMUM_FRAME_DELAY_VARIATION"),
    ETH_PM_PARAMETER_NAME_MAXIMUM_FRAME_DELAY_VARIATION("tapi-common:ETH_PM_PARAMETER_NAME_MAXIMUM_FRAME_DELAY_VARIATION"),
    ETH_PM_PARAMETER_NAME_AVERAGE_FRAME_DELAY_VARIATION("tapi-common:ETH_PM_PARAMETER_NAME_AVERAGE_FRAME_DELAY_VARIATION"),
    ETH_PM_PARAMETER_NAME_MINIMUM_INTER_FRAME_DELAY_VARIATION("tapi-common:ETH_PM_PARAMETER_NAME_MINIMUM_INTER_FRAME_DELAY_VARIATION"),
    ETH_PM_PARAMETER_NAME_MAXIMUM_INTER_FRAME_DELAY_VARIATION("tapi-common:ETH_PM_PARAMETER_NAME_MAXIMUM_INTER_FRAME_DELAY_VARIATION"),
    ETH_PM_PARAMETER_NAME_AVERAGE_INTER_FRAME_DELAY_VARIATION("tapi-common:ETH_PM_PARAMETER_NAME_AVERAGE_INTER_FRAME_DELAY_VARIATION"),
    ETH_PM_PARAMETER_NAME_MINIMUM_FRAME_LOSS_RATIO("tapi-common:ETH_PM_PARAMETER_NAME_MINIMUM_FRAME_LOSS_RATIO"),
    ETH_PM_PARAMETER_NAME_MAXIMUM_FRAME_LOSS_RATIO("tapi-common:ETH_PM_PARAMETER_NAME_MAXIMUM_FRAME_LOSS_RATIO"),
    ETH_PM_PARAMETER_NAME_AVERAGE_FRAME_LOSS_RATIO("tapi-common:ETH_PM_PARAMETER_NAME_AVERAGE_FRAME_LOSS_RATIO"),
    ETH_PM_PARAMETER_NAME_HIGH_LOSS_INTERVALS("tapi-common:ETH_PM_PARAMETER_NAME_HIGH_LOSS_INTERVALS"),
    ETH_PM_PARAMETER_NAME_UNAVAILABLE_INTERVALS("tapi-common:ETH_PM_PARAMETER_NAME_UNAVAILABLE_INTERVALS");

    /**
     * Holds the full prefixed string, such as
     * "tapi-common:ETH_PM_PARAMETER_NAME_HIGH_LOSS_INTERVALS". Each constant passes a literal, so
     * the field is set once and is the only thing fromValue compares against.
     */
    private String value;

    TapiEthPmParameterName(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Returns {@link TapiEthPmParameterName} object for a given string.
     *
     * @param text The name of the ethernet PM parameter.
     * @return Corresponding {@link TapiEthPmParameterName} object.
     * @throws RuntimeException If text is not valid ethernet PM parameter name type.
     */
    @JsonCreator
    public static TapiEthPmParameterName fromValue(String text) {
        // The comparison is exact and case-sensitive. The bare constant name
        // "ETH_PM_PARAMETER_NAME_HIGH_LOSS_INTERVALS", without the "tapi-common:" prefix, finds no
        // match.
        for (TapiEthPmParameterName b : TapiEthPmParameterName.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Null or empty input falls through to return null rather than failing. Any other
        // unmatched text, for example a lower-case variant, throws a RuntimeException naming the
        // text.
        if (text != null && !text.isEmpty()) {
            throw new RuntimeException("Unsupported EthPmParameterName value : " + text);
        }
        return null;
    }
}
