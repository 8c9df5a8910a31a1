/*
 * Pairs a restoration policy with a protection type as a JSON object with the keys
 * restoration-policy and protection-type, either of which may be absent. The protection type is
 * read through TapiTopologyProtectionType.fromValue, so a non-empty string that names no constant
 * makes that method throw. The class extends no model type, so equals and hashCode rest on just
 * these two fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Resilience type: a restoration policy and a protection type.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyResilienceType  {
  @JsonProperty("restoration-policy")
  private TapiTopologyRestorationPolicy restorationPolicy = null;

  /**
   * An enum, so with NON_EMPTY only a null value drops the key.
   */
  @JsonProperty("protection-type")
  private TapiTopologyProtectionType protectionType = null;

  public TapiTopologyResilienceType restorationPolicy(TapiTopologyRestorationPolicy restorationPolicy) {
    this.restorationPolicy = restorationPolicy;
    return this;
  }

  /**
   * none
   * @return restorationPolicy
   **/
  @Schema(description = "none")
  @Valid
  public TapiTopologyRestorationPolicy getRestorationPolicy() {
    return restorationPolicy;
  }

  public void setRestorationPolicy(TapiTopologyRestorationPolicy restorationPolicy) {
    this.restorationPolicy = restorationPolicy;
  }

  public TapiTopologyResilienceType protectionType(TapiTopologyProtectionType protectionType) {
    this.protectionType = protectionType;
    return this;
  }

  /**
   * none
   * @return protectionType
   **/
  @Schema(description = "none")
  @Valid
  public TapiTopologyProtectionType getProtectionType() {
    return protectionType;
  }

  public void setProtectionType(TapiTopologyProtectionType protectionType) {
    this.protectionType = protectionType;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyResilienceType tapiTopologyResilienceType = (TapiTopologyResilienceType) o;
    // No super.equals is needed, since the parent is Object. Two instances with both fields null
    // are equal.
    return Objects.equals(this.restorationPolicy, tapiTopologyResilienceType.restorationPolicy) &&
        Objects.equals(this.protectionType, tapiTopologyResilienceType.protectionType);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal instances get equal hashes.
    return Objects.hash(restorationPolicy, protectionType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Each enum prints through its toString, which for the protection type is its JSON string.
    sb.append("class TapiTopologyResilienceType {\n");
    sb.append("    restorationPolicy: ").append(toIndentedString(restorationPolicy)).append("\n");
    sb.append("    protectionType: ").append(toIndentedString(protectionType)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
