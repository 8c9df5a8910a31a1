/*
 * Holds an optional list of physical-route entries that Jackson binds under the JSON key
 * "physical-route", with @Valid carrying bean validation into each element. The list starts null.
 * Callers either replace it through physicalRoute or setPhysicalRoute, or grow it through
 * addPhysicalRouteItem, which creates the list on first use. equals, hashCode and toString all
 * derive from this one list.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated

public class TapiEquipmentPhysicalRouteList {
  @JsonProperty("physical-route")
  @Valid
  private List<TapiEquipmentPhysicalRoute> physicalRoute = null;

  public TapiEquipmentPhysicalRouteList physicalRoute(List<TapiEquipmentPhysicalRoute> physicalRoute) {
    // Keeps the caller's list reference itself, so later changes to that list show through this
    // object.
    this.physicalRoute = physicalRoute;
    return this;
  }

  public TapiEquipmentPhysicalRouteList addPhysicalRouteItem(TapiEquipmentPhysicalRoute physicalRouteItem) {
    // A list is created only when none is set; otherwise the item is appended to whatever list was
    // assigned before.
    if (this.physicalRoute == null) {
      this.physicalRoute = new ArrayList<>();
    }
    this.physicalRoute.add(physicalRouteItem);
    return this;
  }

  /**
   * List of PhysicalRoutes composing the physical route of the Connection.
                            CONDITION: Mandatory where a physical route is to be conveyed.
   * @return physicalRoute
  */
  @Schema(description = "List of PhysicalRoutes composing the physical route of the Connection.                  CONDITION: Mandatory where a physical route is to be conveyed.")
  @Valid
  public List<TapiEquipmentPhysicalRoute> getPhysicalRoute() {
    return physicalRoute;
  }

  public void setPhysicalRoute(List<TapiEquipmentPhysicalRoute> physicalRoute) {
    this.physicalRoute = physicalRoute;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentPhysicalRouteList tapiEquipmentPhysicalRouteList = (TapiEquipmentPhysicalRouteList) o;
    // List equality is element-wise and order-sensitive, so the same routes in a different order
    // compare unequal.
    return Objects.equals(this.physicalRoute, tapiEquipmentPhysicalRouteList.physicalRoute);
  }

  @Override
  public int hashCode() {
    return Objects.hash(physicalRoute);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentPhysicalRouteList {\n");
    sb.append("    physicalRoute: ").append(toIndentedString(physicalRoute)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Nested output is indented under its label, e.g. an element printing "a\nb" appears as "a\n
    // b".
    return o.toString().replace("\n", "\n    ");
  }
}
