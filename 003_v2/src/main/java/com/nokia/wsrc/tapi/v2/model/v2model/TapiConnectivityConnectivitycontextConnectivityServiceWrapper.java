/*
 * Wraps one connectivity service so it serializes as a JSON object whose only key is
 * "tapi-connectivity:connectivity-service", with the prefix part of the key text. The service
 * starts null and is set by the chaining method or the setter; NON_EMPTY drops a null service,
 * giving an empty object. equals and hashCode depend only on that service, and toString stacks
 * three lines.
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
public class TapiConnectivityConnectivitycontextConnectivityServiceWrapper {
    /**
     * Unlike the unprefixed keys of the other models, this key includes the prefix, so incoming
     * JSON must use the prefixed name for this field to be filled.
     */
    @JsonProperty("tapi-connectivity:connectivity-service")
    private TapiConnectivityConnectivitycontextConnectivityService connectivityService = null;

    public TapiConnectivityConnectivitycontextConnectivityServiceWrapper connectivityService(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
        this.connectivityService = connectivityService;
        return this;
    }

    @Schema(description = "")
    @Valid
    public TapiConnectivityConnectivitycontextConnectivityService getConnectivityService() {
        return connectivityService;
    }

    public void setConnectivityService(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
        this.connectivityService = connectivityService;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityServiceWrapper tapiConnectivityConnectivitycontextConnectivityServiceWrapper = (com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityServiceWrapper) o;
        return Objects.equals(this.connectivityService, tapiConnectivityConnectivitycontextConnectivityServiceWrapper.connectivityService);
    }

    @Override
    public int hashCode() {
        // Objects.hash over one value gives 31 plus that value's hash, so a null service hashes to
        // 31.
        return Objects.hash(connectivityService);
    }

    @Override
    public String toString() {
        // nested output is not indented here
        Stream<String> stream = Stream.of("class TapiConnectivityConnectivitycontextConnectivityServiceWrapper {");
        stream = Stream.concat(stream, Stream.of("    connectivityService: " + connectivityService));
        stream = Stream.concat(stream, Stream.of("}"));
        // The three pieces are joined with "\n", leaving no trailing newline.
        return stream.collect(Collectors.joining("\n"));
    }
}
