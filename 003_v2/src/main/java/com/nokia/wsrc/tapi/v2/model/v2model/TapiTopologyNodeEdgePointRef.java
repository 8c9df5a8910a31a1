/*
 * Identifies one edge point by adding its UUID string to the node reference it extends, which in
 * turn extends a topology reference, so the JSON carries node-edge-point-uuid next to the
 * inherited keys. The UUID is a plain String that nothing here checks for format, and equals,
 * hashCode and toString combine it with the parent's versions.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a node edge point of a node of a topology.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyNodeEdgePointRef extends TapiTopologyNodeRef  {
  /**
   * NON_EMPTY leaves this key out of the JSON both when it is null and when it is an empty string.
   */
  @JsonProperty("node-edge-point-uuid")
  private String nodeEdgePointUuid = null;

  public TapiTopologyNodeEdgePointRef nodeEdgePointUuid(String nodeEdgePointUuid) {
    this.nodeEdgePointUuid = nodeEdgePointUuid;
    return this;
  }

  /**
   * none
   * @return nodeEdgePointUuid
   **/
  @Schema(description = "none")
  public String getNodeEdgePointUuid() {
    return nodeEdgePointUuid;
  }

  public void setNodeEdgePointUuid(String nodeEdgePointUuid) {
    this.nodeEdgePointUuid = nodeEdgePointUuid;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyNodeEdgePointRef tapiTopologyNodeEdgePointRef = (TapiTopologyNodeEdgePointRef) o;
    // Both the UUID and the parent's equals must agree. Because of the getClass check, a
    // TapiTopologyNodeRef never equals this type, even when it holds the same node fields.
    return Objects.equals(this.nodeEdgePointUuid, tapiTopologyNodeEdgePointRef.nodeEdgePointUuid) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(nodeEdgePointUuid, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyNodeEdgePointRef {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    nodeEdgePointUuid: ").append(toIndentedString(nodeEdgePointUuid)).append("\n");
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
