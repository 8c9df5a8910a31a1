/*
 * Maps seven fault-condition determination kinds to prefixed wire strings. The first four use the
 * "tapi-connectivity:" prefix and the last three use "tapi-digital-otn:". Jackson serialises
 * through toString and deserialises through fromValue, which matches the full prefixed string
 * exactly.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.AttributeValidationException;

public enum TapiFaultConditionDetermination {
    FAULT_CONDITION_DETERMINATION_INHERENT("tapi-connectivity:FAULT_CONDITION_DETERMINATION_INHERENT"),
    FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE("tapi-connectivity:FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE"),
    FAULT_CONDITION_DETERMINATION_SUBLAYER("tapi-connectivity:FAULT_CONDITION_DETERMINATION_SUBLAYER"),
    FAULT_CONDITION_DETERMINATION_TEST("tapi-connectivity:FAULT_CONDITION_DETERMINATION_TEST"),

    OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT("tapi-digital-otn:OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT"),
    OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_E2E("tapi-digital-otn:OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_E2E"),
    OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_SUBLAYER("tapi-digital-otn:OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_SUBLAYER");

    /**
     * The complete prefixed string that fromValue compares against. The module prefix is part of
     * it, so each constant matches only its own prefix.
     */
    private String value;

    TapiFaultConditionDetermination(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Returns {@link TapiFaultConditionDetermination} object for a given string.
     *
     * @param text The determination name.
     * @return Corresponding {@link TapiFaultConditionDetermination} object.
     * @throws AttributeValidationException If text is not valid determination name.
     */
    @JsonCreator
    public static TapiFaultConditionDetermination fromValue(String text) {
        // The scan compares whole strings. "FAULT_CONDITION_DETERMINATION_TEST" alone does not
        // match, while "tapi-connectivity:FAULT_CONDITION_DETERMINATION_TEST" does.
        for (TapiFaultConditionDetermination b : TapiFaultConditionDetermination.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Unmatched non-empty text throws AttributeValidationException. Null or empty text returns
        // null, so a missing attribute is allowed through as absent.
        if (text != null && !text.isEmpty()) {
            throw new AttributeValidationException("Invalid FaultConditionDetermination value : " + text);
        }
        return null;
    }
}
