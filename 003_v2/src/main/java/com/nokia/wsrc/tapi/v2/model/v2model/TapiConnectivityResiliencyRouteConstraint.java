/*
 * Holds the optional topology constraint for one resilience route and maps it to the JSON key
 * "topology-constraint", leaving the key out while it is null. The chaining method, which returns
 * this object, and the plain setter both just replace the field. Equality, hashing and the text
 * form each combine this field with the parent's result, so the parent's state counts as well.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Route constraint of a resilience route (e.g. the backup route) of a connectivity service.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityResiliencyRouteConstraint extends TapiCommonLocalClass {
  @JsonProperty("topology-constraint")
  private TapiPathComputationTopologyConstraint topologyConstraint = null;

  public TapiConnectivityResiliencyRouteConstraint topologyConstraint(TapiPathComputationTopologyConstraint topologyConstraint) {
    this.topologyConstraint = topologyConstraint;
    return this;
  }

  /**
   * Get topologyConstraint
   * @return topologyConstraint
  **/
  @Schema(description = "")
  @Valid
  public TapiPathComputationTopologyConstraint getTopologyConstraint() {
    return topologyConstraint;
  }

  public void setTopologyConstraint(TapiPathComputationTopologyConstraint topologyConstraint) {
    this.topologyConstraint = topologyConstraint;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityResiliencyRouteConstraint tapiConnectivityResiliencyRouteConstraint = (TapiConnectivityResiliencyRouteConstraint) o;
    // getClass() must match exactly, so a subclass instance is never equal to this one even with
    // the same field values.
    return Objects.equals(this.topologyConstraint, tapiConnectivityResiliencyRouteConstraint.topologyConstraint) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // The parent's hash is folded in because equals also asks the parent; objects equal under
    // equals then share a hash.
    return Objects.hash(topologyConstraint, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityResiliencyRouteConstraint {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    topologyConstraint: ").append(toIndentedString(topologyConstraint)).append("\n");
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
    // Indents every line after the first by four more spaces so nested objects line up under their
    // label; e.g. "a {\n    x\n}" becomes "a {\n        x\n    }".
    return o.toString().replace("\n", "\n    ");
  }
}
