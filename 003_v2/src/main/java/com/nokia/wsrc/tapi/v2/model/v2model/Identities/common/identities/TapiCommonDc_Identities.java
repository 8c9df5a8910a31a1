/*
 * Combines the tapi-common DC identities into one lookup: a single local constant, DC_NATIVE, plus
 * the alarm and PM identities taken from TapiCommonAlr_Identities and TapiCommonPm_Identities. The
 * nested Alarm and Pm holders re-export those alarm and PM constants so callers can reach them
 * through this class. Two static blocks run in source order after DC_NATIVE is created. The first
 * builds the combined list and the second indexes it by bare and prefixed name. getValue and
 * valueOf then resolve either spelling to the stored instance.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holder of static members only; the private constructor stops instantiation.
 */
public final class TapiCommonDc_Identities {
  /**
   * Namespace joined with ':' in front of each locally built name, so DC_NATIVE's prefixed name is
   * tapi-common:DC_NATIVE. It applies only to identities constructed in this class; the imported
   * alarm and PM identities carry whatever prefix their own classes give them.
   */
  private static final String PREFIX = "tapi-common";

  private TapiCommonDc_Identities() {
  }

  /**
   * Each field here is assigned the same reference as the TapiCommonAlr_Identities constant of
   * that name, so comparing a field from this holder with one from the source class by reference
   * gives true. The fields are set when Alarm is first used.
   */
  public static class Alarm {
    private Alarm() {
    }

