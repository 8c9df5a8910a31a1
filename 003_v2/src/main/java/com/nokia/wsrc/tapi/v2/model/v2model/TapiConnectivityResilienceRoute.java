package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Details related to resilience-route-selection process.
 */
@Validated


@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityResilienceRoute {
  /**
   * The default 0 means unspecified priority, 1 is the highest, and larger numbers rank lower.
   * Neither setter checks the range, so negatives or null are stored as given.
   */
  @JsonProperty("priority")
  private Integer priority = 0;

  /**
   * Free text with no fixed value set. NON_EMPTY keeps both null and "" out of the JSON.
   */
  @JsonProperty("route-state")
  private String routeState = null;

  /**
   * Fluent form of setPriority that returns this for chaining.
   */
  public TapiConnectivityResilienceRoute priority(Integer priority) {
    this.priority = priority;
    return this;
  }

  /**
   * Value of 0 (zero) means 'unspecified priority'. 
                 Highest priority is 1, sometimes referred as 'preferred' or 'main' or 'intended' route. 
                 2 has lower priority than 1, 3 has lower priority than 2, etc.
                 It is recommended the alignment with the protectionRole of CEP/CSEP.
   * 
   * @return priority
   **/
  @Schema(description = "Value of 0 (zero) means 'unspecified priority'.                  Highest priority is 1, sometimes referred as 'preferred' or 'main' or 'intended' route.                  2 has lower priority than 1, 3 has lower priority than 2, etc.                  It is recommended the alignment with the protectionRole of CEP/CSEP.")

  public Integer getPriority() {
    return priority;
  }

  public void setPriority(Integer priority) {
    this.priority = priority;
  }

  public TapiConnectivityResilienceRoute routeState(String routeState) {
    this.routeState = routeState;
    return this;
  }

  /**
   * Current information on the route selection.
   * 
   * @return routeState
   **/
  @Schema(description = "Current information on the route selection.")

  public String getRouteState() {
    return routeState;
  }

  public void setRouteState(String routeState) {
    this.routeState = routeState;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityResilienceRoute tapiConnectivityResilienceRoute = (TapiConnectivityResilienceRoute) o;
    // Objects.equals treats a null priority and 0 as different, so an object created with the
    // default does not equal one whose priority was set to null.
    return Objects.equals(this.priority, tapiConnectivityResilienceRoute.priority)
        && Objects.equals(this.routeState, tapiConnectivityResilienceRoute.routeState);
  }

  @Override
  public int hashCode() {
    // This hashes the same two fields that equals compares, in the same order.
    return Objects.hash(priority, routeState);
  }

  @Override
  public java.lang.String toString() {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class TapiConnectivityResilienceRoute {\n");
    sb.append("    priority: ").append(toIndentedString(priority)).append("\n");
    sb.append("    routeState: ").append(toIndentedString(routeState)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
