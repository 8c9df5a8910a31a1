/*
 * Pairs an application identifier type, held as a TapiPhotonicMediaStandardApplicationCodeRec,
 * with an application code string, each bound to its hyphenated JSON key. Both fields start null
 * and are set either through fluent methods that return this for chaining or through plain
 * setters. Equality and hashing cover both fields, and toString prints each on its own indented
 * line.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Application identifier: its type and its code.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaApplicationIdentifier  {
  @JsonProperty("application-identifier-type")
  private TapiPhotonicMediaStandardApplicationCodeRec applicationIdentifierType = null;

  /**
   * A plain string with no format check in this class; under NON_EMPTY both null and "" are left
   * out of the JSON.
   */
  @JsonProperty("application-code")
  private String applicationCode = null;

  /**
   * Returns this so calls chain, for example new
   * TapiPhotonicMediaApplicationIdentifier().applicationIdentifierType(t).applicationCode(c).
   */
  public TapiPhotonicMediaApplicationIdentifier applicationIdentifierType(TapiPhotonicMediaStandardApplicationCodeRec applicationIdentifierType) {
    this.applicationIdentifierType = applicationIdentifierType;
    return this;
  }

  /**
   * The ITU-T recommendation which defines the application code format.
   * @return applicationIdentifierType
   **/
  @Schema(description = "The ITU-T recommendation which defines the application code format.")
  @Valid
  public TapiPhotonicMediaStandardApplicationCodeRec getApplicationIdentifierType() {
    return applicationIdentifierType;
  }

  public void setApplicationIdentifierType(TapiPhotonicMediaStandardApplicationCodeRec applicationIdentifierType) {
    this.applicationIdentifierType = applicationIdentifierType;
  }

  /**
   * Stores the string as given; trimming and case are left unchanged.
   */
  public TapiPhotonicMediaApplicationIdentifier applicationCode(String applicationCode) {
    this.applicationCode = applicationCode;
    return this;
  }

  /**
   * none
   * @return applicationCode
   **/
  @Schema(description = "none")
  public String getApplicationCode() {
    return applicationCode;
  }

  public void setApplicationCode(String applicationCode) {
    this.applicationCode = applicationCode;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier = (TapiPhotonicMediaApplicationIdentifier) o;
    // String comparison is exact and case-sensitive, so codes that differ only in letter case are
    // not equal.
    return Objects.equals(this.applicationIdentifierType, tapiPhotonicMediaApplicationIdentifier.applicationIdentifierType) &&
        Objects.equals(this.applicationCode, tapiPhotonicMediaApplicationIdentifier.applicationCode);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields as equals, in the same order, so equal identifiers share a hash.
    return Objects.hash(applicationIdentifierType, applicationCode);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaApplicationIdentifier {\n");
    // The type object's multi-line text is shifted four spaces so it nests under its label.
    sb.append("    applicationIdentifierType: ").append(toIndentedString(applicationIdentifierType)).append("\n");
    sb.append("    applicationCode: ").append(toIndentedString(applicationCode)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // An unset field prints as the text null and its toString is never called.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
