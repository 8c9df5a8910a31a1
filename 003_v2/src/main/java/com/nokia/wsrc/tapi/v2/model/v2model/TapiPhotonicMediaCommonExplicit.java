/*
 * Describes the explicit transmission parameters of an optical signal mode (FEC, baud rate, OSNR,
 * dispersion limits, modulation) and carries them as a plain object that Jackson maps to and from
 * JSON through the hyphenated names on its fields. Scalar values are stored as given, most of them
 * as text. Three properties are lists: free name-value pairs, polarization dependent loss penalty
 * samples, and TapiPhotonicMediaCdPmdPenalty samples that are each built on their own and then
 * attached here. Each property has a fluent method returning this, a getter and a setter, and each
 * list also has an add method that creates the list on first use. equals, hashCode and toString
 * all cover the same sixteen fields.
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
 * When written as JSON, null values, empty strings and empty lists are left out. A list that was
 * created by an add call and later emptied therefore does not appear in the output either.
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaCommonExplicit   {
@JsonProperty("fec-code-rate") 
  private String fecCodeRate = null;

@JsonProperty("other-properties") 
  @Valid
  private List<TapiCommonNameAndValue> otherProperties = null;

/**
 * Threshold, delay, dispersion, OSNR, Q factor and roll-off values are all held as String. No
 * parsing happens here, so the units in the schema descriptions are not enforced by this class.
 */
@JsonProperty("fec-threshold") 
  private String fecThreshold = null;

@JsonProperty("max-diff-group-delay") 
  private String maxDiffGroupDelay = null;

@JsonProperty("fec-type") 
  private String fecType = null;

/**
 * Held as a nullable Long, so an absent baud rate (null) stays distinct from 0.
 */
@JsonProperty("baud-rate") 
  private Long baudRate = null;

@JsonProperty("max-chromatic-dispersion") 
  private String maxChromaticDispersion = null;

@JsonProperty("line-coding-bitrate") 
  private String lineCodingBitrate = null;

@JsonProperty("standard-modulation-type") 
  private TapiPhotonicMediaStandardModulationTechnique standardModulationType = null;

@JsonProperty("roll-off") 
  private String rollOff = null;

@JsonProperty("min-osnr") 
  private String minOsnr = null;

/**
 * Stored in Hz as a Long, because spacings such as 50 GHz (50,000,000,000 Hz) exceed the largest
 * int (2,147,483,647).
 */
@JsonProperty("min-carrier-spacing") 
  private Long minCarrierSpacing = null;

@JsonProperty("min-qfactor") 
  private String minQfactor = null;

@JsonProperty("max-polarization-mode-dispersion") 
  private String maxPolarizationModeDispersion = null;

@JsonProperty("max-polarization-dependent-loss-penalty") 
  @Valid
  private List<TapiPhotonicMediaPdlPenalty> maxPolarizationDependentLossPenalty = null;

