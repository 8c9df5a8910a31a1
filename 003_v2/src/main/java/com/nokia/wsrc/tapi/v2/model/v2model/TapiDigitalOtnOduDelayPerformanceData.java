/*
 * Carries one ODU delay measurement result, a success flag and a frame count, bound to hyphenated
 * JSON names. The flag starts as false and the count as null, so a newly built object reports an
 * unsuccessful measurement with no count. Each value has a chaining setter, a getter and a plain
 * setter, and equals, hashCode and toString all use both values.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOduDelayPerformanceData {
  @JsonProperty("delay-measure-success")
  private Boolean delayMeasureSuccess = false;

  @JsonProperty("delay-frame-count")
  private Integer delayFrameCount = null;

  public TapiDigitalOtnOduDelayPerformanceData delayMeasureSuccess(Boolean delayMeasureSuccess) {
    this.delayMeasureSuccess = delayMeasureSuccess;
    return this;
  }

  @Schema(description = "none")
  public Boolean isDelayMeasureSuccess() {
    return delayMeasureSuccess;
  }

  public void setDelayMeasureSuccess(Boolean delayMeasureSuccess) {
    this.delayMeasureSuccess = delayMeasureSuccess;
  }

  public TapiDigitalOtnOduDelayPerformanceData delayFrameCount(Integer delayFrameCount) {
    this.delayFrameCount = delayFrameCount;
    return this;
  }

   /**
   * Summation of the number of frames between the DMValue toggle event and the received DMp signal value toggle event. This value is a snapshot value.
   * @return delayFrameCount
  **/
  @Schema(description = "Summation of the number of frames between the DMValue toggle event and the received DMp signal value toggle event. This value is a snapshot value.")
  public Integer getDelayFrameCount() {
    return delayFrameCount;
  }

  public void setDelayFrameCount(Integer delayFrameCount) {
    this.delayFrameCount = delayFrameCount;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOduDelayPerformanceData tapiDigitalOtnOduDelayPerformanceData = (TapiDigitalOtnOduDelayPerformanceData) o;
    // Two newly built objects are equal here, since both hold false and null.
    return Objects.equals(this.delayMeasureSuccess, tapiDigitalOtnOduDelayPerformanceData.delayMeasureSuccess) &&
        Objects.equals(this.delayFrameCount, tapiDigitalOtnOduDelayPerformanceData.delayFrameCount);
  }

  @Override
  public int hashCode() {
    return Objects.hash(delayMeasureSuccess, delayFrameCount);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOduDelayPerformanceData {\n");
    
    sb.append("    delayMeasureSuccess: ").append(toIndentedString(delayMeasureSuccess)).append("\n");
    sb.append("    delayFrameCount: ").append(toIndentedString(delayFrameCount)).append("\n");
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
