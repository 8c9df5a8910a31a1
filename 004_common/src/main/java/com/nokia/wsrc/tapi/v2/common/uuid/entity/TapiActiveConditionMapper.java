/*
 * Maps a row of TAPI_FM_DETECTED_CONDITION through JPA, keyed by a numeric identifier and holding
 * a uuid, insertedBy, a target object type and the alr_identity column.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

@Entity
@Table(name = "TAPI_FM_DETECTED_CONDITION")
@NamedQuery(name = "TapiActiveConditionMapper.findAll", query = "SELECT t FROM TapiActiveConditionMapper t")
public class TapiActiveConditionMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * No generator annotation is present, so JPA expects the application to assign this Long key
	 * through a constructor or setIdentifier before persisting.
	 */
	@Column(name = "\"IDENTIFIER\"", unique = true, nullable = false)
	@Id
	private Long identifier;

	@Column(nullable = false, length = 100)
	private String uuid;

	@Column(nullable = false, length = 100)
	private String insertedBy;

	@Column(length = 100)
	private String targetObjectType;

	/**
	 * The column name is given explicitly, so renaming the field leaves the alr_identity column
	 * unchanged.
	 */
	@Column(length = 100, name="alr_identity")
	private String alrIdentity;

	/**
	 * This constructor takes uuid before identifier, while the five-argument one takes identifier
	 * first. The Long type turns a swap with uuid into a compile error, but uuid and insertedBy
	 * are both String and a swap of those compiles.
	 */
	public TapiActiveConditionMapper(String uuid, Long identifier, String insertedBy) {
		this.uuid = uuid;
		this.identifier = identifier;
		this.insertedBy = insertedBy;
	}

	public TapiActiveConditionMapper(Long identifier,String uuid, String insertedBy, String targetObjectType, String alrIdentity) {
		// Delegates the three shared fields to the other constructor, then sets the two optional
		// columns.
		this(uuid, identifier, insertedBy);
		this.targetObjectType = targetObjectType;
		this.alrIdentity = alrIdentity;
	}

	public TapiActiveConditionMapper() {}

	public Long getIdentifier() {
		return this.identifier;
	}

	public void setIdentifier(Long identifier) {
		this.identifier = identifier;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getInsertedBy() {
		return insertedBy;
	}

	public void setInsertedBy(String insertedBy) {
		this.insertedBy = insertedBy;
	}

	public String getTargetObjectType() {
		return targetObjectType;
	}

	public void setTargetObjectType(String targetObjectType) {
		this.targetObjectType = targetObjectType;
	}

	public String getAlrIdentity() {
		return alrIdentity;
	}

	public void setAlrIdentity(String alrIdentity) {
		this.alrIdentity = alrIdentity;
	}
}
