/*
 * Wraps a single internal point so it serializes as a JSON object with the one key
 * "internal-point". The field starts null and can be set through the chaining method or the
 * setter; with NON_EMPTY a null point is dropped, leaving an empty object. Equality and hash code
 * depend only on that point, and toString builds its text from three lines.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivityServiceInternalPointWrapper {
    @JsonProperty("internal-point")
    private TapiConnectivityConnectivityServiceInternalPoint internalPoint = null;

    public TapiConnectivityConnectivityServiceInternalPointWrapper internalPoint(TapiConnectivityConnectivityServiceInternalPoint internalPoint) {
        this.internalPoint = internalPoint;
        return this;
    }

    @Schema(description = "")
    @Valid
    public TapiConnectivityConnectivityServiceInternalPoint getInternalPoint() {
        return internalPoint;
    }

    public void setInternalPoint(TapiConnectivityConnectivityServiceInternalPoint internalPoint) {
        this.internalPoint = internalPoint;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals
        // an instance of this class, even with the same point.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceInternalPointWrapper tapiConnectivityConnectivityServiceInternalPointWrapper = (com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceInternalPointWrapper) o;
        return Objects.equals(this.internalPoint, tapiConnectivityConnectivityServiceInternalPointWrapper.internalPoint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(internalPoint);
    }

    @Override
    public String toString() {
        // nested output is not indented here
        Stream<String> stream = Stream.of("class TapiConnectivityConnectivityServiceInternalPointWrapper {");
        // String concatenation renders a null point as "null", the same text toIndentedString
        // gives for null fields in the other models.
        stream = Stream.concat(stream, Stream.of("    internalPoint: " + internalPoint));
        stream = Stream.concat(stream, Stream.of("}"));
        // Joining with "\n" puts no newline after the closing brace.
        return stream.collect(Collectors.joining("\n"));
    }
}
