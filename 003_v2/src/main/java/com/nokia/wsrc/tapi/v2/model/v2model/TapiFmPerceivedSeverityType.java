/*
 * Enumerates four severity levels whose JSON form is the constant's own name, written through
 * toString and read back through fromValue.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The types of perceived severity.
 */
public enum TapiFmPerceivedSeverityType {

  CRITICAL("CRITICAL"),

  MAJOR("MAJOR"),

  MINOR("MINOR"),

  WARNING("WARNING");

  private String value;

  TapiFmPerceivedSeverityType(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiFmPerceivedSeverityType fromValue(String text) {
    for (TapiFmPerceivedSeverityType b : TapiFmPerceivedSeverityType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Matching is exact and case-sensitive: "MAJOR" gives MAJOR, "major" throws, and null or ""
    // falls through to return null.
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid perceived-severity : (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
