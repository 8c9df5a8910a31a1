/*
 * Groups the constraints for a path set: a list of per-path constraints, a corouting policy kept
 * as free-form text, and a diversity policy object. The list starts null and is built either by
 * replacing it whole or on demand through addPathConstraintItem. equals, hashCode and toString all
 * cover the same three fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class TapiPathComputationPathSetConstraint   {
  @JsonProperty("path-constraint")
  @Valid
    private List<TapiPathComputationPathConstraint> pathConstraint = null;

  @JsonProperty("corouting-policy")
    private String coroutingPolicy = null;

  @JsonProperty("diversity-policy")
    private TapiPathComputationDiversityPolicy diversityPolicy = null;

  /**
   * Keeps the caller's list reference rather than a copy, and passing null clears the field.
   */
  public TapiPathComputationPathSetConstraint pathConstraint(List<TapiPathComputationPathConstraint> pathConstraint) {
    this.pathConstraint = pathConstraint;
    return this;
  }

  /**
   * Creates the ArrayList on the first call, so a fresh object holds a one-element list after it,
   * and a null item is accepted.
   */
  public TapiPathComputationPathSetConstraint addPathConstraintItem(TapiPathComputationPathConstraint pathConstraintItem) {
    if (this.pathConstraint == null) {
      this.pathConstraint = new ArrayList<>();
    }
    this.pathConstraint.add(pathConstraintItem);
    return this;
  }

    /**
     * none
     * @return pathConstraint
    **/
        @Schema(description = "none")
      @Valid
    public List<TapiPathComputationPathConstraint> getPathConstraint() {
    return pathConstraint;
  }

  public void setPathConstraint(List<TapiPathComputationPathConstraint> pathConstraint) {
    this.pathConstraint = pathConstraint;
  }

  /**
   * Fluent setter for the policy text, returning this for chaining.
   */
  public TapiPathComputationPathSetConstraint coroutingPolicy(String coroutingPolicy) {
    this.coroutingPolicy = coroutingPolicy;
    return this;
  }

    /**
     * none
     * @return coroutingPolicy
    **/
        @Schema(description = "none")
      public String getCoroutingPolicy() {
    return coroutingPolicy;
  }

  public void setCoroutingPolicy(String coroutingPolicy) {
    this.coroutingPolicy = coroutingPolicy;
  }

  public TapiPathComputationPathSetConstraint diversityPolicy(TapiPathComputationDiversityPolicy diversityPolicy) {
    this.diversityPolicy = diversityPolicy;
    return this;
  }

    /**
     * Get diversityPolicy
     * @return diversityPolicy
    **/
        @Schema(description = "")
      @Valid
    public TapiPathComputationDiversityPolicy getDiversityPolicy() {
    return diversityPolicy;
  }

  public void setDiversityPolicy(TapiPathComputationDiversityPolicy diversityPolicy) {
    this.diversityPolicy = diversityPolicy;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPathComputationPathSetConstraint tapiPathComputationPathSetConstraint = (TapiPathComputationPathSetConstraint) o;
    // All three fields must match, and two nulls count as equal under Objects.equals.
    return Objects.equals(pathConstraint, tapiPathComputationPathSetConstraint.pathConstraint) &&
        Objects.equals(coroutingPolicy, tapiPathComputationPathSetConstraint.coroutingPolicy) &&
        Objects.equals(diversityPolicy, tapiPathComputationPathSetConstraint.diversityPolicy);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects get equal hash codes.
    return Objects.hash(pathConstraint, coroutingPolicy, diversityPolicy);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPathComputationPathSetConstraint {\n");
    
    sb.append("    pathConstraint: ").append(toIndentedString(pathConstraint)).append("\n");
    // The policy string passes through toIndentedString, so null prints as null and embedded
    // newlines are indented.
    sb.append("    coroutingPolicy: ").append(toIndentedString(coroutingPolicy)).append("\n");
    sb.append("    diversityPolicy: ").append(toIndentedString(diversityPolicy)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null prints as the literal null, so toString never throws on an unset field.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, for example "x\ny" becomes "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }
}
