/*
 * Groups the switches controlled together, references to subordinate switch controls and one set
 * of control parameters, bound to "switch", "sub-switch-control" and "control-parameters". Both
 * lists can be set whole or grown by add methods that create an ArrayList when none is stored yet,
 * and null or empty lists are left out of JSON. It extends TapiCommonGlobalClass, and its equality
 * and hashing combine the three fields with that parent's result.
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
 * Represents the capability to control and coordinate switches.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivitySwitchControl extends TapiCommonGlobalClass {
  @JsonProperty("sub-switch-control")
  @Valid
  private List<TapiConnectivitySwitchControlRef> subSwitchControl = null;

  @JsonProperty("switch")
  @Valid
  private List<TapiConnectivitySwitch> _switch = null;

  @JsonProperty("control-parameters")
  private TapiConnectivityResilienceConstraint controlParameters = null;

  public TapiConnectivitySwitchControl subSwitchControl(List<TapiConnectivitySwitchControlRef> subSwitchControl) {
    this.subSwitchControl = subSwitchControl;
    return this;
  }

  public TapiConnectivitySwitchControl addSubSwitchControlItem(TapiConnectivitySwitchControlRef subSwitchControlItem) {
    if (this.subSwitchControl == null) {
      this.subSwitchControl = new ArrayList<>();
    }
    this.subSwitchControl.add(subSwitchControlItem);
    return this;
  }

  /**
   * Get subSwitchControl
   * @return subSwitchControl
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivitySwitchControlRef> getSubSwitchControl() {
    return subSwitchControl;
  }

  public void setSubSwitchControl(List<TapiConnectivitySwitchControlRef> subSwitchControl) {
    this.subSwitchControl = subSwitchControl;
  }

  /**
   * The chaining method keeps the underscored name, while the bean accessors drop it as getSwitch
   * and setSwitch.
   */
  public TapiConnectivitySwitchControl _switch(List<TapiConnectivitySwitch> _switch) {
    this._switch = _switch;
    return this;
  }

  public TapiConnectivitySwitchControl addSwitchItem(TapiConnectivitySwitch _switchItem) {
    // Creates the list on first use; a fixed-size list stored through a setter makes add throw
    // instead.
    if (this._switch == null) {
      this._switch = new ArrayList<>();
    }
    this._switch.add(_switchItem);
    return this;
  }

  /**
   * Get _switch
   * @return _switch
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivitySwitch> getSwitch() {
    return _switch;
  }

  public void setSwitch(List<TapiConnectivitySwitch> _switch) {
    this._switch = _switch;
  }

  public TapiConnectivitySwitchControl controlParameters(TapiConnectivityResilienceConstraint controlParameters) {
    this.controlParameters = controlParameters;
    return this;
  }

  /**
   * Get controlParameters
   * @return controlParameters
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityResilienceConstraint getControlParameters() {
    // Returns the stored object or null; nothing here supplies a default.
    return controlParameters;
  }

  public void setControlParameters(TapiConnectivityResilienceConstraint controlParameters) {
    this.controlParameters = controlParameters;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivitySwitchControl tapiConnectivitySwitchControl = (TapiConnectivitySwitchControl) o;
    // Switch lists compare element by element through each switch's own equals, so any change in a
    // nested switch's selection makes two controls unequal.
    return Objects.equals(this.subSwitchControl, tapiConnectivitySwitchControl.subSwitchControl) &&
        Objects.equals(this._switch, tapiConnectivitySwitchControl._switch) &&
        Objects.equals(this.controlParameters, tapiConnectivitySwitchControl.controlParameters) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Same three fields as equals plus the parent's hash, keeping hashing consistent with
    // equality.
    return Objects.hash(subSwitchControl, _switch, controlParameters, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivitySwitchControl {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    subSwitchControl: ").append(toIndentedString(subSwitchControl)).append("\n");
    // The printed label is "_switch", unlike the JSON key "switch".
    sb.append("    _switch: ").append(toIndentedString(_switch)).append("\n");
    sb.append("    controlParameters: ").append(toIndentedString(controlParameters)).append("\n");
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