    public static final TapiCommonAlr ALARM_HIHUM = TapiCommonAlr_Identities.ALARM_HIHUM;
    public static final TapiCommonAlr ALARM_BDI_P = TapiCommonAlr_Identities.ALARM_BDI_P;
    public static final TapiCommonAlr ALARM_DB_RESTORE_FAIL = TapiCommonAlr_Identities.ALARM_DB_RESTORE_FAIL;
    public static final TapiCommonAlr ALARM_CSF = TapiCommonAlr_Identities.ALARM_CSF;
    public static final TapiCommonAlr ALARM_FMM = TapiCommonAlr_Identities.ALARM_FMM;
    public static final TapiCommonAlr ALARM_DEG = TapiCommonAlr_Identities.ALARM_DEG;
    public static final TapiCommonAlr ALARM_SSF = TapiCommonAlr_Identities.ALARM_SSF;
    public static final TapiCommonAlr ALARM_SSF_O = TapiCommonAlr_Identities.ALARM_SSF_O;
    public static final TapiCommonAlr ALARM_OPENDR = TapiCommonAlr_Identities.ALARM_OPENDR;
    public static final TapiCommonAlr ALARM_SERVCAP_EXCEED = TapiCommonAlr_Identities.ALARM_SERVCAP_EXCEED;
    public static final TapiCommonAlr ALARM_CSUM = TapiCommonAlr_Identities.ALARM_CSUM;
    public static final TapiCommonAlr ALARM_BDI_O = TapiCommonAlr_Identities.ALARM_BDI_O;
    public static final TapiCommonAlr ALARM_LCS_LOST = TapiCommonAlr_Identities.ALARM_LCS_LOST;
    public static final TapiCommonAlr ALARM_LOS_P = TapiCommonAlr_Identities.ALARM_LOS_P;
    public static final TapiCommonAlr ALARM_LOWBAT = TapiCommonAlr_Identities.ALARM_LOWBAT;
    public static final TapiCommonAlr ALARM_MOD_TEMP_HIGH = TapiCommonAlr_Identities.ALARM_MOD_TEMP_HIGH;
    public static final TapiCommonAlr ALARM_OCI = TapiCommonAlr_Identities.ALARM_OCI;
    public static final TapiCommonAlr ALARM_LRC = TapiCommonAlr_Identities.ALARM_LRC;
    public static final TapiCommonAlr ALARM_PLUGM_RMV = TapiCommonAlr_Identities.ALARM_PLUGM_RMV;
    public static final TapiCommonAlr ALARM_FAN_FAIL = TapiCommonAlr_Identities.ALARM_FAN_FAIL;
    public static final TapiCommonAlr ALARM_COMMIT_TIMEOUT = TapiCommonAlr_Identities.ALARM_COMMIT_TIMEOUT;
    public static final TapiCommonAlr ALARM_CLFAN = TapiCommonAlr_Identities.ALARM_CLFAN;
    public static final TapiCommonAlr ALARM_GAIN_HIGH = TapiCommonAlr_Identities.ALARM_GAIN_HIGH;
    public static final TapiCommonAlr ALARM_CSACM = TapiCommonAlr_Identities.ALARM_CSACM;
    public static final TapiCommonAlr ALARM_LOS_O = TapiCommonAlr_Identities.ALARM_LOS_O;
    public static final TapiCommonAlr ALARM_LCK = TapiCommonAlr_Identities.ALARM_LCK;
    public static final TapiCommonAlr ALARM_LCS = TapiCommonAlr_Identities.ALARM_LCS;
    public static final TapiCommonAlr ALARM_GAIN_LOW = TapiCommonAlr_Identities.ALARM_GAIN_LOW;
    public static final TapiCommonAlr ALARM_LSS = TapiCommonAlr_Identities.ALARM_LSS;
    public static final TapiCommonAlr ALARM_PMI = TapiCommonAlr_Identities.ALARM_PMI;
    public static final TapiCommonAlr ALARM_SHELF_ID_CONFLICT = TapiCommonAlr_Identities.ALARM_SHELF_ID_CONFLICT;
    public static final TapiCommonAlr ALARM_BEFFEC_EXC = TapiCommonAlr_Identities.ALARM_BEFFEC_EXC;
    public static final TapiCommonAlr ALARM_INTRUSION = TapiCommonAlr_Identities.ALARM_INTRUSION;
    public static final TapiCommonAlr ALARM_SHELF_ID_MISMATCH = TapiCommonAlr_Identities.ALARM_SHELF_ID_MISMATCH;
    public static final TapiCommonAlr ALARM_DB_ERR = TapiCommonAlr_Identities.ALARM_DB_ERR;
    public static final TapiCommonAlr ALARM_HITEMP = TapiCommonAlr_Identities.ALARM_HITEMP;
    public static final TapiCommonAlr ALARM_EQPT_TEMP_LOW = TapiCommonAlr_Identities.ALARM_EQPT_TEMP_LOW;
    public static final TapiCommonAlr ALARM_EXM = TapiCommonAlr_Identities.ALARM_EXM;
    public static final TapiCommonAlr ALARM_PSU_FAIL = TapiCommonAlr_Identities.ALARM_PSU_FAIL;
    public static final TapiCommonAlr ALARM_LFD = TapiCommonAlr_Identities.ALARM_LFD;
    public static final TapiCommonAlr ALARM_LOM = TapiCommonAlr_Identities.ALARM_LOM;
    public static final TapiCommonAlr ALARM_DBMS_DELETE = TapiCommonAlr_Identities.ALARM_DBMS_DELETE;
    public static final TapiCommonAlr ALARM_RAI = TapiCommonAlr_Identities.ALARM_RAI;
    public static final TapiCommonAlr ALARM_UPM = TapiCommonAlr_Identities.ALARM_UPM;
    public static final TapiCommonAlr ALARM_MOD_TEMP_LOW = TapiCommonAlr_Identities.ALARM_MOD_TEMP_LOW;
    public static final TapiCommonAlr ALARM_AIRDRYR = TapiCommonAlr_Identities.ALARM_AIRDRYR;
    public static final TapiCommonAlr ALARM_LOOMFI = TapiCommonAlr_Identities.ALARM_LOOMFI;
    public static final TapiCommonAlr ALARM_DB_SYNC_FAIL = TapiCommonAlr_Identities.ALARM_DB_SYNC_FAIL;
    public static final TapiCommonAlr ALARM_MOD_CC_HIGH = TapiCommonAlr_Identities.ALARM_MOD_CC_HIGH;
    public static final TapiCommonAlr ALARM_EQPT_MISMATCH = TapiCommonAlr_Identities.ALARM_EQPT_MISMATCH;
    public static final TapiCommonAlr ALARM_REM_CLIENT_SF = TapiCommonAlr_Identities.ALARM_REM_CLIENT_SF;
    public static final TapiCommonAlr ALARM_EQPT_TEMP_HI = TapiCommonAlr_Identities.ALARM_EQPT_TEMP_HI;
    public static final TapiCommonAlr ALARM_PLM = TapiCommonAlr_Identities.ALARM_PLM;
    public static final TapiCommonAlr ALARM_LOL = TapiCommonAlr_Identities.ALARM_LOL;
    public static final TapiCommonAlr ALARM_FOP_PM = TapiCommonAlr_Identities.ALARM_FOP_PM;
    public static final TapiCommonAlr ALARM_COMMIT_FAIL = TapiCommonAlr_Identities.ALARM_COMMIT_FAIL;
    public static final TapiCommonAlr ALARM_GIDM = TapiCommonAlr_Identities.ALARM_GIDM;
    public static final TapiCommonAlr ALARM_CFG_DATASAVE_FAIL = TapiCommonAlr_Identities.ALARM_CFG_DATASAVE_FAIL;
    public static final TapiCommonAlr ALARM_IN_PWR_HIGH = TapiCommonAlr_Identities.ALARM_IN_PWR_HIGH;
    public static final TapiCommonAlr ALARM_FIRE = TapiCommonAlr_Identities.ALARM_FIRE;
    public static final TapiCommonAlr ALARM_OUT_PWR_LOW = TapiCommonAlr_Identities.ALARM_OUT_PWR_LOW;
    public static final TapiCommonAlr ALARM_RCOHM = TapiCommonAlr_Identities.ALARM_RCOHM;
    public static final TapiCommonAlr ALARM_LOSS_OF_GFP_SYNC = TapiCommonAlr_Identities.ALARM_LOSS_OF_GFP_SYNC;
    public static final TapiCommonAlr ALARM_LOS = TapiCommonAlr_Identities.ALARM_LOS;
    public static final TapiCommonAlr ALARM_TIM = TapiCommonAlr_Identities.ALARM_TIM;
    public static final TapiCommonAlr ALARM_FOP_NR = TapiCommonAlr_Identities.ALARM_FOP_NR;
    public static final TapiCommonAlr ALARM_COMM_FAIL = TapiCommonAlr_Identities.ALARM_COMM_FAIL;
    public static final TapiCommonAlr ALARM_SWDL_BD_NOT_MATCH = TapiCommonAlr_Identities.ALARM_SWDL_BD_NOT_MATCH;
    public static final TapiCommonAlr ALARM_FCS_ERR_EXC = TapiCommonAlr_Identities.ALARM_FCS_ERR_EXC;
    public static final TapiCommonAlr ALARM_EQPT_MT = TapiCommonAlr_Identities.ALARM_EQPT_MT;
    public static final TapiCommonAlr ALARM_OUT_PWR_HIGH = TapiCommonAlr_Identities.ALARM_OUT_PWR_HIGH;
    public static final TapiCommonAlr ALARM_MOD_CC_LOW = TapiCommonAlr_Identities.ALARM_MOD_CC_LOW;
    public static final TapiCommonAlr ALARM_LCS_EXPIRED = TapiCommonAlr_Identities.ALARM_LCS_EXPIRED;
    public static final TapiCommonAlr ALARM_LPBKFACILITY = TapiCommonAlr_Identities.ALARM_LPBKFACILITY;
    public static final TapiCommonAlr ALARM_BDI = TapiCommonAlr_Identities.ALARM_BDI;
    public static final TapiCommonAlr ALARM_NTP_SYNC_FAIL = TapiCommonAlr_Identities.ALARM_NTP_SYNC_FAIL;
    public static final TapiCommonAlr ALARM_SHELF_TYPE_MISMATCH = TapiCommonAlr_Identities.ALARM_SHELF_TYPE_MISMATCH;
    public static final TapiCommonAlr ALARM_AIRCOND = TapiCommonAlr_Identities.ALARM_AIRCOND;
    public static final TapiCommonAlr ALARM_IN_PWR_LOW = TapiCommonAlr_Identities.ALARM_IN_PWR_LOW;
    public static final TapiCommonAlr ALARM_POWER_OUTAGE = TapiCommonAlr_Identities.ALARM_POWER_OUTAGE;
    public static final TapiCommonAlr ALARM_LFA = TapiCommonAlr_Identities.ALARM_LFA;
    public static final TapiCommonAlr ALARM_LASER_SHUT_DOWN = TapiCommonAlr_Identities.ALARM_LASER_SHUT_DOWN;
    public static final TapiCommonAlr ALARM_LTC = TapiCommonAlr_Identities.ALARM_LTC;
    public static final TapiCommonAlr ALARM_LOF = TapiCommonAlr_Identities.ALARM_LOF;
    public static final TapiCommonAlr ALARM_LPBKTERM = TapiCommonAlr_Identities.ALARM_LPBKTERM;
    public static final TapiCommonAlr ALARM_SSF_P = TapiCommonAlr_Identities.ALARM_SSF_P;
    public static final TapiCommonAlr ALARM_MSIM = TapiCommonAlr_Identities.ALARM_MSIM;
    public static final TapiCommonAlr ALARM_BATTERY = TapiCommonAlr_Identities.ALARM_BATTERY;
    public static final TapiCommonAlr ALARM_LOFLOM = TapiCommonAlr_Identities.ALARM_LOFLOM;
  }

