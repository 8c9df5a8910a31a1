/*
 * Models a device as two lists, its equipment and its access ports, in a class that extends
 * TapiCommonGlobalClass. Each list starts null and is created as an ArrayList on the first
 * add...Item call. The list-taking methods instead replace the reference with the caller's list.
 * Equality, hashing and toString combine these lists with the inherited versions, and NON_EMPTY
 * leaves both null and empty lists out of the JSON.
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
 * A device: the equipment and the access ports of a network element.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentDevice extends TapiCommonGlobalClass  {
  @JsonProperty("equipment")
  @Valid
  private List<TapiEquipmentEquipment> equipment = null;

  @JsonProperty("access-port")
  @Valid
  private List<TapiEquipmentAccessPort> accessPort = null;

  /**
   * Stores the given list itself. Later add calls append to that same list, so the caller sees
   * them.
   */
  public TapiEquipmentDevice equipment(List<TapiEquipmentEquipment> equipment) {
    this.equipment = equipment;
    return this;
  }

  /**
   * Creates the list lazily, so callers can add items without first setting a list. A null item is
   * appended like any other.
   */
  public TapiEquipmentDevice addEquipmentItem(TapiEquipmentEquipment equipmentItem) {
    if (this.equipment == null) {
      this.equipment = new ArrayList<TapiEquipmentEquipment>();
    }
    this.equipment.add(equipmentItem);
    return this;
  }

  /**
   * none
   * @return equipment
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiEquipmentEquipment> getEquipment() {
    return equipment;
  }

  public void setEquipment(List<TapiEquipmentEquipment> equipment) {
    this.equipment = equipment;
  }

  public TapiEquipmentDevice accessPort(List<TapiEquipmentAccessPort> accessPort) {
    this.accessPort = accessPort;
    return this;
  }

  public TapiEquipmentDevice addAccessPortItem(TapiEquipmentAccessPort accessPortItem) {
    if (this.accessPort == null) {
      this.accessPort = new ArrayList<TapiEquipmentAccessPort>();
    }
    this.accessPort.add(accessPortItem);
    return this;
  }

  /**
   * none
   * @return accessPort
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiEquipmentAccessPort> getAccessPort() {
    return accessPort;
  }

  public void setAccessPort(List<TapiEquipmentAccessPort> accessPort) {
    this.accessPort = accessPort;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentDevice tapiEquipmentDevice = (TapiEquipmentDevice) o;
    // A null list and an empty list are not equal here, yet both are omitted from the JSON, so one
    // serialized form can come from two unequal objects.
    return Objects.equals(this.equipment, tapiEquipmentDevice.equipment) &&
        Objects.equals(this.accessPort, tapiEquipmentDevice.accessPort) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(equipment, accessPort, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentDevice {\n");
    // Nests the inherited toString output, indented so its inner lines sit within this class
    // block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    equipment: ").append(toIndentedString(equipment)).append("\n");
    sb.append("    accessPort: ").append(toIndentedString(accessPort)).append("\n");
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
