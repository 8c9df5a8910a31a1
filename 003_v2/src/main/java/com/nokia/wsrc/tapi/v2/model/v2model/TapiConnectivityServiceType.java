/*
 * Serializes the four connectivity service types as their text values through toString and reads
 * them back through fromValue. Each value equals its constant name, so the JSON text and the Java
 * name match.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The type of a connectivity service.
 */
public enum TapiConnectivityServiceType {
  POINT_TO_POINT_CONNECTIVITY("POINT_TO_POINT_CONNECTIVITY"),
  POINT_TO_MULTIPOINT_CONNECTIVITY("POINT_TO_MULTIPOINT_CONNECTIVITY"),
  MULTIPOINT_CONNECTIVITY("MULTIPOINT_CONNECTIVITY"),
  ROOTED_MULTIPOINT_CONNECTIVITY("ROOTED_MULTIPOINT_CONNECTIVITY");

  private String value;

  TapiConnectivityServiceType(String value) {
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
  public static TapiConnectivityServiceType fromValue(String text) {
    for (TapiConnectivityServiceType b : TapiConnectivityServiceType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Returning null rather than throwing leaves callers to check the result; lowercase
    // "point_to_point_connectivity" ends here because the match is case-sensitive.
    return null;
  }
}
