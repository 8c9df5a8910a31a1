/*
 * Carries a single context connection under the key on its field, so it reads and writes as a
 * one-key JSON object. The fluent connection method, which returns this, the setter and the getter
 * all share that one field. Under NON_EMPTY, a null connection drops the key and the wrapper
 * serializes as {}. Equality, hashing and toString depend only on the wrapped connection.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wraps one connection under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivitycontextConnectionWrapper {
  /**
   * Typed as the context subclass rather than TapiConnectivityConnection, so a plain base
   * connection cannot be stored here.
   */
  @JsonProperty("tapi-connectivity:connection")
  private TapiConnectivityConnectivitycontextConnection connection = null;

  public TapiConnectivityConnectivitycontextConnectionWrapper connection(TapiConnectivityConnectivitycontextConnection connection) {
    this.connection = connection;
    return this;
  }

  /**
   * Get connection
   * @return connection
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityConnectivitycontextConnection getConnection() {
    // The @Valid on this getter makes bean validation descend into the wrapped connection when the
    // wrapper is validated; a null connection is skipped.
    return connection;
  }

  public void setConnection(TapiConnectivityConnectivitycontextConnection connection) {
    this.connection = connection;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityConnectivitycontextConnectionWrapper tapiConnectivityConnectivitycontextConnectionWrapper = (TapiConnectivityConnectivitycontextConnectionWrapper) o;
    return Objects.equals(this.connection, tapiConnectivityConnectivitycontextConnectionWrapper.connection);
  }

  @Override
  public int hashCode() {
    // A null connection hashes to 31, because Objects.hash over one null element gives 31 plus 0.
    return Objects.hash(connection);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityConnectivitycontextConnectionWrapper {\n");
    sb.append("    connection: ").append(toIndentedString(connection)).append("\n");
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
