/*
 * Holds one entry that pairs an index with a receiver penalty and a maximum accumulated
 * polarization dependent loss, with both measures kept as text. Values are set through fluent
 * methods, getters or setters, in no required order. Jackson maps them to the keys index, penalty
 * and max-polarization-dependent-loss. equals, hashCode and toString all use all three fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Null fields and empty strings are dropped from the written JSON, so a penalty set to an empty
 * string looks the same as one left unset.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)

public class TapiPhotonicMediaPdlPenalty  {
  /**
   * Kept as a boxed Integer so an unset index stays null and is omitted, rather than being written
   * as 0.
   */
  @JsonProperty("index")
  private Integer index = null;

  /**
   * Kept as text and never parsed, so no range or number check happens here. equals compares the
   * strings, so "1.0" and "1" are unequal.
   */
  @JsonProperty("penalty")
  private String penalty = null;

  @JsonProperty("max-polarization-dependent-loss")
  private String maxPolarizationDependentLoss = null;

  /**
   * Returns this for chaining, e.g. new TapiPhotonicMediaPdlPenalty().index(1).penalty("0.5").
   */
  public TapiPhotonicMediaPdlPenalty index(Integer index) {
    this.index = index;
    return this;
  }

  /**
   * none
   * @return index
  */
  @Schema(description = "none")


  public Integer getIndex() {
    return index;
  }

  public void setIndex(Integer index) {
    this.index = index;
  }

  public TapiPhotonicMediaPdlPenalty penalty(String penalty) {
    this.penalty = penalty;
    return this;
  }

  /**
   * Associated penalty on the receiver.                   Measured in dB.
   * @return penalty
  */
  @Schema(description = "Associated penalty on the receiver.                   Measured in dB.")


  public String getPenalty() {
    return penalty;
  }

  public void setPenalty(String penalty) {
    this.penalty = penalty;
  }

  public TapiPhotonicMediaPdlPenalty maxPolarizationDependentLoss(String maxPolarizationDependentLoss) {
    this.maxPolarizationDependentLoss = maxPolarizationDependentLoss;
    return this;
  }

  /**
   * Maximum acceptable accumulate polarization dependent loss.                   Measured in dB.
   * @return maxPolarizationDependentLoss
  */
  @Schema(description = "Maximum acceptable accumulate polarization dependent loss.                   Measured in dB.")


  public String getMaxPolarizationDependentLoss() {
    return maxPolarizationDependentLoss;
  }

  public void setMaxPolarizationDependentLoss(String maxPolarizationDependentLoss) {
    this.maxPolarizationDependentLoss = maxPolarizationDependentLoss;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaPdlPenalty tapiPhotonicMediaPdlPenalty = (TapiPhotonicMediaPdlPenalty) o;
    // All three fields must match under Objects.equals, so two entries with the same index but
    // different penalty text are distinct.
    return Objects.equals(this.index, tapiPhotonicMediaPdlPenalty.index) &&
        Objects.equals(this.penalty, tapiPhotonicMediaPdlPenalty.penalty) &&
        Objects.equals(this.maxPolarizationDependentLoss, tapiPhotonicMediaPdlPenalty.maxPolarizationDependentLoss);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields as equals, so equal entries share a hash code.
    return Objects.hash(index, penalty, maxPolarizationDependentLoss);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaPdlPenalty {\n");
    
    sb.append("    index: ").append(toIndentedString(index)).append("\n");
    sb.append("    penalty: ").append(toIndentedString(penalty)).append("\n");
    sb.append("    maxPolarizationDependentLoss: ").append(toIndentedString(maxPolarizationDependentLoss)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as null rather than throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, so nested output lines up; a single-line
    // value is returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
