/*
 * Wraps one node under the JSON key "tapi-topology:node"; a null node is omitted under NON_EMPTY,
 * leaving an empty object, and @Valid on the getter makes validation check the node.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wrapper of a node of a topology.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyTopologyNodeWrapper  {
  @JsonProperty("tapi-topology:node")
  private TapiTopologyNode node = null;

  public TapiTopologyTopologyNodeWrapper node(TapiTopologyNode node) {
    // Keeps the given node reference, null included, and returns this so it can be chained after
    // construction.
    this.node = node;
    return this;
  }

  /**
   * Get node
   * @return node
   **/
  @Schema(description = "")
  @Valid
  public TapiTopologyNode getNode() {
    return node;
  }

  public void setNode(TapiTopologyNode node) {
    this.node = node;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyTopologyNodeWrapper tapiTopologyTopologyNodeWrapper = (TapiTopologyTopologyNodeWrapper) o;
    // Equality rests only on the node, compared with TapiTopologyNode.equals, with two null nodes
    // counting as equal; hashCode hashes that same field.
    return Objects.equals(this.node, tapiTopologyTopologyNodeWrapper.node);
  }

  @Override
  public int hashCode() {
    return Objects.hash(node);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyTopologyNodeWrapper {\n");
    // A multi-line node string is indented four more spaces after each newline, so "a\nb" prints
    // as "a\n    b".
    sb.append("    node: ").append(toIndentedString(node)).append("\n");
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
