/*
 * Enumerates TAPI object types, each built from a module prefix and an identity name and exposed
 * through the Identity accessors. A static map, filled once when the enum class initializes,
 * indexes every constant by its bare name and by its "prefix:name" form. As a result, fromValue
 * and getValue resolve either spelling to the same constant and give null for text matching no
 * key. Jackson reads values through fromValue and writes them through toString, which returns
 * whatever getDefaultNameRepresentation yields for the constant.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration of names of supported TAPI object types.
 * Any newly added TAPI object name should be added here.
 * Defined name of an object should be same as the defined in the
 * Tapi related Yang model.
 */
public enum TapiObjectType implements Identity {

    // tapi_common
    OBJECT_TYPE_SERVICE_INTERFACE_POINT("tapi-common", "OBJECT_TYPE_SERVICE_INTERFACE_POINT"),
    OBJECT_TYPE_TAPI_CONTEXT("tapi-common", "OBJECT_TYPE_TAPI_CONTEXT"),
    OBJECT_TYPE_PROFILE("tapi-common", "OBJECT_TYPE_PROFILE"),

    // tapi_path_computation
    PATH_COMPUTATION_OBJECT_TYPE_PATH_COMPUTATION_SERVICE(
            "tapi-path-computation", "PATH_COMPUTATION_OBJECT_TYPE_PATH_COMPUTATION_SERVICE"),
    PATH_COMPUTATION_OBJECT_TYPE_PATH_COMP_PATH_SERVICE_END_POINT(
            "tapi-path-computation", "PATH_COMPUTATION_OBJECT_TYPE_PATH_COMP_PATH_SERVICE_END_POINT"),
    PATH_COMPUTATION_OBJECT_TYPE_PATH(
            "tapi-path-computation", "PATH_COMPUTATION_OBJECT_TYPE_PATH"),
    PATH_COMPUTATION_OBJECT_TYPE_TOPOLOGY_CONSTRAINT(
            "tapi-path-computation", "PATH_COMPUTATION_OBJECT_TYPE_TOPOLOGY_CONSTRAINT"),
    PATH_COMPUTATION_OBJECT_TYPE_PATH_OPTIMIZATION_CONSTRAINT(
            "tapi-path-computation", "PATH_COMPUTATION_OBJECT_TYPE_PATH_OPTIMIZATION_CONSTRAINT"),
    PATH_COMPUTATION_OBJECT_TYPE_PATH_OBJECTIVE_FUNCTION(
            "tapi-path-computation", "PATH_COMPUTATION_OBJECT_TYPE_PATH_OBJECTIVE_FUNCTION"),

