/*
 * Wraps a single event-notification object so that Jackson reads and writes it under the key
 * "tapi-notification:event-notification". Because of NON_EMPTY inclusion, a null field is left out
 * of the JSON. The fluent setter and the plain setter both replace the one field, and equals,
 * hashCode and toString are all derived from that field alone.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds one event notification under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationNotificationcontextEventNotificationWrapper {
  /**
   * The module-prefixed string is the JSON key, so renaming the Java field leaves the JSON
   * unchanged, but editing this string does not.
   */
  @JsonProperty("tapi-notification:event-notification")
  private TapiNotificationNotificationcontextEventNotification eventNotification = null;

  /**
   * Fluent form of setEventNotification: it assigns the field and returns this wrapper so calls
   * can be chained after construction.
   */
  public TapiNotificationNotificationcontextEventNotificationWrapper eventNotification(TapiNotificationNotificationcontextEventNotification eventNotification) {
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


  /**
   * Wrappers are equal only when both are exactly this class and their notifications match by
   * Objects.equals, so two wrappers both holding null are equal, and a subclass instance never
   * equals a base instance.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationNotificationcontextEventNotificationWrapper tapiNotificationNotificationcontextEventNotificationWrapper = (TapiNotificationNotificationcontextEventNotificationWrapper) o;
    return Objects.equals(this.eventNotification, tapiNotificationNotificationcontextEventNotificationWrapper.eventNotification);
  }

  @Override
  public int hashCode() {
    return Objects.hash(eventNotification);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationNotificationcontextEventNotificationWrapper {\n");
    // The nested object's multi-line text is re-indented so it sits under this field's label.
    sb.append("    eventNotification: ").append(toIndentedString(eventNotification)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // An unset field prints as the word null rather than throwing.
    if (o == null) {
      return "null";
    }
    // Every newline gets a four-space prefix, so "a\nb" becomes "a\n    b", while the first line
    // is left as it is.
    return o.toString().replace("\n", "\n    ");
  }
}
