/*
 * Reports sync status as JSON under hyphenated keys from @JsonProperty. Only the state has a type
 * of its own, TapiSyncStates. Completion, sync type, error reason and completion time are free
 * text.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_EMPTY leaves out null fields and also empty strings, so an error reason set to "" does not
 * appear in the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiSyncStatus {

    @JsonProperty("tapi-sync-state")
    private TapiSyncStates tapiSyncState;

    /**
     * Held as text, so no range or format is enforced here.
     */
    @JsonProperty("tapi-objects-sync-completion")
    private String tapiObjectsSyncCompletion;

    /**
     * Declared as String rather than TapiSyncType, so any text is accepted and nothing maps it to
     * a constant.
     */
    @JsonProperty("tapi-sync-type")
    private String tapiSyncType;

    @JsonProperty("sync-error-reason")
    private String syncErrorReason;

    /**
     * Serialized as "sync-completion-time" even though the field is named lastSyncCompletedAt. The
     * time format is not fixed here.
     */
    @JsonProperty("sync-completion-time")
    private String lastSyncCompletedAt;

    public TapiSyncStatus() {
        super();
    }

    public String getTapiObjectsSyncCompletion() {
        return tapiObjectsSyncCompletion;
    }

    public void setTapiObjectsSyncCompletion(String tapiObjectsSyncCompletion) {
        this.tapiObjectsSyncCompletion = tapiObjectsSyncCompletion;
    }

    public TapiSyncStates getTapiSyncState() {
        return tapiSyncState;
    }

    public void setTapiSyncState(TapiSyncStates tapiSyncState) {
        this.tapiSyncState = tapiSyncState;
    }

    public String getTapiSyncType() {
        return tapiSyncType;
    }

    public void setTapiSyncType(String tapiSyncType) {
        this.tapiSyncType = tapiSyncType;
    }

    public String getSyncErrorReason() {
        return syncErrorReason;
    }

    public void setSyncErrorReason(String syncErrorReason) {
        this.syncErrorReason = syncErrorReason;
    }

    public String getLastSyncCompletedAt() {
        return lastSyncCompletedAt;
    }

    public void setLastSyncCompletedAt(String lastSyncCompletedAt) {
        this.lastSyncCompletedAt = lastSyncCompletedAt;
    }

}
