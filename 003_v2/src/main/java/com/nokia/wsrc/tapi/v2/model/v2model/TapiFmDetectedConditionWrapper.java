/*
 * Wraps one detected condition under the single JSON key shown on its field. Setting it by the
 * chaining method or by the setter has the same effect. Equality, hashing and toString each look
 * only at that condition.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds one detected condition under the JSON key "detected-condition".
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmDetectedConditionWrapper {
  @JsonProperty("detected-condition")
  private TapiFmDetectedCondition detectedCondition = null;

  public TapiFmDetectedConditionWrapper detectedCondition(TapiFmDetectedCondition detectedCondition) {
    this.detectedCondition = detectedCondition;
    return this;
  }

  /**
   * Get detectedCondition
   * @return detectedCondition
  **/
  @Schema(description = "")
  @Valid
  public TapiFmDetectedCondition getDetectedCondition() {
    return detectedCondition;
  }

  public void setDetectedCondition(TapiFmDetectedCondition detectedCondition) {
    this.detectedCondition = detectedCondition;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiFmDetectedConditionWrapper tapiFmDetectedConditionWrapper = (TapiFmDetectedConditionWrapper) o;
    // Equality is delegated to the wrapped condition, so two wrappers are equal exactly when their
    // contents are, and both null counts as equal.
    return Objects.equals(this.detectedCondition, tapiFmDetectedConditionWrapper.detectedCondition);
  }

  @Override
  public int hashCode() {
    return Objects.hash(detectedCondition);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiFmDetectedConditionWrapper {\n");
    sb.append("    detectedCondition: ").append(toIndentedString(detectedCondition)).append("\n");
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
    // The condition's multi-line text is re-indented so it sits one level inside this wrapper's
    // braces.
    return o.toString().replace("\n", "\n    ");
  }
}
