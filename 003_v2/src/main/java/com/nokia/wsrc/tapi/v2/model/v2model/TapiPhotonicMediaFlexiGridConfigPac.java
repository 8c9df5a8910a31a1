package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Flexi-grid configuration without the inherited TapiCommonLocalClass part that
 * TapiPhotonicMediaFlexiGridPac carries. Because equals checks the exact class, an instance of
 * this class and one of that class are never equal, even with identical values. Null fields are
 * omitted from the JSON.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaFlexiGridConfigPac  {
  @JsonProperty("flexi-slot-width-granularity")
  private String flexiSlotWidthGranularity = null;

  @JsonProperty("flexi-ch-spc-type")
  private String flexiChSpcType = null;

  /**
   * Worked slot width: M = 4 with a granularity of 12.5 GHz gives 4 x 12.5 = 50 GHz. Null means
   * unset, and an unset value is left out of the JSON.
   */
  @JsonProperty("m")
  private Integer m = null;

  /**
   * N is a signed Long, so a negative value places the frequency below the anchor. Example: N = -8
   * with 6.25 GHz spacing gives 193100 - 50 = 193050 GHz.
   */
  @JsonProperty("n")
  private Long n = null;

  @Schema(description = "none")
  public String getFlexiSlotWidthGranularity() {
    return flexiSlotWidthGranularity;
  }

  public void setFlexiSlotWidthGranularity(String flexiSlotWidthGranularity) {
    this.flexiSlotWidthGranularity = flexiSlotWidthGranularity;
  }

  public TapiPhotonicMediaFlexiGridConfigPac flexiSlotWidthGranularity(String flexiSlotWidthGranularity) {
    this.flexiSlotWidthGranularity = flexiSlotWidthGranularity;
    return this;
  }

  @Schema(description = "none")
  public String getFlexiChSpcType() {
    return flexiChSpcType;
  }

  public void setFlexiChSpcType(String flexiChSpcType) {
    this.flexiChSpcType = flexiChSpcType;
  }

  public TapiPhotonicMediaFlexiGridConfigPac flexiChSpcType(String flexiChSpcType) {
    this.flexiChSpcType = flexiChSpcType;
    return this;
  }

  /**
   * RFC 9093:                  The given value 'M' is used to determine the slot width.                  A slot width is defined by:                  - slot width = M x SWG (measured in GHz),                  where SWG (Slot Width Granularity) is defined by the flexi-slot-width-granularity.
   * @return m
   **/
  
  @Schema(description = "RFC 9093:                  The given value 'M' is used to determine the slot width.                  A slot width is defined by:                  - slot width = M x SWG (measured in GHz),                  where SWG (Slot Width Granularity) is defined by the flexi-slot-width-granularity.")
  public Integer getM() {
    return m;
  }

  public void setM(Integer m) {
    this.m = m;
  }

  /**
   * Takes a boxed Integer, so passing null clears the value. It returns this for chaining.
   */
  public TapiPhotonicMediaFlexiGridConfigPac m(Integer m) {
    this.m = m;
    return this;
  }

  /**
   * RFC 9093:                  The given value 'N' is used to determine the nominal central frequency.                  The nominal central frequency, 'f', is defined by:                  - f = 193100.000 GHz + N x channel spacing (measured in GHz),                  where 193100.000 GHz (193.100000 THz) is the ITU-T 'anchor frequency' for transmission over the DWDM grid,                  and where 'channel spacing' is defined by the flexi-ch-spc-type.                  Note that the term 'channel spacing' can be substituted by the term 'nominal central frequency granularity' defined in clause 8 of ITU-T G.694.1.                  Signed.
   * @return n
   **/
  
  @Schema(description = "RFC 9093:                  The given value 'N' is used to determine the nominal central frequency.                  The nominal central frequency, 'f', is defined by:                  - f = 193100.000 GHz + N x channel spacing (measured in GHz),                  where 193100.000 GHz (193.100000 THz) is the ITU-T 'anchor frequency' for transmission over the DWDM grid,                  and where 'channel spacing' is defined by the flexi-ch-spc-type.                  Note that the term 'channel spacing' can be substituted by the term 'nominal central frequency granularity' defined in clause 8 of ITU-T G.694.1.                  Signed.")
  public Long getN() {
    return n;
  }

  public void setN(Long n) {
    this.n = n;
  }

  public TapiPhotonicMediaFlexiGridConfigPac n(Long n) {
    this.n = n;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass means subclasses and the sibling FlexiGridPac class never compare equal to
    // this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaFlexiGridConfigPac tapiPhotonicMediaFlexiGridConfigPac = (TapiPhotonicMediaFlexiGridConfigPac) o;
    return Objects.equals(this.flexiSlotWidthGranularity, tapiPhotonicMediaFlexiGridConfigPac.flexiSlotWidthGranularity) &&
        Objects.equals(this.flexiChSpcType, tapiPhotonicMediaFlexiGridConfigPac.flexiChSpcType) &&
        Objects.equals(this.m, tapiPhotonicMediaFlexiGridConfigPac.m) &&
        Objects.equals(this.n, tapiPhotonicMediaFlexiGridConfigPac.n);
  }

  @Override
  public int hashCode() {
    // This hashes the same four fields that equals compares. Any field added to one must be added
    // to the other.
    return Objects.hash(flexiSlotWidthGranularity, flexiChSpcType, m, n);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaFlexiGridConfigPac {\n");
    
    sb.append("    flexiSlotWidthGranularity: ").append(toIndentedString(flexiSlotWidthGranularity)).append("\n");
    sb.append("    flexiChSpcType: ").append(toIndentedString(flexiChSpcType)).append("\n");
    // m and n print through the toString of the boxed number, or as "null" when unset.
    sb.append("    m: ").append(toIndentedString(m)).append("\n");
    sb.append("    n: ").append(toIndentedString(n)).append("\n");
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
