/*
 * Wraps an optional list of active conditions that Jackson reads and writes as "active-condition",
 * with @Valid carrying validation into each entry. Under NON_EMPTY inclusion, a null list and an
 * empty list are both left out of the serialized JSON, though equals still tells them apart. The
 * list is replaced by activeCondition or setActiveCondition, or grown by addActiveConditionItem,
 * which creates it lazily. equals, hashCode and toString rest on it alone.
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

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmContextFaultManagementContext   {
  @JsonProperty("active-condition")
  @Valid
  private List<TapiFmFaultmanagementcontextActiveCondition> activeCondition = null;

  public TapiFmContextFaultManagementContext activeCondition(List<TapiFmFaultmanagementcontextActiveCondition> activeCondition) {
    // Stores the given reference, so the caller and this object share one list.
    this.activeCondition = activeCondition;
    return this;
  }

  public TapiFmContextFaultManagementContext addActiveConditionItem(TapiFmFaultmanagementcontextActiveCondition activeConditionItem) {
    // A new list is made only when none is set, so items added after a setter call go into the
    // caller's list.
    if (this.activeCondition == null) {
      this.activeCondition = new ArrayList<>();
    }
    this.activeCondition.add(activeConditionItem);
    return this;
  }

  /**
   * none
   * @return activeCondition
  */
  @Schema(description = "none")
  @Valid

  public List<TapiFmFaultmanagementcontextActiveCondition> getActiveCondition() {
    // Returns the live list, so edits through it change this object's equality and hash.
    return activeCondition;
  }

  public void setActiveCondition(List<TapiFmFaultmanagementcontextActiveCondition> activeCondition) {
    this.activeCondition = activeCondition;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiFmContextFaultManagementContext tapiFmContextFaultManagementContext = (TapiFmContextFaultManagementContext) o;
    return Objects.equals(this.activeCondition, tapiFmContextFaultManagementContext.activeCondition);
  }

  @Override
  public int hashCode() {
    // The hash follows list contents, so mutating the list while the object sits in a hash-based
    // collection makes it unfindable.
    return Objects.hash(activeCondition);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiFmContextFaultManagementContext {\n");
    
    sb.append("    activeCondition: ").append(toIndentedString(activeCondition)).append("\n");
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
    // Indents continuation lines by four spaces, so a multi-line condition nests under the
    // activeCondition label.
    return o.toString().replace("\n", "\n    ");
  }
}
