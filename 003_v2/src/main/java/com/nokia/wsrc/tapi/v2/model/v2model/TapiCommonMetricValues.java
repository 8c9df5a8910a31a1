/*
 * Holds an ordered list of PM parameter values under the JSON key "metric-values". The list can be
 * replaced whole by a setter or fluent method, or grown one item at a time by addMetricValuesItem,
 * which creates the list on first use. equals, hashCode and toString all read only that list.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Values of a performance metric.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonMetricValues {
  @JsonProperty("metric-values")
  @Valid
  private List<TapiCommonPmParameterValue> metricValues = null;

  /**
   * Stores the caller's list reference itself, so the caller and this object share it afterwards.
   */
  public TapiCommonMetricValues metricValues(List<TapiCommonPmParameterValue> metricValues) {
    this.metricValues = metricValues;
    return this;
  }

  public TapiCommonMetricValues addMetricValuesItem(TapiCommonPmParameterValue metricValuesItem) {
    // Lazy creation keeps the field null until the first add, and NON_EMPTY then leaves the key
    // out of the JSON. After three adds the list holds three items in call order.
    if (this.metricValues == null) {
      this.metricValues = new ArrayList<>();
    }
    this.metricValues.add(metricValuesItem);
    return this;
  }

  /**
   * Get metricValues
   * @return metricValues
  **/
  @Schema(description = "")
  @Valid
  public List<TapiCommonPmParameterValue> getMetricValues() {
    return metricValues;
  }

  public void setMetricValues(List<TapiCommonPmParameterValue> metricValues) {
    this.metricValues = metricValues;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonMetricValues tapiCommonMetricValues = (TapiCommonMetricValues) o;
    // List equality is order-sensitive: [a, b] and [b, a] differ. A null list also differs from an
    // empty list, even though neither is written to JSON.
    return Objects.equals(this.metricValues, tapiCommonMetricValues.metricValues);
  }

  @Override
  public int hashCode() {
    return Objects.hash(metricValues);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonMetricValues {\n");
    sb.append("    metricValues: ").append(toIndentedString(metricValues)).append("\n");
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
