/*
 * Models a holder of an equipment as a subclass of a global class, adding the unit that occupies
 * it and its expected and actual holder descriptions. Each of the three fields is set through a
 * chaining method or a setter, and each is skipped in JSON output when null. Equality, hashing and
 * toString combine these fields with the superclass's own results, so the inherited state takes
 * part in all three.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * A holder of an equipment: the space that can take a field replaceable unit.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentHolder extends TapiCommonGlobalClass  {
  /**
   * Holds a reference made of a device identifier and an equipment identifier, not the occupying
   * equipment object itself.
   */
  @JsonProperty("occupying-fru")
  private TapiEquipmentEquipmentRef occupyingFru = null;

  @JsonProperty("expected-holder")
  private TapiEquipmentExpectedHolder expectedHolder = null;

  @JsonProperty("actual-holder")
  private TapiEquipmentActualHolder actualHolder = null;

  public TapiEquipmentHolder occupyingFru(TapiEquipmentEquipmentRef occupyingFru) {
    this.occupyingFru = occupyingFru;
    return this;
  }

  /**
   * The FRU that is occupying the holder.
   * @return occupyingFru
   **/
  @Schema(description = "The FRU that is occupying the holder.")
  @Valid
  public TapiEquipmentEquipmentRef getOccupyingFru() {
    return occupyingFru;
  }

  public void setOccupyingFru(TapiEquipmentEquipmentRef occupyingFru) {
    this.occupyingFru = occupyingFru;
  }

  public TapiEquipmentHolder expectedHolder(TapiEquipmentExpectedHolder expectedHolder) {
    this.expectedHolder = expectedHolder;
    return this;
  }

  /**
   * none
   * @return expectedHolder
   **/
  @Schema(description = "none")
  @Valid
  public TapiEquipmentExpectedHolder getExpectedHolder() {
    return expectedHolder;
  }

  public void setExpectedHolder(TapiEquipmentExpectedHolder expectedHolder) {
    this.expectedHolder = expectedHolder;
  }

  public TapiEquipmentHolder actualHolder(TapiEquipmentActualHolder actualHolder) {
    this.actualHolder = actualHolder;
    return this;
  }

  /**
   * none
   * @return actualHolder
   **/
  @Schema(description = "none")
  @Valid
  public TapiEquipmentActualHolder getActualHolder() {
    return actualHolder;
  }

  public void setActualHolder(TapiEquipmentActualHolder actualHolder) {
    this.actualHolder = actualHolder;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentHolder tapiEquipmentHolder = (TapiEquipmentHolder) o;
    // The own fields are compared first and the superclass check runs last; both must hold. The
    // exact class test above keeps a plain superclass instance from ever equalling a holder.
    return Objects.equals(this.occupyingFru, tapiEquipmentHolder.occupyingFru) &&
        Objects.equals(this.expectedHolder, tapiEquipmentHolder.expectedHolder) &&
        Objects.equals(this.actualHolder, tapiEquipmentHolder.actualHolder) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // The superclass's hash is folded in as a fourth value, matching equals. Two holders with
    // equal own fields but different inherited state will usually hash apart.
    return Objects.hash(occupyingFru, expectedHolder, actualHolder, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentHolder {\n");
    // The superclass's text is indented like any nested field, so its inner lines sit one level
    // deeper than the holder's own field lines.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    occupyingFru: ").append(toIndentedString(occupyingFru)).append("\n");
    sb.append("    expectedHolder: ").append(toIndentedString(expectedHolder)).append("\n");
    sb.append("    actualHolder: ").append(toIndentedString(actualHolder)).append("\n");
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
