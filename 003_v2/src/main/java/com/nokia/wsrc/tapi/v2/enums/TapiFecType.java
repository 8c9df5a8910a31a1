package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * FEC types, written as "tapi-photonic-media:"-prefixed strings through toString and read back by
 * fromValue.
 */
public enum TapiFecType {
  FEC_TYPE_G_FEC("tapi-photonic-media:FEC_TYPE_G_FEC"),
  FEC_TYPE_E_FEC("tapi-photonic-media:FEC_TYPE_E_FEC"),
  FEC_TYPE_REED_SOLOMON("tapi-photonic-media:FEC_TYPE_REED_SOLOMON"),
  FEC_TYPE_HAMMING_CODE("tapi-photonic-media:FEC_TYPE_HAMMING_CODE"),
  FEC_TYPE_GOLAY("tapi-photonic-media:FEC_TYPE_GOLAY");

  private String value;

  TapiFecType(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Returns {@link TapiFecType} object for a given string.
   *
   * @param text The name of the fec type.
   * @return Corresponding {@link TapiFecType} object.
   * @throws RuntimeException if fec type param is not valid.
   */
  @JsonCreator
  public static TapiFecType fromValue(String text) {
    for (TapiFecType b : TapiFecType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Unknown non-empty text throws. Null or empty text returns null, so callers must handle a
    // missing FEC type.
    if (text != null && !text.isEmpty()) {
      throw new RuntimeException("Invalid FecType value : " + text);
    }
    return null;
  }
}
