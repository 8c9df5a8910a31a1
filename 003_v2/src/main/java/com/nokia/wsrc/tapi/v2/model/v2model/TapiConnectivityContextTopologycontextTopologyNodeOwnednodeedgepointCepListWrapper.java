/*
 * Gives the CEP list object a one-field JSON envelope. The fluent tapiConnectivitycepList method
 * (which returns this), the setter and the getter all work on that one field. NON_EMPTY omits the
 * key while the field is null, so an unset wrapper serializes as {}. Two wrappers are equal when
 * their inner objects are equal.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wraps the CEP list of a node edge point under its module-prefixed JSON key.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper {
  /**
   * The inner object is held by reference, so later changes to its end point list are visible
   * through this wrapper and alter its hash.
   */
  @JsonProperty("tapi-connectivity:cep-list")
  private TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList tapiConnectivitycepList = null;

  public TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper tapiConnectivitycepList(TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList tapiConnectivitycepList) {
    this.tapiConnectivitycepList = tapiConnectivitycepList;
    return this;
  }

  /**
   * Get tapiConnectivitycepList
   * @return tapiConnectivitycepList
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList getTapiConnectivitycepList() {
    // The @Valid on this getter cascades validation to the inner object, and from there to each
    // end point through that class's own @Valid list.
    return tapiConnectivitycepList;
  }

  public void setTapiConnectivitycepList(TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList tapiConnectivitycepList) {
    this.tapiConnectivitycepList = tapiConnectivitycepList;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper tapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper = (TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper) o;
    return Objects.equals(this.tapiConnectivitycepList, tapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper.tapiConnectivitycepList);
  }

  @Override
  public int hashCode() {
    // An unset wrapper hashes to 31, because Objects.hash over one null element yields 31 plus 0.
    return Objects.hash(tapiConnectivitycepList);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper {\n");
    // The inner object's multi-line text is indented four spaces so its lines sit under this
    // label.
    sb.append("    tapiConnectivitycepList: ").append(toIndentedString(tapiConnectivitycepList)).append("\n");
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
