/*
 * Carries a gain range as two dB values kept as strings under the JSON keys "max-gain" and
 * "min-gain". Nothing here checks that min-gain is at most max-gain or that either value parses as
 * a number; the fields are only stored, compared and printed.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaGainRange  {
  @JsonProperty("max-gain")
  private String maxGain = null;

  @JsonProperty("min-gain")
  private String minGain = null;

  /**
   * In dB.
   * @return maxGain
   **/
  
  @Schema(description = "In dB.")
  public String getMaxGain() {
    return maxGain;
  }

  public void setMaxGain(String maxGain) {
    this.maxGain = maxGain;
  }

  public TapiPhotonicMediaGainRange maxGain(String maxGain) {
    this.maxGain = maxGain;
    return this;
  }

  /**
   * In dB.
   * @return minGain
   **/
  
  @Schema(description = "In dB.")
  public String getMinGain() {
    return minGain;
  }

  public void setMinGain(String minGain) {
    this.minGain = minGain;
  }

  public TapiPhotonicMediaGainRange minGain(String minGain) {
    this.minGain = minGain;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaGainRange tapiPhotonicMediaGainRange = (TapiPhotonicMediaGainRange) o;
    // Both bounds are compared as text with Objects.equals, so two unset bounds count as equal
    // while "20" never equals "20.0".
    return Objects.equals(this.maxGain, tapiPhotonicMediaGainRange.maxGain) &&
        Objects.equals(this.minGain, tapiPhotonicMediaGainRange.minGain);
  }

  @Override
  public int hashCode() {
    return Objects.hash(maxGain, minGain);
  }

  @Override
  public String toString() {
    // For maxGain "20" and minGain unset this yields the class header, then "maxGain: 20" and
    // "minGain: null" on indented lines, then a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaGainRange {\n");
    
    sb.append("    maxGain: ").append(toIndentedString(maxGain)).append("\n");
    sb.append("    minGain: ").append(toIndentedString(minGain)).append("\n");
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
