/*
 * Defines a fixed set of OAM object type constants and resolves a string back to the matching
 * constant. Each constant keeps a bare name and a form prefixed with "tapi-oam:". Static fields
 * run in textual order: the constants are built first, then the list gathers them, then the static
 * block indexes each one under both of its names. getValue and valueOf do only map lookups, so any
 * name or prefixed name returns the same shared instance.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapiOamObjectType_Identities {

    /**
     * Joined with ':' to each name, so OAM_OBJECT_TYPE_MEP gets the prefixed name
     * "tapi-oam:OAM_OBJECT_TYPE_MEP".
     */
    private static final String PREFIX = "tapi-oam";

    /**
     * No instances are ever made; the class only holds constants and static lookups.
     */
    private TapiOamObjectType_Identities() {}

    /**
     * The implementation class is private, so these constructor calls are the only instances, and
     * lookups return exactly these objects.
     */
    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_JOB_SERVICE = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_OAM_JOB_SERVICE");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_MIP_PM_DATA = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_MIP_PM_DATA");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_PM_DATA = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_PM_DATA");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_MEP_PM_DATA = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_MEP_PM_DATA");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_CEP_PM_DATA = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_CEP_PM_DATA");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_PROFILE = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_OAM_PROFILE");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_JOB_DESCRIPTOR = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_OAM_JOB_DESCRIPTOR");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_MEP = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_MEP");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_MEG = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_MEG");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_MIP = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_MIP");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_JOB = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_OAM_JOB");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_SERVICE = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_OAM_SERVICE");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_PM_DATA = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_OAM_PM_DATA");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_PM_PARAMETER_CONFIG = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_PM_PARAMETER_CONFIG");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_CURRENT_DATA = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_CURRENT_DATA");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_HISTORY_DATA = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_HISTORY_DATA");
    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_SERVICE_POINT = new TapiOamObjectTypeImpl("OAM_OBJECT_TYPE_OAM_SERVICE_POINT");

    private static class TapiOamObjectTypeImpl implements TapiOamObjectType {

        private final String name;
        private final String prefixedName;

        private TapiOamObjectTypeImpl(String name) {
            this.name = name;
            // The prefixed name is built once here and never recomputed, since both fields are
            // final.
            this.prefixedName = PREFIX + ':' + name;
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
     * This must stay below the constants, because static initializers run in order and an earlier
     * list would capture nulls. Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    private static final List<TapiOamObjectType> list = Arrays.asList(
            TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_JOB_SERVICE, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_MIP_PM_DATA, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_PM_DATA, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_MEP_PM_DATA, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_CEP_PM_DATA, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_PROFILE, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_JOB_DESCRIPTOR, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_MEP, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_MEG,
            TapiOamObjectType_Identities.OAM_OBJECT_TYPE_MIP, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_JOB, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_SERVICE, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_PM_DATA, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_PM_PARAMETER_CONFIG, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_CURRENT_DATA, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_HISTORY_DATA, TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_SERVICE_POINT
    );

    private static final Map<String, TapiOamObjectType> valuesMap;

    static {
        // The requested capacity of 50 rounds up to 64, which holds the 34 entries (17 constants,
        // two keys each) without a resize.
        Map<String, TapiOamObjectType> map = new HashMap<>(50);
        for (TapiOamObjectType identity : list) {
            // Every identity is stored under both keys. A bare name never equals a prefixed one
            // because only the prefixed form has a ':'. A repeated name would silently replace the
            // earlier entry.
            map.put(identity.getName(), identity);
            map.put(identity.getPrefixedName(), identity);
        }
        valuesMap = map;
    }

    /**
     * Returns the shared list itself, not a copy, so a set call by a caller changes it for
     * everyone.
     */
    public static List<TapiOamObjectType> getIdentities() {
        return list;
    }

    /**
     * The match is exact and case-sensitive. An unknown string or null returns null, because no
     * null key is ever stored.
     */
    public static TapiOamObjectType getValue(String name) {
        return valuesMap.get(name);
    }

    /**
     * Unlike Enum.valueOf, an unknown name gives null here instead of throwing.
     */
    public static TapiOamObjectType valueOf(String name) {
        return getValue(name);
    }

}
