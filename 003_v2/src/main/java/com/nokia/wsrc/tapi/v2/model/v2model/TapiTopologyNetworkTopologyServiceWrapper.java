/*
 * Places a TapiTopologyNetworkTopologyService under the single JSON key
 * tapi-topology:nw-topology-service, so the service can be sent or received as the only member of
 * an enclosing object. The field is set through the fluent method or the setter and read through
 * the getter, whose @Valid cascades validation into the service. equals, hashCode and toString
 * each depend on that one field alone.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wrapper of the network topology service.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyNetworkTopologyServiceWrapper  {
  @JsonProperty("tapi-topology:nw-topology-service")
  private TapiTopologyNetworkTopologyService tapiTopologynetworkTopologyService = null;

  public TapiTopologyNetworkTopologyServiceWrapper tapiTopologynetworkTopologyService(TapiTopologyNetworkTopologyService tapiTopologynetworkTopologyService) {
    this.tapiTopologynetworkTopologyService = tapiTopologynetworkTopologyService;
    return this;
  }

  /**
   * Get tapiTopologynetworkTopologyService
   * @return tapiTopologynetworkTopologyService
   **/
  @Schema(description = "")
  @Valid
  public TapiTopologyNetworkTopologyService getTapiTopologynetworkTopologyService() {
    return tapiTopologynetworkTopologyService;
  }

  public void setTapiTopologynetworkTopologyService(TapiTopologyNetworkTopologyService tapiTopologynetworkTopologyService) {
    this.tapiTopologynetworkTopologyService = tapiTopologynetworkTopologyService;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyNetworkTopologyServiceWrapper tapiTopologyNetworkTopologyServiceWrapper = (TapiTopologyNetworkTopologyServiceWrapper) o;
    // Compares through the wrapped service's equals, which itself includes the superclass's
    // equality. Two empty wrappers are equal.
    return Objects.equals(this.tapiTopologynetworkTopologyService, tapiTopologyNetworkTopologyServiceWrapper.tapiTopologynetworkTopologyService);
  }

  @Override
  public int hashCode() {
    return Objects.hash(tapiTopologynetworkTopologyService);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyNetworkTopologyServiceWrapper {\n");
    sb.append("    tapiTopologynetworkTopologyService: ").append(toIndentedString(tapiTopologynetworkTopologyService)).append("\n");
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
    // Re-indents the nested service text so it lines up under its label. For example, "x\ny"
    // becomes "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }
}
