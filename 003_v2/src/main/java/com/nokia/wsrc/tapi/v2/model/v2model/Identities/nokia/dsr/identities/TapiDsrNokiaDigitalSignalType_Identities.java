/*
 * Holds the fixed set of nine signal-type identities as constants and resolves strings back to
 * them. Each constant is an instance of a private implementation that stores a bare name and a
 * prefixed form. A static block indexes both forms in one map, and getValue and valueOf look names
 * up there, returning null when nothing matches. Jackson writes each identity as the string that
 * toString returns.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.dsr.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapiDsrNokiaDigitalSignalType_Identities
{
    /**
     * The private constructor leaves the class with only static members.
     */
    private TapiDsrNokiaDigitalSignalType_Identities() {}

    private static final String PREFIX = "tapi-dsr-nokia";
    
    /**
     * Static fields initialize in textual order, so these constants must stay above the list, or
     * the list would capture nulls.
     */
    public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_GigE_CONV = new TapiDsrNokiaDigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_GigE_CONV");
    public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_0 = new TapiDsrNokiaDigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_OTU_0");
    public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_1G5_Nominal = new TapiDsrNokiaDigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_SDI_1G5_Nominal");
    public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_3G_Nominal = new TapiDsrNokiaDigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_SDI_3G_Nominal");
    public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_1G5_Subrate = new TapiDsrNokiaDigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_SDI_1G5_Subrate");
    public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_3G_Subrate = new TapiDsrNokiaDigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_SDI_3G_Subrate");
    public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_100_GigE_LAN = new TapiDsrNokiaDigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_100_GigE_LAN");
    public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_800_GigE = new TapiDsrNokiaDigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_800_GigE");
    public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_25_GigE = new TapiDsrNokiaDigitalSignalTypeImpl("DIGITAL_SIGNAL_TYPE_25_GigE");

    private static class TapiDsrNokiaDigitalSignalTypeImpl implements TapiDsrNokiaDigitalSignalType
    {
        private final String name;
        private final String prefixedName;

        private TapiDsrNokiaDigitalSignalTypeImpl(String name)
        {
            this.name = name;
            // For example, DIGITAL_SIGNAL_TYPE_OTU_0 becomes
            // tapi-dsr-nokia:DIGITAL_SIGNAL_TYPE_OTU_0. The value is built once here, so
            // getPrefixedName does no concatenation.
            this.prefixedName = PREFIX + ":" + name;
        }

        @Override
        public String getPrefix()
        {
            return PREFIX;
        }

        @Override
        public String getName()
        {
            return name;
        }

        @Override
        public String getPrefixedName()
        {
            return prefixedName;
        }

        @JsonValue
        @Override
        public String toString()
        {
            return getDefaultNameRepresentation();
        }
    }

    /**
     * This order is the order getIdentities returns. Arrays.asList gives a fixed-size list, so
     * entries cannot be added or removed.
     */
    private static final List<TapiDsrNokiaDigitalSignalType> list = Arrays.asList(
        DIGITAL_SIGNAL_TYPE_GigE_CONV,
        DIGITAL_SIGNAL_TYPE_OTU_0,
        DIGITAL_SIGNAL_TYPE_SDI_1G5_Nominal,
        DIGITAL_SIGNAL_TYPE_SDI_3G_Nominal,
        DIGITAL_SIGNAL_TYPE_SDI_1G5_Subrate,
        DIGITAL_SIGNAL_TYPE_SDI_3G_Subrate,
        DIGITAL_SIGNAL_TYPE_100_GigE_LAN,
        DIGITAL_SIGNAL_TYPE_800_GigE,
        DIGITAL_SIGNAL_TYPE_25_GigE
    );

    private static final Map<String, TapiDsrNokiaDigitalSignalType> valuesMap;

    static
    {
        // Nine identities with two keys each make 18 entries, which stay under the resize
        // threshold of a map sized for 30.
        Map<String, TapiDsrNokiaDigitalSignalType> map = new HashMap<>(30);
        for (TapiDsrNokiaDigitalSignalType identity : list)
        {
            // The bare and prefixed names both map to the same instance, so either form resolves.
            // A repeated name would overwrite the earlier entry.
            map.put(identity.getName(), identity);
            map.put(identity.getPrefixedName(), identity);
        }
        valuesMap = map;
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    public static List<TapiDsrNokiaDigitalSignalType> getIdentities()
    {
        return list;
    }

    /**
     * Returns null for an unknown name, and also for null, since HashMap.get accepts a null key.
     */
    public static TapiDsrNokiaDigitalSignalType getValue(String name)
    {
        return valuesMap.get(name);
    }
    
    /**
     * Alias of getValue with the same null result on a miss, unlike Enum.valueOf, which throws.
     */
    public static TapiDsrNokiaDigitalSignalType valueOf(String name)
    {
        return getValue(name);
    }
}
