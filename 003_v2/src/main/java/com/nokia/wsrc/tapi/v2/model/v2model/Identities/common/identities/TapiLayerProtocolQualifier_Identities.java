/*
 * Gathers the layer-protocol qualifiers this model knows into one ordered list and one name
 * lookup, so a string such as a JSON value can be turned back into a shared qualifier object. Only
 * the unspecified qualifier is defined here; the rest come from the getIdentities results of six
 * other identity classes, appended in a fixed order by a static block. A second static block
 * indexes that list by bare and prefixed name, and getValue and valueOf read that index. The
 * nested holder classes only re-export constants of those other classes under shorter paths.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities.TapiDigitalOtnOduType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities.TapiDigitalOtnOduType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities.TapiDigitalOtnOtuType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities.TapiDigitalOtnOtuType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.dsr.identities.TapiDsrDigitalSignalType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.dsr.identities.TapiDsrDigitalSignalType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.digital.otn.identities.TapiDigitalOtnNokiaOduType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.digital.otn.identities.TapiDigitalOtnNokiaOduType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.dsr.identities.TapiDsrNokiaDigitalSignalType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.dsr.identities.TapiDsrNokiaDigitalSignalType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.photonic.media.identities.TapiPhotonicMediaPhotonicLayerQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.photonic.media.identities.TapiPhotonicMediaPhotonicLayerQualifier_Identities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final, with a private constructor, so it is never subclassed or instantiated; all access is
 * through its static members.
 */
public final class TapiLayerProtocolQualifier_Identities {
    /**
     * A compile-time constant string, so it is already set when the UNSPECIFIED constant below
     * runs the constructor during class initialization, even though both are static.
     */
    private static final String PREFIX = "tapi-common";
    private TapiLayerProtocolQualifier_Identities() {}
    /**
     * Declared before the static blocks further down, so it is assigned before the list block adds
     * it. Moving it below that block would put null in the list and make the map block fail on
     * null.getName().
     */
    public static final TapiLayerProtocolQualifier LAYER_PROTOCOL_QUALIFIER_UNSPECIFIED = new TapiLayerProtocolQualifierImpl("LAYER_PROTOCOL_QUALIFIER_UNSPECIFIED");

