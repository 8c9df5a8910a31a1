/*
 * Wraps a single capacity value under the JSON key "total-size", with a fluent setter, a plain
 * setter, and equals, hashCode and toString built on that one field. With NON_EMPTY inclusion a
 * null totalSize is dropped, so an unset capacity serialises as an object with no fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Information on capacity of a particular TopologicalEntity.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonCapacity {
  @JsonProperty("total-size")
  private TapiCommonCapacityValue totalSize = null;

  public TapiCommonCapacity totalSize(TapiCommonCapacityValue totalSize) {
    this.totalSize = totalSize;
    return this;
  }

  /**
   * Get totalSize
   * @return totalSize
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonCapacityValue getTotalSize() {
    return totalSize;
  }

  public void setTotalSize(TapiCommonCapacityValue totalSize) {
    this.totalSize = totalSize;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonCapacity tapiCommonCapacity = (TapiCommonCapacity) o;
    // Delegates to TapiCommonCapacityValue.equals, so two capacities match only when that class
    // finds their value and unit equal, or when both are null.
    return Objects.equals(this.totalSize, tapiCommonCapacity.totalSize);
  }

  @Override
  public int hashCode() {
    return Objects.hash(totalSize);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonCapacity {\n");
    sb.append("    totalSize: ").append(toIndentedString(totalSize)).append("\n");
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
    // For a nested value whose text is "class X {\n    value: 5\n}", this yields "class X {\n
    // value: 5\n    }", which lines it up under the totalSize label.
    return o.toString().replace("\n", "\n    ");
  }
}
