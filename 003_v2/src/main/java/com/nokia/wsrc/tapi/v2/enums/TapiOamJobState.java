package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * OAM job states, all under the "tapi-oam:" prefix, written by toString and read back by
 * fromValue.
 */
public enum TapiOamJobState {
  OAM_JOB_STATE_ACTIVE("tapi-oam:OAM_JOB_STATE_ACTIVE"),
  OAM_JOB_STATE_CONCLUDED("tapi-oam:OAM_JOB_STATE_CONCLUDED"),
  OAM_JOB_STATE_NOT_ACTIVE("tapi-oam:OAM_JOB_STATE_NOT_ACTIVE");

  private String value;

  TapiOamJobState(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Returns {@link TapiOamJobState} object for a given string.
   *
   * @param text The name of the job state.
   * @return Corresponding {@link TapiOamJobState} object.
   * @throws RuntimeException If text is not valid OAM job state type.
   */
  @JsonCreator
  public static TapiOamJobState fromValue(String text) {
    for (TapiOamJobState b : TapiOamJobState.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty text returns null. Any other unmatched string throws RuntimeException.
    if (text != null && !text.isEmpty()) {
      throw new RuntimeException("Invalid OamJobState value : " + text);
    }
    return null;
  }
}
