/*
 * Holds the list of attributes that changed in an event notification, serialized under
 * "changed-attributes". The list is created lazily: it stays null until set whole or until the
 * first add, and the NON_EMPTY rule drops the key when the list is null or empty. equals, hashCode
 * and toString compare or print the list itself.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Object notification related information: the changed attributes of an attribute value change
 * event notification.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationAttributeValueChange {
  @JsonProperty("changed-attributes")
  private List<String> changedAttributes = null;

  /**
   * Keeps the caller's list object rather than a copy, so changes the caller later makes to it
   * show here.
   */
  public TapiNotificationAttributeValueChange changedAttributes(List<String> changedAttributes) {
    this.changedAttributes = changedAttributes;
    return this;
  }

  public TapiNotificationAttributeValueChange addchangedAttributesItem(String changedAttributesItem) {
    // Creates the list on the first add; after that, items go to whichever list is held, including
    // one passed in earlier.
    if (this.changedAttributes == null) {
      this.changedAttributes = new ArrayList<>();
    }
    this.changedAttributes.add(changedAttributesItem);
    return this;
  }

  /**
   * The list of relevant changed attributes and their values.
   * @return changedAttributes
  **/
  @Schema(description = "The list of relevant changed attributes and their values.")
  public List<String> getChangedAttributes() {
    // Returns the held list itself, which may be null.
    return changedAttributes;
  }

  public void setChangedAttributes(List<String> changedAttributes) {
    this.changedAttributes = changedAttributes;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationAttributeValueChange tapiNotificationAttributeValueChange = (TapiNotificationAttributeValueChange) o;
    // List equality is element by element in order, so the same names in a different order are not
    // equal.
    return Objects.equals(this.changedAttributes, tapiNotificationAttributeValueChange.changedAttributes);
  }

  @Override
  public int hashCode() {
    return Objects.hash(changedAttributes);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationAttributeValueChange {\n");
    sb.append("    changedAttributes: ").append(toIndentedString(changedAttributes)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
