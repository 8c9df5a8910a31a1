/*
 * Describes a media channel bandwidth configuration: nested power-management settings, a nested
 * edge-frequency constraint and a spectrum bandwidth in Hz, added to what TapiCommonLocalClass
 * carries. Jackson maps the three local fields through their hyphenated keys, while inherited
 * state is handled by the parent. equals, hashCode and toString each combine the three local
 * fields with the parent's own result, so the parent's implementations take part in every one of
 * them.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaMcBandwidthConfigPac extends TapiCommonLocalClass {
  @JsonProperty("power-management-config-pac")
  private TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac = null;

  @JsonProperty("edge-frequency-constraint")
  private TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint = null;

  /**
   * As an Integer this holds at most 2147483647, about 2.147 GHz when counted in Hz; null means
   * unset and is left out of the JSON.
   */
  @JsonProperty("spectrum-bandwidth")
  private Integer spectrumBandwidth = null;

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

  public TapiPhotonicMediaMcBandwidthConfigPac powerManagementConfigPac(TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac) {
    this.powerManagementConfigPac = powerManagementConfigPac;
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

  public TapiPhotonicMediaMcBandwidthConfigPac edgeFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint) {
    this.edgeFrequencyConstraint = edgeFrequencyConstraint;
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

  /**
   * Returns this so calls chain, e.g. new
   * TapiPhotonicMediaMcBandwidthConfigPac().spectrumBandwidth(50000000) for 50 MHz.
   */
  public TapiPhotonicMediaMcBandwidthConfigPac spectrumBandwidth(Integer spectrumBandwidth) {
    this.spectrumBandwidth = spectrumBandwidth;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaMcBandwidthConfigPac tapiPhotonicMediaMcBandwidthConfigPac = (TapiPhotonicMediaMcBandwidthConfigPac) o;
    // Local fields are compared first and super.equals(o) last, so the parent check runs only when
    // all three match; the earlier getClass test ensures the parent receives an object of exactly
    // this class.
    return Objects.equals(this.powerManagementConfigPac, tapiPhotonicMediaMcBandwidthConfigPac.powerManagementConfigPac) &&
        Objects.equals(this.edgeFrequencyConstraint, tapiPhotonicMediaMcBandwidthConfigPac.edgeFrequencyConstraint) &&
        Objects.equals(this.spectrumBandwidth, tapiPhotonicMediaMcBandwidthConfigPac.spectrumBandwidth) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Folding super.hashCode() into the hash keeps it consistent with equals, which also consults
    // the parent.
    return Objects.hash(powerManagementConfigPac, edgeFrequencyConstraint, spectrumBandwidth, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaMcBandwidthConfigPac {\n");
    // The parent's toString is printed first on its own line, with its inner lines shifted four
    // extra spaces by toIndentedString, before the local fields.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    powerManagementConfigPac: ").append(toIndentedString(powerManagementConfigPac)).append("\n");
    sb.append("    edgeFrequencyConstraint: ").append(toIndentedString(edgeFrequencyConstraint)).append("\n");
    sb.append("    spectrumBandwidth: ").append(toIndentedString(spectrumBandwidth)).append("\n");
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
