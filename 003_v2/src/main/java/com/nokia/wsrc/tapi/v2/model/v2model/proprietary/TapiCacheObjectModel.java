package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

/**
 * One entry of the in-memory lookup cache of node edge points and service interface points: the
 * host FDN of the object, its TAPI uuid, the host identifier it is cached under and, for a node
 * edge point, the uuid of its parent. Values are fixed at construction.
 */
public class TapiCacheObjectModel {

    private final String fdn;

    private final String uuid;

    private final String identifier;

    private final String parentUuid;

    public TapiCacheObjectModel(String fdn, String uuid, String identifier) {
        this(fdn, uuid, identifier, null);
    }

    public TapiCacheObjectModel(String fdn, String uuid, String identifier, String parentUuid) {
        this.fdn = fdn;
        this.uuid = uuid;
        this.identifier = identifier;
        this.parentUuid = parentUuid;
    }

    public String getFdn() {
        return fdn;
    }

    public String getUuid() {
        return uuid;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    @Override
    public String toString() {
        return "TapiCacheObjectModel [fdn=" + fdn + ", uuid=" + uuid + ", identifier=" + identifier + ", parentUuid="
                + parentUuid + "]";
    }
}
