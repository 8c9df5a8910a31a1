package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * The information for a particular risk characteristic where there is a list of risk identifiers related
 * to that characteristic.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiTopologyRiskCharacteristic  {
  @JsonProperty("risk-characteristic-name")
  private String riskCharacteristicName = null;

  @JsonProperty("risk-identifier-list")
  private List<String> riskIdentifierList = null;

  public TapiTopologyRiskCharacteristic riskCharacteristicName(String riskCharacteristicName) {
    this.riskCharacteristicName = riskCharacteristicName;
    return this;
  }

  /**
   * The name of the risk characteristic. The characteristic may be related to a specific degree of closeness. 
   * @return riskCharacteristicName
   **/
  @Schema(description = "The name of the risk characteristic. The characteristic may be related to a specific degree of closeness. ")
  public String getRiskCharacteristicName() {
    return riskCharacteristicName;
  }

  public void setRiskCharacteristicName(String riskCharacteristicName) {
    this.riskCharacteristicName = riskCharacteristicName;
  }

  public TapiTopologyRiskCharacteristic riskIdentifierList(List<String> riskIdentifierList) {
    this.riskIdentifierList = riskIdentifierList;
    return this;
  }

  public TapiTopologyRiskCharacteristic addRiskIdentifierListItem(String riskIdentifierListItem) {
    if (this.riskIdentifierList == null) {
      this.riskIdentifierList = new ArrayList<String>();
    }
    this.riskIdentifierList.add(riskIdentifierListItem);
    return this;
  }

  /**
   * A list of the identifiers of each physical/geographic unit (with the specific risk characteristic) that is related to a segment of the TopologicalEntity.
   * @return riskIdentifierList
   **/
  @Schema(description = "A list of the identifiers of each physical/geographic unit (with the specific risk characteristic) that is related to a segment of the TopologicalEntity.")
  public List<String> getRiskIdentifierList() {
    return riskIdentifierList;
  }

  public void setRiskIdentifierList(List<String> riskIdentifierList) {
    this.riskIdentifierList = riskIdentifierList;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiTopologyRiskCharacteristic tapiTopologyRiskCharacteristic = (TapiTopologyRiskCharacteristic) o;
    return Objects.equals(this.riskCharacteristicName, tapiTopologyRiskCharacteristic.riskCharacteristicName) &&
        Objects.equals(this.riskIdentifierList, tapiTopologyRiskCharacteristic.riskIdentifierList);
  }

  @Override
  public int hashCode() {
    return Objects.hash(riskCharacteristicName, riskIdentifierList);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiTopologyRiskCharacteristic {\n");
    sb.append("    riskCharacteristicName: ").append(toIndentedString(riskCharacteristicName)).append("\n");
    sb.append("    riskIdentifierList: ").append(toIndentedString(riskIdentifierList)).append("\n");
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
