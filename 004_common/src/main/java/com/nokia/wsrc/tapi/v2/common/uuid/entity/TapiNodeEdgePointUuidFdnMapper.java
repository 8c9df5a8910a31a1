/*
 * Maps a node edge point's uuid to its fdn and stores the owning node's uuid, fdnlayerrate,
 * identifier, layerrate and insertedby in one row of a JPA table keyed by uuid. Instances come
 * from the empty constructor plus setters, or from the seven- or eight-argument constructors. A
 * whole table is read with the named query findAll. Only uuid and fdn are declared not null, so
 * every other column may hold NULL.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER database table.
 * parentuuid is the uuid of the owning node.
 */
@Entity
@Table(name = "TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiNodeEdgePointUuidFdnMapper.findAll", query = "SELECT t FROM TapiNodeEdgePointUuidFdnMapper t")
public class TapiNodeEdgePointUuidFdnMapper implements Serializable {
	/**
	 * Keep this value unchanged so that instances serialized earlier can still be deserialized.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. The escaped quotes make JPA use UUID as a delimited column name, with its exact
	 * case.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	@Column(nullable = false, length = 100)
	private String fdn;

	@Column(length = 100)
	private String parentuuid;

	@Column(length = 100)
	private String fdnlayerrate;

	@Column(length = 100)
	private String identifier;

	@Column(length = 100)
	private String layerrate;

	@Column(length = 100)
	private String insertedby;

	@Column(length = 255)
	private String uuidIdentifier;

	/**
	 * JPA uses this constructor to instantiate rows when it loads them.
	 */
	public TapiNodeEdgePointUuidFdnMapper() {
	}

	/**
	 * The order is fdn, then uuid, then the rest. All seven arguments are Strings, so a misplaced
	 * argument compiles and is stored in the wrong column. uuidIdentifier stays null.
	 */
	public TapiNodeEdgePointUuidFdnMapper(String fdn, String uuid, String parentuuid, String fdnlayerrate, String identifier, String layerrate, String insertedby) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.parentuuid = parentuuid;
		this.fdnlayerrate = fdnlayerrate;
		this.identifier = identifier;
		this.layerrate = layerrate;
		this.insertedby = insertedby;
	}

	/**
	 * Same order as the seven-argument constructor, with uuidIdentifier appended last. Its column
	 * allows 255 characters, while the other text columns allow 100.
	 */
	public TapiNodeEdgePointUuidFdnMapper(String fdn, String uuid, String parentuuid, String fdnlayerrate, String identifier, String layerrate, String insertedby, String uuidIdentifier) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.parentuuid = parentuuid;
		this.fdnlayerrate = fdnlayerrate;
		this.identifier = identifier;
		this.layerrate = layerrate;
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

	public String getFdnlayerrate() {
		return this.fdnlayerrate;
	}

	public void setFdnlayerrate(String fdnlayerrate) {
		this.fdnlayerrate = fdnlayerrate;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getLayerrate() {
		return this.layerrate;
	}

	public void setLayerrate(String layerrate) {
		this.layerrate = layerrate;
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
