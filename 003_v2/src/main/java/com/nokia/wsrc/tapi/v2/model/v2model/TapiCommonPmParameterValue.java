/*
 * Holds one performance-monitoring reading as a unit string, a metric value type and a numeric
 * value, which Jackson maps to and from JSON under the hyphenated property names. Each field has a
 * fluent method that assigns it and returns this for chaining, plus a plain getter and setter, and
 * no method checks or converts its input. Null fields and an empty unit string are left out of the
 * JSON output. equals, hashCode and toString all read the same three fields, so a new field has to
 * be added to all three.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.annotation.TapiJsonLocalizable;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonMetricValueType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.TapiCustomIdentityTypeSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonPmParameterValue   {
  @JsonProperty("pm-parameter-unit")
  private String pmParameterUnit = null;

  /**
   * Jackson writes this field through the named serializer class instead of its default handling
   * of the type.
   */
  @JsonProperty("pm-parameter-value-type")
  @TapiJsonLocalizable(localizedKey = "tapi-fm")
  @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
  private TapiCommonMetricValueType pmParameterValueType = null;

  /**
   * Boxed so that null can mean no value, and the field is then omitted from JSON.
   */
  @JsonProperty("pm-parameter-value")
  private Double pmParameterValue = null;

  /**
   * Does the same assignment as the setter but returns this so calls chain, e.g. new
   * TapiCommonPmParameterValue().pmParameterUnit(u).pmParameterValue(3.5).
   */
  public TapiCommonPmParameterValue pmParameterUnit(String pmParameterUnit) {
    this.pmParameterUnit = pmParameterUnit;
    return this;
  }

  /**
   * The PM Parameter unit.
   * @return pmParameterUnit
  **/
  @Schema(description = "The PM Parameter unit.")
  public String getPmParameterUnit() {
    return pmParameterUnit;
  }

  public void setPmParameterUnit(String pmParameterUnit) {
    this.pmParameterUnit = pmParameterUnit;
  }

  public TapiCommonPmParameterValue pmParameterValueType(TapiCommonMetricValueType pmParameterValueType) {
    this.pmParameterValueType = pmParameterValueType;
    return this;
  }

  /**
   * Not supported
   * @return pmParameterValueType
  **/
  @Schema(description = "Not supported")
  public TapiCommonMetricValueType getPmParameterValueType() {
    return pmParameterValueType;
  }

  public void setPmParameterValueType(TapiCommonMetricValueType pmParameterValueType) {
    this.pmParameterValueType = pmParameterValueType;
  }

  public TapiCommonPmParameterValue pmParameterValue(Double pmParameterValue) {
    this.pmParameterValue = pmParameterValue;
    return this;
  }

  /**
   * The PM Parameter value. The type Real allows the representation of e.g. either gauges or counters.
   * @return pmParameterValue
  **/
  @Schema(description = "The PM Parameter value. The type Real allows the representation of e.g. either gauges or counters.")
  public Double getPmParameterValue() {
    return pmParameterValue;
  }

  public void setPmParameterValue(Double pmParameterValue) {
    this.pmParameterValue = pmParameterValue;
  }


  /**
   * Uses getClass, so an instance of a subclass never equals an instance of this class, even when
   * the fields match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonPmParameterValue tapiCommonPmParameterValue = (TapiCommonPmParameterValue) o;
    // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, and
    // hashCode below follows the same rule, so the two stay consistent.
    return Objects.equals(this.pmParameterUnit, tapiCommonPmParameterValue.pmParameterUnit) &&
        Objects.equals(this.pmParameterValueType, tapiCommonPmParameterValue.pmParameterValueType) &&
        Objects.equals(this.pmParameterValue, tapiCommonPmParameterValue.pmParameterValue);
  }

  @Override
  public int hashCode() {
    return Objects.hash(pmParameterUnit, pmParameterValueType, pmParameterValue);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonPmParameterValue {\n");
    
    sb.append("    pmParameterUnit: ").append(toIndentedString(pmParameterUnit)).append("\n");
    sb.append("    pmParameterValueType: ").append(toIndentedString(pmParameterValueType)).append("\n");
    sb.append("    pmParameterValue: ").append(toIndentedString(pmParameterValue)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents the continuation lines of nested values so they sit under the four-space field
    // label, e.g. a value printing as "a\nb" appears as "a\n    b". A null value prints as the
    // word null.
    return o.toString().replace("\n", "\n    ");
  }
}
