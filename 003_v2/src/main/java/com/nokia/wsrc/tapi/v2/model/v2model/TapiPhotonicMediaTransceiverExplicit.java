/*
 * Describes a transceiver explicitly through four optional parts: common organizational settings,
 * common settings, and references to a supported organizational mode and to a supported standard
 * application code. Jackson binds each field to a hyphenated JSON key and omits fields left null.
 * Getters carry @Valid so bean validation descends into each nested object. Values are set by
 * chaining methods or plain setters, and equals, hashCode and toString all cover the same four
 * fields.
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
public class TapiPhotonicMediaTransceiverExplicit   {
  /**
   * Organizational parameters held as one nested object; null until set.
   */
  @JsonProperty("common-organizational-explicit")
  private TapiPhotonicMediaCommonOrganizationalExplicit commonOrganizationalExplicit = null;

  /**
   * Same type as supportedStandardApplicationCode, so only the field name and JSON key tell them
   * apart; passing a reference to the wrong setter still compiles.
   */
  @JsonProperty("supported-organizational-mode")
  private TapiCommonProfileRef supportedOrganizationalMode = null;

  /**
   * Nested object for the common explicit parameters, separate from the organizational one above.
   */
  @JsonProperty("common-explicit")
  private TapiPhotonicMediaCommonExplicit commonExplicit = null;

  /**
   * A profile reference, not an application code value itself.
   */
  @JsonProperty("supported-standard-application-code")
  private TapiCommonProfileRef supportedStandardApplicationCode = null;

  /**
   * Returns this so all four parts can be set in one chained expression.
   */
  public TapiPhotonicMediaTransceiverExplicit commonOrganizationalExplicit(TapiPhotonicMediaCommonOrganizationalExplicit commonOrganizationalExplicit) {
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

  /**
   * Takes a TapiCommonProfileRef like supportedStandardApplicationCode; check the method name
   * before calling.
   */
  public TapiPhotonicMediaTransceiverExplicit supportedOrganizationalMode(TapiCommonProfileRef supportedOrganizationalMode) {
    this.supportedOrganizationalMode = supportedOrganizationalMode;
    return this;
  }

  /**
   * Get supportedOrganizationalMode
   * @return supportedOrganizationalMode
   **/
  @Schema(description = "")
  @Valid
  public TapiCommonProfileRef getSupportedOrganizationalMode() {
    return supportedOrganizationalMode;
  }

  /**
   * Plain setter with the same effect as the chaining method but no return value.
   */
  public void setSupportedOrganizationalMode(TapiCommonProfileRef supportedOrganizationalMode) {
    this.supportedOrganizationalMode = supportedOrganizationalMode;
  }

  public TapiPhotonicMediaTransceiverExplicit commonExplicit(TapiPhotonicMediaCommonExplicit commonExplicit) {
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
   * Chaining setter for the application-code reference; null clears it.
   */
  public TapiPhotonicMediaTransceiverExplicit supportedStandardApplicationCode(TapiCommonProfileRef supportedStandardApplicationCode) {
    this.supportedStandardApplicationCode = supportedStandardApplicationCode;
    return this;
  }

  /**
   * Get supportedStandardApplicationCode
   * @return supportedStandardApplicationCode
   **/
  @Schema(description = "")
  @Valid
  public TapiCommonProfileRef getSupportedStandardApplicationCode() {
    return supportedStandardApplicationCode;
  }

  public void setSupportedStandardApplicationCode(TapiCommonProfileRef supportedStandardApplicationCode) {
    this.supportedStandardApplicationCode = supportedStandardApplicationCode;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // A null argument or a different runtime class returns false before the cast.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaTransceiverExplicit tapiPhotonicMediaTransceiverExplicit = (TapiPhotonicMediaTransceiverExplicit) o;
    // All four fields compared null-safely; two instances with every part null are equal.
    return Objects.equals(this.commonOrganizationalExplicit, tapiPhotonicMediaTransceiverExplicit.commonOrganizationalExplicit) &&
        Objects.equals(this.supportedOrganizationalMode, tapiPhotonicMediaTransceiverExplicit.supportedOrganizationalMode) &&
        Objects.equals(this.commonExplicit, tapiPhotonicMediaTransceiverExplicit.commonExplicit) &&
        Objects.equals(this.supportedStandardApplicationCode, tapiPhotonicMediaTransceiverExplicit.supportedStandardApplicationCode);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields as equals, in the same order.
    return Objects.hash(commonOrganizationalExplicit, supportedOrganizationalMode, commonExplicit, supportedStandardApplicationCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaTransceiverExplicit {\n");
    
    // Each nested part's multi-line text is indented under its label by toIndentedString.
    sb.append("    commonOrganizationalExplicit: ").append(toIndentedString(commonOrganizationalExplicit)).append("\n");
    sb.append("    supportedOrganizationalMode: ").append(toIndentedString(supportedOrganizationalMode)).append("\n");
    sb.append("    commonExplicit: ").append(toIndentedString(commonExplicit)).append("\n");
    sb.append("    supportedStandardApplicationCode: ").append(toIndentedString(supportedStandardApplicationCode)).append("\n");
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
    // A nested value "class A {\n    x\n}" prints as "class A {\n        x\n    }" inside this
    // object's output.
    return o.toString().replace("\n", "\n    ");
  }
}
