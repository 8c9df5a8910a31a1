/*
 * Lists the topology rules for signal property values, each constant holding its prefixed identity
 * text. Jackson writes a constant as that text through toString and reads it back through
 * fromValue, which accepts nothing but an exact match.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiSignalPropertyValueRule {
    SIGNAL_PROPERTY_VALUE_RULE_SAME_VALUE ("tapi-topology:SIGNAL_PROPERTY_VALUE_RULE_SAME_VALUE"),
    SIGNAL_PROPERTY_VALUE_RULE_ANY_VALUE ("tapi-topology:SIGNAL_PROPERTY_VALUE_RULE_ANY_VALUE"),
    SIGNAL_PROPERTY_VALUE_RULE_DIFFERENT_VALUE ("tapi-topology:SIGNAL_PROPERTY_VALUE_RULE_DIFFERENT_VALUE"),
    SIGNAL_PROPERTY_VALUE_RULE_NOT_VALUE ("tapi-topology:SIGNAL_PROPERTY_VALUE_RULE_NOT_VALUE");

    private String value;

    TapiSignalPropertyValueRule(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiSignalPropertyValueRule fromValue(String text) {
        // Scans all four constants in declaration order; because String.valueOf receives a
        // non-null value for each, a null input simply matches none.
        for (TapiSignalPropertyValueRule b : TapiSignalPropertyValueRule.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // For example, "SIGNAL_PROPERTY_VALUE_RULE_ANY_VALUE" without "tapi-topology:" throws
        // here, whereas null or empty text yields null.
        if (text != null && !text.isEmpty()) {
            throw new RuntimeException("Unsupported SignalPropertyValueRule value : " + text);
        }
        return null;
    }
}
