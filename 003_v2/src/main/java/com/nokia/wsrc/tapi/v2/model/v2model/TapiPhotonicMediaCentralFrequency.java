/*
 * Combines a central frequency in Hz, held as a Long, with an optional
 * TapiPhotonicMediaFrequencyConstraint that carries the grid and the granularity. Jackson binds
 * both fields to hyphenated keys. Values are filled through fluent methods that return this or
 * through setters. equals and hashCode span both fields, and toString nests the constraint's own
 * text under its label.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The central frequency (in Hz) of a signal and the grid that constrains it.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaCentralFrequency  {
  /**
   * A Long because frequencies in Hz exceed the int range; for example, 193100000000000 Hz is far
   * above 2147483647. It is boxed so an unset frequency stays null.
   */
  @JsonProperty("central-frequency")
  private Long centralFrequency = null;

  /**
   * Null when no constraint was given, and then omitted from the JSON.
   */
  @JsonProperty("frequency-constraint")
  private TapiPhotonicMediaFrequencyConstraint frequencyConstraint = null;

  /**
   * Returns this so the frequency and the constraint can be set in one chained expression.
   */
  public TapiPhotonicMediaCentralFrequency centralFrequency(Long centralFrequency) {
    this.centralFrequency = centralFrequency;
    return this;
  }

  /**
   * The central frequency of the laser specified in Hz. It is the oscillation frequency of the corresponding electromagnetic wave. 
   * @return centralFrequency
   **/
  @Schema(description = "The central frequency of the laser specified in Hz. It is the oscillation frequency of the corresponding electromagnetic wave. ")
  public Long getCentralFrequency() {
    return centralFrequency;
  }

  public void setCentralFrequency(Long centralFrequency) {
    this.centralFrequency = centralFrequency;
  }

  /**
   * Keeps the given constraint by reference, so edits made to it afterwards are seen here.
   */
  public TapiPhotonicMediaCentralFrequency frequencyConstraint(TapiPhotonicMediaFrequencyConstraint frequencyConstraint) {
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
    TapiPhotonicMediaCentralFrequency tapiPhotonicMediaCentralFrequency = (TapiPhotonicMediaCentralFrequency) o;
    // The Long values are compared with equals, not ==, so two separately boxed equal frequencies
    // still match; the nested constraint must match field by field as well.
    return Objects.equals(this.centralFrequency, tapiPhotonicMediaCentralFrequency.centralFrequency) &&
        Objects.equals(this.frequencyConstraint, tapiPhotonicMediaCentralFrequency.frequencyConstraint);
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal central frequencies share a hash.
    return Objects.hash(centralFrequency, frequencyConstraint);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaCentralFrequency {\n");
    // A Long prints as plain decimal digits, for example 193100000000000.
    sb.append("    centralFrequency: ").append(toIndentedString(centralFrequency)).append("\n");
    sb.append("    frequencyConstraint: ").append(toIndentedString(frequencyConstraint)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // An unset field prints as the text null instead of calling toString on it.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
