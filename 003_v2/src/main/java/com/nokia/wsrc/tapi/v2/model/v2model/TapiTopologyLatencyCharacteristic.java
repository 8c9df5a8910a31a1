package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Provides information on latency characteristic for a particular stated trafficProperty.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyLatencyCharacteristic  {
  @JsonProperty("fixed-latency-characteristic")
  private String fixedLatencyCharacteristic = null;

  public TapiTopologyLatencyCharacteristic fixedLatencyCharacteristic(String fixedLatencyCharacteristic) {
    this.fixedLatencyCharacteristic = fixedLatencyCharacteristic;
    return this;
  }

  /**
   * A TopologicalEntity suffers delay caused by the realization of the servers (e.g. distance related; FEC encoding etc.) along with some client specific processing. This is the total average latency effect of the TopologicalEntity
   * @return fixedLatencyCharacteristic
   **/
  @Schema(description = "A TopologicalEntity suffers delay caused by the realization of the servers (e.g. distance related; FEC encoding etc.) along with some client specific processing. This is the total average latency effect of the TopologicalEntity")
  public String getFixedLatencyCharacteristic() {
    return fixedLatencyCharacteristic;
  }

  public void setFixedLatencyCharacteristic(String fixedLatencyCharacteristic) {
    this.fixedLatencyCharacteristic = fixedLatencyCharacteristic;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyLatencyCharacteristic tapiTopologyLatencyCharacteristic = (TapiTopologyLatencyCharacteristic) o;
    return Objects.equals(this.fixedLatencyCharacteristic, tapiTopologyLatencyCharacteristic.fixedLatencyCharacteristic);
  }

  @Override
  public int hashCode() {
    return Objects.hash(fixedLatencyCharacteristic);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyLatencyCharacteristic {\n");
    sb.append("    fixedLatencyCharacteristic: ").append(toIndentedString(fixedLatencyCharacteristic)).append("\n");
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
