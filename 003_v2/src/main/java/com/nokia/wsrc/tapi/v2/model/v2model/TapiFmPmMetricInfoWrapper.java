/*
 * Wraps one PM metric info object under the JSON key "pm-metric-info", so a caller can send or
 * receive it as a single-key JSON object. The field is null until set, and Jackson's NON_EMPTY
 * rule then drops the key.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds one PM metric info under the JSON key "pm-metric-info".
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmPmMetricInfoWrapper {
  @JsonProperty("pm-metric-info")
  private TapiFmPmMetricInfo pmMetricInfo = null;

  public TapiFmPmMetricInfoWrapper pmMetricInfo(TapiFmPmMetricInfo pmMetricInfo) {
    this.pmMetricInfo = pmMetricInfo;
    return this;
  }

  /**
   * Get pmMetricInfo
   * @return pmMetricInfo
  **/
  @Schema(description = "")
  @Valid
  public TapiFmPmMetricInfo getPmMetricInfo() {
    return pmMetricInfo;
  }

  public void setPmMetricInfo(TapiFmPmMetricInfo pmMetricInfo) {
    this.pmMetricInfo = pmMetricInfo;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // A different runtime class, including a subclass, is never equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiFmPmMetricInfoWrapper tapiFmPmMetricInfoWrapper = (TapiFmPmMetricInfoWrapper) o;
    return Objects.equals(this.pmMetricInfo, tapiFmPmMetricInfoWrapper.pmMetricInfo);
  }

  @Override
  public int hashCode() {
    // Objects.hash over the one field, matching equals; a null field gives the fixed hash 31.
    return Objects.hash(pmMetricInfo);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiFmPmMetricInfoWrapper {\n");
    sb.append("    pmMetricInfo: ").append(toIndentedString(pmMetricInfo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Indents every line after the first by four spaces so the nested toString output sits under
    // the pmMetricInfo label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
