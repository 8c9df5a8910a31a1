/*
 * Maps equipment categories such as rack, subrack and circuit pack to qualified "tapi-equipment:"
 * strings, which Jackson writes through toString and reads through fromValue.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiEquipmentCategory {
    EQUIPMENT_CATEGORY_SUBRACK("tapi-equipment:EQUIPMENT_CATEGORY_SUBRACK"),
    EQUIPMENT_CATEGORY_CIRCUIT_PACK("tapi-equipment:EQUIPMENT_CATEGORY_CIRCUIT_PACK"),
    EQUIPMENT_CATEGORY_SMALL_FORMFACTOR_PLUGGABLE("tapi-equipment:EQUIPMENT_CATEGORY_SMALL_FORMFACTOR_PLUGGABLE"),
    EQUIPMENT_CATEGORY_STAND_ALONE_UNIT("tapi-equipment:EQUIPMENT_CATEGORY_STAND_ALONE_UNIT"),
    EQUIPMENT_CATEGORY_RACK("tapi-equipment:EQUIPMENT_CATEGORY_RACK");

    private String value;

    TapiEquipmentCategory(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Accepts only the full qualified string, with exact case. Null or empty text returns null,
     * while unknown text throws a RuntimeException; an example is "EQUIPMENT_CATEGORY_RACK"
     * without its prefix.
     */
    @JsonCreator
    public static TapiEquipmentCategory fromValue(String text) {
        for (TapiEquipmentCategory b : TapiEquipmentCategory.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        if ((null != text) && (! text.isEmpty())){
            throw new RuntimeException("Unsupported EquipmentCategory value : " + text);
        }
        return null;
    }
}
