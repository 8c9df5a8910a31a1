/*
 * Builds one registry of object-type identities: three identities of its own under the
 * "tapi-common" prefix, plus every identity reported by the equipment, connectivity, notification,
 * topology, OAM, path-computation and OMS-span registries. Nested holder classes re-expose
 * constants of those registries, so callers can reach all of them through this one class. A static
 * block gathers everything into one ordered list and a map keyed by both bare and prefixed names,
 * and getIdentities, getValue and valueOf only read those. Static fields initialize in textual
 * order, so the own constants must stay declared above the list and the static block.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.connectivity.Identities.TapiConnectivityObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.connectivity.Identities.TapiConnectivityObjectType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.equipment.identities.TapiEquipmentObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.equipment.identities.TapiEquipmentObjectType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.oms.span.identities.TapiNokiaObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.oms.span.identities.TapiNokiaObjectType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities.TapiNotificationObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities.TapiNotificationObjectType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities.TapiOamObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities.TapiOamObjectType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.pathComputation.identities.TapiPathComputationObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.pathComputation.identities.TapiPathComputationObjectType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities.TapiTopologyObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities.TapiTopologyObjectType_Identities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapiObjectType_Identities {

  /**
   * Namespace part of the three identities created here; it is joined to the bare name with a
   * colon to form the prefixed name.
   */
  private static final String PREFIX = "tapi-common";

  /**
   * Private constructor keeps the class a pure holder of static constants and lookups; it is never
   * instantiated.
   */
  private TapiObjectType_Identities() {
  }

  /**
   * Only implementation created in this class, and only by the three constants below, so each of
   * those names has exactly one instance. Because equals is not overridden, two identities compare
   * equal only when they are the same object.
   */
  private static class TapiObjectTypeImpl implements TapiObjectType {

    /**
     * Bare name as passed in; returned by getName and used as one of the two lookup keys in the
     * static block.
     */
    private final String name;

    /**
     * Second lookup key, held so each call to getPrefixedName returns the same string without
     * rebuilding it.
     */
    private final String prefixedName;

    private TapiObjectTypeImpl(String name) {
      this.name = name;
      // Computed once at construction. For example, "OBJECT_TYPE_PROFILE" gives
      // "tapi-common:OBJECT_TYPE_PROFILE".
      this.prefixedName = PREFIX + ":" + name;
    }

    /**
     * Returns the same constant for all three identities built here.
     */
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

    /**
     * Marked with JsonValue, so Jackson serializes the identity as the single string returned here
     * rather than as an object with fields. That string comes from the Identity default name
     * representation.
     */
    @JsonValue
    public String toString() {
      return getDefaultNameRepresentation();
    }
  }

  /**
   * The three identities owned by this class. The static block adds them first, ahead of every
   * imported group.
   */
  public static final TapiObjectType OBJECT_TYPE_TAPI_CONTEXT = new TapiObjectTypeImpl("OBJECT_TYPE_TAPI_CONTEXT");

  public static final TapiObjectType OBJECT_TYPE_PROFILE = new TapiObjectTypeImpl("OBJECT_TYPE_PROFILE");

  public static final TapiObjectType OBJECT_TYPE_SERVICE_INTERFACE_POINT = new TapiObjectTypeImpl(
      "OBJECT_TYPE_SERVICE_INTERFACE_POINT");

  /**
   * Holder classes only alias constants of the other registries, so a value read here is the same
   * object as the constant it copies the reference from. Each holder is initialized on its own
   * first access, independently of the static block below.
   */
  public static class Equipment {
    private Equipment() {
    }

    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_PHYSICAL_SPAN = TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_PHYSICAL_SPAN;

    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_HOLDER = TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_HOLDER;

    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE_ELEMENT = TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE_ELEMENT;

    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_STRAND_JOINT = TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_STRAND_JOINT;

    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_ACCESS_PORT = TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_ACCESS_PORT;

    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_EQUIPMENT = TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_EQUIPMENT;

    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_DEVICE = TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_DEVICE;

    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_ABSTRACT_STRAND = TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_ABSTRACT_STRAND;

    public static final TapiEquipmentObjectType EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE = TapiEquipmentObjectType_Identities.EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE;

  }

  public static class Connectivity {
    private Connectivity() {
    }

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE_END_POINT = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE_END_POINT;

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_SWITCH_CONTROL = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_SWITCH_CONTROL;

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_RESILIENCE_CONSTRAINT = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_RESILIENCE_CONSTRAINT;

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_ROUTE = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_ROUTE;

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE_CONSTRAINT = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE_CONSTRAINT;

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT;

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_SWITCH = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_SWITCH;

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE;

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_CONNECTION = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_CONNECTION;

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE;

    public static final TapiConnectivityObjectType CONNECTIVITY_OBJECT_TYPE_LAYER_PROTOCOL_CONSTRAINT = TapiConnectivityObjectType_Identities.CONNECTIVITY_OBJECT_TYPE_LAYER_PROTOCOL_CONSTRAINT;

  }

  public static class Notification {
    private Notification() {
    }

    public static final TapiNotificationObjectType NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE = TapiNotificationObjectType_Identities.NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE;

  }

  public static class Topology {
    private Topology() {
    }

    public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_TOPOLOGY = TapiTopologyObjectType_Identities.TOPOLOGY_OBJECT_TYPE_TOPOLOGY;

    public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_NODE = TapiTopologyObjectType_Identities.TOPOLOGY_OBJECT_TYPE_NODE;

    public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_LINK = TapiTopologyObjectType_Identities.TOPOLOGY_OBJECT_TYPE_LINK;

    public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT = TapiTopologyObjectType_Identities.TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT;

    public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_RULE = TapiTopologyObjectType_Identities.TOPOLOGY_OBJECT_TYPE_RULE;

    public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_NODE_RULE_GROUP = TapiTopologyObjectType_Identities.TOPOLOGY_OBJECT_TYPE_NODE_RULE_GROUP;

    public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_INTER_RULE_GROUP = TapiTopologyObjectType_Identities.TOPOLOGY_OBJECT_TYPE_INTER_RULE_GROUP;

    public static final TapiTopologyObjectType TOPOLOGY_OBJECT_TYPE_NETWORK_TOPOLOGY_SERVICE = TapiTopologyObjectType_Identities.TOPOLOGY_OBJECT_TYPE_NETWORK_TOPOLOGY_SERVICE;

  }

  public static class Oam {
    private Oam() {
    }

    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_JOB_SERVICE = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_JOB_SERVICE;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_MIP_PM_DATA = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_MIP_PM_DATA;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_PM_DATA = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_PM_DATA;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_MEP_PM_DATA = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_MEP_PM_DATA;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_CEP_PM_DATA = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_CEP_PM_DATA;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_PROFILE = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_PROFILE;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_JOB_DESCRIPTOR = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_JOB_DESCRIPTOR;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_MEP = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_MEP;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_MEG = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_MEG;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_MIP = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_MIP;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_JOB = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_JOB;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_SERVICE = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_SERVICE;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_PM_DATA = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_PM_DATA;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_PM_PARAMETER_CONFIG = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_PM_PARAMETER_CONFIG;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_CURRENT_DATA = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_CURRENT_DATA;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_HISTORY_DATA = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_HISTORY_DATA;

    public static final TapiOamObjectType OAM_OBJECT_TYPE_OAM_SERVICE_POINT = TapiOamObjectType_Identities.OAM_OBJECT_TYPE_OAM_SERVICE_POINT;

  }

  public static class PathComputation {
    private PathComputation() {
    }

    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_PATH_COMPUTATION_SERVICE = TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_PATH_COMPUTATION_SERVICE;

    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_PATH_OPTIMIZATION_CONSTRAINT = TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_PATH_OPTIMIZATION_CONSTRAINT;

    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_PATH = TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_PATH;

    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_PATH_OBJECTIVE_FUNCTION = TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_PATH_OBJECTIVE_FUNCTION;

    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_PATH_COMP_PATH_SERVICE_END_POINT = TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_PATH_COMP_PATH_SERVICE_END_POINT;

    public static final TapiPathComputationObjectType PATH_COMPUTATION_OBJECT_TYPE_TOPOLOGY_CONSTRAINT = TapiPathComputationObjectType_Identities.PATH_COMPUTATION_OBJECT_TYPE_TOPOLOGY_CONSTRAINT;

  }

  public static class NokiaOmsSpan {
    private NokiaOmsSpan() {
    }

    public static final TapiNokiaObjectType OMS_SPAN = TapiNokiaObjectType_Identities.OMS_SPAN;

  }

  /**
   * Combined, ordered registry, filled once in the static block. The 120 is only an initial
   * capacity, so extra entries simply grow the list. The field must stay declared after the
   * constants it collects, because static initializers run in textual order and an earlier
   * position would add nulls.
   */
  private static final List<TapiObjectType> list = new ArrayList<>(120);

  /**
   * Assigned once, from a fully built local map, so the field never holds a partly filled map.
   */
  private static final Map<String, TapiObjectType> valuesMap;

  static {
    // Order matters: the own three come first, then each group in the order of the calls below,
    // and getIdentities exposes exactly that order.
    list.add(OBJECT_TYPE_TAPI_CONTEXT);
    list.add(OBJECT_TYPE_PROFILE);
    list.add(OBJECT_TYPE_SERVICE_INTERFACE_POINT);
    // Each call initializes the named registry class if it is not yet loaded and appends its whole
    // list. Entries are not checked for duplicates, so a repeated identity appears twice in the
    // list.
    list.addAll(TapiEquipmentObjectType_Identities.getIdentities());
    list.addAll(TapiConnectivityObjectType_Identities.getIdentities());
    list.addAll(TapiNotificationObjectType_Identities.getIdentities());
    list.addAll(TapiTopologyObjectType_Identities.getIdentities());
    list.addAll(TapiOamObjectType_Identities.getIdentities());
    list.addAll(TapiPathComputationObjectType_Identities.getIdentities());
    list.addAll(TapiNokiaObjectType_Identities.getIdentities());

    // The 200 is only an initial capacity; each identity contributes two keys.
    Map<String, TapiObjectType> map = new HashMap<>(200);
    for (TapiObjectType identity : list) {
      // Each identity is reachable by its bare and its prefixed name, so both
      // "OBJECT_TYPE_PROFILE" and "tapi-common:OBJECT_TYPE_PROFILE" return the same instance. If
      // two identities share a key, HashMap.put keeps the one added later in list order.
      map.put(identity.getName(), identity);
      map.put(identity.getPrefixedName(), identity);
    }

    valuesMap = map;
  }

  /**
   * Returns the registry list built at class load, in the order it was filled.
   */
  public static List<TapiObjectType> getIdentities() {
    return list;
  }

  /**
   * Accepts either the bare or the prefixed form. Matching is exact and case-sensitive, and any
   * string that is not a key yields null rather than an exception.
   */
  public static TapiObjectType getValue(String name) {
    return valuesMap.get(name);
  }

  /**
   * Alias of getValue. Unlike Enum.valueOf, it returns null for an unknown name instead of
   * throwing.
   */
  public static TapiObjectType valueOf(String name) {
    return getValue(name);
  }
}
