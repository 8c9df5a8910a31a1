/*
 * Lists the two route objective functions, each tied to the exact JSON text Jackson reads and
 * writes for it through toString and fromValue.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The route objective function of a routing constraint.
 */
public enum TapiPathComputationRouteObjectiveFunction {

  MIN_WORK_ROUTE_LATENCY("MIN_WORK_ROUTE_LATENCY"),

  MIN_SUM_OF_WORK_AND_PROTECTION_ROUTE_LATENCY("MIN_SUM_OF_WORK_AND_PROTECTION_ROUTE_LATENCY");

  /**
   * Identical to each constant's name here, so toString and name() return the same text.
   */
  private String value;

  TapiPathComputationRouteObjectiveFunction(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static TapiPathComputationRouteObjectiveFunction fromValue(String text) {
    // Matching is exact and case-sensitive: "MIN_WORK_ROUTE_LATENCY" returns that constant, while
    // "min_work_route_latency" finds no match and falls through.
    for (TapiPathComputationRouteObjectiveFunction b : TapiPathComputationRouteObjectiveFunction.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Null or empty text maps to null so an absent value stays unset; any other unknown text
    // raises AttributeValidationException naming that text.
    if (text != null && !text.isEmpty()) {
      String lErrorMsg = "Invalid route-objective-function : (" + text + ")";
      throw new AttributeValidationException(lErrorMsg);
    }
    return null;
  }
}
