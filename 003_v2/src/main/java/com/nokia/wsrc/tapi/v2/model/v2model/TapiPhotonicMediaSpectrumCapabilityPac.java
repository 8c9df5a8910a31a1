/*
 * Collects the spectrum capability of a point as four lists: supportable and occupied spectrum
 * bands, supportable modulation techniques and supportable application identifiers. Only the two
 * band lists have fluent setters and add-item helpers, which create an ArrayList on first use. The
 * modulation and identifier lists have just a getter and a setter. equals, hashCode and toString
 * walk all four lists in the same order, and null or empty lists are left out of the written JSON.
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
 * Spectrum capability of a node edge point or service interface point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaSpectrumCapabilityPac  {
  @JsonProperty("supportable-spectrum")
  @Valid
  private List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = null;

  @JsonProperty("occupied-spectrum")
  @Valid
  private List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum = null;

  /**
   * The elements are enum constants, so in JSON they are read and written as the enum's text
   * values, such as SP-QPSK for SP_QPSK.
   */
  @JsonProperty("supportable-modulation")
  private List<TapiPhotonicMediaStandardModulationTechnique> supportableModulation = null;

  @JsonProperty("supportable-application-identifier")
  @Valid
  private List<TapiPhotonicMediaTransceiverStandard> supportableApplicationIdentifier = null;

  public TapiPhotonicMediaSpectrumCapabilityPac supportableSpectrum(List<TapiPhotonicMediaSpectrumBand> supportableSpectrum) {
    this.supportableSpectrum = supportableSpectrum;
    return this;
  }

  /**
   * Creates the list lazily, so a fresh object can take items at once. A list set earlier is added
   * to in place, which also changes the caller's list, and an unmodifiable list would make add
   * throw.
   */
  public TapiPhotonicMediaSpectrumCapabilityPac addSupportableSpectrumItem(TapiPhotonicMediaSpectrumBand supportableSpectrumItem) {
    if (this.supportableSpectrum == null) {
      this.supportableSpectrum = new ArrayList<TapiPhotonicMediaSpectrumBand>();
    }
    this.supportableSpectrum.add(supportableSpectrumItem);
    return this;
  }

  /**
   * none
   * @return supportableSpectrum
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiPhotonicMediaSpectrumBand> getSupportableSpectrum() {
    return supportableSpectrum;
  }

  public void setSupportableSpectrum(List<TapiPhotonicMediaSpectrumBand> supportableSpectrum) {
    this.supportableSpectrum = supportableSpectrum;
  }

  public TapiPhotonicMediaSpectrumCapabilityPac occupiedSpectrum(List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum) {
    this.occupiedSpectrum = occupiedSpectrum;
    return this;
  }

  /**
   * Uses the same lazy creation as addSupportableSpectrumItem, but on the occupied band list. The
   * two lists are independent, so a band added here is not added to the supportable list.
   */
  public TapiPhotonicMediaSpectrumCapabilityPac addOccupiedSpectrumItem(TapiPhotonicMediaSpectrumBand occupiedSpectrumItem) {
    if (this.occupiedSpectrum == null) {
      this.occupiedSpectrum = new ArrayList<TapiPhotonicMediaSpectrumBand>();
    }
    this.occupiedSpectrum.add(occupiedSpectrumItem);
    return this;
  }

  /**
   * none
   * @return occupiedSpectrum
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiPhotonicMediaSpectrumBand> getOccupiedSpectrum() {
    return occupiedSpectrum;
  }

  public void setOccupiedSpectrum(List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum) {
    this.occupiedSpectrum = occupiedSpectrum;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made through it alter this object and
   * its hash.
   */
  public List<TapiPhotonicMediaStandardModulationTechnique> getSupportableModulation() {
    return supportableModulation;
  }

  public void setSupportableModulation(List<TapiPhotonicMediaStandardModulationTechnique> supportableModulation) {
    this.supportableModulation = supportableModulation;
  }

  public List<TapiPhotonicMediaTransceiverStandard> getSupportableApplicationIdentifier() {
    return supportableApplicationIdentifier;
  }

  public void setSupportableApplicationIdentifier(List<TapiPhotonicMediaTransceiverStandard> supportableApplicationIdentifier) {
    this.supportableApplicationIdentifier = supportableApplicationIdentifier;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaSpectrumCapabilityPac tapiPhotonicMediaSpectrumCapabilityPac = (TapiPhotonicMediaSpectrumCapabilityPac) o;
    // Each list is compared element by element in order, so the same bands in a different order
    // make the two objects unequal.
    return Objects.equals(this.supportableSpectrum, tapiPhotonicMediaSpectrumCapabilityPac.supportableSpectrum) &&
        Objects.equals(this.occupiedSpectrum, tapiPhotonicMediaSpectrumCapabilityPac.occupiedSpectrum) &&
        Objects.equals(this.supportableModulation, tapiPhotonicMediaSpectrumCapabilityPac.supportableModulation) &&
        Objects.equals(this.supportableApplicationIdentifier, tapiPhotonicMediaSpectrumCapabilityPac.supportableApplicationIdentifier);
  }

  @Override
  public int hashCode() {
    // Combines the four list hashes in declaration order. It must stay in step with equals, so a
    // field added to one must be added to the other.
    return Objects.hash(supportableSpectrum, occupiedSpectrum, supportableModulation, supportableApplicationIdentifier);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaSpectrumCapabilityPac {\n");
    sb.append("    supportableSpectrum: ").append(toIndentedString(supportableSpectrum)).append("\n");
    sb.append("    occupiedSpectrum: ").append(toIndentedString(occupiedSpectrum)).append("\n");
    sb.append("    supportableModulation: ").append(toIndentedString(supportableModulation)).append("\n");
    sb.append("    supportableApplicationIdentifier: ").append(toIndentedString(supportableApplicationIdentifier)).append("\n");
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
