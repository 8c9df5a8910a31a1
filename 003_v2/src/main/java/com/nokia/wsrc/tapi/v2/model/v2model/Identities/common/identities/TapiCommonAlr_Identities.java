/*
 * Defines a fixed set of alarm identities as shared singleton constants, each holding a bare name
 * and a "tapi-common:"-prefixed name. The static initializers then gather the constants into a
 * list and build a lookup map keyed by both name forms. The result is that a string in either form
 * resolves to the same instance. The static blocks depend on Java's textual initialization order:
 * the constants must exist before the list is built, and the list must exist before the map is
 * filled. Lookups only read the finished map, so they need no further setup.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as a holder of constants and static lookups only; identities are compared by reference
 * because each name maps to exactly one instance created here.
 */
public final class TapiCommonAlr_Identities {

    /**
     * Used both as the value of getPrefix and as the left half of every prefixed name, so changing
     * it changes every key in the lookup map.
     */
    private static final String PREFIX = "tapi-common";

    /**
     * The private constructor keeps this holder from being instantiated; all access is through the
     * static members.
     */
    private TapiCommonAlr_Identities() {

    }

    /**
     * Each constant wraps a bare name string; lookup by "ALR_HIHUM" or "tapi-common:ALR_HIHUM"
     * returns this same object.
     */
    public static final TapiCommonAlr ALARM_HIHUM = new TapiCommonAlrImpl("ALR_HIHUM");

    public static final TapiCommonAlr ALARM_BDI_P = new TapiCommonAlrImpl("ALR_BDI_P");

    public static final TapiCommonAlr ALARM_DB_RESTORE_FAIL = new TapiCommonAlrImpl("ALR_DB_RESTORE_FAIL");

    public static final TapiCommonAlr ALARM_CSF = new TapiCommonAlrImpl("ALR_CSF");

    public static final TapiCommonAlr ALARM_FMM = new TapiCommonAlrImpl("ALR_FMM");

    public static final TapiCommonAlr ALARM_DEG = new TapiCommonAlrImpl("ALR_DEG");

    public static final TapiCommonAlr ALARM_SSF = new TapiCommonAlrImpl("ALR_SSF");

    public static final TapiCommonAlr ALARM_SSF_O = new TapiCommonAlrImpl("ALR_SSF_O");

    public static final TapiCommonAlr ALARM_OPENDR = new TapiCommonAlrImpl("ALR_OPENDR");

    public static final TapiCommonAlr ALARM_SERVCAP_EXCEED = new TapiCommonAlrImpl("ALR_SERVCAP_EXCEED");

    public static final TapiCommonAlr ALARM_CSUM = new TapiCommonAlrImpl("ALR_CSUM");

    public static final TapiCommonAlr ALARM_BDI_O = new TapiCommonAlrImpl("ALR_BDI_O");

    public static final TapiCommonAlr ALARM_LCS_LOST = new TapiCommonAlrImpl("ALR_LCS_LOST");

    public static final TapiCommonAlr ALARM_LOS_P = new TapiCommonAlrImpl("ALR_LOS_P");

    public static final TapiCommonAlr ALARM_LOWBAT = new TapiCommonAlrImpl("ALR_LOWBAT");

    public static final TapiCommonAlr ALARM_MOD_TEMP_HIGH = new TapiCommonAlrImpl("ALR_MOD_TEMP_HIGH");

    public static final TapiCommonAlr ALARM_OCI = new TapiCommonAlrImpl("ALR_OCI");

    public static final TapiCommonAlr ALARM_LRC = new TapiCommonAlrImpl("ALR_LRC");

    public static final TapiCommonAlr ALARM_PLUGM_RMV = new TapiCommonAlrImpl("ALR_PLUGM_RMV");

    public static final TapiCommonAlr ALARM_FAN_FAIL = new TapiCommonAlrImpl("ALR_FAN_FAIL");

    public static final TapiCommonAlr ALARM_COMMIT_TIMEOUT = new TapiCommonAlrImpl("ALR_COMMIT_TIMEOUT");

