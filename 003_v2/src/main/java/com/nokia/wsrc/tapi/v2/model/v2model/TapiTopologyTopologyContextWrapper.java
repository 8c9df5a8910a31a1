/*
 * Wraps a single topology context under the key "tapi-topology:topology-context", so the JSON body
 * is one object with that prefixed key; with NON_EMPTY, a wrapper whose context is null serializes
 * as an empty object.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wrapper of the topology context, serialized under its module-qualified key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyTopologyContextWrapper  {
  @JsonProperty("tapi-topology:topology-context")
  private TapiTopologyTopologyContext tapiTopologytopologyContext = null;

  /**
   * Fluent setter returning this; the context is stored as given, so null is accepted and later
   * changes to the context object show through the wrapper.
   */
  public TapiTopologyTopologyContextWrapper tapiTopologytopologyContext(TapiTopologyTopologyContext tapiTopologytopologyContext) {
    this.tapiTopologytopologyContext = tapiTopologytopologyContext;
    return this;
  }

  /**
   * Get tapiTopologytopologyContext
   * @return tapiTopologytopologyContext
   **/
  @Schema(description = "")
  @Valid
  public TapiTopologyTopologyContext getTapiTopologytopologyContext() {
    // Returns the stored reference, not a copy, so callers edit the wrapped context directly;
    // @Valid lets validation descend into it.
    return tapiTopologytopologyContext;
  }

  public void setTapiTopologytopologyContext(TapiTopologyTopologyContext tapiTopologytopologyContext) {
    this.tapiTopologytopologyContext = tapiTopologytopologyContext;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyTopologyContextWrapper tapiTopologyTopologyContextWrapper = (TapiTopologyTopologyContextWrapper) o;
    // Equality and hash depend on the wrapped context alone, so two wrappers with equal contexts,
    // or both null, are equal.
    return Objects.equals(this.tapiTopologytopologyContext, tapiTopologyTopologyContextWrapper.tapiTopologytopologyContext);
  }

  @Override
  public int hashCode() {
    return Objects.hash(tapiTopologytopologyContext);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyTopologyContextWrapper {\n");
    // The nested context's own toString lines are indented four more spaces by toIndentedString.
    sb.append("    tapiTopologytopologyContext: ").append(toIndentedString(tapiTopologytopologyContext)).append("\n");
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
