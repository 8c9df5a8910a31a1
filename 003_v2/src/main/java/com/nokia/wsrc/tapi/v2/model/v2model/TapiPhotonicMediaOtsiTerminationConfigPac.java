/*
 * Carries the requested settings for one OTSi as a JSON object of ten optional properties,
 * covering frequency and spectrum placement, signal format, laser control, power targets and
 * thresholds; NON_EMPTY drops any property left null from the output. The class extends
 * TapiCommonLocalClass, and equals, hashCode and toString each fold the superclass's result in
 * with this class's fields, so inherited state counts toward equality. Each property is set either
 * by a fluent method returning this, which allows chained building, or by a plain setter.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Configuration of one OTSi of an OTSiA connectivity service end point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOtsiTerminationConfigPac extends TapiCommonLocalClass  {
  @JsonProperty("central-frequency")
  private TapiPhotonicMediaCentralFrequency centralFrequency = null;

  @JsonProperty("spectrum")
  private TapiPhotonicMediaSpectrumBand spectrum = null;

  @JsonProperty("application-identifier")
  private TapiPhotonicMediaApplicationIdentifier applicationIdentifier = null;

  @JsonProperty("modulation")
  private TapiPhotonicMediaStandardModulationTechnique modulation = null;

  /**
   * Values pass through TapiPhotonicMediaLaserControlType.fromValue, which accepts only
   * "FORCED-ON", "FORCED-OFF" and "UNDEFINED"; any other non-empty text throws during
   * deserialization, and fromValue maps empty text to null.
   */
  @JsonProperty("laser-control")
  private TapiPhotonicMediaLaserControlType laserControl = null;

  /**
   * This field uses the same power type that TapiPhotonicMediaOtsiTerminationPacV1 uses for its
   * measured transmitted and received power, so requested and reported values share one shape.
   */
  @JsonProperty("transmit-power")
  private TapiPhotonicMediaPowerPropertiesPac transmitPower = null;

  /**
   * BigDecimal holds the decimal threshold without binary rounding, but its equals also compares
   * scale, so thresholds of 1.0 and 1.00 make two otherwise identical objects unequal here.
   */
  @JsonProperty("total-power-warn-threshold-upper")
  private BigDecimal totalPowerWarnThresholdUpper = null;

  @JsonProperty("total-power-warn-threshold-lower")
  private BigDecimal totalPowerWarnThresholdLower = null;

  /**
   * As an Integer this holds at most 2147483647, so a value given in Hz reaches up to roughly 2.1
   * GHz; null means unset and is omitted from the JSON.
   */
  @JsonProperty("spectrum-bandwidth")
  private Integer spectrumBandwidth = null;

  @JsonProperty("power-management-config-pac")
  private TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac = null;

  /**
   * Each fluent method stores its argument and returns this, so a config can be built in one
   * expression, e.g. new
   * TapiPhotonicMediaOtsiTerminationConfigPac().laserControl(TapiPhotonicMediaLaserControlType.FORCED_ON).spectrumBandwidth(50).
   */
  public TapiPhotonicMediaOtsiTerminationConfigPac centralFrequency(TapiPhotonicMediaCentralFrequency centralFrequency) {
    this.centralFrequency = centralFrequency;
    return this;
  }

  /**
   * none
   * @return centralFrequency
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaCentralFrequency getCentralFrequency() {
    // @Valid on this getter makes bean validation cascade into the returned object's own
    // constraints; the BigDecimal and Integer getters carry no @Valid.
    return centralFrequency;
  }

  /**
   * Does the same assignment as the fluent centralFrequency method without returning this; passing
   * null clears the field so it is omitted from the JSON.
   */
  public void setCentralFrequency(TapiPhotonicMediaCentralFrequency centralFrequency) {
    this.centralFrequency = centralFrequency;
  }

  public TapiPhotonicMediaOtsiTerminationConfigPac spectrum(TapiPhotonicMediaSpectrumBand spectrum) {
    this.spectrum = spectrum;
    return this;
  }

  /**
   * none
   * @return spectrum
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaSpectrumBand getSpectrum() {
    return spectrum;
  }

  public void setSpectrum(TapiPhotonicMediaSpectrumBand spectrum) {
    this.spectrum = spectrum;
  }

  public TapiPhotonicMediaOtsiTerminationConfigPac applicationIdentifier(TapiPhotonicMediaApplicationIdentifier applicationIdentifier) {
    this.applicationIdentifier = applicationIdentifier;
    return this;
  }

  /**
   * none
   * @return applicationIdentifier
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaApplicationIdentifier getApplicationIdentifier() {
    return applicationIdentifier;
  }

  public void setApplicationIdentifier(TapiPhotonicMediaApplicationIdentifier applicationIdentifier) {
    this.applicationIdentifier = applicationIdentifier;
  }

  public TapiPhotonicMediaOtsiTerminationConfigPac modulation(TapiPhotonicMediaStandardModulationTechnique modulation) {
    this.modulation = modulation;
    return this;
  }

  /**
   * The modulation used at the source.
   * @return modulation
   **/
  @Schema(description = "The modulation used at the source.")
  @Valid
  public TapiPhotonicMediaStandardModulationTechnique getModulation() {
    return modulation;
  }

  public void setModulation(TapiPhotonicMediaStandardModulationTechnique modulation) {
    this.modulation = modulation;
  }

  /**
   * Passing null clears the control, so the "laser-control" key is left out of the serialized
   * JSON.
   */
  public TapiPhotonicMediaOtsiTerminationConfigPac laserControl(TapiPhotonicMediaLaserControlType laserControl) {
    this.laserControl = laserControl;
    return this;
  }

  /**
   * Laser control can be FORCED-ON, FORCED-OFF or LASER-SHUTDOWN
   * @return laserControl
   **/
  @Schema(description = "Laser control can be FORCED-ON, FORCED-OFF or LASER-SHUTDOWN")
  @Valid
  public TapiPhotonicMediaLaserControlType getLaserControl() {
    return laserControl;
  }

  public void setLaserControl(TapiPhotonicMediaLaserControlType laserControl) {
    this.laserControl = laserControl;
  }

  public TapiPhotonicMediaOtsiTerminationConfigPac transmitPower(TapiPhotonicMediaPowerPropertiesPac transmitPower) {
    this.transmitPower = transmitPower;
    return this;
  }

  /**
   * Transmit power as requested.
   * @return transmitPower
   **/
  @Schema(description = "Transmit power as requested.")
  @Valid
  public TapiPhotonicMediaPowerPropertiesPac getTransmitPower() {
    return transmitPower;
  }

  public void setTransmitPower(TapiPhotonicMediaPowerPropertiesPac transmitPower) {
    this.transmitPower = transmitPower;
  }

  public TapiPhotonicMediaOtsiTerminationConfigPac totalPowerWarnThresholdUpper(BigDecimal totalPowerWarnThresholdUpper) {
    this.totalPowerWarnThresholdUpper = totalPowerWarnThresholdUpper;
    return this;
  }

  /**
   * Allows to configure the Upper power threshold which is expected to be different from Default, but within the min and max values specified as capabilities.
   * @return totalPowerWarnThresholdUpper
   **/
  @Schema(description = "Allows to configure the Upper power threshold which is expected to be different from Default, but within the min and max values specified as capabilities.")
  public BigDecimal getTotalPowerWarnThresholdUpper() {
    return totalPowerWarnThresholdUpper;
  }

  public void setTotalPowerWarnThresholdUpper(BigDecimal totalPowerWarnThresholdUpper) {
    this.totalPowerWarnThresholdUpper = totalPowerWarnThresholdUpper;
  }

  public TapiPhotonicMediaOtsiTerminationConfigPac totalPowerWarnThresholdLower(BigDecimal totalPowerWarnThresholdLower) {
    this.totalPowerWarnThresholdLower = totalPowerWarnThresholdLower;
    return this;
  }

  /**
   * Allows to configure the Lowerpower threshold which is expected to be different from Default, but within the min and max values specified as capabilities.
   * @return totalPowerWarnThresholdLower
   **/
  @Schema(description = "Allows to configure the Lowerpower threshold which is expected to be different from Default, but within the min and max values specified as capabilities.")
  public BigDecimal getTotalPowerWarnThresholdLower() {
    return totalPowerWarnThresholdLower;
  }

  public void setTotalPowerWarnThresholdLower(BigDecimal totalPowerWarnThresholdLower) {
    this.totalPowerWarnThresholdLower = totalPowerWarnThresholdLower;
  }

  public TapiPhotonicMediaOtsiTerminationConfigPac spectrumBandwidth(Integer spectrumBandwidth) {
    this.spectrumBandwidth = spectrumBandwidth;
    return this;
  }

  /**
   * The spectrum bandwidth (unidimensional in Hz).
   * @return spectrumBandwidth
   **/
  @Schema(description = "The spectrum bandwidth (unidimensional in Hz).")
  public Integer getSpectrumBandwidth() {
    return spectrumBandwidth;
  }

  /**
   * Callers can pass an int literal through autoboxing, and null is also accepted, which clears
   * the bandwidth.
   */
  public void setSpectrumBandwidth(Integer spectrumBandwidth) {
    this.spectrumBandwidth = spectrumBandwidth;
  }

  public TapiPhotonicMediaOtsiTerminationConfigPac powerManagementConfigPac(TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac) {
    this.powerManagementConfigPac = powerManagementConfigPac;
    return this;
  }

  /**
   * none
   * @return powerManagementConfigPac
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaPowerManagementConfigPac getPowerManagementConfigPac() {
    return powerManagementConfigPac;
  }

  public void setPowerManagementConfigPac(TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac) {
    this.powerManagementConfigPac = powerManagementConfigPac;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass equality rather than instanceof means subclasses never match, and it guarantees the
    // cast below succeeds.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOtsiTerminationConfigPac tapiPhotonicMediaOtsiTerminationConfigPac = (TapiPhotonicMediaOtsiTerminationConfigPac) o;
    // All ten fields must match through Objects.equals, where two nulls count as equal, and
    // super.equals(o) is consulted only after that, since && stops at the first mismatch; the
    // inherited state decides only once this class's own state agrees.
    return Objects.equals(this.centralFrequency, tapiPhotonicMediaOtsiTerminationConfigPac.centralFrequency) &&
        Objects.equals(this.spectrum, tapiPhotonicMediaOtsiTerminationConfigPac.spectrum) &&
        Objects.equals(this.applicationIdentifier, tapiPhotonicMediaOtsiTerminationConfigPac.applicationIdentifier) &&
        Objects.equals(this.modulation, tapiPhotonicMediaOtsiTerminationConfigPac.modulation) &&
        Objects.equals(this.laserControl, tapiPhotonicMediaOtsiTerminationConfigPac.laserControl) &&
        Objects.equals(this.transmitPower, tapiPhotonicMediaOtsiTerminationConfigPac.transmitPower) &&
        Objects.equals(this.totalPowerWarnThresholdUpper, tapiPhotonicMediaOtsiTerminationConfigPac.totalPowerWarnThresholdUpper) &&
        Objects.equals(this.totalPowerWarnThresholdLower, tapiPhotonicMediaOtsiTerminationConfigPac.totalPowerWarnThresholdLower) &&
        Objects.equals(this.spectrumBandwidth, tapiPhotonicMediaOtsiTerminationConfigPac.spectrumBandwidth) &&
        Objects.equals(this.powerManagementConfigPac, tapiPhotonicMediaOtsiTerminationConfigPac.powerManagementConfigPac) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // super.hashCode() joins the ten fields as an eleventh value, mirroring the super.equals call
    // in equals.
    return Objects.hash(centralFrequency, spectrum, applicationIdentifier, modulation, laserControl, transmitPower, totalPowerWarnThresholdUpper, totalPowerWarnThresholdLower, spectrumBandwidth, powerManagementConfigPac, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The header names this class, one line per field follows, and the closing brace sits on its
    // own line.
    sb.append("class TapiPhotonicMediaOtsiTerminationConfigPac {\n");
    // The superclass's text comes first, indented four spaces, with its later lines shifted by
    // toIndentedString so it nests inside this block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    centralFrequency: ").append(toIndentedString(centralFrequency)).append("\n");
    sb.append("    spectrum: ").append(toIndentedString(spectrum)).append("\n");
    sb.append("    applicationIdentifier: ").append(toIndentedString(applicationIdentifier)).append("\n");
    sb.append("    modulation: ").append(toIndentedString(modulation)).append("\n");
    sb.append("    laserControl: ").append(toIndentedString(laserControl)).append("\n");
    sb.append("    transmitPower: ").append(toIndentedString(transmitPower)).append("\n");
    sb.append("    totalPowerWarnThresholdUpper: ").append(toIndentedString(totalPowerWarnThresholdUpper)).append("\n");
    sb.append("    totalPowerWarnThresholdLower: ").append(toIndentedString(totalPowerWarnThresholdLower)).append("\n");
    sb.append("    spectrumBandwidth: ").append(toIndentedString(spectrumBandwidth)).append("\n");
    sb.append("    powerManagementConfigPac: ").append(toIndentedString(powerManagementConfigPac)).append("\n");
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
    // Null fields print as "null"; otherwise every newline in the nested text gains four spaces,
    // e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
