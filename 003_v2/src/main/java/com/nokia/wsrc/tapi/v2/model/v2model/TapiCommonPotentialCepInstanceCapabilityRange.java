/*
 * Describes one named range of potential CEP instance capability: a range identifier string plus a
 * list of position-or-label range objects, each of which holds its own list of ranges. Jackson
 * maps the two fields to hyphenated JSON keys and skips either one when it is null or empty.
 * Callers build the object with the fluent and add methods, which chain by returning this, or with
 * the plain setters. equals, hashCode and toString each cover both fields.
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
 * Potential CEP instance capability range.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonPotentialCepInstanceCapabilityRange   {
  @JsonProperty("potentially-supported-position-or-label-range")
  @Valid
  private List<TapiCommonPositionOrLabelRange> potentiallySupportedPositionOrLabelRange = null;

  /**
   * No constraint applies here, so a null or empty identifier is accepted and then omitted from
   * JSON.
   */
  @JsonProperty("range-identifier")
  private String rangeIdentifier = null;

  public TapiCommonPotentialCepInstanceCapabilityRange potentiallySupportedPositionOrLabelRange(List<TapiCommonPositionOrLabelRange> potentiallySupportedPositionOrLabelRange) {
    this.potentiallySupportedPositionOrLabelRange = potentiallySupportedPositionOrLabelRange;
    return this;
  }

  public TapiCommonPotentialCepInstanceCapabilityRange addPotentiallySupportedPositionOrLabelRangeItem(TapiCommonPositionOrLabelRange potentiallySupportedPositionOrLabelRangeItem) {
    // Allocates the list only on the first append; otherwise the item goes into the list already
    // held, which may be one the caller passed in.
    if (this.potentiallySupportedPositionOrLabelRange == null) {
      this.potentiallySupportedPositionOrLabelRange = new ArrayList<TapiCommonPositionOrLabelRange>();
    }
    this.potentiallySupportedPositionOrLabelRange.add(potentiallySupportedPositionOrLabelRangeItem);
    return this;
  }

  @Schema(description = "none")
      @Valid
    public List<TapiCommonPositionOrLabelRange> getPotentiallySupportedPositionOrLabelRange() {
    return potentiallySupportedPositionOrLabelRange;
  }

  public void setPotentiallySupportedPositionOrLabelRange(List<TapiCommonPositionOrLabelRange> potentiallySupportedPositionOrLabelRange) {
    this.potentiallySupportedPositionOrLabelRange = potentiallySupportedPositionOrLabelRange;
  }

  public TapiCommonPotentialCepInstanceCapabilityRange rangeIdentifier(String rangeIdentifier) {
    this.rangeIdentifier = rangeIdentifier;
    return this;
  }

  @Schema(description = "none")
  public String getRangeIdentifier() {
    return rangeIdentifier;
  }

  public void setRangeIdentifier(String rangeIdentifier) {
    this.rangeIdentifier = rangeIdentifier;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonPotentialCepInstanceCapabilityRange tapiCommonPotentialCepInstanceCapabilityRange = (TapiCommonPotentialCepInstanceCapabilityRange) o;
    // Nested elements are compared with their own equals, so two ranges are equal only when every
    // nested range list matches element by element and in order.
    return Objects.equals(this.potentiallySupportedPositionOrLabelRange, tapiCommonPotentialCepInstanceCapabilityRange.potentiallySupportedPositionOrLabelRange) &&
        Objects.equals(this.rangeIdentifier, tapiCommonPotentialCepInstanceCapabilityRange.rangeIdentifier);
  }

  @Override
  public int hashCode() {
    return Objects.hash(potentiallySupportedPositionOrLabelRange, rangeIdentifier);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonPotentialCepInstanceCapabilityRange {\n");
    
    sb.append("    potentiallySupportedPositionOrLabelRange: ").append(toIndentedString(potentiallySupportedPositionOrLabelRange)).append("\n");
    sb.append("    rangeIdentifier: ").append(toIndentedString(rangeIdentifier)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Nested element output spans several lines, and this adds four spaces after each newline so
    // those lines sit under the field label.
    return o.toString().replace("\n", "\n    ");
  }
}
