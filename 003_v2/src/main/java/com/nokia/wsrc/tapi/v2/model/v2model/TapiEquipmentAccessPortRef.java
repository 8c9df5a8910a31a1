/*
 * Holds a pair of optional strings, deviceUuid and accessPortUuid, for JSON binding. Each has a
 * chained setter returning this and a plain setter. equals requires both strings to match,
 * hashCode combines them in declaration order, and toString prints both; NON_EMPTY omits a string
 * from JSON when it is null or empty.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to an access port of a device.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentAccessPortRef  {
  /**
   * Null means unset; an empty string is also omitted from JSON under NON_EMPTY but still differs
   * from null in equals.
   */
  @JsonProperty("device-uuid")
  private String deviceUuid = null;

  @JsonProperty("access-port-uuid")
  private String accessPortUuid = null;

  public TapiEquipmentAccessPortRef deviceUuid(String deviceUuid) {
    this.deviceUuid = deviceUuid;
    return this;
  }

  /**
   * none
   * @return deviceUuid
   **/
  @Schema(description = "none")
  public String getDeviceUuid() {
    return deviceUuid;
  }

  public void setDeviceUuid(String deviceUuid) {
    this.deviceUuid = deviceUuid;
  }

  public TapiEquipmentAccessPortRef accessPortUuid(String accessPortUuid) {
    this.accessPortUuid = accessPortUuid;
    return this;
  }

  /**
   * none
   * @return accessPortUuid
   **/
  @Schema(description = "none")
  public String getAccessPortUuid() {
    return accessPortUuid;
  }

  public void setAccessPortUuid(String accessPortUuid) {
    this.accessPortUuid = accessPortUuid;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentAccessPortRef tapiEquipmentAccessPortRef = (TapiEquipmentAccessPortRef) o;
    // String comparison is exact and case-sensitive; both fields must match for the instances to
    // be equal.
    return Objects.equals(this.deviceUuid, tapiEquipmentAccessPortRef.deviceUuid) &&
        Objects.equals(this.accessPortUuid, tapiEquipmentAccessPortRef.accessPortUuid);
  }

  @Override
  public int hashCode() {
    // With both strings null this is 31 * (31 + 0) + 0 = 961; swapping the two values between
    // fields generally changes the result because position matters.
    return Objects.hash(deviceUuid, accessPortUuid);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentAccessPortRef {\n");
    sb.append("    deviceUuid: ").append(toIndentedString(deviceUuid)).append("\n");
    // Strings contain no nested block, so toIndentedString only matters here if a value itself
    // holds line breaks.
    sb.append("    accessPortUuid: ").append(toIndentedString(accessPortUuid)).append("\n");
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
