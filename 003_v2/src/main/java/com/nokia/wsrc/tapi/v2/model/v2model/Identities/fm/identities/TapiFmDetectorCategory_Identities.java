/*
 * Supplies the six detector category identities as shared constants under the "tapi-fm" prefix and
 * maps strings back to them. Each constant keeps a bare and a prefixed name. A static map indexes
 * both forms, and toString supplies the JSON value, as in the equipment identity holder.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TapiFmDetectorCategory_Identities {

    private static final String PREFIX = "tapi-fm";

    private TapiFmDetectorCategory_Identities() {
    }

    public static final TapiFmDetectorCategory DETECTOR_CATEGORY_SECURITY = new TapiFmDetectorCategoryImpl("DETECTOR_CATEGORY_SECURITY");
    public static final TapiFmDetectorCategory DETECTOR_CATEGORY_UNDEFINED = new TapiFmDetectorCategoryImpl("DETECTOR_CATEGORY_UNDEFINED");
    public static final TapiFmDetectorCategory DETECTOR_CATEGORY_ENVIRONMENT = new TapiFmDetectorCategoryImpl("DETECTOR_CATEGORY_ENVIRONMENT");
    public static final TapiFmDetectorCategory DETECTOR_CATEGORY_CONNECTIVITY = new TapiFmDetectorCategoryImpl("DETECTOR_CATEGORY_CONNECTIVITY");
    public static final TapiFmDetectorCategory DETECTOR_CATEGORY_EQUIPMENT = new TapiFmDetectorCategoryImpl("DETECTOR_CATEGORY_EQUIPMENT");
    public static final TapiFmDetectorCategory DETECTOR_CATEGORY_PROCESSING = new TapiFmDetectorCategoryImpl("DETECTOR_CATEGORY_PROCESSING");

    /**
     * Private nested implementation, so the six constants above are the only instances this holder
     * creates.
     */
    private static class TapiFmDetectorCategoryImpl implements TapiFmDetectorCategory{

        private final String name;
        private final String prefixedName;

        private TapiFmDetectorCategoryImpl(String name) {
            this.name = name;
            // For DETECTOR_CATEGORY_SECURITY this yields "tapi-fm:DETECTOR_CATEGORY_SECURITY",
            // computed once rather than on each getPrefixedName call.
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

        @JsonValue
        @Override
        public String toString() {
            // The string returned here is what Jackson writes, through the interface's default
            // getDefaultNameRepresentation.
            return getDefaultNameRepresentation();
        }
    }


    /**
     * Must follow the constant declarations, because static fields initialize top to bottom and an
     * earlier list would hold nulls.
     */
    private static final List<TapiFmDetectorCategory> list = Arrays.asList(
            DETECTOR_CATEGORY_SECURITY,
            DETECTOR_CATEGORY_UNDEFINED,
            DETECTOR_CATEGORY_ENVIRONMENT,
            DETECTOR_CATEGORY_CONNECTIVITY,
            DETECTOR_CATEGORY_EQUIPMENT,
            DETECTOR_CATEGORY_PROCESSING

    );

    /**
     * Six identities under two keys each give twelve entries; the block below runs after the list
     * is filled.
     */
    private static final Map<String, TapiFmDetectorCategory> valuesMap;
    static {
        Map<String, TapiFmDetectorCategory> map = new HashMap<>();
        for (TapiFmDetectorCategory identity : list) {
            map.put(identity.getName(), identity);
            map.put(identity.getPrefixedName(), identity);
        }
        valuesMap = map;
    }

    @SuppressWarnings("unused")
    public static List<TapiFmDetectorCategory> getIdentities() {
        return list;
    }

    @SuppressWarnings("unused")
    public static TapiFmDetectorCategory getValue(String name) {
        // Returns null for any string that is not an exact bare or prefixed name, including null.
        return valuesMap.get(name);
    }
    @SuppressWarnings("unused")
    public static TapiFmDetectorCategory valueOf(String name) {
        // Same lookup as getValue, so an unknown name gives null instead of an exception.
        return getValue(name);
    }
}
