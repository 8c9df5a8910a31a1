/*
 * Describes a requested switch operation as an operation type and a direction control, written to
 * "operation-type" and "switch-direction-control" and dropped from JSON when null. The operation
 * type reuses the selection-control enum, so the same eight constants that report a switch's
 * control state here name the operation to apply. It has no parent class, so equals, hashCode and
 * toString look at these two fields only.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * An operation applied to the switch of a protection service.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivitySwitchOperation {
  @JsonProperty("operation-type")
  private TapiConnectivitySelectionControl operationType = null;

  @JsonProperty("switch-direction-control")
  private TapiConnectivitySwitchDirectionControl switchDirectionControl = null;

  public TapiConnectivitySwitchOperation operationType(TapiConnectivitySelectionControl operationType) {
    // Returns this so calls chain, e.g. new
    // TapiConnectivitySwitchOperation().operationType(TapiConnectivitySelectionControl.FORCED).switchDirectionControl(d).
    this.operationType = operationType;
    return this;
  }

  /**
   * Get operationType
   * @return operationType
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivitySelectionControl getOperationType() {
    return operationType;
  }

  public void setOperationType(TapiConnectivitySelectionControl operationType) {
    this.operationType = operationType;
  }

  public TapiConnectivitySwitchOperation switchDirectionControl(TapiConnectivitySwitchDirectionControl switchDirectionControl) {
    this.switchDirectionControl = switchDirectionControl;
    return this;
  }

  /**
   * Get switchDirectionControl
   * @return switchDirectionControl
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivitySwitchDirectionControl getSwitchDirectionControl() {
    return switchDirectionControl;
  }

  public void setSwitchDirectionControl(TapiConnectivitySwitchDirectionControl switchDirectionControl) {
    this.switchDirectionControl = switchDirectionControl;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivitySwitchOperation tapiConnectivitySwitchOperation = (TapiConnectivitySwitchOperation) o;
    // The enum compares by identity inside Objects.equals; the direction control compares through
    // its own equals.
    return Objects.equals(this.operationType, tapiConnectivitySwitchOperation.operationType) &&
        Objects.equals(this.switchDirectionControl, tapiConnectivitySwitchOperation.switchDirectionControl);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, so equal operations hash alike.
    return Objects.hash(operationType, switchDirectionControl);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivitySwitchOperation {\n");
    // The enum prints its value string, such as FORCED, through its toString.
    sb.append("    operationType: ").append(toIndentedString(operationType)).append("\n");
    sb.append("    switchDirectionControl: ").append(toIndentedString(switchDirectionControl)).append("\n");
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
