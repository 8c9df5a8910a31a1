/*
 * Holds a forward error correction setting as two optional strings, one for a proprietary type and
 * one for a standard type, each read from and written to JSON under the hyphenated name on its
 * field. Each string has a chaining method that sets it and returns the same object, plus an
 * ordinary getter and setter. equals, hashCode and toString all use both strings, so two instances
 * match only when both values match, with nulls matching nulls.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * With NON_EMPTY, Jackson leaves a field out of the JSON output when it is null or an empty
 * string, so an object with neither type set is written as {}.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnFecType {
  @JsonProperty("proprietary-fec-type")
  private String proprietaryFecType = null;

  @JsonProperty("standard-fec-type")
  private String standardFecType = null;

  public TapiDigitalOtnFecType proprietaryFecType(String proprietaryFecType) {
    this.proprietaryFecType = proprietaryFecType;
    return this;
  }

  @Schema(description = "none")
  public String getProprietaryFecType() {
    return proprietaryFecType;
  }

  public void setProprietaryFecType(String proprietaryFecType) {
    this.proprietaryFecType = proprietaryFecType;
  }

  public TapiDigitalOtnFecType standardFecType(String standardFecType) {
    this.standardFecType = standardFecType;
    return this;
  }

  @Schema(description = "none")
  public String getStandardFecType() {
    return standardFecType;
  }

  public void setStandardFecType(String standardFecType) {
    this.standardFecType = standardFecType;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnFecType tapiDigitalOtnFecType = (TapiDigitalOtnFecType) o;
    return Objects.equals(this.proprietaryFecType, tapiDigitalOtnFecType.proprietaryFecType) &&
        Objects.equals(this.standardFecType, tapiDigitalOtnFecType.standardFecType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(proprietaryFecType, standardFecType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnFecType {\n");
    
    sb.append("    proprietaryFecType: ").append(toIndentedString(proprietaryFecType)).append("\n");
    sb.append("    standardFecType: ").append(toIndentedString(standardFecType)).append("\n");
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
    // Null input becomes the text null, so an unset field prints as proprietaryFecType: null
    // instead of failing on a null reference.
    return o.toString().replace("\n", "\n    ");
  }
}
