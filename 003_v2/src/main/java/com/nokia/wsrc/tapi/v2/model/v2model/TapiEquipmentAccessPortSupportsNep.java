/*
 * Wraps one optional access port reference for JSON binding. The reference is set by the chained
 * method or the setter, validated in cascade through @Valid on the getter, and drives equals,
 * hashCode and toString by delegating to the reference's own methods. A null reference is left out
 * of the JSON.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The access port that supports a node edge point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentAccessPortSupportsNep  {
  /**
   * Held by reference; the two string fields inside it decide equality of this wrapper.
   */
  @JsonProperty("access-port")
  private TapiEquipmentAccessPortRef accessPort = null;

  public TapiEquipmentAccessPortSupportsNep accessPort(TapiEquipmentAccessPortRef accessPort) {
    this.accessPort = accessPort;
    return this;
  }

  /**
   * none
   * @return accessPort
   **/
  @Schema(description = "none")
  @Valid
  public TapiEquipmentAccessPortRef getAccessPort() {
    return accessPort;
  }

  public void setAccessPort(TapiEquipmentAccessPortRef accessPort) {
    this.accessPort = accessPort;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentAccessPortSupportsNep tapiEquipmentAccessPortSupportsNep = (TapiEquipmentAccessPortSupportsNep) o;
    // Equal only when both references have matching deviceUuid and accessPortUuid strings, or both
    // are null.
    return Objects.equals(this.accessPort, tapiEquipmentAccessPortSupportsNep.accessPort);
  }

  @Override
  public int hashCode() {
    // Gives 31 plus the reference's hash; a reference with both strings null hashes to 961, so
    // this returns 992.
    return Objects.hash(accessPort);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentAccessPortSupportsNep {\n");
    // The reference prints its two fields on separate lines, which toIndentedString pushes four
    // spaces deeper under this label.
    sb.append("    accessPort: ").append(toIndentedString(accessPort)).append("\n");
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
