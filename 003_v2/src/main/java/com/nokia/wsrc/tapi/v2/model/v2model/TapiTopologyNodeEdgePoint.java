/*
 * Holds one edge point as a mutable bean that Jackson maps to and from JSON by the hyphenated keys
 * on its fields. Bean validation follows the @Valid getters into the nested objects. Each property
 * has a fluent method that returns this for chaining and a void setter, and each of the two lists
 * also has an add…Item method that creates the list on first use. Values are stored by reference,
 * so later changes a caller makes to a passed-in list show up here. equals, hashCode and toString
 * cover all ten fields plus the inherited state.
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
 * The end of a link or the point where a node is reached: the inward network-facing
 * aspects of the edge-port functions that access the forwarding function of the node.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyNodeEdgePoint extends TapiCommonGlobalClass  {
  /**
   * With NON_EMPTY on the class, a null here is left out of the serialized JSON instead of being
   * written as null. The same holds for every field below.
   */
  @JsonProperty("administrative-state")
  private TapiCommonAdministrativeState administrativeState = null;

  @JsonProperty("operational-state")
  private TapiCommonOperationalState operationalState = null;

  @JsonProperty("lifecycle-state")
  private TapiCommonLifecycleState lifecycleState = null;

  @JsonProperty("layer-protocol-name")
  private TapiCommonLayerProtocolName layerProtocolName = null;

  /**
   * Stays null until it is set or until the first add. equals treats a null list and an empty list
   * as different, yet serialization omits both, so an empty list comes back as null after a JSON
   * round trip.
   */
  @JsonProperty("supported-cep-layer-protocol-qualifier-instances")
  @Valid
  private List<TapiCommonSupportedLayerProtocolQualifier> supportedCepLayerProtocolQualifierInstances = null;

  @JsonProperty("mapped-service-interface-point")
  @Valid
  private List<TapiCommonServiceInterfacePointRef> mappedServiceInterfacePoint = null;

  @JsonProperty("link-port-role")
  private TapiCommonPortRole linkPortRole = null;

  @JsonProperty("direction")
  private TapiCommonDirection direction = null;

  @JsonProperty("available-capacity")
  private TapiCommonCapacity availableCapacity = null;

  @JsonProperty("total-potential-capacity")
  private TapiCommonCapacity totalPotentialCapacity = null;

  /**
   * Does the same assignment as setAdministrativeState but returns this, so properties can be set
   * in one chain, e.g. new TapiTopologyNodeEdgePoint().administrativeState(a).direction(d).
   */
  public TapiTopologyNodeEdgePoint administrativeState(TapiCommonAdministrativeState administrativeState) {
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

  public TapiTopologyNodeEdgePoint operationalState(TapiCommonOperationalState operationalState) {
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

  public TapiTopologyNodeEdgePoint lifecycleState(TapiCommonLifecycleState lifecycleState) {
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

  public TapiTopologyNodeEdgePoint layerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
    return this;
  }

  /**
   * none
   * @return layerProtocolName
   **/
  @Schema(description = "none")
  @Valid
  public TapiCommonLayerProtocolName getLayerProtocolName() {
    return layerProtocolName;
  }

  public void setLayerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
  }

  /**
   * Replaces the whole list with the caller's instance, not a copy. Passing null clears it, and
   * the next add then starts a fresh ArrayList.
   */
  public TapiTopologyNodeEdgePoint supportedCepLayerProtocolQualifierInstances(List<TapiCommonSupportedLayerProtocolQualifier> supportedCepLayerProtocolQualifierInstances) {
    this.supportedCepLayerProtocolQualifierInstances = supportedCepLayerProtocolQualifierInstances;
    return this;
  }

  public TapiTopologyNodeEdgePoint addSupportedCepLayerProtocolQualifierInstancesItem(TapiCommonSupportedLayerProtocolQualifier supportedCepLayerProtocolQualifierInstancesItem) {
    // Creates the list lazily so callers can add without setting one first; two adds on a fresh
    // object leave a two-element ArrayList. If a list was set earlier, items go into that same
    // instance, and the add fails if that list is unmodifiable.
    if (this.supportedCepLayerProtocolQualifierInstances == null) {
      this.supportedCepLayerProtocolQualifierInstances = new ArrayList<TapiCommonSupportedLayerProtocolQualifier>();
    }
    // Nothing here rejects duplicates or null items.
    this.supportedCepLayerProtocolQualifierInstances.add(supportedCepLayerProtocolQualifierInstancesItem);
    return this;
  }

  /**
   * none
   * @return supportedCepLayerProtocolQualifierInstances
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiCommonSupportedLayerProtocolQualifier> getSupportedCepLayerProtocolQualifierInstances() {
    // Returns the live list, so edits through it change this object's equals and hashCode results.
    return supportedCepLayerProtocolQualifierInstances;
  }

  public void setSupportedCepLayerProtocolQualifierInstances(List<TapiCommonSupportedLayerProtocolQualifier> supportedCepLayerProtocolQualifierInstances) {
    this.supportedCepLayerProtocolQualifierInstances = supportedCepLayerProtocolQualifierInstances;
  }

  public TapiTopologyNodeEdgePoint mappedServiceInterfacePoint(List<TapiCommonServiceInterfacePointRef> mappedServiceInterfacePoint) {
    this.mappedServiceInterfacePoint = mappedServiceInterfacePoint;
    return this;
  }

  /**
   * Works like addSupportedCepLayerProtocolQualifierInstancesItem: the list is created on first
   * use, and otherwise the item is appended to the stored instance.
   */
  public TapiTopologyNodeEdgePoint addMappedServiceInterfacePointItem(TapiCommonServiceInterfacePointRef mappedServiceInterfacePointItem) {
    if (this.mappedServiceInterfacePoint == null) {
      this.mappedServiceInterfacePoint = new ArrayList<TapiCommonServiceInterfacePointRef>();
    }
    this.mappedServiceInterfacePoint.add(mappedServiceInterfacePointItem);
    return this;
  }

  /**
   * NodeEdgePoint mapped to more than ServiceInterfacePoint (slicing/virtualizing) or a ServiceInterfacePoint mapped to more than one NodeEdgePoint (load balancing/Resilience) should be considered experimental
   * @return mappedServiceInterfacePoint
   **/
  @Schema(description = "NodeEdgePoint mapped to more than ServiceInterfacePoint (slicing/virtualizing) or a ServiceInterfacePoint mapped to more than one NodeEdgePoint (load balancing/Resilience) should be considered experimental")
  @Valid
  public List<TapiCommonServiceInterfacePointRef> getMappedServiceInterfacePoint() {
    return mappedServiceInterfacePoint;
  }

  public void setMappedServiceInterfacePoint(List<TapiCommonServiceInterfacePointRef> mappedServiceInterfacePoint) {
    this.mappedServiceInterfacePoint = mappedServiceInterfacePoint;
  }

  public TapiTopologyNodeEdgePoint linkPortRole(TapiCommonPortRole linkPortRole) {
    this.linkPortRole = linkPortRole;
    return this;
  }

  /**
   * Each LinkEnd of the Link has a role (e.g., symmetric, hub, spoke, leaf, root)  in the context of the Link with respect to the Link function. 
   * @return linkPortRole
   **/
  @Schema(description = "Each LinkEnd of the Link has a role (e.g., symmetric, hub, spoke, leaf, root)  in the context of the Link with respect to the Link function. ")
  @Valid
  public TapiCommonPortRole getLinkPortRole() {
    return linkPortRole;
  }

  public void setLinkPortRole(TapiCommonPortRole linkPortRole) {
    this.linkPortRole = linkPortRole;
  }

  public TapiTopologyNodeEdgePoint direction(TapiCommonDirection direction) {
    this.direction = direction;
    return this;
  }

  /**
   * none
   * @return direction
   **/
  @Schema(description = "none")
  @Valid
  public TapiCommonDirection getDirection() {
    return direction;
  }

  public void setDirection(TapiCommonDirection direction) {
    this.direction = direction;
  }

  public TapiTopologyNodeEdgePoint availableCapacity(TapiCommonCapacity availableCapacity) {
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

  public TapiTopologyNodeEdgePoint totalPotentialCapacity(TapiCommonCapacity totalPotentialCapacity) {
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
   * Compares field by field with Objects.equals, so two nulls match, and lists match only with
   * equal elements in the same order. Because of the getClass test, a
   * TapiTopologyNodeOwnedNodeEdgePoint never equals a plain TapiTopologyNodeEdgePoint, even when
   * every shared value agrees.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyNodeEdgePoint tapiTopologyNodeEdgePoint = (TapiTopologyNodeEdgePoint) o;
    // super.equals comes last, so with && short-circuiting the inherited state is compared only
    // once all ten local fields match.
    return Objects.equals(this.administrativeState, tapiTopologyNodeEdgePoint.administrativeState) &&
        Objects.equals(this.operationalState, tapiTopologyNodeEdgePoint.operationalState) &&
        Objects.equals(this.lifecycleState, tapiTopologyNodeEdgePoint.lifecycleState) &&
        Objects.equals(this.layerProtocolName, tapiTopologyNodeEdgePoint.layerProtocolName) &&
        Objects.equals(this.supportedCepLayerProtocolQualifierInstances, tapiTopologyNodeEdgePoint.supportedCepLayerProtocolQualifierInstances) &&
        Objects.equals(this.mappedServiceInterfacePoint, tapiTopologyNodeEdgePoint.mappedServiceInterfacePoint) &&
        Objects.equals(this.linkPortRole, tapiTopologyNodeEdgePoint.linkPortRole) &&
        Objects.equals(this.direction, tapiTopologyNodeEdgePoint.direction) &&
        Objects.equals(this.availableCapacity, tapiTopologyNodeEdgePoint.availableCapacity) &&
        Objects.equals(this.totalPotentialCapacity, tapiTopologyNodeEdgePoint.totalPotentialCapacity) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes super.hashCode() because equals also requires the parent to agree, which keeps
    // equal objects on equal hashes. Changing any field, or an element of a stored list, changes
    // the hash, so don't mutate an instance while it is a HashMap key or sits in a HashSet.
    return Objects.hash(administrativeState, operationalState, lifecycleState, layerProtocolName, supportedCepLayerProtocolQualifierInstances, mappedServiceInterfacePoint, linkPortRole, direction, availableCapacity, totalPotentialCapacity, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyNodeEdgePoint {\n");
    // The parent's text comes first, nested and indented one level, followed by one line per
    // field. Null fields print as null.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    administrativeState: ").append(toIndentedString(administrativeState)).append("\n");
    sb.append("    operationalState: ").append(toIndentedString(operationalState)).append("\n");
    sb.append("    lifecycleState: ").append(toIndentedString(lifecycleState)).append("\n");
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
    sb.append("    supportedCepLayerProtocolQualifierInstances: ").append(toIndentedString(supportedCepLayerProtocolQualifierInstances)).append("\n");
    sb.append("    mappedServiceInterfacePoint: ").append(toIndentedString(mappedServiceInterfacePoint)).append("\n");
    sb.append("    linkPortRole: ").append(toIndentedString(linkPortRole)).append("\n");
    sb.append("    direction: ").append(toIndentedString(direction)).append("\n");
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
    // Returns the text null instead of calling toString on null, which would throw.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first so that nested objects line up; "a\nb" becomes "a\n
    // b".
    return o.toString().replace("\n", "\n    ");
  }
}
