/*
 * Holds a module-set id plus a module list that grows through addModule, serialized under
 * "module-set-id" and "module".
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class ModulesState
{
@JsonProperty("module-set-id")
private String moduleSetId;

@JsonProperty("module")
List<Module> moduleList;

public void setModuleSetId(final String moduleSetId){
    this.moduleSetId=moduleSetId;
}

/**
 * Skips a null argument, and on the first add creates the list with an initial capacity of 20.
 */
public void addModule(final Module aInModule)
{
    if(aInModule == null)
        return;
    
    if(moduleList ==null)
        moduleList= new ArrayList<>(20);
    
    moduleList.add(aInModule);
}
}
