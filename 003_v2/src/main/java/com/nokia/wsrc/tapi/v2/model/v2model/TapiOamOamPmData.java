/*
 * Groups performance-monitoring data references for one OAM entity: a single cepPmData reference
 * plus lists of mipPmData and mepPmData references. These are filled through chainable setters or
 * add methods that grow the lists lazily. The class has no superclass, and its NON_EMPTY rule
 * makes Jackson leave out null fields and empty lists when writing JSON.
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
 * TapiOamOamPmData
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiOamOamPmData {
  @JsonProperty("cep-pm-data")
  private TapiOamCepPmDataRef cepPmData = null;

  @JsonProperty("mip-pm-data")
  @Valid
  private List<TapiOamMipPmDataRef> mipPmData = null;

  @JsonProperty("mep-pm-data")
  @Valid
  private List<TapiOamMepPmDataRef> mepPmData = null;

  public TapiOamOamPmData cepPmData(TapiOamCepPmDataRef cepPmData) {
    this.cepPmData = cepPmData;
    return this;
  }

  /**
   * Get cepPmData
   * @return cepPmData
   **/
  @Schema( description = "")
  
    @Valid
    public TapiOamCepPmDataRef getCepPmData() {
    return cepPmData;
  }

  public void setCepPmData(TapiOamCepPmDataRef cepPmData) {
    this.cepPmData = cepPmData;
  }

  /**
   * Stores the given list itself, so a later addMipPmDataItem appends to that caller-owned list,
   * which must accept additions.
   */
  public TapiOamOamPmData mipPmData(List<TapiOamMipPmDataRef> mipPmData) {
    this.mipPmData = mipPmData;
    return this;
  }

  /**
   * Makes an ArrayList on the first call while the field is null. On a new object,
   * addMipPmDataItem(a).addMipPmDataItem(b) yields [a, b].
   */
  public TapiOamOamPmData addMipPmDataItem(TapiOamMipPmDataRef mipPmDataItem) {
    if (this.mipPmData == null) {
      this.mipPmData = new ArrayList<TapiOamMipPmDataRef>();
    }
    this.mipPmData.add(mipPmDataItem);
    return this;
  }

  /**
   * Get mipPmData
   * @return mipPmData
   **/
  @Schema( description = "none")
  
    @Valid
    public List<TapiOamMipPmDataRef> getMipPmData() {
    return mipPmData;
  }

  public void setMipPmData(List<TapiOamMipPmDataRef> mipPmData) {
    this.mipPmData = mipPmData;
  }

  public TapiOamOamPmData mepPmData(List<TapiOamMepPmDataRef> mepPmData) {
    this.mepPmData = mepPmData;
    return this;
  }

  /**
   * Behaves like addMipPmDataItem but for the mepPmData list, which is created independently on
   * its own first call.
   */
  public TapiOamOamPmData addMepPmDataItem(TapiOamMepPmDataRef mepPmDataItem) {
    if (this.mepPmData == null) {
      this.mepPmData = new ArrayList<TapiOamMepPmDataRef>();
    }
    this.mepPmData.add(mepPmDataItem);
    return this;
  }

  /**
   * Get mepPmData
   * @return mepPmData
   **/
  @Schema( description = "none")
  
    @Valid
    public List<TapiOamMepPmDataRef> getMepPmData() {
    return mepPmData;
  }

  public void setMepPmData(List<TapiOamMepPmDataRef> mepPmData) {
    this.mepPmData = mepPmData;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiOamOamPmData tapiOamOamPmData = (TapiOamOamPmData) o;
    // Lists compare element by element in order, so [a, b] and [b, a] are unequal. NON_EMPTY drops
    // both null and empty lists on output, so an object with an empty list and one with null
    // serialize alike yet are not equal here.
    return Objects.equals(this.cepPmData, tapiOamOamPmData.cepPmData) &&
        Objects.equals(this.mipPmData, tapiOamOamPmData.mipPmData) &&
        Objects.equals(this.mepPmData, tapiOamOamPmData.mepPmData);
  }

  @Override
  public int hashCode() {
    // Uses exactly the three fields checked by equals, so equal objects share a hash.
    return Objects.hash(cepPmData, mipPmData, mepPmData);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiOamOamPmData {\n");
    
    sb.append("    cepPmData: ").append(toIndentedString(cepPmData)).append("\n");
    sb.append("    mipPmData: ").append(toIndentedString(mipPmData)).append("\n");
    sb.append("    mepPmData: ").append(toIndentedString(mepPmData)).append("\n");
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
    // Only line breaks inside a nested value get the four-space indent; the first line follows the
    // label directly.
    return o.toString().replace("\n", "\n    ");
  }

}
