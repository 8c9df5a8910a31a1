/*
 * Represents a time range as two optional strings, "start-time" and "end-time", in one JSON
 * object. The times are kept as text only: nothing here parses them, checks their format or
 * compares start with end, so any pair of strings is accepted.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * A time range.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonTimeRange {
  /**
   * Either bound may be null on its own, and with NON_EMPTY a null or empty string is omitted, so
   * a range with only a start serializes with just the "start-time" key.
   */
  @JsonProperty("end-time")
  private String endTime = null;

  @JsonProperty("start-time")
  private String startTime = null;

  public TapiCommonTimeRange endTime(String endTime) {
    this.endTime = endTime;
    return this;
  }

  /**
   * Get endTime
   * @return endTime
  **/
  @Schema(description = "")
  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public TapiCommonTimeRange startTime(String startTime) {
    this.startTime = startTime;
    return this;
  }

  /**
   * Get startTime
   * @return startTime
  **/
  @Schema(description = "")
  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonTimeRange tapiCommonTimeRange = (TapiCommonTimeRange) o;
    // Comparison is on the raw text, so two strings naming the same instant in different formats
    // or zones make the ranges unequal.
    return Objects.equals(this.endTime, tapiCommonTimeRange.endTime) &&
        Objects.equals(this.startTime, tapiCommonTimeRange.startTime);
  }

  @Override
  public int hashCode() {
    return Objects.hash(endTime, startTime);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonTimeRange {\n");
    // End time prints before start time, following field order rather than time order.
    sb.append("    endTime: ").append(toIndentedString(endTime)).append("\n");
    sb.append("    startTime: ").append(toIndentedString(startTime)).append("\n");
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