    /**
     * Each instance is created only inside this class, so the one constant above is the only
     * object of this type. Since equals and hashCode are not overridden, instances compare by
     * reference, and lookups return this same object.
     */
    private static class TapiLayerProtocolQualifierImpl implements TapiLayerProtocolQualifier {
        private final String name;
        private final String prefixedName;
        /**
         * Both names are fixed here and never change, so getName and getPrefixedName simply return
         * stored strings on every call.
         */
        private TapiLayerProtocolQualifierImpl(String name) {
            this.name = name;
            // For the single constant this gives
            // "tapi-common:LAYER_PROTOCOL_QUALIFIER_UNSPECIFIED", one of the two keys under which
            // the map block indexes it.
            this.prefixedName = PREFIX + ":" + name;
        }
        @Override
        public String getPrefix() { return PREFIX; }
        @Override
        public String getName() { return name; }
        @Override
        public String getPrefixedName() { return prefixedName; }
        @JsonValue
        @Override
        public String toString() { return getDefaultNameRepresentation(); }
    }
    /**
     * Holder for OTN constants, split into three groups. It has no state of its own and is never
     * instantiated.
     */
    public static class OTN {
        private OTN() {}
        /**
         * Each field here holds the very object defined in the ODU identity class, not a copy, so
         * comparing with == against a value returned by getValue works when both name that object.
         */
        public static class ODU {
            private ODU() {}
            public static final TapiDigitalOtnOduType ODU_TYPE_ODU0 = TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU0;
            public static final TapiDigitalOtnOduType ODU_TYPE_ODU1 = TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU1;
            public static final TapiDigitalOtnOduType ODU_TYPE_ODU2 = TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU2;
            public static final TapiDigitalOtnOduType ODU_TYPE_ODU2E = TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU2E;
            public static final TapiDigitalOtnOduType ODU_TYPE_ODU3 = TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU3;
            public static final TapiDigitalOtnOduType ODU_TYPE_ODU4 = TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU4;
            public static final TapiDigitalOtnOduType ODU_TYPE_ODU_CN = TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU_CN;
            public static final TapiDigitalOtnOduType ODU_TYPE_ODU_FLEX = TapiDigitalOtnOduType_Identities.ODU_TYPE_ODU_FLEX;
        }
        /**
         * A second group of ODU constants, taken from a separate identity class. That class's list
         * is appended after the DSR list in the static block, so it comes later in iteration order
         * than its position here suggests.
         */
        public static class NokiaODU {
            private NokiaODU() {}
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_CBR = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODU_CBR;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_GFP = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODU_GFP;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU4I = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODU4I;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_CNI = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODU_CNI;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_FLEXI = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODU_FLEXI;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_GPP_HAO = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODU_GPP_HAO;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODUTC4 = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODUTC4;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODUTC1 = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODUTC1;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU3E2 = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODU3E2;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODUTC8 = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODUTC8;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_FLEXG = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODU_FLEXG;
            public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODUFLEXGx4 = TapiDigitalOtnNokiaOduType_Identities.ODU_TYPE_ODUFLEXGx4;
        }
        /**
         * OTU constants aliased from their own identity class. The list block appends that class's
         * list straight after the ODU list.
         */
        public static class OTU {
            private OTU() {}
            public static final TapiDigitalOtnOtuType OTU_TYPE_OTU1 = TapiDigitalOtnOtuType_Identities.OTU_TYPE_OTU1;
            public static final TapiDigitalOtnOtuType OTU_TYPE_OTU2 = TapiDigitalOtnOtuType_Identities.OTU_TYPE_OTU2;
            public static final TapiDigitalOtnOtuType OTU_TYPE_OTU3 = TapiDigitalOtnOtuType_Identities.OTU_TYPE_OTU3;
            public static final TapiDigitalOtnOtuType OTU_TYPE_OTU4 = TapiDigitalOtnOtuType_Identities.OTU_TYPE_OTU4;
            public static final TapiDigitalOtnOtuType OTU_TYPE_OTU_CN = TapiDigitalOtnOtuType_Identities.OTU_TYPE_OTU_CN;
        }
    }
    /**
     * Re-exports the photonic-media layer qualifiers. Adding a field here does not make a name
     * resolvable through getValue; only what the source class returns from getIdentities is
     * indexed.
     */
    public static class PhotonicMedia {
        private PhotonicMedia() {}
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTS = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OTS;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_MCA = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_MCA;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTSiMC = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OTSiMC;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTSiMCA = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OTSiMCA;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OMS = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OMS;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OCH = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OCH;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OS_MEDIA = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OS_MEDIA;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_MC = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_MC;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTS_OMS = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OTS_OMS;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTSiA = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OTSiA;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTS_MEDIA = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OTS_MEDIA;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OMSA = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OMSA;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTSA = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OTSA;
        public static final TapiPhotonicMediaPhotonicLayerQualifier PHOTONIC_LAYER_QUALIFIER_OTSi = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OTSi;
    }
    /**
     * Re-exports the DSR digital signal types. The names here are the source class's constant
     * names; the strings they map from are set in that class, not here.
     */
    public static class DSR {
        private DSR() {}
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OC_3 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OC_3;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OC_12 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OC_12;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OC_48 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OC_48;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OC_192 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OC_192;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OC_768 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OC_768;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_1 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OTU_1;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_2 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OTU_2;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_2E = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OTU_2E;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_3 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OTU_3;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_4 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OTU_4;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_GigE = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_GigE;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_10_GigE_LAN = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_10_GigE_LAN;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_10_GigE_WAN = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_10_GigE_WAN;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_40_GigE = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_40_GigE;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_100_GigE = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_100_GigE;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_200_GigE = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_200_GigE;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_400_GigE = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_400_GigE;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_SDI;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_1G5 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_SDI_1G5;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_3G = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_SDI_3G;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_100 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_FC_100;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_200 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_FC_200;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_400 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_FC_400;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_800 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_FC_800;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_1200 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_FC_1200;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_1600 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_FC_1600;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_FC_3200 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_FC_3200;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_STM_1 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_STM_1;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_STM_4 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_STM_4;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_STM_16 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_STM_16;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_STM_64 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_STM_64;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_STM_256 = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_STM_256;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_GPON = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_GPON;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_XGPON = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_XGPON;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_IB_DDR = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_IB_DDR;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_IB_SDR = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_IB_SDR;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_IB_QDR = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_IB_QDR;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_SBCON_ESCON = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_SBCON_ESCON;
        public static final TapiDsrDigitalSignalType DIGITAL_SIGNAL_TYPE_DVB_ASI = TapiDsrDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_DVB_ASI;
    }
    /**
     * A second group of digital signal types from another identity class, appended last in the
     * list block, after the second ODU group.
     */
    public static class NokiaDSR {
        private NokiaDSR() {}
        public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_GigE_CONV = TapiDsrNokiaDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_GigE_CONV;
        public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_OTU_0 = TapiDsrNokiaDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_OTU_0;
        public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_1G5_Nominal = TapiDsrNokiaDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_SDI_1G5_Nominal;
        public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_3G_Nominal = TapiDsrNokiaDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_SDI_3G_Nominal;
        public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_1G5_Subrate = TapiDsrNokiaDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_SDI_1G5_Subrate;
        public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_SDI_3G_Subrate = TapiDsrNokiaDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_SDI_3G_Subrate;
        public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_100_GigE_LAN = TapiDsrNokiaDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_100_GigE_LAN;
        public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_800_GigE = TapiDsrNokiaDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_800_GigE;
        public static final TapiDsrNokiaDigitalSignalType DIGITAL_SIGNAL_TYPE_25_GigE = TapiDsrNokiaDigitalSignalType_Identities.DIGITAL_SIGNAL_TYPE_25_GigE;
    }
    /**
     * Every qualifier in a fixed order: unspecified first, then ODU, OTU, photonic media, DSR, the
     * second ODU group and the second DSR group. Assigned once, in the static block below.
     */
    private static final List<TapiLayerProtocolQualifier> list;
    static {
        // 165 is only a starting capacity; ArrayList grows on its own if the six sources hold
        // more.
        List<TapiLayerProtocolQualifier> identities = new ArrayList<>(165);
        // The only entry added individually, so getIdentities always returns it at index 0.
        identities.add(LAYER_PROTOCOL_QUALIFIER_UNSPECIFIED);
        // Each addAll calls getIdentities on another identity class, which initializes that class
        // first if it has not yet been initialized. For the compiler to accept this, every element
        // type must be assignable to TapiLayerProtocolQualifier.
        identities.addAll(TapiDigitalOtnOduType_Identities.getIdentities());
        identities.addAll(TapiDigitalOtnOtuType_Identities.getIdentities());
        identities.addAll(TapiPhotonicMediaPhotonicLayerQualifier_Identities.getIdentities());
        identities.addAll(TapiDsrDigitalSignalType_Identities.getIdentities());
        identities.addAll(TapiDigitalOtnNokiaOduType_Identities.getIdentities());
        identities.addAll(TapiDsrNokiaDigitalSignalType_Identities.getIdentities());
        // The field is assigned only after every addAll has finished, so it is never seen half
        // filled by the code after this block.
        list = identities;
    }

