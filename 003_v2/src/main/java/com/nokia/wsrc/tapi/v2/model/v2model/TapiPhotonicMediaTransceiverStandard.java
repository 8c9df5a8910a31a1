/*
 * Pairs an application code string with its recommendation object, under the JSON names
 * application-code and application-code-rec. Each field has a fluent setter that returns this plus
 * a plain getter and setter, and equals, hashCode and toString all read both fields in the same
 * order. Unset fields are left out of written JSON. This type is the element type of the
 * supportable application identifier list in TapiPhotonicMediaSpectrumCapabilityPac.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * A standard transceiver profile: the recommendation and the application code.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaTransceiverStandard  {
  @JsonProperty("application-code-rec")
  private TapiPhotonicMediaStandardApplicationCodeRec applicationCodeRec = null;

  /**
   * The code is free text: the setters accept any string, including an empty one, and an empty
   * string is also omitted from JSON under NON_EMPTY.
   */
  @JsonProperty("application-code")
  private String applicationCode = null;

  public TapiPhotonicMediaTransceiverStandard applicationCodeRec(TapiPhotonicMediaStandardApplicationCodeRec applicationCodeRec) {
    this.applicationCodeRec = applicationCodeRec;
    return this;
  }

  /**
   * none
   * @return applicationCodeRec
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaStandardApplicationCodeRec getApplicationCodeRec() {
    return applicationCodeRec;
  }

  public void setApplicationCodeRec(TapiPhotonicMediaStandardApplicationCodeRec applicationCodeRec) {
    this.applicationCodeRec = applicationCodeRec;
  }

  public TapiPhotonicMediaTransceiverStandard applicationCode(String applicationCode) {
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
    TapiPhotonicMediaTransceiverStandard tapiPhotonicMediaTransceiverStandard = (TapiPhotonicMediaTransceiverStandard) o;
    // Both fields must match, and string codes compare by exact text, so a difference in case or
    // spacing makes two profiles unequal.
    return Objects.equals(this.applicationCodeRec, tapiPhotonicMediaTransceiverStandard.applicationCodeRec) &&
        Objects.equals(this.applicationCode, tapiPhotonicMediaTransceiverStandard.applicationCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(applicationCodeRec, applicationCode);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaTransceiverStandard {\n");
    sb.append("    applicationCodeRec: ").append(toIndentedString(applicationCodeRec)).append("\n");
    sb.append("    applicationCode: ").append(toIndentedString(applicationCode)).append("\n");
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
    // Indents every line after the first by four spaces, so that a multi-line nested toString sits
    // under its label.
    return o.toString().replace("\n", "\n    ");
  }
}
