/*
 * Models a connection end point as four optional lists of nested parameter objects plus one
 * optional single power-measurement object, read from and written to JSON under hyphenated keys.
 * Each list can be replaced through a chainable method or a setter, or extended through an
 * add...Item method that creates an ArrayList the first time. Getters return the stored list
 * itself. @Valid on the list fields and on the getters makes bean validation check each element
 * and the single nested object. Equality, hashing and toString combine all five fields in
 * declaration order.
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
 * NON_EMPTY omits null fields and empty lists from the output, so a list key only appears once
 * that list holds at least one entry.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOmsConnectionEndPointSpec {
  @JsonProperty("oms-general-optical-params")
  @Valid
  private List<TapiPhotonicMediaOmsGeneralOpticalParams> omsGeneralOpticalParams = null;

  @JsonProperty("amplification")
  @Valid
  private List<TapiPhotonicMediaAmplification> amplification = null;

  /**
   * Here the flexi-grid and spectrum pacs are lists, whereas
   * TapiPhotonicMediaMcConnectionEndPointSpec holds one of each. The value under this key is
   * therefore expected as a JSON array.
   */
  @JsonProperty("flexi-grid-pac")
  @Valid
  private List<TapiPhotonicMediaFlexiGridPac> flexiGridPac = null;

  @JsonProperty("spectrum-pac")
  @Valid
  private List<TapiPhotonicMediaSpectrumPac> spectrumPac = null;

  /**
   * The only single-object field here, so it has no add...Item method and is replaced whole.
   */
  @JsonProperty("power-measurement-pac")
  private TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac = null;

  /**
   * Passing null clears the list. Passing a list stores that reference, so later add...Item calls
   * and the caller's own changes affect the same list.
   */
  public TapiPhotonicMediaOmsConnectionEndPointSpec omsGeneralOpticalParams(List<TapiPhotonicMediaOmsGeneralOpticalParams> omsGeneralOpticalParams) {
    this.omsGeneralOpticalParams = omsGeneralOpticalParams;
    return this;
  }

  /**
   * The first call on a null list makes a new ArrayList. Items are appended in call order, and a
   * null item is kept as an entry.
   */
  public TapiPhotonicMediaOmsConnectionEndPointSpec addOmsGeneralOpticalParamsItem(TapiPhotonicMediaOmsGeneralOpticalParams omsGeneralOpticalParamsItem) {
    if (this.omsGeneralOpticalParams == null) {
      this.omsGeneralOpticalParams = new ArrayList<TapiPhotonicMediaOmsGeneralOpticalParams>();
    }
    this.omsGeneralOpticalParams.add(omsGeneralOpticalParamsItem);
    return this;
  }

   /**
   * Get omsGeneralOpticalParams
   * @return omsGeneralOpticalParams
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaOmsGeneralOpticalParams> getOmsGeneralOpticalParams() {
    // Returns the live list or null, never a copy or an empty default.
    return omsGeneralOpticalParams;
  }

  public void setOmsGeneralOpticalParams(List<TapiPhotonicMediaOmsGeneralOpticalParams> omsGeneralOpticalParams) {
    this.omsGeneralOpticalParams = omsGeneralOpticalParams;
  }

  public TapiPhotonicMediaOmsConnectionEndPointSpec amplification(List<TapiPhotonicMediaAmplification> amplification) {
    this.amplification = amplification;
    return this;
  }

  public TapiPhotonicMediaOmsConnectionEndPointSpec addAmplificationItem(TapiPhotonicMediaAmplification amplificationItem) {
    if (this.amplification == null) {
      this.amplification = new ArrayList<TapiPhotonicMediaAmplification>();
    }
    this.amplification.add(amplificationItem);
    return this;
  }

   /**
   * Get amplification
   * @return amplification
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaAmplification> getAmplification() {
    return amplification;
  }

  public void setAmplification(List<TapiPhotonicMediaAmplification> amplification) {
    this.amplification = amplification;
  }

  public TapiPhotonicMediaOmsConnectionEndPointSpec flexiGridPac(List<TapiPhotonicMediaFlexiGridPac> flexiGridPac) {
    this.flexiGridPac = flexiGridPac;
    return this;
  }

  public TapiPhotonicMediaOmsConnectionEndPointSpec addFlexiGridPacItem(TapiPhotonicMediaFlexiGridPac flexiGridPacItem) {
    if (this.flexiGridPac == null) {
      this.flexiGridPac = new ArrayList<TapiPhotonicMediaFlexiGridPac>();
    }
    this.flexiGridPac.add(flexiGridPacItem);
    return this;
  }

   /**
   * Get flexiGridPac
   * @return flexiGridPac
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaFlexiGridPac> getFlexiGridPac() {
    return flexiGridPac;
  }

  public void setFlexiGridPac(List<TapiPhotonicMediaFlexiGridPac> flexiGridPac) {
    this.flexiGridPac = flexiGridPac;
  }

  public TapiPhotonicMediaOmsConnectionEndPointSpec spectrumPac(List<TapiPhotonicMediaSpectrumPac> spectrumPac) {
    this.spectrumPac = spectrumPac;
    return this;
  }

  public TapiPhotonicMediaOmsConnectionEndPointSpec addSpectrumPacItem(TapiPhotonicMediaSpectrumPac spectrumPacItem) {
    if (this.spectrumPac == null) {
      this.spectrumPac = new ArrayList<TapiPhotonicMediaSpectrumPac>();
    }
    this.spectrumPac.add(spectrumPacItem);
    return this;
  }

   /**
   * Get spectrumPac
   * @return spectrumPac
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaSpectrumPac> getSpectrumPac() {
    return spectrumPac;
  }

  public void setSpectrumPac(List<TapiPhotonicMediaSpectrumPac> spectrumPac) {
    this.spectrumPac = spectrumPac;
  }

  /**
   * Replaces any earlier value. Null removes the key from the JSON output.
   */
  public TapiPhotonicMediaOmsConnectionEndPointSpec powerMeasurementPac(TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac) {
    this.powerMeasurementPac = powerMeasurementPac;
    return this;
  }

   /**
   * Get powerMeasurementPac
   * @return powerMeasurementPac
  **/
  @Schema(description = "")
      @Valid
    public TapiPhotonicMediaPowerMeasurementPac getPowerMeasurementPac() {
    return powerMeasurementPac;
  }

  public void setPowerMeasurementPac(TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac) {
    this.powerMeasurementPac = powerMeasurementPac;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOmsConnectionEndPointSpec tapiPhotonicMediaOmsConnectionEndPointSpec = (TapiPhotonicMediaOmsConnectionEndPointSpec) o;
    // All five fields must match. Lists match only when they hold equal elements in the same
    // order, and a null list differs from an empty one.
    return Objects.equals(this.omsGeneralOpticalParams, tapiPhotonicMediaOmsConnectionEndPointSpec.omsGeneralOpticalParams) &&
        Objects.equals(this.amplification, tapiPhotonicMediaOmsConnectionEndPointSpec.amplification) &&
        Objects.equals(this.flexiGridPac, tapiPhotonicMediaOmsConnectionEndPointSpec.flexiGridPac) &&
        Objects.equals(this.spectrumPac, tapiPhotonicMediaOmsConnectionEndPointSpec.spectrumPac) &&
        Objects.equals(this.powerMeasurementPac, tapiPhotonicMediaOmsConnectionEndPointSpec.powerMeasurementPac);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal objects hash alike. Altering a stored list
    // changes the hash.
    return Objects.hash(omsGeneralOpticalParams, amplification, flexiGridPac, spectrumPac, powerMeasurementPac);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOmsConnectionEndPointSpec {\n");
    
    // Each field goes through toIndentedString so that a nested multi-line value stays under its
    // label.
    sb.append("    omsGeneralOpticalParams: ").append(toIndentedString(omsGeneralOpticalParams)).append("\n");
    sb.append("    amplification: ").append(toIndentedString(amplification)).append("\n");
    sb.append("    flexiGridPac: ").append(toIndentedString(flexiGridPac)).append("\n");
    sb.append("    spectrumPac: ").append(toIndentedString(spectrumPac)).append("\n");
    sb.append("    powerMeasurementPac: ").append(toIndentedString(powerMeasurementPac)).append("\n");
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
    // For "a\nb" this returns "a\n    b". A null field prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }

}
