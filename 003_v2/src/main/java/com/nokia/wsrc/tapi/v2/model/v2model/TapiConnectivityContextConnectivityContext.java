/*
 * Carries a connectivity context payload: a list of connectivity services, a list of connections
 * and an is-last-chunk flag. Both lists start null and are created lazily by the add...Item
 * methods; the list setters replace them wholesale. The class-level NON_EMPTY inclusion omits null
 * or empty lists and a null flag from JSON output. equals and hashCode cover all three fields.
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

@Validated


@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityContextConnectivityContext {
  @JsonProperty("connectivity-service")
  @Valid
  private List<TapiConnectivityConnectivitycontextConnectivityService> connectivityService = null;

   @JsonProperty("connection")
  @Valid
  private List<TapiConnectivityConnection> connection = null;
  
  @JsonProperty("is-last-chunk")
  @Valid
  private Boolean isLastChunk;

  public TapiConnectivityContextConnectivityContext connectivityService(
      List<TapiConnectivityConnectivitycontextConnectivityService> connectivityService) {
    this.connectivityService = connectivityService;
    return this;
  }

  /**
   * Appends one service and returns this, so adds can chain.
   */
  public TapiConnectivityContextConnectivityContext addConnectivityServiceItem(
      TapiConnectivityConnectivitycontextConnectivityService connectivityServiceItem) {
    // The list is created on the first add only. If a list was supplied earlier through a setter,
    // items go into that caller-owned list directly, and an unmodifiable list makes add throw
    // UnsupportedOperationException.
    if (this.connectivityService == null) {
      this.connectivityService = new ArrayList<>();
    }
    this.connectivityService.add(connectivityServiceItem);
    return this;
  }

  /**
   * It is a wrapper for connectivity service list
   * 
   * @return connectivityService
   **/
  @Schema(description = "It is a wrapper for connectivity service list")

  @Valid
  public List<TapiConnectivityConnectivitycontextConnectivityService> getConnectivityService() {
    return connectivityService;
  }

  /**
   * Replaces the whole list, discarding items added before. Passing null resets the field to its
   * unset state.
   */
  public void setConnectivityService(
      List<TapiConnectivityConnectivitycontextConnectivityService> connectivityService) {
    this.connectivityService = connectivityService;
  }

  public TapiConnectivityContextConnectivityContext connection(
      List<TapiConnectivityConnection> connection) {
    this.connection = connection;
    return this;
  }

  public TapiConnectivityContextConnectivityContext addConnectionItem(TapiConnectivityConnection connectionItem) {
    // Same lazy creation as for connectivity services. The first addConnectionItem call creates
    // the ArrayList that later calls reuse.
    if (this.connection == null) {
      this.connection = new ArrayList<>();
    }
    this.connection.add(connectionItem);
    return this;
  }

  /**
   * It is a wrapper for the connection list
   * 
   * @return connection
   **/
  @Schema(description = "It is a wrapper for the connection list")

  @Valid
  public List<TapiConnectivityConnection> getConnection() {
    return connection;
  }

  public void setConnection(List<TapiConnectivityConnection> connection) {
    this.connection = connection;
  }  
  
  public Boolean getIsLastChunk() {
    return isLastChunk;
  }

  public void setIsLastChunk(Boolean isLastChunk) {
    this.isLastChunk = isLastChunk;
  }

  /**
   * The connectivity services, connections and last-chunk flag are compared here. hashCode
   * takes the same fields, which keeps the two consistent.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityContextConnectivityContext other = (TapiConnectivityContextConnectivityContext) o;
    return Objects.equals(this.connectivityService, other.connectivityService)
        && Objects.equals(this.connection, other.connection)
        && Objects.equals(this.isLastChunk, other.isLastChunk);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal contexts get equal hashes.
    return Objects.hash(connectivityService, connection, isLastChunk);
  }

  @Override
  public java.lang.String toString() {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class TapiConnectivityContextConnectivityContext {\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines of nested text by four spaces. A null input yields "null".
    return o.toString().replace("\n", "\n    ");
  }
}
