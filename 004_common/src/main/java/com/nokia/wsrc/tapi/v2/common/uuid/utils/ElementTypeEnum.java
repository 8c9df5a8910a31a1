/*
 * Lists element object types, each tied to the string that serves as its JSON form. Jackson writes
 * a constant through toString and reads one back through fromValue. Many strings are qualified
 * names such as "tapi-topology:TOPOLOGY_OBJECT_TYPE_NODE", while the rest equal the constant's own
 * name.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.utils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum ElementTypeEnum {
  	TOPOLOGY("tapi-topology:TOPOLOGY_OBJECT_TYPE_TOPOLOGY"),
    NODE("tapi-topology:TOPOLOGY_OBJECT_TYPE_NODE"),
    LINK("tapi-topology:TOPOLOGY_OBJECT_TYPE_LINK"),
    NODE_EDGE_POINT("tapi-topology:TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT"),
    SERVICE_INTERFACE_POINT("tapi-common:OBJECT_TYPE_SERVICE_INTERFACE_POINT"),
	CONNECTION("tapi-connectivity:CONNECTIVITY_OBJECT_TYPE_CONNECTION"),
    CONNECTION_END_POINT("tapi-connectivity:CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT"),
    CONNECTIVITY_SERVICE("tapi-connectivity:CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE"),
    CONNECTIVITY_SERVICE_END_POINT("tapi-connectivity:CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE_END_POINT"),
    NOTIF_UUID("NOTIF_UUID"),
    LOWERCONNECTION("LOWERCONNECTION"),
    PHOTONICNODE("PHOTONICNODE"),
    NEPNODE("NEPNODE"),
    DEVICE("tapi-equipment:EQUIPMENT_OBJECT_TYPE_DEVICE"),
    EQUIPMENT("tapi-equipment:EQUIPMENT_OBJECT_TYPE_EQUIPMENT"),
    EQUIPMENT_HOLDER("tapi-equipment:EQUIPMENT_OBJECT_TYPE_HOLDER"),
    ACCESS_PORT("tapi-equipment:EQUIPMENT_OBJECT_TYPE_ACCESS_PORT"),
    MCLINK("MCLINK"),
    MCCONNECTION("MCCONNECTION"),
    CONNECTIVITY_SERVICE_PM_DATA("CONNECTIVITY_SERVICE_PM_DATA"),
    TAPI_PARAMETER("TAPI_PARAMETER"),
    LOWER_CONNECTION_END_POINT("LOWER_CONNECTION_END_POINT"),
    OMS_SPAN("OMS_SPAN"),
    TAPI_NOTIFICATION_SUBSCRIPTION("TAPI_NOTIFICATION_SUBSCRIPTION"),
    ACTIVE_CONDITION("ACTIVE_CONDITION");

    private String value;

    ElementTypeEnum(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Matching is exact and case-sensitive against the string, not the constant name. "NODE" is
     * rejected, while "NEPNODE" matches because the constant name and its string coincide.
     */
    @JsonCreator
    public static ElementTypeEnum fromValue(String text) {
        for (ElementTypeEnum b : ElementTypeEnum.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Null or empty input yields null instead of an exception, so an absent JSON value
        // deserializes to null. Any other unmatched text throws.
        if (text != null && !text.isEmpty())
        	throw new RuntimeException("Unsupported ObjecType value : " + text);
        else return null;        
    }

}
