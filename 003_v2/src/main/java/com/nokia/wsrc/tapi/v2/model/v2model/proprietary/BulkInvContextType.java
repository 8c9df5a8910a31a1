/*
 * Maps each bulk-inventory context to a hyphenated text form; fromValue turns that text back into
 * the constant.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

public enum BulkInvContextType {
    PHYSICAL_CONTEXT("physical-context"),
    COMMON_CONTEXT("common-context"),
    TOPOLOGY_CONTEXT("topology-context"),
    CONNECTIVITY_CONTEXT("connectivity-context"),
    CONTEXT("context"),;

    private String value;

    BulkInvContextType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    public String getValue() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. Null or empty text returns null. Any other unknown
     * text, such as "Context", throws a RuntimeException.
     */
    public static BulkInvContextType fromValue(String text) {
        for (BulkInvContextType state : BulkInvContextType.values()) {
            if (String.valueOf(state.value).equals(text)) {
                return state;
            }
        }
        if (text == null || text.isEmpty()) {
            return null;
        }

        String lErrorMsg = "Invalid BulkInvContextType (" + text + ")";
        throw new RuntimeException(lErrorMsg);
    }
}
