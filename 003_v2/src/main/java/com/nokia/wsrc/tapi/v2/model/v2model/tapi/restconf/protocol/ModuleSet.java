/*
 * Named group of Module entries, split into implemented modules and import-only modules and built
 * one entry at a time. Each list is created lazily, so a list that is never added to stays null
 * and NON_EMPTY leaves it out of the JSON.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ModuleSet
{
    @JsonProperty("name")
    private String name;
    
    @JsonProperty("module")
    List<Module> moduleList;
    
    @JsonProperty("import-only-module")
    List<Module> importOnlyModule;
    
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Ignores a null argument, and on the first real add creates the list with an initial capacity
     * of 20; entries keep the order in which they were added.
     */
    public void addModule(final Module aInModule)
    {
        if(aInModule == null)
            return;
        
        if(moduleList ==null)
            moduleList= new ArrayList<>(20);
        
        moduleList.add(aInModule);
    }
    
    /**
     * Follows the same rules as addModule, but fills the separate "import-only-module" list.
     */
    public void addImportOnlyModule(final Module aInImportOnlyModule)
    {
        if(aInImportOnlyModule == null)
            return;
        
        if(importOnlyModule ==null)
            importOnlyModule= new ArrayList<>(20);
        
        importOnlyModule.add(aInImportOnlyModule);
    }
    
    
}
