package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaConnectivityImpairmentProfile   {

  /**
   * Each roadm value is kept as the text received, and its unit appears only in the getter's
   * description (dBm, dB, ps/nm, ps per square root km). Nothing here parses or range-checks the
   * text, so equals treats "3" and "3.0" as different values.
   */
  @JsonProperty("roadm-pmax")
  private String roadmPmax = null;

  @JsonProperty("roadm-ptyp")
  private String roadmPtyp = null;

  @JsonProperty("roadm-pdl")
  private String roadmPdl = null;

  /**
   * Max, min and typical loss are separate strings. No ordering such as min <= typ <= max is
   * enforced; each setter stores its argument as given, so a profile with min above max is
   * accepted and serialized as is.
   */
  @JsonProperty("roadm-maxloss")
  private String roadmMaxloss = null;

  @JsonProperty("roadm-minloss")
  private String roadmMinloss = null;

  /**
   * Pmin, Ptyp and Pmax are per-carrier powers in dBm, while the loss fields next to them are in
   * dB. A power and a loss are not on the same scale and cannot be compared directly.
   */
  @JsonProperty("roadm-pmin")
  private String roadmPmin = null;

  @JsonProperty("roadm-cd")
  private String roadmCd = null;

  @JsonProperty("roadm-pmd")
  private String roadmPmd = null;

  /**
   * The noise figure in dB is referred to the add port or to the ROADM ingress port, depending on
   * direction. Like every other value here it is stored as plain text.
   */
  @JsonProperty("roadm-noise-figure")
  private String roadmNoiseFigure = null;

  @JsonProperty("roadm-typloss")
  private String roadmTyploss = null;

  @JsonProperty("roadm-inband-crosstalk")
  private String roadmInbandCrosstalk = null;

  @JsonProperty("roadm-osnr")
  private String roadmOsnr = null;

  @JsonProperty("frequency-range")
  private TapiPhotonicMediaFrequencyRange frequencyRange = null;

  /**
   * This is the fluent form of setRoadmPmax. It stores the value, null included, and returns this
   * so calls can be chained; every field has the same pair of fluent and plain setters.
   */
  public TapiPhotonicMediaConnectivityImpairmentProfile roadmPmax(String roadmPmax) {
    this.roadmPmax = roadmPmax;
    return this;
  }

  /**
   * Add path / Sink direction:                  This is the maximum (per carrier) power level permitted at the add block input ports, that can be handled by the ROADM node.                  This may reflect either add amplifier power contraints or WSS adjustment limits.                  Higher power transponders would need to have their launch power reduced to this value or lower.                  Drop pah / Source direction:                  If the drop path has additional loss that is added, for example, to hit target power levels into a drop path amplifier, or simply, to reduce the power of a strong carrier (due to ripple,for example), then the use of the ROADM input power levels and the above drop losses is not appropriate.                   This parameter corresponds to the best case per carrier power levels expected at the output of the drop block.                  Measured in dBm.
   * @return roadmPmax
   **/
  @Schema(description = "Add path / Sink direction:                  This is the maximum (per carrier) power level permitted at the add block input ports, that can be handled by the ROADM node.                  This may reflect either add amplifier power contraints or WSS adjustment limits.                  Higher power transponders would need to have their launch power reduced to this value or lower.                  Drop pah / Source direction:                  If the drop path has additional loss that is added, for example, to hit target power levels into a drop path amplifier, or simply, to reduce the power of a strong carrier (due to ripple,for example), then the use of the ROADM input power levels and the above drop losses is not appropriate.                   This parameter corresponds to the best case per carrier power levels expected at the output of the drop block.                  Measured in dBm.")

  public String getRoadmPmax() {
    // The description gives one meaning for the add, or sink, direction and another for the drop,
    // or source, direction. This class has no direction field, so which meaning applies is not
    // recorded in this object.
    return roadmPmax;
  }

  public void setRoadmPmax(String roadmPmax) {
    this.roadmPmax = roadmPmax;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmPtyp(String roadmPtyp) {
    this.roadmPtyp = roadmPtyp;
    return this;
  }

  /**
   * If the drop path has additional loss that is added, for example, to hit target power levels into a drop path amplifier, or simply, to reduce the power of a strong carrier (due to ripple, for example), then the use of the ROADM input power levels and the above drop losses is not appropriate.                   This parameter corresponds to the typical case per carrier power levels expected at the output of the drop block.                   Measured in dBm.
   * @return roadmPtyp
   **/
  @Schema(description = "If the drop path has additional loss that is added, for example, to hit target power levels into a drop path amplifier, or simply, to reduce the power of a strong carrier (due to ripple, for example), then the use of the ROADM input power levels and the above drop losses is not appropriate.                   This parameter corresponds to the typical case per carrier power levels expected at the output of the drop block.                   Measured in dBm.")

  public String getRoadmPtyp() {
    return roadmPtyp;
  }

  public void setRoadmPtyp(String roadmPtyp) {
    this.roadmPtyp = roadmPtyp;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmPdl(String roadmPdl) {
    this.roadmPdl = roadmPdl;
    return this;
  }

  /**
   * Polarization Dependent Loss, in dB.
   * @return roadmPdl
   **/
  @Schema(description = "Polarization Dependent Loss, in dB.")

  public String getRoadmPdl() {
    return roadmPdl;
  }

  public void setRoadmPdl(String roadmPdl) {
    this.roadmPdl = roadmPdl;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmMaxloss(String roadmMaxloss) {
    this.roadmMaxloss = roadmMaxloss;
    return this;
  }

  /**
   * Add path / Sink direction:                  This is the maximum expected add path loss from the add/drop port input to the ROADM egress, assuming no additional add path loss is added.                  This is used to establish the minimum required transponder output power required to hit the ROADM egress target power levels and preventing to hit the WSS attenuation limits.                  If the add path contains an internal amplifier this loss value should be based on worst case expected amplifier gain due to ripple or gain uncertainty.                  Drop path / Source direction:                  The net loss from the ROADM input,to the output of the drop block.                   If ROADM ingress to drop path includes an amplifier, the amplifier gain reduces the net loss.                   This is before any additional drop path attenuation that may be required due to drop amplifier power contraints.                   The max value correspond to worst case expected loss, including amplifier gain ripple or uncertainty.                   It is the maximum output power of the drop amplifier.                  Measured in dB.
   * @return roadmMaxloss
   **/
  @Schema(description = "Add path / Sink direction:                  This is the maximum expected add path loss from the add/drop port input to the ROADM egress, assuming no additional add path loss is added.                  This is used to establish the minimum required transponder output power required to hit the ROADM egress target power levels and preventing to hit the WSS attenuation limits.                  If the add path contains an internal amplifier this loss value should be based on worst case expected amplifier gain due to ripple or gain uncertainty.                  Drop path / Source direction:                  The net loss from the ROADM input,to the output of the drop block.                   If ROADM ingress to drop path includes an amplifier, the amplifier gain reduces the net loss.                   This is before any additional drop path attenuation that may be required due to drop amplifier power contraints.                   The max value correspond to worst case expected loss, including amplifier gain ripple or uncertainty.                   It is the maximum output power of the drop amplifier.                  Measured in dB.")

  public String getRoadmMaxloss() {
    return roadmMaxloss;
  }

  public void setRoadmMaxloss(String roadmMaxloss) {
    this.roadmMaxloss = roadmMaxloss;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmMinloss(String roadmMinloss) {
    this.roadmMinloss = roadmMinloss;
    return this;
  }

  /**
   * The net loss from the ROADM input, to the output of the drop block.                   If this ROADM ingress to drop path includes an amplifier, the amplifier gain reduces the net loss.                   This is before any additional drop path attenuation that may be required due to drop amplifier power contraints.                   The min value correspond to best case expected loss, including amplifier gain ripple or uncertainty.                   Measured in dB.
   * @return roadmMinloss
   **/
  @Schema(description = "The net loss from the ROADM input, to the output of the drop block.                   If this ROADM ingress to drop path includes an amplifier, the amplifier gain reduces the net loss.                   This is before any additional drop path attenuation that may be required due to drop amplifier power contraints.                   The min value correspond to best case expected loss, including amplifier gain ripple or uncertainty.                   Measured in dB.")

  public String getRoadmMinloss() {
    return roadmMinloss;
  }

  public void setRoadmMinloss(String roadmMinloss) {
    this.roadmMinloss = roadmMinloss;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmPmin(String roadmPmin) {
    this.roadmPmin = roadmPmin;
    return this;
  }

  /**
   * If the drop path has additional loss that is added, for example, to hit target power levels into a drop path amplifier, or simply, to reduce the power of a strong carrier (due to ripple, for example), then the use of the ROADM input power levels and the above drop losses is not appropriate.                   This parameter corresponds to the min per carrier power levels expected at the output of the drop block.                   Measured in dBm.
   * @return roadmPmin
   **/
  @Schema(description = "If the drop path has additional loss that is added, for example, to hit target power levels into a drop path amplifier, or simply, to reduce the power of a strong carrier (due to ripple, for example), then the use of the ROADM input power levels and the above drop losses is not appropriate.                   This parameter corresponds to the min per carrier power levels expected at the output of the drop block.                   Measured in dBm.")

  public String getRoadmPmin() {
    return roadmPmin;
  }

  public void setRoadmPmin(String roadmPmin) {
    this.roadmPmin = roadmPmin;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmCd(String roadmCd) {
    this.roadmCd = roadmCd;
    return this;
  }

  /**
   * Chromatic Dispersion in ps/nm (picoseconds per nanometer).
   * @return roadmCd
   **/
  @Schema(description = "Chromatic Dispersion in ps/nm (picoseconds per nanometer).")

  public String getRoadmCd() {
    return roadmCd;
  }

  public void setRoadmCd(String roadmCd) {
    this.roadmCd = roadmCd;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmPmd(String roadmPmd) {
    this.roadmPmd = roadmPmd;
    return this;
  }

  /**
   * Polarization Mode Dispersion, in picoseconds per square root kilometer.
   * @return roadmPmd
   **/
  @Schema(description = "Polarization Mode Dispersion, in picoseconds per square root kilometer.")

  public String getRoadmPmd() {
    return roadmPmd;
  }

  public void setRoadmPmd(String roadmPmd) {
    this.roadmPmd = roadmPmd;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmNoiseFigure(String roadmNoiseFigure) {
    this.roadmNoiseFigure = roadmNoiseFigure;
    return this;
  }

  /**
   * Add path / Sink direction:                  If the add path contains an amplifier, this is the noise figure of that amplifier inferred to the add port.                   This permits add path OSNR calculation based on the input power levels to the add block without knowing the ROADM path losses to the add amplifier.                   Drop path / Source direction:                  If the drop path contains an amplifier, this is the noise figure of that amplifier, inferred to the ROADM ingress port.                   This permits to determine amplifier OSNR contribution without having to specify the ROADM node's losses to that amplifier.                   This applies for the case of no additional drop path loss, before the amplifier, in order to reduce the power of the carriers to a target value.                  Measured in dB.
   * @return roadmNoiseFigure
   **/
  @Schema(description = "Add path / Sink direction:                  If the add path contains an amplifier, this is the noise figure of that amplifier inferred to the add port.                   This permits add path OSNR calculation based on the input power levels to the add block without knowing the ROADM path losses to the add amplifier.                   Drop path / Source direction:                  If the drop path contains an amplifier, this is the noise figure of that amplifier, inferred to the ROADM ingress port.                   This permits to determine amplifier OSNR contribution without having to specify the ROADM node\ufffds losses to that amplifier.                   This applies for the case of no additional drop path loss, before the amplifier, in order to reduce the power of the carriers to a target value.                  Measured in dB.")

  public String getRoadmNoiseFigure() {
    return roadmNoiseFigure;
  }

  public void setRoadmNoiseFigure(String roadmNoiseFigure) {
    this.roadmNoiseFigure = roadmNoiseFigure;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmTyploss(String roadmTyploss) {
    this.roadmTyploss = roadmTyploss;
    return this;
  }

  /**
   * The net loss from the ROADM input, to the output of the drop block.                   If this ROADM ingress to drop path includes an amplifier, the amplifier gain reduces the net loss.                   This is before any additional drop path attenuation that may be required due to drop amplifier power contraints.                   The typ value correspond to typical case expected loss.                   Measured in dB.
   * @return roadmTyploss
   **/
  @Schema(description = "The net loss from the ROADM input, to the output of the drop block.                   If this ROADM ingress to drop path includes an amplifier, the amplifier gain reduces the net loss.                   This is before any additional drop path attenuation that may be required due to drop amplifier power contraints.                   The typ value correspond to typical case expected loss.                   Measured in dB.")

  public String getRoadmTyploss() {
    return roadmTyploss;
  }

  public void setRoadmTyploss(String roadmTyploss) {
    this.roadmTyploss = roadmTyploss;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmInbandCrosstalk(String roadmInbandCrosstalk) {
    this.roadmInbandCrosstalk = roadmInbandCrosstalk;
    return this;
  }

  /**
   * In-band crosstalk, or coherent crosstalk, can occur in components that can have multiple same wavelength inputs, with the inputs either routed to different output ports,or all but 1 blocked.                  In the case of drop path it is the total of the ingress to drop e.g. WSS and drop block crosstalk contributions.                  Measured in dB.
   * @return roadmInbandCrosstalk
   **/
  @Schema(description = "In-band crosstalk, or coherent crosstalk, can occur in components that can have multiple same wavelength inputs, with the inputs either routed to different output ports,or all but 1 blocked.                  In the case of drop path it is the total of the ingress to drop e.g. WSS and drop block crosstalk contributions.                  Measured in dB.")

  public String getRoadmInbandCrosstalk() {
    return roadmInbandCrosstalk;
  }

  public void setRoadmInbandCrosstalk(String roadmInbandCrosstalk) {
    this.roadmInbandCrosstalk = roadmInbandCrosstalk;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile roadmOsnr(String roadmOsnr) {
    this.roadmOsnr = roadmOsnr;
    return this;
  }

  /**
   * Optical Signal-to-Noise Ratio (OSNR).                  Add path / Sink direction:                  If the add path contains the ability to adjust the carrier power levels into an add path amplifier (if present) to a target value, this reflects the OSNR contribution of the add amplifier assuming this target value is obtained.                  The worst case OSNR based on the input power and NF calculation method, and this value, should be used (if both are defined).                  Drop path / Source direction:                  Expected OSNR contribution of the drop path amplifier (if present) for the case of additional drop path loss (before this amplifier) in order to hit a target power level (per carrier).                   If both,                  - the OSNR based on the ROADM input power level (Pcarrier = Pref+10Log(carrier-baudrate/ref-baud) + delta-power) and the input inferred NF(NF.drop), and                   - this OSNR value,                  are defined, the minimum value between these two should be used.                   Measured in dB@0.1nm (over 0.1 nm resolution bandwidth).
   * @return roadmOsnr
   **/
  @Schema(description = "Optical Signal-to-Noise Ratio (OSNR).                  Add path / Sink direction:                  If the add path contains the ability to adjust the carrier power levels into an add path amplifier (if present) to a target value, this reflects the OSNR contribution of the add amplifier assuming this target value is obtained.                  The worst case OSNR based on the input power and NF calculation method, and this value, should be used (if both are defined).                  Drop path / Source direction:                  Expected OSNR contribution of the drop path amplifier (if present) for the case of additional drop path loss (before this amplifier) in order to hit a target power level (per carrier).                   If both,                  - the OSNR based on the ROADM input power level (Pcarrier = Pref+10Log(carrier-baudrate/ref-baud) + delta-power) and the input inferred NF(NF.drop), and                   - this OSNR value,                  are defined, the minimum value between these two should be used.                   Measured in dB@0.1nm (over 0.1 nm resolution bandwidth).")

  public String getRoadmOsnr() {
    // By the description, carrier power is Pref + 10*log10(carrier baud / reference baud) + delta
    // power. With Pref -10 dBm, 64 GBd against a 32 GBd reference and no delta, that gives -10 +
    // 3.01 = -6.99 dBm. This class neither computes that figure nor takes the minimum against this
    // value; it only holds the text.
    return roadmOsnr;
  }

  public void setRoadmOsnr(String roadmOsnr) {
    this.roadmOsnr = roadmOsnr;
  }

  public TapiPhotonicMediaConnectivityImpairmentProfile frequencyRange(TapiPhotonicMediaFrequencyRange frequencyRange) {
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

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // This uses getClass rather than instanceof, so an instance of a subclass never equals an
    // instance of this class, and the check stays symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaConnectivityImpairmentProfile tapiPhotonicMediaConnectivityImpairmentProfile = (TapiPhotonicMediaConnectivityImpairmentProfile) o;
    // All thirteen fields take part, with null equal to null. A field added to the class has to be
    // added here, in hashCode and in toString, or equal objects could hash differently.
    return Objects.equals(this.roadmPmax, tapiPhotonicMediaConnectivityImpairmentProfile.roadmPmax) &&
        Objects.equals(this.roadmPtyp, tapiPhotonicMediaConnectivityImpairmentProfile.roadmPtyp) &&
        Objects.equals(this.roadmPdl, tapiPhotonicMediaConnectivityImpairmentProfile.roadmPdl) &&
        Objects.equals(this.roadmMaxloss, tapiPhotonicMediaConnectivityImpairmentProfile.roadmMaxloss) &&
        Objects.equals(this.roadmMinloss, tapiPhotonicMediaConnectivityImpairmentProfile.roadmMinloss) &&
        Objects.equals(this.roadmPmin, tapiPhotonicMediaConnectivityImpairmentProfile.roadmPmin) &&
        Objects.equals(this.roadmCd, tapiPhotonicMediaConnectivityImpairmentProfile.roadmCd) &&
        Objects.equals(this.roadmPmd, tapiPhotonicMediaConnectivityImpairmentProfile.roadmPmd) &&
        Objects.equals(this.roadmNoiseFigure, tapiPhotonicMediaConnectivityImpairmentProfile.roadmNoiseFigure) &&
        Objects.equals(this.roadmTyploss, tapiPhotonicMediaConnectivityImpairmentProfile.roadmTyploss) &&
        Objects.equals(this.roadmInbandCrosstalk, tapiPhotonicMediaConnectivityImpairmentProfile.roadmInbandCrosstalk) &&
        Objects.equals(this.roadmOsnr, tapiPhotonicMediaConnectivityImpairmentProfile.roadmOsnr) &&
        Objects.equals(this.frequencyRange, tapiPhotonicMediaConnectivityImpairmentProfile.frequencyRange);
  }

  @Override
  public int hashCode() {
    // It hashes the same thirteen fields in declaration order, so objects that are equal under
    // equals give the same hash. Objects.hash builds a new array on each call.
    return Objects.hash(roadmPmax, roadmPtyp, roadmPdl, roadmMaxloss, roadmMinloss, roadmPmin, roadmCd, roadmPmd, roadmNoiseFigure, roadmTyploss, roadmInbandCrosstalk, roadmOsnr, frequencyRange);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The class name in this header is literal text and does not follow a rename of the class.
    sb.append("class TapiPhotonicMediaConnectivityImpairmentProfile {\n");

    // Unlike the JSON output, this prints every field, with unset ones shown as "null", so it
    // lists all thirteen labels even for an empty profile.
    sb.append("    roadmPmax: ").append(toIndentedString(roadmPmax)).append("\n");
    sb.append("    roadmPtyp: ").append(toIndentedString(roadmPtyp)).append("\n");
    sb.append("    roadmPdl: ").append(toIndentedString(roadmPdl)).append("\n");
    sb.append("    roadmMaxloss: ").append(toIndentedString(roadmMaxloss)).append("\n");
    sb.append("    roadmMinloss: ").append(toIndentedString(roadmMinloss)).append("\n");
    sb.append("    roadmPmin: ").append(toIndentedString(roadmPmin)).append("\n");
    sb.append("    roadmCd: ").append(toIndentedString(roadmCd)).append("\n");
    sb.append("    roadmPmd: ").append(toIndentedString(roadmPmd)).append("\n");
    sb.append("    roadmNoiseFigure: ").append(toIndentedString(roadmNoiseFigure)).append("\n");
    sb.append("    roadmTyploss: ").append(toIndentedString(roadmTyploss)).append("\n");
    sb.append("    roadmInbandCrosstalk: ").append(toIndentedString(roadmInbandCrosstalk)).append("\n");
    sb.append("    roadmOsnr: ").append(toIndentedString(roadmOsnr)).append("\n");
    sb.append("    frequencyRange: ").append(toIndentedString(frequencyRange)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Only "\n" is replaced: "x\ny" becomes "x\n    y", which indents a nested frequencyRange
    // block under its label. A "\r\n" keeps its "\r".
    return o.toString().replace("\n", "\n    ");
  }
}
