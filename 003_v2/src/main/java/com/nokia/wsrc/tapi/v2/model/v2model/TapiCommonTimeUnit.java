/*
 * Maps each time unit to the exact text used in JSON. Jackson writes a constant through toString,
 * which returns that text, and reads text back through fromValue, which scans the constants in
 * declaration order.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The unit of a time period.
 */
public enum TapiCommonTimeUnit {
  YEARS("YEARS"),
  DAYS("DAYS"),
  HOURS("HOURS"),
  MINUTES("MINUTES"),
  SECONDS("SECONDS"),
  MILLISECONDS("MILLISECONDS"),
  MICROSECONDS("MICROSECONDS"),
  NANOSECONDS("NANOSECONDS"),
  PICOSECONDS("PICOSECONDS");

  private String value;

  TapiCommonTimeUnit(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Matches exactly and case-sensitively; unknown, null and empty text give null.
   */
  @JsonCreator
  public static TapiCommonTimeUnit fromValue(String text) {
    // A linear scan over the nine constants: "DAYS" returns DAYS, while "days" matches nothing and
    // falls through to the null return.
    for (TapiCommonTimeUnit b : TapiCommonTimeUnit.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
