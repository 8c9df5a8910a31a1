/*
 * Holds the three state values of an administrable entity (administrative, operational and
 * lifecycle) and maps them to hyphenated JSON keys through Jackson. Each field starts null and is
 * filled either by a plain setter or by a fluent method that returns this, so calls can be
 * chained. With NON_EMPTY inclusion, any field still null is left out of the written JSON. equals,
 * hashCode and toString all read the same three fields, so a field added later must be added to
 * all three to keep equal objects hashing alike.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Provides state attributes that are applicable to an entity that can be administered.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonAdminStatePac {
  /**
   * Stays null until set. Jackson fills it from the "administrative-state" key through the enum's
   * JsonCreator, whose fromValue returns null for text it does not match exactly, so such text
   * arrives here as null.
   */
  @JsonProperty("administrative-state")
  private TapiCommonAdministrativeState administrativeState = null;

  @JsonProperty("operational-state")
  private TapiCommonOperationalState operationalState = null;

  @JsonProperty("lifecycle-state")
  private TapiCommonLifecycleState lifecycleState = null;

  /**
   * Fluent form of the setter: it assigns the value and returns this, as in new
   * TapiCommonAdminStatePac().administrativeState(LOCKED).operationalState(ENABLED).
   */
  public TapiCommonAdminStatePac administrativeState(TapiCommonAdministrativeState administrativeState) {
    this.administrativeState = administrativeState;
    return this;
  }

  /**
   * Get administrativeState
   * @return administrativeState
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonAdministrativeState getAdministrativeState() {
    return administrativeState;
  }

  public void setAdministrativeState(TapiCommonAdministrativeState administrativeState) {
    this.administrativeState = administrativeState;
  }

  public TapiCommonAdminStatePac operationalState(TapiCommonOperationalState operationalState) {
    this.operationalState = operationalState;
    return this;
  }

  /**
   * Get operationalState
   * @return operationalState
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonOperationalState getOperationalState() {
    return operationalState;
  }

  public void setOperationalState(TapiCommonOperationalState operationalState) {
    this.operationalState = operationalState;
  }

  public TapiCommonAdminStatePac lifecycleState(TapiCommonLifecycleState lifecycleState) {
    this.lifecycleState = lifecycleState;
    return this;
  }

  /**
   * Get lifecycleState
   * @return lifecycleState
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonLifecycleState getLifecycleState() {
    return lifecycleState;
  }

  public void setLifecycleState(TapiCommonLifecycleState lifecycleState) {
    this.lifecycleState = lifecycleState;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain TapiCommonAdminStatePac, even when all three states match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonAdminStatePac tapiCommonAdminStatePac = (TapiCommonAdminStatePac) o;
    return Objects.equals(this.administrativeState, tapiCommonAdminStatePac.administrativeState) &&
        Objects.equals(this.operationalState, tapiCommonAdminStatePac.operationalState) &&
        Objects.equals(this.lifecycleState, tapiCommonAdminStatePac.lifecycleState);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects give equal hashes.
    return Objects.hash(administrativeState, operationalState, lifecycleState);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonAdminStatePac {\n");
    sb.append("    administrativeState: ").append(toIndentedString(administrativeState)).append("\n");
    sb.append("    operationalState: ").append(toIndentedString(operationalState)).append("\n");
    sb.append("    lifecycleState: ").append(toIndentedString(lifecycleState)).append("\n");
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
    // Indents every line after the first by four spaces, so a nested object's multi-line text
    // lines up under its label; null prints as the text null.
    return o.toString().replace("\n", "\n    ");
  }
}
