/*
 * Lists the restoration-control actions. Each serializes to its own name, and fromValue maps JSON
 * text back by exact, case-sensitive match.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Gets or Sets restorationControl
 */
public enum TapiConnectivityRestorationControl {
  
   SWITCH_TO_NOMINAL("SWITCH_TO_NOMINAL"),
  
   FORCE_SWITCH_TO_NOMINAL("FORCE_SWITCH_TO_NOMINAL"),
  
   CONVERT_CURRENT_TO_NOMINAL("CONVERT_CURRENT_TO_NOMINAL");

  private String value;

  TapiConnectivityRestorationControl(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiConnectivityRestorationControl fromValue(String text) {
    for (TapiConnectivityRestorationControl b : TapiConnectivityRestorationControl.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or "" yields null. Any other unmatched text throws a plain RuntimeException naming the
    // value, for example "Invalid restoration-control sent: (switch_to_nominal)".
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid restoration-control sent: (" + text + ")";
      throw new RuntimeException(lErrorMsg);
    }
    return null;
  }
}
