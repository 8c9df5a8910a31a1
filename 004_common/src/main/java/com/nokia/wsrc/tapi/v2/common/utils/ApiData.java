/*
 * Mutable holder pairing a depth string with a fields string; the constructor sets both, and
 * setters can replace either later.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

public class ApiData {
	private String depth;
	private String fields;

	public ApiData(String depth, String fields) {
		this.depth = depth;
		this.fields = fields;
	}

	public String getDepth() {
		return depth;
	}

	public void setDepth(String depth) {
		this.depth = depth;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

}
