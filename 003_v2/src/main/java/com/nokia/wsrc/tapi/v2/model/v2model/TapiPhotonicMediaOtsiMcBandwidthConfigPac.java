/*
 * Describes how an OTSi media channel of a given bandwidth is built, as a Jackson-mapped bean on
 * top of TapiCommonLocalClass. It holds a spectrum width and a center offset in Hz, an edge and a
 * center frequency constraint sharing one type, an Integer nonAdjacentSpectrum, and
 * power-management settings. Values come in through chaining methods that return this or through
 * setters. Unset properties stay null so NON_EMPTY omits them. equals, hashCode and toString fold
 * in the parent's state after this class's six fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The Configurable Bandwidth PAC permits to describe the necessary parameters to construct an OTSi Media Channel of specific bandwidth.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOtsiMcBandwidthConfigPac extends TapiCommonLocalClass  {
  @JsonProperty("power-management-config-pac")
  private TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac = null;

  /**
   * Shares its type with centerFrequencyConstraint, so only the JSON key tells the two apart.
   * Mixing up the keys would swap their meaning without any error.
   */
  @JsonProperty("edge-frequency-constraint")
  private TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint = null;

  /**
   * Integer holds at most 2,147,483,647, which read as Hz is about 2.1 GHz. The boxed type lets
   * null mean unset.
   */
  @JsonProperty("spectrum-bandwidth")
  private Integer spectrumBandwidth = null;

  /**
   * The schema text gives no meaning for this value; it is kept as a plain nullable Integer.
   */
  @JsonProperty("non-adjacent-spectrum")
  private Integer nonAdjacentSpectrum = null;

  @JsonProperty("center-frequency-constraint")
  private TapiPhotonicMediaFrequencyConstraint centerFrequencyConstraint = null;

  /**
   * Signed, so a negative offset can be stored. The range is -2,147,483,648 to 2,147,483,647;
   * -6,250,000 fits, while -6,250,000,000 does not.
   */
  @JsonProperty("center-frequency-offset")
  private Integer centerFrequencyOffset = null;

  /**
   * Returns this for chaining; the object is stored by reference, not copied.
   */
  public TapiPhotonicMediaOtsiMcBandwidthConfigPac powerManagementConfigPac(TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac) {
    this.powerManagementConfigPac = powerManagementConfigPac;
    return this;
  }

  /**
   * Get powerManagementConfigPac
   * @return powerManagementConfigPac
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaPowerManagementConfigPac getPowerManagementConfigPac() {
    return powerManagementConfigPac;
  }

  public void setPowerManagementConfigPac(TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac) {
    this.powerManagementConfigPac = powerManagementConfigPac;
  }

  public TapiPhotonicMediaOtsiMcBandwidthConfigPac edgeFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint) {
    this.edgeFrequencyConstraint = edgeFrequencyConstraint;
    return this;
  }

  /**
   * Get edgeFrequencyConstraint
   * @return edgeFrequencyConstraint
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaFrequencyConstraint getEdgeFrequencyConstraint() {
    return edgeFrequencyConstraint;
  }

  public void setEdgeFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint) {
    this.edgeFrequencyConstraint = edgeFrequencyConstraint;
  }

  /**
   * Accepts any Integer, including negative values or null; nothing here checks the range.
   */
  public TapiPhotonicMediaOtsiMcBandwidthConfigPac spectrumBandwidth(Integer spectrumBandwidth) {
    this.spectrumBandwidth = spectrumBandwidth;
    return this;
  }

  /**
   * Unidimensional in Hz.
   * @return spectrumBandwidth
   **/
  @Schema(description = "Unidimensional in Hz.")
  public Integer getSpectrumBandwidth() {
    return spectrumBandwidth;
  }

  public void setSpectrumBandwidth(Integer spectrumBandwidth) {
    this.spectrumBandwidth = spectrumBandwidth;
  }

  public TapiPhotonicMediaOtsiMcBandwidthConfigPac nonAdjacentSpectrum(Integer nonAdjacentSpectrum) {
    this.nonAdjacentSpectrum = nonAdjacentSpectrum;
    return this;
  }

  /**
   * none
   * @return nonAdjacentSpectrum
   **/
  @Schema(description = "none")
  public Integer getNonAdjacentSpectrum() {
    return nonAdjacentSpectrum;
  }

  public void setNonAdjacentSpectrum(Integer nonAdjacentSpectrum) {
    this.nonAdjacentSpectrum = nonAdjacentSpectrum;
  }

  public TapiPhotonicMediaOtsiMcBandwidthConfigPac centerFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint centerFrequencyConstraint) {
    this.centerFrequencyConstraint = centerFrequencyConstraint;
    return this;
  }

  /**
   * Get centerFrequencyConstraint
   * @return centerFrequencyConstraint
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaFrequencyConstraint getCenterFrequencyConstraint() {
    return centerFrequencyConstraint;
  }

  public void setCenterFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint centerFrequencyConstraint) {
    this.centerFrequencyConstraint = centerFrequencyConstraint;
  }

  public TapiPhotonicMediaOtsiMcBandwidthConfigPac centerFrequencyOffset(Integer centerFrequencyOffset) {
    this.centerFrequencyOffset = centerFrequencyOffset;
    return this;
  }

  /**
   * Offset where it is expected to find the signal in the MC.                  (unidimensional in Hz).
   * @return centerFrequencyOffset
   **/
  @Schema(description = "Offset where it is expected to find the signal in the MC.                  (unidimensional in Hz).")
  public Integer getCenterFrequencyOffset() {
    return centerFrequencyOffset;
  }

  public void setCenterFrequencyOffset(Integer centerFrequencyOffset) {
    this.centerFrequencyOffset = centerFrequencyOffset;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // Requires an exact class match, so a subclass with identical fields still compares unequal.
      return false;
    }
    TapiPhotonicMediaOtsiMcBandwidthConfigPac tapiPhotonicMediaOtsiMcBandwidthConfigPac = (TapiPhotonicMediaOtsiMcBandwidthConfigPac) o;
    // All six own fields must match, with nulls allowed on either side, before super.equals is
    // consulted. Unset on one side and set on the other counts as different.
    return Objects.equals(this.powerManagementConfigPac, tapiPhotonicMediaOtsiMcBandwidthConfigPac.powerManagementConfigPac) &&
        Objects.equals(this.edgeFrequencyConstraint, tapiPhotonicMediaOtsiMcBandwidthConfigPac.edgeFrequencyConstraint) &&
        Objects.equals(this.spectrumBandwidth, tapiPhotonicMediaOtsiMcBandwidthConfigPac.spectrumBandwidth) &&
        Objects.equals(this.nonAdjacentSpectrum, tapiPhotonicMediaOtsiMcBandwidthConfigPac.nonAdjacentSpectrum) &&
        Objects.equals(this.centerFrequencyConstraint, tapiPhotonicMediaOtsiMcBandwidthConfigPac.centerFrequencyConstraint) &&
        Objects.equals(this.centerFrequencyOffset, tapiPhotonicMediaOtsiMcBandwidthConfigPac.centerFrequencyOffset) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes super.hashCode(), so objects that are equal under the combined equals also hash
    // alike.
    return Objects.hash(powerManagementConfigPac, edgeFrequencyConstraint, spectrumBandwidth, nonAdjacentSpectrum, centerFrequencyConstraint, centerFrequencyOffset, super.hashCode());
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOtsiMcBandwidthConfigPac {\n");
    // The parent's toString is nested first, with every continued line indented four spaces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    powerManagementConfigPac: ").append(toIndentedString(powerManagementConfigPac)).append("\n");
    sb.append("    edgeFrequencyConstraint: ").append(toIndentedString(edgeFrequencyConstraint)).append("\n");
    sb.append("    spectrumBandwidth: ").append(toIndentedString(spectrumBandwidth)).append("\n");
    sb.append("    nonAdjacentSpectrum: ").append(toIndentedString(nonAdjacentSpectrum)).append("\n");
    sb.append("    centerFrequencyConstraint: ").append(toIndentedString(centerFrequencyConstraint)).append("\n");
    sb.append("    centerFrequencyOffset: ").append(toIndentedString(centerFrequencyOffset)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as "null", so every label still appears even when its value is unset.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
