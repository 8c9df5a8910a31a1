/*
 * Models a supported stream type that adds three nested settings objects (information record
 * strategy, connection protocol details and compacted log details) to the fields it inherits, each
 * mapped to a hyphenated JSON key. Values come in through fluent builder methods or plain setters.
 * The equals, hashCode and toString methods each combine the three local fields with the parent's
 * result, so both levels must be kept in step when a field is added.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * TapiStreamingStreamcontextSupportedStreamType
 */
@Validated


public class TapiStreamingStreamcontextSupportedStreamType extends TapiStreamingSupportedStreamType  {
  /**
   * Starts null; the nested object is kept by reference, so later changes to the instance passed
   * in show through here.
   */
  @JsonProperty("information-record-strategy")
  private TapiStreamingInformationRecordStrategy informationRecordStrategy = null;

  @JsonProperty("connection-protocol-details")
  private TapiStreamingConnectionProtocolDetails connectionProtocolDetails = null;

  @JsonProperty("compacted-log-details")
  private TapiStreamingCompactedLogDetails compactedLogDetails = null;

  /**
   * Returns this so calls can be chained, for example new
   * X().informationRecordStrategy(s).compactedLogDetails(c).
   */
  public TapiStreamingStreamcontextSupportedStreamType informationRecordStrategy(TapiStreamingInformationRecordStrategy informationRecordStrategy) {
    this.informationRecordStrategy = informationRecordStrategy;
    return this;
  }

  /**
   * Get informationRecordStrategy
   * @return informationRecordStrategy
  **/
  @Schema(description = "")
  
    @Valid
    public TapiStreamingInformationRecordStrategy getInformationRecordStrategy() {
    // The getter is marked @Valid, so bean validation cascades into the returned object's own
    // constraints when this model is validated.
    return informationRecordStrategy;
  }

  public void setInformationRecordStrategy(TapiStreamingInformationRecordStrategy informationRecordStrategy) {
    this.informationRecordStrategy = informationRecordStrategy;
  }

  public TapiStreamingStreamcontextSupportedStreamType connectionProtocolDetails(TapiStreamingConnectionProtocolDetails connectionProtocolDetails) {
    this.connectionProtocolDetails = connectionProtocolDetails;
    return this;
  }

  /**
   * Get connectionProtocolDetails
   * @return connectionProtocolDetails
  **/
  @Schema(description = "")
  
    @Valid
    public TapiStreamingConnectionProtocolDetails getConnectionProtocolDetails() {
    return connectionProtocolDetails;
  }

  public void setConnectionProtocolDetails(TapiStreamingConnectionProtocolDetails connectionProtocolDetails) {
    this.connectionProtocolDetails = connectionProtocolDetails;
  }

  public TapiStreamingStreamcontextSupportedStreamType compactedLogDetails(TapiStreamingCompactedLogDetails compactedLogDetails) {
    this.compactedLogDetails = compactedLogDetails;
    return this;
  }

  /**
   * Get compactedLogDetails
   * @return compactedLogDetails
  **/
  @Schema(description = "")
  
    @Valid
    public TapiStreamingCompactedLogDetails getCompactedLogDetails() {
    return compactedLogDetails;
  }

  public void setCompactedLogDetails(TapiStreamingCompactedLogDetails compactedLogDetails) {
    this.compactedLogDetails = compactedLogDetails;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass instead of instanceof means a plain parent-class instance with identical
    // fields is never equal to this subclass, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiStreamingStreamcontextSupportedStreamType tapiStreamingStreamcontextSupportedStreamType = (TapiStreamingStreamcontextSupportedStreamType) o;
    // The local fields are compared first and super.equals runs last, so inherited fields are
    // checked only when the three nested objects already match; Objects.equals treats two nulls as
    // equal.
    return Objects.equals(this.informationRecordStrategy, tapiStreamingStreamcontextSupportedStreamType.informationRecordStrategy) &&
        Objects.equals(this.connectionProtocolDetails, tapiStreamingStreamcontextSupportedStreamType.connectionProtocolDetails) &&
        Objects.equals(this.compactedLogDetails, tapiStreamingStreamcontextSupportedStreamType.compactedLogDetails) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Adding super.hashCode into the hash keeps it consistent with equals, which also consults the
    // parent.
    return Objects.hash(informationRecordStrategy, connectionProtocolDetails, compactedLogDetails, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiStreamingStreamcontextSupportedStreamType {\n");
    // The parent's whole multi-line dump is embedded as one indented block ahead of the local
    // fields.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    informationRecordStrategy: ").append(toIndentedString(informationRecordStrategy)).append("\n");
    sb.append("    connectionProtocolDetails: ").append(toIndentedString(connectionProtocolDetails)).append("\n");
    sb.append("    compactedLogDetails: ").append(toIndentedString(compactedLogDetails)).append("\n");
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
    // Re-indents nested output, so "a\nb" becomes "a\n    b" and each later line of a child's
    // toString sits four spaces deeper; a null value prints as the literal text null.
    return o.toString().replace("\n", "\n    ");
  }
}
