package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Properties common to expected and actual holders.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentCommonHolderProperties  {
  @JsonProperty("holder-category")
  private String holderCategory = null;

  @JsonProperty("is-guided")
  private Boolean isGuided = null;

  @JsonProperty("holder-location")
  private String holderLocation = null;

  public TapiEquipmentCommonHolderProperties holderCategory(String holderCategory) {
    this.holderCategory = holderCategory;
    return this;
  }

  /**
   * none
   * @return holderCategory
   **/
  @Schema(description = "none")
  public String getHolderCategory() {
    return holderCategory;
  }

  public void setHolderCategory(String holderCategory) {
    this.holderCategory = holderCategory;
  }

  public TapiEquipmentCommonHolderProperties isGuided(Boolean isGuided) {
    this.isGuided = isGuided;
    return this;
  }

  /**
   * This attribute indicates whether the holder has guides that constrain the position of the equipment in the holder or not.
   * @return isGuided
   **/
  @Schema(description = "This attribute indicates whether the holder has guides that constrain the position of the equipment in the holder or not.")
  public Boolean getIsGuided() {
    return isGuided;
  }

  public void setIsGuided(Boolean isGuided) {
    this.isGuided = isGuided;
  }

  public TapiEquipmentCommonHolderProperties holderLocation(String holderLocation) {
    this.holderLocation = holderLocation;
    return this;
  }

  /**
   * The relative position of the holder in the context of its containing equipment along with the position of that containing Equipment (and further recursion).
   * @return holderLocation
   **/
  @Schema(description = "The relative position of the holder in the context of its containing equipment along with the position of that containing Equipment (and further recursion).")
  public String getHolderLocation() {
    return holderLocation;
  }

  public void setHolderLocation(String holderLocation) {
    this.holderLocation = holderLocation;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentCommonHolderProperties tapiEquipmentCommonHolderProperties = (TapiEquipmentCommonHolderProperties) o;
    return Objects.equals(this.holderCategory, tapiEquipmentCommonHolderProperties.holderCategory) &&
        Objects.equals(this.isGuided, tapiEquipmentCommonHolderProperties.isGuided) &&
        Objects.equals(this.holderLocation, tapiEquipmentCommonHolderProperties.holderLocation);
  }

  @Override
  public int hashCode() {
    return Objects.hash(holderCategory, isGuided, holderLocation);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentCommonHolderProperties {\n");
    sb.append("    holderCategory: ").append(toIndentedString(holderCategory)).append("\n");
    sb.append("    isGuided: ").append(toIndentedString(isGuided)).append("\n");
    sb.append("    holderLocation: ").append(toIndentedString(holderLocation)).append("\n");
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
