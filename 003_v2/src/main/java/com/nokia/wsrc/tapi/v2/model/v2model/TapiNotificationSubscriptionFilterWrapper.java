/*
 * Wraps one subscription filter so Jackson reads and writes it under
 * "tapi-notification:subscription-filter", and NON_EMPTY inclusion drops a null filter from the
 * JSON. The single field drives the setters, equality, hashing and string form.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds one subscription filter under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationSubscriptionFilterWrapper {
  @JsonProperty("tapi-notification:subscription-filter")
  private TapiNotificationSubscriptionFilter subscriptionFilter = null;

  /**
   * Assigns the filter and returns this, so a wrapper can be built in one expression, e.g. new
   * TapiNotificationSubscriptionFilterWrapper().subscriptionFilter(filter).
   */
  public TapiNotificationSubscriptionFilterWrapper subscriptionFilter(TapiNotificationSubscriptionFilter subscriptionFilter) {
    this.subscriptionFilter = subscriptionFilter;
    return this;
  }

  /**
   * Get subscriptionFilter
   * @return subscriptionFilter
  **/
  @Schema(description = "")
  @Valid
  public TapiNotificationSubscriptionFilter getSubscriptionFilter() {
    return subscriptionFilter;
  }

  public void setSubscriptionFilter(TapiNotificationSubscriptionFilter subscriptionFilter) {
    this.subscriptionFilter = subscriptionFilter;
  }


  /**
   * Equality needs exactly the same class and equal wrapped filters, so two wrappers that both
   * hold null are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationSubscriptionFilterWrapper tapiNotificationSubscriptionFilterWrapper = (TapiNotificationSubscriptionFilterWrapper) o;
    return Objects.equals(this.subscriptionFilter, tapiNotificationSubscriptionFilterWrapper.subscriptionFilter);
  }

  @Override
  public int hashCode() {
    return Objects.hash(subscriptionFilter);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationSubscriptionFilterWrapper {\n");
    // The filter's own multi-line toString output is re-indented so its fields nest under this
    // label.
    sb.append("    subscriptionFilter: ").append(toIndentedString(subscriptionFilter)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null yields "null"; otherwise each newline gains four spaces of indent.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
