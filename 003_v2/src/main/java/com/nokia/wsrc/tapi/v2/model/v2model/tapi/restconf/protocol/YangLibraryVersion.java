package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of GET /yang-library-version: the revision date of the ietf-yang-library module the
 * server implements.
 */
public class YangLibraryVersion
{
    @JsonProperty("ietf-restconf:yang-library-version")
    private String version;

    public String getVersion(){
        return version;
    }

    public void setVersion(final String version){
        this.version=version;
    }
}
