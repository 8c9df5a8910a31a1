/*
 * Single link entry with rel and href, given at construction; NON_EMPTY omits either value when it
 * is null.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class HostMetaData {
	
	public HostMetaData(final String aInRel, final String aInHref) {
		super();
		this.rel = aInRel;
		this.href = aInHref;
	}
	
	@JsonProperty("rel")
    private String rel = null;
	
	@JsonProperty("href")
    private String href = null;

}
