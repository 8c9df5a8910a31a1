/*
 * Immutable module name and revision pair, set only through the constructor and serialized as
 * "name" and "revision".
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Deviation
{
public Deviation(final String name,final String revision){
    this.name=name;
    this.revision=revision;
}
@JsonProperty("name")
private String name;

@JsonProperty("revision")
private String revision;
}
