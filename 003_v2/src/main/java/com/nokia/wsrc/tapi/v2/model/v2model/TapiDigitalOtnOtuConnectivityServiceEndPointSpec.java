/*
 * Wraps one optional nested connectivity service end point trail termination object for JSON
 * binding. Callers set it through the chained method, which returns this, or through the plain
 * setter. Bean validation cascades into it via @Valid on the getter. equals and hashCode depend
 * only on that object, toString nests its text with extra indentation, and a null value is left
 * out of the JSON.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * OTU connectivity service end point spec.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOtuConnectivityServiceEndPointSpec  {
  /**
   * Null until set; a null value passes cascaded validation and is not serialized.
   */
  @JsonProperty("otu-csep-ttp-pac")
  private TapiDigitalOtnOtuCsepTtpPac otuCsepTtpPac = null;

  /**
   * Returns the same instance so construction and assignment fit in one expression.
   */
  public TapiDigitalOtnOtuConnectivityServiceEndPointSpec otuCsepTtpPac(TapiDigitalOtnOtuCsepTtpPac otuCsepTtpPac) {
    this.otuCsepTtpPac = otuCsepTtpPac;
    return this;
  }

  /**
   * none
   * @return otuCsepTtpPac
   **/
  @Schema(description = "none")
  @Valid
  public TapiDigitalOtnOtuCsepTtpPac getOtuCsepTtpPac() {
    return otuCsepTtpPac;
  }

  public void setOtuCsepTtpPac(TapiDigitalOtnOtuCsepTtpPac otuCsepTtpPac) {
    this.otuCsepTtpPac = otuCsepTtpPac;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOtuConnectivityServiceEndPointSpec tapiDigitalOtnOtuConnectivityServiceEndPointSpec = (TapiDigitalOtnOtuConnectivityServiceEndPointSpec) o;
    // True only if both wrapped objects are equal by their own equals, or both are null.
    return Objects.equals(this.otuCsepTtpPac, tapiDigitalOtnOtuConnectivityServiceEndPointSpec.otuCsepTtpPac);
  }

  @Override
  public int hashCode() {
    // Computed as 31 plus the wrapped object's hash, giving 31 when it is null.
    return Objects.hash(otuCsepTtpPac);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOtuConnectivityServiceEndPointSpec {\n");
    sb.append("    otuCsepTtpPac: ").append(toIndentedString(otuCsepTtpPac)).append("\n");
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
    // A wrapped value printing on three lines keeps its first line beside the label and indents
    // the other two by four more spaces.
    return o.toString().replace("\n", "\n    ");
  }
}
