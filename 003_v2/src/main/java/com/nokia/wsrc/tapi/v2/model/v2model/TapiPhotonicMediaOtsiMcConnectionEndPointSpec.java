/*
 * Holds four optional nested pac objects for a connection end point spec and maps each one to a
 * hyphenated JSON key for Jackson. Callers can fill it with the chaining methods, which return the
 * same instance, or with the plain setters. Both forms write the same field, so the last call
 * wins. equals, hashCode and toString all read the same four fields, so a new field has to be
 * added to all three.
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
public class TapiPhotonicMediaOtsiMcConnectionEndPointSpec   {
    /**
     * The JSON key differs from the Java name, so the field can be renamed without changing the
     * wire format only while this annotation keeps the key.
     */
    @JsonProperty("flexi-grid-pac")
    private TapiPhotonicMediaFlexiGridPac flexiGridPac = null;

    @JsonProperty("spectrum-pac")
    private TapiPhotonicMediaSpectrumPac spectrumPac = null;

    @JsonProperty("power-measurement-pac")
    private TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac = null;

    @JsonProperty("otsi-termination-pac")
    private TapiPhotonicMediaOtsiTerminationPac otsiTerminationPac = null;

    public TapiPhotonicMediaOtsiMcConnectionEndPointSpec flexiGridPac(TapiPhotonicMediaFlexiGridPac flexiGridPac) {
        // The reference is stored as given, not copied, so later changes made through the argument
        // also show here. Returning this allows chains such as
        // spec.flexiGridPac(a).spectrumPac(b).
        this.flexiGridPac = flexiGridPac;
        return this;
    }

    /**
     * Get flexiGridPac
     * @return flexiGridPac
     **/
    @Schema(description = "")
    
    @Valid
    public TapiPhotonicMediaFlexiGridPac getFlexiGridPac() {
        // May return null when nothing was set. The @Valid above makes bean validation descend
        // into the object only when one is present.
        return flexiGridPac;
    }

    public void setFlexiGridPac(TapiPhotonicMediaFlexiGridPac flexiGridPac) {
        // Has the same effect as the chaining form but returns nothing.
        this.flexiGridPac = flexiGridPac;
    }

    public TapiPhotonicMediaOtsiMcConnectionEndPointSpec spectrumPac(TapiPhotonicMediaSpectrumPac spectrumPac) {
        this.spectrumPac = spectrumPac;
        return this;
    }

    /**
     * Get spectrumPac
     * @return spectrumPac
     **/
    @Schema(description = "")
    
    @Valid
    public TapiPhotonicMediaSpectrumPac getSpectrumPac() {
        return spectrumPac;
    }

    public void setSpectrumPac(TapiPhotonicMediaSpectrumPac spectrumPac) {
        this.spectrumPac = spectrumPac;
    }

    public TapiPhotonicMediaOtsiMcConnectionEndPointSpec powerMeasurementPac(TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac) {
        this.powerMeasurementPac = powerMeasurementPac;
        return this;
    }

    /**
     * Get powerMeasurementPac
     * @return powerMeasurementPac
     **/
    @Schema(description = "")
    
    @Valid
    public TapiPhotonicMediaPowerMeasurementPac getPowerMeasurementPac() {
        return powerMeasurementPac;
    }

    public void setPowerMeasurementPac(TapiPhotonicMediaPowerMeasurementPac powerMeasurementPac) {
        this.powerMeasurementPac = powerMeasurementPac;
    }

    public TapiPhotonicMediaOtsiMcConnectionEndPointSpec otsiTerminationPac(TapiPhotonicMediaOtsiTerminationPac otsiTerminationPac) {
        this.otsiTerminationPac = otsiTerminationPac;
        return this;
    }

    /**
     * Get otsiTerminationPac
     * @return otsiTerminationPac
     **/
    @Schema(description = "")
    
    @Valid
    public TapiPhotonicMediaOtsiTerminationPac getOtsiTerminationPac() {
        return otsiTerminationPac;
    }

    public void setOtsiTerminationPac(TapiPhotonicMediaOtsiTerminationPac otsiTerminationPac) {
        this.otsiTerminationPac = otsiTerminationPac;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // an instance of this class, even when their fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TapiPhotonicMediaOtsiMcConnectionEndPointSpec tapiPhotonicMediaOtsiMcConnectionEndPointSpec = (TapiPhotonicMediaOtsiMcConnectionEndPointSpec) o;
        // Objects.equals treats two null fields as equal, so two freshly built specs compare
        // equal.
        return Objects.equals(this.flexiGridPac, tapiPhotonicMediaOtsiMcConnectionEndPointSpec.flexiGridPac) &&
                Objects.equals(this.spectrumPac, tapiPhotonicMediaOtsiMcConnectionEndPointSpec.spectrumPac) &&
                Objects.equals(this.powerMeasurementPac, tapiPhotonicMediaOtsiMcConnectionEndPointSpec.powerMeasurementPac) &&
                Objects.equals(this.otsiTerminationPac, tapiPhotonicMediaOtsiMcConnectionEndPointSpec.otsiTerminationPac);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects get equal hashes. A
        // null field contributes 0 to the hash.
        return Objects.hash(flexiGridPac, spectrumPac, powerMeasurementPac, otsiTerminationPac);
    }


    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiPhotonicMediaOtsiMcConnectionEndPointSpec {\n");
        
        // Each nested value passes through toIndentedString so that its own multi-line output
        // lines up under this field.
        sb.append("    flexiGridPac: ").append(toIndentedString(flexiGridPac)).append("\n");
        sb.append("    spectrumPac: ").append(toIndentedString(spectrumPac)).append("\n");
        sb.append("    powerMeasurementPac: ").append(toIndentedString(powerMeasurementPac)).append("\n");
        sb.append("    otsiTerminationPac: ").append(toIndentedString(otsiTerminationPac)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Null is printed as the word null instead of calling toString on a null reference.
        if (o == null) {
            return "null";
        }
        // Only lines after the first are shifted. For a nested text of three lines (class A {, x:
        // 1 and }), the second and third lines gain four spaces, so the closing brace sits at this
        // field's indent.
        return o.toString().replace("\n", "\n    ");
    }
}
