/*
 * Wraps one link under the JSON key "tapi-topology:link"; Jackson reads and writes it through the
 * field, NON_EMPTY drops a null link, and @Valid on the getter cascades validation into the link.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Wrapper of a link of a topology.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyTopologyLinkWrapper  {
  @JsonProperty("tapi-topology:link")
  private TapiTopologyLink link = null;

  public TapiTopologyTopologyLinkWrapper link(TapiTopologyLink link) {
    // Stores the reference as given, accepting null, and returns this for chaining.
    this.link = link;
    return this;
  }

  /**
   * Get link
   * @return link
   **/
  @Schema(description = "")
  @Valid
  public TapiTopologyLink getLink() {
    return link;
  }

  public void setLink(TapiTopologyLink link) {
    this.link = link;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyTopologyLinkWrapper tapiTopologyTopologyLinkWrapper = (TapiTopologyTopologyLinkWrapper) o;
    // Two wrappers are equal when their links are equal by TapiTopologyLink.equals or both are
    // null; hashCode uses the same single field.
    return Objects.equals(this.link, tapiTopologyTopologyLinkWrapper.link);
  }

  @Override
  public int hashCode() {
    return Objects.hash(link);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyTopologyLinkWrapper {\n");
    // The link's output keeps its own line breaks but is indented four spaces deeper.
    sb.append("    link: ").append(toIndentedString(link)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      // Prints "null" for an unset link instead of calling toString on it.
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
