package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_CONNECTIVITY_SERVICE_UUID_FDN_MAPPER database table.
 * payload keeps the request body the service was created with.
 */
@Entity
@Table(name = "TAPI_CONNECTIVITY_SERVICE_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiConnectivityServiceUuidFdnMapper.findAll", query = "SELECT t FROM TapiConnectivityServiceUuidFdnMapper t")
public class TapiConnectivityServiceUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The quotes make the database use the column name exactly as written; the value is the key
	 * and must be set by the caller, since nothing generates it.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	/**
	 * Not nullable, so a row cannot be saved without fdn.
	 */
	@Column(nullable = false, length = 100)
	private String fdn;

	@Column(length = 100)
	private String identifier;

	@Column(length = 100)
	private String insertedby;

	/**
	 * Large object column with no length limit, unlike the other columns; neither constructor
	 * fills it, only setPayload.
	 */
	@Lob
	@Column
	private String payload;

	@Column(length = 255)
	private String uuidIdentifier;

	public TapiConnectivityServiceUuidFdnMapper() {
	}

	/**
	 * Argument order is uuid then fdn; uuidIdentifier and payload stay null.
	 */
	public TapiConnectivityServiceUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby) {
		this.uuid = uuid;
		this.fdn = fdn;
		this.identifier = identifier;
		this.insertedby = insertedby;
	}

	/**
	 * Same as the four-argument constructor, and also sets uuidIdentifier.
	 */
	public TapiConnectivityServiceUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby, String uuidIdentifier) {
		this.uuid = uuid;
		this.fdn = fdn;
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

	public String getPayload() {
		return this.payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public String getUuidIdentifier() {
		return this.uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}
}
