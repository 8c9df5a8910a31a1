package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Flow directions use the "tapi-equipment:" prefix. Reading "FLOW_DIRECTION_BOTH" without the
 * prefix throws, because only the full string is compared.
 */
public enum TapiFlowDirection {
  FLOW_DIRECTION_NORMAL_FLOW("tapi-equipment:FLOW_DIRECTION_NORMAL_FLOW"),
  FLOW_DIRECTION_CONTRA_FLOW("tapi-equipment:FLOW_DIRECTION_CONTRA_FLOW"),
  FLOW_DIRECTION_BOTH("tapi-equipment:FLOW_DIRECTION_BOTH");

  private String value;

  TapiFlowDirection(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Returns {@link TapiFlowDirection} object for a given string.
   *
   * @param text The name of the flow direction.
   * @return Corresponding {@link TapiFlowDirection} object.
   * @throws RuntimeException If text is not valid flow direction type.
   */
  @JsonCreator
  public static TapiFlowDirection fromValue(String text) {
    for (TapiFlowDirection b : TapiFlowDirection.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty text returns null instead of throwing.
    if (text != null && !text.isEmpty()) {
      throw new RuntimeException("Unsupported FlowDirection value : " + text);
    }
    return null;
  }
}
