package com.nokia.wsrc.tapi.v2.topology.model;

/**
 * Reference to one connection end point of a node edge point, by its uuid.
 */
public class TapiTopologyCepRef {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
