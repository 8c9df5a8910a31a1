package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wrapper of one topology of the topology context (one chunk of a chunked response).
 * isLastChunk takes no part in equals, hashCode or toString.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyTopologycontextTopologyWrapper  {
  @JsonProperty("tapi-topology:topology")
  private TapiTopologyTopology topology = null;

  @JsonProperty("is-last-chunk")
  private Boolean isLastChunk = null;

  public TapiTopologyTopologycontextTopologyWrapper topology(TapiTopologyTopology topology) {
    this.topology = topology;
    return this;
  }

  /**
   * Get topology
   * @return topology
   **/
  @Schema(description = "")
  @Valid
  public TapiTopologyTopology getTopology() {
    return topology;
  }

  public void setTopology(TapiTopologyTopology topology) {
    this.topology = topology;
  }

  public TapiTopologyTopologycontextTopologyWrapper isLastChunk(Boolean isLastChunk) {
    this.isLastChunk = isLastChunk;
    return this;
  }

  /**
   * True on the last chunk of a chunked response.
   * @return isLastChunk
   **/
  @Schema(description = "True on the last chunk of a chunked response.")
  public Boolean getIsLastChunk() {
    return isLastChunk;
  }

  public void setIsLastChunk(Boolean isLastChunk) {
    this.isLastChunk = isLastChunk;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyTopologycontextTopologyWrapper tapiTopologyTopologycontextTopologyWrapper = (TapiTopologyTopologycontextTopologyWrapper) o;
    return Objects.equals(this.topology, tapiTopologyTopologycontextTopologyWrapper.topology);
  }

  @Override
  public int hashCode() {
    return Objects.hash(topology);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyTopologycontextTopologyWrapper {\n");
    sb.append("    topology: ").append(toIndentedString(topology)).append("\n");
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
