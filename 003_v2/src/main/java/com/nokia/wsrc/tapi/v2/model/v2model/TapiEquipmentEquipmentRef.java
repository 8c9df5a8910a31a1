/*
 * Holds a pair of identifier strings that point to a device and to an equipment within it, read
 * and written as JSON under hyphenated keys. Each value can be set through a chaining method,
 * which returns this, or through a plain setter, and both write the same field. Equality, hashing
 * and the text form all use both fields, so two references match only when both strings match.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to an equipment of a device.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentEquipmentRef  {
  /**
   * The class-level NON_EMPTY rule drops null and empty values from JSON output, so an empty
   * string here is written the same as no value at all.
   */
  @JsonProperty("device-uuid")
  private String deviceUuid = null;

  @JsonProperty("equipment-uuid")
  private String equipmentUuid = null;

  public TapiEquipmentEquipmentRef deviceUuid(String deviceUuid) {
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

  public TapiEquipmentEquipmentRef equipmentUuid(String equipmentUuid) {
    this.equipmentUuid = equipmentUuid;
    return this;
  }

  /**
   * none
   * @return equipmentUuid
   **/
  @Schema(description = "none")
  public String getEquipmentUuid() {
    return equipmentUuid;
  }

  public void setEquipmentUuid(String equipmentUuid) {
    this.equipmentUuid = equipmentUuid;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentEquipmentRef tapiEquipmentEquipmentRef = (TapiEquipmentEquipmentRef) o;
    // The exact class test above means a subclass instance never equals this one. Each string is
    // compared null-safely, so two references with both fields null are equal.
    return Objects.equals(this.deviceUuid, tapiEquipmentEquipmentRef.deviceUuid) &&
        Objects.equals(this.equipmentUuid, tapiEquipmentEquipmentRef.equipmentUuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(deviceUuid, equipmentUuid);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentEquipmentRef {\n");
    sb.append("    deviceUuid: ").append(toIndentedString(deviceUuid)).append("\n");
    sb.append("    equipmentUuid: ").append(toIndentedString(equipmentUuid)).append("\n");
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
