/*
 * Points at one connection end point through four UUID strings, for the topology, the node, the
 * node edge point and the end point itself, as a plain Jackson bean. No field is required or
 * checked for format; each may be null, and NON_EMPTY leaves null or empty strings out of the
 * JSON. Every field has a chained setter that returns this and a plain setter. equals and hashCode
 * use all four strings, so two refs match only when every string matches, with null matching null.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a connection end point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectionEndPointRef {
  /**
   * A plain string with no format check; any value, including an empty string, is stored as given.
   */
  @JsonProperty("topology-uuid")
  private String topologyUuid = null;

  @JsonProperty("node-uuid")
  private String nodeUuid = null;

  @JsonProperty("node-edge-point-uuid")
  private String nodeEdgePointUuid = null;

  @JsonProperty("connection-end-point-uuid")
  private String connectionEndPointUuid = null;

  /**
   * Returns this so a reference can be built in one expression, as in new
   * TapiConnectivityConnectionEndPointRef().topologyUuid(t).nodeUuid(n).
   */
  public TapiConnectivityConnectionEndPointRef topologyUuid(String topologyUuid) {
    this.topologyUuid = topologyUuid;
    return this;
  }

  /**
   * Get topologyUuid
   * @return topologyUuid
  **/
  @Schema(description = "")
  public String getTopologyUuid() {
    return topologyUuid;
  }

  public void setTopologyUuid(String topologyUuid) {
    this.topologyUuid = topologyUuid;
  }

  public TapiConnectivityConnectionEndPointRef nodeUuid(String nodeUuid) {
    this.nodeUuid = nodeUuid;
    return this;
  }

  /**
   * Get nodeUuid
   * @return nodeUuid
  **/
  @Schema(description = "")
  public String getNodeUuid() {
    return nodeUuid;
  }

  public void setNodeUuid(String nodeUuid) {
    this.nodeUuid = nodeUuid;
  }

  public TapiConnectivityConnectionEndPointRef nodeEdgePointUuid(String nodeEdgePointUuid) {
    this.nodeEdgePointUuid = nodeEdgePointUuid;
    return this;
  }

  /**
   * Get nodeEdgePointUuid
   * @return nodeEdgePointUuid
  **/
  @Schema(description = "")
  public String getNodeEdgePointUuid() {
    return nodeEdgePointUuid;
  }

  public void setNodeEdgePointUuid(String nodeEdgePointUuid) {
    this.nodeEdgePointUuid = nodeEdgePointUuid;
  }

  public TapiConnectivityConnectionEndPointRef connectionEndPointUuid(String connectionEndPointUuid) {
    this.connectionEndPointUuid = connectionEndPointUuid;
    return this;
  }

  /**
   * Get connectionEndPointUuid
   * @return connectionEndPointUuid
  **/
  @Schema(description = "")
  public String getConnectionEndPointUuid() {
    return connectionEndPointUuid;
  }

  public void setConnectionEndPointUuid(String connectionEndPointUuid) {
    this.connectionEndPointUuid = connectionEndPointUuid;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass never compares equal to this type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = (TapiConnectivityConnectionEndPointRef) o;
    return Objects.equals(this.topologyUuid, tapiConnectivityConnectionEndPointRef.topologyUuid) &&
        Objects.equals(this.nodeUuid, tapiConnectivityConnectionEndPointRef.nodeUuid) &&
        Objects.equals(this.nodeEdgePointUuid, tapiConnectivityConnectionEndPointRef.nodeEdgePointUuid) &&
        Objects.equals(this.connectionEndPointUuid, tapiConnectivityConnectionEndPointRef.connectionEndPointUuid);
  }

  @Override
  public int hashCode() {
    // Built from the same four fields as equals, so equal refs always give the same hash and can
    // be used as map keys, as long as they are not changed while stored.
    return Objects.hash(topologyUuid, nodeUuid, nodeEdgePointUuid, connectionEndPointUuid);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityConnectionEndPointRef {\n");
    sb.append("    topologyUuid: ").append(toIndentedString(topologyUuid)).append("\n");
    sb.append("    nodeUuid: ").append(toIndentedString(nodeUuid)).append("\n");
    sb.append("    nodeEdgePointUuid: ").append(toIndentedString(nodeEdgePointUuid)).append("\n");
    sb.append("    connectionEndPointUuid: ").append(toIndentedString(connectionEndPointUuid)).append("\n");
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
    // A nested newline is followed by four spaces, so "x\ny" prints as "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }
}
