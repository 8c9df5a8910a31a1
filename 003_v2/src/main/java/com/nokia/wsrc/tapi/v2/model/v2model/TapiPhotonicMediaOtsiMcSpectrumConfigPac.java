/*
 * Describes the spectrum side of a media channel configuration, added to the state inherited from
 * TapiCommonLocalClass. That side is a frequency range, a center-frequency offset, two frequency
 * constraints and a nested power management pac. It has the same shape as the frequency config
 * class in this document, but holds an explicit spectrum range where that class has a central
 * frequency and a bandwidth. It also keeps the offset as an Integer rather than a Long. Jackson
 * maps each field to a hyphenated key and skips null or empty ones on output. equals, hashCode and
 * toString combine these five fields with the superclass results.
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
public class TapiPhotonicMediaOtsiMcSpectrumConfigPac extends TapiCommonLocalClass  {
    @JsonProperty("power-management-config-pac")
    private TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac = null;

    @JsonProperty("edge-frequency-constraint")
    private TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint = null;

    /**
     * Holds the lower and upper frequency together in one nested object. A null spectrum is left
     * out of the JSON and skipped by cascaded validation.
     */
    @JsonProperty("spectrum")
    private TapiPhotonicMediaFrequencyRange spectrum = null;

    @JsonProperty("center-frequency-constraint")
    private TapiPhotonicMediaFrequencyConstraint centerFrequencyConstraint = null;

    /**
     * As an Integer, the offset is limited to the range -2,147,483,648 through 2,147,483,647 Hz,
     * unlike the Long offset in the frequency config class.
     */
    @JsonProperty("center-frequency-offset")
    private Integer centerFrequencyOffset = null;

    public TapiPhotonicMediaOtsiMcSpectrumConfigPac powerManagementConfigPac(TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac) {
        // Stores the reference as given and returns this, so several fields can be set in one
        // chained expression.
        this.powerManagementConfigPac = powerManagementConfigPac;
        return this;
    }

    /**
     * Get powerManagementConfigPac
     * @return powerManagementConfigPac
     **/
    @Schema(description = "")
    
    @Valid
    public TapiPhotonicMediaPowerManagementConfigPac getPowerManagementConfigPac() {
        return powerManagementConfigPac;
    }

    public void setPowerManagementConfigPac(TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac) {
        this.powerManagementConfigPac = powerManagementConfigPac;
    }

    public TapiPhotonicMediaOtsiMcSpectrumConfigPac edgeFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint) {
        this.edgeFrequencyConstraint = edgeFrequencyConstraint;
        return this;
    }

    /**
     * Get edgeFrequencyConstraint
     * @return edgeFrequencyConstraint
     **/
    @Schema(description = "")
    
    @Valid
    public TapiPhotonicMediaFrequencyConstraint getEdgeFrequencyConstraint() {
        return edgeFrequencyConstraint;
    }

    public void setEdgeFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint) {
        this.edgeFrequencyConstraint = edgeFrequencyConstraint;
    }

    public TapiPhotonicMediaOtsiMcSpectrumConfigPac spectrum(TapiPhotonicMediaFrequencyRange spectrum) {
        // No check is made that the range's lower frequency is below its upper one, and the object
        // is stored as given.
        this.spectrum = spectrum;
        return this;
    }

    /**
     * This captures the information about the lower & upper frequency
     * @return spectrum
     **/
    @Schema(description = "This captures the information about the lower & upper frequency")
    
    @Valid
    public TapiPhotonicMediaFrequencyRange getSpectrum() {
        // The @Valid above makes validation of this config also validate the range object when it
        // is not null.
        return spectrum;
    }

    public void setSpectrum(TapiPhotonicMediaFrequencyRange spectrum) {
        this.spectrum = spectrum;
    }

    public TapiPhotonicMediaOtsiMcSpectrumConfigPac centerFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint centerFrequencyConstraint) {
        this.centerFrequencyConstraint = centerFrequencyConstraint;
        return this;
    }

    /**
     * Get centerFrequencyConstraint
     * @return centerFrequencyConstraint
     **/
    @Schema(description = "")
    
    @Valid
    public TapiPhotonicMediaFrequencyConstraint getCenterFrequencyConstraint() {
        return centerFrequencyConstraint;
    }

    public void setCenterFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint centerFrequencyConstraint) {
        this.centerFrequencyConstraint = centerFrequencyConstraint;
    }

    public TapiPhotonicMediaOtsiMcSpectrumConfigPac centerFrequencyOffset(Integer centerFrequencyOffset) {
        // Any Integer, including null or a negative value, is stored without a range check.
        this.centerFrequencyOffset = centerFrequencyOffset;
        return this;
    }

    /**
     * Offset where it is expected to find the signal in the MC.                  (unidimensional in Hz).
     * @return centerFrequencyOffset
     **/
    @Schema(description = "Offset where it is expected to find the signal in the MC.                  (unidimensional in Hz).")
    
    public Integer getCenterFrequencyOffset() {
        return centerFrequencyOffset;
    }

    public void setCenterFrequencyOffset(Integer centerFrequencyOffset) {
        this.centerFrequencyOffset = centerFrequencyOffset;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() means a subclass instance never equals an instance of this class,
        // even when their fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TapiPhotonicMediaOtsiMcSpectrumConfigPac tapiPhotonicMediaOtsiMcSpectrumConfigPac = (TapiPhotonicMediaOtsiMcSpectrumConfigPac) o;
        // The five fields are compared before super.equals(o), so the inherited comparison runs
        // last and only when all of them match.
        return Objects.equals(this.powerManagementConfigPac, tapiPhotonicMediaOtsiMcSpectrumConfigPac.powerManagementConfigPac) &&
                Objects.equals(this.edgeFrequencyConstraint, tapiPhotonicMediaOtsiMcSpectrumConfigPac.edgeFrequencyConstraint) &&
                Objects.equals(this.spectrum, tapiPhotonicMediaOtsiMcSpectrumConfigPac.spectrum) &&
                Objects.equals(this.centerFrequencyConstraint, tapiPhotonicMediaOtsiMcSpectrumConfigPac.centerFrequencyConstraint) &&
                Objects.equals(this.centerFrequencyOffset, tapiPhotonicMediaOtsiMcSpectrumConfigPac.centerFrequencyOffset) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode() as a sixth element, so instances that differ only in inherited
        // state usually hash differently.
        return Objects.hash(powerManagementConfigPac, edgeFrequencyConstraint, spectrum, centerFrequencyConstraint, centerFrequencyOffset, super.hashCode());
    }


    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiPhotonicMediaOtsiMcSpectrumConfigPac {\n");
        // The superclass text opens the block without a label, so the inherited fields appear
        // before the fields of this class.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    powerManagementConfigPac: ").append(toIndentedString(powerManagementConfigPac)).append("\n");
        sb.append("    edgeFrequencyConstraint: ").append(toIndentedString(edgeFrequencyConstraint)).append("\n");
        sb.append("    spectrum: ").append(toIndentedString(spectrum)).append("\n");
        sb.append("    centerFrequencyConstraint: ").append(toIndentedString(centerFrequencyConstraint)).append("\n");
        sb.append("    centerFrequencyOffset: ").append(toIndentedString(centerFrequencyOffset)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Prints null as text so that toString never calls a method on a missing field.
        if (o == null) {
            return "null";
        }
        // Each newline inside a nested value gains four spaces, so the nested block stays one
        // level deeper than this class's own lines.
        return o.toString().replace("\n", "\n    ");
    }
}
