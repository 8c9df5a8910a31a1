/*
 * Holds the amplification settings and readings of a photonic media element as a bean that Jackson
 * maps to and from JSON. Power, gain, tilt and VOA values are kept as strings, next to two Boolean
 * flags, a profile reference, a frequency range and a list of amplification references. Each field
 * has a hyphenated @JsonProperty key, and NON_EMPTY inclusion leaves null fields and empty lists
 * out of the output. Every field can be set by a fluent method that returns this for chaining or
 * by a plain setter; both write the same field, so the last call wins. equals, hashCode and
 * toString cover all eleven fields and then call TapiCommonLocalClass for the inherited state.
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

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)


public class TapiPhotonicMediaAmplification extends TapiCommonLocalClass   {
  /**
   * Starts null rather than empty, so a bean that never received items has no amplification key in
   * its JSON and getAmplification returns null until addAmplificationItem creates the list.
   */
  @JsonProperty("amplification")
  @Valid
  private List<TapiPhotonicMediaAmplificationRef> amplification = null;

  /**
   * The measured values are plain strings that are never parsed here, so their number format is
   * whatever the JSON carried; the getter notes give the unit as dB or dBm.
   */
  @JsonProperty("in-voa")
  private String inVoa = null;

  @JsonProperty("actual-gain")
  private String actualGain = null;

  @JsonProperty("optical-output-power")
  private String opticalOutputPower = null;

  /**
   * Starts as false, not null, so a fresh bean reports false; a null read from JSON or passed to
   * the setter replaces it, and the getter then returns null.
   */
  @JsonProperty("first-of-chain")
  private Boolean firstOfChain = false;

  @JsonProperty("profile")
  private TapiCommonProfileRef profile = null;

  @JsonProperty("optical-input-power")
  private String opticalInputPower = null;

  @JsonProperty("out-voa")
  private String outVoa = null;

  @JsonProperty("frequency-range")
  private TapiPhotonicMediaFrequencyRange frequencyRange = null;

  @JsonProperty("actual-tilt")
  private String actualTilt = null;

  /**
   * Defaults to false in the same way as firstOfChain.
   */
  @JsonProperty("ingress-direction")
  private Boolean ingressDirection = false;

  /**
   * Stores the caller's list reference, not a copy, so later changes to that list show through
   * this bean; passing null clears the field.
   */
  public TapiPhotonicMediaAmplification amplification(List<TapiPhotonicMediaAmplificationRef> amplification) {
    this.amplification = amplification;
    return this;
  }

  /**
   * Creates an ArrayList only when the field is null and then appends. If a list was set from
   * outside, the item goes into that caller's list, and add throws if that list is unmodifiable.
   */
  public TapiPhotonicMediaAmplification addAmplificationItem(TapiPhotonicMediaAmplificationRef amplificationItem) {
    if (amplification == null) {
      amplification = new ArrayList<>();
    }
    amplification.add(amplificationItem);
    return this;
  }

  /**
   * none
   * @return amplification
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaAmplificationRef> getAmplification() {
    // Returns the live list, so a caller who changes it changes this bean and its equals and
    // hashCode results.
    return amplification;
  }

  public void setAmplification(List<TapiPhotonicMediaAmplificationRef> amplification) {
    this.amplification = amplification;
  }

  public TapiPhotonicMediaAmplification inVoa(String inVoa) {
    this.inVoa = inVoa;
    return this;
  }

  /**
   * In dB.
   * @return inVoa
  **/
  @Schema(description = "In dB.")
  
    public String getInVoa() {
    return inVoa;
  }

  public void setInVoa(String inVoa) {
    this.inVoa = inVoa;
  }

  public TapiPhotonicMediaAmplification actualGain(String actualGain) {
    this.actualGain = actualGain;
    return this;
  }

  /**
   * Actual gain in dB.
   * @return actualGain
  **/
  @Schema(description = "Actual gain in dB.")
  
    public String getActualGain() {
    return actualGain;
  }

  public void setActualGain(String actualGain) {
    this.actualGain = actualGain;
  }

  public TapiPhotonicMediaAmplification opticalOutputPower(String opticalOutputPower) {
    this.opticalOutputPower = opticalOutputPower;
    return this;
  }

  /**
   * In dBm.
   * @return opticalOutputPower
  **/
  @Schema(description = "In dBm.")
  
    public String getOpticalOutputPower() {
    return opticalOutputPower;
  }

  public void setOpticalOutputPower(String opticalOutputPower) {
    this.opticalOutputPower = opticalOutputPower;
  }

  public TapiPhotonicMediaAmplification firstOfChain(Boolean firstOfChain) {
    this.firstOfChain = firstOfChain;
    return this;
  }

  /**
   * none
   * @return firstOfChain
  **/
  @Schema(description = "none")
  
    public Boolean isFirstOfChain() {
    // Returns the boxed value, which can be null after an explicit null; unboxing it to boolean
    // would then throw NullPointerException.
    return firstOfChain;
  }

  public void setFirstOfChain(Boolean firstOfChain) {
    this.firstOfChain = firstOfChain;
  }

  public TapiPhotonicMediaAmplification profile(TapiCommonProfileRef profile) {
    this.profile = profile;
    return this;
  }

  /**
   * none
   * @return profile
  **/
  @Schema(description = "")
  
    @Valid
    public TapiCommonProfileRef getProfile() {
    return profile;
  }

  public void setProfile(TapiCommonProfileRef profile) {
    this.profile = profile;
  }

  public TapiPhotonicMediaAmplification opticalInputPower(String opticalInputPower) {
    this.opticalInputPower = opticalInputPower;
    return this;
  }

  /**
   * In dBm.
   * @return opticalInputPower
  **/
  @Schema(description = "In dBm.")
  
    public String getOpticalInputPower() {
    return opticalInputPower;
  }

  public void setOpticalInputPower(String opticalInputPower) {
    this.opticalInputPower = opticalInputPower;
  }

  public TapiPhotonicMediaAmplification outVoa(String outVoa) {
    this.outVoa = outVoa;
    return this;
  }

  /**
   * In dB.
   * @return outVoa
  **/
  @Schema(description = "In dB.")
  
    public String getOutVoa() {
    return outVoa;
  }

  public void setOutVoa(String outVoa) {
    this.outVoa = outVoa;
  }

  public TapiPhotonicMediaAmplification frequencyRange(TapiPhotonicMediaFrequencyRange frequencyRange) {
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

  public TapiPhotonicMediaAmplification actualTilt(String actualTilt) {
    this.actualTilt = actualTilt;
    return this;
  }

  /**
   * Actual tilt in dB.
   * @return actualTilt
  **/
  @Schema(description = "Actual tilt in dB.")
  
    public String getActualTilt() {
    return actualTilt;
  }

  public void setActualTilt(String actualTilt) {
    this.actualTilt = actualTilt;
  }

  public TapiPhotonicMediaAmplification ingressDirection(Boolean ingressDirection) {
    this.ingressDirection = ingressDirection;
    return this;
  }

  /**
   ingressDirection is &#39;true&#39; in case both of the following are true:                  - The same bidir CEP better approximates the output of two amplification functions (in the two directions)                  - The Amplification parameters are related to a Preamplifier (amplification function from line to internal)
   * @return ingressDirection
  **/
  @Schema(description = "ingressDirection is 'true' in case both of the following are true:                  - The same bidir CEP better approximates the output of two amplification functions (in the two directions)                  - The Amplification parameters are related to a Preamplifier (amplification function from line to internal) ")
  
    public Boolean isIngressDirection() {
    return ingressDirection;
  }

  public void setIngressDirection(Boolean ingressDirection) {
    this.ingressDirection = ingressDirection;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance never equals an
    // instance of this class, even when all fields match, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaAmplification tapiPhotonicMediaAmplification = (TapiPhotonicMediaAmplification) o;
    // Compares every own field null-safely and then defers to the parent. Lists match element by
    // element in order, so the same references in a different order make two beans unequal.
    return Objects.equals(this.amplification, tapiPhotonicMediaAmplification.amplification) &&
        Objects.equals(this.inVoa, tapiPhotonicMediaAmplification.inVoa) &&
        Objects.equals(this.actualGain, tapiPhotonicMediaAmplification.actualGain) &&
        Objects.equals(this.opticalOutputPower, tapiPhotonicMediaAmplification.opticalOutputPower) &&
        Objects.equals(this.firstOfChain, tapiPhotonicMediaAmplification.firstOfChain) &&
        Objects.equals(this.profile, tapiPhotonicMediaAmplification.profile) &&
        Objects.equals(this.opticalInputPower, tapiPhotonicMediaAmplification.opticalInputPower) &&
        Objects.equals(this.outVoa, tapiPhotonicMediaAmplification.outVoa) &&
        Objects.equals(this.frequencyRange, tapiPhotonicMediaAmplification.frequencyRange) &&
        Objects.equals(this.actualTilt, tapiPhotonicMediaAmplification.actualTilt) &&
        Objects.equals(this.ingressDirection, tapiPhotonicMediaAmplification.ingressDirection) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields, plus the parent's hash, that equals compares, so equal beans get
    // equal hashes. Changing a field after the bean is put in a hash-based set changes its hash,
    // and the set can no longer find it.
    return Objects.hash(amplification, inVoa, actualGain, opticalOutputPower, firstOfChain, profile, opticalInputPower, outVoa, frequencyRange, actualTilt, ingressDirection, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaAmplification {\n");
    // The parent's text goes first and is indented like any nested value, so its inner lines line
    // up inside this block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    amplification: ").append(toIndentedString(amplification)).append("\n");
    sb.append("    inVoa: ").append(toIndentedString(inVoa)).append("\n");
    sb.append("    actualGain: ").append(toIndentedString(actualGain)).append("\n");
    sb.append("    opticalOutputPower: ").append(toIndentedString(opticalOutputPower)).append("\n");
    sb.append("    firstOfChain: ").append(toIndentedString(firstOfChain)).append("\n");
    sb.append("    profile: ").append(toIndentedString(profile)).append("\n");
    sb.append("    opticalInputPower: ").append(toIndentedString(opticalInputPower)).append("\n");
    sb.append("    outVoa: ").append(toIndentedString(outVoa)).append("\n");
    sb.append("    frequencyRange: ").append(toIndentedString(frequencyRange)).append("\n");
    sb.append("    actualTilt: ").append(toIndentedString(actualTilt)).append("\n");
    sb.append("    ingressDirection: ").append(toIndentedString(ingressDirection)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null prints as the word null, so an unset field appears as "inVoa: null".
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every line break, so all lines after the first move one level deeper.
    // For example, "class X {\n  a: 1\n}" becomes "class X {\n      a: 1\n    }".
    return o.toString().replace("\n", "\n    ");
  }

}
