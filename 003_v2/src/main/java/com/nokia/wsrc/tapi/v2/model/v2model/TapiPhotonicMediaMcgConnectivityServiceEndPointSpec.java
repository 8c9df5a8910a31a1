/*
 * Describes a connectivity service end point as three optional lists of configuration entries plus
 * a count, numberOfMc, which starts at 1 rather than null. Each list can be replaced whole through
 * a chainable method or a setter, or grown one entry at a time through an add...Item method that
 * creates the list on first use. Getters hand back the stored list itself. @Valid on the fields
 * and getters makes bean validation check every element. Equality, hashing and the text form cover
 * all four fields in declaration order.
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
 * With NON_EMPTY, null and empty lists are left out of the JSON output, while numberOfMc at its
 * default of 1 is still written.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaMcgConnectivityServiceEndPointSpec {
  @JsonProperty("mc-bandwidth-config-pac")
  @Valid
  private List<TapiPhotonicMediaMcBandwidthConfigPac> mcBandwidthConfigPac = null;

  /**
   * Defaults to 1, so a new instance that never sets it still reports 1. If incoming JSON has no
   * "number-of-mc" key, the field is not touched and keeps that default.
   */
  @JsonProperty("number-of-mc")
  private Integer numberOfMc = 1;

  @JsonProperty("mc-flexi-grid-config-pac")
  @Valid
  private List<TapiPhotonicMediaMcFlexiGridConfigPac> mcFlexiGridConfigPac = null;

  @JsonProperty("mc-spectrum-config-pac")
  @Valid
  private List<TapiPhotonicMediaMcSpectrumConfigPac> mcSpectrumConfigPac = null;

  /**
   * Stores the given list reference, not a copy. Later add...Item calls append to that same list,
   * so the list must accept additions.
   */
  public TapiPhotonicMediaMcgConnectivityServiceEndPointSpec mcBandwidthConfigPac(List<TapiPhotonicMediaMcBandwidthConfigPac> mcBandwidthConfigPac) {
    this.mcBandwidthConfigPac = mcBandwidthConfigPac;
    return this;
  }

  /**
   * Creates an ArrayList only when the field is null, so the first call on a fresh object starts a
   * one-element list. Two calls leave a list of size 2 in call order, and duplicates are kept.
   */
  public TapiPhotonicMediaMcgConnectivityServiceEndPointSpec addMcBandwidthConfigPacItem(TapiPhotonicMediaMcBandwidthConfigPac mcBandwidthConfigPacItem) {
    if (this.mcBandwidthConfigPac == null) {
      this.mcBandwidthConfigPac = new ArrayList<TapiPhotonicMediaMcBandwidthConfigPac>();
    }
    this.mcBandwidthConfigPac.add(mcBandwidthConfigPacItem);
    return this;
  }

   /**
   * Get mcBandwidthConfigPac
   * @return mcBandwidthConfigPac
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaMcBandwidthConfigPac> getMcBandwidthConfigPac() {
    // Returns null, not an empty list, until a list is set or an item is added.
    return mcBandwidthConfigPac;
  }

  public void setMcBandwidthConfigPac(List<TapiPhotonicMediaMcBandwidthConfigPac> mcBandwidthConfigPac) {
    this.mcBandwidthConfigPac = mcBandwidthConfigPac;
  }

  /**
   * A null argument replaces the default of 1 with null, which then drops the key from NON_EMPTY
   * output.
   */
  public TapiPhotonicMediaMcgConnectivityServiceEndPointSpec numberOfMc(Integer numberOfMc) {
    this.numberOfMc = numberOfMc;
    return this;
  }

   /**
   * Get numberOfMc
   * @return numberOfMc
  **/
  @Schema(description = "none")
    public Integer getNumberOfMc() {
    return numberOfMc;
  }

  public void setNumberOfMc(Integer numberOfMc) {
    this.numberOfMc = numberOfMc;
  }

  public TapiPhotonicMediaMcgConnectivityServiceEndPointSpec mcFlexiGridConfigPac(List<TapiPhotonicMediaMcFlexiGridConfigPac> mcFlexiGridConfigPac) {
    this.mcFlexiGridConfigPac = mcFlexiGridConfigPac;
    return this;
  }

  public TapiPhotonicMediaMcgConnectivityServiceEndPointSpec addMcFlexiGridConfigPacItem(TapiPhotonicMediaMcFlexiGridConfigPac mcFlexiGridConfigPacItem) {
    if (this.mcFlexiGridConfigPac == null) {
      this.mcFlexiGridConfigPac = new ArrayList<TapiPhotonicMediaMcFlexiGridConfigPac>();
    }
    this.mcFlexiGridConfigPac.add(mcFlexiGridConfigPacItem);
    return this;
  }

   /**
   * Get mcFlexiGridConfigPac
   * @return mcFlexiGridConfigPac
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaMcFlexiGridConfigPac> getMcFlexiGridConfigPac() {
    return mcFlexiGridConfigPac;
  }

  public void setMcFlexiGridConfigPac(List<TapiPhotonicMediaMcFlexiGridConfigPac> mcFlexiGridConfigPac) {
    this.mcFlexiGridConfigPac = mcFlexiGridConfigPac;
  }

  public TapiPhotonicMediaMcgConnectivityServiceEndPointSpec mcSpectrumConfigPac(List<TapiPhotonicMediaMcSpectrumConfigPac> mcSpectrumConfigPac) {
    this.mcSpectrumConfigPac = mcSpectrumConfigPac;
    return this;
  }

  public TapiPhotonicMediaMcgConnectivityServiceEndPointSpec addMcSpectrumConfigPacItem(TapiPhotonicMediaMcSpectrumConfigPac mcSpectrumConfigPacItem) {
    if (this.mcSpectrumConfigPac == null) {
      this.mcSpectrumConfigPac = new ArrayList<TapiPhotonicMediaMcSpectrumConfigPac>();
    }
    this.mcSpectrumConfigPac.add(mcSpectrumConfigPacItem);
    return this;
  }

   /**
   * Get mcSpectrumConfigPac
   * @return mcSpectrumConfigPac
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaMcSpectrumConfigPac> getMcSpectrumConfigPac() {
    return mcSpectrumConfigPac;
  }

  public void setMcSpectrumConfigPac(List<TapiPhotonicMediaMcSpectrumConfigPac> mcSpectrumConfigPac) {
    this.mcSpectrumConfigPac = mcSpectrumConfigPac;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaMcgConnectivityServiceEndPointSpec tapiPhotonicMediaMcgConnectivityServiceEndPointSpec = (TapiPhotonicMediaMcgConnectivityServiceEndPointSpec) o;
    // Lists compare element by element in order, so a null list and an empty list are not equal
    // even though neither is written to JSON.
    return Objects.equals(this.mcBandwidthConfigPac, tapiPhotonicMediaMcgConnectivityServiceEndPointSpec.mcBandwidthConfigPac) &&
        Objects.equals(this.numberOfMc, tapiPhotonicMediaMcgConnectivityServiceEndPointSpec.numberOfMc) &&
        Objects.equals(this.mcFlexiGridConfigPac, tapiPhotonicMediaMcgConnectivityServiceEndPointSpec.mcFlexiGridConfigPac) &&
        Objects.equals(this.mcSpectrumConfigPac, tapiPhotonicMediaMcgConnectivityServiceEndPointSpec.mcSpectrumConfigPac);
  }

  @Override
  public int hashCode() {
    // Combines the same four fields that equals compares. A list's hash depends on its contents,
    // so changing a stored list after putting this object in a hash set changes its hash.
    return Objects.hash(mcBandwidthConfigPac, numberOfMc, mcFlexiGridConfigPac, mcSpectrumConfigPac);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaMcgConnectivityServiceEndPointSpec {\n");
    
    sb.append("    mcBandwidthConfigPac: ").append(toIndentedString(mcBandwidthConfigPac)).append("\n");
    // The Integer prints on one line, giving for example "    numberOfMc: 1".
    sb.append("    numberOfMc: ").append(toIndentedString(numberOfMc)).append("\n");
    sb.append("    mcFlexiGridConfigPac: ").append(toIndentedString(mcFlexiGridConfigPac)).append("\n");
    sb.append("    mcSpectrumConfigPac: ").append(toIndentedString(mcSpectrumConfigPac)).append("\n");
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
    // A list prints through its own toString on one line unless an element's text contains
    // newlines; those lines are then pushed four spaces further right.
    return o.toString().replace("\n", "\n    ");
  }

}
