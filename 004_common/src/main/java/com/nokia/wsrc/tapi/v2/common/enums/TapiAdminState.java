/*
 * Pairs each of two constants with a string equal to its own name, which getState returns
 * unchanged.
 */
package com.nokia.wsrc.tapi.v2.common.enums;

public enum TapiAdminState {

	LOCKED("LOCKED"),
	UNLOCKED("UNLOCKED");

	private String tapiAdminState;

    TapiAdminState(String tapiAdminState) {
        this.tapiAdminState = tapiAdminState;
    }
    
    public String getState(){
    	return this.tapiAdminState;
    }
 
}
