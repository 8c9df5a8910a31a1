/*
 * Carries three nullable integer counts, ses, bbe and uas, as a JSON-bound bean.
 * TapiDigitalOtnOtnCnErrorPerformanceData uses it for both its near-end and far-end counters. Each
 * count has a chaining method returning this, a getter and a setter, none of which checks range,
 * so negative values or null pass through. equals and hashCode use all three counts, and toString
 * lists them one per line.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)


public class TapiDigitalOtnOtnCounters   {
  /**
   * All three counts start as null, and NON_EMPTY inclusion leaves null counts out of the JSON, so
   * an unset count is absent rather than 0.
   */
  @JsonProperty("ses")
  private Integer ses = null;

  @JsonProperty("bbe")
  private Integer bbe = null;

  @JsonProperty("uas")
  private Integer uas = null;

  public TapiDigitalOtnOtnCounters ses(Integer ses) {
    this.ses = ses;
    return this;
  }

  @Schema(description = "none")
  public Integer getSes() {
    return ses;
  }

  public void setSes(Integer ses) {
    this.ses = ses;
  }

  public TapiDigitalOtnOtnCounters bbe(Integer bbe) {
    this.bbe = bbe;
    return this;
  }

  @Schema(description = "none")
  public Integer getBbe() {
    return bbe;
  }

  public void setBbe(Integer bbe) {
    this.bbe = bbe;
  }

  public TapiDigitalOtnOtnCounters uas(Integer uas) {
    this.uas = uas;
    return this;
  }

  @Schema(description = "none")
  public Integer getUas() {
    return uas;
  }

  public void setUas(Integer uas) {
    this.uas = uas;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOtnCounters tapiDigitalOtnOtnCounters = (TapiDigitalOtnOtnCounters) o;
    // Equality is by value on all three counts, with null equal only to null, so two fresh
    // instances are equal.
    return Objects.equals(this.ses, tapiDigitalOtnOtnCounters.ses) &&
        Objects.equals(this.bbe, tapiDigitalOtnOtnCounters.bbe) &&
        Objects.equals(this.uas, tapiDigitalOtnOtnCounters.uas);
  }

  @Override
  public int hashCode() {
    // Combines the same three counts as equals, so instances with equal counts hash alike.
    return Objects.hash(ses, bbe, uas);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOtnCounters {\n");
    
    sb.append("    ses: ").append(toIndentedString(ses)).append("\n");
    sb.append("    bbe: ").append(toIndentedString(bbe)).append("\n");
    sb.append("    uas: ").append(toIndentedString(uas)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null count prints as null. Integer text has no line breaks, so the replace below leaves it
    // unchanged.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
