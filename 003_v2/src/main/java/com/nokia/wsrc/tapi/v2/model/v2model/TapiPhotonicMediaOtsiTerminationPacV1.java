/*
 * Reports, as one JSON object of seven optional properties, the settings an OTSi termination has
 * selected, its measured transmit and receive power, and its laser properties; NON_EMPTY drops
 * each property from the output when null. Unlike TapiPhotonicMediaOtsiTerminationConfigPac it
 * declares no superclass, so equals, hashCode and toString rest on its own fields alone. Each
 * property has a fluent method returning this for chaining and a plain setter, both writing the
 * same field, and laser status reaches callers through getLaserProperties().getLaserStatus().
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Properties of an OTSi termination.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOtsiTerminationPacV1  {
  /**
   * The selected- prefix is part of the JSON keys too, e.g. "selected-central-frequency", so a
   * payload keyed "central-frequency" does not bind here.
   */
  @JsonProperty("selected-central-frequency")
  private TapiPhotonicMediaCentralFrequency selectedCentralFrequency = null;

  @JsonProperty("selected-application-identifier")
  private TapiPhotonicMediaApplicationIdentifier selectedApplicationIdentifier = null;

  @JsonProperty("selected-modulation")
  private TapiPhotonicMediaStandardModulationTechnique selectedModulation = null;

  @JsonProperty("selected-spectrum")
  private TapiPhotonicMediaSpectrumBand selectedSpectrum = null;

  /**
   * The JSON key is spelled exactly "transmited-power", so a payload using "transmitted-power"
   * does not bind to this field.
   */
  @JsonProperty("transmited-power")
  private TapiPhotonicMediaPowerPropertiesPac transmitedPower = null;

  /**
   * Same type as transmitedPower but a separate field, so swapping the two values between
   * otherwise equal objects makes them unequal.
   */
  @JsonProperty("received-power")
  private TapiPhotonicMediaPowerPropertiesPac receivedPower = null;

  /**
   * Nests TapiPhotonicMediaLaserPropertiesPac, whose laser-status text must be ON, OFF or
   * UNDEFINED or parsing fails; empty text leaves the status null.
   */
  @JsonProperty("laser-properties")
  private TapiPhotonicMediaLaserPropertiesPac laserProperties = null;

  /**
   * Fluent setters chain, e.g. new
   * TapiPhotonicMediaOtsiTerminationPacV1().selectedModulation(m).laserProperties(new
   * TapiPhotonicMediaLaserPropertiesPac().laserStatus(TapiPhotonicMediaLaserControlStatusType.ON)).
   */
  public TapiPhotonicMediaOtsiTerminationPacV1 selectedCentralFrequency(TapiPhotonicMediaCentralFrequency selectedCentralFrequency) {
    this.selectedCentralFrequency = selectedCentralFrequency;
    return this;
  }

  /**
   * none
   * @return selectedCentralFrequency
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaCentralFrequency getSelectedCentralFrequency() {
    // @Valid makes bean validation descend into the returned frequency object, and cascading
    // validation skips a null value.
    return selectedCentralFrequency;
  }

  public void setSelectedCentralFrequency(TapiPhotonicMediaCentralFrequency selectedCentralFrequency) {
    this.selectedCentralFrequency = selectedCentralFrequency;
  }

  public TapiPhotonicMediaOtsiTerminationPacV1 selectedApplicationIdentifier(TapiPhotonicMediaApplicationIdentifier selectedApplicationIdentifier) {
    this.selectedApplicationIdentifier = selectedApplicationIdentifier;
    return this;
  }

  /**
   * none
   * @return selectedApplicationIdentifier
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaApplicationIdentifier getSelectedApplicationIdentifier() {
    return selectedApplicationIdentifier;
  }

  public void setSelectedApplicationIdentifier(TapiPhotonicMediaApplicationIdentifier selectedApplicationIdentifier) {
    this.selectedApplicationIdentifier = selectedApplicationIdentifier;
  }

  public TapiPhotonicMediaOtsiTerminationPacV1 selectedModulation(TapiPhotonicMediaStandardModulationTechnique selectedModulation) {
    this.selectedModulation = selectedModulation;
    return this;
  }

  /**
   * This parameter defines the modulation used at the source
   * @return selectedModulation
   **/
  @Schema(description = "This parameter defines the modulation used at the source")
  @Valid
  public TapiPhotonicMediaStandardModulationTechnique getSelectedModulation() {
    return selectedModulation;
  }

  public void setSelectedModulation(TapiPhotonicMediaStandardModulationTechnique selectedModulation) {
    this.selectedModulation = selectedModulation;
  }

  public TapiPhotonicMediaOtsiTerminationPacV1 selectedSpectrum(TapiPhotonicMediaSpectrumBand selectedSpectrum) {
    this.selectedSpectrum = selectedSpectrum;
    return this;
  }

  /**
   * none
   * @return selectedSpectrum
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaSpectrumBand getSelectedSpectrum() {
    return selectedSpectrum;
  }

  public void setSelectedSpectrum(TapiPhotonicMediaSpectrumBand selectedSpectrum) {
    this.selectedSpectrum = selectedSpectrum;
  }

  public TapiPhotonicMediaOtsiTerminationPacV1 transmitedPower(TapiPhotonicMediaPowerPropertiesPac transmitedPower) {
    this.transmitedPower = transmitedPower;
    return this;
  }

  /**
   * Measured power at the Transmitter.
   * @return transmitedPower
   **/
  @Schema(description = "Measured power at the Transmitter.")
  @Valid
  public TapiPhotonicMediaPowerPropertiesPac getTransmitedPower() {
    return transmitedPower;
  }

  public void setTransmitedPower(TapiPhotonicMediaPowerPropertiesPac transmitedPower) {
    this.transmitedPower = transmitedPower;
  }

  public TapiPhotonicMediaOtsiTerminationPacV1 receivedPower(TapiPhotonicMediaPowerPropertiesPac receivedPower) {
    this.receivedPower = receivedPower;
    return this;
  }

  /**
   * Measured power at the Receiver.
   * @return receivedPower
   **/
  @Schema(description = "Measured power at the Receiver.")
  @Valid
  public TapiPhotonicMediaPowerPropertiesPac getReceivedPower() {
    // Returns the received-power object itself, so edits through it change this termination.
    return receivedPower;
  }

  public void setReceivedPower(TapiPhotonicMediaPowerPropertiesPac receivedPower) {
    this.receivedPower = receivedPower;
  }

  public TapiPhotonicMediaOtsiTerminationPacV1 laserProperties(TapiPhotonicMediaLaserPropertiesPac laserProperties) {
    this.laserProperties = laserProperties;
    return this;
  }

  /**
   * Laser properties.
   * @return laserProperties
   **/
  @Schema(description = "Laser properties.")
  @Valid
  public TapiPhotonicMediaLaserPropertiesPac getLaserProperties() {
    return laserProperties;
  }

  public void setLaserProperties(TapiPhotonicMediaLaserPropertiesPac laserProperties) {
    // Stores the reference as given, so later changes to the passed object show up here and in
    // equals.
    this.laserProperties = laserProperties;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass equality rejects subclasses and null before the cast below, so the cast cannot
    // fail.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOtsiTerminationPacV1 tapiPhotonicMediaOtsiTerminationPacV1 = (TapiPhotonicMediaOtsiTerminationPacV1) o;
    // All seven fields are compared with Objects.equals, where two nulls match; no superclass
    // state is involved, and evaluation stops at the first field that differs.
    return Objects.equals(this.selectedCentralFrequency, tapiPhotonicMediaOtsiTerminationPacV1.selectedCentralFrequency) &&
        Objects.equals(this.selectedApplicationIdentifier, tapiPhotonicMediaOtsiTerminationPacV1.selectedApplicationIdentifier) &&
        Objects.equals(this.selectedModulation, tapiPhotonicMediaOtsiTerminationPacV1.selectedModulation) &&
        Objects.equals(this.selectedSpectrum, tapiPhotonicMediaOtsiTerminationPacV1.selectedSpectrum) &&
        Objects.equals(this.transmitedPower, tapiPhotonicMediaOtsiTerminationPacV1.transmitedPower) &&
        Objects.equals(this.receivedPower, tapiPhotonicMediaOtsiTerminationPacV1.receivedPower) &&
        Objects.equals(this.laserProperties, tapiPhotonicMediaOtsiTerminationPacV1.laserProperties);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields as equals, in declaration order, so objects that are equal
    // under equals share a hash code.
    return Objects.hash(selectedCentralFrequency, selectedApplicationIdentifier, selectedModulation, selectedSpectrum, transmitedPower, receivedPower, laserProperties);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOtsiTerminationPacV1 {\n");
    // Each field gets its own line, and a nested object's multi-line text is indented through
    // toIndentedString so it stays inside this class's braces.
    sb.append("    selectedCentralFrequency: ").append(toIndentedString(selectedCentralFrequency)).append("\n");
    sb.append("    selectedApplicationIdentifier: ").append(toIndentedString(selectedApplicationIdentifier)).append("\n");
    sb.append("    selectedModulation: ").append(toIndentedString(selectedModulation)).append("\n");
    sb.append("    selectedSpectrum: ").append(toIndentedString(selectedSpectrum)).append("\n");
    sb.append("    transmitedPower: ").append(toIndentedString(transmitedPower)).append("\n");
    sb.append("    receivedPower: ").append(toIndentedString(receivedPower)).append("\n");
    // Laser properties print as the nested class block, e.g. laserProperties: class
    // TapiPhotonicMediaLaserPropertiesPac { then laserStatus: ON then }, with the inner lines
    // shifted four more spaces.
    sb.append("    laserProperties: ").append(toIndentedString(laserProperties)).append("\n");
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
    // Replacing each newline with a newline plus four spaces indents every line after the first,
    // while the first line is indented by the caller's "    " prefix.
    return o.toString().replace("\n", "\n    ");
  }
}