    public static final TapiCommonAlr ALARM_CLFAN = new TapiCommonAlrImpl("ALR_CLFAN");

    public static final TapiCommonAlr ALARM_GAIN_HIGH = new TapiCommonAlrImpl("ALR_GAIN_HIGH");

    public static final TapiCommonAlr ALARM_CSACM = new TapiCommonAlrImpl("ALR_CSACM");

    public static final TapiCommonAlr ALARM_LOS_O = new TapiCommonAlrImpl("ALR_LOS_O");

    public static final TapiCommonAlr ALARM_LCK = new TapiCommonAlrImpl("ALR_LCK");

    public static final TapiCommonAlr ALARM_LCS = new TapiCommonAlrImpl("ALR_LCS");

    public static final TapiCommonAlr ALARM_GAIN_LOW = new TapiCommonAlrImpl("ALR_GAIN_LOW");

    public static final TapiCommonAlr ALARM_LSS = new TapiCommonAlrImpl("ALR_LSS");

    public static final TapiCommonAlr ALARM_PMI = new TapiCommonAlrImpl("ALR_PMI");

    public static final TapiCommonAlr ALARM_SHELF_ID_CONFLICT = new TapiCommonAlrImpl("ALR_SHELF_ID_CONFLICT");

    public static final TapiCommonAlr ALARM_BEFFEC_EXC = new TapiCommonAlrImpl("ALR_BEFFEC_EXC");

    public static final TapiCommonAlr ALARM_INTRUSION = new TapiCommonAlrImpl("ALR_INTRUSION");

    public static final TapiCommonAlr ALARM_SHELF_ID_MISMATCH = new TapiCommonAlrImpl("ALR_SHELF_ID_MISMATCH");

    public static final TapiCommonAlr ALARM_DB_ERR = new TapiCommonAlrImpl("ALR_DB_ERR");

    public static final TapiCommonAlr ALARM_HITEMP = new TapiCommonAlrImpl("ALR_HITEMP");

    public static final TapiCommonAlr ALARM_EQPT_TEMP_LOW = new TapiCommonAlrImpl("ALR_EQPT_TEMP_LOW");

    public static final TapiCommonAlr ALARM_EXM = new TapiCommonAlrImpl("ALR_EXM");

    public static final TapiCommonAlr ALARM_PSU_FAIL = new TapiCommonAlrImpl("ALR_PSU_FAIL");

    public static final TapiCommonAlr ALARM_LFD = new TapiCommonAlrImpl("ALR_LFD");

    public static final TapiCommonAlr ALARM_LOM = new TapiCommonAlrImpl("ALR_LOM");

    public static final TapiCommonAlr ALARM_DBMS_DELETE = new TapiCommonAlrImpl("ALR_DBMS_DELETE");

    public static final TapiCommonAlr ALARM_RAI = new TapiCommonAlrImpl("ALR_RAI");

    public static final TapiCommonAlr ALARM_UPM = new TapiCommonAlrImpl("ALR_UPM");

    public static final TapiCommonAlr ALARM_MOD_TEMP_LOW = new TapiCommonAlrImpl("ALR_MOD_TEMP_LOW");

    public static final TapiCommonAlr ALARM_AIRDRYR = new TapiCommonAlrImpl("ALR_AIRDRYR");

    public static final TapiCommonAlr ALARM_LOOMFI = new TapiCommonAlrImpl("ALR_LOOMFI");

    public static final TapiCommonAlr ALARM_DB_SYNC_FAIL = new TapiCommonAlrImpl("ALR_DB_SYNC_FAIL");

    public static final TapiCommonAlr ALARM_MOD_CC_HIGH = new TapiCommonAlrImpl("ALR_MOD_CC_HIGH");

    public static final TapiCommonAlr ALARM_EQPT_MISMATCH = new TapiCommonAlrImpl("ALR_EQPT_MISMATCH");

    public static final TapiCommonAlr ALARM_REM_CLIENT_SF = new TapiCommonAlrImpl("ALR_REM_CLIENT_SF");

