package com.nokia.wsrc.tapi.v2.topology.dao.impl;

/**
 * One Wavelite NE as read from the host tables: its name, its software version and the mode
 * attribute of its card ("0" when no mode is set). The version and mode select the port-rate table
 * that {@link WaveliteNeInfo} holds.
 */
public class WaveliteNe {

	private final String neName;
	private final String version;
	private final String mode;

	public WaveliteNe(String neName, String version, String mode) {
		this.neName = neName;
		this.version = version;
		this.mode = mode;
	}

	public String getVersion() {
		return version;
	}

	public String getMode() {
		return mode;
	}
}
