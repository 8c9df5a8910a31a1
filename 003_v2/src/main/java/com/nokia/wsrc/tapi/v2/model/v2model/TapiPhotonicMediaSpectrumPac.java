/*
 * Wraps a single occupied spectrum range under the JSON name occupied-spectrum, with a fluent
 * setter that returns this for chaining plus a plain getter and setter. equals, hashCode and
 * toString all rest on that one field, and a null range is omitted from written JSON.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Spectrum occupied by a signal.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaSpectrumPac  {
  @JsonProperty("occupied-spectrum")
  private TapiPhotonicMediaFrequencyRange occupiedSpectrum = null;

  public TapiPhotonicMediaSpectrumPac occupiedSpectrum(TapiPhotonicMediaFrequencyRange occupiedSpectrum) {
    this.occupiedSpectrum = occupiedSpectrum;
    return this;
  }

  /**
   * none
   * @return occupiedSpectrum
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaFrequencyRange getOccupiedSpectrum() {
    return occupiedSpectrum;
  }

  public void setOccupiedSpectrum(TapiPhotonicMediaFrequencyRange occupiedSpectrum) {
    this.occupiedSpectrum = occupiedSpectrum;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaSpectrumPac tapiPhotonicMediaSpectrumPac = (TapiPhotonicMediaSpectrumPac) o;
    // Two wrappers are equal exactly when their ranges are, including when both are null; beyond
    // that, the range type's own equals decides.
    return Objects.equals(this.occupiedSpectrum, tapiPhotonicMediaSpectrumPac.occupiedSpectrum);
  }

  @Override
  public int hashCode() {
    // Hashes a one-element array, so a null range gives 31 (31 times 1 plus 0).
    return Objects.hash(occupiedSpectrum);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaSpectrumPac {\n");
    sb.append("    occupiedSpectrum: ").append(toIndentedString(occupiedSpectrum)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null range prints as null, so toString does not throw for an unset field.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
