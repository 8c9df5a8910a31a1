package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * OTU CSEP TTP pac holding a baud rate and a FEC type. Both are optional and are left out of JSON
 * while null.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOtuCsepTtpPac   {
  @JsonProperty("baud-rate")
  private Integer baudRate = null;

  @JsonProperty("fec-type")
  private TapiDigitalOtnFecType fecType = null;

  public TapiDigitalOtnOtuCsepTtpPac baudRate(Integer baudRate) {
    this.baudRate = baudRate;
    return this;
  }

  /**
   * The baud rate in terms of giga baud. 
                 baud = bit/symbol, and the baud rate is hence sometimes referred to as the symbol rate
   * @return baudRate
  */
  @Schema(description = "The baud rate in terms of giga baud.                  baud = bit/symbol, and the baud rate is hence sometimes referred to as the symbol rate")
  public Integer getBaudRate() {
    return baudRate;
  }

  public void setBaudRate(Integer baudRate) {
    this.baudRate = baudRate;
  }

  public TapiDigitalOtnOtuCsepTtpPac fecType(TapiDigitalOtnFecType fecType) {
    this.fecType = fecType;
    return this;
  }

  /**
   * The specification of OTU FEC Type.<br />The standardFecType and proprietaryFecType attributes are mutually exclusive.
   * @return fecType
  */
  @Schema(description = "The specification of OTU FEC Type.<br />The standardFecType and proprietaryFecType attributes are mutually exclusive.")
  @Valid
  public TapiDigitalOtnFecType getFecType() {
    return fecType;
  }

  /**
   * The mutual exclusion of standard and proprietary FEC type described above is not checked here.
   * Any FecType value, including null, is stored as given.
   */
  public void setFecType(TapiDigitalOtnFecType fecType) {
    this.fecType = fecType;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOtuCsepTtpPac tapiDigitalOtnOtuCsepTtpPac = (TapiDigitalOtnOtuCsepTtpPac) o;
    // Equal only when both the baud rate and the FEC type match, with null matching only null.
    return Objects.equals(this.baudRate, tapiDigitalOtnOtuCsepTtpPac.baudRate) &&
        Objects.equals(this.fecType, tapiDigitalOtnOtuCsepTtpPac.fecType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(baudRate, fecType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOtuCsepTtpPac {\n");
    sb.append("    baudRate: ").append(toIndentedString(baudRate)).append("\n");
    sb.append("    fecType: ").append(toIndentedString(fecType)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