  /**
   * Same re-export pattern as Alarm: each field is assigned the reference held by the
   * TapiCommonPm_Identities constant of that name.
   */
  public static class Pm {
    private Pm() {
    }

    public static final TapiCommonPm PM_DIFF_GROUP_DELAY = TapiCommonPm_Identities.PM_DIFF_GROUP_DELAY;
    public static final TapiCommonPm PM_FEC_CORRECTED_CODEWORDS = TapiCommonPm_Identities.PM_FEC_CORRECTED_CODEWORDS;
    public static final TapiCommonPm PM_UAS = TapiCommonPm_Identities.PM_UAS;
    public static final TapiCommonPm PM_FEC_UNCORRECTABLE_WORDS = TapiCommonPm_Identities.PM_FEC_UNCORRECTABLE_WORDS;
    public static final TapiCommonPm PM_FEC_PRE_FEC_BER = TapiCommonPm_Identities.PM_FEC_PRE_FEC_BER;
    public static final TapiCommonPm PM_FEC_SYMBOL_ERRORS = TapiCommonPm_Identities.PM_FEC_SYMBOL_ERRORS;
    public static final TapiCommonPm PM_FEC_CORRECTED_BYTES = TapiCommonPm_Identities.PM_FEC_CORRECTED_BYTES;
    public static final TapiCommonPm PM_FEC_CORRECTED_BITS = TapiCommonPm_Identities.PM_FEC_CORRECTED_BITS;
    public static final TapiCommonPm PM_POL_MODE_DISP = TapiCommonPm_Identities.PM_POL_MODE_DISP;
    public static final TapiCommonPm PM_OPT_TILT = TapiCommonPm_Identities.PM_OPT_TILT;
    public static final TapiCommonPm PM_BBE = TapiCommonPm_Identities.PM_BBE;
    public static final TapiCommonPm PM_FEC_UNCORRECTED_CODEWORDS = TapiCommonPm_Identities.PM_FEC_UNCORRECTED_CODEWORDS;
    public static final TapiCommonPm PM_OPT_PWR_SPECTR_DENS_OUTPUT = TapiCommonPm_Identities.PM_OPT_PWR_SPECTR_DENS_OUTPUT;
    public static final TapiCommonPm PM_FEC_UNCORRECTABLE_BLOCKS = TapiCommonPm_Identities.PM_FEC_UNCORRECTABLE_BLOCKS;
    public static final TapiCommonPm PM_OPT_PWR_SPECTR_DENS_INPUT = TapiCommonPm_Identities.PM_OPT_PWR_SPECTR_DENS_INPUT;
    public static final TapiCommonPm PM_DELAY_FRAME_COUNT = TapiCommonPm_Identities.PM_DELAY_FRAME_COUNT;
    public static final TapiCommonPm PM_FEC_UNCORRECTABLE_BYTES = TapiCommonPm_Identities.PM_FEC_UNCORRECTABLE_BYTES;
    public static final TapiCommonPm PM_OPT_GAIN = TapiCommonPm_Identities.PM_OPT_GAIN;
    public static final TapiCommonPm PM_CHROM_DISP = TapiCommonPm_Identities.PM_CHROM_DISP;
    public static final TapiCommonPm PM_OPT_TOTAL_PWR_INPUT = TapiCommonPm_Identities.PM_OPT_TOTAL_PWR_INPUT;
    public static final TapiCommonPm PM_FEC_UNCORRECTABLE_BITS = TapiCommonPm_Identities.PM_FEC_UNCORRECTABLE_BITS;
    public static final TapiCommonPm PM_OPT_TOTAL_PWR_OUTPUT = TapiCommonPm_Identities.PM_OPT_TOTAL_PWR_OUTPUT;
    public static final TapiCommonPm PM_VOA_OUTPUT = TapiCommonPm_Identities.PM_VOA_OUTPUT;
    public static final TapiCommonPm PM_FEC_CORRECTED_ERRORS = TapiCommonPm_Identities.PM_FEC_CORRECTED_ERRORS;
    public static final TapiCommonPm PM_FEC_POST_FEC_BER = TapiCommonPm_Identities.PM_FEC_POST_FEC_BER;
    public static final TapiCommonPm PM_FEC_CORRECTABLE_BLOCKS = TapiCommonPm_Identities.PM_FEC_CORRECTABLE_BLOCKS;
    public static final TapiCommonPm PM_SES = TapiCommonPm_Identities.PM_SES;
    public static final TapiCommonPm PM_VOA_INPUT = TapiCommonPm_Identities.PM_VOA_INPUT;
    public static final TapiCommonPm PM_FREQ_OFFS = TapiCommonPm_Identities.PM_FREQ_OFFS;
  }

