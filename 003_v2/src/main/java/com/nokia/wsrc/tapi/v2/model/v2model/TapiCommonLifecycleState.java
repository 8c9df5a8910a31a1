/*
 * Converts lifecycle-state constants to and from JSON text: toString, marked @JsonValue, writes
 * the stored value, and fromValue, the @JsonCreator, returns the first of the five constants whose
 * value equals the input.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The possible values of the lifecycleState.
 */
public enum TapiCommonLifecycleState {
  PLANNED("PLANNED"),
  POTENTIAL_AVAILABLE("POTENTIAL_AVAILABLE"),
  POTENTIAL_BUSY("POTENTIAL_BUSY"),
  INSTALLED("INSTALLED"),
  PENDING_REMOVAL("PENDING_REMOVAL");

  private String value;

  TapiCommonLifecycleState(String value) {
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
  public static TapiCommonLifecycleState fromValue(String text) {
    for (TapiCommonLifecycleState b : TapiCommonLifecycleState.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Because nothing is thrown, Jackson sets the property to null for unrecognized text such as
    // "REMOVED".
    return null;
  }
}
