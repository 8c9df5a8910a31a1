/*
 * Maps standard application code identifiers to the strings used in JSON: each constant is written
 * as its stored value, and text is read back by matching those values. Example: G959_1 serializes
 * as "ITUT_G959_1".
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The standard application code identifier.
 */
public enum TapiPhotonicMediaStandardApplicationCodeRec {
  
  G959_1("ITUT_G959_1"),
  
  G698_1("ITUT_G698_1"),
  
  G698_2("ITUT_G698_2"),
  
  G696_1("ITUT_G696_1"),
  
  G695("ITUT_G695"),
  
  PROPRIETARY("PROPRIETARY");

  private String value;

  TapiPhotonicMediaStandardApplicationCodeRec(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiPhotonicMediaStandardApplicationCodeRec fromValue(String text) {
    for (TapiPhotonicMediaStandardApplicationCodeRec b : TapiPhotonicMediaStandardApplicationCodeRec.values()) {
      // Matches the stored value, case-sensitively, not the constant name, so "G959_1" finds
      // nothing.
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Unknown non-empty text raises AttributeValidationException; null or "" skips this and
    // returns null.
    if (text != null && !text.isEmpty()) {
	String lErrorMsg = "Invalid application-identifier-type (" + text + ")";
	throw new AttributeValidationException(lErrorMsg);
	}
    return null;
  }
}
