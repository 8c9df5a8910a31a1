/*
 * Keeps named values as rows of a JPA table keyed by parameter_name, each with a value of up to
 * 4000 characters and created and updated times. Instances are built empty and filled by setters.
 * The named query findAll returns every parameter.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The persistent class for the TAPI_PARAMETER database table: named values of the service, such as topo:root.
 */
@Entity
@Table(name = "TAPI_PARAMETER")
@NamedQuery(name = "TapiParameter.findAll", query = "SELECT t FROM TapiParameter t")
public class TapiParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The parameter name itself is the primary key, so each name has at most one row.
	 */
	@Id
	@Column(name = "parameter_name", unique = true, nullable = false, length = 100)
	private String parameterName;

	/**
	 * Nullable, so a parameter may exist without a value.
	 */
	@Column(name = "parameter_value", length = 4000)
	private String parameterValue;

	/**
	 * The class has no lifecycle callback or default value, so nothing here fills created_time or
	 * updated_time. Callers must set them, or they are stored as NULL.
	 */
	@Column(name = "created_time")
	private Timestamp createdTime;

	@Column(name = "updated_time")
	private Timestamp updatedTime;

	public TapiParameter() {
	}

	public String getParameterName() {
		return this.parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getParameterValue() {
		return this.parameterValue;
	}

	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}

	public Timestamp getCreatedTime() {
		return this.createdTime;
	}

	public void setCreatedTime(Timestamp createdTime) {
		this.createdTime = createdTime;
	}

	public Timestamp getUpdatedTime() {
		return this.updatedTime;
	}

	public void setUpdatedTime(Timestamp updatedTime) {
		this.updatedTime = updatedTime;
	}
}
