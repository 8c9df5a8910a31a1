/*
 * Names a connectivity service spec by a name, an id, or both, and maps the two strings to and
 * from JSON under "connectivity-service-spec-name" and "connectivity-service-spec-id". Both fields
 * are optional and start null; each has a setter and a chaining method that returns this, so name
 * and id can be set in one expression on a new instance. NON_EMPTY leaves out a field that is null
 * or an empty string. equals, hashCode and toString all use both fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Identifies the Connectivity Service specification and, if applicable, the corresponding formal Connectivity Service specification.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivityServiceSpecReference {
    @JsonProperty("connectivity-service-spec-name")
    private String connectivityServiceSpecName = null;

    @JsonProperty("connectivity-service-spec-id")
    private String connectivityServiceSpecId = null;

    public TapiConnectivityConnectivityServiceSpecReference connectivityServiceSpecName(String connectivityServiceSpecName) {
        this.connectivityServiceSpecName = connectivityServiceSpecName;
        return this;
    }

    @Schema(description = "The name of the Connectivity Service spec.                  This can be used alone (with no spec reference) where there is only a paper spec.")
    public String getConnectivityServiceSpecName() {
        return connectivityServiceSpecName;
    }

    public void setConnectivityServiceSpecName(String connectivityServiceSpecName) {
        this.connectivityServiceSpecName = connectivityServiceSpecName;
    }

    public TapiConnectivityConnectivityServiceSpecReference connectivityServiceSpecId(String connectivityServiceSpecId) {
        this.connectivityServiceSpecId = connectivityServiceSpecId;
        return this;
    }

    @Schema(description = "The reference to a formal spec.                  This reference need not be provided (e.g., where there is no formal machine interpretable spec for the type of Connectivity Service).")
    public String getConnectivityServiceSpecId() {
        return connectivityServiceSpecId;
    }

    public void setConnectivityServiceSpecId(String connectivityServiceSpecId) {
        this.connectivityServiceSpecId = connectivityServiceSpecId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared instead of using instanceof, so only instances of exactly this
        // class can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceSpecReference tapiConnectivityConnectivityServiceSpecReference = (com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceSpecReference) o;
        // Both fields must match, with two nulls counting as equal; a name-only reference
        // therefore differs from one with the same name and any id.
        return Objects.equals(this.connectivityServiceSpecName, tapiConnectivityConnectivityServiceSpecReference.connectivityServiceSpecName) &&
                Objects.equals(this.connectivityServiceSpecId, tapiConnectivityConnectivityServiceSpecReference.connectivityServiceSpecId);
    }

    @Override
    public int hashCode() {
        // Objects.hash takes the same two fields that equals compares, so equal instances get
        // equal hashes; a reference with both fields null hashes to (31*1+0)*31+0 = 961.
        return Objects.hash(connectivityServiceSpecName, connectivityServiceSpecId);
    }

    @Override
    public String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("class TapiConnectivityConnectivityServiceSpecReference {\n");
        sb.append("    connectivityServiceSpecName: ").append(toIndentedString(connectivityServiceSpecName)).append("\n");
        // Each field goes on its own line; a null prints as "null" and a value with line breaks
        // has its later lines indented four spaces.
        sb.append("    connectivityServiceSpecId: ").append(toIndentedString(connectivityServiceSpecId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private java.lang.String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