    /**
     * Maps both the bare name and the prefixed name of each qualifier to that qualifier. This
     * block sits below the list block, and static initializers run in source order, so list is
     * already filled when it is read here.
     */
    private static final Map<String, TapiLayerProtocolQualifier> valuesMap;
    static {
        // With HashMap's default load factor of 0.75, a requested capacity of 260 becomes a
        // 512-bucket table that resizes after 384 entries, which is room for 192 qualifiers at two
        // keys each.
        Map<String, TapiLayerProtocolQualifier> map = new HashMap<>(260);

        for (TapiLayerProtocolQualifier identity: list) {
            // If two sources hold qualifiers with the same bare name, the one later in list order
            // overwrites the key, so the bare name resolves only to the later one. The prefixed
            // key below still tells them apart when their prefixes differ.
            map.put(identity.getName(), identity);
            // When a qualifier's prefixed name equals its bare name, the second put just rewrites
            // the same entry, so such a qualifier has one key, not two.
            map.put(identity.getPrefixedName(), identity);
        }
        valuesMap = map;
    }

    /**
     * Returns the list built above itself, so callers see the same order: unspecified first, then
     * the six appended groups.
     */
    public static List<TapiLayerProtocolQualifier> getIdentities() {
        return list;
    }

    /**
     * A single HashMap lookup that accepts either form, for example
     * "LAYER_PROTOCOL_QUALIFIER_UNSPECIFIED" or
     * "tapi-common:LAYER_PROTOCOL_QUALIFIER_UNSPECIFIED". A name matching no key gives null rather
     * than an exception. Case and whitespace must match exactly, because no normalization happens
     * before the lookup.
     */
    public static TapiLayerProtocolQualifier getValue(String name) {
        return valuesMap.get(name);
    }

    /**
     * Same result as getValue, including null for an unknown name. Unlike Enum.valueOf it throws
     * no IllegalArgumentException, so callers that need a qualifier must check for null
     * themselves.
     */
    public static TapiLayerProtocolQualifier valueOf(String name) {
        return getValue(name);
    }
}
