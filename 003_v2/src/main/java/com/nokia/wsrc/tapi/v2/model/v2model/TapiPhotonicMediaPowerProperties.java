package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Power properties: the total power as measured metric values.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaPowerProperties  {
  @JsonProperty("total-power")
  private TapiCommonMetricValues totalPower = null;

  public TapiPhotonicMediaPowerProperties totalPower(TapiCommonMetricValues totalPower) {
    this.totalPower = totalPower;
    return this;
  }

  /**
   * The total power at any point in a channel specified in dBm.
   * @return totalPower
   **/
  @Schema(description = "The total power at any point in a channel specified in dBm.")
  @Valid
  public TapiCommonMetricValues getTotalPower() {
    return totalPower;
  }

  public void setTotalPower(TapiCommonMetricValues totalPower) {
    this.totalPower = totalPower;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaPowerProperties tapiPhotonicMediaPowerProperties = (TapiPhotonicMediaPowerProperties) o;
    return Objects.equals(this.totalPower, tapiPhotonicMediaPowerProperties.totalPower);
  }

  @Override
  public int hashCode() {
    return Objects.hash(totalPower);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaPowerProperties {\n");
    sb.append("    totalPower: ").append(toIndentedString(totalPower)).append("\n");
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
