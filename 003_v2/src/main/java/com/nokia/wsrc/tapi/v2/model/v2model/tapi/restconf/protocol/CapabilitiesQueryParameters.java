/*
 * Maps the query parameter names depth, fields and filter to their RESTCONF capability URNs
 * through a static table that is filled once, when the class is initialized. Callers look names up
 * with getCapabilityIdentifier.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import java.util.HashMap;
import java.util.Map;

public class CapabilitiesQueryParameters
{
public final static String QUERY_PARAMETER_DEPTH="depth";
public final static String QUERY_PARAMETER_FIELDS="fields";
public final static String QUERY_PARAMETER_FILTER="filter";

private static final String DEPTH_ID="urn:ietf:params:restconf:capability:depth:1.0";
private static final String FIELDS_ID="urn:ietf:params:restconf:capability:fields:1.0";
private static final String FILTER_ID="urn:ietf:params:restconf:capability:filter:1.0";

private static Map<String,String> queryParametersMap=null;

static{
    queryParametersMap=new HashMap<String,String>();
    queryParametersMap.put(QUERY_PARAMETER_DEPTH, DEPTH_ID);
    queryParametersMap.put(QUERY_PARAMETER_FIELDS, FIELDS_ID);
    queryParametersMap.put(QUERY_PARAMETER_FILTER, FILTER_ID);
    
}

/**
 * A plain HashMap lookup, so it is case-sensitive: "depth" yields the depth URN, while "Depth",
 * any unknown name, or null all return null.
 */
public static String getCapabilityIdentifier(final String name){
    return queryParametersMap.get(name);
}
}
