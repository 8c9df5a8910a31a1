/*
 * Carries the status of a bulk inventory request as five strings. Their JSON keys come from
 * @JsonProperty on the fields, and their API schema descriptions from @Schema on the getters.
 * toString prints all five fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

public class BulkInvStatus {
    @JsonProperty("state")
    private String state;
    /**
     * Serialized as "progress" even though the field and its accessors say inventoryProgress,
     * because Jackson takes the key from the annotation. The schema calls it a percentage, but it
     * is held as text, so no numeric range is enforced.
     */
    @JsonProperty("progress")
    private String inventoryProgress;
    /**
     * Hyphenated JSON key; the value is free text and is not checked against any enum.
     */
    @JsonProperty("inventory-type")
    private String inventoryType;
    /**
     * Stays null unless set.
     */
    @JsonProperty("error-reason")
    private String errorReason;
    /**
     * Only stored here; this class neither computes nor checks the checksum.
     */
    @JsonProperty("checksum")
    private String checksum;

    @Schema(description = "Current state of bulk inventory request.")
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Schema(description = "Progress of last bulk inventory request in % completed.")
    public String getInventoryProgress() {
        return inventoryProgress;
    }

    public void setInventoryProgress(String inventoryProgress) {
        this.inventoryProgress = inventoryProgress;
    }

    @Schema(description = "Inventory type for which the request was made.")
    public String getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    @Schema(description = "Failure reason if last bulk inventory request had failed.")
    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    @Schema(description = "Checksum of last successfully generated bulk inventory file.")
    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    /**
     * Unset fields appear as the text "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BulkInvStatus [state=");
        builder.append(state);
        builder.append(", inventoryProgress=");
        builder.append(inventoryProgress);
        builder.append(", inventoryType=");
        builder.append(inventoryType);
        builder.append(", errorReason=");
        builder.append(errorReason);
        builder.append(", checksum=");
        builder.append(checksum);
        builder.append("]");
        return builder.toString();
    }
}
