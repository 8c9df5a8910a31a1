package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The role of an end in the context of the function of the forwarding entity that it bounds.
 */
public enum TapiCommonPortRole {
  SYMMETRIC("SYMMETRIC"),
  ROOT("ROOT"),
  LEAF("LEAF"),
  TRUNK("TRUNK"),
  UNKNOWN("UNKNOWN");

  private String value;

  TapiCommonPortRole(String value) {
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
  public static TapiCommonPortRole fromValue(String text) {
    for (TapiCommonPortRole b : TapiCommonPortRole.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
