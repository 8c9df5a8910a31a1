/*
 * Registry of profile-type identities drawn from the topology and OAM registries; it creates none
 * of its own. Nested Topology and Oam classes alias one constant each. The static block lists
 * those same two constants and indexes them for getValue and valueOf, which return null for any
 * other string.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities.TapiOamOamProfileType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities.TapiOamOamProfileType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities.TapiTopologyTopologyProfileType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities.TapiTopologyTopologyProfileType_Identities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TapiProfileType_Identities {

  private TapiProfileType_Identities() {
  }

  public static class Topology {
    private Topology() {
    }

    public static final TapiTopologyTopologyProfileType TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY = TapiTopologyTopologyProfileType_Identities.TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY;


  }

  public static class Oam {
    private Oam() {
    }

    public static final TapiOamOamProfileType OAM_PROFILE_TYPE_OAM = TapiOamOamProfileType_Identities.OAM_PROFILE_TYPE_OAM;

  }

  private static final List<TapiProfileType> list = new ArrayList<>();

  private static final Map<String, TapiProfileType> valuesMap;

  static {
    list.add(TapiTopologyTopologyProfileType_Identities.TOPOLOGY_PROFILE_TYPE_TRANSMISSION_CAPABILITY);
    list.add(TapiOamOamProfileType_Identities.OAM_PROFILE_TYPE_OAM);

    // Each identity is stored under two keys, its bare name and its prefixed name. A later
    // identity with the same key replaces an earlier one.
    Map<String, TapiProfileType> map = new HashMap<>();
    for (TapiProfileType identity : list) {
      map.put(identity.getName(), identity);
      map.put(identity.getPrefixedName(), identity);
    }
    valuesMap = map;
  }

  public static List<TapiProfileType> getIdentities() {
    return list;
  }

  public static TapiProfileType getValue(String name) {
    return valuesMap.get(name);
  }

  /**
   * Alias of getValue; it returns null rather than throwing on an unknown name.
   */
  public static TapiProfileType valueOf(String name) {
    return getValue(name);
  }
}
