/*
 * Wraps one nominal power spectral density value, kept as text under the JSON key
 * "nominal-power-spectral-density". Nothing here parses or checks the number, so equality and
 * hashing compare the exact string.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * tapi-photonic-media:photonic-media-power-spectral-density provides the nominal power spectral density.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaPowerSpectralDensity   {
  /**
   * Stored as a String, not a number, so "3.9E-14" and "3.90E-14" are different values for equals
   * and hashCode. Under NON_EMPTY, both null and "" are left out of JSON output.
   */
  @JsonProperty("nominal-power-spectral-density")
  private String nominalPowerSpectralDensity = null;

  /**
   * Returns this for chaining; the text is stored without any format check.
   */
  public TapiPhotonicMediaPowerSpectralDensity nominalPowerSpectralDensity(String nominalPowerSpectralDensity) {
    this.nominalPowerSpectralDensity = nominalPowerSpectralDensity;
    return this;
  }

  /**
   * Reference power spectral density after the ROADM or after the out-voa.                   Typical value : 3.9 E-14, resolution 0.1nW/MHz                  Measured in W/Hz.
   * @return nominalPowerSpectralDensity
   **/
  @Schema(description = "Reference power spectral density after the ROADM or after the out-voa.                   Typical value : 3.9 E-14, resolution 0.1nW/MHz                  Measured in W/Hz.")
  public String getNominalPowerSpectralDensity() {
    // Returns the raw text; a caller that needs a numeric value must parse it.
    return nominalPowerSpectralDensity;
  }

  public void setNominalPowerSpectralDensity(String nominalPowerSpectralDensity) {
    this.nominalPowerSpectralDensity = nominalPowerSpectralDensity;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaPowerSpectralDensity tapiPhotonicMediaPowerSpectralDensity = (TapiPhotonicMediaPowerSpectralDensity) o;
    // Exact, case-sensitive string comparison; two null values are equal.
    return Objects.equals(this.nominalPowerSpectralDensity, tapiPhotonicMediaPowerSpectralDensity.nominalPowerSpectralDensity);
  }

  @Override
  public int hashCode() {
    // Hash of the single string, consistent with the equals above.
    return Objects.hash(nominalPowerSpectralDensity);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaPowerSpectralDensity {\n");
    
    // For a String, toIndentedString returns the same text unless it contains newlines.
    sb.append("    nominalPowerSpectralDensity: ").append(toIndentedString(nominalPowerSpectralDensity)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
