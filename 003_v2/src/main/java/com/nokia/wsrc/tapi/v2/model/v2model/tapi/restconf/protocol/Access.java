/*
 * Holds the encoding and location pair written out as JSON, filled in through setters after the
 * no-argument constructor; with NON_EMPTY, a field left null is omitted from the output.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.springframework.validation.annotation.Validated;

@Validated


@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Access
{
@JsonProperty("encoding")
private Encoding encoding = null;

@JsonProperty("location")
private String location=null;
    
/**
 * Both fields start null, so an Access that is never set serializes as an empty object.
 */
public Access(){
    
}

public void setEncoding(final Encoding encoding){
    this.encoding=encoding;
}

public void setLocation(final String location){
    this.location=location;
}
}
