/*
 * Wraps a fault management context in an object whose only JSON key carries a module prefix, so
 * the context is written and parsed under that prefixed name rather than a plain one. The chaining
 * method and the setter both fill the one field. Equality, hashing and text output are based only
 * on that field.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds the fault management context under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmContextFaultManagementContextWrapper {
  /**
   * The colon-separated key is used as written for both reading and writing. A document that uses
   * only the unprefixed name does not fill this field.
   */
  @JsonProperty("tapi-fm:fault-management-context")
  private TapiFmContextFaultManagementContext tapiFmfaultManagementContext = null;

  /**
   * Returns this, so the wrapper can be built and filled in one expression.
   */
  public TapiFmContextFaultManagementContextWrapper tapiFmfaultManagementContext(TapiFmContextFaultManagementContext tapiFmfaultManagementContext) {
    this.tapiFmfaultManagementContext = tapiFmfaultManagementContext;
    return this;
  }

  /**
   * Get tapiFmfaultManagementContext
   * @return tapiFmfaultManagementContext
  **/
  @Schema(description = "")
  @Valid
  public TapiFmContextFaultManagementContext getTapiFmfaultManagementContext() {
    return tapiFmfaultManagementContext;
  }

  public void setTapiFmfaultManagementContext(TapiFmContextFaultManagementContext tapiFmfaultManagementContext) {
    this.tapiFmfaultManagementContext = tapiFmfaultManagementContext;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiFmContextFaultManagementContextWrapper tapiFmContextFaultManagementContextWrapper = (TapiFmContextFaultManagementContextWrapper) o;
    // The comparison is null-safe: two empty wrappers are equal, and an empty wrapper never equals
    // a filled one.
    return Objects.equals(this.tapiFmfaultManagementContext, tapiFmContextFaultManagementContextWrapper.tapiFmfaultManagementContext);
  }

  @Override
  public int hashCode() {
    return Objects.hash(tapiFmfaultManagementContext);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiFmContextFaultManagementContextWrapper {\n");
    sb.append("    tapiFmfaultManagementContext: ").append(toIndentedString(tapiFmfaultManagementContext)).append("\n");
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
    // Re-indents the context's multi-line text so that it nests inside this wrapper's braces; a
    // null field prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }
}
