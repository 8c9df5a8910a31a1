package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The role of a switch input or a route in a protection scheme.
 */
public enum TapiConnectivityProtectionRole {
  WORK("WORK"),
  PROTECT("PROTECT"),
  PROTECTED("PROTECTED"),
  NA("NA"),
  WORK_RESTORE("WORK_RESTORE"),
  PROTECT_RESTORE("PROTECT_RESTORE");

  private String value;

  TapiConnectivityProtectionRole(String value) {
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
  public static TapiConnectivityProtectionRole fromValue(String text) {
    for (TapiConnectivityProtectionRole b : TapiConnectivityProtectionRole.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
