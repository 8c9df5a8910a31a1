/*
 * Wraps a single access port under the namespaced JSON key "tapi-equipment:access-port", so the
 * port appears as one named member of the surrounding JSON object. The port is set through the
 * setter or the chainable method. equals, hashCode and toString all depend only on that one field.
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
 * AccessPortWrapper
 */
@Validated

public class TapiEquipmentAccessPortWrapper   {
  @JsonProperty("tapi-equipment:access-port")
  private TapiEquipmentAccessPort accessPort = null;

  public TapiEquipmentAccessPortWrapper accessPort(TapiEquipmentAccessPort accessPort) {
    this.accessPort = accessPort;
    return this;
  }

  /**
   * Get accessPort
   * @return accessPort
   **/
  @Schema(description = "")
  
    @Valid
    public TapiEquipmentAccessPort getAccessPort() {
    return accessPort;
  }

  public void setAccessPort(TapiEquipmentAccessPort accessPort) {
    this.accessPort = accessPort;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentAccessPortWrapper tapiEquipmentAccessPortWrapper = (TapiEquipmentAccessPortWrapper) o;
    // Equal exactly when the wrapped ports are equal, or both are null.
    return Objects.equals(this.accessPort, tapiEquipmentAccessPortWrapper.accessPort);
  }

  @Override
  public int hashCode() {
    return Objects.hash(accessPort);
  }


  @Override
  public String toString() {
	  final String classDeclaration = "class TapiEquipmentAccessPortWrapper {";
	  final String accessPortLine = "    accessPort: ";

    // String concatenation prints a null port as "null", and the port's own multi-line text is
    // inserted without added indentation.
    Stream<String> stream = Stream.of(classDeclaration, accessPortLine + accessPort);
    
    stream = Stream.concat(stream, Stream.of("}"));
    // Three or more lines joined with "\n": the header, the port line(s) and "}".
    String s = stream.collect(Collectors.joining("\n"));
    return s;
  }
  
}
