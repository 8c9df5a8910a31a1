/*
 * Holds the fixed set of photonic media layer qualifier values as constants and lets callers look
 * one up by its plain or prefixed name. Each constant is an instance of a private nested class
 * that keeps its plain name and that name joined to the shared prefix. At class load the constants
 * are built first, then gathered into an ordered list, then indexed into a map under both names;
 * after that, lookups only read the map.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.photonic.media.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final with a private constructor, so it is used only through its static members.
 */
public final class TapiPhotonicMediaPhotonicLayerQualifier_Identities {

    /**
     * Shared by every constant; it forms the part before the colon in each prefixed name.
     */
    private static final String PREFIX = "tapi-photonic-media";

    private TapiPhotonicMediaPhotonicLayerQualifier_Identities() {
    }


    /**
     * Each constant is created once, and lookups return these same instances, so callers may
     * compare them with ==.
     */
    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTS = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OTS");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_MCA = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_MCA");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTSiMC = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OTSiMC");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTSiMCA = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OTSiMCA");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OMS = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OMS");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OCH = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OCH");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OS_MEDIA = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OS_MEDIA");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_MC = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_MC");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTS_OMS = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OTS_OMS");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTSiA = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OTSiA");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTS_MEDIA = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OTS_MEDIA");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OMSA = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OMSA");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTSA = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OTSA");

    public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTSi = new TapiPhotonicMediaPhotonicLayerQualifierImpl(
            "PHOTONIC_LAYER_QUALIFIER_OTSi");


    /**
     * Implements only the qualifier interface itself, holding the two name forms fixed at
     * construction.
     */
    private static class TapiPhotonicMediaPhotonicLayerQualifierImpl implements TapiPhotonicMediaPhotonicLayerQualifier {

        private final String name;
        private final String prefixedName;

        private TapiPhotonicMediaPhotonicLayerQualifierImpl(String name) {
            this.name = name;
            // For the name PHOTONIC_LAYER_QUALIFIER_OCH this gives
            // tapi-photonic-media:PHOTONIC_LAYER_QUALIFIER_OCH.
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

        /**
         * Jackson writes a qualifier as the single string this method returns, instead of as an
         * object with fields.
         */
        @JsonValue
        @Override
        public String toString() {
            return getDefaultNameRepresentation();
        }
    }

    /**
     * Static fields are set in textual order, so this list must stay below the constants; placed
     * above them it would be filled with nulls. The order here is the order getIdentities hands
     * out.
     */
    private static final List<TapiPhotonicMediaPhotonicLayerQualifier> list = Arrays.asList(
            PHOTONIC_LAYER_QUALIFIER_OTS,
            PHOTONIC_LAYER_QUALIFIER_MCA,
            PHOTONIC_LAYER_QUALIFIER_OTSiMC,
            PHOTONIC_LAYER_QUALIFIER_OTSiMCA,
            PHOTONIC_LAYER_QUALIFIER_OMS,
            PHOTONIC_LAYER_QUALIFIER_OCH,
            PHOTONIC_LAYER_QUALIFIER_OS_MEDIA,
            PHOTONIC_LAYER_QUALIFIER_MC,
            PHOTONIC_LAYER_QUALIFIER_OTS_OMS,
            PHOTONIC_LAYER_QUALIFIER_OTSiA,
            PHOTONIC_LAYER_QUALIFIER_OTS_MEDIA,
            PHOTONIC_LAYER_QUALIFIER_OMSA,
            PHOTONIC_LAYER_QUALIFIER_OTSA,
            PHOTONIC_LAYER_QUALIFIER_OTSi);

    /**
     * Built in the static block below, which runs after the list exists; holds two keys per
     * identity, so 28 entries for the fourteen values.
     */
    private static final Map<String, TapiPhotonicMediaPhotonicLayerQualifier> valuesMap;
    static {
        // A capacity of 50 leaves room for the 28 keys without a resize under the default load
        // factor.
        Map<String,TapiPhotonicMediaPhotonicLayerQualifier> map = new HashMap<>(50);
        for (TapiPhotonicMediaPhotonicLayerQualifier identity : list) {
            // Plain and prefixed keys never clash, because only the prefixed form has a colon; if
            // two identities shared a name, the later put would replace the earlier one.
            map.put(identity.getName(), identity);
            map.put(identity.getPrefixedName(), identity);
        }
        valuesMap = map;
    }

    /**
     * Returns the shared list itself; it comes from Arrays.asList, so add and remove throw
     * UnsupportedOperationException.
     */
    public static List<TapiPhotonicMediaPhotonicLayerQualifier> getIdentities() {
        return list;
    }

    /**
     * Matching is exact and case-sensitive: both PHOTONIC_LAYER_QUALIFIER_OCH and
     * tapi-photonic-media:PHOTONIC_LAYER_QUALIFIER_OCH give the OCH constant. Any unknown string,
     * or null, gives null and throws nothing.
     */
    public static TapiPhotonicMediaPhotonicLayerQualifier getValue(String name) {
        return valuesMap.get(name);
    }

    /**
     * Works like getValue, including returning null for an unknown name, rather than throwing the
     * way an enum's valueOf does.
     */
    public static TapiPhotonicMediaPhotonicLayerQualifier valueOf(String name) {
            return getValue(name);
    }
}
