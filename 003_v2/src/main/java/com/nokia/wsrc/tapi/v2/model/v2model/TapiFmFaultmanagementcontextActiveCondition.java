/*
 * Records one active condition raised on a target object. It holds identifiers for the condition
 * and its target, the target's type, names and layer protocol, when and from where the event came,
 * and the condition that was detected. Every field has a chaining method that returns this and a
 * plain setter, and the two list fields also have add methods that create the list on first use.
 * Equality, hashing and toString all cover the same ten fields, so a new field must be added to
 * all three. Null or empty fields are left out of JSON output.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.annotation.TapiJsonLocalizable;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.TapiCustomIdentityTypeSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * One active condition (alarm or threshold crossing alert) of the fault management context, with
 * the object it is raised on and its detected condition.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmFaultmanagementcontextActiveCondition {
  /**
   * Stored as free text; this class does no format check. Any string is accepted, though an empty
   * one is dropped from JSON output.
   */
  @JsonProperty("uuid")
  private String uuid = null;

  /**
   * Written through the custom serializer named here instead of Jackson's default handling of the
   * type. The other field of identity values, layerProtocolQualifier, has no such annotation and
   * is serialized by the default rules.
   */
  @JsonProperty("target-object-type")
  @TapiJsonLocalizable(localizedKey = "tapi-fm")
  @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
  private TapiObjectType targetObjectType = null;

  @JsonProperty("target-object-identifier")
  private String targetObjectIdentifier = null;

  /**
   * A plain string: this class neither builds nor checks the resource identifier, so its format is
   * up to whoever sets it.
   */
  @JsonProperty("target-object-dri")
  private String targetObjectDri = null;

  @JsonProperty("target-object-name")
  @Valid
  private List<TapiCommonNameAndValue> targetObjectName = null;

  @JsonProperty("layer-protocol-name")
  private TapiCommonLayerProtocolName layerProtocolName = null;

  @JsonProperty("layer-protocol-qualifier")
  private List<TapiLayerProtocolQualifier> layerProtocolQualifier = null;

  /**
   * Kept as the raw text received, not parsed into a time type. Two stamps for the same instant
   * written differently, such as one ending in Z and one ending in +00:00, are unequal here.
   */
  @JsonProperty("event-time-stamp")
  private String eventTimeStamp = null;

  @JsonProperty("source-indicator")
  private TapiNotificationSourceIndicator sourceIndicator = null;

  @JsonProperty("detected-condition")
  private TapiFmDetectedCondition detectedCondition = null;

  public TapiFmFaultmanagementcontextActiveCondition uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * UUID of the active condition.
   * @return uuid
  **/
  @Schema(description = "UUID of the active condition.")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public TapiFmFaultmanagementcontextActiveCondition targetObjectType(TapiObjectType targetObjectType) {
    this.targetObjectType = targetObjectType;
    return this;
  }

  /**
   * The ActiveCondition instance is related to the object instance with this ObjectType value.
   * @return targetObjectType
  **/
  @Schema(description = "The ActiveCondition instance is related to the object instance with this ObjectType value.")
  public TapiObjectType getTargetObjectType() {
    return targetObjectType;
  }

  public void setTargetObjectType(TapiObjectType targetObjectType) {
    this.targetObjectType = targetObjectType;
  }

  /**
   * A plain string with no check against targetObjectType, so either field can be set without the
   * other.
   */
  public TapiFmFaultmanagementcontextActiveCondition targetObjectIdentifier(String targetObjectIdentifier) {
    this.targetObjectIdentifier = targetObjectIdentifier;
    return this;
  }

  /**
   * The ActiveCondition instance is related to the object instance with this UUID value.
   * @return targetObjectIdentifier
  **/
  @Schema(description = "The ActiveCondition instance is related to the object instance with this UUID value.")
  public String getTargetObjectIdentifier() {
    return targetObjectIdentifier;
  }

  public void setTargetObjectIdentifier(String targetObjectIdentifier) {
    this.targetObjectIdentifier = targetObjectIdentifier;
  }

  public TapiFmFaultmanagementcontextActiveCondition targetObjectDri(String targetObjectDri) {
    this.targetObjectDri = targetObjectDri;
    return this;
  }

  /**
   * Data Resource Identifier of the target object as per RFC 8040.
   * @return targetObjectDri
  **/
  @Schema(description = "Data Resource Identifier of the target object as per RFC 8040.")
  public String getTargetObjectDri() {
    return targetObjectDri;
  }

  public void setTargetObjectDri(String targetObjectDri) {
    this.targetObjectDri = targetObjectDri;
  }

  /**
   * Stores the caller's list itself. Items added later through addTargetObjectNameItem land in
   * that same list, and changes the caller makes afterward show through.
   */
  public TapiFmFaultmanagementcontextActiveCondition targetObjectName(List<TapiCommonNameAndValue> targetObjectName) {
    this.targetObjectName = targetObjectName;
    return this;
  }

  /**
   * The first call on a null list creates an ArrayList. A list set earlier must accept additions;
   * an unmodifiable one makes add throw UnsupportedOperationException.
   */
  public TapiFmFaultmanagementcontextActiveCondition addTargetObjectNameItem(TapiCommonNameAndValue targetObjectNameItem) {
    if (this.targetObjectName == null) {
      this.targetObjectName = new ArrayList<>();
    }
    this.targetObjectName.add(targetObjectNameItem);
    return this;
  }

  /**
   * The ActiveCondition instance is related to the object instance with this list of names.
   * @return targetObjectName
  **/
  @Schema(description = "The ActiveCondition instance is related to the object instance with this list of names.")
  @Valid
  public List<TapiCommonNameAndValue> getTargetObjectName() {
    return targetObjectName;
  }

  public void setTargetObjectName(List<TapiCommonNameAndValue> targetObjectName) {
    this.targetObjectName = targetObjectName;
  }

  public TapiFmFaultmanagementcontextActiveCondition layerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
    return this;
  }

  /**
   * The ActiveCondition instance is related to a resource with this layer protocol value.
   * @return layerProtocolName
  **/
  @Schema(description = "The ActiveCondition instance is related to a resource with this layer protocol value.")
  public TapiCommonLayerProtocolName getLayerProtocolName() {
    return layerProtocolName;
  }

  public void setLayerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
  }

  public TapiFmFaultmanagementcontextActiveCondition layerProtocolQualifier(List<TapiLayerProtocolQualifier> layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
    return this;
  }

  /**
   * Uses the same lazy creation as the name list: two calls on a fresh instance give a two-item
   * ArrayList in call order.
   */
  public TapiFmFaultmanagementcontextActiveCondition addLayerProtocolQualifierItem(TapiLayerProtocolQualifier layerProtocolQualifierItem) {
    if (this.layerProtocolQualifier == null) {
      this.layerProtocolQualifier = new ArrayList<>();
    }
    this.layerProtocolQualifier.add(layerProtocolQualifierItem);
    return this;
  }

  /**
   * The ActiveCondition instance is related to a resource with these layer protocol qualifier values.
   * @return layerProtocolQualifier
  **/
  @Schema(description = "The ActiveCondition instance is related to a resource with these layer protocol qualifier values.")
  public List<TapiLayerProtocolQualifier> getLayerProtocolQualifier() {
    return layerProtocolQualifier;
  }

  public void setLayerProtocolQualifier(List<TapiLayerProtocolQualifier> layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
  }

  public TapiFmFaultmanagementcontextActiveCondition eventTimeStamp(String eventTimeStamp) {
    this.eventTimeStamp = eventTimeStamp;
    return this;
  }

  /**
   * The best knowledge of the time of the event which originated this ActiveCondition instance.
   * @return eventTimeStamp
  **/
  @Schema(description = "The best knowledge of the time of the event which originated this ActiveCondition instance.")
  public String getEventTimeStamp() {
    return eventTimeStamp;
  }

  public void setEventTimeStamp(String eventTimeStamp) {
    this.eventTimeStamp = eventTimeStamp;
  }

  public TapiFmFaultmanagementcontextActiveCondition sourceIndicator(TapiNotificationSourceIndicator sourceIndicator) {
    this.sourceIndicator = sourceIndicator;
    return this;
  }

  /**
   * The possible source of this ActiveCondition instance.
   * @return sourceIndicator
  **/
  @Schema(description = "The possible source of this ActiveCondition instance.")
  public TapiNotificationSourceIndicator getSourceIndicator() {
    return sourceIndicator;
  }

  public void setSourceIndicator(TapiNotificationSourceIndicator sourceIndicator) {
    this.sourceIndicator = sourceIndicator;
  }

  /**
   * The nested condition object is stored by reference, so later changes to it are seen by this
   * instance and by its equals and hashCode.
   */
  public TapiFmFaultmanagementcontextActiveCondition detectedCondition(TapiFmDetectedCondition detectedCondition) {
    this.detectedCondition = detectedCondition;
    return this;
  }

  /**
   * Get detectedCondition
   * @return detectedCondition
  **/
  @Schema(description = "")
  @Valid
  public TapiFmDetectedCondition getDetectedCondition() {
    return detectedCondition;
  }

  public void setDetectedCondition(TapiFmDetectedCondition detectedCondition) {
    this.detectedCondition = detectedCondition;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiFmFaultmanagementcontextActiveCondition tapiFmFaultmanagementcontextActiveCondition = (TapiFmFaultmanagementcontextActiveCondition) o;
    // Compares all ten fields null-safely. Lists compare element by element in order, so qualifier
    // lists [a, b] and [b, a] make two conditions unequal. A null list also differs from an empty
    // one, even though JSON output omits both.
    return Objects.equals(this.uuid, tapiFmFaultmanagementcontextActiveCondition.uuid) &&
        Objects.equals(this.targetObjectType, tapiFmFaultmanagementcontextActiveCondition.targetObjectType) &&
        Objects.equals(this.targetObjectIdentifier, tapiFmFaultmanagementcontextActiveCondition.targetObjectIdentifier) &&
        Objects.equals(this.targetObjectDri, tapiFmFaultmanagementcontextActiveCondition.targetObjectDri) &&
        Objects.equals(this.targetObjectName, tapiFmFaultmanagementcontextActiveCondition.targetObjectName) &&
        Objects.equals(this.layerProtocolName, tapiFmFaultmanagementcontextActiveCondition.layerProtocolName) &&
        Objects.equals(this.layerProtocolQualifier, tapiFmFaultmanagementcontextActiveCondition.layerProtocolQualifier) &&
        Objects.equals(this.eventTimeStamp, tapiFmFaultmanagementcontextActiveCondition.eventTimeStamp) &&
        Objects.equals(this.sourceIndicator, tapiFmFaultmanagementcontextActiveCondition.sourceIndicator) &&
        Objects.equals(this.detectedCondition, tapiFmFaultmanagementcontextActiveCondition.detectedCondition);
  }

  @Override
  public int hashCode() {
    // Hashes the same ten fields as equals, which keeps equal conditions at equal hashes. Changing
    // any field, including an element of a stored list, after the object is placed in a hash-based
    // collection changes its hash.
    return Objects.hash(uuid, targetObjectType, targetObjectIdentifier, targetObjectDri, targetObjectName, layerProtocolName, layerProtocolQualifier, eventTimeStamp, sourceIndicator, detectedCondition);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Each line uses the field's Java name, not its JSON key, so the text reads targetObjectType
    // where the JSON uses target-object-type.
    sb.append("class TapiFmFaultmanagementcontextActiveCondition {\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    targetObjectType: ").append(toIndentedString(targetObjectType)).append("\n");
    sb.append("    targetObjectIdentifier: ").append(toIndentedString(targetObjectIdentifier)).append("\n");
    sb.append("    targetObjectDri: ").append(toIndentedString(targetObjectDri)).append("\n");
    sb.append("    targetObjectName: ").append(toIndentedString(targetObjectName)).append("\n");
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
    sb.append("    layerProtocolQualifier: ").append(toIndentedString(layerProtocolQualifier)).append("\n");
    sb.append("    eventTimeStamp: ").append(toIndentedString(eventTimeStamp)).append("\n");
    sb.append("    sourceIndicator: ").append(toIndentedString(sourceIndicator)).append("\n");
    sb.append("    detectedCondition: ").append(toIndentedString(detectedCondition)).append("\n");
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
    // Pushes every inner newline four spaces further, so the detected condition's own multi-line
    // text nests inside this block. A null field prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }
}
