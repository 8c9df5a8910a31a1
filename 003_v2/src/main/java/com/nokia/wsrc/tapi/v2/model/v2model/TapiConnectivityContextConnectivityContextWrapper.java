/*
 * Wraps one TapiConnectivityContextConnectivityContext under a single module-prefixed key, so it
 * reads and writes as a one-key JSON object. The field is shared by the fluent method, which
 * returns this for chaining, the setter and the getter. A null context is left out under
 * NON_EMPTY, which gives {}. equals, hashCode and toString depend only on that field.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wraps the connectivity context under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityContextConnectivityContextWrapper {
  /**
   * Starts null, and nothing in this class creates a context, so callers must set one before
   * reading it or serializing anything but {}.
   */
  @JsonProperty("tapi-connectivity:connectivity-context")
  private TapiConnectivityContextConnectivityContext tapiConnectivityconnectivityContext = null;

  public TapiConnectivityContextConnectivityContextWrapper tapiConnectivityconnectivityContext(TapiConnectivityContextConnectivityContext tapiConnectivityconnectivityContext) {
    this.tapiConnectivityconnectivityContext = tapiConnectivityconnectivityContext;
    return this;
  }

  /**
   * Get tapiConnectivityconnectivityContext
   * @return tapiConnectivityconnectivityContext
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityContextConnectivityContext getTapiConnectivityconnectivityContext() {
    // The @Valid on this getter cascades bean validation into the wrapped context; a null value is
    // skipped.
    return tapiConnectivityconnectivityContext;
  }

  public void setTapiConnectivityconnectivityContext(TapiConnectivityContextConnectivityContext tapiConnectivityconnectivityContext) {
    this.tapiConnectivityconnectivityContext = tapiConnectivityconnectivityContext;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // Only this exact class can match, so a subclass instance wrapping an equal context still
      // compares unequal.
      return false;
    }
    TapiConnectivityContextConnectivityContextWrapper tapiConnectivityContextConnectivityContextWrapper = (TapiConnectivityContextConnectivityContextWrapper) o;
    return Objects.equals(this.tapiConnectivityconnectivityContext, tapiConnectivityContextConnectivityContextWrapper.tapiConnectivityconnectivityContext);
  }

  @Override
  public int hashCode() {
    return Objects.hash(tapiConnectivityconnectivityContext);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityContextConnectivityContextWrapper {\n");
    // The label is the Java field name, not the JSON key, so the log text and the wire format name
    // the value differently.
    sb.append("    tapiConnectivityconnectivityContext: ").append(toIndentedString(tapiConnectivityconnectivityContext)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
