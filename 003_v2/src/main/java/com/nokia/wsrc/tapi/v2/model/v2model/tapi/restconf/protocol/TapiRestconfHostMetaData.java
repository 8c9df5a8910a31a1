/*
 * Builds the "links" array of HostMetaData entries, serialized with NON_EMPTY so that it is
 * omitted until a link is added.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiRestconfHostMetaData {
	
	@JsonProperty("links")
    private List<HostMetaData> links = null;
	
	/**
	 * Despite its name, this appends rather than replaces: each call adds one more link, and a
	 * null argument is appended too.
	 */
	public void setHostMetaData(final HostMetaData aInHostMetaData){
		if(links == null){
			links=new ArrayList<>();
		}
		
		links.add(aInHostMetaData);
	}

}
