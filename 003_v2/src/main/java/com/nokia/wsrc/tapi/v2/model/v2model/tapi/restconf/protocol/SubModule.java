package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A submodule of a module in the yang-library: its name, revision and the URL its schema is
 * served from.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class SubModule
{
    @JsonProperty("name")
    private String name;

    @JsonProperty("revision")
    private String revision;

    @JsonProperty("schema")
    private String schema;

    public String getName(){
        return name;
    }

    public void setName(final String name){
        this.name=name;
    }

    public String getRevision(){
        return revision;
    }

    public void setRevision(final String revision){
        this.revision=revision;
    }

    public String getSchema(){
        return schema;
    }

    public void setSchema(final String schema){
        this.schema=schema;
    }
}
