/*
 * Wraps one device under the namespaced JSON key "tapi-equipment:device", giving it a single named
 * member in the JSON payload. The device is set through the setter or the chainable method.
 * equals, hashCode and toString depend only on that field.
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
 * DeviceWrapper
 */
@Validated

public class TapiEquipmentDeviceWrapper   {
  @JsonProperty("tapi-equipment:device")
  private TapiEquipmentDevice device = null;

  public TapiEquipmentDeviceWrapper device(TapiEquipmentDevice device) {
    this.device = device;
    return this;
  }

  /**
   * Get device
   * @return device
   **/
  @Schema(description = "")
  
    @Valid
    public TapiEquipmentDevice getDevice() {
    return device;
  }

  public void setDevice(TapiEquipmentDevice device) {
    this.device = device;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentDeviceWrapper tapiEquipmentDeviceWrapper = (TapiEquipmentDeviceWrapper) o;
    // Equal exactly when the wrapped devices are equal, or both are null.
    return Objects.equals(this.device, tapiEquipmentDeviceWrapper.device);
  }

  @Override
  public int hashCode() {
    return Objects.hash(device);
  }


  @Override
  public String toString() {
	  final String classDeclaration = "class TapiEquipmentDeviceWrapper {";
	  final String deviceLine = "    device: ";

    // A null device prints as "null"; the device's own text goes in as-is, with no re-indentation
    // of its lines.
    Stream<String> stream = Stream.of(classDeclaration, deviceLine + device);
    
    stream = Stream.concat(stream, Stream.of("}"));
    // Joined with "\n", ending in "}" with no trailing newline.
    String s = stream.collect(Collectors.joining("\n"));
    return s;
  }
  
}
