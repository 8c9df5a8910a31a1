package com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of detector-state identities; each constant is a single shared instance carrying both
 * its bare name and its "tapi-fm:"-prefixed name.
 */
public class TapiFmSimpleDetectorState_Identities {

  private static final String PREFIX = "tapi-fm";

  private TapiFmSimpleDetectorState_Identities() {
    // nothing to invoke
  }

  /**
   *  not meeting the duration required to be classified as active condition
   */
  public static final TapiFmSimpleDetectorState SIMPLE_DETECTOR_STATE_FLEETING = new TapiFmSimpleDetectorStateImpl("SIMPLE_DETECTOR_STATE_FLEETING");
  /**
   *  the Condition does not require a correlated clear condition to be set to false, anymore to clear the detector state
   */
  public static final TapiFmSimpleDetectorState SIMPLE_DETECTOR_STATE_ACTIVE_NO_EXPLICIT_CLEAR = new TapiFmSimpleDetectorStateImpl("SIMPLE_DETECTOR_STATE_ACTIVE_NO_EXPLICIT_CLEAR");
  /**
   *  problem followed by no problem, and vice versa, too rapidly for the Condition to meet the duration for an active condition
   */
  public static final TapiFmSimpleDetectorState SIMPLE_DETECTOR_STATE_INTERMITTENT = new TapiFmSimpleDetectorStateImpl("SIMPLE_DETECTOR_STATE_INTERMITTENT");
  /**
   *  the Condition does require a correlated clear condition to be set to false, to clear the detector state
   */
  public static final TapiFmSimpleDetectorState SIMPLE_DETECTOR_STATE_ACTIVE = new TapiFmSimpleDetectorStateImpl("SIMPLE_DETECTOR_STATE_ACTIVE");
  /**
   *  no problem condition, not counted as intermittant
   */
  public static final TapiFmSimpleDetectorState SIMPLE_DETECTOR_STATE_CLEAR = new TapiFmSimpleDetectorStateImpl("SIMPLE_DETECTOR_STATE_CLEAR");


  private static class TapiFmSimpleDetectorStateImpl implements TapiFmSimpleDetectorState {
    private final String name;
    private final String prefixedName;

    private TapiFmSimpleDetectorStateImpl(String name) {
      this.name = name;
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

    /**
     * Jackson writes the prefixed name, e.g. "tapi-fm:SIMPLE_DETECTOR_STATE_CLEAR", and getValue
     * accepts that form back.
     */
    @JsonValue
    @Override
    public String toString() {
      return getDefaultNameRepresentation();
    }
  }

  /**
   * Declared after the constants because static initializers run in textual order; the map built
   * below reads this list and would otherwise see nulls.
   */
  private static final List<TapiFmSimpleDetectorState> list = Arrays.asList(
      SIMPLE_DETECTOR_STATE_FLEETING,
      SIMPLE_DETECTOR_STATE_ACTIVE_NO_EXPLICIT_CLEAR,
      SIMPLE_DETECTOR_STATE_INTERMITTENT,
      SIMPLE_DETECTOR_STATE_ACTIVE,
      SIMPLE_DETECTOR_STATE_CLEAR
  );

  private static final Map<String, TapiFmSimpleDetectorState> valuesMap;

  static {
    // Each identity goes in under both names; the keys never collide because only the prefixed
    // form contains a colon. The map is filled once here and only read afterwards.
    Map<String, TapiFmSimpleDetectorState> map = new HashMap<>();
    for (TapiFmSimpleDetectorState identity: list) {
      map.put(identity.getName(), identity);
      map.put(identity.getPrefixedName(), identity);
    }

    valuesMap = map;
  }

  public static List<TapiFmSimpleDetectorState> getIdentities(){
    return list;
  }

  /**
   * Returns null for null or unknown names rather than throwing.
   */
  public static TapiFmSimpleDetectorState getValue(String name){
    return valuesMap.get(name);
  }

  public static TapiFmSimpleDetectorState valueOf(String name){
    return getValue(name);
  }
}
