/*
 * Defines the fixed set of 29 PM identities under the "tapi-common" prefix, each a shared
 * TapiCommonPmImpl instance holding its plain name and a precomputed prefixed name. A static
 * initializer indexes every identity in a map under both names, so getValue and valueOf can
 * resolve either form. Java runs static initializers in textual order, so the constants must stay
 * above list and the static block; if they were moved below, list would hold nulls and the loop
 * would fail with a NullPointerException.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TAPI TAPI-COMMON PM identity.
 */
public final class TapiCommonPm_Identities {
    /**
     * Returned by getPrefix and joined with ":" in front of each name to form the prefixed name.
     */
    private static final String PREFIX = "tapi-common";

    /**
     * Private, so the only instances are the constants created below, and lookups hand back those
     * same shared objects.
     */
    private static class TapiCommonPmImpl implements TapiCommonPm {

        private final String name;
        private final String prefixedName;

        private TapiCommonPmImpl(final String name) {
            this.name = name;
            // Computed once per identity, e.g. "PM_UAS" becomes "tapi-common:PM_UAS".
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
         * Jackson writes the identity as the single string that toString returns, which comes from
         * getDefaultNameRepresentation inherited through TapiCommonPm.
         */
        @JsonValue
        @Override
        public String toString() {
            return getDefaultNameRepresentation();
        }
    }

    /**
     * Not instantiable; the class only holds constants and static lookups.
     */
    private TapiCommonPm_Identities() {
    }

    public static final TapiCommonPm PM_DIFF_GROUP_DELAY =
            new TapiCommonPmImpl("PM_DIFF_GROUP_DELAY");
    public static final TapiCommonPm PM_FEC_CORRECTED_CODEWORDS =
            new TapiCommonPmImpl("PM_FEC_CORRECTED_CODEWORDS");
    public static final TapiCommonPm PM_UAS =
            new TapiCommonPmImpl("PM_UAS");
    public static final TapiCommonPm PM_FEC_UNCORRECTABLE_WORDS =
            new TapiCommonPmImpl("PM_FEC_UNCORRECTABLE_WORDS");
    public static final TapiCommonPm PM_FEC_PRE_FEC_BER =
            new TapiCommonPmImpl("PM_FEC_PRE_FEC_BER");
    public static final TapiCommonPm PM_FEC_SYMBOL_ERRORS =
            new TapiCommonPmImpl("PM_FEC_SYMBOL_ERRORS");
    public static final TapiCommonPm PM_FEC_CORRECTED_BYTES =
            new TapiCommonPmImpl("PM_FEC_CORRECTED_BYTES");
    public static final TapiCommonPm PM_FEC_CORRECTED_BITS =
            new TapiCommonPmImpl("PM_FEC_CORRECTED_BITS");
    public static final TapiCommonPm PM_POL_MODE_DISP =
            new TapiCommonPmImpl("PM_POL_MODE_DISP");
    public static final TapiCommonPm PM_OPT_TILT =
            new TapiCommonPmImpl("PM_OPT_TILT");
    public static final TapiCommonPm PM_BBE =
            new TapiCommonPmImpl("PM_BBE");
    public static final TapiCommonPm PM_FEC_UNCORRECTED_CODEWORDS =
            new TapiCommonPmImpl("PM_FEC_UNCORRECTED_CODEWORDS");
    public static final TapiCommonPm PM_OPT_PWR_SPECTR_DENS_OUTPUT =
            new TapiCommonPmImpl("PM_OPT_PWR_SPECTR_DENS_OUTPUT");
    public static final TapiCommonPm PM_FEC_UNCORRECTABLE_BLOCKS =
            new TapiCommonPmImpl("PM_FEC_UNCORRECTABLE_BLOCKS");
    public static final TapiCommonPm PM_OPT_PWR_SPECTR_DENS_INPUT =
            new TapiCommonPmImpl("PM_OPT_PWR_SPECTR_DENS_INPUT");
    public static final TapiCommonPm PM_DELAY_FRAME_COUNT =
            new TapiCommonPmImpl("PM_DELAY_FRAME_COUNT");
    public static final TapiCommonPm PM_FEC_UNCORRECTABLE_BYTES =
            new TapiCommonPmImpl("PM_FEC_UNCORRECTABLE_BYTES");
    public static final TapiCommonPm PM_OPT_GAIN =
            new TapiCommonPmImpl("PM_OPT_GAIN");
    public static final TapiCommonPm PM_CHROM_DISP =
            new TapiCommonPmImpl("PM_CHROM_DISP");
    public static final TapiCommonPm PM_OPT_TOTAL_PWR_INPUT =
            new TapiCommonPmImpl("PM_OPT_TOTAL_PWR_INPUT");
    public static final TapiCommonPm PM_FEC_UNCORRECTABLE_BITS =
            new TapiCommonPmImpl("PM_FEC_UNCORRECTABLE_BITS");
    public static final TapiCommonPm PM_OPT_TOTAL_PWR_OUTPUT =
            new TapiCommonPmImpl("PM_OPT_TOTAL_PWR_OUTPUT");
    public static final TapiCommonPm PM_VOA_OUTPUT =
            new TapiCommonPmImpl("PM_VOA_OUTPUT");
    public static final TapiCommonPm PM_FEC_CORRECTED_ERRORS =
            new TapiCommonPmImpl("PM_FEC_CORRECTED_ERRORS");
    public static final TapiCommonPm PM_FEC_POST_FEC_BER =
            new TapiCommonPmImpl("PM_FEC_POST_FEC_BER");
    public static final TapiCommonPm PM_FEC_CORRECTABLE_BLOCKS =
            new TapiCommonPmImpl("PM_FEC_CORRECTABLE_BLOCKS");
    public static final TapiCommonPm PM_SES =
            new TapiCommonPmImpl("PM_SES");
    public static final TapiCommonPm PM_VOA_INPUT =
            new TapiCommonPmImpl("PM_VOA_INPUT");
    public static final TapiCommonPm PM_FREQ_OFFS =
            new TapiCommonPmImpl("PM_FREQ_OFFS");

