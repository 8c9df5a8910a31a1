/*
 * Lists the two subscription states; each is written as its own name through toString and read
 * back through fromValue.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The SubscriptionState types.
 */
public enum TapiNotificationSubscriptionState {

  SUSPENDED("SUSPENDED"),

  ACTIVE("ACTIVE");

  private String value;

  TapiNotificationSubscriptionState(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Does an exact, case-sensitive lookup over both constants: "ACTIVE" maps to ACTIVE, null or ""
   * returns null, and other text such as "active" throws AttributeValidationException.
   */
  @JsonCreator
  public static TapiNotificationSubscriptionState fromValue(String text) {
    for (TapiNotificationSubscriptionState b : TapiNotificationSubscriptionState.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid subscription-state : (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