  /**
   * Must stay above the static blocks below, because Java runs static initializers in source
   * order. Declared after them, it would still be null when added to list, and the map block would
   * throw on identity.getName().
   */
  public static final TapiCommonDc DC_NATIVE = new TapiCommonDcImpl("DC_NATIVE");

  /**
   * The only TapiCommonDc implementation constructed in this class. Both fields are final and the
   * prefixed form is computed in the constructor, so an instance never changes after creation.
   */
  private static class TapiCommonDcImpl implements TapiCommonDc {
    private final String name;
    private final String prefixedName;

    private TapiCommonDcImpl(String name) {
      this.name = name;
      // Precomputed once so getPrefixedName does no string work per call; for "DC_NATIVE" it
      // yields "tapi-common:DC_NATIVE", which is also the second key this identity gets in
      // valuesMap.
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
      return getDefaultNameRepresentation();
    }
  }

  /**
   * Combined identities in insertion order: DC_NATIVE first, then the alarm identities, then the
   * PM identities, each group in the order its own getIdentities returns.
   */
  private static final List<TapiCommonDc> list;

  static {
    // 130 is only the starting capacity; ArrayList grows as needed, so the number sets no limit on
    // how many identities the sources can supply.
    List<TapiCommonDc> identities = new ArrayList<>(130);
    identities.add(DC_NATIVE);
    // addAll into a List<TapiCommonDc> compiles only because the alarm and PM identity types are
    // subtypes of TapiCommonDc, which is what lets this class hold all three groups together.
    identities.addAll(TapiCommonAlr_Identities.getIdentities());
    identities.addAll(TapiCommonPm_Identities.getIdentities());
    list = identities;
  }

