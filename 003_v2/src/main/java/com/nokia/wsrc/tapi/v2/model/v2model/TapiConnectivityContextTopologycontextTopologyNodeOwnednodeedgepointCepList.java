/*
 * Holds the connection end points of one node edge point, written to JSON as the
 * "connection-end-point" array. The list starts null. addConnectionEndPointItem creates an
 * ArrayList on first use, while the fluent connectionEndPoint method and the setter replace the
 * list reference outright. Null and empty lists both drop the key under NON_EMPTY. Equality and
 * hashing follow the list's own element-by-element rules.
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
 * The connection end points of a node edge point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList {
  /**
   * The setter and the fluent method store the caller's list itself, and the getter hands it back,
   * so changes made through any of those references show up here.
   */
  @JsonProperty("connection-end-point")
  @Valid
  private List<TapiConnectivityCeplistConnectionEndPoint> connectionEndPoint = null;

  public TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList connectionEndPoint(List<TapiConnectivityCeplistConnectionEndPoint> connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
    return this;
  }

  public TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList addConnectionEndPointItem(TapiConnectivityCeplistConnectionEndPoint connectionEndPointItem) {
    // Lazy creation lets the first add work on a null field. After a setter call, add goes into
    // the caller's list and throws UnsupportedOperationException if that list is unmodifiable.
    if (this.connectionEndPoint == null) {
      this.connectionEndPoint = new ArrayList<>();
    }
    this.connectionEndPoint.add(connectionEndPointItem);
    return this;
  }

  /**
   * Get connectionEndPoint
   * @return connectionEndPoint
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityCeplistConnectionEndPoint> getConnectionEndPoint() {
    return connectionEndPoint;
  }

  public void setConnectionEndPoint(List<TapiConnectivityCeplistConnectionEndPoint> connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList tapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList = (TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList) o;
    // List equality is ordered, and a null list does not equal an empty one, even though both
    // serialize the same way.
    return Objects.equals(this.connectionEndPoint, tapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList.connectionEndPoint);
  }

  @Override
  public int hashCode() {
    // Changing the list after this object is stored in a hash set or map changes its hash.
    return Objects.hash(connectionEndPoint);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList {\n");
    sb.append("    connectionEndPoint: ").append(toIndentedString(connectionEndPoint)).append("\n");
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
