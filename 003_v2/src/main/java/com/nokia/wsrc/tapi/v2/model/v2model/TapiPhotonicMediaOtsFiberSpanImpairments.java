/*
 * Holds seven optional fiber-span values (input and output connector loss, loss coefficient,
 * polarization mode dispersion, length, total loss and fiber type), mapped to hyphenated JSON
 * keys. Every quantity except length is kept as a String, so nothing here parses, converts or
 * range-checks it; length is an Integer. Values are only stored and returned: each fluent method
 * and setter writes one field, and equals, hashCode and toString read all seven.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * NON_EMPTY drops null fields and empty strings from serialized JSON, so unset values produce no
 * key at all.
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOtsFiberSpanImpairments   {
  /**
   * Kept as text in dB; a value such as 0.5 passes through unchanged, with no numeric check.
   */
  @JsonProperty("connector-in")
  private String connectorIn = null;

  @JsonProperty("loss-coef")
  private String lossCoef = null;

  @JsonProperty("pmd")
  private String pmd = null;

  /**
   * Boxed Integer, so an unset length is null and left out of the JSON, which is distinct from a
   * length of 0 km.
   */
  @JsonProperty("length")
  private Integer length = null;

  /**
   * Stored as given; nothing here derives it from lossCoef, length or the connector losses. By the
   * getter's description, 0.2 dB/km over 80 km plus 0.5 dB at each connector would total 17.0 dB,
   * but the field keeps whatever the caller set.
   */
  @JsonProperty("total-loss")
  private String totalLoss = null;

  @JsonProperty("fiber-type-variety")
  private String fiberTypeVariety = null;

  @JsonProperty("connector-out")
  private String connectorOut = null;

  /**
   * Fluent setters return this, so a span can be built in one chain, such as new
   * TapiPhotonicMediaOtsFiberSpanImpairments().length(80).lossCoef("0.2").
   */
  public TapiPhotonicMediaOtsFiberSpanImpairments connectorIn(String connectorIn) {
    this.connectorIn = connectorIn;
    return this;
  }

  /**
   * Loss by the input connector, in dB.
   * @return connectorIn
   **/
  @Schema(description = "Loss by the input connector, in dB.")
  
    public String getConnectorIn() {
    return connectorIn;
  }

  public void setConnectorIn(String connectorIn) {
    this.connectorIn = connectorIn;
  }

  public TapiPhotonicMediaOtsFiberSpanImpairments lossCoef(String lossCoef) {
    this.lossCoef = lossCoef;
    return this;
  }

  /**
   * Loss coefficient of the fiber in dB/Km.
   * @return lossCoef
   **/
  @Schema(description = "Loss coefficient of the fiber in dB/Km.")
  
    public String getLossCoef() {
    return lossCoef;
  }

  public void setLossCoef(String lossCoef) {
    this.lossCoef = lossCoef;
  }

  public TapiPhotonicMediaOtsFiberSpanImpairments pmd(String pmd) {
    this.pmd = pmd;
    return this;
  }

  /**
   * Polarization Mode Dispersion in picoseconds per square root kilometer.
   * @return pmd
   **/
  @Schema(description = "Polarization Mode Dispersion in picoseconds per square root kilometer.")
  
    public String getPmd() {
    return pmd;
  }

  public void setPmd(String pmd) {
    this.pmd = pmd;
  }

  /**
   * Accepts null, which clears the length.
   */
  public TapiPhotonicMediaOtsFiberSpanImpairments length(Integer length) {
    this.length = length;
    return this;
  }

  /**
   * Length of the fiber in Km.
   * @return length
   **/
  @Schema(description = "Length of the fiber in Km.")
  
    public Integer getLength() {
    return length;
  }

  public void setLength(Integer length) {
    this.length = length;
  }

  public TapiPhotonicMediaOtsFiberSpanImpairments totalLoss(String totalLoss) {
    this.totalLoss = totalLoss;
    return this;
  }

  /**
   * Includes all losses: Fiber loss and connector in and connector out losses, in dB.
   * @return totalLoss
   **/
  @Schema(description = "Includes all losses: Fiber loss and connector in and connector out losses, in dB.")
  
    public String getTotalLoss() {
    return totalLoss;
  }

  public void setTotalLoss(String totalLoss) {
    this.totalLoss = totalLoss;
  }

  public TapiPhotonicMediaOtsFiberSpanImpairments fiberTypeVariety(String fiberTypeVariety) {
    this.fiberTypeVariety = fiberTypeVariety;
    return this;
  }

  /**
   * Fiber type.
   * @return fiberTypeVariety
   **/
  @Schema(description = "Fiber type.")
  
    public String getFiberTypeVariety() {
    return fiberTypeVariety;
  }

  public void setFiberTypeVariety(String fiberTypeVariety) {
    this.fiberTypeVariety = fiberTypeVariety;
  }

  public TapiPhotonicMediaOtsFiberSpanImpairments connectorOut(String connectorOut) {
    this.connectorOut = connectorOut;
    return this;
  }

  /**
   * Loss by the output connector, in dB.
   * @return connectorOut
   **/
  @Schema(description = "Loss by the output connector, in dB.")
  
    public String getConnectorOut() {
    return connectorOut;
  }

  public void setConnectorOut(String connectorOut) {
    this.connectorOut = connectorOut;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass keeps subclass instances from matching this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOtsFiberSpanImpairments tapiPhotonicMediaOtsFiberSpanImpairments = (TapiPhotonicMediaOtsFiberSpanImpairments) o;
    // All seven fields must match. Numeric strings compare as text, so "0.5" and "0.50" are not
    // equal.
    return Objects.equals(this.connectorIn, tapiPhotonicMediaOtsFiberSpanImpairments.connectorIn) &&
        Objects.equals(this.lossCoef, tapiPhotonicMediaOtsFiberSpanImpairments.lossCoef) &&
        Objects.equals(this.pmd, tapiPhotonicMediaOtsFiberSpanImpairments.pmd) &&
        Objects.equals(this.length, tapiPhotonicMediaOtsFiberSpanImpairments.length) &&
        Objects.equals(this.totalLoss, tapiPhotonicMediaOtsFiberSpanImpairments.totalLoss) &&
        Objects.equals(this.fiberTypeVariety, tapiPhotonicMediaOtsFiberSpanImpairments.fiberTypeVariety) &&
        Objects.equals(this.connectorOut, tapiPhotonicMediaOtsFiberSpanImpairments.connectorOut);
  }

  @Override
  public int hashCode() {
    // Uses the same seven fields as equals, so equal spans hash alike.
    return Objects.hash(connectorIn, lossCoef, pmd, length, totalLoss, fiberTypeVariety, connectorOut);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOtsFiberSpanImpairments {\n");
    
    // Fields print in declaration order, one per line, and a null field shows as null.
    sb.append("    connectorIn: ").append(toIndentedString(connectorIn)).append("\n");
    sb.append("    lossCoef: ").append(toIndentedString(lossCoef)).append("\n");
    sb.append("    pmd: ").append(toIndentedString(pmd)).append("\n");
    sb.append("    length: ").append(toIndentedString(length)).append("\n");
    sb.append("    totalLoss: ").append(toIndentedString(totalLoss)).append("\n");
    sb.append("    fiberTypeVariety: ").append(toIndentedString(fiberTypeVariety)).append("\n");
    sb.append("    connectorOut: ").append(toIndentedString(connectorOut)).append("\n");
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
    // Shifts each line after the first by four spaces so that a multi-line value nests under its
    // label.
    return o.toString().replace("\n", "\n    ");
  }
}
