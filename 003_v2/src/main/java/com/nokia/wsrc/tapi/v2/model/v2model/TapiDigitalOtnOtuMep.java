/*
 * Holds OTU MEP settings: an integer FEC corrected-error threshold, a FEC monitoring switch, a
 * txti string, and nested status, otsia MEP and common OAM objects. Fluent methods set a field and
 * return this so calls can be chained, while plain setters and getters serve Jackson and bean
 * tools. Two fields start with non-null defaults, so a new instance is not blank: fecMonitoring is
 * true and txti is "0". Null fields are dropped from JSON, nested objects are checked by Bean
 * Validation through @Valid, and equals, hashCode and toString cover all six fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOtuMep   {
  /**
   * Boxed Integer: null means no threshold was given and is left out of JSON; no range is checked
   * here, so zero or negative values are stored as given.
   */
  @JsonProperty("fec-corrected-error-threshold")
  private Integer fecCorrectedErrorThreshold = null;

  @JsonProperty("otu-mep-status")
  private TapiDigitalOtnOtuMepStatus otuMepStatus = null;

  @JsonProperty("otsia-mep")
  private TapiDigitalOtnOtsiaMep otsiaMep = null;

  /**
   * Defaults to true; when incoming JSON omits fec-monitoring, Jackson keeps this value, so it
   * reads as on unless the JSON sends false or null.
   */
  @JsonProperty("fec-monitoring")
  private Boolean fecMonitoring = true;

  @JsonProperty("otn-oam-common")
  private TapiDigitalOtnOtnOamCommon otnOamCommon = null;

  /**
   * Defaults to the one-character string "0", which NON_EMPTY still writes out; only null or an
   * empty string removes txti from JSON output.
   */
  @JsonProperty("txti")
  private String txti = "0";

  public TapiDigitalOtnOtuMep fecCorrectedErrorThreshold(Integer fecCorrectedErrorThreshold) {
    this.fecCorrectedErrorThreshold = fecCorrectedErrorThreshold;
    return this;
  }

  /**
   * none
   * @return fecCorrectedErrorThreshold
  */
  @Schema(description = "none")
  public Integer getFecCorrectedErrorThreshold() {
    // May be null, so unboxing the result into an int throws NullPointerException when no
    // threshold is set.
    return fecCorrectedErrorThreshold;
  }

  public void setFecCorrectedErrorThreshold(Integer fecCorrectedErrorThreshold) {
    this.fecCorrectedErrorThreshold = fecCorrectedErrorThreshold;
  }

  public TapiDigitalOtnOtuMep otuMepStatus(TapiDigitalOtnOtuMepStatus otuMepStatus) {
    this.otuMepStatus = otuMepStatus;
    return this;
  }

  /**
   * Get otuMepStatus
   * @return otuMepStatus
  */
  @Schema(description = "")
  @Valid
  public TapiDigitalOtnOtuMepStatus getOtuMepStatus() {
    // Returns the stored status object itself, not a copy.
    return otuMepStatus;
  }

  public void setOtuMepStatus(TapiDigitalOtnOtuMepStatus otuMepStatus) {
    this.otuMepStatus = otuMepStatus;
  }

  public TapiDigitalOtnOtuMep otsiaMep(TapiDigitalOtnOtsiaMep otsiaMep) {
    this.otsiaMep = otsiaMep;
    return this;
  }

  /**
   * Get otsiaMep
   * @return otsiaMep
  */
  @Schema(description = "")
  @Valid
  public TapiDigitalOtnOtsiaMep getOtsiaMep() {
    return otsiaMep;
  }

  public void setOtsiaMep(TapiDigitalOtnOtsiaMep otsiaMep) {
    this.otsiaMep = otsiaMep;
  }

  public TapiDigitalOtnOtuMep fecMonitoring(Boolean fecMonitoring) {
    this.fecMonitoring = fecMonitoring;
    return this;
  }

  /**
   * none
   * @return fecMonitoring
  */
  @Schema(description = "none")
  public Boolean isFecMonitoring() {
    // Returns the Boolean wrapper, which is null after setFecMonitoring(null), so unboxing it into
    // a boolean would throw NullPointerException.
    return fecMonitoring;
  }

  public void setFecMonitoring(Boolean fecMonitoring) {
    this.fecMonitoring = fecMonitoring;
  }

  public TapiDigitalOtnOtuMep otnOamCommon(TapiDigitalOtnOtnOamCommon otnOamCommon) {
    this.otnOamCommon = otnOamCommon;
    return this;
  }

  /**
   * Get otnOamCommon
   * @return otnOamCommon
  */
  @Schema(description = "")
  @Valid
  public TapiDigitalOtnOtnOamCommon getOtnOamCommon() {
    return otnOamCommon;
  }

  public void setOtnOamCommon(TapiDigitalOtnOtnOamCommon otnOamCommon) {
    this.otnOamCommon = otnOamCommon;
  }

  public TapiDigitalOtnOtuMep txti(String txti) {
    this.txti = txti;
    return this;
  }

  /**
   * The Trail Trace Identifier (TTI) information, provisioned by the managing system at the termination source, to be placed in the TTI overhead position of the source of a trail for transmission. 
                
   * @return txti
  */
  @Schema(description = "The Trail Trace Identifier (TTI) information, provisioned by the managing system at the termination source, to be placed in the TTI overhead position of the source of a trail for transmission.                  ")
  public String getTxti() {
    // Returns "0" when never set, so a caller cannot tell the default from a value explicitly set
    // to "0".
    return txti;
  }

  public void setTxti(String txti) {
    this.txti = txti;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass equality means subclass instances never compare equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOtuMep tapiDigitalOtnOtuMep = (TapiDigitalOtnOtuMep) o;
    // Defaulted fields compare like any other: two new instances are equal because both hold true
    // and "0" with the rest null.
    return Objects.equals(this.fecCorrectedErrorThreshold, tapiDigitalOtnOtuMep.fecCorrectedErrorThreshold) &&
        Objects.equals(this.otuMepStatus, tapiDigitalOtnOtuMep.otuMepStatus) &&
        Objects.equals(this.otsiaMep, tapiDigitalOtnOtuMep.otsiaMep) &&
        Objects.equals(this.fecMonitoring, tapiDigitalOtnOtuMep.fecMonitoring) &&
        Objects.equals(this.otnOamCommon, tapiDigitalOtnOtuMep.otnOamCommon) &&
        Objects.equals(this.txti, tapiDigitalOtnOtuMep.txti);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields equals uses, so equal MEPs hash alike.
    return Objects.hash(fecCorrectedErrorThreshold, otuMepStatus, otsiaMep, fecMonitoring, otnOamCommon, txti);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOtuMep {\n");
    // Each value goes through toIndentedString so nested objects print indented under their
    // labels.
    sb.append("    fecCorrectedErrorThreshold: ").append(toIndentedString(fecCorrectedErrorThreshold)).append("\n");
    sb.append("    otuMepStatus: ").append(toIndentedString(otuMepStatus)).append("\n");
    sb.append("    otsiaMep: ").append(toIndentedString(otsiaMep)).append("\n");
    sb.append("    fecMonitoring: ").append(toIndentedString(fecMonitoring)).append("\n");
    sb.append("    otnOamCommon: ").append(toIndentedString(otnOamCommon)).append("\n");
    sb.append("    txti: ").append(toIndentedString(txti)).append("\n");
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
    // Adds four spaces after every newline so a nested object's inner lines sit one level deeper
    // than this block's fields.
    return o.toString().replace("\n", "\n    ");
  }
}
