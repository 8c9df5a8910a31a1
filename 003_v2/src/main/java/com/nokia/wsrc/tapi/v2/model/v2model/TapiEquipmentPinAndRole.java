package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * One pin of a connector: its location, its optional name, its orientation and the roles it plays.
 * Every field starts as null, and this class requires none of them.
 */
@Validated

public class TapiEquipmentPinAndRole {
  /**
   * Roles are free strings. No check on their values is made here, so any value read from JSON is
   * kept as is.
   */
  @JsonProperty("pin-role")
  @Valid
  private List<String> pinRole = null;

  @JsonProperty("location-in-connector")
  private String locationInConnector = null;

  @JsonProperty("connector-pin-orientation")
  private String connectorPinOrientation = null;

  /**
   * The name is kept apart from locationInConnector. For example, location "6" can have the name
   * "GND".
   */
  @JsonProperty("pin-name")
  private String pinName = null;

  public TapiEquipmentPinAndRole pinRole(List<String> pinRole) {
    this.pinRole = pinRole;
    return this;
  }

  /**
   * The list is created lazily, so getPinRole() returns null until a role is added or a list is
   * set. If a list was set, the item goes into that same list object.
   */
  public TapiEquipmentPinAndRole addPinRoleItem(String pinRoleItem) {
    if (this.pinRole == null) {
      this.pinRole = new ArrayList<>();
    }
    this.pinRole.add(pinRoleItem);
    return this;
  }

  /**
   * It is not always necessary to specify a role (or list of roles) as the connector locationInConnector may be sufficient (as these are sometimes clearly role based.
                            Each entry represents a role in the context of the specific access port.
                            Each entry ties the pin to a functional element in the associated NEP(s) etc.
                            For example:
                            - a pin might carry several distinct signals where each signal is identified in the list
                            - a pin may carry a signal and power
                            - a signal carried by a pin may be the receive flow (INPUT) to a bidirectional NEP or the transmit flow (OUTPUT) or indeed both (BIDIRECTIONAL).
                            CONDITION: Mandatory where pin role is to be stated.
   * @return pinRole
  */
  @Schema(description = "It is not always necessary to specify a role (or list of roles) as the connector locationInConnector may be sufficient (as these are sometimes clearly role based.                  Each entry represents a role in the context of the specific access port.                  Each entry ties the pin to a functional element in the associated NEP(s) etc.                  For example:                  - a pin might carry several distinct signals where each signal is identified in the list                  - a pin may carry a signal and power                  - a signal carried by a pin may be the receive flow (INPUT) to a bidirectional NEP or the transmit flow (OUTPUT) or indeed both (BIDIRECTIONAL).                  CONDITION: Mandatory where pin role is to be stated.")

  public List<String> getPinRole() {
    // Returns the stored list itself, not a copy, so changes made through it change this object.
    return pinRole;
  }

  public void setPinRole(List<String> pinRole) {
    this.pinRole = pinRole;
  }

  public TapiEquipmentPinAndRole locationInConnector(String locationInConnector) {
    this.locationInConnector = locationInConnector;
    return this;
  }

  /**
   * The named location of the pin in the context of the connector.
                            This is likely to be the normal numbering/naming for the type of connector, e.g. '7', '6-GND', 'Common' etc.
   * @return locationInConnector
  */
  @Schema(description = "The named location of the pin in the context of the connector.                  This is likely to be the normal numbering/naming for the type of connector, e.g. '7', '6-GND', 'Common' etc.")


  public String getLocationInConnector() {
    return locationInConnector;
  }

  public void setLocationInConnector(String locationInConnector) {
    this.locationInConnector = locationInConnector;
  }

  public TapiEquipmentPinAndRole connectorPinOrientation(String connectorPinOrientation) {
    this.connectorPinOrientation = connectorPinOrientation;
    return this;
  }

  /**
   * States the orientations of the pin/connector. Most connector schemes are asymmetric such that there are two orientations of the connector where a mating is only possible between two connectors of different orientations. 
                            A multi-pin connector may have a mix of pin orientations. In this case, it is expected that the dominant orientation of pin is chosen for the connector orientation.
                            CONDITION: Mandatory where connector/pin orientation is known and to be stated.
   * @return connectorPinOrientation
  */
  @Schema(description = "States the orientations of the pin/connector. Most connector schemes are asymmetric such that there are two orientations of the connector where a mating is only possible between two connectors of different orientations.                   A multi-pin connector may have a mix of pin orientations. In this case, it is expected that the dominant orientation of pin is chosen for the connector orientation.                  CONDITION: Mandatory where connector/pin orientation is known and to be stated.")


  public String getConnectorPinOrientation() {
    return connectorPinOrientation;
  }

  public void setConnectorPinOrientation(String connectorPinOrientation) {
    this.connectorPinOrientation = connectorPinOrientation;
  }

  public TapiEquipmentPinAndRole pinName(String pinName) {
    this.pinName = pinName;
    return this;
  }

  /**
   * Where the pin has a distinct location identifier and a distinct name this field can be used for the name.
                            For example: 
                            - locationInConnector = 6, pinName = GND
                            CONDITION: Mandatory where pin name is relevant as the description is at pin grnaularity.
   * @return pinName
  */
  @Schema(description = "Where the pin has a distinct location identifier and a distinct name this field can be used for the name.                  For example:                  - locationInConnector = 6, pinName = GND                  CONDITION: Mandatory where pin name is relevant as the description is at pin grnaularity.")


  public String getPinName() {
    return pinName;
  }

  public void setPinName(String pinName) {
    this.pinName = pinName;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentPinAndRole tapiEquipmentPinAndRole = (TapiEquipmentPinAndRole) o;
    // Equal only if all four fields match. Roles are compared as lists, so ["INPUT","OUTPUT"] and
    // ["OUTPUT","INPUT"] differ, and a null list differs from an empty one.
    return Objects.equals(this.pinRole, tapiEquipmentPinAndRole.pinRole) &&
        Objects.equals(this.locationInConnector, tapiEquipmentPinAndRole.locationInConnector) &&
        Objects.equals(this.connectorPinOrientation, tapiEquipmentPinAndRole.connectorPinOrientation) &&
        Objects.equals(this.pinName, tapiEquipmentPinAndRole.pinName);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, so equal objects give equal hash codes. If a field
    // changes after the object is put in a HashSet or used as a map key, it can no longer be found
    // there.
    return Objects.hash(pinRole, locationInConnector, connectorPinOrientation, pinName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentPinAndRole {\n");
    // Each value goes through toIndentedString so that a nested multi-line value stays indented
    // under its label.
    sb.append("    pinRole: ").append(toIndentedString(pinRole)).append("\n");
    sb.append("    locationInConnector: ").append(toIndentedString(locationInConnector)).append("\n");
    sb.append("    connectorPinOrientation: ").append(toIndentedString(connectorPinOrientation)).append("\n");
    sb.append("    pinName: ").append(toIndentedString(pinName)).append("\n");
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
    // For example, "a\nb" becomes "a\n    b". The first line gets no indent because the label
    // already precedes it.
    return o.toString().replace("\n", "\n    ");
  }
}
