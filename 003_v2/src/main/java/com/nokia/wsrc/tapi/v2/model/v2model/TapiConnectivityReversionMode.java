package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The reversion mode associated with protection.
 */
public enum TapiConnectivityReversionMode {
  REVERTIVE("REVERTIVE"),
  NON_REVERTIVE("NON_REVERTIVE");

  private String value;

  TapiConnectivityReversionMode(String value) {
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
  public static TapiConnectivityReversionMode fromValue(String text) {
    for (TapiConnectivityReversionMode b : TapiConnectivityReversionMode.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
