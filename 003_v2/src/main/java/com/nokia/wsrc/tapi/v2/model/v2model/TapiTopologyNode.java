/*
 * Models a node as a mutable Jackson bean that extends TapiCommonGlobalClass with administrative,
 * operational and lifecycle states, a list of layer protocol names and a list of owned node edge
 * points. Single values are set through fluent methods or setters. Lists can also grow one item at
 * a time through add methods that create an ArrayList on first use. No value is copied on the way
 * in or out. equals, hashCode and toString fold in the superclass's results alongside the five
 * fields here.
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
 * The Node object represents the opportunity to enable forwarding between points represented by
 * the NodeEdgePoint.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyNode extends TapiCommonGlobalClass  {
  /**
   * Because of NON_EMPTY on the class, fields left null and lists left empty are dropped from the
   * JSON.
   */
  @JsonProperty("administrative-state")
  private TapiCommonAdministrativeState administrativeState = null;

  @JsonProperty("operational-state")
  private TapiCommonOperationalState operationalState = null;

  @JsonProperty("lifecycle-state")
  private TapiCommonLifecycleState lifecycleState = null;

  @JsonProperty("layer-protocol-name")
  @Valid
  private List<TapiCommonLayerProtocolName> layerProtocolName = null;

  @JsonProperty("owned-node-edge-point")
  @Valid
  private List<TapiTopologyNodeOwnedNodeEdgePoint> ownedNodeEdgePoint = null;

  /**
   * Assigns the value and returns this, so node setup can be chained, for example new
   * TapiTopologyNode().administrativeState(a).lifecycleState(c).
   */
  public TapiTopologyNode administrativeState(TapiCommonAdministrativeState administrativeState) {
    this.administrativeState = administrativeState;
    return this;
  }

  /**
   * none
   * @return administrativeState
   **/
  @Schema(description = "none")
  @Valid
  public TapiCommonAdministrativeState getAdministrativeState() {
    return administrativeState;
  }

  public void setAdministrativeState(TapiCommonAdministrativeState administrativeState) {
    this.administrativeState = administrativeState;
  }

  public TapiTopologyNode operationalState(TapiCommonOperationalState operationalState) {
    this.operationalState = operationalState;
    return this;
  }

  /**
   * none
   * @return operationalState
   **/
  @Schema(description = "none")
  @Valid
  public TapiCommonOperationalState getOperationalState() {
    return operationalState;
  }

  public void setOperationalState(TapiCommonOperationalState operationalState) {
    this.operationalState = operationalState;
  }

  public TapiTopologyNode lifecycleState(TapiCommonLifecycleState lifecycleState) {
    this.lifecycleState = lifecycleState;
    return this;
  }

  /**
   * none
   * @return lifecycleState
   **/
  @Schema(description = "none")
  @Valid
  public TapiCommonLifecycleState getLifecycleState() {
    return lifecycleState;
  }

  public void setLifecycleState(TapiCommonLifecycleState lifecycleState) {
    this.lifecycleState = lifecycleState;
  }

  /**
   * Keeps the caller's list instance, so changes made later through the caller's reference are
   * seen by this node.
   */
  public TapiTopologyNode layerProtocolName(List<TapiCommonLayerProtocolName> layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
    return this;
  }

  /**
   * On a fresh node the first call builds a new ArrayList and adds one item. Each later call
   * appends, keeping duplicates and insertion order.
   */
  public TapiTopologyNode addLayerProtocolNameItem(TapiCommonLayerProtocolName layerProtocolNameItem) {
    if (this.layerProtocolName == null) {
      this.layerProtocolName = new ArrayList<TapiCommonLayerProtocolName>();
    }
    this.layerProtocolName.add(layerProtocolNameItem);
    return this;
  }

  /**
   * none
   * @return layerProtocolName
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiCommonLayerProtocolName> getLayerProtocolName() {
    return layerProtocolName;
  }

  public void setLayerProtocolName(List<TapiCommonLayerProtocolName> layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
  }

  /**
   * Passing null clears the field. It then disappears from the JSON and compares equal only to
   * another null list.
   */
  public TapiTopologyNode ownedNodeEdgePoint(List<TapiTopologyNodeOwnedNodeEdgePoint> ownedNodeEdgePoint) {
    this.ownedNodeEdgePoint = ownedNodeEdgePoint;
    return this;
  }

  /**
   * Creates the list lazily and then appends. It also appends into a list supplied earlier through
   * ownedNodeEdgePoint or the setter.
   */
  public TapiTopologyNode addOwnedNodeEdgePointItem(TapiTopologyNodeOwnedNodeEdgePoint ownedNodeEdgePointItem) {
    if (this.ownedNodeEdgePoint == null) {
      this.ownedNodeEdgePoint = new ArrayList<TapiTopologyNodeOwnedNodeEdgePoint>();
    }
    this.ownedNodeEdgePoint.add(ownedNodeEdgePointItem);
    return this;
  }

  /**
   * none
   * @return ownedNodeEdgePoint
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiTopologyNodeOwnedNodeEdgePoint> getOwnedNodeEdgePoint() {
    return ownedNodeEdgePoint;
  }

  public void setOwnedNodeEdgePoint(List<TapiTopologyNodeOwnedNodeEdgePoint> ownedNodeEdgePoint) {
    this.ownedNodeEdgePoint = ownedNodeEdgePoint;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because of the exact-class test, a subclass instance never equals a TapiTopologyNode, which
    // keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyNode tapiTopologyNode = (TapiTopologyNode) o;
    // All five fields must match by equals and the superclass must agree. List order counts, and a
    // null list differs from an empty one.
    return Objects.equals(this.administrativeState, tapiTopologyNode.administrativeState) &&
        Objects.equals(this.operationalState, tapiTopologyNode.operationalState) &&
        Objects.equals(this.lifecycleState, tapiTopologyNode.lifecycleState) &&
        Objects.equals(this.layerProtocolName, tapiTopologyNode.layerProtocolName) &&
        Objects.equals(this.ownedNodeEdgePoint, tapiTopologyNode.ownedNodeEdgePoint) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields plus the superclass hash, which matches equals. List hashes
    // depend on content, so they change if a list is edited after the node is used as a map key.
    return Objects.hash(administrativeState, operationalState, lifecycleState, layerProtocolName, ownedNodeEdgePoint, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyNode {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    administrativeState: ").append(toIndentedString(administrativeState)).append("\n");
    sb.append("    operationalState: ").append(toIndentedString(operationalState)).append("\n");
    sb.append("    lifecycleState: ").append(toIndentedString(lifecycleState)).append("\n");
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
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
    // Every line break gains four spaces, so multi-line nested output such as an edge point's text
    // stays aligned. A null value prints as null.
    return o.toString().replace("\n", "\n    ");
  }
}
