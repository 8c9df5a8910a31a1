package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The possible values of the administrativeState.
 */
public enum TapiCommonAdministrativeState {
  LOCKED("LOCKED"),
  UNLOCKED("UNLOCKED");

  private String value;

  TapiCommonAdministrativeState(String value) {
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
  public static TapiCommonAdministrativeState fromValue(String text) {
    for (TapiCommonAdministrativeState b : TapiCommonAdministrativeState.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
