/*
 * Describes one frequency band by two Long bounds in hertz plus an optional frequency constraint,
 * bound to the JSON names lower-frequency, upper-frequency and frequency-constraint. Each field
 * has a fluent setter that returns this for chaining, plus a plain getter and setter. equals,
 * hashCode and toString cover the three fields in the same order, and any null field is omitted
 * from written JSON.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * A band of the spectrum, bounded by a lower and an upper frequency (in Hz).
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaSpectrumBand  {
  /**
   * Hz values need a Long: 193.1 THz is 193100000000000 Hz, far past the int maximum of
   * 2147483647.
   */
  @JsonProperty("lower-frequency")
  private Long lowerFrequency = null;

  @JsonProperty("upper-frequency")
  private Long upperFrequency = null;

  @JsonProperty("frequency-constraint")
  private TapiPhotonicMediaFrequencyConstraint frequencyConstraint = null;

  /**
   * Stores the bound as given; nothing in this class compares it with upperFrequency, so the two
   * bounds may be set in any order.
   */
  public TapiPhotonicMediaSpectrumBand lowerFrequency(Long lowerFrequency) {
    this.lowerFrequency = lowerFrequency;
    return this;
  }

  /**
   * The lower frequency bound of the media channel spectrum specified by frequency grid. (unidimensional in Hz).
   * @return lowerFrequency
   **/
  @Schema(description = "The lower frequency bound of the media channel spectrum specified by frequency grid. (unidimensional in Hz).")
  public Long getLowerFrequency() {
    return lowerFrequency;
  }

  public void setLowerFrequency(Long lowerFrequency) {
    this.lowerFrequency = lowerFrequency;
  }

  public TapiPhotonicMediaSpectrumBand upperFrequency(Long upperFrequency) {
    this.upperFrequency = upperFrequency;
    return this;
  }

  /**
   * The upper frequency bound of the media channel spectrum specified by frequency grid. (unidimensional in Hz).
   * @return upperFrequency
   **/
  @Schema(description = "The upper frequency bound of the media channel spectrum specified by frequency grid. (unidimensional in Hz).")
  public Long getUpperFrequency() {
    return upperFrequency;
  }

  public void setUpperFrequency(Long upperFrequency) {
    this.upperFrequency = upperFrequency;
  }

  public TapiPhotonicMediaSpectrumBand frequencyConstraint(TapiPhotonicMediaFrequencyConstraint frequencyConstraint) {
    this.frequencyConstraint = frequencyConstraint;
    return this;
  }

  /**
   * Get frequencyConstraint
   * @return frequencyConstraint
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaFrequencyConstraint getFrequencyConstraint() {
    return frequencyConstraint;
  }

  public void setFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint frequencyConstraint) {
    this.frequencyConstraint = frequencyConstraint;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaSpectrumBand tapiPhotonicMediaSpectrumBand = (TapiPhotonicMediaSpectrumBand) o;
    // Two bands match only when all three fields match, and boxed Long values are compared by
    // value here, not by reference.
    return Objects.equals(this.lowerFrequency, tapiPhotonicMediaSpectrumBand.lowerFrequency) &&
        Objects.equals(this.upperFrequency, tapiPhotonicMediaSpectrumBand.upperFrequency) &&
        Objects.equals(this.frequencyConstraint, tapiPhotonicMediaSpectrumBand.frequencyConstraint);
  }

  @Override
  public int hashCode() {
    return Objects.hash(lowerFrequency, upperFrequency, frequencyConstraint);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaSpectrumBand {\n");
    sb.append("    lowerFrequency: ").append(toIndentedString(lowerFrequency)).append("\n");
    sb.append("    upperFrequency: ").append(toIndentedString(upperFrequency)).append("\n");
    sb.append("    frequencyConstraint: ").append(toIndentedString(frequencyConstraint)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Nested objects print across several lines, so four spaces are added after each newline to
    // indent them under their label; for example "a {\n  x\n}" becomes "a {\n      x\n    }".
    return o.toString().replace("\n", "\n    ");
  }
}
