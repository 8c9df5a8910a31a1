/*
 * Names the areas a sync can cover, each by a hyphenated text form; fromValue maps that text back
 * to a constant.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

public enum TapiSyncType {
    PHYSICAL_CONTEXT("physical-context"),
    COMMON_CONTEXT("common-context"),
    TOPOLOGY_CONTEXT("topology-context"),
    CONNECTIVITY_CONTEXT("connectivity-context"),
    OMS_SPAN("oms-span"),
    FAULT_MANAGEMENT("fault-management"),;

    private String value;

    TapiSyncType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Unlike BulkInvContextType.fromValue, this returns null for unknown, null or empty text
     * instead of throwing. Callers must check for null.
     */
    public static TapiSyncType fromValue(String text) {
        for (TapiSyncType state : TapiSyncType.values()) {
            if (String.valueOf(state.value).equals(text)) {
                return state;
            }
        }
        return null;
    }
}
