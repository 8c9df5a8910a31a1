/*
 * Carries the OTSi configuration as a Jackson-mapped bean built on TapiCommonLocalClass: a central
 * frequency in Hz, laser control, threshold and power-management settings, and two
 * explicit-parameter objects. Each property is set either by a chaining method that returns this
 * or by a plain setter. All six are null until assigned, and NON_EMPTY then drops them from JSON.
 * Equality, hashing and text output combine these six fields with whatever the parent class
 * contributes, so state held in the parent changes the results here too.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The OTSi Configuration PAC contains all the otsi common parameters that will be deploy into the Node Edge Point through the Configurable Power PAC and the Power Indicator PAC.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOtsiConfigPac extends TapiCommonLocalClass  {
  /**
   * A boxed Long lets absence be null and lets values beyond the Integer range fit. In Hz,
   * 193,100,000,000,000, for instance, is far above Integer.MAX_VALUE of 2,147,483,647.
   */
  @JsonProperty("central-frequency")
  private Long centralFrequency = null;

  @JsonProperty("common-explicit")
  private TapiPhotonicMediaCommonExplicit commonExplicit = null;

  @JsonProperty("power-management-config-pac")
  private TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac = null;

  @JsonProperty("otsi-threshold-power-config")
  private TapiPhotonicMediaOtsiThresholdPowerConfig otsiThresholdPowerConfig = null;

  @JsonProperty("common-organizational-explicit")
  private TapiPhotonicMediaCommonOrganizationalExplicit commonOrganizationalExplicit = null;

  @JsonProperty("laser-control")
  private TapiPhotonicMediaLaserControlType laserControl = null;

  /**
   * Assigns and returns this for chaining. Passing null clears the value, which then vanishes from
   * JSON output.
   */
  public TapiPhotonicMediaOtsiConfigPac centralFrequency(Long centralFrequency) {
    this.centralFrequency = centralFrequency;
    return this;
  }

  /**
   * The central frequency of the laser. It is the oscillation frequency of the corresponding electromagnetic wave.                  Measured in Hz.
   * @return centralFrequency
   **/
  @Schema(description = "The central frequency of the laser. It is the oscillation frequency of the corresponding electromagnetic wave.                  Measured in Hz.")
  public Long getCentralFrequency() {
    return centralFrequency;
  }

  public void setCentralFrequency(Long centralFrequency) {
    this.centralFrequency = centralFrequency;
  }

  /**
   * Stores the caller's object by reference, so later edits to that object show through this
   * instance and affect equals and hashCode.
   */
  public TapiPhotonicMediaOtsiConfigPac commonExplicit(TapiPhotonicMediaCommonExplicit commonExplicit) {
    this.commonExplicit = commonExplicit;
    return this;
  }

  /**
   * Get commonExplicit
   * @return commonExplicit
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaCommonExplicit getCommonExplicit() {
    return commonExplicit;
  }

  public void setCommonExplicit(TapiPhotonicMediaCommonExplicit commonExplicit) {
    this.commonExplicit = commonExplicit;
  }

  /**
   * Like the other chaining methods, this overwrites any earlier value rather than merging with
   * it.
   */
  public TapiPhotonicMediaOtsiConfigPac powerManagementConfigPac(TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac) {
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

  public TapiPhotonicMediaOtsiConfigPac otsiThresholdPowerConfig(TapiPhotonicMediaOtsiThresholdPowerConfig otsiThresholdPowerConfig) {
    this.otsiThresholdPowerConfig = otsiThresholdPowerConfig;
    return this;
  }

  /**
   * Get otsiThresholdPowerConfig
   * @return otsiThresholdPowerConfig
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaOtsiThresholdPowerConfig getOtsiThresholdPowerConfig() {
    return otsiThresholdPowerConfig;
  }

  public void setOtsiThresholdPowerConfig(TapiPhotonicMediaOtsiThresholdPowerConfig otsiThresholdPowerConfig) {
    this.otsiThresholdPowerConfig = otsiThresholdPowerConfig;
  }

  public TapiPhotonicMediaOtsiConfigPac commonOrganizationalExplicit(TapiPhotonicMediaCommonOrganizationalExplicit commonOrganizationalExplicit) {
    this.commonOrganizationalExplicit = commonOrganizationalExplicit;
    return this;
  }

  /**
   * Get commonOrganizationalExplicit
   * @return commonOrganizationalExplicit
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaCommonOrganizationalExplicit getCommonOrganizationalExplicit() {
    return commonOrganizationalExplicit;
  }

  public void setCommonOrganizationalExplicit(TapiPhotonicMediaCommonOrganizationalExplicit commonOrganizationalExplicit) {
    this.commonOrganizationalExplicit = commonOrganizationalExplicit;
  }

  public TapiPhotonicMediaOtsiConfigPac laserControl(TapiPhotonicMediaLaserControlType laserControl) {
    this.laserControl = laserControl;
    return this;
  }

  /**
   * Get laserControl
   * @return laserControl
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaLaserControlType getLaserControl() {
    return laserControl;
  }

  public void setLaserControl(TapiPhotonicMediaLaserControlType laserControl) {
    this.laserControl = laserControl;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // Requires an exact class match, so a subclass instance with the same fields is unequal.
      return false;
    }
    TapiPhotonicMediaOtsiConfigPac tapiPhotonicMediaOtsiConfigPac = (TapiPhotonicMediaOtsiConfigPac) o;
    // Compares the own fields first and calls the parent's equals last, only after all six match,
    // so both levels must agree for two instances to be equal.
    return Objects.equals(this.centralFrequency, tapiPhotonicMediaOtsiConfigPac.centralFrequency) &&
        Objects.equals(this.commonExplicit, tapiPhotonicMediaOtsiConfigPac.commonExplicit) &&
        Objects.equals(this.powerManagementConfigPac, tapiPhotonicMediaOtsiConfigPac.powerManagementConfigPac) &&
        Objects.equals(this.otsiThresholdPowerConfig, tapiPhotonicMediaOtsiConfigPac.otsiThresholdPowerConfig) &&
        Objects.equals(this.commonOrganizationalExplicit, tapiPhotonicMediaOtsiConfigPac.commonOrganizationalExplicit) &&
        Objects.equals(this.laserControl, tapiPhotonicMediaOtsiConfigPac.laserControl) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Mixes in super.hashCode() as one more field, so the hash tracks the inherited part that
    // equals also checks.
    return Objects.hash(centralFrequency, commonExplicit, powerManagementConfigPac, otsiThresholdPowerConfig, commonOrganizationalExplicit, laserControl, super.hashCode());
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOtsiConfigPac {\n");
    // The parent's text comes first, indented like any nested value, so its fields appear inside
    // this block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    centralFrequency: ").append(toIndentedString(centralFrequency)).append("\n");
    sb.append("    commonExplicit: ").append(toIndentedString(commonExplicit)).append("\n");
    sb.append("    powerManagementConfigPac: ").append(toIndentedString(powerManagementConfigPac)).append("\n");
    sb.append("    otsiThresholdPowerConfig: ").append(toIndentedString(otsiThresholdPowerConfig)).append("\n");
    sb.append("    commonOrganizationalExplicit: ").append(toIndentedString(commonOrganizationalExplicit)).append("\n");
    sb.append("    laserControl: ").append(toIndentedString(laserControl)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Returns "null" for an absent field; otherwise a value printing as "x\ny" becomes "x\n    y".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
