/*
 * Describes allowed connection protocols and a record encoding as a JSON object: a list of
 * protocol names and an encoding string that starts with a fixed default. The list can be replaced
 * whole or grown one item at a time, with the add method creating it on first use. Both paths
 * share the same list reference. equals, hashCode and toString cover the two fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Unlike the photonic model classes, this class has no JsonInclude annotation, so whether a null
 * list is written as null or left out depends on the ObjectMapper settings.
 */
@Validated
public class TapiStreamingConnectionProtocolDetails   {
  @JsonProperty("allowed-connection-protocols")
  @Valid
  private List<String> allowedConnectionProtocols = null;

  /**
   * The default holds until a setter replaces it; setting null removes the default rather than
   * restoring it.
   */
  @JsonProperty("encoding-format")
  private String encodingFormat = "ENCODING_FORMAT_JSON";

  /**
   * Keeps the caller's list itself, not a copy, so items later added through
   * addAllowedConnectionProtocolsItem also appear in the caller's list.
   */
  public TapiStreamingConnectionProtocolDetails allowedConnectionProtocols(List<String> allowedConnectionProtocols) {
    this.allowedConnectionProtocols = allowedConnectionProtocols;
    return this;
  }

  public TapiStreamingConnectionProtocolDetails addAllowedConnectionProtocolsItem(String allowedConnectionProtocolsItem) {
    // The list starts as null, so the first add creates an ArrayList; later adds append to that
    // same list.
    if (this.allowedConnectionProtocols == null) {
      this.allowedConnectionProtocols = new ArrayList<String>();
    }
    // No duplicate check is made. If the stored list came from the setter and cannot be modified,
    // this add throws UnsupportedOperationException.
    this.allowedConnectionProtocols.add(allowedConnectionProtocolsItem);
    return this;
  }

  /**
   * Name of the allowed protocol(s).                  Where there is a list:                  - all protocols must use the same encoding format                  - there will be one or more available streams per connection protocol                  CONDITION: Mandatory where not default.
   * @return allowedConnectionProtocols
   **/
  @Schema(description = "Name of the allowed protocol(s).                  Where there is a list:                  - all protocols must use the same encoding format                  - there will be one or more available streams per connection protocol                  CONDITION: Mandatory where not default.")
  
    public List<String> getAllowedConnectionProtocols() {
    return allowedConnectionProtocols;
  }

  public void setAllowedConnectionProtocols(List<String> allowedConnectionProtocols) {
    this.allowedConnectionProtocols = allowedConnectionProtocols;
  }

  public TapiStreamingConnectionProtocolDetails encodingFormat(String encodingFormat) {
    this.encodingFormat = encodingFormat;
    return this;
  }

  /**
   * The encoding format of the streamed records.                  CONDITION: Mandatory where not default.
   * @return encodingFormat
   **/
  @Schema(description = "The encoding format of the streamed records.                  CONDITION: Mandatory where not default.")
  
    public String getEncodingFormat() {
    return encodingFormat;
  }

  public void setEncodingFormat(String encodingFormat) {
    this.encodingFormat = encodingFormat;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiStreamingConnectionProtocolDetails tapiStreamingConnectionProtocolDetails = (TapiStreamingConnectionProtocolDetails) o;
    // List equality is order-sensitive, so ["A","B"] and ["B","A"] make two otherwise identical
    // instances unequal.
    return Objects.equals(allowedConnectionProtocols, tapiStreamingConnectionProtocolDetails.allowedConnectionProtocols) &&
        Objects.equals(encodingFormat, tapiStreamingConnectionProtocolDetails.encodingFormat);
  }

  @Override
  public int hashCode() {
    return Objects.hash(allowedConnectionProtocols, encodingFormat);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiStreamingConnectionProtocolDetails {\n");
    
    sb.append("    allowedConnectionProtocols: ").append(toIndentedString(allowedConnectionProtocols)).append("\n");
    sb.append("    encodingFormat: ").append(toIndentedString(encodingFormat)).append("\n");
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