    public static final TapiCommonAlr ALARM_EQPT_TEMP_HI = new TapiCommonAlrImpl("ALR_EQPT_TEMP_HI");

    public static final TapiCommonAlr ALARM_PLM = new TapiCommonAlrImpl("ALR_PLM");

    public static final TapiCommonAlr ALARM_LOL = new TapiCommonAlrImpl("ALR_LOL");

    public static final TapiCommonAlr ALARM_FOP_PM = new TapiCommonAlrImpl("ALR_FOP_PM");

    public static final TapiCommonAlr ALARM_COMMIT_FAIL = new TapiCommonAlrImpl("ALR_COMMIT_FAIL");

    public static final TapiCommonAlr ALARM_GIDM = new TapiCommonAlrImpl("ALR_GIDM");

    public static final TapiCommonAlr ALARM_CFG_DATASAVE_FAIL = new TapiCommonAlrImpl("ALR_CFG_DATASAVE_FAIL");

    public static final TapiCommonAlr ALARM_IN_PWR_HIGH = new TapiCommonAlrImpl("ALR_IN_PWR_HIGH");

    public static final TapiCommonAlr ALARM_FIRE = new TapiCommonAlrImpl("ALR_FIRE");

    public static final TapiCommonAlr ALARM_OUT_PWR_LOW = new TapiCommonAlrImpl("ALR_OUT_PWR_LOW");

    public static final TapiCommonAlr ALARM_RCOHM = new TapiCommonAlrImpl("ALR_RCOHM");

    public static final TapiCommonAlr ALARM_LOSS_OF_GFP_SYNC = new TapiCommonAlrImpl("ALR_LOSS_OF_GFP_SYNC");

    public static final TapiCommonAlr ALARM_LOS = new TapiCommonAlrImpl("ALR_LOS");

    public static final TapiCommonAlr ALARM_TIM = new TapiCommonAlrImpl("ALR_TIM");

    public static final TapiCommonAlr ALARM_FOP_NR = new TapiCommonAlrImpl("ALR_FOP_NR");

    public static final TapiCommonAlr ALARM_COMM_FAIL = new TapiCommonAlrImpl("ALR_COMM_FAIL");

    public static final TapiCommonAlr ALARM_SWDL_BD_NOT_MATCH = new TapiCommonAlrImpl("ALR_SWDL_BD_NOT_MATCH");

    public static final TapiCommonAlr ALARM_FCS_ERR_EXC = new TapiCommonAlrImpl("ALR_FCS_ERR_EXC");

    public static final TapiCommonAlr ALARM_EQPT_MT = new TapiCommonAlrImpl("ALR_EQPT_MT");

    public static final TapiCommonAlr ALARM_OUT_PWR_HIGH = new TapiCommonAlrImpl("ALR_OUT_PWR_HIGH");

    public static final TapiCommonAlr ALARM_MOD_CC_LOW = new TapiCommonAlrImpl("ALR_MOD_CC_LOW");

    public static final TapiCommonAlr ALARM_LCS_EXPIRED = new TapiCommonAlrImpl("ALR_LCS_EXPIRED");

    public static final TapiCommonAlr ALARM_LPBKFACILITY = new TapiCommonAlrImpl("ALR_LPBKFACILITY");

    public static final TapiCommonAlr ALARM_BDI = new TapiCommonAlrImpl("ALR_BDI");

    public static final TapiCommonAlr ALARM_NTP_SYNC_FAIL = new TapiCommonAlrImpl("ALR_NTP_SYNC_FAIL");

    public static final TapiCommonAlr ALARM_SHELF_TYPE_MISMATCH = new TapiCommonAlrImpl("ALR_SHELF_TYPE_MISMATCH");

    public static final TapiCommonAlr ALARM_AIRCOND = new TapiCommonAlrImpl("ALR_AIRCOND");

    public static final TapiCommonAlr ALARM_IN_PWR_LOW = new TapiCommonAlrImpl("ALR_IN_PWR_LOW");

