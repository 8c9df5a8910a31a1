/*
 * Models five notification types as Identity values, each built from a module prefix and a name.
 * fromValue accepts three spellings, and an unmatched string yields null instead of throwing.
 * toString, which Jackson uses for output, delegates to Identity's getDefaultNameRepresentation.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;

public enum TapiNotificationType implements Identity {

    NOTIFICATION_TYPE_OBJECT_CREATION("tapi-notification", "NOTIFICATION_TYPE_OBJECT_CREATION"),
    NOTIFICATION_TYPE_OBJECT_DELETION("tapi-notification", "NOTIFICATION_TYPE_OBJECT_DELETION"),
    NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE("tapi-notification", "NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE"),
    /**
     * For the two FM constants, name differs from the enum constant name. This is why fromValue
     * also compares name().
     */
    NOTIFICATION_TYPE_FM_ALARM_EVENT("tapi-fm", "FM_ALARM_EVENT"),
    NOTIFICATION_TYPE_FM_THRESHOLD_CROSSING_ALERT("tapi-fm", "FM_THRESHOLD_CROSSING_ALERT");

    private String PREFIX;

    private String name;
    private String prefixedName;

    TapiNotificationType(String prefix, String name) {
        this.PREFIX = prefix;
        this.name = name;
        // Computed once per constant, for example "tapi-fm" and "FM_ALARM_EVENT" give
        // "tapi-fm:FM_ALARM_EVENT".
        this.prefixedName = this.PREFIX + ":" + this.name;
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPrefixedName() {
        return prefixedName;
    }

    @Override
    @JsonValue
    public String toString() {
        return getDefaultNameRepresentation();
    }

    /**
     * Returns {@link TapiNotificationType} object for a given string.
     *
     * @param text notification type.
     * @return Corresponding {@link TapiNotificationType} object.
     */
    @JsonCreator
    public static TapiNotificationType fromValue(String text) {
        for (TapiNotificationType b : TapiNotificationType.values()) {
            // "tapi-fm:FM_ALARM_EVENT", "FM_ALARM_EVENT" and "NOTIFICATION_TYPE_FM_ALARM_EVENT"
            // all resolve to NOTIFICATION_TYPE_FM_ALARM_EVENT. The first matching constant in
            // declaration order wins.
            if (String.valueOf(b.prefixedName).equals(text)
                    || String.valueOf(b.name).equals(text)
                    || b.name().equals(text)) {
                return b;
            }
        }
        // Null, empty or unknown text all end here with null.
        return null;
    }

    /**
     * Returns exactly what fromValue returns for the same input.
     */
    public static TapiNotificationType getValue(String name) {
        return fromValue(name);
    }
}
