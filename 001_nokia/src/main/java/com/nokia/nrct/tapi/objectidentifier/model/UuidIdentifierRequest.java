/*
 * Holds the list of identifier strings sent in a JSON request body, exposed through a plain getter
 * and setter pair.
 */
package com.nokia.nrct.tapi.objectidentifier.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.springframework.validation.annotation.Validated;

@Validated
public class UuidIdentifierRequest  {
	
	 /**
	  * Jackson maps the JSON key ObjectIdentifier onto this field, which stays null when the key
	  * is absent.
	  */
	 @JsonProperty("ObjectIdentifier")
	 List<String> uuidIdentifier = null;

	  @Override
	  public String toString() {
		  
		StringBuilder sb = new StringBuilder();
		sb.append("uuidIdentifier=[").append(uuidIdentifier).append("]");
		return sb.toString();

	  }
	  

	public List<String> getUuidIdentifier() {
		return uuidIdentifier;
	}

	public void setUuidIdentifier(List<String> uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}

}
