/*
 * Wraps one detector info under the single JSON key "detector-info", which both serialization and
 * parsing use. The field is filled by the chaining method or the setter. Equality, hashing and the
 * text form each depend on that field alone.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds one detector info under the JSON key "detector-info".
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmDetectorInfoWrapper {
  @JsonProperty("detector-info")
  private TapiFmDetectorInfo detectorInfo = null;

  public TapiFmDetectorInfoWrapper detectorInfo(TapiFmDetectorInfo detectorInfo) {
    this.detectorInfo = detectorInfo;
    return this;
  }

  /**
   * Get detectorInfo
   * @return detectorInfo
  **/
  @Schema(description = "")
  @Valid
  public TapiFmDetectorInfo getDetectorInfo() {
    return detectorInfo;
  }

  public void setDetectorInfo(TapiFmDetectorInfo detectorInfo) {
    this.detectorInfo = detectorInfo;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiFmDetectorInfoWrapper tapiFmDetectorInfoWrapper = (TapiFmDetectorInfoWrapper) o;
    return Objects.equals(this.detectorInfo, tapiFmDetectorInfoWrapper.detectorInfo);
  }

  @Override
  public int hashCode() {
    // Hashes the one field, in line with equals. A null field gives Arrays.hashCode of a one-null
    // array, 31*1+0 = 31, which every empty wrapper shares.
    return Objects.hash(detectorInfo);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiFmDetectorInfoWrapper {\n");
    sb.append("    detectorInfo: ").append(toIndentedString(detectorInfo)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
