/*
 * Wraps a single detector state value as a bean that Jackson maps to and from JSON under the key
 * simple-detector-state, and the NON_EMPTY rule omits the key while the value is null. The value
 * can be set fluently, with the instance returned for chaining, or through the void setter.
 * equals, hashCode and toString all derive from this one field.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.annotation.TapiJsonLocalizable;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmSimpleDetectorState;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.TapiCustomIdentityTypeSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * The TapiFmSimpleDetector class
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmSimpleDetector {

    /**
     * Serialized through the named custom serializer class in place of Jackson's default for this
     * type, and tagged with the localization key tapi-fm.
     */
    @JsonProperty("simple-detector-state")
    @TapiJsonLocalizable(localizedKey = "tapi-fm")
    @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
    private TapiFmSimpleDetectorState simpleDetectorState = null;

    /**
     * Returns this so the call can be chained while the object is being built.
     */
    public TapiFmSimpleDetector simpleDetectorState(TapiFmSimpleDetectorState simpleDetectorState) {
        this.simpleDetectorState = simpleDetectorState;
        return this;
    }

    /**
     * The (simple) state of the Detector.                  The Detector state accounts for the time characteristics of the detected Condition.
     * @return simpleDetectorState
     */
    @Schema(description = "The (simple) state of the Detector.                  The Detector state accounts for the time characteristics of the detected Condition.")

    public TapiFmSimpleDetectorState getSimpleDetectorState() {
        return simpleDetectorState;
    }

    public void setSimpleDetectorState(TapiFmSimpleDetectorState simpleDetectorState) {
        this.simpleDetectorState = simpleDetectorState;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TapiFmSimpleDetector tapiFmSimpleDetector = (TapiFmSimpleDetector) o;
        // Two instances whose state is null are equal, because Objects.equals accepts nulls on
        // either side.
        return Objects.equals(this.simpleDetectorState, tapiFmSimpleDetector.simpleDetectorState);
    }

    @Override
    public int hashCode() {
        // Hashing the single field keeps the hash consistent with equals, and a null state hashes
        // without error.
        return Objects.hash(simpleDetectorState);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiFmSimpleDetector {\n");

        sb.append("    simpleDetectorState: ").append(toIndentedString(simpleDetectorState)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null value prints as the text null. Any other value has each embedded newline followed
        // by four spaces, so nested output stays indented inside the braces.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
