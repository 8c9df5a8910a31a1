/*
 * Models a link between forwarding domains as a mutable bean that Jackson maps to and from
 * hyphenated JSON keys. It adds state, protocol, endpoint, characteristic and capacity fields to
 * what TapiCommonGlobalClass provides. Each field can be set through a fluent method that returns
 * this for chaining or through a plain setter, and list fields also have add methods that create
 * an ArrayList on first use. equals, hashCode and toString fold in the superclass's results. No
 * value is copied: lists and nested objects are held by reference.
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
 * The Link object class models effective adjacency between two or more ForwardingDomains (FD).
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyLink extends TapiCommonGlobalClass  {
  /**
   * Because of NON_EMPTY on the class, any field left null and any list left empty is omitted when
   * Jackson writes this object.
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

  @JsonProperty("direction")
  private TapiCommonForwardingDirection direction = null;

  /**
   * Like the other lists, this starts null rather than empty, so code reading it through the
   * getter must handle null.
   */
  @JsonProperty("node-edge-point")
  @Valid
  private List<TapiTopologyNodeEdgePointRef> nodeEdgePoint = null;

  @JsonProperty("resilience-type")
  private TapiTopologyResilienceType resilienceType = null;

  /**
   * Each element pairs a cost name with a cost value, both held as strings.
   */
  @JsonProperty("cost-characteristic")
  @Valid
  private List<TapiTopologyCostCharacteristic> costCharacteristic = null;

  /**
   * Each element carries one fixed latency string, as defined in
   * TapiTopologyLatencyCharacteristic.
   */
  @JsonProperty("latency-characteristic")
  @Valid
  private List<TapiTopologyLatencyCharacteristic> latencyCharacteristic = null;

  @JsonProperty("risk-characteristic")
  @Valid
  private List<TapiTopologyRiskCharacteristic> riskCharacteristic = null;

  /**
   * There are two separate capacity objects, one for the capacity still assignable and one for the
   * optimistic total. Neither is derived from the other in this class.
   */
  @JsonProperty("available-capacity")
  private TapiCommonCapacity availableCapacity = null;

  @JsonProperty("total-potential-capacity")
  private TapiCommonCapacity totalPotentialCapacity = null;

  /**
   * Assigns the value and returns this, so calls chain, for example new
   * TapiTopologyLink().administrativeState(a).operationalState(b).
   */
  public TapiTopologyLink administrativeState(TapiCommonAdministrativeState administrativeState) {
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

  public TapiTopologyLink operationalState(TapiCommonOperationalState operationalState) {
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

  public TapiTopologyLink lifecycleState(TapiCommonLifecycleState lifecycleState) {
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
   * Stores the caller's own list instance, not a copy, so later changes made through either
   * reference show up in both.
   */
  public TapiTopologyLink layerProtocolName(List<TapiCommonLayerProtocolName> layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
    return this;
  }

  /**
   * Creates the list lazily on first use, so an untouched field stays null and is left out of the
   * JSON. Later calls append to whatever list is held, including one supplied through
   * layerProtocolName or the setter.
   */
  public TapiTopologyLink addLayerProtocolNameItem(TapiCommonLayerProtocolName layerProtocolNameItem) {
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
    // Returns the held list itself, so edits made through it change this object. It is null when
    // nothing was ever set or added.
    return layerProtocolName;
  }

  public void setLayerProtocolName(List<TapiCommonLayerProtocolName> layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
  }

  public TapiTopologyLink direction(TapiCommonForwardingDirection direction) {
    this.direction = direction;
    return this;
  }

  /**
   * The directionality of the Link. Is applicable to simple Links where all LinkEnds are BIDIRECTIONAL (the Link will be BIDIRECTIONAL) or UNIDIRECTIONAL (the Link will be UNIDIRECTIONAL). Is not present in more complex cases.
   * @return direction
   **/
  @Schema(description = "The directionality of the Link. Is applicable to simple Links where all LinkEnds are BIDIRECTIONAL (the Link will be BIDIRECTIONAL) or UNIDIRECTIONAL (the Link will be UNIDIRECTIONAL). Is not present in more complex cases.")
  @Valid
  public TapiCommonForwardingDirection getDirection() {
    return direction;
  }

  public void setDirection(TapiCommonForwardingDirection direction) {
    this.direction = direction;
  }

  /**
   * Stores the given list by reference, as the other list-valued fluent methods do.
   */
  public TapiTopologyLink nodeEdgePoint(List<TapiTopologyNodeEdgePointRef> nodeEdgePoint) {
    this.nodeEdgePoint = nodeEdgePoint;
    return this;
  }

  /**
   * The first call turns a null list into a new ArrayList and then appends. For example, two calls
   * on a fresh link leave a list of size 2.
   */
  public TapiTopologyLink addNodeEdgePointItem(TapiTopologyNodeEdgePointRef nodeEdgePointItem) {
    if (this.nodeEdgePoint == null) {
      this.nodeEdgePoint = new ArrayList<TapiTopologyNodeEdgePointRef>();
    }
    this.nodeEdgePoint.add(nodeEdgePointItem);
    return this;
  }

  /**
   * none
   * @return nodeEdgePoint
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiTopologyNodeEdgePointRef> getNodeEdgePoint() {
    return nodeEdgePoint;
  }

  public void setNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> nodeEdgePoint) {
    this.nodeEdgePoint = nodeEdgePoint;
  }

  public TapiTopologyLink resilienceType(TapiTopologyResilienceType resilienceType) {
    this.resilienceType = resilienceType;
    return this;
  }

  /**
   * none
   * @return resilienceType
   **/
  @Schema(description = "none")
  @Valid
  public TapiTopologyResilienceType getResilienceType() {
    return resilienceType;
  }

  public void setResilienceType(TapiTopologyResilienceType resilienceType) {
    this.resilienceType = resilienceType;
  }

  /**
   * Assigns the list as given. Passing null clears the field, which drops it from the JSON.
   */
  public TapiTopologyLink costCharacteristic(List<TapiTopologyCostCharacteristic> costCharacteristic) {
    this.costCharacteristic = costCharacteristic;
    return this;
  }

  /**
   * Appends one cost characteristic after creating the list if it is still null. Duplicates are
   * kept, since ArrayList imposes no uniqueness.
   */
  public TapiTopologyLink addCostCharacteristicItem(TapiTopologyCostCharacteristic costCharacteristicItem) {
    if (this.costCharacteristic == null) {
      this.costCharacteristic = new ArrayList<TapiTopologyCostCharacteristic>();
    }
    this.costCharacteristic.add(costCharacteristicItem);
    return this;
  }

  /**
   * The list of costs where each cost relates to some aspect of the TopologicalEntity.
   * @return costCharacteristic
   **/
  @Schema(description = "The list of costs where each cost relates to some aspect of the TopologicalEntity.")
  @Valid
  public List<TapiTopologyCostCharacteristic> getCostCharacteristic() {
    return costCharacteristic;
  }

  public void setCostCharacteristic(List<TapiTopologyCostCharacteristic> costCharacteristic) {
    this.costCharacteristic = costCharacteristic;
  }

  public TapiTopologyLink latencyCharacteristic(List<TapiTopologyLatencyCharacteristic> latencyCharacteristic) {
    this.latencyCharacteristic = latencyCharacteristic;
    return this;
  }

  /**
   * Follows the same create-then-append pattern as the other add methods, for latency entries.
   */
  public TapiTopologyLink addLatencyCharacteristicItem(TapiTopologyLatencyCharacteristic latencyCharacteristicItem) {
    if (this.latencyCharacteristic == null) {
      this.latencyCharacteristic = new ArrayList<TapiTopologyLatencyCharacteristic>();
    }
    this.latencyCharacteristic.add(latencyCharacteristicItem);
    return this;
  }

  /**
   * The effect on the latency of a queuing process. This only has significant effect for packet based systems and has a complex characteristic.
   * @return latencyCharacteristic
   **/
  @Schema(description = "The effect on the latency of a queuing process. This only has significant effect for packet based systems and has a complex characteristic.")
  @Valid
  public List<TapiTopologyLatencyCharacteristic> getLatencyCharacteristic() {
    return latencyCharacteristic;
  }

  public void setLatencyCharacteristic(List<TapiTopologyLatencyCharacteristic> latencyCharacteristic) {
    this.latencyCharacteristic = latencyCharacteristic;
  }

  public TapiTopologyLink riskCharacteristic(List<TapiTopologyRiskCharacteristic> riskCharacteristic) {
    this.riskCharacteristic = riskCharacteristic;
    return this;
  }

  /**
   * Appends one risk entry. The list keeps insertion order, which matters for equals below.
   */
  public TapiTopologyLink addRiskCharacteristicItem(TapiTopologyRiskCharacteristic riskCharacteristicItem) {
    if (this.riskCharacteristic == null) {
      this.riskCharacteristic = new ArrayList<TapiTopologyRiskCharacteristic>();
    }
    this.riskCharacteristic.add(riskCharacteristicItem);
    return this;
  }

  /**
   * A list of risk characteristics for consideration in an analysis of shared risk. Each element of the list represents a specific risk consideration.
   * @return riskCharacteristic
   **/
  @Schema(description = "A list of risk characteristics for consideration in an analysis of shared risk. Each element of the list represents a specific risk consideration.")
  @Valid
  public List<TapiTopologyRiskCharacteristic> getRiskCharacteristic() {
    return riskCharacteristic;
  }

  public void setRiskCharacteristic(List<TapiTopologyRiskCharacteristic> riskCharacteristic) {
    this.riskCharacteristic = riskCharacteristic;
  }

  public TapiTopologyLink availableCapacity(TapiCommonCapacity availableCapacity) {
    this.availableCapacity = availableCapacity;
    return this;
  }

  /**
   * Capacity available to be assigned.
   * @return availableCapacity
   **/
  @Schema(description = "Capacity available to be assigned.")
  @Valid
  public TapiCommonCapacity getAvailableCapacity() {
    return availableCapacity;
  }

  public void setAvailableCapacity(TapiCommonCapacity availableCapacity) {
    this.availableCapacity = availableCapacity;
  }

  /**
   * Sets the optimistic capacity view, which is independent of availableCapacity. This class does
   * not compare the two values.
   */
  public TapiTopologyLink totalPotentialCapacity(TapiCommonCapacity totalPotentialCapacity) {
    this.totalPotentialCapacity = totalPotentialCapacity;
    return this;
  }

  /**
   * An optimistic view of the capacity of the TopologicalEntity assuming that any shared capacity is available to be taken.
   * @return totalPotentialCapacity
   **/
  @Schema(description = "An optimistic view of the capacity of the TopologicalEntity assuming that any shared capacity is available to be taken.")
  @Valid
  public TapiCommonCapacity getTotalPotentialCapacity() {
    return totalPotentialCapacity;
  }

  public void setTotalPotentialCapacity(TapiCommonCapacity totalPotentialCapacity) {
    this.totalPotentialCapacity = totalPotentialCapacity;
  }


  /**
   * Returns true only when the other object has exactly this class, all twelve fields here match,
   * and the superclass's equals also agrees.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because of the exact-class check, a subclass instance never equals a plain TapiTopologyLink,
    // which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyLink tapiTopologyLink = (TapiTopologyLink) o;
    // Lists compare element by element in order, so the same entries in a different order are
    // unequal. A null list also differs from an empty one, even though neither appears in the
    // JSON.
    return Objects.equals(this.administrativeState, tapiTopologyLink.administrativeState) &&
        Objects.equals(this.operationalState, tapiTopologyLink.operationalState) &&
        Objects.equals(this.lifecycleState, tapiTopologyLink.lifecycleState) &&
        Objects.equals(this.layerProtocolName, tapiTopologyLink.layerProtocolName) &&
        Objects.equals(this.direction, tapiTopologyLink.direction) &&
        Objects.equals(this.nodeEdgePoint, tapiTopologyLink.nodeEdgePoint) &&
        Objects.equals(this.resilienceType, tapiTopologyLink.resilienceType) &&
        Objects.equals(this.costCharacteristic, tapiTopologyLink.costCharacteristic) &&
        Objects.equals(this.latencyCharacteristic, tapiTopologyLink.latencyCharacteristic) &&
        Objects.equals(this.riskCharacteristic, tapiTopologyLink.riskCharacteristic) &&
        Objects.equals(this.availableCapacity, tapiTopologyLink.availableCapacity) &&
        Objects.equals(this.totalPotentialCapacity, tapiTopologyLink.totalPotentialCapacity) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same twelve fields as equals plus the superclass hash, so equal objects get equal
    // hashes. Lists are hashed by content, so changing a list after using this object as a HashMap
    // key or HashSet element changes its hash.
    return Objects.hash(administrativeState, operationalState, lifecycleState, layerProtocolName, direction, nodeEdgePoint, resilienceType, costCharacteristic, latencyCharacteristic, riskCharacteristic, availableCapacity, totalPotentialCapacity, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyLink {\n");
    // The superclass's text is placed first and indented one level, so its own lines nest under
    // this class's header.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    administrativeState: ").append(toIndentedString(administrativeState)).append("\n");
    sb.append("    operationalState: ").append(toIndentedString(operationalState)).append("\n");
    sb.append("    lifecycleState: ").append(toIndentedString(lifecycleState)).append("\n");
    // A list prints through its own toString, for example [a, b], and toIndentedString re-indents
    // any multi-line elements.
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
    sb.append("    direction: ").append(toIndentedString(direction)).append("\n");
    sb.append("    nodeEdgePoint: ").append(toIndentedString(nodeEdgePoint)).append("\n");
    sb.append("    resilienceType: ").append(toIndentedString(resilienceType)).append("\n");
    sb.append("    costCharacteristic: ").append(toIndentedString(costCharacteristic)).append("\n");
    sb.append("    latencyCharacteristic: ").append(toIndentedString(latencyCharacteristic)).append("\n");
    sb.append("    riskCharacteristic: ").append(toIndentedString(riskCharacteristic)).append("\n");
    sb.append("    availableCapacity: ").append(toIndentedString(availableCapacity)).append("\n");
    sb.append("    totalPotentialCapacity: ").append(toIndentedString(totalPotentialCapacity)).append("\n");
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
    // Adds four spaces after every line break so nested output lines up. A null field prints as
    // the word null rather than being skipped.
    return o.toString().replace("\n", "\n    ");
  }
}
