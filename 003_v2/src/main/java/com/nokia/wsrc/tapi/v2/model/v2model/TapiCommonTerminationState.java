package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Provides support for the range of behaviours and specific states that an LP can take with respect to termination of the signal.
 */
public enum TapiCommonTerminationState {
  CAN_NEVER_TERMINATE("LP_CAN_NEVER_TERMINATE"),
  NOT_TERMINATED("LT_NOT_TERMINATED"),
  TERMINATED_SERVER_TO_CLIENT_FLOW("TERMINATED_SERVER_TO_CLIENT_FLOW"),
  TERMINATED_CLIENT_TO_SERVER_FLOW("TERMINATED_CLIENT_TO_SERVER_FLOW"),
  TERMINATED_BIDIRECTIONAL("TERMINATED_BIDIRECTIONAL"),
  PERMENANTLY_TERMINATED("LT_PERMENANTLY_TERMINATED"),
  TERMINATION_STATE_UNKNOWN("TERMINATION_STATE_UNKNOWN");

  private String value;

  TapiCommonTerminationState(String value) {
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
  public static TapiCommonTerminationState fromValue(String text) {
    for (TapiCommonTerminationState b : TapiCommonTerminationState.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    return null;
  }
}
