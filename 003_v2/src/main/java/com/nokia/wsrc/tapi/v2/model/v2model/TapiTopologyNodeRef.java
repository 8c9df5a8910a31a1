/*
 * Names a node by its UUID string on top of the topology reference it extends, and
 * TapiTopologyNodeEdgePointRef builds on it the same way. Equality and hashing need both the node
 * UUID and the parent's state to match, and toString prints the parent's text first.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a node of a topology.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyNodeRef extends TapiTopologyTopologyRef  {
  /**
   * Nothing checks the format of this String, and an empty value is omitted from JSON just like
   * null.
   */
  @JsonProperty("node-uuid")
  private String nodeUuid = null;

  public TapiTopologyNodeRef nodeUuid(String nodeUuid) {
    this.nodeUuid = nodeUuid;
    return this;
  }

  /**
   * none
   * @return nodeUuid
   **/
  @Schema(description = "none")
  public String getNodeUuid() {
    return nodeUuid;
  }

  public void setNodeUuid(String nodeUuid) {
    this.nodeUuid = nodeUuid;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyNodeRef tapiTopologyNodeRef = (TapiTopologyNodeRef) o;
    // The getClass test means an edge-point reference never equals a node reference, even when
    // both hold the same node UUID.
    return Objects.equals(this.nodeUuid, tapiTopologyNodeRef.nodeUuid) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(nodeUuid, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyNodeRef {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    nodeUuid: ").append(toIndentedString(nodeUuid)).append("\n");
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
