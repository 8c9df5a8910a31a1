/*
 * Serializes one location string under the namespaced key "ietf-restconf-monitoring:location"; if
 * the location is never set, it is omitted.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.springframework.validation.annotation.Validated;

@Validated


@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Location {

	@JsonProperty("ietf-restconf-monitoring:location")
	private String location = null;

	public Location() {

	}

	public void setLocation(String location) {
		this.location = location;
	}

}
