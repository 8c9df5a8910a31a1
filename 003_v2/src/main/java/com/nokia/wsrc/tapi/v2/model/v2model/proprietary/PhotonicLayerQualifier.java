package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The photonic layer rates, by the names the host gives them; each maps to the PHOTONIC_MEDIA layer protocol.
 */
public enum PhotonicLayerQualifier {
  OTSiMCA("OTSiMCA"),
  OTSiA("OTSiA"),
  OTS_OMS("OTS_OMS"),
  OMSA("OMSA"),
  OTS("OTS"),
  MCA("MCA"),
  OTS_MEDIA("OTS_MEDIA"),
  OS_MEDIA("OS_MEDIA"),
  OTSA("OTSA"),
  OMS("OMS"),
  OCH("OCH"),
  MC("MC"),
  OTSiMC("OTSiMC"),
  OTSi("OTSi");

  private String value;

  PhotonicLayerQualifier(String value) {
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
  public static PhotonicLayerQualifier fromValue(String text) {
    for (PhotonicLayerQualifier b : PhotonicLayerQualifier.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
