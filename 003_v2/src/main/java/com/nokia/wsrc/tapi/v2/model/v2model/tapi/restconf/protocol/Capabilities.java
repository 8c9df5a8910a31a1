/*
 * Collects capability identifier strings into the JSON "capability" array.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class Capabilities
{

@JsonProperty("capability")
private List<String> capabilityList;

public void add(final String capabilityIdentifier){
    // The list is created on the first add, so an instance that never receives an identifier keeps
    // a null list.
    if(capabilityList==null)
        capabilityList=new ArrayList<>();
    capabilityList.add(capabilityIdentifier);
}
}
