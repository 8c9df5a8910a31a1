/*
 * Holds a detector's alarm details as a mutable bean that Jackson maps to and from JSON under
 * hyphenated keys such as perceived-severity. Each of the four fields starts null. A field can be
 * set by a fluent method that returns the same instance for chaining, or by a void setter, and is
 * read back by a getter. Under the NON_EMPTY inclusion rule, fields left null are dropped from the
 * serialized output. equals, hashCode and toString all draw on the same four fields, so a new
 * field has to be added to each of them.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.annotation.TapiJsonLocalizable;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmDetectorCategory;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.TapiCustomIdentityTypeSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The TapiFmDetectorInfo class
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmDetectorInfo {

    @JsonProperty("perceived-severity")
    private TapiFmPerceivedSeverityType perceivedSeverity = null;

    /**
     * Jackson writes this field with the named custom serializer class instead of its default
     * handling of the type. The field is also tagged with the localization key tapi-fm.
     */
    @JsonProperty("detector-category")
    @TapiJsonLocalizable(localizedKey = "tapi-fm")
    @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
    private TapiFmDetectorCategory detectorCategory = null;

    /**
     * A Boolean wrapper rather than a primitive, so null means not set, and under the NON_EMPTY
     * rule the key is then left out of the JSON.
     */
    @JsonProperty("is-acknowledge")
    private Boolean isAcknowledge = null;

    @JsonProperty("service-affecting")
    private TapiFmServiceAffecting serviceAffecting = null;

    /**
     * Fluent setter: it assigns the value and returns this, so calls can chain, e.g. new
     * TapiFmDetectorInfo().perceivedSeverity(s).isAcknowledge(true).
     */
    public TapiFmDetectorInfo perceivedSeverity(TapiFmPerceivedSeverityType perceivedSeverity) {
        this.perceivedSeverity = perceivedSeverity;
        return this;
    }

    /**
     * Get perceivedSeverity
     * @return perceivedSeverity
     */
    @Schema(description = "")

    @Valid
    public TapiFmPerceivedSeverityType getPerceivedSeverity() {
        return perceivedSeverity;
    }

    public void setPerceivedSeverity(TapiFmPerceivedSeverityType perceivedSeverity) {
        this.perceivedSeverity = perceivedSeverity;
    }

    public TapiFmDetectorInfo detectorCategory(TapiFmDetectorCategory detectorCategory) {
        this.detectorCategory = detectorCategory;
        return this;
    }

    /**
     * The Detector (alarm) category, based on ITU-T X.733.
     * @return detectorCategory
     */
    @Schema(description = "The Detector (alarm) category, based on ITU-T X.733.")

    public TapiFmDetectorCategory getDetectorCategory() {
        return detectorCategory;
    }

    public void setDetectorCategory(TapiFmDetectorCategory detectorCategory) {
        this.detectorCategory = detectorCategory;
    }

    public TapiFmDetectorInfo isAcknowledge(Boolean isAcknowledge) {
        this.isAcknowledge = isAcknowledge;
        return this;
    }

    /**
     * Information on operator acknowledgement.
     * @return isAcknowledge
     */
    @Schema(description = "Information on operator acknowledgement.")

    public Boolean isIsAcknowledge() {
        // Returns null when the value was never set, so a caller unboxing it into a boolean must
        // check for null first.
        return isAcknowledge;
    }

    public void setIsAcknowledge(Boolean isAcknowledge) {
        this.isAcknowledge = isAcknowledge;
    }

    public TapiFmDetectorInfo serviceAffecting(TapiFmServiceAffecting serviceAffecting) {
        this.serviceAffecting = serviceAffecting;
        return this;
    }

    /**
     * Get serviceAffecting
     * @return serviceAffecting
     */
    @Schema(description = "")

    @Valid
    public TapiFmServiceAffecting getServiceAffecting() {
        return serviceAffecting;
    }

    public void setServiceAffecting(TapiFmServiceAffecting serviceAffecting) {
        this.serviceAffecting = serviceAffecting;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass rather than instanceof means a subclass instance never equals a
        // plain TapiFmDetectorInfo, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TapiFmDetectorInfo tapiFmDetectorInfo = (TapiFmDetectorInfo) o;
        // Objects.equals treats two null fields as equal, so two freshly built instances compare
        // equal.
        return Objects.equals(this.perceivedSeverity, tapiFmDetectorInfo.perceivedSeverity) &&
                Objects.equals(this.detectorCategory, tapiFmDetectorInfo.detectorCategory) &&
                Objects.equals(this.isAcknowledge, tapiFmDetectorInfo.isAcknowledge) &&
                Objects.equals(this.serviceAffecting, tapiFmDetectorInfo.serviceAffecting);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects share a hash code, as
        // hash-based collections require.
        return Objects.hash(perceivedSeverity, detectorCategory, isAcknowledge, serviceAffecting);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiFmDetectorInfo {\n");

        // Nested values pass through toIndentedString so that their multi-line output lines up
        // under this field's label.
        sb.append("    perceivedSeverity: ").append(toIndentedString(perceivedSeverity)).append("\n");
        sb.append("    detectorCategory: ").append(toIndentedString(detectorCategory)).append("\n");
        sb.append("    isAcknowledge: ").append(toIndentedString(isAcknowledge)).append("\n");
        sb.append("    serviceAffecting: ").append(toIndentedString(serviceAffecting)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the word null instead of throwing on toString.
        if (o == null) {
            return "null";
        }
        // Example: a nested value that prints as "a\nb" becomes "a\n    b", so each later line
        // moves four spaces right.
        return o.toString().replace("\n", "\n    ");
    }
}
