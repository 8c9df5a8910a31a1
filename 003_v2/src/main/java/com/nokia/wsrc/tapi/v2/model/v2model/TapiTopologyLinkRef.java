/*
 * Extends TapiTopologyTopologyRef with a link UUID string, which Jackson maps to the link-uuid key
 * alongside the superclass's properties. equals, hashCode and toString combine the UUID with the
 * superclass's results.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a link of a topology.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyLinkRef extends TapiTopologyTopologyRef  {
  @JsonProperty("link-uuid")
  private String linkUuid = null;

  /**
   * A fluent setter that returns this, so a reference can be built in one chained expression.
   */
  public TapiTopologyLinkRef linkUuid(String linkUuid) {
    this.linkUuid = linkUuid;
    return this;
  }

  /**
   * none
   * @return linkUuid
   **/
  @Schema(description = "none")
  public String getLinkUuid() {
    return linkUuid;
  }

  public void setLinkUuid(String linkUuid) {
    this.linkUuid = linkUuid;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyLinkRef tapiTopologyLinkRef = (TapiTopologyLinkRef) o;
    // Two references match only if their link UUIDs are equal and the superclass equality also
    // holds. Two null UUIDs count as equal here.
    return Objects.equals(this.linkUuid, tapiTopologyLinkRef.linkUuid) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(linkUuid, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyLinkRef {\n");
    // The superclass's text is nested first, indented one level.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    linkUuid: ").append(toIndentedString(linkUuid)).append("\n");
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
