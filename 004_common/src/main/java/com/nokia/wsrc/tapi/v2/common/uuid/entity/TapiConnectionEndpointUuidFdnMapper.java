/*
 * Maps a row of TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER through JPA, keyed by uuid and linking it
 * to an fdn and a parentuuid. It also carries optional identifier, insertedby, layerRate,
 * uuidIdentifier, tapi_ref and parentuuids columns. The six-argument constructor sets the key, fdn
 * and parent fields, while layerRate, uuidIdentifier and tapiRef are set only through setters.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * The persistent class for the TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER database table.
 * 
 */
@Entity
@Table(name="TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER")
@NamedQuery(name="TapiConnectionEndpointUuidFdnMapper.findAll", query="SELECT t FROM TapiConnectionEndpointUuidFdnMapper t")
public class TapiConnectionEndpointUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * fdn and parentuuid are declared NOT NULL, so both must be set before the entity is saved.
	 */
	@Column(nullable=false, length=100)
	private String fdn;

	@Column(nullable=false, length=100)
	private String parentuuid;

	/**
	 * No generator is declared, so the caller supplies the uuid; the quoted column name keeps UUID
	 * in its exact case.
	 */
	@Id
	@Column(name="\"UUID\"", nullable=false, length=100)
	private String uuid;

	@Column(length=100)
	private String identifier;

	@Column(length=100)
	private String insertedby;
	
	@Column(length=100)
	private String layerRate;

	@Column(length=255)
	private String uuidIdentifier;

	/**
	 * Up to 350 characters, longer than the 255 allowed for the tapi_ref column of
	 * TapiConnectionUuidFdnMapper.
	 */
	@Column(length=350, name = "tapi_ref")
	private String tapiRef;

	/**
	 * An optional column separate from the required parentuuid; the constructor sets the two from
	 * separate arguments, so passing the same value twice is the caller's choice.
	 */
	@Column(length=255)
	private String parentuuids;


	public TapiConnectionEndpointUuidFdnMapper() {
	}

	public TapiConnectionEndpointUuidFdnMapper(String fdn, String uuid, String parentuuid, String identifier,
								String insertedby, String parentuuids) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.parentuuid = parentuuid;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.parentuuids = parentuuids;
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

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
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

	public String getLayerRate() {
		return layerRate;
	}

	public void setLayerRate(String layerRate) {
		this.layerRate = layerRate;
	}

	public String getUuidIdentifier() {
		return uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}

	public String getTapiRef() {
		return tapiRef;
	}

	public void setTapiRef(String tapiRef) {
		this.tapiRef = tapiRef;
	}

	public String getParentuuids() {
		return parentuuids;
	}

	public void setParentuuids(String parentuuids) {
		this.parentuuids = parentuuids;
	}

}
