/*
 * Records one switch's state: the selected end points and routes, the administrative control, the
 * reason for the current selection and the switch direction. Each of the five fields maps to a
 * hyphenated JSON key and is left out when null, and the two lists also when empty. The lists can
 * be replaced whole or grown one item at a time, with the add methods creating an ArrayList on
 * first use. Equality and hashing take all five fields plus the parent's state, with lists
 * compared element by element in order.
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
 * The class models the switched forwarding of traffic (traffic flow) between FcPorts (ConnectionEndPoints).
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivitySwitch extends TapiCommonLocalClass {
  @JsonProperty("selected-connection-end-point")
  @Valid
  private List<TapiConnectivityConnectionEndPointRef> selectedConnectionEndPoint = null;

  @JsonProperty("selected-route")
  @Valid
  private List<TapiConnectivityRouteRef> selectedRoute = null;

  @JsonProperty("selection-control")
  private TapiConnectivitySelectionControl selectionControl = null;

  @JsonProperty("selection-reason")
  private TapiConnectivitySelectionReason selectionReason = null;

  @JsonProperty("switch-direction")
  private TapiCommonDirection switchDirection = null;

  public TapiConnectivitySwitch selectedConnectionEndPoint(List<TapiConnectivityConnectionEndPointRef> selectedConnectionEndPoint) {
    // Keeps the caller's list reference as is; no copy is made.
    this.selectedConnectionEndPoint = selectedConnectionEndPoint;
    return this;
  }

  public TapiConnectivitySwitch addSelectedConnectionEndPointItem(TapiConnectivityConnectionEndPointRef selectedConnectionEndPointItem) {
    // Creates the list on the first add; a fixed-size list stored through a setter makes add throw
    // instead.
    if (this.selectedConnectionEndPoint == null) {
      this.selectedConnectionEndPoint = new ArrayList<>();
    }
    this.selectedConnectionEndPoint.add(selectedConnectionEndPointItem);
    return this;
  }

  /**
   * Get selectedConnectionEndPoint
   * @return selectedConnectionEndPoint
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityConnectionEndPointRef> getSelectedConnectionEndPoint() {
    // Returns the live list or null; changes made by the caller alter this switch.
    return selectedConnectionEndPoint;
  }

  public void setSelectedConnectionEndPoint(List<TapiConnectivityConnectionEndPointRef> selectedConnectionEndPoint) {
    this.selectedConnectionEndPoint = selectedConnectionEndPoint;
  }

  public TapiConnectivitySwitch selectedRoute(List<TapiConnectivityRouteRef> selectedRoute) {
    this.selectedRoute = selectedRoute;
    return this;
  }

  public TapiConnectivitySwitch addSelectedRouteItem(TapiConnectivityRouteRef selectedRouteItem) {
    // Same lazy creation as for end points, kept separate so either list can be filled alone.
    if (this.selectedRoute == null) {
      this.selectedRoute = new ArrayList<>();
    }
    this.selectedRoute.add(selectedRouteItem);
    return this;
  }

  /**
   * Get selectedRoute
   * @return selectedRoute
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityRouteRef> getSelectedRoute() {
    return selectedRoute;
  }

  public void setSelectedRoute(List<TapiConnectivityRouteRef> selectedRoute) {
    this.selectedRoute = selectedRoute;
  }

  public TapiConnectivitySwitch selectionControl(TapiConnectivitySelectionControl selectionControl) {
    // Passing null clears the control, and NON_EMPTY then omits "selection-control" from JSON.
    this.selectionControl = selectionControl;
    return this;
  }

  /**
   * Get selectionControl
   * @return selectionControl
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivitySelectionControl getSelectionControl() {
    return selectionControl;
  }

  public void setSelectionControl(TapiConnectivitySelectionControl selectionControl) {
    this.selectionControl = selectionControl;
  }

  public TapiConnectivitySwitch selectionReason(TapiConnectivitySelectionReason selectionReason) {
    this.selectionReason = selectionReason;
    return this;
  }

  /**
   * Get selectionReason
   * @return selectionReason
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivitySelectionReason getSelectionReason() {
    return selectionReason;
  }

  public void setSelectionReason(TapiConnectivitySelectionReason selectionReason) {
    this.selectionReason = selectionReason;
  }

  public TapiConnectivitySwitch switchDirection(TapiCommonDirection switchDirection) {
    this.switchDirection = switchDirection;
    return this;
  }

  /**
   * Get switchDirection
   * @return switchDirection
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonDirection getSwitchDirection() {
    return switchDirection;
  }

  public void setSwitchDirection(TapiCommonDirection switchDirection) {
    this.switchDirection = switchDirection;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivitySwitch tapiConnectivitySwitch = (TapiConnectivitySwitch) o;
    // A null list and an empty list compare unequal even though both serialize as a missing key.
    return Objects.equals(this.selectedConnectionEndPoint, tapiConnectivitySwitch.selectedConnectionEndPoint) &&
        Objects.equals(this.selectedRoute, tapiConnectivitySwitch.selectedRoute) &&
        Objects.equals(this.selectionControl, tapiConnectivitySwitch.selectionControl) &&
        Objects.equals(this.selectionReason, tapiConnectivitySwitch.selectionReason) &&
        Objects.equals(this.switchDirection, tapiConnectivitySwitch.switchDirection) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields equals compares, plus the parent's hash, so equal switches give
    // equal hashes.
    return Objects.hash(selectedConnectionEndPoint, selectedRoute, selectionControl, selectionReason, switchDirection, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivitySwitch {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    // Nested lists print through their own toString and gain four spaces of indent after each line
    // break.
    sb.append("    selectedConnectionEndPoint: ").append(toIndentedString(selectedConnectionEndPoint)).append("\n");
    sb.append("    selectedRoute: ").append(toIndentedString(selectedRoute)).append("\n");
    sb.append("    selectionControl: ").append(toIndentedString(selectionControl)).append("\n");
    sb.append("    selectionReason: ").append(toIndentedString(selectionReason)).append("\n");
    sb.append("    switchDirection: ").append(toIndentedString(switchDirection)).append("\n");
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
