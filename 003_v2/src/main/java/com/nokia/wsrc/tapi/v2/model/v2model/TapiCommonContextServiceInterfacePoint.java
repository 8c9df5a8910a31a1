/*
 * Represents a service interface point held in a context, extending
 * TapiCommonServiceInterfacePoint with an access-port-supports-sip reference and a photonic-media
 * interface point spec. Both fields follow the same pattern of fluent method, @Valid getter and
 * setter, each storing the reference given. equals, hashCode and toString chain into the parent's
 * versions, so inherited state counts in comparison and output.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.EmptyObjectFilter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated 
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonContextServiceInterfacePoint extends TapiCommonServiceInterfacePoint  {
  
  @JsonProperty("access-port-supports-sip")
  private TapiEquipmentAccessPortSupportsSip accessPortSupportsSip = null;

  /**
   * Field-level CUSTOM inclusion replaces the class NON_EMPTY rule for this property: Jackson
   * creates an EmptyObjectFilter and leaves the value out whenever that filter's equals returns
   * true for it. The key carries the tapi-photonic-media: prefix.
   */
  @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = EmptyObjectFilter.class)
  @JsonProperty("tapi-photonic-media:photonic-media-service-interface-point-spec")
  private TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec photonicMediaServiceInterfacePointSpec = null;

  /**
   * Returns this so it can be chained with photonicMediaServiceInterfacePointSpec(...); null
   * clears the field.
   */
  public TapiCommonContextServiceInterfacePoint accessPortSupportsSip(TapiEquipmentAccessPortSupportsSip accessPortSupportsSip) {
    this.accessPortSupportsSip = accessPortSupportsSip;
    return this;
  }

  @Schema(description = "")
  @Valid
   public TapiEquipmentAccessPortSupportsSip getAccessPortSupportsSip() {
    return accessPortSupportsSip;
  }
  public void setAccessPortSupportsSip(TapiEquipmentAccessPortSupportsSip accessPortSupportsSip) {
    this.accessPortSupportsSip = accessPortSupportsSip;
  }

  /**
   * Get photonicMediaServiceInterfacePointSpec
   * @return photonicMediaServiceInterfacePointSpec
  **/
  @Schema(description = "")
  @Valid
   public TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec getPhotonicMediaServiceInterfacePointSpec() {
    return photonicMediaServiceInterfacePointSpec;
  }
  public void setPhotonicMediaServiceInterfacePointSpec(TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec photonicMediaServiceInterfacePointSpec) {
    this.photonicMediaServiceInterfacePointSpec = photonicMediaServiceInterfacePointSpec;
  }

  public TapiCommonContextServiceInterfacePoint photonicMediaServiceInterfacePointSpec(TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec photonicMediaServiceInterfacePointSpec) {
    this.photonicMediaServiceInterfacePointSpec = photonicMediaServiceInterfacePointSpec;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check means a parent-type instance with the same inherited values is never
    // equal to this one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonContextServiceInterfacePoint tapiCommonContextServiceInterfacePoint = (TapiCommonContextServiceInterfacePoint) o;
    // Local fields are compared first and super.equals last, so the parent comparison runs only
    // when both local fields match.
    return Objects.equals(this.accessPortSupportsSip, tapiCommonContextServiceInterfacePoint.accessPortSupportsSip) &&
        Objects.equals(this.photonicMediaServiceInterfacePointSpec, tapiCommonContextServiceInterfacePoint.photonicMediaServiceInterfacePointSpec) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes the parent hash, keeping hashCode consistent with the super.equals call in equals.
    return Objects.hash(accessPortSupportsSip, photonicMediaServiceInterfacePointSpec, super.hashCode());
  }

  @Override
  public String toString() {
    
    final String CLASS_HEADER="class TapiCommonContextServiceInterfacePoint {\n";
    final String ACCESS_PORT_SUPPORTS_SIP="    accessPortSupportsSip: ";
    final String PHOTONIC_MEDIA_SERVICE_INTERFACE_POINT_SPEC = "    photonicMediaServiceInterfacePointSpec: ";

    
    // Joins the pieces with newlines; since CLASS_HEADER already ends in a newline, the second
    // output line is empty. Parent text and field values are inserted without extra indentation,
    // and a null field prints as null through string concatenation.
    String result = Stream.of(
            CLASS_HEADER,
            super.toString(),
            ACCESS_PORT_SUPPORTS_SIP + accessPortSupportsSip,
            PHOTONIC_MEDIA_SERVICE_INTERFACE_POINT_SPEC + photonicMediaServiceInterfacePointSpec,          
            "}")
            .collect(Collectors.joining("\n"));


    return result;
  }
}
