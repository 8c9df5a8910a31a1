/*
 * Describes a payload structure: two lists of potential CEP instance capability entries and
 * ranges, an ordered list of multiplexing qualifiers, a CEP instance count and a capacity value.
 * Each list has three write paths: a setter and a fluent method that keep the caller's list by
 * reference, and an add…Item method that creates an ArrayList on first use and appends to it. All
 * fields start null, so getters return null until something is set or added, and callers must
 * check for null before iterating. equals, hashCode and toString cover all five fields, and
 * nothing is inherited.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * NON_EMPTY drops null fields and also empty lists, so a list that was created but holds no items
 * is not written.
 */
@Validated 
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonPayloadStructure  {
  
  @JsonProperty("potential-cep-instance-capability")
  @Valid
  private List<TapiCommonPotentialCepInstanceCapability> potentialCepInstanceCapability = null;

  @JsonProperty("potential-cep-instance-capability-range")
  @Valid
  private List<TapiCommonPotentialCepInstanceCapabilityRange> potentialCepInstanceCapabilityRange = null;

  /**
   * List equality depends on order, so the same qualifiers in a different order make two
   * structures unequal.
   */
  @JsonProperty("multiplexing-sequence")
  @Valid
  private List<String> multiplexingSequence = null;

  /**
   * A boxed Integer lets an unset count stay null and be omitted, which a primitive int could not
   * express.
   */
  @JsonProperty("number-of-cep-instances")
  private Integer numberOfCepInstances = null;

  @JsonProperty("capacity")
  private TapiCommonCapacityValue capacity = null;

  /**
   * Stores the passed list itself; later addPotentialCepInstanceCapabilityItem calls append to
   * that same list, and the caller sees the change.
   */
  public TapiCommonPayloadStructure potentialCepInstanceCapability(List<TapiCommonPotentialCepInstanceCapability> potentialCepInstanceCapability) {
    this.potentialCepInstanceCapability = potentialCepInstanceCapability;
    return this;
  }

  /**
   * Creates the list lazily, so adding works from the null starting state; e.g. two calls on a new
   * object give a two-element ArrayList in call order. If an unmodifiable list such as List.of()
   * was supplied earlier, add throws UnsupportedOperationException.
   */
  public TapiCommonPayloadStructure addPotentialCepInstanceCapabilityItem(TapiCommonPotentialCepInstanceCapability potentialCepInstanceCapabilityItem) {
    if (this.potentialCepInstanceCapability == null) {
      this.potentialCepInstanceCapability = new ArrayList<>();
    }
    this.potentialCepInstanceCapability.add(potentialCepInstanceCapabilityItem);
    return this;
  }

  /**
   * Capability of supportable potential CEP instances.
   * @return potentialCepInstanceCapability
  **/
  @Schema(description = "Capability of supportable potential CEP instances.")
  @Valid
   public List<TapiCommonPotentialCepInstanceCapability> getPotentialCepInstanceCapability() {
    return potentialCepInstanceCapability;
  }

  public void setPotentialCepInstanceCapability(List<TapiCommonPotentialCepInstanceCapability> potentialCepInstanceCapability) {
    this.potentialCepInstanceCapability = potentialCepInstanceCapability;
  }

  public TapiCommonPayloadStructure potentialCepInstanceCapabilityRange(List<TapiCommonPotentialCepInstanceCapabilityRange> potentialCepInstanceCapabilityRange) {
    this.potentialCepInstanceCapabilityRange = potentialCepInstanceCapabilityRange;
    return this;
  }

  /**
   * Same lazy creation and same sharing of a supplied list as
   * addPotentialCepInstanceCapabilityItem.
   */
  public TapiCommonPayloadStructure addPotentialCepInstanceCapabilityRangeItem(TapiCommonPotentialCepInstanceCapabilityRange potentialCepInstanceCapabilityRangeItem) {
    if (this.potentialCepInstanceCapabilityRange == null) {
      this.potentialCepInstanceCapabilityRange = new ArrayList<>();
    }
    this.potentialCepInstanceCapabilityRange.add(potentialCepInstanceCapabilityRangeItem);
    return this;
  }

  /**
   * Get potentialCepInstanceCapabilityRange
   * @return potentialCepInstanceCapabilityRange
  **/
  @Schema(description = "none")
  @Valid
   public List<TapiCommonPotentialCepInstanceCapabilityRange> getPotentialCepInstanceCapabilityRange() {
    return potentialCepInstanceCapabilityRange;
  }

  public void setPotentialCepInstanceCapabilityRange(List<TapiCommonPotentialCepInstanceCapabilityRange> potentialCepInstanceCapabilityRange) {
    this.potentialCepInstanceCapabilityRange = potentialCepInstanceCapabilityRange;
  }

  public TapiCommonPayloadStructure multiplexingSequence(List<String> multiplexingSequence) {
    this.multiplexingSequence = multiplexingSequence;
    return this;
  }

  /**
   * Duplicates are kept: adding the same qualifier twice leaves it in the list twice, at both
   * positions.
   */
  public TapiCommonPayloadStructure addMultiplexingSequenceItem(String multiplexingSequenceItem) {
    if (this.multiplexingSequence == null) {
      this.multiplexingSequence = new ArrayList<>();
    }
    this.multiplexingSequence.add(multiplexingSequenceItem);
    return this;
  }

  /**
   * List of layer protocol qualifiers composing the multiplexing sequence.
   * @return multiplexingSequence
  **/
  @Schema(description = "List of layer protocol qualifiers composing the multiplexing sequence.")
  
   public List<String> getMultiplexingSequence() {
    return multiplexingSequence;
  }

  public void setMultiplexingSequence(List<String> multiplexingSequence) {
    this.multiplexingSequence = multiplexingSequence;
  }

  /**
   * Null clears the count, and the field is then left out of the JSON.
   */
  public TapiCommonPayloadStructure numberOfCepInstances(Integer numberOfCepInstances) {
    this.numberOfCepInstances = numberOfCepInstances;
    return this;
  }

  /**
   * The maximum number of uppermost client CEPs (non-terminated). This relates to the first entry of the mux sequence.
   * @return numberOfCepInstances
  **/
  @Schema(description = "The maximum number of uppermost client CEPs (non-terminated). This relates to the first entry of the mux sequence.")
  
   public Integer getNumberOfCepInstances() {
    return numberOfCepInstances;
  }

  public void setNumberOfCepInstances(Integer numberOfCepInstances) {
    this.numberOfCepInstances = numberOfCepInstances;
  }

  /**
   * Fluent counterpart of setCapacity, returning this for chaining.
   */
  public TapiCommonPayloadStructure capacity(TapiCommonCapacityValue capacity) {
    this.capacity = capacity;
    return this;
  }

  /**
   * Get capacity
   * @return capacity
  **/
  @Schema(description = "")
  @Valid
   public TapiCommonCapacityValue getCapacity() {
    return capacity;
  }

  public void setCapacity(TapiCommonCapacityValue capacity) {
    this.capacity = capacity;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check means a subclass instance is never equal to a plain
    // TapiCommonPayloadStructure.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonPayloadStructure tapiCommonPayloadStructure = (TapiCommonPayloadStructure) o;
    // Lists compare by List.equals (same size, equal elements in the same order), so a null list
    // and an empty list are not equal.
    return Objects.equals(this.potentialCepInstanceCapability, tapiCommonPayloadStructure.potentialCepInstanceCapability) &&
        Objects.equals(this.potentialCepInstanceCapabilityRange, tapiCommonPayloadStructure.potentialCepInstanceCapabilityRange) &&
        Objects.equals(this.multiplexingSequence, tapiCommonPayloadStructure.multiplexingSequence) &&
        Objects.equals(this.numberOfCepInstances, tapiCommonPayloadStructure.numberOfCepInstances) &&
        Objects.equals(this.capacity, tapiCommonPayloadStructure.capacity);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields as equals; Objects.hash gives 0 for a null list and 1 for an
    // empty one, so these two states also hash differently.
    return Objects.hash(potentialCepInstanceCapability, potentialCepInstanceCapabilityRange, multiplexingSequence, numberOfCepInstances, capacity);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonPayloadStructure {\n");
    
    // Each value goes through toIndentedString so nested multi-line text stays under its label; an
    // ArrayList prints in its own form, e.g. [a, b].
    sb.append("    potentialCepInstanceCapability: ").append(toIndentedString(potentialCepInstanceCapability)).append("\n");
    sb.append("    potentialCepInstanceCapabilityRange: ").append(toIndentedString(potentialCepInstanceCapabilityRange)).append("\n");
    sb.append("    multiplexingSequence: ").append(toIndentedString(multiplexingSequence)).append("\n");
    sb.append("    numberOfCepInstances: ").append(toIndentedString(numberOfCepInstances)).append("\n");
    sb.append("    capacity: ").append(toIndentedString(capacity)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null rather than throwing.
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces; e.g. "x\ny" becomes "x\n    y", while single-line
    // values are unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
