/*
 * Lists the roles a backup route element can take. @JsonValue and @JsonCreator make each constant
 * read and write in JSON as its own name.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.AttributeValidationException;

public enum TapiBackupRouteRole {

    WORK("WORK"),
    PROTECT("PROTECT"),
    WORK_AND_PROTECT("WORK_AND_PROTECT"),;

    private String value;

    TapiBackupRouteRole(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiBackupRouteRole fromValue(String text) {
        for (TapiBackupRouteRole b : TapiBackupRouteRole.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        if (text == null || text.isEmpty()) {
            return null;
        }
        String lErrorMsg = "Invalid role: (" + text + ")";
        throw new AttributeValidationException(lErrorMsg);
    }
}
