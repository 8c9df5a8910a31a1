package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiHolderCategory {
  /**
   * This is the single supported category. Every other non-empty holder category string throws
   * RuntimeException when read.
   */
  HOLDER_CATEGORY_SLOT("tapi-equipment:HOLDER_CATEGORY_SLOT");

  private String value;

  TapiHolderCategory(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Returns {@link TapiHolderCategory} object for a given string.
   *
   * @param text The name of the holder category.
   * @return Corresponding {@link TapiHolderCategory} object.
   * @throws RuntimeException If text is not valid holder category type.
   */
  @JsonCreator
  public static TapiHolderCategory fromValue(String text) {
    for (TapiHolderCategory b : TapiHolderCategory.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty text yields null rather than an exception.
    if (text != null && !text.isEmpty()) {
      throw new RuntimeException("Invalid HolderCategory value : " + text);
    }
    return null;
  }
}
