/*
 * A single name-value pair of strings, written as "value-name" and "value" in JSON, and the
 * element type of the name lists in the global and local base classes. Either string may be null.
 * With NON_EMPTY inclusion a null or empty-string field is left out, so a pair with both fields
 * unset serialises as an object with no fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * A scoped name-value pair
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonNameAndValue {
  /**
   * Null until set. An empty string here is omitted from JSON just like null, but equals still
   * tells the two apart.
   */
  @JsonProperty("value-name")
  private String valueName = null;

  @JsonProperty("value")
  private String value = null;

  public TapiCommonNameAndValue valueName(String valueName) {
    this.valueName = valueName;
    return this;
  }

  /**
   * Get valueName
   * @return valueName
  **/
  @Schema(description = "")
  public String getValueName() {
    return valueName;
  }

  public void setValueName(String valueName) {
    this.valueName = valueName;
  }

  public TapiCommonNameAndValue value(String value) {
    this.value = value;
    return this;
  }

  /**
   * Get value
   * @return value
  **/
  @Schema(description = "")
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonNameAndValue tapiCommonNameAndValue = (TapiCommonNameAndValue) o;
    // Both strings are compared case-sensitively, and ("a", null) does not equal ("a", "").
    return Objects.equals(this.valueName, tapiCommonNameAndValue.valueName) &&
        Objects.equals(this.value, tapiCommonNameAndValue.value);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal pairs hash alike.
    return Objects.hash(valueName, value);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonNameAndValue {\n");
    sb.append("    valueName: ").append(toIndentedString(valueName)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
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
