package com.nokia.wsrc.tapi.v2.enums;

/**
 * States of a blocked T-API context retrieval (one call of an API at a time) that are announced by
 * notification. Each constant's string equals its name.
 */
public enum TapiBlockingStates {
	IN_PROGRESS("IN_PROGRESS"),
	COMPLETED("COMPLETED");

	private String state;

	TapiBlockingStates(String state) {
		this.state = state;
	}

	public String getState() {
		return this.state;
	}
}
