/*
 * Holds the layer-specific settings of a connectivity service endpoint's layer protocol constraint
 * as five optional nested specs: OTU, ODU, OTSi-MCG, OTSiA and MCG. It extends the base layer
 * protocol constraint. Jackson maps each field to a module-qualified JSON key, and the class-level
 * NON_EMPTY inclusion drops null specs on output, so only the populated layers appear. Each spec
 * can be set through a fluent method that returns this, for chaining, or through a plain setter.
 * The getters are marked @Valid, so bean validation cascades into whichever nested specs are
 * present. equals, hashCode and toString combine these five fields with the superclass's versions.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurable;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurableParent;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated


@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint extends TapiConnectivityLayerProtocolConstraint {
  /**
   * The key must match exactly, module prefix included. An unprefixed
   * "otu-connectivity-service-end-point-spec" in a payload does not bind to this field.
   */
  @JsonProperty("tapi-digital-otn:otu-connectivity-service-end-point-spec")
  private TapiDigitalOtnOtuConnectivityServiceEndPointSpec otuConnectivityServiceEndPointSpec = null;

  /**
   * This is the only field here carrying the ClientConfigurable marker. The OTSiA field carries
   * ClientConfigurableParent instead. Both annotations sit on the fields, so keep them with the
   * fields if these are renamed or moved.
   */
  @JsonProperty("tapi-digital-otn:odu-connectivity-service-end-point-spec")
  @ClientConfigurable
  private TapiDigitalOtnOduConnectivityServiceEndPointSpec oduConnectivityServiceEndPointSpec = null;

  @JsonProperty("tapi-photonic-media:otsi-mcg-connectivity-service-end-point-spec")
  private TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec otsiMcgConnectivityServiceEndPointSpec = null;

  /**
   * Unlike the other four fields, this one is typed with the V1 variant of the OTSiA spec class.
   * Code that reads it through the getter gets that V1 type.
   */
  @JsonProperty("tapi-photonic-media:otsia-connectivity-service-end-point-spec")
  @ClientConfigurableParent
  private TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 otsiaConnectivityServiceEndPointSpec = null;

  @JsonProperty("tapi-photonic-media:mcg-connectivity-service-end-point-spec")
  private TapiPhotonicMediaMcgConnectivityServiceEndPointSpec mcgConnectivityServiceEndPointSpec = null;

  /**
   * Fluent form of the setter, so calls chain, as in new
   * X().otuConnectivityServiceEndPointSpec(a).oduConnectivityServiceEndPointSpec(b). Passing null
   * clears the spec, and NON_EMPTY then leaves its key out of the JSON.
   */
  public TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint otuConnectivityServiceEndPointSpec(
      TapiDigitalOtnOtuConnectivityServiceEndPointSpec otuConnectivityServiceEndPointSpec) {
    this.otuConnectivityServiceEndPointSpec = otuConnectivityServiceEndPointSpec;
    return this;
  }

  /**
   * It is a wrapper for OTU CSEP specifications.
   * 
   * @return otuConnectivityServiceEndPointSpec
   **/
  @Schema(description = "It is a wrapper for OTU CSEP specifications.")

  @Valid
  public TapiDigitalOtnOtuConnectivityServiceEndPointSpec getOtuConnectivityServiceEndPointSpec() {
    // Returns the stored reference itself, so changes made through it alter this object and its
    // hashCode.
    return otuConnectivityServiceEndPointSpec;
  }

  /**
   * Same assignment as the fluent method, but returns nothing, which fits the JavaBean setter
   * pattern.
   */
  public void setOtuConnectivityServiceEndPointSpec(
      TapiDigitalOtnOtuConnectivityServiceEndPointSpec otuConnectivityServiceEndPointSpec) {
    this.otuConnectivityServiceEndPointSpec = otuConnectivityServiceEndPointSpec;
  }

  /**
   * Chainable like the OTU method, and it replaces any earlier ODU spec outright rather than
   * merging into it.
   */
  public TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint oduConnectivityServiceEndPointSpec(
      TapiDigitalOtnOduConnectivityServiceEndPointSpec oduConnectivityServiceEndPointSpec) {
    this.oduConnectivityServiceEndPointSpec = oduConnectivityServiceEndPointSpec;
    return this;
  }

  /**
   * It is a wrapper for ODU CSEP specifications.
   * 
   * @return oduConnectivityServiceEndPointSpec
   **/
  @Schema(description = "It is a wrapper for ODU CSEP specifications.")

  @Valid
  public TapiDigitalOtnOduConnectivityServiceEndPointSpec getOduConnectivityServiceEndPointSpec() {
    return oduConnectivityServiceEndPointSpec;
  }

  public void setOduConnectivityServiceEndPointSpec(
      TapiDigitalOtnOduConnectivityServiceEndPointSpec oduConnectivityServiceEndPointSpec) {
    this.oduConnectivityServiceEndPointSpec = oduConnectivityServiceEndPointSpec;
  }

  public TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint otsiMcgConnectivityServiceEndPointSpec(
      TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec otsiMcgConnectivityServiceEndPointSpec) {
    this.otsiMcgConnectivityServiceEndPointSpec = otsiMcgConnectivityServiceEndPointSpec;
    return this;
  }

  /**
   * It is a wrapper for OtsiMcg CSEP specifications.
   * 
   * @return otsiMcgConnectivityServiceEndPointSpec
   **/
  @Schema(description = "It is a wrapper for OtsiMcg CSEP specifications.")

  @Valid
  public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec getOtsiMcgConnectivityServiceEndPointSpec() {
    // Null until set. The @Valid cascade only applies when a spec is present, so a null value
    // passes validation here.
    return otsiMcgConnectivityServiceEndPointSpec;
  }

  public void setOtsiMcgConnectivityServiceEndPointSpec(
      TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec otsiMcgConnectivityServiceEndPointSpec) {
    this.otsiMcgConnectivityServiceEndPointSpec = otsiMcgConnectivityServiceEndPointSpec;
  }

  public TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint otsiaConnectivityServiceEndPointSpec(
      TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 otsiaConnectivityServiceEndPointSpec) {
    this.otsiaConnectivityServiceEndPointSpec = otsiaConnectivityServiceEndPointSpec;
    return this;
  }

  /**
   * It is a wrapper for OTSIA CSEP specifications.
   * 
   * @return otsiaConnectivityServiceEndPointSpec
   **/
  @Schema(description = "It is a wrapper for OTSIA CSEP specifications.")

  @Valid
  public TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 getOtsiaConnectivityServiceEndPointSpec() {
    return otsiaConnectivityServiceEndPointSpec;
  }

  public void setOtsiaConnectivityServiceEndPointSpec(
      TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 otsiaConnectivityServiceEndPointSpec) {
    this.otsiaConnectivityServiceEndPointSpec = otsiaConnectivityServiceEndPointSpec;
  }

  /**
   * Stores the MCG spec with the same fluent pattern as the other four layers.
   */
  public TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint mcgConnectivityServiceEndPointSpec(
      TapiPhotonicMediaMcgConnectivityServiceEndPointSpec mcgConnectivityServiceEndPointSpec) {
    this.mcgConnectivityServiceEndPointSpec = mcgConnectivityServiceEndPointSpec;
    return this;
  }

  /**
   * It is a wrapper for Mcg CSEP specifications.<br />Not supported
   * 
   * @return mcgConnectivityServiceEndPointSpec
   **/
  @Schema(description = "It is a wrapper for Mcg CSEP specifications.<br />Not supported")

  @Valid
  public TapiPhotonicMediaMcgConnectivityServiceEndPointSpec getMcgConnectivityServiceEndPointSpec() {
    return mcgConnectivityServiceEndPointSpec;
  }

  public void setMcgConnectivityServiceEndPointSpec(
      TapiPhotonicMediaMcgConnectivityServiceEndPointSpec mcgConnectivityServiceEndPointSpec) {
    this.mcgConnectivityServiceEndPointSpec = mcgConnectivityServiceEndPointSpec;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means a subclass instance never equals an
    // instance of this class, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint tapiConnectivityConnectivityserviceendpointLayerProtocolConstraint = (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint) o;
    // Each spec is compared null-safely, so two nulls match. The && chain short-circuits, so
    // super.equals runs only after all five specs match. It then checks the inherited
    // base-constraint fields.
    return Objects.equals(this.otuConnectivityServiceEndPointSpec,
        tapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.otuConnectivityServiceEndPointSpec)
        && Objects.equals(this.oduConnectivityServiceEndPointSpec,
            tapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.oduConnectivityServiceEndPointSpec)
        && Objects.equals(this.otsiMcgConnectivityServiceEndPointSpec,
            tapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.otsiMcgConnectivityServiceEndPointSpec)
        && Objects.equals(this.otsiaConnectivityServiceEndPointSpec,
            tapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.otsiaConnectivityServiceEndPointSpec)
        && Objects.equals(this.mcgConnectivityServiceEndPointSpec,
            tapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.mcgConnectivityServiceEndPointSpec)
        && super.equals(o);
  }

  @Override
  public int hashCode() {
    // super.hashCode() is folded into the same hash. Objects equal under equals (which also needs
    // super.equals) therefore produce equal hashes, keeping hash-based collections consistent.
    return Objects.hash(otuConnectivityServiceEndPointSpec, oduConnectivityServiceEndPointSpec,
        otsiMcgConnectivityServiceEndPointSpec, otsiaConnectivityServiceEndPointSpec, mcgConnectivityServiceEndPointSpec,
        super.hashCode());
  }

  @Override
  public java.lang.String toString() {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint {\n");
    // The superclass's text comes first, indented as one block. Its own "class ... {" header
    // therefore appears nested inside this one.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    otuConnectivityServiceEndPointSpec: ").append(toIndentedString(otuConnectivityServiceEndPointSpec))
        .append("\n");
    sb.append("    oduConnectivityServiceEndPointSpec: ").append(toIndentedString(oduConnectivityServiceEndPointSpec))
        .append("\n");
    sb.append("    otsiMcgConnectivityServiceEndPointSpec: ")
        .append(toIndentedString(otsiMcgConnectivityServiceEndPointSpec)).append("\n");
    sb.append("    otsiaConnectivityServiceEndPointSpec: ").append(toIndentedString(otsiaConnectivityServiceEndPointSpec))
        .append("\n");
    sb.append("    mcgConnectivityServiceEndPointSpec: ").append(toIndentedString(mcgConnectivityServiceEndPointSpec))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    // A missing spec prints as the literal text "null" rather than throwing.
    if (o == null) {
      return "null";
    }
    // Every newline in nested output gets four spaces after it, so a nested object's lines sit
    // under its field label. For example, "a\nb" becomes "a\n    b". The first line stays
    // unindented because the caller has already written the label and indent before it.
    return o.toString().replace("\n", "\n    ");
  }

}
