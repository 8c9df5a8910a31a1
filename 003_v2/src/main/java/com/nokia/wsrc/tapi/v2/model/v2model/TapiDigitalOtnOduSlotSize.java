/*
 * Limits the ODU tributary slot size to two constants whose text, such as 1G25, is what goes to
 * and from JSON; the constant names start with an underscore because a Java name cannot begin with
 * a digit.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Gets or Sets opu_tributary_slot_size
 */
public enum TapiDigitalOtnOduSlotSize {
  _1G25("1G25"),
  _2G5("2G5");

  private String value;

  TapiDigitalOtnOduSlotSize(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiDigitalOtnOduSlotSize fromValue(String text) {
    for (TapiDigitalOtnOduSlotSize b : TapiDigitalOtnOduSlotSize.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid opu-tributary-slot-size (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    } else {
      return null;
    }
  }
}
