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
 * NON_EMPTY drops an empty route list as well as a null one. An object with an empty list
 * serializes like one without a list and reads back with the list null.
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOtsImpairments   {
  @JsonProperty("impairment-route-entry")
  @Valid
  private List<TapiPhotonicMediaImpairmentRouteEntry> impairmentRouteEntry = null;

  /**
   * Defaults to true, so input without "ingress-direction" is taken as the SINK side. A false
   * value is still written, since NON_EMPTY does not drop it.
   */
  @JsonProperty("ingress-direction")
  private Boolean ingressDirection = true;

  /**
   * Keeps the caller's list itself, not a copy. Later changes to that list show here, and
   * addImpairmentRouteEntryItem appends into it; an unmodifiable list makes that append throw.
   */
  public TapiPhotonicMediaOtsImpairments impairmentRouteEntry(List<TapiPhotonicMediaImpairmentRouteEntry> impairmentRouteEntry) {
    this.impairmentRouteEntry = impairmentRouteEntry;
    return this;
  }

  public TapiPhotonicMediaOtsImpairments addImpairmentRouteEntryItem(TapiPhotonicMediaImpairmentRouteEntry impairmentRouteEntryItem) {
    // The field starts null, so the list is created on first add. The getter returns null until an
    // item is added or a list is set.
    if (this.impairmentRouteEntry == null) {
      this.impairmentRouteEntry = new ArrayList<>();
    }
    this.impairmentRouteEntry.add(impairmentRouteEntryItem);
    return this;
  }

  /**
   * Get impairmentRouteEntry
   * @return impairmentRouteEntry
   **/
  @Schema(description = "none")
  
    @Valid
    public List<TapiPhotonicMediaImpairmentRouteEntry> getImpairmentRouteEntry() {
    return impairmentRouteEntry;
  }

  public void setImpairmentRouteEntry(List<TapiPhotonicMediaImpairmentRouteEntry> impairmentRouteEntry) {
    this.impairmentRouteEntry = impairmentRouteEntry;
  }

  public TapiPhotonicMediaOtsImpairments ingressDirection(Boolean ingressDirection) {
    this.ingressDirection = ingressDirection;
    return this;
  }

  /**
   * For unidirectional CEPs there may be at most one ots impairments.                   The ingress direction is true for a SINK CEP and false for a SOURCE CEP.                  For bidirectional CEPs there may be at most two ots impairments.                  If there are two one must have the ingress direction set to true and the other must have the ingress direction set to false.                  If the ingress direction is true the params correspond to the SINK function of the CEP and if it is false they correspond to the SOURCE function of the CEP.
   * @return ingressDirection
   **/
  @Schema(description = "For unidirectional CEPs there may be at most one ots impairments.                   The ingress direction is true for a SINK CEP and false for a SOURCE CEP.                  For bidirectional CEPs there may be at most two ots impairments.                  If there are two one must have the ingress direction set to true and the other must have the ingress direction set to false.                  If the ingress direction is true the params correspond to the SINK function of the CEP and if it is false they correspond to the SOURCE function of the CEP.")
  
    public Boolean isIngressDirection() {
    return ingressDirection;
  }

  public void setIngressDirection(Boolean ingressDirection) {
    this.ingressDirection = ingressDirection;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOtsImpairments tapiPhotonicMediaOtsImpairments = (TapiPhotonicMediaOtsImpairments) o;
    // List equality is order-sensitive, so the same route entries in another order make the
    // objects unequal.
    return Objects.equals(this.impairmentRouteEntry, tapiPhotonicMediaOtsImpairments.impairmentRouteEntry) &&
        Objects.equals(this.ingressDirection, tapiPhotonicMediaOtsImpairments.ingressDirection);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares; the list hash also depends on entry order.
    return Objects.hash(impairmentRouteEntry, ingressDirection);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOtsImpairments {\n");
    
    sb.append("    impairmentRouteEntry: ").append(toIndentedString(impairmentRouteEntry)).append("\n");
    sb.append("    ingressDirection: ").append(toIndentedString(ingressDirection)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as null instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
