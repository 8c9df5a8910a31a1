/*
 * Holds the property key that both the Kafka consumer manager and producer read to get the
 * bootstrap servers.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

public class NrctNotificationConstants {
	
	//Server
	public static final String BOOTSTRAP_SERVERS="nfmt.kafka.connectionstring";
	
}
