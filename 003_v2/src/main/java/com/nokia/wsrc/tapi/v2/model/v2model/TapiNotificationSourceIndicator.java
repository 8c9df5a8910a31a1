/*
 * Enumerates the one source value a notification can carry; each constant is written as its string
 * through toString and read back through fromValue.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The possible source of a notification.
 */
public enum TapiNotificationSourceIndicator {

  MANAGEMENT_OPERATION("MANAGEMENT_OPERATION");

  private String value;

  TapiNotificationSourceIndicator(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Matches the text exactly and case-sensitively: null or "" returns null, while any other
   * unknown text, such as "management_operation", throws AttributeValidationException.
   */
  @JsonCreator
  public static TapiNotificationSourceIndicator fromValue(String text) {
    for (TapiNotificationSourceIndicator b : TapiNotificationSourceIndicator.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid source-indicator : (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
