/*
 * Enumerates the platform lifecycle states, each carrying a text equal to its own constant name.
 */
package com.nokia.wsrc.tapi.v2.common.enums;

public enum TapiLifecycleState {
	PLANNED("PLANNED"),
	POTENTIAL_AVAILABLE("POTENTIAL_AVAILABLE"),
	POTENTIAL_BUSY("POTENTIAL_BUSY"),
	INSTALLED("INSTALLED"),
	PENDING_REMOVAL("PENDING_REMOVAL");

	private String tapiLifecycleState;

    TapiLifecycleState(String tapiLifecycleState) {
        this.tapiLifecycleState = tapiLifecycleState;
    }
    
    /**
     * Gives that text, which for every constant is the same as name().
     */
    public String getState(){
    	return this.tapiLifecycleState;
    }
 
}
