/*
 * Describes an access port as two optional lists, its connector pins and its profile references,
 * on top of the fields inherited from TapiCommonGlobalClass. Lists can be replaced whole through
 * the setters or fluent methods, or grown one item at a time through the add methods, which create
 * the list when it is still null. equals and hashCode combine both lists with the base class's
 * result. toString puts the base class's text and each list on separate lines under a class
 * header.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * AccessPort
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)

public class TapiEquipmentAccessPort extends TapiCommonGlobalClass  {
  /**
   * Stored by reference, so a list passed to the setter or fluent method is the same list later
   * add calls extend; NON_EMPTY drops it from JSON when null or empty.
   */
  @JsonProperty("connector-pin")
  @Valid
  private List<TapiEquipmentConnectorPinAddress> connectorPin = null;

  @JsonProperty("profile")
  @Valid
  private List<TapiCommonProfileRef> profile = null;

  
  /**
   * Fixed labels used only by toString; they are instance fields, so every object carries its own
   * copy.
   */
  final String classDeclaration = "class TapiEquipmentAccessPort {";
  final String connectorPinLine = "    connectorPin: ";
  final String profileLine = "    profile: ";


  public TapiEquipmentAccessPort connectorPin(List<TapiEquipmentConnectorPinAddress> connectorPin) {
    this.connectorPin = connectorPin;
    return this;
  }

  /**
   * The first call on a null list creates an ArrayList holding just this item, and later calls
   * append, so callers need no setup first.
   */
  public TapiEquipmentAccessPort addConnectorPinItem(TapiEquipmentConnectorPinAddress connectorPinItem) {
    if (this.connectorPin == null) {
      this.connectorPin = new ArrayList<TapiEquipmentConnectorPinAddress>();
    }
    this.connectorPin.add(connectorPinItem);
    return this;
  }

  /**
   * The list of Pins that support the AccessPort.
   * @return connectorPin
   **/
  @Schema(description = "The list of Pins that support the AccessPort.")
      @Valid
    public List<TapiEquipmentConnectorPinAddress> getConnectorPin() {
    return connectorPin;
  }

  public void setConnectorPin(List<TapiEquipmentConnectorPinAddress> connectorPin) {
    this.connectorPin = connectorPin;
  }

  public TapiEquipmentAccessPort profile(List<TapiCommonProfileRef> profile) {
    this.profile = profile;
    return this;
  }

  public TapiEquipmentAccessPort addProfileItem(TapiCommonProfileRef profileItem) {
    if (this.profile == null) {
      this.profile = new ArrayList<TapiCommonProfileRef>();
    }
    this.profile.add(profileItem);
    return this;
  }

  /**
   * none
   * @return profile
   **/
  @Schema(description = "none")
      @Valid
    public List<TapiCommonProfileRef> getProfile() {
    return profile;
  }

  public void setProfile(List<TapiCommonProfileRef> profile) {
    this.profile = profile;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentAccessPort tapiEquipmentAccessPort = (TapiEquipmentAccessPort) o;
    // Both lists and super.equals must match, so two ports with the same lists but different
    // inherited fields are not equal.
    return Objects.equals(this.connectorPin, tapiEquipmentAccessPort.connectorPin) &&
        Objects.equals(this.profile, tapiEquipmentAccessPort.profile) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Folds in super.hashCode() to stay consistent with equals, which also checks the base class.
    return Objects.hash(connectorPin, profile, super.hashCode());
  }


  @Override
  public String toString() {
    Stream<String> stream = Stream.of(classDeclaration);
    // super.toString() becomes its own line without extra indentation, and the lists print through
    // List.toString, so multi-line items are not re-indented.
    stream = Stream.concat(stream, Stream.of(super.toString(),
    		connectorPinLine + connectorPin,
    		profileLine + profile));
    stream = Stream.concat(stream, Stream.of("}"));
    // Lines are joined with "\n" and there is no trailing newline after the closing brace.
    String s = stream.collect(Collectors.joining("\n"));
    return s;
  }
  
}
