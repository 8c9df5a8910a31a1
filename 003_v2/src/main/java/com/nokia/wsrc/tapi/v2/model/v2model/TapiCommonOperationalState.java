package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The possible values of the operationalState.
 */
public enum TapiCommonOperationalState {
  DISABLED("DISABLED"),
  ENABLED("ENABLED");

  private String value;

  TapiCommonOperationalState(String value) {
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
  public static TapiCommonOperationalState fromValue(String text) {
    for (TapiCommonOperationalState b : TapiCommonOperationalState.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