    // tapi-connectivity
    CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE"),
    CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE_END_POINT(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE_END_POINT"),
    CONNECTIVITY_OBJECT_TYPE_CONNECTION(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_CONNECTION"),
    CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT"),
    CONNECTIVITY_OBJECT_TYPE_SWITCH_CONTROL(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_SWITCH_CONTROL"),
    CONNECTIVITY_OBJECT_TYPE_SWITCH(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_SWITCH"),
    CONNECTIVITY_OBJECT_TYPE_ROUTE(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_ROUTE"),
    CONNECTIVITY_OBJECT_TYPE_RESILIENCE_CONSTRAINT(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_RESILIENCE_CONSTRAINT"),
    CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE"),
    CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE_CONSTRAINT(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_RESILIENCE_ROUTE_CONSTRAINT"),
    CONNECTIVITY_OBJECT_TYPE_LAYER_PROTOCOL_CONSTRAINT(
            "tapi-connectivity", "CONNECTIVITY_OBJECT_TYPE_LAYER_PROTOCOL_CONSTRAINT"),

    // tapi-equipment
    EQUIPMENT_OBJECT_TYPE_DEVICE(
            "tapi-equipment", "EQUIPMENT_OBJECT_TYPE_DEVICE"),
    EQUIPMENT_OBJECT_TYPE_ACCESS_PORT(
            "tapi-equipment", "EQUIPMENT_OBJECT_TYPE_ACCESS_PORT"),
    EQUIPMENT_OBJECT_TYPE_EQUIPMENT(
            "tapi-equipment", "EQUIPMENT_OBJECT_TYPE_EQUIPMENT"),
    EQUIPMENT_OBJECT_TYPE_HOLDER(
            "tapi-equipment", "EQUIPMENT_OBJECT_TYPE_HOLDER"),
    EQUIPMENT_OBJECT_TYPE_PHYSICAL_SPAN(
            "tapi-equipment", "EQUIPMENT_OBJECT_TYPE_PHYSICAL_SPAN"),
    EQUIPMENT_OBJECT_TYPE_ABSTRACT_STRAND(
            "tapi-equipment", "EQUIPMENT_OBJECT_TYPE_ABSTRACT_STRAND"),
    EQUIPMENT_OBJECT_TYPE_STRAND_JOINT(
            "tapi-equipment", "EQUIPMENT_OBJECT_TYPE_STRAND_JOINT"),
    EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE(
            "tapi-equipment", "EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE"),
    EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE_ELEMENT(
            "tapi-equipment", "EQUIPMENT_OBJECT_TYPE_PHYSICAL_ROUTE_ELEMENT"),

    // tapi-topology
    TOPOLOGY_OBJECT_TYPE_TOPOLOGY(
            "tapi-topology", "TOPOLOGY_OBJECT_TYPE_TOPOLOGY"),
    TOPOLOGY_OBJECT_TYPE_NODE(
            "tapi-topology", "TOPOLOGY_OBJECT_TYPE_NODE"),
    TOPOLOGY_OBJECT_TYPE_LINK(
            "tapi-topology", "TOPOLOGY_OBJECT_TYPE_LINK"),
    TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT(
            "tapi-topology", "TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT"),
    TOPOLOGY_OBJECT_TYPE_NODE_RULE_GROUP(
            "tapi-topology", "TOPOLOGY_OBJECT_TYPE_NODE_RULE_GROUP"),
    TOPOLOGY_OBJECT_TYPE_INTER_RULE_GROUP(
            "tapi-topology", "TOPOLOGY_OBJECT_TYPE_INTER_RULE_GROUP"),
    TOPOLOGY_OBJECT_TYPE_RULE(
            "tapi-topology", "TOPOLOGY_OBJECT_TYPE_RULE"),
    TOPOLOGY_OBJECT_TYPE_NETWORK_TOPOLOGY_SERVICE(
            "tapi-topology", "TOPOLOGY_OBJECT_TYPE_NETWORK_TOPOLOGY_SERVICE"),

    // tapi-oam
    OAM_OBJECT_TYPE_OAM_SERVICE(
            "tapi-oam", "OAM_OBJECT_TYPE_OAM_SERVICE"),
    OAM_OBJECT_TYPE_OAM_SERVICE_POINT(
            "tapi-oam", "OAM_OBJECT_TYPE_OAM_SERVICE_POINT"),
    OAM_OBJECT_TYPE_MEG(
            "tapi-oam", "OAM_OBJECT_TYPE_MEG"),
    OAM_OBJECT_TYPE_MEP(
            "tapi-oam", "OAM_OBJECT_TYPE_MEP"),
    OAM_OBJECT_TYPE_MIP(
            "tapi-oam", "OAM_OBJECT_TYPE_MIP"),
    OAM_OBJECT_TYPE_OAM_JOB(
            "tapi-oam", "OAM_OBJECT_TYPE_OAM_JOB"),
    OAM_OBJECT_TYPE_OAM_PROFILE(
            "tapi-oam", "OAM_OBJECT_TYPE_OAM_PROFILE"),
    OAM_OBJECT_TYPE_CURRENT_DATA(
            "tapi-oam", "OAM_OBJECT_TYPE_CURRENT_DATA"),
    OAM_OBJECT_TYPE_HISTORY_DATA(
            "tapi-oam", "OAM_OBJECT_TYPE_HISTORY_DATA"),
    OAM_OBJECT_TYPE_PM_DATA(
            "tapi-oam", "OAM_OBJECT_TYPE_PM_DATA"),
    OAM_OBJECT_TYPE_OAM_JOB_SERVICE("tapi-oam",
            "OAM_OBJECT_TYPE_OAM_JOB_SERVICE"),
    OAM_OBJECT_TYPE_OAM_JOB_DESCRIPTOR("tapi-oam",
            "OAM_OBJECT_TYPE_OAM_JOB_DESCRIPTOR"),
    OAM_OBJECT_TYPE_PM_PARAMETER_CONFIG("tapi-oam",
            "OAM_OBJECT_TYPE_PM_PARAMETER_CONFIG"),
    OAM_OBJECT_TYPE_CEP_PM_DATA("tapi-oam",
            "OAM_OBJECT_TYPE_CEP_PM_DATA"),
    OAM_OBJECT_TYPE_MEP_PM_DATA("tapi-oam",
            "OAM_OBJECT_TYPE_MEP_PM_DATA"),
    OAM_OBJECT_TYPE_MIP_PM_DATA("tapi-oam",
            "OAM_OBJECT_TYPE_MIP_PM_DATA"),
    OAM_OBJECT_TYPE_OAM_PM_DATA("tapi-oam",
            "OAM_OBJECT_TYPE_OAM_PM_DATA"),
    //tapi-notification
    NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE(
            "tapi-notification", "NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE"),

    //tapi-oms-span-nokia
    OMS_SPAN("tapi-oms-span-nokia","OMS_SPAN");


    /**
     * Module prefix, such as "tapi-topology"; it becomes the part before the colon in
     * prefixedName.
     */
    private final String PREFIX;
    /**
     * Identity name as passed to the constructor, kept apart from the Java constant name returned
     * by name(), although every constant listed passes the same text for both.
     */
    private final String name;
    /**
     * Built once at construction as prefix + ":" + name, for example
     * "tapi-oam:OAM_OBJECT_TYPE_MEP", so getPrefixedName does no string work per call.
     */
    private final String prefixedName;


    /**
     * Lookup from each accepted text form to its constant; written only in the static block and
     * read only by fromValue.
     */
    private static final Map<String, TapiObjectType> valuesMap;

    static {
        // HashMap rounds 250 up to a 256-slot table, which with the default 0.75 load factor holds
        // 192 entries before resizing, room for 96 constants at two keys each.
        valuesMap = new HashMap<>(250);
        // Enum constants are created before the rest of the static initializer runs, so values()
        // already returns the full set here.
        for (TapiObjectType lEnumType : values()) {
            // Bare key, e.g. "TOPOLOGY_OBJECT_TYPE_NODE"; a later constant with an equal name
            // would overwrite this entry.
            valuesMap.put(lEnumType.getName(), lEnumType);
            // Qualified key, e.g. "tapi-topology:TOPOLOGY_OBJECT_TYPE_NODE", mapping to the same
            // constant as the bare name.
            valuesMap.put(lEnumType.getPrefixedName(), lEnumType);
            // Adds the Java constant name only when no entry uses that text yet, so it never
            // replaces an existing mapping; for every constant listed, name equals the constant
            // name, so the key is already present and nothing is added.
            if(!valuesMap.containsKey(lEnumType.name())) {
                valuesMap.put(lEnumType.name(), lEnumType);
            }
        }
    }

    TapiObjectType(String prefix, String name) {
        this.PREFIX = prefix;
        this.name = name;
        this.prefixedName = prefix + ":" + name;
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

    /**
     * Jackson writes a constant as this string, and fromValue accepts only the bare or prefixed
     * name, so a round trip works only if getDefaultNameRepresentation returns one of those forms.
     */
    @Override
    @JsonValue
    public String toString() {
        return getDefaultNameRepresentation();
    }


    /**
     * Jackson passes the raw JSON string here; the lookup is exact and case-sensitive, and unknown
     * text, including null, yields null instead of an exception.
     */
    @JsonCreator
    public static TapiObjectType fromValue(String text) {
        return valuesMap.get(text);
    }

    /**
     * Same map lookup as fromValue, with the same null result for unknown text.
     */
    public static TapiObjectType getValue(String text) {
        return fromValue(text);
    }
}
