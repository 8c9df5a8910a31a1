/*
 * Locates a connector on one equipment by pairing an equipment uuid string with the connector's
 * identification within that equipment. The two are mapped to the JSON keys "equipment-uuid" and
 * "connector-identification". Both are plain strings stored without format checks, and null or
 * empty values are omitted when serialized. Two addresses are equal only when both parts match
 * exactly.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Address of a pin of a connector of an equipment.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentConnectorPinAddress  {
  /**
   * Holds the uuid as text with no UUID parsing, so differences in case or hyphens make otherwise
   * identical addresses unequal.
   */
  @JsonProperty("equipment-uuid")
  private String equipmentUuid = null;

  /**
   * Meaningful only together with equipmentUuid, since the identification is scoped to the
   * referenced equipment.
   */
  @JsonProperty("connector-identification")
  private String connectorIdentification = null;

  /**
   * Returns this so both parts can be set in one chained expression.
   */
  public TapiEquipmentConnectorPinAddress equipmentUuid(String equipmentUuid) {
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

  public TapiEquipmentConnectorPinAddress connectorIdentification(String connectorIdentification) {
    this.connectorIdentification = connectorIdentification;
    return this;
  }

  /**
   * Identification of the Connector in the context of the referenced Equipment.
   * @return connectorIdentification
   **/
  @Schema(description = "Identification of the Connector in the context of the referenced Equipment.")
  public String getConnectorIdentification() {
    return connectorIdentification;
  }

  public void setConnectorIdentification(String connectorIdentification) {
    this.connectorIdentification = connectorIdentification;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentConnectorPinAddress tapiEquipmentConnectorPinAddress = (TapiEquipmentConnectorPinAddress) o;
    // Both parts must match, so the same connector identification on two different equipment uuids
    // gives two distinct addresses.
    return Objects.equals(this.equipmentUuid, tapiEquipmentConnectorPinAddress.equipmentUuid) &&
        Objects.equals(this.connectorIdentification, tapiEquipmentConnectorPinAddress.connectorIdentification);
  }

  @Override
  public int hashCode() {
    // Hashes the two parts in the same order as equals, so equal addresses share a hash.
    return Objects.hash(equipmentUuid, connectorIdentification);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentConnectorPinAddress {\n");
    sb.append("    equipmentUuid: ").append(toIndentedString(equipmentUuid)).append("\n");
    sb.append("    connectorIdentification: ").append(toIndentedString(connectorIdentification)).append("\n");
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
