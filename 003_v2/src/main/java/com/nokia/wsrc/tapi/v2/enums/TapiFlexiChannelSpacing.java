package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiFlexiChannelSpacing {
  /**
   * The wire string keeps "6_25GHz" with a lowercase "z". Lookup is case-sensitive, so "6_25GHZ"
   * is rejected.
   */
  FLEXI_CHANNEL_SPACING_6_25GHz("tapi-photonic-media:FLEXI_CHANNEL_SPACING_6_25GHz");

  private String value;

  TapiFlexiChannelSpacing(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Returns {@link TapiFlexiChannelSpacing} object for a given string.
   *
   * @param text The name of the flexi channel spacing.
   * @return Corresponding {@link TapiFlexiChannelSpacing} object.
   * @throws RuntimeException If text is not valid flexi channel spacing type.
   */
  @JsonCreator
  public static TapiFlexiChannelSpacing fromValue(String text) {
    for (TapiFlexiChannelSpacing b : TapiFlexiChannelSpacing.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty text maps to null rather than an error.
    if (text != null && !text.isEmpty()) {
      throw new RuntimeException("Unsupported FlexiChannelSpacing value : " + text);
    }
    return null;
  }
}
