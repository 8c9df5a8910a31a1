/*
 * Wraps one attribute-value-change object under the module-prefixed JSON key
 * "tapi-notification:attribute-value-change". The chaining and plain setters assign the same
 * field, the @Valid getter lets Bean Validation check the nested object, and equals, hashCode and
 * toString each read only that field.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds the attribute value change of an event notification under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiNotificationAttributeValueChangeWrapper {
  /**
   * Starts null; while null, NON_EMPTY omits the key and the wrapper serializes as an empty JSON
   * object.
   */
  @JsonProperty("tapi-notification:attribute-value-change")
  private TapiNotificationAttributeValueChange attributeValueChange = null;

  /**
   * Returns this so construction can chain, for example new
   * TapiNotificationAttributeValueChangeWrapper().attributeValueChange(change).
   */
  public TapiNotificationAttributeValueChangeWrapper attributeValueChange(TapiNotificationAttributeValueChange attributeValueChange) {
    this.attributeValueChange = attributeValueChange;
    return this;
  }

  /**
   * Get attributeValueChange
   * @return attributeValueChange
  **/
  @Schema(description = "")
  @Valid
  public TapiNotificationAttributeValueChange getAttributeValueChange() {
    return attributeValueChange;
  }

  public void setAttributeValueChange(TapiNotificationAttributeValueChange attributeValueChange) {
    this.attributeValueChange = attributeValueChange;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiNotificationAttributeValueChangeWrapper tapiNotificationAttributeValueChangeWrapper = (TapiNotificationAttributeValueChangeWrapper) o;
    // Equality is decided by the nested object's equals, so two wrappers are equal when both hold
    // equal changes or both hold null.
    return Objects.equals(this.attributeValueChange, tapiNotificationAttributeValueChangeWrapper.attributeValueChange);
  }

  @Override
  public int hashCode() {
    return Objects.hash(attributeValueChange);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiNotificationAttributeValueChangeWrapper {\n");
    sb.append("    attributeValueChange: ").append(toIndentedString(attributeValueChange)).append("\n");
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
    // Indents each nested line break by four spaces, so the nested class block lines up beneath
    // attributeValueChange.
    return o.toString().replace("\n", "\n    ");
  }
}
