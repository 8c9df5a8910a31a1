/*
 * Describes the holder expected in an equipment, wrapping a single set of common holder properties
 * under one JSON key. Equality, hashing and the text form depend only on that one object, so two
 * instances with nothing set are equal and share a hash.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The holder expected in an equipment.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentExpectedHolder  {
  @JsonProperty("common-holder-properties")
  private TapiEquipmentCommonHolderProperties commonHolderProperties = null;

  public TapiEquipmentExpectedHolder commonHolderProperties(TapiEquipmentCommonHolderProperties commonHolderProperties) {
    this.commonHolderProperties = commonHolderProperties;
    return this;
  }

  /**
   * none
   * @return commonHolderProperties
   **/
  @Schema(description = "none")
  @Valid
  public TapiEquipmentCommonHolderProperties getCommonHolderProperties() {
    return commonHolderProperties;
  }

  public void setCommonHolderProperties(TapiEquipmentCommonHolderProperties commonHolderProperties) {
    this.commonHolderProperties = commonHolderProperties;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentExpectedHolder tapiEquipmentExpectedHolder = (TapiEquipmentExpectedHolder) o;
    return Objects.equals(this.commonHolderProperties, tapiEquipmentExpectedHolder.commonHolderProperties);
  }

  @Override
  public int hashCode() {
    return Objects.hash(commonHolderProperties);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentExpectedHolder {\n");
    sb.append("    commonHolderProperties: ").append(toIndentedString(commonHolderProperties)).append("\n");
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
    // Indents every line after the first by four spaces. A nested text whose inner line already
    // starts with four spaces ends up at eight, and its closing brace at four.
    return o.toString().replace("\n", "\n    ");
  }
}
