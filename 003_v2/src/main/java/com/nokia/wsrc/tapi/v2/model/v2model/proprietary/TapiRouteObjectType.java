/*
 * Lists the kinds of object a backup route element can refer to. @JsonValue and @JsonCreator make
 * each constant read and write in JSON as its own name.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.AttributeValidationException;

public enum TapiRouteObjectType {

    NODE("NODE"),
    CONNECTION("CONNECTION"),;

    private String value;

    TapiRouteObjectType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiRouteObjectType fromValue(String text) {
        for (TapiRouteObjectType b : TapiRouteObjectType.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        if (text == null || text.isEmpty()) {
            return null;
        }
        String lErrorMsg = "Invalid route-object-type value: (" + text + ")";
        throw new AttributeValidationException(lErrorMsg);
    }
}
