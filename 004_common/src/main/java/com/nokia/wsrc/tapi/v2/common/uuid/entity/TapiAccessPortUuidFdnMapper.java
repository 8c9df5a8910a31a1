/*
 * Maps one row of TAPI_ACCESS_PORT_UUID_FDN_MAPPER through JPA, linking an identifier key to a
 * uuid, parentUuid, equipmentRef, insertedBy and an optional uuidIdentifier. The two data
 * constructors differ only in whether they set uuidIdentifier.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * The persistent class for the TAPI_ACCESS_PORT_UUID_FDN_MAPPER database table.
 * 
 */
@Entity
@Table(name="TAPI_ACCESS_PORT_UUID_FDN_MAPPER")
@NamedQuery(name="TapiAccessPortUuidFdnMapper.findAll", query="SELECT t FROM TapiAccessPortUuidFdnMapper t")
public class TapiAccessPortUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key is identifier, not uuid, and the mapping puts no unique constraint on uuid; the
	 * quoted column name keeps IDENTIFIER in its exact case.
	 */
	@Column(name="\"IDENTIFIER\"", unique=true, nullable=false, length=100)
	@Id
	private String identifier;

	/**
	 * This column and the next three are declared NOT NULL, so uuid, parentUuid, equipmentRef and
	 * insertedBy must all be set before the entity is saved.
	 */
	@Column(nullable=false, length=100)
	private String uuid;

	@Column(nullable=false, length=100)
	private String parentUuid;

 	@Column(nullable=false, length=100)
	private String equipmentRef;

	@Column(nullable=false, length=100)
	private String insertedBy;

	/**
	 * The only optional column: only the six-argument constructor sets it, so rows built with the
	 * five-argument one keep it null until setUuidIdentifier is called.
	 */
	@Column(length=255)
	private String uuidIdentifier;

	/**
	 * JPA needs this no-argument constructor to build the objects for rows it loads, then fills
	 * the fields itself.
	 */
	public TapiAccessPortUuidFdnMapper() {
	}

	public TapiAccessPortUuidFdnMapper(String identifier, String uuid, String parentUuid, String equipmentRef, String insertedBy) {
		this.identifier = identifier;
		this.uuid = uuid;
		this.equipmentRef = equipmentRef;
		this.parentUuid = parentUuid;
		this.insertedBy = insertedBy;
	}

	public TapiAccessPortUuidFdnMapper(String identifier, String uuid, String parentUuid, String equipmentRef,
									   String insertedBy, String uuidIdentifier) {
		this.identifier = identifier;
		this.uuid = uuid;
		this.parentUuid = parentUuid;
		this.equipmentRef = equipmentRef;
		this.insertedBy = insertedBy;
		this.uuidIdentifier=uuidIdentifier;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * @return the parentuuid
	 */
	public String getParentUuid() { return parentUuid; }
	
	public void setParentUuid(String parentUuid) {  this.parentUuid = parentUuid; }

	public String getEquipmentRef() {
		return this.equipmentRef;
	}

	public void setEquipmentRef(String equipmentRef) {
		this.equipmentRef = equipmentRef;
	}

	public String getInsertedBy() {
		return this.insertedBy;
	}

	public void setInsertedBy(String insertedBy) {
		this.insertedBy = insertedBy;
	}

	public String getUuidIdentifier() {
		return uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}
}
