/*
 * Enumerates the two service-impact values, each serialized as its own constant name through
 * toString and parsed through fromValue.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The possible impact on the service.
 */
public enum TapiFmServiceAffecting {

  SERVICE_AFFECTING("SERVICE_AFFECTING"),

  NOT_SERVICE_AFFECTING("NOT_SERVICE_AFFECTING");

  private String value;

  TapiFmServiceAffecting(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiFmServiceAffecting fromValue(String text) {
    for (TapiFmServiceAffecting b : TapiFmServiceAffecting.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Only an unmatched non-empty text throws; null or "" returns null, and case must match, so
    // "service_affecting" is rejected.
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid service-affecting : (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
