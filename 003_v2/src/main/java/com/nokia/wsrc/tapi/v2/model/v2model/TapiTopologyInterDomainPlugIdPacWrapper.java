/*
 * Wraps a single TapiTopologyInterDomainPlugIdPac under one namespaced JSON key, so the nested
 * object can be read or written as the only member of an enclosing object. The fluent method and
 * the setter both store the value by reference. equals, hashCode and toString all depend on that
 * one field, and toString re-indents its nested text.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wrapper of the inter-domain plug id of an owned node edge point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyInterDomainPlugIdPacWrapper  {
  /**
   * Jackson reads and writes this field under the key tapi-topology:inter-domain-plug-id-pac.
   * Under NON_EMPTY, a null value leaves the key out of the output.
   */
  @JsonProperty("tapi-topology:inter-domain-plug-id-pac")
  private TapiTopologyInterDomainPlugIdPac interDomainPlugIdPac = null;

  public TapiTopologyInterDomainPlugIdPacWrapper interDomainPlugIdPac(TapiTopologyInterDomainPlugIdPac interDomainPlugIdPac) {
    this.interDomainPlugIdPac = interDomainPlugIdPac;
    return this;
  }

  /**
   * Get interDomainPlugIdPac
   * @return interDomainPlugIdPac
   **/
  @Schema(description = "")
  @Valid
  public TapiTopologyInterDomainPlugIdPac getInterDomainPlugIdPac() {
    return interDomainPlugIdPac;
  }

  public void setInterDomainPlugIdPac(TapiTopologyInterDomainPlugIdPac interDomainPlugIdPac) {
    this.interDomainPlugIdPac = interDomainPlugIdPac;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyInterDomainPlugIdPacWrapper tapiTopologyInterDomainPlugIdPacWrapper = (TapiTopologyInterDomainPlugIdPacWrapper) o;
    // Equality rests entirely on the wrapped value's own equals, and two wrappers that both hold
    // null are equal.
    return Objects.equals(this.interDomainPlugIdPac, tapiTopologyInterDomainPlugIdPacWrapper.interDomainPlugIdPac);
  }

  @Override
  public int hashCode() {
    return Objects.hash(interDomainPlugIdPac);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyInterDomainPlugIdPacWrapper {\n");
    sb.append("    interDomainPlugIdPac: ").append(toIndentedString(interDomainPlugIdPac)).append("\n");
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
    // Each line break in the nested text gains four spaces, so "a\nb" becomes "a\n    b" and lines
    // up beneath its label.
    return o.toString().replace("\n", "\n    ");
  }
}
