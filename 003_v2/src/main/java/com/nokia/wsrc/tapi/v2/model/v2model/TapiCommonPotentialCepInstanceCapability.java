/*
 * Describes a potential CEP instance by an identifier string and a list of supported position or
 * label strings, both mapped to JSON by Jackson. Each property has a fluent method returning this,
 * a getter and a setter, and the list can also be grown one string at a time through the add
 * method. Equality, hashing and text output all use both fields. Null values, an empty identifier
 * and an empty list are left out of the JSON.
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

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonPotentialCepInstanceCapability   {
  /**
   * Held by reference: the list passed to the fluent method or the setter is stored as is, and the
   * getter returns it, so changes made outside show up here.
   */
  @JsonProperty("potentially-supported-position-or-label")
  @Valid
  private List<String> potentiallySupportedPositionOrLabel = null;

  /**
   * A plain string with no format check; an empty string is dropped from JSON just as null is.
   */
  @JsonProperty("potential-cep-instance-identifier")
  private String potentialCepInstanceIdentifier = null;

  public TapiCommonPotentialCepInstanceCapability potentiallySupportedPositionOrLabel(List<String> potentiallySupportedPositionOrLabel) {
    this.potentiallySupportedPositionOrLabel = potentiallySupportedPositionOrLabel;
    return this;
  }

  /**
   * Allocates an ArrayList lazily on the first call. Later calls append to whatever list is held,
   * including one a caller supplied earlier, which is then changed in place. Duplicate strings are
   * not filtered.
   */
  public TapiCommonPotentialCepInstanceCapability addPotentiallySupportedPositionOrLabelItem(String potentiallySupportedPositionOrLabelItem) {
    if (this.potentiallySupportedPositionOrLabel == null) {
      this.potentiallySupportedPositionOrLabel = new ArrayList<String>();
    }
    this.potentiallySupportedPositionOrLabel.add(potentiallySupportedPositionOrLabelItem);
    return this;
  }

  /**
   * Information related to the signal property in terms of position in the bandwidth.                  Technology specific example are time-slot, frequency/slot, packet label.
   * @return potentiallySupportedPositionOrLabel
  **/
  @Schema(description = "Information related to the signal property in terms of position in the bandwidth.                  Technology specific example are time-slot, frequency/slot, packet label.")
  public List<String> getPotentiallySupportedPositionOrLabel() {
    return potentiallySupportedPositionOrLabel;
  }

  public void setPotentiallySupportedPositionOrLabel(List<String> potentiallySupportedPositionOrLabel) {
    this.potentiallySupportedPositionOrLabel = potentiallySupportedPositionOrLabel;
  }

  public TapiCommonPotentialCepInstanceCapability potentialCepInstanceIdentifier(String potentialCepInstanceIdentifier) {
    this.potentialCepInstanceIdentifier = potentialCepInstanceIdentifier;
    return this;
  }

  /**
   * Identifier of the potential CEP instance.
   * @return potentialCepInstanceIdentifier
  **/
  @Schema(description = "Identifier of the potential CEP instance.")
  public String getPotentialCepInstanceIdentifier() {
    return potentialCepInstanceIdentifier;
  }

  public void setPotentialCepInstanceIdentifier(String potentialCepInstanceIdentifier) {
    this.potentialCepInstanceIdentifier = potentialCepInstanceIdentifier;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonPotentialCepInstanceCapability tapiCommonPotentialCepInstanceCapability = (TapiCommonPotentialCepInstanceCapability) o;
    // Both fields must match; for the list that means the same strings in the same order, so [a,
    // b] differs from [b, a].
    return Objects.equals(this.potentiallySupportedPositionOrLabel, tapiCommonPotentialCepInstanceCapability.potentiallySupportedPositionOrLabel) &&
        Objects.equals(this.potentialCepInstanceIdentifier, tapiCommonPotentialCepInstanceCapability.potentialCepInstanceIdentifier);
  }

  @Override
  public int hashCode() {
    return Objects.hash(potentiallySupportedPositionOrLabel, potentialCepInstanceIdentifier);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonPotentialCepInstanceCapability {\n");
    
    sb.append("    potentiallySupportedPositionOrLabel: ").append(toIndentedString(potentiallySupportedPositionOrLabel)).append("\n");
    sb.append("    potentialCepInstanceIdentifier: ").append(toIndentedString(potentialCepInstanceIdentifier)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null rather than being skipped, unlike in the JSON output.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
