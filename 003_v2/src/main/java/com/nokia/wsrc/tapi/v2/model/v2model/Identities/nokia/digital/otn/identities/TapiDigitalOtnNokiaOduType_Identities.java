package com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.digital.otn.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the vendor ODU type identities under the prefix "tapi-digital-otn-nokia". It holds
 * twelve shared constants, each found by its bare or prefixed name.
 */
public final class TapiDigitalOtnNokiaOduType_Identities {

  private static final String PREFIX = "tapi-digital-otn-nokia";

  private TapiDigitalOtnNokiaOduType_Identities() {
    // nothing to invoke
  }

  /**
   *  ODU containing a CBR server layer adapted to ODU CP
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_CBR = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODU_CBR");
  /**
   *  ODU containing GFP client
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_GFP = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODU_GFP");
  /**
   *  Intermediate ODU4 signal in case of 2 stages ODTUG
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU4I = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODU4I");
  /**
   *  ODU containing non-intrusively monitored active client
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_CNI = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODU_CNI");
  /**
   *  Any ODU found in a flexiblex structure (adapted by ODUFLEX CP)
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_FLEXI = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODU_FLEXI");
  /**
   *  ODU6,ODU7 signal with optical rate based GPP protocol rather than ODTU based GPP protocol
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_GPP_HAO = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODU_GPP_HAO");
  /**
   *  Optical Tributary Connection Layer
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODUTC4 = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODUTC4");
  /**
   *  Optical Tributary Connection Layer
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODUTC1 = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODUTC1");
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU3E2 = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODU3E2");
  /**
   *  Optical Tributary Connection Layer
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODUTC8 = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODUTC8");
  /**
   *  Any ODUFLEXGx1.25 or ODUFLEXGx12.5 signal
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODU_FLEXG = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODU_FLEXG");
  /**
   *  Any ODUFLEXGx25 or ODUFLEXGx50 signal
   */
  public static final TapiDigitalOtnNokiaOduType ODU_TYPE_ODUFLEXGx4 = new TapiDigitalOtnNokiaOduTypeImpl("ODU_TYPE_ODUFLEXGx4");


  private static class TapiDigitalOtnNokiaOduTypeImpl implements TapiDigitalOtnNokiaOduType {
    private final String name;
    private final String prefixedName;

    private TapiDigitalOtnNokiaOduTypeImpl(String name) {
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

    @JsonValue
    @Override
    public String toString() {
      return getDefaultNameRepresentation();
    }
  }

  /**
   * Order and membership match the oneOf list on TapiDigitalOtnNokiaOduType. A new constant
   * belongs here, there, and as its own Odu_TYPE_ interface. Keep this below the constants, which
   * must be initialized first.
   */
  private static final List<TapiDigitalOtnNokiaOduType> list = Arrays.asList(
      ODU_TYPE_ODU_CBR,
      ODU_TYPE_ODU_GFP,
      ODU_TYPE_ODU4I,
      ODU_TYPE_ODU_CNI,
      ODU_TYPE_ODU_FLEXI,
      ODU_TYPE_ODU_GPP_HAO,
      ODU_TYPE_ODUTC4,
      ODU_TYPE_ODUTC1,
      ODU_TYPE_ODU3E2,
      ODU_TYPE_ODUTC8,
      ODU_TYPE_ODU_FLEXG,
      ODU_TYPE_ODUFLEXGx4
  );

  private static final Map<String, TapiDigitalOtnNokiaOduType> valuesMap;

  static {
    // 12 identities × 2 keys = 24 entries. A capacity of 30 rounds up to 32 with a resize
    // threshold of 24, so filling never rehashes. One more identity makes 26 entries and causes a
    // single resize.
    Map<String, TapiDigitalOtnNokiaOduType> map = new HashMap<>(30);
    for (TapiDigitalOtnNokiaOduType identity: list) {
      map.put(identity.getName(), identity);
      map.put(identity.getPrefixedName(), identity);
    }

    valuesMap = map;
  }

  /**
   * Returns the shared fixed-size list from Arrays.asList: add or remove throws, and set would
   * change the list for every caller.
   */
  public static List<TapiDigitalOtnNokiaOduType> getIdentities(){
    return list;
  }

  /**
   * For example, "ODU_TYPE_ODU4I" and "tapi-digital-otn-nokia:ODU_TYPE_ODU4I" give the same
   * instance; anything else, including null, gives null.
   */
  public static TapiDigitalOtnNokiaOduType getValue(String name){
    return valuesMap.get(name);
  }

  public static TapiDigitalOtnNokiaOduType valueOf(String name){
    return getValue(name);
  }
}
