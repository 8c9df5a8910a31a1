package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Provides a controlled list of layer protocol names and indicates the naming authority.
 */
public enum TapiCommonLayerProtocolName {
  ODU("ODU"),
  DSR("DSR"),
  DIGITAL_OTN("DIGITAL_OTN"),
  PHOTONIC_MEDIA("PHOTONIC_MEDIA");

  private String value;

  TapiCommonLayerProtocolName(String value) {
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
  public static TapiCommonLayerProtocolName fromValue(String text) {
    for (TapiCommonLayerProtocolName b : TapiCommonLayerProtocolName.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
