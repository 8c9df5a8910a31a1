/*
 * Maps a node's uuid to its fdn and stores the host's numeric ids, a slot text and an identifier
 * string in one row of a JPA table keyed by uuid. Instances are built with the three- or
 * seven-argument constructor, or empty and filled by setters. The named query findAll reads every
 * row. Only uuid and fdn are declared not null.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_NODE_UUID_FDN_MAPPER database table.
 * neid, equipid and subnodeid are numeric ids of the host; subnodeid is set only for sub-nodes.
 */
@Entity
@Table(name = "TAPI_NODE_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiNodeUuidFdnMapper.findAll", query = "SELECT t FROM TapiNodeUuidFdnMapper t")
public class TapiNodeUuidFdnMapper implements Serializable {
	/**
	 * Keep this value unchanged so that instances serialized earlier can still be deserialized.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, quoted so that JPA uses the delimited name UUID with its exact case.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	@Column(nullable = false, length = 100)
	private String fdn;

	@Column(length = 100)
	private String parentuuid;

	@Column(length = 100)
	private String insertedby;

	/**
	 * Long wrappers rather than long, so null stands for a NULL column when an id is unknown.
	 */
	@Column
	private Long equipid;

	@Column
	private Long neid;

	@Column
	private Long subnodeid;

	@Column(length = 100)
	private String tpSlotInfo;

	@Column(length = 255)
	private String uuidIdentifier;

	/**
	 * JPA uses this constructor to instantiate loaded rows.
	 */
	public TapiNodeUuidFdnMapper() {
	}

	/**
	 * Sets only fdn, uuid and insertedby. parentuuid, all three ids, tpSlotInfo and uuidIdentifier
	 * stay null.
	 */
	public TapiNodeUuidFdnMapper(String fdn, String uuid, String insertedby) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.insertedby = insertedby;
	}

	/**
	 * Neither constructor takes parentuuid or subnodeid, so they can only be set through their
	 * setters. The order is fdn before uuid, all Strings, so a swap still compiles.
	 */
	public TapiNodeUuidFdnMapper(String fdn, String uuid, String insertedby, Long equipid, Long neid, String tpSlotInfo, String uuidIdentifier) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.insertedby = insertedby;
		this.equipid = equipid;
		this.neid = neid;
		this.tpSlotInfo = tpSlotInfo;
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

	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	public Long getEquipid() {
		return this.equipid;
	}

	public void setEquipid(Long equipid) {
		this.equipid = equipid;
	}

	public Long getNeid() {
		return this.neid;
	}

	public void setNeid(Long neid) {
		this.neid = neid;
	}

	public Long getSubnodeid() {
		return this.subnodeid;
	}

	public void setSubnodeid(Long subnodeid) {
		this.subnodeid = subnodeid;
	}

	public String getTpSlotInfo() {
		return this.tpSlotInfo;
	}

	public void setTpSlotInfo(String tpSlotInfo) {
		this.tpSlotInfo = tpSlotInfo;
	}

	public String getUuidIdentifier() {
		return this.uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}
}
