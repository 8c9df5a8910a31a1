package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Carries the same four flexi-grid fields as TapiPhotonicMediaFlexiGridConfigPac plus the
 * inherited TapiCommonLocalClass state. Equality, hashing and printing all take the inherited part
 * into account.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaFlexiGridPac extends TapiCommonLocalClass {
  @JsonProperty("flexi-slot-width-granularity")
  private String flexiSlotWidthGranularity = null;

  @JsonProperty("flexi-ch-spc-type")
  private String flexiChSpcType = null;

  /**
   * Worked slot width: M = 6 with a granularity of 12.5 GHz gives 6 x 12.5 = 75 GHz.
   */
  @JsonProperty("m")
  private Integer m = null;

  /**
   * Signed. Example: N = 12 with 12.5 GHz spacing gives 193100 + 150 = 193250 GHz. A negative N
   * lowers the frequency below the anchor.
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

  public TapiPhotonicMediaFlexiGridPac flexiSlotWidthGranularity(String flexiSlotWidthGranularity) {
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

  public TapiPhotonicMediaFlexiGridPac flexiChSpcType(String flexiChSpcType) {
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

  public TapiPhotonicMediaFlexiGridPac m(Integer m) {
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

  public TapiPhotonicMediaFlexiGridPac n(Long n) {
    this.n = n;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact-class check, so a TapiPhotonicMediaFlexiGridConfigPac with the same values is not
    // equal to this object.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaFlexiGridPac tapiPhotonicMediaFlexiGridPac = (TapiPhotonicMediaFlexiGridPac) o;
    // The own fields are compared first. super.equals is reached only when all four match, and it
    // receives the original object.
    return Objects.equals(this.flexiSlotWidthGranularity, tapiPhotonicMediaFlexiGridPac.flexiSlotWidthGranularity) &&
        Objects.equals(this.flexiChSpcType, tapiPhotonicMediaFlexiGridPac.flexiChSpcType) &&
        Objects.equals(this.m, tapiPhotonicMediaFlexiGridPac.m) &&
        Objects.equals(this.n, tapiPhotonicMediaFlexiGridPac.n) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // super.hashCode is one of the hashed inputs, matching the super.equals call in equals. Keep
    // both in step when fields change.
    return Objects.hash(flexiSlotWidthGranularity, flexiChSpcType, m, n, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaFlexiGridPac {\n");
    // The inherited part is printed first as an unlabeled block, with its inner lines indented
    // four spaces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    flexiSlotWidthGranularity: ").append(toIndentedString(flexiSlotWidthGranularity)).append("\n");
    sb.append("    flexiChSpcType: ").append(toIndentedString(flexiChSpcType)).append("\n");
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
