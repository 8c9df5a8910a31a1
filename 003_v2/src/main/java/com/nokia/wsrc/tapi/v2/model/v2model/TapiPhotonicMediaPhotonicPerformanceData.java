/*
 * A JSON data holder for a set of optical measurements: eight single nested objects and one list,
 * read and written by Jackson under hyphenated keys. Each property has a chaining method that
 * assigns the value and returns this, plus a getter and a setter. Only the list has an add method,
 * which creates the list on first use. The class-level NON_EMPTY rule drops null properties and an
 * empty list from output, so an instance with nothing set serializes as an empty JSON object.
 * equals, hashCode and toString cover all nine fields in the same order.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * TapiPhotonicMediaPhotonicPerformanceData
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)

public class TapiPhotonicMediaPhotonicPerformanceData  {
  @JsonProperty("optical-gain")
  private TapiCommonMetricValues opticalGain = null;

  @JsonProperty("otsi-monitoring-pac")
  private TapiPhotonicMediaOtsiMonitoringPac otsiMonitoringPac = null;

  @JsonProperty("osc-monitoring-pac")
  private TapiPhotonicMediaOscMonitoringPac oscMonitoringPac = null;

  @JsonProperty("amplification-performance-data")
  @Valid
  private List<TapiPhotonicMediaAmplificationPerformanceData> amplificationPerformanceData = null;

  /**
   * This and the input power field share one type, so they differ only by their JSON key and field
   * name.
   */
  @JsonProperty("optical-output-power")
  private TapiPhotonicMediaPowerProperties opticalOutputPower = null;

  @JsonProperty("optical-tilt")
  private TapiCommonMetricValues opticalTilt = null;

  @JsonProperty("optical-input-power")
  private TapiPhotonicMediaPowerProperties opticalInputPower = null;

  @JsonProperty("input-voa")
  private TapiCommonMetricValues inputVoa = null;

  @JsonProperty("output-voa")
  private TapiCommonMetricValues outputVoa = null;

  /**
   * In the chaining form, new
   * TapiPhotonicMediaPhotonicPerformanceData().opticalGain(g).opticalTilt(t) sets two fields on
   * the same instance and leaves the other seven null.
   */
  public TapiPhotonicMediaPhotonicPerformanceData opticalGain(TapiCommonMetricValues opticalGain) {
    this.opticalGain = opticalGain;
    return this;
  }

  /**
   * Get opticalGain
   * @return opticalGain
  **/
  @Schema(description = "")
      @Valid
    public TapiCommonMetricValues getOpticalGain() {
    // Returns the stored reference, or null when the value was never set or was absent from the
    // JSON that was read.
    return opticalGain;
  }

  public void setOpticalGain(TapiCommonMetricValues opticalGain) {
    this.opticalGain = opticalGain;
  }

  public TapiPhotonicMediaPhotonicPerformanceData otsiMonitoringPac(TapiPhotonicMediaOtsiMonitoringPac otsiMonitoringPac) {
    this.otsiMonitoringPac = otsiMonitoringPac;
    return this;
  }

  /**
   * Get otsiMonitoringPac
   * @return otsiMonitoringPac
  **/
  @Schema(description = "")
      @Valid
    public TapiPhotonicMediaOtsiMonitoringPac getOtsiMonitoringPac() {
    return otsiMonitoringPac;
  }

  public void setOtsiMonitoringPac(TapiPhotonicMediaOtsiMonitoringPac otsiMonitoringPac) {
    this.otsiMonitoringPac = otsiMonitoringPac;
  }

  public TapiPhotonicMediaPhotonicPerformanceData oscMonitoringPac(TapiPhotonicMediaOscMonitoringPac oscMonitoringPac) {
    this.oscMonitoringPac = oscMonitoringPac;
    return this;
  }

  /**
   * Get oscMonitoringPac
   * @return oscMonitoringPac
  **/
  @Schema(description = "")
      @Valid
    public TapiPhotonicMediaOscMonitoringPac getOscMonitoringPac() {
    return oscMonitoringPac;
  }

  public void setOscMonitoringPac(TapiPhotonicMediaOscMonitoringPac oscMonitoringPac) {
    this.oscMonitoringPac = oscMonitoringPac;
  }

  /**
   * Keeps the caller's list rather than copying it, so later changes by the caller are visible
   * here and in the serialized output.
   */
  public TapiPhotonicMediaPhotonicPerformanceData amplificationPerformanceData(List<TapiPhotonicMediaAmplificationPerformanceData> amplificationPerformanceData) {
    this.amplificationPerformanceData = amplificationPerformanceData;
    return this;
  }

  /**
   * Creates the list lazily on the first call, then appends in call order. Three calls on a new
   * object give a list of three items.
   */
  public TapiPhotonicMediaPhotonicPerformanceData addAmplificationPerformanceDataItem(TapiPhotonicMediaAmplificationPerformanceData amplificationPerformanceDataItem) {
    if (this.amplificationPerformanceData == null) {
      this.amplificationPerformanceData = new ArrayList<>();
    }
    this.amplificationPerformanceData.add(amplificationPerformanceDataItem);
    return this;
  }

   /**
   * none
   * @return amplificationPerformanceData
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaAmplificationPerformanceData> getAmplificationPerformanceData() {
    // Returns the live list, or null; changes made through it change this object.
    return amplificationPerformanceData;
  }

  public void setAmplificationPerformanceData(List<TapiPhotonicMediaAmplificationPerformanceData> amplificationPerformanceData) {
    this.amplificationPerformanceData = amplificationPerformanceData;
  }

  public TapiPhotonicMediaPhotonicPerformanceData opticalOutputPower(TapiPhotonicMediaPowerProperties opticalOutputPower) {
    this.opticalOutputPower = opticalOutputPower;
    return this;
  }

  /**
   * Get opticalOutputPower
   * @return opticalOutputPower
  **/
  @Schema(description = "")
      @Valid
    public TapiPhotonicMediaPowerProperties getOpticalOutputPower() {
    return opticalOutputPower;
  }

  public void setOpticalOutputPower(TapiPhotonicMediaPowerProperties opticalOutputPower) {
    this.opticalOutputPower = opticalOutputPower;
  }

  public TapiPhotonicMediaPhotonicPerformanceData opticalTilt(TapiCommonMetricValues opticalTilt) {
    this.opticalTilt = opticalTilt;
    return this;
  }

  /**
   * Get opticalTilt
   * @return opticalTilt
  **/
  @Schema(description = "")
      @Valid
    public TapiCommonMetricValues getOpticalTilt() {
    return opticalTilt;
  }

  public void setOpticalTilt(TapiCommonMetricValues opticalTilt) {
    this.opticalTilt = opticalTilt;
  }

  public TapiPhotonicMediaPhotonicPerformanceData opticalInputPower(TapiPhotonicMediaPowerProperties opticalInputPower) {
    this.opticalInputPower = opticalInputPower;
    return this;
  }

  /**
   * Get opticalInputPower
   * @return opticalInputPower
  **/
  @Schema(description = "")
      @Valid
    public TapiPhotonicMediaPowerProperties getOpticalInputPower() {
    return opticalInputPower;
  }

  public void setOpticalInputPower(TapiPhotonicMediaPowerProperties opticalInputPower) {
    this.opticalInputPower = opticalInputPower;
  }

  /**
   * Input and output VOA use the same metric-values type as gain and tilt.
   */
  public TapiPhotonicMediaPhotonicPerformanceData inputVoa(TapiCommonMetricValues inputVoa) {
    this.inputVoa = inputVoa;
    return this;
  }

  /**
   * Get inputVoa
   * @return inputVoa
  **/
  @Schema(description = "")
      @Valid
    public TapiCommonMetricValues getInputVoa() {
    return inputVoa;
  }

  public void setInputVoa(TapiCommonMetricValues inputVoa) {
    this.inputVoa = inputVoa;
  }

  public TapiPhotonicMediaPhotonicPerformanceData outputVoa(TapiCommonMetricValues outputVoa) {
    this.outputVoa = outputVoa;
    return this;
  }

  /**
   * Get outputVoa
   * @return outputVoa
  **/
  @Schema(description = "")
      @Valid
    public TapiCommonMetricValues getOutputVoa() {
    return outputVoa;
  }

  public void setOutputVoa(TapiCommonMetricValues outputVoa) {
    this.outputVoa = outputVoa;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The exact-class check above makes this cast safe.
    TapiPhotonicMediaPhotonicPerformanceData tapiPhotonicMediaPhotonicPerformanceData = (TapiPhotonicMediaPhotonicPerformanceData) o;
    // Compares fields in declaration order and stops at the first pair that differs. Nested values
    // decide equality through their own equals, and null equals only null.
    return Objects.equals(this.opticalGain, tapiPhotonicMediaPhotonicPerformanceData.opticalGain) &&
        Objects.equals(this.otsiMonitoringPac, tapiPhotonicMediaPhotonicPerformanceData.otsiMonitoringPac) &&
        Objects.equals(this.oscMonitoringPac, tapiPhotonicMediaPhotonicPerformanceData.oscMonitoringPac) &&
        Objects.equals(this.amplificationPerformanceData, tapiPhotonicMediaPhotonicPerformanceData.amplificationPerformanceData) &&
        Objects.equals(this.opticalOutputPower, tapiPhotonicMediaPhotonicPerformanceData.opticalOutputPower) &&
        Objects.equals(this.opticalTilt, tapiPhotonicMediaPhotonicPerformanceData.opticalTilt) &&
        Objects.equals(this.opticalInputPower, tapiPhotonicMediaPhotonicPerformanceData.opticalInputPower) &&
        Objects.equals(this.inputVoa, tapiPhotonicMediaPhotonicPerformanceData.inputVoa) &&
        Objects.equals(this.outputVoa, tapiPhotonicMediaPhotonicPerformanceData.outputVoa);
  }

  @Override
  public int hashCode() {
    // Objects.hash combines the fields in this order, matching equals. Any new field needs to be
    // added here, in equals and in toString together.
    return Objects.hash(opticalGain, otsiMonitoringPac, oscMonitoringPac, amplificationPerformanceData, opticalOutputPower, opticalTilt, opticalInputPower, inputVoa, outputVoa);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with one labeled line per field, four spaces in, including fields
    // that are null.
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaPhotonicPerformanceData {\n");
    
    sb.append("    opticalGain: ").append(toIndentedString(opticalGain)).append("\n");
    sb.append("    otsiMonitoringPac: ").append(toIndentedString(otsiMonitoringPac)).append("\n");
    sb.append("    oscMonitoringPac: ").append(toIndentedString(oscMonitoringPac)).append("\n");
    sb.append("    amplificationPerformanceData: ").append(toIndentedString(amplificationPerformanceData)).append("\n");
    sb.append("    opticalOutputPower: ").append(toIndentedString(opticalOutputPower)).append("\n");
    sb.append("    opticalTilt: ").append(toIndentedString(opticalTilt)).append("\n");
    sb.append("    opticalInputPower: ").append(toIndentedString(opticalInputPower)).append("\n");
    sb.append("    inputVoa: ").append(toIndentedString(inputVoa)).append("\n");
    sb.append("    outputVoa: ").append(toIndentedString(outputVoa)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as "null". Otherwise newlines in a nested value's text gain four spaces, so
    // "x\ny" becomes "x\n    y" and stays aligned under its label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
