/*
 * Holds up to three optional nested parameter objects for a connection end point and maps them to
 * and from JSON under hyphenated keys such as "flexi-grid-pac". Each field can be set through a
 * chainable method that returns this or through a plain setter. Each field is read through a
 * getter whose @Valid makes bean validation descend into the nested object. Equality, hashing and
 * the text form all use the same three fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * NON_EMPTY keeps null fields out of the written JSON, so an instance with nothing set serializes
 * as an empty object.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaMcConnectionEndPointSpec {
  @JsonProperty("flexi-grid-pac")
  private TapiPhotonicMediaFlexiGridPac flexiGridPac = null;

  @JsonProperty("spectrum-pac")
  private TapiPhotonicMediaSpectrumPac spectrumPac = null;

  @JsonProperty("power-measurement-pac")
  private TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac = null;

  /**
   * Returns this so calls chain: new
   * TapiPhotonicMediaMcConnectionEndPointSpec().flexiGridPac(a).spectrumPac(b) sets two fields in
   * one expression. Passing null clears the field.
   */
  public TapiPhotonicMediaMcConnectionEndPointSpec flexiGridPac(TapiPhotonicMediaFlexiGridPac flexiGridPac) {
    this.flexiGridPac = flexiGridPac;
    return this;
  }

   /**
   * Get flexiGridPac
   * @return flexiGridPac
  **/
  @Schema(description = "")
      @Valid
    public TapiPhotonicMediaFlexiGridPac getFlexiGridPac() {
    // The stored reference is returned as is, so changes made through it show up in this object.
    return flexiGridPac;
  }

  public void setFlexiGridPac(TapiPhotonicMediaFlexiGridPac flexiGridPac) {
    this.flexiGridPac = flexiGridPac;
  }

  public TapiPhotonicMediaMcConnectionEndPointSpec spectrumPac(TapiPhotonicMediaSpectrumPac spectrumPac) {
    this.spectrumPac = spectrumPac;
    return this;
  }

   /**
   * Get spectrumPac
   * @return spectrumPac
  **/
  @Schema(description = "")
      @Valid
    public TapiPhotonicMediaSpectrumPac getSpectrumPac() {
    return spectrumPac;
  }

  public void setSpectrumPac(TapiPhotonicMediaSpectrumPac spectrumPac) {
    this.spectrumPac = spectrumPac;
  }

  public TapiPhotonicMediaMcConnectionEndPointSpec powerMeasurementPac(TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac) {
    this.powerMeasurementPac = powerMeasurementPac;
    return this;
  }

   /**
   * Get powerMeasurementPac
   * @return powerMeasurementPac
  **/
  @Schema(description = "")
      @Valid
    public TapiPhotonicMediaPowerMeasurementPac getPowerMeasurementPac() {
    return powerMeasurementPac;
  }

  public void setPowerMeasurementPac(TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac) {
    this.powerMeasurementPac = powerMeasurementPac;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() instead of using instanceof means an instance of a subclass is never
    // equal to an instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaMcConnectionEndPointSpec tapiPhotonicMediaMcConnectionEndPointSpec = (TapiPhotonicMediaMcConnectionEndPointSpec) o;
    // Objects.equals treats two nulls as equal, so two specs with nothing set compare equal.
    return Objects.equals(this.flexiGridPac, tapiPhotonicMediaMcConnectionEndPointSpec.flexiGridPac) &&
        Objects.equals(this.spectrumPac, tapiPhotonicMediaMcConnectionEndPointSpec.spectrumPac) &&
        Objects.equals(this.powerMeasurementPac, tapiPhotonicMediaMcConnectionEndPointSpec.powerMeasurementPac);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects give equal hash codes.
    return Objects.hash(flexiGridPac, spectrumPac, powerMeasurementPac);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaMcConnectionEndPointSpec {\n");
    
    sb.append("    flexiGridPac: ").append(toIndentedString(flexiGridPac)).append("\n");
    sb.append("    spectrumPac: ").append(toIndentedString(spectrumPac)).append("\n");
    sb.append("    powerMeasurementPac: ").append(toIndentedString(powerMeasurementPac)).append("\n");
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
    // Indents every line after the first by four spaces so a nested object's multi-line text lines
    // up under its field label. For example, "class A {\n    x: 1\n}" becomes "class A {\n
    // x: 1\n    }".
    return o.toString().replace("\n", "\n    ");
  }

}
