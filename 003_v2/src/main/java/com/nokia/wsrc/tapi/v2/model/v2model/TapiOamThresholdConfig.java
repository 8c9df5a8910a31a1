/*
 * Describes one threshold setting as a Jackson-mapped bean with five fields: a clear flag, a
 * qualifier string, a parameter value, a threshold type string and a location. Fields are set
 * through chainable methods or setters and read through getters. Nothing cross-checks them, so any
 * combination, including all nulls apart from the flag's default, can be built and serialized.
 * Equality, hashing and text output each cover all five fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * TapiOamThresholdConfig
 */
@Validated

public class TapiOamThresholdConfig   {
  /**
   * This is the only field with a non-null default: a new instance holds Boolean.FALSE rather than
   * null. JSON input that lacks this key leaves that default in place.
   */
  @JsonProperty("clear-threshold")
  private Boolean clearThreshold = false;

  /**
   * Plain string, so this class enforces no set of allowed qualifier values.
   */
  @JsonProperty("thrs-additional-qualifier")
  private String thrsAdditionalQualifier = null;

  @JsonProperty("pm-parameter-value")
  private TapiCommonPmParameterValue pmParameterValue = null;

  /**
   * Also a plain string, so any threshold type text is stored and compared as given.
   */
  @JsonProperty("threshold-type")
  private String thresholdType = null;

  @JsonProperty("threshold-location")
  private TapiOamThresholdCrossingQualifier thresholdLocation = null;

  /**
   * Accepts null, which replaces the false default. Code that then unboxes isClearThreshold() into
   * a primitive boolean would throw NullPointerException.
   */
  public TapiOamThresholdConfig clearThreshold(Boolean clearThreshold) {
    this.clearThreshold = clearThreshold;
    return this;
  }

  /**
   * Get clearThreshold
   * @return clearThreshold
   **/
  @Schema(description = "none")
  
    public Boolean isClearThreshold() {
    // Returns the wrapper type, so callers get null back whenever null was stored.
    return clearThreshold;
  }

  public void setClearThreshold(Boolean clearThreshold) {
    this.clearThreshold = clearThreshold;
  }

  public TapiOamThresholdConfig thrsAdditionalQualifier(String thrsAdditionalQualifier) {
    this.thrsAdditionalQualifier = thrsAdditionalQualifier;
    return this;
  }

  /**
   * Get thrsAdditionalQualifier
   * @return thrsAdditionalQualifier
   **/
  @Schema(description = "none")
  
    public String getThrsAdditionalQualifier() {
    return thrsAdditionalQualifier;
  }

  public void setThrsAdditionalQualifier(String thrsAdditionalQualifier) {
    this.thrsAdditionalQualifier = thrsAdditionalQualifier;
  }

  public TapiOamThresholdConfig pmParameterValue(TapiCommonPmParameterValue pmParameterValue) {
    this.pmParameterValue = pmParameterValue;
    return this;
  }

  /**
   * Get pmParameterValue
   * @return pmParameterValue
   **/
  @Schema(description = "")
  
    @Valid
    public TapiCommonPmParameterValue getPmParameterValue() {
    return pmParameterValue;
  }

  public void setPmParameterValue(TapiCommonPmParameterValue pmParameterValue) {
    this.pmParameterValue = pmParameterValue;
  }

  public TapiOamThresholdConfig thresholdType(String thresholdType) {
    this.thresholdType = thresholdType;
    return this;
  }

  /**
   * Get thresholdType
   * @return thresholdType
   **/
  @Schema(description = "none")
  
    public String getThresholdType() {
    return thresholdType;
  }

  public void setThresholdType(String thresholdType) {
    this.thresholdType = thresholdType;
  }

  /**
   * Stores the location reference as given; no check ties it to thresholdType or pmParameterValue.
   */
  public TapiOamThresholdConfig thresholdLocation(TapiOamThresholdCrossingQualifier thresholdLocation) {
    this.thresholdLocation = thresholdLocation;
    return this;
  }

  /**
   * Get thresholdLocation
   * @return thresholdLocation
   **/
  @Schema(description = "")
  
    @Valid
    public TapiOamThresholdCrossingQualifier getThresholdLocation() {
    return thresholdLocation;
  }

  public void setThresholdLocation(TapiOamThresholdCrossingQualifier thresholdLocation) {
    this.thresholdLocation = thresholdLocation;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiOamThresholdConfig tapiOamThresholdConfig = (TapiOamThresholdConfig) o;
    // Compares the Boolean by value, so an instance left at its default false equals one
    // explicitly given Boolean.FALSE. It does not equal one given null.
    return Objects.equals(this.clearThreshold, tapiOamThresholdConfig.clearThreshold) &&
        Objects.equals(this.thrsAdditionalQualifier, tapiOamThresholdConfig.thrsAdditionalQualifier) &&
        Objects.equals(this.pmParameterValue, tapiOamThresholdConfig.pmParameterValue) &&
        Objects.equals(this.thresholdType, tapiOamThresholdConfig.thresholdType) &&
        Objects.equals(this.thresholdLocation, tapiOamThresholdConfig.thresholdLocation);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal objects land on the same hash.
    return Objects.hash(clearThreshold, thrsAdditionalQualifier, pmParameterValue, thresholdType, thresholdLocation);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiOamThresholdConfig {\n");
    
    // A freshly built instance prints clearThreshold: false, while its untouched fields print
    // null.
    sb.append("    clearThreshold: ").append(toIndentedString(clearThreshold)).append("\n");
    sb.append("    thrsAdditionalQualifier: ").append(toIndentedString(thrsAdditionalQualifier)).append("\n");
    sb.append("    pmParameterValue: ").append(toIndentedString(pmParameterValue)).append("\n");
    sb.append("    thresholdType: ").append(toIndentedString(thresholdType)).append("\n");
    sb.append("    thresholdLocation: ").append(toIndentedString(thresholdLocation)).append("\n");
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
    // Null prints as the word null. Otherwise each line break in the value gains four spaces of
    // indent.
    return o.toString().replace("\n", "\n    ");
  }

}
