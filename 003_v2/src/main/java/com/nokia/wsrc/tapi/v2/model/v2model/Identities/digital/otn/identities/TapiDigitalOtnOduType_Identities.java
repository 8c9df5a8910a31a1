/*
 * Holds the eight ODU type identities as shared constants. Each constant is a private
 * implementation carrying its plain name and that name joined to the "tapi-digital-otn" prefix by
 * a colon. Class initialization creates the constants, collects them in a list and then indexes
 * the list by both name forms. As a result, getValue and valueOf resolve either spelling to the
 * same instance.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapiDigitalOtnOduType_Identities {
    private static final String PREFIX = "tapi-digital-otn";

    private TapiDigitalOtnOduType_Identities() {
    }

    public static final TapiDigitalOtnOduType ODU_TYPE_ODU0 = new TapiDigitalOtnOduTypeImpl("ODU_TYPE_ODU0");
    public static final TapiDigitalOtnOduType ODU_TYPE_ODU1 = new TapiDigitalOtnOduTypeImpl("ODU_TYPE_ODU1");
    public static final TapiDigitalOtnOduType ODU_TYPE_ODU2 = new TapiDigitalOtnOduTypeImpl("ODU_TYPE_ODU2");
    public static final TapiDigitalOtnOduType ODU_TYPE_ODU2E = new TapiDigitalOtnOduTypeImpl("ODU_TYPE_ODU2E");
    public static final TapiDigitalOtnOduType ODU_TYPE_ODU3 = new TapiDigitalOtnOduTypeImpl("ODU_TYPE_ODU3");
    public static final TapiDigitalOtnOduType ODU_TYPE_ODU4 = new TapiDigitalOtnOduTypeImpl("ODU_TYPE_ODU4");
    public static final TapiDigitalOtnOduType ODU_TYPE_ODU_CN = new TapiDigitalOtnOduTypeImpl("ODU_TYPE_ODU_CN");
    public static final TapiDigitalOtnOduType ODU_TYPE_ODU_FLEX = new TapiDigitalOtnOduTypeImpl("ODU_TYPE_ODU_FLEX");

    /**
     * Instances exist only as the constants above and equals is not overridden, so identities
     * compare by reference.
     */
    private static class TapiDigitalOtnOduTypeImpl implements TapiDigitalOtnOduType {

        private final String name;
        private final String prefixedName;

        private TapiDigitalOtnOduTypeImpl(String name) {
            this.name = name;
            // Built once, for example "tapi-digital-otn:ODU_TYPE_ODU4", so neither the getter nor
            // the map concatenates again.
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
         * Jackson writes this string as the whole JSON value; it comes from the inherited default
         * name representation.
         */
        @JsonValue
        @Override
        public String toString() {
            return getDefaultNameRepresentation();
        }
    }

    /**
     * Static fields initialize in textual order, so this list must stay below the constants.
     * Placed above them, it would hold nulls and the map-filling loop would fail.
     */
    private static final List<TapiDigitalOtnOduType> list = Arrays.asList(
        TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU0,
        TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU1,
        TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU2,
        TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU2E,
        TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU3,
        TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU4,
        TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU_CN,
        TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU_FLEX
    );

    private static final Map<String, TapiDigitalOtnOduType> valuesMap;

    static {
        // each identity is reachable by its plain and its prefixed name
        Map<String, TapiDigitalOtnOduType> map = new HashMap<>(25);
        // Eight identities give sixteen keys, below the resize threshold of a map created with
        // capacity 25.
        for (TapiDigitalOtnOduType identity : list) {
            map.put(identity.getName(), identity);
            map.put(identity.getPrefixedName(), identity);
        }
        valuesMap = map;
    }

    public static List<TapiDigitalOtnOduType> getIdentities() {
        return list;
    }

    /**
     * Exact, case-sensitive lookup: "ODU_TYPE_ODU2" and "tapi-digital-otn:ODU_TYPE_ODU2" both
     * return ODU_TYPE_ODU2, while "odu_type_odu2" returns null.
     */
    public static TapiDigitalOtnOduType getValue(String name) {
        return valuesMap.get(name);
    }

    /**
     * Unlike an enum's valueOf, this does not throw; an unmatched name yields null.
     */
    public static TapiDigitalOtnOduType valueOf(String name) {
        return getValue(name);
    }
}
