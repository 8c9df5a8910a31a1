package com.nokia.wsrc.tapi.v2.connectivity.dao.models;

import java.util.List;

/**
 * A record's uuid and fdn, with a visited flag and child records.
 */
public class TapiValidRecordHandler {

	private String uuid;
	/**
	 * Starts false in both constructors.
	 */
	private boolean isVisited;
	private String fdn;
	private String uuidIdentifier;
	
	/**
	 * Null until setList, with no lazy creation.
	 */
	private List<TapiValidRecordHandler> list;
	
	public TapiValidRecordHandler(String uuid) {
		super();
		this.uuid = uuid;
	}

	/**
	 * fdn is set through setFdn. uuidIdentifier stays null in both constructors.
	 */
	public TapiValidRecordHandler(String uuid, String fdn) {
		super();
		this.uuid = uuid;
		setFdn(fdn);
	}
	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}
	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	/**
	 * @return the isVisited
	 */
	public boolean isVisited() {
		return isVisited;
	}
	/**
	 * @param isVisited the isVisited to set
	 */
	public void setVisited(boolean isVisited) {
		this.isVisited = isVisited;
	}
	/**
	 * @return the fdn
	 */
	public String getFdn() {
		return fdn;
	}
	/**
	 * @param fdn the fdn to set
	 */
	public void setFdn(String fdn) {
		this.fdn = fdn;
	}
	
	
	/**
	 * @return the uuidIdentifier
	 */
	public String getUuidIdentifier() {
		return uuidIdentifier;
	}
	/**
	 * @param uuidIdentifier the uuidIdentifier to set
	 */
	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}
	/**
	 * @return the list
	 */
	public List<TapiValidRecordHandler> getList() {
		return list;
	}
	/**
	 * @param list the list to set
	 */
	public void setList(List<TapiValidRecordHandler> list) {
		this.list = list;
	}
	
	
	
}
