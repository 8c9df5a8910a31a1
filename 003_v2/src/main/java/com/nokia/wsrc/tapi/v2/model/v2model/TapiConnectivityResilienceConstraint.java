/*
 * Collects the settings that control a switch: resilience type, reversion mode and timers,
 * lock-out and freeze flags, a switch count limit, preferred restoration layers, selection control
 * and per-route constraints. Every field starts null. A field is set through a fluent method that
 * returns this, through a plain setter, or by Jackson under the hyphenated key on the field. The
 * two list fields also have add…Item methods that create an ArrayList on first use. NON_EMPTY
 * omits null fields, empty strings and empty lists from the JSON. equals, hashCode and toString
 * each cover all fourteen fields, so a new field must be added to all three.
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
 * A list of control parameters to apply to a switch.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityResilienceConstraint {
  @JsonProperty("resilience-type")
  private TapiTopologyResilienceType resilienceType = null;

  /**
   * Plain text with no check in this class; any string is stored, and an empty one is dropped from
   * the JSON just like null.
   */
  @JsonProperty("restoration-coordinate-type")
  private String restorationCoordinateType = null;

  /**
   * Boxed so that null can mean unset; unboxing a null result from getRestorePriority into an int
   * throws a NullPointerException.
   */
  @JsonProperty("restore-priority")
  private Integer restorePriority = null;

  @JsonProperty("reversion-mode")
  private TapiConnectivityReversionMode reversionMode = null;

  /**
   * Carries a TapiCommonTimePeriod object, while holdOffTime below is a bare Long with no unit
   * attached in this class.
   */
  @JsonProperty("wait-to-revert-time")
  private TapiCommonTimePeriod waitToRevertTime = null;

  @JsonProperty("hold-off-time")
  private Long holdOffTime = null;

  /**
   * This and the other Boolean flags have three states, true, false and null; the null state is
   * left out of the JSON under NON_EMPTY.
   */
  @JsonProperty("is-lock-out")
  private Boolean isLockOut = null;

  @JsonProperty("is-frozen")
  private Boolean isFrozen = null;

  @JsonProperty("is-coordinated-switching-both-ends")
  private Boolean isCoordinatedSwitchingBothEnds = null;

  /**
   * No bounds are enforced here, so zero or negative counts are stored as given.
   */
  @JsonProperty("max-switch-times")
  private Integer maxSwitchTimes = null;

  /**
   * Held by reference: the fluent method and the setter keep the caller's list, and the getter
   * returns it, so outside changes show through here.
   */
  @JsonProperty("preferred-restoration-layer")
  @Valid
  private List<TapiCommonLayerProtocolName> preferredRestorationLayer = null;

  /**
   * Free text like restorationCoordinateType; no values are checked in this class.
   */
  @JsonProperty("fault-condition-determination")
  private String faultConditionDetermination = null;

  @JsonProperty("selection-control")
  private TapiConnectivitySelectionControl selectionControl = null;

  @JsonProperty("resiliency-route-constraint")
  @Valid
  private List<TapiConnectivityResiliencyRouteConstraint> resiliencyRouteConstraint = null;

  /**
   * Each fluent method assigns and returns this, so calls chain, as in new
   * TapiConnectivityResilienceConstraint().restorePriority(1).isFrozen(true); the setters make the
   * same assignment without returning anything.
   */
  public TapiConnectivityResilienceConstraint resilienceType(TapiTopologyResilienceType resilienceType) {
    this.resilienceType = resilienceType;
    return this;
  }

  /**
   * Get resilienceType
   * @return resilienceType
  **/
  @Schema(description = "")
  @Valid
  public TapiTopologyResilienceType getResilienceType() {
    return resilienceType;
  }

  public void setResilienceType(TapiTopologyResilienceType resilienceType) {
    this.resilienceType = resilienceType;
  }

  public TapiConnectivityResilienceConstraint restorationCoordinateType(String restorationCoordinateType) {
    this.restorationCoordinateType = restorationCoordinateType;
    return this;
  }

  /**
   * Get restorationCoordinateType
   * @return restorationCoordinateType
  **/
  @Schema(description = "")
  public String getRestorationCoordinateType() {
    return restorationCoordinateType;
  }

  public void setRestorationCoordinateType(String restorationCoordinateType) {
    this.restorationCoordinateType = restorationCoordinateType;
  }

  public TapiConnectivityResilienceConstraint restorePriority(Integer restorePriority) {
    this.restorePriority = restorePriority;
    return this;
  }

  /**
   * Get restorePriority
   * @return restorePriority
  **/
  @Schema(description = "")
  public Integer getRestorePriority() {
    return restorePriority;
  }

  public void setRestorePriority(Integer restorePriority) {
    this.restorePriority = restorePriority;
  }

  public TapiConnectivityResilienceConstraint reversionMode(TapiConnectivityReversionMode reversionMode) {
    this.reversionMode = reversionMode;
    return this;
  }

  /**
   * Get reversionMode
   * @return reversionMode
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityReversionMode getReversionMode() {
    return reversionMode;
  }

  public void setReversionMode(TapiConnectivityReversionMode reversionMode) {
    this.reversionMode = reversionMode;
  }

  public TapiConnectivityResilienceConstraint waitToRevertTime(TapiCommonTimePeriod waitToRevertTime) {
    this.waitToRevertTime = waitToRevertTime;
    return this;
  }

  /**
   * Get waitToRevertTime
   * @return waitToRevertTime
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonTimePeriod getWaitToRevertTime() {
    return waitToRevertTime;
  }

  public void setWaitToRevertTime(TapiCommonTimePeriod waitToRevertTime) {
    this.waitToRevertTime = waitToRevertTime;
  }

  public TapiConnectivityResilienceConstraint holdOffTime(Long holdOffTime) {
    this.holdOffTime = holdOffTime;
    return this;
  }

  /**
   * Get holdOffTime
   * @return holdOffTime
  **/
  @Schema(description = "")
  public Long getHoldOffTime() {
    return holdOffTime;
  }

  /**
   * Accepts any Long, including null and negative values; nothing converts or bounds it.
   */
  public void setHoldOffTime(Long holdOffTime) {
    this.holdOffTime = holdOffTime;
  }

  public TapiConnectivityResilienceConstraint isLockOut(Boolean isLockOut) {
    this.isLockOut = isLockOut;
    return this;
  }

  /**
   * Get isLockOut
   * @return isLockOut
  **/
  @Schema(description = "")
  public Boolean isIsLockOut() {
    // The accessor is named isIsLockOut, and the JSON key comes from the field's @JsonProperty;
    // the same holds for isIsFrozen and isIsCoordinatedSwitchingBothEnds.
    return isLockOut;
  }

  public void setIsLockOut(Boolean isLockOut) {
    this.isLockOut = isLockOut;
  }

  public TapiConnectivityResilienceConstraint isFrozen(Boolean isFrozen) {
    this.isFrozen = isFrozen;
    return this;
  }

  /**
   * Get isFrozen
   * @return isFrozen
  **/
  @Schema(description = "")
  public Boolean isIsFrozen() {
    return isFrozen;
  }

  public void setIsFrozen(Boolean isFrozen) {
    this.isFrozen = isFrozen;
  }

  public TapiConnectivityResilienceConstraint isCoordinatedSwitchingBothEnds(Boolean isCoordinatedSwitchingBothEnds) {
    this.isCoordinatedSwitchingBothEnds = isCoordinatedSwitchingBothEnds;
    return this;
  }

  /**
   * Get isCoordinatedSwitchingBothEnds
   * @return isCoordinatedSwitchingBothEnds
  **/
  @Schema(description = "")
  public Boolean isIsCoordinatedSwitchingBothEnds() {
    return isCoordinatedSwitchingBothEnds;
  }

  public void setIsCoordinatedSwitchingBothEnds(Boolean isCoordinatedSwitchingBothEnds) {
    this.isCoordinatedSwitchingBothEnds = isCoordinatedSwitchingBothEnds;
  }

  public TapiConnectivityResilienceConstraint maxSwitchTimes(Integer maxSwitchTimes) {
    this.maxSwitchTimes = maxSwitchTimes;
    return this;
  }

  /**
   * Get maxSwitchTimes
   * @return maxSwitchTimes
  **/
  @Schema(description = "")
  public Integer getMaxSwitchTimes() {
    return maxSwitchTimes;
  }

  public void setMaxSwitchTimes(Integer maxSwitchTimes) {
    this.maxSwitchTimes = maxSwitchTimes;
  }

  public TapiConnectivityResilienceConstraint preferredRestorationLayer(List<TapiCommonLayerProtocolName> preferredRestorationLayer) {
    this.preferredRestorationLayer = preferredRestorationLayer;
    return this;
  }

  public TapiConnectivityResilienceConstraint addPreferredRestorationLayerItem(TapiCommonLayerProtocolName preferredRestorationLayerItem) {
    // Lazy creation lets the first add work on a null field. After a setter call, add goes into
    // the caller's list and fails with UnsupportedOperationException if that list is unmodifiable.
    if (this.preferredRestorationLayer == null) {
      this.preferredRestorationLayer = new ArrayList<>();
    }
    this.preferredRestorationLayer.add(preferredRestorationLayerItem);
    return this;
  }

  /**
   * Get preferredRestorationLayer
   * @return preferredRestorationLayer
  **/
  @Schema(description = "")
  @Valid
  public List<TapiCommonLayerProtocolName> getPreferredRestorationLayer() {
    // Returns the live list, or null when nothing was set or added, so callers must check for null
    // before iterating.
    return preferredRestorationLayer;
  }

  public void setPreferredRestorationLayer(List<TapiCommonLayerProtocolName> preferredRestorationLayer) {
    this.preferredRestorationLayer = preferredRestorationLayer;
  }

  public TapiConnectivityResilienceConstraint faultConditionDetermination(String faultConditionDetermination) {
    this.faultConditionDetermination = faultConditionDetermination;
    return this;
  }

  /**
   * Get faultConditionDetermination
   * @return faultConditionDetermination
  **/
  @Schema(description = "")
  public String getFaultConditionDetermination() {
    return faultConditionDetermination;
  }

  public void setFaultConditionDetermination(String faultConditionDetermination) {
    this.faultConditionDetermination = faultConditionDetermination;
  }

  public TapiConnectivityResilienceConstraint selectionControl(TapiConnectivitySelectionControl selectionControl) {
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

  public TapiConnectivityResilienceConstraint resiliencyRouteConstraint(List<TapiConnectivityResiliencyRouteConstraint> resiliencyRouteConstraint) {
    this.resiliencyRouteConstraint = resiliencyRouteConstraint;
    return this;
  }

  public TapiConnectivityResilienceConstraint addResiliencyRouteConstraintItem(TapiConnectivityResiliencyRouteConstraint resiliencyRouteConstraintItem) {
    // Uses the same lazy pattern; two adds on a fresh object leave a two-element ArrayList in the
    // order added.
    if (this.resiliencyRouteConstraint == null) {
      this.resiliencyRouteConstraint = new ArrayList<>();
    }
    this.resiliencyRouteConstraint.add(resiliencyRouteConstraintItem);
    return this;
  }

  /**
   * Get resiliencyRouteConstraint
   * @return resiliencyRouteConstraint
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityResiliencyRouteConstraint> getResiliencyRouteConstraint() {
    // Also returns the live list or null, as with getPreferredRestorationLayer.
    return resiliencyRouteConstraint;
  }

  public void setResiliencyRouteConstraint(List<TapiConnectivityResiliencyRouteConstraint> resiliencyRouteConstraint) {
    this.resiliencyRouteConstraint = resiliencyRouteConstraint;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityResilienceConstraint tapiConnectivityResilienceConstraint = (TapiConnectivityResilienceConstraint) o;
    // Fields are compared in declaration order, and the chain stops at the first mismatch. Lists
    // compare element by element in order, and a null list is not equal to an empty one, although
    // both serialize identically.
    return Objects.equals(this.resilienceType, tapiConnectivityResilienceConstraint.resilienceType) &&
        Objects.equals(this.restorationCoordinateType, tapiConnectivityResilienceConstraint.restorationCoordinateType) &&
        Objects.equals(this.restorePriority, tapiConnectivityResilienceConstraint.restorePriority) &&
        Objects.equals(this.reversionMode, tapiConnectivityResilienceConstraint.reversionMode) &&
        Objects.equals(this.waitToRevertTime, tapiConnectivityResilienceConstraint.waitToRevertTime) &&
        Objects.equals(this.holdOffTime, tapiConnectivityResilienceConstraint.holdOffTime) &&
        Objects.equals(this.isLockOut, tapiConnectivityResilienceConstraint.isLockOut) &&
        Objects.equals(this.isFrozen, tapiConnectivityResilienceConstraint.isFrozen) &&
        Objects.equals(this.isCoordinatedSwitchingBothEnds, tapiConnectivityResilienceConstraint.isCoordinatedSwitchingBothEnds) &&
        Objects.equals(this.maxSwitchTimes, tapiConnectivityResilienceConstraint.maxSwitchTimes) &&
        Objects.equals(this.preferredRestorationLayer, tapiConnectivityResilienceConstraint.preferredRestorationLayer) &&
        Objects.equals(this.faultConditionDetermination, tapiConnectivityResilienceConstraint.faultConditionDetermination) &&
        Objects.equals(this.selectionControl, tapiConnectivityResilienceConstraint.selectionControl) &&
        Objects.equals(this.resiliencyRouteConstraint, tapiConnectivityResilienceConstraint.resiliencyRouteConstraint);
  }

  @Override
  public int hashCode() {
    // Hashes the same fourteen fields that equals compares. Because the two lists are included by
    // reference, adding to them after storing this object in a hash set changes its hash.
    return Objects.hash(resilienceType, restorationCoordinateType, restorePriority, reversionMode, waitToRevertTime, holdOffTime, isLockOut, isFrozen, isCoordinatedSwitchingBothEnds, maxSwitchTimes, preferredRestorationLayer, faultConditionDetermination, selectionControl, resiliencyRouteConstraint);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityResilienceConstraint {\n");
    // Each line uses the Java field name, not the JSON key, and nested values pass through
    // toIndentedString so they sit under their label.
    sb.append("    resilienceType: ").append(toIndentedString(resilienceType)).append("\n");
    sb.append("    restorationCoordinateType: ").append(toIndentedString(restorationCoordinateType)).append("\n");
    sb.append("    restorePriority: ").append(toIndentedString(restorePriority)).append("\n");
    sb.append("    reversionMode: ").append(toIndentedString(reversionMode)).append("\n");
    sb.append("    waitToRevertTime: ").append(toIndentedString(waitToRevertTime)).append("\n");
    sb.append("    holdOffTime: ").append(toIndentedString(holdOffTime)).append("\n");
    sb.append("    isLockOut: ").append(toIndentedString(isLockOut)).append("\n");
    sb.append("    isFrozen: ").append(toIndentedString(isFrozen)).append("\n");
    sb.append("    isCoordinatedSwitchingBothEnds: ").append(toIndentedString(isCoordinatedSwitchingBothEnds)).append("\n");
    sb.append("    maxSwitchTimes: ").append(toIndentedString(maxSwitchTimes)).append("\n");
    // An ArrayList prints on one line as [x, y], and any newlines inside the element text are then
    // indented.
    sb.append("    preferredRestorationLayer: ").append(toIndentedString(preferredRestorationLayer)).append("\n");
    sb.append("    faultConditionDetermination: ").append(toIndentedString(faultConditionDetermination)).append("\n");
    sb.append("    selectionControl: ").append(toIndentedString(selectionControl)).append("\n");
    sb.append("    resiliencyRouteConstraint: ").append(toIndentedString(resiliencyRouteConstraint)).append("\n");
    sb.append("}");
    // The result starts with the class-name line and ends with a closing brace, with one line per
    // field in declaration order and null fields shown as null.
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
    // For example, "x\ny" becomes "x\n    y"; the first line needs no indent because the label
    // line before it already supplies one.
    return o.toString().replace("\n", "\n    ");
  }
}
