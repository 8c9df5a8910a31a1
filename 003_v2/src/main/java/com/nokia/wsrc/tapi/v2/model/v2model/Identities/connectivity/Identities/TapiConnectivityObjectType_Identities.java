/*
 * Holds the eleven connectivity object-type identities as singletons and resolves them from text.
 * Each constant carries a bare name and the same name prefixed with "tapi-connectivity:". The
 * static list gathers the constants, the static block indexes each one under both names, and
 * getValue or valueOf look a string up in that index, while getIdentities returns the list itself.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.connectivity.Identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapiConnectivityObjectType_Identities {
    /**
     * Used both by getPrefix and to build prefixed names, so CONNECTIVITY_OBJECT_TYPE_SWITCH
     * becomes "tapi-connectivity:CONNECTIVITY_OBJECT_TYPE_SWITCH".
     */
    private static final String PREFIX = "tapi-connectivity";

    private TapiConnectivityObjectType_Identities(){
        //no instances
    }

    /**
     * Only this holder creates instances, and equals is not overridden, so two identities are
     * equal only when they are the same object; lookups hand back these same constants.
     */
    private static class TapiConnectivityObjectTypeImpl implements TapiConnectivityObjectType {
        private final String name;
        private final String prefixedName;

        private TapiConnectivityObjectTypeImpl(String name){
            this.name = name;
            this.prefixedName =  PREFIX + ":" +  name;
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

        @JsonValue
        @Override
        public String toString() {
            return getDefaultNameRepresentation();
        }
    }

    /**
     * A constant can be found by getValue and is returned by getIdentities only once it is also
     * added to the list below.
     */
    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE_END_POINT =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE_END_POINT");

    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_SWITCH_CONTROL =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_SWITCH_CONTROL");

    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_RESILIENCE_CONSTRAINT =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_RESILIENCE_CONSTRAINT");

    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_ROUTE =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_ROUTE");

    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE_CONSTRAINT =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE_CONSTRAINT");

    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT");

    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_SWITCH =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_SWITCH");

    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE");

    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_CONNECTION =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_CONNECTION");

    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE");

    public final static TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_LAYER_PROTOCOL_CONSTRAINT =
            new TapiConnectivityObjectTypeImpl("CONNECTIVITY_OBJECT_TYPE_LAYER_PROTOCOL_CONSTRAINT");

    /**
     * Must stay after the constants, because static fields initialize in source order; placed
     * above them it would hold nulls and the static block would fail on getName. Arrays.asList
     * gives a fixed-size list, so add or remove throw UnsupportedOperationException.
     */
    private static final List<TapiConnectivityObjectType> list = Arrays.asList(
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE_END_POINT,
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_SWITCH_CONTROL,
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_RESILIENCE_CONSTRAINT,
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_ROUTE,
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE_CONSTRAINT,
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT,
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_SWITCH,
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE,
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_CONNECTION,
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE,
        TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_LAYER_PROTOCOL_CONSTRAINT
    );
    private static final Map<String,TapiConnectivityObjectType> valuesMap;

    static{
        // Eleven identities give 22 keys; a capacity of 30 rounds up to 32 with a resize threshold
        // of 24 at the default load factor, so filling the map never resizes it.
        Map<String,TapiConnectivityObjectType> map = new HashMap<>(30);
        for (TapiConnectivityObjectType identity : list) {
            // Only the prefixed form contains a colon, so a bare name never matches a prefixed one
            // and no put replaces another identity.
            map.put(identity.getName(),identity);
            map.put(identity.getPrefixedName(),identity);
        }
        valuesMap = map;
    }

    public static List<TapiConnectivityObjectType> getIdentities(){
        return list;
    }

    /**
     * Exact, case-sensitive match on either form: "CONNECTIVITY_OBJECT_TYPE_ROUTE" and
     * "tapi-connectivity:CONNECTIVITY_OBJECT_TYPE_ROUTE" give the same constant, while unknown
     * text or null gives null.
     */
    public static TapiConnectivityObjectType getValue(String name){
        return valuesMap.get(name);
    }

    /**
     * Unlike Enum.valueOf, an unknown name does not throw; it returns null just as getValue does.
     */
    public static TapiConnectivityObjectType valueOf(String name){
        return getValue(name);
    }
}
