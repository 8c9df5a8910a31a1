/*
 * Pairs an adjustment granularity with a grid type, each typed by a class from the project's enums
 * package and bound to a hyphenated JSON key. Both fields start null and are set through fluent
 * methods that return this or through setters, and @Valid on both getters cascades bean
 * validation. equals, hashCode and toString each use the two fields together.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.nokia.wsrc.tapi.v2.enums.TapiAdjustmentGranularity;
import com.nokia.wsrc.tapi.v2.enums.TapiGridType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Frequency grid and adjustment granularity that constrain a frequency.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaFrequencyConstraint  {
  /**
   * Null until given; under NON_EMPTY inclusion an unset granularity is omitted from the JSON.
   */
  @JsonProperty("adjustment-granularity")
  private TapiAdjustmentGranularity adjustmentGranularity = null;

  /**
   * Null until given, and then left out of the serialized output.
   */
  @JsonProperty("grid-type")
  private TapiGridType gridType = null;

  /**
   * Returns this so calls chain, for example new
   * TapiPhotonicMediaFrequencyConstraint().adjustmentGranularity(g).gridType(t).
   */
  public TapiPhotonicMediaFrequencyConstraint adjustmentGranularity(TapiAdjustmentGranularity adjustmentGranularity) {
    this.adjustmentGranularity = adjustmentGranularity;
    return this;
  }

  /**
   * Adjustment granularity in Gigahertz. As per ITU-T G.694.1, it is used to calculate frequency steps.
   * @return adjustmentGranularity
   **/
  @Schema(description = "Adjustment granularity in Gigahertz. As per ITU-T G.694.1, it is used to calculate frequency steps.")
  @Valid
  public TapiAdjustmentGranularity getAdjustmentGranularity() {
    return adjustmentGranularity;
  }

  public void setAdjustmentGranularity(TapiAdjustmentGranularity adjustmentGranularity) {
    this.adjustmentGranularity = adjustmentGranularity;
  }

  /**
   * Sets only the grid type; the granularity keeps whatever value it already had.
   */
  public TapiPhotonicMediaFrequencyConstraint gridType(TapiGridType gridType) {
    this.gridType = gridType;
    return this;
  }

  /**
   * Specifies the frequency grid standard used to determine the nominal central frequency and frequency slot width
   * @return gridType
   **/
  @Schema(description = "Specifies the frequency grid standard used to determine the nominal central frequency and frequency slot width")
  @Valid
  public TapiGridType getGridType() {
    return gridType;
  }

  public void setGridType(TapiGridType gridType) {
    this.gridType = gridType;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaFrequencyConstraint tapiPhotonicMediaFrequencyConstraint = (TapiPhotonicMediaFrequencyConstraint) o;
    // Both fields must match, so two constraints whose fields are both null are equal to each
    // other.
    return Objects.equals(this.adjustmentGranularity, tapiPhotonicMediaFrequencyConstraint.adjustmentGranularity) &&
        Objects.equals(this.gridType, tapiPhotonicMediaFrequencyConstraint.gridType);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal constraints share a hash.
    return Objects.hash(adjustmentGranularity, gridType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaFrequencyConstraint {\n");
    // Each field prints through its own toString and is indented, so multi-line output stays under
    // its label.
    sb.append("    adjustmentGranularity: ").append(toIndentedString(adjustmentGranularity)).append("\n");
    sb.append("    gridType: ").append(toIndentedString(gridType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // An unset field prints as the text null and is not dereferenced.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
