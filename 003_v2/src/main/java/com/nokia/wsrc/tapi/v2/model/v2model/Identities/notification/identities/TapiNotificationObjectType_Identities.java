/*
 * Defines the single notification object-type identity and resolves names to it. Unlike the
 * notification-type registry, it keeps no map: getValue compares the input directly against the
 * one constant's bare and prefixed names, and valueOf just delegates.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

public final class TapiNotificationObjectType_Identities {

    private TapiNotificationObjectType_Identities() {}

    /**
     * This prefix gives the constant the prefixed name
     * "tapi-notification:NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE".
     */
    private static final String PREFIX = "tapi-notification";

    public static final TapiNotificationObjectType NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE =
            new TapiNotificationObjectTypeImpl("NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE");

    private static class TapiNotificationObjectTypeImpl implements TapiNotificationObjectType {

        private final String name;
        private final String prefixedName;

        private TapiNotificationObjectTypeImpl(String name) {
            this.name = name;
            this.prefixedName = PREFIX + ":" + name;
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

        /**
         * Jackson writes the identity as the string toString returns, not as an object.
         */
        @JsonValue
        @Override
        public String toString() {
            return getDefaultNameRepresentation();
        }
    }

    /**
     * List.of gives an unmodifiable one-element list, so callers of getIdentities cannot add to
     * it.
     */
    private static final List<TapiNotificationObjectType> list =
            List.of(NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE);

    public static List<TapiNotificationObjectType> getIdentities() {
        return list;
    }

    /**
     * A null or unknown name fails both equals checks, since equals(null) is false, and gets null
     * back.
     */
    public static TapiNotificationObjectType getValue(String name) {
        if (NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE.getName().equals(name) ||
            NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE.getPrefixedName().equals(name)) {
            return NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE;
        }
        return null;
    }

    public static TapiNotificationObjectType valueOf(String name) {
        return getValue(name);
    }

}
