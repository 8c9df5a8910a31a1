/*
 * Defines the six path-computation object type constants and resolves a bare or
 * "tapi-path-computation:"-prefixed name back to the same instance. Static fields run in textual
 * order: the constants first, then the list, then the static block that builds the lookup map.
 * getValue and valueOf only read that map, which is never changed after class init.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.pathComputation.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TapiPathComputationObjectType_Identities {

    /**
     * Joined with ':' to each name, so PATH_COMPUTATION_OBJECT_TYPE_PATH becomes
     * "tapi-path-computation:PATH_COMPUTATION_OBJECT_TYPE_PATH".
     */
    private static final String PREFIX = "tapi-path-computation";

    private TapiPathComputationObjectType_Identities() {

    }

    /**
     * The implementation class is private, so these six constants are the only instances the
     * lookups can return.
     */
    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_PATH_COMPUTATION_SERVICE= new TapiPathComputationObjectTypeImpl("PATH_COMPUTATION_OBJECT_TYPE_PATH_COMPUTATION_SERVICE");
    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_PATH_OPTIMIZATION_CONSTRAINT= new TapiPathComputationObjectTypeImpl("PATH_COMPUTATION_OBJECT_TYPE_PATH_OPTIMIZATION_CONSTRAINT");
    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_PATH= new TapiPathComputationObjectTypeImpl("PATH_COMPUTATION_OBJECT_TYPE_PATH");
    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_PATH_OBJECTIVE_FUNCTION= new TapiPathComputationObjectTypeImpl("PATH_COMPUTATION_OBJECT_TYPE_PATH_OBJECTIVE_FUNCTION");
    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_PATH_COMP_PATH_SERVICE_END_POINT= new TapiPathComputationObjectTypeImpl("PATH_COMPUTATION_OBJECT_TYPE_PATH_COMP_PATH_SERVICE_END_POINT");
    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_TOPOLOGY_CONSTRAINT= new TapiPathComputationObjectTypeImpl("PATH_COMPUTATION_OBJECT_TYPE_TOPOLOGY_CONSTRAINT");

    private static class TapiPathComputationObjectTypeImpl implements TapiPathComputationObjectType {

        private final String name;
        private final String prefixedName;

        private TapiPathComputationObjectTypeImpl(String name) {
            this.name = name;
            this.prefixedName = PREFIX + ':' + name;
        }

        @Override
        public String getPrefix(){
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
     * This must come after the constants, or it would collect nulls. The list is fixed-size, so
     * add or remove throws.
     */
    private static final List<TapiPathComputationObjectType> list = Arrays.asList(
                TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_PATH_COMPUTATION_SERVICE, TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_PATH_OPTIMIZATION_CONSTRAINT, TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_PATH, TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_PATH_OBJECTIVE_FUNCTION, TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_PATH_COMP_PATH_SERVICE_END_POINT, TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_TOPOLOGY_CONSTRAINT
            );

    private static final Map<String, TapiPathComputationObjectType> valuesMap;

    static {
        // Six constants with two keys each make 12 entries, which fit the default capacity of 16
        // at load factor 0.75 without a resize.
        Map<String, TapiPathComputationObjectType> map = new HashMap<>();
        for (TapiPathComputationObjectType identity : list) {
            // A ':' appears only in prefixed names, so the two keys of an identity never collide.
            // A duplicate name would overwrite the earlier entry.
            map.put(identity.getName(), identity);
            map.put(identity.getPrefixedName(), identity);
        }
        valuesMap = map;
    }

    public static List<TapiPathComputationObjectType> getIdentities() {
        return list;
    }

    /**
     * The match is exact and case-sensitive; an unknown name or null gives null.
     */
    public static TapiPathComputationObjectType getValue(String name) {
        return valuesMap.get(name);
    }

    /**
     * Works as an alias for getValue, returning null on a miss rather than throwing like
     * Enum.valueOf.
     */
    public static TapiPathComputationObjectType valueOf(String name) {
        return getValue(name);
    }

}
