/*
 * Declares sixteen plain constants with no fields or methods, so each carries only its name and
 * ordinal.
 */
package com.nokia.wsrc.tapi.v2.common.enums;

public enum MCConnectionAndCEP {
	connectionid,
	connectionfdn,
	connectionuuid,
	A1CTP,
	Z1CTP,
	A2CTP,
	Z2CTP, 
	CONNECTION_ENDPOINT1,
	CONNECTION_ENDPOINT2,
	CONNECTION_ENDPOINT3,
	CONNECTION_ENDPOINT4,
	A1PTP, 
	Z1PTP,
	A2PTP,
	Z2PTP,
	uuididentifier
}
