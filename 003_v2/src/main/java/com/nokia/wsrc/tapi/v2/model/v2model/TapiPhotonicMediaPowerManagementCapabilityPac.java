/*
 * Holds the power limits and the spectral range that a photonic-media port can support, as five
 * optional nested objects that Jackson binds to and from hyphenated JSON keys. Each field can be
 * set through a chaining method that returns the same instance, or through a plain setter. Each
 * getter carries @Valid, so bean validation descends into the nested object. Fields left null are
 * dropped from JSON output by NON_EMPTY. equals, hashCode and toString all read the same five
 * fields, so adding or removing a field means updating all three.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * tapi-photonic-media:photonic-media-power-management-capability-pac describes the capability to define the configurations of the supported power levels.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaPowerManagementCapabilityPac   {
  /**
   * Lower output-power bound the port can support; null until set, and while null it is absent
   * from serialized JSON.
   */
  @JsonProperty("supportable-min-output-power")
  private TapiPhotonicMediaPowerProperties supportableMinOutputPower = null;

  /**
   * The JSON key must match exactly for Jackson to bind this field, both on input and on output.
   */
  @JsonProperty("supportable-max-output-power")
  private TapiPhotonicMediaPowerProperties supportableMaxOutputPower = null;

  /**
   * Input-power bounds use "tolerable" keys while output bounds use "supportable" ones; keep the
   * naming as it is or the fields will not bind.
   */
  @JsonProperty("tolerable-min-input-power")
  private TapiPhotonicMediaPowerProperties tolerableMinInputPower = null;

  @JsonProperty("tolerable-max-input-power")
  private TapiPhotonicMediaPowerProperties tolerableMaxInputPower = null;

  /**
   * Unlike the four power fields, this holds a frequency range rather than power properties.
   */
  @JsonProperty("spectrum")
  private TapiPhotonicMediaFrequencyRange spectrum = null;

  /**
   * Returns this so several fields can be set in one expression, e.g. new
   * TapiPhotonicMediaPowerManagementCapabilityPac().supportableMinOutputPower(a).spectrum(b);
   * passing null clears the field.
   */
  public TapiPhotonicMediaPowerManagementCapabilityPac supportableMinOutputPower(TapiPhotonicMediaPowerProperties supportableMinOutputPower) {
    this.supportableMinOutputPower = supportableMinOutputPower;
    return this;
  }

  /**
   * Get supportableMinOutputPower
   * @return supportableMinOutputPower
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerProperties getSupportableMinOutputPower() {
    return supportableMinOutputPower;
  }

  /**
   * Plain bean setter with the same effect as the chaining method but no return value.
   */
  public void setSupportableMinOutputPower(TapiPhotonicMediaPowerProperties supportableMinOutputPower) {
    this.supportableMinOutputPower = supportableMinOutputPower;
  }

  public TapiPhotonicMediaPowerManagementCapabilityPac supportableMaxOutputPower(TapiPhotonicMediaPowerProperties supportableMaxOutputPower) {
    this.supportableMaxOutputPower = supportableMaxOutputPower;
    return this;
  }

  /**
   * Get supportableMaxOutputPower
   * @return supportableMaxOutputPower
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerProperties getSupportableMaxOutputPower() {
    return supportableMaxOutputPower;
  }

  public void setSupportableMaxOutputPower(TapiPhotonicMediaPowerProperties supportableMaxOutputPower) {
    this.supportableMaxOutputPower = supportableMaxOutputPower;
  }

  public TapiPhotonicMediaPowerManagementCapabilityPac tolerableMinInputPower(TapiPhotonicMediaPowerProperties tolerableMinInputPower) {
    this.tolerableMinInputPower = tolerableMinInputPower;
    return this;
  }

  /**
   * Get tolerableMinInputPower
   * @return tolerableMinInputPower
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerProperties getTolerableMinInputPower() {
    return tolerableMinInputPower;
  }

  public void setTolerableMinInputPower(TapiPhotonicMediaPowerProperties tolerableMinInputPower) {
    this.tolerableMinInputPower = tolerableMinInputPower;
  }

  public TapiPhotonicMediaPowerManagementCapabilityPac tolerableMaxInputPower(TapiPhotonicMediaPowerProperties tolerableMaxInputPower) {
    this.tolerableMaxInputPower = tolerableMaxInputPower;
    return this;
  }

  /**
   * Get tolerableMaxInputPower
   * @return tolerableMaxInputPower
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerProperties getTolerableMaxInputPower() {
    return tolerableMaxInputPower;
  }

  public void setTolerableMaxInputPower(TapiPhotonicMediaPowerProperties tolerableMaxInputPower) {
    this.tolerableMaxInputPower = tolerableMaxInputPower;
  }

  /**
   * Same chaining pattern as the power fields; the range object is stored as given.
   */
  public TapiPhotonicMediaPowerManagementCapabilityPac spectrum(TapiPhotonicMediaFrequencyRange spectrum) {
    this.spectrum = spectrum;
    return this;
  }

  /**
   * Get spectrum
   * @return spectrum
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaFrequencyRange getSpectrum() {
    return spectrum;
  }

  public void setSpectrum(TapiPhotonicMediaFrequencyRange spectrum) {
    this.spectrum = spectrum;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals an
    // instance of this class, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaPowerManagementCapabilityPac tapiPhotonicMediaPowerManagementCapabilityPac = (TapiPhotonicMediaPowerManagementCapabilityPac) o;
    // Objects.equals treats two nulls as equal, so two freshly built instances compare equal.
    // Non-null nested values are compared with their own equals.
    return Objects.equals(this.supportableMinOutputPower, tapiPhotonicMediaPowerManagementCapabilityPac.supportableMinOutputPower) &&
        Objects.equals(this.supportableMaxOutputPower, tapiPhotonicMediaPowerManagementCapabilityPac.supportableMaxOutputPower) &&
        Objects.equals(this.tolerableMinInputPower, tapiPhotonicMediaPowerManagementCapabilityPac.tolerableMinInputPower) &&
        Objects.equals(this.tolerableMaxInputPower, tapiPhotonicMediaPowerManagementCapabilityPac.tolerableMaxInputPower) &&
        Objects.equals(this.spectrum, tapiPhotonicMediaPowerManagementCapabilityPac.spectrum);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal objects get equal hash codes; two empty
    // instances both hash five nulls.
    return Objects.hash(supportableMinOutputPower, supportableMaxOutputPower, tolerableMinInputPower, tolerableMaxInputPower, spectrum);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaPowerManagementCapabilityPac {\n");
    
    // Each nested value goes through toIndentedString so that its multi-line output stays nested
    // under this field's label.
    sb.append("    supportableMinOutputPower: ").append(toIndentedString(supportableMinOutputPower)).append("\n");
    sb.append("    supportableMaxOutputPower: ").append(toIndentedString(supportableMaxOutputPower)).append("\n");
    sb.append("    tolerableMinInputPower: ").append(toIndentedString(tolerableMinInputPower)).append("\n");
    sb.append("    tolerableMaxInputPower: ").append(toIndentedString(tolerableMaxInputPower)).append("\n");
    sb.append("    spectrum: ").append(toIndentedString(spectrum)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text "null" instead of throwing on toString.
    if (o == null) {
      return "null";
    }
    // Example: a nested value printing "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n
    // }", so its inner lines sit one level deeper than this object's own fields.
    return o.toString().replace("\n", "\n    ");
  }
}
