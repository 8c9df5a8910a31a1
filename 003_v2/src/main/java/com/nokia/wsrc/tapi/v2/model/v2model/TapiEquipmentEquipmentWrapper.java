/*
 * Wraps one equipment object under the namespaced JSON key "tapi-equipment:equipment", so it is
 * carried as a single named member of the payload. The value is set through the setter or the
 * chainable method. equals, hashCode and toString depend only on that field.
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
 * EquipmentWrapper
 */
@Validated

public class TapiEquipmentEquipmentWrapper   {
  @JsonProperty("tapi-equipment:equipment")
  private TapiEquipmentEquipment equipment = null;

  public TapiEquipmentEquipmentWrapper equipment(TapiEquipmentEquipment equipment) {
    this.equipment = equipment;
    return this;
  }

  /**
   * Get equipment
   * @return equipment
   **/
  @Schema(description = "")
  
    @Valid
    public TapiEquipmentEquipment getEquipment() {
    return equipment;
  }

  public void setEquipment(TapiEquipmentEquipment equipment) {
    this.equipment = equipment;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentEquipmentWrapper tapiEquipmentEquipmentWrapper = (TapiEquipmentEquipmentWrapper) o;
    // Equal exactly when the wrapped equipment objects are equal, or both are null.
    return Objects.equals(this.equipment, tapiEquipmentEquipmentWrapper.equipment);
  }

  @Override
  public int hashCode() {
    return Objects.hash(equipment);
  }


  @Override
  public String toString() {
	  final String classDeclaration = "class TapiEquipmentEquipmentWrapper {";
	  final String equipmentLine = "    equipment: ";

    // Concatenation turns a null equipment into "null"; any line breaks in the nested text keep
    // their original indentation.
    Stream<String> stream = Stream.of(classDeclaration, equipmentLine + equipment);
    
    stream = Stream.concat(stream, Stream.of("}"));
    // Lines are joined with "\n"; the result ends with "}" and no newline.
    String s = stream.collect(Collectors.joining("\n"));
    return s;
  }
  
}
