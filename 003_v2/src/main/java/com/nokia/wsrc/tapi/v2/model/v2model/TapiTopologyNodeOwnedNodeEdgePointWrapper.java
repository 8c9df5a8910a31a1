/*
 * Wraps one owned edge point under the key tapi-topology:owned-node-edge-point, so the JSON is an
 * object with that single member instead of the point's fields at top level. It extends no model
 * class, so equals and hashCode depend only on the wrapped point, and two wrappers that both hold
 * null are equal.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wrapper of an owned node edge point of a node.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyNodeOwnedNodeEdgePointWrapper  {
  /**
   * If this is null, NON_EMPTY drops the key and the wrapper serializes as an empty object.
   */
  @JsonProperty("tapi-topology:owned-node-edge-point")
  private TapiTopologyNodeOwnedNodeEdgePoint ownedNodeEdgePoint = null;

  public TapiTopologyNodeOwnedNodeEdgePointWrapper ownedNodeEdgePoint(TapiTopologyNodeOwnedNodeEdgePoint ownedNodeEdgePoint) {
    this.ownedNodeEdgePoint = ownedNodeEdgePoint;
    return this;
  }

  /**
   * Get ownedNodeEdgePoint
   * @return ownedNodeEdgePoint
   **/
  @Schema(description = "")
  @Valid
  public TapiTopologyNodeOwnedNodeEdgePoint getOwnedNodeEdgePoint() {
    // Returns the wrapped instance itself, not a copy, so changes made through it show in this
    // wrapper.
    return ownedNodeEdgePoint;
  }

  public void setOwnedNodeEdgePoint(TapiTopologyNodeOwnedNodeEdgePoint ownedNodeEdgePoint) {
    this.ownedNodeEdgePoint = ownedNodeEdgePoint;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyNodeOwnedNodeEdgePointWrapper tapiTopologyNodeOwnedNodeEdgePointWrapper = (TapiTopologyNodeOwnedNodeEdgePointWrapper) o;
    // No super.equals here, since the only parent is Object, whose equals would compare identity
    // and make any two distinct wrappers unequal.
    return Objects.equals(this.ownedNodeEdgePoint, tapiTopologyNodeOwnedNodeEdgePointWrapper.ownedNodeEdgePoint);
  }

  @Override
  public int hashCode() {
    return Objects.hash(ownedNodeEdgePoint);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyNodeOwnedNodeEdgePointWrapper {\n");
    sb.append("    ownedNodeEdgePoint: ").append(toIndentedString(ownedNodeEdgePoint)).append("\n");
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
