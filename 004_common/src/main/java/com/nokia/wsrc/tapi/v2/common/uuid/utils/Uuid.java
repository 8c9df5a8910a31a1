package com.nokia.wsrc.tapi.v2.common.uuid.utils;

import java.util.UUID;

/**
 * Generates the uuid of a new T-API object: a random (version 4) UUID in its 36-character text form.
 */
public final class Uuid {

	private Uuid() {
	}

	public static String generateUuid() {
		return UUID.randomUUID().toString();
	}
}
