/*
 * Groups three transceiver profile objects (standard, explicit and organizational) under one JSON
 * object, each held in its own nullable field. Nothing in the class restricts how many of the
 * three are set: any combination, including none, is stored and serialized. Each field has a
 * chaining method and a plain setter that write the same reference. equals, hashCode and toString
 * cover all three fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Fields left null are dropped from the written JSON because of NON_EMPTY, so only the profiles
 * actually set appear in the output.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaTransceiverProfile   {
  @JsonProperty("transceiver-standard-profile")
  private TapiPhotonicMediaTransceiverStandard transceiverStandardProfile = null;

  @JsonProperty("transceiver-explicit-profile")
  private TapiPhotonicMediaTransceiverExplicit transceiverExplicitProfile = null;

  @JsonProperty("transceiver-organizational-profile")
  private TapiPhotonicMediaTransceiverOrganizational transceiverOrganizationalProfile = null;

  /**
   * Stores the reference without copying, so later changes made to the passed object through its
   * own setters show up here too.
   */
  public TapiPhotonicMediaTransceiverProfile transceiverStandardProfile(TapiPhotonicMediaTransceiverStandard transceiverStandardProfile) {
    this.transceiverStandardProfile = transceiverStandardProfile;
    return this;
  }

  /**
   * Get transceiverStandardProfile
   * @return transceiverStandardProfile
   **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaTransceiverStandard getTransceiverStandardProfile() {
    return transceiverStandardProfile;
  }

  public void setTransceiverStandardProfile(TapiPhotonicMediaTransceiverStandard transceiverStandardProfile) {
    this.transceiverStandardProfile = transceiverStandardProfile;
  }

  public TapiPhotonicMediaTransceiverProfile transceiverExplicitProfile(TapiPhotonicMediaTransceiverExplicit transceiverExplicitProfile) {
    this.transceiverExplicitProfile = transceiverExplicitProfile;
    return this;
  }

  /**
   * Get transceiverExplicitProfile
   * @return transceiverExplicitProfile
   **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaTransceiverExplicit getTransceiverExplicitProfile() {
    return transceiverExplicitProfile;
  }

  public void setTransceiverExplicitProfile(TapiPhotonicMediaTransceiverExplicit transceiverExplicitProfile) {
    this.transceiverExplicitProfile = transceiverExplicitProfile;
  }

  /**
   * Replaces any previous organizational profile; passing null clears it, which then drops the key
   * from NON_EMPTY output.
   */
  public TapiPhotonicMediaTransceiverProfile transceiverOrganizationalProfile(TapiPhotonicMediaTransceiverOrganizational transceiverOrganizationalProfile) {
    this.transceiverOrganizationalProfile = transceiverOrganizationalProfile;
    return this;
  }

  /**
   * Get transceiverOrganizationalProfile
   * @return transceiverOrganizationalProfile
   **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaTransceiverOrganizational getTransceiverOrganizationalProfile() {
    return transceiverOrganizationalProfile;
  }

  public void setTransceiverOrganizationalProfile(TapiPhotonicMediaTransceiverOrganizational transceiverOrganizationalProfile) {
    this.transceiverOrganizationalProfile = transceiverOrganizationalProfile;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison keeps subclass instances from ever comparing equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaTransceiverProfile tapiPhotonicMediaTransceiverProfile = (TapiPhotonicMediaTransceiverProfile) o;
    // Nested profiles are compared through their own equals methods. Two holders are equal when
    // each corresponding profile is equal by value or both are null.
    return Objects.equals(transceiverStandardProfile, tapiPhotonicMediaTransceiverProfile.transceiverStandardProfile) &&
        Objects.equals(transceiverExplicitProfile, tapiPhotonicMediaTransceiverProfile.transceiverExplicitProfile) &&
        Objects.equals(transceiverOrganizationalProfile, tapiPhotonicMediaTransceiverProfile.transceiverOrganizationalProfile);
  }

  @Override
  public int hashCode() {
    return Objects.hash(transceiverStandardProfile, transceiverExplicitProfile, transceiverOrganizationalProfile);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaTransceiverProfile {\n");
    
    // Each nested profile's multi-line text passes through toIndentedString, so its inner lines
    // sit four spaces deeper than the field label; an unset profile prints as null.
    sb.append("    transceiverStandardProfile: ").append(toIndentedString(transceiverStandardProfile)).append("\n");
    sb.append("    transceiverExplicitProfile: ").append(toIndentedString(transceiverExplicitProfile)).append("\n");
    sb.append("    transceiverOrganizationalProfile: ").append(toIndentedString(transceiverOrganizationalProfile)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
