/*
 * A JSON data holder with the same three properties and JSON keys as the node edge point spec,
 * kept as a separate type. Jackson reads and writes the fields under hyphenated names, and bean
 * validation cascades into the lists. Each property can be filled by a chaining method that
 * returns this, or by a setter. Each list also has an add method that creates the list lazily.
 * Null values and empty lists are left out of JSON, and equals, hashCode and toString compare and
 * print all three fields.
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
 * TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)

public class TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec  {
  @JsonProperty("power-management-capability-pac")
  @Valid
  private List<TapiPhotonicMediaPowerManagementCapabilityPac> powerManagementCapabilityPac = null;

  /**
   * Overrides the class-wide NON_EMPTY rule. The property is skipped whenever EmptyObjectFilter's
   * equals returns true for the value.
   */
  @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = EmptyObjectFilter.class)
  @JsonProperty("spectrum-capability-pac")
  private TapiPhotonicMediaSpectrumCapabilityPac spectrumCapabilityPac = null;

  @JsonProperty("total-power-threshold-pac")
  @Valid
  private List<TapiPhotonicMediaTotalPowerThresholdPac> totalPowerThresholdPac = null;

  /**
   * Assigns the given reference directly, so passing null clears the property. Returns the same
   * instance for chaining.
   */
  public TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec powerManagementCapabilityPac(List<TapiPhotonicMediaPowerManagementCapabilityPac> powerManagementCapabilityPac) {
    this.powerManagementCapabilityPac = powerManagementCapabilityPac;
    return this;
  }

  /**
   * Appends to the existing list, or to a fresh ArrayList when none is held yet. For example,
   * calling it once on a new object yields a list of size one.
   */
  public TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec addPowerManagementCapabilityPacItem(TapiPhotonicMediaPowerManagementCapabilityPac powerManagementCapabilityPacItem) {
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
    // Hands out the live list, so edits made through it change this object; the result is null
    // when nothing was set.
    return powerManagementCapabilityPac;
  }

  public void setPowerManagementCapabilityPac(List<TapiPhotonicMediaPowerManagementCapabilityPac> powerManagementCapabilityPac) {
    this.powerManagementCapabilityPac = powerManagementCapabilityPac;
  }

  public TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec spectrumCapabilityPac(TapiPhotonicMediaSpectrumCapabilityPac spectrumCapabilityPac) {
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

  public TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec totalPowerThresholdPac(List<TapiPhotonicMediaTotalPowerThresholdPac> totalPowerThresholdPac) {
    this.totalPowerThresholdPac = totalPowerThresholdPac;
    return this;
  }

  /**
   * Works like the other add method: the list is created on the first call only, and items keep
   * call order.
   */
  public TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec addTotalPowerThresholdPacItem(TapiPhotonicMediaTotalPowerThresholdPac totalPowerThresholdPacItem) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast is safe because the exact class was checked just before. Each field is compared
    // with Objects.equals, so two nulls count as equal, but null and an empty list do not.
    TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec tapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec = (TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec) o;
    return Objects.equals(this.powerManagementCapabilityPac, tapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec.powerManagementCapabilityPac) &&
        Objects.equals(this.spectrumCapabilityPac, tapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec.spectrumCapabilityPac) &&
        Objects.equals(this.totalPowerThresholdPac, tapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec.totalPowerThresholdPac);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields in the same order as equals compares them, which keeps hashCode
    // consistent with equals.
    return Objects.hash(powerManagementCapabilityPac, spectrumCapabilityPac, totalPowerThresholdPac);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec {\n");
    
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
    // A null value prints as "null". Otherwise every newline in the nested text gains four spaces,
    // so nested objects line up under their field label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
