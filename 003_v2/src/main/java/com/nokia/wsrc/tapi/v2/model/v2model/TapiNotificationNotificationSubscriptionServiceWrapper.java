/*
 * Wraps one subscription service under the module-qualified JSON key
 * "tapi-notification:notif-subscription", producing a body like
 * {"tapi-notification:notif-subscription": {...}}. Because of NON_EMPTY, a wrapper with no
 * subscription serializes as {}. Equality, hashing and toString all defer to the single wrapped
 * object.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds one notification subscription service under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationNotificationSubscriptionServiceWrapper {
  /**
   * Reading JSON fills this field only when the input uses exactly this prefixed key; a bare
   * "notif-subscription" key does not map here.
   */
  @JsonProperty("tapi-notification:notif-subscription")
  private TapiNotificationNotificationSubscriptionService notifSubscription = null;

  /**
   * Stores the given subscription by reference and returns this for chaining.
   */
  public TapiNotificationNotificationSubscriptionServiceWrapper notifSubscription(TapiNotificationNotificationSubscriptionService notifSubscription) {
    this.notifSubscription = notifSubscription;
    return this;
  }

  /**
   * Get notifSubscription
   * @return notifSubscription
  **/
  @Schema(description = "")
  @Valid
  public TapiNotificationNotificationSubscriptionService getNotifSubscription() {
    return notifSubscription;
  }

  public void setNotifSubscription(TapiNotificationNotificationSubscriptionService notifSubscription) {
    this.notifSubscription = notifSubscription;
  }


  /**
   * Two wrappers are equal when their subscriptions are equal, including when both are null;
   * subclasses never match because of the getClass check.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationNotificationSubscriptionServiceWrapper tapiNotificationNotificationSubscriptionServiceWrapper = (TapiNotificationNotificationSubscriptionServiceWrapper) o;
    return Objects.equals(this.notifSubscription, tapiNotificationNotificationSubscriptionServiceWrapper.notifSubscription);
  }

  @Override
  public int hashCode() {
    return Objects.hash(notifSubscription);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationNotificationSubscriptionServiceWrapper {\n");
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
    // Moves the nested subscription's lines four spaces to the right so they sit inside this
    // wrapper's braces.
    return o.toString().replace("\n", "\n    ");
  }
}
