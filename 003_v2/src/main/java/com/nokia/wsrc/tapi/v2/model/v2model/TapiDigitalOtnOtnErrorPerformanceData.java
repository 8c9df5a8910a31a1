/*
 * Carries OTN error-performance results as a JSON-mapped bean: a codirectional flag, a list of
 * per-item error data, a bidirectional UAS count, and separate far-end and near-end counter
 * objects. Each field has a fluent method that sets it and returns this for chaining, plus a plain
 * setter and getter for Jackson and bean tools. Null fields and an empty list are left out of the
 * JSON output, and the @Valid marks let Bean Validation descend into the list items and both
 * counter objects. equals, hashCode and toString all walk the same five fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOtnErrorPerformanceData   {
  /**
   * Starts as false, not null, so a new instance holds a definite value; when incoming JSON lacks
   * the key, Jackson leaves this initial value in place.
   */
  @JsonProperty("codirectional")
  private Boolean codirectional = false;

  /**
   * Null until set or first added to; with NON_EMPTY, both null and an empty list are dropped from
   * JSON, so the two cannot be told apart after a round trip.
   */
  @JsonProperty("otn-cn-error-performance-data")
  @Valid
  private List<TapiDigitalOtnOtnCnErrorPerformanceData> otnCnErrorPerformanceData = null;

  /**
   * Boxed so that absence (null, omitted from JSON) is distinct from a count of zero.
   */
  @JsonProperty("bidirectional-uas")
  private Integer bidirectionalUas = null;

  /**
   * Far-end and near-end counters share one type, and each may be null on its own.
   */
  @JsonProperty("far-end-otn-counters")
  private TapiDigitalOtnOtnCounters farEndOtnCounters = null;

  @JsonProperty("near-end-otn-counters")
  private TapiDigitalOtnOtnCounters nearEndOtnCounters = null;

  public TapiDigitalOtnOtnErrorPerformanceData codirectional(Boolean codirectional) {
    this.codirectional = codirectional;
    return this;
  }

  /**
   * This attribute specifies the directionality of the ODU MIP with respect to the monitored ODU CEP. The value of TRUE means that the MIP receives the same signal direction as the sink part of the ODU CEP. The Source part behaves similarly. 
                 This attribute applies only in case of embedded provisioning, i.e. the MIPs are data structures of ODU CEP.
   * @return codirectional
  */
  @Schema(description = "This attribute specifies the directionality of the ODU MIP with respect to the monitored ODU CEP. The value of TRUE means that the MIP receives the same signal direction as the sink part of the ODU CEP. The Source part behaves similarly.                  This attribute applies only in case of embedded provisioning, i.e. the MIPs are data structures of ODU CEP.")
  public Boolean isCodirectional() {
    return codirectional;
  }

  public void setCodirectional(Boolean codirectional) {
    this.codirectional = codirectional;
  }

  public TapiDigitalOtnOtnErrorPerformanceData otnCnErrorPerformanceData(List<TapiDigitalOtnOtnCnErrorPerformanceData> otnCnErrorPerformanceData) {
    // Stores the caller's list itself, not a copy, so later changes to that list show through this
    // object and the reverse.
    this.otnCnErrorPerformanceData = otnCnErrorPerformanceData;
    return this;
  }

  public TapiDigitalOtnOtnErrorPerformanceData addOtnCnErrorPerformanceDataItem(TapiDigitalOtnOtnCnErrorPerformanceData otnCnErrorPerformanceDataItem) {
    // Creates the list lazily so items can be added to a fresh instance; a list supplied earlier
    // through the setter is appended to directly, which fails if that list does not support add.
    if (this.otnCnErrorPerformanceData == null) {
      this.otnCnErrorPerformanceData = new ArrayList<TapiDigitalOtnOtnCnErrorPerformanceData>();
    }
    // Null items and duplicates are accepted as given; nothing here filters them.
    this.otnCnErrorPerformanceData.add(otnCnErrorPerformanceDataItem);
    return this;
  }

  /**
   * none
   * @return otnCnErrorPerformanceData
  */
  @Schema(description = "none")
      @Valid
  public List<TapiDigitalOtnOtnCnErrorPerformanceData> getOtnCnErrorPerformanceData() {
    // Returns the live list or null, so callers must null-check before iterating, and edits to it
    // change this object.
    return otnCnErrorPerformanceData;
  }

  public void setOtnCnErrorPerformanceData(List<TapiDigitalOtnOtnCnErrorPerformanceData> otnCnErrorPerformanceData) {
    this.otnCnErrorPerformanceData = otnCnErrorPerformanceData;
  }

  public TapiDigitalOtnOtnErrorPerformanceData bidirectionalUas(Integer bidirectionalUas) {
    this.bidirectionalUas = bidirectionalUas;
    return this;
  }

  /**
   * none
   * @return bidirectionalUas
  */
  @Schema(description = "none")
  public Integer getBidirectionalUas() {
    return bidirectionalUas;
  }

  public void setBidirectionalUas(Integer bidirectionalUas) {
    this.bidirectionalUas = bidirectionalUas;
  }

  public TapiDigitalOtnOtnErrorPerformanceData farEndOtnCounters(TapiDigitalOtnOtnCounters farEndOtnCounters) {
    this.farEndOtnCounters = farEndOtnCounters;
    return this;
  }

  /**
   * Get farEndOtnCounters
   * @return farEndOtnCounters
  */
  @Schema(description = "")
  @Valid
  public TapiDigitalOtnOtnCounters getFarEndOtnCounters() {
    return farEndOtnCounters;
  }

  public void setFarEndOtnCounters(TapiDigitalOtnOtnCounters farEndOtnCounters) {
    this.farEndOtnCounters = farEndOtnCounters;
  }

  public TapiDigitalOtnOtnErrorPerformanceData nearEndOtnCounters(TapiDigitalOtnOtnCounters nearEndOtnCounters) {
    this.nearEndOtnCounters = nearEndOtnCounters;
    return this;
  }

  /**
   * Get nearEndOtnCounters
   * @return nearEndOtnCounters
  */
  @Schema(description = "")
  @Valid
  public TapiDigitalOtnOtnCounters getNearEndOtnCounters() {
    return nearEndOtnCounters;
  }

  public void setNearEndOtnCounters(TapiDigitalOtnOtnCounters nearEndOtnCounters) {
    this.nearEndOtnCounters = nearEndOtnCounters;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals an instance of
    // this class, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOtnErrorPerformanceData tapiDigitalOtnOtnErrorPerformanceData = (TapiDigitalOtnOtnErrorPerformanceData) o;
    // Objects.equals treats two null fields as equal, and lists compare by element order and
    // content, so [a, b] differs from [b, a].
    return Objects.equals(this.codirectional, tapiDigitalOtnOtnErrorPerformanceData.codirectional) &&
        Objects.equals(this.otnCnErrorPerformanceData, tapiDigitalOtnOtnErrorPerformanceData.otnCnErrorPerformanceData) &&
        Objects.equals(this.bidirectionalUas, tapiDigitalOtnOtnErrorPerformanceData.bidirectionalUas) &&
        Objects.equals(this.farEndOtnCounters, tapiDigitalOtnOtnErrorPerformanceData.farEndOtnCounters) &&
        Objects.equals(this.nearEndOtnCounters, tapiDigitalOtnOtnErrorPerformanceData.nearEndOtnCounters);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects hash alike; because the list is
    // included, changing it while this object is a HashMap key or HashSet entry makes it
    // unfindable.
    return Objects.hash(codirectional, otnCnErrorPerformanceData, bidirectionalUas, farEndOtnCounters, nearEndOtnCounters);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOtnErrorPerformanceData {\n");
    // Each value passes through toIndentedString so nested multi-line output lines up under its
    // label.
    sb.append("    codirectional: ").append(toIndentedString(codirectional)).append("\n");
    sb.append("    otnCnErrorPerformanceData: ").append(toIndentedString(otnCnErrorPerformanceData)).append("\n");
    sb.append("    bidirectionalUas: ").append(toIndentedString(bidirectionalUas)).append("\n");
    sb.append("    farEndOtnCounters: ").append(toIndentedString(farEndOtnCounters)).append("\n");
    sb.append("    nearEndOtnCounters: ").append(toIndentedString(nearEndOtnCounters)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Prints the text null for an unset field instead of throwing.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline: a nested "class X {\n    a: 1\n}" becomes "class X {\n
    // a: 1\n    }", pushing its body one level deeper than the enclosing fields.
    return o.toString().replace("\n", "\n    ");
  }
}
