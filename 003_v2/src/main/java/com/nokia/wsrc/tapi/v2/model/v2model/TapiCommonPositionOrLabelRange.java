/*
 * Wraps one list of range objects under the JSON key position-or-label-range, built either by
 * passing a whole list or by appending items one at a time. The list is held by reference: the
 * fluent method and the setter store the caller's list, and the getter returns that same object,
 * so a change made through any of them is shared. A null or empty list is left out of the JSON
 * output.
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

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonPositionOrLabelRange   {
  @JsonProperty("position-or-label-range")
  @Valid
  private List<TapiCommonRange> positionOrLabelRange = null;

  public TapiCommonPositionOrLabelRange positionOrLabelRange(List<TapiCommonRange> positionOrLabelRange) {
    this.positionOrLabelRange = positionOrLabelRange;
    return this;
  }

  public TapiCommonPositionOrLabelRange addPositionOrLabelRangeItem(TapiCommonRange positionOrLabelRangeItem) {
    // Creates the list on the first append, so items can be added without setting a list first.
    if (this.positionOrLabelRange == null) {
      this.positionOrLabelRange = new ArrayList<TapiCommonRange>();
    }
    this.positionOrLabelRange.add(positionOrLabelRangeItem);
    return this;
  }

  @Schema(description = "none")
      @Valid
    public List<TapiCommonRange> getPositionOrLabelRange() {
    return positionOrLabelRange;
  }

  public void setPositionOrLabelRange(List<TapiCommonRange> positionOrLabelRange) {
    this.positionOrLabelRange = positionOrLabelRange;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonPositionOrLabelRange tapiCommonPositionOrLabelRange = (TapiCommonPositionOrLabelRange) o;
    // List equality compares elements in order, so the same ranges in a different order are not
    // equal.
    return Objects.equals(this.positionOrLabelRange, tapiCommonPositionOrLabelRange.positionOrLabelRange);
  }

  @Override
  public int hashCode() {
    return Objects.hash(positionOrLabelRange);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonPositionOrLabelRange {\n");
    
    sb.append("    positionOrLabelRange: ").append(toIndentedString(positionOrLabelRange)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
