package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiFlexiSlotWidthGranularity {
  /**
   * Only one granularity is defined. Any other non-empty string, including a different casing of
   * this one, throws on read.
   */
  FLEXI_SLOT_WIDTH_GRANULARITY_12_5GHz("tapi-photonic-media:FLEXI_SLOT_WIDTH_GRANULARITY_12_5GHz");

  private String value;

  TapiFlexiSlotWidthGranularity(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Returns {@link TapiFlexiSlotWidthGranularity} object for a given string.
   *
   * @param text The name of the flexi slot width granularity.
   * @return Corresponding {@link TapiFlexiSlotWidthGranularity} object.
   * @throws RuntimeException If text is not valid flexi slot width granularity type.
   */
  @JsonCreator
  public static TapiFlexiSlotWidthGranularity fromValue(String text) {
    for (TapiFlexiSlotWidthGranularity b : TapiFlexiSlotWidthGranularity.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty text returns null, so an omitted attribute deserializes as absent.
    if (text != null && !text.isEmpty()) {
      throw new RuntimeException("Unsupported FlexiSlotWidthGranularity value : " + text);
    }
    return null;
  }
}
