/*
 * Aggregates one equipment record: strings for category and locations, a mismatch flag, a list of
 * contained holders, a list of expected-equipment records and a single actual-equipment record, in
 * a class that extends TapiCommonGlobalClass. The two lists start null and are created as
 * ArrayList on the first add...Item call, while the list setters store the caller's list directly.
 * The lists and the actual-equipment getter carry @Valid, so bean validation cascades into them.
 * equals, hashCode and toString each combine the seven local fields with the inherited behaviour,
 * and NON_EMPTY omits null values, empty strings and empty lists from the JSON.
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
 * Represents any relevant physical thing.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentEquipment extends TapiCommonGlobalClass  {
  @JsonProperty("category")
  private String category = null;

  @JsonProperty("equipment-location")
  private String equipmentLocation = null;

  @JsonProperty("geographical-location")
  private String geographicalLocation = null;

  /**
   * A Boolean wrapper, so the flag has three states. Null means not set and is left out of the
   * JSON.
   */
  @JsonProperty("is-expected-actual-mismatch")
  private Boolean isExpectedActualMismatch = null;

  @JsonProperty("contained-holder")
  @Valid
  private List<TapiEquipmentHolder> containedHolder = null;

  /**
   * A list, so several expected-equipment records can be held at once, while the actual equipment
   * below is a single object.
   */
  @JsonProperty("expected-equipment")
  @Valid
  private List<TapiEquipmentExpectedEquipment> expectedEquipment = null;

  @JsonProperty("actual-equipment")
  private TapiEquipmentActualEquipment actualEquipment = null;

  public TapiEquipmentEquipment category(String category) {
    this.category = category;
    return this;
  }

  /**
   * This attribute provides the identifier for the form of equipment.
   * @return category
   **/
  @Schema(description = "This attribute provides the identifier for the form of equipment.")
  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public TapiEquipmentEquipment equipmentLocation(String equipmentLocation) {
    this.equipmentLocation = equipmentLocation;
    return this;
  }

  /**
   * none
   * @return equipmentLocation
   **/
  @Schema(description = "none")
  public String getEquipmentLocation() {
    return equipmentLocation;
  }

  public void setEquipmentLocation(String equipmentLocation) {
    this.equipmentLocation = equipmentLocation;
  }

  public TapiEquipmentEquipment geographicalLocation(String geographicalLocation) {
    this.geographicalLocation = geographicalLocation;
    return this;
  }

  /**
   * none
   * @return geographicalLocation
   **/
  @Schema(description = "none")
  public String getGeographicalLocation() {
    return geographicalLocation;
  }

  public void setGeographicalLocation(String geographicalLocation) {
    this.geographicalLocation = geographicalLocation;
  }

  public TapiEquipmentEquipment isExpectedActualMismatch(Boolean isExpectedActualMismatch) {
    this.isExpectedActualMismatch = isExpectedActualMismatch;
    return this;
  }

  /**
   * none
   * @return isExpectedActualMismatch
   **/
  @Schema(description = "none")
  public Boolean isIsExpectedActualMismatch() {
    // The getter has an is prefix, but the JSON key "is-expected-actual-mismatch" comes from the
    // field annotation.
    return isExpectedActualMismatch;
  }

  public void setIsExpectedActualMismatch(Boolean isExpectedActualMismatch) {
    this.isExpectedActualMismatch = isExpectedActualMismatch;
  }

  /**
   * Replaces the reference with the given list, discarding any list built up by earlier add calls.
   */
  public TapiEquipmentEquipment containedHolder(List<TapiEquipmentHolder> containedHolder) {
    this.containedHolder = containedHolder;
    return this;
  }

  /**
   * Creates the list on first use. After a containedHolder(list) call, items go into that
   * caller-supplied list instead.
   */
  public TapiEquipmentEquipment addContainedHolderItem(TapiEquipmentHolder containedHolderItem) {
    if (this.containedHolder == null) {
      this.containedHolder = new ArrayList<TapiEquipmentHolder>();
    }
    this.containedHolder.add(containedHolderItem);
    return this;
  }

  /**
   * References the Holder in an Equipment that is available to take other Equipments.
   * @return containedHolder
   **/
  @Schema(description = "References the Holder in an Equipment that is available to take other Equipments.")
  @Valid
  public List<TapiEquipmentHolder> getContainedHolder() {
    return containedHolder;
  }

  public void setContainedHolder(List<TapiEquipmentHolder> containedHolder) {
    this.containedHolder = containedHolder;
  }

  public TapiEquipmentEquipment expectedEquipment(List<TapiEquipmentExpectedEquipment> expectedEquipment) {
    this.expectedEquipment = expectedEquipment;
    return this;
  }

  /**
   * Same lazy pattern as addContainedHolderItem: a null list becomes a new ArrayList, then the
   * item is appended and this is returned.
   */
  public TapiEquipmentEquipment addExpectedEquipmentItem(TapiEquipmentExpectedEquipment expectedEquipmentItem) {
    if (this.expectedEquipment == null) {
      this.expectedEquipment = new ArrayList<TapiEquipmentExpectedEquipment>();
    }
    this.expectedEquipment.add(expectedEquipmentItem);
    return this;
  }

  /**
   * none
   * @return expectedEquipment
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiEquipmentExpectedEquipment> getExpectedEquipment() {
    return expectedEquipment;
  }

  public void setExpectedEquipment(List<TapiEquipmentExpectedEquipment> expectedEquipment) {
    this.expectedEquipment = expectedEquipment;
  }

  public TapiEquipmentEquipment actualEquipment(TapiEquipmentActualEquipment actualEquipment) {
    this.actualEquipment = actualEquipment;
    return this;
  }

  /**
   * none
   * @return actualEquipment
   **/
  @Schema(description = "none")
  @Valid
  public TapiEquipmentActualEquipment getActualEquipment() {
    return actualEquipment;
  }

  public void setActualEquipment(TapiEquipmentActualEquipment actualEquipment) {
    this.actualEquipment = actualEquipment;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentEquipment tapiEquipmentEquipment = (TapiEquipmentEquipment) o;
    // Lists compare element by element in order, so the same holders in a different order make the
    // equipment unequal. The inherited equals must also agree.
    return Objects.equals(this.category, tapiEquipmentEquipment.category) &&
        Objects.equals(this.equipmentLocation, tapiEquipmentEquipment.equipmentLocation) &&
        Objects.equals(this.geographicalLocation, tapiEquipmentEquipment.geographicalLocation) &&
        Objects.equals(this.isExpectedActualMismatch, tapiEquipmentEquipment.isExpectedActualMismatch) &&
        Objects.equals(this.containedHolder, tapiEquipmentEquipment.containedHolder) &&
        Objects.equals(this.expectedEquipment, tapiEquipmentEquipment.expectedEquipment) &&
        Objects.equals(this.actualEquipment, tapiEquipmentEquipment.actualEquipment) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Combines the local fields, in the same order as equals, with super.hashCode, mirroring
    // equals, which also defers to the inherited comparison.
    return Objects.hash(category, equipmentLocation, geographicalLocation, isExpectedActualMismatch, containedHolder, expectedEquipment, actualEquipment, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentEquipment {\n");
    // Inherited state prints first, as an indented nested block, before the local fields.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    category: ").append(toIndentedString(category)).append("\n");
    sb.append("    equipmentLocation: ").append(toIndentedString(equipmentLocation)).append("\n");
    sb.append("    geographicalLocation: ").append(toIndentedString(geographicalLocation)).append("\n");
    sb.append("    isExpectedActualMismatch: ").append(toIndentedString(isExpectedActualMismatch)).append("\n");
    sb.append("    containedHolder: ").append(toIndentedString(containedHolder)).append("\n");
    sb.append("    expectedEquipment: ").append(toIndentedString(expectedEquipment)).append("\n");
    sb.append("    actualEquipment: ").append(toIndentedString(actualEquipment)).append("\n");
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
    // For list fields the text comes from the list's toString, e.g. "[class A {\n...}, class B
    // {...}]", and each of its newlines gains four spaces.
    return o.toString().replace("\n", "\n    ");
  }
}
