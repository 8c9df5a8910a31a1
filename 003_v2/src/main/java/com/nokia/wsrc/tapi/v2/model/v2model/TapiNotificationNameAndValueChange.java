/*
 * Records one named value change as three strings: the value name, the old value and the new
 * value, each bound to a hyphenated JSON key. Each string has a chaining setter, a plain setter
 * and a getter, all working on the same field, and no rule links the three fields, so any of them
 * may be null. equals, hashCode and toString cover all three in the same order.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * A scoped name-value triple, including old value and new value.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationNameAndValueChange {
  /**
   * Starts null; because of NON_EMPTY a null or empty string is left out of the JSON, so a
   * nameless change serializes with only old-value and new-value.
   */
  @JsonProperty("value-name")
  private String valueName = null;

  @JsonProperty("old-value")
  private String oldValue = null;

  @JsonProperty("new-value")
  private String newValue = null;

  /**
   * Chaining setters allow new
   * TapiNotificationNameAndValueChange().valueName(n).oldValue(a).newValue(b) in one expression.
   */
  public TapiNotificationNameAndValueChange valueName(String valueName) {
    this.valueName = valueName;
    return this;
  }

  /**
   * The name of the value. The value need not have a name.
   * @return valueName
  **/
  @Schema(description = "The name of the value. The value need not have a name.")
  public String getValueName() {
    return valueName;
  }

  public void setValueName(String valueName) {
    this.valueName = valueName;
  }

  public TapiNotificationNameAndValueChange oldValue(String oldValue) {
    this.oldValue = oldValue;
    return this;
  }

  /**
   * The old value.
   * @return oldValue
  **/
  @Schema(description = "The old value.")
  public String getOldValue() {
    return oldValue;
  }

  public void setOldValue(String oldValue) {
    this.oldValue = oldValue;
  }

  public TapiNotificationNameAndValueChange newValue(String newValue) {
    this.newValue = newValue;
    return this;
  }

  /**
   * The new value.
   * @return newValue
  **/
  @Schema(description = "The new value.")
  public String getNewValue() {
    return newValue;
  }

  public void setNewValue(String newValue) {
    this.newValue = newValue;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationNameAndValueChange tapiNotificationNameAndValueChange = (TapiNotificationNameAndValueChange) o;
    // Equal only when name, old value and new value all match; two nulls count as equal.
    return Objects.equals(this.valueName, tapiNotificationNameAndValueChange.valueName) &&
        Objects.equals(this.oldValue, tapiNotificationNameAndValueChange.oldValue) &&
        Objects.equals(this.newValue, tapiNotificationNameAndValueChange.newValue);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal objects get equal hash codes.
    return Objects.hash(valueName, oldValue, newValue);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationNameAndValueChange {\n");
    sb.append("    valueName: ").append(toIndentedString(valueName)).append("\n");
    sb.append("    oldValue: ").append(toIndentedString(oldValue)).append("\n");
    sb.append("    newValue: ").append(toIndentedString(newValue)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null string prints as the word null; any line break in a value is followed by four spaces.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
