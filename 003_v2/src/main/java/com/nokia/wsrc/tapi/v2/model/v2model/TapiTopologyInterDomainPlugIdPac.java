package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * TapiTopologyInterDomainPlugIdPac
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)

public class TapiTopologyInterDomainPlugIdPac   {
  /**
   * Because of the class-level NON_EMPTY setting, a field that is null or an empty string is left
   * out of serialized JSON. An empty identifier therefore looks the same as an absent one on the
   * wire.
   */
  @JsonProperty("plug-id-inter-domain-remote-id")
  private String plugIdInterDomainRemoteId = null;

  @JsonProperty("plug-id-inter-domain-local-id")
  private String plugIdInterDomainLocalId = null;

  /**
   * The length or format limit given in the description is not enforced here; any string is
   * stored.
   */
  public TapiTopologyInterDomainPlugIdPac plugIdInterDomainRemoteId(String plugIdInterDomainRemoteId) {
    this.plugIdInterDomainRemoteId = plugIdInterDomainRemoteId;
    return this;
  }

  /**
   * Expected Source Access Point Identifier (ExSAPI). 
                 G.709 ExSAPI: Provisioned by the managing system, to be compared with the TTI accepted (AcTI) at the overhead position of the sink for the purpose of checking the integrity of connectivity. 
                 AcTI: string [64 bytes] The Trail Trace Identifier (TTI) information recovered (Accepted) from the TTI overhead position at the sink of a trail.
   * @return plugIdInterDomainRemoteId
  **/
  @Schema(description = "Expected Source Access Point Identifier (ExSAPI).                  G.709 ExSAPI: Provisioned by the managing system, to be compared with the TTI accepted (AcTI) at the overhead position of the sink for the purpose of checking the integrity of connectivity.                  AcTI: string [64 bytes] The Trail Trace Identifier (TTI) information recovered (Accepted) from the TTI overhead position at the sink of a trail.")
  
    public String getPlugIdInterDomainRemoteId() {
    return plugIdInterDomainRemoteId;
  }

  public void setPlugIdInterDomainRemoteId(String plugIdInterDomainRemoteId) {
    this.plugIdInterDomainRemoteId = plugIdInterDomainRemoteId;
  }

  /**
   * Stored unchecked, the same as the remote identifier.
   */
  public TapiTopologyInterDomainPlugIdPac plugIdInterDomainLocalId(String plugIdInterDomainLocalId) {
    this.plugIdInterDomainLocalId = plugIdInterDomainLocalId;
    return this;
  }

  /**
   * Source Access Point Identifier (SAPI) in TxTI. 
                 G.709 TxTI: string[64 bytes]: The Trail Trace Identifier (TTI) information, provisioned by the managing system at the termination source, to be placed in the TTI overhead position of the source of a trail for transmission.
   * @return plugIdInterDomainLocalId
  **/
  @Schema(description = "Source Access Point Identifier (SAPI) in TxTI.                  G.709 TxTI: string[64 bytes]: The Trail Trace Identifier (TTI) information, provisioned by the managing system at the termination source, to be placed in the TTI overhead position of the source of a trail for transmission.")
  
    public String getPlugIdInterDomainLocalId() {
    return plugIdInterDomainLocalId;
  }

  public void setPlugIdInterDomainLocalId(String plugIdInterDomainLocalId) {
    this.plugIdInterDomainLocalId = plugIdInterDomainLocalId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, so subclass instances are never equal to this type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyInterDomainPlugIdPac tapiTopologyInterDomainPlugIdPac = (TapiTopologyInterDomainPlugIdPac) o;
    // Null and "" count as different here, although serialization omits both.
    return Objects.equals(this.plugIdInterDomainRemoteId, tapiTopologyInterDomainPlugIdPac.plugIdInterDomainRemoteId) &&
        Objects.equals(this.plugIdInterDomainLocalId, tapiTopologyInterDomainPlugIdPac.plugIdInterDomainLocalId);
  }

  @Override
  public int hashCode() {
    // This hashes the same two fields equals compares.
    return Objects.hash(plugIdInterDomainRemoteId, plugIdInterDomainLocalId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyInterDomainPlugIdPac {\n");
    
    sb.append("    plugIdInterDomainRemoteId: ").append(toIndentedString(plugIdInterDomainRemoteId)).append("\n");
    sb.append("    plugIdInterDomainLocalId: ").append(toIndentedString(plugIdInterDomainLocalId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null identifier prints as "null".
    if (o == null) {
      return "null";
    }
    // Example: "p\nq" becomes "p\n    q".
    return o.toString().replace("\n", "\n    ");
  }
}
