/*
 * Lists the allowed protection types and maps each to the JSON string it carries, which is the
 * same as the constant's name.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Protection type of a link or of a connectivity service resilience.
 */
public enum TapiTopologyProtectionType {
  NO_PROTECTION("NO_PROTECTION"),

  ONE_PLUS_ONE_PROTECTION("ONE_PLUS_ONE_PROTECTION"),

  ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION("ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION"),

  ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION("ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION"),

  DYNAMIC_RESTORATION("DYNAMIC_RESTORATION"),

  PRE_COMPUTED_RESTORATION("PRE_COMPUTED_RESTORATION");

  private String value;

  TapiTopologyProtectionType(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiTopologyProtectionType fromValue(String text) {
    // A linear, case-sensitive scan: "DYNAMIC_RESTORATION" returns that constant, while
    // "dynamic_restoration" matches nothing and reaches the throw. A null text never matches,
    // because equals(null) is false.
    for (TapiTopologyProtectionType b : TapiTopologyProtectionType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty text yields null. Any other unmatched text throws.
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid protection-type (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
