/*
 * Holds one connection end point as a mutable bean that Jackson reads and writes under hyphenated
 * JSON keys, adding eleven fields to those TapiCommonGlobalClass carries. Each field can be set
 * through a chained method that returns this or through a plain setter, and each of the two lists
 * can also be filled one item at a time. The layer protocol qualifier also has a string path: a
 * name is resolved through TapiLayerProtocolQualifier_Identities on the way in, and a custom
 * serializer writes it on the way out. equals, hashCode and toString cover every local field and
 * then add the superclass result.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.TapiCustomIdentityTypeSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The LogicalTerminationPoint (LTP) object class encapsulates the termination and adaptation functions of one or more transport layers.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectionEndPoint extends TapiCommonGlobalClass {
  /**
   * Every field starts null, and because of NON_EMPTY at class level a null field, or an empty
   * list, is left out of the serialized JSON entirely.
   */
  @JsonProperty("layer-protocol-name")
  private TapiCommonLayerProtocolName layerProtocolName = null;

  /**
   * The qualifier is written by TapiCustomIdentityTypeSerializer instead of Jackson's default bean
   * output, so its JSON form is whatever that serializer emits.
   */
  @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
  @JsonProperty("layer-protocol-qualifier")
  private TapiLayerProtocolQualifier layerProtocolQualifier = null;

  /**
   * The single parent edge point and the parentNodeEdgePoints list below are separate fields;
   * nothing here keeps them consistent with each other.
   */
  @JsonProperty("parent-node-edge-point")
  private TapiTopologyNodeEdgePointRef parentNodeEdgePoint = null;

  @JsonProperty("parent-node-edge-points")
  @Valid
  private List<TapiTopologyNodeEdgePointRef> parentNodeEdgePoints = null;

  /**
   * This list stays null until it is set or its first item is added. A null list and an empty list
   * both vanish from the JSON but are not equal under equals.
   */
  @JsonProperty("client-node-edge-point")
  @Valid
  private List<TapiTopologyNodeEdgePointRef> clientNodeEdgePoint = null;

  @JsonProperty("direction")
  private TapiCommonDirection direction = null;

  @JsonProperty("connection-port-role")
  private TapiCommonPortRole connectionPortRole = null;

  @JsonProperty("operational-state")
  private TapiCommonOperationalState operationalState = null;

  @JsonProperty("lifecycle-state")
  private TapiCommonLifecycleState lifecycleState = null;

  @JsonProperty("termination-state")
  private TapiCommonTerminationState terminationState = null;

  @JsonProperty("protection-role")
  private TapiConnectivityProtectionRole protectionRole = null;

  /**
   * Chained form of setLayerProtocolName: it assigns the same field and returns this, so calls can
   * be strung together, as in new
   * TapiConnectivityConnectionEndPoint().layerProtocolName(a).direction(b).
   */
  public TapiConnectivityConnectionEndPoint layerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
    return this;
  }

  /**
   * Get layerProtocolName
   * @return layerProtocolName
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonLayerProtocolName getLayerProtocolName() {
    return layerProtocolName;
  }

  public void setLayerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
  }

  public TapiConnectivityConnectionEndPoint layerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
    return this;
  }

  /**
   * Get layerProtocolQualifier
   * @return layerProtocolQualifier
  **/
  @Schema(description = "")
  public TapiLayerProtocolQualifier getLayerProtocolQualifier() {
    return layerProtocolQualifier;
  }

  public void setLayerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
  }

  /**
   * Returns null while no qualifier is set; otherwise the qualifier's prefixed name.
   */
  public String layerProtocolQualifierNameGet() {
    // With no qualifier there is no name to prefix, so null is returned instead of calling through
    // a null reference.
    if (this.layerProtocolQualifier == null)
      return null;
    return this.layerProtocolQualifier.getPrefixedName();
  }

  /**
   * Looks the qualifier up by its plain or prefixed name. An unknown name throws a RuntimeException
   * naming it, and the field keeps its previous value.
   */
  public void setLayerProtocolQualifier(String layerProtocolQualifier) {
    TapiLayerProtocolQualifier qualifier = TapiLayerProtocolQualifier_Identities.getValue(layerProtocolQualifier);
    if (qualifier == null) {
      // The exception is unchecked, and its message quotes the rejected input so the failing name
      // can be seen in logs.
      throw new RuntimeException("Error when setting layer-protocol-qualifier. Invalid layer-protocol-qualifier name: " + layerProtocolQualifier + ".");
    }
    this.layerProtocolQualifier = qualifier;
  }

  public TapiConnectivityConnectionEndPoint parentNodeEdgePoint(TapiTopologyNodeEdgePointRef parentNodeEdgePoint) {
    this.parentNodeEdgePoint = parentNodeEdgePoint;
    return this;
  }

  /**
   * Get parentNodeEdgePoint
   * @return parentNodeEdgePoint
  **/
  @Schema(description = "")
  @Valid
  public TapiTopologyNodeEdgePointRef getParentNodeEdgePoint() {
    return parentNodeEdgePoint;
  }

  public void setParentNodeEdgePoint(TapiTopologyNodeEdgePointRef parentNodeEdgePoint) {
    this.parentNodeEdgePoint = parentNodeEdgePoint;
  }

  /**
   * The caller's list is stored as is, not copied, so later changes the caller makes to it show up
   * here, and addParentNodeEdgePointsItem appends to that same list. If it is an unmodifiable
   * list, the add method will throw.
   */
  public TapiConnectivityConnectionEndPoint parentNodeEdgePoints(List<TapiTopologyNodeEdgePointRef> parentNodeEdgePoints) {
    this.parentNodeEdgePoints = parentNodeEdgePoints;
    return this;
  }

  public TapiConnectivityConnectionEndPoint addParentNodeEdgePointsItem(TapiTopologyNodeEdgePointRef parentNodeEdgePointsItem) {
    // The list is created lazily so the first add works on a fresh object; without this the add
    // below would throw a NullPointerException.
    if (this.parentNodeEdgePoints == null) {
      this.parentNodeEdgePoints = new ArrayList<>();
    }
    // No check for duplicates or null items: adding the same reference twice leaves two entries.
    this.parentNodeEdgePoints.add(parentNodeEdgePointsItem);
    return this;
  }

  /**
   * Get parentNodeEdgePoints
   * @return parentNodeEdgePoints
  **/
  @Schema(description = "")
  @Valid
  public List<TapiTopologyNodeEdgePointRef> getParentNodeEdgePoints() {
    return parentNodeEdgePoints;
  }

  public void setParentNodeEdgePoints(List<TapiTopologyNodeEdgePointRef> parentNodeEdgePoints) {
    this.parentNodeEdgePoints = parentNodeEdgePoints;
  }

  /**
   * Like parentNodeEdgePoints, the given list is kept by reference, and addClientNodeEdgePointItem
   * appends into it.
   */
  public TapiConnectivityConnectionEndPoint clientNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> clientNodeEdgePoint) {
    this.clientNodeEdgePoint = clientNodeEdgePoint;
    return this;
  }

  /**
   * Creates the list on first use, then appends, so two calls on a fresh object yield a list of
   * size 2.
   */
  public TapiConnectivityConnectionEndPoint addClientNodeEdgePointItem(TapiTopologyNodeEdgePointRef clientNodeEdgePointItem) {
    if (this.clientNodeEdgePoint == null) {
      this.clientNodeEdgePoint = new ArrayList<>();
    }
    this.clientNodeEdgePoint.add(clientNodeEdgePointItem);
    return this;
  }

  /**
   * Get clientNodeEdgePoint
   * @return clientNodeEdgePoint
  **/
  @Schema(description = "")
  @Valid
  public List<TapiTopologyNodeEdgePointRef> getClientNodeEdgePoint() {
    return clientNodeEdgePoint;
  }

  public void setClientNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> clientNodeEdgePoint) {
    this.clientNodeEdgePoint = clientNodeEdgePoint;
  }

  /**
   * Chained form of setDirection; the fields below repeat this pattern of a chained method, a
   * getter and a plain setter.
   */
  public TapiConnectivityConnectionEndPoint direction(TapiCommonDirection direction) {
    this.direction = direction;
    return this;
  }

  /**
   * Get direction
   * @return direction
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonDirection getDirection() {
    return direction;
  }

  public void setDirection(TapiCommonDirection direction) {
    this.direction = direction;
  }

  public TapiConnectivityConnectionEndPoint connectionPortRole(TapiCommonPortRole connectionPortRole) {
    this.connectionPortRole = connectionPortRole;
    return this;
  }

  /**
   * Get connectionPortRole
   * @return connectionPortRole
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonPortRole getConnectionPortRole() {
    return connectionPortRole;
  }

  public void setConnectionPortRole(TapiCommonPortRole connectionPortRole) {
    this.connectionPortRole = connectionPortRole;
  }

  /**
   * Plain assignment; no check ties operational, lifecycle or termination state to each other or
   * to direction.
   */
  public TapiConnectivityConnectionEndPoint operationalState(TapiCommonOperationalState operationalState) {
    this.operationalState = operationalState;
    return this;
  }

  /**
   * Get operationalState
   * @return operationalState
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonOperationalState getOperationalState() {
    return operationalState;
  }

  public void setOperationalState(TapiCommonOperationalState operationalState) {
    this.operationalState = operationalState;
  }

  public TapiConnectivityConnectionEndPoint lifecycleState(TapiCommonLifecycleState lifecycleState) {
    this.lifecycleState = lifecycleState;
    return this;
  }

  /**
   * Get lifecycleState
   * @return lifecycleState
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonLifecycleState getLifecycleState() {
    return lifecycleState;
  }

  public void setLifecycleState(TapiCommonLifecycleState lifecycleState) {
    this.lifecycleState = lifecycleState;
  }

  public TapiConnectivityConnectionEndPoint terminationState(TapiCommonTerminationState terminationState) {
    this.terminationState = terminationState;
    return this;
  }

  /**
   * Get terminationState
   * @return terminationState
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonTerminationState getTerminationState() {
    return terminationState;
  }

  public void setTerminationState(TapiCommonTerminationState terminationState) {
    this.terminationState = terminationState;
  }

  /**
   * Last chained setter; like the rest it accepts null, which clears the field.
   */
  public TapiConnectivityConnectionEndPoint protectionRole(TapiConnectivityProtectionRole protectionRole) {
    this.protectionRole = protectionRole;
    return this;
  }

  /**
   * Get protectionRole
   * @return protectionRole
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityProtectionRole getProtectionRole() {
    return protectionRole;
  }

  public void setProtectionRole(TapiConnectivityProtectionRole protectionRole) {
    this.protectionRole = protectionRole;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    // The identity check returns true at once and skips every field comparison.
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals an
    // instance of this exact class, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityConnectionEndPoint tapiConnectivityConnectionEndPoint = (TapiConnectivityConnectionEndPoint) o;
    // The lists are compared with List.equals, that is element by element in order, so the same
    // references in a different order make the objects unequal. The superclass check runs last and
    // only if every local field already matched.
    return Objects.equals(this.layerProtocolName, tapiConnectivityConnectionEndPoint.layerProtocolName) &&
        Objects.equals(this.layerProtocolQualifier, tapiConnectivityConnectionEndPoint.layerProtocolQualifier) &&
        Objects.equals(this.parentNodeEdgePoint, tapiConnectivityConnectionEndPoint.parentNodeEdgePoint) &&
        Objects.equals(this.parentNodeEdgePoints, tapiConnectivityConnectionEndPoint.parentNodeEdgePoints) &&
        Objects.equals(this.clientNodeEdgePoint, tapiConnectivityConnectionEndPoint.clientNodeEdgePoint) &&
        Objects.equals(this.direction, tapiConnectivityConnectionEndPoint.direction) &&
        Objects.equals(this.connectionPortRole, tapiConnectivityConnectionEndPoint.connectionPortRole) &&
        Objects.equals(this.operationalState, tapiConnectivityConnectionEndPoint.operationalState) &&
        Objects.equals(this.lifecycleState, tapiConnectivityConnectionEndPoint.lifecycleState) &&
        Objects.equals(this.terminationState, tapiConnectivityConnectionEndPoint.terminationState) &&
        Objects.equals(this.protectionRole, tapiConnectivityConnectionEndPoint.protectionRole) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // The superclass hash is folded in alongside every field used by equals, so two objects that
    // are equal here also hash alike, provided the superclass keeps its own equals and hashCode
    // consistent.
    return Objects.hash(layerProtocolName, layerProtocolQualifier, parentNodeEdgePoint, parentNodeEdgePoints, clientNodeEdgePoint, direction, connectionPortRole, operationalState, lifecycleState, terminationState, protectionRole, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityConnectionEndPoint {\n");
    // The superclass text comes first and is passed through toIndentedString so its own line
    // breaks stay indented inside this block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
    sb.append("    layerProtocolQualifier: ").append(toIndentedString(layerProtocolQualifier)).append("\n");
    sb.append("    parentNodeEdgePoint: ").append(toIndentedString(parentNodeEdgePoint)).append("\n");
    sb.append("    parentNodeEdgePoints: ").append(toIndentedString(parentNodeEdgePoints)).append("\n");
    sb.append("    clientNodeEdgePoint: ").append(toIndentedString(clientNodeEdgePoint)).append("\n");
    sb.append("    direction: ").append(toIndentedString(direction)).append("\n");
    sb.append("    connectionPortRole: ").append(toIndentedString(connectionPortRole)).append("\n");
    sb.append("    operationalState: ").append(toIndentedString(operationalState)).append("\n");
    sb.append("    lifecycleState: ").append(toIndentedString(lifecycleState)).append("\n");
    sb.append("    terminationState: ").append(toIndentedString(terminationState)).append("\n");
    sb.append("    protectionRole: ").append(toIndentedString(protectionRole)).append("\n");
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
    // Each newline gains four spaces after it, so "a\nb" becomes "a\n    b" and nested objects
    // line up under their field label; a null object prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }
}
