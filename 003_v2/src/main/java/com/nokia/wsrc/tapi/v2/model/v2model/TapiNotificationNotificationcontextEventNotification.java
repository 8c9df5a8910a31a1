/*
 * Models one event notification as a mutable Jackson bean. It carries identity and naming fields,
 * a description of the target object, and event metadata such as type, time stamp and sequence
 * number. It also has containers that can hold the object the event is about. Null fields and
 * empty lists or strings are left out when serializing, so only the containers that are set
 * produce keys, and nothing here limits how many are set at once. Three identity-typed fields are
 * written through a custom serializer, and eleven containers use module-prefixed keys such as
 * "tapi-topology:node". Every property has a fluent method, a getter and a setter, lists also get
 * a lazily creating add…Item method, and equals, hashCode and toString cover all 28 fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.annotation.TapiJsonLocalizable;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.TapiCustomIdentityTypeSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * One event notification of the notification context (tapi-notification event-notification),
 * with the object it is about carried in the augmented container of its module (connectivity,
 * topology, equipment, fm detected-condition, service-interface-point, attribute-value-change).
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationNotificationcontextEventNotification {
  /**
   * Written under "uuid"; NON_EMPTY omits both null and "" from the output, so an empty identifier
   * never reaches the JSON.
   */
  @JsonProperty("uuid")
  private String uuid = null;

  @JsonProperty("name")
  @Valid
  private List<TapiCommonNameAndValue> name = null;

  @JsonProperty("target-object-type")
  @TapiJsonLocalizable(localizedKey = "tapi-notification")
  @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
  private TapiObjectType targetObjectType = null;

  /**
   * Plain String; this class checks neither UUID format nor whether the identifier refers to an
   * existing object.
   */
  @JsonProperty("target-object-identifier")
  private String targetObjectIdentifier = null;

  /**
   * Pairs with targetLocalObjectIdentifier to point at a local object inside the global object
   * given by targetObjectType and targetObjectIdentifier. No code here requires both halves of
   * either pair to be set together.
   */
  @JsonProperty("target-local-object-type")
  @TapiJsonLocalizable(localizedKey = "tapi-notification")
  @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
  private TapiObjectType targetLocalObjectType = null;

  @JsonProperty("target-local-object-identifier")
  private String targetLocalObjectIdentifier = null;

  /**
   * Same element type as name but describes the target object rather than the notification; the
   * two lists are independent.
   */
  @JsonProperty("target-object-name")
  @Valid
  private List<TapiCommonNameAndValue> targetObjectName = null;

  /**
   * Stored exactly as given; the path text is neither parsed nor checked against the other target
   * fields.
   */
  @JsonProperty("target-object-dri")
  private String targetObjectDri = null;

  @JsonProperty("event-notification-type")
  @TapiJsonLocalizable(localizedKey = "tapi-notification")
  @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
  private TapiNotificationType eventNotificationType = null;

  /**
   * Kept as text, so Jackson neither parses nor reformats it; callers must supply the exact string
   * form they want emitted.
   */
  @JsonProperty("event-time-stamp")
  private String eventTimeStamp = null;

  /**
   * Boxed so that null can mean absent, which NON_EMPTY then leaves out. The ordering described on
   * the getter is not enforced by this class; any Integer, repeated or smaller, is accepted.
   */
  @JsonProperty("sequence-number")
  private Integer sequenceNumber = null;

  @JsonProperty("source-indicator")
  private TapiNotificationSourceIndicator sourceIndicator = null;

  @JsonProperty("layer-protocol-name")
  private TapiCommonLayerProtocolName layerProtocolName = null;

  @JsonProperty("layer-protocol-qualifier")
  private List<String> layerProtocolQualifier = null;

  @JsonProperty("additional-info")
  @Valid
  private List<TapiCommonNameAndValue> additionalInfo = null;

  /**
   * Unlike the module containers below, this key and "service-interface-point" carry no module
   * prefix.
   */
  @JsonProperty("attribute-value-change")
  private TapiNotificationAttributeValueChange attributeValueChange = null;

  @JsonProperty("service-interface-point")
  private TapiCommonServiceInterfacePoint serviceInterfacePoint = null;

  /**
   * Module-prefixed key. JSON input must use "tapi-connectivity:connectivity-service" exactly for
   * this field to be filled, and output writes the same key.
   */
  @JsonProperty("tapi-connectivity:connectivity-service")
  private TapiConnectivityConnectivityService connectivityService = null;

  @JsonProperty("tapi-connectivity:connection")
  private TapiConnectivityConnection connection = null;

  /**
   * Third container under the tapi-connectivity prefix; it is independent of connectivityService
   * and connection, so all three may be filled at once.
   */
  @JsonProperty("tapi-connectivity:connection-end-point")
  private TapiConnectivityCeplistConnectionEndPoint connectionEndPoint = null;

  /**
   * Topology containers (link, node and node-edge-point) each take their own prefixed key, so a
   * notification about a node fills only this group's node field.
   */
  @JsonProperty("tapi-topology:link")
  private TapiTopologyLink link = null;

  @JsonProperty("tapi-topology:node")
  private TapiTopologyNode node = null;

  @JsonProperty("tapi-topology:node-edge-point")
  private TapiTopologyNodeEdgePoint nodeEdgePoint = null;

  /**
   * Start of the tapi-equipment group (equipment, device, holder, access-port); like every
   * container, a null value here is omitted from the output.
   */
  @JsonProperty("tapi-equipment:equipment")
  private TapiEquipmentEquipment equipment = null;

  @JsonProperty("tapi-equipment:device")
  private TapiEquipmentDevice device = null;

  @JsonProperty("tapi-equipment:holder")
  private TapiEquipmentHolder holder = null;

  @JsonProperty("tapi-equipment:access-port")
  private TapiEquipmentAccessPort accessPort = null;

  /**
   * Only container under the tapi-fm prefix; it is written whenever it is non-null, independent of
   * eventNotificationType.
   */
  @JsonProperty("tapi-fm:detected-condition")
  private TapiFmDetectedCondition detectedCondition = null;

  /**
   * Assigns and returns this so calls chain, for example new
   * TapiNotificationNotificationcontextEventNotification().uuid(id).sequenceNumber(7).
   */
  public TapiNotificationNotificationcontextEventNotification uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * UUID of the event notification.
   * @return uuid
  **/
  @Schema(description = "UUID of the event notification.")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Keeps the caller's list reference; later mutations through either reference are seen by both
   * this bean and its JSON.
   */
  public TapiNotificationNotificationcontextEventNotification name(List<TapiCommonNameAndValue> name) {
    this.name = name;
    return this;
  }

  public TapiNotificationNotificationcontextEventNotification addNameItem(TapiCommonNameAndValue nameItem) {
    // Creates the list on the first add. If a list was set before, the item goes into that same
    // list, and an unmodifiable list there makes add throw UnsupportedOperationException.
    if (this.name == null) {
      this.name = new ArrayList<>();
    }
    this.name.add(nameItem);
    return this;
  }

  /**
   * List of names of the event notification.
   * @return name
  **/
  @Schema(description = "List of names of the event notification.")
  @Valid
  public List<TapiCommonNameAndValue> getName() {
    // Returns the stored list itself or null, never an empty default, so callers iterating it must
    // check for null first.
    return name;
  }

  public void setName(List<TapiCommonNameAndValue> name) {
    this.name = name;
  }

  /**
   * Stores the identity value as given; how it appears in JSON is decided by the serializer on the
   * field, not here.
   */
  public TapiNotificationNotificationcontextEventNotification targetObjectType(TapiObjectType targetObjectType) {
    this.targetObjectType = targetObjectType;
    return this;
  }

  /**
   * The Notification instance is related to the object instance with this ObjectType value.
   * @return targetObjectType
  **/
  @Schema(description = "The Notification instance is related to the object instance with this ObjectType value.")
  public TapiObjectType getTargetObjectType() {
    return targetObjectType;
  }

  public void setTargetObjectType(TapiObjectType targetObjectType) {
    this.targetObjectType = targetObjectType;
  }

  public TapiNotificationNotificationcontextEventNotification targetObjectIdentifier(String targetObjectIdentifier) {
    this.targetObjectIdentifier = targetObjectIdentifier;
    return this;
  }

  /**
   * The Notification instance is related to the object instance with this UUID value.
   * @return targetObjectIdentifier
  **/
  @Schema(description = "The Notification instance is related to the object instance with this UUID value.")
  public String getTargetObjectIdentifier() {
    return targetObjectIdentifier;
  }

  public void setTargetObjectIdentifier(String targetObjectIdentifier) {
    this.targetObjectIdentifier = targetObjectIdentifier;
  }

  public TapiNotificationNotificationcontextEventNotification targetLocalObjectType(TapiObjectType targetLocalObjectType) {
    this.targetLocalObjectType = targetLocalObjectType;
    return this;
  }

  /**
   * The Notification instance is related to the object instance of a local class, whose global object has targetObjectType value.
   * @return targetLocalObjectType
  **/
  @Schema(description = "The Notification instance is related to the object instance of a local class, whose global object has targetObjectType value.")
  public TapiObjectType getTargetLocalObjectType() {
    return targetLocalObjectType;
  }

  public void setTargetLocalObjectType(TapiObjectType targetLocalObjectType) {
    this.targetLocalObjectType = targetLocalObjectType;
  }

  public TapiNotificationNotificationcontextEventNotification targetLocalObjectIdentifier(String targetLocalObjectIdentifier) {
    this.targetLocalObjectIdentifier = targetLocalObjectIdentifier;
    return this;
  }

  /**
   * The Notification instance is related to the object instance of a local class, whose global object has targetObjectIdentifier value.
   * @return targetLocalObjectIdentifier
  **/
  @Schema(description = "The Notification instance is related to the object instance of a local class, whose global object has targetObjectIdentifier value.")
  public String getTargetLocalObjectIdentifier() {
    return targetLocalObjectIdentifier;
  }

  public void setTargetLocalObjectIdentifier(String targetLocalObjectIdentifier) {
    this.targetLocalObjectIdentifier = targetLocalObjectIdentifier;
  }

  public TapiNotificationNotificationcontextEventNotification targetObjectName(List<TapiCommonNameAndValue> targetObjectName) {
    this.targetObjectName = targetObjectName;
    return this;
  }

  public TapiNotificationNotificationcontextEventNotification addTargetObjectNameItem(TapiCommonNameAndValue targetObjectNameItem) {
    // Same lazy creation as the other add methods; items are appended in call order and duplicates
    // are kept.
    if (this.targetObjectName == null) {
      this.targetObjectName = new ArrayList<>();
    }
    this.targetObjectName.add(targetObjectNameItem);
    return this;
  }

  /**
   * The Notification instance is related to the object instance with this list of names.
   * @return targetObjectName
  **/
  @Schema(description = "The Notification instance is related to the object instance with this list of names.")
  @Valid
  public List<TapiCommonNameAndValue> getTargetObjectName() {
    return targetObjectName;
  }

  public void setTargetObjectName(List<TapiCommonNameAndValue> targetObjectName) {
    this.targetObjectName = targetObjectName;
  }

  /**
   * Overwrites any earlier path; no link to targetObjectIdentifier is kept or checked.
   */
  public TapiNotificationNotificationcontextEventNotification targetObjectDri(String targetObjectDri) {
    this.targetObjectDri = targetObjectDri;
    return this;
  }

  /**
   * RESTCONF data resource path of the target object.
   * @return targetObjectDri
  **/
  @Schema(description = "RESTCONF data resource path of the target object.")
  public String getTargetObjectDri() {
    return targetObjectDri;
  }

  public void setTargetObjectDri(String targetObjectDri) {
    this.targetObjectDri = targetObjectDri;
  }

  public TapiNotificationNotificationcontextEventNotification eventNotificationType(TapiNotificationType eventNotificationType) {
    this.eventNotificationType = eventNotificationType;
    return this;
  }

  /**
   * The Notification type.
   * @return eventNotificationType
  **/
  @Schema(description = "The Notification type.")
  public TapiNotificationType getEventNotificationType() {
    return eventNotificationType;
  }

  public void setEventNotificationType(TapiNotificationType eventNotificationType) {
    this.eventNotificationType = eventNotificationType;
  }

  public TapiNotificationNotificationcontextEventNotification eventTimeStamp(String eventTimeStamp) {
    this.eventTimeStamp = eventTimeStamp;
    return this;
  }

  /**
   * The best knowledge of the time of the event which originated this Notification instance.
   * @return eventTimeStamp
  **/
  @Schema(description = "The best knowledge of the time of the event which originated this Notification instance.")
  public String getEventTimeStamp() {
    return eventTimeStamp;
  }

  public void setEventTimeStamp(String eventTimeStamp) {
    this.eventTimeStamp = eventTimeStamp;
  }

  /**
   * Accepts null, which clears the number and removes "sequence-number" from the output.
   */
  public TapiNotificationNotificationcontextEventNotification sequenceNumber(Integer sequenceNumber) {
    this.sequenceNumber = sequenceNumber;
    return this;
  }

  /**
   * A monotonous increasing sequence number associated with the Notification instances.
   * @return sequenceNumber
  **/
  @Schema(description = "A monotonous increasing sequence number associated with the Notification instances.")
  public Integer getSequenceNumber() {
    return sequenceNumber;
  }

  public void setSequenceNumber(Integer sequenceNumber) {
    this.sequenceNumber = sequenceNumber;
  }

  public TapiNotificationNotificationcontextEventNotification sourceIndicator(TapiNotificationSourceIndicator sourceIndicator) {
    this.sourceIndicator = sourceIndicator;
    return this;
  }

  /**
   * The possible source of this Notification instance.
   * @return sourceIndicator
  **/
  @Schema(description = "The possible source of this Notification instance.")
  public TapiNotificationSourceIndicator getSourceIndicator() {
    return sourceIndicator;
  }

  public void setSourceIndicator(TapiNotificationSourceIndicator sourceIndicator) {
    this.sourceIndicator = sourceIndicator;
  }

  public TapiNotificationNotificationcontextEventNotification layerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
    return this;
  }

  /**
   * The Notification instance is related to a resource with this layer protocol value.
   * @return layerProtocolName
  **/
  @Schema(description = "The Notification instance is related to a resource with this layer protocol value.")
  public TapiCommonLayerProtocolName getLayerProtocolName() {
    return layerProtocolName;
  }

  public void setLayerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
  }

  public TapiNotificationNotificationcontextEventNotification layerProtocolQualifier(List<String> layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
    return this;
  }

  public TapiNotificationNotificationcontextEventNotification addLayerProtocolQualifierItem(String layerProtocolQualifierItem) {
    // Lazily created on first add; qualifiers are kept as given, in order, duplicates included.
    if (this.layerProtocolQualifier == null) {
      this.layerProtocolQualifier = new ArrayList<>();
    }
    this.layerProtocolQualifier.add(layerProtocolQualifierItem);
    return this;
  }

  /**
   * The Notification instance is related to a resource with this layer protocol qualifier value.
   * @return layerProtocolQualifier
  **/
  @Schema(description = "The Notification instance is related to a resource with this layer protocol qualifier value.")
  public List<String> getLayerProtocolQualifier() {
    return layerProtocolQualifier;
  }

  public void setLayerProtocolQualifier(List<String> layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
  }

  public TapiNotificationNotificationcontextEventNotification additionalInfo(List<TapiCommonNameAndValue> additionalInfo) {
    this.additionalInfo = additionalInfo;
    return this;
  }

  public TapiNotificationNotificationcontextEventNotification addAdditionalInfoItem(TapiCommonNameAndValue additionalInfoItem) {
    // Creates the list on demand, then appends the pair at the end, preserving insertion order in
    // the JSON array.
    if (this.additionalInfo == null) {
      this.additionalInfo = new ArrayList<>();
    }
    this.additionalInfo.add(additionalInfoItem);
    return this;
  }

  /**
   * Name and value list available for unspecified content.
   * @return additionalInfo
  **/
  @Schema(description = "Name and value list available for unspecified content.")
  @Valid
  public List<TapiCommonNameAndValue> getAdditionalInfo() {
    return additionalInfo;
  }

  public void setAdditionalInfo(List<TapiCommonNameAndValue> additionalInfo) {
    this.additionalInfo = additionalInfo;
  }

  /**
   * Replaces only this field; setting an attribute change leaves every container unchanged.
   */
  public TapiNotificationNotificationcontextEventNotification attributeValueChange(TapiNotificationAttributeValueChange attributeValueChange) {
    this.attributeValueChange = attributeValueChange;
    return this;
  }

  /**
   * Get attributeValueChange
   * @return attributeValueChange
  **/
  @Schema(description = "")
  @Valid
  public TapiNotificationAttributeValueChange getAttributeValueChange() {
    return attributeValueChange;
  }

  public void setAttributeValueChange(TapiNotificationAttributeValueChange attributeValueChange) {
    this.attributeValueChange = attributeValueChange;
  }

  public TapiNotificationNotificationcontextEventNotification serviceInterfacePoint(TapiCommonServiceInterfacePoint serviceInterfacePoint) {
    this.serviceInterfacePoint = serviceInterfacePoint;
    return this;
  }

  /**
   * Get serviceInterfacePoint
   * @return serviceInterfacePoint
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonServiceInterfacePoint getServiceInterfacePoint() {
    return serviceInterfacePoint;
  }

  public void setServiceInterfacePoint(TapiCommonServiceInterfacePoint serviceInterfacePoint) {
    this.serviceInterfacePoint = serviceInterfacePoint;
  }

  /**
   * Each container setter touches only its own field, so setting connectivityService does not
   * clear connection or any other container.
   */
  public TapiNotificationNotificationcontextEventNotification connectivityService(TapiConnectivityConnectivityService connectivityService) {
    this.connectivityService = connectivityService;
    return this;
  }

  /**
   * Get connectivityService
   * @return connectivityService
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityConnectivityService getConnectivityService() {
    return connectivityService;
  }

  public void setConnectivityService(TapiConnectivityConnectivityService connectivityService) {
    this.connectivityService = connectivityService;
  }

  public TapiNotificationNotificationcontextEventNotification connection(TapiConnectivityConnection connection) {
    this.connection = connection;
    return this;
  }

  /**
   * Get connection
   * @return connection
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityConnection getConnection() {
    return connection;
  }

  public void setConnection(TapiConnectivityConnection connection) {
    this.connection = connection;
  }

  public TapiNotificationNotificationcontextEventNotification connectionEndPoint(TapiConnectivityCeplistConnectionEndPoint connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
    return this;
  }

  /**
   * Get connectionEndPoint
   * @return connectionEndPoint
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityCeplistConnectionEndPoint getConnectionEndPoint() {
    return connectionEndPoint;
  }

  public void setConnectionEndPoint(TapiConnectivityCeplistConnectionEndPoint connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
  }

  /**
   * Stores the link by reference; later changes to the passed object show up in this
   * notification's JSON and equality.
   */
  public TapiNotificationNotificationcontextEventNotification link(TapiTopologyLink link) {
    this.link = link;
    return this;
  }

  /**
   * Get link
   * @return link
  **/
  @Schema(description = "")
  @Valid
  public TapiTopologyLink getLink() {
    return link;
  }

  public void setLink(TapiTopologyLink link) {
    this.link = link;
  }

  public TapiNotificationNotificationcontextEventNotification node(TapiTopologyNode node) {
    this.node = node;
    return this;
  }

  /**
   * Get node
   * @return node
  **/
  @Schema(description = "")
  @Valid
  public TapiTopologyNode getNode() {
    return node;
  }

  public void setNode(TapiTopologyNode node) {
    this.node = node;
  }

  public TapiNotificationNotificationcontextEventNotification nodeEdgePoint(TapiTopologyNodeEdgePoint nodeEdgePoint) {
    this.nodeEdgePoint = nodeEdgePoint;
    return this;
  }

  /**
   * Get nodeEdgePoint
   * @return nodeEdgePoint
  **/
  @Schema(description = "")
  @Valid
  public TapiTopologyNodeEdgePoint getNodeEdgePoint() {
    return nodeEdgePoint;
  }

  public void setNodeEdgePoint(TapiTopologyNodeEdgePoint nodeEdgePoint) {
    this.nodeEdgePoint = nodeEdgePoint;
  }

  public TapiNotificationNotificationcontextEventNotification equipment(TapiEquipmentEquipment equipment) {
    this.equipment = equipment;
    return this;
  }

  /**
   * Get equipment
   * @return equipment
  **/
  @Schema(description = "")
  @Valid
  public TapiEquipmentEquipment getEquipment() {
    return equipment;
  }

  public void setEquipment(TapiEquipmentEquipment equipment) {
    this.equipment = equipment;
  }

  public TapiNotificationNotificationcontextEventNotification device(TapiEquipmentDevice device) {
    this.device = device;
    return this;
  }

  /**
   * Get device
   * @return device
  **/
  @Schema(description = "")
  @Valid
  public TapiEquipmentDevice getDevice() {
    return device;
  }

  public void setDevice(TapiEquipmentDevice device) {
    this.device = device;
  }

  public TapiNotificationNotificationcontextEventNotification holder(TapiEquipmentHolder holder) {
    this.holder = holder;
    return this;
  }

  /**
   * Get holder
   * @return holder
  **/
  @Schema(description = "")
  @Valid
  public TapiEquipmentHolder getHolder() {
    return holder;
  }

  public void setHolder(TapiEquipmentHolder holder) {
    this.holder = holder;
  }

  public TapiNotificationNotificationcontextEventNotification accessPort(TapiEquipmentAccessPort accessPort) {
    this.accessPort = accessPort;
    return this;
  }

  /**
   * Get accessPort
   * @return accessPort
  **/
  @Schema(description = "")
  @Valid
  public TapiEquipmentAccessPort getAccessPort() {
    return accessPort;
  }

  public void setAccessPort(TapiEquipmentAccessPort accessPort) {
    this.accessPort = accessPort;
  }

  /**
   * Last container setter; passing null removes "tapi-fm:detected-condition" from the output.
   */
  public TapiNotificationNotificationcontextEventNotification detectedCondition(TapiFmDetectedCondition detectedCondition) {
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


  /**
   * The getClass check makes subclass instances unequal to this class. All 28 fields must match
   * through Objects.equals, and lists compare element by element in order, so [a, b] and [b, a]
   * differ and a null list differs from an empty one.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationNotificationcontextEventNotification tapiNotificationNotificationcontextEventNotification = (TapiNotificationNotificationcontextEventNotification) o;
    return Objects.equals(this.uuid, tapiNotificationNotificationcontextEventNotification.uuid) &&
        Objects.equals(this.name, tapiNotificationNotificationcontextEventNotification.name) &&
        Objects.equals(this.targetObjectType, tapiNotificationNotificationcontextEventNotification.targetObjectType) &&
        Objects.equals(this.targetObjectIdentifier, tapiNotificationNotificationcontextEventNotification.targetObjectIdentifier) &&
        Objects.equals(this.targetLocalObjectType, tapiNotificationNotificationcontextEventNotification.targetLocalObjectType) &&
        Objects.equals(this.targetLocalObjectIdentifier, tapiNotificationNotificationcontextEventNotification.targetLocalObjectIdentifier) &&
        Objects.equals(this.targetObjectName, tapiNotificationNotificationcontextEventNotification.targetObjectName) &&
        Objects.equals(this.targetObjectDri, tapiNotificationNotificationcontextEventNotification.targetObjectDri) &&
        Objects.equals(this.eventNotificationType, tapiNotificationNotificationcontextEventNotification.eventNotificationType) &&
        Objects.equals(this.eventTimeStamp, tapiNotificationNotificationcontextEventNotification.eventTimeStamp) &&
        Objects.equals(this.sequenceNumber, tapiNotificationNotificationcontextEventNotification.sequenceNumber) &&
        Objects.equals(this.sourceIndicator, tapiNotificationNotificationcontextEventNotification.sourceIndicator) &&
        Objects.equals(this.layerProtocolName, tapiNotificationNotificationcontextEventNotification.layerProtocolName) &&
        Objects.equals(this.layerProtocolQualifier, tapiNotificationNotificationcontextEventNotification.layerProtocolQualifier) &&
        Objects.equals(this.additionalInfo, tapiNotificationNotificationcontextEventNotification.additionalInfo) &&
        Objects.equals(this.attributeValueChange, tapiNotificationNotificationcontextEventNotification.attributeValueChange) &&
        Objects.equals(this.serviceInterfacePoint, tapiNotificationNotificationcontextEventNotification.serviceInterfacePoint) &&
        Objects.equals(this.connectivityService, tapiNotificationNotificationcontextEventNotification.connectivityService) &&
        Objects.equals(this.connection, tapiNotificationNotificationcontextEventNotification.connection) &&
        Objects.equals(this.connectionEndPoint, tapiNotificationNotificationcontextEventNotification.connectionEndPoint) &&
        Objects.equals(this.link, tapiNotificationNotificationcontextEventNotification.link) &&
        Objects.equals(this.node, tapiNotificationNotificationcontextEventNotification.node) &&
        Objects.equals(this.nodeEdgePoint, tapiNotificationNotificationcontextEventNotification.nodeEdgePoint) &&
        Objects.equals(this.equipment, tapiNotificationNotificationcontextEventNotification.equipment) &&
        Objects.equals(this.device, tapiNotificationNotificationcontextEventNotification.device) &&
        Objects.equals(this.holder, tapiNotificationNotificationcontextEventNotification.holder) &&
        Objects.equals(this.accessPort, tapiNotificationNotificationcontextEventNotification.accessPort) &&
        Objects.equals(this.detectedCondition, tapiNotificationNotificationcontextEventNotification.detectedCondition);
  }

  /**
   * Hashes exactly the 28 fields equals compares, so equal notifications hash alike. Changing any
   * field or list after the object is used as a map key changes its hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(uuid, name, targetObjectType, targetObjectIdentifier, targetLocalObjectType, targetLocalObjectIdentifier, targetObjectName, targetObjectDri, eventNotificationType, eventTimeStamp, sequenceNumber, sourceIndicator, layerProtocolName, layerProtocolQualifier, additionalInfo, attributeValueChange, serviceInterfacePoint, connectivityService, connection, connectionEndPoint, link, node, nodeEdgePoint, equipment, device, holder, accessPort, detectedCondition);
  }

  /**
   * One line per field in declaration order, each prefixed by four spaces; null fields still get a
   * line reading null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationNotificationcontextEventNotification {\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    targetObjectType: ").append(toIndentedString(targetObjectType)).append("\n");
    sb.append("    targetObjectIdentifier: ").append(toIndentedString(targetObjectIdentifier)).append("\n");
    sb.append("    targetLocalObjectType: ").append(toIndentedString(targetLocalObjectType)).append("\n");
    sb.append("    targetLocalObjectIdentifier: ").append(toIndentedString(targetLocalObjectIdentifier)).append("\n");
    sb.append("    targetObjectName: ").append(toIndentedString(targetObjectName)).append("\n");
    sb.append("    targetObjectDri: ").append(toIndentedString(targetObjectDri)).append("\n");
    sb.append("    eventNotificationType: ").append(toIndentedString(eventNotificationType)).append("\n");
    sb.append("    eventTimeStamp: ").append(toIndentedString(eventTimeStamp)).append("\n");
    sb.append("    sequenceNumber: ").append(toIndentedString(sequenceNumber)).append("\n");
    sb.append("    sourceIndicator: ").append(toIndentedString(sourceIndicator)).append("\n");
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
    sb.append("    layerProtocolQualifier: ").append(toIndentedString(layerProtocolQualifier)).append("\n");
    sb.append("    additionalInfo: ").append(toIndentedString(additionalInfo)).append("\n");
    sb.append("    attributeValueChange: ").append(toIndentedString(attributeValueChange)).append("\n");
    sb.append("    serviceInterfacePoint: ").append(toIndentedString(serviceInterfacePoint)).append("\n");
    sb.append("    connectivityService: ").append(toIndentedString(connectivityService)).append("\n");
    sb.append("    connection: ").append(toIndentedString(connection)).append("\n");
    sb.append("    connectionEndPoint: ").append(toIndentedString(connectionEndPoint)).append("\n");
    sb.append("    link: ").append(toIndentedString(link)).append("\n");
    sb.append("    node: ").append(toIndentedString(node)).append("\n");
    sb.append("    nodeEdgePoint: ").append(toIndentedString(nodeEdgePoint)).append("\n");
    sb.append("    equipment: ").append(toIndentedString(equipment)).append("\n");
    sb.append("    device: ").append(toIndentedString(device)).append("\n");
    sb.append("    holder: ").append(toIndentedString(holder)).append("\n");
    sb.append("    accessPort: ").append(toIndentedString(accessPort)).append("\n");
    sb.append("    detectedCondition: ").append(toIndentedString(detectedCondition)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the text null so that absent fields still print a line instead of failing on
    // toString.
    if (o == null) {
      return "null";
    }
    // Moves nested lines four spaces further right, so "a\nb" becomes "a\n    b" and child objects
    // stay indented inside this class's braces.
    return o.toString().replace("\n", "\n    ");
  }
}
