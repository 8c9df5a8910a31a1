/*
 * Wraps a single service interface point so it is written and read under the module-prefixed JSON
 * key "tapi-common:service-interface-point". The wrapper adds no data of its own: equals, hashCode
 * and toString all defer to the wrapped point. Under NON_EMPTY inclusion a null point is left out
 * of the JSON.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wraps one service interface point under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonContextServiceInterfacePointWrapper {
  /**
   * The colon-prefixed key is the exact name Jackson matches when reading. A key without the
   * "tapi-common:" prefix is not bound to this field.
   */
  @JsonProperty("tapi-common:service-interface-point")
  private TapiCommonContextServiceInterfacePoint serviceInterfacePoint = null;

  /**
   * Fluent setter returning this, so a caller can build and wrap in one expression, such as new
   * TapiCommonContextServiceInterfacePointWrapper().serviceInterfacePoint(sip).
   */
  public TapiCommonContextServiceInterfacePointWrapper serviceInterfacePoint(TapiCommonContextServiceInterfacePoint serviceInterfacePoint) {
    this.serviceInterfacePoint = serviceInterfacePoint;
    return this;
  }

  /**
   * Get serviceInterfacePoint
   * @return serviceInterfacePoint
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonContextServiceInterfacePoint getServiceInterfacePoint() {
    return serviceInterfacePoint;
  }

  public void setServiceInterfacePoint(TapiCommonContextServiceInterfacePoint serviceInterfacePoint) {
    this.serviceInterfacePoint = serviceInterfacePoint;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonContextServiceInterfacePointWrapper tapiCommonContextServiceInterfacePointWrapper = (TapiCommonContextServiceInterfacePointWrapper) o;
    // Two wrappers are equal only when the wrapped points are equal by their own equals, or when
    // both are null.
    return Objects.equals(this.serviceInterfacePoint, tapiCommonContextServiceInterfacePointWrapper.serviceInterfacePoint);
  }

  @Override
  public int hashCode() {
    // Based only on the wrapped point's hashCode, which keeps it consistent with equals.
    return Objects.hash(serviceInterfacePoint);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonContextServiceInterfacePointWrapper {\n");
    sb.append("    serviceInterfacePoint: ").append(toIndentedString(serviceInterfacePoint)).append("\n");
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