    /**
     * Stores all available TAPI identities.
     */
    private static final List<TapiCommonPm> list = Arrays.asList(
        PM_DIFF_GROUP_DELAY,
        PM_FEC_CORRECTED_CODEWORDS,
        PM_UAS,
        PM_FEC_UNCORRECTABLE_WORDS,
        PM_FEC_PRE_FEC_BER,
        PM_FEC_SYMBOL_ERRORS,
        PM_FEC_CORRECTED_BYTES,
        PM_FEC_CORRECTED_BITS,
        PM_POL_MODE_DISP,
        PM_OPT_TILT,
        PM_BBE,
        PM_FEC_UNCORRECTED_CODEWORDS,
        PM_OPT_PWR_SPECTR_DENS_OUTPUT,
        PM_FEC_UNCORRECTABLE_BLOCKS,
        PM_OPT_PWR_SPECTR_DENS_INPUT,
        PM_DELAY_FRAME_COUNT,
        PM_FEC_UNCORRECTABLE_BYTES,
        PM_OPT_GAIN,
        PM_CHROM_DISP,
        PM_OPT_TOTAL_PWR_INPUT,
        PM_FEC_UNCORRECTABLE_BITS,
        PM_OPT_TOTAL_PWR_OUTPUT,
        PM_VOA_OUTPUT,
        PM_FEC_CORRECTED_ERRORS,
        PM_FEC_POST_FEC_BER,
        PM_FEC_CORRECTABLE_BLOCKS,
        PM_SES,
        PM_VOA_INPUT,
        PM_FREQ_OFFS);

    /**
     * Maps both the plain and the prefixed name to each identity.
     */
    private static final Map<String, TapiCommonPm> valuesMap;

    static {
        // 29 identities with two keys each make 58 entries, below the 75-entry resize threshold of
        // capacity 100 at the default 0.75 load factor.
        Map<String, TapiCommonPm> values = new HashMap<>(100);
        for (TapiCommonPm value : list) {
            values.put(value.getName(), value);
            // Both keys point to the same object, so "PM_SES" and "tapi-common:PM_SES" resolve
            // alike; a repeated key would silently keep the later identity.
            values.put(value.getPrefixedName(), value);
        }
        // Published only after the map is fully built.
        valuesMap = values;
    }

    /**
     * Returns all objects of identity TapiCommonPm.
     *
     * @return List of TapiCommonPm identities.
     */
    public static List<TapiCommonPm> getIdentities() {
        // The list comes from Arrays.asList, so it has a fixed size: add or remove throw
        // UnsupportedOperationException.
        return list;
    }

    /**
     * Returns TapiCommonPm object with name.
     *
     * @param name identity name
     * @return TapiCommonPm object
     */
    public static TapiCommonPm getValue(final String name) {
        // Exact, case-sensitive match on either the plain or the prefixed name; an unknown,
        // differently cased or null name returns null, because no null key is ever stored.
        return valuesMap.get(name);
    }

    /**
     * Returns value by name, like valueOf on an Enum type.
     *
     * @param name identity name, plain or prefixed
     * @return TapiCommonPm object, or null if unknown
     */
    public static TapiCommonPm valueOf(final String name) {
        // Delegates to getValue, so unlike Enum.valueOf it returns null instead of throwing for an
        // unknown name.
        return getValue(name);
    }
}
