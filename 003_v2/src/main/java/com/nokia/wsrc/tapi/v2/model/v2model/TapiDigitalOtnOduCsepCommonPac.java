package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Common properties of an ODU connectivity service end point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOduCsepCommonPac  {
  @JsonProperty("odu-rate")
  private Integer oduRate = null;

  public TapiDigitalOtnOduCsepCommonPac oduRate(Integer oduRate) {
    this.oduRate = oduRate;
    return this;
  }

  /**
   * This attribute indicates the rate of the ODU terminated or adapted.
   * @return oduRate
   **/
  @Schema(description = "This attribute indicates the rate of the ODU terminated or adapted.")
  public Integer getOduRate() {
    return oduRate;
  }

  public void setOduRate(Integer oduRate) {
    this.oduRate = oduRate;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOduCsepCommonPac tapiDigitalOtnOduCsepCommonPac = (TapiDigitalOtnOduCsepCommonPac) o;
    return Objects.equals(this.oduRate, tapiDigitalOtnOduCsepCommonPac.oduRate);
  }

  @Override
  public int hashCode() {
    return Objects.hash(oduRate);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOduCsepCommonPac {\n");
    sb.append("    oduRate: ").append(toIndentedString(oduRate)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
