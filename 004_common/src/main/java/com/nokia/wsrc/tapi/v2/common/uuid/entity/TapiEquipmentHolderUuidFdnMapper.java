/*
 * JPA entity for one equipment holder row: a uuid key, the identifier, parentuuid, equipname,
 * insertedBy and uuidIdentifier columns, and getter and setter pairs. It has only the no-argument
 * constructor, so callers fill it through the setters. The link to the holding equipment is kept
 * as a plain uuid string, not a JPA relation, so nothing checks that the parent exists.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER database table; parentUuid is the uuid of the
 * equipment that holds it.
 */
@Entity
@Table(name = "TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiEquipmentHolderUuidFdnMapper.findAll", query = "SELECT t FROM TapiEquipmentHolderUuidFdnMapper t")
public class TapiEquipmentHolderUuidFdnMapper implements Serializable {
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
	 * Plain string column, not a mapped relation; a holder can be saved whatever this holds.
	 */
	@Column(name = "parentuuid", length = 100)
	private String parentUuid;

	/**
	 * Up to 255 characters, wider than the 100-character columns.
	 */
	@Column(name = "equipname", length = 255)
	private String equipName;

	@Column(length = 100)
	private String insertedBy;

	@Column(length = 255)
	private String uuidIdentifier;

	public TapiEquipmentHolderUuidFdnMapper() {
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

	public String getInsertedBy() {
		return this.insertedBy;
	}

	public void setInsertedBy(String insertedBy) {
		this.insertedBy = insertedBy;
	}

	public String getUuidIdentifier() {
		return this.uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}
}
