/*
 * Base for entities identified by a uuid. It carries that id and an optional list of name-value
 * pairs, mapped to the JSON keys "uuid" and "name". Subclasses reuse these fields and builder
 * methods, but equals compares the exact class, so a subclass object and a base object with the
 * same uuid and names are not equal. The name list starts null and is created on the first
 * addNameItem; NON_EMPTY inclusion drops both a null list and an empty list from the JSON.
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
 * The TAPI GlobalComponent serves as the super class for all TAPI entities that can be directly retrieved by their ID.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonGlobalClass {
  @JsonProperty("uuid")
  private String uuid = null;

  /**
   * Null until set or first added to. A list passed to setName or name is stored as the same
   * reference, so later changes the caller makes to that list show up here.
   */
  @JsonProperty("name")
  @Valid
  private List<TapiCommonNameAndValue> name = null;

  public TapiCommonGlobalClass uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  /**
   * Get uuid
   * @return uuid
  **/
  @Schema(description = "")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public TapiCommonGlobalClass name(List<TapiCommonNameAndValue> name) {
    this.name = name;
    return this;
  }

  public TapiCommonGlobalClass addNameItem(TapiCommonNameAndValue nameItem) {
    // Creates the list lazily, so an object that never gets a name keeps null here and writes no
    // "name" key. For example, two calls on a fresh object leave an ArrayList of size 2.
    if (this.name == null) {
      this.name = new ArrayList<>();
    }
    // Duplicate and null items are appended as given, in call order.
    this.name.add(nameItem);
    return this;
  }

  /**
   * Get name
   * @return name
  **/
  @Schema(description = "")
  @Valid
  public List<TapiCommonNameAndValue> getName() {
    return name;
  }

  public void setName(List<TapiCommonNameAndValue> name) {
    this.name = name;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonGlobalClass tapiCommonGlobalClass = (TapiCommonGlobalClass) o;
    // List equality is order-sensitive, so the same names in a different order make the objects
    // unequal. A null list also differs from an empty one.
    return Objects.equals(this.uuid, tapiCommonGlobalClass.uuid) &&
        Objects.equals(this.name, tapiCommonGlobalClass.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uuid, name);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonGlobalClass {\n");
    sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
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
