/*
 * Lists the protection-control actions accepted in JSON. Each constant serializes, through
 * toString and @JsonValue, to its own name. Jackson uses fromValue as the creator to map text back
 * by exact, case-sensitive match.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Gets or Sets protectionControl
 */
public enum TapiConnectivityProtectionControl {
  
  ADD_PROTECTION("ADD_PROTECTION"),
  
  ADD_PROTECTION_SYSTEM_ROUTED("ADD_PROTECTION_SYSTEM_ROUTED"),
  
  ADD_PROTECTION_OPENSNCP("ADD_PROTECTION_OPENSNCP"),
  
  ADD_ASON_PROTECTION_SYSTEM_ROUTED("ADD_ASON_PROTECTION_SYSTEM_ROUTED"),
  
  REMOVE_ASON_PROTECTION_RETAIN_WORK_PATH("REMOVE_ASON_PROTECTION_RETAIN_WORK_PATH"),
  
  REMOVE_ASON_PROTECTION_RETAIN_PROTECT_PATH("REMOVE_ASON_PROTECTION_RETAIN_PROTECT_PATH"),
  
  REMOVE_PROTECTION_RETAIN_WORK_PATH("REMOVE_PROTECTION_RETAIN_WORK_PATH"),
  
  REMOVE_PROTECTION_RETAIN_PROTECT_PATH("REMOVE_PROTECTION_RETAIN_PROTECT_PATH");

  private String value;

  TapiConnectivityProtectionControl(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiConnectivityProtectionControl fromValue(String text) {
    for (TapiConnectivityProtectionControl b : TapiConnectivityProtectionControl.values()) {
      // Matching uses String.equals, so "add_protection" matches no constant even though
      // "ADD_PROTECTION" does.
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty input returns null instead of failing. Any other unmatched text throws
    // AttributeValidationException, with the text in the message.
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid protection-control : (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
