/*
 * Holds an optional tributary port number and an optional list of tributary slot numbers for JSON
 * binding. The list can be replaced whole, through the chained method or the setter, or grown one
 * entry at a time with addTributarySlotListItem, which creates it on first use. equals and
 * hashCode cover both fields, and toString prints both.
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
 * ODU connectivity service end point termination point properties.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOduCsepCtpPac  {
  @JsonProperty("tributary-port-number")
  private Integer tributaryPortNumber = null;

  /**
   * Stays null until set or first added to; NON_EMPTY omits it from JSON both when null and when
   * empty, though equals tells a null list from an empty one.
   */
  @JsonProperty("tributary-slot-list")
  private List<Integer> tributarySlotList = null;

  public TapiDigitalOtnOduCsepCtpPac tributaryPortNumber(Integer tributaryPortNumber) {
    this.tributaryPortNumber = tributaryPortNumber;
    return this;
  }

  /**
   * none
   * @return tributaryPortNumber
   **/
  @Schema(description = "none")
  public Integer getTributaryPortNumber() {
    return tributaryPortNumber;
  }

  public void setTributaryPortNumber(Integer tributaryPortNumber) {
    this.tributaryPortNumber = tributaryPortNumber;
  }

  /**
   * Keeps the caller's list object itself, so later changes the caller makes to that list show
   * through here, and later additions go into it.
   */
  public TapiDigitalOtnOduCsepCtpPac tributarySlotList(List<Integer> tributarySlotList) {
    this.tributarySlotList = tributarySlotList;
    return this;
  }

  public TapiDigitalOtnOduCsepCtpPac addTributarySlotListItem(Integer tributarySlotListItem) {
    // Lazy creation lets the first add work on a fresh instance without an earlier setter call.
    if (this.tributarySlotList == null) {
      this.tributarySlotList = new ArrayList<Integer>();
    }
    // Duplicates are kept and order follows the calls: adding 3 and then 1 gives [3, 1].
    this.tributarySlotList.add(tributarySlotListItem);
    return this;
  }

  /**
   * none
   * @return tributarySlotList
   **/
  @Schema(description = "none")
  public List<Integer> getTributarySlotList() {
    return tributarySlotList;
  }

  public void setTributarySlotList(List<Integer> tributarySlotList) {
    this.tributarySlotList = tributarySlotList;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOduCsepCtpPac tapiDigitalOtnOduCsepCtpPac = (TapiDigitalOtnOduCsepCtpPac) o;
    // List equality is positional, so slot lists [1, 2] and [2, 1] make two otherwise identical
    // instances unequal.
    return Objects.equals(this.tributaryPortNumber, tapiDigitalOtnOduCsepCtpPac.tributaryPortNumber) &&
        Objects.equals(this.tributarySlotList, tapiDigitalOtnOduCsepCtpPac.tributarySlotList);
  }

  @Override
  public int hashCode() {
    // The list's own hashCode is order-sensitive in the same way as its equals, so equal instances
    // always hash alike.
    return Objects.hash(tributaryPortNumber, tributarySlotList);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOduCsepCtpPac {\n");
    sb.append("    tributaryPortNumber: ").append(toIndentedString(tributaryPortNumber)).append("\n");
    sb.append("    tributarySlotList: ").append(toIndentedString(tributarySlotList)).append("\n");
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
