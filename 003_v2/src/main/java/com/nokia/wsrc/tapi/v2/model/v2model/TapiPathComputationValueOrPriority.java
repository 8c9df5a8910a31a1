/*
 * Holds a single Integer constraint value under the JSON key value, filled through a fluent method
 * or a setter. Equality, hashing and text output depend on that one field alone.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * A constraint value together with its priority; only the value is read.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPathComputationValueOrPriority {
  /**
   * Boxed so an absent value stays null and is left out of the JSON, which keeps it distinct from
   * an explicit zero.
   */
  @JsonProperty("value")
  private Integer value = null;

  /**
   * Returns this so the call can be chained, for example new
   * TapiPathComputationValueOrPriority().value(10).
   */
  public TapiPathComputationValueOrPriority value(Integer value) {
    this.value = value;
    return this;
  }

  /**
   * none
   * @return value
  **/
  @Schema(description = "none")
  public Integer getValue() {
    return value;
  }

  public void setValue(Integer value) {
    this.value = value;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPathComputationValueOrPriority tapiPathComputationValueOrPriority = (TapiPathComputationValueOrPriority) o;
    // Two instances with null values are equal, because Objects.equals(null, null) is true.
    return Objects.equals(this.value, tapiPathComputationValueOrPriority.value);
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps the field in an array, so the result differs from value.hashCode(); a
    // value of 5 hashes to 31 + 5 = 36, and null hashes to 31.
    return Objects.hash(value);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPathComputationValueOrPriority {\n");
    // The value prints in decimal, or as the text null when it is unset.
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Gives the text null for an unset value instead of calling toString on it.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
