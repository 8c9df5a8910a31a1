/*
 * Holds five properties of a connection end point (three lists and two nested objects) as a
 * Jackson-mapped bean, with each Java property bound to a hyphenated JSON key. Callers fill it
 * either through the chaining methods, which assign and return the same instance, or through plain
 * setters. The add...Item methods grow the three list properties one element at a time. Lists are
 * held and handed out by reference, never copied, and equals, hashCode and toString all cover the
 * same five properties.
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
 * Specification of otsMediaChannel type of connection end point
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOtsMediaConnectionEndPointSpec   {
  @JsonProperty("flexi-grid-pac")
  @Valid
  private List<TapiPhotonicMediaFlexiGridPac> flexiGridPac = null;

  @JsonProperty("spectrum-pac")
  @Valid
  private List<TapiPhotonicMediaSpectrumPac> spectrumPac = null;

  @JsonProperty("osc-params")
  private TapiPhotonicMediaOscParams oscParams = null;

  @JsonProperty("ots-impairments")
  @Valid
  private List<TapiPhotonicMediaOtsImpairments> otsImpairments = null;

  @JsonProperty("power-measurement-pac")
  private TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac = null;

  /**
   * Replaces the whole list with the caller's reference, not a copy, and returns this so calls
   * chain, for example new
   * TapiPhotonicMediaOtsMediaConnectionEndPointSpec().flexiGridPac(a).oscParams(b).
   */
  public TapiPhotonicMediaOtsMediaConnectionEndPointSpec flexiGridPac(List<TapiPhotonicMediaFlexiGridPac> flexiGridPac) {
    this.flexiGridPac = flexiGridPac;
    return this;
  }

  /**
   * Creates the list lazily, so one call on a fresh instance yields a one-element ArrayList; a
   * null item is still appended. The held list must be modifiable: if a caller set an unmodifiable
   * list, add throws UnsupportedOperationException.
   */
  public TapiPhotonicMediaOtsMediaConnectionEndPointSpec addFlexiGridPacItem(TapiPhotonicMediaFlexiGridPac flexiGridPacItem) {
    if (flexiGridPac == null) {
      flexiGridPac = new ArrayList<>();
    }
    flexiGridPac.add(flexiGridPacItem);
    return this;
  }

  /**
   * Get flexiGridPac
   * @return flexiGridPac
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiPhotonicMediaFlexiGridPac> getFlexiGridPac() {
    // Returns the live list, possibly null, so changes made through it alter this object and
    // therefore its equality and hash.
    return flexiGridPac;
  }

  public void setFlexiGridPac(List<TapiPhotonicMediaFlexiGridPac> flexiGridPac) {
    this.flexiGridPac = flexiGridPac;
  }

  public TapiPhotonicMediaOtsMediaConnectionEndPointSpec spectrumPac(List<TapiPhotonicMediaSpectrumPac> spectrumPac) {
    this.spectrumPac = spectrumPac;
    return this;
  }

  /**
   * Follows the same lazy-creation rule as addFlexiGridPacItem, applied to the spectrum list.
   */
  public TapiPhotonicMediaOtsMediaConnectionEndPointSpec addSpectrumPacItem(TapiPhotonicMediaSpectrumPac spectrumPacItem) {
    if (spectrumPac == null) {
      spectrumPac = new ArrayList<>();
    }
    spectrumPac.add(spectrumPacItem);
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

  public TapiPhotonicMediaOtsMediaConnectionEndPointSpec oscParams(TapiPhotonicMediaOscParams oscParams) {
    this.oscParams = oscParams;
    return this;
  }

  /**
   * Get oscParams
   * @return oscParams
   **/
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaOscParams getOscParams() {
    return oscParams;
  }

  public void setOscParams(TapiPhotonicMediaOscParams oscParams) {
    this.oscParams = oscParams;
  }

  public TapiPhotonicMediaOtsMediaConnectionEndPointSpec otsImpairments(List<TapiPhotonicMediaOtsImpairments> otsImpairments) {
    this.otsImpairments = otsImpairments;
    return this;
  }

  /**
   * Follows the same lazy-creation rule for the impairments list; items are appended in call
   * order, which matters for equals.
   */
  public TapiPhotonicMediaOtsMediaConnectionEndPointSpec addOtsImpairmentsItem(TapiPhotonicMediaOtsImpairments otsImpairmentsItem) {
    if (otsImpairments == null) {
      otsImpairments = new ArrayList<>();
    }
    otsImpairments.add(otsImpairmentsItem);
    return this;
  }

  /**
   * Get otsImpairments
   * @return otsImpairments
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiPhotonicMediaOtsImpairments> getOtsImpairments() {
    return otsImpairments;
  }

  public void setOtsImpairments(List<TapiPhotonicMediaOtsImpairments> otsImpairments) {
    this.otsImpairments = otsImpairments;
  }

  public TapiPhotonicMediaOtsMediaConnectionEndPointSpec powerMeasurementPac(TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac) {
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
    // Using getClass() rather than instanceof means a subclass instance never equals a plain
    // instance, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOtsMediaConnectionEndPointSpec tapiPhotonicMediaOtsMediaConnectionEndPointSpec = (TapiPhotonicMediaOtsMediaConnectionEndPointSpec) o;
    // Objects.equals handles nulls on either side and defers to List.equals, so lists must hold
    // equal elements in the same order. A null list and an empty list compare unequal, although
    // both are omitted from JSON.
    return Objects.equals(this.flexiGridPac, tapiPhotonicMediaOtsMediaConnectionEndPointSpec.flexiGridPac) &&
        Objects.equals(this.spectrumPac, tapiPhotonicMediaOtsMediaConnectionEndPointSpec.spectrumPac) &&
        Objects.equals(this.oscParams, tapiPhotonicMediaOtsMediaConnectionEndPointSpec.oscParams) &&
        Objects.equals(this.otsImpairments, tapiPhotonicMediaOtsMediaConnectionEndPointSpec.otsImpairments) &&
        Objects.equals(this.powerMeasurementPac, tapiPhotonicMediaOtsMediaConnectionEndPointSpec.powerMeasurementPac);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects always get equal hashes.
    return Objects.hash(flexiGridPac, spectrumPac, oscParams, otsImpairments, powerMeasurementPac);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOtsMediaConnectionEndPointSpec {\n");

    // Each value passes through toIndentedString so that nested multi-line output stays under its
    // label.
    sb.append("    flexiGridPac: ").append(toIndentedString(flexiGridPac)).append("\n");
    sb.append("    spectrumPac: ").append(toIndentedString(spectrumPac)).append("\n");
    sb.append("    oscParams: ").append(toIndentedString(oscParams)).append("\n");
    sb.append("    otsImpairments: ").append(toIndentedString(otsImpairments)).append("\n");
    sb.append("    powerMeasurementPac: ").append(toIndentedString(powerMeasurementPac)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // An absent field prints as the word null instead of failing on a toString() call.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces; "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
