/*
 * Models a notification subscription service as a mutable bean that Jackson reads from and writes
 * to JSON under hyphenated keys. On output it leaves out null fields and empty lists or strings.
 * Each property has three accessors: a fluent method that returns this for chaining, a getter and
 * a void setter. List properties also get an add…Item method that creates the list on first use.
 * Lists are held by reference, so a list passed in or taken from a getter is shared with the bean.
 * equals, hashCode and toString all cover the same seven fields, and toString indents nested
 * output through toIndentedString.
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
 * A NotificationSubscriptionService represents an 'intent-like' request for the notification
 * subscription: its names, filters and state.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationNotificationSubscriptionService {
  /**
   * Written under the key "uuid"; because of NON_EMPTY, both null and an empty string drop the key
   * from the output.
   */
  @JsonProperty("uuid")
  private String uuid = null;

  @JsonProperty("name")
  @Valid
  private List<TapiCommonNameAndValue> name = null;

  /**
   * Holds the same element type as eventNotification but under the key "notification". The two
   * lists are independent, and equals compares them separately.
   */
  @JsonProperty("notification")
  @Valid
  private List<TapiNotificationNotificationcontextEventNotification> notification = null;

  @JsonProperty("event-notification")
  @Valid
  private List<TapiNotificationNotificationcontextEventNotification> eventNotification = null;

  /**
   * Single nested object, so it has no add method; a null channel is simply left out of the JSON.
   */
  @JsonProperty("notification-channel")
  private TapiNotificationNotificationChannel notificationChannel = null;

  @JsonProperty("subscription-filter")
  @Valid
  private List<TapiNotificationSubscriptionFilter> subscriptionFilter = null;

  @JsonProperty("subscription-state")
  private TapiNotificationSubscriptionState subscriptionState = null;

  /**
   * Assigns and returns this so calls chain, for example new
   * TapiNotificationNotificationSubscriptionService().uuid("a").addNameItem(n).
   */
  public TapiNotificationNotificationSubscriptionService uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * UUID of the subscription service.
   * @return uuid
  **/
  @Schema(description = "UUID of the subscription service.")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes made by the caller show up in
   * this bean and in its JSON.
   */
  public TapiNotificationNotificationSubscriptionService name(List<TapiCommonNameAndValue> name) {
    this.name = name;
    return this;
  }

  public TapiNotificationNotificationSubscriptionService addNameItem(TapiCommonNameAndValue nameItem) {
    // Creates the list lazily, so a fresh bean can take items without a prior name(...) call. If a
    // list was set earlier, the item is appended to that same list, and an unmodifiable list set
    // there makes add throw UnsupportedOperationException.
    if (this.name == null) {
      this.name = new ArrayList<>();
    }
    this.name.add(nameItem);
    return this;
  }

  /**
   * List of names of the subscription service.
   * @return name
  **/
  @Schema(description = "List of names of the subscription service.")
  @Valid
  public List<TapiCommonNameAndValue> getName() {
    // Returns the live list or null; callers must handle null when nothing was set, since no empty
    // default is created.
    return name;
  }

  public void setName(List<TapiCommonNameAndValue> name) {
    this.name = name;
  }

  public TapiNotificationNotificationSubscriptionService notification(List<TapiNotificationNotificationcontextEventNotification> notification) {
    this.notification = notification;
    return this;
  }

  public TapiNotificationNotificationSubscriptionService addNotificationItem(TapiNotificationNotificationcontextEventNotification notificationItem) {
    // Same lazy creation as addNameItem; duplicates are appended, not merged.
    if (this.notification == null) {
      this.notification = new ArrayList<>();
    }
    this.notification.add(notificationItem);
    return this;
  }

  /**
   * none
   * @return notification
  **/
  @Schema(description = "none")
  @Valid
  public List<TapiNotificationNotificationcontextEventNotification> getNotification() {
    return notification;
  }

  public void setNotification(List<TapiNotificationNotificationcontextEventNotification> notification) {
    this.notification = notification;
  }

  public TapiNotificationNotificationSubscriptionService eventNotification(List<TapiNotificationNotificationcontextEventNotification> eventNotification) {
    this.eventNotification = eventNotification;
    return this;
  }

  public TapiNotificationNotificationSubscriptionService addEventNotificationItem(TapiNotificationNotificationcontextEventNotification eventNotificationItem) {
    if (this.eventNotification == null) {
      this.eventNotification = new ArrayList<>();
    }
    this.eventNotification.add(eventNotificationItem);
    return this;
  }

  /**
   * none
   * @return eventNotification
  **/
  @Schema(description = "none")
  @Valid
  public List<TapiNotificationNotificationcontextEventNotification> getEventNotification() {
    return eventNotification;
  }

  public void setEventNotification(List<TapiNotificationNotificationcontextEventNotification> eventNotification) {
    this.eventNotification = eventNotification;
  }

  public TapiNotificationNotificationSubscriptionService notificationChannel(TapiNotificationNotificationChannel notificationChannel) {
    this.notificationChannel = notificationChannel;
    return this;
  }

  /**
   * Get notificationChannel
   * @return notificationChannel
  **/
  @Schema(description = "")
  @Valid
  public TapiNotificationNotificationChannel getNotificationChannel() {
    return notificationChannel;
  }

  public void setNotificationChannel(TapiNotificationNotificationChannel notificationChannel) {
    this.notificationChannel = notificationChannel;
  }

  /**
   * Replaces the whole filter list; items added before this call are dropped along with the old
   * list.
   */
  public TapiNotificationNotificationSubscriptionService subscriptionFilter(List<TapiNotificationSubscriptionFilter> subscriptionFilter) {
    this.subscriptionFilter = subscriptionFilter;
    return this;
  }

  public TapiNotificationNotificationSubscriptionService addSubscriptionFilterItem(TapiNotificationSubscriptionFilter subscriptionFilterItem) {
    if (this.subscriptionFilter == null) {
      this.subscriptionFilter = new ArrayList<>();
    }
    this.subscriptionFilter.add(subscriptionFilterItem);
    return this;
  }

  /**
   * none
   * @return subscriptionFilter
  **/
  @Schema(description = "none")
  @Valid
  public List<TapiNotificationSubscriptionFilter> getSubscriptionFilter() {
    return subscriptionFilter;
  }

  public void setSubscriptionFilter(List<TapiNotificationSubscriptionFilter> subscriptionFilter) {
    this.subscriptionFilter = subscriptionFilter;
  }

  /**
   * Single object with no list form; passing null clears the state and removes
   * "subscription-state" from the output.
   */
  public TapiNotificationNotificationSubscriptionService subscriptionState(TapiNotificationSubscriptionState subscriptionState) {
    this.subscriptionState = subscriptionState;
    return this;
  }

  /**
   * Get subscriptionState
   * @return subscriptionState
  **/
  @Schema(description = "")
  public TapiNotificationSubscriptionState getSubscriptionState() {
    return subscriptionState;
  }

  public void setSubscriptionState(TapiNotificationSubscriptionState subscriptionState) {
    this.subscriptionState = subscriptionState;
  }


  /**
   * Uses getClass rather than instanceof, so a subclass instance never equals a base instance. A
   * null list and an empty list differ: a bean whose name is null and one holding an empty
   * ArrayList are unequal, although both serialize without a "name" key.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationNotificationSubscriptionService tapiNotificationNotificationSubscriptionService = (TapiNotificationNotificationSubscriptionService) o;
    return Objects.equals(this.uuid, tapiNotificationNotificationSubscriptionService.uuid) &&
        Objects.equals(this.name, tapiNotificationNotificationSubscriptionService.name) &&
        Objects.equals(this.notification, tapiNotificationNotificationSubscriptionService.notification) &&
        Objects.equals(this.eventNotification, tapiNotificationNotificationSubscriptionService.eventNotification) &&
        Objects.equals(this.notificationChannel, tapiNotificationNotificationSubscriptionService.notificationChannel) &&
        Objects.equals(this.subscriptionFilter, tapiNotificationNotificationSubscriptionService.subscriptionFilter) &&
        Objects.equals(this.subscriptionState, tapiNotificationNotificationSubscriptionService.subscriptionState);
  }

  /**
   * Hashes exactly the fields equals compares, so equal beans hash alike. Changing a field or list
   * after the bean is stored in a HashSet or used as a HashMap key changes its hash and strands
   * the entry.
   */
  @Override
  public int hashCode() {
    return Objects.hash(uuid, name, notification, eventNotification, notificationChannel, subscriptionFilter, subscriptionState);
  }

  /**
   * Produces one line per field, each indented four spaces. Null fields print as null instead of
   * being skipped, unlike the JSON output.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationNotificationSubscriptionService {\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    notification: ").append(toIndentedString(notification)).append("\n");
    sb.append("    eventNotification: ").append(toIndentedString(eventNotification)).append("\n");
    sb.append("    notificationChannel: ").append(toIndentedString(notificationChannel)).append("\n");
    sb.append("    subscriptionFilter: ").append(toIndentedString(subscriptionFilter)).append("\n");
    sb.append("    subscriptionState: ").append(toIndentedString(subscriptionState)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null becomes the literal text null rather than causing a NullPointerException.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline, so a child rendering "class X {\n    a: 1\n}" becomes
    // "class X {\n        a: 1\n    }" and lines up inside this object's braces.
    return o.toString().replace("\n", "\n    ");
  }
}
