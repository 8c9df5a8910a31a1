/*
 * Models a service interface point as a JSON object holding the fields inherited from
 * TapiCommonGlobalClass plus its states, layer protocol name, supported connection-end-point
 * qualifiers, two capacities and a direction, each under a hyphenated key. Every property has a
 * fluent method that sets it and returns this, a plain getter and a plain setter. The one list
 * property also has an add method that creates the list on first use. equals, hashCode and
 * toString each cover all eight own fields and then defer to the superclass, so the three stay
 * consistent. Unset properties stay null and, like an empty list, are dropped from the JSON.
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
 * The LogicalTerminationPoint (LTP) object class encapsulates the termination and adaptation functions of one or more transport layers.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonServiceInterfacePoint extends TapiCommonGlobalClass {
  /**
   * Each property starts as null, meaning not set, and with NON_EMPTY inclusion it is then left
   * out of the JSON instead of being written as null.
   */
  @JsonProperty("administrative-state")
  private TapiCommonAdministrativeState administrativeState = null;

  @JsonProperty("operational-state")
  private TapiCommonOperationalState operationalState = null;

  @JsonProperty("lifecycle-state")
  private TapiCommonLifecycleState lifecycleState = null;

  @JsonProperty("layer-protocol-name")
  private TapiCommonLayerProtocolName layerProtocolName = null;

  @JsonProperty("supported-cep-layer-protocol-qualifier-instances")
  @Valid
  private List<TapiCommonSupportedLayerProtocolQualifier> supportedCepLayerProtocolQualifierInstances = null;

  /**
   * Total and available capacity share the TapiCommonCapacity type, but nothing here relates the
   * two values; for example, available may be set while total stays null.
   */
  @JsonProperty("total-potential-capacity")
  private TapiCommonCapacity totalPotentialCapacity = null;

  @JsonProperty("available-capacity")
  private TapiCommonCapacity availableCapacity = null;

  @JsonProperty("direction")
  private TapiCommonDirection direction = null;

  /**
   * Fluent setter: assigns and returns this, so a point can be built in one expression such as new
   * TapiCommonServiceInterfacePoint().administrativeState(s).direction(d).
   */
  public TapiCommonServiceInterfacePoint administrativeState(TapiCommonAdministrativeState administrativeState) {
    this.administrativeState = administrativeState;
    return this;
  }

  /**
   * Get administrativeState
   * @return administrativeState
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonAdministrativeState getAdministrativeState() {
    return administrativeState;
  }

  public void setAdministrativeState(TapiCommonAdministrativeState administrativeState) {
    this.administrativeState = administrativeState;
  }

  public TapiCommonServiceInterfacePoint operationalState(TapiCommonOperationalState operationalState) {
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

  public TapiCommonServiceInterfacePoint lifecycleState(TapiCommonLifecycleState lifecycleState) {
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

  public TapiCommonServiceInterfacePoint layerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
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

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show up in this
   * object and in its JSON.
   */
  public TapiCommonServiceInterfacePoint supportedCepLayerProtocolQualifierInstances(List<TapiCommonSupportedLayerProtocolQualifier> supportedCepLayerProtocolQualifierInstances) {
    this.supportedCepLayerProtocolQualifierInstances = supportedCepLayerProtocolQualifierInstances;
    return this;
  }

  /**
   * Creates an ArrayList on the first call, so adding two qualifiers to a fresh point yields a
   * list of size 2 in insertion order. If a list was set earlier, items are appended to that list,
   * which must then support add.
   */
  public TapiCommonServiceInterfacePoint addSupportedCepLayerProtocolQualifierInstancesItem(TapiCommonSupportedLayerProtocolQualifier supportedCepLayerProtocolQualifierInstancesItem) {
    if (this.supportedCepLayerProtocolQualifierInstances == null) {
      this.supportedCepLayerProtocolQualifierInstances = new ArrayList<>();
    }
    this.supportedCepLayerProtocolQualifierInstances.add(supportedCepLayerProtocolQualifierInstancesItem);
    return this;
  }

  /**
   * Get supportedCepLayerProtocolQualifierInstances
   * @return supportedCepLayerProtocolQualifierInstances
  **/
  @Schema(description = "")
  @Valid
  public List<TapiCommonSupportedLayerProtocolQualifier> getSupportedCepLayerProtocolQualifierInstances() {
    // Returns the stored list itself, or null until a list is set or an item added; callers that
    // change it change this object.
    return supportedCepLayerProtocolQualifierInstances;
  }

  public void setSupportedCepLayerProtocolQualifierInstances(List<TapiCommonSupportedLayerProtocolQualifier> supportedCepLayerProtocolQualifierInstances) {
    this.supportedCepLayerProtocolQualifierInstances = supportedCepLayerProtocolQualifierInstances;
  }

  public TapiCommonServiceInterfacePoint totalPotentialCapacity(TapiCommonCapacity totalPotentialCapacity) {
    this.totalPotentialCapacity = totalPotentialCapacity;
    return this;
  }

  /**
   * Get totalPotentialCapacity
   * @return totalPotentialCapacity
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonCapacity getTotalPotentialCapacity() {
    return totalPotentialCapacity;
  }

  public void setTotalPotentialCapacity(TapiCommonCapacity totalPotentialCapacity) {
    this.totalPotentialCapacity = totalPotentialCapacity;
  }

  public TapiCommonServiceInterfacePoint availableCapacity(TapiCommonCapacity availableCapacity) {
    this.availableCapacity = availableCapacity;
    return this;
  }

  /**
   * Get availableCapacity
   * @return availableCapacity
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonCapacity getAvailableCapacity() {
    return availableCapacity;
  }

  public void setAvailableCapacity(TapiCommonCapacity availableCapacity) {
    this.availableCapacity = availableCapacity;
  }

  public TapiCommonServiceInterfacePoint direction(TapiCommonDirection direction) {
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

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison means a subclass instance is never equal to a
    // TapiCommonServiceInterfacePoint, even with the same field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonServiceInterfacePoint tapiCommonServiceInterfacePoint = (TapiCommonServiceInterfacePoint) o;
    // Own fields are compared first and super.equals last, and because && stops at the first
    // mismatch, the superclass comparison runs only when all eight fields match. The list is
    // compared with List.equals, so the same qualifiers in a different order make two points
    // unequal.
    return Objects.equals(this.administrativeState, tapiCommonServiceInterfacePoint.administrativeState) &&
        Objects.equals(this.operationalState, tapiCommonServiceInterfacePoint.operationalState) &&
        Objects.equals(this.lifecycleState, tapiCommonServiceInterfacePoint.lifecycleState) &&
        Objects.equals(this.layerProtocolName, tapiCommonServiceInterfacePoint.layerProtocolName) &&
        Objects.equals(this.supportedCepLayerProtocolQualifierInstances, tapiCommonServiceInterfacePoint.supportedCepLayerProtocolQualifierInstances) &&
        Objects.equals(this.totalPotentialCapacity, tapiCommonServiceInterfacePoint.totalPotentialCapacity) &&
        Objects.equals(this.availableCapacity, tapiCommonServiceInterfacePoint.availableCapacity) &&
        Objects.equals(this.direction, tapiCommonServiceInterfacePoint.direction) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields plus the superclass hash, so points that are equal hash alike.
    return Objects.hash(administrativeState, operationalState, lifecycleState, layerProtocolName, supportedCepLayerProtocolQualifierInstances, totalPotentialCapacity, availableCapacity, direction, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonServiceInterfacePoint {\n");
    // The superclass's own text is embedded first, re-indented so its inner lines sit one level
    // deeper than this object's braces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    administrativeState: ").append(toIndentedString(administrativeState)).append("\n");
    sb.append("    operationalState: ").append(toIndentedString(operationalState)).append("\n");
    sb.append("    lifecycleState: ").append(toIndentedString(lifecycleState)).append("\n");
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
    sb.append("    supportedCepLayerProtocolQualifierInstances: ").append(toIndentedString(supportedCepLayerProtocolQualifierInstances)).append("\n");
    sb.append("    totalPotentialCapacity: ").append(toIndentedString(totalPotentialCapacity)).append("\n");
    sb.append("    availableCapacity: ").append(toIndentedString(availableCapacity)).append("\n");
    sb.append("    direction: ").append(toIndentedString(direction)).append("\n");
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
    // Worked example: nested text "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n
    // }", so after the caller's four-space prefix its lines align inside this object's block.
    return o.toString().replace("\n", "\n    ");
  }
}
