/*
 * Groups five string references for a piece of equipment, with plain getters and setters. The
 * fields are also public, so callers can change them either way. No value is checked, and with no
 * equals or hashCode, instances compare by identity.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

public class TapiEquipmentRefObjectModel {
    /**
     * Starts as null; no constructor or setter requires a value.
     */
    public String equipidUuid;
    public String equipmentHolderUuid;
    public String accessPortUuid;
    public String xfpEquipmentHolderUuid;
    public String equipType;

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getEquipidUuid() {
        return equipidUuid;
    }

    public void setEquipidUuid(String equipidUuid) {
        this.equipidUuid = equipidUuid;
    }

    public String getEquipmentHolderUuid() {
        return equipmentHolderUuid;
    }

    public void setEquipmentHolderUuid(String equipmentHolderUuid) {
        this.equipmentHolderUuid = equipmentHolderUuid;
    }

    public String getAccessPortUuid() {
        return accessPortUuid;
    }

    public void setAccessPortUuid(String accessPortUuid) {
        this.accessPortUuid = accessPortUuid;
    }

    public String getXfpEquipmentHolderUuid() {
        return xfpEquipmentHolderUuid;
    }

    public void setXfpEquipmentHolderUuid(String xfpEquipmentHolderUuid) {
        this.xfpEquipmentHolderUuid = xfpEquipmentHolderUuid;
    }

}
