/*
 * Holds the five OTU type identities as shared constants, each storing a plain and a
 * "tapi-digital-otn:"-prefixed name. Class initialization builds the constants, then a list of
 * them, then a map keyed by both names. Lookups therefore accept either form and return the shared
 * instance.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapiDigitalOtnOtuType_Identities {
    private static final String PREFIX = "tapi-digital-otn";

    private TapiDigitalOtnOtuType_Identities() {
    }

    public static final TapiDigitalOtnOtuType OTU_TYPE_OTU1 = new TapiDigitalOtnOtuTypeImpl("OTU_TYPE_OTU1");
    public static final TapiDigitalOtnOtuType OTU_TYPE_OTU2 = new TapiDigitalOtnOtuTypeImpl("OTU_TYPE_OTU2");
    public static final TapiDigitalOtnOtuType OTU_TYPE_OTU3 = new TapiDigitalOtnOtuTypeImpl("OTU_TYPE_OTU3");
    public static final TapiDigitalOtnOtuType OTU_TYPE_OTU4 = new TapiDigitalOtnOtuTypeImpl("OTU_TYPE_OTU4");
    public static final TapiDigitalOtnOtuType OTU_TYPE_OTU_CN = new TapiDigitalOtnOtuTypeImpl("OTU_TYPE_OTU_CN");

    /**
     * Only the five constants are ever created, and equality is by reference.
     */
    private static class TapiDigitalOtnOtuTypeImpl implements TapiDigitalOtnOtuType {

        private final String name;
        private final String prefixedName;

        private TapiDigitalOtnOtuTypeImpl(String name) {
            this.name = name;
            // For example, "OTU_TYPE_OTU3" becomes "tapi-digital-otn:OTU_TYPE_OTU3".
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
         * Serialized to JSON as this single string, taken from the inherited default name
         * representation.
         */
        @JsonValue
        @Override
        public String toString() {
            return getDefaultNameRepresentation();
        }
    }

    /**
     * Must stay below the constants, since static fields initialize in textual order; otherwise
     * the list would hold nulls.
     */
    private static final List<TapiDigitalOtnOtuType> list = Arrays.asList(
        TapiDigitalOtnOtuType_Identities.OTU_TYPE_OTU1,
        TapiDigitalOtnOtuType_Identities.OTU_TYPE_OTU2,
        TapiDigitalOtnOtuType_Identities.OTU_TYPE_OTU3,
        TapiDigitalOtnOtuType_Identities.OTU_TYPE_OTU4,
        TapiDigitalOtnOtuType_Identities.OTU_TYPE_OTU_CN
    );

    private static final Map<String, TapiDigitalOtnOtuType> valuesMap;

    static {
        // each identity is reachable by its plain and its prefixed name
        Map<String, TapiDigitalOtnOtuType> map = new HashMap<>();
        for (TapiDigitalOtnOtuType identity : list) {
            map.put(identity.getName(), identity);
            map.put(identity.getPrefixedName(), identity);
        }
        valuesMap = map;
    }

    public static List<TapiDigitalOtnOtuType> getIdentities() {
        return list;
    }

    /**
     * Both "OTU_TYPE_OTU4" and "tapi-digital-otn:OTU_TYPE_OTU4" return OTU_TYPE_OTU4; an unknown
     * or differently cased name returns null.
     */
    public static TapiDigitalOtnOtuType getValue(String name) {
        return valuesMap.get(name);
    }

    /**
     * Returns null instead of throwing when no name matches.
     */
    public static TapiDigitalOtnOtuType valueOf(String name) {
        return getValue(name);
    }
}
