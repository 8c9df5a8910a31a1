/*
 * Bundles one set of error performance data for an OTN Cn overhead instance: a bidirectional UAS
 * count, the overhead instance index, and two counter objects for the far end and the near end.
 * Both counter fields are TapiDigitalOtnOtnCounters beans, so validation cascades into them
 * through @Valid on their getters, and their toString output is nested with extra indentation.
 * Each property has a chaining method, a getter and a setter that read or write the field
 * directly. equals, hashCode and toString cover all four fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * This object class encapsulates the OTN CN OH specific PM data.
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)

public class TapiDigitalOtnOtnCnErrorPerformanceData {
  /**
   * Null until it is set. Under NON_EMPTY inclusion a null field is omitted from the JSON rather
   * than written as null.
   */
  @JsonProperty("bidirectional-uas")
  private Integer bidirectionalUas = null;

  /**
   * Stored as given, so the 2..n range in the getter's description is not applied here. Values
   * such as 0, 1 or null are accepted unchanged.
   */
  @JsonProperty("otn-cn-oh-index")
  private Integer otnCnOhIndex = null;

  /**
   * The far-end and near-end fields are separate references. Passing the same object to both makes
   * them share state, so a later change through one shows in the other.
   */
  @JsonProperty("far-end-otn-counters")
  private TapiDigitalOtnOtnCounters farEndOtnCounters = null;

  @JsonProperty("near-end-otn-counters")
  private TapiDigitalOtnOtnCounters nearEndOtnCounters = null;

  public TapiDigitalOtnOtnCnErrorPerformanceData bidirectionalUas(Integer bidirectionalUas) {
    this.bidirectionalUas = bidirectionalUas;
    return this;
  }

  @Schema(description = "none")
  public Integer getBidirectionalUas() {
    return bidirectionalUas;
  }

  public void setBidirectionalUas(Integer bidirectionalUas) {
    this.bidirectionalUas = bidirectionalUas;
  }

  public TapiDigitalOtnOtnCnErrorPerformanceData otnCnOhIndex(Integer otnCnOhIndex) {
    this.otnCnOhIndex = otnCnOhIndex;
    return this;
  }

   /**
   * The ODUCn contains n instances of the ODU PM/TCM overhead, numbered 1 to n (PM #1 to PM #n)/(TCMi #1 to TCMi #n)..                  This index specify the 2..n instance of the ODUCn PM/TCM overhead.
   * @return otnCnOhIndex
  **/
  @Schema(description = "The ODUCn contains n instances of the ODU PM/TCM overhead, numbered 1 to n (PM #1 to PM #n)/(TCMi #1 to TCMi #n)..                  This index specify the 2..n instance of the ODUCn PM/TCM overhead.")
  public Integer getOtnCnOhIndex() {
    return otnCnOhIndex;
  }

  public void setOtnCnOhIndex(Integer otnCnOhIndex) {
    this.otnCnOhIndex = otnCnOhIndex;
  }

  /**
   * Keeps the caller's object itself, so counts changed on it afterwards appear here and in this
   * object's JSON.
   */
  public TapiDigitalOtnOtnCnErrorPerformanceData farEndOtnCounters(TapiDigitalOtnOtnCounters farEndOtnCounters) {
    this.farEndOtnCounters = farEndOtnCounters;
    return this;
  }

   /**
   * Get farEndOtnCounters
   * @return farEndOtnCounters
  **/
  @Schema(description = "")
      @Valid
  public TapiDigitalOtnOtnCounters getFarEndOtnCounters() {
    return farEndOtnCounters;
  }

  public void setFarEndOtnCounters(TapiDigitalOtnOtnCounters farEndOtnCounters) {
    this.farEndOtnCounters = farEndOtnCounters;
  }

  public TapiDigitalOtnOtnCnErrorPerformanceData nearEndOtnCounters(TapiDigitalOtnOtnCounters nearEndOtnCounters) {
    this.nearEndOtnCounters = nearEndOtnCounters;
    return this;
  }

   /**
   * Get nearEndOtnCounters
   * @return nearEndOtnCounters
  **/
  @Schema(description = "")
      @Valid
  public TapiDigitalOtnOtnCounters getNearEndOtnCounters() {
    return nearEndOtnCounters;
  }

  public void setNearEndOtnCounters(TapiDigitalOtnOtnCounters nearEndOtnCounters) {
    this.nearEndOtnCounters = nearEndOtnCounters;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOtnCnErrorPerformanceData tapiDigitalOtnOtnCnErrorPerformanceData = (TapiDigitalOtnOtnCnErrorPerformanceData) o;
    // Equal only for the exact same class with all four fields equal. The counter fields compare
    // through TapiDigitalOtnOtnCounters.equals, which matches on its three counts.
    return Objects.equals(this.bidirectionalUas, tapiDigitalOtnOtnCnErrorPerformanceData.bidirectionalUas) &&
        Objects.equals(this.otnCnOhIndex, tapiDigitalOtnOtnCnErrorPerformanceData.otnCnOhIndex) &&
        Objects.equals(this.farEndOtnCounters, tapiDigitalOtnOtnCnErrorPerformanceData.farEndOtnCounters) &&
        Objects.equals(this.nearEndOtnCounters, tapiDigitalOtnOtnCnErrorPerformanceData.nearEndOtnCounters);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, so equal instances hash alike. Changing a nested
    // counter object changes this hash as well.
    return Objects.hash(bidirectionalUas, otnCnOhIndex, farEndOtnCounters, nearEndOtnCounters);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The nested counter objects print over several lines. toIndentedString pushes their inner
    // lines four more spaces right, so their fields appear one level deeper than this object's.
    sb.append("class TapiDigitalOtnOtnCnErrorPerformanceData {\n");
    
    sb.append("    bidirectionalUas: ").append(toIndentedString(bidirectionalUas)).append("\n");
    sb.append("    otnCnOhIndex: ").append(toIndentedString(otnCnOhIndex)).append("\n");
    sb.append("    farEndOtnCounters: ").append(toIndentedString(farEndOtnCounters)).append("\n");
    sb.append("    nearEndOtnCounters: ").append(toIndentedString(nearEndOtnCounters)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A counter object that was never set prints as null rather than causing an exception.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
