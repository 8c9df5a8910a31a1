/*
 * Defines a fixed catalogue of 39 digital signal type identities, each an instance of a private
 * implementation that stores a plain name and a derived "tapi-dsr:"-prefixed name. The constants
 * are gathered into an ordered list, and a static initializer indexes that list into a lookup map
 * under both name forms. Callers read the whole catalogue through getIdentities, or resolve one
 * identity from a string through getValue or valueOf. Serialization with Jackson writes each
 * identity as a single string through its toString.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.dsr.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*TAPI Digital Signal 扩展属性类型集合
 */
public final class TapiDsrDigitalSignalType_Identities {
    private static final String PREFIX = "tapi-dsr";
    /**
     * The private constructor leaves the class usable only through its static constants and lookup
     * methods.
     */
    private TapiDsrDigitalSignalType_Identities() {
    }

    /**
     * Instances are created only by the constant declarations below, so each name maps to exactly
     * one object and identities can be compared by reference.
     */
    private static class DigitalSignalTypeImpl implements TapiDsrDigitalSignalType {
        private final String name;
        /**
         * Computed once in the constructor, so getPrefixedName returns the same string on every
         * call without rebuilding it.
         */
        private final String prefixedName;

        private DigitalSignalTypeImpl(String name) {
            this.name = name;
            // PREFIX is a String, so adding the char ':' concatenates rather than doing
            // arithmetic; "DIGITAL_SIGNAL_TYPE_OC_3" becomes "tapi-dsr:DIGITAL_SIGNAL_TYPE_OC_3".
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
            // This class does not declare getDefaultNameRepresentation, so the call resolves to
            // the TapiDsrDigitalSignalType interface, and the JSON form depends on that method.
            return getDefaultNameRepresentation();
        }
    }

