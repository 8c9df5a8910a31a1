/*
 * Groups three optional nested property objects for an ODU connection end point into one JSON
 * object. Each part has a chained setter that returns this and a plain setter. The getters carry
 * @Valid, so bean validation descends into whichever parts are present. equals, hashCode and
 * toString combine the three parts in the same fixed order, each delegating to the part's own
 * methods, and NON_EMPTY leaves null parts out of the JSON.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * ODU connection end point spec.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOduConnectionEndPointSpec  {
  /**
   * Held by reference, not copied; a null part is skipped by cascaded validation and omitted from
   * the output.
   */
  @JsonProperty("odu-common")
  private TapiDigitalOtnOduCommonPac oduCommon = null;

  @JsonProperty("odu-term-and-adapter")
  private TapiDigitalOtnOduTerminationAndClientAdaptationPac oduTermAndAdapter = null;

  @JsonProperty("odu-ctp")
  private TapiDigitalOtnOduCtpPac oduCtp = null;

  /**
   * Chaining lets several parts be set in one expression, as in new
   * TapiDigitalOtnOduConnectionEndPointSpec().oduCommon(a).oduCtp(b).
   */
  public TapiDigitalOtnOduConnectionEndPointSpec oduCommon(TapiDigitalOtnOduCommonPac oduCommon) {
    this.oduCommon = oduCommon;
    return this;
  }

  /**
   * none
   * @return oduCommon
   **/
  @Schema(description = "none")
  @Valid
  public TapiDigitalOtnOduCommonPac getOduCommon() {
    return oduCommon;
  }

  public void setOduCommon(TapiDigitalOtnOduCommonPac oduCommon) {
    this.oduCommon = oduCommon;
  }

  public TapiDigitalOtnOduConnectionEndPointSpec oduTermAndAdapter(TapiDigitalOtnOduTerminationAndClientAdaptationPac oduTermAndAdapter) {
    this.oduTermAndAdapter = oduTermAndAdapter;
    return this;
  }

  /**
   * none
   * @return oduTermAndAdapter
   **/
  @Schema(description = "none")
  @Valid
  public TapiDigitalOtnOduTerminationAndClientAdaptationPac getOduTermAndAdapter() {
    return oduTermAndAdapter;
  }

  public void setOduTermAndAdapter(TapiDigitalOtnOduTerminationAndClientAdaptationPac oduTermAndAdapter) {
    this.oduTermAndAdapter = oduTermAndAdapter;
  }

  public TapiDigitalOtnOduConnectionEndPointSpec oduCtp(TapiDigitalOtnOduCtpPac oduCtp) {
    this.oduCtp = oduCtp;
    return this;
  }

  /**
   * none
   * @return oduCtp
   **/
  @Schema(description = "none")
  @Valid
  public TapiDigitalOtnOduCtpPac getOduCtp() {
    return oduCtp;
  }

  public void setOduCtp(TapiDigitalOtnOduCtpPac oduCtp) {
    this.oduCtp = oduCtp;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOduConnectionEndPointSpec tapiDigitalOtnOduConnectionEndPointSpec = (TapiDigitalOtnOduConnectionEndPointSpec) o;
    // Each part is compared through its own equals; all three must match, and two null parts count
    // as equal.
    return Objects.equals(this.oduCommon, tapiDigitalOtnOduConnectionEndPointSpec.oduCommon) &&
        Objects.equals(this.oduTermAndAdapter, tapiDigitalOtnOduConnectionEndPointSpec.oduTermAndAdapter) &&
        Objects.equals(this.oduCtp, tapiDigitalOtnOduConnectionEndPointSpec.oduCtp);
  }

  @Override
  public int hashCode() {
    // Parts hash in field order as 31 * (31 * (31 + h1) + h2) + h3, with a null part counting as
    // 0, so an instance with all three null hashes to 29791.
    return Objects.hash(oduCommon, oduTermAndAdapter, oduCtp);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOduConnectionEndPointSpec {\n");
    // Nested parts go through toIndentedString so their own multi-line output stays aligned under
    // this label.
    sb.append("    oduCommon: ").append(toIndentedString(oduCommon)).append("\n");
    sb.append("    oduTermAndAdapter: ").append(toIndentedString(oduTermAndAdapter)).append("\n");
    sb.append("    oduCtp: ").append(toIndentedString(oduCtp)).append("\n");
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
    // A nested value printing as "class A {\n    x: 1\n}" becomes "class A {\n        x: 1\n
    // }", pushing its inner lines one level deeper.
    return o.toString().replace("\n", "\n    ");
  }
}
