/*
 * Describes the limits of an amplifier profile: a noise figure range, a frequency range, a normal
 * and an extended gain range, and a maximum output power kept as a dBm string. Unlike the two
 * classes beside it, this class extends nothing, so equals, hashCode and toString use only these
 * five fields. Each field can be set fluently, which returns this for chaining, or through a
 * setter, and NON_EMPTY leaves null fields out of the JSON.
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


public class TapiPhotonicMediaAmplificationProfile   {
  @JsonProperty("noise-figure-range")
  private TapiPhotonicMediaNoiseFigureRange noiseFigureRange = null;

  @JsonProperty("frequency-range")
  private TapiPhotonicMediaFrequencyRange frequencyRange = null;

  /**
   * Kept as a string and never parsed or range-checked here; the JSON value passes through as is.
   */
  @JsonProperty("max-power")
  private String maxPower = null;

  /**
   * Shares its type with gainRange, but the two fields are stored separately, and nothing here
   * checks how one range relates to the other.
   */
  @JsonProperty("extended-gain-range")
  private TapiPhotonicMediaGainRange extendedGainRange = null;

  @JsonProperty("gain-range")
  private TapiPhotonicMediaGainRange gainRange = null;

  /**
   * Stores the reference without copying and returns this, so the profile can be built in a single
   * chained expression.
   */
  public TapiPhotonicMediaAmplificationProfile noiseFigureRange(TapiPhotonicMediaNoiseFigureRange noiseFigureRange) {
    this.noiseFigureRange = noiseFigureRange;
    return this;
  }

  /**
   * none
   * @return noiseFigureRange
  **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaNoiseFigureRange getNoiseFigureRange() {
    // @Valid on this getter makes bean validation look inside the nested range object, not only at
    // whether it is present.
    return noiseFigureRange;
  }

  public void setNoiseFigureRange(TapiPhotonicMediaNoiseFigureRange noiseFigureRange) {
    this.noiseFigureRange = noiseFigureRange;
  }

  public TapiPhotonicMediaAmplificationProfile frequencyRange(TapiPhotonicMediaFrequencyRange frequencyRange) {
    this.frequencyRange = frequencyRange;
    return this;
  }

  /**
   * none
   * @return frequencyRange
  **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaFrequencyRange getFrequencyRange() {
    return frequencyRange;
  }

  public void setFrequencyRange(TapiPhotonicMediaFrequencyRange frequencyRange) {
    this.frequencyRange = frequencyRange;
  }

  public TapiPhotonicMediaAmplificationProfile maxPower(String maxPower) {
    this.maxPower = maxPower;
    return this;
  }

  /**
   Maximum output power.               Measured in dBm.
   * @return maxPower
  **/
  @Schema(description = "Maximum output power.                  Measured in dBm.")
  
    public String getMaxPower() {
    return maxPower;
  }

  public void setMaxPower(String maxPower) {
    this.maxPower = maxPower;
  }

  public TapiPhotonicMediaAmplificationProfile extendedGainRange(TapiPhotonicMediaGainRange extendedGainRange) {
    this.extendedGainRange = extendedGainRange;
    return this;
  }

  /**
   * none
   * @return extendedGainRange
  **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaGainRange getExtendedGainRange() {
    return extendedGainRange;
  }

  public void setExtendedGainRange(TapiPhotonicMediaGainRange extendedGainRange) {
    this.extendedGainRange = extendedGainRange;
  }

  public TapiPhotonicMediaAmplificationProfile gainRange(TapiPhotonicMediaGainRange gainRange) {
    this.gainRange = gainRange;
    return this;
  }

  /**
   * none
   * @return gainRange
  **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaGainRange getGainRange() {
    return gainRange;
  }

  public void setGainRange(TapiPhotonicMediaGainRange gainRange) {
    this.gainRange = gainRange;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check makes equals false for any subclass instance, even when every field
    // matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaAmplificationProfile tapiPhotonicMediaAmplificationProfile = (TapiPhotonicMediaAmplificationProfile) o;
    // With no parent class to consult, the five null-safe field comparisons alone decide equality;
    // two profiles with all fields null are equal.
    return Objects.equals(this.noiseFigureRange, tapiPhotonicMediaAmplificationProfile.noiseFigureRange) &&
        Objects.equals(this.frequencyRange, tapiPhotonicMediaAmplificationProfile.frequencyRange) &&
        Objects.equals(this.maxPower, tapiPhotonicMediaAmplificationProfile.maxPower) &&
        Objects.equals(this.extendedGainRange, tapiPhotonicMediaAmplificationProfile.extendedGainRange) &&
        Objects.equals(this.gainRange, tapiPhotonicMediaAmplificationProfile.gainRange);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal profiles always hash alike; there is no parent
    // hash to add.
    return Objects.hash(noiseFigureRange, frequencyRange, maxPower, extendedGainRange, gainRange);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaAmplificationProfile {\n");
    // Each nested range prints through toIndentedString, so its multi-line text is pushed in one
    // level under its label.
    sb.append("    noiseFigureRange: ").append(toIndentedString(noiseFigureRange)).append("\n");
    sb.append("    frequencyRange: ").append(toIndentedString(frequencyRange)).append("\n");
    sb.append("    maxPower: ").append(toIndentedString(maxPower)).append("\n");
    sb.append("    extendedGainRange: ").append(toIndentedString(extendedGainRange)).append("\n");
    sb.append("    gainRange: ").append(toIndentedString(gainRange)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null, so an empty profile lists all five labels with null.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each line break: "{\n  min: 1\n}" becomes "{\n      min: 1\n    }".
    return o.toString().replace("\n", "\n    ");
  }

}
