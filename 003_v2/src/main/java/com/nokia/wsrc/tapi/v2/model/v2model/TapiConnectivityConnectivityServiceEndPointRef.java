/*
 * Names one end point of a connectivity service by a pair of strings, the service uuid and the end
 * point's local id, rather than by embedding the end point. Both strings start null and are left
 * out of the JSON while null or empty. Equality and hashing use the pair together.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a connectivity service end point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivityServiceEndPointRef {
  /**
   * Neither string is checked for format here. An empty string is kept on the object but dropped
   * from the JSON by NON_EMPTY.
   */
  @JsonProperty("connectivity-service-uuid")
  private String connectivityServiceUuid = null;

  @JsonProperty("connectivity-service-end-point-local-id")
  private String connectivityServiceEndPointLocalId = null;

  /**
   * Fluent form of setConnectivityServiceUuid. It returns this so both parts can be set in one
   * chain.
   */
  public TapiConnectivityConnectivityServiceEndPointRef connectivityServiceUuid(String connectivityServiceUuid) {
    this.connectivityServiceUuid = connectivityServiceUuid;
    return this;
  }

  /**
   * Get connectivityServiceUuid
   * @return connectivityServiceUuid
  **/
  @Schema(description = "")
  public String getConnectivityServiceUuid() {
    return connectivityServiceUuid;
  }

  public void setConnectivityServiceUuid(String connectivityServiceUuid) {
    this.connectivityServiceUuid = connectivityServiceUuid;
  }

  /**
   * Fluent form of setConnectivityServiceEndPointLocalId. It returns this for chaining.
   */
  public TapiConnectivityConnectivityServiceEndPointRef connectivityServiceEndPointLocalId(String connectivityServiceEndPointLocalId) {
    this.connectivityServiceEndPointLocalId = connectivityServiceEndPointLocalId;
    return this;
  }

  /**
   * Get connectivityServiceEndPointLocalId
   * @return connectivityServiceEndPointLocalId
  **/
  @Schema(description = "")
  public String getConnectivityServiceEndPointLocalId() {
    return connectivityServiceEndPointLocalId;
  }

  public void setConnectivityServiceEndPointLocalId(String connectivityServiceEndPointLocalId) {
    this.connectivityServiceEndPointLocalId = connectivityServiceEndPointLocalId;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityConnectivityServiceEndPointRef tapiConnectivityConnectivityServiceEndPointRef = (TapiConnectivityConnectivityServiceEndPointRef) o;
    // Both parts must match: the same uuid with a different local id is a different reference. Two
    // references with both fields null are equal.
    return Objects.equals(this.connectivityServiceUuid, tapiConnectivityConnectivityServiceEndPointRef.connectivityServiceUuid) &&
        Objects.equals(this.connectivityServiceEndPointLocalId, tapiConnectivityConnectivityServiceEndPointRef.connectivityServiceEndPointLocalId);
  }

  @Override
  public int hashCode() {
    // Hashes the same two strings that equals compares, so equal references share a hash.
    return Objects.hash(connectivityServiceUuid, connectivityServiceEndPointLocalId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityConnectivityServiceEndPointRef {\n");
    // A null part prints as the text null.
    sb.append("    connectivityServiceUuid: ").append(toIndentedString(connectivityServiceUuid)).append("\n");
    sb.append("    connectivityServiceEndPointLocalId: ").append(toIndentedString(connectivityServiceEndPointLocalId)).append("\n");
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
