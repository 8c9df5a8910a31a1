/*
 * JPA entity for one link row: a uuid key, a required fdn, the identifier, insertedby, layerrate
 * and uuidIdentifier columns and two pairs of end tp ids, with getter and setter pairs. The
 * four-argument constructor fills the mapping columns; layerrate, the tp ids and uuidIdentifier
 * are set only through their setters. The findAll named query loads every row.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_LINK_UUID_FDN_MAPPER database table.
 * atpid/ztpid hold the end tp ids of the link, a1tpid/z1tpid the second pair.
 */
@Entity
@Table(name = "TAPI_LINK_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiLinkUuidFdnMapper.findAll", query = "SELECT t FROM TapiLinkUuidFdnMapper t")
public class TapiLinkUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The quotes make the database use the column name exactly as written; no generator, so the
	 * caller supplies the key.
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
	 * Free text of at most 100 characters; nothing here checks the value.
	 */
	@Column(length = 100)
	private String layerrate;

	/**
	 * The tp id columns are plain strings of at most 100 characters and may be null.
	 */
	@Column(length = 100)
	private String atpid;

	@Column(length = 100)
	private String ztpid;

	@Column(length = 100)
	private String a1tpid;

	@Column(length = 100)
	private String z1tpid;

	@Column(length = 255)
	private String uuidIdentifier;

	public TapiLinkUuidFdnMapper() {
	}

	/**
	 * Argument order is fdn then uuid, the reverse of the connectivity service mapper's
	 * constructor; swapping them stores the uuid as fdn.
	 */
	public TapiLinkUuidFdnMapper(String fdn, String uuid, String identifier, String insertedby) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.identifier = identifier;
		this.insertedby = insertedby;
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

	public String getLayerrate() {
		return this.layerrate;
	}

	public void setLayerrate(String layerrate) {
		this.layerrate = layerrate;
	}

	public String getAtpid() {
		return this.atpid;
	}

	public void setAtpid(String atpid) {
		this.atpid = atpid;
	}

	public String getZtpid() {
		return this.ztpid;
	}

	public void setZtpid(String ztpid) {
		this.ztpid = ztpid;
	}

	public String getA1tpid() {
		return this.a1tpid;
	}

	public void setA1tpid(String a1tpid) {
		this.a1tpid = a1tpid;
	}

	public String getZ1tpid() {
		return this.z1tpid;
	}

	public void setZ1tpid(String z1tpid) {
		this.z1tpid = z1tpid;
	}

	public String getUuidIdentifier() {
		return this.uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}
}
