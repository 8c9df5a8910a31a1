/*
 * Stores span rows keyed by uuid, each with an identifier and an insertedBy text. The class has
 * only the empty constructor, so every field is set through setters before the row is persisted.
 * The named query findAll reads every row.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_OMS_SPAN database table; identifier is the span id of the host.
 */
@Entity
@Table(name = "TAPI_OMS_SPAN")
@NamedQuery(name = "TapiOmsSpanUuidMapper.findAll", query = "SELECT t FROM TapiOmsSpanUuidMapper t")
public class TapiOmsSpanUuidMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. The quoted name makes UUID a delimited, case-exact column name.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	@Column(length = 100)
	private String identifier;

	/**
	 * Spelled insertedBy here, unlike insertedby in the other mappers, so its getter and setter
	 * names differ from theirs too.
	 */
	@Column(length = 100)
	private String insertedBy;

	public TapiOmsSpanUuidMapper() {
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
}
