/*
 * Maps the two restoration-policy JSON strings to enum constants and back; Jackson writes a
 * constant through toString and reads one through fromValue.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Restoration policy of a resilience type.
 */
public enum TapiTopologyRestorationPolicy {
  PER_DOMAIN_RESTORATION("PER_DOMAIN_RESTORATION"),

  NA("NA");

  private String value;

  TapiTopologyRestorationPolicy(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiTopologyRestorationPolicy fromValue(String text) {
    // Linear scan over both constants with exact, case-sensitive matching, so "na" or " NA" do not
    // match and fall through to the checks below.
    for (TapiTopologyRestorationPolicy b : TapiTopologyRestorationPolicy.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty text yields null. Any other unmatched text throws.
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid restoration-policy (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
