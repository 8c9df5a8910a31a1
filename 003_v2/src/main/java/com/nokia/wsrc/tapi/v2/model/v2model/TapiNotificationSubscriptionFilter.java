/*
 * Holds the criteria of a notification subscription as five optional lists (notification types,
 * object types, layer protocols, object identifiers and names), each bound to its own JSON key.
 * Each list starts null, and because of NON_EMPTY inclusion a null or empty list is omitted from
 * the JSON. Each list has a fluent replacer, an add…Item method that creates an ArrayList on first
 * use, and a getter and setter. equals, hashCode and toString all combine the same five lists.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The filters of a notification subscription: the notification types, object types, layer
 * protocols and object identifiers a subscriber wants to receive.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationSubscriptionFilter {
  /**
   * Stays null until it is set or until the first addRequestedNotificationTypesItem call, so the
   * getter can return null.
   */
  @JsonProperty("requested-notification-types")
  private List<TapiNotificationType> requestedNotificationTypes = null;

  @JsonProperty("requested-object-types")
  private List<TapiObjectType> requestedObjectTypes = null;

  @JsonProperty("requested-layer-protocols")
  private List<TapiCommonLayerProtocolName> requestedLayerProtocols = null;

  /**
   * Identifiers are kept as plain strings, and no format check is made here.
   */
  @JsonProperty("requested-object-identifier")
  private List<String> requestedObjectIdentifier = null;

  @JsonProperty("name")
  @Valid
  private List<TapiCommonNameAndValue> name = null;

  /**
   * Stores the caller's list itself, not a copy, so a later add…Item call appends to that same
   * list, and passing an unmodifiable list would make that append throw. Passing null drops any
   * earlier items.
   */
  public TapiNotificationSubscriptionFilter requestedNotificationTypes(List<TapiNotificationType> requestedNotificationTypes) {
    this.requestedNotificationTypes = requestedNotificationTypes;
    return this;
  }

  /**
   * Creates an ArrayList when the field is null, so a fresh filter accepts items without setup.
   * Null items and duplicates are kept as given, so adding the same type twice leaves two entries.
   */
  public TapiNotificationSubscriptionFilter addRequestedNotificationTypesItem(TapiNotificationType requestedNotificationTypesItem) {
    if (this.requestedNotificationTypes == null) {
      this.requestedNotificationTypes = new ArrayList<>();
    }
    this.requestedNotificationTypes.add(requestedNotificationTypesItem);
    return this;
  }

  /**
   * The requested NotificationType value(s).
   * @return requestedNotificationTypes
  **/
  @Schema(description = "The requested NotificationType value(s).")
  public List<TapiNotificationType> getRequestedNotificationTypes() {
    // Returns the live list, not a copy, so a caller that changes it changes this filter.
    return requestedNotificationTypes;
  }

  public void setRequestedNotificationTypes(List<TapiNotificationType> requestedNotificationTypes) {
    this.requestedNotificationTypes = requestedNotificationTypes;
  }

  /**
   * Uses the same replace-and-return-this pattern as requestedNotificationTypes, here for the
   * object-type list.
   */
  public TapiNotificationSubscriptionFilter requestedObjectTypes(List<TapiObjectType> requestedObjectTypes) {
    this.requestedObjectTypes = requestedObjectTypes;
    return this;
  }

  /**
   * Creates the list on the first add, and items keep their insertion order.
   */
  public TapiNotificationSubscriptionFilter addRequestedObjectTypesItem(TapiObjectType requestedObjectTypesItem) {
    if (this.requestedObjectTypes == null) {
      this.requestedObjectTypes = new ArrayList<>();
    }
    this.requestedObjectTypes.add(requestedObjectTypesItem);
    return this;
  }

  /**
   * The requested ObjectType value(s).
   * @return requestedObjectTypes
  **/
  @Schema(description = "The requested ObjectType value(s).")
  public List<TapiObjectType> getRequestedObjectTypes() {
    return requestedObjectTypes;
  }

  public void setRequestedObjectTypes(List<TapiObjectType> requestedObjectTypes) {
    this.requestedObjectTypes = requestedObjectTypes;
  }

  public TapiNotificationSubscriptionFilter requestedLayerProtocols(List<TapiCommonLayerProtocolName> requestedLayerProtocols) {
    this.requestedLayerProtocols = requestedLayerProtocols;
    return this;
  }

  /**
   * Creates the layer-protocol list lazily, as the other add methods do.
   */
  public TapiNotificationSubscriptionFilter addRequestedLayerProtocolsItem(TapiCommonLayerProtocolName requestedLayerProtocolsItem) {
    if (this.requestedLayerProtocols == null) {
      this.requestedLayerProtocols = new ArrayList<>();
    }
    this.requestedLayerProtocols.add(requestedLayerProtocolsItem);
    return this;
  }

  /**
   * The requested layer protocol value(s).
   * @return requestedLayerProtocols
  **/
  @Schema(description = "The requested layer protocol value(s).")
  public List<TapiCommonLayerProtocolName> getRequestedLayerProtocols() {
    return requestedLayerProtocols;
  }

  public void setRequestedLayerProtocols(List<TapiCommonLayerProtocolName> requestedLayerProtocols) {
    this.requestedLayerProtocols = requestedLayerProtocols;
  }

  public TapiNotificationSubscriptionFilter requestedObjectIdentifier(List<String> requestedObjectIdentifier) {
    this.requestedObjectIdentifier = requestedObjectIdentifier;
    return this;
  }

  /**
   * Appends an identifier string, keeping empty and duplicate strings as given.
   */
  public TapiNotificationSubscriptionFilter addRequestedObjectIdentifierItem(String requestedObjectIdentifierItem) {
    if (this.requestedObjectIdentifier == null) {
      this.requestedObjectIdentifier = new ArrayList<>();
    }
    this.requestedObjectIdentifier.add(requestedObjectIdentifierItem);
    return this;
  }

  /**
   * The requested object identifier (UUID) value(s).
   * @return requestedObjectIdentifier
  **/
  @Schema(description = "The requested object identifier (UUID) value(s).")
  public List<String> getRequestedObjectIdentifier() {
    return requestedObjectIdentifier;
  }

  public void setRequestedObjectIdentifier(List<String> requestedObjectIdentifier) {
    this.requestedObjectIdentifier = requestedObjectIdentifier;
  }

  public TapiNotificationSubscriptionFilter name(List<TapiCommonNameAndValue> name) {
    this.name = name;
    return this;
  }

  /**
   * Creates the name list on first use, and each added entry then falls under the cascading
   * validation on the field.
   */
  public TapiNotificationSubscriptionFilter addNameItem(TapiCommonNameAndValue nameItem) {
    if (this.name == null) {
      this.name = new ArrayList<>();
    }
    this.name.add(nameItem);
    return this;
  }

  /**
   * List of names of the subscription filter.
   * @return name
  **/
  @Schema(description = "List of names of the subscription filter.")
  @Valid
  public List<TapiCommonNameAndValue> getName() {
    return name;
  }

  public void setName(List<TapiCommonNameAndValue> name) {
    this.name = name;
  }


  /**
   * Compares all five lists with Objects.equals, so element order matters and a null list differs
   * from an empty one. A filter whose requestedObjectTypes is null is not equal to one holding an
   * empty list, even though both serialise without that key.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationSubscriptionFilter tapiNotificationSubscriptionFilter = (TapiNotificationSubscriptionFilter) o;
    return Objects.equals(this.requestedNotificationTypes, tapiNotificationSubscriptionFilter.requestedNotificationTypes) &&
        Objects.equals(this.requestedObjectTypes, tapiNotificationSubscriptionFilter.requestedObjectTypes) &&
        Objects.equals(this.requestedLayerProtocols, tapiNotificationSubscriptionFilter.requestedLayerProtocols) &&
        Objects.equals(this.requestedObjectIdentifier, tapiNotificationSubscriptionFilter.requestedObjectIdentifier) &&
        Objects.equals(this.name, tapiNotificationSubscriptionFilter.name);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal filters always get equal hash
    // codes.
    return Objects.hash(requestedNotificationTypes, requestedObjectTypes, requestedLayerProtocols, requestedObjectIdentifier, name);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationSubscriptionFilter {\n");
    // Each list goes through toIndentedString so that multi-line element text stays nested under
    // its label.
    sb.append("    requestedNotificationTypes: ").append(toIndentedString(requestedNotificationTypes)).append("\n");
    sb.append("    requestedObjectTypes: ").append(toIndentedString(requestedObjectTypes)).append("\n");
    sb.append("    requestedLayerProtocols: ").append(toIndentedString(requestedLayerProtocols)).append("\n");
    sb.append("    requestedObjectIdentifier: ").append(toIndentedString(requestedObjectIdentifier)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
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
    // Adds four spaces after every newline, so "[x\ny]" becomes "[x\n    y]", and the first line
    // stays unindented.
    return o.toString().replace("\n", "\n    ");
  }
}
