/*
 * Holds the measured input and output power for a photonic-media port as two optional nested
 * objects, bound to the JSON keys "measured-output-power" and "measured-input-power". Setters come
 * in chaining and plain forms, and the getters carry @Valid for nested validation. equals,
 * hashCode and toString compare or print both fields, and null fields are omitted from JSON
 * output.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Measured input and output power values.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaPowerMeasurementPac   {
  /**
   * Null unless set; omitted from JSON while null, so a reading with only input power serializes
   * just the input key.
   */
  @JsonProperty("measured-output-power")
  private TapiPhotonicMediaPowerProperties measuredOutputPower = null;

  @JsonProperty("measured-input-power")
  private TapiPhotonicMediaPowerProperties measuredInputPower = null;

  /**
   * Returns this so both measurements can be set in one chained expression.
   */
  public TapiPhotonicMediaPowerMeasurementPac measuredOutputPower(TapiPhotonicMediaPowerProperties measuredOutputPower) {
    this.measuredOutputPower = measuredOutputPower;
    return this;
  }

  /**
   * Get measuredOutputPower
   * @return measuredOutputPower
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerProperties getMeasuredOutputPower() {
    return measuredOutputPower;
  }

  /**
   * Plain setter for callers or frameworks that expect JavaBean style.
   */
  public void setMeasuredOutputPower(TapiPhotonicMediaPowerProperties measuredOutputPower) {
    this.measuredOutputPower = measuredOutputPower;
  }

  public TapiPhotonicMediaPowerMeasurementPac measuredInputPower(TapiPhotonicMediaPowerProperties measuredInputPower) {
    this.measuredInputPower = measuredInputPower;
    return this;
  }

  /**
   * Get measuredInputPower
   * @return measuredInputPower
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerProperties getMeasuredInputPower() {
    return measuredInputPower;
  }

  public void setMeasuredInputPower(TapiPhotonicMediaPowerProperties measuredInputPower) {
    this.measuredInputPower = measuredInputPower;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // A null argument or an argument of a different runtime class is never equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaPowerMeasurementPac tapiPhotonicMediaPowerMeasurementPac = (TapiPhotonicMediaPowerMeasurementPac) o;
    // Both fields are compared null-safely; an instance with only output power set differs from
    // one with only input power set.
    return Objects.equals(this.measuredOutputPower, tapiPhotonicMediaPowerMeasurementPac.measuredOutputPower) &&
        Objects.equals(this.measuredInputPower, tapiPhotonicMediaPowerMeasurementPac.measuredInputPower);
  }

  @Override
  public int hashCode() {
    // Hash covers the same two fields as equals.
    return Objects.hash(measuredOutputPower, measuredInputPower);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaPowerMeasurementPac {\n");
    
    // Each measurement's multi-line text is indented under its label by toIndentedString.
    sb.append("    measuredOutputPower: ").append(toIndentedString(measuredOutputPower)).append("\n");
    sb.append("    measuredInputPower: ").append(toIndentedString(measuredInputPower)).append("\n");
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
    // Example: "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
