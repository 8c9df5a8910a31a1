/*
 * Wraps a PM parameter value as the configured threshold, under the JSON key
 * "threshold-configured-value". It holds only that one field, set by a fluent method that returns
 * this or by a plain setter. equals, hashCode and toString defer to the wrapped value, and
 * NON_EMPTY inclusion drops the field from the JSON when it is null.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wraps the configured threshold value of a PM parameter.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonPmParameterValueWrapper {
  @JsonProperty("threshold-configured-value")
  private TapiCommonPmParameterValue thresholdConfiguredValue = null;

  public TapiCommonPmParameterValueWrapper thresholdConfiguredValue(TapiCommonPmParameterValue thresholdConfiguredValue) {
    this.thresholdConfiguredValue = thresholdConfiguredValue;
    return this;
  }

  /**
   * Get thresholdConfiguredValue
   * @return thresholdConfiguredValue
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonPmParameterValue getThresholdConfiguredValue() {
    return thresholdConfiguredValue;
  }

  public void setThresholdConfiguredValue(TapiCommonPmParameterValue thresholdConfiguredValue) {
    this.thresholdConfiguredValue = thresholdConfiguredValue;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonPmParameterValueWrapper tapiCommonPmParameterValueWrapper = (TapiCommonPmParameterValueWrapper) o;
    // Equality rests entirely on TapiCommonPmParameterValue.equals, and two wrappers holding null
    // are equal.
    return Objects.equals(this.thresholdConfiguredValue, tapiCommonPmParameterValueWrapper.thresholdConfiguredValue);
  }

  @Override
  public int hashCode() {
    return Objects.hash(thresholdConfiguredValue);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonPmParameterValueWrapper {\n");
    // The wrapped value's own multi-line text is indented four more spaces, so it nests under this
    // label.
    sb.append("    thresholdConfiguredValue: ").append(toIndentedString(thresholdConfiguredValue)).append("\n");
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
