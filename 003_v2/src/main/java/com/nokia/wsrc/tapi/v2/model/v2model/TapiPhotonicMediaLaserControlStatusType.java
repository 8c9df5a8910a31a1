/*
 * Translates laser-status text to and from enum constants for Jackson: toString supplies the JSON
 * value and fromValue parses it by exact, case-sensitive match, so "ON" yields ON while "on"
 * throws.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Current status of a laser.
 */
public enum TapiPhotonicMediaLaserControlStatusType {
  ON("ON"),

  OFF("OFF"),

  UNDEFINED("UNDEFINED");

  private String value;

  TapiPhotonicMediaLaserControlStatusType(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiPhotonicMediaLaserControlStatusType fromValue(String text) {
    for (TapiPhotonicMediaLaserControlStatusType b : TapiPhotonicMediaLaserControlStatusType.values()) {
      // String.valueOf keeps a null value field from throwing, and equals against null text is
      // false, so null text passes the whole loop unmatched.
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty text yields null. Any other unmatched text throws.
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid laser-status (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
