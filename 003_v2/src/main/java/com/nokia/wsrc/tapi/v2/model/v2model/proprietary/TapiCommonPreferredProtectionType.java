package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Protection types that a connectivity service request may prefer (the preferred-protection-type name).
 */
public enum TapiCommonPreferredProtectionType {
  OCHP("OCHP"),
  OPSB("OPSB"),
  YCABLE("YCABLE"),
  ESNCP("ESNCP");

  private String value;

  TapiCommonPreferredProtectionType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * This string is the JSON form, and fromValue reads it back.
   */
  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Matches exactly and case-sensitively; unknown, null and empty text give null.
   */
  @JsonCreator
  public static TapiCommonPreferredProtectionType fromValue(String text) {
    for (TapiCommonPreferredProtectionType b : TapiCommonPreferredProtectionType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
