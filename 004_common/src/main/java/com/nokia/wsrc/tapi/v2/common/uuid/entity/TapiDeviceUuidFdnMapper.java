/*
 * JPA entity for one device row: a uuid key and the identifier, insertedBy, tapi_ref and
 * uuidIdentifier columns, with getter and setter pairs; it is built only through the no-argument
 * constructor and setters.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_DEVICE_UUID_FDN_MAPPER database table; identifier is the NE id.
 */
@Entity
@Table(name = "TAPI_DEVICE_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiDeviceUuidFdnMapper.findAll", query = "SELECT t FROM TapiDeviceUuidFdnMapper t")
public class TapiDeviceUuidFdnMapper implements Serializable {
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

	@Column(length = 100)
	private String insertedBy;

	/**
	 * Column named explicitly as tapi_ref.
	 */
	@Column(name = "tapi_ref", length = 255)
	private String tapiRef;

	@Column(length = 255)
	private String uuidIdentifier;

	/**
	 * The only constructor, so every value is filled through the setters.
	 */
	public TapiDeviceUuidFdnMapper() {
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
