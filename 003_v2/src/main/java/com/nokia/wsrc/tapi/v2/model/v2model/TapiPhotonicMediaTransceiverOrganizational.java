/*
 * Holds three optional properties of a transceiver mode description, one nested object and two
 * strings, and maps them to hyphenated JSON keys when reading and writing JSON. Each property can
 * be written through a chaining method that returns the same instance or through a plain setter.
 * Both write the same field with no checks. equals, hashCode and toString all cover the same three
 * fields, so value identity and the printed form stay in step.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * With NON_EMPTY, Jackson leaves null fields and empty strings out of the JSON it writes, so a
 * freshly built instance serializes to an empty object.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaTransceiverOrganizational   {
  @JsonProperty("common-organizational-explicit")
  private TapiPhotonicMediaCommonOrganizationalExplicit commonOrganizationalExplicit = null;

  @JsonProperty("organization-identifier")
  private String organizationIdentifier = null;

  @JsonProperty("operational-mode")
  private String operationalMode = null;

  /**
   * Returns this so calls can be chained, for example new
   * TapiPhotonicMediaTransceiverOrganizational().organizationIdentifier(a).operationalMode(b); the
   * argument is stored as given, null included.
   */
  public TapiPhotonicMediaTransceiverOrganizational commonOrganizationalExplicit(TapiPhotonicMediaCommonOrganizationalExplicit commonOrganizationalExplicit) {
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

  public TapiPhotonicMediaTransceiverOrganizational organizationIdentifier(String organizationIdentifier) {
    this.organizationIdentifier = organizationIdentifier;
    return this;
  }

  /**
   * Vendor/organization identifier that uses a private mode out of already defined in G.698.2 ITU-T application-code (RFC 7581).
   * @return organizationIdentifier
   **/
  @Schema(description = "Vendor/organization identifier that uses a private mode out of already defined in G.698.2 ITU-T application-code (RFC 7581).")
  
    public String getOrganizationIdentifier() {
    return organizationIdentifier;
  }

  public void setOrganizationIdentifier(String organizationIdentifier) {
    this.organizationIdentifier = organizationIdentifier;
  }

  public TapiPhotonicMediaTransceiverOrganizational operationalMode(String operationalMode) {
    this.operationalMode = operationalMode;
    return this;
  }

  /**
   * Organization/vendor specific mode that guarantees interoperability, reference ITU-T G.698.2 (11/2018).
   * @return operationalMode
   **/
  @Schema(description = "Organization/vendor specific mode that guarantees interoperability, reference ITU-T G.698.2 (11/2018).")
  
    public String getOperationalMode() {
    return operationalMode;
  }

  public void setOperationalMode(String operationalMode) {
    this.operationalMode = operationalMode;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass is never
    // equal to an instance of this class, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaTransceiverOrganizational tapiPhotonicMediaTransceiverOrganizational = (TapiPhotonicMediaTransceiverOrganizational) o;
    // Objects.equals treats two nulls as equal, so two instances with all three fields unset
    // compare equal.
    return Objects.equals(commonOrganizationalExplicit, tapiPhotonicMediaTransceiverOrganizational.commonOrganizationalExplicit) &&
        Objects.equals(organizationIdentifier, tapiPhotonicMediaTransceiverOrganizational.organizationIdentifier) &&
        Objects.equals(operationalMode, tapiPhotonicMediaTransceiverOrganizational.operationalMode);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal instances give equal hash codes.
    return Objects.hash(commonOrganizationalExplicit, organizationIdentifier, operationalMode);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaTransceiverOrganizational {\n");
    
    sb.append("    commonOrganizationalExplicit: ").append(toIndentedString(commonOrganizationalExplicit)).append("\n");
    sb.append("    organizationIdentifier: ").append(toIndentedString(organizationIdentifier)).append("\n");
    sb.append("    operationalMode: ").append(toIndentedString(operationalMode)).append("\n");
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
    // Indents every line after the first by four spaces, so a nested value printing as "class X
    // {\n    a: 1\n}" appears as "class X {\n        a: 1\n    }" under its field label.
    return o.toString().replace("\n", "\n    ");
  }
}
