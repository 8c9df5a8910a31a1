/*
 * Pairs a BigDecimal amount with a capacity unit, written to JSON as "value" and "unit". Fields
 * are set through fluent methods that return this or through plain setters, and NON_EMPTY
 * inclusion leaves null fields out of the JSON. equals and hashCode both use the two fields, so an
 * instance used as a hash key must not change after insertion.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The Capacity (Bandwidth) values that are applicable for digital layers.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonCapacityValue {
  /**
   * Held as a BigDecimal, which carries its own scale, so the scale read from JSON is kept
   * alongside the digits.
   */
  @JsonProperty("value")
  private BigDecimal value = null;

  @JsonProperty("unit")
  private TapiCapacityUnit unit = null;

  public TapiCommonCapacityValue value(BigDecimal value) {
    this.value = value;
    return this;
  }

  /**
   * Get value
   * @return value
  **/
  @Schema(description = "")
  public BigDecimal getValue() {
    return value;
  }

  public void setValue(BigDecimal value) {
    this.value = value;
  }

  /**
   * Fluent setter: new TapiCommonCapacityValue().value(new BigDecimal("100")).unit(u) sets both
   * fields and returns the same object.
   */
  public TapiCommonCapacityValue unit(TapiCapacityUnit unit) {
    this.unit = unit;
    return this;
  }

  /**
   * Get unit
   * @return unit
  **/
  @Schema(description = "")
  @Valid
  public TapiCapacityUnit getUnit() {
    return unit;
  }

  public void setUnit(TapiCapacityUnit unit) {
    this.unit = unit;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonCapacityValue tapiCommonCapacityValue = (TapiCommonCapacityValue) o;
    // BigDecimal.equals also compares scale, so value 100 and value 100.0 with the same unit are
    // not equal here.
    return Objects.equals(this.value, tapiCommonCapacityValue.value) &&
        Objects.equals(this.unit, tapiCommonCapacityValue.unit);
  }

  @Override
  public int hashCode() {
    // BigDecimal.hashCode also depends on scale, which keeps it in step with the equals above.
    return Objects.hash(value, unit);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonCapacityValue {\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("    unit: ").append(toIndentedString(unit)).append("\n");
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
