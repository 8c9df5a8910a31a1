package com.nokia.wsrc.tapi.v2.connectivity.dao.models;

/**
 * String holder for one connection's ASON route: the connection and server ids, both end uuids and
 * ids, route role and rate. Every field is null until set. equals and hashCode are not overridden,
 * so instances compare by identity.
 */
public class TapiAsonRouteHandler {

	private String connectionId;
	private String asonServerId;
	private String aEndUuid;
	private String zEndUuid;
	private String aEndid;
	private String zEndid;
	/**
	 * Stored as given, with no mapping.
	 */
	private String asonrterole;
	private String connectionRate;
	/**
	 * @return the connectionId
	 */
	public String getConnectionId() {
		return connectionId;
	}

	/**
	 * @param connectionId the connectionId to set
	 */
	public void setConnectionId(String connectionId) {
		this.connectionId = connectionId;
	}

	/**
	 * @return the asonServerId
	 */
	public String getAsonServerId() {
		return asonServerId;
	}

	/**
	 * @param asonServerId the asonServerId to set
	 */
	public void setAsonServerId(String asonServerId) {
		this.asonServerId = asonServerId;
	}

	/**
	 * @return the aEndUuid
	 */
	public String getaEndUuid() {
		return aEndUuid;
	}

	/**
	 * @param aEndUuid the aEndUuid to set
	 */
	public void setaEndUuid(String aEndUuid) {
		this.aEndUuid = aEndUuid;
	}

	/**
	 * @return the zEndUuid
	 */
	public String getzEndUuid() {
		return zEndUuid;
	}

	/**
	 * @param zEndUuid the zEndUuid to set
	 */
	public void setzEndUuid(String zEndUuid) {
		this.zEndUuid = zEndUuid;
	}

	/**
	 * @return the aEndid
	 */
	public String getaEndid() {
		return aEndid;
	}

	/**
	 * @param aEndid the aEndid to set
	 */
	public void setaEndid(String aEndid) {
		this.aEndid = aEndid;
	}

	/**
	 * @return the zEndid
	 */
	public String getzEndid() {
		return zEndid;
	}

	/**
	 * @param zEndid the zEndid to set
	 */
	public void setzEndid(String zEndid) {
		this.zEndid = zEndid;
	}

	/**
	 * @return the asonrterole
	 */
	public String getAsonrterole() {
		return asonrterole;
	}

	/**
	 * @param asonrterole the asonrterole to set
	 */
	public void setAsonrterole(String asonrterole) {
		this.asonrterole = asonrterole;
	}

	/**
	 * Free-form string. No format is checked.
	 */
	public String getConnectionRate(){
		return connectionRate;
	}
	
	public void setConnectionRate(String connectionRate){
		this.connectionRate = connectionRate;
	}
}
