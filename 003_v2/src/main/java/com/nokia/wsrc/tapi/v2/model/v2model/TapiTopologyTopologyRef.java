/*
 * Refers to a topology by a single uuid string, written to JSON under "topology-uuid" and omitted
 * when null or empty because of NON_EMPTY. The value is stored and returned exactly as given.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a topology by its UUID.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyTopologyRef  {
  @JsonProperty("topology-uuid")
  private String topologyUuid = null;

  public TapiTopologyTopologyRef topologyUuid(String topologyUuid) {
    // Fluent setter; returns this so a reference can be built and filled in one expression.
    this.topologyUuid = topologyUuid;
    return this;
  }

  /**
   * none
   * @return topologyUuid
   **/
  @Schema(description = "none")
  public String getTopologyUuid() {
    return topologyUuid;
  }

  public void setTopologyUuid(String topologyUuid) {
    this.topologyUuid = topologyUuid;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyTopologyRef tapiTopologyTopologyRef = (TapiTopologyTopologyRef) o;
    // Two references are equal exactly when their uuid strings are equal, case-sensitively, or
    // both are null; hashCode uses the same string.
    return Objects.equals(this.topologyUuid, tapiTopologyTopologyRef.topologyUuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(topologyUuid);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyTopologyRef {\n");
    // The uuid is written on one labelled line inside the class block.
    sb.append("    topologyUuid: ").append(toIndentedString(topologyUuid)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      // A missing uuid prints as "null" in toString.
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