    /**
     * Each constant's plain name is identical to its field name, and that string is the key
     * getValue accepts.
     */
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OC_3 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OC_3");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OC_12 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OC_12");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OC_48 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OC_48");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OC_192 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OC_192");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OC_768 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OC_768");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_1 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OTU_1");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_2 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OTU_2");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_2E = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OTU_2E");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_3 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OTU_3");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_4 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OTU_4");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_GigE = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_GigE");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_10_GigE_LAN = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_10_GigE_LAN");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_10_GigE_WAN = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_10_GigE_WAN");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_40_GigE = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_40_GigE");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_100_GigE = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_100_GigE");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_200_GigE = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_200_GigE");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_400_GigE = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_400_GigE");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_SDI");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_1G5 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_SDI_1G5");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_3G = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_SDI_3G");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_100 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_FC_100");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_200 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_FC_200");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_400 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_FC_400");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_800 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_FC_800");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_1200 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_FC_1200");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_1600 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_FC_1600");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_3200 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_FC_3200");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_STM_1 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_STM_1");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_STM_4 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_STM_4");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_STM_16 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_STM_16");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_STM_64 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_STM_64");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_STM_256 = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_STM_256");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_GPON = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_GPON");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_XGPON = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_XGPON");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_IB_DDR = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_IB_DDR");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_IB_SDR = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_IB_SDR");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_IB_QDR = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_IB_QDR");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_SBCON_ESCON = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_SBCON_ESCON");
    public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_DVB_ASI = new DigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_DVB_ASI");

    /**
     * Only constants listed here are placed in valuesMap, so a new constant must also be added to
     * this list or lookups for it return null. The list order is the order getIdentities returns.
     */
    private static final List<TapiDsrDigitalSignalType> list = Arrays.asList(
            DIGITAL_SIGNAL_TYPE_OC_3,
            DIGITAL_SIGNAL_TYPE_OC_12,
            DIGITAL_SIGNAL_TYPE_OC_48,
            DIGITAL_SIGNAL_TYPE_OC_192,
            DIGITAL_SIGNAL_TYPE_OC_768,
            DIGITAL_SIGNAL_TYPE_OTU_1,
            DIGITAL_SIGNAL_TYPE_OTU_2,
            DIGITAL_SIGNAL_TYPE_OTU_2E,
            DIGITAL_SIGNAL_TYPE_OTU_3 ,
            DIGITAL_SIGNAL_TYPE_OTU_4 ,
            DIGITAL_SIGNAL_TYPE_GigE,
            DIGITAL_SIGNAL_TYPE_10_GigE_LAN,
            DIGITAL_SIGNAL_TYPE_10_GigE_WAN,
            DIGITAL_SIGNAL_TYPE_40_GigE,
            DIGITAL_SIGNAL_TYPE_100_GigE,
            DIGITAL_SIGNAL_TYPE_200_GigE,
            DIGITAL_SIGNAL_TYPE_400_GigE,
            DIGITAL_SIGNAL_TYPE_SDI,
            DIGITAL_SIGNAL_TYPE_SDI_1G5,
            DIGITAL_SIGNAL_TYPE_SDI_3G,
            DIGITAL_SIGNAL_TYPE_FC_100,
            DIGITAL_SIGNAL_TYPE_FC_200,
            DIGITAL_SIGNAL_TYPE_FC_400,
            DIGITAL_SIGNAL_TYPE_FC_800,
            DIGITAL_SIGNAL_TYPE_FC_1200,
            DIGITAL_SIGNAL_TYPE_FC_1600,
            DIGITAL_SIGNAL_TYPE_FC_3200,
            DIGITAL_SIGNAL_TYPE_STM_1,
            DIGITAL_SIGNAL_TYPE_STM_4,
            DIGITAL_SIGNAL_TYPE_STM_16,
            DIGITAL_SIGNAL_TYPE_STM_64,
            DIGITAL_SIGNAL_TYPE_STM_256,
            DIGITAL_SIGNAL_TYPE_GPON,
            DIGITAL_SIGNAL_TYPE_XGPON,
            DIGITAL_SIGNAL_TYPE_IB_DDR,
            DIGITAL_SIGNAL_TYPE_IB_SDR,
            DIGITAL_SIGNAL_TYPE_IB_QDR,
            DIGITAL_SIGNAL_TYPE_SBCON_ESCON,
            DIGITAL_SIGNAL_TYPE_DVB_ASI
    );

    /**
     * The map is assigned exactly once, in the static block. It is declared after the constants
     * and the list, so by the time the block runs they are already initialized in textual order.
     */
    private static final Map<String, TapiDsrDigitalSignalType> valuesMap;

    static {
        // There are 39 identities with two keys each, giving 78 entries. A HashMap created with
        // capacity 120 rounds its table up to 128 slots, which gives a resize threshold of 96 at
        // the default 0.75 load factor, so the map never rehashes while it is filled.
        Map<String, TapiDsrDigitalSignalType> map = new HashMap<>(120);

        // each identity is reachable by its plain and its prefixed name
        for (TapiDsrDigitalSignalType identity : list) {
            // Every plain name starts with "DIGITAL_SIGNAL_TYPE" and every prefixed name starts
            // with "tapi-dsr:", so the two forms cannot collide. If a key were repeated, the later
            // put would overwrite the earlier identity.
            map.put(identity.getName(), identity);
            map.put(identity.getPrefixedName(), identity);
        }

        valuesMap = map;
    }

    /**
     * Returns the shared list itself rather than a copy. It is fixed-size because it was built
     * with Arrays.asList.
     */
    public static List<TapiDsrDigitalSignalType>  getIdentities() {
        return list;
    }

    public static TapiDsrDigitalSignalType getValue(String name) {
        // The lookup matches exactly and is case-sensitive: "DIGITAL_SIGNAL_TYPE_OC_3" and
        // "tapi-dsr:DIGITAL_SIGNAL_TYPE_OC_3" both resolve, but "digital_signal_type_oc_3" returns
        // null. An unknown name or a null argument also returns null, since HashMap accepts a null
        // key on get.
        return valuesMap.get(name);
    }

    /**
     * Unlike Enum.valueOf, this alias for getValue returns null for an unknown name instead of
     * throwing, so callers must check the result.
     */
    public static TapiDsrDigitalSignalType valueOf(String name) {
        return getValue(name);
    }
}
