/*
 * Names a schema and the module-set names it contains, with NON_EMPTY omitting a null name and a
 * null or empty list.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Schema
{
    @JsonProperty("name")
    private String name;

    @JsonProperty("module-set")
    private List<String> moduleSetNameList;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<String> getModuleSetNameList()
    {
        return moduleSetNameList;
    }

    /**
     * Stores the given list reference as-is; passing an empty list results in the key being
     * omitted from the output.
     */
    public void setModuleSetNameList(List<String> moduleSetNameList)
    {
        this.moduleSetNameList = moduleSetNameList;
    }

    
}
