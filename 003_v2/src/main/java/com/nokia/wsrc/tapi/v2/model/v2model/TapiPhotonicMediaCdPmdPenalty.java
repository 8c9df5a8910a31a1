/*
 * Holds one sample of the receiver penalty at a given chromatic dispersion and polarization mode
 * dispersion, as a plain object that Jackson maps to and from JSON through the hyphenated names on
 * its fields. Each property has a fluent method that returns this for chaining, plus a bean-style
 * getter and setter. Nothing is checked or converted on the way in, so the three measurements stay
 * as the text they were given. equals, hashCode and toString all read the same four fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * When written as JSON, any property that is null or an empty string is left out, so an object
 * with only index set serializes to just its index entry.
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaCdPmdPenalty   {
/**
 * No unit or meaning is attached to index here; it is a nullable Integer, so an unset index (null)
 * stays distinct from 0.
 */
@JsonProperty("index") 
  private Integer index = null;

/**
 * The penalty and both dispersions are kept as String, so any text is accepted and no numeric
 * range or unit is enforced by this class.
 */
@JsonProperty("penalty") 
  private String penalty = null;

@JsonProperty("polarization-mode-dispersion") 
  private String polarizationModeDispersion = null;

@JsonProperty("chromatic-dispersion") 
  private String chromaticDispersion = null;

  /**
   * Fluent form of setIndex, so a sample can be built in one expression, e.g. new
   * TapiPhotonicMediaCdPmdPenalty().index(1).penalty("0.5").chromaticDispersion("800").
   */
  public TapiPhotonicMediaCdPmdPenalty index(Integer index) {
    this.index = index;
    return this;
  }

   @Schema(description = "none")
  public Integer getIndex() {
    return index;
  }

  public void setIndex(Integer index) {
    this.index = index;
  }

  public TapiPhotonicMediaCdPmdPenalty penalty(String penalty) {
    this.penalty = penalty;
    return this;
  }

   @Schema(description = "Associated penalty on the receiver.                   Measured in dB.")
  public String getPenalty() {
    return penalty;
  }

  public void setPenalty(String penalty) {
    this.penalty = penalty;
  }

  public TapiPhotonicMediaCdPmdPenalty polarizationModeDispersion(String polarizationModeDispersion) {
    this.polarizationModeDispersion = polarizationModeDispersion;
    return this;
  }

   @Schema(description = "Polarization mode dispersion.                   Measured in picoseconds per square root kilometer.")
  public String getPolarizationModeDispersion() {
    return polarizationModeDispersion;
  }

  public void setPolarizationModeDispersion(String polarizationModeDispersion) {
    this.polarizationModeDispersion = polarizationModeDispersion;
  }

  public TapiPhotonicMediaCdPmdPenalty chromaticDispersion(String chromaticDispersion) {
    this.chromaticDispersion = chromaticDispersion;
    return this;
  }

   @Schema(description = "Chromatic dispersion.                   Measured in ps/nm (picoseconds per nanometer).")
  public String getChromaticDispersion() {
    return chromaticDispersion;
  }

  public void setChromaticDispersion(String chromaticDispersion) {
    this.chromaticDispersion = chromaticDispersion;
  }


  /**
   * Uses getClass rather than instanceof, so an instance of a subclass is never equal to an
   * instance of this class, even when all four values match.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaCdPmdPenalty tapiPhotonicMediaCdPmdPenalty = (TapiPhotonicMediaCdPmdPenalty) o;
    return Objects.equals(this.index, tapiPhotonicMediaCdPmdPenalty.index) &&
        Objects.equals(this.penalty, tapiPhotonicMediaCdPmdPenalty.penalty) &&
        Objects.equals(this.polarizationModeDispersion, tapiPhotonicMediaCdPmdPenalty.polarizationModeDispersion) &&
        Objects.equals(this.chromaticDispersion, tapiPhotonicMediaCdPmdPenalty.chromaticDispersion);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal objects get equal hash codes; a
    // null field contributes a fixed value, not an exception.
    return Objects.hash(index, penalty, polarizationModeDispersion, chromaticDispersion);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaCdPmdPenalty {\n");
    
    sb.append("    index: ").append(toIndentedString(index)).append("\n");
    sb.append("    penalty: ").append(toIndentedString(penalty)).append("\n");
    sb.append("    polarizationModeDispersion: ").append(toIndentedString(polarizationModeDispersion)).append("\n");
    sb.append("    chromaticDispersion: ").append(toIndentedString(chromaticDispersion)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Shifts every line after the first right by four spaces, so a value whose toString spans
   * several lines nests under its label; null prints as the word null.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
