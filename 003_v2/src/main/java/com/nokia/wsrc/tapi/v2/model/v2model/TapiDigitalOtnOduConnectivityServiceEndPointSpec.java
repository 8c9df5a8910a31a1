/*
 * Groups four optional nested parts of an ODU connectivity service end point, each bound to a
 * hyphenated JSON name and held as its own object. Each part has a chaining setter that returns
 * this, a getter and a plain setter, and the @Valid on each getter makes bean validation go into
 * that nested object when this one is validated. equals, hashCode and toString cover all four
 * parts and call the nested types' own methods, so comparison and printing reach down the whole
 * tree.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Under NON_EMPTY, parts left null are omitted from the JSON output.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOduConnectivityServiceEndPointSpec {
  @JsonProperty("odu-csep-common-pac")
  private TapiDigitalOtnOduCsepCommonPac oduCsepCommonPac = null;

  @JsonProperty("odu-csep-ctp-pac")
  private TapiDigitalOtnOduCsepCtpPac oduCsepCtpPac = null;

  @JsonProperty("odu-cn-csep-ttp-pac")
  private TapiDigitalOtnOduCnCsepTtpPac oduCnCsepTtpPac = null;

  @JsonProperty("odu-csep-ttp-pac")
  private TapiDigitalOtnOduCsepTtpPac oduCsepTtpPac = null;

  /**
   * Chaining lets a caller build the spec in one expression, for example new
   * TapiDigitalOtnOduConnectivityServiceEndPointSpec().oduCsepCommonPac(a).oduCsepCtpPac(b), and
   * any part not set stays null.
   */
  public TapiDigitalOtnOduConnectivityServiceEndPointSpec oduCsepCommonPac(TapiDigitalOtnOduCsepCommonPac oduCsepCommonPac) {
    this.oduCsepCommonPac = oduCsepCommonPac;
    return this;
  }

   /**
   * This is a wrapper for ODU CSEP to capture the ODU rate &amp; opu-tributary-slot-size
   * @return oduCsepCommonPac
  **/
  @Schema(description = "This is a wrapper for ODU CSEP to capture the ODU rate & opu-tributary-slot-size")
      @Valid
    public TapiDigitalOtnOduCsepCommonPac getOduCsepCommonPac() {
    return oduCsepCommonPac;
  }

  public void setOduCsepCommonPac(TapiDigitalOtnOduCsepCommonPac oduCsepCommonPac) {
    this.oduCsepCommonPac = oduCsepCommonPac;
  }

  public TapiDigitalOtnOduConnectivityServiceEndPointSpec oduCsepCtpPac(TapiDigitalOtnOduCsepCtpPac oduCsepCtpPac) {
    this.oduCsepCtpPac = oduCsepCtpPac;
    return this;
  }

   /**
   * This is a wrapper for ODU CSEP to capture the tributary-slot-list &amp; tributary-port-number
   * @return oduCsepCtpPac
  **/
  @Schema(description = "This is a wrapper for ODU CSEP to capture the tributary-slot-list & tributary-port-number")
      @Valid
    public TapiDigitalOtnOduCsepCtpPac getOduCsepCtpPac() {
    return oduCsepCtpPac;
  }

  public void setOduCsepCtpPac(TapiDigitalOtnOduCsepCtpPac oduCsepCtpPac) {
    this.oduCsepCtpPac = oduCsepCtpPac;
  }

  public TapiDigitalOtnOduConnectivityServiceEndPointSpec oduCnCsepTtpPac(TapiDigitalOtnOduCnCsepTtpPac oduCnCsepTtpPac) {
    this.oduCnCsepTtpPac = oduCnCsepTtpPac;
    return this;
  }

   /**
   * This is a wrapper for ODU CSEP to capture the number-of-odu-c
   * @return oduCnCsepTtpPac
  **/
  @Schema(description = "This is a wrapper for ODU CSEP to capture the number-of-odu-c")
      @Valid
    public TapiDigitalOtnOduCnCsepTtpPac getOduCnCsepTtpPac() {
    return oduCnCsepTtpPac;
  }

  public void setOduCnCsepTtpPac(TapiDigitalOtnOduCnCsepTtpPac oduCnCsepTtpPac) {
    this.oduCnCsepTtpPac = oduCnCsepTtpPac;
  }

  public TapiDigitalOtnOduConnectivityServiceEndPointSpec oduCsepTtpPac(TapiDigitalOtnOduCsepTtpPac oduCsepTtpPac) {
    this.oduCsepTtpPac = oduCsepTtpPac;
    return this;
  }

   /**
   * Not supported
   * @return oduCsepTtpPac
  **/
  @Schema(description = "Not supported")
      @Valid
    public TapiDigitalOtnOduCsepTtpPac getOduCsepTtpPac() {
    return oduCsepTtpPac;
  }

  public void setOduCsepTtpPac(TapiDigitalOtnOduCsepTtpPac oduCsepTtpPac) {
    this.oduCsepTtpPac = oduCsepTtpPac;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOduConnectivityServiceEndPointSpec tapiDigitalOtnOduConnectivityServiceEndPointSpec = (TapiDigitalOtnOduConnectivityServiceEndPointSpec) o;
    // Each part is compared with Objects.equals, so two nulls match and a null never equals a set
    // part; a difference in any one of the four parts makes the result false.
    return Objects.equals(this.oduCsepCommonPac, tapiDigitalOtnOduConnectivityServiceEndPointSpec.oduCsepCommonPac) &&
        Objects.equals(this.oduCsepCtpPac, tapiDigitalOtnOduConnectivityServiceEndPointSpec.oduCsepCtpPac) &&
        Objects.equals(this.oduCnCsepTtpPac, tapiDigitalOtnOduConnectivityServiceEndPointSpec.oduCnCsepTtpPac) &&
        Objects.equals(this.oduCsepTtpPac, tapiDigitalOtnOduConnectivityServiceEndPointSpec.oduCsepTtpPac);
  }

  @Override
  public int hashCode() {
    // Built from the same four parts as equals, so equal specs give equal hash codes as long as
    // the nested types keep their own equals and hashCode consistent.
    return Objects.hash(oduCsepCommonPac, oduCsepCtpPac, oduCnCsepTtpPac, oduCsepTtpPac);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOduConnectivityServiceEndPointSpec {\n");
    
    sb.append("    oduCsepCommonPac: ").append(toIndentedString(oduCsepCommonPac)).append("\n");
    sb.append("    oduCsepCtpPac: ").append(toIndentedString(oduCsepCtpPac)).append("\n");
    sb.append("    oduCnCsepTtpPac: ").append(toIndentedString(oduCnCsepTtpPac)).append("\n");
    sb.append("    oduCsepTtpPac: ").append(toIndentedString(oduCsepTtpPac)).append("\n");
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
    // Each line break in a nested part's text gets four spaces after it so its lines sit under
    // this object's field labels; for example class X {\n    a: 1\n} becomes class X {\n        a:
    // 1\n    }.
    return o.toString().replace("\n", "\n    ");
  }
}
