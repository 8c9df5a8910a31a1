package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Possible degrees of administrative control applied to the switch selection.
 */
public enum TapiConnectivitySelectionControl {
  LOCK_OUT("LOCK_OUT"),
  NORMAL("NORMAL"),
  MANUAL("MANUAL"),
  FORCED("FORCED"),
  MANUAL_TO_WORK("MANUAL_TO_WORK"),
  FORCED_TO_WORK("FORCED_TO_WORK"),
  SYNCHRONIZE_SWITCH_POSITION("SYNCHRONIZE_SWITCH_POSITION"),
  EXERCISE("EXERCISE");

  private String value;

  TapiConnectivitySelectionControl(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * This string is the JSON form, and fromValue reads it back.
   */
  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Matches exactly and case-sensitively; unknown, null and empty text give null.
   */
  @JsonCreator
  public static TapiConnectivitySelectionControl fromValue(String text) {
    for (TapiConnectivitySelectionControl b : TapiConnectivitySelectionControl.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
