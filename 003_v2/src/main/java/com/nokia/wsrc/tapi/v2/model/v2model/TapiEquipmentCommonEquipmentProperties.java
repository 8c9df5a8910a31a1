/*
 * Describes an equipment type and its maker with six free-text fields: type description,
 * identifier, name and version, plus manufacturer identifier and name. Values pass through the
 * chaining methods and setters untouched, with no length, format or emptiness checks.
 * Serialization maps each field to a kebab-case JSON key and, under NON_EMPTY, leaves out null and
 * empty-string values. Equality, hashing and the printed form all cover the same six fields in the
 * same order.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Properties common to expected and actual equipment.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentCommonEquipmentProperties  {
  /**
   * All six fields start null. A key absent from incoming JSON leaves its field null, and a null
   * field is not written back out.
   */
  @JsonProperty("equipment-type-description")
  private String equipmentTypeDescription = null;

  @JsonProperty("equipment-type-identifier")
  private String equipmentTypeIdentifier = null;

  @JsonProperty("equipment-type-name")
  private String equipmentTypeName = null;

  /**
   * The version is kept as a string, so values such as "1.10" and "1.1" are different and no
   * numeric ordering applies.
   */
  @JsonProperty("equipment-type-version")
  private String equipmentTypeVersion = null;

  /**
   * The manufacturer identifier and name are separate keys, and nothing links or checks one
   * against the other.
   */
  @JsonProperty("manufacturer-identifier")
  private String manufacturerIdentifier = null;

  @JsonProperty("manufacturer-name")
  private String manufacturerName = null;

  /**
   * Returns this for chaining, so a whole type record can be filled in one expression, e.g. new
   * TapiEquipmentCommonEquipmentProperties().equipmentTypeName(n).equipmentTypeVersion(v).manufacturerName(m).
   */
  public TapiEquipmentCommonEquipmentProperties equipmentTypeDescription(String equipmentTypeDescription) {
    this.equipmentTypeDescription = equipmentTypeDescription;
    return this;
  }

  /**
   * Text describing the type of Equipment.
   * @return equipmentTypeDescription
   **/
  @Schema(description = "Text describing the type of Equipment.")
  public String getEquipmentTypeDescription() {
    return equipmentTypeDescription;
  }

  /**
   * Same effect as the chaining method above, but returns void, following the bean setter
   * convention.
   */
  public void setEquipmentTypeDescription(String equipmentTypeDescription) {
    this.equipmentTypeDescription = equipmentTypeDescription;
  }

  public TapiEquipmentCommonEquipmentProperties equipmentTypeIdentifier(String equipmentTypeIdentifier) {
    this.equipmentTypeIdentifier = equipmentTypeIdentifier;
    return this;
  }

  /**
   * This attribute identifies the type of the equipment.
   * @return equipmentTypeIdentifier
   **/
  @Schema(description = "This attribute identifies the type of the equipment.")
  public String getEquipmentTypeIdentifier() {
    return equipmentTypeIdentifier;
  }

  public void setEquipmentTypeIdentifier(String equipmentTypeIdentifier) {
    this.equipmentTypeIdentifier = equipmentTypeIdentifier;
  }

  public TapiEquipmentCommonEquipmentProperties equipmentTypeName(String equipmentTypeName) {
    this.equipmentTypeName = equipmentTypeName;
    return this;
  }

  /**
   * This attribute identifies the type of the equipment.
   * @return equipmentTypeName
   **/
  @Schema(description = "This attribute identifies the type of the equipment.")
  public String getEquipmentTypeName() {
    return equipmentTypeName;
  }

  public void setEquipmentTypeName(String equipmentTypeName) {
    this.equipmentTypeName = equipmentTypeName;
  }

  public TapiEquipmentCommonEquipmentProperties equipmentTypeVersion(String equipmentTypeVersion) {
    this.equipmentTypeVersion = equipmentTypeVersion;
    return this;
  }

  /**
   * The version of the equipment type.
   * @return equipmentTypeVersion
   **/
  @Schema(description = "The version of the equipment type.")
  public String getEquipmentTypeVersion() {
    return equipmentTypeVersion;
  }

  /**
   * Stores the version text as given. An empty string is kept in memory here but is not
   * serialized.
   */
  public void setEquipmentTypeVersion(String equipmentTypeVersion) {
    this.equipmentTypeVersion = equipmentTypeVersion;
  }

  public TapiEquipmentCommonEquipmentProperties manufacturerIdentifier(String manufacturerIdentifier) {
    this.manufacturerIdentifier = manufacturerIdentifier;
    return this;
  }

  /**
   * The formal unique identifier of the manufacturer.
   * @return manufacturerIdentifier
   **/
  @Schema(description = "The formal unique identifier of the manufacturer.")
  public String getManufacturerIdentifier() {
    return manufacturerIdentifier;
  }

  public void setManufacturerIdentifier(String manufacturerIdentifier) {
    this.manufacturerIdentifier = manufacturerIdentifier;
  }

  public TapiEquipmentCommonEquipmentProperties manufacturerName(String manufacturerName) {
    this.manufacturerName = manufacturerName;
    return this;
  }

  /**
   * The formal name of the manufacturer of the Equipment.
   * @return manufacturerName
   **/
  @Schema(description = "The formal name of the manufacturer of the Equipment.")
  public String getManufacturerName() {
    return manufacturerName;
  }

  public void setManufacturerName(String manufacturerName) {
    this.manufacturerName = manufacturerName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentCommonEquipmentProperties tapiEquipmentCommonEquipmentProperties = (TapiEquipmentCommonEquipmentProperties) o;
    // String comparison is exact and case-sensitive, so "ABC" and "abc" as manufacturerName make
    // two instances unequal. A null field equals only null.
    return Objects.equals(this.equipmentTypeDescription, tapiEquipmentCommonEquipmentProperties.equipmentTypeDescription) &&
        Objects.equals(this.equipmentTypeIdentifier, tapiEquipmentCommonEquipmentProperties.equipmentTypeIdentifier) &&
        Objects.equals(this.equipmentTypeName, tapiEquipmentCommonEquipmentProperties.equipmentTypeName) &&
        Objects.equals(this.equipmentTypeVersion, tapiEquipmentCommonEquipmentProperties.equipmentTypeVersion) &&
        Objects.equals(this.manufacturerIdentifier, tapiEquipmentCommonEquipmentProperties.manufacturerIdentifier) &&
        Objects.equals(this.manufacturerName, tapiEquipmentCommonEquipmentProperties.manufacturerName);
  }

  @Override
  public int hashCode() {
    // Objects.hash combines the six fields in the same order as equals, so any two instances equal
    // under equals share a hash code and behave correctly as keys in hash-based collections.
    return Objects.hash(equipmentTypeDescription, equipmentTypeIdentifier, equipmentTypeName, equipmentTypeVersion, manufacturerIdentifier, manufacturerName);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentCommonEquipmentProperties {\n");
    // A null field prints as the word null, so unset fields are visible here even though the JSON
    // leaves them out.
    sb.append("    equipmentTypeDescription: ").append(toIndentedString(equipmentTypeDescription)).append("\n");
    sb.append("    equipmentTypeIdentifier: ").append(toIndentedString(equipmentTypeIdentifier)).append("\n");
    sb.append("    equipmentTypeName: ").append(toIndentedString(equipmentTypeName)).append("\n");
    sb.append("    equipmentTypeVersion: ").append(toIndentedString(equipmentTypeVersion)).append("\n");
    sb.append("    manufacturerIdentifier: ").append(toIndentedString(manufacturerIdentifier)).append("\n");
    sb.append("    manufacturerName: ").append(toIndentedString(manufacturerName)).append("\n");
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
    // In this class it is called only for the string fields. It returns "null" for a missing value
    // and otherwise indents any embedded line break by four spaces, keeping the field inside the
    // class block.
    return o.toString().replace("\n", "\n    ");
  }
}
