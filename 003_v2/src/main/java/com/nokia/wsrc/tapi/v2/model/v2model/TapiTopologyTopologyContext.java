/*
 * Carries a topology context: an optional network-topology-service object, the list of topologies
 * and a chunk marker. Jackson maps the hyphenated JSON keys to these fields and leaves out null or
 * empty ones because of NON_EMPTY, while @Valid cascades validation into the service and each
 * topology. Setters and fluent methods store their arguments by reference without checks.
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

/**
 * The topology context. isLastChunk takes no part in equals, hashCode or toString.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyTopologyContext  {
  @JsonProperty("nw-topology-service")
  private TapiTopologyNetworkTopologyService nwTopologyService = null;

  @JsonProperty("topology")
  @Valid
  private List<TapiTopologyTopology> topology = null;

  /**
   * Boxed Boolean, so it has three states: true, false and unset (null), and an unset marker is
   * left out of the JSON.
   */
  @JsonProperty("is-last-chunk")
  private Boolean isLastChunk = null;

  public TapiTopologyTopologyContext nwTopologyService(TapiTopologyNetworkTopologyService nwTopologyService) {
    this.nwTopologyService = nwTopologyService;
    return this;
  }

  /**
   * Get nwTopologyService
   * @return nwTopologyService
   **/
  @Schema(description = "")
  @Valid
  public TapiTopologyNetworkTopologyService getNwTopologyService() {
    return nwTopologyService;
  }

  public void setNwTopologyService(TapiTopologyNetworkTopologyService nwTopologyService) {
    this.nwTopologyService = nwTopologyService;
  }

  public TapiTopologyTopologyContext topology(List<TapiTopologyTopology> topology) {
    this.topology = topology;
    return this;
  }

  public TapiTopologyTopologyContext addTopologyItem(TapiTopologyTopology topologyItem) {
    // The list is created on the first add, so topologies can be appended one at a time to a
    // context built empty; insertion order is kept.
    if (this.topology == null) {
      this.topology = new ArrayList<TapiTopologyTopology>();
    }
    this.topology.add(topologyItem);
    return this;
  }

  /**
   * none
   * @return topology
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiTopologyTopology> getTopology() {
    return topology;
  }

  public void setTopology(List<TapiTopologyTopology> topology) {
    this.topology = topology;
  }

  /**
   * Fluent form of setIsLastChunk; returns this so it can be chained after topology or
   * addTopologyItem while a chunk is built.
   */
  public TapiTopologyTopologyContext isLastChunk(Boolean isLastChunk) {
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
    TapiTopologyTopologyContext tapiTopologyTopologyContext = (TapiTopologyTopologyContext) o;
    // Topologies compare in list order using each TapiTopologyTopology's own equals, so a context
    // holding the same topologies in another order is not equal.
    return Objects.equals(this.nwTopologyService, tapiTopologyTopologyContext.nwTopologyService) &&
        Objects.equals(this.topology, tapiTopologyTopologyContext.topology);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, keeping equal objects at equal hash codes.
    return Objects.hash(nwTopologyService, topology);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyTopologyContext {\n");
    sb.append("    nwTopologyService: ").append(toIndentedString(nwTopologyService)).append("\n");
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
    // Multi-line output of nested objects gets four extra spaces after each newline, e.g. "a\nb"
    // becomes "a\n    b", so it lines up under its field label.
    return o.toString().replace("\n", "\n    ");
  }
}
