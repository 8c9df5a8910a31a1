/*
 * Holds an end point's OTSi configuration list and OTSi count for JSON binding, with fluent
 * setters that return this for chaining next to plain getters and setters. addOtsiConfigItem
 * creates the list on first use. equals, hashCode and toString read the same two fields in the
 * same order, so a field added to one of them must be added to all three. Null fields and empty
 * lists are left out of the written JSON.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * OTSiA connectivity service end point spec.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1  {
  @JsonProperty("otsi-config")
  @Valid
  private List<TapiPhotonicMediaOtsiTerminationConfigPac> otsiConfig = null;

  @JsonProperty("number-of-otsi")
  private Integer numberOfOtsi = null;

  public TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 otsiConfig(List<TapiPhotonicMediaOtsiTerminationConfigPac> otsiConfig) {
    this.otsiConfig = otsiConfig;
    return this;
  }

  /**
   * Creates the list on the first call, so items can be added without calling a setter first. A
   * list stored earlier is the caller's own and is not copied, so adding here also changes that
   * list, and an unmodifiable list passed in would make add throw.
   */
  public TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 addOtsiConfigItem(TapiPhotonicMediaOtsiTerminationConfigPac otsiConfigItem) {
    if (this.otsiConfig == null) {
      this.otsiConfig = new ArrayList<TapiPhotonicMediaOtsiTerminationConfigPac>();
    }
    this.otsiConfig.add(otsiConfigItem);
    return this;
  }

  /**
   * none
   * @return otsiConfig
   **/
  @Schema(description = "none")
  @Valid
  public List<TapiPhotonicMediaOtsiTerminationConfigPac> getOtsiConfig() {
    return otsiConfig;
  }

  public void setOtsiConfig(List<TapiPhotonicMediaOtsiTerminationConfigPac> otsiConfig) {
    this.otsiConfig = otsiConfig;
  }

  public TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 numberOfOtsi(Integer numberOfOtsi) {
    this.numberOfOtsi = numberOfOtsi;
    return this;
  }

  /**
   * none
   * @return numberOfOtsi
   **/
  @Schema(description = "none")
  public Integer getNumberOfOtsi() {
    return numberOfOtsi;
  }

  public void setNumberOfOtsi(Integer numberOfOtsi) {
    this.numberOfOtsi = numberOfOtsi;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 = (TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1) o;
    // Objects.equals treats a null list and an empty list as different, even though neither one
    // appears in the written JSON.
    return Objects.equals(this.otsiConfig, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1.otsiConfig) &&
        Objects.equals(this.numberOfOtsi, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1.numberOfOtsi);
  }

  @Override
  public int hashCode() {
    // The hash follows the list contents, so changing the list after this object is stored in a
    // hash set or map leaves it filed under a stale hash.
    return Objects.hash(otsiConfig, numberOfOtsi);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 {\n");
    sb.append("    otsiConfig: ").append(toIndentedString(otsiConfig)).append("\n");
    sb.append("    numberOfOtsi: ").append(toIndentedString(numberOfOtsi)).append("\n");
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
