/*
 * Holds one TapiCommonTimePeriod under the "granularity-period" key, e.g.
 * {"granularity-period":{"value":15,"unit":"MINUTES"}}. Equality, hashing and the text dump all
 * pass through to that nested period, and with nothing set the wrapper serializes as {}.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wraps the granularity period of a PM metric.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonTimePeriodWrapper {
  /**
   * The period object is stored by reference, so changing it after setting also changes this
   * wrapper.
   */
  @JsonProperty("granularity-period")
  private TapiCommonTimePeriod granularityPeriod = null;

  public TapiCommonTimePeriodWrapper granularityPeriod(TapiCommonTimePeriod granularityPeriod) {
    this.granularityPeriod = granularityPeriod;
    return this;
  }

  /**
   * Get granularityPeriod
   * @return granularityPeriod
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonTimePeriod getGranularityPeriod() {
    // Marked @Valid so that Bean Validation checks the nested period's own constraints when this
    // wrapper is validated; a null period is skipped.
    return granularityPeriod;
  }

  public void setGranularityPeriod(TapiCommonTimePeriod granularityPeriod) {
    this.granularityPeriod = granularityPeriod;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonTimePeriodWrapper tapiCommonTimePeriodWrapper = (TapiCommonTimePeriodWrapper) o;
    // Two wrappers are equal when their periods are, e.g. both 15 MINUTES, or when both are unset.
    return Objects.equals(this.granularityPeriod, tapiCommonTimePeriodWrapper.granularityPeriod);
  }

  @Override
  public int hashCode() {
    return Objects.hash(granularityPeriod);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonTimePeriodWrapper {\n");
    sb.append("    granularityPeriod: ").append(toIndentedString(granularityPeriod)).append("\n");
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
