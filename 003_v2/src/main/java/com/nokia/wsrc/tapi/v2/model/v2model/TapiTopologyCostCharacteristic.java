package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * The information for a particular cost characteristic.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyCostCharacteristic  {
  @JsonProperty("cost-name")
  private String costName = null;

  @JsonProperty("cost-value")
  private String costValue = null;

  public TapiTopologyCostCharacteristic costName(String costName) {
    this.costName = costName;
    return this;
  }

  /**
   * The cost characteristic will related to some aspect of the TopologicalEntity (e.g. $ cost, routing weight). This aspect will be conveyed by the costName.
   * @return costName
   **/
  @Schema(description = "The cost characteristic will related to some aspect of the TopologicalEntity (e.g. $ cost, routing weight). This aspect will be conveyed by the costName.")
  public String getCostName() {
    return costName;
  }

  public void setCostName(String costName) {
    this.costName = costName;
  }

  public TapiTopologyCostCharacteristic costValue(String costValue) {
    this.costValue = costValue;
    return this;
  }

  /**
   * The specific cost.
   * @return costValue
   **/
  @Schema(description = "The specific cost.")
  public String getCostValue() {
    return costValue;
  }

  public void setCostValue(String costValue) {
    this.costValue = costValue;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyCostCharacteristic tapiTopologyCostCharacteristic = (TapiTopologyCostCharacteristic) o;
    return Objects.equals(this.costName, tapiTopologyCostCharacteristic.costName) &&
        Objects.equals(this.costValue, tapiTopologyCostCharacteristic.costValue);
  }

  @Override
  public int hashCode() {
    return Objects.hash(costName, costValue);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyCostCharacteristic {\n");
    sb.append("    costName: ").append(toIndentedString(costName)).append("\n");
    sb.append("    costValue: ").append(toIndentedString(costValue)).append("\n");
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
