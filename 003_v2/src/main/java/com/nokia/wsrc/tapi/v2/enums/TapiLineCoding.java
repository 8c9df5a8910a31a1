package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiLineCoding {
  /**
   * Wire strings use a hyphen ("NRZ-2P5G") where constant names use an underscore. name() and
   * toString() differ, and only the hyphenated prefixed form parses.
   */
  LINE_CODING_NRZ_2P5G("tapi-photonic-media:LINE_CODING_NRZ-2P5G"),
  LINE_CODING_NRZ_OTU1("tapi-photonic-media:LINE_CODING_NRZ-OTU1"),
  LINE_CODING_NRZ_10G("tapi-photonic-media:LINE_CODING_NRZ-10G"),
  LINE_CODING_NRZ_OTU2("tapi-photonic-media:LINE_CODING_NRZ-OTU2");

  private String value;

  TapiLineCoding(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Returns {@link TapiLineCoding} object for a given string.
   *
   * @param text The name of the line coding.
   * @return Corresponding {@link TapiLineCoding} object.
   * @throws RuntimeException If text is not valid line coding type.
   */
  @JsonCreator
  public static TapiLineCoding fromValue(String text) {
    for (TapiLineCoding b : TapiLineCoding.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty returns null. Other unknown text throws.
    if (text != null && !text.isEmpty()) {
      throw new RuntimeException("Unsupported LineCoding value : " + text);
    }
    return null;
  }
}
