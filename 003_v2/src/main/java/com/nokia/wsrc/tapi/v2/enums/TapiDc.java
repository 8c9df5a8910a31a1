/*
 * Holds the qualified "tapi-common:" identities of DC_NATIVE, a group of ALR_-prefixed constants
 * and a group of PM_-prefixed constants. Jackson writes each constant as its qualified string
 * through toString and reads it back through fromValue, which scans all constants for an exact
 * match. Null or empty input maps to null, and any other unknown string fails with a
 * RuntimeException rather than returning null.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiDc {
    /**
     * DC_NATIVE is the only constant outside the ALR_ and PM_ groups. Its string follows the same
     * pattern as every other entry: "tapi-common:" followed by the constant name.
     */
    DC_NATIVE("tapi-common:DC_NATIVE"),
    /**
     * The ALR_-prefixed constants start here and run up to the blank line. Each string must stay
     * unique across the enum, because fromValue returns the first constant whose string equals the
     * input and a duplicate would hide the later one.
     */
    ALR_AIRCOND("tapi-common:ALR_AIRCOND"),
    ALR_AIRDRYR("tapi-common:ALR_AIRDRYR"),
    ALR_BATTERY("tapi-common:ALR_BATTERY"),
    ALR_BDI("tapi-common:ALR_BDI"),
    ALR_BDI_O("tapi-common:ALR_BDI_O"),
    ALR_BDI_P("tapi-common:ALR_BDI_P"),
    ALR_BEFFEC_EXC("tapi-common:ALR_BEFFEC_EXC"),
    ALR_CFG_DATASAVE_FAIL("tapi-common:ALR_CFG_DATASAVE_FAIL"),
    ALR_CLFAN("tapi-common:ALR_CLFAN"),
    ALR_COMM_FAIL("tapi-common:ALR_COMM_FAIL"),
    ALR_COMMIT_FAIL("tapi-common:ALR_COMMIT_FAIL"),
    ALR_COMMIT_TIMEOUT("tapi-common:ALR_COMMIT_TIMEOUT"),
    ALR_CSACM("tapi-common:ALR_CSACM"),
    ALR_CSF("tapi-common:ALR_CSF"),
    ALR_CSUM("tapi-common:ALR_CSUM"),
    ALR_DB_ERR("tapi-common:ALR_DB_ERR"),
    ALR_DB_RESTORE_FAIL("tapi-common:ALR_DB_RESTORE_FAIL"),
    ALR_DB_SYNC_FAIL("tapi-common:ALR_DB_SYNC_FAIL"),
    ALR_DBMS_DELETE("tapi-common:ALR_DBMS_DELETE"),
    ALR_DEG("tapi-common:ALR_DEG"),
    ALR_EQPT_MISMATCH("tapi-common:ALR_EQPT_MISMATCH"),
    ALR_EQPT_MT("tapi-common:ALR_EQPT_MT"),
    ALR_EQPT_TEMP_HI("tapi-common:ALR_EQPT_TEMP_HI"),
    ALR_EQPT_TEMP_LOW("tapi-common:ALR_EQPT_TEMP_LOW"),
    ALR_EXM("tapi-common:ALR_EXM"),
    ALR_FAN_FAIL("tapi-common:ALR_FAN_FAIL"),
    ALR_FCS_ERR_EXC("tapi-common:ALR_FCS_ERR_EXC"),
    ALR_FIRE("tapi-common:ALR_FIRE"),
    ALR_FMM("tapi-common:ALR_FMM"),
    ALR_FOP_NR("tapi-common:ALR_FOP_NR"),
    ALR_FOP_PM("tapi-common:ALR_FOP_PM"),
    ALR_GAIN_HIGH("tapi-common:ALR_GAIN_HIGH"),
    ALR_GAIN_LOW("tapi-common:ALR_GAIN_LOW"),
    ALR_GIDM("tapi-common:ALR_GIDM"),
    ALR_HIHUM("tapi-common:ALR_HIHUM"),
    ALR_HITEMP("tapi-common:ALR_HITEMP"),
    ALR_IN_PWR_HIGH("tapi-common:ALR_IN_PWR_HIGH"),
    ALR_IN_PWR_LOW("tapi-common:ALR_IN_PWR_LOW"),
    ALR_INTRUSION("tapi-common:ALR_INTRUSION"),
    ALR_LASER_SHUT_DOWN("tapi-common:ALR_LASER_SHUT_DOWN"),
    ALR_LCK("tapi-common:ALR_LCK"),
    ALR_LCS("tapi-common:ALR_LCS"),
    ALR_LCS_EXPIRED("tapi-common:ALR_LCS_EXPIRED"),
    ALR_LCS_LOST("tapi-common:ALR_LCS_LOST"),
    ALR_LFA("tapi-common:ALR_LFA"),
    ALR_LFD("tapi-common:ALR_LFD"),
    ALR_LOF("tapi-common:ALR_LOF"),
    ALR_LOFLOM("tapi-common:ALR_LOFLOM"),
    ALR_LOL("tapi-common:ALR_LOL"),
    ALR_LOM("tapi-common:ALR_LOM"),
    ALR_LOOMFI("tapi-common:ALR_LOOMFI"),
    ALR_LOS("tapi-common:ALR_LOS"),
    ALR_LOS_O("tapi-common:ALR_LOS_O"),
    ALR_LOS_P("tapi-common:ALR_LOS_P"),
    ALR_LOSS_OF_GFP_SYNC("tapi-common:ALR_LOSS_OF_GFP_SYNC"),
    ALR_LOWBAT("tapi-common:ALR_LOWBAT"),
    ALR_LPBKFACILITY("tapi-common:ALR_LPBKFACILITY"),
    ALR_LPBKTERM("tapi-common:ALR_LPBKTERM"),
    ALR_LRC("tapi-common:ALR_LRC"),
    ALR_LSS("tapi-common:ALR_LSS"),
    ALR_LTC("tapi-common:ALR_LTC"),
    ALR_MOD_CC_HIGH("tapi-common:ALR_MOD_CC_HIGH"),
    ALR_MOD_CC_LOW("tapi-common:ALR_MOD_CC_LOW"),
    ALR_MOD_TEMP_HIGH("tapi-common:ALR_MOD_TEMP_HIGH"),
    ALR_MOD_TEMP_LOW("tapi-common:ALR_MOD_TEMP_LOW"),
    ALR_MSIM("tapi-common:ALR_MSIM"),
    ALR_NTP_SYNC_FAIL("tapi-common:ALR_NTP_SYNC_FAIL"),
    ALR_OCI("tapi-common:ALR_OCI"),
    ALR_OPENDR("tapi-common:ALR_OPENDR"),
    ALR_OUT_PWR_HIGH("tapi-common:ALR_OUT_PWR_HIGH"),
    ALR_OUT_PWR_LOW("tapi-common:ALR_OUT_PWR_LOW"),
    ALR_PLM("tapi-common:ALR_PLM"),
    ALR_PLUGM_RMV("tapi-common:ALR_PLUGM_RMV"),
    ALR_PMI("tapi-common:ALR_PMI"),
    ALR_POWER_OUTAGE("tapi-common:ALR_POWER_OUTAGE"),
    ALR_PSU_FAIL("tapi-common:ALR_PSU_FAIL"),
    ALR_RAI("tapi-common:ALR_RAI"),
    ALR_RCOHM("tapi-common:ALR_RCOHM"),
    ALR_REM_CLIENT_SF("tapi-common:ALR_REM_CLIENT_SF"),
    ALR_SERVCAP_EXCEED("tapi-common:ALR_SERVCAP_EXCEED"),
    ALR_SHELF_ID_CONFLICT("tapi-common:ALR_SHELF_ID_CONFLICT"),
    ALR_SHELF_ID_MISMATCH("tapi-common:ALR_SHELF_ID_MISMATCH"),
    ALR_SHELF_TYPE_MISMATCH("tapi-common:ALR_SHELF_TYPE_MISMATCH"),
    ALR_SSF("tapi-common:ALR_SSF"),
    ALR_SSF_O("tapi-common:ALR_SSF_O"),
    ALR_SSF_P("tapi-common:ALR_SSF_P"),
    ALR_SWDL_BD_NOT_MATCH("tapi-common:ALR_SWDL_BD_NOT_MATCH"),
    ALR_TIM("tapi-common:ALR_TIM"),
    ALR_UPM("tapi-common:ALR_UPM"),

    /**
     * The PM_-prefixed constants follow. Their declaration order affects only values() order and
     * ordinals, not the JSON form, which comes from the string passed to the constructor.
     */
    PM_BBE("tapi-common:PM_BBE"),
    PM_CHROM_DISP("tapi-common:PM_CHROM_DISP"),
    PM_DELAY_FRAME_COUNT("tapi-common:PM_DELAY_FRAME_COUNT"),
    PM_DIFF_GROUP_DELAY("tapi-common:PM_DIFF_GROUP_DELAY"),
    PM_FEC_CORRECTABLE_BLOCKS("tapi-common:PM_FEC_CORRECTABLE_BLOCKS"),
    PM_FEC_CORRECTED_BITS("tapi-common:PM_FEC_CORRECTED_BITS"),
    PM_FEC_CORRECTED_BYTES("tapi-common:PM_FEC_CORRECTED_BYTES"),
    PM_FEC_CORRECTED_CODEWORDS("tapi-common:PM_FEC_CORRECTED_CODEWORDS"),
    PM_FEC_CORRECTED_ERRORS("tapi-common:PM_FEC_CORRECTED_ERRORS"),
    PM_FEC_POST_FEC_BER("tapi-common:PM_FEC_POST_FEC_BER"),
    PM_FEC_PRE_FEC_BER("tapi-common:PM_FEC_PRE_FEC_BER"),
    PM_FEC_SYMBOL_ERRORS("tapi-common:PM_FEC_SYMBOL_ERRORS"),
    PM_FEC_UNCORRECTABLE_BITS("tapi-common:PM_FEC_UNCORRECTABLE_BITS"),
    PM_FEC_UNCORRECTABLE_BLOCKS("tapi-common:PM_FEC_UNCORRECTABLE_BLOCKS"),
    PM_FEC_UNCORRECTABLE_BYTES("tapi-common:PM_FEC_UNCORRECTABLE_BYTES"),
    PM_FEC_UNCORRECTABLE_WORDS("tapi-common:PM_FEC_UNCORRECTABLE_WORDS"),
    PM_FEC_UNCORRECTED_CODEWORDS("tapi-common:PM_FEC_UNCORRECTED_CODEWORDS"),
    PM_FREQ_OFFS("tapi-common:PM_FREQ_OFFS"),
    PM_OPT_GAIN("tapi-common:PM_OPT_GAIN"),
    PM_OPT_PWR_SPECTR_DENS_INPUT("tapi-common:PM_OPT_PWR_SPECTR_DENS_INPUT"),
    PM_OPT_PWR_SPECTR_DENS_OUTPUT("tapi-common:PM_OPT_PWR_SPECTR_DENS_OUTPUT"),
    PM_OPT_TOTAL_PWR_INPUT("tapi-common:PM_OPT_TOTAL_PWR_INPUT"),
    PM_OPT_TOTAL_PWR_OUTPUT("tapi-common:PM_OPT_TOTAL_PWR_OUTPUT"),
    PM_OPT_TILT("tapi-common:PM_OPT_TILT"),
    PM_POL_MODE_DISP("tapi-common:PM_POL_MODE_DISP"),
    PM_SES("tapi-common:PM_SES"),
    PM_UAS("tapi-common:PM_UAS"),
    PM_VOA_INPUT("tapi-common:PM_VOA_INPUT"),
    PM_VOA_OUTPUT("tapi-common:PM_VOA_OUTPUT");


 /**
  * The qualified identity string, assigned once in the constructor and read by both toString and
  * fromValue. It is non-null for every declared constant, so String.valueOf returns it unchanged.
  */
 private String value;

 TapiDc(String value) {
  this.value = value;
 }

 @Override
 @JsonValue
 public String toString() {
  return String.valueOf(value);
 }

 /**
  * Deserialization entry point for Jackson. The scan is linear over values(), which builds a fresh
  * array on each call, so lookup cost grows with the number of constants.
  */
 @JsonCreator
 public static TapiDc fromValue(String text) {
  for (TapiDc b : TapiDc.values()) {
   if (String.valueOf(b.value).equals(text)) {
    return b;
   }
  }
  // Reached only when nothing matched. "tapi-common:PM_SES" returns PM_SES in the loop above,
  // while "PM_SES" without its prefix lands here and throws "Unsupported Dc value : PM_SES".
  if ((null != text) && (! text.isEmpty())){
   throw new RuntimeException("Unsupported Dc value : " + text);
  }
  // Both null and empty strings reach here and return null, so callers must handle a missing value
  // themselves.
  return null;
 }
}
