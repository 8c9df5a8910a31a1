/*
 * Holds one changed attribute as a mutable bean that Jackson reads and writes under the JSON names
 * path, operation and value. Because of NON_EMPTY, a null field and an empty value list are both
 * left out of the output. The fluent methods (path, operation, value, addValueItem) return this
 * instance so calls can be chained, and the plain getters and setters serve bean-based frameworks.
 * equals and hashCode use all three fields, so two models with the same path, operation and values
 * count as equal.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * One changed attribute of an attribute-value-change notification: its path, how it changed and its new value(s). Stored as a JSON string in the changed-attributes list.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationChangedAttributesModel {
  @JsonProperty("path")
  private String path = null;

  @JsonProperty("operation")
  private ChangedOperationType operation = null;

  /**
   * Starts as null, not empty, so an unset list is omitted from the JSON and getValue returns null
   * until value, setValue or addValueItem is called.
   */
  @JsonProperty("value")
  private List<String> value = null;

  public TapiNotificationChangedAttributesModel path(String path) {
    this.path = path;
    return this;
  }

  /**
   * Get path
   * @return path
  **/
  @Schema(description = "")
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public TapiNotificationChangedAttributesModel operation(ChangedOperationType operation) {
    this.operation = operation;
    return this;
  }

  /**
   * Get operation
   * @return operation
  **/
  @Schema(description = "")
  @Valid
  public ChangedOperationType getOperation() {
    return operation;
  }

  public void setOperation(ChangedOperationType operation) {
    this.operation = operation;
  }

  public TapiNotificationChangedAttributesModel value(List<String> value) {
    // Stores the caller's list reference itself, so later changes the caller makes to that list
    // show up in this model.
    this.value = value;
    return this;
  }

  public TapiNotificationChangedAttributesModel addValueItem(String valueItem) {
    // Creates the list on demand, so the first add works on a new model and also after value(null)
    // or setValue(null).
    if (this.value == null) {
      this.value = new ArrayList<>();
    }
    this.value.add(valueItem);
    return this;
  }

  /**
   * Get value
   * @return value
  **/
  @Schema(description = "")
  public List<String> getValue() {
    return value;
  }

  public void setValue(List<String> value) {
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
    TapiNotificationChangedAttributesModel tapiNotificationChangedAttributesModel = (TapiNotificationChangedAttributesModel) o;
    // Objects.equals treats two nulls as equal, and list equality is ordered and element by
    // element, so ["a","b"] and ["b","a"] make two models unequal.
    return Objects.equals(this.path, tapiNotificationChangedAttributesModel.path) &&
        Objects.equals(this.operation, tapiNotificationChangedAttributesModel.operation) &&
        Objects.equals(this.value, tapiNotificationChangedAttributesModel.value);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal models always give the same hash.
    return Objects.hash(path, operation, value);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationChangedAttributesModel {\n");
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    sb.append("    operation: ").append(toIndentedString(operation)).append("\n");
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
    // Indents each line break of a nested value by four spaces so it lines up under its field,
    // e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
