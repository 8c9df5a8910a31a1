/*
 * Groups four OTSi monitoring readings, each a TapiCommonMetricValues object, for JSON exchange
 * through Jackson: frequency offset, differential group delay, polarization mode dispersion and
 * chromatic dispersion. Each reading has a fluent method returning this, a getter and a setter.
 * The readings do not depend on one another, so they can be set in any order. equals, hashCode and
 * toString read all four fields and rely on TapiCommonMetricValues for each non-null value.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Readings left null are left out of the written JSON.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)

public class TapiPhotonicMediaOtsiMonitoringPac  {
  /**
   * Stored by reference, so later changes to the object passed in show through this reading.
   */
  @JsonProperty("frequency-offset")
  private TapiCommonMetricValues frequencyOffset = null;

  @JsonProperty("diff-group-delay")
  private TapiCommonMetricValues diffGroupDelay = null;

  @JsonProperty("polarization-mode-dispersion")
  private TapiCommonMetricValues polarizationModeDispersion = null;

  @JsonProperty("chromatic-dispersion")
  private TapiCommonMetricValues chromaticDispersion = null;

  /**
   * Returns this so the readings can be set in one chain. For example, new
   * TapiPhotonicMediaOtsiMonitoringPac().frequencyOffset(a).chromaticDispersion(b) leaves the
   * other two readings null.
   */
  public TapiPhotonicMediaOtsiMonitoringPac frequencyOffset(TapiCommonMetricValues frequencyOffset) {
    this.frequencyOffset = frequencyOffset;
    return this;
  }

  /**
   * Get frequencyOffset
   * @return frequencyOffset
  */
  @Schema(description = "")

  @Valid

  public TapiCommonMetricValues getFrequencyOffset() {
    // Returns the held object itself, not a copy, so a caller that changes it changes this
    // reading.
    return frequencyOffset;
  }

  public void setFrequencyOffset(TapiCommonMetricValues frequencyOffset) {
    this.frequencyOffset = frequencyOffset;
  }

  public TapiPhotonicMediaOtsiMonitoringPac diffGroupDelay(TapiCommonMetricValues diffGroupDelay) {
    this.diffGroupDelay = diffGroupDelay;
    return this;
  }

  /**
   * Get diffGroupDelay
   * @return diffGroupDelay
  */
  @Schema(description = "")

  @Valid

  public TapiCommonMetricValues getDiffGroupDelay() {
    return diffGroupDelay;
  }

  public void setDiffGroupDelay(TapiCommonMetricValues diffGroupDelay) {
    this.diffGroupDelay = diffGroupDelay;
  }

  public TapiPhotonicMediaOtsiMonitoringPac polarizationModeDispersion(TapiCommonMetricValues polarizationModeDispersion) {
    this.polarizationModeDispersion = polarizationModeDispersion;
    return this;
  }

  /**
   * Get polarizationModeDispersion
   * @return polarizationModeDispersion
  */
  @Schema(description = "")

  @Valid

  public TapiCommonMetricValues getPolarizationModeDispersion() {
    return polarizationModeDispersion;
  }

  public void setPolarizationModeDispersion(TapiCommonMetricValues polarizationModeDispersion) {
    this.polarizationModeDispersion = polarizationModeDispersion;
  }

  public TapiPhotonicMediaOtsiMonitoringPac chromaticDispersion(TapiCommonMetricValues chromaticDispersion) {
    this.chromaticDispersion = chromaticDispersion;
    return this;
  }

  /**
   * Get chromaticDispersion
   * @return chromaticDispersion
  */
  @Schema(description = "")

  @Valid

  public TapiCommonMetricValues getChromaticDispersion() {
    return chromaticDispersion;
  }

  public void setChromaticDispersion(TapiCommonMetricValues chromaticDispersion) {
    this.chromaticDispersion = chromaticDispersion;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact-class check: a subclass instance is never equal to this one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOtsiMonitoringPac tapiPhotonicMediaOtsiMonitoringPac = (TapiPhotonicMediaOtsiMonitoringPac) o;
    // Each reading is compared through TapiCommonMetricValues.equals; two nulls count as equal,
    // but a null and a set value do not.
    return Objects.equals(this.frequencyOffset, tapiPhotonicMediaOtsiMonitoringPac.frequencyOffset) &&
        Objects.equals(this.diffGroupDelay, tapiPhotonicMediaOtsiMonitoringPac.diffGroupDelay) &&
        Objects.equals(this.polarizationModeDispersion, tapiPhotonicMediaOtsiMonitoringPac.polarizationModeDispersion) &&
        Objects.equals(this.chromaticDispersion, tapiPhotonicMediaOtsiMonitoringPac.chromaticDispersion);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, in the same order, so equal objects share a hash code.
    return Objects.hash(frequencyOffset, diffGroupDelay, polarizationModeDispersion, chromaticDispersion);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOtsiMonitoringPac {\n");
    
    // Nested metric output is indented by toIndentedString so it sits under its label.
    sb.append("    frequencyOffset: ").append(toIndentedString(frequencyOffset)).append("\n");
    sb.append("    diffGroupDelay: ").append(toIndentedString(diffGroupDelay)).append("\n");
    sb.append("    polarizationModeDispersion: ").append(toIndentedString(polarizationModeDispersion)).append("\n");
    sb.append("    chromaticDispersion: ").append(toIndentedString(chromaticDispersion)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null reading prints as the text null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
