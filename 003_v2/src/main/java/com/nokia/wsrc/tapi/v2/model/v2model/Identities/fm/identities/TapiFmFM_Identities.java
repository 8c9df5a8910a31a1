/*
 * Defines two fixed fault-management identities and maps strings back to them. Each constant is
 * built once at class load from a plain name, and the "tapi-fm" prefix is attached at
 * construction. getIdentities returns the constants in declaration order. getValue compares a
 * string against each constant's bare and prefixed forms. Jackson writes each constant as its
 * prefixed form through toString.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.List;

public final class TapiFmFM_Identities {

  private static final String PREFIX = "tapi-fm";

  private TapiFmFM_Identities() {
    // nothing to invoke
  }

  /**
   *  event denoting an alarm being originated from a managed element object
   */
  public static final TapiFmFM FM_ALARM_EVENT = new TapiFmFMImpl("FM_ALARM_EVENT");
  /**
   *  event denoting a threshold crossing alert for a performance param related to a managed element object
   */
  public static final TapiFmFM FM_THRESHOLD_CROSSING_ALERT = new TapiFmFMImpl("FM_THRESHOLD_CROSSING_ALERT");


  private static class TapiFmFMImpl implements TapiFmFM {
    private final String name;
    private final String prefixedName;

    private TapiFmFMImpl(String name) {
      this.name = name;
      // Computed once, so "FM_ALARM_EVENT" always reports "tapi-fm:FM_ALARM_EVENT" without
      // rebuilding the string on each call.
      this.prefixedName = PREFIX + ":" + name;
    }

    public String getPrefix() {
      return PREFIX;
    }

    public String getName() {
      return name;
    }

    @Override
    public String getPrefixedName() {
      return this.prefixedName;
    }

    @JsonValue
    @Override
    public String toString() {
      // Because of @JsonValue, Jackson writes this string as the entire JSON value, which is the
      // prefixed form, for example "tapi-fm:FM_THRESHOLD_CROSSING_ALERT".
      return getDefaultNameRepresentation();
    }
  }

  /**
   * Static fields initialize in text order, so this list must stay below the constants; placed
   * above them, it would hold nulls. Arrays.asList gives a fixed-size list.
   */
  private static final List<TapiFmFM> list = Arrays.asList(
      FM_ALARM_EVENT,
      FM_THRESHOLD_CROSSING_ALERT
  );

  public static List<TapiFmFM> getIdentities(){
    return list;
  }

  /**
   * Either form matches: "FM_ALARM_EVENT" and "tapi-fm:FM_ALARM_EVENT" both return FM_ALARM_EVENT.
   * A null or unknown string returns null rather than throwing.
   */
  public static TapiFmFM getValue(String name){
    if (FM_ALARM_EVENT.getName().equals(name) || FM_ALARM_EVENT.getPrefixedName().equals(name)) {
      return FM_ALARM_EVENT;
    }
    if (FM_THRESHOLD_CROSSING_ALERT.getName().equals(name) || FM_THRESHOLD_CROSSING_ALERT.getPrefixedName().equals(name)) {
      return FM_THRESHOLD_CROSSING_ALERT;
    }
    return null;
  }

  public static TapiFmFM valueOf(String name) {
    return getValue(name);
  }
}
