/*
 * Holds the fixed set of equipment object type identities as shared constants and resolves strings
 * back to them. Each constant is a private implementation that keeps its bare name and a prefixed
 * form. A static initializer then indexes every constant under both spellings, so getValue accepts
 * either. Jackson writes a constant as the string from its toString, and lookups hand back the
 * same shared instances rather than new objects.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.equipment.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapiEquipmentObjectType_Identities {

    /**
     * Returned by getPrefix and joined with a colon in front of each name to form the prefixed
     * key.
     */
    private static final String PREFIX = "tapi-equipment";
    private TapiEquipmentObjectType_Identities() {}

    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_PHYSICAL_SPAN = new TapiEquipmentObjectTypeImpl("EQUIPMENT_OBJECT_TYPE_PHYSICAL_SPAN");
    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_HOLDER = new TapiEquipmentObjectTypeImpl("EQUIPMENT_OBJECT_TYPE_HOLDER");
    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE_ELEMENT = new TapiEquipmentObjectTypeImpl("EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE_ELEMENT");
    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_STRAND_JOINT = new TapiEquipmentObjectTypeImpl("EQUIPMENT_OBJECT_TYPE_STRAND_JOINT");
    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_ACCESS_PORT = new TapiEquipmentObjectTypeImpl("EQUIPMENT_OBJECT_TYPE_ACCESS_PORT");
    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_EQUIPMENT = new TapiEquipmentObjectTypeImpl("EQUIPMENT_OBJECT_TYPE_EQUIPMENT");
    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_DEVICE = new TapiEquipmentObjectTypeImpl("EQUIPMENT_OBJECT_TYPE_DEVICE");
    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_ABSTRACT_STRAND = new TapiEquipmentObjectTypeImpl("EQUIPMENT_OBJECT_TYPE_ABSTRACT_STRAND");
    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE = new TapiEquipmentObjectTypeImpl("EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE");

    /**
     * Private, so the constants below are the only instances this holder creates.
     */
    private static class TapiEquipmentObjectTypeImpl implements TapiEquipmentObjectType{

        private final String name;
        private final String prefixedName;

        private TapiEquipmentObjectTypeImpl(String name) {
            this.name = name;
            // Built once at construction; for EQUIPMENT_OBJECT_TYPE_HOLDER this gives
            // "tapi-equipment:EQUIPMENT_OBJECT_TYPE_HOLDER".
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
         * Jackson serializes the object as this return value, which comes from the interface's
         * default getDefaultNameRepresentation.
         */
        @JsonValue
        @Override
        public String toString() {
            return getDefaultNameRepresentation();
        }
    }

    /**
     * Must stay below the constants: static fields initialize in textual order, so declaring it
     * earlier would fill it with nulls. Arrays.asList makes it fixed-size, so add or remove on it
     * throws UnsupportedOperationException.
     */
    private static final List<TapiEquipmentObjectType> list = Arrays.asList(
            EQUIPMENT_OBJECT_TYPE_PHYSICAL_SPAN,
            EQUIPMENT_OBJECT_TYPE_HOLDER,
            EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE_ELEMENT,
            EQUIPMENT_OBJECT_TYPE_STRAND_JOINT,
            EQUIPMENT_OBJECT_TYPE_ACCESS_PORT,
            EQUIPMENT_OBJECT_TYPE_EQUIPMENT,
            EQUIPMENT_OBJECT_TYPE_DEVICE,
            EQUIPMENT_OBJECT_TYPE_ABSTRACT_STRAND,
            EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE
    );

    /**
     * Each identity is stored under two keys, so nine identities give eighteen entries; the static
     * block must follow the list or it would iterate an uninitialized field.
     */
    private static final Map<String, TapiEquipmentObjectType> valuesMap;
    static {
        Map<String, TapiEquipmentObjectType> map = new HashMap<>();
        for (TapiEquipmentObjectType identity : list) {
            map.put(identity.getName(), identity);
            // With the prefixed form also indexed, "EQUIPMENT_OBJECT_TYPE_DEVICE" and
            // "tapi-equipment:EQUIPMENT_OBJECT_TYPE_DEVICE" both resolve to the same constant.
            map.put(identity.getPrefixedName(), identity);
        }
        valuesMap = map;
    }

    @SuppressWarnings("unused")
    public static List<TapiEquipmentObjectType> getIdentities() {
        // Returns the shared list itself, not a copy.
        return list;
    }

    @SuppressWarnings("unused")
    public static TapiEquipmentObjectType getValue(String name) {
        // Matching is exact and case-sensitive; an unknown string, a different case or null yields
        // null rather than an exception.
        return valuesMap.get(name);
    }
    /**
     * Alias of getValue with the same null result for unknown names, unlike Enum.valueOf, which
     * throws.
     */
    @SuppressWarnings("unused")
    public static TapiEquipmentObjectType valueOf(String name) {
        return getValue(name);
    }
}
