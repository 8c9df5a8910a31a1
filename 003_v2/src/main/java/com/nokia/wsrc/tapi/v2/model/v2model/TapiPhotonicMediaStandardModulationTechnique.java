/*
 * Maps each modulation technique to its JSON text, written through toString and read through
 * fromValue. Unlike the other enums here it has no getValue, and parsing rejects unknown text
 * instead of yielding null.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Modulation technique of an OTSi. Java names cannot start with a digit, hence the
leading underscore; the JSON value is the text without it.
 */
public enum TapiPhotonicMediaStandardModulationTechnique {
  NRZ("NRZ"),

  BPSK("BPSK"),

  DPSK("DPSK"),

  QPSK("QPSK"),

  SP_QPSK("SP-QPSK"),

  _8QAM("8QAM"),

  _16QAM("16QAM"),

  _16QAM_250G("16QAM-250G"),

  _16SQAM("16SQAM"),

  _32QAM("32QAM"),

  _64QAM("64QAM"),

  _64SQAM("64SQAM"),

  PAM4("PAM4"),

  PAM8("PAM8");

  private String value;

  TapiPhotonicMediaStandardModulationTechnique(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiPhotonicMediaStandardModulationTechnique fromValue(String text) {
    for (TapiPhotonicMediaStandardModulationTechnique b : TapiPhotonicMediaStandardModulationTechnique.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Only null or empty text reaches the null return. Any other unmatched text, such as "8qam",
    // throws AttributeValidationException with the message "Invalid modulation (8qam)".
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid modulation (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
