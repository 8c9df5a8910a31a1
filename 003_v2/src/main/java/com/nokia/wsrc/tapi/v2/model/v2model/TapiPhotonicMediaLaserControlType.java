/*
 * Translates laser-control text to and from enum constants for Jackson; constant names use
 * underscores but the wire text uses hyphens, so FORCED_OFF is written as "FORCED-OFF" and
 * fromValue("FORCED_OFF") matches nothing and throws.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Laser control requested for an OTSi.
 */
public enum TapiPhotonicMediaLaserControlType {
  FORCED_ON("FORCED-ON"),

  FORCED_OFF("FORCED-OFF"),

  UNDEFINED("UNDEFINED");

  private String value;

  TapiPhotonicMediaLaserControlType(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiPhotonicMediaLaserControlType fromValue(String text) {
    for (TapiPhotonicMediaLaserControlType b : TapiPhotonicMediaLaserControlType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty text yields null. Any other unmatched text throws.
    if (text != null && !text.isEmpty()) {
      // The rejected text is quoted verbatim, e.g. input "x" gives the message "Invalid
      // laser-control (x)".
      String lErrorMsg = "Invalid laser-control (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
