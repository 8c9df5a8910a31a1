/*
 * Describes a time period as a numeric amount plus a unit, written as a JSON object with "value"
 * and "unit" keys. The unit serializes through TapiCommonTimeUnit's string value, so 15 minutes is
 * {"value":15,"unit":"MINUTES"}, and either part left null is omitted.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * A time period.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonTimePeriod {
  /**
   * A Long amount with no range check; it is not converted or normalized, so 60 SECONDS and 1
   * MINUTES stay different, unequal periods.
   */
  @JsonProperty("value")
  private Long value = null;

  /**
   * When reading JSON, TapiCommonTimeUnit.fromValue returns null for unknown unit text, so an
   * unrecognized unit leaves this field null.
   */
  @JsonProperty("unit")
  private TapiCommonTimeUnit unit = null;

  public TapiCommonTimePeriod value(Long value) {
    this.value = value;
    return this;
  }

  /**
   * Get value
   * @return value
  **/
  @Schema(description = "")
  public Long getValue() {
    return value;
  }

  public void setValue(Long value) {
    this.value = value;
  }

  public TapiCommonTimePeriod unit(TapiCommonTimeUnit unit) {
    this.unit = unit;
    return this;
  }

  /**
   * Get unit
   * @return unit
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonTimeUnit getUnit() {
    return unit;
  }

  public void setUnit(TapiCommonTimeUnit unit) {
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
    TapiCommonTimePeriod tapiCommonTimePeriod = (TapiCommonTimePeriod) o;
    // Both value and unit must be equal, so a period with only a value never equals one that also
    // has a unit.
    return Objects.equals(this.value, tapiCommonTimePeriod.value) &&
        Objects.equals(this.unit, tapiCommonTimePeriod.unit);
  }

  @Override
  public int hashCode() {
    return Objects.hash(value, unit);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonTimePeriod {\n");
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
