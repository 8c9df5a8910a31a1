/*
 * Carries frequency settings for a media channel configuration on top of the state inherited from
 * TapiCommonLocalClass. Those settings are a central frequency, a spectrum bandwidth, a
 * center-frequency offset, two frequency constraints and a nested power management pac. Jackson
 * reads and writes each field through its hyphenated JSON key and leaves null or empty fields out
 * of the output. Each field has a chaining method that returns this and a plain setter that writes
 * the same field. equals, hashCode and toString each fold in the superclass result, so two
 * instances match only when both the six fields here and the inherited state match.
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
public class TapiPhotonicMediaOtsiMcFrequencyConfigPac extends TapiCommonLocalClass  {
    /**
     * This field is a Long because a value in Hz above Integer.MAX_VALUE (2,147,483,647, about 2.1
     * GHz) does not fit in an Integer.
     */
    @JsonProperty("central-frequency")
    private Long centralFrequency = null;

    @JsonProperty("power-management-config-pac")
    private TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac = null;

    @JsonProperty("edge-frequency-constraint")
    private TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint = null;

    /**
     * As an Integer, this field caps the bandwidth at 2,147,483,647 Hz, about 2.1 GHz. Widening it
     * means changing the field, the getter and both setters together.
     */
    @JsonProperty("spectrum-bandwidth")
    private Integer spectrumBandwidth = null;

    /**
     * Has the same type as edgeFrequencyConstraint but is a separate key, and the two are
     * compared, hashed and printed independently.
     */
    @JsonProperty("center-frequency-constraint")
    private TapiPhotonicMediaFrequencyConstraint centerFrequencyConstraint = null;

    /**
     * A signed Long, so negative offsets can be stored. The spectrum config class in this document
     * holds the same key as an Integer.
     */
    @JsonProperty("center-frequency-offset")
    private Long centerFrequencyOffset = null;

    public TapiPhotonicMediaOtsiMcFrequencyConfigPac centralFrequency(Long centralFrequency) {
        // No range or sign check is made, so any Long, including null, is stored exactly as given.
        this.centralFrequency = centralFrequency;
        return this;
    }

    /**
     * The central frequency of the laser. It is the oscillation frequency of the corresponding electromagnetic wave.                  Measured in Hz.
     * @return centralFrequency
     **/
    @Schema(description = "The central frequency of the laser. It is the oscillation frequency of the corresponding electromagnetic wave.                  Measured in Hz.")
    
    public Long getCentralFrequency() {
        return centralFrequency;
    }

    public void setCentralFrequency(Long centralFrequency) {
        // Has the same effect as the chaining centralFrequency method but returns nothing.
        this.centralFrequency = centralFrequency;
    }

    public TapiPhotonicMediaOtsiMcFrequencyConfigPac powerManagementConfigPac(TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac) {
        // Stores the nested pac by reference, and the @Valid on its getter makes validation of
        // this object descend into it.
        this.powerManagementConfigPac = powerManagementConfigPac;
        return this;
    }

    /**
     * This pac includes power management constraints.
     * @return powerManagementConfigPac
     **/
    @Schema(description = "This pac includes power management constraints.")
    
    @Valid
    public TapiPhotonicMediaPowerManagementConfigPac getPowerManagementConfigPac() {
        return powerManagementConfigPac;
    }

    public void setPowerManagementConfigPac(TapiPhotonicMediaPowerManagementConfigPac powerManagementConfigPac) {
        this.powerManagementConfigPac = powerManagementConfigPac;
    }

    public TapiPhotonicMediaOtsiMcFrequencyConfigPac edgeFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint) {
        this.edgeFrequencyConstraint = edgeFrequencyConstraint;
        return this;
    }

    /**
     * Not supported
     * @return edgeFrequencyConstraint
     **/
    @Schema(description = "Not supported")
    
    @Valid
    public TapiPhotonicMediaFrequencyConstraint getEdgeFrequencyConstraint() {
        return edgeFrequencyConstraint;
    }

    public void setEdgeFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint edgeFrequencyConstraint) {
        this.edgeFrequencyConstraint = edgeFrequencyConstraint;
    }

    public TapiPhotonicMediaOtsiMcFrequencyConfigPac spectrumBandwidth(Integer spectrumBandwidth) {
        // Accepts null, which later keeps the key out of the JSON.
        this.spectrumBandwidth = spectrumBandwidth;
        return this;
    }

    /**
     * Unidimensional in Hz
     * @return spectrumBandwidth
     **/
    @Schema(description = "Unidimensional in Hz")
    
    public Integer getSpectrumBandwidth() {
        // Returns a boxed Integer, and unboxing a null result into an int throws
        // NullPointerException.
        return spectrumBandwidth;
    }

    public void setSpectrumBandwidth(Integer spectrumBandwidth) {
        this.spectrumBandwidth = spectrumBandwidth;
    }

    public TapiPhotonicMediaOtsiMcFrequencyConfigPac centerFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint centerFrequencyConstraint) {
        this.centerFrequencyConstraint = centerFrequencyConstraint;
        return this;
    }

    /**
     * Not supported
     * @return centerFrequencyConstraint
     **/
    @Schema(description = "Not supported")
    
    @Valid
    public TapiPhotonicMediaFrequencyConstraint getCenterFrequencyConstraint() {
        return centerFrequencyConstraint;
    }

    public void setCenterFrequencyConstraint(TapiPhotonicMediaFrequencyConstraint centerFrequencyConstraint) {
        this.centerFrequencyConstraint = centerFrequencyConstraint;
    }

    public TapiPhotonicMediaOtsiMcFrequencyConfigPac centerFrequencyOffset(Long centerFrequencyOffset) {
        // The offset is stored without being checked against the bandwidth or the central
        // frequency.
        this.centerFrequencyOffset = centerFrequencyOffset;
        return this;
    }

    /**
     * Offset where it is expected to find the signal in the MC.                  (unidimensional in Hz, signed).&lt;br /&gt;Not supported
     * @return centerFrequencyOffset
     **/
    @Schema(description = "Offset where it is expected to find the signal in the MC.                  (unidimensional in Hz, signed).<br />Not supported")
    
    public Long getCenterFrequencyOffset() {
        return centerFrequencyOffset;
    }

    public void setCenterFrequencyOffset(Long centerFrequencyOffset) {
        this.centerFrequencyOffset = centerFrequencyOffset;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() keeps a subclass instance and a parent instance unequal even when
        // their fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TapiPhotonicMediaOtsiMcFrequencyConfigPac tapiPhotonicMediaOtsiMcFrequencyConfigPac = (TapiPhotonicMediaOtsiMcFrequencyConfigPac) o;
        // The fields here are compared first and super.equals(o) last, so the inherited check runs
        // only after all six fields match. Null fields match each other through Objects.equals.
        return Objects.equals(this.centralFrequency, tapiPhotonicMediaOtsiMcFrequencyConfigPac.centralFrequency) &&
                Objects.equals(this.powerManagementConfigPac, tapiPhotonicMediaOtsiMcFrequencyConfigPac.powerManagementConfigPac) &&
                Objects.equals(this.edgeFrequencyConstraint, tapiPhotonicMediaOtsiMcFrequencyConfigPac.edgeFrequencyConstraint) &&
                Objects.equals(this.spectrumBandwidth, tapiPhotonicMediaOtsiMcFrequencyConfigPac.spectrumBandwidth) &&
                Objects.equals(this.centerFrequencyConstraint, tapiPhotonicMediaOtsiMcFrequencyConfigPac.centerFrequencyConstraint) &&
                Objects.equals(this.centerFrequencyOffset, tapiPhotonicMediaOtsiMcFrequencyConfigPac.centerFrequencyOffset) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // super.hashCode() is hashed as one more element, so the hash tracks the inherited state
        // in the same way equals does.
        return Objects.hash(centralFrequency, powerManagementConfigPac, edgeFrequencyConstraint, spectrumBandwidth, centerFrequencyConstraint, centerFrequencyOffset, super.hashCode());
    }


    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiPhotonicMediaOtsiMcFrequencyConfigPac {\n");
        // The superclass text is printed first, indented like a field but without a label, and its
        // later lines are shifted by toIndentedString.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    centralFrequency: ").append(toIndentedString(centralFrequency)).append("\n");
        sb.append("    powerManagementConfigPac: ").append(toIndentedString(powerManagementConfigPac)).append("\n");
        sb.append("    edgeFrequencyConstraint: ").append(toIndentedString(edgeFrequencyConstraint)).append("\n");
        sb.append("    spectrumBandwidth: ").append(toIndentedString(spectrumBandwidth)).append("\n");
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
        // Null prints as the word null, which avoids calling toString on a null reference.
        if (o == null) {
            return "null";
        }
        // Adds four spaces after every newline, so for a nested two-line text (class B { and })
        // the closing brace lands at this field's indent.
        return o.toString().replace("\n", "\n    ");
    }
}
