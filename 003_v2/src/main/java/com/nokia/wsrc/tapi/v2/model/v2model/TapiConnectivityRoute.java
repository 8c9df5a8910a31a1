/*
 * Describes one route as an ordered list of connection end point references plus an optional
 * resilience route, bound to "connection-end-point" and "resilience-route". Both are left out of
 * JSON when null, and the list also when empty. The list can be replaced whole by the chaining
 * method or the setter, or grown one element at a time by addConnectionEndPointItem, which creates
 * it on first use. Equality and hashing compare the list in element order, then the resilience
 * route, then the parent's state.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The FC Route (FcRoute) object class models the individual routes of an FC.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityRoute extends TapiCommonLocalClass {
  @JsonProperty("connection-end-point")
  @Valid
  private List<TapiConnectivityConnectionEndPointRef> connectionEndPoint = null;

  @JsonProperty("resilience-route")
  private TapiConnectivityResilienceRoute resilienceRoute = null;

  public TapiConnectivityRoute connectionEndPoint(List<TapiConnectivityConnectionEndPointRef> connectionEndPoint) {
    // Stores the caller's list reference without copying, so later changes through either
    // reference are seen by both.
    this.connectionEndPoint = connectionEndPoint;
    return this;
  }

  public TapiConnectivityRoute addConnectionEndPointItem(TapiConnectivityConnectionEndPointRef connectionEndPointItem) {
    // Creating the list lazily lets items be added to a fresh object; if a setter stored a
    // fixed-size or unmodifiable list, add throws UnsupportedOperationException instead.
    if (this.connectionEndPoint == null) {
      this.connectionEndPoint = new ArrayList<>();
    }
    this.connectionEndPoint.add(connectionEndPointItem);
    return this;
  }

  /**
   * Get connectionEndPoint
   * @return connectionEndPoint
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityConnectionEndPointRef> getConnectionEndPoint() {
    // Returns the stored list itself or null, never an empty placeholder, so callers must handle
    // null before iterating.
    return connectionEndPoint;
  }

  public void setConnectionEndPoint(List<TapiConnectivityConnectionEndPointRef> connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
  }

  public TapiConnectivityRoute resilienceRoute(TapiConnectivityResilienceRoute resilienceRoute) {
    this.resilienceRoute = resilienceRoute;
    return this;
  }

  /**
   * Get resilienceRoute
   * @return resilienceRoute
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityResilienceRoute getResilienceRoute() {
    return resilienceRoute;
  }

  public void setResilienceRoute(TapiConnectivityResilienceRoute resilienceRoute) {
    this.resilienceRoute = resilienceRoute;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityRoute tapiConnectivityRoute = (TapiConnectivityRoute) o;
    // A null list and an empty list are unequal here, although NON_EMPTY writes both as a missing
    // key, so two objects that serialize the same can still differ under equals.
    return Objects.equals(this.connectionEndPoint, tapiConnectivityRoute.connectionEndPoint) &&
        Objects.equals(this.resilienceRoute, tapiConnectivityRoute.resilienceRoute) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, with the parent's hash included for the same reason equals
    // asks the parent.
    return Objects.hash(connectionEndPoint, resilienceRoute, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityRoute {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    // An absent list or route prints as "null" rather than dropping the line.
    sb.append("    connectionEndPoint: ").append(toIndentedString(connectionEndPoint)).append("\n");
    sb.append("    resilienceRoute: ").append(toIndentedString(resilienceRoute)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
