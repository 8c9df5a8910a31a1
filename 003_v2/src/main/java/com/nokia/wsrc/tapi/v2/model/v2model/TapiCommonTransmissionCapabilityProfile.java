/*
 * Lists the payload structures that a transmission capability profile supports, as one JSON array
 * under supported-payload-structure. The fluent method, the setter and the getter store and return
 * the list by reference, while the add method creates the list on first use and appends to it.
 * equals, hashCode and toString depend on that list alone, so two profiles whose lists hold equal
 * elements in the same order are equal.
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
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonTransmissionCapabilityProfile   {
  @JsonProperty("supported-payload-structure")
  @Valid
  private List<TapiCommonPayloadStructure> supportedPayloadStructure = null;

  public TapiCommonTransmissionCapabilityProfile supportedPayloadStructure(List<TapiCommonPayloadStructure> supportedPayloadStructure) {
    this.supportedPayloadStructure = supportedPayloadStructure;
    return this;
  }

  public TapiCommonTransmissionCapabilityProfile addSupportedPayloadStructureItem(TapiCommonPayloadStructure supportedPayloadStructureItem) {
    // Without this check the first append on a fresh object would hit a null field.
    if (this.supportedPayloadStructure == null) {
      this.supportedPayloadStructure = new ArrayList<TapiCommonPayloadStructure>();
    }
    this.supportedPayloadStructure.add(supportedPayloadStructureItem);
    return this;
  }

  /**
   * Description of (potential) capability.
   * @return supportedPayloadStructure
  **/
  @Schema(description = "Description of (potential) capability.")
      @Valid
    public List<TapiCommonPayloadStructure> getSupportedPayloadStructure() {
    return supportedPayloadStructure;
  }

  public void setSupportedPayloadStructure(List<TapiCommonPayloadStructure> supportedPayloadStructure) {
    this.supportedPayloadStructure = supportedPayloadStructure;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonTransmissionCapabilityProfile tapiCommonTransmissionCapabilityProfile = (TapiCommonTransmissionCapabilityProfile) o;
    return Objects.equals(this.supportedPayloadStructure, tapiCommonTransmissionCapabilityProfile.supportedPayloadStructure);
  }

  @Override
  public int hashCode() {
    // Objects.hash of a single list wraps it in an array, so the result differs from the list's
    // own hashCode but stays consistent with equals.
    return Objects.hash(supportedPayloadStructure);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonTransmissionCapabilityProfile {\n");
    
    sb.append("    supportedPayloadStructure: ").append(toIndentedString(supportedPayloadStructure)).append("\n");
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
