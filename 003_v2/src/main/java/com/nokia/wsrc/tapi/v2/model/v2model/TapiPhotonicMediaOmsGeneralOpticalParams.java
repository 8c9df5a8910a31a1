package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Null fields, empty strings and empty collections are left out of the JSON output. A Boolean
 * false is still written, so an ingress direction of false always appears on the wire.
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOmsGeneralOpticalParams   {
  @JsonProperty("power-params")
  private TapiPhotonicMediaPowerParams powerParams = null;

  /**
   * Kept as text with no parsing or range check, so equals treats "20" and "20.0" as different
   * values.
   */
  @JsonProperty("generalized-snr")
  private String generalizedSnr = null;

  @JsonProperty("frequency-range")
  private TapiPhotonicMediaFrequencyRange frequencyRange = null;

  /**
   * Defaults to true, so a document without "ingress-direction" reads back as the SINK side. The
   * field is boxed and can still be set to null; a null value is then omitted from output and is
   * not equal to true.
   */
  @JsonProperty("ingress-direction")
  private Boolean ingressDirection = true;

  public TapiPhotonicMediaOmsGeneralOpticalParams powerParams(TapiPhotonicMediaPowerParams powerParams) {
    this.powerParams = powerParams;
    return this;
  }

  /**
   * Get powerParams
   * @return powerParams
   **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaPowerParams getPowerParams() {
    // @Valid on this getter makes bean validation cascade into the nested power params; a null
    // value is skipped.
    return powerParams;
  }

  public void setPowerParams(TapiPhotonicMediaPowerParams powerParams) {
    this.powerParams = powerParams;
  }

  public TapiPhotonicMediaOmsGeneralOpticalParams generalizedSnr(String generalizedSnr) {
    this.generalizedSnr = generalizedSnr;
    return this;
  }

  /**
   * Generalized SNR.                  Measured in dB@0.1nm (over 0.1 nm resolution bandwidth).
   * @return generalizedSnr
   **/
  @Schema(description = "Generalized SNR.                  Measured in dB@0.1nm (over 0.1 nm resolution bandwidth).")
  
    public String getGeneralizedSnr() {
    return generalizedSnr;
  }

  public void setGeneralizedSnr(String generalizedSnr) {
    this.generalizedSnr = generalizedSnr;
  }

  public TapiPhotonicMediaOmsGeneralOpticalParams frequencyRange(TapiPhotonicMediaFrequencyRange frequencyRange) {
    this.frequencyRange = frequencyRange;
    return this;
  }

  /**
   * Get frequencyRange
   * @return frequencyRange
   **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaFrequencyRange getFrequencyRange() {
    return frequencyRange;
  }

  public void setFrequencyRange(TapiPhotonicMediaFrequencyRange frequencyRange) {
    this.frequencyRange = frequencyRange;
  }

  public TapiPhotonicMediaOmsGeneralOpticalParams ingressDirection(Boolean ingressDirection) {
    this.ingressDirection = ingressDirection;
    return this;
  }

  /**
   * For unidirectional CEPs there may be at most one oms general optical params.                   The ingress direction is true for a SINK CEP and false for a SOURCE CEP.                  For bidirectional CEPs there may be at most two oms general optical parms.                  If there are two one must have the ingress direction set to true and the other must have the ingress direction set to false.                  If the ingress direction is true the params correspond to the SINK function of the CEP and if it is false they correspond to the SOURCE function of the CEP.
   * @return ingressDirection
   **/
  @Schema(description = "For unidirectional CEPs there may be at most one oms general optical params.                   The ingress direction is true for a SINK CEP and false for a SOURCE CEP.                  For bidirectional CEPs there may be at most two oms general optical parms.                  If there are two one must have the ingress direction set to true and the other must have the ingress direction set to false.                  If the ingress direction is true the params correspond to the SINK function of the CEP and if it is false they correspond to the SOURCE function of the CEP.")
  
    public Boolean isIngressDirection() {
    return ingressDirection;
  }

  public void setIngressDirection(Boolean ingressDirection) {
    this.ingressDirection = ingressDirection;
  }


  /**
   * Uses getClass rather than instanceof, so a subclass instance is never equal to this class even
   * when all fields match.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOmsGeneralOpticalParams tapiPhotonicMediaOmsGeneralOpticalParams = (TapiPhotonicMediaOmsGeneralOpticalParams) o;
    return Objects.equals(this.powerParams, tapiPhotonicMediaOmsGeneralOpticalParams.powerParams) &&
        Objects.equals(this.generalizedSnr, tapiPhotonicMediaOmsGeneralOpticalParams.generalizedSnr) &&
        Objects.equals(this.frequencyRange, tapiPhotonicMediaOmsGeneralOpticalParams.frequencyRange) &&
        Objects.equals(this.ingressDirection, tapiPhotonicMediaOmsGeneralOpticalParams.ingressDirection);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the four fields that equals compares, so equal objects always get the same
    // hash.
    return Objects.hash(powerParams, generalizedSnr, frequencyRange, ingressDirection);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOmsGeneralOpticalParams {\n");
    
    sb.append("    powerParams: ").append(toIndentedString(powerParams)).append("\n");
    sb.append("    generalizedSnr: ").append(toIndentedString(generalizedSnr)).append("\n");
    sb.append("    frequencyRange: ").append(toIndentedString(frequencyRange)).append("\n");
    sb.append("    ingressDirection: ").append(toIndentedString(ingressDirection)).append("\n");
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
    // Indents every line after the first of a nested object's output by four spaces, so its block
    // sits under its field name.
    return o.toString().replace("\n", "\n    ");
  }
}
