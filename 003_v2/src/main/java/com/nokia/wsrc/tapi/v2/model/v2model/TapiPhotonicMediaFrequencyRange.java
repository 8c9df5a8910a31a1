/*
 * Models a frequency range as lower and upper bounds held in Long values, bound to lower-frequency
 * and upper-frequency in JSON. The bounds are stored as given, with no ordering or presence check
 * here, so callers that need lower ≤ upper must check it themselves. Equality, hashing and
 * toString use both bounds.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * The lower and upper frequency (in Hz) of a range.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaFrequencyRange  {
  /**
   * Boxed so a missing bound stays null and is dropped from the JSON.
   */
  @JsonProperty("lower-frequency")
  private Long lowerFrequency = null;

  /**
   * Set independently of the lower bound, so either bound can be present without the other.
   */
  @JsonProperty("upper-frequency")
  private Long upperFrequency = null;

  /**
   * Returns this so both bounds can be set in one chain, for example new
   * TapiPhotonicMediaFrequencyRange().lowerFrequency(lo).upperFrequency(hi).
   */
  public TapiPhotonicMediaFrequencyRange lowerFrequency(Long lowerFrequency) {
    this.lowerFrequency = lowerFrequency;
    return this;
  }

  /**
   * The lower frequency bound (unidimensional in Hz).
   * @return lowerFrequency
   **/
  @Schema(description = "The lower frequency bound (unidimensional in Hz).")
  public Long getLowerFrequency() {
    return lowerFrequency;
  }

  public void setLowerFrequency(Long lowerFrequency) {
    this.lowerFrequency = lowerFrequency;
  }

  public TapiPhotonicMediaFrequencyRange upperFrequency(Long upperFrequency) {
    this.upperFrequency = upperFrequency;
    return this;
  }

  /**
   * The upper frequency bound (unidimensional in Hz).
   * @return upperFrequency
   **/
  @Schema(description = "The upper frequency bound (unidimensional in Hz).")
  public Long getUpperFrequency() {
    return upperFrequency;
  }

  public void setUpperFrequency(Long upperFrequency) {
    this.upperFrequency = upperFrequency;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaFrequencyRange tapiPhotonicMediaFrequencyRange = (TapiPhotonicMediaFrequencyRange) o;
    // Order matters: the range (1, 2) does not equal (2, 1), because each bound is compared only
    // with its counterpart.
    return Objects.equals(this.lowerFrequency, tapiPhotonicMediaFrequencyRange.lowerFrequency) &&
        Objects.equals(this.upperFrequency, tapiPhotonicMediaFrequencyRange.upperFrequency);
  }

  @Override
  public int hashCode() {
    // Objects.hash is order-sensitive too, so swapping the bounds usually changes the hash.
    return Objects.hash(lowerFrequency, upperFrequency);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaFrequencyRange {\n");
    // Bounds print in decimal, or as the text null when unset.
    sb.append("    lowerFrequency: ").append(toIndentedString(lowerFrequency)).append("\n");
    sb.append("    upperFrequency: ").append(toIndentedString(upperFrequency)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Gives the text null for an unset bound instead of calling toString on it.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
