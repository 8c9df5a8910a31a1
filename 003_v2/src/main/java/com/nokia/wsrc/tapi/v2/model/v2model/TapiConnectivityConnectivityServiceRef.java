/*
 * Holds one connectivity service UUID as a mutable bean that Jackson reads and writes under the
 * key "connectivity-service-uuid". The fluent connectivityServiceUuid method and the setter both
 * replace the same field, and the fluent one returns this so calls can chain. Under NON_EMPTY, a
 * null or empty UUID leaves the key out of the JSON.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a connectivity service.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivityServiceRef {
  @JsonProperty("connectivity-service-uuid")
  private String connectivityServiceUuid = null;

  public TapiConnectivityConnectivityServiceRef connectivityServiceUuid(String connectivityServiceUuid) {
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

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class test means an instance of any subclass never equals an instance of this
    // class, even when the UUIDs match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityConnectivityServiceRef tapiConnectivityConnectivityServiceRef = (TapiConnectivityConnectivityServiceRef) o;
    return Objects.equals(this.connectivityServiceUuid, tapiConnectivityConnectivityServiceRef.connectivityServiceUuid);
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps the single value in an array, so the result is 31 plus the UUID's hash,
    // and exactly 31 when the UUID is null.
    return Objects.hash(connectivityServiceUuid);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityConnectivityServiceRef {\n");
    sb.append("    connectivityServiceUuid: ").append(toIndentedString(connectivityServiceUuid)).append("\n");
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
    // For example, "a\nb" becomes "a\n    b", so a nested value's later lines sit under its field
    // label.
    return o.toString().replace("\n", "\n    ");
  }
}
