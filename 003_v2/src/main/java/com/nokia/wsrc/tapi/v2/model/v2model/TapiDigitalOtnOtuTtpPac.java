/*
 * Holds three optional OTU termination-point values (a baud rate, a FEC type and an OTU MEP) as a
 * Jackson-mapped bean whose JSON keys come from the @JsonProperty names. Because of NON_EMPTY
 * inclusion, fields left null are left out of the serialized JSON. Values are set either through
 * the plain setters or through the fluent methods, which return this so calls can be chained.
 * equals, hashCode and toString all cover the same three fields, so value equality and the debug
 * text stay in step.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * DigitalOtnOtuTtpPac
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)

public class TapiDigitalOtnOtuTtpPac   {
  /**
   * Integer rather than int, so null can mean the value was never set, and then the key is dropped
   * on output.
   */
  @JsonProperty("baud-rate")
  private Integer baudRate = null;

  @JsonProperty("fec-type")
  private TapiDigitalOtnFecType fecType = null;

  @JsonProperty("otu-mep")
  private TapiDigitalOtnOtuMep otuMep = null;

  /**
   * Returns this so calls chain, e.g. new TapiDigitalOtnOtuTtpPac().baudRate(32).fecType(f) fills
   * two fields in one expression.
   */
  public TapiDigitalOtnOtuTtpPac baudRate(Integer baudRate) {
    this.baudRate = baudRate;
    return this;
  }

  /**
   * The baud rate in terms of giga baud.                  baud &#x3D; bit/symbol, and the baud rate is hence sometimes referred to as the symbol rate
   * @return baudRate
   **/
  @Schema(description = "The baud rate in terms of giga baud.                  baud = bit/symbol, and the baud rate is hence sometimes referred to as the symbol rate")
  
    public Integer getBaudRate() {
    return baudRate;
  }

  public void setBaudRate(Integer baudRate) {
    this.baudRate = baudRate;
  }

  public TapiDigitalOtnOtuTtpPac fecType(TapiDigitalOtnFecType fecType) {
    this.fecType = fecType;
    return this;
  }

  /**
   * Get fecType
   * @return fecType
   **/
  @Schema(description = "")
  
    @Valid
    public TapiDigitalOtnFecType getFecType() {
    return fecType;
  }

  public void setFecType(TapiDigitalOtnFecType fecType) {
    this.fecType = fecType;
  }

  public TapiDigitalOtnOtuTtpPac otuMep(TapiDigitalOtnOtuMep otuMep) {
    this.otuMep = otuMep;
    return this;
  }

  /**
   * Get otuMep
   * @return otuMep
   **/
  @Schema(description = "")
  
    @Valid
    public TapiDigitalOtnOtuMep getOtuMep() {
    return otuMep;
  }

  public void setOtuMep(TapiDigitalOtnOtuMep otuMep) {
    this.otuMep = otuMep;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass() rather than instanceof, so an instance of a subclass never equals an instance of
    // this class, even when all fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOtuTtpPac tapiDigitalOtnOtuTtpPac = (TapiDigitalOtnOtuTtpPac) o;
    return Objects.equals(this.baudRate, tapiDigitalOtnOtuTtpPac.baudRate) &&
        Objects.equals(this.fecType, tapiDigitalOtnOtuTtpPac.fecType) &&
        Objects.equals(this.otuMep, tapiDigitalOtnOtuTtpPac.otuMep);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects give equal hash codes.
    return Objects.hash(baudRate, fecType, otuMep);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOtuTtpPac {\n");
    
    // Each nested value goes through toIndentedString so its own line breaks stay under the
    // four-space field indent.
    sb.append("    baudRate: ").append(toIndentedString(baudRate)).append("\n");
    sb.append("    fecType: ").append(toIndentedString(fecType)).append("\n");
    sb.append("    otuMep: ").append(toIndentedString(otuMep)).append("\n");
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
    // Indents every line after the first, e.g. "a\nb" becomes "a\n    b"; the first line already
    // follows the field label.
    return o.toString().replace("\n", "\n    ");
  }
}
