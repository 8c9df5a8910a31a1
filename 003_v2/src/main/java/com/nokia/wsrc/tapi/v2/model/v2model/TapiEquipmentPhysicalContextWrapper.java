/*
 * Wraps one physical context under the namespaced JSON key "tapi-equipment:physical-context",
 * making it a single named member of the payload. The context is set through the setter or the
 * chainable method. equals, hashCode and toString all depend only on that field, so two wrappers
 * match when their contexts match.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * PhysicalContextWrapper
 */
@Validated

public class TapiEquipmentPhysicalContextWrapper   {
  @JsonProperty("tapi-equipment:physical-context")
  private TapiEquipmentPhysicalContext tapiEquipmentphysicalContext = null;

  /**
   * Returns this so the wrapper can be built and filled in one expression, e.g. new
   * TapiEquipmentPhysicalContextWrapper().tapiEquipmentphysicalContext(ctx).
   */
  public TapiEquipmentPhysicalContextWrapper tapiEquipmentphysicalContext(TapiEquipmentPhysicalContext tapiEquipmentphysicalContext) {
    this.tapiEquipmentphysicalContext = tapiEquipmentphysicalContext;
    return this;
  }

  /**
   * Get tapiEquipmentphysicalContext
   * @return tapiEquipmentphysicalContext
   **/
  @Schema(description = "")
  
    @Valid
    public TapiEquipmentPhysicalContext getTapiEquipmentphysicalContext() {
    return tapiEquipmentphysicalContext;
  }

  public void setTapiEquipmentphysicalContext(TapiEquipmentPhysicalContext tapiEquipmentphysicalContext) {
    this.tapiEquipmentphysicalContext = tapiEquipmentphysicalContext;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentPhysicalContextWrapper tapiEquipmentPhysicalContextWrapper = (TapiEquipmentPhysicalContextWrapper) o;
    // Delegates to the context's equals, which looks only at its device and span lists, so
    // contexts that differ only in their last-chunk flag give equal wrappers.
    return Objects.equals(this.tapiEquipmentphysicalContext, tapiEquipmentPhysicalContextWrapper.tapiEquipmentphysicalContext);
  }

  @Override
  public int hashCode() {
    // Hashes only the wrapped context, so it agrees with equals.
    return Objects.hash(tapiEquipmentphysicalContext);
  }


  @Override
  public String toString() {
	  final String classDeclaration = "class TapiEquipmentPhysicalContextWrapper {";
	  final String tapiEquipmentphysicalContextLine = "    tapiEquipmentphysicalContext: ";

    // A null context prints as "null"; otherwise the context's multi-line text follows the label
    // without re-indentation.
    Stream<String> stream = Stream.of(classDeclaration, tapiEquipmentphysicalContextLine + tapiEquipmentphysicalContext);
    
    stream = Stream.concat(stream, Stream.of("}"));
    // Joined with "\n" and ending in "}" with no trailing newline.
    String s = stream.collect(Collectors.joining("\n"));
    return s;
  }
  
}