  /**
   * Index holding each identity under two keys, bare name and prefixed name, so both "DC_NATIVE"
   * and "tapi-common:DC_NATIVE" map to DC_NATIVE. It depends on list, which is why its static
   * block comes after the one that fills list.
   */
  private static final Map<String, TapiCommonDc> valuesMap;

  static {
    Map<String, TapiCommonDc> map = new HashMap<>(350);
    for (TapiCommonDc identity : list) {
      // HashMap.put replaces the value for a repeated key, so when two identities share a name the
      // one later in list wins. With the order above, a PM identity would shadow an alarm identity
      // of the same name, and either would shadow DC_NATIVE.
      map.put(identity.getName(), identity);
      map.put(identity.getPrefixedName(), identity);
    }
    valuesMap = map;
  }

  /**
   * Returns the list object built in the static block, the same object on every call, in the order
   * described on the list field.
   */
  public static List<TapiCommonDc> getIdentities() {
    return list;
  }

  /**
   * Accepts either the bare or the prefixed spelling. Keys are matched exactly and
   * case-sensitively, so "dc_native" or "other:DC_NATIVE" finds no entry and yields null rather
   * than an exception.
   */
  public static TapiCommonDc getValue(String name) {
    return valuesMap.get(name);
  }

  /**
   * Same lookup as getValue under an enum-style name. Unlike Enum.valueOf, it returns null for an
   * unknown name instead of throwing IllegalArgumentException.
   */
  public static TapiCommonDc valueOf(String name) {
    return getValue(name);
  }

}
