/*
 * Names a datastore and the schema-set names it uses, with NON_EMPTY dropping a null name and a
 * null or empty list.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class DataStore
{
@JsonProperty("name")
private String name;

@JsonProperty("schema-set")
private List<String> schemaSetNameList;

public String getName()
{
    return name;
}

public void setName(String name)
{
    this.name = name;
}

public List<String> getSchemaSetNameList()
{
    return schemaSetNameList;
}

/**
 * Stores the caller's list reference directly, so later changes the caller makes to that list show
 * up here.
 */
public void setSchemaSetNameList(List<String> schemaSetNameList)
{
    this.schemaSetNameList = schemaSetNameList;
}


}
