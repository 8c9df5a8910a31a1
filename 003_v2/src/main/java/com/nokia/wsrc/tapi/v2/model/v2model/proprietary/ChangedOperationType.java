package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * How a changed attribute of an attribute-value-change notification changed.
 */
public enum ChangedOperationType {
  ADD("ADD"),
  REMOVE("REMOVE"),
  REPLACE("REPLACE");

  private String value;

  ChangedOperationType(String value) {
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
  public static ChangedOperationType fromValue(String text) {
    for (ChangedOperationType b : ChangedOperationType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
