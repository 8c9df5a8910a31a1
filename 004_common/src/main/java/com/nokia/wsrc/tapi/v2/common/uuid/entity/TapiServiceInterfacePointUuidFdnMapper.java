/*
 * Maps a service interface point's uuid to its fdn and stores its layer protocol qualifier,
 * identifier, insertedby and uuidIdentifier in one row of a JPA table keyed by uuid. Instances
 * come from the five- or six-argument constructor, or from the empty one plus setters. The named
 * query findAll reads the whole table. Only uuid and fdn are declared not null.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER database table.
 */
@Entity
@Table(name = "TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiServiceInterfacePointUuidFdnMapper.findAll", query = "SELECT t FROM TapiServiceInterfacePointUuidFdnMapper t")
public class TapiServiceInterfacePointUuidFdnMapper implements Serializable {
	/**
	 * Keep this value unchanged so that instances serialized earlier can still be deserialized.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. The escaped quotes make JPA use UUID as a delimited, case-exact column name.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	@Column(nullable = false, length = 100)
	private String fdn;

	/**
	 * Allows 255 characters, while fdn, identifier and insertedby allow 100.
	 */
	@Column(length = 255)
	private String layerProtocolQualifier;

	@Column(length = 100)
	private String identifier;

	@Column(length = 100)
	private String insertedby;

	@Column(length = 255)
	private String uuidIdentifier;

	/**
	 * JPA uses this constructor to instantiate loaded rows.
	 */
	public TapiServiceInterfacePointUuidFdnMapper() {
	}

	/**
	 * The order is fdn first, then uuid, the same as the node and edge point mappers but the
	 * reverse of the lower connection mapper. All arguments are Strings, so a swap compiles.
	 * uuidIdentifier stays null.
	 */
	public TapiServiceInterfacePointUuidFdnMapper(String fdn, String uuid, String layerProtocolQualifier, String identifier, String insertedby) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.layerProtocolQualifier = layerProtocolQualifier;
		this.identifier = identifier;
		this.insertedby = insertedby;
	}

	/**
	 * Same order as the five-argument constructor, with uuidIdentifier appended last.
	 */
	public TapiServiceInterfacePointUuidFdnMapper(String fdn, String uuid, String layerProtocolQualifier, String identifier, String insertedby, String uuidIdentifier) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.layerProtocolQualifier = layerProtocolQualifier;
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

	public String getLayerProtocolQualifier() {
		return this.layerProtocolQualifier;
	}

	public void setLayerProtocolQualifier(String layerProtocolQualifier) {
		this.layerProtocolQualifier = layerProtocolQualifier;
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
