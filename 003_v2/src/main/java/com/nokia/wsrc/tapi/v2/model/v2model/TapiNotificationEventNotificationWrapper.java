/*
 * Wraps one event notification under the JSON key "tapi-notification:event-notification", giving
 * it the module-prefixed form used in JSON. The field starts null and is written by either setter;
 * the @Valid getter makes Bean Validation check the nested notification. equals, hashCode and
 * toString consult only that field.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds one event notification of a subscription under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationEventNotificationWrapper {
  /**
   * While null, NON_EMPTY leaves the key out, so an unset wrapper serializes as {}.
   */
  @JsonProperty("tapi-notification:event-notification")
  private TapiNotificationNotificationcontextEventNotification eventNotification = null;

  /**
   * Returns this, letting a caller build and fill the wrapper in one expression.
   */
  public TapiNotificationEventNotificationWrapper eventNotification(TapiNotificationNotificationcontextEventNotification eventNotification) {
    this.eventNotification = eventNotification;
    return this;
  }

  /**
   * Get eventNotification
   * @return eventNotification
  **/
  @Schema(description = "")
  @Valid
  public TapiNotificationNotificationcontextEventNotification getEventNotification() {
    return eventNotification;
  }

  public void setEventNotification(TapiNotificationNotificationcontextEventNotification eventNotification) {
    this.eventNotification = eventNotification;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required; a subclass instance holding the same notification is not
    // equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationEventNotificationWrapper tapiNotificationEventNotificationWrapper = (TapiNotificationEventNotificationWrapper) o;
    return Objects.equals(this.eventNotification, tapiNotificationEventNotificationWrapper.eventNotification);
  }

  @Override
  public int hashCode() {
    // The hash depends only on the held notification, consistent with equals.
    return Objects.hash(eventNotification);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationEventNotificationWrapper {\n");
    sb.append("    eventNotification: ").append(toIndentedString(eventNotification)).append("\n");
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
    // Each line break in the nested text gains four spaces, keeping the nested block indented
    // under its label.
    return o.toString().replace("\n", "\n    ");
  }
}
