/*
 * Models a connection as a JSON object holding the fields inherited from TapiCommonGlobalClass
 * plus states, a layer protocol name and qualifier, a forwarding direction and a specification
 * reference. It also holds six lists for end points, lower and server connections, supported
 * client links, routes and switch controls. Each property has a fluent method returning this, a
 * getter and a setter, and each list also has an add method that creates an ArrayList on first
 * use. The qualifier can also be set by name through TapiLayerProtocolQualifier_Identities, which
 * rejects unknown names. equals, hashCode and toString each cover all twelve own fields and then
 * the superclass.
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
 * The ForwardingConstruct (FC) object class models enabled potential for forwarding between two or more LTPs and like the LTP supports any transport protocol including all circuit and packet forms.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnection extends TapiCommonGlobalClass {
  /**
   * Every property starts null, meaning unset, and stays out of the JSON until it is given a
   * non-empty value.
   */
  @JsonProperty("operational-state")
  private TapiCommonOperationalState operationalState = null;

  @JsonProperty("lifecycle-state")
  private TapiCommonLifecycleState lifecycleState = null;

  @JsonProperty("layer-protocol-name")
  private TapiCommonLayerProtocolName layerProtocolName = null;

  /**
   * Written through TapiCustomIdentityTypeSerializer rather than Jackson's default bean output, as
   * in TapiCommonSupportedLayerProtocolQualifier.
   */
  @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
  @JsonProperty("layer-protocol-qualifier")
  private TapiLayerProtocolQualifier layerProtocolQualifier = null;

  /**
   * Typed as TapiCommonForwardingDirection, unlike the TapiCommonDirection used by
   * TapiCommonServiceInterfacePoint, so the two direction values are not interchangeable.
   */
  @JsonProperty("direction")
  private TapiCommonForwardingDirection direction = null;

  @JsonProperty("connection-end-point")
  @Valid
  private List<TapiConnectivityConnectionEndPointRef> connectionEndPoint = null;

  /**
   * Lower and server connections share the TapiConnectivityConnectionRef element type but are
   * separate lists, so adding to one never affects the other.
   */
  @JsonProperty("lower-connection")
  @Valid
  private List<TapiConnectivityConnectionRef> lowerConnection = null;

  @JsonProperty("server-connection")
  @Valid
  private List<TapiConnectivityConnectionRef> serverConnection = null;

  @JsonProperty("supported-client-link")
  @Valid
  private List<TapiTopologyLinkRef> supportedClientLink = null;

  /**
   * Routes and switch controls are stored as full nested objects rather than references, so they
   * are compared, hashed and printed in depth along with this connection.
   */
  @JsonProperty("route")
  @Valid
  private List<TapiConnectivityRoute> route = null;

  @JsonProperty("switch-control")
  @Valid
  private List<TapiConnectivitySwitchControl> switchControl = null;

  /**
   * A single nested object, not a list; null means no specification is referenced.
   */
  @JsonProperty("connection-spec-reference")
  private TapiConnectivityConnectionSpecReference connectionSpecReference = null;

  /**
   * Fluent setter returning this, e.g. new
   * TapiConnectivityConnection().operationalState(s).lifecycleState(l) sets both in one
   * expression.
   */
  public TapiConnectivityConnection operationalState(TapiCommonOperationalState operationalState) {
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

  public TapiConnectivityConnection lifecycleState(TapiCommonLifecycleState lifecycleState) {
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

  public TapiConnectivityConnection layerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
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
   * Takes the identity object as is; only the String overload checks a name.
   */
  public TapiConnectivityConnection layerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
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
   * Overloaded with the String setter below: a String argument selects the by-name lookup, and a
   * bare null argument matches both and does not compile.
   */
  public void setLayerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
  }

  /**
   * Returns null while no qualifier is set; otherwise the qualifier's prefixed name.
   */
  public String layerProtocolQualifierNameGet() {
    // The name does not start with get, so Jackson's default detection does not expose it as an
    // extra JSON property.
    if (this.layerProtocolQualifier == null)
      return null;
    // Gives the prefixed form even when the qualifier was set by its plain name, because the
    // lookup stores the identity object, not the text passed in.
    return this.layerProtocolQualifier.getPrefixedName();
  }

  /**
   * Looks the qualifier up by its plain or prefixed name. An unknown name throws a RuntimeException
   * naming it, and the field keeps its previous value.
   */
  public void setLayerProtocolQualifier(String layerProtocolQualifier) {
    TapiLayerProtocolQualifier qualifier = TapiLayerProtocolQualifier_Identities.getValue(layerProtocolQualifier);
    if (qualifier == null) {
      throw new RuntimeException("Error when setting layer-protocol-qualifier. Invalid layer-protocol-qualifier name: " + layerProtocolQualifier + ".");
    }
    this.layerProtocolQualifier = qualifier;
  }

  public TapiConnectivityConnection direction(TapiCommonForwardingDirection direction) {
    this.direction = direction;
    return this;
  }

  /**
   * Get direction
   * @return direction
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonForwardingDirection getDirection() {
    return direction;
  }

  public void setDirection(TapiCommonForwardingDirection direction) {
    this.direction = direction;
  }

  /**
   * Keeps the caller's list itself; it is neither copied nor checked, so duplicates and null
   * elements pass through.
   */
  public TapiConnectivityConnection connectionEndPoint(List<TapiConnectivityConnectionEndPointRef> connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
    return this;
  }

  /**
   * The first call creates the list, so two calls on a new connection give a list of size 2 in
   * call order. On a list set earlier, the item is appended to that list, so the list passed in
   * must support add.
   */
  public TapiConnectivityConnection addConnectionEndPointItem(TapiConnectivityConnectionEndPointRef connectionEndPointItem) {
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
    // Returns the stored list itself, or null if none was set or added; changes made through it
    // change this connection.
    return connectionEndPoint;
  }

  public void setConnectionEndPoint(List<TapiConnectivityConnectionEndPointRef> connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
  }

  public TapiConnectivityConnection lowerConnection(List<TapiConnectivityConnectionRef> lowerConnection) {
    this.lowerConnection = lowerConnection;
    return this;
  }

  /**
   * Same lazy creation as addConnectionEndPointItem, and each list is created independently of the
   * others.
   */
  public TapiConnectivityConnection addLowerConnectionItem(TapiConnectivityConnectionRef lowerConnectionItem) {
    if (this.lowerConnection == null) {
      this.lowerConnection = new ArrayList<>();
    }
    this.lowerConnection.add(lowerConnectionItem);
    return this;
  }

  /**
   * Get lowerConnection
   * @return lowerConnection
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityConnectionRef> getLowerConnection() {
    return lowerConnection;
  }

  public void setLowerConnection(List<TapiConnectivityConnectionRef> lowerConnection) {
    this.lowerConnection = lowerConnection;
  }

  public TapiConnectivityConnection serverConnection(List<TapiConnectivityConnectionRef> serverConnection) {
    this.serverConnection = serverConnection;
    return this;
  }

  /**
   * Appends to the server list only; nothing here checks across lists, so the same reference may
   * also sit in lower-connection.
   */
  public TapiConnectivityConnection addServerConnectionItem(TapiConnectivityConnectionRef serverConnectionItem) {
    if (this.serverConnection == null) {
      this.serverConnection = new ArrayList<>();
    }
    this.serverConnection.add(serverConnectionItem);
    return this;
  }

  /**
   * Get serverConnection
   * @return serverConnection
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityConnectionRef> getServerConnection() {
    return serverConnection;
  }

  public void setServerConnection(List<TapiConnectivityConnectionRef> serverConnection) {
    this.serverConnection = serverConnection;
  }

  public TapiConnectivityConnection supportedClientLink(List<TapiTopologyLinkRef> supportedClientLink) {
    this.supportedClientLink = supportedClientLink;
    return this;
  }

  /**
   * Creates the supported-client-link list on first use and stores each TapiTopologyLinkRef as
   * given, including null.
   */
  public TapiConnectivityConnection addSupportedClientLinkItem(TapiTopologyLinkRef supportedClientLinkItem) {
    if (this.supportedClientLink == null) {
      this.supportedClientLink = new ArrayList<>();
    }
    this.supportedClientLink.add(supportedClientLinkItem);
    return this;
  }

  /**
   * Get supportedClientLink
   * @return supportedClientLink
  **/
  @Schema(description = "")
  @Valid
  public List<TapiTopologyLinkRef> getSupportedClientLink() {
    return supportedClientLink;
  }

  public void setSupportedClientLink(List<TapiTopologyLinkRef> supportedClientLink) {
    this.supportedClientLink = supportedClientLink;
  }

  /**
   * Replaces the whole route list, so items added earlier with addRouteItem are dropped from this
   * connection.
   */
  public TapiConnectivityConnection route(List<TapiConnectivityRoute> route) {
    this.route = route;
    return this;
  }

  public TapiConnectivityConnection addRouteItem(TapiConnectivityRoute routeItem) {
    if (this.route == null) {
      this.route = new ArrayList<>();
    }
    this.route.add(routeItem);
    return this;
  }

  /**
   * Get route
   * @return route
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityRoute> getRoute() {
    return route;
  }

  public void setRoute(List<TapiConnectivityRoute> route) {
    this.route = route;
  }

  public TapiConnectivityConnection switchControl(List<TapiConnectivitySwitchControl> switchControl) {
    this.switchControl = switchControl;
    return this;
  }

  /**
   * Appends one switch control; the list keeps call order, which equals takes into account.
   */
  public TapiConnectivityConnection addSwitchControlItem(TapiConnectivitySwitchControl switchControlItem) {
    if (this.switchControl == null) {
      this.switchControl = new ArrayList<>();
    }
    this.switchControl.add(switchControlItem);
    return this;
  }

  /**
   * Get switchControl
   * @return switchControl
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivitySwitchControl> getSwitchControl() {
    return switchControl;
  }

  public void setSwitchControl(List<TapiConnectivitySwitchControl> switchControl) {
    this.switchControl = switchControl;
  }

  public TapiConnectivityConnection connectionSpecReference(TapiConnectivityConnectionSpecReference connectionSpecReference) {
    this.connectionSpecReference = connectionSpecReference;
    return this;
  }

  /**
   * Get connectionSpecReference
   * @return connectionSpecReference
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityConnectionSpecReference getConnectionSpecReference() {
    return connectionSpecReference;
  }

  public void setConnectionSpecReference(TapiConnectivityConnectionSpecReference connectionSpecReference) {
    this.connectionSpecReference = connectionSpecReference;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match only, so a subclass instance with equal fields is still unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityConnection tapiConnectivityConnection = (TapiConnectivityConnection) o;
    // Own fields come first and the superclass last, and && stops at the first difference. Lists
    // compare element by element in order, so end points [a, b] and [b, a] make two connections
    // unequal. A null list also differs from an empty one, even though both are omitted from the
    // JSON.
    return Objects.equals(this.operationalState, tapiConnectivityConnection.operationalState) &&
        Objects.equals(this.lifecycleState, tapiConnectivityConnection.lifecycleState) &&
        Objects.equals(this.layerProtocolName, tapiConnectivityConnection.layerProtocolName) &&
        Objects.equals(this.layerProtocolQualifier, tapiConnectivityConnection.layerProtocolQualifier) &&
        Objects.equals(this.direction, tapiConnectivityConnection.direction) &&
        Objects.equals(this.connectionEndPoint, tapiConnectivityConnection.connectionEndPoint) &&
        Objects.equals(this.lowerConnection, tapiConnectivityConnection.lowerConnection) &&
        Objects.equals(this.serverConnection, tapiConnectivityConnection.serverConnection) &&
        Objects.equals(this.supportedClientLink, tapiConnectivityConnection.supportedClientLink) &&
        Objects.equals(this.route, tapiConnectivityConnection.route) &&
        Objects.equals(this.switchControl, tapiConnectivityConnection.switchControl) &&
        Objects.equals(this.connectionSpecReference, tapiConnectivityConnection.connectionSpecReference) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the twelve own fields plus the superclass hash, matching what equals compares, so
    // equal connections hash alike. Changing a list after the object is placed in a hash-based
    // collection changes its hash.
    return Objects.hash(operationalState, lifecycleState, layerProtocolName, layerProtocolQualifier, direction, connectionEndPoint, lowerConnection, serverConnection, supportedClientLink, route, switchControl, connectionSpecReference, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityConnection {\n");
    // Embeds the superclass text first, re-indented one level so its lines nest inside this
    // object's block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    operationalState: ").append(toIndentedString(operationalState)).append("\n");
    sb.append("    lifecycleState: ").append(toIndentedString(lifecycleState)).append("\n");
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
    sb.append("    layerProtocolQualifier: ").append(toIndentedString(layerProtocolQualifier)).append("\n");
    sb.append("    direction: ").append(toIndentedString(direction)).append("\n");
    // Lists print through List.toString, so the elements' own multi-line text is re-indented as a
    // whole by toIndentedString.
    sb.append("    connectionEndPoint: ").append(toIndentedString(connectionEndPoint)).append("\n");
    sb.append("    lowerConnection: ").append(toIndentedString(lowerConnection)).append("\n");
    sb.append("    serverConnection: ").append(toIndentedString(serverConnection)).append("\n");
    sb.append("    supportedClientLink: ").append(toIndentedString(supportedClientLink)).append("\n");
    sb.append("    route: ").append(toIndentedString(route)).append("\n");
    sb.append("    switchControl: ").append(toIndentedString(switchControl)).append("\n");
    sb.append("    connectionSpecReference: ").append(toIndentedString(connectionSpecReference)).append("\n");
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
    // Every newline in the value's text gains four spaces, e.g. "[a,\nb]" prints as "[a,\n    b]",
    // keeping nested lines under this block.
    return o.toString().replace("\n", "\n    ");
  }
}
