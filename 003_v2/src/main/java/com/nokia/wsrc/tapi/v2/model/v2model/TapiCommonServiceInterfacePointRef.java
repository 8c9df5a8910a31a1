/*
 * Holds the UUID of one service interface point as a JSON object keyed
 * "service-interface-point-uuid", so other objects can point at a service interface point by
 * identifier instead of embedding it. Equality, hashing and the text dump all depend on that one
 * string alone, and an unset UUID is omitted from the JSON.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a service interface point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonServiceInterfacePointRef {
  @JsonProperty("service-interface-point-uuid")
  private String serviceInterfacePointUuid = null;

  /**
   * Returns this for chaining; no format check is made, so any text, including an empty string, is
   * stored.
   */
  public TapiCommonServiceInterfacePointRef serviceInterfacePointUuid(String serviceInterfacePointUuid) {
    this.serviceInterfacePointUuid = serviceInterfacePointUuid;
    return this;
  }

  /**
   * Get serviceInterfacePointUuid
   * @return serviceInterfacePointUuid
  **/
  @Schema(description = "")
  public String getServiceInterfacePointUuid() {
    return serviceInterfacePointUuid;
  }

  public void setServiceInterfacePointUuid(String serviceInterfacePointUuid) {
    this.serviceInterfacePointUuid = serviceInterfacePointUuid;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Only the exact same class can be equal, and two references with null UUIDs compare equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonServiceInterfacePointRef tapiCommonServiceInterfacePointRef = (TapiCommonServiceInterfacePointRef) o;
    return Objects.equals(this.serviceInterfacePointUuid, tapiCommonServiceInterfacePointRef.serviceInterfacePointUuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(serviceInterfacePointUuid);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonServiceInterfacePointRef {\n");
    // A null UUID prints as the word null rather than being skipped.
    sb.append("    serviceInterfacePointUuid: ").append(toIndentedString(serviceInterfacePointUuid)).append("\n");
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
