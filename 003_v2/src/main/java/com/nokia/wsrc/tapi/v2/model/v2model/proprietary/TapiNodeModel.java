/*
 * Holds a node's text identifiers, two numeric ids and a migration flag. Each is read and written
 * through a plain accessor, and nothing is checked or derived.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

public class TapiNodeModel {
    private String uuid;
    private String fdn;
    private String insertedBy;
    private String displayName;
    private String tpSlotInfo;
    /**
     * neid and equipid are boxed Longs, so they can stay null. doesNodeNeedsMigration is a
     * primitive, so it defaults to false.
     */
    private Long neid;
    private Long equipid;
    private boolean doesNodeNeedsMigration;
    private String uuidIdentifier;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFdn() {
        return fdn;
    }

    public void setFdn(String fdn) {
        this.fdn = fdn;
    }

    /**
     * The setter for this field comes after the displayName accessors.
     */
    public String getInsertedBy() {
        return insertedBy;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setInsertedBy(String insertedBy) {
        this.insertedBy = insertedBy;
    }

    public String getTpSlotInfo() {
        return tpSlotInfo;
    }

    public void setTpSlotInfo(String tpSlotInfo) {
        this.tpSlotInfo = tpSlotInfo;
    }

    /**
     * This getter does not start with get or is, so JavaBeans introspection does not find it; only
     * the setter is seen as an accessor for this property.
     */
    public boolean doesNodeNeedsMigration() {
        return doesNodeNeedsMigration;
    }

    public void setDoesNodeNeedsMigration(boolean doesNodeNeedsMigration) {
        this.doesNodeNeedsMigration = doesNodeNeedsMigration;
    }

    public Long getNeid() {
        return neid;
    }

    public void setNeid(Long neid) {
        this.neid = neid;
    }

    public Long getEquipid() {
        return equipid;
    }

    public void setEquipid(Long equipid) {
        this.equipid = equipid;
    }

    public String getUuidIdentifier() {
        return uuidIdentifier;
    }

    public void setUuidIdentifier(String uuidIdentifier) {
        this.uuidIdentifier = uuidIdentifier;
    }
}
