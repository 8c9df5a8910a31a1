package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * PhysicalRouteElement
 */
@Validated

public class TapiEquipmentPhysicalRouteElement   {
  /**
   * Per the schema condition, this list is needed when accessPortInRoute is absent, or when that
   * port has more pins than the route uses. Nothing in this class enforces that either field is
   * set.
   */
  @JsonProperty("connector-pin-in-route")
  @Valid
  private List<TapiEquipmentConnectorPinAddress> connectorPinInRoute = null;

  /**
   * This class has no include rule, so null fields are written according to the mapper defaults
   * rather than omitted.
   */
  @JsonProperty("access-port-in-route")
  private TapiEquipmentAccessPortRef accessPortInRoute = null;

  /**
   * Keeps the caller's list reference, so later addConnectorPinInRouteItem calls change that same
   * list.
   */
  public TapiEquipmentPhysicalRouteElement connectorPinInRoute(List<TapiEquipmentConnectorPinAddress> connectorPinInRoute) {
    this.connectorPinInRoute = connectorPinInRoute;
    return this;
  }

  /**
   * Creates the list on the first add. If the list set earlier is unmodifiable, the add throws
   * UnsupportedOperationException.
   */
  public TapiEquipmentPhysicalRouteElement addConnectorPinInRouteItem(TapiEquipmentConnectorPinAddress connectorPinInRouteItem) {
    if (this.connectorPinInRoute == null) {
      this.connectorPinInRoute = new ArrayList<TapiEquipmentConnectorPinAddress>();
    }
    this.connectorPinInRoute.add(connectorPinInRouteItem);
    return this;
  }

  /**
   * The connectors and pins defining this point in the route where the access port alone is not sufficient or the access port is not provided.                  CONDITION: Mandatory where AccessPort is not used to define PhysicalRoute or where AccessPort requires clarification as it includes more connectorPins than are used in the route.
   * @return connectorPinInRoute
   **/
  @Schema(description = "The connectors and pins defining this point in the route where the access port alone is not sufficient or the access port is not provided.                  CONDITION: Mandatory where AccessPort is not used to define PhysicalRoute or where AccessPort requires clarification as it includes more connectorPins than are used in the route.")
      @Valid
    public List<TapiEquipmentConnectorPinAddress> getConnectorPinInRoute() {
    return connectorPinInRoute;
  }

  public void setConnectorPinInRoute(List<TapiEquipmentConnectorPinAddress> connectorPinInRoute) {
    this.connectorPinInRoute = connectorPinInRoute;
  }

  public TapiEquipmentPhysicalRouteElement accessPortInRoute(TapiEquipmentAccessPortRef accessPortInRoute) {
    this.accessPortInRoute = accessPortInRoute;
    return this;
  }

  /**
   * Get accessPortInRoute
   * @return accessPortInRoute
   **/
  @Schema(description = "")
  
    @Valid
    public TapiEquipmentAccessPortRef getAccessPortInRoute() {
    return accessPortInRoute;
  }

  public void setAccessPortInRoute(TapiEquipmentAccessPortRef accessPortInRoute) {
    this.accessPortInRoute = accessPortInRoute;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentPhysicalRouteElement tapiEquipmentPhysicalRouteElement = (TapiEquipmentPhysicalRouteElement) o;
    // Both fields must match. A null field equals only a null field, and list order matters.
    return Objects.equals(this.connectorPinInRoute, tapiEquipmentPhysicalRouteElement.connectorPinInRoute) &&
        Objects.equals(this.accessPortInRoute, tapiEquipmentPhysicalRouteElement.accessPortInRoute);
  }

  @Override
  public int hashCode() {
    return Objects.hash(connectorPinInRoute, accessPortInRoute);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentPhysicalRouteElement {\n");
    
    // Nested values go through toIndentedString. For example, "class X {\n    a: 1\n}" becomes
    // "class X {\n        a: 1\n    }", so it sits under its field name.
    sb.append("    connectorPinInRoute: ").append(toIndentedString(connectorPinInRoute)).append("\n");
    sb.append("    accessPortInRoute: ").append(toIndentedString(accessPortInRoute)).append("\n");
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
