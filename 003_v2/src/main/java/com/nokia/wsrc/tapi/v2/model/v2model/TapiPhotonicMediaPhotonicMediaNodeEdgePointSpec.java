/*
 * A plain JSON data holder with two lists and one nested object, read and written by Jackson under
 * hyphenated keys and checked by bean validation. Callers fill it either through the chaining
 * methods, which assign a field and return the same instance, or through the get/set pairs. The
 * add*Item methods grow a list and create it on first use. The class-level NON_EMPTY rule drops
 * null fields and empty lists from JSON output, while the single nested object uses its own
 * filter. equals, hashCode and toString all cover the same three fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.EmptyObjectFilter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)

public class TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec  {
  @JsonProperty("power-management-capability-pac")
  @Valid
  private List<TapiPhotonicMediaPowerManagementCapabilityPac> powerManagementCapabilityPac = null;

  /**
   * This field-level rule replaces the class-level NON_EMPTY for this one property. Jackson
   * instantiates EmptyObjectFilter and omits the property whenever the filter's equals returns
   * true for the current value.
   */
  @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = EmptyObjectFilter.class)
  @JsonProperty("spectrum-capability-pac")
  private TapiPhotonicMediaSpectrumCapabilityPac spectrumCapabilityPac = null;

  @JsonProperty("total-power-threshold-pac")
  @Valid
  private List<TapiPhotonicMediaTotalPowerThresholdPac> totalPowerThresholdPac = null;

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show through this
   * object. Returns this so that calls can be chained.
   */
  public TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec powerManagementCapabilityPac(List<TapiPhotonicMediaPowerManagementCapabilityPac> powerManagementCapabilityPac) {
    this.powerManagementCapabilityPac = powerManagementCapabilityPac;
    return this;
  }

  /**
   * Creates an ArrayList only while the field is still null; otherwise it appends to whatever list
   * is held, including one passed in earlier. Two calls on a new object give a two-element list in
   * call order.
   */
  public TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec addPowerManagementCapabilityPacItem(TapiPhotonicMediaPowerManagementCapabilityPac powerManagementCapabilityPacItem) {
    if (this.powerManagementCapabilityPac == null) {
      this.powerManagementCapabilityPac = new ArrayList<>();
    }
    this.powerManagementCapabilityPac.add(powerManagementCapabilityPacItem);
    return this;
  }

   /**
   * none
   * @return powerManagementCapabilityPac
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaPowerManagementCapabilityPac> getPowerManagementCapabilityPac() {
    // Returns the held list itself, or null when nothing was ever set or added.
    return powerManagementCapabilityPac;
  }

  public void setPowerManagementCapabilityPac(List<TapiPhotonicMediaPowerManagementCapabilityPac> powerManagementCapabilityPac) {
    this.powerManagementCapabilityPac = powerManagementCapabilityPac;
  }

  public TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec spectrumCapabilityPac(TapiPhotonicMediaSpectrumCapabilityPac spectrumCapabilityPac) {
    this.spectrumCapabilityPac = spectrumCapabilityPac;
    return this;
  }

  /**
   * Get spectrumCapabilityPac
   * @return spectrumCapabilityPac
  **/
  @Schema(description = "")
      @Valid
    public TapiPhotonicMediaSpectrumCapabilityPac getSpectrumCapabilityPac() {
    return spectrumCapabilityPac;
  }

  public void setSpectrumCapabilityPac(TapiPhotonicMediaSpectrumCapabilityPac spectrumCapabilityPac) {
    this.spectrumCapabilityPac = spectrumCapabilityPac;
  }

  public TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec totalPowerThresholdPac(List<TapiPhotonicMediaTotalPowerThresholdPac> totalPowerThresholdPac) {
    this.totalPowerThresholdPac = totalPowerThresholdPac;
    return this;
  }

  public TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec addTotalPowerThresholdPacItem(TapiPhotonicMediaTotalPowerThresholdPac totalPowerThresholdPacItem) {
    if (this.totalPowerThresholdPac == null) {
      this.totalPowerThresholdPac = new ArrayList<>();
    }
    this.totalPowerThresholdPac.add(totalPowerThresholdPacItem);
    return this;
  }

   /**
   * none
   * @return totalPowerThresholdPac
  **/
  @Schema(description = "none")
      @Valid
    public List<TapiPhotonicMediaTotalPowerThresholdPac> getTotalPowerThresholdPac() {
    return totalPowerThresholdPac;
  }

  public void setTotalPowerThresholdPac(List<TapiPhotonicMediaTotalPowerThresholdPac> totalPowerThresholdPac) {
    this.totalPowerThresholdPac = totalPowerThresholdPac;
  }


  /**
   * Subclasses never compare equal, because getClass must match exactly. A null list and an empty
   * list compare unequal, even though NON_EMPTY leaves both out of JSON.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec tapiPhotonicMediaPhotonicMediaNodeEdgePointSpec = (TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec) o;
    return Objects.equals(this.powerManagementCapabilityPac, tapiPhotonicMediaPhotonicMediaNodeEdgePointSpec.powerManagementCapabilityPac) &&
        Objects.equals(this.spectrumCapabilityPac, tapiPhotonicMediaPhotonicMediaNodeEdgePointSpec.spectrumCapabilityPac) &&
        Objects.equals(this.totalPowerThresholdPac, tapiPhotonicMediaPhotonicMediaNodeEdgePointSpec.totalPowerThresholdPac);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal objects hash alike. A list's hash depends on
    // the order of its elements.
    return Objects.hash(powerManagementCapabilityPac, spectrumCapabilityPac, totalPowerThresholdPac);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaPhotonicMediaNodeEdgePointSpec {\n");
    
    sb.append("    powerManagementCapabilityPac: ").append(toIndentedString(powerManagementCapabilityPac)).append("\n");
    sb.append("    spectrumCapabilityPac: ").append(toIndentedString(spectrumCapabilityPac)).append("\n");
    sb.append("    totalPowerThresholdPac: ").append(toIndentedString(totalPowerThresholdPac)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Multi-line toString output of nested values gets four extra spaces after each newline, so
    // "a\nb" becomes "a\n    b". The first line is left unindented because the caller has already
    // written the label before it.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
