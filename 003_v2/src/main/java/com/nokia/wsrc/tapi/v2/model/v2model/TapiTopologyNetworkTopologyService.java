/*
 * Holds the list of topology references for the context's network topology service, on top of what
 * TapiCommonGlobalClass provides. The list can be replaced whole through the fluent method or
 * setter, or built up one item at a time with addTopologyItem, which creates it on first use.
 * Equality, hashing and printing cover the list together with the superclass's results.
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
 * The network topology service: the top level topologies of the context.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyNetworkTopologyService extends TapiCommonGlobalClass  {
  /**
   * Starts null, so under NON_EMPTY an untouched service writes no topology key. An empty list is
   * omitted as well.
   */
  @JsonProperty("topology")
  @Valid
  private List<TapiTopologyTopologyRef> topology = null;

  public TapiTopologyNetworkTopologyService topology(List<TapiTopologyTopologyRef> topology) {
    this.topology = topology;
    return this;
  }

  /**
   * For example, two calls on a fresh service yield a two-element ArrayList in call order.
   * Duplicates are kept.
   */
  public TapiTopologyNetworkTopologyService addTopologyItem(TapiTopologyTopologyRef topologyItem) {
    if (this.topology == null) {
      this.topology = new ArrayList<TapiTopologyTopologyRef>();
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
  public List<TapiTopologyTopologyRef> getTopology() {
    return topology;
  }

  public void setTopology(List<TapiTopologyTopologyRef> topology) {
    this.topology = topology;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyNetworkTopologyService tapiTopologyNetworkTopologyService = (TapiTopologyNetworkTopologyService) o;
    // Lists compare in order, and null differs from empty, so a service never given a topology
    // does not equal one given an empty list.
    return Objects.equals(this.topology, tapiTopologyNetworkTopologyService.topology) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(topology, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyNetworkTopologyService {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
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
