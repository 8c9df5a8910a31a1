/*
 * A Jackson- and Spring-bound data model that adds optional per-layer end point specs (OTU, ODU,
 * several photonic-media kinds) and OAM data (MEP/MIP list, PM data) to the fields inherited from
 * TapiConnectivityConnectionEndPoint. Every added field starts as null and stays null until a
 * fluent method or setter assigns it. Jackson reads and writes each field under the JSON key given
 * in its @JsonProperty. The getters' @Valid annotations let bean validation descend into the
 * nested objects. equals compares the added fields before deferring to the superclass, and
 * toString nests the superclass text inside its own block with extra indentation.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated@JsonInclude(JsonInclude.Include.NON_EMPTY)

public class TapiConnectivityCeplistConnectionEndPoint extends TapiConnectivityConnectionEndPoint  {
  /**
   * The JSON key carries a module prefix before the colon; Jackson matches it as one literal
   * string, so incoming JSON must use exactly this key to fill the field.
   */
  @JsonProperty("tapi-digital-otn:otu-connection-end-point-spec")
 private TapiDigitalOtnOtuConnectionEndPointSpec otuConnectionEndPointSpec = null;

  @JsonProperty("tapi-digital-otn:odu-connection-end-point-spec")
 private TapiDigitalOtnOduConnectionEndPointSpec oduConnectionEndPointSpec = null;

  /**
   * Unlike most keys here, this one has no module prefix, so it is matched on the bare name.
   */
  @JsonProperty("mep-mip-list")
 private TapiOamMepMipList mepMipList = null;

  @JsonProperty("oam-pm-data")
 private TapiOamOamPmData oamPmData = null;

  @JsonProperty("tapi-photonic-media:ots-media-connection-end-point-spec")
 private TapiPhotonicMediaOtsMediaConnectionEndPointSpec otsMediaConnectionEndPointSpec = null;

  @JsonProperty("tapi-photonic-media:oms-connection-end-point-spec")
 private TapiPhotonicMediaOmsConnectionEndPointSpec omsConnectionEndPointSpec = null;

  @JsonProperty("tapi-photonic-media:otsi-mc-connection-end-point-spec")
 private TapiPhotonicMediaOtsiMcConnectionEndPointSpec otsiMcConnectionEndPointSpec = null;

  @JsonProperty("tapi-photonic-media:otsi-connection-end-point-spec")
 private TapiPhotonicMediaOtsiConnectionEndPointSpec otsiConnectionEndPointSpec = null;

  @JsonProperty("tapi-photonic-media:mc-connection-end-point-spec")
 private TapiPhotonicMediaMcConnectionEndPointSpec mcConnectionEndPointSpec = null;

  @JsonProperty("tapi-photonic-media:media-channel-connection-end-point-spec")
 private TapiPhotonicMediaMediaChannelConnectionEndPointSpec mediaChannelConnectionEndPointSpec = null;

  /**
   * Fluent form of the setter that returns this, so calls can be chained, e.g. new
   * TapiConnectivityCeplistConnectionEndPoint().otuConnectionEndPointSpec(a).mepMipList(b) sets
   * both fields and yields the same instance.
   */
  public TapiConnectivityCeplistConnectionEndPoint otuConnectionEndPointSpec(TapiDigitalOtnOtuConnectionEndPointSpec otuConnectionEndPointSpec) {
    this.otuConnectionEndPointSpec = otuConnectionEndPointSpec;
    return this;
  }

  /**
   * Get otuConnectionEndPointSpec
   * @return otuConnectionEndPointSpec
  **/
  @Schema(description = "")
  @Valid
    public TapiDigitalOtnOtuConnectionEndPointSpec getOtuConnectionEndPointSpec() {
    // @Valid on this getter makes a validator check the constraints of the returned object as
    // well; a null value is not descended into.
    return otuConnectionEndPointSpec;
  }

  /**
   * Bean-style setter with no checks; passing null clears the field, which then drops out of
   * serialized JSON under NON_EMPTY.
   */
  public void setOtuConnectionEndPointSpec(TapiDigitalOtnOtuConnectionEndPointSpec otuConnectionEndPointSpec) {
    this.otuConnectionEndPointSpec = otuConnectionEndPointSpec;
  }

  /**
   * Chainable like the other fluent methods; it overwrites any earlier value without merging.
   */
  public TapiConnectivityCeplistConnectionEndPoint oduConnectionEndPointSpec(TapiDigitalOtnOduConnectionEndPointSpec oduConnectionEndPointSpec) {
    this.oduConnectionEndPointSpec = oduConnectionEndPointSpec;
    return this;
  }

  /**
   * Get oduConnectionEndPointSpec
   * @return oduConnectionEndPointSpec
  **/
  @Schema(description = "")
  @Valid
    public TapiDigitalOtnOduConnectionEndPointSpec getOduConnectionEndPointSpec() {
    return oduConnectionEndPointSpec;
  }

  public void setOduConnectionEndPointSpec(TapiDigitalOtnOduConnectionEndPointSpec oduConnectionEndPointSpec) {
    this.oduConnectionEndPointSpec = oduConnectionEndPointSpec;
  }

  /**
   * Stores the given list object by reference, so later changes the caller makes to that object
   * show through this instance.
   */
  public TapiConnectivityCeplistConnectionEndPoint mepMipList(TapiOamMepMipList mepMipList) {
    this.mepMipList = mepMipList;
    return this;
  }

  /**
   * Get mepMipList
   * @return mepMipList
  **/
  @Schema(description = "")
  @Valid
    public TapiOamMepMipList getMepMipList() {
    return mepMipList;
  }

  public void setMepMipList(TapiOamMepMipList mepMipList) {
    this.mepMipList = mepMipList;
  }

  /**
   * Chainable assignment of the PM data; null is accepted and simply leaves the field unset.
   */
  public TapiConnectivityCeplistConnectionEndPoint oamPmData(TapiOamOamPmData oamPmData) {
    this.oamPmData = oamPmData;
    return this;
  }

  /**
   * Get oamPmData
   * @return oamPmData
  **/
  @Schema(description = "")
  @Valid
    public TapiOamOamPmData getOamPmData() {
    return oamPmData;
  }

  public void setOamPmData(TapiOamOamPmData oamPmData) {
    this.oamPmData = oamPmData;
  }

  /**
   * Each photonic-media fluent method works the same way: assign, then return this for chaining.
   */
  public TapiConnectivityCeplistConnectionEndPoint otsMediaConnectionEndPointSpec(TapiPhotonicMediaOtsMediaConnectionEndPointSpec otsMediaConnectionEndPointSpec) {
    this.otsMediaConnectionEndPointSpec = otsMediaConnectionEndPointSpec;
    return this;
  }

  /**
   * Get otsMediaConnectionEndPointSpec
   * @return otsMediaConnectionEndPointSpec
  **/
  @Schema(description = "")
  @Valid
    public TapiPhotonicMediaOtsMediaConnectionEndPointSpec getOtsMediaConnectionEndPointSpec() {
    return otsMediaConnectionEndPointSpec;
  }

  public void setOtsMediaConnectionEndPointSpec(TapiPhotonicMediaOtsMediaConnectionEndPointSpec otsMediaConnectionEndPointSpec) {
    this.otsMediaConnectionEndPointSpec = otsMediaConnectionEndPointSpec;
  }

  public TapiConnectivityCeplistConnectionEndPoint omsConnectionEndPointSpec(TapiPhotonicMediaOmsConnectionEndPointSpec omsConnectionEndPointSpec) {
    this.omsConnectionEndPointSpec = omsConnectionEndPointSpec;
    return this;
  }

  /**
   * Get omsConnectionEndPointSpec
   * @return omsConnectionEndPointSpec
  **/
  @Schema(description = "")
  @Valid
    public TapiPhotonicMediaOmsConnectionEndPointSpec getOmsConnectionEndPointSpec() {
    return omsConnectionEndPointSpec;
  }

  public void setOmsConnectionEndPointSpec(TapiPhotonicMediaOmsConnectionEndPointSpec omsConnectionEndPointSpec) {
    this.omsConnectionEndPointSpec = omsConnectionEndPointSpec;
  }

  public TapiConnectivityCeplistConnectionEndPoint otsiMcConnectionEndPointSpec(TapiPhotonicMediaOtsiMcConnectionEndPointSpec otsiMcConnectionEndPointSpec) {
    this.otsiMcConnectionEndPointSpec = otsiMcConnectionEndPointSpec;
    return this;
  }

  /**
   * Get otsiMcConnectionEndPointSpec
   * @return otsiMcConnectionEndPointSpec
  **/
  @Schema(description = "")
  @Valid
    public TapiPhotonicMediaOtsiMcConnectionEndPointSpec getOtsiMcConnectionEndPointSpec() {
    return otsiMcConnectionEndPointSpec;
  }

  public void setOtsiMcConnectionEndPointSpec(TapiPhotonicMediaOtsiMcConnectionEndPointSpec otsiMcConnectionEndPointSpec) {
    this.otsiMcConnectionEndPointSpec = otsiMcConnectionEndPointSpec;
  }

  public TapiConnectivityCeplistConnectionEndPoint mediaChannelConnectionEndPointSpec(TapiPhotonicMediaMediaChannelConnectionEndPointSpec mediaChannelConnectionEndPointSpec) {
    this.mediaChannelConnectionEndPointSpec = mediaChannelConnectionEndPointSpec;
    return this;
  }

  /**
   * Get mediaChannelConnectionEndPointSpec
   * @return mediaChannelConnectionEndPointSpec
  **/
  @Schema(description = "It captures the media channel specifications for CEPs with MC layer protocol qualifier")
  @Valid
    public TapiPhotonicMediaMediaChannelConnectionEndPointSpec getMediaChannelConnectionEndPointSpec() {
    return mediaChannelConnectionEndPointSpec;
  }

  public void setMediaChannelConnectionEndPointSpec(TapiPhotonicMediaMediaChannelConnectionEndPointSpec mediaChannelConnectionEndPointSpec) {
    this.mediaChannelConnectionEndPointSpec = mediaChannelConnectionEndPointSpec;
  }

  public TapiConnectivityCeplistConnectionEndPoint otsiConnectionEndPointSpec(TapiPhotonicMediaOtsiConnectionEndPointSpec otsiConnectionEndPointSpec) {
    this.otsiConnectionEndPointSpec = otsiConnectionEndPointSpec;
    return this;
  }

  /**
   * Get otsiConnectionEndPointSpec
   * @return otsiConnectionEndPointSpec
  **/
  @Schema(description = "")
  @Valid
    public TapiPhotonicMediaOtsiConnectionEndPointSpec getOtsiConnectionEndPointSpec() {
    return otsiConnectionEndPointSpec;
  }

  public void setOtsiConnectionEndPointSpec(TapiPhotonicMediaOtsiConnectionEndPointSpec otsiConnectionEndPointSpec) {
    this.otsiConnectionEndPointSpec = otsiConnectionEndPointSpec;
  }

  public TapiConnectivityCeplistConnectionEndPoint mcConnectionEndPointSpec(TapiPhotonicMediaMcConnectionEndPointSpec mcConnectionEndPointSpec) {
    this.mcConnectionEndPointSpec = mcConnectionEndPointSpec;
    return this;
  }

  /**
   * Get mcConnectionEndPointSpec
   * @return mcConnectionEndPointSpec
  **/
  @Schema(description = "")
  @Valid
    public TapiPhotonicMediaMcConnectionEndPointSpec getMcConnectionEndPointSpec() {
    return mcConnectionEndPointSpec;
  }

  public void setMcConnectionEndPointSpec(TapiPhotonicMediaMcConnectionEndPointSpec mcConnectionEndPointSpec) {
    this.mcConnectionEndPointSpec = mcConnectionEndPointSpec;
  }


  /**
   * Two instances are equal only when they have the exact same runtime class, match on every added
   * field, and are also equal under the superclass's equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass is used instead of instanceof, so an instance of a subclass never equals an
    // instance of this class, even with identical field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail here because the class check above has already returned false for any
    // other type.
    TapiConnectivityCeplistConnectionEndPoint tapiConnectivityCeplistConnectionEndPoint = (TapiConnectivityCeplistConnectionEndPoint) o;
    // Objects.equals treats two nulls as equal, so two instances with the same specs unset still
    // compare equal. Because && short-circuits, super.equals runs only after every field compared
    // here has matched.
    return Objects.equals(this.otuConnectionEndPointSpec, tapiConnectivityCeplistConnectionEndPoint.otuConnectionEndPointSpec) &&
        Objects.equals(this.oduConnectionEndPointSpec, tapiConnectivityCeplistConnectionEndPoint.oduConnectionEndPointSpec) &&
        Objects.equals(this.mepMipList, tapiConnectivityCeplistConnectionEndPoint.mepMipList) &&
        Objects.equals(this.oamPmData, tapiConnectivityCeplistConnectionEndPoint.oamPmData) &&
        Objects.equals(this.otsMediaConnectionEndPointSpec, tapiConnectivityCeplistConnectionEndPoint.otsMediaConnectionEndPointSpec) &&
        Objects.equals(this.omsConnectionEndPointSpec, tapiConnectivityCeplistConnectionEndPoint.omsConnectionEndPointSpec) &&
        Objects.equals(this.otsiMcConnectionEndPointSpec, tapiConnectivityCeplistConnectionEndPoint.otsiMcConnectionEndPointSpec) &&
        Objects.equals(this.otsiConnectionEndPointSpec, tapiConnectivityCeplistConnectionEndPoint.otsiConnectionEndPointSpec) &&
        Objects.equals(this.mcConnectionEndPointSpec, tapiConnectivityCeplistConnectionEndPoint.mcConnectionEndPointSpec) &&
        Objects.equals(this.mediaChannelConnectionEndPointSpec, tapiConnectivityCeplistConnectionEndPoint.mediaChannelConnectionEndPointSpec) &&
        super.equals(o);
  }

  /**
   * Objects.hash combines the listed values in order with super.hashCode. Each value passed in is
   * also compared in equals, so objects that are equal produce the same hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(otuConnectionEndPointSpec, oduConnectionEndPointSpec, mepMipList, oamPmData, otsMediaConnectionEndPointSpec, omsConnectionEndPointSpec, otsiMcConnectionEndPointSpec, mcConnectionEndPointSpec, super.hashCode());
  }


  /**
   * Builds a multi-line text with the superclass text first, then one "name: value" line per added
   * field, closed by a brace.
   */
  @Override
  public java.lang.String toString() {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class TapiConnectivityCeplistConnectionEndPoint {\n");
    // The superclass text is passed through toIndentedString, so each of its lines after the first
    // gains four spaces and reads as a nested block. For example, "A {\nx: 1\n}" becomes "A {\n
    // x: 1\n    }", which is then printed after the four leading spaces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    otuConnectionEndPointSpec: ").append(toIndentedString(otuConnectionEndPointSpec)).append("\n");
    sb.append("    oduConnectionEndPointSpec: ").append(toIndentedString(oduConnectionEndPointSpec)).append("\n");
    sb.append("    mepMipList: ").append(toIndentedString(mepMipList)).append("\n");
    sb.append("    oamPmData: ").append(toIndentedString(oamPmData)).append("\n");
    sb.append("    otsMediaConnectionEndPointSpec: ").append(toIndentedString(otsMediaConnectionEndPointSpec)).append("\n");
    sb.append("    omsConnectionEndPointSpec: ").append(toIndentedString(omsConnectionEndPointSpec)).append("\n");
    sb.append("    otsiMcConnectionEndPointSpec: ").append(toIndentedString(otsiMcConnectionEndPointSpec)).append("\n");
    sb.append("    otsiConnectionEndPointSpec: ").append(toIndentedString(otsiConnectionEndPointSpec)).append("\n");
    sb.append("    mcConnectionEndPointSpec: ").append(toIndentedString(mcConnectionEndPointSpec)).append("\n");
    sb.append("    mediaChannelConnectionEndPointSpec: ").append(toIndentedString(mediaChannelConnectionEndPointSpec)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    // A null field prints as the literal text null instead of throwing, so unset specs still get
    // their own line.
    if (o == null) {
      return "null";
    }
    // Inserting four spaces after every newline shifts each continuation line of a nested object's
    // text one level deeper, while the first line stays where the caller placed it.
    return o.toString().replace("\n", "\n    ");
  }
}
