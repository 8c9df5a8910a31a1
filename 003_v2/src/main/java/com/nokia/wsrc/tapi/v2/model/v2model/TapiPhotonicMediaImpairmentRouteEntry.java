/*
 * Represents one impairment route entry as a pair of optional nested objects, one for fiber span
 * impairments and one for a concentrated loss. Jackson fills them from the
 * "ots-fiber-span-impairments" and "ots-concentrated-loss" keys, and an entry with both unset
 * serializes as {}. equals, hashCode and toString each delegate to the nested objects' own
 * implementations, so those decide the results here.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaImpairmentRouteEntry  {
  @JsonProperty("ots-fiber-span-impairments")
  private TapiPhotonicMediaOtsFiberSpanImpairments otsFiberSpanImpairments = null;

  @JsonProperty("ots-concentrated-loss")
  private TapiPhotonicMediaOtsConcentratedLoss otsConcentratedLoss = null;

  /**
   * Get otsFiberSpanImpairments
   * @return otsFiberSpanImpairments
   **/
  
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaOtsFiberSpanImpairments getOtsFiberSpanImpairments() {
    return otsFiberSpanImpairments;
  }

  public void setOtsFiberSpanImpairments(TapiPhotonicMediaOtsFiberSpanImpairments otsFiberSpanImpairments) {
    this.otsFiberSpanImpairments = otsFiberSpanImpairments;
  }

  /**
   * Stores the passed reference itself, not a copy, so later changes made to that object show
   * through this entry.
   */
  public TapiPhotonicMediaImpairmentRouteEntry otsFiberSpanImpairments(TapiPhotonicMediaOtsFiberSpanImpairments otsFiberSpanImpairments) {
    this.otsFiberSpanImpairments = otsFiberSpanImpairments;
    return this;
  }

  /**
   * Get otsConcentratedLoss
   * @return otsConcentratedLoss
   **/
  
  @Schema(description = "")
  @Valid
  public TapiPhotonicMediaOtsConcentratedLoss getOtsConcentratedLoss() {
    return otsConcentratedLoss;
  }

  public void setOtsConcentratedLoss(TapiPhotonicMediaOtsConcentratedLoss otsConcentratedLoss) {
    this.otsConcentratedLoss = otsConcentratedLoss;
  }

  public TapiPhotonicMediaImpairmentRouteEntry otsConcentratedLoss(TapiPhotonicMediaOtsConcentratedLoss otsConcentratedLoss) {
    this.otsConcentratedLoss = otsConcentratedLoss;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaImpairmentRouteEntry tapiPhotonicMediaImpairmentRouteEntry = (TapiPhotonicMediaImpairmentRouteEntry) o;
    // Two entries are equal only when each nested object is equal by its own equals, or both are
    // null.
    return Objects.equals(this.otsFiberSpanImpairments, tapiPhotonicMediaImpairmentRouteEntry.otsFiberSpanImpairments) &&
        Objects.equals(this.otsConcentratedLoss, tapiPhotonicMediaImpairmentRouteEntry.otsConcentratedLoss);
  }

  @Override
  public int hashCode() {
    return Objects.hash(otsFiberSpanImpairments, otsConcentratedLoss);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaImpairmentRouteEntry {\n");
    
    // toIndentedString shifts every following line of a nested object's multi-line toString four
    // spaces right, so the nested block sits under its label.
    sb.append("    otsFiberSpanImpairments: ").append(toIndentedString(otsFiberSpanImpairments)).append("\n");
    sb.append("    otsConcentratedLoss: ").append(toIndentedString(otsConcentratedLoss)).append("\n");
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
