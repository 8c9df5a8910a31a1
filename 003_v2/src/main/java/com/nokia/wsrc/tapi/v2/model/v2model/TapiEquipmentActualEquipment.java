/*
 * Groups two nested property objects for one equipment item and maps them to the JSON keys
 * "common-actual-properties" and "common-equipment-properties". Each field can be set through a
 * chaining method that returns this, or through a plain setter. Both replace the stored reference.
 * The NON_EMPTY rule drops null fields from the JSON output. equals, hashCode and toString all
 * read the same two fields, so they stay consistent with one another.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The equipment actually present in a holder.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentActualEquipment  {
  @JsonProperty("common-actual-properties")
  private TapiEquipmentCommonActualProperties commonActualProperties = null;

  @JsonProperty("common-equipment-properties")
  private TapiEquipmentCommonEquipmentProperties commonEquipmentProperties = null;

  /**
   * Returns this so construction can chain, e.g. new
   * TapiEquipmentActualEquipment().commonActualProperties(a).commonEquipmentProperties(e). The
   * object passed in is stored by reference, so later changes to it show through here.
   */
  public TapiEquipmentActualEquipment commonActualProperties(TapiEquipmentCommonActualProperties commonActualProperties) {
    this.commonActualProperties = commonActualProperties;
    return this;
  }

  /**
   * none
   * @return commonActualProperties
   **/
  @Schema(description = "none")
  @Valid
  public TapiEquipmentCommonActualProperties getCommonActualProperties() {
    // @Valid on this getter makes bean validation descend into the nested object. A null value is
    // not descended into.
    return commonActualProperties;
  }

  public void setCommonActualProperties(TapiEquipmentCommonActualProperties commonActualProperties) {
    this.commonActualProperties = commonActualProperties;
  }

  public TapiEquipmentActualEquipment commonEquipmentProperties(TapiEquipmentCommonEquipmentProperties commonEquipmentProperties) {
    this.commonEquipmentProperties = commonEquipmentProperties;
    return this;
  }

  /**
   * none
   * @return commonEquipmentProperties
   **/
  @Schema(description = "none")
  @Valid
  public TapiEquipmentCommonEquipmentProperties getCommonEquipmentProperties() {
    return commonEquipmentProperties;
  }

  public void setCommonEquipmentProperties(TapiEquipmentCommonEquipmentProperties commonEquipmentProperties) {
    this.commonEquipmentProperties = commonEquipmentProperties;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means an instance of a subclass never equals an
    // instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentActualEquipment tapiEquipmentActualEquipment = (TapiEquipmentActualEquipment) o;
    return Objects.equals(this.commonActualProperties, tapiEquipmentActualEquipment.commonActualProperties) &&
        Objects.equals(this.commonEquipmentProperties, tapiEquipmentActualEquipment.commonEquipmentProperties);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal objects get equal hashes.
    return Objects.hash(commonActualProperties, commonEquipmentProperties);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentActualEquipment {\n");
    sb.append("    commonActualProperties: ").append(toIndentedString(commonActualProperties)).append("\n");
    sb.append("    commonEquipmentProperties: ").append(toIndentedString(commonEquipmentProperties)).append("\n");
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
