/*
 * Pairs one PM parameter name with a list of threshold settings as a Jackson-mapped bean. It is
 * filled through chainable methods, setters or the lazily created threshold list. Equality,
 * hashing and text output each use both fields, and the class sets no inclusion rule of its own.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * TapiOamPmParameter
 */
@Validated

public class TapiOamPmParameter   {
  @JsonProperty("pm-parameter-name")
  private String pmParameterName = null;

  @JsonProperty("threshold-config")
  @Valid
  private List<TapiOamThresholdConfig> thresholdConfig = null;

  /**
   * Stores the name as given; nothing checks it against known parameter names or rejects null.
   */
  public TapiOamPmParameter pmParameterName(String pmParameterName) {
    this.pmParameterName = pmParameterName;
    return this;
  }

  /**
   * PM metric name.
   * @return pmParameterName
   **/
  @Schema(description = "PM metric name.")
  
    public String getPmParameterName() {
    return pmParameterName;
  }

  public void setPmParameterName(String pmParameterName) {
    this.pmParameterName = pmParameterName;
  }

  public TapiOamPmParameter thresholdConfig(List<TapiOamThresholdConfig> thresholdConfig) {
    this.thresholdConfig = thresholdConfig;
    return this;
  }

  /**
   * Starts an ArrayList when the list is null, then appends. If a list was passed in through
   * thresholdConfig(...), the item goes into that caller's list.
   */
  public TapiOamPmParameter addThresholdConfigItem(TapiOamThresholdConfig thresholdConfigItem) {
    if (this.thresholdConfig == null) {
      this.thresholdConfig = new ArrayList<TapiOamThresholdConfig>();
    }
    this.thresholdConfig.add(thresholdConfigItem);
    return this;
  }

  /**
   * PM metric location.
   * @return thresholdConfig
   **/
  @Schema(description = "PM metric location.")
  
    @Valid
    public List<TapiOamThresholdConfig> getThresholdConfig() {
    // Returns the stored list itself, or null when none was ever set or added.
    return thresholdConfig;
  }

  public void setThresholdConfig(List<TapiOamThresholdConfig> thresholdConfig) {
    this.thresholdConfig = thresholdConfig;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiOamPmParameter tapiOamPmParameter = (TapiOamPmParameter) o;
    // The name and the list must both match. The list comparison is ordered and element-wise, and
    // it relies on TapiOamThresholdConfig.equals for each entry.
    return Objects.equals(this.pmParameterName, tapiOamPmParameter.pmParameterName) &&
        Objects.equals(this.thresholdConfig, tapiOamPmParameter.thresholdConfig);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, so equal parameters hash alike.
    return Objects.hash(pmParameterName, thresholdConfig);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiOamPmParameter {\n");
    
    sb.append("    pmParameterName: ").append(toIndentedString(pmParameterName)).append("\n");
    sb.append("    thresholdConfig: ").append(toIndentedString(thresholdConfig)).append("\n");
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
    // A nested threshold entry that prints as several lines has each continuation line shifted
    // right by four spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
