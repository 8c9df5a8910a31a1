/*
 * Points at a switch control by the owning connection's uuid and the control's local id, written
 * as "connection-uuid" and "switch-control-local-id" and omitted when null or empty. With no
 * parent class, it bases equality, hashing and its text form on these two strings only. Both the
 * chaining and the plain setters store strings unchecked, so either part may hold null.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a switch control of a connection.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivitySwitchControlRef {
  @JsonProperty("connection-uuid")
  private String connectionUuid = null;

  @JsonProperty("switch-control-local-id")
  private String switchControlLocalId = null;

  public TapiConnectivitySwitchControlRef connectionUuid(String connectionUuid) {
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

  public TapiConnectivitySwitchControlRef switchControlLocalId(String switchControlLocalId) {
    this.switchControlLocalId = switchControlLocalId;
    return this;
  }

  /**
   * Get switchControlLocalId
   * @return switchControlLocalId
  **/
  @Schema(description = "")
  public String getSwitchControlLocalId() {
    return switchControlLocalId;
  }

  public void setSwitchControlLocalId(String switchControlLocalId) {
    this.switchControlLocalId = switchControlLocalId;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivitySwitchControlRef tapiConnectivitySwitchControlRef = (TapiConnectivitySwitchControlRef) o;
    // Equal exactly when both strings are equal or both null; e.g. ("c1", "s1") equals another
    // ("c1", "s1") but not ("c1", null).
    return Objects.equals(this.connectionUuid, tapiConnectivitySwitchControlRef.connectionUuid) &&
        Objects.equals(this.switchControlLocalId, tapiConnectivitySwitchControlRef.switchControlLocalId);
  }

  @Override
  public int hashCode() {
    // Hashes the two mutable strings, so changing one after insertion into a hash-based collection
    // leaves the object under its old hash.
    return Objects.hash(connectionUuid, switchControlLocalId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivitySwitchControlRef {\n");
    sb.append("    connectionUuid: ").append(toIndentedString(connectionUuid)).append("\n");
    sb.append("    switchControlLocalId: ").append(toIndentedString(switchControlLocalId)).append("\n");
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
    // A null string prints as the text "null"; strings without line breaks pass through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
