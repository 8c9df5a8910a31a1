/*
 * Carries three values about a threshold crossing: the observed metric value, the configured
 * threshold and the granularity period, each bound to a hyphenated JSON key. Every field has a
 * chaining setter that returns this, a plain setter and a getter, and all three work on the same
 * field. The getters carry @Valid, so Bean Validation cascades into the nested value objects when
 * this object is validated. equals, hashCode and toString each cover all three fields in the same
 * order.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Information associated to a threshold crossing alert.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmPmMetricInfo {
  /**
   * All three fields start null, and NON_EMPTY keeps a null field out of the JSON, so a partly
   * filled object yields only the keys that were set.
   */
  @JsonProperty("threshold-observed-value")
  private TapiCommonPmParameterValue thresholdObservedValue = null;

  @JsonProperty("threshold-configured-value")
  private TapiCommonPmParameterValue thresholdConfiguredValue = null;

  @JsonProperty("granularity-period")
  private TapiCommonTimePeriod granularityPeriod = null;

  /**
   * Chaining setters let a caller build the object in one expression, for example new
   * TapiFmPmMetricInfo().thresholdObservedValue(v).granularityPeriod(p), which leaves
   * thresholdConfiguredValue null.
   */
  public TapiFmPmMetricInfo thresholdObservedValue(TapiCommonPmParameterValue thresholdObservedValue) {
    this.thresholdObservedValue = thresholdObservedValue;
    return this;
  }

  /**
   * The observed value of PM metric to which TCA refers to.
   * @return thresholdObservedValue
  **/
  @Schema(description = "The observed value of PM metric to which TCA refers to.")
  @Valid
  public TapiCommonPmParameterValue getThresholdObservedValue() {
    return thresholdObservedValue;
  }

  public void setThresholdObservedValue(TapiCommonPmParameterValue thresholdObservedValue) {
    this.thresholdObservedValue = thresholdObservedValue;
  }

  public TapiFmPmMetricInfo thresholdConfiguredValue(TapiCommonPmParameterValue thresholdConfiguredValue) {
    this.thresholdConfiguredValue = thresholdConfiguredValue;
    return this;
  }

  /**
   * The configured threshold value of PM metric to which TCA refers to.
   * @return thresholdConfiguredValue
  **/
  @Schema(description = "The configured threshold value of PM metric to which TCA refers to.")
  @Valid
  public TapiCommonPmParameterValue getThresholdConfiguredValue() {
    return thresholdConfiguredValue;
  }

  public void setThresholdConfiguredValue(TapiCommonPmParameterValue thresholdConfiguredValue) {
    this.thresholdConfiguredValue = thresholdConfiguredValue;
  }

  public TapiFmPmMetricInfo granularityPeriod(TapiCommonTimePeriod granularityPeriod) {
    this.granularityPeriod = granularityPeriod;
    return this;
  }

  /**
   * The granularity period or measurement interval time.
   * @return granularityPeriod
  **/
  @Schema(description = "The granularity period or measurement interval time.")
  @Valid
  public TapiCommonTimePeriod getGranularityPeriod() {
    return granularityPeriod;
  }

  public void setGranularityPeriod(TapiCommonTimePeriod granularityPeriod) {
    this.granularityPeriod = granularityPeriod;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiFmPmMetricInfo tapiFmPmMetricInfo = (TapiFmPmMetricInfo) o;
    // Two objects are equal only when all three fields are pairwise equal, with two nulls counting
    // as equal through Objects.equals.
    return Objects.equals(this.thresholdObservedValue, tapiFmPmMetricInfo.thresholdObservedValue) &&
        Objects.equals(this.thresholdConfiguredValue, tapiFmPmMetricInfo.thresholdConfiguredValue) &&
        Objects.equals(this.granularityPeriod, tapiFmPmMetricInfo.granularityPeriod);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects always give equal hash
    // codes.
    return Objects.hash(thresholdObservedValue, thresholdConfiguredValue, granularityPeriod);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiFmPmMetricInfo {\n");
    sb.append("    thresholdObservedValue: ").append(toIndentedString(thresholdObservedValue)).append("\n");
    sb.append("    thresholdConfiguredValue: ").append(toIndentedString(thresholdConfiguredValue)).append("\n");
    sb.append("    granularityPeriod: ").append(toIndentedString(granularityPeriod)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null prints as the word null; nested multi-line output has each line break followed by four
    // spaces so it sits indented under its field label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
