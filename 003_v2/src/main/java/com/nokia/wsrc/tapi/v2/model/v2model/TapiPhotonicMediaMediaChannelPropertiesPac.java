/*
 * Groups two optional measurements of a media channel, the occupied spectrum band and the measured
 * egress power, for JSON binding under "occupied-spectrum" and "measured-power-egress". Each can
 * be set through a fluent method that returns this or through a plain setter, and NON_EMPTY leaves
 * a null field out of the output. equals and hashCode cover both fields, and toString nests each
 * field's own text, indented.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Properties of a media channel.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaMediaChannelPropertiesPac  {
  @JsonProperty("occupied-spectrum")
  private TapiPhotonicMediaSpectrumBand occupiedSpectrum = null;

  @JsonProperty("measured-power-egress")
  private TapiPhotonicMediaPowerPropertiesPac measuredPowerEgress = null;

  /**
   * The fluent form lets both fields be set in one expression, e.g. new
   * TapiPhotonicMediaMediaChannelPropertiesPac().occupiedSpectrum(band).measuredPowerEgress(power).
   */
  public TapiPhotonicMediaMediaChannelPropertiesPac occupiedSpectrum(TapiPhotonicMediaSpectrumBand occupiedSpectrum) {
    this.occupiedSpectrum = occupiedSpectrum;
    return this;
  }

  /**
   * none
   * @return occupiedSpectrum
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaSpectrumBand getOccupiedSpectrum() {
    return occupiedSpectrum;
  }

  public void setOccupiedSpectrum(TapiPhotonicMediaSpectrumBand occupiedSpectrum) {
    this.occupiedSpectrum = occupiedSpectrum;
  }

  public TapiPhotonicMediaMediaChannelPropertiesPac measuredPowerEgress(TapiPhotonicMediaPowerPropertiesPac measuredPowerEgress) {
    this.measuredPowerEgress = measuredPowerEgress;
    return this;
  }

  /**
   * none
   * @return measuredPowerEgress
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaPowerPropertiesPac getMeasuredPowerEgress() {
    return measuredPowerEgress;
  }

  public void setMeasuredPowerEgress(TapiPhotonicMediaPowerPropertiesPac measuredPowerEgress) {
    this.measuredPowerEgress = measuredPowerEgress;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaMediaChannelPropertiesPac tapiPhotonicMediaMediaChannelPropertiesPac = (TapiPhotonicMediaMediaChannelPropertiesPac) o;
    // Both fields must match through Objects.equals, which treats two nulls as equal, so a
    // matching spectrum with a differing power still yields false.
    return Objects.equals(this.occupiedSpectrum, tapiPhotonicMediaMediaChannelPropertiesPac.occupiedSpectrum) &&
        Objects.equals(this.measuredPowerEgress, tapiPhotonicMediaMediaChannelPropertiesPac.measuredPowerEgress);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so objects that are equal get the same
    // hash.
    return Objects.hash(occupiedSpectrum, measuredPowerEgress);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaMediaChannelPropertiesPac {\n");
    sb.append("    occupiedSpectrum: ").append(toIndentedString(occupiedSpectrum)).append("\n");
    sb.append("    measuredPowerEgress: ").append(toIndentedString(measuredPowerEgress)).append("\n");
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
    // A null field prints as the word null instead of calling toString on it.
    return o.toString().replace("\n", "\n    ");
  }
}
