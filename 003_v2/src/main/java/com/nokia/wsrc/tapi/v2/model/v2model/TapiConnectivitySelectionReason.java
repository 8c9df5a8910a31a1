/*
 * Serializes each switch-selection reason as its text value through toString, and parses JSON text
 * back through fromValue, which returns the first constant whose value equals the input.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The reason for the current switch selection.
 */
public enum TapiConnectivitySelectionReason {
  LOCKOUT("LOCKOUT"),
  NORMAL("NORMAL"),
  MANUAL("MANUAL"),
  FORCED("FORCED"),
  WAIT_TO_REVERT("WAIT_TO_REVERT"),
  SIGNAL_DEGRADE("SIGNAL_DEGRADE"),
  SIGNAL_FAIL("SIGNAL_FAIL");

  private String value;

  TapiConnectivitySelectionReason(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Matches exactly and case-sensitively; unknown, null and empty text give null.
   */
  @JsonCreator
  public static TapiConnectivitySelectionReason fromValue(String text) {
    for (TapiConnectivitySelectionReason b : TapiConnectivitySelectionReason.values()) {
      // equals is called on the constant's text, so a null input is just unequal and never throws;
      // for example "WAIT_TO_REVERT" returns WAIT_TO_REVERT.
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