    public static final TapiCommonAlr ALARM_POWER_OUTAGE = new TapiCommonAlrImpl("ALR_POWER_OUTAGE");

    public static final TapiCommonAlr ALARM_LFA = new TapiCommonAlrImpl("ALR_LFA");

    public static final TapiCommonAlr ALARM_LASER_SHUT_DOWN = new TapiCommonAlrImpl("ALR_LASER_SHUT_DOWN");

    public static final TapiCommonAlr ALARM_LTC = new TapiCommonAlrImpl("ALR_LTC");

    public static final TapiCommonAlr ALARM_LOF = new TapiCommonAlrImpl("ALR_LOF");

    public static final TapiCommonAlr ALARM_LPBKTERM = new TapiCommonAlrImpl("ALR_LPBKTERM");

    public static final TapiCommonAlr ALARM_SSF_P = new TapiCommonAlrImpl("ALR_SSF_P");

    public static final TapiCommonAlr ALARM_MSIM = new TapiCommonAlrImpl("ALR_MSIM");

    public static final TapiCommonAlr ALARM_BATTERY = new TapiCommonAlrImpl("ALR_BATTERY");

    public static final TapiCommonAlr ALARM_LOFLOM = new TapiCommonAlrImpl("ALR_LOFLOM");

    /**
     * Private implementation, so outside code can obtain instances only through the constants and
     * lookups of the enclosing class.
     */
    private static class TapiCommonAlrImpl implements TapiCommonAlr {
        private final String name;
        private final String prefixedName;

        /**
         * The prefixed form is built once here rather than on each call; for "ALR_LOS" it becomes
         * "tapi-common:ALR_LOS".
         */
        private TapiCommonAlrImpl(String name) {
            this.name = name;
            this.prefixedName = PREFIX + ":" + name;
        }

        /**
         * Returns the shared class prefix rather than a per-instance copy, so all identities
         * report the same prefix.
         */
        public String getPrefix() {
            return PREFIX;
        }

        /**
         * The bare name is one of the two keys under which this identity is stored in the lookup
         * map.
         */
        public String getName() {
            return name;
        }

        /**
         * Returns the precomputed "prefix:name" string, the second lookup key for this identity.
         */
        public String getPrefixedName() {
            return prefixedName;
        }

        /**
         * With Jackson's JsonValue on this method, the object is serialized as the string returned
         * here rather than as a JSON object with fields.
         */
        @Override
        @JsonValue
        public String toString() {
            // Delegates to a method inherited from the TapiCommonAlr interface, so the serialized
            // text is whatever that method produces.
            return getDefaultNameRepresentation();
        }
    }

    /**
     * Holds the identities in declaration order; getIdentities and the map builder both read it.
     */
    private static final List<TapiCommonAlr> list; 
 
