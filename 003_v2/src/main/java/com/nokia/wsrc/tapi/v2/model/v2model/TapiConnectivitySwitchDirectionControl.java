/*
 * Holds the two switch directions. Their JSON values are "A-Z" and "Z-A" rather than the constant
 * names, so the input "A_Z" matches neither.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import org.springframework.util.StringUtils;

/**
 * Gets or Sets switchDirectionControl
 */
public enum TapiConnectivitySwitchDirectionControl {
  
   A_Z("A-Z"),
  
   Z_A("Z-A");

  private String value;

  TapiConnectivitySwitchDirectionControl(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiConnectivitySwitchDirectionControl fromValue(String text) {
    for (TapiConnectivitySwitchDirectionControl b : TapiConnectivitySwitchDirectionControl.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // StringUtils.hasText treats null, empty and whitespace-only text as absent and returns null.
    // For example, " " gives null, while "a-z" throws AttributeValidationException.
    if (StringUtils.hasText(text)){
      String errormsg = "Invalid switch-direction-control value. switch-direction-control : " + text;      
      throw new AttributeValidationException(errormsg);
    }
    return null;
  }
}
