/*
 * Maps each forwarding-direction constant to its JSON text and back: Jackson writes the text from
 * toString and reads it through fromValue, which scans values() in declaration order.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The directionality of a Forwarding entity.
 */
public enum TapiCommonForwardingDirection {
  BIDIRECTIONAL("BIDIRECTIONAL"),
  UNIDIRECTIONAL("UNIDIRECTIONAL"),
  UNDEFINED_OR_UNKNOWN("UNDEFINED_OR_UNKNOWN");

  private String value;

  TapiCommonForwardingDirection(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  @JsonValue
  public String toString() {
    // String.valueOf would give "null" rather than throw if value were null; here each value
    // equals its constant's name, so UNIDIRECTIONAL writes "UNIDIRECTIONAL".
    return String.valueOf(value);
  }

  /**
   * Matches exactly and case-sensitively; unknown, null and empty text give null.
   */
  @JsonCreator
  public static TapiCommonForwardingDirection fromValue(String text) {
    for (TapiCommonForwardingDirection b : TapiCommonForwardingDirection.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
