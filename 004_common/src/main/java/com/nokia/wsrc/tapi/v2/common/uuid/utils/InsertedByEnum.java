/*
 * Names the three sources of an inserted record; toString returns the matching upper-case string.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.utils;

public enum InsertedByEnum {
    SYNC("SYNC"),
    NOTIFICATION("NOTIFICATION"),
    PROVISIONING("PROVISIONING");

    private String value;

    InsertedByEnum(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

}
