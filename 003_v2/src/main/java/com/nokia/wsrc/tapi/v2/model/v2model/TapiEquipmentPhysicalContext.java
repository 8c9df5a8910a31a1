/*
 * Holds a physical context as two optional lists, devices and physical spans, plus a flag read
 * from JSON as "is-last-chunk". Each list can be replaced whole or grown one item at a time, and
 * the add methods create the list on first use. NON_EMPTY inclusion drops null fields and empty
 * lists from the serialized output. equals, hashCode and toString look only at the two lists, so
 * the flag affects the JSON form but not comparison or the debug text.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * PhysicalContext
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)

public class TapiEquipmentPhysicalContext {
	  /**
	   * Kept by reference: a list handed to the setter or fluent method is the one later
	   * addDeviceItem calls extend.
	   */
	  @JsonProperty("device")
	  @Valid
	  private List<TapiEquipmentDevice> device = null;

	  /**
	   * Has only a plain getter and setter and no fluent method, and it takes no part in equals,
	   * hashCode or toString; two contexts differing only here compare equal.
	   */
	  @JsonProperty("is-last-chunk")
	  private Boolean isLastChunk;

	  @JsonProperty("physical-span")
	  @Valid
	  private List<TapiEquipmentPhysicalSpan> physicalSpan = null;

	  /**
	   * Fixed labels that only toString uses; as instance fields, each object holds its own copy.
	   */
	  final String classDeclaration = "class TapiEquipmentPhysicalContext {";
	  final String deviceLine = "    device: ";
	  final String physicalSpanLine = "    physicalSpan: ";

	  public TapiEquipmentPhysicalContext device(List<TapiEquipmentDevice> device) {
	    this.device = device;
	    return this;
	  }

	  /**
	   * On a null list, this creates an ArrayList with just this device; after that it appends, so
	   * calling setDevice later replaces everything added before.
	   */
	  public TapiEquipmentPhysicalContext addDeviceItem(TapiEquipmentDevice deviceItem) {
	    if (this.device == null) {
	      this.device = new ArrayList<TapiEquipmentDevice>();
	    }
	    this.device.add(deviceItem);
	    return this;
	  }

	  /**
	   * The list of all devices in the context.                  CONDITION: Mandatory where devices are present and to be listed.
	   * @return device
	   **/
	  @Schema(description = "The list of all devices in the context.                  CONDITION: Mandatory where devices are present and to be listed.")
	      @Valid
	    public List<TapiEquipmentDevice> getDevice() {
	    return device;
	  }

	  public void setDevice(List<TapiEquipmentDevice> device) {
	    this.device = device;
	  }

	  public TapiEquipmentPhysicalContext physicalSpan(List<TapiEquipmentPhysicalSpan> physicalSpan) {
	    this.physicalSpan = physicalSpan;
	    return this;
	  }

	  /**
	   * Same lazy creation as addDeviceItem: the first call makes a one-item ArrayList and later
	   * calls append to it.
	   */
	  public TapiEquipmentPhysicalContext addPhysicalSpanItem(TapiEquipmentPhysicalSpan physicalSpanItem) {
	    if (this.physicalSpan == null) {
	      this.physicalSpan = new ArrayList<TapiEquipmentPhysicalSpan>();
	    }
	    this.physicalSpan.add(physicalSpanItem);
	    return this;
	  }

	  public Boolean getIsLastChunk() {
		return isLastChunk;
	  }

	  public void setIsLastChunk(Boolean isLastChunk) {
		this.isLastChunk = isLastChunk;
	  }

	  /**
	   * A list of all physical spans in the context.                  CONDITION: Mandatory where physical spans are present and to be listed.
	   * @return physicalSpan
	   **/
	  @Schema(description = "A list of all physical spans in the context.                  CONDITION: Mandatory where physical spans are present and to be listed.")
	      @Valid
	    public List<TapiEquipmentPhysicalSpan> getPhysicalSpan() {
	    return physicalSpan;
	  }

	  public void setPhysicalSpan(List<TapiEquipmentPhysicalSpan> physicalSpan) {
	    this.physicalSpan = physicalSpan;
	  }


	  @Override
	  public boolean equals(java.lang.Object o) {
	    if (this == o) {
	      return true;
	    }
	    if (o == null || getClass() != o.getClass()) {
	      return false;
	    }
	    TapiEquipmentPhysicalContext tapiEquipmentPhysicalContext = (TapiEquipmentPhysicalContext) o;
	    // Compares only the device and span lists, using List.equals, which is order-sensitive; a
	    // null list never equals an empty one.
	    return Objects.equals(this.device, tapiEquipmentPhysicalContext.device) &&
	        Objects.equals(this.physicalSpan, tapiEquipmentPhysicalContext.physicalSpan);
	  }

	  @Override
	  public int hashCode() {
	    // Hashes the same two lists equals compares, keeping equal objects' hash codes equal.
	    return Objects.hash(device, physicalSpan);
	  }


	  @Override
	  public String toString() {
	    Stream<String> stream = Stream.of(classDeclaration);
	    // Lists print through List.toString, so a null list shows as "null" and nested multi-line
	    // items are not re-indented.
	    stream = Stream.concat(stream, Stream.of(deviceLine + device,
	    		physicalSpanLine + physicalSpan));
	    stream = Stream.concat(stream, Stream.of("}"));
	    // Four or more lines joined with "\n", closing with "}" and no trailing newline.
	    String s = stream.collect(Collectors.joining("\n"));
	    return s;
	  }
}
