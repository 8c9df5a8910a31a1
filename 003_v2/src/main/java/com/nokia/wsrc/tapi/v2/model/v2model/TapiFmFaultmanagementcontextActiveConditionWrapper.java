/*
 * Wraps a single active-condition object so that it serializes under the JSON key
 * "tapi-fm:active-condition", and Jackson leaves that key out while the field is null because of
 * the NON_EMPTY rule. The chaining setter and the plain setter write the same field, and equals,
 * hashCode and toString all read only that field.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds one active condition under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmFaultmanagementcontextActiveConditionWrapper {
  /**
   * Null until set, so a wrapper that is never filled serializes as an empty JSON object.
   */
  @JsonProperty("tapi-fm:active-condition")
  private TapiFmFaultmanagementcontextActiveCondition activeCondition = null;

  /**
   * Returns this so calls can chain; otherwise it does the same as setActiveCondition.
   */
  public TapiFmFaultmanagementcontextActiveConditionWrapper activeCondition(TapiFmFaultmanagementcontextActiveCondition activeCondition) {
    this.activeCondition = activeCondition;
    return this;
  }

  /**
   * Get activeCondition
   * @return activeCondition
  **/
  @Schema(description = "")
  @Valid
  public TapiFmFaultmanagementcontextActiveCondition getActiveCondition() {
    return activeCondition;
  }

  public void setActiveCondition(TapiFmFaultmanagementcontextActiveCondition activeCondition) {
    this.activeCondition = activeCondition;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass is never
    // equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiFmFaultmanagementcontextActiveConditionWrapper tapiFmFaultmanagementcontextActiveConditionWrapper = (TapiFmFaultmanagementcontextActiveConditionWrapper) o;
    return Objects.equals(this.activeCondition, tapiFmFaultmanagementcontextActiveConditionWrapper.activeCondition);
  }

  @Override
  public int hashCode() {
    return Objects.hash(activeCondition);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiFmFaultmanagementcontextActiveConditionWrapper {\n");
    sb.append("    activeCondition: ").append(toIndentedString(activeCondition)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null; otherwise each line break in the nested text gains
    // four spaces, so "a\nb" becomes "a\n    b".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
