/*
 * Holds one photonic interface's channel power limits (min and max receive, min and max transmit,
 * max total receive), a frequency step and a nested frequency range as a JSON data object. Jackson
 * maps each field to the hyphenated key on its annotation, and NON_EMPTY inclusion leaves null
 * fields out of the output. Fluent methods set a field and return the same instance so calls can
 * chain, while the plain setters store without returning. equals, hashCode and toString each cover
 * the same seven fields, so a new field must be added to all three.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaCommonOrganizationalExplicit {

    /**
     * Power values are kept as text, not numbers, so "-12.5" stays a string: nothing here parses
     * it or checks a range, and comparisons in equals are textual.
     */
    @JsonProperty("rx-channel-power-min")
    private String rxChannelPowerMin = null;
    /**
     * A boxed Integer lets an absent step stay null, so NON_EMPTY drops it from the JSON instead
     * of writing a zero.
     */
    @JsonProperty("central-frequency-step")
    private Integer centralFrequencyStep = null;
    @JsonProperty("rx-channel-power-max")
    private String rxChannelPowerMax = null;
    @JsonProperty("tx-channel-power-min")
    private String txChannelPowerMin = null;
    @JsonProperty("tx-channel-power-max")
    private String txChannelPowerMax = null;
    /**
     * Nested object: equals and hashCode of this class depend on the equals and hashCode of this
     * type.
     */
    @JsonProperty("frequency-range")
    private TapiPhotonicMediaFrequencyRange frequencyRange = null;

    @JsonProperty("rx-total-power-max")
    private String rxTotalPowerMax = null;


    /**
     * Returns this so calls chain, e.g. new
     * TapiPhotonicMediaCommonOrganizationalExplicit().rxChannelPowerMin("-20").rxChannelPowerMax("0")
     * sets both fields on one instance.
     */
    public TapiPhotonicMediaCommonOrganizationalExplicit rxChannelPowerMin(String rxChannelPowerMin) {
        this.rxChannelPowerMin = rxChannelPowerMin;
        return this;
    }

    /**
     * The minimum input power.                  Measured in dBm.
     *
     * @return rxChannelPowerMin
     **/
    @Schema(description = "The minimum input power.                  Measured in dBm.")

    public String getRxChannelPowerMin() {
        return rxChannelPowerMin;
    }

    /**
     * Same assignment as the fluent variant, but returns void to fit the plain getter and setter
     * pattern.
     */
    public void setRxChannelPowerMin(String rxChannelPowerMin) {
        this.rxChannelPowerMin = rxChannelPowerMin;
    }

    public TapiPhotonicMediaCommonOrganizationalExplicit centralFrequencyStep(Integer centralFrequencyStep) {
        this.centralFrequencyStep = centralFrequencyStep;
        return this;
    }

    /**
     * This parameter indicates the transmitter tunability grid as the distance between two adjacent carrier frequencies of the transmitter tuning range.                  Measured in Hz.
     *
     * @return centralFrequencyStep
     **/
    @Schema(description = "This parameter indicates the transmitter tunability grid as the distance between two adjacent carrier frequencies of the transmitter tuning range.                  Measured in Hz.")

    public Integer getCentralFrequencyStep() {
        return centralFrequencyStep;
    }

    public void setCentralFrequencyStep(Integer centralFrequencyStep) {
        this.centralFrequencyStep = centralFrequencyStep;
    }

    public TapiPhotonicMediaCommonOrganizationalExplicit rxChannelPowerMax(String rxChannelPowerMax) {
        this.rxChannelPowerMax = rxChannelPowerMax;
        return this;
    }

    /**
     * The maximum input power.                  Measured in dBm.
     *
     * @return rxChannelPowerMax
     **/
    @Schema(description = "The maximum input power.                  Measured in dBm.")

    public String getRxChannelPowerMax() {
        return rxChannelPowerMax;
    }

    public void setRxChannelPowerMax(String rxChannelPowerMax) {
        this.rxChannelPowerMax = rxChannelPowerMax;
    }

    public TapiPhotonicMediaCommonOrganizationalExplicit txChannelPowerMin(String txChannelPowerMin) {
        this.txChannelPowerMin = txChannelPowerMin;
        return this;
    }

    /**
     * The minimum output power.                  Measured in dBm.
     *
     * @return txChannelPowerMin
     **/
    @Schema(description = "The minimum output power.                  Measured in dBm.")

    public String getTxChannelPowerMin() {
        return txChannelPowerMin;
    }

    public void setTxChannelPowerMin(String txChannelPowerMin) {
        this.txChannelPowerMin = txChannelPowerMin;
    }

    public TapiPhotonicMediaCommonOrganizationalExplicit txChannelPowerMax(String txChannelPowerMax) {
        this.txChannelPowerMax = txChannelPowerMax;
        return this;
    }

    /**
     * The maximum output power.                  Measured in dBm.
     *
     * @return txChannelPowerMax
     **/
    @Schema(description = "The maximum output power.                  Measured in dBm.")

    public String getTxChannelPowerMax() {
        return txChannelPowerMax;
    }

    public void setTxChannelPowerMax(String txChannelPowerMax) {
        this.txChannelPowerMax = txChannelPowerMax;
    }

    public TapiPhotonicMediaCommonOrganizationalExplicit frequencyRange(TapiPhotonicMediaFrequencyRange frequencyRange) {
        this.frequencyRange = frequencyRange;
        return this;
    }

    /**
     * Get frequencyRange
     *
     * @return frequencyRange
     **/
    @Schema(description = "")
    @Valid


    public TapiPhotonicMediaFrequencyRange getFrequencyRange() {
        // Returns the held reference itself, so changes made through it also change this object.
        return frequencyRange;
    }

    public void setFrequencyRange(TapiPhotonicMediaFrequencyRange frequencyRange) {
        this.frequencyRange = frequencyRange;
    }

    public TapiPhotonicMediaCommonOrganizationalExplicit rxTotalPowerMax(String rxTotalPowerMax) {
        this.rxTotalPowerMax = rxTotalPowerMax;
        return this;
    }

    /**
     * Maximum rx optical power for all the channels received at the interface.                  Measured in dBm.
     *
     * @return rxTotalPowerMax
     **/
    @Schema(description = "Maximum rx optical power for all the channels received at the interface.                  Measured in dBm.")


    public String getRxTotalPowerMax() {
        return rxTotalPowerMax;
    }

    public void setRxTotalPowerMax(String rxTotalPowerMax) {
        this.rxTotalPowerMax = rxTotalPowerMax;
    }


    /**
     * Equality is value-based across all seven fields, not identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison rather than instanceof means a subclass instance never equals a base
        // instance, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TapiPhotonicMediaCommonOrganizationalExplicit tapiPhotonicMediaCommonOrganizationalExplicit = (TapiPhotonicMediaCommonOrganizationalExplicit) o;
        // Objects.equals treats two nulls as equal, so two empty instances compare equal.
        return Objects.equals(this.rxChannelPowerMin, tapiPhotonicMediaCommonOrganizationalExplicit.rxChannelPowerMin) &&
                Objects.equals(this.centralFrequencyStep, tapiPhotonicMediaCommonOrganizationalExplicit.centralFrequencyStep) &&
                Objects.equals(this.rxChannelPowerMax, tapiPhotonicMediaCommonOrganizationalExplicit.rxChannelPowerMax) &&
                Objects.equals(this.txChannelPowerMin, tapiPhotonicMediaCommonOrganizationalExplicit.txChannelPowerMin) &&
                Objects.equals(this.txChannelPowerMax, tapiPhotonicMediaCommonOrganizationalExplicit.txChannelPowerMax) &&
                Objects.equals(this.frequencyRange, tapiPhotonicMediaCommonOrganizationalExplicit.frequencyRange) &&
                Objects.equals(this.rxTotalPowerMax, tapiPhotonicMediaCommonOrganizationalExplicit.rxTotalPowerMax);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal objects get equal hashes. Changing a
        // field after the object is put in a hash-based collection changes its hash, and lookups
        // can then miss it.
        return Objects.hash(rxChannelPowerMin, centralFrequencyStep, rxChannelPowerMax, txChannelPowerMin, txChannelPowerMax, frequencyRange, rxTotalPowerMax);
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one "name: value" line per field, wrapped in a class
        // header and a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiPhotonicMediaCommonOrganizationalExplicit {\n");

        sb.append("    rxChannelPowerMin: ").append(toIndentedString(rxChannelPowerMin)).append("\n");
        sb.append("    centralFrequencyStep: ").append(toIndentedString(centralFrequencyStep)).append("\n");
        sb.append("    rxChannelPowerMax: ").append(toIndentedString(rxChannelPowerMax)).append("\n");
        sb.append("    txChannelPowerMin: ").append(toIndentedString(txChannelPowerMin)).append("\n");
        sb.append("    txChannelPowerMax: ").append(toIndentedString(txChannelPowerMax)).append("\n");
        // The nested range may print several lines itself, so it goes through toIndentedString to
        // keep them under this block.
        sb.append("    frequencyRange: ").append(toIndentedString(frequencyRange)).append("\n");
        sb.append("    rxTotalPowerMax: ").append(toIndentedString(rxTotalPowerMax)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null fields print as the literal text null rather than being skipped.
        if (o == null) {
            return "null";
        }
        // Every newline gains four spaces after it. For example, "class R {\n    a: 1\n}" becomes
        // "class R {\n        a: 1\n    }", which nests the inner block one level deeper and
        // leaves the first line untouched.
        return o.toString().replace("\n", "\n    ");
    }
}
