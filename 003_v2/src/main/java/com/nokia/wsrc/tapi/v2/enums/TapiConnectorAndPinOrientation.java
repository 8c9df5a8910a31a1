/*
 * Maps connector and pin orientations to qualified "tapi-equipment:" strings used as their JSON
 * form; Jackson serializes through toString and parses through fromValue.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiConnectorAndPinOrientation {
    CONNECTOR_AND_PIN_ORIENTATION_MALE("tapi-equipment:CONNECTOR_AND_PIN_ORIENTATION_MALE"),
    CONNECTOR_AND_PIN_ORIENTATION_FEMALE("tapi-equipment:CONNECTOR_AND_PIN_ORIENTATION_FEMALE"),
    CONNECTOR_AND_PIN_ORIENTATION_SYMMETRIC_NEUTRAL("tapi-equipment:CONNECTOR_AND_PIN_ORIENTATION_SYMMETRIC_NEUTRAL");

    private String value;

    TapiConnectorAndPinOrientation(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Only an exact, case-sensitive match of the full qualified string is accepted. Null or empty
     * text gives null, and other text throws a RuntimeException naming the rejected value.
     */
    @JsonCreator
    public static TapiConnectorAndPinOrientation fromValue(String text) {
        for (TapiConnectorAndPinOrientation b : TapiConnectorAndPinOrientation.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        if ((null != text) && (! text.isEmpty())){
            throw new RuntimeException("Invalid ConnectorAndPinOrientation : " + text);
        }
        return null;
    }
}
