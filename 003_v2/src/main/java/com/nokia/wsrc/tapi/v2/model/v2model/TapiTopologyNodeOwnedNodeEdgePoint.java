/*
 * Extends the edge point with four extra parts, each held under the JSON key written in its
 * @JsonProperty; three of those keys carry another module's name and a colon. The ten inherited
 * properties keep their behaviour. The fluent methods here return this subclass, but the inherited
 * ones return TapiTopologyNodeEdgePoint, so a chain must call these first. equals and hashCode
 * combine the four local fields with the parent's, and toString nests the parent's block inside
 * this one.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * A node edge point owned by a node, with the augmentations the topology context shows.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyNodeOwnedNodeEdgePoint extends TapiTopologyNodeEdgePoint  {
  /**
   * Jackson binds the key exactly, prefix and colon included, so JSON that uses a bare cep-list
   * key does not land in this field.
   */
  @JsonProperty("tapi-connectivity:cep-list")
  private TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList cepList = null;

  @JsonProperty("tapi-photonic-media:photonic-media-node-edge-point-spec")
  private TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec photonicMediaNodeEdgePointSpec = null;

  @JsonProperty("tapi-equipment:access-port-supports-nep")
  private TapiEquipmentAccessPortSupportsNep accessPortSupportsNep = null;

  /**
   * Unlike the three keys above, this key has no module prefix.
   */
  @JsonProperty("inter-domain-plug-id-pac")
  private TapiTopologyInterDomainPlugIdPac interDomainPlugIdPac = null;

  /**
   * Returns the subclass type, so new TapiTopologyNodeOwnedNodeEdgePoint().cepList(c).direction(d)
   * compiles. direction(d).cepList(c) does not, because direction returns the parent type.
   */
  public TapiTopologyNodeOwnedNodeEdgePoint cepList(TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList cepList) {
    this.cepList = cepList;
    return this;
  }

  /**
   * none
   * @return cepList
   **/
  @Schema(description = "none")
  @Valid
  public TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList getCepList() {
    return cepList;
  }

  public void setCepList(TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList cepList) {
    this.cepList = cepList;
  }

  public TapiTopologyNodeOwnedNodeEdgePoint photonicMediaNodeEdgePointSpec(TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec photonicMediaNodeEdgePointSpec) {
    this.photonicMediaNodeEdgePointSpec = photonicMediaNodeEdgePointSpec;
    return this;
  }

  /**
   * none
   * @return photonicMediaNodeEdgePointSpec
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec getPhotonicMediaNodeEdgePointSpec() {
    return photonicMediaNodeEdgePointSpec;
  }

  public void setPhotonicMediaNodeEdgePointSpec(TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec photonicMediaNodeEdgePointSpec) {
    this.photonicMediaNodeEdgePointSpec = photonicMediaNodeEdgePointSpec;
  }

  public TapiTopologyNodeOwnedNodeEdgePoint accessPortSupportsNep(TapiEquipmentAccessPortSupportsNep accessPortSupportsNep) {
    this.accessPortSupportsNep = accessPortSupportsNep;
    return this;
  }

  /**
   * none
   * @return accessPortSupportsNep
   **/
  @Schema(description = "none")
  @Valid
  public TapiEquipmentAccessPortSupportsNep getAccessPortSupportsNep() {
    return accessPortSupportsNep;
  }

  public void setAccessPortSupportsNep(TapiEquipmentAccessPortSupportsNep accessPortSupportsNep) {
    this.accessPortSupportsNep = accessPortSupportsNep;
  }

  public TapiTopologyNodeOwnedNodeEdgePoint interDomainPlugIdPac(TapiTopologyInterDomainPlugIdPac interDomainPlugIdPac) {
    this.interDomainPlugIdPac = interDomainPlugIdPac;
    return this;
  }

  /**
   * none
   * @return interDomainPlugIdPac
   **/
  @Schema(description = "none")
  @Valid
  public TapiTopologyInterDomainPlugIdPac getInterDomainPlugIdPac() {
    return interDomainPlugIdPac;
  }

  public void setInterDomainPlugIdPac(TapiTopologyInterDomainPlugIdPac interDomainPlugIdPac) {
    this.interDomainPlugIdPac = interDomainPlugIdPac;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyNodeOwnedNodeEdgePoint tapiTopologyNodeOwnedNodeEdgePoint = (TapiTopologyNodeOwnedNodeEdgePoint) o;
    // Checks the four local fields first, then super.equals, which compares the ten edge-point
    // fields and that class's own parent. The getClass test keeps a plain edge point from ever
    // equalling an owned one.
    return Objects.equals(this.cepList, tapiTopologyNodeOwnedNodeEdgePoint.cepList) &&
        Objects.equals(this.photonicMediaNodeEdgePointSpec, tapiTopologyNodeOwnedNodeEdgePoint.photonicMediaNodeEdgePointSpec) &&
        Objects.equals(this.accessPortSupportsNep, tapiTopologyNodeOwnedNodeEdgePoint.accessPortSupportsNep) &&
        Objects.equals(this.interDomainPlugIdPac, tapiTopologyNodeOwnedNodeEdgePoint.interDomainPlugIdPac) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // super.hashCode() already folds in the ten inherited fields, so the hash stays consistent
    // with equals.
    return Objects.hash(cepList, photonicMediaNodeEdgePointSpec, accessPortSupportsNep, interDomainPlugIdPac, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyNodeOwnedNodeEdgePoint {\n");
    // The parent's block, which itself nests its own parent's text, appears here indented one
    // level, ahead of the four local fields.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    cepList: ").append(toIndentedString(cepList)).append("\n");
    sb.append("    photonicMediaNodeEdgePointSpec: ").append(toIndentedString(photonicMediaNodeEdgePointSpec)).append("\n");
    sb.append("    accessPortSupportsNep: ").append(toIndentedString(accessPortSupportsNep)).append("\n");
    sb.append("    interDomainPlugIdPac: ").append(toIndentedString(interDomainPlugIdPac)).append("\n");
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
