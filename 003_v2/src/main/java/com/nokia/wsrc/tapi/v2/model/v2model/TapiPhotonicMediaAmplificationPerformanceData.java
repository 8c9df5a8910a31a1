/*
 * Carries the measured performance of an amplifier as six TapiCommonMetricValues objects: gain,
 * tilt, input and output power, and input and output VOA, each mapped to a hyphenated JSON key by
 * Jackson. Every field starts null, and NON_EMPTY leaves unset fields out of the JSON. Fluent
 * methods set a field and return this for chaining, while setters do the same without returning
 * anything. equals, hashCode and toString take the six fields first and then the
 * TapiCommonLocalClass state, so two beans match only when both their own and their inherited
 * values match.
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


public class TapiPhotonicMediaAmplificationPerformanceData extends TapiCommonLocalClass   {
  @JsonProperty("optical-gain")
  private TapiCommonMetricValues opticalGain = null;

  @JsonProperty("optical-output-power")
  private TapiCommonMetricValues opticalOutputPower = null;

  @JsonProperty("optical-tilt")
  private TapiCommonMetricValues opticalTilt = null;

  @JsonProperty("optical-input-power")
  private TapiCommonMetricValues opticalInputPower = null;

  @JsonProperty("input-voa")
  private TapiCommonMetricValues inputVoa = null;

  @JsonProperty("output-voa")
  private TapiCommonMetricValues outputVoa = null;

  /**
   * Stores the given reference and returns this, so calls can chain, for example new
   * TapiPhotonicMediaAmplificationPerformanceData().opticalGain(g).opticalTilt(t).
   */
  public TapiPhotonicMediaAmplificationPerformanceData opticalGain(TapiCommonMetricValues opticalGain) {
    this.opticalGain = opticalGain;
    return this;
  }

  /**
   * none
   * @return opticalGain
  **/
  @Schema(description = "")
  
    @Valid
    public TapiCommonMetricValues getOpticalGain() {
    // Returns the stored object itself, so changes made through it show up in this bean.
    return opticalGain;
  }

  public void setOpticalGain(TapiCommonMetricValues opticalGain) {
    this.opticalGain = opticalGain;
  }

  public TapiPhotonicMediaAmplificationPerformanceData opticalOutputPower(TapiCommonMetricValues opticalOutputPower) {
    this.opticalOutputPower = opticalOutputPower;
    return this;
  }

  /**
   * none
   * @return opticalOutputPower
  **/
  @Schema(description = "")
  
    @Valid
    public TapiCommonMetricValues getOpticalOutputPower() {
    return opticalOutputPower;
  }

  public void setOpticalOutputPower(TapiCommonMetricValues opticalOutputPower) {
    this.opticalOutputPower = opticalOutputPower;
  }

  public TapiPhotonicMediaAmplificationPerformanceData opticalTilt(TapiCommonMetricValues opticalTilt) {
    this.opticalTilt = opticalTilt;
    return this;
  }

  /**
   * none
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

  public TapiPhotonicMediaAmplificationPerformanceData opticalInputPower(TapiCommonMetricValues opticalInputPower) {
    this.opticalInputPower = opticalInputPower;
    return this;
  }

  /**
   * none
   * @return opticalInputPower
  **/
  @Schema(description = "")
  
    @Valid
    public TapiCommonMetricValues getOpticalInputPower() {
    return opticalInputPower;
  }

  public void setOpticalInputPower(TapiCommonMetricValues opticalInputPower) {
    this.opticalInputPower = opticalInputPower;
  }

  public TapiPhotonicMediaAmplificationPerformanceData inputVoa(TapiCommonMetricValues inputVoa) {
    this.inputVoa = inputVoa;
    return this;
  }

  /**
   * none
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

  public TapiPhotonicMediaAmplificationPerformanceData outputVoa(TapiCommonMetricValues outputVoa) {
    this.outputVoa = outputVoa;
    return this;
  }

  /**
   * none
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
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check keeps a subclass instance from ever equalling one of this class, even
    // when all fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaAmplificationPerformanceData tapiPhotonicMediaAmplificationPerformanceData = (TapiPhotonicMediaAmplificationPerformanceData) o;
    // Compares the six metric objects null-safely with their own equals and then calls
    // super.equals, so a difference in inherited fields also makes the beans unequal.
    return Objects.equals(this.opticalGain, tapiPhotonicMediaAmplificationPerformanceData.opticalGain) &&
        Objects.equals(this.opticalOutputPower, tapiPhotonicMediaAmplificationPerformanceData.opticalOutputPower) &&
        Objects.equals(this.opticalTilt, tapiPhotonicMediaAmplificationPerformanceData.opticalTilt) &&
        Objects.equals(this.opticalInputPower, tapiPhotonicMediaAmplificationPerformanceData.opticalInputPower) &&
        Objects.equals(this.inputVoa, tapiPhotonicMediaAmplificationPerformanceData.inputVoa) &&
        Objects.equals(this.outputVoa, tapiPhotonicMediaAmplificationPerformanceData.outputVoa) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields plus the parent's hash that equals compares, so equal beans give
    // equal hashes.
    return Objects.hash(opticalGain, opticalOutputPower, opticalTilt, opticalInputPower, inputVoa, outputVoa, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaAmplificationPerformanceData {\n");
    // Prints the parent's description first, indented one level, and then one line for each field
    // in declaration order.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    opticalGain: ").append(toIndentedString(opticalGain)).append("\n");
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
  private String toIndentedString(Object o) {
    // A missing metric prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Nested metric text gets four spaces after each line break, so its lines sit one level deeper
    // than the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
