/*
 * Describes the equipment expected in a holder: one set of common equipment properties plus a list
 * of the holders expected inside it. The list can be supplied whole or built one item at a time.
 * The stored list is the caller's own object, not a copy. Equality and hashing cover both fields,
 * and toString nests each field's text one level deeper.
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
 * The equipment expected in a holder.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentExpectedEquipment  {
  @JsonProperty("common-equipment-properties")
  private TapiEquipmentCommonEquipmentProperties commonEquipmentProperties = null;

  @JsonProperty("expected-holder")
  @Valid
  private List<TapiEquipmentExpectedHolder> expectedHolder = null;

  public TapiEquipmentExpectedEquipment commonEquipmentProperties(TapiEquipmentCommonEquipmentProperties commonEquipmentProperties) {
    this.commonEquipmentProperties = commonEquipmentProperties;
    return this;
  }

  /**
   * none
   * @return commonEquipmentProperties
   **/
  @Schema(description = "none")
  @Valid
  public TapiEquipmentCommonEquipmentProperties getCommonEquipmentProperties() {
    return commonEquipmentProperties;
  }

  public void setCommonEquipmentProperties(TapiEquipmentCommonEquipmentProperties commonEquipmentProperties) {
    this.commonEquipmentProperties = commonEquipmentProperties;
  }

  /**
   * Stores the given reference as is. Later changes the caller makes to that list show through
   * here, and addExpectedHolderItem appends to that same list.
   */
  public TapiEquipmentExpectedEquipment expectedHolder(List<TapiEquipmentExpectedHolder> expectedHolder) {
    this.expectedHolder = expectedHolder;
    return this;
  }

  /**
   * Creates an ArrayList on first use, so items can be added to a fresh instance. If a list was
   * set earlier, the item goes into that list, so an unmodifiable list makes this add throw
   * UnsupportedOperationException.
   */
  public TapiEquipmentExpectedEquipment addExpectedHolderItem(TapiEquipmentExpectedHolder expectedHolderItem) {
    if (this.expectedHolder == null) {
      this.expectedHolder = new ArrayList<TapiEquipmentExpectedHolder>();
    }
    this.expectedHolder.add(expectedHolderItem);
    return this;
  }

  /**
   * none
   * @return expectedHolder
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiEquipmentExpectedHolder> getExpectedHolder() {
    return expectedHolder;
  }

  public void setExpectedHolder(List<TapiEquipmentExpectedHolder> expectedHolder) {
    this.expectedHolder = expectedHolder;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentExpectedEquipment tapiEquipmentExpectedEquipment = (TapiEquipmentExpectedEquipment) o;
    // A null list and an empty list are unequal here, even though JSON output omits both. Lists
    // compare in order, so holders [a, b] and [b, a] differ.
    return Objects.equals(this.commonEquipmentProperties, tapiEquipmentExpectedEquipment.commonEquipmentProperties) &&
        Objects.equals(this.expectedHolder, tapiEquipmentExpectedEquipment.expectedHolder);
  }

  @Override
  public int hashCode() {
    return Objects.hash(commonEquipmentProperties, expectedHolder);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentExpectedEquipment {\n");
    sb.append("    commonEquipmentProperties: ").append(toIndentedString(commonEquipmentProperties)).append("\n");
    sb.append("    expectedHolder: ").append(toIndentedString(expectedHolder)).append("\n");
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
