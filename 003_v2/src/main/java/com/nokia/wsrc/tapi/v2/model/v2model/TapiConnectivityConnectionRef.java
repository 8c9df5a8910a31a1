/*
 * Refers to one connection through a single UUID string, with a chained setter, a plain setter,
 * and equals, hashCode and toString all based on that one field.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a connection.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectionRef {
  /**
   * Stored as given with no format check; when it is null or empty, NON_EMPTY drops the key from
   * the JSON.
   */
  @JsonProperty("connection-uuid")
  private String connectionUuid = null;

  public TapiConnectivityConnectionRef connectionUuid(String connectionUuid) {
    this.connectionUuid = connectionUuid;
    return this;
  }

  /**
   * Get connectionUuid
   * @return connectionUuid
  **/
  @Schema(description = "")
  public String getConnectionUuid() {
    return connectionUuid;
  }

  public void setConnectionUuid(String connectionUuid) {
    this.connectionUuid = connectionUuid;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityConnectionRef tapiConnectivityConnectionRef = (TapiConnectivityConnectionRef) o;
    // Two refs are equal exactly when their UUID strings are equal, and two null UUIDs count as
    // equal.
    return Objects.equals(this.connectionUuid, tapiConnectivityConnectionRef.connectionUuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(connectionUuid);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityConnectionRef {\n");
    sb.append("    connectionUuid: ").append(toIndentedString(connectionUuid)).append("\n");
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
    // Indents any line after the first by four spaces, so "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
