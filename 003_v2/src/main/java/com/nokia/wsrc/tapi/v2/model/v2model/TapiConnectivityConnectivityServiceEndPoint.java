/*
 * Describes one end point of a connectivity service, on top of the admin state fields inherited
 * from its parent. Its own fields are a local id, names, a layer protocol and its qualifier, a
 * service interface point, capacity, direction, roles, connection end points, references to peer
 * and protecting end points, layer protocol constraints and pluggable details. The qualifier gets
 * custom handling: it is written with a custom serializer and can also be set from a name resolved
 * through the qualifier identity lookup. Fluent setters return this, and add...Item methods create
 * their lists on first use. Equality, hashing and toString cover all fourteen own fields and then
 * the parent's.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.TapiCustomIdentityTypeSerializer;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurable;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurableParent;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The association of the connectivity service to a service interface point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivityServiceEndPoint extends TapiCommonAdminStatePac {
  /**
   * A plain string with no format check in this class. An empty value is kept on the object but
   * dropped from the JSON by NON_EMPTY.
   */
  @JsonProperty("local-id")
  private String localId = null;

  @JsonProperty("name")
  @Valid
  private List<TapiCommonNameAndValue> name = null;

  @JsonProperty("layer-protocol-name")
  private TapiCommonLayerProtocolName layerProtocolName = null;

  /**
   * Written through the custom identity serializer rather than Jackson's default handling. It is
   * the only field in this class with its own serializer.
   */
  @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
  @JsonProperty("layer-protocol-qualifier")
  private TapiLayerProtocolQualifier layerProtocolQualifier = null;

  /**
   * The only single-valued field here marked ClientConfigurable. The layer protocol constraint
   * list carries the parent marker instead.
   */
  @ClientConfigurable
  @JsonProperty("service-interface-point")
  private TapiCommonServiceInterfacePointRef serviceInterfacePoint = null;

  @JsonProperty("capacity")
  private TapiCommonCapacity capacity = null;

  @JsonProperty("direction")
  private TapiCommonDirection direction = null;

  @JsonProperty("role")
  private TapiCommonPortRole role = null;

  @JsonProperty("protection-role")
  private TapiConnectivityProtectionRole protectionRole = null;

  @JsonProperty("connection-end-point")
  @Valid
  private List<TapiConnectivityConnectionEndPointRef> connectionEndPoint = null;

  /**
   * Holds a reference rather than a nested end point, so this end point can name its peer without
   * containing it. The protecting field below works the same way.
   */
  @JsonProperty("peer-fwd-connectivity-service-end-point")
  private TapiConnectivityConnectivityServiceEndPointRef peerFwdConnectivityServiceEndPoint = null;

  @JsonProperty("protecting-connectivity-service-end-point")
  private TapiConnectivityConnectivityServiceEndPointRef protectingConnectivityServiceEndPoint = null;

  /**
   * Marked ClientConfigurableParent, not ClientConfigurable. Code that scans these markers
   * therefore sees this list as a different kind of entry from serviceInterfacePoint.
   */
  @ClientConfigurableParent
  @JsonProperty("layer-protocol-constraint")
  @Valid
  private List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> layerProtocolConstraint = null;

  @JsonProperty("pluggable")
  private TapiConnectivityServiceEndPointPluggable pluggable = null;

  /**
   * Fluent form of setLocalId. It returns this for chaining.
   */
  public TapiConnectivityConnectivityServiceEndPoint localId(String localId) {
    this.localId = localId;
    return this;
  }

  /**
   * Get localId
   * @return localId
  **/
  @Schema(description = "")
  public String getLocalId() {
    return localId;
  }

  public void setLocalId(String localId) {
    this.localId = localId;
  }

  /**
   * Stores the caller's list itself, not a copy, replacing any names added before.
   */
  public TapiConnectivityConnectivityServiceEndPoint name(List<TapiCommonNameAndValue> name) {
    this.name = name;
    return this;
  }

  /**
   * Creates the name list on first use. Duplicates and null items are appended as given.
   */
  public TapiConnectivityConnectivityServiceEndPoint addNameItem(TapiCommonNameAndValue nameItem) {
    if (this.name == null) {
      this.name = new ArrayList<>();
    }
    this.name.add(nameItem);
    return this;
  }

  /**
   * Get name
   * @return name
  **/
  @Schema(description = "")
  @Valid
  public List<TapiCommonNameAndValue> getName() {
    return name;
  }

  public void setName(List<TapiCommonNameAndValue> name) {
    this.name = name;
  }

  public TapiConnectivityConnectivityServiceEndPoint layerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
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
   * Takes a qualifier object directly, so no name lookup happens on this path.
   */
  public TapiConnectivityConnectivityServiceEndPoint layerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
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

  /**
   * Assigns with no lookup or check. Because a String overload exists, a bare null argument is
   * ambiguous at compile time and needs a cast to pick one.
   */
  public void setLayerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
  }

  /**
   * Returns null while no qualifier is set; otherwise the qualifier's prefixed name.
   */
  public String layerProtocolQualifierNameGet() {
    if (this.layerProtocolQualifier == null)
      return null;
    return this.layerProtocolQualifier.getPrefixedName();
  }

  /**
   * Looks the qualifier up by its plain or prefixed name. An unknown name throws a RuntimeException
   * naming it, and the field keeps its previous value.
   */
  public void setLayerProtocolQualifier(String layerProtocolQualifier) {
    // The lookup result is assigned only after the null check, so every non-null result replaces
    // the stored qualifier.
    TapiLayerProtocolQualifier qualifier = TapiLayerProtocolQualifier_Identities.getValue(layerProtocolQualifier);
    if (qualifier == null) {
      // The message repeats the rejected input. For example, the name X ends with "Invalid
      // layer-protocol-qualifier name: X.".
      throw new RuntimeException("Error when setting layer-protocol-qualifier. Invalid layer-protocol-qualifier name: " + layerProtocolQualifier + ".");
    }
    this.layerProtocolQualifier = qualifier;
  }

  /**
   * Fluent form of setServiceInterfacePoint. It returns this for chaining.
   */
  public TapiConnectivityConnectivityServiceEndPoint serviceInterfacePoint(TapiCommonServiceInterfacePointRef serviceInterfacePoint) {
    this.serviceInterfacePoint = serviceInterfacePoint;
    return this;
  }

  /**
   * Get serviceInterfacePoint
   * @return serviceInterfacePoint
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonServiceInterfacePointRef getServiceInterfacePoint() {
    return serviceInterfacePoint;
  }

  public void setServiceInterfacePoint(TapiCommonServiceInterfacePointRef serviceInterfacePoint) {
    this.serviceInterfacePoint = serviceInterfacePoint;
  }

  public TapiConnectivityConnectivityServiceEndPoint capacity(TapiCommonCapacity capacity) {
    this.capacity = capacity;
    return this;
  }

  /**
   * Get capacity
   * @return capacity
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonCapacity getCapacity() {
    return capacity;
  }

  public void setCapacity(TapiCommonCapacity capacity) {
    this.capacity = capacity;
  }

  public TapiConnectivityConnectivityServiceEndPoint direction(TapiCommonDirection direction) {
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

  public TapiConnectivityConnectivityServiceEndPoint role(TapiCommonPortRole role) {
    this.role = role;
    return this;
  }

  /**
   * Get role
   * @return role
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonPortRole getRole() {
    return role;
  }

  public void setRole(TapiCommonPortRole role) {
    this.role = role;
  }

  public TapiConnectivityConnectivityServiceEndPoint protectionRole(TapiConnectivityProtectionRole protectionRole) {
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

  /**
   * Replaces the whole connection end point list with the caller's list object.
   */
  public TapiConnectivityConnectivityServiceEndPoint connectionEndPoint(List<TapiConnectivityConnectionEndPointRef> connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
    return this;
  }

  /**
   * Creates the connection end point list on first use, then appends. For example, one call on a
   * fresh object leaves a one-element ArrayList.
   */
  public TapiConnectivityConnectivityServiceEndPoint addConnectionEndPointItem(TapiConnectivityConnectionEndPointRef connectionEndPointItem) {
    if (this.connectionEndPoint == null) {
      this.connectionEndPoint = new ArrayList<>();
    }
    this.connectionEndPoint.add(connectionEndPointItem);
    return this;
  }

  /**
   * Get connectionEndPoint
   * @return connectionEndPoint
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityConnectionEndPointRef> getConnectionEndPoint() {
    return connectionEndPoint;
  }

  public void setConnectionEndPoint(List<TapiConnectivityConnectionEndPointRef> connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
  }

  public TapiConnectivityConnectivityServiceEndPoint peerFwdConnectivityServiceEndPoint(TapiConnectivityConnectivityServiceEndPointRef peerFwdConnectivityServiceEndPoint) {
    this.peerFwdConnectivityServiceEndPoint = peerFwdConnectivityServiceEndPoint;
    return this;
  }

  /**
   * Get peerFwdConnectivityServiceEndPoint
   * @return peerFwdConnectivityServiceEndPoint
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityConnectivityServiceEndPointRef getPeerFwdConnectivityServiceEndPoint() {
    return peerFwdConnectivityServiceEndPoint;
  }

  public void setPeerFwdConnectivityServiceEndPoint(TapiConnectivityConnectivityServiceEndPointRef peerFwdConnectivityServiceEndPoint) {
    this.peerFwdConnectivityServiceEndPoint = peerFwdConnectivityServiceEndPoint;
  }

  public TapiConnectivityConnectivityServiceEndPoint protectingConnectivityServiceEndPoint(TapiConnectivityConnectivityServiceEndPointRef protectingConnectivityServiceEndPoint) {
    this.protectingConnectivityServiceEndPoint = protectingConnectivityServiceEndPoint;
    return this;
  }

  /**
   * Get protectingConnectivityServiceEndPoint
   * @return protectingConnectivityServiceEndPoint
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityConnectivityServiceEndPointRef getProtectingConnectivityServiceEndPoint() {
    return protectingConnectivityServiceEndPoint;
  }

  public void setProtectingConnectivityServiceEndPoint(TapiConnectivityConnectivityServiceEndPointRef protectingConnectivityServiceEndPoint) {
    this.protectingConnectivityServiceEndPoint = protectingConnectivityServiceEndPoint;
  }

  /**
   * Replaces the whole constraint list with the caller's list object.
   */
  public TapiConnectivityConnectivityServiceEndPoint layerProtocolConstraint(List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> layerProtocolConstraint) {
    this.layerProtocolConstraint = layerProtocolConstraint;
    return this;
  }

  /**
   * Creates the constraint list on first use, then appends the item as given.
   */
  public TapiConnectivityConnectivityServiceEndPoint addLayerProtocolConstraintItem(TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint layerProtocolConstraintItem) {
    if (this.layerProtocolConstraint == null) {
      this.layerProtocolConstraint = new ArrayList<>();
    }
    this.layerProtocolConstraint.add(layerProtocolConstraintItem);
    return this;
  }

  /**
   * Get layerProtocolConstraint
   * @return layerProtocolConstraint
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> getLayerProtocolConstraint() {
    // Returns the stored list itself, so changes made by the caller alter this object.
    return layerProtocolConstraint;
  }

  public void setLayerProtocolConstraint(List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> layerProtocolConstraint) {
    this.layerProtocolConstraint = layerProtocolConstraint;
  }

  public TapiConnectivityConnectivityServiceEndPoint pluggable(TapiConnectivityServiceEndPointPluggable pluggable) {
    this.pluggable = pluggable;
    return this;
  }

  /**
   * Get pluggable
   * @return pluggable
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityServiceEndPointPluggable getPluggable() {
    return pluggable;
  }

  public void setPluggable(TapiConnectivityServiceEndPointPluggable pluggable) {
    this.pluggable = pluggable;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Compares the fourteen own fields first and the parent's last. Because && stops at the first
    // difference, super.equals runs only when every own field matches.
    TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint = (TapiConnectivityConnectivityServiceEndPoint) o;
    return Objects.equals(this.localId, tapiConnectivityConnectivityServiceEndPoint.localId) &&
        Objects.equals(this.name, tapiConnectivityConnectivityServiceEndPoint.name) &&
        Objects.equals(this.layerProtocolName, tapiConnectivityConnectivityServiceEndPoint.layerProtocolName) &&
        Objects.equals(this.layerProtocolQualifier, tapiConnectivityConnectivityServiceEndPoint.layerProtocolQualifier) &&
        Objects.equals(this.serviceInterfacePoint, tapiConnectivityConnectivityServiceEndPoint.serviceInterfacePoint) &&
        Objects.equals(this.capacity, tapiConnectivityConnectivityServiceEndPoint.capacity) &&
        Objects.equals(this.direction, tapiConnectivityConnectivityServiceEndPoint.direction) &&
        Objects.equals(this.role, tapiConnectivityConnectivityServiceEndPoint.role) &&
        Objects.equals(this.protectionRole, tapiConnectivityConnectivityServiceEndPoint.protectionRole) &&
        Objects.equals(this.connectionEndPoint, tapiConnectivityConnectivityServiceEndPoint.connectionEndPoint) &&
        Objects.equals(this.peerFwdConnectivityServiceEndPoint, tapiConnectivityConnectivityServiceEndPoint.peerFwdConnectivityServiceEndPoint) &&
        Objects.equals(this.protectingConnectivityServiceEndPoint, tapiConnectivityConnectivityServiceEndPoint.protectingConnectivityServiceEndPoint) &&
        Objects.equals(this.layerProtocolConstraint, tapiConnectivityConnectivityServiceEndPoint.layerProtocolConstraint) &&
        Objects.equals(this.pluggable, tapiConnectivityConnectivityServiceEndPoint.pluggable) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes super.hashCode() so that parent fields count toward the hash, matching the
    // super.equals term in equals.
    return Objects.hash(localId, name, layerProtocolName, layerProtocolQualifier, serviceInterfacePoint, capacity, direction, role, protectionRole, connectionEndPoint, peerFwdConnectivityServiceEndPoint, protectingConnectivityServiceEndPoint, layerProtocolConstraint, pluggable, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityConnectivityServiceEndPoint {\n");
    // The parent's text comes first, indented, followed by one line per own field.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    localId: ").append(toIndentedString(localId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
    sb.append("    layerProtocolQualifier: ").append(toIndentedString(layerProtocolQualifier)).append("\n");
    sb.append("    serviceInterfacePoint: ").append(toIndentedString(serviceInterfacePoint)).append("\n");
    sb.append("    capacity: ").append(toIndentedString(capacity)).append("\n");
    sb.append("    direction: ").append(toIndentedString(direction)).append("\n");
    sb.append("    role: ").append(toIndentedString(role)).append("\n");
    sb.append("    protectionRole: ").append(toIndentedString(protectionRole)).append("\n");
    sb.append("    connectionEndPoint: ").append(toIndentedString(connectionEndPoint)).append("\n");
    sb.append("    peerFwdConnectivityServiceEndPoint: ").append(toIndentedString(peerFwdConnectivityServiceEndPoint)).append("\n");
    sb.append("    protectingConnectivityServiceEndPoint: ").append(toIndentedString(protectingConnectivityServiceEndPoint)).append("\n");
    sb.append("    layerProtocolConstraint: ").append(toIndentedString(layerProtocolConstraint)).append("\n");
    sb.append("    pluggable: ").append(toIndentedString(pluggable)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Every newline gains four spaces after it, so nested multi-line values line up under their
    // label.
    return o.toString().replace("\n", "\n    ");
  }
}
