/*
 * Maps a lower connection's uuid to its fdn and stores the uuid of the connection that owns it.
 * Each instance is one row of a JPA-managed table keyed by uuid. Rows are built with one of the
 * two field-setting constructors, or with the empty one plus setters, and are read back by key or
 * all at once through the named query findAll. Only uuid and fdn are declared not null.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_LOWERCONNECTION_UUID_FDN_MAPPER database table.
 * parentuuid is the uuid of the connection the lower connection belongs to.
 */
@Entity
@Table(name = "TAPI_LOWERCONNECTION_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiLowerConnectionUuidFdnMapper.findAll", query = "SELECT t FROM TapiLowerConnectionUuidFdnMapper t")
public class TapiLowerConnectionUuidFdnMapper implements Serializable {
	/**
	 * Keep this value unchanged so that instances serialized earlier can still be read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, so two rows cannot share a uuid. The column name is wrapped in escaped double
	 * quotes, which JPA treats as a delimited identifier: the column is named exactly UUID, with
	 * that case.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	@Column(nullable = false, length = 100)
	private String fdn;

	@Column(length = 100)
	private String parentuuid;

	@Column(length = 100)
	private String identifier;

	@Column(length = 100)
	private String insertedby;

	@Column(length = 255)
	private String uuidIdentifier;

	/**
	 * JPA needs this constructor to create instances when rows are loaded.
	 */
	public TapiLowerConnectionUuidFdnMapper() {
	}

	/**
	 * Leaves uuidIdentifier null. The order here is uuid, then fdn, which is the reverse of the
	 * node and edge point mappers. Every argument is a String, so swapping them still compiles.
	 */
	public TapiLowerConnectionUuidFdnMapper(String uuid, String fdn, String parentuuid, String identifier, String insertedby) {
		this.uuid = uuid;
		this.fdn = fdn;
		this.parentuuid = parentuuid;
		this.identifier = identifier;
		this.insertedby = insertedby;
	}

	public TapiLowerConnectionUuidFdnMapper(String uuid, String fdn, String parentuuid, String identifier, String insertedby, String uuidIdentifier) {
		this.uuid = uuid;
		this.fdn = fdn;
		this.parentuuid = parentuuid;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.uuidIdentifier = uuidIdentifier;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getFdn() {
		return this.fdn;
	}

	public void setFdn(String fdn) {
		this.fdn = fdn;
	}

	public String getParentuuid() {
		return this.parentuuid;
	}

	public void setParentuuid(String parentuuid) {
		this.parentuuid = parentuuid;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	public String getUuidIdentifier() {
		return this.uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}
}
