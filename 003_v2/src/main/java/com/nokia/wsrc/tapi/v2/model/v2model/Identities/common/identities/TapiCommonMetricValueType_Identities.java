/*
 * Defines the five tapi-common metric value type identities as constants created once, gathers
 * them into a fixed-size list, and indexes that list by bare and prefixed name. getValue and
 * valueOf resolve either spelling to the same constant.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TapiCommonMetricValueType_Identities {
  private static final String PREFIX = "tapi-common";

  private TapiCommonMetricValueType_Identities() {
  }

  /**
   * These constants must stay above list, because static initializers run in source order.
   * Declared later, they would leave nulls in list, and the static block would throw on getName().
   */
  public static final TapiCommonMetricValueType METRIC_VALUE_TYPE_MAX = new TapiCommonMetricValueTypeImpl("METRIC_VALUE_TYPE_MAX");
  public static final TapiCommonMetricValueType METRIC_VALUE_TYPE_MIN_TIME = new TapiCommonMetricValueTypeImpl("METRIC_VALUE_TYPE_MIN_TIME");
  public static final TapiCommonMetricValueType METRIC_VALUE_TYPE_MAX_TIME = new TapiCommonMetricValueTypeImpl("METRIC_VALUE_TYPE_MAX_TIME");
  public static final TapiCommonMetricValueType METRIC_VALUE_TYPE_MIN = new TapiCommonMetricValueTypeImpl("METRIC_VALUE_TYPE_MIN");
  public static final TapiCommonMetricValueType METRIC_VALUE_TYPE_AVERAGE = new TapiCommonMetricValueTypeImpl("METRIC_VALUE_TYPE_AVERAGE");

  private static class TapiCommonMetricValueTypeImpl implements TapiCommonMetricValueType {

    private final String name;
    private final String prefixedName;

    private TapiCommonMetricValueTypeImpl(String name) {
      this.name = name;
      // For "METRIC_VALUE_TYPE_MAX" this yields "tapi-common:METRIC_VALUE_TYPE_MAX".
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
   * Arrays.asList gives a fixed-size list, so add or remove on the list returned by getIdentities
   * throws UnsupportedOperationException.
   */
  private static final List<TapiCommonMetricValueType> list = Arrays.asList(
      METRIC_VALUE_TYPE_MAX,
      METRIC_VALUE_TYPE_MIN_TIME,
      METRIC_VALUE_TYPE_MAX_TIME,
      METRIC_VALUE_TYPE_MIN,
      METRIC_VALUE_TYPE_AVERAGE
  );

  private static final Map<String, TapiCommonMetricValueType> valuesMap;

  static {
    Map<String, TapiCommonMetricValueType> map = new HashMap<>();
    for (TapiCommonMetricValueType identity : list) {
      // Two keys per identity, so getValue("METRIC_VALUE_TYPE_MIN") and
      // getValue("tapi-common:METRIC_VALUE_TYPE_MIN") return the same object. Names that match
      // neither key, including different case, give null.
      map.put(identity.getName(), identity);
      map.put(identity.getPrefixedName(), identity);
    }
    valuesMap = map;
  }

  public static List<TapiCommonMetricValueType> getIdentities() {
    return list;
  }

  public static TapiCommonMetricValueType getValue(String name) {
    return valuesMap.get(name);
  }

  public static TapiCommonMetricValueType valueOf(String name) {
    return getValue(name);
  }
}