@JsonProperty("chromatic-and-polarization-dispersion-penalty") 
  @Valid
  private List<TapiPhotonicMediaCdPmdPenalty> chromaticAndPolarizationDispersionPenalty = null;

  /**
   * The fluent methods return this so a whole parameter set can be built in one chained
   * expression, e.g. new TapiPhotonicMediaCommonExplicit().fecType("x").baudRate(32000000000L).
   */
  public TapiPhotonicMediaCommonExplicit fecCodeRate(String fecCodeRate) {
    this.fecCodeRate = fecCodeRate;
    return this;
  }

   @Schema(description = "FEC code rate.")
  public String getFecCodeRate() {
    return fecCodeRate;
  }

  public void setFecCodeRate(String fecCodeRate) {
    this.fecCodeRate = fecCodeRate;
  }

  /**
   * Stores the reference it is given without copying, so later changes made through the caller's
   * list show up here and in any later JSON. Passing null clears the property.
   */
  public TapiPhotonicMediaCommonExplicit otherProperties(List<TapiCommonNameAndValue> otherProperties) {
    this.otherProperties = otherProperties;
    return this;
  }

  /**
   * Creates an ArrayList only when the list is still null, then appends. Two calls on a fresh
   * object give a list of size two. After otherProperties(list) or setOtherProperties(list), items
   * go into that same caller-owned list, and a null item is appended as is.
   */
  public TapiPhotonicMediaCommonExplicit addOtherPropertiesItem(TapiCommonNameAndValue otherPropertiesItem) {
    if (this.otherProperties == null) {
      this.otherProperties = new ArrayList<TapiCommonNameAndValue>();
    }
    this.otherProperties.add(otherPropertiesItem);
    return this;
  }

   /**
    * Returns the stored list itself, so adding to or removing from it changes this object
    * directly.
    */
   @Schema(description = "none")
      @Valid
    public List<TapiCommonNameAndValue> getOtherProperties() {
    return otherProperties;
  }

  public void setOtherProperties(List<TapiCommonNameAndValue> otherProperties) {
    this.otherProperties = otherProperties;
  }

  public TapiPhotonicMediaCommonExplicit fecThreshold(String fecThreshold) {
    this.fecThreshold = fecThreshold;
    return this;
  }

   @Schema(description = "Threshold on the BER, for which FEC is able to correct errors.")
  public String getFecThreshold() {
    return fecThreshold;
  }

  public void setFecThreshold(String fecThreshold) {
    this.fecThreshold = fecThreshold;
  }

  public TapiPhotonicMediaCommonExplicit maxDiffGroupDelay(String maxDiffGroupDelay) {
    this.maxDiffGroupDelay = maxDiffGroupDelay;
    return this;
  }

   @Schema(description = "Maximum Differential group delay of this mode for this lane.                  Measured in picoseconds.")
  public String getMaxDiffGroupDelay() {
    return maxDiffGroupDelay;
  }

  public void setMaxDiffGroupDelay(String maxDiffGroupDelay) {
    this.maxDiffGroupDelay = maxDiffGroupDelay;
  }

  public TapiPhotonicMediaCommonExplicit fecType(String fecType) {
    this.fecType = fecType;
    return this;
  }

   @Schema(description = "Available FEC.")
  public String getFecType() {
    return fecType;
  }

  public void setFecType(String fecType) {
    this.fecType = fecType;
  }

  public TapiPhotonicMediaCommonExplicit baudRate(Long baudRate) {
    this.baudRate = baudRate;
    return this;
  }

   @Schema(description = "Baud-rate the specific transceiver in the list can support.                   Baud-rate is the unit for symbol rate or modulation rate in symbols per second or pulses per second.                   It is the number of distinct symbol changes (signal events) made to the transmission medium per second in a digitally modulated signal or a line code.                  Measured in Bd.")
  public Long getBaudRate() {
    return baudRate;
  }

  public void setBaudRate(Long baudRate) {
    this.baudRate = baudRate;
  }

  public TapiPhotonicMediaCommonExplicit maxChromaticDispersion(String maxChromaticDispersion) {
    this.maxChromaticDispersion = maxChromaticDispersion;
    return this;
  }

   @Schema(description = "Maximum acceptable accumulated chromatic dispersion on the receiver.                   Measured in ps/nm (picoseconds per nanometer).")
  public String getMaxChromaticDispersion() {
    return maxChromaticDispersion;
  }

  public void setMaxChromaticDispersion(String maxChromaticDispersion) {
    this.maxChromaticDispersion = maxChromaticDispersion;
  }

  public TapiPhotonicMediaCommonExplicit lineCodingBitrate(String lineCodingBitrate) {
    this.lineCodingBitrate = lineCodingBitrate;
    return this;
  }

   @Schema(description = "Bit rate/line coding of optical tributary signal.")
  public String getLineCodingBitrate() {
    return lineCodingBitrate;
  }

  public void setLineCodingBitrate(String lineCodingBitrate) {
    this.lineCodingBitrate = lineCodingBitrate;
  }

  public TapiPhotonicMediaCommonExplicit standardModulationType(TapiPhotonicMediaStandardModulationTechnique standardModulationType) {
    this.standardModulationType = standardModulationType;
    return this;
  }

   @Schema(description = "")
  @Valid
  public TapiPhotonicMediaStandardModulationTechnique getStandardModulationType() {
    return standardModulationType;
  }

  public void setStandardModulationType(TapiPhotonicMediaStandardModulationTechnique standardModulationType) {
    this.standardModulationType = standardModulationType;
  }

  public TapiPhotonicMediaCommonExplicit rollOff(String rollOff) {
    this.rollOff = rollOff;
    return this;
  }

   /**
    * The 0 to 1 range given in the description is not checked here; whatever text is set is stored
    * and serialized unchanged.
    */
   @Schema(description = "The roll-off factor (beta with values from 0 to 1) identifies how the real signal shape exceed the baud rate.                   If=0 it is exactly matching the baud rate.                   If=1 the signal exceeds the 50% of the baud rate at each side.")
  public String getRollOff() {
    return rollOff;
  }

  public void setRollOff(String rollOff) {
    this.rollOff = rollOff;
  }

  public TapiPhotonicMediaCommonExplicit minOsnr(String minOsnr) {
    this.minOsnr = minOsnr;
    return this;
  }

   @Schema(description = "Min OSNR: if received OSNR at minimum Rx-power is lower than MIN-OSNR, an increased level of bit-errors post-FEC needs to be expected.                  Measured in dB@0.1nm (over 0.1 nm resolution bandwidth).")
  public String getMinOsnr() {
    return minOsnr;
  }

  public void setMinOsnr(String minOsnr) {
    this.minOsnr = minOsnr;
  }

  public TapiPhotonicMediaCommonExplicit minCarrierSpacing(Long minCarrierSpacing) {
    this.minCarrierSpacing = minCarrierSpacing;
    return this;
  }

   @Schema(description = "This attribute specifies the minimum nominal difference between the carrier frequencies of two homogeneous OTSis (which have the same optical characteristics but the central frequencies) such that if they are placed next to each other the interference due to spectrum overlap between them can be considered negligible.                   In case of heterogeneous OTSi it is up to path computation engine to determine the minimum distance between the carrier frequency of the two adjacent OTSi.                  Measured in Hz.")
  public Long getMinCarrierSpacing() {
    return minCarrierSpacing;
  }

  public void setMinCarrierSpacing(Long minCarrierSpacing) {
    this.minCarrierSpacing = minCarrierSpacing;
  }

  public TapiPhotonicMediaCommonExplicit minQfactor(String minQfactor) {
    this.minQfactor = minQfactor;
    return this;
  }

   @Schema(description = "Min Qfactor at FEC threshold.                  Measured in dB.")
  public String getMinQfactor() {
    return minQfactor;
  }

  public void setMinQfactor(String minQfactor) {
    this.minQfactor = minQfactor;
  }

  public TapiPhotonicMediaCommonExplicit maxPolarizationModeDispersion(String maxPolarizationModeDispersion) {
    this.maxPolarizationModeDispersion = maxPolarizationModeDispersion;
    return this;
  }

   @Schema(description = "Maximum acceptable accumulated polarization mode dispersion on the receiver.                   Measured in picoseconds per square root kilometer.                  ")
  public String getMaxPolarizationModeDispersion() {
    return maxPolarizationModeDispersion;
  }

  public void setMaxPolarizationModeDispersion(String maxPolarizationModeDispersion) {
    this.maxPolarizationModeDispersion = maxPolarizationModeDispersion;
  }

  /**
   * Replaces the whole sample list by reference; items added earlier through
   * addMaxPolarizationDependentLossPenaltyItem are dropped along with the old list.
   */
  public TapiPhotonicMediaCommonExplicit maxPolarizationDependentLossPenalty(List<TapiPhotonicMediaPdlPenalty> maxPolarizationDependentLossPenalty) {
    this.maxPolarizationDependentLossPenalty = maxPolarizationDependentLossPenalty;
    return this;
  }

  /**
   * Creates the list lazily on first use, then appends one pdl and penalty sample; the samples
   * keep the order in which they were added.
   */
  public TapiPhotonicMediaCommonExplicit addMaxPolarizationDependentLossPenaltyItem(TapiPhotonicMediaPdlPenalty maxPolarizationDependentLossPenaltyItem) {
    if (this.maxPolarizationDependentLossPenalty == null) {
      this.maxPolarizationDependentLossPenalty = new ArrayList<TapiPhotonicMediaPdlPenalty>();
    }
    this.maxPolarizationDependentLossPenalty.add(maxPolarizationDependentLossPenaltyItem);
    return this;
  }

   @Schema(description = "Optional penalty associated with the maximum acceptable accumulated polarization dependent loss.                   This list of pair pdl and penalty can be used to sample the function pdl = f(penalty).")
      @Valid
    public List<TapiPhotonicMediaPdlPenalty> getMaxPolarizationDependentLossPenalty() {
    return maxPolarizationDependentLossPenalty;
  }

  public void setMaxPolarizationDependentLossPenalty(List<TapiPhotonicMediaPdlPenalty> maxPolarizationDependentLossPenalty) {
    this.maxPolarizationDependentLossPenalty = maxPolarizationDependentLossPenalty;
  }

  /**
   * Replaces the whole list of cd, pmd and penalty samples by reference, with no copy, so the
   * caller and this object share the list.
   */
  public TapiPhotonicMediaCommonExplicit chromaticAndPolarizationDispersionPenalty(List<TapiPhotonicMediaCdPmdPenalty> chromaticAndPolarizationDispersionPenalty) {
    this.chromaticAndPolarizationDispersionPenalty = chromaticAndPolarizationDispersionPenalty;
    return this;
  }

  /**
   * Creates the list when it is still null and appends one TapiPhotonicMediaCdPmdPenalty. Calling
   * this twice with equal samples stores both, since duplicates are not filtered.
   */
  public TapiPhotonicMediaCommonExplicit addChromaticAndPolarizationDispersionPenaltyItem(TapiPhotonicMediaCdPmdPenalty chromaticAndPolarizationDispersionPenaltyItem) {
    if (this.chromaticAndPolarizationDispersionPenalty == null) {
      this.chromaticAndPolarizationDispersionPenalty = new ArrayList<TapiPhotonicMediaCdPmdPenalty>();
    }
    this.chromaticAndPolarizationDispersionPenalty.add(chromaticAndPolarizationDispersionPenaltyItem);
    return this;
  }

   @Schema(description = "Optional penalty associated with a given accumulated CD and PMD.                   This list of triplet cd, pmd, penalty can be used to sample the function penalty = f(CD, PMD).")
      @Valid
    public List<TapiPhotonicMediaCdPmdPenalty> getChromaticAndPolarizationDispersionPenalty() {
    return chromaticAndPolarizationDispersionPenalty;
  }

  public void setChromaticAndPolarizationDispersionPenalty(List<TapiPhotonicMediaCdPmdPenalty> chromaticAndPolarizationDispersionPenalty) {
    this.chromaticAndPolarizationDispersionPenalty = chromaticAndPolarizationDispersionPenalty;
  }


  /**
   * Compares all sixteen fields, with lists compared element by element in order. Samples [a, b]
   * and [b, a] are therefore not equal. A null list and an empty list are also unequal, even
   * though both are left out of the JSON.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaCommonExplicit tapiPhotonicMediaCommonExplicit = (TapiPhotonicMediaCommonExplicit) o;
    return Objects.equals(this.fecCodeRate, tapiPhotonicMediaCommonExplicit.fecCodeRate) &&
        Objects.equals(this.otherProperties, tapiPhotonicMediaCommonExplicit.otherProperties) &&
        Objects.equals(this.fecThreshold, tapiPhotonicMediaCommonExplicit.fecThreshold) &&
        Objects.equals(this.maxDiffGroupDelay, tapiPhotonicMediaCommonExplicit.maxDiffGroupDelay) &&
        Objects.equals(this.fecType, tapiPhotonicMediaCommonExplicit.fecType) &&
        Objects.equals(this.baudRate, tapiPhotonicMediaCommonExplicit.baudRate) &&
        Objects.equals(this.maxChromaticDispersion, tapiPhotonicMediaCommonExplicit.maxChromaticDispersion) &&
        Objects.equals(this.lineCodingBitrate, tapiPhotonicMediaCommonExplicit.lineCodingBitrate) &&
        Objects.equals(this.standardModulationType, tapiPhotonicMediaCommonExplicit.standardModulationType) &&
        Objects.equals(this.rollOff, tapiPhotonicMediaCommonExplicit.rollOff) &&
        Objects.equals(this.minOsnr, tapiPhotonicMediaCommonExplicit.minOsnr) &&
        Objects.equals(this.minCarrierSpacing, tapiPhotonicMediaCommonExplicit.minCarrierSpacing) &&
        Objects.equals(this.minQfactor, tapiPhotonicMediaCommonExplicit.minQfactor) &&
        Objects.equals(this.maxPolarizationModeDispersion, tapiPhotonicMediaCommonExplicit.maxPolarizationModeDispersion) &&
        Objects.equals(this.maxPolarizationDependentLossPenalty, tapiPhotonicMediaCommonExplicit.maxPolarizationDependentLossPenalty) &&
        Objects.equals(this.chromaticAndPolarizationDispersionPenalty, tapiPhotonicMediaCommonExplicit.chromaticAndPolarizationDispersionPenalty);
  }

  /**
   * Hashes the same sixteen fields that equals compares, in the same order. A list's hash depends
   * on its elements' own hashCode and on their order, so it stays consistent with equals.
   */
  @Override
  public int hashCode() {
    return Objects.hash(fecCodeRate, otherProperties, fecThreshold, maxDiffGroupDelay, fecType, baudRate, maxChromaticDispersion, lineCodingBitrate, standardModulationType, rollOff, minOsnr, minCarrierSpacing, minQfactor, maxPolarizationModeDispersion, maxPolarizationDependentLossPenalty, chromaticAndPolarizationDispersionPenalty);
  }


  /**
   * Builds a multi-line listing with one line per field. Nested objects and lists are printed
   * through their own toString and indented by toIndentedString, so each nested field line appears
   * one level deeper under its label.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaCommonExplicit {\n");
    
    sb.append("    fecCodeRate: ").append(toIndentedString(fecCodeRate)).append("\n");
    sb.append("    otherProperties: ").append(toIndentedString(otherProperties)).append("\n");
    sb.append("    fecThreshold: ").append(toIndentedString(fecThreshold)).append("\n");
    sb.append("    maxDiffGroupDelay: ").append(toIndentedString(maxDiffGroupDelay)).append("\n");
    sb.append("    fecType: ").append(toIndentedString(fecType)).append("\n");
    sb.append("    baudRate: ").append(toIndentedString(baudRate)).append("\n");
    sb.append("    maxChromaticDispersion: ").append(toIndentedString(maxChromaticDispersion)).append("\n");
    sb.append("    lineCodingBitrate: ").append(toIndentedString(lineCodingBitrate)).append("\n");
    sb.append("    standardModulationType: ").append(toIndentedString(standardModulationType)).append("\n");
    sb.append("    rollOff: ").append(toIndentedString(rollOff)).append("\n");
    sb.append("    minOsnr: ").append(toIndentedString(minOsnr)).append("\n");
    sb.append("    minCarrierSpacing: ").append(toIndentedString(minCarrierSpacing)).append("\n");
    sb.append("    minQfactor: ").append(toIndentedString(minQfactor)).append("\n");
    sb.append("    maxPolarizationModeDispersion: ").append(toIndentedString(maxPolarizationModeDispersion)).append("\n");
    sb.append("    maxPolarizationDependentLossPenalty: ").append(toIndentedString(maxPolarizationDependentLossPenalty)).append("\n");
    sb.append("    chromaticAndPolarizationDispersionPenalty: ").append(toIndentedString(chromaticAndPolarizationDispersionPenalty)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Replaces each newline with a newline plus four spaces, so a nested value's lines line up under
   * the field label. For example, "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n
   * }". A null value prints as the word null.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
