/*
 * Gives a single TapiConnectivityCeplistConnectionEndPoint a one-member JSON object, so it is
 * written as {"tapi-connectivity:connection-end-point": {...}} and read back from that shape.
 * Equality, hashing and the text dump all pass through to the held end point. With no end point
 * set the object serializes as {}.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wraps one connection end point under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityCeplistConnectionEndPointWrapper {
  /**
   * The colon-qualified key must match the incoming JSON exactly; a body using the bare
   * "connection-end-point" key does not fill this field.
   */
  @JsonProperty("tapi-connectivity:connection-end-point")
  private TapiConnectivityCeplistConnectionEndPoint connectionEndPoint = null;

  /**
   * Stores the given end point itself, so later changes to it also change this wrapper.
   */
  public TapiConnectivityCeplistConnectionEndPointWrapper connectionEndPoint(TapiConnectivityCeplistConnectionEndPoint connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
    return this;
  }

  /**
   * Get connectionEndPoint
   * @return connectionEndPoint
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityCeplistConnectionEndPoint getConnectionEndPoint() {
    return connectionEndPoint;
  }

  public void setConnectionEndPoint(TapiConnectivityCeplistConnectionEndPoint connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityCeplistConnectionEndPointWrapper tapiConnectivityCeplistConnectionEndPointWrapper = (TapiConnectivityCeplistConnectionEndPointWrapper) o;
    // Delegates to the end point's equals, and two wrappers with no end point are equal.
    return Objects.equals(this.connectionEndPoint, tapiConnectivityCeplistConnectionEndPointWrapper.connectionEndPoint);
  }

  @Override
  public int hashCode() {
    return Objects.hash(connectionEndPoint);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityCeplistConnectionEndPointWrapper {\n");
    sb.append("    connectionEndPoint: ").append(toIndentedString(connectionEndPoint)).append("\n");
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