    static {
        // This block must stay below the constant declarations, because static fields initialize
        // in textual order and a constant not yet assigned would be stored here as null.
        // Arrays.asList yields a fixed-size list, so calling add or remove on it throws
        // UnsupportedOperationException.
        list = Arrays.asList(ALARM_HIHUM,
                ALARM_BDI_P,
                ALARM_DB_RESTORE_FAIL,
                ALARM_CSF,
                ALARM_FMM,
                ALARM_DEG,
                ALARM_SSF,
                ALARM_SSF_O,
                ALARM_OPENDR,
                ALARM_SERVCAP_EXCEED,
                ALARM_CSUM,
                ALARM_BDI_O,
                ALARM_LCS_LOST,
                ALARM_LOS_P,
                ALARM_LOWBAT,
                ALARM_MOD_TEMP_HIGH,
                ALARM_OCI,
                ALARM_LRC,
                ALARM_PLUGM_RMV,
                ALARM_FAN_FAIL,
                ALARM_COMMIT_TIMEOUT,
                ALARM_CLFAN,
                ALARM_GAIN_HIGH,
                ALARM_CSACM,
                ALARM_LOS_O,
                ALARM_LCK,
                ALARM_LCS,
                ALARM_GAIN_LOW,
                ALARM_LSS,
                ALARM_PMI,
                ALARM_SHELF_ID_CONFLICT,
                ALARM_BEFFEC_EXC,
                ALARM_INTRUSION,
                ALARM_SHELF_ID_MISMATCH,
                ALARM_DB_ERR,
                ALARM_HITEMP,
                ALARM_EQPT_TEMP_LOW,
                ALARM_EXM,
                ALARM_PSU_FAIL,
                ALARM_LFD,
                ALARM_LOM,
                ALARM_DBMS_DELETE,
                ALARM_RAI,
                ALARM_UPM,
                ALARM_MOD_TEMP_LOW,
                ALARM_AIRDRYR,
                ALARM_LOOMFI,
                ALARM_DB_SYNC_FAIL,
                ALARM_MOD_CC_HIGH,
                ALARM_EQPT_MISMATCH,
                ALARM_REM_CLIENT_SF,
                ALARM_EQPT_TEMP_HI,
                ALARM_PLM,
                ALARM_LOL,
                ALARM_FOP_PM,
                ALARM_COMMIT_FAIL,
                ALARM_GIDM,
                ALARM_CFG_DATASAVE_FAIL,
                ALARM_IN_PWR_HIGH,
                ALARM_FIRE,
                ALARM_OUT_PWR_LOW,
                ALARM_RCOHM,
                ALARM_LOSS_OF_GFP_SYNC,
                ALARM_LOS,
                ALARM_TIM,
                ALARM_FOP_NR,
                ALARM_COMM_FAIL,
                ALARM_SWDL_BD_NOT_MATCH,
                ALARM_FCS_ERR_EXC,
                ALARM_EQPT_MT,
                ALARM_OUT_PWR_HIGH,
                ALARM_MOD_CC_LOW,
                ALARM_LCS_EXPIRED,
                ALARM_LPBKFACILITY,
                ALARM_BDI,
                ALARM_NTP_SYNC_FAIL,
                ALARM_SHELF_TYPE_MISMATCH,
                ALARM_AIRCOND,
                ALARM_IN_PWR_LOW,
                ALARM_POWER_OUTAGE,
                ALARM_LFA,
                ALARM_LASER_SHUT_DOWN,
                ALARM_LTC,
                ALARM_LOF,
                ALARM_LPBKTERM,
                ALARM_SSF_P,
                ALARM_MSIM,
                ALARM_BATTERY,
                ALARM_LOFLOM);
    }

    /**
     * Returns the shared list itself, not a copy, in the order the constants were listed above.
     */
    public static List<TapiCommonAlr> getIdentities() {
        return list;

    }

    /**
     * Maps both name forms of each identity to that identity; it is filled once at class
     * initialization and only read afterwards.
     */
    private static final Map<String, TapiCommonAlr> valuesMap;

    static {
        // Each identity adds two keys. With the default load factor of 0.75, a capacity of 250
        // rounds up to a 256-slot table, which holds 192 keys, or 96 identities, before resizing.
        Map<String, TapiCommonAlr> map = new HashMap<>(250);
        // This must run after the list block above, since it iterates the list; if it ran first,
        // the list would still be null.
        for (TapiCommonAlr identity: list) {
            // If two identities shared a bare name, the later one in the list would overwrite the
            // earlier under that key.
            map.put(identity.getName(), identity);
            map.put(identity.getPrefixedName(), identity);
        }

        valuesMap = map;
    }

    /**
     * Accepts either "ALR_LOS" or "tapi-common:ALR_LOS" and returns ALARM_LOS for both. An unknown
     * string or null returns null, because HashMap.get finds no matching key.
     */
    public static TapiCommonAlr getValue(String name) {
        return valuesMap.get(name);
    }

    /**
     * Unlike an enum's valueOf, this returns null instead of throwing when the name is not known,
     * because it simply delegates to getValue.
     */
    public static TapiCommonAlr valueOf(String name) {
        return getValue(name);
    }
}
