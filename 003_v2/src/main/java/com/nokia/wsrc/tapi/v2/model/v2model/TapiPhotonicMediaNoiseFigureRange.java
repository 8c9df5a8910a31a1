/*
 * Carries a noise figure range as two optional strings, a minimum and a maximum, each mapped to a
 * hyphenated JSON key. Each is accessed through a chainable method, a setter and a getter. Values
 * are stored exactly as given, with no parsing or ordering check, so a minimum above the maximum
 * is accepted. Equality, hashing and the text form use both fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaNoiseFigureRange {
  /**
   * Null by default. Under NON_EMPTY, both a null and an empty string are left out of the JSON.
   */
  @JsonProperty("min-noise-figure")
  private String minNoiseFigure = null;

  @JsonProperty("max-noise-figure")
  private String maxNoiseFigure = null;

  /**
   * Returns this, so new
   * TapiPhotonicMediaNoiseFigureRange().minNoiseFigure("1").maxNoiseFigure("2") fills both bounds
   * in one expression.
   */
  public TapiPhotonicMediaNoiseFigureRange minNoiseFigure(String minNoiseFigure) {
    this.minNoiseFigure = minNoiseFigure;
    return this;
  }

   /**
   * Get minNoiseFigure
   * @return minNoiseFigure
  **/
  @Schema(description = "none")
    public String getMinNoiseFigure() {
    return minNoiseFigure;
  }

  public void setMinNoiseFigure(String minNoiseFigure) {
    this.minNoiseFigure = minNoiseFigure;
  }

  public TapiPhotonicMediaNoiseFigureRange maxNoiseFigure(String maxNoiseFigure) {
    this.maxNoiseFigure = maxNoiseFigure;
    return this;
  }

   /**
   * Get maxNoiseFigure
   * @return maxNoiseFigure
  **/
  @Schema(description = "none")
    public String getMaxNoiseFigure() {
    return maxNoiseFigure;
  }

  public void setMaxNoiseFigure(String maxNoiseFigure) {
    this.maxNoiseFigure = maxNoiseFigure;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaNoiseFigureRange tapiPhotonicMediaNoiseFigureRange = (TapiPhotonicMediaNoiseFigureRange) o;
    // String equality is exact and case-sensitive, so "5" and "5.0" count as different ranges.
    return Objects.equals(this.minNoiseFigure, tapiPhotonicMediaNoiseFigureRange.minNoiseFigure) &&
        Objects.equals(this.maxNoiseFigure, tapiPhotonicMediaNoiseFigureRange.maxNoiseFigure);
  }

  @Override
  public int hashCode() {
    return Objects.hash(minNoiseFigure, maxNoiseFigure);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaNoiseFigureRange {\n");
    
    sb.append("    minNoiseFigure: ").append(toIndentedString(minNoiseFigure)).append("\n");
    sb.append("    maxNoiseFigure: ").append(toIndentedString(maxNoiseFigure)).append("\n");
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
    // A string without line breaks comes back unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
