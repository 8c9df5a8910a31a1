package com.nokia.wsrc.tapi.v2.common.dao.impl;

/**
 * The project's uuid/fdn mapper tables; each constant's name is the table name.
 */
public enum TapiFdnTablesEnum {
	TAPI_LINK_UUID_FDN_MAPPER,
	TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER,
	TAPI_CONNECTION_UUID_FDN_MAPPER,
	TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER,
	TAPI_CONNECTIVITY_SERVICE_UUID_FDN_MAPPER,
	TAPI_LOWERCONNECTION_UUID_FDN_MAPPER,
	TAPI_FM_DETECTED_CONDITION
}
