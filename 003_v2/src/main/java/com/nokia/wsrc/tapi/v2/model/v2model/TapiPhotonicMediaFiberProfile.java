/*
 * Holds the four descriptive attributes of an optical fiber profile as plain strings, read from
 * and written to hyphenated JSON keys by Jackson. Values come in through deserialization, the
 * setters or the fluent methods, which assign the same field and return the instance so calls
 * chain. No parsing or unit conversion happens, so a loss coefficient of "0.2" stays text. equals,
 * hashCode and toString all read the same four fields, so equal profiles always get equal hash
 * codes.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * With NON_EMPTY inclusion, fields left null and strings set to "" are dropped when serializing,
 * so a freshly built profile writes as {}.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaFiberProfile  {
  /**
   * The JSON key "loss-coef" is taken from this annotation, not the field name, so renaming the
   * Java field leaves the wire format unchanged.
   */
  @JsonProperty("loss-coef")
  private String lossCoef = null;

  @JsonProperty("fiber-pmd")
  private String fiberPmd = null;

  @JsonProperty("effective-area")
  private String effectiveArea = null;

  @JsonProperty("type-variety")
  private String typeVariety = null;

  /**
   * Loss coefficient of the fiber in dB/Km.
   * @return lossCoef
   **/
  
  @Schema(description = "Loss coefficient of the fiber in dB/Km.")
  public String getLossCoef() {
    return lossCoef;
  }

  public void setLossCoef(String lossCoef) {
    this.lossCoef = lossCoef;
  }

  /**
   * Does the same assignment as setLossCoef but returns this, allowing new
   * TapiPhotonicMediaFiberProfile().lossCoef("0.2").fiberPmd("0.1").
   */
  public TapiPhotonicMediaFiberProfile lossCoef(String lossCoef) {
    this.lossCoef = lossCoef;
    return this;
  }

  /**
   * Polarization Mode Dispersion, in picoseconds per square root kilometer.
   * @return fiberPmd
   **/
  
  @Schema(description = "Polarization Mode Dispersion, in picoseconds per square root kilometer.")
  public String getFiberPmd() {
    return fiberPmd;
  }

  public void setFiberPmd(String fiberPmd) {
    this.fiberPmd = fiberPmd;
  }

  public TapiPhotonicMediaFiberProfile fiberPmd(String fiberPmd) {
    this.fiberPmd = fiberPmd;
    return this;
  }

  /**
   * Effective area of the fiber, in square meters.
   * @return effectiveArea
   **/
  
  @Schema(description = "Effective area of the fiber, in square meters.")
  public String getEffectiveArea() {
    return effectiveArea;
  }

  public void setEffectiveArea(String effectiveArea) {
    this.effectiveArea = effectiveArea;
  }

  public TapiPhotonicMediaFiberProfile effectiveArea(String effectiveArea) {
    this.effectiveArea = effectiveArea;
    return this;
  }

  @Schema(description = "none")
  public String getTypeVariety() {
    return typeVariety;
  }

  public void setTypeVariety(String typeVariety) {
    this.typeVariety = typeVariety;
  }

  public TapiPhotonicMediaFiberProfile typeVariety(String typeVariety) {
    this.typeVariety = typeVariety;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of any subclass is never
    // equal to a plain profile, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaFiberProfile tapiPhotonicMediaFiberProfile = (TapiPhotonicMediaFiberProfile) o;
    return Objects.equals(this.lossCoef, tapiPhotonicMediaFiberProfile.lossCoef) &&
        Objects.equals(this.fiberPmd, tapiPhotonicMediaFiberProfile.fiberPmd) &&
        Objects.equals(this.effectiveArea, tapiPhotonicMediaFiberProfile.effectiveArea) &&
        Objects.equals(this.typeVariety, tapiPhotonicMediaFiberProfile.typeVariety);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares; changing a field after the profile is stored as a
    // HashSet element or HashMap key can make it unfindable there.
    return Objects.hash(lossCoef, fiberPmd, effectiveArea, typeVariety);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaFiberProfile {\n");
    
    sb.append("    lossCoef: ").append(toIndentedString(lossCoef)).append("\n");
    sb.append("    fiberPmd: ").append(toIndentedString(fiberPmd)).append("\n");
    sb.append("    effectiveArea: ").append(toIndentedString(effectiveArea)).append("\n");
    sb.append("    typeVariety: ").append(toIndentedString(typeVariety)).append("\n");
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
