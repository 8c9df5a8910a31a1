/*
 * Maps each transceiver termination type to its tapi-photonic-media prefixed string for JSON.
 * toString writes that string, and fromValue reads it back by exact match over all five constants.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiTransceiverTerminationType {

    TRANSCEIVER_TERMINATION_TYPE_TUNNEL_ONLY("tapi-photonic-media:TRANSCEIVER_TERMINATION_TYPE_TUNNEL_ONLY"),
    TRANSCEIVER_TERMINATION_TYPE_UNIDIR_3R_ONLY("tapi-photonic-media:TRANSCEIVER_TERMINATION_TYPE_UNIDIR_3R_ONLY"),
    TRANSCEIVER_TERMINATION_TYPE_UNIDIR_3R_OR_TUNNEL("tapi-photonic-media:TRANSCEIVER_TERMINATION_TYPE_UNIDIR_3R_OR_TUNNEL"),
    TRANSCEIVER_TERMINATION_TYPE_BIDIR_3R_ONLY("tapi-photonic-media:TRANSCEIVER_TERMINATION_TYPE_BIDIR_3R_ONLY"),
    TRANSCEIVER_TERMINATION_TYPE_BIDIR_3R_OR_TUNNEL("tapi-photonic-media:TRANSCEIVER_TERMINATION_TYPE_BIDIR_3R_OR_TUNNEL");

    private String value;

    TapiTransceiverTerminationType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    @JsonCreator
    public static TapiTransceiverTerminationType fromValue(String text) {
        // The whole prefixed string is compared, so TRANSCEIVER_TERMINATION_TYPE_TUNNEL_ONLY on
        // its own matches nothing and is rejected.
        for (TapiTransceiverTerminationType b : TapiTransceiverTerminationType.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Unmatched non-empty text throws with a message that starts with Invalid rather than
        // Unsupported; null or empty text returns null.
        if (!(text == null || text.isEmpty())) {
            throw new RuntimeException("Invalid TransceiverTerminationType value : " + text);
        } else {
            return null;
        }
    }
}
