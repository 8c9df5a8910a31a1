/*
 * Holds five constants, each storing a string identical to its own name, which getState hands back
 * unchanged.
 */
package com.nokia.wsrc.tapi.v2.common.enums;

public enum TapiDirection {
	UNIDIRECTIONAL("UNIDIRECTIONAL"),
	BIDIRECTIONAL("BIDIRECTIONAL"),
	UNDEFINED_OR_UNKNOWN("UNDEFINED_OR_UNKNOWN"),
	INPUT("INPUT"),
	OUTPUT("OUTPUT");

	private String tapiDirection;

    TapiDirection(String tapiDirection) {
        this.tapiDirection = tapiDirection;
    }
    
    public String getState(){
    	return this.tapiDirection;
    }
 
}
