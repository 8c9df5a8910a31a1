/*
 * Adds no fields to its parent connectivity service type. Equality, hashing and printing therefore
 * all defer to the parent, while the exact-class check keeps an instance from ever equaling a
 * plain parent instance.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * A connectivity service as carried by a notification.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivityService extends TapiConnectivityConnectivitycontextConnectivityService {
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Once the classes match, equality rests wholly on the parent's fields.
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    // Wraps the parent hash in a one-element hash, giving 31 plus super.hashCode(). The result
    // differs from the parent's value but still agrees with equals.
    return Objects.hash(super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityConnectivityService {\n");
    // Nests the parent's text, indented, inside this class's braces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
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
