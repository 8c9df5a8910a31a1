/*
 * JPA entity for one equipment row: a uuid key, the host identifier, the parent device uuid,
 * equipment name, NE id, insertedBy, tapi_ref and uuidIdentifier columns, and getter and setter
 * pairs. It is built only through the no-argument constructor and setters. Parent and NE are plain
 * string columns, not JPA relations, so they are stored as given and never checked against other
 * tables.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_EQUIPMENT_UUID_FDN_MAPPER database table; identifier is the equipment id of
 * the host, parentUuid the uuid of the device.
 */
@Entity
@Table(name = "TAPI_EQUIPMENT_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiEquipmentUuidFdnMapper.findAll", query = "SELECT t FROM TapiEquipmentUuidFdnMapper t")
public class TapiEquipmentUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The quotes make the database use the column name exactly as written; no generator, so the
	 * caller supplies the key.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	@Column(length = 100)
	private String identifier;

	/**
	 * Plain string column, not a mapped relation, so no join is loaded with the entity.
	 */
	@Column(name = "parentuuid", length = 100)
	private String parentUuid;

	@Column(name = "equipname", length = 255)
	private String equipName;

	/**
	 * Column named explicitly as neid.
	 */
	@Column(name = "neid", length = 100)
	private String neId;

	@Column(length = 100)
	private String insertedBy;

	/**
	 * Column named explicitly as tapi_ref; up to 255 characters.
	 */
	@Column(name = "tapi_ref", length = 255)
	private String tapiRef;

	@Column(length = 255)
	private String uuidIdentifier;

	public TapiEquipmentUuidFdnMapper() {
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

	public String getParentUuid() {
		return this.parentUuid;
	}

	public void setParentUuid(String parentUuid) {
		this.parentUuid = parentUuid;
	}

	public String getEquipName() {
		return this.equipName;
	}

	public void setEquipName(String equipName) {
		this.equipName = equipName;
	}

	public String getNeId() {
		return this.neId;
	}

	public void setNeId(String neId) {
		this.neId = neId;
	}

	public String getInsertedBy() {
		return this.insertedBy;
	}

	public void setInsertedBy(String insertedBy) {
		this.insertedBy = insertedBy;
	}

	public String getTapiRef() {
		return this.tapiRef;
	}

	public void setTapiRef(String tapiRef) {
		this.tapiRef = tapiRef;
	}

	public String getUuidIdentifier() {
		return this.uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}
}
