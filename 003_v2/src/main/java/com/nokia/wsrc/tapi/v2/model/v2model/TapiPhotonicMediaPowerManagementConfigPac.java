/*
 * Carries the configured power bounds for a photonic-media port: minimum and maximum input power
 * and output power, each an optional nested object bound to a hyphenated JSON key. Values are set
 * either through chaining methods that return the instance or through plain setters. Getters
 * marked @Valid let bean validation check the nested objects. Null fields are left out of JSON
 * output, and equals, hashCode and toString each cover all four fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Power config parameters
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaPowerManagementConfigPac   {
  /**
   * Fields run min input, max output, min output, max input; equals, hashCode and toString follow
   * this same order, so keep them in step when editing.
   */
  @JsonProperty("min-input-power")
  private TapiPhotonicMediaPowerProperties minInputPower = null;

  @JsonProperty("max-output-power")
  private TapiPhotonicMediaPowerProperties maxOutputPower = null;

  @JsonProperty("min-output-power")
  private TapiPhotonicMediaPowerProperties minOutputPower = null;

  @JsonProperty("max-input-power")
  private TapiPhotonicMediaPowerProperties maxInputPower = null;

  /**
   * Returns this so calls can be chained; a null argument clears the bound.
   */
  public TapiPhotonicMediaPowerManagementConfigPac minInputPower(TapiPhotonicMediaPowerProperties minInputPower) {
    this.minInputPower = minInputPower;
    return this;
  }

  /**
   * Get minInputPower
   * @return minInputPower
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerProperties getMinInputPower() {
    return minInputPower;
  }

  /**
   * Stores the argument as given; no method in this class compares a minimum bound against its
   * maximum.
   */
  public void setMinInputPower(TapiPhotonicMediaPowerProperties minInputPower) {
    this.minInputPower = minInputPower;
  }

  public TapiPhotonicMediaPowerManagementConfigPac maxOutputPower(TapiPhotonicMediaPowerProperties maxOutputPower) {
    this.maxOutputPower = maxOutputPower;
    return this;
  }

  /**
   * Get maxOutputPower
   * @return maxOutputPower
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerProperties getMaxOutputPower() {
    return maxOutputPower;
  }

  public void setMaxOutputPower(TapiPhotonicMediaPowerProperties maxOutputPower) {
    this.maxOutputPower = maxOutputPower;
  }

  public TapiPhotonicMediaPowerManagementConfigPac minOutputPower(TapiPhotonicMediaPowerProperties minOutputPower) {
    this.minOutputPower = minOutputPower;
    return this;
  }

  /**
   * Get minOutputPower
   * @return minOutputPower
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerProperties getMinOutputPower() {
    return minOutputPower;
  }

  public void setMinOutputPower(TapiPhotonicMediaPowerProperties minOutputPower) {
    this.minOutputPower = minOutputPower;
  }

  /**
   * Same chaining form as the other three bounds, ending the set that equals and hashCode cover.
   */
  public TapiPhotonicMediaPowerManagementConfigPac maxInputPower(TapiPhotonicMediaPowerProperties maxInputPower) {
    this.maxInputPower = maxInputPower;
    return this;
  }

  /**
   * Get maxInputPower
   * @return maxInputPower
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerProperties getMaxInputPower() {
    return maxInputPower;
  }

  public void setMaxInputPower(TapiPhotonicMediaPowerProperties maxInputPower) {
    this.maxInputPower = maxInputPower;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass test keeps subclass instances unequal to this class, and a null argument
    // returns false before the cast below.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaPowerManagementConfigPac tapiPhotonicMediaPowerManagementConfigPac = (TapiPhotonicMediaPowerManagementConfigPac) o;
    // Null-safe per field, so two instances with all four bounds null are equal.
    return Objects.equals(this.minInputPower, tapiPhotonicMediaPowerManagementConfigPac.minInputPower) &&
        Objects.equals(this.maxOutputPower, tapiPhotonicMediaPowerManagementConfigPac.maxOutputPower) &&
        Objects.equals(this.minOutputPower, tapiPhotonicMediaPowerManagementConfigPac.minOutputPower) &&
        Objects.equals(this.maxInputPower, tapiPhotonicMediaPowerManagementConfigPac.maxInputPower);
  }

  @Override
  public int hashCode() {
    // Must list the same fields as equals to keep hash codes consistent with equality.
    return Objects.hash(minInputPower, maxOutputPower, minOutputPower, maxInputPower);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaPowerManagementConfigPac {\n");
    
    // Nested bounds are indented through toIndentedString so their own lines stay under this
    // label.
    sb.append("    minInputPower: ").append(toIndentedString(minInputPower)).append("\n");
    sb.append("    maxOutputPower: ").append(toIndentedString(maxOutputPower)).append("\n");
    sb.append("    minOutputPower: ").append(toIndentedString(minOutputPower)).append("\n");
    sb.append("    maxInputPower: ").append(toIndentedString(maxInputPower)).append("\n");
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
    // Every newline in the nested text gains four spaces after it; the first line is left as is
    // because it follows the label.
    return o.toString().replace("\n", "\n    ");
  }
}
