/*
 * Holds one context-level profile as a bean that Jackson reads and writes under hyphenated keys,
 * adding six optional sub-profiles to the state inherited from TapiCommonProfile. Each sub-profile
 * has a fluent method that sets the field and returns this for chaining, a getter marked @Valid so
 * Bean Validation descends into the nested object, and a plain setter; both write paths store the
 * reference they are given. equals, hashCode and toString each combine the six local fields with
 * the parent's version of the same method, so inherited state takes part in comparison and in the
 * printed text.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * With NON_EMPTY, serialization leaves out any sub-profile that is null, and all six start as
 * null, so an instance whose sub-profiles were never set writes none of their keys.
 */
@Validated 
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonContextProfile extends TapiCommonProfile  {
  
  /**
   * The JSON key is the quoted string, not the Java name: renaming the field keeps the wire
   * format, while editing the string changes the key read and written.
   */
  @JsonProperty("transmission-capability-profile")
  private TapiCommonTransmissionCapabilityProfile transmissionCapabilityProfile = null;

  @JsonProperty("oam-profile")
  private TapiOamOamProfile oamProfile = null;

  @JsonProperty("transceiver-profile")
  private TapiPhotonicMediaTransceiverProfile transceiverProfile = null;

  @JsonProperty("amplification-profile")
  private TapiPhotonicMediaAmplificationProfile amplificationProfile = null;

  @JsonProperty("connectivity-impairment-profile")
  private TapiPhotonicMediaConnectivityImpairmentProfile connectivityImpairmentProfile = null;

  @JsonProperty("fiber-profile")
  private TapiPhotonicMediaFiberProfile fiberProfile = null;

  /**
   * Fluent form of the setter, returning the same instance so calls chain, e.g. new
   * TapiCommonContextProfile().oamProfile(o).fiberProfile(f); passing null clears the field, which
   * then drops out of the JSON.
   */
  public TapiCommonContextProfile transmissionCapabilityProfile(TapiCommonTransmissionCapabilityProfile transmissionCapabilityProfile) {
    this.transmissionCapabilityProfile = transmissionCapabilityProfile;
    return this;
  }

  /**
   * Get transmissionCapabilityProfile
   * @return transmissionCapabilityProfile
  **/
  @Schema(description = "")
  @Valid
   public TapiCommonTransmissionCapabilityProfile getTransmissionCapabilityProfile() {
    return transmissionCapabilityProfile;
  }

  /**
   * Same assignment as the fluent transmissionCapabilityProfile method, but returns nothing,
   * matching the usual bean setter shape.
   */
  public void setTransmissionCapabilityProfile(TapiCommonTransmissionCapabilityProfile transmissionCapabilityProfile) {
    this.transmissionCapabilityProfile = transmissionCapabilityProfile;
  }

  public TapiCommonContextProfile oamProfile(TapiOamOamProfile oamProfile) {
    this.oamProfile = oamProfile;
    return this;
  }

  /**
   * Get oamProfile
   * @return oamProfile
  **/
  @Schema(description = "")
  @Valid
   public TapiOamOamProfile getOamProfile() {
    return oamProfile;
  }

  public void setOamProfile(TapiOamOamProfile oamProfile) {
    this.oamProfile = oamProfile;
  }

  public TapiCommonContextProfile transceiverProfile(TapiPhotonicMediaTransceiverProfile transceiverProfile) {
    this.transceiverProfile = transceiverProfile;
    return this;
  }

  /**
   * Get transceiverProfile
   * @return transceiverProfile
  **/
  @Schema(description = "")
  @Valid
   public TapiPhotonicMediaTransceiverProfile getTransceiverProfile() {
    return transceiverProfile;
  }

  public void setTransceiverProfile(TapiPhotonicMediaTransceiverProfile transceiverProfile) {
    this.transceiverProfile = transceiverProfile;
  }

  public TapiCommonContextProfile amplificationProfile(TapiPhotonicMediaAmplificationProfile amplificationProfile) {
    this.amplificationProfile = amplificationProfile;
    return this;
  }

  /**
   * Get amplificationProfile
   * @return amplificationProfile
  **/
  @Schema(description = "")
  @Valid
   public TapiPhotonicMediaAmplificationProfile getAmplificationProfile() {
    return amplificationProfile;
  }

  public void setAmplificationProfile(TapiPhotonicMediaAmplificationProfile amplificationProfile) {
    this.amplificationProfile = amplificationProfile;
  }

  public TapiCommonContextProfile connectivityImpairmentProfile(TapiPhotonicMediaConnectivityImpairmentProfile connectivityImpairmentProfile) {
    this.connectivityImpairmentProfile = connectivityImpairmentProfile;
    return this;
  }

  /**
   * Get connectivityImpairmentProfile
   * @return connectivityImpairmentProfile
  **/
  @Schema(description = "")
  @Valid
   public TapiPhotonicMediaConnectivityImpairmentProfile getConnectivityImpairmentProfile() {
    return connectivityImpairmentProfile;
  }

  public void setConnectivityImpairmentProfile(TapiPhotonicMediaConnectivityImpairmentProfile connectivityImpairmentProfile) {
    this.connectivityImpairmentProfile = connectivityImpairmentProfile;
  }

  public TapiCommonContextProfile fiberProfile(TapiPhotonicMediaFiberProfile fiberProfile) {
    this.fiberProfile = fiberProfile;
    return this;
  }

  /**
   * Get fiberProfile
   * @return fiberProfile
  **/
  @Schema(description = "")
  @Valid
   public TapiPhotonicMediaFiberProfile getFiberProfile() {
    return fiberProfile;
  }

  public void setFiberProfile(TapiPhotonicMediaFiberProfile fiberProfile) {
    this.fiberProfile = fiberProfile;
  }


  /**
   * Requires the exact same runtime class, so a plain parent instance is never equal to this
   * subclass even when the inherited fields match.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonContextProfile tapiCommonContextProfile = (TapiCommonContextProfile) o;
    // Null-safe field comparisons run first and short-circuit, so super.equals is reached only
    // when all six sub-profiles match; the parent check is what brings inherited fields into the
    // result.
    return Objects.equals(this.transmissionCapabilityProfile, tapiCommonContextProfile.transmissionCapabilityProfile) &&
        Objects.equals(this.oamProfile, tapiCommonContextProfile.oamProfile) &&
        Objects.equals(this.transceiverProfile, tapiCommonContextProfile.transceiverProfile) &&
        Objects.equals(this.amplificationProfile, tapiCommonContextProfile.amplificationProfile) &&
        Objects.equals(this.connectivityImpairmentProfile, tapiCommonContextProfile.connectivityImpairmentProfile) &&
        Objects.equals(this.fiberProfile, tapiCommonContextProfile.fiberProfile) &&
        super.equals(o);
  }

  /**
   * Hashes the same six fields plus the parent hash, so objects that are equal under equals always
   * produce equal hashes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(transmissionCapabilityProfile, oamProfile, transceiverProfile, amplificationProfile, connectivityImpairmentProfile, fiberProfile, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonContextProfile {\n");
    
    // The parent's text is placed first, as one indented block, ahead of the local fields.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    transmissionCapabilityProfile: ").append(toIndentedString(transmissionCapabilityProfile)).append("\n");
    sb.append("    oamProfile: ").append(toIndentedString(oamProfile)).append("\n");
    sb.append("    transceiverProfile: ").append(toIndentedString(transceiverProfile)).append("\n");
    sb.append("    amplificationProfile: ").append(toIndentedString(amplificationProfile)).append("\n");
    sb.append("    connectivityImpairmentProfile: ").append(toIndentedString(connectivityImpairmentProfile)).append("\n");
    sb.append("    fiberProfile: ").append(toIndentedString(fiberProfile)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of causing a NullPointerException.
    if (o == null) {
      return "null";
    }
    // Pads every line after the first, so nested multi-line output stays under its label; e.g.
    // "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
