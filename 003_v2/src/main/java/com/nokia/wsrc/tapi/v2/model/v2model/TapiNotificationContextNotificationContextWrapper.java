/*
 * Wraps the notification context under the module-prefixed JSON key
 * "tapi-notification:notification-context", the form it takes when nested in a larger JSON
 * document. The Java field and its accessors use the name tapiNotificationnotificationContext
 * while Jackson uses the key in @JsonProperty, so renaming the field leaves the JSON unchanged.
 * equals, hashCode and toString all depend on that one field.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds the notification context under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationContextNotificationContextWrapper {
  /**
   * Null until set; the NON_EMPTY rule then omits the key.
   */
  @JsonProperty("tapi-notification:notification-context")
  private TapiNotificationNotificationContext tapiNotificationnotificationContext = null;

  /**
   * Chaining form of the setter; both write the same field.
   */
  public TapiNotificationContextNotificationContextWrapper tapiNotificationnotificationContext(TapiNotificationNotificationContext tapiNotificationnotificationContext) {
    this.tapiNotificationnotificationContext = tapiNotificationnotificationContext;
    return this;
  }

  /**
   * Get tapiNotificationnotificationContext
   * @return tapiNotificationnotificationContext
  **/
  @Schema(description = "")
  @Valid
  public TapiNotificationNotificationContext getTapiNotificationnotificationContext() {
    return tapiNotificationnotificationContext;
  }

  public void setTapiNotificationnotificationContext(TapiNotificationNotificationContext tapiNotificationnotificationContext) {
    this.tapiNotificationnotificationContext = tapiNotificationnotificationContext;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Rejects null and any other runtime class, subclasses included, before the cast below.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationContextNotificationContextWrapper tapiNotificationContextNotificationContextWrapper = (TapiNotificationContextNotificationContextWrapper) o;
    return Objects.equals(this.tapiNotificationnotificationContext, tapiNotificationContextNotificationContextWrapper.tapiNotificationnotificationContext);
  }

  @Override
  public int hashCode() {
    // Matches equals by hashing only the held context.
    return Objects.hash(tapiNotificationnotificationContext);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationContextNotificationContextWrapper {\n");
    // The label printed is the Java field name, not the JSON key.
    sb.append("    tapiNotificationnotificationContext: ").append(toIndentedString(tapiNotificationnotificationContext)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Nested output is indented four spaces on every line after the first.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
