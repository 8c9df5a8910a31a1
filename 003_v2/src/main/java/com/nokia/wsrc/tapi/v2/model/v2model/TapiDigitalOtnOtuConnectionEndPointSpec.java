/*
 * Wraps a single optional nested trail termination object for JSON binding. The value can be set
 * by the chained method or the plain setter, and @Valid on the getter lets bean validation reach
 * into it when present. equals, hashCode and toString all delegate to the nested object, and
 * NON_EMPTY drops it from the JSON when null.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * OTU connection end point spec.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOtuConnectionEndPointSpec  {
  /**
   * Kept by reference; replacing it through either setter discards the earlier object from this
   * instance.
   */
  @JsonProperty("otu-ttp-pac")
  private TapiDigitalOtnOtuTtpPac otuTtpPac = null;

  public TapiDigitalOtnOtuConnectionEndPointSpec otuTtpPac(TapiDigitalOtnOtuTtpPac otuTtpPac) {
    this.otuTtpPac = otuTtpPac;
    return this;
  }

  /**
   * none
   * @return otuTtpPac
   **/
  @Schema(description = "none")
  @Valid
  public TapiDigitalOtnOtuTtpPac getOtuTtpPac() {
    return otuTtpPac;
  }

  public void setOtuTtpPac(TapiDigitalOtnOtuTtpPac otuTtpPac) {
    this.otuTtpPac = otuTtpPac;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOtuConnectionEndPointSpec tapiDigitalOtnOtuConnectionEndPointSpec = (TapiDigitalOtnOtuConnectionEndPointSpec) o;
    // Delegates to the nested object's equals, with two null values counting as equal.
    return Objects.equals(this.otuTtpPac, tapiDigitalOtnOtuConnectionEndPointSpec.otuTtpPac);
  }

  @Override
  public int hashCode() {
    // Equals 31 plus the nested hash, so a null value gives 31.
    return Objects.hash(otuTtpPac);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOtuConnectionEndPointSpec {\n");
    sb.append("    otuTtpPac: ").append(toIndentedString(otuTtpPac)).append("\n");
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
    // Shifts every line after the first by four spaces so the nested block sits indented inside
    // this one.
    return o.toString().replace("\n", "\n    ");
  }
}
