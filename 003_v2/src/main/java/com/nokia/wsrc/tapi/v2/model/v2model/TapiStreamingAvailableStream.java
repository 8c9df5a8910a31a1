package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Extends TapiCommonGlobalClass, so equality, hashing and text output also include the superclass
 * state. There is no class-level JsonInclude here, so null fields follow the mapper's own
 * inclusion setting.
 */
@Validated

public class TapiStreamingAvailableStream  extends TapiCommonGlobalClass  {
  /**
   * Defaults apply to new instances and to JSON that omits the property; an explicit JSON null
   * replaces them through the setter. Both are plain strings, and nothing here checks them against
   * the allowed state or protocol names.
   */
  @JsonProperty("stream-state")
  private String streamState = "STREAM_STATE_ACTIVE";

  @JsonProperty("connection-protocol")
  private String connectionProtocol = "CONNECTION_PROTOCOL_WEBSOCKETS";

  @JsonProperty("supported-stream-type")
  private TapiStreamingSupportedStreamTypeRef supportedStreamType = null;

  /**
   * Null until it is set or the first item is added. Order matters because entries may be a
   * sequence of steps, and List equality compares elements in order.
   */
  @JsonProperty("connection-address")
  @Valid
  private List<String> connectionAddress = null;

  @JsonProperty("stream-id")
  private String streamId = null;

  public TapiStreamingAvailableStream streamState(String streamState) {
    this.streamState = streamState;
    return this;
  }

  /**
   * The state of the stream.                  CONDITION: Mandatory where stream state is not ALWAYS default.
   * @return streamState
   **/
  @Schema(description = "The state of the stream.                  CONDITION: Mandatory where stream state is not ALWAYS default.")
  
    public String getStreamState() {
    return streamState;
  }

  public void setStreamState(String streamState) {
    this.streamState = streamState;
  }

  public TapiStreamingAvailableStream connectionProtocol(String connectionProtocol) {
    this.connectionProtocol = connectionProtocol;
    return this;
  }

  /**
   * Names the connection protocol for this particular available stream.                  The connection protocol is chosen from the list of connection protocols identified in the referenced SupportedStreamType.                  CONDITION: Mandatory where not default and multiple options offered in the supported stream type.
   * @return connectionProtocol
   **/
  @Schema(description = "Names the connection protocol for this particular available stream.                  The connection protocol is chosen from the list of connection protocols identified in the referenced SupportedStreamType.                  CONDITION: Mandatory where not default and multiple options offered in the supported stream type.")
  
    public String getConnectionProtocol() {
    return connectionProtocol;
  }

  public void setConnectionProtocol(String connectionProtocol) {
    this.connectionProtocol = connectionProtocol;
  }

  public TapiStreamingAvailableStream supportedStreamType(TapiStreamingSupportedStreamTypeRef supportedStreamType) {
    this.supportedStreamType = supportedStreamType;
    return this;
  }

  /**
   * Get supportedStreamType
   * @return supportedStreamType
   **/
  @Schema(description = "")
  
    @Valid
    public TapiStreamingSupportedStreamTypeRef getSupportedStreamType() {
    return supportedStreamType;
  }

  public void setSupportedStreamType(TapiStreamingSupportedStreamTypeRef supportedStreamType) {
    this.supportedStreamType = supportedStreamType;
  }

  /**
   * Stores the caller's list itself, not a copy. Later changes to it, or to the list the getter
   * returns, change this object.
   */
  public TapiStreamingAvailableStream connectionAddress(List<String> connectionAddress) {
    this.connectionAddress = connectionAddress;
    return this;
  }

  /**
   * Creates an ArrayList on first use so items can be added to a fresh instance. If the current
   * list came from a caller and is fixed-size or unmodifiable, add throws
   * UnsupportedOperationException. Duplicates are not rejected.
   */
  public TapiStreamingAvailableStream addConnectionAddressItem(String connectionAddressItem) {
    if (this.connectionAddress == null) {
      this.connectionAddress = new ArrayList<String>();
    }
    this.connectionAddress.add(connectionAddressItem);
    return this;
  }

  /**
   * Provides the address for the connection.                   The format of the address and attachment mechanism will depend on the connection protocol defined in another attribute of this class.                  There may be a sequence of operations required, in which case, these should be listed as separate strings.                  A string may include wildcard sub-statements.                  A single string may list alternatives separated by an appropriate delimiter.
   * @return connectionAddress
   **/
  @Schema(description = "Provides the address for the connection.                   The format of the address and attachment mechanism will depend on the connection protocol defined in another attribute of this class.                  There may be a sequence of operations required, in which case, these should be listed as separate strings.                  A string may include wildcard sub-statements.                  A single string may list alternatives separated by an appropriate delimiter.")
  
    public List<String> getConnectionAddress() {
    return connectionAddress;
  }

  public void setConnectionAddress(List<String> connectionAddress) {
    this.connectionAddress = connectionAddress;
  }

  public TapiStreamingAvailableStream streamId(String streamId) {
    this.streamId = streamId;
    return this;
  }

  /**
   * The id of the stream (alternative to the uuid).                  CONDITION: Mandatory where an alternative id to the uuid is available.
   * @return streamId
   **/
  @Schema(description = "The id of the stream (alternative to the uuid).                  CONDITION: Mandatory where an alternative id to the uuid is available.")
  
    public String getStreamId() {
    return streamId;
  }

  public void setStreamId(String streamId) {
    this.streamId = streamId;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiStreamingAvailableStream tapiStreamingAvailableStream = (TapiStreamingAvailableStream) o;
    // Field comparisons run before super.equals, so a field mismatch ends the check early. Streams
    // with equal fields but different superclass state are still unequal.
    return Objects.equals(streamState, tapiStreamingAvailableStream.streamState) &&
        Objects.equals(connectionProtocol, tapiStreamingAvailableStream.connectionProtocol) &&
        Objects.equals(supportedStreamType, tapiStreamingAvailableStream.supportedStreamType) &&
        Objects.equals(connectionAddress, tapiStreamingAvailableStream.connectionAddress) &&
        Objects.equals(streamId, tapiStreamingAvailableStream.streamId) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes super.hashCode() to match the super.equals term in equals.
    return Objects.hash(streamState, connectionProtocol, supportedStreamType, connectionAddress, streamId, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiStreamingAvailableStream {\n");
    // The superclass text comes first, indented like a nested field but with no label.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    streamState: ").append(toIndentedString(streamState)).append("\n");
    sb.append("    connectionProtocol: ").append(toIndentedString(connectionProtocol)).append("\n");
    sb.append("    supportedStreamType: ").append(toIndentedString(supportedStreamType)).append("\n");
    sb.append("    connectionAddress: ").append(toIndentedString(connectionAddress)).append("\n");
    sb.append("    streamId: ").append(toIndentedString(streamId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
