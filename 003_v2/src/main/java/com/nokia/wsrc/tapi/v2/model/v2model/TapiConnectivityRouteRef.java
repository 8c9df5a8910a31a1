/*
 * Identifies a route by two strings, the connection's uuid and the route's local id, mapped to
 * "connection-uuid" and "route-local-id". It has no parent class, so equality, hashing and the
 * text form depend on these two fields alone. Each field has a chaining setter returning this and
 * a plain setter, and neither checks its input, so null or empty strings are stored as given.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a route of a connection.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityRouteRef {
  @JsonProperty("connection-uuid")
  private String connectionUuid = null;

  @JsonProperty("route-local-id")
  private String routeLocalId = null;

  public TapiConnectivityRouteRef connectionUuid(String connectionUuid) {
    this.connectionUuid = connectionUuid;
    return this;
  }

  /**
   * Get connectionUuid
   * @return connectionUuid
  **/
  @Schema(description = "")
  public String getConnectionUuid() {
    return connectionUuid;
  }

  public void setConnectionUuid(String connectionUuid) {
    this.connectionUuid = connectionUuid;
  }

  public TapiConnectivityRouteRef routeLocalId(String routeLocalId) {
    this.routeLocalId = routeLocalId;
    return this;
  }

  /**
   * Get routeLocalId
   * @return routeLocalId
  **/
  @Schema(description = "")
  public String getRouteLocalId() {
    return routeLocalId;
  }

  public void setRouteLocalId(String routeLocalId) {
    this.routeLocalId = routeLocalId;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityRouteRef tapiConnectivityRouteRef = (TapiConnectivityRouteRef) o;
    // Both strings must match; two references built separately from the same strings are equal,
    // which lets them serve as set or map keys.
    return Objects.equals(this.connectionUuid, tapiConnectivityRouteRef.connectionUuid) &&
        Objects.equals(this.routeLocalId, tapiConnectivityRouteRef.routeLocalId);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals; changing either after placing the object in a
    // hash-based collection leaves it filed under its old hash.
    return Objects.hash(connectionUuid, routeLocalId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityRouteRef {\n");
    sb.append("    connectionUuid: ").append(toIndentedString(connectionUuid)).append("\n");
    sb.append("    routeLocalId: ").append(toIndentedString(routeLocalId)).append("\n");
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
    // Plain identifier strings with no line break pass through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
