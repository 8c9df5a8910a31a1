/*
 * Holds the list of switch operations for a protection context and maps it to and from JSON under
 * the key "switch-operation". The list starts as null and is filled either whole, through the
 * setter or the chaining method, or one item at a time through addSwitchOperationItem, which
 * creates it on first use. Because of NON_EMPTY, a null or empty list is left out of the
 * serialized JSON, and equals, hashCode and toString all depend on that one list.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The protection context of the Connectivity Service instance.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivityProtectionService {
    @JsonProperty("switch-operation")
    @Valid
    private List<TapiConnectivitySwitchOperation> switchOperation = null;

    public TapiConnectivityConnectivityProtectionService switchOperation(List<TapiConnectivitySwitchOperation> switchOperation) {
        // The caller's list is stored, not copied, so later addSwitchOperationItem calls append to
        // that same list.
        this.switchOperation = switchOperation;
        return this;
    }

    public TapiConnectivityConnectivityProtectionService addSwitchOperationItem(TapiConnectivitySwitchOperation switchOperationItem) {
        // Creating the list here lets a fresh instance take items without a prior setter call; an
        // ArrayList accepts null and duplicate items.
        if (this.switchOperation == null) {
            this.switchOperation = new ArrayList<>();
        }
        this.switchOperation.add(switchOperationItem);
        return this;
    }

    @Schema(description = "none")
    @Valid
    public List<TapiConnectivitySwitchOperation> getSwitchOperation() {
        return switchOperation;
    }

    public void setSwitchOperation(List<TapiConnectivitySwitchOperation> switchOperation) {
        this.switchOperation = switchOperation;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityProtectionService tapiConnectivityConnectivityProtectionService = (com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityProtectionService) o;
        return Objects.equals(this.switchOperation, tapiConnectivityConnectivityProtectionService.switchOperation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(switchOperation);
    }

    @Override
    public String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("class TapiConnectivityConnectivityProtectionService {\n");
        sb.append("    switchOperation: ").append(toIndentedString(switchOperation)).append("\n");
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
        // Indents continuation lines of nested output, e.g. "a\nb" becomes "a\n    b", so they sit
        // at the field's indent.
        return o.toString().replace("\n", "\n    ");
    }
}
