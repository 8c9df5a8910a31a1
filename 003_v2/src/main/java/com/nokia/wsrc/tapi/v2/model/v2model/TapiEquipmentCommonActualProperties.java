/*
 * Holds the per-instance facts of one equipment item: an asset identifier, a manufacture date and
 * a serial number kept as plain strings, a nullable power flag, and a decimal temperature. Every
 * field starts null and changes only through its chaining method or setter. These store the value
 * unchanged, without checks or parsing. On serialization the NON_EMPTY rule drops null fields and
 * empty strings, so nothing is written for an unset field. equals and hashCode cover all five
 * fields, and toString prints them one per line.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Properties of an actual equipment instance.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiEquipmentCommonActualProperties  {
  @JsonProperty("asset-instance-identifier")
  private String assetInstanceIdentifier = null;

  /**
   * A Boolean wrapper rather than boolean, so the state can also be unknown (null). An unknown
   * state is omitted from the JSON instead of being written as false.
   */
  @JsonProperty("is-powered")
  private Boolean isPowered = null;

  /**
   * Kept as text with no parsing, so equality is by exact characters: two different spellings of
   * the same day are different values.
   */
  @JsonProperty("manufacture-date")
  private String manufactureDate = null;

  @JsonProperty("serial-number")
  private String serialNumber = null;

  /**
   * BigDecimal keeps the scale of the number it was given, which matters for equals below.
   */
  @JsonProperty("temperature")
  private BigDecimal temperature = null;

  /**
   * An empty string passed here is stored, but NON_EMPTY drops it from the JSON just as it drops
   * null.
   */
  public TapiEquipmentCommonActualProperties assetInstanceIdentifier(String assetInstanceIdentifier) {
    this.assetInstanceIdentifier = assetInstanceIdentifier;
    return this;
  }

  /**
   * This attribute represents the asset identifier of this instance from the manufacturer perspective.
   * @return assetInstanceIdentifier
   **/
  @Schema(description = "This attribute represents the asset identifier of this instance from the manufacturer perspective.")
  public String getAssetInstanceIdentifier() {
    return assetInstanceIdentifier;
  }

  public void setAssetInstanceIdentifier(String assetInstanceIdentifier) {
    this.assetInstanceIdentifier = assetInstanceIdentifier;
  }

  public TapiEquipmentCommonActualProperties isPowered(Boolean isPowered) {
    this.isPowered = isPowered;
    return this;
  }

  /**
   * The state of the power being supplied to the equipment.
   * @return isPowered
   **/
  @Schema(description = "The state of the power being supplied to the equipment.")
  public Boolean getIsPowered() {
    return isPowered;
  }

  public void setIsPowered(Boolean isPowered) {
    this.isPowered = isPowered;
  }

  public TapiEquipmentCommonActualProperties manufactureDate(String manufactureDate) {
    this.manufactureDate = manufactureDate;
    return this;
  }

  /**
   * This attribute represents the date on which this instance is manufactured.
   * @return manufactureDate
   **/
  @Schema(description = "This attribute represents the date on which this instance is manufactured.")
  public String getManufactureDate() {
    return manufactureDate;
  }

  public void setManufactureDate(String manufactureDate) {
    this.manufactureDate = manufactureDate;
  }

  public TapiEquipmentCommonActualProperties serialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
    return this;
  }

  /**
   * This attribute represents the serial number of this instance.
   * @return serialNumber
   **/
  @Schema(description = "This attribute represents the serial number of this instance.")
  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  public TapiEquipmentCommonActualProperties temperature(BigDecimal temperature) {
    this.temperature = temperature;
    return this;
  }

  /**
   * The measured temperature of the Equipment.
   * @return temperature
   **/
  @Schema(description = "The measured temperature of the Equipment.")
  public BigDecimal getTemperature() {
    return temperature;
  }

  public void setTemperature(BigDecimal temperature) {
    this.temperature = temperature;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentCommonActualProperties tapiEquipmentCommonActualProperties = (TapiEquipmentCommonActualProperties) o;
    // Each field is compared null-safely. temperature goes through BigDecimal.equals, which also
    // compares scale, so 21.5 and 21.50 make two instances unequal even though the numbers are the
    // same.
    return Objects.equals(this.assetInstanceIdentifier, tapiEquipmentCommonActualProperties.assetInstanceIdentifier) &&
        Objects.equals(this.isPowered, tapiEquipmentCommonActualProperties.isPowered) &&
        Objects.equals(this.manufactureDate, tapiEquipmentCommonActualProperties.manufactureDate) &&
        Objects.equals(this.serialNumber, tapiEquipmentCommonActualProperties.serialNumber) &&
        Objects.equals(this.temperature, tapiEquipmentCommonActualProperties.temperature);
  }

  @Override
  public int hashCode() {
    // Built from the same five fields as equals. BigDecimal's hash also depends on scale, so 21.5
    // and 21.50 hash differently too, matching equals.
    return Objects.hash(assetInstanceIdentifier, isPowered, manufactureDate, serialNumber, temperature);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentCommonActualProperties {\n");
    sb.append("    assetInstanceIdentifier: ").append(toIndentedString(assetInstanceIdentifier)).append("\n");
    sb.append("    isPowered: ").append(toIndentedString(isPowered)).append("\n");
    sb.append("    manufactureDate: ").append(toIndentedString(manufactureDate)).append("\n");
    sb.append("    serialNumber: ").append(toIndentedString(serialNumber)).append("\n");
    sb.append("    temperature: ").append(toIndentedString(temperature)).append("\n");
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
    // Null prints as the word null. Any other value has each newline followed by four extra
    // spaces, which leaves these flat values unchanged unless a string itself contains a newline.
    return o.toString().replace("\n", "\n    ");
  }
}
