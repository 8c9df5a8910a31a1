/*
 * Holds the end-point spec of an OTSi MCG connectivity service as a Jackson-mapped bean: four
 * lists of per-media-channel config packs plus a channel count. Callers fill it with fluent
 * methods that return this, with add...Item methods that append one element, or with plain
 * setters. Jackson reads and writes the JSON keys named in the JsonProperty annotations. No order
 * of calls is required, because each list is created on its first add if it is still null. equals,
 * hashCode and toString all read the same five fields, so any new field must go into all three to
 * keep them in step.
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
 * NON_EMPTY makes Jackson leave out null fields and empty lists when writing JSON, so a list left
 * null and a list set to an empty list produce the same output.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)

public class TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec  {
  @JsonProperty("otsi-mc-frequency-config-pac")
  @Valid
  private List<TapiPhotonicMediaOtsiMcFrequencyConfigPac> otsiMcFrequencyConfigPac = null;

  /**
   * Count of media channels, stored as given; nothing in this class compares it with the sizes of
   * the four lists, so the caller must keep them consistent.
   */
  @JsonProperty("number-of-otsi-mc")
  private Integer numberOfOtsiMc;

  /**
   * Follows the same rule as the frequency list: it stays null until set or first added to.
   */
  @JsonProperty("otsi-mc-bandwidth-config-pac")
  @Valid
  private List<TapiPhotonicMediaOtsiMcBandwidthConfigPac> otsiMcBandwidthConfigPac = null;

  @JsonProperty("otsi-mc-flexi-grid-config-pac")
  @Valid
  private List<TapiPhotonicMediaOtsiMcFlexiGridConfigPac> otsiMcFlexiGridConfigPac = null;

  @JsonProperty("otsi-mc-spectrum-config-pac")
  @Valid
  private List<TapiPhotonicMediaOtsiMcSpectrumConfigPac> otsiMcSpectrumConfigPac = null;

  /**
   * Stores the caller's own list instance rather than a copy and returns this so calls chain, e.g.
   * new
   * TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec().numberOfOtsiMc(2).otsiMcFrequencyConfigPac(list).
   */
  public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec otsiMcFrequencyConfigPac(List<TapiPhotonicMediaOtsiMcFrequencyConfigPac> otsiMcFrequencyConfigPac) {
    this.otsiMcFrequencyConfigPac = otsiMcFrequencyConfigPac;
    return this;
  }

  /**
   * Creates an ArrayList on first use, so appending to a list that was never set works. A list
   * passed in through a setter must accept add, because an unmodifiable list would throw
   * UnsupportedOperationException here.
   */
  public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec addOtsiMcFrequencyConfigPacItem(TapiPhotonicMediaOtsiMcFrequencyConfigPac otsiMcFrequencyConfigPacItem) {
    if (this.otsiMcFrequencyConfigPac == null) {
      this.otsiMcFrequencyConfigPac = new ArrayList<TapiPhotonicMediaOtsiMcFrequencyConfigPac>();
    }
    this.otsiMcFrequencyConfigPac.add(otsiMcFrequencyConfigPacItem);
    return this;
  }

  /**
   * It is a wrapper for OTSIMCG CSEP to capture otsi-mc-frequency-config-pac spec.
   * @return otsiMcFrequencyConfigPac
  */
  @Schema(description = "It is a wrapper for OTSIMCG CSEP to capture otsi-mc-frequency-config-pac spec.")
  @Valid
  public List<TapiPhotonicMediaOtsiMcFrequencyConfigPac> getOtsiMcFrequencyConfigPac() {
    // Returns the live list, so changes made through it alter this object and its hashCode.
    return otsiMcFrequencyConfigPac;
  }

  public void setOtsiMcFrequencyConfigPac(List<TapiPhotonicMediaOtsiMcFrequencyConfigPac> otsiMcFrequencyConfigPac) {
    this.otsiMcFrequencyConfigPac = otsiMcFrequencyConfigPac;
  }

  public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec numberOfOtsiMc(Integer numberOfOtsiMc) {
    this.numberOfOtsiMc = numberOfOtsiMc;
    return this;
  }

  /**
   * It lists the total number of media-channels.
   * @return numberOfOtsiMc
  */
  @Schema(description = "It lists the total number of media-channels.")


  public Integer getNumberOfOtsiMc() {
    return numberOfOtsiMc;
  }

  public void setNumberOfOtsiMc(Integer numberOfOtsiMc) {
    this.numberOfOtsiMc = numberOfOtsiMc;
  }

  public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec otsiMcBandwidthConfigPac(List<TapiPhotonicMediaOtsiMcBandwidthConfigPac> otsiMcBandwidthConfigPac) {
    this.otsiMcBandwidthConfigPac = otsiMcBandwidthConfigPac;
    return this;
  }

  /**
   * Uses the same lazy creation as addOtsiMcFrequencyConfigPacItem: two calls on a fresh object
   * leave a two-element ArrayList.
   */
  public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec addOtsiMcBandwidthConfigPacItem(TapiPhotonicMediaOtsiMcBandwidthConfigPac otsiMcBandwidthConfigPacItem) {
    if (this.otsiMcBandwidthConfigPac == null) {
      this.otsiMcBandwidthConfigPac = new ArrayList<TapiPhotonicMediaOtsiMcBandwidthConfigPac>();
    }
    this.otsiMcBandwidthConfigPac.add(otsiMcBandwidthConfigPacItem);
    return this;
  }

  /**
   * It is a wrapper for OTSIMCG CSEP to capture otsi-mc-bandwidth-config-pac spec.<br />Not supported
   * @return otsiMcBandwidthConfigPac
  */
  @Schema(description = "It is a wrapper for OTSIMCG CSEP to capture otsi-mc-bandwidth-config-pac spec.<br />Not supported")
  @Valid
  public List<TapiPhotonicMediaOtsiMcBandwidthConfigPac> getOtsiMcBandwidthConfigPac() {
    return otsiMcBandwidthConfigPac;
  }

  public void setOtsiMcBandwidthConfigPac(List<TapiPhotonicMediaOtsiMcBandwidthConfigPac> otsiMcBandwidthConfigPac) {
    this.otsiMcBandwidthConfigPac = otsiMcBandwidthConfigPac;
  }

  public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec otsiMcFlexiGridConfigPac(List<TapiPhotonicMediaOtsiMcFlexiGridConfigPac> otsiMcFlexiGridConfigPac) {
    this.otsiMcFlexiGridConfigPac = otsiMcFlexiGridConfigPac;
    return this;
  }

  public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec addOtsiMcFlexiGridConfigPacItem(TapiPhotonicMediaOtsiMcFlexiGridConfigPac otsiMcFlexiGridConfigPacItem) {
    if (this.otsiMcFlexiGridConfigPac == null) {
      this.otsiMcFlexiGridConfigPac = new ArrayList<TapiPhotonicMediaOtsiMcFlexiGridConfigPac>();
    }
    this.otsiMcFlexiGridConfigPac.add(otsiMcFlexiGridConfigPacItem);
    return this;
  }

  /**
   * It is a wrapper for OTSIMCG CSEP to capture otsi-mc-flexi-grid-config-pac spec.<br />Not supported
   * @return otsiMcFlexiGridConfigPac
  */
  @Schema(description = "It is a wrapper for OTSIMCG CSEP to capture otsi-mc-flexi-grid-config-pac spec.<br />Not supported")
  @Valid
  public List<TapiPhotonicMediaOtsiMcFlexiGridConfigPac> getOtsiMcFlexiGridConfigPac() {
    return otsiMcFlexiGridConfigPac;
  }

  public void setOtsiMcFlexiGridConfigPac(List<TapiPhotonicMediaOtsiMcFlexiGridConfigPac> otsiMcFlexiGridConfigPac) {
    this.otsiMcFlexiGridConfigPac = otsiMcFlexiGridConfigPac;
  }

  public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec otsiMcSpectrumConfigPac(List<TapiPhotonicMediaOtsiMcSpectrumConfigPac> otsiMcSpectrumConfigPac) {
    this.otsiMcSpectrumConfigPac = otsiMcSpectrumConfigPac;
    return this;
  }

  public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec addOtsiMcSpectrumConfigPacItem(TapiPhotonicMediaOtsiMcSpectrumConfigPac otsiMcSpectrumConfigPacItem) {
    if (this.otsiMcSpectrumConfigPac == null) {
      this.otsiMcSpectrumConfigPac = new ArrayList<TapiPhotonicMediaOtsiMcSpectrumConfigPac>();
    }
    this.otsiMcSpectrumConfigPac.add(otsiMcSpectrumConfigPacItem);
    return this;
  }

  /**
   * It is a wrapper for OTSIMCG CSEP to capture otsi-mc-spectrum-config-pac spec.
   * @return otsiMcSpectrumConfigPac
  */
  @Schema(description = "It is a wrapper for OTSIMCG CSEP to capture otsi-mc-spectrum-config-pac spec.")
  @Valid
  public List<TapiPhotonicMediaOtsiMcSpectrumConfigPac> getOtsiMcSpectrumConfigPac() {
    return otsiMcSpectrumConfigPac;
  }

  public void setOtsiMcSpectrumConfigPac(List<TapiPhotonicMediaOtsiMcSpectrumConfigPac> otsiMcSpectrumConfigPac) {
    this.otsiMcSpectrumConfigPac = otsiMcSpectrumConfigPac;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing with getClass rather than instanceof means a subclass instance never equals an
    // instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec tapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec = (TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec) o;
    // Lists are compared with List.equals, element by element in order. A null list does not equal
    // an empty one, so two objects that serialize to the same JSON can still be unequal.
    return Objects.equals(this.otsiMcFrequencyConfigPac, tapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec.otsiMcFrequencyConfigPac) &&
        Objects.equals(this.numberOfOtsiMc, tapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec.numberOfOtsiMc) &&
        Objects.equals(this.otsiMcBandwidthConfigPac, tapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec.otsiMcBandwidthConfigPac) &&
        Objects.equals(this.otsiMcFlexiGridConfigPac, tapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec.otsiMcFlexiGridConfigPac) &&
        Objects.equals(this.otsiMcSpectrumConfigPac, tapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec.otsiMcSpectrumConfigPac);
  }

  @Override
  public int hashCode() {
    // Built from the same five fields as equals, so equal objects hash alike. Mutating a list
    // after the object is stored in a hash-based collection changes this value.
    return Objects.hash(otsiMcFrequencyConfigPac, numberOfOtsiMc, otsiMcBandwidthConfigPac, otsiMcFlexiGridConfigPac, otsiMcSpectrumConfigPac);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec {\n");
    
    // Each value goes through toIndentedString so that nested multi-line output stays aligned
    // under its field label.
    sb.append("    otsiMcFrequencyConfigPac: ").append(toIndentedString(otsiMcFrequencyConfigPac)).append("\n");
    sb.append("    numberOfOtsiMc: ").append(toIndentedString(numberOfOtsiMc)).append("\n");
    sb.append("    otsiMcBandwidthConfigPac: ").append(toIndentedString(otsiMcBandwidthConfigPac)).append("\n");
    sb.append("    otsiMcFlexiGridConfigPac: ").append(toIndentedString(otsiMcFlexiGridConfigPac)).append("\n");
    sb.append("    otsiMcSpectrumConfigPac: ").append(toIndentedString(otsiMcSpectrumConfigPac)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline. For example, a nested object printing "class A {", "
    // x: 1", "}" shows its second line with eight spaces and its closing brace with four, one
    // level deeper than the enclosing object.
    return o.toString().replace("\n", "\n    ");
  }

}
