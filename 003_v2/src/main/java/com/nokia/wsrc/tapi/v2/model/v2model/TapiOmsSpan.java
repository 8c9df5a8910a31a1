/*
 * Models an OMS span by adding an operational state and a list of connection references to the
 * fields inherited from TapiCommonGlobalClass. Values are set either through fluent methods that
 * return this for chaining or through plain setters, and Jackson maps them to the hyphenated JSON
 * keys. Equality, hashing and text output all combine the two local fields with the superclass
 * result, so two spans match only when their inherited parts match as well.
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

/**
 * An OMS span between two nodes: its uuid, its names (the span name and its end ports as node:port) and state, and the connections it carries, in sequence.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiOmsSpan extends TapiCommonGlobalClass {
  /**
   * Stays null until set, and a null state is left out of the JSON under the class's NON_EMPTY
   * rule.
   */
  @JsonProperty("operational-state")
  private TapiCommonOperationalState operationalState = null;

  /**
   * Starts null rather than empty, so a span that never received connections serializes with no
   * connection key at all.
   */
  @JsonProperty("connection")
  @Valid
  private List<TapiConnectivityConnectionRef> connection = null;

  public TapiOmsSpan operationalState(TapiCommonOperationalState operationalState) {
    this.operationalState = operationalState;
    return this;
  }

  /**
   * Get operationalState
   * @return operationalState
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonOperationalState getOperationalState() {
    return operationalState;
  }

  public void setOperationalState(TapiCommonOperationalState operationalState) {
    this.operationalState = operationalState;
  }

  /**
   * Stores the caller's list reference, not a copy, so later changes to that list show through
   * this span.
   */
  public TapiOmsSpan connection(List<TapiConnectivityConnectionRef> connection) {
    this.connection = connection;
    return this;
  }

  public TapiOmsSpan addConnectionItem(TapiConnectivityConnectionRef connectionItem) {
    // Creates the list lazily on the first add, so addConnectionItem works even when no list was
    // ever given; if a list was given earlier, the item goes straight into that caller's list.
    if (this.connection == null) {
      this.connection = new ArrayList<>();
    }
    this.connection.add(connectionItem);
    return this;
  }

  /**
   * Get connection
   * @return connection
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityConnectionRef> getConnection() {
    return connection;
  }

  public void setConnection(List<TapiConnectivityConnectionRef> connection) {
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
    TapiOmsSpan tapiOmsSpan = (TapiOmsSpan) o;
    // List equality is order-sensitive, and a null list does not equal an empty one; super.equals
    // must also agree before two spans match.
    return Objects.equals(this.operationalState, tapiOmsSpan.operationalState) &&
        Objects.equals(this.connection, tapiOmsSpan.connection) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Folds the superclass hash in as one more value, so spans that are equal, including under
    // super.equals, get the same hash.
    return Objects.hash(operationalState, connection, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiOmsSpan {\n");
    // The superclass text goes first and is indented, so its own nested lines sit inside this
    // block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    operationalState: ").append(toIndentedString(operationalState)).append("\n");
    sb.append("    connection: ").append(toIndentedString(connection)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Returns the literal text null for an unset field instead of calling toString on it; for
    // example, "a\nb" becomes "a\n    b".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
