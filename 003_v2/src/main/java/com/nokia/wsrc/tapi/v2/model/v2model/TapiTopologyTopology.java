/*
 * Holds one topology's nodes, links and layer protocol names on top of what it inherits from
 * TapiCommonGlobalClass, for JSON binding by Jackson. Fluent methods set a field and return the
 * instance so calls can be chained, and the add*Item methods create their list on first use.
 * Because of NON_EMPTY, null or empty lists are left out of the JSON, and @Valid makes bean
 * validation cascade into each node, link and layer protocol name.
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
 * The ForwardingDomain (FD) object class models the ForwardingDomain topological component which is
 * used to effect forwarding of transport characteristic information and offers the potential to enable
 * forwarding.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyTopology extends TapiCommonGlobalClass  {
  @JsonProperty("node")
  @Valid
  private List<TapiTopologyNode> node = null;

  @JsonProperty("link")
  @Valid
  private List<TapiTopologyLink> link = null;

  @JsonProperty("layer-protocol-name")
  @Valid
  private List<TapiCommonLayerProtocolName> layerProtocolName = null;

  public TapiTopologyTopology node(List<TapiTopologyNode> node) {
    // The given list is stored by reference, so later changes the caller makes to it show up here,
    // and a null argument clears the nodes.
    this.node = node;
    return this;
  }

  public TapiTopologyTopology addNodeItem(TapiTopologyNode nodeItem) {
    // Lazy creation lets addNodeItem be called on a fresh object whose node field is still null;
    // the list is an ArrayList, so duplicates and null items are kept in insertion order.
    if (this.node == null) {
      this.node = new ArrayList<TapiTopologyNode>();
    }
    this.node.add(nodeItem);
    return this;
  }

  /**
   * none
   * @return node
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiTopologyNode> getNode() {
    return node;
  }

  public void setNode(List<TapiTopologyNode> node) {
    this.node = node;
  }

  public TapiTopologyTopology link(List<TapiTopologyLink> link) {
    this.link = link;
    return this;
  }

  public TapiTopologyTopology addLinkItem(TapiTopologyLink linkItem) {
    // Same lazy creation as addNodeItem, applied to links.
    if (this.link == null) {
      this.link = new ArrayList<TapiTopologyLink>();
    }
    this.link.add(linkItem);
    return this;
  }

  /**
   * none
   * @return link
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiTopologyLink> getLink() {
    return link;
  }

  public void setLink(List<TapiTopologyLink> link) {
    this.link = link;
  }

  public TapiTopologyTopology layerProtocolName(List<TapiCommonLayerProtocolName> layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
    return this;
  }

  public TapiTopologyTopology addLayerProtocolNameItem(TapiCommonLayerProtocolName layerProtocolNameItem) {
    if (this.layerProtocolName == null) {
      this.layerProtocolName = new ArrayList<TapiCommonLayerProtocolName>();
    }
    this.layerProtocolName.add(layerProtocolNameItem);
    return this;
  }

  /**
   * none
   * @return layerProtocolName
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiCommonLayerProtocolName> getLayerProtocolName() {
    return layerProtocolName;
  }

  public void setLayerProtocolName(List<TapiCommonLayerProtocolName> layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyTopology tapiTopologyTopology = (TapiTopologyTopology) o;
    // Lists compare element by element in order, so the same nodes in a different order make two
    // topologies unequal; the inherited state is compared last through super.equals.
    return Objects.equals(this.node, tapiTopologyTopology.node) &&
        Objects.equals(this.link, tapiTopologyTopology.link) &&
        Objects.equals(this.layerProtocolName, tapiTopologyTopology.layerProtocolName) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Folding super.hashCode into the hash keeps it consistent with equals, which also checks the
    // inherited state.
    return Objects.hash(node, link, layerProtocolName, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyTopology {\n");
    // The parent's text is indented like the other fields, so a two-line parent string "x\ny"
    // comes out as "    x" and "    y", both four spaces in.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    node: ").append(toIndentedString(node)).append("\n");
    sb.append("    link: ").append(toIndentedString(link)).append("\n");
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text "null" rather than failing on toString.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
