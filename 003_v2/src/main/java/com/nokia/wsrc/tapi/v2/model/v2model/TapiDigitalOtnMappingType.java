/*
 * Fixes the accepted mapping type names to six constants, each written to and read from JSON as
 * its own text through toString and fromValue.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Gets or Sets mapping_type
 */
public enum TapiDigitalOtnMappingType {
  AMP("AMP"),
  BMP("BMP"),
  GFP_F("GFP_F"),
  GMP("GMP"),
  TTP_GFP_BMP("TTP_GFP_BMP"),
  NULL("NULL");

  private String value;

  TapiDigitalOtnMappingType(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiDigitalOtnMappingType fromValue(String text) {
    for (TapiDigitalOtnMappingType b : TapiDigitalOtnMappingType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Matching above is exact and case-sensitive, so gmp throws here; null or empty text returns
    // null, while the text NULL returns the NULL constant.
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid configured-mapping-type (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    } else {
      return null;
    }
  }
}
