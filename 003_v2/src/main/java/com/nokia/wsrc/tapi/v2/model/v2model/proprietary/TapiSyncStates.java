package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * State of a TAPI inventory sync or bulk inventory request; stored and written under the constant name.
 */
public enum TapiSyncStates {
  INPROGRESS("INPROGRESS"),
  COMPLETED("COMPLETED"),
  FAILED("FAILED");

  private String value;

  TapiSyncStates(String value) {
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
  public static TapiSyncStates fromValue(String text) {
    for (TapiSyncStates b : TapiSyncStates.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
