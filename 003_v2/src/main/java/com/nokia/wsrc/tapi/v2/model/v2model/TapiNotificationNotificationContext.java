/*
 * Holds the list of notification subscription services under the JSON key "notif-subscription".
 * The list is created lazily by the first add or supplied whole by a setter; NON_EMPTY drops the
 * key while it is null or empty, and @Valid on both field and getter makes Bean Validation check
 * each subscription in the list. equals, hashCode and toString work on the list as a whole.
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
 * The notification context: the notification subscription services.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationNotificationContext {
  @JsonProperty("notif-subscription")
  @Valid
  private List<TapiNotificationNotificationSubscriptionService> notifSubscription = null;

  /**
   * Stores the given list object itself, so later changes made through the caller's reference show
   * up here.
   */
  public TapiNotificationNotificationContext notifSubscription(List<TapiNotificationNotificationSubscriptionService> notifSubscription) {
    this.notifSubscription = notifSubscription;
    return this;
  }

  public TapiNotificationNotificationContext addNotifSubscriptionItem(TapiNotificationNotificationSubscriptionService notifSubscriptionItem) {
    // Creates an ArrayList only on the first add; later adds append to the list held, keeping
    // insertion order.
    if (this.notifSubscription == null) {
      this.notifSubscription = new ArrayList<>();
    }
    this.notifSubscription.add(notifSubscriptionItem);
    return this;
  }

  /**
   * none
   * @return notifSubscription
  **/
  @Schema(description = "none")
  @Valid
  public List<TapiNotificationNotificationSubscriptionService> getNotifSubscription() {
    // Returns the held list itself, or null if nothing was ever set or added.
    return notifSubscription;
  }

  public void setNotifSubscription(List<TapiNotificationNotificationSubscriptionService> notifSubscription) {
    this.notifSubscription = notifSubscription;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationNotificationContext tapiNotificationNotificationContext = (TapiNotificationNotificationContext) o;
    // List equality compares subscriptions in order, so the same subscriptions in another order
    // make the contexts unequal.
    return Objects.equals(this.notifSubscription, tapiNotificationNotificationContext.notifSubscription);
  }

  @Override
  public int hashCode() {
    return Objects.hash(notifSubscription);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationNotificationContext {\n");
    sb.append("    notifSubscription: ").append(toIndentedString(notifSubscription)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
