/*
 * Pairs ENABLED and DISABLED with matching strings read through getState; the mappers return a
 * separate model enum instead.
 */
package com.nokia.wsrc.tapi.v2.common.enums;

public enum TapiOperationalState {
	
	ENABLED("ENABLED"),
	DISABLED("DISABLED");

	private String tapiOperationalState;

    TapiOperationalState(String tapiOperationalState) {
        this.tapiOperationalState = tapiOperationalState;
    }
    
    public String getState(){
    	return this.tapiOperationalState;
    }
 
}
