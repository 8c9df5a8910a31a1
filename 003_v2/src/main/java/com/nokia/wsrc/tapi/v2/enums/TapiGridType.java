package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.AttributeValidationException;

/**
 * Grid types under "tapi-photonic-media:". toString and fromValue use the same prefixed string,
 * keeping writing and parsing symmetric.
 */
public enum TapiGridType {
  GRID_TYPE_DWDM("tapi-photonic-media:GRID_TYPE_DWDM"),
  GRID_TYPE_CWDM("tapi-photonic-media:GRID_TYPE_CWDM"),
  GRID_TYPE_FLEX("tapi-photonic-media:GRID_TYPE_FLEX"),
  GRID_TYPE_GRIDLESS("tapi-photonic-media:GRID_TYPE_GRIDLESS");

  private String value;

  TapiGridType(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Returns {@link TapiGridType} object for a given string.
   *
   * @param text The name of the grid type.
   * @return Corresponding {@link TapiGridType} object.
   * @throws AttributeValidationException If text is not valid grid type.
   */
  @JsonCreator
  public static TapiGridType fromValue(String text) {
    for (TapiGridType b : TapiGridType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Unknown non-empty text throws AttributeValidationException with the bad value in
    // parentheses, e.g. "Invalid grid-type (FLEX)". Null or empty returns null.
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid grid-type (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
