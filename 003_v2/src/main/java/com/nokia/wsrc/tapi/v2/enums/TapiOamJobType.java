package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Job types span three modules: "tapi-oam:", "tapi-digital-otn:" and "tapi-photonic-media:". Each
 * constant must keep its own prefix, since parsing compares the full string.
 */
public enum TapiOamJobType {
  OAM_JOB_TYPE_LOOPBACK_FACILITY("tapi-oam:OAM_JOB_TYPE_LOOPBACK_FACILITY"),
  OAM_JOB_TYPE_LOOPBACK_TERMINAL("tapi-oam:OAM_JOB_TYPE_LOOPBACK_TERMINAL"),
  ODU_OAM_JOB_TYPE_NCM("tapi-digital-otn:ODU_OAM_JOB_TYPE_NCM"),
  ODU_OAM_JOB_TYPE_TCM("tapi-digital-otn:ODU_OAM_JOB_TYPE_TCM"),
  PHOTONIC_OAM_JOB_TYPE_OPTICAL_POWER("tapi-photonic-media:PHOTONIC_OAM_JOB_TYPE_OPTICAL_POWER");

  private String value;

  TapiOamJobType(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Returns {@link TapiOamJobType} object for a given string.
   *
   * @param text The name of the job type.
   * @return Corresponding {@link TapiOamJobType} object.
   * @throws RuntimeException If text is not valid OAM job type.
   */
  @JsonCreator
  public static TapiOamJobType fromValue(String text) {
    for (TapiOamJobType b : TapiOamJobType.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty returns null. Unknown text throws.
    if (text != null && !text.isEmpty()) {
      throw new RuntimeException("Invalid OamJobType value : " + text);
    }
    return null;
  }
}
