package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Metric value types under "tapi-common:". Lookup compares whole strings, so
 * "tapi-common:METRIC_VALUE_TYPE_MIN" never selects MIN_TIME despite the shared stem.
 */
public enum TapiMetricValueType {
    METRIC_VALUE_TYPE_AVERAGE("tapi-common:METRIC_VALUE_TYPE_AVERAGE"),
    METRIC_VALUE_TYPE_MIN("tapi-common:METRIC_VALUE_TYPE_MIN"),
    METRIC_VALUE_TYPE_MAX("tapi-common:METRIC_VALUE_TYPE_MAX"),
    METRIC_VALUE_TYPE_MIN_TIME("tapi-common:METRIC_VALUE_TYPE_MIN_TIME"),
    METRIC_VALUE_TYPE_MAX_TIME("tapi-common:METRIC_VALUE_TYPE_MAX_TIME");

    private String value;

    TapiMetricValueType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Returns {@link TapiMetricValueType} object for a given string.
     *
     * @param text The name of the metric.
     * @return Corresponding {@link TapiMetricValueType} object.
     * @throws RuntimeException If text is not valid metric name.
     */
    @JsonCreator
    public static TapiMetricValueType fromValue(String text) {
        for (TapiMetricValueType b : TapiMetricValueType.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Null or empty text returns null. Any other unmatched value throws RuntimeException.
        if (text != null && !text.isEmpty()) {
          throw new RuntimeException("Invalid Metric value : " + text);
        }
        return null;
    }
}
