/*
 * Three kinds of stale-record identifier. toString returns each constant's own name.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.models;

public enum TapiStaleRecordIdentifier {
	UUID ("UUID"),
	FDN ("FDN"),
	IDENTIFIER ("IDENTIFIER"),
	;

	private String value;

	TapiStaleRecordIdentifier(String value){
		this.value = value;
	}

	@Override
	public String toString(){
		return String.valueOf(value);
	}
}
